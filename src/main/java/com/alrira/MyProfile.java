/*
 * Shows the signed-in user's own profile and lets them edit it, using the profile held in the
 * shared static PeopleDetailsDialog.detailsBo. onCreate localizes the headings, binds every view,
 * and calls loadPersonDetails to fill the views from that profile. When online, it then asks the
 * server for the profile-completeness percentage and the interest catalogue. Edit icons open one
 * dialog per section; the photo goes through ImageUploadActivity, and onActivityResult uploads or
 * deletes it. Other results are forwarded to the static listener. The cached bitmap in
 * DashboardActivity.userPhoto and the static PeopleDetailsDialog.am_count are shared with other
 * screens, and am_count decides where onBackPressed goes.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.StrictMode.ThreadPolicy;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.DataPoint_BO;
import com.alrira.bo.ProfileInterests_BO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.dialog.PersonAdditionalInfoDialog;
import com.alrira.dialog.PersonBasicInfoDialog;
import com.alrira.dialog.PersonLocationDialog;
import com.alrira.dialog.PersonUpdateBioDialog;
import com.alrira.dialog.UpdatePersonProfileInterests;
import com.alrira.endpoints.GamificationMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.PhotoMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.listener.DataPointsAsyncDoneListener;
import com.alrira.listener.MyActivityResultListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.listener.ProfileIntrestsAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class MyProfile extends BaseActivityForNoMenu {

	/**
	 * Request code for ImageUploadActivity; onActivityResult matches it, together with RESULT_OK,
	 * to choose the photo add/delete path.
	 */
	private final int REQUEST_CODE_IMAGE_UPLOAD =2222;
	
    private TextView profile_descption;
	private TextView job_title;
	private TextView comapny;
	private TextView name;
	private TextView address;
	private TextView website;
	private TextView linkedin;
	private TextView facebook;
	private TextView twitter;
	private TextView pcText;
	private TextView firstname;
    private TextView jobTitle;
    private TextView primary_email;
    private TextView secondary_email;
    private TextView address_line1;
    private TextView address_line2;
    private TextView address_line3;
    private TextView phone_no;
    private TextView cell_phone;
    private TextView city;
    private TextView country;
    private TextView state;
    private TextView zipCode;
    private TextView profileInterests;
 	private ImageView photo ;
	private ProgressBar progressBar;
	private Button upload_photo;
	private ImageView helpIcon;
	private ProgressBar progressBar2;
	/**
	 * Static, so it is shared by every instance; onActivityResult hands it any result whose
	 * request code and result code match neither handled case. It stays null unless other code
	 * assigns it.
	 */
	public static MyActivityResultListener listener;
	private RelativeLayout profileInterestsLayout;
    /**
     * Interest catalogue from the server, filled by callProfileInterests or by the edit-interests
     * click. A non-empty list is reused, so the edit dialog opens without a second request.
     */
    private ArrayList<ProfileInterests_BO> profileInterests_BOs = new ArrayList<>();

    /**
     * Request code for ProfileSettingsActivity; a FINISH_ACTIVITY_RESULT_CODE coming back under
     * this code closes this screen.
     */
    private final int REQUEST_CODE_PROFILE_SETTINGS =111;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The whole setup sits in one try block. Any exception, such as detailsBo or its profile
		// being null, or the top color string failing Color.parseColor, prints the trace and
		// finishes the activity instead of showing a half-bound screen.
		super.onCreate(savedInstanceState);
try
{
	DeviceOreoSetting.changeOreoOrentation(MyProfile.this);
		setContentView(R.layout.my_profile_latest);
		// Stretches the window to full width and height, so the layout fills the screen even when
		// the activity is given a dialog-style window.
		getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		// On every SDK above Gingerbread, the main-thread policy is replaced by one that permits
		// all operations, so StrictMode flags nothing done on the UI thread.
		if(Build.VERSION.SDK_INT>Build.VERSION_CODES.GINGERBREAD)
		{
			ThreadPolicy policy = new  ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		((TextView)findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.edit_my_profile_title));
		findViewById(R.id.closeView).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
onBackPressed();
			}
		});
((TextView)findViewById(R.id.dataptsText)).setText(StringsModel.getValue(StringsModel.additional_info).toUpperCase(Locale.getDefault()));
((TextView)findViewById(R.id.additionalText)).setText(StringsModel.getStrings().optString(StringsModel.social_links).toUpperCase(Locale.getDefault()));
((TextView)findViewById(R.id.descriptionText)).setText(StringsModel.getStrings().optString(StringsModel.bio).toUpperCase(Locale.getDefault()));
if(UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().getAttendeeInterestsTitle()!=null && UservaluesModel.getAppSettings().getAttendeeInterestsTitle().trim().length()>0 && !UservaluesModel.getAppSettings().getAttendeeInterestsTitle().trim().equalsIgnoreCase("NA"))
((TextView)findViewById(R.id.lookingforTxt2)).setText(UservaluesModel.getAppSettings().getAttendeeInterestsTitle().equalsIgnoreCase("What I am looking for")?StringsModel.getValue(StringsModel.what_i_am_looking_for):UservaluesModel.getAppSettings().getAttendeeInterestsTitle());
else
	findViewById(R.id.lookingforTxt2).setVisibility(View.GONE);
((TextView)findViewById(R.id.basic_info)).setText(StringsModel.getStrings().optString(StringsModel.basic_info).toUpperCase(Locale.getDefault()));
((TextView)findViewById(R.id.locationText)).setText(StringsModel.getStrings().optString(StringsModel.location).toUpperCase(Locale.getDefault()));
((TextView)findViewById(R.id.dataptsText)).setTypeface(StaticData.typeface_bold);
((TextView)findViewById(R.id.additionalText)).setTypeface(StaticData.typeface_bold);
((TextView)findViewById(R.id.descriptionText)).setTypeface(StaticData.typeface_bold);
((TextView)findViewById(R.id.lookingforTxt2)).setTypeface(StaticData.typeface_bold);
((TextView)findViewById(R.id.basic_info)).setTypeface(StaticData.typeface_bold);
((TextView)findViewById(R.id.locationText)).setTypeface(StaticData.typeface_bold);

	
		name = (TextView) findViewById(R.id.name);
		name.setTypeface(StaticData.typeface_bold);
		job_title = (TextView) findViewById(R.id.designation);
		comapny = (TextView) findViewById(R.id.company);
		address = (TextView) findViewById(R.id.address);
	
		pcText = (TextView) findViewById(R.id.pcText);
		pcText.setTypeface(StaticData.typeface_regular);
		
		job_title.setTypeface(StaticData.typeface_italic);
		photo = (ImageView) findViewById(R.id.userPhoto);
		upload_photo = (Button) findViewById(R.id.uploadPhotoBtn);
		upload_photo.setText(StringsModel.getStrings().optString(StringsModel.upload_profile_photo));
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);
		// The horizontal progress drawable is tinted with the conference's top color through
		// SRC_IN, so only its shape is kept and it is filled with that color.
		progressBar2.setProgressDrawable(ContextCompat.getDrawable(MyProfile.this, R.drawable.custom_progressbar_horz));
		progressBar2.getProgressDrawable().setColorFilter(Color.parseColor(ConfPrefData.getTopColor(MyProfile.this)), PorterDuff.Mode.SRC_IN);
		
		helpIcon = (ImageView) findViewById(R.id.help);
	
		firstname = (TextView) findViewById(R.id.firstname);
		jobTitle = (TextView) findViewById(R.id.jobtitle);
		primary_email = (TextView) findViewById(R.id.primary_email);
		secondary_email = (TextView) findViewById(R.id.secondary_email);
		phone_no = (TextView) findViewById(R.id.phone_number);
		cell_phone = (TextView) findViewById(R.id.cell_phone);
		address_line1 = (TextView) findViewById(R.id.addr_line1);
		address_line2 = (TextView) findViewById(R.id.addr_line2);
		address_line3 = (TextView) findViewById(R.id.addr_line3);
		city = (TextView) findViewById(R.id.city);
		country = (TextView) findViewById(R.id.country);
		state = (TextView) findViewById(R.id.state);
		zipCode = (TextView) findViewById(R.id.zip_code);
	
		profile_descption=(TextView)findViewById(R.id.myprofile_descripton_edit);
		profileInterests=(TextView)findViewById(R.id.profileInterests);
		profileInterestsLayout=(RelativeLayout)findViewById(R.id.profileinterests_layout);
		website = (TextView) findViewById(R.id.additional_info_website);
		twitter = (TextView) findViewById(R.id.additional_info_twitter);
		linkedin = (TextView) findViewById(R.id.additional_info_linkedin);
		facebook = (TextView) findViewById(R.id.additional_info_facebook);
		
		// Must run after all findViewById calls above, because it writes into those fields; any
		// view left null would throw and end the activity through the catch.
		loadPersonDetails();
	
		// Offline: shows the network alert and hides the completeness bar and its help icon, and
		// makes no server calls. The interests layout keeps whatever visibility the layout file
		// gives it.
		if (!NetworkCheck.CheckNetwork(getApplicationContext())) {
			Utils.showNetworkOfFAlert(this);
			progressBar2.setVisibility(View.GONE);
			helpIcon.setVisibility(View.GONE);
		}  else{
			 // The completeness request is made only when users may edit their own profile;
			 // otherwise the text, bar and help icon are all hidden.
			 if(ConfPrefData.isUsersCanEditPersonalProfile(MyProfile.this))
				callGetProfileCompleteness();
			else{
				pcText.setVisibility(View.GONE);
				progressBar2.setVisibility(View.GONE);
				helpIcon.setVisibility(View.GONE);
			}
			 if(UservaluesModel.getAppSettings().isHasIntrestEditableCount()){
				 profileInterestsLayout.setVisibility(View.VISIBLE);
				 // The catalogue is fetched only if the profile already has interests to show;
				 // with none, the prompt text is set directly and no request is made.
				 if(PeopleDetailsDialog.detailsBo.getProfile_BO().getPersonInterestsNew().trim().length()>0)
		        callProfileInterests();
				 else
					 profileInterests.setText(StringsModel.getStrings().optString(StringsModel.update_ur_interests));
			 }else{
				 profileInterestsLayout.setVisibility(View.GONE); 
			 }
		}
		 helpIcon.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Opens the server's help notes on how profile completeness is scored.
					PeopleMethods.callGetProfileCompletenessHelpNotes(MyProfile.this, true, true);
				}
			});
	
		 // The notification-settings entry appears only when the build type is not the one
		 // excluded here and the conference allows managing notifications.
		 if(BuildConfig.BUILDTYPE!=BuildType.CNSSummit && ConfPrefData.isAllowManageNotifications(MyProfile.this))
			 findViewById(R.id.settings).setVisibility(View.VISIBLE);
		 else
			 findViewById(R.id.settings).setVisibility(View.GONE);
		 findViewById(R.id.settings).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Started for a result, so the settings screen can close this screen too by
				// returning FINISH_ACTIVITY_RESULT_CODE.
				startActivityForResult(new Intent(MyProfile.this.getBaseContext(), ProfileSettingsActivity.class).putExtra("ShowBack", true), MyProfile.this.REQUEST_CODE_PROFILE_SETTINGS);
			}
		});
	
		
		upload_photo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// ImageUploadActivity reads this static field to learn which screen launched it,
				// so it must be set before the intent is started.
				ImageUploadActivity.comingFrom = "my_profile";
				
				Intent intent = new Intent(getApplicationContext(), ImageUploadActivity.class);
				
				// The delete option is offered only when a cached photo bitmap exists.
				if(DashboardActivity.userPhoto!=null)
					intent.putExtra("SHOW_DELETE", true);
				
				startActivityForResult(intent, REQUEST_CODE_IMAGE_UPLOAD);
				
			}
		});
		
		photo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Unlike the upload button's listener, a tap on the photo opens the uploader only
				// when personal-profile editing is allowed.
				if(ConfPrefData.isUsersCanEditPersonalProfile(MyProfile.this)){
				ImageUploadActivity.comingFrom = "my_profile";
				
				Intent intent = new Intent(getApplicationContext(), ImageUploadActivity.class);
				
				if(DashboardActivity.userPhoto!=null)
					intent.putExtra("SHOW_DELETE", true);
				
				startActivityForResult(intent, REQUEST_CODE_IMAGE_UPLOAD);
				}
			}
		});
		
		// Read-only profiles lose every edit icon and the actions layout. The click listeners
		// below are still attached, but to hidden views.
		if(!ConfPrefData.isUsersCanEditPersonalProfile(MyProfile.this)){
			findViewById(R.id.edit_basic_info).setVisibility(View.GONE);
			findViewById(R.id.edit_location).setVisibility(View.GONE);
			findViewById(R.id.edit_desc).setVisibility(View.GONE);
			findViewById(R.id.edit_prof_interests).setVisibility(View.GONE);
			findViewById(R.id.edit_datapoints).setVisibility(View.GONE);
			findViewById(R.id.edit_additional).setVisibility(View.GONE);
			findViewById(R.id.actionslayout).setVisibility(View.GONE);
		}
		
		findViewById(R.id.edit_basic_info).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Each section dialog gets the same shared profile object, so its edits are made
				// on the instance this screen reads from.
				new PersonBasicInfoDialog(MyProfile.this, PeopleDetailsDialog.detailsBo.getProfile_BO()).show();
			}
		});
		
		findViewById(R.id.edit_location).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				new PersonLocationDialog(MyProfile.this, PeopleDetailsDialog.detailsBo.getProfile_BO()).show();
			}
		});
		
		findViewById(R.id.edit_desc).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				new PersonUpdateBioDialog(MyProfile.this, PeopleDetailsDialog.detailsBo.getProfile_BO()).show();
			}
		});
		
		findViewById(R.id.edit_prof_interests).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			
				if (NetworkCheck.CheckNetwork(MyProfile.this)) {
					// A catalogue already loaded by callProfileInterests is reused. Otherwise it
					// is fetched first; an empty result shows a "no data found" alert instead of
					// the dialog. The isFinishing check skips the dialog if the activity closed
					// while the request ran.
					if(profileInterests_BOs!=null && profileInterests_BOs.size()>0){
						if(!isFinishing())
							new UpdatePersonProfileInterests(MyProfile.this, PeopleDetailsDialog.detailsBo.getProfile_BO(),profileInterests_BOs).show();
					}else{
					PeopleMethods.callGetProfileIntrests(MyProfile.this, new ProfileIntrestsAsyncDoneListener() {
						
						@Override
						public void onComplete(ArrayList<ProfileInterests_BO> result) {
							profileInterests_BOs.clear();
							profileInterests_BOs.addAll(result);
							
							if (profileInterests_BOs != null	&& profileInterests_BOs.size() > 0) {
								if(!isFinishing())
									new UpdatePersonProfileInterests(MyProfile.this, PeopleDetailsDialog.detailsBo.getProfile_BO(),profileInterests_BOs).show();
							} else
								MyAlertUtils.showInfoAlert(MyProfile.this,StringsModel.getValue(StringsModel.nodatafound),null);
								
						}
					});
					}
				} else {
					Utils.showNetworkOfFAlert(MyProfile.this);
				}
			}
		});
		
		findViewById(R.id.edit_datapoints).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				if(NetworkCheck.CheckNetwork(getApplicationContext())){
					
					
					// Data points are fetched fresh on every click, keyed by the logged-in user's
					// id, and nothing is cached here; an empty or null result shows the "no data
					// found" alert.
					PeopleMethods.callGetPersonDataPoints(MyProfile.this, UservaluesModel.getLoginUserValues().getUserId(), new DataPointsAsyncDoneListener() {
						
						@Override
						public void onComplete(ArrayList<DataPoint_BO> result) {
							if(result!=null && result.size()>0)
								new UpdatePersonDatapoints(MyProfile.this, result).show();
							else
								MyAlertUtils.showInfoAlert(MyProfile.this,StringsModel.getValue(StringsModel.nodatafound),null);
							
						}
					});
				}else{
					Utils.showNetworkOfFAlert(MyProfile.this);
				}
				
			}
		});
		
		findViewById(R.id.edit_additional).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Opens the editor for the social links section.
				new PersonAdditionalInfoDialog(MyProfile.this, PeopleDetailsDialog.detailsBo.getProfile_BO()).show();
			}
		});
		
		
		
}catch(Exception e){
	// See the note at the top of onCreate: setup failures end the screen here.
	e.printStackTrace();
	finish();
}
	}
	/**
	 * Asks the server for the completeness score and shows it on progressBar2 and as "<label>: N%"
	 * in pcText. The label reads the bar's progress back, so it matches the clamped value.
	 */
	void callGetProfileCompleteness(){

		PeopleMethods.callGetProfileCompleteness(MyProfile.this,true, new AsyncDoneListener() {
			@Override
			public void onComplete(String result) {
				
				try {
					
				// A reply that is not JSON throws here, and the catch leaves the bar and label
				// unchanged. A missing "Percen" key reads as 0 through optInt.
				JSONObject responseObj = new JSONObject(result);
				// Scores above 100 are clamped: a reply of 130 gives 100, a reply of 45 gives 45,
				// and the label then reads 100% or 45%.
				if (responseObj.optInt("Percen") >= 100) {
					progressBar2.setProgress(100);
				} else {
					progressBar2.setProgress(responseObj.optInt("Percen"));
				}
				pcText.setText(StringsModel.getValue(StringsModel.profile_compltness)+ ": "+progressBar2.getProgress() + "%");
				
				} catch (Exception e) {
					e.printStackTrace();
				}
			}});
	}
	/**
	 * Fetches the interest catalogue, stores it in profileInterests_BOs, and renders the user's
	 * selected interests as HTML, grouped under bold category names.
	 */
	void callProfileInterests(){
		PeopleMethods.callGetProfileIntrests(MyProfile.this, new ProfileIntrestsAsyncDoneListener() {
			
			@Override
			public void onComplete(ArrayList<ProfileInterests_BO> result) {
				profileInterests_BOs.clear();
				profileInterests_BOs.addAll(result);
				
				if (profileInterests_BOs.size() > 0) {
					ArrayList<String> selectedList = new ArrayList<>();
	                
	                // The profile keeps selected interest ids as one tilde-separated string, e.g.
	                // "3~7" gives the list ["3", "7"]. Each catalogue entry is kept if its id is
	                // in that list.
	                String[] selectedIntrests=PeopleDetailsDialog.detailsBo.getProfile_BO().getProfileInterests().split("\\~");
	                for (int i = 0; i < selectedIntrests.length; i++) {
	                    selectedList.add(selectedIntrests[i]);
	                }
	                String str="";
	                String previousIntrest="";
	                // A category heading is started only when an entry's name differs from the
	                // previous kept entry's name, so only consecutive entries merge. For kept
	                // entries (Sports, Golf) and (Sports, Chess), the output is "<b>Sports:
	                // </b>Golf, Chess". A new category adds "<br>" before its heading, except for
	                // the first.
	                for (int i = 0; i < profileInterests_BOs.size(); i++) {
	                	if(selectedList.contains(profileInterests_BOs.get(i).getInterestId())){
						if(previousIntrest.equals(profileInterests_BOs.get(i).getName()))
	                		str+=", "+profileInterests_BOs.get(i).getInterest();
						else{
							if(str.trim().length()>0)
							str+="<br>";
							str+="<b>"+profileInterests_BOs.get(i).getName()+": </b>"+profileInterests_BOs.get(i).getInterest();
							previousIntrest=profileInterests_BOs.get(i).getName();
						}
	                	}
					}
	                profileInterests.setText(Utils.convertHTMLTEXT(str.trim()));
	                // If no catalogue id matched a selected id, the converted text is blank and
	                // the "update your interests" prompt is shown instead.
	                if(profileInterests.getText().toString().trim().length()==0)
	                	profileInterests.setText(StringsModel.getStrings().optString(StringsModel.update_ur_interests));
                
					}else
						profileInterests.setText(StringsModel.getStrings().optString(StringsModel.update_ur_interests));
				
			}
		});
	}
	/**
	 * Reuses the shared header menu and hides its search button on this screen.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.h_menu, menu);
		menu.findItem(R.id.searchButton).setVisible(false);
		return true;
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Back and home are handled here, and every item is still passed on to the superclass,
		// whose return value is returned.
		switch (item.getItemId()) {
		case R.id.backButton:
			onBackPressed();
			break;
		case R.id.homeButton:
			// Any view's window token hides the keyboard for the whole window. The facebook field
			// is used only because it is always bound in onCreate.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(facebook.getWindowToken(), 0);
			finish();
			// The activity finishes before the dashboard starts, so this screen is not left in the
			// back stack under it.
			startActivity(new Intent(MyProfile.this,DashboardActivity.class));
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}


	/**
	 * bind the logged-in person's profile details to the views
	 */
	
	void loadPersonDetails(){		    	   
	

		    	   // Every getter below is trimmed without a null check, so each text field of the
		    	   // profile must be non-null; otherwise the caller's catch finishes the activity.
		    	   // Blank optional fields hide their view rather than show an empty line.
		    	   name.setText(PeopleDetailsDialog.detailsBo.getProfile_BO().getPersonName());
		    	   if(PeopleDetailsDialog.detailsBo.getProfile_BO().getJobTitle().trim().length() > 0){
		    		   job_title.setText(PeopleDetailsDialog.detailsBo.getProfile_BO()
			    			.getJobTitle());
		    		   job_title.setVisibility(View.VISIBLE);}
		    	   else
		    			job_title.setVisibility(View.GONE);
		    	   
		    	   
		    	   if(PeopleDetailsDialog.detailsBo.getProfile_BO().getCompanyName().trim().length() > 0){
		    		   comapny.setText(PeopleDetailsDialog.detailsBo.getProfile_BO()
		    				.getCompanyName());
		    		   comapny.setVisibility(View.VISIBLE);
		    	   }else{
		    		   comapny.setVisibility(View.GONE);
		    	   }
				
		    	   address.setText(PeopleDetailsDialog.detailsBo.getProfile_BO().getAddress());
				// The address text is set, but the view is always hidden; the location block below
				// shows the address instead.
				address.setVisibility(View.GONE);
				
		// Photo source order: the cached bitmap shared with the dashboard; then a download from
		// the user's image URL, whose result also fills that cache; then the placeholder when
		// there is no URL or the download returns null.
		if (DashboardActivity.userPhoto != null) {
			
			photo.setImageBitmap(DashboardActivity.userPhoto);
		}else if (UservaluesModel.getLoginUserValues() != null && UservaluesModel.getLoginUserValues().getUserImageUrl().trim().length() >0) {
			
			new GetImageBitmapFromURL(UservaluesModel.getLoginUserValues().getUserImageUrl().trim(), progressBar, new BitmapAsyncDoneListener () {
				
			

				@Override
				public void onComplete(Bitmap result) {
					
					if(result != null){
					DashboardActivity.userPhoto = result;					
					photo.setImageBitmap(DashboardActivity.userPhoto);
					}
					else{
						photo.setImageResource(R.drawable.nophoto_square);
					}
				}
			}).execute();
						
		} else {
			photo.setImageResource(R.drawable.nophoto_square);
		}

		firstname.setText(PeopleDetailsDialog.detailsBo.getProfile_BO()
				.getFirstname() + " "
				+ PeopleDetailsDialog.detailsBo.getProfile_BO().getLastname());

		if(PeopleDetailsDialog.detailsBo.getProfile_BO().getJobTitle().trim().length() > 0)
			jobTitle.setText(PeopleDetailsDialog.detailsBo.getProfile_BO()
				.getJobTitle());
		else
			jobTitle.setVisibility(View.GONE);
		
		String email = PeopleDetailsDialog.detailsBo.getProfile_BO().getEmail()
				.trim();

		if (email.trim().endsWith(","))
			email = email.trim().substring(0, email.trim().length() - 1);

		if (email.contains(",")) {
		
			primary_email.setText(email.split(",")[0]);

			if (email.split(",")[1].trim().length() > 0)

				secondary_email.setText(email.split(",")[1]);
			else
				secondary_email.setVisibility(View.GONE);
		} else {
			primary_email.setText(email);
			secondary_email.setVisibility(View.GONE);
		}

		if(PeopleDetailsDialog.detailsBo.getProfile_BO().getPhone().trim().length() > 0)
		phone_no.setText(PeopleDetailsDialog.detailsBo.getProfile_BO()
				.getPhone());
		else
			phone_no.setVisibility(View.GONE);
		
		if(PeopleDetailsDialog.detailsBo.getProfile_BO().getCellPhone().trim().length() > 0)
		cell_phone.setText(PeopleDetailsDialog.detailsBo.getProfile_BO()
				.getCellPhone());
		else
			cell_phone.setVisibility(View.GONE);
		
		// The location section shows its "update your location" prompt in address_line1 only when
		// every address part is blank. A country of "all" in any case counts as blank.
		if ((PeopleDetailsDialog.detailsBo.getProfile_BO().getAddressLine1()
				.trim().length() > 0 || PeopleDetailsDialog.detailsBo.getProfile_BO().getAddressLine2()
				.trim().length() > 0 || PeopleDetailsDialog.detailsBo.getProfile_BO().getAddressLine3()
				.trim().length() > 0 || PeopleDetailsDialog.detailsBo.getProfile_BO().getCity()
				.trim().length() > 0 || (PeopleDetailsDialog.detailsBo.getProfile_BO().getCountry()
				.trim().length()>0 && !PeopleDetailsDialog.detailsBo.getProfile_BO().getCountry()
				.trim().equalsIgnoreCase("all"))||PeopleDetailsDialog.detailsBo.getProfile_BO().getState()
				.trim().length() > 0 || PeopleDetailsDialog.detailsBo.getProfile_BO().getZipCode()
				.trim().length() > 0)==false) {
			address_line1.setText(StringsModel.getValue(StringsModel.update_ur_location));
			address_line2.setVisibility(View.GONE);
			address_line3.setVisibility(View.GONE);
			city.setVisibility(View.GONE);
			country.setVisibility(View.GONE);
			state.setVisibility(View.GONE);
			zipCode.setVisibility(View.GONE);
		} else {
			// For this one conference id, all non-blank parts are joined into address_line1 with
			// ", ", skipping country and state values of "all". The other address views are
			// hidden.
			if(UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3014")){
				StringBuffer buffer=new StringBuffer();
				if (PeopleDetailsDialog.detailsBo.getProfile_BO().getAddressLine1()
						.trim().length() > 0)
					buffer.append(PeopleDetailsDialog.detailsBo.getProfile_BO().getAddressLine1().trim()+", ");
				if (PeopleDetailsDialog.detailsBo.getProfile_BO().getAddressLine2()
						.trim().length() > 0)
					buffer.append(PeopleDetailsDialog.detailsBo.getProfile_BO().getAddressLine2().trim()+", ");
				if (PeopleDetailsDialog.detailsBo.getProfile_BO().getAddressLine3()
						.trim().length() > 0)
					buffer.append(PeopleDetailsDialog.detailsBo.getProfile_BO().getAddressLine3().trim()+", ");
				if (PeopleDetailsDialog.detailsBo.getProfile_BO().getCity()
						.trim().length() > 0)
					buffer.append(PeopleDetailsDialog.detailsBo.getProfile_BO().getCity().trim()+", ");
				if (PeopleDetailsDialog.detailsBo.getProfile_BO().getCountry()
						.trim().length() > 0 && !PeopleDetailsDialog.detailsBo.getProfile_BO().getCountry().trim().equalsIgnoreCase("all"))
					buffer.append(PeopleDetailsDialog.detailsBo.getProfile_BO().getCountry().trim()+", ");
				if (PeopleDetailsDialog.detailsBo.getProfile_BO().getState()
						.trim().length() > 0 && !PeopleDetailsDialog.detailsBo.getProfile_BO().getState().trim().equalsIgnoreCase("all"))
					buffer.append(PeopleDetailsDialog.detailsBo.getProfile_BO().getState().trim()+", ");
				if (PeopleDetailsDialog.detailsBo.getProfile_BO().getZipCode()
						.trim().length() > 0)
					buffer.append(PeopleDetailsDialog.detailsBo.getProfile_BO().getZipCode().trim());
				// Removes the trailing separator left when the zip is blank. For line1 "12 Main
				// St", city "Springfield" and no zip, the buffer "12 Main St, Springfield, " trims
				// to "12 Main St, Springfield," and then to "12 Main St, Springfield".
				if(buffer.toString().trim().endsWith(","))
					address_line1.setText(buffer.toString().trim().substring(0, buffer.toString().trim().length()-1));
				else
					address_line1.setText(buffer.toString().trim());
				
				address_line2.setVisibility(View.GONE);
				address_line3.setVisibility(View.GONE);
				city.setVisibility(View.GONE);
				country.setVisibility(View.GONE);
				state.setVisibility(View.GONE);
				zipCode.setVisibility(View.GONE);
			}else{
			// For every other conference, each address part gets its own view, and a blank part
			// (or an "all" country or state) hides its view.
			if (PeopleDetailsDialog.detailsBo.getProfile_BO().getAddressLine1()
					.trim().length() > 0)
				address_line1.setText(PeopleDetailsDialog.detailsBo.getProfile_BO().getAddressLine1());
			else
				address_line1.setVisibility(View.GONE);
			if (PeopleDetailsDialog.detailsBo.getProfile_BO().getAddressLine2()
					.trim().length() > 0)
				address_line2.setText(PeopleDetailsDialog.detailsBo.getProfile_BO().getAddressLine2());
			else
				address_line2.setVisibility(View.GONE);
			if (PeopleDetailsDialog.detailsBo.getProfile_BO().getAddressLine3()
					.trim().length() > 0)
				address_line3.setText(PeopleDetailsDialog.detailsBo.getProfile_BO().getAddressLine3());
			else
				address_line3.setVisibility(View.GONE);
			if (PeopleDetailsDialog.detailsBo.getProfile_BO().getCity()
					.trim().length() > 0)
				city.setText(PeopleDetailsDialog.detailsBo.getProfile_BO().getCity());
			else
				city.setVisibility(View.GONE);
			if (PeopleDetailsDialog.detailsBo.getProfile_BO().getCountry()
					.trim().length() > 0 && !PeopleDetailsDialog.detailsBo.getProfile_BO().getCountry().trim().equalsIgnoreCase("all"))
				country.setText(PeopleDetailsDialog.detailsBo.getProfile_BO().getCountry());
			else
				country.setVisibility(View.GONE);
			
			if (PeopleDetailsDialog.detailsBo.getProfile_BO().getState()
					.trim().length() > 0 && !PeopleDetailsDialog.detailsBo.getProfile_BO().getState().trim().equalsIgnoreCase("all"))
				state.setText(PeopleDetailsDialog.detailsBo.getProfile_BO().getState());
			else
				state.setVisibility(View.GONE);
			if (PeopleDetailsDialog.detailsBo.getProfile_BO().getZipCode()
					.trim().length() > 0)
				zipCode.setText(PeopleDetailsDialog.detailsBo.getProfile_BO().getZipCode());
			else
				zipCode.setVisibility(View.GONE);
			}
		}
		
		// The bio is converted from HTML, and LinkMovementMethod makes links in it tappable. A
		// blank bio shows the localized "update your description" prompt.
		if(PeopleDetailsDialog.detailsBo.getProfile_BO().getPersonalProfile().trim().length()>0){
			profile_descption.setText(Utils.convertHTMLDescriptions(PeopleDetailsDialog.detailsBo.getProfile_BO().getPersonalProfile()));
	        profile_descption.setMovementMethod(LinkMovementMethod.getInstance());
		}
	else
		profile_descption.setText(StringsModel.getValue(StringsModel.update_ur_profile_description));

		// If at least one social link exists, each non-blank link is shown with a drawable set by
		// Utils and each blank one is hidden.
		if (PeopleDetailsDialog.detailsBo.getProfile_BO().getWebsite().trim()
				.length() > 0
				|| PeopleDetailsDialog.detailsBo.getProfile_BO().getTwitter().trim()
						.length() > 0
				|| PeopleDetailsDialog.detailsBo.getProfile_BO().getLinkedIn().trim()
						.length() > 0
				|| PeopleDetailsDialog.detailsBo.getProfile_BO().getFacebook().trim()
						.length() > 0) {
			
			if (PeopleDetailsDialog.detailsBo.getProfile_BO().getWebsite().trim().length() > 0) {
				website.setText(PeopleDetailsDialog.detailsBo.getProfile_BO()
						.getWebsite());
			               Utils.setTopTextviewDrawable(website);} else
				website.setVisibility(View.GONE);

			if (PeopleDetailsDialog.detailsBo.getProfile_BO().getTwitter().trim().length() > 0){
				twitter.setText(PeopleDetailsDialog.detailsBo.getProfile_BO()
					.getTwitter());
			                   Utils.setTopTextviewDrawable(twitter);}
			else
				twitter.setVisibility(View.GONE);

			if (PeopleDetailsDialog.detailsBo.getProfile_BO().getLinkedIn().trim().length() > 0){
				linkedin.setText(PeopleDetailsDialog.detailsBo.getProfile_BO()
					.getLinkedIn());
			Utils.setTopTextviewDrawable(linkedin);}
			else
				linkedin.setVisibility(View.GONE);

			if (PeopleDetailsDialog.detailsBo.getProfile_BO().getFacebook().trim().length() > 0){
				facebook.setText(PeopleDetailsDialog.detailsBo.getProfile_BO()
					.getFacebook());
			Utils.setTopTextviewDrawable(facebook);}
			else
				facebook.setVisibility(View.GONE);
		}else{
			// With no links at all, the website view is reused as the prompt and its compound
			// drawables are removed, so the prompt appears without a link icon.
			website.setText(StringsModel.getValue(StringsModel.update_ur_social_links));
			website.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
			twitter.setVisibility(View.GONE);
			linkedin.setVisibility(View.GONE);
			facebook.setVisibility(View.GONE);
		}
		
		
		// The data-points section exists only when app settings report the feature; otherwise the
		// whole outer layout is hidden.
		if(UservaluesModel.getAppSettings().isHasPersonDataPointsCount()){
			bindPersonDataPoints();
		}else{
			findViewById(R.id.datapointsLayout_outer).setVisibility(View.GONE);
		}

	}
	

	/**
	 * Handles three cases: a photo result from ImageUploadActivity, a close request from the
	 * settings screen, and everything else, which is forwarded to the static listener.
	 */
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_IMAGE_UPLOAD && resultCode == RESULT_OK) {
		// The uploader flags a delete request with the "delete" extra. A confirmation is asked
		// only while a cached photo exists, and the server call runs only after a positive answer
		// with the network available.
		if(data.getBooleanExtra("delete", false)){
			
			if(DashboardActivity.userPhoto!=null){
				MyAlertUtils.showConfirmationAlert(MyProfile.this, StringsModel.getStrings().optString(StringsModel.prompt_delete_profile_pic), null, null, 0, new MyAlertListener() {
					
					@Override
					public void negBtnClicked() {
						
					}
					
					@Override
					public void posBtnClicked() {
						
						if(NetworkCheck.CheckNetwork(getApplicationContext()))
						callUploadProfilePicture("",null, "delete", "my_profile");
						else
							Utils.showNetworkOfFAlert(MyProfile.this);
					}
				});
			}
		}
		else{
				
				// Otherwise the picked or captured image bytes are read from the intent; null or
				// empty bytes are ignored with no upload.
				final byte[] imageBytes=DeviceOreoSetting.getCamImagebyteArray(data);
				if(imageBytes!=null && imageBytes.length>0){
					if (NetworkCheck.CheckNetwork(getApplicationContext()))
				PhotoMethods.callUploadProfilePicture(MyProfile.this, ".PNG", imageBytes, "ADD", "my_profile", new AsyncDoneListener() {
					
					@Override
					public void onComplete(String result) {
					// On completion the photo is drawn from the local bytes, whatever string the
					// server returned, so the view shows the image sent rather than one reloaded
					// from the server.
					photo.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
					}
				});
					else
					Utils.showNetworkOfFAlert(MyProfile.this);
				}	
			
				
			} 

	}else if(requestCode==REQUEST_CODE_PROFILE_SETTINGS && resultCode==IConstants.FINISH_ACTIVITY_RESULT_CODE){
		// FINISH_ACTIVITY_RESULT_CODE from the settings screen closes this screen as well.
		finish();
	}else{
		// Results not handled above go to the listener, which lets other registered code receive
		// results for activities this screen started.
		if (listener != null) {
			listener.onActivityResultCalled(requestCode,
					resultCode, data);
		}
	}
}


	@Override
	public void onBackPressed() {
		// The keyboard is hidden first, because the edit dialogs may have left it open.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(facebook.getWindowToken(), 0);
	// The shared am_count selects the exit path: 29 triggers a gamification report request when
	// online, 26 reopens MyAccount with CLEAR_TOP so it is not stacked twice, and any other value
	// just finishes.
	if(PeopleDetailsDialog.am_count==29){
		if (NetworkCheck.CheckNetwork(getApplicationContext()))
		GamificationMethods.callGetGamificationReportByPerson(MyProfile.this,false);}
	else if(PeopleDetailsDialog.am_count==26)
		startActivity(new Intent(getApplicationContext(), MyAccount.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		finish();
	}
	/**
	 * Renders the profile's data-points HTML in a WebView, or shows a localized prompt in a
	 * TextView when there is no HTML.
	 */
	void bindPersonDataPoints() {
		
		WebView dataptsView=(WebView)findViewById(R.id.datapoints_new);
		TextView noDataPts=(TextView)findViewById(R.id.no_datapoints_txt);
		if(PeopleDetailsDialog.detailsBo.getDataPoinsHTML()!=null && PeopleDetailsDialog.detailsBo.getDataPoinsHTML().length()>0){
			noDataPts.setVisibility(View.GONE);
			dataptsView.setVisibility(View.VISIBLE);
			dataptsView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
	  		// JavaScript and file access are off and form data is not saved, so the fragment is
	  		// shown as static HTML.
	  		dataptsView.getSettings().setJavaScriptEnabled(false);
	  		dataptsView.getSettings().setAllowFileAccess(false);
	  		dataptsView.getSettings().setPluginState(PluginState.ON_DEMAND);
	  		dataptsView.getSettings().setDomStorageEnabled(true);
	  		dataptsView.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.text_size));
	  	dataptsView.getSettings().setGeolocationEnabled(false);
	  	dataptsView.getSettings().setNeedInitialFocus(false);
	  	dataptsView.getSettings().setSaveFormData(false);
	  	// Returning true from shouldOverrideUrlLoading cancels every navigation, so tapping a link
	  	// in the fragment neither changes the page nor opens another app.
	  	dataptsView.setWebViewClient(new WebViewClient() {
               @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                       return true;
               }       
	  			});
	  	dataptsView.setWebChromeClient(new WebChromeClient() {
	  				
	  	});
	  	// Wraps the fragment in a full HTML page with gray body text and a font family declared
	  	// from a remote stylesheet; the fragment is inserted unescaped as body content.
	  	String fontFile="<html>\n"+"<head>\n"+ "<style type=\"text/css\">\n"+"body{color: #646464; "+"}"+"@font-face {\n"+"    font-family: MyFont;\n"+"    src: url(\"https://fonts.googleapis.com/css?family=Roboto\")\n"+"}\n"+"body {\n"+"    font-family: MyFont;\n"+"}\n"+"</style>\n"+"</head>\n"+"<body>"+"\n"+PeopleDetailsDialog.detailsBo.getDataPoinsHTML()+"</body>"+"\n"+"</html>";
	 		// An empty base URL and no history URL are passed; the page is loaded as UTF-8
	 		// text/html.
	 		dataptsView.loadDataWithBaseURL("", fontFile,"text/html", "utf-8", "");
			}else{
				noDataPts.setText(StringsModel.getValue(StringsModel.update_ur_additional_info));
				noDataPts.setVisibility(View.VISIBLE);
			}
	}

	/**
	 * Sends a photo add or delete through PhotoMethods. For "ADD", a non-blank returned id is
	 * stored on the shared profile and the image is reloaded by that id, and a blank id shows an
	 * error toast. Any other action, such as the "delete" passed from onActivityResult, resets the
	 * view to the placeholder.
	 */
	private void callUploadProfilePicture(final String extension, final byte[] imageBytes,final String actionType,final String source) {
	
		PhotoMethods.callUploadProfilePicture(MyProfile.this, extension, imageBytes, actionType, source, new AsyncDoneListener() {
			
			@Override
			public void onComplete(String photoGuid) {
				
				try {
					if(actionType.equalsIgnoreCase("ADD")){
						if(photoGuid!=null && photoGuid.trim().length()>0){
							PeopleDetailsDialog.detailsBo.getProfile_BO().setPhotoGuid(photoGuid);
							
							MyImageUtils.loadImage(MyProfile.this, photoGuid, R.drawable.nophoto_square, photo);
							}else{
								Utils.showToast(MyProfile.this, StringsModel.getStrings().optString(StringsModel.alert_img_upload_error));
							}
					}else{
						photo.setImageResource(R.drawable.nophoto_square);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

}
