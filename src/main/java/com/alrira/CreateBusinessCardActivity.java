/*
 * Builds one form screen that does one of three things: it creates the user's own business card,
 * edits an existing card, or edits the notes and details on a card received from someone else. It
 * picks the mode from static flags that must be set before the activity starts. onCreate sets the
 * text of every view and wires it up, then fills the fields from businesscard_BO in the two manage
 * modes or from profile_BO when creating. Optional fields have checkboxes: an unchecked field is
 * sent as the literal "NA", and an "NA" value read back from a card is shown as empty, so the two
 * ends match. The create/update button runs its checks in a fixed order and stops at the first
 * failure with a toast. Otherwise it posts JSON to one of two REST endpoints, and a success reply
 * clears the matching static flag and finishes the screen.
 */
package com.alrira;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.Businesscard_BO;
import com.alrira.bo.Profile_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.Locale;

import alrira.com.R;

import org.json.JSONObject;

/**
 * The mode and the data come from static fields rather than Intent extras, so their values must be
 * in place before this activity starts. Statics outlive the instance, which is why the exit paths
 * clear the flags: otherwise the next launch would reopen in the previous mode.
 */
public class CreateBusinessCardActivity extends BaseActivityForNoMenu {
	/**
	 * When true, onCreate fills the form from businesscard_BO and sets each checkbox to match
	 * whether that field is present, and submit updates the card whose id comes from
	 * businesscard_BO. It is tested before isManageNotes, so it wins if both are set.
	 */
	public static boolean isManageCard = false;
	/**
	 * When true and isManageCard is false, onCreate hides the checkboxes, photo and card title and
	 * shows notes and labels. Submit then goes to the notes endpoint using the received card id.
	 */
	public static boolean isManageNotes = false;
	/**
	 * A non-blank value changes the create button label to create-and-share and is sent as
	 * ToPersonId in the card request. Null or whitespace means there is no recipient and the key
	 * is left out.
	 */
	public static String toPersonId = "";
	/**
	 * Used to fill the form in create mode and as the existing photo reference when no new image
	 * was picked. When it is null, create mode leaves the fields empty and the photo rule on
	 * submit fails while the photo box is checked and nothing was picked.
	 */
	public static Profile_BO profile_BO;
	/**
	 * The card being edited in either manage mode. Its id, photo and field values feed both the
	 * prefill and the request body, so it must be non-null before submit in those modes.
	 */
	public static Businesscard_BO businesscard_BO;
	private ImageView userimageView;
	private ProgressBar progressBar;
	private EditText fnameEdit, lnameEdit, jobTitleEdit, companyNameEdit,
			addressEdit, primaryEmailEdit, secondaryEmailEdit, officeEdit,
			mobileEdit, websiteEdit, linkedinEdit, facebookEdit, twitterEdit,
			notesEdit, lablesEdit,cardTitleEdit;
	private Button uploadphotoBtn;
	private CheckBox userimgCheck, jobtitleCheckBox, companyNameCheckBox , addressCheckBox ,
	secondaryEmailCheckBox, officeCheckBox, mobileCheckBox, websiteCheckBox, 
	linkedinCheckBox, facebookCheckBox, twitterCheckBox  , qrCodeCheck;
	/**
	 * Request code for the image picker; onActivityResult ignores results that carry any other
	 * code.
	 */
	final int REQUESTCODE = 222;
	/**
	 * Tally moved by the checkbox listeners, +1 on every check and -1 on every uncheck. It starts
	 * at 0, and setChecked calls made before the listeners are attached do not change it.
	 */
	int count = 0;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this comes ahead of
		// setContentView and even ahead of super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		try {
			DeviceOreoSetting.changeOreoOrentation(this);
			setContentView(R.layout.businesscard);

			// Forces the window to fill the screen in both directions instead of taking the size
			// the theme would give it.
			this.getWindow().setLayout(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			// Both manage modes share the manage title; only plain create mode shows the create
			// title.
			if (isManageCard || isManageNotes) {
				((TextView) findViewById(R.id.jujamatitle))
						.setText(StringsModel.getStrings().optString(
								StringsModel.manage_vcard_title));
			} else {
				((TextView) findViewById(R.id.jujamatitle))
						.setText(StringsModel.getStrings().optString(
								StringsModel.create_vcard_title));
			}
			// The close icon and the cancel button both go through onBackPressed, so the static
			// mode flags are cleared whichever one is used.
			findViewById(R.id.closeView).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			
			// Section headers and field labels all take their text from StringsModel at runtime,
			// and headers and labels get the bold typeface. Only the twitter label has a colon
			// appended in code.
			cardTitleEdit = findViewById(R.id.cardTitleEdit);
			((TextView)findViewById(R.id.sociallinks)).setText(StringsModel.getValue(StringsModel.social_links));
			((TextView)findViewById(R.id.sociallinks)).setTypeface(StaticData.typeface_bold);
			
			((TextView)findViewById(R.id.basic_info)).setText(StringsModel.getValue(StringsModel.basic_info));
			((TextView)findViewById(R.id.basic_info)).setTypeface(StaticData.typeface_bold);
			
			((TextView)findViewById(R.id.personal_info)).setText(StringsModel.getValue(StringsModel.personal_info));
			((TextView)findViewById(R.id.personal_info)).setTypeface(StaticData.typeface_bold);
			
			((TextView)findViewById(R.id.org_info)).setText(StringsModel.getValue(StringsModel.organization_info));
			((TextView)findViewById(R.id.org_info)).setTypeface(StaticData.typeface_bold);
			
			((TextView)findViewById(R.id.notes)).setText(StringsModel.getValue(StringsModel.notes_title));
			((TextView)findViewById(R.id.notes)).setTypeface(StaticData.typeface_bold);
			
			TextView card_title_lable = findViewById(R.id.textname);
			card_title_lable.setTypeface(StaticData.typeface_bold);
			card_title_lable.setText(StringsModel.getStrings().optString(StringsModel.card_title));
			
			TextView userImageLable = findViewById(R.id.userImageLable);
			userImageLable.setText(StringsModel.getStrings().optString(StringsModel.include_profile_photo));
			 TextView fnamelable = findViewById(R.id.fnamelable);
			 fnamelable.setTypeface(StaticData.typeface_bold);
			 fnamelable.setText(StringsModel.getStrings().optString(StringsModel.first_name));
			 TextView lnamelable = findViewById(R.id.lnamelable);
			 lnamelable.setTypeface(StaticData.typeface_bold);
			 lnamelable.setText(StringsModel.getStrings().optString(StringsModel.last_name));
			 TextView jobtitlelable = findViewById(R.id.jobtitlelable);
			 jobtitlelable.setTypeface(StaticData.typeface_bold);
			 jobtitlelable.setText(StringsModel.getStrings().optString(StringsModel.job_title));
			 TextView companynamelable = findViewById(R.id.companynamelable);
			 companynamelable.setTypeface(StaticData.typeface_bold);
			 companynamelable.setText(StringsModel.getStrings().optString(StringsModel.company_name));
			 TextView addresslable = findViewById(R.id.addresslable);
			 addresslable.setTypeface(StaticData.typeface_bold);
			 addresslable.setText(StringsModel.getStrings().optString(StringsModel.addr));
			 TextView primaryEmailLable = findViewById(R.id.primaryEmailLable);
			 primaryEmailLable.setTypeface(StaticData.typeface_bold);
			 primaryEmailLable.setText(StringsModel.getStrings().optString(StringsModel.primary_email));
			 TextView secondaryEmailLable = findViewById(R.id.secondaryEmailLable);
			 secondaryEmailLable.setTypeface(StaticData.typeface_bold);
			 secondaryEmailLable.setText(StringsModel.getStrings().optString(StringsModel.sec_email));
			 TextView officephonelable = findViewById(R.id.officephonelable);
			 officephonelable.setTypeface(StaticData.typeface_bold);
			 officephonelable.setText(StringsModel.getStrings().optString(StringsModel.off_phone));
			 TextView mobilelable = findViewById(R.id.mobilelable);
			 mobilelable.setTypeface(StaticData.typeface_bold);
			 mobilelable.setText(StringsModel.getStrings().optString(StringsModel.mob_phone));
			 TextView websitelable = findViewById(R.id.websitelable);
			 websitelable.setTypeface(StaticData.typeface_bold);
			 websitelable.setText(StringsModel.getStrings().optString(StringsModel.website));
			 TextView linkedinlable = findViewById(R.id.linkedinlable);
			 linkedinlable.setTypeface(StaticData.typeface_bold);
			 linkedinlable.setText(StringsModel.getStrings().optString(StringsModel.linkedin));
			 TextView facebooklable = findViewById(R.id.facebooklable);
			 facebooklable.setTypeface(StaticData.typeface_bold);
			 facebooklable.setText(StringsModel.getStrings().optString(StringsModel.facebook));
			 TextView twitterlable = findViewById(R.id.twitterlable);
			 twitterlable.setTypeface(StaticData.typeface_bold);
			 twitterlable.setText(StringsModel.getStrings().optString(StringsModel.twitter_url)+":");
			 TextView noteslable = findViewById(R.id.noteslable);
			 noteslable.setTypeface(StaticData.typeface_bold);
			 noteslable.setText(StringsModel.getStrings().optString(StringsModel.notes));
			 ((TextView)findViewById(R.id.lables)).setText(StringsModel.getStrings().optString(StringsModel.labels));
			 ((TextView)findViewById(R.id.lables)).setTypeface(StaticData.typeface_bold);
			
			// Create-mode defaults: the photo box and every optional field box start checked, and
			// so does the QR box further down. The manage-card prefill below then overrides each
			// box per field.
			userimgCheck = findViewById(R.id.userImageCheckBox);
			userimgCheck.setChecked(true);
			userimageView = (ImageView) findViewById(R.id.userImage);
			progressBar = findViewById(R.id.progressBar);
			uploadphotoBtn = findViewById(R.id.upload);
			uploadphotoBtn.setTypeface(StaticData.typeface_bold);
			// The photo button reads update in either manage mode and upload otherwise,
			// upper-cased with the device locale.
			if (isManageCard || isManageNotes) {
				uploadphotoBtn.setText(StringsModel.getValue(
						StringsModel.update_photo).toUpperCase(Locale.getDefault()));
			} else {
				uploadphotoBtn.setText(StringsModel.getValue(
						StringsModel.upload_photo).toUpperCase(Locale.getDefault()));
			}
			// The button and the image itself both open the picker. The static comingFrom on
			// ImageUploadActivity is set just before each launch, and the picked image comes back
			// through onActivityResult under REQUESTCODE.
			uploadphotoBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ImageUploadActivity.comingFrom = "businesscard";
					startActivityForResult(new Intent(
							CreateBusinessCardActivity.this,
							ImageUploadActivity.class), REQUESTCODE);
				}
			});
			userimageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ImageUploadActivity.comingFrom = "businesscard";
					startActivityForResult(new Intent(
							CreateBusinessCardActivity.this,
							ImageUploadActivity.class), REQUESTCODE);
				}
			});

			fnameEdit = (EditText) findViewById(R.id.fnameEdit);
			lnameEdit = (EditText) findViewById(R.id.lnameEdit);
			jobtitleCheckBox = (CheckBox) findViewById(R.id.jobtitleCheckBox);
			jobtitleCheckBox.setChecked(true);
			jobTitleEdit = (EditText) findViewById(R.id.jobTitleEdit);
			companyNameCheckBox = (CheckBox) findViewById(R.id.companyNameCheckBox);
			companyNameCheckBox.setChecked(true);
			companyNameEdit = (EditText) findViewById(R.id.companyNameEdit);
			addressCheckBox = (CheckBox) findViewById(R.id.addressCheckBox);
			addressCheckBox.setChecked(true);
			addressEdit = (EditText) findViewById(R.id.addressEdit);
			// The address field is multiline with its text anchored at the top, unlike the
			// single-line fields around it.
			addressEdit.setGravity(Gravity.TOP);
			addressEdit.setSingleLine(false);
			primaryEmailEdit = (EditText) findViewById(R.id.primaryEmailEdit);
			
			secondaryEmailCheckBox = (CheckBox) findViewById(R.id.secondaryEmailCheckBox);
			secondaryEmailCheckBox.setChecked(true);
			secondaryEmailEdit = (EditText) findViewById(R.id.secondaryEmailEdit);
			officeCheckBox = (CheckBox) findViewById(R.id.officephoneCheckBox);
			officeCheckBox.setChecked(true);
			officeEdit = (EditText) findViewById(R.id.officephoneEdit);
			mobileCheckBox = (CheckBox) findViewById(R.id.mobileCheckBox);
			mobileCheckBox.setChecked(true);
			mobileEdit = (EditText) findViewById(R.id.mobileEdit);
			websiteCheckBox = (CheckBox) findViewById(R.id.websiteCheckBox);
			websiteCheckBox.setChecked(true);
			websiteEdit = (EditText) findViewById(R.id.websiteEdit);
			linkedinCheckBox = (CheckBox) findViewById(R.id.linkedinCheckBox);
			linkedinCheckBox.setChecked(true);
			linkedinEdit = (EditText) findViewById(R.id.linkedinEdit);
			facebookCheckBox = (CheckBox) findViewById(R.id.facebookCheckBox);
			facebookCheckBox.setChecked(true);
			facebookEdit = (EditText) findViewById(R.id.facebookEdit);
			twitterCheckBox = (CheckBox) findViewById(R.id.twitterCheckBox);
			twitterCheckBox.setChecked(true);
			twitterEdit = (EditText) findViewById(R.id.twitterEdit);
			lablesEdit = (EditText) findViewById(R.id.lablesEdit);
			notesEdit = (EditText) findViewById(R.id.notesEdit);
			// The QR option starts checked; in either manage mode it is reset to match whether the
			// card already has a QR code URL.
			qrCodeCheck = findViewById(R.id.qrCodeCheck);
			qrCodeCheck.setTypeface(StaticData.typeface_bold);
			qrCodeCheck.setText(StringsModel.getStrings().optString(StringsModel.generate_qr_code));
			qrCodeCheck.setChecked(true);

			Button createbtn = (Button) findViewById(R.id.create);
			createbtn.setText(StringsModel.getStrings().optString(
					StringsModel.create_btn));
			createbtn.setTypeface(StaticData.typeface_bold);
			Button cancelbtn = (Button) findViewById(R.id.cancel);
			cancelbtn.setText(StringsModel.getStrings().optString(
					StringsModel.cancel_btn));
			// Label order matters here: create-and-share is set first, then the isManageCard
			// branch below overwrites it with the update label. The share label therefore only
			// shows when creating.
			if (toPersonId != null && toPersonId.trim().length() > 0) {
				createbtn.setText(StringsModel.getStrings().optString(
						StringsModel.create_share_btn));
			}
			if (isManageCard) {
				createbtn.setText(StringsModel.getStrings().optString(
						StringsModel.update_btn));

				// In manage-card mode with no card object nothing is filled in, and the
				// create-mode defaults above stay in place.
				if (businesscard_BO != null) {

				if(businesscard_BO.getCardTitle() != null ){
					cardTitleEdit.setText(businesscard_BO.getCardTitle());
				}
				// A photo value that is blank or "NA" means there is no photo: the box is
				// unchecked and the placeholder is decoded and shown. Otherwise the image is
				// fetched in the background with progressBar passed along, and the box is checked
				// at once without waiting for the download.
				if (businesscard_BO.getPhoto().trim().length() > 0
						&& !businesscard_BO.getPhoto().trim()
								.equals("NA")) {
					GetImageBitmapFromURL imagebyteArray = new GetImageBitmapFromURL(
							businesscard_BO.getPhoto(), progressBar,
							new BitmapAsyncDoneListener() {

								@Override
								public void onComplete(Bitmap resultJson) {
									// A null bitmap from the download falls back to the
									// placeholder, so a failed fetch still leaves a visible image.
									if (resultJson != null) {
										userimageView
												.setImageBitmap(resultJson);
									} else {
										userimageView
												.setImageResource(R.drawable.nophoto);
									}

								}
							});
					imagebyteArray.execute();
					userimgCheck.setChecked(true);
				} else {
					userimgCheck.setChecked(false);
					userimageView
							.setImageBitmap(BitmapFactory.decodeResource(
									getResources(), R.drawable.nophoto));
				}
				// Each field treats both null and "NA" as absent; "NA" is the marker
				// callManageBusinessCard writes for unchecked fields. Name, company and primary
				// email have no checkbox handled here, so only their text is set. Each optional
				// field also sets its box, e.g. a card with Website "NA" shows an empty website
				// field with its box unchecked.
				if (businesscard_BO.getFirstName() != null && !businesscard_BO.getFirstName().equals("NA")) {
					fnameEdit.setText(businesscard_BO.getFirstName());
				}
				if (businesscard_BO.getLastName() != null && !businesscard_BO.getLastName().equals("NA")) {
					lnameEdit.setText(businesscard_BO.getLastName());
				}
				if (businesscard_BO.getJobTitle() != null && !businesscard_BO.getJobTitle().equals("NA")) {
					jobTitleEdit.setText(businesscard_BO.getJobTitle());
					jobtitleCheckBox.setChecked(true);
				} else {
					jobtitleCheckBox.setChecked(false);
					jobTitleEdit.setText("");
				}
				if (businesscard_BO.getCompanyName() != null && !businesscard_BO.getCompanyName().equals("NA")) {
					companyNameEdit.setText(businesscard_BO
							.getCompanyName());
				}
				if (businesscard_BO.getAddress() != null && !businesscard_BO.getAddress().equals("NA")) {
					String address = businesscard_BO.getAddress();
					addressEdit.setText(address);
					addressCheckBox.setChecked(true);
				} else {
					addressCheckBox.setChecked(false);
					addressEdit.setText("");
				}
				if (businesscard_BO.getPrimaryEmail() != null && !businesscard_BO.getPrimaryEmail().equals("NA")) {
					primaryEmailEdit.setText(businesscard_BO
							.getPrimaryEmail());
				}
				// For the optional fields an absent value also clears the field, so no text from
				// the profile or a previous state stays in it.
				if ((businesscard_BO.getSecondaryEmail() != null)&&(!businesscard_BO.getSecondaryEmail().equals("NA"))) {
					secondaryEmailEdit.setText(businesscard_BO
							.getSecondaryEmail());
					secondaryEmailCheckBox.setChecked(true);
				}else {
					secondaryEmailCheckBox.setChecked(false);
					secondaryEmailEdit.setText("");
				}
				if (businesscard_BO.getOfficePhone() != null && !businesscard_BO.getOfficePhone().equals("NA")) {
					officeEdit.setText(businesscard_BO.getOfficePhone());
					officeCheckBox.setChecked(true);
				} else {
					officeCheckBox.setChecked(false);
					officeEdit.setText("");
				}
				if (businesscard_BO.getMobilePhone() != null && !businesscard_BO.getMobilePhone().equals("NA")) {
					mobileEdit.setText(businesscard_BO.getMobilePhone());
					mobileCheckBox.setChecked(true);
				} else {
					mobileCheckBox.setChecked(false);
					mobileEdit.setText("");
				}
				if (businesscard_BO.getWebsite() != null && !businesscard_BO.getWebsite().equals("NA")) {
					websiteEdit.setText(businesscard_BO.getWebsite());
					websiteCheckBox.setChecked(true);
				} else {
					websiteCheckBox.setChecked(false);
					websiteEdit.setText("");
				}
				if (businesscard_BO.getLinkedIn() != null && !businesscard_BO.getLinkedIn().equals("NA")) {
					linkedinEdit.setText(businesscard_BO.getLinkedIn());
					linkedinCheckBox.setChecked(true);
				} else {
					linkedinCheckBox.setChecked(false);
					linkedinEdit.setText("");
				}
				if (businesscard_BO.getFacebook() != null && !businesscard_BO.getFacebook().equals("NA")) {
					facebookEdit.setText(businesscard_BO.getFacebook());
					facebookCheckBox.setChecked(true);
				} else {
					facebookCheckBox.setChecked(false);
					facebookEdit.setText("");
				}
				if (businesscard_BO.getTwitter() != null && !businesscard_BO.getTwitter().equals("NA")) {
					twitterEdit.setText(businesscard_BO.getTwitter());
					twitterCheckBox.setChecked(true);
				} else {
					twitterCheckBox.setChecked(false);
					twitterEdit.setText("");
				}
				// The QR box reflects whether the card already has a QR code URL; null or blank
				// unchecks it.
				if (businesscard_BO.getQrCodeUrl() != null && businesscard_BO.getQrCodeUrl().trim().length() > 0) {
					qrCodeCheck.setChecked(true);
				} else {
					qrCodeCheck.setChecked(false);
				}
			}
			}
			else if (isManageNotes) {
				// Notes mode hides every checkbox, the photo and the card title, so
				// callManageNotesOnPersonBusinessCard sends every field whatever state its hidden
				// box is in.
				userimgCheck.setVisibility(View.GONE);
				jobtitleCheckBox.setVisibility(View.GONE);
				companyNameCheckBox.setVisibility(View.GONE);
				addressCheckBox.setVisibility(View.GONE);
				secondaryEmailCheckBox.setVisibility(View.GONE);
				officeCheckBox.setVisibility(View.GONE);
				mobileCheckBox.setVisibility(View.GONE);
				websiteCheckBox.setVisibility(View.GONE);
				linkedinCheckBox.setVisibility(View.GONE);
				facebookCheckBox.setVisibility(View.GONE);
				twitterCheckBox.setVisibility(View.GONE);
				
				cardTitleEdit.setVisibility(View.GONE);
				userImageLable.setVisibility(View.GONE);
				card_title_lable.setVisibility(View.GONE);
				userimageView.setVisibility(View.GONE);
				uploadphotoBtn.setVisibility(View.GONE);
				
				(findViewById(R.id.notes_layout)).setVisibility(View.VISIBLE);
				(findViewById(R.id.notes)).setVisibility(View.VISIBLE);
				
				// With the checkboxes gone, each edit field takes the labels field's layout params
				// so the rows line up. The same LayoutParams object is given to all twelve fields,
				// so a later change to it on one would apply to all.
				LayoutParams parms = (LinearLayout.LayoutParams)lablesEdit.getLayoutParams();
				fnameEdit.setLayoutParams(parms);
				lnameEdit.setLayoutParams(parms);
				jobTitleEdit.setLayoutParams(parms);
				companyNameEdit.setLayoutParams(parms);
				primaryEmailEdit.setLayoutParams(parms);
				secondaryEmailEdit.setLayoutParams(parms);
				officeEdit.setLayoutParams(parms);
				mobileEdit.setLayoutParams(parms);
				websiteEdit.setLayoutParams(parms);
				linkedinEdit.setLayoutParams(parms);
				facebookEdit.setLayoutParams(parms);
				twitterEdit.setLayoutParams(parms);
				// The address field keeps its own params object, so its size stays as the layout
				// defines it, and only copies the four margins from the labels field.
				LayoutParams parmsaddress = (LinearLayout.LayoutParams)addressEdit.getLayoutParams();
				parmsaddress.setMargins(parms.leftMargin, parms.topMargin, parms.rightMargin, parms.bottomMargin);
				addressEdit.setLayoutParams(parmsaddress);
				// The thirteen field labels all share the params of the labels heading, the same
				// way the edit fields share lablesEdit's params.
				LayoutParams parmslables = (LinearLayout.LayoutParams)((TextView)findViewById(R.id.lables)).getLayoutParams();
				fnamelable.setLayoutParams(parmslables);
				lnamelable.setLayoutParams(parmslables);
				jobtitlelable.setLayoutParams(parmslables);
				companynamelable.setLayoutParams(parmslables);
				addresslable.setLayoutParams(parmslables);
				primaryEmailLable.setLayoutParams(parmslables);
				secondaryEmailLable.setLayoutParams(parmslables);
				officephonelable.setLayoutParams(parmslables);
				mobilelable.setLayoutParams(parmslables);
				websitelable.setLayoutParams(parmslables);
				linkedinlable.setLayoutParams(parmslables);
				facebooklable.setLayoutParams(parmslables);
				twitterlable.setLayoutParams(parmslables);
				createbtn.setText(StringsModel.getStrings().optString(
						StringsModel.update_btn));
				// Uses the same null and "NA" filter as the card branch but changes no checkbox
				// state. Labels and notes are copied whenever they are non-null, since they have
				// no "NA" marker.
				if (businesscard_BO != null) {
					if (businesscard_BO.getFirstName() != null && !businesscard_BO.getFirstName().equals("NA")) {
						fnameEdit.setText(businesscard_BO.getFirstName());
					}
					if (businesscard_BO.getLastName() != null && !businesscard_BO.getLastName().equals("NA")) {
						lnameEdit.setText(businesscard_BO.getLastName());
					}
					if (businesscard_BO.getJobTitle() != null && !businesscard_BO.getJobTitle().equals("NA")) {
						jobTitleEdit.setText(businesscard_BO.getJobTitle());
					}
					if (businesscard_BO.getCompanyName() != null && !businesscard_BO.getCompanyName().equals("NA")) {
						companyNameEdit.setText(businesscard_BO
								.getCompanyName());
					}
					if (businesscard_BO.getAddress() != null && !businesscard_BO.getAddress().equals("NA")) {
						String address = businesscard_BO.getAddress();
						addressEdit.setText(address);
					}
					if (businesscard_BO.getPrimaryEmail() != null && !businesscard_BO.getPrimaryEmail().equals("NA")) {
						primaryEmailEdit.setText(businesscard_BO
								.getPrimaryEmail());
					}
					if (businesscard_BO.getSecondaryEmail() != null && !businesscard_BO.getSecondaryEmail().equals("NA")) {
						secondaryEmailEdit.setText(businesscard_BO
								.getSecondaryEmail());
					}
					if (businesscard_BO.getOfficePhone() != null && !businesscard_BO.getOfficePhone().equals("NA")) {
						officeEdit.setText(businesscard_BO.getOfficePhone());
					}
					if (businesscard_BO.getMobilePhone() != null && !businesscard_BO.getMobilePhone().equals("NA")) {
						mobileEdit.setText(businesscard_BO.getMobilePhone());
					}
					if (businesscard_BO.getWebsite() != null && !businesscard_BO.getWebsite().equals("NA")) {
						websiteEdit.setText(businesscard_BO.getWebsite());
					}
					if (businesscard_BO.getLinkedIn() != null && !businesscard_BO.getLinkedIn().equals("NA")) {
						linkedinEdit.setText(businesscard_BO.getLinkedIn());
					}
					if (businesscard_BO.getFacebook() != null && !businesscard_BO.getFacebook().equals("NA")) {
						facebookEdit.setText(businesscard_BO.getFacebook());
					}
					if (businesscard_BO.getTwitter() != null && !businesscard_BO.getTwitter().equals("NA")) {
						twitterEdit.setText(businesscard_BO.getTwitter());
					}
					// Only notes mode loads labels and notes; the card modes never fill these two
					// fields.
					if (businesscard_BO.getLables() != null) {
						lablesEdit.setText(businesscard_BO.getLables());
					}
					if (businesscard_BO.getNotes() != null) {
						notesEdit.setText(businesscard_BO.getNotes());
					}
					if (businesscard_BO.getQrCodeUrl() != null && businesscard_BO.getQrCodeUrl().trim().length() > 0) {
						qrCodeCheck.setChecked(true);
					} else {
						qrCodeCheck.setChecked(false);
					}
				}
			} else {
				// Create mode fills the form from the user's profile and filters only null, not
				// "NA". A non-blank photo GUID is loaded into the circular image view; otherwise
				// the placeholder is shown.
				if (profile_BO != null) {
					if (profile_BO.getPhotoGuid().trim().length() > 0) {
						MyImageUtils.loadPeopleCircleImage(this, profile_BO.getPhotoGuid(), R.drawable.nophoto, userimageView);
					} else {
						userimageView
								.setImageResource(R.drawable.nophoto);
					}
					if (profile_BO.getFirstname() != null) {
						fnameEdit.setText(profile_BO.getFirstname());
					}
					if (profile_BO.getLastname() != null) {
						lnameEdit.setText(profile_BO.getLastname());
					}
					if (profile_BO.getJobTitle() != null) {
						jobTitleEdit.setText(profile_BO.getJobTitle());
					}
					if (profile_BO.getCompanyName() != null) {
						companyNameEdit.setText(profile_BO.getCompanyName());
					}
					if (profile_BO.getAddress() != null) {
						String address = profile_BO.getAddress();
						addressEdit.setText(address);
					}
					
					if (profile_BO.getEmail() != null) {
						String email = profile_BO.getEmail();
						if(email.contains(",")){
							String[] emlids = email.split(",", -1);
							primaryEmailEdit.setText(emlids[0]);
							secondaryEmailEdit.setText(emlids[1]);
						}else{
							primaryEmailEdit.setText(profile_BO.getEmail());
							secondaryEmailEdit.setText("");
						}
					}
					if (profile_BO.getPhone() != null) {
						officeEdit.setText(profile_BO.getPhone());
					}
					if (profile_BO.getCellPhone() != null) {
						mobileEdit.setText(profile_BO.getCellPhone());
					}
					if (profile_BO.getWebsite() != null) {
						websiteEdit.setText(profile_BO.getWebsite());
					}
					if (profile_BO.getLinkedIn() != null) {
						linkedinEdit.setText(profile_BO.getLinkedIn());
					}
					if (profile_BO.getFacebook() != null) {
						facebookEdit.setText(profile_BO.getFacebook());
					}
					if (profile_BO.getTwitter() != null) {
						twitterEdit.setText(profile_BO.getTwitter());
					}
				}
			}
			// Listeners are attached only after the prefill above. The setChecked calls made there
			// therefore neither change count nor enable or disable the fields, and a field whose
			// box was filled in as unchecked stays editable until its box is toggled.
			userimgCheck.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						count++;
					} else {
						count--;
					}
				}
			});
			// Checking a box enables its field and unchecking disables it. At submit the field's
			// value is read only while its box is checked.
			jobtitleCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						count++;
						jobTitleEdit.setEnabled(true);
						jobTitleEdit.setClickable(true);
					} else {
						count--;
						jobTitleEdit.setEnabled(false);
						jobTitleEdit.setClickable(false);
					}
				}
			});
			addressCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						count++;
						addressEdit.setEnabled(true);
						addressEdit.setClickable(true);
					} else {
						count--;
						addressEdit.setEnabled(false);
						addressEdit.setClickable(false);
					}
				}
			});
			secondaryEmailCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						count++;
						secondaryEmailEdit.setEnabled(true);
						secondaryEmailEdit.setClickable(true);
					} else {
						count--;
						secondaryEmailEdit.setEnabled(false);
						secondaryEmailEdit.setClickable(false);
					}
				}
			});
			officeCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						count++;
						officeEdit.setEnabled(true);
						officeEdit.setClickable(true);
					} else {
						count--;
						officeEdit.setEnabled(false);
						officeEdit.setClickable(false);
					}
				}
			});
			mobileCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						count++;
						mobileEdit.setEnabled(true);
						mobileEdit.setClickable(true);
					} else {
						count--;
						mobileEdit.setEnabled(false);
						mobileEdit.setClickable(false);
					}
				}
			});
			websiteCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						count++;
						websiteEdit.setEnabled(true);
						websiteEdit.setClickable(true);
					} else {
						count--;
						websiteEdit.setEnabled(false);
						websiteEdit.setClickable(false);
					}
				}
			});
			linkedinCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						count++;
						linkedinEdit.setEnabled(true);
						linkedinEdit.setClickable(true);
					} else {
						count--;
						linkedinEdit.setEnabled(false);
						linkedinEdit.setClickable(false);
					}
				}
			});
			facebookCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						count++;
						facebookEdit.setEnabled(true);
						facebookEdit.setClickable(true);
					} else {
						count--;
						facebookEdit.setEnabled(false);
						facebookEdit.setClickable(false);
					}
				}
			});
			twitterCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						count++;
						twitterEdit.setEnabled(true);
						twitterEdit.setClickable(true);
					} else {
						count--;
						twitterEdit.setEnabled(false);
						twitterEdit.setClickable(false);
					}
				}
			});

			// There are two chains of checks. Each else-if stops at the first failing rule and
			// shows that rule's message, and only a full pass reaches the network check and the
			// service call.
			createbtn.setOnClickListener(new OnClickListener() {

				@SuppressWarnings("static-method")
				@Override
				public void onClick(View v) {
					// In notes mode first name, last name, primary email and company are all
					// required under one shared message. The remaining checks apply only to
					// non-empty fields, e.g. a primary email "user.example.com" has no @, fails
					// EMAIL_ADDRESS and shows the primary email message.
					if(isManageNotes){						
						// ************ Manage Notes ***********
						if (fnameEdit.getText().toString().trim().length() == 0 ||
								lnameEdit.getText().toString().trim().length() == 0 ||
								primaryEmailEdit.getText().toString().trim().length() == 0 ||
								companyNameEdit.getText().toString().trim().length() == 0) {
							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getStrings().optString(StringsModel.alert_fill_all_mondatory_fileds));
						} else if (primaryEmailEdit.getText().toString().trim().length() != 0
								&& !Patterns.EMAIL_ADDRESS.matcher(
												primaryEmailEdit.getText().toString().trim()).matches()) {
							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getStrings().optString(StringsModel.alert_valid_pri_email));
						} else if (secondaryEmailEdit.getText().toString().trim().length() != 0
								&& !Patterns.EMAIL_ADDRESS.matcher(secondaryEmailEdit
												.getText().toString().trim())
								.matches()) {
							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getStrings().optString(StringsModel.alert_valid_secondary_email));
						} else if (websiteEdit.getText().toString().trim().length() != 0
								&& !Patterns.WEB_URL.matcher(
										websiteEdit.getText().toString().trim()).matches()) {
							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getStrings().optString(StringsModel.alert_valid_website));
						} else if (linkedinEdit.getText().toString().trim().length() != 0
								&& !Patterns.WEB_URL
										.matcher(linkedinEdit.getText().toString().trim())
										.matches()) {
							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getStrings().optString(StringsModel.alert_valid_linkedin));
						} else if (facebookEdit.getText().toString().trim().length() != 0
								&& !Patterns.WEB_URL.matcher(
												facebookEdit.getText().toString().trim()).matches()) {
							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getStrings().optString(StringsModel.alert_valid_facebook));
						} else if (twitterEdit.getText().toString().trim().length() != 0
								&& !Patterns.WEB_URL.matcher(
												twitterEdit.getText().toString().trim()).matches()) {
							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getStrings().optString(StringsModel.alert_valid_twitter));
						} else {
							// Without a connection the request is not built at all; the user gets
							// the offline alert and the form stays as it is.
							if (NetworkCheck.CheckNetwork(getApplicationContext())){
								// call service
								callManageNotesOnPersonBusinessCard();
							}else {
								Utils.showNetworkOfFAlert(CreateBusinessCardActivity.this);
							}
						}
					} else {
						// ************* Manage BusinessCard ***************
						if (!isManageCard && userimgCheck.isChecked()
								&& ((isWentToUploadImage && imageBytes == null) || (!isWentToUploadImage && (profile_BO == null || profile_BO
										.getPhotoGuid().trim().length() == 0)))) {
							// The photo rule applies only when creating with the photo box
							// checked. It fails if the picker came back OK but no bytes are held,
							// or if nothing was picked and there is no profile or the profile has
							// no photo GUID.
							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getStrings().optString(StringsModel.alert_upload_photo));
						} else if (fnameEdit.getText().toString().trim().length() == 0) {
							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getValue(StringsModel.alert_enter_first_name));
						} else if (lnameEdit.getText().toString().trim().length() == 0) {
							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getValue(StringsModel.alert_enter_last_name));
						} else if (!isManageCard && jobtitleCheckBox.isChecked()
								&& jobTitleEdit.getText().toString().trim().length() == 0) {
							// Optional-field rules come in pairs. When creating, a checked box
							// with empty text is rejected. In both card modes, a checked box with
							// non-empty text must match the email or web URL pattern. Updating
							// therefore accepts a checked but empty field, sent as an empty
							// string. Phone and address fields only have the emptiness rule.
							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getStrings().optString(StringsModel.alert_enter_jobtitle));
						} else if (primaryEmailEdit.getText().toString().trim().length() == 0) {
							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getStrings().optString(StringsModel.alert_enter_pri_email));
						} else if (primaryEmailEdit.getText().toString().trim().length() != 0
								&& !Patterns.EMAIL_ADDRESS.matcher(
												primaryEmailEdit.getText().toString().trim())
										.matches()) {
							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getStrings().optString(StringsModel.alert_valid_pri_email));
						} else if (!isManageCard && secondaryEmailCheckBox.isChecked()
								&& secondaryEmailEdit.getText().toString().trim().length() == 0) {
							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getStrings().optString(StringsModel.alert_enter_sec_email));
						} else if (secondaryEmailCheckBox.isChecked()
								&& secondaryEmailEdit.getText().toString().trim().length() != 0
								&& !Patterns.EMAIL_ADDRESS.matcher(
												secondaryEmailEdit.getText().toString().trim())
										.matches()) {
							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getStrings().optString(StringsModel.alert_valid_secondary_email));
						} else if (!isManageCard && mobileCheckBox.isChecked()
								&& mobileEdit.getText().toString().trim().length() == 0) {
							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getValue(StringsModel.alert_enter_phone));
						} else if (!isManageCard && addressCheckBox.isChecked()
								&& addressEdit.getText().toString().trim().length() == 0) {
							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getValue(StringsModel.alert_enter_address));
						} else if (companyNameEdit.getText().toString().trim().length() == 0) {
							// Company name is required in both card modes and has no checkbox
							// rule, matching its unconditional place in the request body.
							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getValue(StringsModel.alert_enter_org_name));
						} else if (!isManageCard && officeCheckBox.isChecked()
								&& officeEdit.getText().toString().trim().length() == 0) {
							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getValue(StringsModel.alert_enter_off_phone));
						} else if (!isManageCard && websiteCheckBox.isChecked()
								&& websiteEdit.getText().toString().trim().length() == 0) {
							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getValue(StringsModel.alert_enter_website));
						} else if (websiteCheckBox.isChecked()
								&& websiteEdit.getText().toString().trim().length() != 0
								&& !Patterns.WEB_URL.matcher(websiteEdit.getText().toString().trim())
										.matches()) {
							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getStrings().optString(StringsModel.alert_valid_website));
						} else if (!isManageCard && linkedinCheckBox.isChecked()
								&& linkedinEdit.getText().toString().trim().length() == 0) {
							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getValue(StringsModel.alert_enter_linkedin));
						} else if (linkedinCheckBox.isChecked()
								&& linkedinEdit.getText().toString().trim().length() != 0
								&& !Patterns.WEB_URL.matcher(linkedinEdit.getText().toString()
												.trim()).matches()) {
							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getStrings().optString(StringsModel.alert_valid_linkedin));
						} else if (!isManageCard && facebookCheckBox.isChecked()
								&& facebookEdit.getText().toString().trim().length() == 0) {
							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getValue(StringsModel.alert_enter_facebook));
						} else if (facebookCheckBox.isChecked()
								&& facebookEdit.getText().toString().trim().length() != 0
								&& !Patterns.WEB_URL.matcher(
												facebookEdit.getText().toString().trim()).matches()) {
							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getStrings().optString(StringsModel.alert_valid_facebook));
						} else if (!isManageCard && twitterCheckBox.isChecked()
								&& twitterEdit.getText().toString().trim().length() == 0) {
							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getValue(StringsModel.alert_enter_twitter));
						} else if (twitterCheckBox.isChecked()
								&& twitterEdit.getText().toString().trim().length() != 0
								&& !Patterns.WEB_URL.matcher(
												twitterEdit.getText().toString().trim()).matches()) {
							Utils.showToast(CreateBusinessCardActivity.this,
									StringsModel.getStrings().optString(StringsModel.alert_valid_twitter));
						} else {
							// Same gate as in notes mode: callManageBusinessCard runs only when
							// the network check passes.
							if (NetworkCheck.CheckNetwork(getApplicationContext())) {
								callManageBusinessCard();
							}else {
								Utils.showNetworkOfFAlert(CreateBusinessCardActivity.this);
							}
						}
					}
				
				}
			});

			cancelbtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			CustomFont customFont = new CustomFont();

			customFont.overrideFonts(findViewById(android.R.id.content));
		} catch (Exception e) {
			// Any exception during setup is only printed. The setup steps after the failing one,
			// including listener registration, are skipped, and the screen stays open.
			e.printStackTrace();
		}
	}

	/**
	 * Bytes of the image from the last OK picker result; they are Base64-encoded into Image when
	 * the card is sent.
	 */
	private byte[] imageBytes;
	/**
	 * Set once a picker result comes back OK and not cleared anywhere in this class. It decides
	 * whether the request sends a new Image or the existing Photo reference.
	 */
	private boolean isWentToUploadImage = false;
	/**
	 * Image path or URL taken from the "imgurl" extra; only the text after its last dot is used,
	 * as FileExtension.
	 */
	String photoUrl;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick leaves the current image and flags as they were.
		if (requestCode == REQUESTCODE) {
			// A cancelled or failed pick leaves imageBytes, photoUrl and the flag unchanged.
			if (resultCode == Activity.RESULT_OK) {
				isWentToUploadImage = true;
				// The bytes are decoded straight into the preview, so what the user sees is the
				// same data that will be encoded and uploaded.
				imageBytes = DeviceOreoSetting.getCamImagebyteArray(data);
				photoUrl = data.getStringExtra("imgurl");
				Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0,
						imageBytes.length);
				userimageView.setImageBitmap(bitmap);

			}

		}
	}

	/**
	 * method to call ManageBusinessCard
	 */

	private void callManageBusinessCard() {
		try {
			// The progress indicator is switched on before the body is built and switched off in
			// both branches of the response callback.
			Utils.showProgessBar(this, true);
			JSONObject jsonObject = new JSONObject();
			// An existing card is addressed by its trimmed id; "0" is sent for a new card.
			if (isManageCard) {
				jsonObject.put("cardId", businesscard_BO.getBusinessCardId().trim());
			} else {
				jsonObject.put("cardId", "0");
			}
			jsonObject.put("conferenceId",UservaluesModel.getLoginUserValues().getFkConferenceId());
			jsonObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			// A blank title falls back to a generated one, e.g. a login company name of "Foo"
			// gives "Business Card - Foo".
			String cardTitle = "";
			if(cardTitleEdit.getText().toString().trim().length() >0){
				cardTitle = cardTitleEdit.getText().toString().trim();
			}else{
				cardTitle = "Business Card - " + UservaluesModel.getLoginUserValues().getCompanyName();
			}
			jsonObject.put("CardTitle", cardTitle);
			jsonObject.put("FirstName", fnameEdit.getText().toString().trim());
			jsonObject.put("LastName", lnameEdit.getText().toString().trim());
			// An unchecked optional field is sent as "NA", the same marker the manage-card prefill
			// reads as empty.
			if (jobtitleCheckBox.isChecked()) {
				jsonObject.put("JobTitle", jobTitleEdit.getText().toString().trim());
			} else {
				jsonObject.put("JobTitle", "NA");
			}
			// Name, company and primary email are always sent; companyNameCheckBox is not
			// consulted here.
			jsonObject.put("CompanyName",companyNameEdit.getText().toString().trim());
			if (addressCheckBox.isChecked()) {
				jsonObject.put("Address", addressEdit.getText().toString().trim());
			} else {
				jsonObject.put("Address", "NA");
			}
			jsonObject.put("PrimaryEmail", primaryEmailEdit.getText().toString().trim());
			if (secondaryEmailCheckBox.isChecked()) {
				jsonObject.put("SecondaryEmail",secondaryEmailEdit.getText().toString().trim());
			} else {
				jsonObject.put("SecondaryEmail", "NA");
			}
			if (officeCheckBox.isChecked()) {
				jsonObject.put("OfficePhone", officeEdit.getText().toString().trim());
			} else {
				jsonObject.put("OfficePhone", "NA");
			}
			if (mobileCheckBox.isChecked()) {
				jsonObject.put("MobilePhone", mobileEdit.getText().toString().trim());
			} else {
				jsonObject.put("MobilePhone", "NA");
			}
			if (websiteCheckBox.isChecked()) {
				jsonObject.put("Website", websiteEdit.getText().toString().trim());
			} else {
				jsonObject.put("Website", "NA");
			}
			if (linkedinCheckBox.isChecked()) {
				jsonObject.put("LinkedIn", linkedinEdit.getText().toString().trim());
			} else {
				jsonObject.put("LinkedIn", "NA");
			}
			if (facebookCheckBox.isChecked()) {
				jsonObject.put("Facebook", facebookEdit.getText().toString().trim());
			} else {
				jsonObject.put("Facebook", "NA");
			}
			if (twitterCheckBox.isChecked()) {
				jsonObject.put("Twitter", twitterEdit.getText().toString().trim());
			} else {
				jsonObject.put("Twitter", "NA");
			}
			// There are three photo cases. With the box checked and nothing picked, the existing
			// reference goes as Photo, from the card when updating or from the profile's GUID when
			// creating. With the box checked and a picked image, FileExtension and Base64 Image
			// are sent and no Photo key. With the box unchecked, Photo is "NA" and both image keys
			// are empty.
			if (userimgCheck.isChecked()) {
				String fileExt = "";
				String encodedString = "";
				if (!isWentToUploadImage) {
					if (isManageCard) {
						jsonObject.put("Photo",businesscard_BO.getPhoto().trim());
					} else {
						jsonObject.put("Photo",profile_BO.getPhotoGuid());
					}
				} else if (isWentToUploadImage) {

					// Example: "dir/pic.jpeg" gives "jpeg". With no dot, lastIndexOf returns -1,
					// so +1 makes the start 0 and the whole string is used. An empty photoUrl
					// leaves the extension empty.
					if (photoUrl.length() > 0) {
						fileExt = photoUrl.substring(photoUrl.lastIndexOf(".") + 1);
					}
					jsonObject.put("FileExtension", fileExt);
					if(imageBytes != null){
						// NO_WRAP keeps the encoded string free of line breaks, so it sits in the
						// JSON as one value.
						encodedString=Base64.encodeToString(imageBytes, Base64.NO_WRAP);
					}
				
					jsonObject.put("Image", encodedString);
				}
			} else {
				jsonObject.put("Photo", "NA");
				jsonObject.put("FileExtension", "");
				jsonObject.put("Image", "");
			}
			// The QR choice goes as a boolean under QRCode.
			jsonObject.put("QRCode", qrCodeCheck.isChecked());
			if (toPersonId != null && toPersonId.trim().length() > 0) {
				jsonObject.put("ToPersonId", toPersonId);
			} 
			// The callback runs with either an error string or the response object.
			RESTServiceCall.callPostMethod(this,
							"BusinessCard/ManageBusinessCard",
							jsonObject, new AsyncJsonDoneListener() {

								@Override
								public void resultJson(String error,
										JSONObject jsonObject) {
									// A non-null error only hides the progress indicator and shows
									// the error; the form stays open for another try.
									if (error != null) {
										Utils.showProgessBar(CreateBusinessCardActivity.this, false);
										Utils.showAlertDialog(
												CreateBusinessCardActivity.this, error);
									} else {
										Utils.showProgessBar(CreateBusinessCardActivity.this, false);
										// Success means ResultData is present and its
										// ResultMessage, lower-cased, contains "success", so
										// "Success" and "Updated successfully" both pass. When
										// ResultData is missing, the only visible effect is the
										// hidden progress indicator.
										if (jsonObject != null
												&& jsonObject
														.optJSONObject("ResultData") != null) {
											if (jsonObject.optJSONObject(
													"ResultData")
													.optString("ResultMessage")
													.toLowerCase()
													.contains("success")) {
												Utils.showToast(
														CreateBusinessCardActivity.this,
														jsonObject
																.optJSONObject(
																		"ResultData")
																.optString(
																		"DisplayMessage"));
												// The tracked event name depends on isManageCard, so
												// it must be read before the flag is cleared below.
												if(isManageCard){
													new TrackDetails(CreateBusinessCardActivity.this,
															"Businesscard Updated");
												}else{
													new TrackDetails(CreateBusinessCardActivity.this,
															"Businesscard Created");
												}
												// The notification list is refreshed with a null
												// listener, and only when the network is up.
												if(NetworkCheck.CheckNetwork(CreateBusinessCardActivity.this)){
													LoginMethods.callGetNotificationList(
															CreateBusinessCardActivity.this, null);	
												}
												
												// If this screen was started for a result, the
												// caller gets RESULT_OK; otherwise the business card
												// list is opened. Either way the screen finishes.
												isManageCard = false;
												if(getCallingActivity() != null){
													setResult(Activity.RESULT_OK);
												}else{
													startActivity(new Intent(CreateBusinessCardActivity.this,BusinesscardActivity.class));
												}
												finish();
											} else {
												Utils.showAlertDialog(
														CreateBusinessCardActivity.this,
														jsonObject
																.optJSONObject(
																		"ResultData")
																.optString(
																		"DisplayMessage"));
											}
										}

									}

								}
							});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * method to call ManageNotesOnPersonBusinessCard
	 */
	private void callManageNotesOnPersonBusinessCard() {
		try {
			Utils.showProgessBar(this, true);
			JSONObject jsonObject = new JSONObject();
			// The body uses the received card id and sends every field as typed, with no "NA"
			// markers, plus notes and labels. The QR choice goes under the key QrCode.
			jsonObject.put("cardId", businesscard_BO.getReceivedCardId());
			jsonObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			jsonObject.put("FirstName", fnameEdit.getText().toString().trim());
			jsonObject.put("LastName", lnameEdit.getText().toString().trim());
			jsonObject.put("JobTitle", jobTitleEdit.getText().toString().trim());
			jsonObject.put("CompanyName",companyNameEdit.getText().toString().trim());
			jsonObject.put("Address", addressEdit.getText().toString().trim());
			jsonObject.put("PrimaryEmail", primaryEmailEdit.getText().toString().trim());
			jsonObject.put("SecondaryEmail",secondaryEmailEdit.getText().toString().trim());
			jsonObject.put("OfficePhone", officeEdit.getText().toString().trim());
			jsonObject.put("MobilePhone", mobileEdit.getText().toString().trim());
			jsonObject.put("Website", websiteEdit.getText().toString().trim());
			jsonObject.put("LinkedIn", linkedinEdit.getText().toString().trim());
			jsonObject.put("Facebook", facebookEdit.getText().toString().trim());
			jsonObject.put("Twitter", twitterEdit.getText().toString().trim());
			jsonObject.put("Notes", notesEdit.getText().toString().trim());
			jsonObject.put("Lables", lablesEdit.getText().toString().trim());
			// The existing photo value is passed back unchanged; this mode never uploads an image.
			jsonObject.put("Photo",businesscard_BO.getPhoto());
			jsonObject.put("QrCode", qrCodeCheck.isChecked());

			RESTServiceCall.callPostMethod(this,
							"BusinessCard/ManageNotesOnPersonBusinessCard",
							jsonObject, new AsyncJsonDoneListener() {

								@Override
								public void resultJson(String error,JSONObject jsonObject) {
									if (error != null) {
										Utils.showProgessBar(CreateBusinessCardActivity.this, false);
										Utils.showAlertDialog(CreateBusinessCardActivity.this, error);
									} else {
										Utils.showProgessBar(CreateBusinessCardActivity.this, false);
										if (jsonObject != null) {
											JSONObject resultDataObj = jsonObject.optJSONObject("ResultData");
											if (resultDataObj != null) {
												// The tracking event fires whenever ResultData is
												// present, before the success test, so replies that
												// fail that test are tracked too.
												new TrackDetails(
														CreateBusinessCardActivity.this,"Received Businesscard updated");
												if (resultDataObj.optString("ResultMessage").toLowerCase().contains("success")) {
														Utils.showToast(CreateBusinessCardActivity.this,
																resultDataObj.optString("DisplayMessage"));
														isManageNotes = false;
														// The list screen is opened on tab 0 by setting its
														// static selTab before starting it.
														BusinesscardActivity.selTab = 0;
														startActivity(new Intent(
																CreateBusinessCardActivity.this,
																BusinesscardActivity.class));
														finish();
												} else {
													Utils.showAlertDialog(CreateBusinessCardActivity.this,
															resultDataObj.optString("DisplayMessage"));
												}
											}
										}
									}
								}
							});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Both mode flags are cleared so the next launch starts in create mode unless a caller
		// sets them again. The soft keyboard is hidden if it is taking input, and the activity
		// finishes directly instead of calling super.
		isManageCard = false;
		isManageNotes = false;
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm.isAcceptingText()) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
		finish();
	}
}
