/*
 * Shows a detail screen for the person held in the static people_BO field, which must be set
 * before the fragment builds its view. The screen covers name, company, job title, address, photo
 * or initials, HTML biography, social links, phone numbers, the person's sessions and the person's
 * notes. onCreateView builds the whole screen from DatabaseHandler and JRepository data. onResume
 * rereads the scheduled-session ids and redraws the session list, which bindSessionsView toggles
 * between one row and all rows. Schedule and note edits come back through onActivityResult and the
 * loadNotes callback, and each redraws only its own part of the view.
 */
package com.renveLia;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.AgendaRT;
import com.alrira.Room.Tables.NotesRT;
import com.alrira.Room.Tables.PersonOptionsRT;
import com.alrira.Room.Tables.SpeakersRT;
import com.alrira.dialog.MyDialog;
import com.alrira.fragments.BaseFragment;
import com.alrira.fragments.FloorPlanFragment;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.SpannableTextUtils;
import com.renveLia.db.DatabaseHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import alrira.com.BuildConfig;
import alrira.com.R;

/**
 * Implements NotesUpdateListner so that showNotesDialog can register this fragment with
 * NoteFragment, which later calls loadNotes after a note changes.
 */
public class PeopleDescription extends BaseFragment implements NotesUpdateListner {
	/**
	 * Request code compared in onActivityResult; a RESULT_OK reply carrying it rebuilds the notes
	 * list.
	 */
	static final int REQUEST_CODE = 222 ;
	private TextView desc , readMore , name , company , address,   jobTitle,nophoto_label;
	private DatabaseHandler dbHandler;
	private ImageView icon  ;
	private String notestable;
	/**
	 * Filled once in onCreateView for the shown person. Row tags and clickedIndex are indices into
	 * this list, so it must not be reordered while rows are on screen.
	 */
	private List<AgendaRT> sessions =new ArrayList<AgendaRT>();
	/**
	 * Toggle for bindSessionsView: true means the next call draws the collapsed list and flips the
	 * flag to false; false means the next call draws every session and flips it back to true.
	 * onCreateView and onResume reset it to true so the list opens collapsed.
	 */
	private boolean iSSponserMOre;
	/**
	 * sponsersMOreValue is the number of session rows the last bindSessionsView call drew; it is
	 * static, so it is shared by every instance.
	 */
	public static int sponsersMOreValue,am_count ;
	/**
	 * The person shown. It is read throughout without a null check, so it must be assigned before
	 * the view is created. Because it is static, opening another instance replaces it for this one
	 * too.
	 */
	public static SpeakersRT people_BO ;
	private TextView nonotes, nosessions;
	private LinearLayout notelay, speakerNotesList;
	/**
	 * Reloaded by UpdateNoteslist, by showMoreOptions and by the add-note click. The mail click
	 * reads its size, which relies on UpdateNoteslist having run in onCreateView.
	 */
	private List<NotesRT> notesList;
	private View view ;
	/**
	 * Index into sessions of the row whose remove action started request 3333; onActivityResult
	 * uses it to find the session id to drop.
	 */
	private int clickedIndex;
	/**
	 * Ids of sessions on the user's schedule; each row picks its added or add icon by checking
	 * membership here.
	 */
	List<String> addedIds = new ArrayList<String>();
	/**
	 * Schedule icon of the row tapped last, so onActivityResult can update that one icon without
	 * redrawing the list.
	 */
	private ImageView addedToScheduleMain;


	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// The handler is created once and kept for the fragment's life; the notes-type lookups and
		// the Meetings menu check use it.
		if (dbHandler==null) {
			dbHandler = new DatabaseHandler(getActivity().getApplicationContext(), null);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// The title lives in the activity rather than in this view, so it is set again on
			// every resume.
			settitle();
			DatabaseHandler db=new DatabaseHandler(getActivity(), null);
			// Schedule ids are reread so row icons reflect changes made while this screen was
			// hidden. Resetting the flag before binding collapses the list back to its first
			// session whenever there is more than one.
			addedIds = db.getScheduledSessionsIds();
			iSSponserMOre = true;
			bindSessionsView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		try {
			view = inflater
					.inflate(R.layout.persondetailslatest_offline, container, false);
			// Stretches the hosting window to full width and height.
			getActivity().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);

			ImageView twitterImage = (ImageView) view.findViewById(R.id.twitterImage);
			ImageView facebookImage = (ImageView) view.findViewById(R.id.fbImage);
			ImageView linkedinImage = (ImageView) view.findViewById(R.id.linkedinImage);
			ImageView blogImage = (ImageView) view.findViewById(R.id.blogImage);
			TextView description = (TextView)view.findViewById(R.id.description);
			TextView requestMeeting = (TextView)view.findViewById(R.id.requestMeeting);
			TextView mobile = (TextView)view.findViewById(R.id.mobile);
			TextView number = (TextView) view.findViewById(R.id.number);
			requestMeeting.setText(StringsModel.getValue(StringsModel.meet_me));
			// Offline mode hides the meeting button. Otherwise it stays visible only when a
			// "Meetings" menu item exists; the unbraced nested if applies the menu check only
			// while the button is still visible.
			if(Utils.checkOffline()){
				requestMeeting.setVisibility(View.GONE);
			}
			if(requestMeeting.getVisibility()==View.VISIBLE)
				if (dbHandler.isMenuItemExists("Meetings")) {
					requestMeeting.setVisibility(View.VISIBLE);
				} else {
					requestMeeting.setVisibility(View.GONE);
				}

			requestMeeting.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tap does something only in hybrid mode, where it hands off to the online
					// app.
					if(Utils.checkHybrid()){
						gotoOnlineApp();
					}
				}
			});
			ImageView moreImage = (ImageView) view.findViewById(R.id.more);

			List<PersonOptionsRT>	personOptionsRTList = JRepository.getInstance().getPersonOptionsDao().getAllPersonOptionsRts(new SimpleSQLiteQuery(RoomQueryConstan.getallpersonoptions()));

			// The More icon is hidden when there are no option rows. It is also hidden when the
			// app is offline and Follow is the only option, because showMoreOptions hides Follow
			// offline and the menu would be empty.
			if (personOptionsRTList !=null && personOptionsRTList.size() > 0) {
				if(Utils.checkOffline() && personOptionsRTList.size()==1 && Utils.checkOption(personOptionsRTList, "Follow")){
					moreImage.setVisibility(View.GONE);
				}else{
					moreImage.setVisibility(View.VISIBLE);
				}
			}else{
				moreImage.setVisibility(View.GONE);
			}

			moreImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showMoreOptions(people_BO);
				}
			});
			// The "About <name>" heading needs a name; it may be hidden again below when there is
			// no biography.
			if (!Utils.checkNUll(people_BO.KEY_NAME)) {
				description.setText("About "+people_BO.KEY_NAME);
			} else {
				description.setVisibility(View.GONE);
			}
			// onCreateView runs before onResume, so on first creation addedIds is still empty and
			// is loaded here before any session row is drawn.
			if(addedIds.size()<=0)
			{
				addedIds=new DatabaseHandler(getActivity(), null).getScheduledSessionsIds();
			}

			// Each social icon appears only when its field passes Utils.checkNUll. The Twitter,
			// LinkedIn and Facebook taps check the network first, while the blog tap goes straight
			// to gotoWeb.
			if (!Utils.checkNUll(people_BO.TWITTER)) {
				twitterImage.setVisibility(View.VISIBLE);
			} else {
				twitterImage.setVisibility(View.GONE);
			}

			if (!Utils.checkNUll(people_BO.FACEBOOK)) {
				facebookImage.setVisibility(View.VISIBLE);
			} else {
				facebookImage.setVisibility(View.GONE);
			}

			if (!Utils.checkNUll(people_BO.LINKEDIN)) {
				linkedinImage.setVisibility(View.VISIBLE);
			} else {
				linkedinImage.setVisibility(View.GONE);
			}

			if (!Utils.checkNUll(people_BO.BLOG)) {
				blogImage.setVisibility(View.VISIBLE);
			} else {
				blogImage.setVisibility(View.GONE);
			}

			twitterImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(NetworkCheck.CheckNetwork(getActivity())){
						gotoWeb(people_BO.TWITTER, "Twitter - "+people_BO.KEY_NAME);
					}
					else {
						Utils.showNoNetworkDialog(getActivity());
					}
				}
			});

			linkedinImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(NetworkCheck.CheckNetwork(getActivity())){
						gotoWeb(people_BO.LINKEDIN, "LinkedIn - "+people_BO.KEY_NAME);
					}
					else {
						Utils.showNoNetworkDialog(getActivity());
					}
				}
			});

			facebookImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(NetworkCheck.CheckNetwork(getActivity())){
						gotoWeb(people_BO.FACEBOOK, "Facebook - "+people_BO.KEY_NAME);
					}
					else {
						Utils.showNoNetworkDialog(getActivity());
					}
				}
			});

			blogImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					gotoWeb(people_BO.BLOG, "Website - "+people_BO.KEY_NAME);
				}
			});

			desc = (TextView) view.findViewById(R.id.desc);
			readMore = (TextView) view.findViewById(R.id.read_more);
			name = (TextView) view.findViewById(R.id.viewedname);
			nophoto_label = (TextView) view.findViewById(R.id.nophoto_label);
			com.alrira.utils.Utils.setBackgroundColor(getActivity(), nophoto_label);
			company = (TextView) view.findViewById(R.id.viewednext);
			icon = (ImageView) view.findViewById(R.id.viewedimage);
			jobTitle = (TextView) view.findViewById(R.id.viewednameandstate);
			address = (TextView)view.findViewById(R.id.address);
			// Title is set here for the first display, and onResume sets it again later.
			settitle();
			name.setText(people_BO.KEY_NAME);
			// Company and job title are hidden when they are null or only whitespace; address uses
			// Utils.checkNUll instead and is trimmed before display.
			if ((people_BO.KEY_COMPANYNAME != null) && (people_BO.KEY_COMPANYNAME.trim().length() > 0))
				company.setText(people_BO.KEY_COMPANYNAME);
			else
				company.setVisibility(View.GONE);
			if ((people_BO.KEY_JOBTITLE != null) && (people_BO.KEY_JOBTITLE.trim().length() > 0))
				jobTitle.setText(people_BO.KEY_JOBTITLE);
			else
				jobTitle.setVisibility(View.GONE);
			if (!Utils.checkNUll(people_BO.KEY_ADDRESS))
				address.setText(people_BO.KEY_ADDRESS.trim());
			else
				address.setVisibility(View.GONE);
			// KEY_TYPE must be non-null. "speaker" (any case) picks the speakers/ folder and every
			// other type picks attendees/; the folder is placed under the app root directory in
			// front of the image file name.
			String videoDirectory="";
			if(people_BO.KEY_TYPE.equalsIgnoreCase("speaker"))
				videoDirectory = "speakers/";
			else
				videoDirectory= "attendees/";
			// Photo order: decode the local file first, and let a tap open the full picture. If
			// decoding yields null, a non-empty FULL_IMG_URL with network loads the remote image
			// with the nophoto placeholder. Otherwise the icon is hidden and a label built from
			// getFLName of the first and last names is shown.
			if ((people_BO.KEY_IMAGEURL != null) && (people_BO.KEY_IMAGEURL.trim().length() > 0)) {
				final String fileName = NetworkCheck.getRootDirectory(getActivity())+videoDirectory+people_BO.KEY_IMAGEURL;
				Bitmap bitmap = BitmapFactory.decodeFile(fileName);
				if(bitmap!= null){
					icon.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Utils.ShowProfilePic(getActivity(), new File(fileName));
						}
					});

					icon.setVisibility(View.VISIBLE);
					nophoto_label.setVisibility(View.GONE);
					icon.setImageBitmap(bitmap);
				}else if(people_BO.FULL_IMG_URL.length()>0 && NetworkCheck.CheckNetwork(getActivity())){
					MyImageUtils.loadPeopleCircleImage(getActivity(), people_BO.FULL_IMG_URL, R.drawable.nophoto, icon);
				}else{
					icon.setVisibility(View.GONE);
					nophoto_label.setVisibility(View.VISIBLE);
					nophoto_label.setText(Utils.getFLName(people_BO.KEY_FIRSTNAME)+Utils.getFLName(people_BO.KEY_LASTNAME));
				}
			}else{
				icon.setVisibility(View.GONE);
				nophoto_label.setVisibility(View.VISIBLE);
				nophoto_label.setText(Utils.getFLName(people_BO.KEY_FIRSTNAME)+Utils.getFLName(people_BO.KEY_LASTNAME));
			}
			// The biography block is shown only when the text is non-null, not blank and not the
			// literal string "null". The text is converted from HTML, and the read-more helper
			// then decides from the rendered text whether to offer expansion.
			if (people_BO.KEY_DESC != null && !people_BO.KEY_DESC.trim().equals("") && !people_BO.KEY_DESC.trim().equals("null")) {
				description.setVisibility(View.VISIBLE);
				view.findViewById(R.id.description).setVisibility(View.VISIBLE);
				view.findViewById(R.id.profilelay).setVisibility(View.VISIBLE);
				desc.setText(com.alrira.utils.Utils.convertHTMLDescriptions(people_BO.KEY_DESC, getActivity(), desc));
				com.alrira.utils.Utils.checkAndDisplayReadMore(getActivity(), readMore, desc);
			} else {
				description.setVisibility(View.GONE);
				view.findViewById(R.id.description).setVisibility(View.GONE);
				view.findViewById(R.id.profilelay).setVisibility(View.GONE);
			}

			notelay = (LinearLayout) view.findViewById(R.id.speakerNotesLayout);
			nonotes = (TextView) view.findViewById(R.id.nonotes);
			speakerNotesList = (LinearLayout) view.findViewById(R.id.speakerNotesList);

			nosessions = (TextView) view.findViewById(R.id.nosessions);
			DatabaseHandler db = new DatabaseHandler(getActivity(), null);
			// Sessions are loaded only here; onResume refreshes the scheduled ids but not this
			// list.
			sessions = db.getAllSeesionsByPersonId(people_BO.KEY_PERSONID,false);
			iSSponserMOre = true;

			// Each tap on the view-more control flips between the collapsed and the full list
			// through bindSessionsView.
			view.findViewById(R.id.viewMoreList).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					bindSessionsView();
				}
			});

			// For speakers the list is always bound, so an empty list shows the no-sessions label.
			// For other people with no sessions the whole agenda block is hidden instead.
			if (people_BO.KEY_TYPE.equalsIgnoreCase("speaker")) {
				bindSessionsView();
			} else {
				if (sessions.size() > 0) {
					bindSessionsView();
				} else {
					LinearLayout speakerAgendaLayout = (LinearLayout) view.findViewById(R.id.speakerAgendaLayout);
					speakerAgendaLayout.setVisibility(View.GONE);
				}
			}

			ImageView addNoteImage = (ImageView) view.findViewById(R.id.add_notes_imageview);
			// The hybrid helper runs on the icon first, and the icon is then hidden; its click
			// handler stays attached.
			Utils.checkHybrid(getActivity(), addNoteImage, "ADDNOTE");
			addNoteImage.setVisibility(View.GONE);
			addNoteImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Notes are reread at tap time. Utils.checkNotesEnable decides between opening
					// an empty editor and editing the first stored note.
					String note_KEY_TYPE=Utils.getPeopleNotesType(dbHandler, people_BO);
					notesList = DatabaseHandler.getNotesById(people_BO.KEY_PERSONID,note_KEY_TYPE);
					boolean isNewNote=Utils.checkNotesEnable(notesList, getActivity());
					if(isNewNote){
						showNotesDialog(null, note_KEY_TYPE);
					}else{
						showNotesDialog(notesList.get(0), note_KEY_TYPE);
					}
				}
			});
			// This must run after notelay, nonotes and speakerNotesList are looked up above,
			// because it writes to them.
			UpdateNoteslist();

			ImageView mail = (ImageView) view.findViewById(R.id.mail);
			mail.setVisibility(View.GONE);
			mail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Sending uses notesList and the HTML in notestable, both built by the last
					// UpdateNoteslist run. A confirmation is asked first, and only with network.
					if(notesList.size()==0){
						com.alrira.utils.Utils.showToast(getActivity(), "No Notes to Send");
					}else{
						if (NetworkCheck.CheckNetwork(getActivity())) {
							MyAlertUtils.showConfirmationAlert(getActivity(), "Do you want to send notes as email?", null, null, 0, new MyAlertListener() {
								@Override
								public void posBtnClicked() {
									Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
									emailIntent.setType("text/html");
									emailIntent.putExtra(Intent.EXTRA_SUBJECT, people_BO.KEY_NAME + " notes");
									emailIntent.putExtra(Intent.EXTRA_TEXT,Html.fromHtml(notestable));
									// setData clears the type set above, so the intent resolves on
									// the mailto: scheme alone. It is ACTION_SENDTO, so the
									// startActivity override below passes it straight to super.
									emailIntent.setData(Uri.parse("mailto:"));
									startActivity(emailIntent);
								}

								@Override
								public void negBtnClicked() {

								}
							});
						} else {
							Utils.showNoNetworkDialog(getActivity());
						}
					}
				}
			});
			// Phone rows appear only in the REDE build type: KEY_PHONE is shown with "M: " and
			// SPEAKERSINFOTWO with "T: ". A tap opens the dialer with the trimmed number through
			// ACTION_DIAL, which does not place the call.
			if(BuildConfig.BUILDTYPE == BuildType.REDE){
				if(people_BO.KEY_PHONE!=null && people_BO.KEY_PHONE.length()>0) {
					mobile.setText(new SpannableTextUtils().setMobileNumber(getActivity(), "M: "+people_BO.KEY_PHONE.trim()));
					mobile.setVisibility(View.VISIBLE);

					mobile.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(Intent.ACTION_DIAL);
							intent.setData(Uri.parse("tel:"+people_BO.KEY_PHONE.trim()));
							startActivity(intent);
						}
					});
				}else{
					mobile.setVisibility(View.GONE);
				}
				if(people_BO.SPEAKERSINFOTWO!=null && people_BO.SPEAKERSINFOTWO.length()>0){
					number.setText(new SpannableTextUtils().setMobileNumber(getActivity(), "T: "+people_BO.SPEAKERSINFOTWO.trim()));
					number.setVisibility(View.VISIBLE);
					number.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(Intent.ACTION_DIAL);
							intent.setData(Uri.parse("tel:"+people_BO.SPEAKERSINFOTWO.trim()));
							startActivity(intent);
						}
					});
				}else{
					number.setVisibility(View.GONE);
				}
			}else{
				mobile.setVisibility(View.GONE);
				number.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * Writes into the activity's title view. Any exception, such as the activity lacking that
	 * view, is printed and ignored so the screen still loads.
	 */
	private void settitle(){
		try {
			if(people_BO.KEY_TYPE.equalsIgnoreCase("speaker")){
				((TextView) getActivity().findViewById(R.id.jujamatitle)).setText("Speaker Details");
			}else{
				((TextView) getActivity().findViewById(R.id.jujamatitle)).setText("Person Details");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void gotoWeb(String url, String header){
		FloorPlanFragment.am_count = 11;
		FloorPlanFragment.headerString=header;
		if (url.contains("http://") || url.contains("https://")) {
			FloorPlanFragment.pdf = url;
		} else {
			FloorPlanFragment.pdf ="http://" + url;
		}
		FloorPlanFragment pdfFragment = new FloorPlanFragment();
		pdfFragment = FloorPlanFragment.newInstance(11, FloorPlanFragment.pdf, FloorPlanFragment.headerString);
		FragmentTransaction commit = getFragmentManager().beginTransaction();
		commit.add(R.id.dialogContainer, pdfFragment, "FloorplanFragmentTAG");
		commit.addToBackStack("FloorplanFragmentTAG");
		commit.commit();
	}

	/**
	 * Builds the options dialog for person. VCard, Meetings, Messages and Favorites are each shown
	 * when Utils.checkOption finds their row. Labels come from the option row or fall back to a
	 * default string, and icon errors are ignored so a label can appear without an icon.
	 */
	private void showMoreOptions(final SpeakersRT people_BO) {
		final MyDialog dialog = new MyDialog(getActivity());
		dialog.setTitle(people_BO.KEY_NAME);
		dialog.setContentView(R.layout.people_options);
		TextView downloadVCard = (TextView) dialog.findViewById(R.id.downloadVCard);
		TextView requestMetting = (TextView) dialog.findViewById(R.id.requestMetting);
		TextView sendMessage = (TextView) dialog.findViewById(R.id.sendMessage);
		TextView favorite = (TextView) dialog.findViewById(R.id.fav);
		TextView follow = (TextView) dialog.findViewById(R.id.follow);

		TextView note = (TextView) dialog.findViewById(R.id.note);
		TextView likeView = (TextView) dialog.findViewById(R.id.likeView);

		List<PersonOptionsRT>	personOptionsRTList = JRepository.getInstance().getPersonOptionsDao().getAllPersonOptionsRts(new SimpleSQLiteQuery(RoomQueryConstan.getallpersonoptions()));

		if (Utils.checkOption(personOptionsRTList, "VCard")) {
			downloadVCard.setVisibility(View.VISIBLE);
			setMoreTabName(downloadVCard, "VCard", personOptionsRTList, StringsModel.getStrings().optString(StringsModel.download_vcard));
			try {
				setImage(downloadVCard, "VCard", personOptionsRTList);
			} catch (Exception e) {
			}

		} else {
			downloadVCard.setVisibility(View.GONE);
		}
		if (Utils.checkOption(personOptionsRTList, "Meetings")) {
			requestMetting.setVisibility(View.VISIBLE);
			setMoreTabName(requestMetting, "Meetings", personOptionsRTList, StringsModel.getStrings().optString(StringsModel.request_meeting));
			try {
				setImage(requestMetting, "Meetings", personOptionsRTList);
			} catch (Exception e) {
			}

		} else {
			requestMetting.setVisibility(View.GONE);
		}
		if (Utils.checkOption(personOptionsRTList, "Messages")) {
			sendMessage.setVisibility(View.VISIBLE);
			setMoreTabName(sendMessage,  "Messages", personOptionsRTList, StringsModel.getStrings().optString(StringsModel.send_message));
			try {
				setImage(sendMessage, "Messages", personOptionsRTList);
			} catch (Exception e) {
			}

		} else {
			sendMessage.setVisibility(View.GONE);
		}
		if (Utils.checkOption(personOptionsRTList, "Favorites")) {
			favorite.setVisibility(View.VISIBLE);

			setMoreTabName(favorite, "Favorites", personOptionsRTList, StringsModel.getStrings().optString(StringsModel.add_favorites_list));
			try {
				setImage(favorite, "Favorites", personOptionsRTList);
			} catch (Exception e) {
			}

		} else {
			favorite.setVisibility(View.GONE);
		}
		// Follow appears only in hybrid mode and is hidden offline; if neither check holds, it
		// keeps the visibility from the layout.
		if (Utils.checkOption(personOptionsRTList, "Follow")) {
			if (Utils.checkHybrid()) {
				follow.setVisibility(View.VISIBLE);
				setMoreTabName(follow,  "Follow", personOptionsRTList, StringsModel.getStrings().optString(StringsModel.follow));
				try {
					setImage(follow, "Follow", personOptionsRTList);
				} catch (Exception e) {
				}

			} else if (Utils.checkOffline()) {
				follow.setVisibility(View.GONE);
			}
		} else {
			follow.setVisibility(View.GONE);
		}
		// Notes are reloaded so that both the Add or Update label and the note tap below reflect
		// the notes as they are now.
		String	note_KEY_TYPE = Utils.getPeopleNotesType(dbHandler, people_BO);
		notesList = DatabaseHandler.getNotesById(people_BO.KEY_PERSONID,note_KEY_TYPE);
		if (Utils.checkOption(personOptionsRTList, "Notes")) {

			note.setVisibility(View.VISIBLE);
			try {
				if (notesList!=null && notesList.size()!=0) {
					note.setText(StringsModel.getValue(StringsModel.update_note));
				}else{
					note.setText(StringsModel.getValue(StringsModel.add_a_note));
				}
				setImage(note, "Notes", personOptionsRTList);
			} catch (Exception e) {
			}
		} else {
			note.setVisibility(View.GONE);
		}
		// The like entry is always hidden.
		likeView.setVisibility(View.GONE);

		downloadVCard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every entry except the note dismisses the dialog and, in hybrid mode only,
				// forwards to the online app.
				dialog.dismiss();
				if (Utils.checkHybrid()) {
					gotoOnlineApp();
				}
			}
		});

		requestMetting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (Utils.checkHybrid()) {
					gotoOnlineApp();
				}
			}
		});
		sendMessage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (Utils.checkHybrid()) {
					gotoOnlineApp();
				}
			}
		});
		favorite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (Utils.checkHybrid()) {
					gotoOnlineApp();
				}
			}
		});
		follow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (Utils.checkHybrid()) {
					gotoOnlineApp();
				}
			}
		});

		note.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Offline, the note editor opens on the first stored note or on a new one when
				// there is none; in any other mode the online app is opened instead.
				if (Utils.checkOffline()) {
					String	note_KEY_TYPE=Utils.getPeopleNotesType(dbHandler, people_BO);
					showNotesDialog(notesList!=null && notesList.size()!=0? notesList.get(0):null, note_KEY_TYPE);
				} else {
					gotoOnlineApp();
				}
			}
		});
		dialog.show();
	}

	/**
	 * Opens the online app when the network is up; otherwise shows the no-network dialog.
	 */
	private void gotoOnlineApp() {
		if (NetworkCheck.CheckNetwork(getActivity())){
			Utils.callOnlineApp(getActivity());
		} else {
			Utils.showNoNetworkDialog(getActivity());
		}
	}

	public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
		// The true argument asks for filtered (smoothed) scaling.
		return	Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
	}

	/**
	 * Looks up the option's icon path and keeps only the part after the last "/", so a path ending
	 * in "/vcard.png" loads menuIcons/vcard.png from the app root directory. The icon is scaled to
	 * a 27dp square and set as the left drawable. Any failure, such as a file that can't be
	 * decoded, leaves the label without an icon.
	 */
	private void setImage(TextView tv,String menuName, List<PersonOptionsRT> personOptionsRTList) {
		try {
			String pathImage=Utils.getUrlPersonOptions(personOptionsRTList, menuName);
			if(pathImage != null && pathImage.trim().length()>0 ){
				// Icons are stored locally under menuIcons/ by file name
				Bitmap bitmap=BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(getActivity().getApplicationContext()) +"menuIcons/" + pathImage.substring(pathImage.lastIndexOf("/")+1));
				bitmap = getResizedBitmap(bitmap,(int)Utils.convertDpToPixel(27, getActivity()), (int)Utils.convertDpToPixel(27, getActivity()));
				BitmapDrawable d = new BitmapDrawable(getResources(), bitmap);
				tv.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
			}

		} catch (Exception e) {
		}

	}

	/**
	 * Uses the option's own label when it is non-empty and defaultText otherwise.
	 */
	private void setMoreTabName(TextView tv,String menuName, List<PersonOptionsRT> personOptionsRTList, String defaultText) {
		String lable= Utils.getOption(menuName, personOptionsRTList);
		if(lable!=null && lable.length()>0 )
			tv.setText(lable);
		else
			tv.setText(defaultText);
	}

	@Override
	public void loadNotes(boolean isnewNote) {
		try {
			if(isnewNote){
				final ScrollView scroll = (ScrollView) view.findViewById(R.id.ScrollView01);
				scroll.postDelayed(new Runnable() {
					public void run() {
						Utils.ScrolBottom(scroll);
					}
				}, 1000);
			}
			UpdateNoteslist();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the note rows and the notestable HTML in one pass, so the email body always matches
	 * what is on screen. Only the note text is HTML-escaped, for example "a<b" becomes "a&lt;b",
	 * while the creation date is inserted as is. With no notes, the notes section is hidden and
	 * the no-notes label is shown.
	 */
	void UpdateNoteslist() {
		try {
			String	note_KEY_TYPE=Utils.getPeopleNotesType(dbHandler, people_BO);
			notesList = DatabaseHandler.getNotesById(people_BO.KEY_PERSONID,note_KEY_TYPE);
			if (notesList.size() > 0) {
				notelay.setVisibility(View.VISIBLE);
				nonotes.setVisibility(View.GONE);
				speakerNotesList.setVisibility(View.VISIBLE);
				speakerNotesList.removeAllViews();
				notestable="<html><body>";
				for (int i = 0; i < notesList.size(); i++) {
					// This local view hides the fragment's view field inside the loop, so the
					// lookups here refer to the inflated row.
					View view = LayoutInflater.from(getActivity()).inflate(R.layout.alertslist_offline, null);
					TextView title = (TextView) view.findViewById(R.id.title);
					TextView description = (TextView) view.findViewById(R.id.description);
					TextView postedOn = (TextView) view.findViewById(R.id.postedOn);
					ImageView imgload = (ImageView) view.findViewById(R.id.imageView1);
					View viewLine = view.findViewById(R.id.dividerView);
					
					viewLine.setVisibility(View.GONE);
					title.setVisibility(View.GONE);
					imgload.setVisibility(View.GONE);
					description.setTextColor(Color.BLACK);
					description.setEllipsize(null);

					postedOn.setTypeface(null, Typeface.ITALIC);
					postedOn.setTextColor(getResources().getColor(R.color.slate));
					try {
						description.setText(notesList.get(i).KEY_NOTE);
						postedOn.setText(notesList.get(i).KEY_CREATED_AT);
						// Each row keeps its own index, so tapping it edits that note with the
						// notes type read at rebuild time.
						final int position = i;
						view.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								showNotesDialog(notesList.get(position),note_KEY_TYPE);
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
					speakerNotesList.addView(view);
					notestable=notestable+"<b><i>"+notesList.get(i).KEY_CREATED_AT+"</i></b><br/>"+TextUtils.htmlEncode(notesList.get(i).KEY_NOTE)+ "<br/><br/>";
				}
				notestable=notestable+"</body></html>";
			} else {
				view.findViewById(R.id.speakerNotesLayout).setVisibility(View.GONE);
				nonotes.setVisibility(View.VISIBLE);
				speakerNotesList.setVisibility(View.GONE);
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears and redraws the session rows and toggles through iSSponserMOre. With 4 sessions, the
	 * first call labels the control "See 3 More" and draws 1 row; the next call labels it "See
	 * less" and draws 4. With 1 session the label is "See less" and 1 row is drawn.
	 */
	void bindSessionsView() {
		LinearLayout speakerAgendaLayout = (LinearLayout) view.findViewById(R.id.speakerAgendaLayout);
		LinearLayout speakerAgendasList =  (LinearLayout) view.findViewById(R.id.speakerAgendasList);
		speakerAgendasList.setVisibility(View.VISIBLE);
		speakerAgendasList.removeAllViews();

		if (sessions.size() > 0) {
			speakerAgendaLayout.setVisibility(View.VISIBLE);
			nosessions.setVisibility(View.GONE);
			speakerAgendasList.setVisibility(View.VISIBLE);
			List<Integer> addseperator = new ArrayList<Integer>();
			List<String> addseperatortempList = new ArrayList<String>();
			addseperator.clear();
			view.findViewById(R.id.vmview_).setVisibility(View.GONE);
			if (iSSponserMOre) {
				iSSponserMOre=false;

				if (sessions.size() > 1) {
					((TextView) view.findViewById(R.id.spoL)).setText("See "+ (sessions.size() - 1)+ " More");
					view.findViewById(R.id.viewMoreList).setVisibility(View.VISIBLE);
					view.findViewById(R.id.vmview_).setVisibility(View.GONE);

					sponsersMOreValue = 1;
				} else {
					view.findViewById(R.id.vmview_).setVisibility(View.VISIBLE);
					((TextView) view.findViewById(R.id.spoL)).setText("See less");
					sponsersMOreValue = sessions.size();
				}

			} else {
				iSSponserMOre=true;
				((TextView) view.findViewById(R.id.spoL)).setText("See less");
				view.findViewById(R.id.vmview_).setVisibility(View.VISIBLE);
				sponsersMOreValue = sessions.size();
			}
			// Mark the first session of each date so a date separator is shown above it
			String pref_time = "";
			// addseperator gets one entry per session: 1 when that date has not appeared earlier
			// in the list, 0 otherwise. Dates A, A, B, A give 1, 0, 1, 0, so a date that comes
			// back after another date gets no second separator.
			for (int i = 0; i < sessions.size(); i++) {
				if (pref_time.equals(sessions.get(i).KEY_DATE)) {
					pref_time = sessions.get(i).KEY_DATE;
					addseperator.add(0);
				} else {
					if (!addseperatortempList.contains(sessions.get(i).KEY_DATE)) {
						addseperatortempList.add(sessions.get(i).KEY_DATE);
						pref_time = sessions.get(i).KEY_DATE;
						addseperator.add(1);
					} else {
						pref_time = sessions.get(i).KEY_DATE;
						addseperator.add(0);
					}
				}
			}
			// Draws sponsersMOreValue rows from the start of sessions; the local view again hides
			// the fragment field inside the loop.
			for (int i = 0; i < sponsersMOreValue; i++) {
				View view = LayoutInflater.from(getActivity()).inflate(R.layout.agendaevents_offline, null);
				TextView agendanametv = (TextView) view.findViewById(R.id.agendaname);
				agendanametv.setTextColor(Color.BLACK);
				final TextView bytime = (TextView) view.findViewById(R.id.bytimes);
				TextView starttime = (TextView) view.findViewById(R.id.starttime);

				TextView agendaTime = (TextView) view.findViewById(R.id.agendatime);
				TextView listName = (TextView) view.findViewById(R.id.listname);
				TextView listcount = (TextView) view.findViewById(R.id.listcount);

				com.alrira.utils.Utils.setTopTextviewDrawable(listcount);
				com.alrira.utils.Utils.setTopTextviewDrawable(listName);

				listcount.setTextColor(Color.BLACK);
				listcount.setVisibility(View.GONE);
				ImageView arrowImage=(ImageView) view.findViewById(R.id.arrowicon);
				arrowImage.setVisibility(View.VISIBLE);
				final ImageView addedToSchedule = (ImageView) view.findViewById(R.id.addtoschedule);
				TextView separator = (TextView) view.findViewById(R.id.separator);
				final TextView trackName = (TextView) view.findViewById(R.id.trackname);
				com.alrira.utils.Utils.setTopTextviewDrawable(trackName);
				ImageView arrowicon = (ImageView) view.findViewById(R.id.arrowicon);
				trackName.setVisibility(View.GONE);
				addedToSchedule.setClickable(true);
				addedToSchedule.setVisibility(View.VISIBLE);
				Utils.checkHybrid(getActivity(), addedToSchedule, "ADDEDTOSCHEDULE");

				LinearLayout speakerLayout = (LinearLayout)view.findViewById(R.id.speakerLayout);
				TextView speakerName = (TextView)view.findViewById(R.id.speakers);
				final AgendaRT session = sessions.get(i);
				if (addedIds.contains(session.KEY_SESSIONID)) {
					addedToSchedule.setImageResource(R.drawable.added_to_sch);
				}
				else {
					addedToSchedule.setImageResource(R.drawable.add_to_sch);
				}
				if(!Utils.checkNUll(session.KEY_DESC)){
					bytime.setVisibility(View.VISIBLE);
					bytime.setText(Html.fromHtml(session.KEY_DESC));
				}else{
					bytime.setVisibility(View.GONE);
				}
				addedToSchedule.setTag(i);
				// In hybrid mode a tap only opens the online app. Offline, the tapped icon is
				// remembered. A scheduled session starts the removal screen with request 3333,
				// using static AddorRemoveSchedule fields with no calendar or reminder, and the
				// icon flips at once. An unscheduled one goes to Utils.addSchedule with 2222.
				// onActivityResult handles both codes.
				addedToSchedule.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(final View v) {
						if(Utils.checkHybrid()){
							gotoOnlineApp();
							return;
						}
						if(Utils.checkOffline()){
							addedToScheduleMain = addedToSchedule;
							if (addedIds.contains(session.KEY_SESSIONID)) {
								clickedIndex = (Integer) v.getTag();
								AddorRemoveSchedule.session=session;
								AddorRemoveSchedule.status="RemoveFromSchedule";
								AddorRemoveSchedule.isAddToCalender=false;
								AddorRemoveSchedule.isAddReminder=false;
								AddorRemoveSchedule.reminderDuration="";
								startActivityForResult(new Intent(getActivity(), AddorRemoveSchedule.class), 3333);
								addedToSchedule.setImageResource(R.drawable.add_to_sch);
							} else {
								Utils.addSchedule(getActivity(), session, 2222); // 2222: request code
							}
						}
					}
				});
				if(!Utils.checkNUll(session.KEY_TITLE))
					agendanametv.setText(com.alrira.utils.Utils.convertHTMLTEXT(session.KEY_TITLE));

				// Start time, end time, location and track name are trimmed without checks and so
				// are expected to be non-null. An empty start hides the time row; otherwise it
				// shows "start - end", or just the start when the end is blank.
				if (session.KEY_STARTTIME.trim().equals("")) {
					starttime.setText("");
					agendaTime.setVisibility(View.GONE);
				} else {
					if (session.KEY_ENDTIME.trim().length() > 0){
						starttime.setText(session.KEY_STARTTIME.trim());
						agendaTime.setText(session.KEY_STARTTIME.trim()+" - "+session.KEY_ENDTIME.trim());
					}
					else {
						starttime.setText(session.KEY_STARTTIME.trim());
						agendaTime.setText(session.KEY_STARTTIME.trim());
					}
				}

				if (session.KEY_LOCATION.trim().length() > 0) {
					listName.setText(Html.fromHtml(" " + session.KEY_LOCATION));
					listName.setVisibility(View.VISIBLE);
				} else{
					listName.setVisibility(View.GONE);
				}
				trackName.setTextColor(Color.BLACK);
				if (session.KEY_TRACKNAME.trim().length() > 0) {
					try {
						StringBuffer sb = new StringBuffer();
						String trackNameSession = session.KEY_TRACKNAME.trim();
						// Track names are separated by "$"; each one is coloured and they are
						// joined with ", ", so "A$B" becomes coloured A, then ", ", then coloured
						// B. If that fails, the row falls back to the session's colour code.
						String trackNameStr[] = trackNameSession.split("\\$");
						for(int y=0; y<trackNameStr.length;y++){
							if(y==trackNameStr.length-1){
								sb.append(Utils.getColoredSpanned(trackNameStr[y]));
							}else{
								sb.append(Utils.getColoredSpanned(trackNameStr[y])+", ");
							}
						}

						trackName.setText(Html.fromHtml(" " + sb.toString()));
						trackName.setVisibility(View.VISIBLE);
					} catch (Exception e) {
						trackName.setTextColor(Color.parseColor(session.KEY_AGENDA_COLORCODE.trim().toString()));
						trackName.setVisibility(View.VISIBLE);
					}
				} else{
					trackName.setVisibility(View.GONE);
				}
				view.setTag(i);
				// The row tag is read inside a main-looper post. The tapped session is handed to
				// AgendaDetails through static fields. Without a dialogContainer in the activity,
				// the details open as a separate activity; otherwise they open as a fragment. The
				// zero transition turns off the switch animation.
				view.setOnClickListener(new View.OnClickListener() {
					public void onClick(final View v) {
						new Handler(Looper.getMainLooper()).post(new Runnable(){
							@Override
							public void run() {
								int position = (Integer) v.getTag();
								AgendaDetails.cmgfrm="peopledescription";
								AgendaDetails.session=null;
								AgendaDetails.session=sessions.get(position);
								if(getActivity().findViewById(R.id.dialogContainer)==null){
									startActivity(new Intent(getActivity(),AgendaDetailsFragmentDialog.class));
								}else{
									FragmentManager mFragmentManager = getFragmentManager();
									AgendaDetails mCategoryFragment = (AgendaDetails) mFragmentManager.findFragmentByTag("fragment_agendadetails");
									com.alrira.utils.Utils.createFragment(new AgendaDetails(), "fragment_agendadetails", mFragmentManager);
								}
								getActivity().overridePendingTransition(0, 0);
							}
						});
					}
				});
				// The separator shows the session date rendered from HTML when the flags above
				// mark this row as the first of its date.
				if (Integer.parseInt(addseperator.get(i).toString()) == 0) {
					separator.setVisibility(View.GONE);
				} else {
					separator.setVisibility(View.VISIBLE);
					try {
						separator.setText(Html.fromHtml(session.KEY_DATE));
					} catch (Exception e) {
					}

				}
				view.findViewById(R.id.layout1).setPadding(0, 0, 0, 0);
				speakerAgendasList.addView(view);
				// A divider follows every row except the last session in the list, so the one row
				// of the collapsed view still gets one when more sessions exist. Its height is the
				// padding dimension in pixels divided by the density: 8dp at density 2 gives 16 /
				// 2 = 8 pixels.
				if(i!=(sessions.size()-1)){
					View dividerView = new View(getActivity());
					dividerView.setBackgroundColor(getResources().getColor(R.color.app_back_color));
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,((int)(getResources().getDimension(R.dimen.padding)/getResources().getDisplayMetrics().density)));
					dividerView.setLayoutParams(params);
					speakerAgendasList.addView(dividerView);
				}
			}
		} else {
			view.findViewById(R.id.speakerAgendaLayout).setVisibility(View.GONE);
			nosessions.setVisibility(View.VISIBLE);
			speakerAgendasList.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			UpdateNoteslist();
		}
		if ((requestCode == 2222) && (resultCode == Activity.RESULT_OK)) {
			DatabaseHandler db=new DatabaseHandler(getActivity(), null);
			addedIds = db.getScheduledSessionsIds();
			addedToScheduleMain.setImageResource(R.drawable.added_to_sch);
		}
		else if ((requestCode == 3333) && (resultCode == Activity.RESULT_OK))
		{
			addedIds.remove(sessions.get(clickedIndex).KEY_SESSIONID);
			JRepository.getInstance().getMySchedulesDao().removeMyschedule(sessions.get(clickedIndex).KEY_SESSIONID);
			addedToScheduleMain.setImageResource(R.drawable.add_to_sch);
		}
	}

	/**
	 * Opens the note editor through static NoteFragment fields. A null notesBO means a new note,
	 * and the person's id and name go into the session id and title fields. Setting this fragment
	 * as listener makes the editor call loadNotes afterwards.
	 */
	void showNotesDialog(NotesRT notesBO, String note_KEY_TYPE) {
		NoteFragment.note = notesBO;
		FragmentManager mFragmentManager = getFragmentManager();
		NoteFragment mCategoryFragment = (NoteFragment) mFragmentManager
				.findFragmentByTag("fragment_notes");
		mCategoryFragment = new NoteFragment();
		NoteFragment.session_KEY_SESSIONID = people_BO.KEY_PERSONID;
		NoteFragment.session_KEY_TITLE = people_BO.KEY_NAME;
		NoteFragment.note_KEY_TYPE = note_KEY_TYPE;
		mCategoryFragment.loadNotesListner = PeopleDescription.this;
		com.alrira.utils.Utils.createFragment(mCategoryFragment, "fragment_notes",
				mFragmentManager);
	}


	@Override
	public void startActivity(Intent data) {
		if (TextUtils.equals(data.getAction(), Intent.ACTION_VIEW)
				&& data.getDataString() != null && com.alrira.utils.Utils.canOverrideIntent(data.getDataString())) {
			if (NetworkCheck.CheckNetwork(getActivity())) {
				String url = com.alrira.utils.Utils.getExtnBasedCustomUrl(data.getDataString());  // For extn based URL
				gotoWeb(url,url);
			} else {
				Utils.showNoNetworkDialog(getActivity());
			}
		}else
			super.startActivity(data);
	}
	
}
