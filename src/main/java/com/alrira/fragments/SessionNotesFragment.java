/*
 * Shows the current user's notes for either a speaker or the agenda item held in
 * AgendaDetailsDialog.agendaBo, and lets the user add, edit or delete them. The mode and the
 * speaker details live in static fields set by newInstance, so every instance shares them and
 * onCreateView, the fetch callback and the click handlers read them later. onCreateView fills the
 * header and starts callGetSessionNotesById, which parses the reply into mNotesBos and then either
 * draws rows through bindNotes or opens the add dialog. Each add, edit or delete that reports
 * success runs the fetch again, so the list is always rebuilt from the server reply.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Notes_bo;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MessageSendDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SessionNotesFragment extends BaseFragment {

	private LinearLayout notesList;
	private LinearLayout nodataLayout;
	/**
	 * Notes from the last reply, cleared before each successful reply is parsed; bindNotes and
	 * showAlertForAddNotes look notes up by row position.
	 */
	private ArrayList<Notes_bo> mNotesBos = new ArrayList<Notes_bo>();
	/**
	 * Static, so these values outlive the fragment instance and keep what the last speaker call of
	 * newInstance stored, even after the no-argument factory runs.
	 */
	private static String speakerId;
	private static String speakerName;
	private static String companyName;
	private static String jobTitle;
	private static String imageURL;
	private static String photoGuidText;
	/**
	 * While true, an empty reply opens the add-note dialog by itself; a delete sets it to false,
	 * so deleting the last note shows only the empty layout instead of reopening the dialog.
	 */
	private boolean addNote = true;

	/**
	 * Picks speaker or session mode for the URL, the JSON array key, the header content and the
	 * note type string "Speaker" or "Session".
	 */
	private static boolean isSpeakerNotes = false;

	/**
	 * Resets only the mode flag; session mode reads its data from AgendaDetailsDialog.agendaBo, so
	 * that must be set before the view is created.
	 */
	public static SessionNotesFragment newInstance() {
		isSpeakerNotes = false;
		return new SessionNotesFragment();
	}

	/**
	 * Stores the arguments in static fields rather than a Bundle, so the view reads whatever
	 * values the latest call left.
	 */
	public static SessionNotesFragment newInstance(boolean isSpeakerNotes, String speakerId, String speakerName, String companyName,
	                                               String jobTitle, String imageURL, String textguid) {
		SessionNotesFragment.isSpeakerNotes = isSpeakerNotes;
		SessionNotesFragment.speakerId = speakerId;
		SessionNotesFragment.speakerName = speakerName;
		SessionNotesFragment.companyName = companyName;
		SessionNotesFragment.jobTitle = jobTitle;
		SessionNotesFragment.imageURL = imageURL;
		SessionNotesFragment.photoGuidText = textguid;

		return new SessionNotesFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.persondetails_child, container, false);

		notesList = rootView.findViewById(R.id.list);
		nodataLayout = rootView.findViewById(R.id.nodataLayout);
		((TextView)rootView.findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_note_found));

		rootView.findViewById(R.id.speakerLayout).setVisibility(View.VISIBLE);
		ImageView viewedimage = (ImageView) rootView.findViewById(R.id.viewedimage);

		TextView name = (TextView) rootView.findViewById(R.id.name);
		name.setTypeface(StaticData.typeface_bold);
		TextView jobtitle = (TextView) rootView.findViewById(R.id.jobtitle);
		TextView companyView = (TextView) rootView.findViewById(R.id.companyname);// this text view is used for company text viw in speaker and used for duration or time in session
		TextView add_note=(TextView)rootView.findViewById(R.id.add_note);
		add_note.setText(StringsModel.getValue(StringsModel.add_a_note));
		add_note.setTypeface(StaticData.typeface_regular);

		if (isSpeakerNotes) { // Speaker Notes
			// A blank URL shows the text label with photoGuidText on a set background colour
			// instead of loading the circle image.
			if (imageURL.trim().length() > 0) {
				MyImageUtils.loadPeopleCircleImage(getActivity(), imageURL, R.drawable.nophoto, viewedimage);
			}else{
				TextView nophoto_label=(TextView)rootView.findViewById(R.id.nophoto_label);
				nophoto_label.setText(photoGuidText);
				nophoto_label.setVisibility(View.VISIBLE);
				Utils.setBackgroundColor(nophoto_label);
			}
			name.setText(speakerName);

			if (jobTitle != null && jobTitle.trim().length() > 0) {
				jobtitle.setTypeface(StaticData.typeface_italic);
				jobtitle.setText(jobTitle);
			} else
				jobtitle.setVisibility(View.GONE);

			if (companyName != null && companyName.trim().length() > 0) {
				((TextView) rootView.findViewById(R.id.companyname)).setText(companyName);
			} else
				rootView.findViewById(R.id.companyname).setVisibility(View.GONE);
		} else { //Session Notes
			// In session mode the jobtitle view holds the formatted date and companyView holds the
			// time, e.g. start "10:00" and end "11:00" give "10:00 - 11:00", or just "10:00" when
			// the end time is null or empty.
			viewedimage.setVisibility(View.GONE);
			name.setText(Utils.convertHTMLTEXT(AgendaDetailsDialog.agendaBo.getTitle()));
			jobtitle.setTypeface(StaticData.typeface_regular);
			jobtitle.setText(AgendaDetailsDialog.agendaBo.getFormatedDate());

			if (AgendaDetailsDialog.agendaBo.getEndTime() != null
			&& AgendaDetailsDialog.agendaBo.getEndTime().length()>0){
				companyView.setText(AgendaDetailsDialog.agendaBo.getStartTime().trim()+" - " +AgendaDetailsDialog.agendaBo.getEndTime().trim());
			}else{
				companyView.setText(AgendaDetailsDialog.agendaBo.getStartTime().trim());
			}
			companyView.setVisibility(View.VISIBLE);
		}

		// Position -1 makes showAlertForAddNotes open an empty note with id "0".
		add_note.setOnClickListener(v -> {
			if (isSpeakerNotes) {
				showAlertForAddNotes(-1, "Speaker", speakerName, speakerId);//Speaker>>>
			} else {
				showAlertForAddNotes(-1, "Session", AgendaDetailsDialog.agendaBo.getTitle(), AgendaDetailsDialog.agendaBo.getPkNewsAndEventsId());//AgendaNotes>>>
			}
		});

		// Fetches only when a network is reported; otherwise the user gets an alert and the list
		// gets no rows.
		if(NetworkCheck.CheckNetwork(getActivity())){
            callGetSessionNotesById();
        }else{
			Utils.showNetworkOfFAlert(getActivity());
		}
		return rootView;
	}

	/**
	 * Shows the spinner, builds a relative URL for the current mode and sends the GET; each branch
	 * of the callback hides the spinner again.
	 */
	private void callGetSessionNotesById() {
		Utils.showProgessBar(getActivity(), true);
		String url;
		// The speaker URL sends the login user's conference and user ids with fixed companyId=0,
		// type=notes and languageId=0; the session URL sends the user id and the agenda item id.
		if (isSpeakerNotes) {
            //Speaker
            url="People/GetPersonById?personId=" + speakerId + "&conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()
            + "&currentUserId=" + UservaluesModel.getLoginUserValues().getUserId() + "&companyId=0&type=notes&languageId=0";
        } else {
			url="Agenda/GetSessionNotesById?personId="+UservaluesModel.getLoginUserValues().getUserId() +"&newsandEventsId="+AgendaDetailsDialog.agendaBo.getPkNewsAndEventsId();
		}
		RESTServiceCall.callGETMethod(getActivity(), url, null,new AsyncJsonDoneListener() {
			@Override
			public void resultJson(String result, JSONObject resultObj) {
				if (result != null) {// if any network error
					// A non-null result string is an error message shown as it is, and resultObj
					// is not read.
					Utils.showAlertDialog(getActivity(), result);
					Utils.showProgessBar(getActivity(), false);
				} else {
					// Clearing first means a reply without the expected keys leaves the list empty
					// and goes to the no-data branch.
					mNotesBos.clear();

					JSONObject resultData = resultObj.optJSONObject("ResultData");

					if(resultData!=null
					&& resultData.optJSONObject("Data")!=null){ //if data array keey is not null for speaker or session notes
						try {
							Utils.showProgessBar(getActivity(), false);

							// The array key depends on the mode: "notes" for speakers and
							// "SessionNotes" for sessions; a missing key gives null and so no
							// notes.
							JSONArray notes = resultData.optJSONObject("Data").optJSONArray(isSpeakerNotes?"notes":"SessionNotes");

							if (notes != null && notes.length() > 0) {
								for (int i = 0; i < notes.length(); i++) {
									final Notes_bo notesBo = new Notes_bo();
									notesBo.setNoteId(notes.optJSONObject(i).optString("Id"));
									notesBo.setNote(notes.optJSONObject(i).optString("Message"));
									if (isSpeakerNotes)
										notesBo.setCreationMoment(notes.optJSONObject(i).optString("DisplayDate")); //Speaker Notes
									else
										notesBo.setCreationMoment(notes.optJSONObject(i).optString("DisplayDateNew"));// Session Notes

									mNotesBos.add(notesBo);
								}
							}
						} catch (Exception ex) {
							// A parse failure keeps the notes added before it, so a partial list
							// can still be shown.
							ex.printStackTrace();
						}
					}else{
						Utils.showProgessBar(getActivity(), false);
					}
					if (mNotesBos.size() != 0) {
						notesList.setVisibility(View.VISIBLE);
						nodataLayout.setVisibility(View.GONE);
						bindNotes();
					} else {
						if (addNote) {
							if (isSpeakerNotes)
								showAlertForAddNotes(-1, "Speaker", speakerName, speakerId);//Speaker>>>
							else
								showAlertForAddNotes(-1, "Session", AgendaDetailsDialog.agendaBo.getTitle(), AgendaDetailsDialog.agendaBo.getPkNewsAndEventsId());//AgendaNotes>>>
						}
						notesList.setVisibility(View.GONE);
						nodataLayout.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	/**
	 * Rebuilds the whole list: old rows are removed, then each note adds a row and a gray divider,
	 * so n notes give 2n child views.
	 */
	void bindNotes() {
		notesList.removeAllViews();
		for (int i = 0; i < mNotesBos.size(); i++) {
			// Final copy of the index, used by the click handlers to find the tapped note in
			// mNotesBos.
			final int position=i;
			View row = LayoutInflater.from(getActivity()).inflate(R.layout.noteslist, null);
			TextView noteSubject = (TextView) row.findViewById(R.id.subject);
			row.findViewById(R.id.separator).setVisibility(View.GONE);
			TextView noteDate = (TextView) row.findViewById(R.id.date);
			noteDate.setVisibility(View.VISIBLE);
			ImageView delete_notes = (ImageView) row.findViewById(R.id.delete_notes);
			
			noteSubject.setTypeface(StaticData.typeface_regular);
			noteSubject.setText(Utils.convertHTMLTEXT(mNotesBos.get(i).getNote()));
			
			// A null or blank date hides the date view; otherwise the date gets the localized
			// last-updated label in front.
			if (mNotesBos.get(i).getCreationMoment() != null
			&& mNotesBos.get(i).getCreationMoment().trim().length() > 0) {
				noteDate.setText(StringsModel.getStrings().optString(StringsModel.lastUpdated) + " " + mNotesBos.get(i).getCreationMoment());
			} else
				noteDate.setVisibility(View.GONE);

			// The trash icon opens an options dialog built on the people_options layout, with the
			// favourite, follow, note and like entries hidden and the other two relabelled as edit
			// and delete.
			delete_notes.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final MyDialog deleteAlert = new MyDialog(getActivity());
					deleteAlert.setTitle(isSpeakerNotes ? speakerName : Utils.convertHTMLTEXT(AgendaDetailsDialog.agendaBo.getTitle()));
					deleteAlert.setContentView(R.layout.people_options);

					final TextView requestMetting = deleteAlert.findViewById(R.id.requestMetting);
					final TextView note_layout = deleteAlert.findViewById(R.id.sendMessage);

					deleteAlert.findViewById(R.id.fav).setVisibility(View.GONE);
					deleteAlert.findViewById(R.id.follow).setVisibility(View.GONE);
					deleteAlert.findViewById(R.id.note).setVisibility(View.GONE);
					deleteAlert.findViewById(R.id.likeView).setVisibility(View.GONE);

					requestMetting.setText(StringsModel.getStrings().optString(StringsModel.edit_note));
					requestMetting.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.edit_profile, 0, 0, 0);
					note_layout.setText(StringsModel.getStrings().optString(
					StringsModel.delete_note));
					note_layout.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.message_trash, 0, 0, 0);

					requestMetting.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							deleteAlert.dismiss();
							// Editing passes the row position, so the dialog opens filled with
							// this note's id and text.
							if (isSpeakerNotes)			//Speaker>>>edit notes
								showAlertForAddNotes(position, "Speaker", speakerName, speakerId);
							else
								showAlertForAddNotes(position, "Session", AgendaDetailsDialog.agendaBo.getTitle(), AgendaDetailsDialog.agendaBo.getPkNewsAndEventsId());
						}
					});

					note_layout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							deleteAlert.dismiss();

							if(NetworkCheck.CheckNetwork(getActivity())){
								// Set before the delete so that the fetch after removing the last
								// note does not reopen the add dialog; nothing in this class sets
								// it back to true.
								addNote = false;
								NotesMethods.callDeleteNotes(getActivity(),
								mNotesBos.get(position).getNoteId(),
								isSpeakerNotes ? "Speaker" : "Session",
								new AsyncDoneListener() {
									@Override
									public void onComplete(String responce) {
										// The reply is checked case-insensitively for "success";
										// any other text leaves the shown list as it is.
										if (responce.toLowerCase().contains("success")) {
											if(NetworkCheck.CheckNetwork(getActivity())){
												callGetSessionNotesById();
											}else{
												Utils.showNetworkOfFAlert(getActivity());
											}
										}
									}
								});
								deleteAlert.dismiss();
							}else{
								Utils.showNetworkOfFAlert(getActivity());
							}
						}
					});
					deleteAlert.show();
				}
			});
			notesList.addView(row);
			
			// A gray divider of divider_height pixels follows each note row.
			View view = new View(getActivity());
			view.setLayoutParams(new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			getResources().getDimensionPixelSize(
			R.dimen.divider_height)));
			view.setBackgroundColor(getResources().getColor(
			R.color.gray));
			notesList.addView(view);
		}
	}

	// Used for add and edit notes
	void showAlertForAddNotes(int position, String fragmentType, String fragmentValue, String fragmentId) {
		// Position -1 means a new note with id "0" and empty text; any other position fills both
		// from mNotesBos.
		String noteID = "0", note = "";
		if (position == -1) {
			//Add Note
		} else {
			//Edit Note
			noteID = mNotesBos.get(position).getNoteId();
			note = mNotesBos.get(position).getNote();
		}

		// When the reply contains "success", the callback fetches again so the saved note appears
		// in the rebuilt list.
		final AddOrUpdateNoteDialogFragment addNoteSpeaker = AddOrUpdateNoteDialogFragment.newInstance(fragmentValue, fragmentType,
		noteID, fragmentId, note, true, (MessageSendDoneListener) (resultData, callbackData) -> {
			if (resultData.toLowerCase().contains("success")) {
				if(NetworkCheck.CheckNetwork(getActivity())){
					callGetSessionNotesById();
				}else{
					Utils.showNetworkOfFAlert(getActivity());
				}
			}
		});
		// Shows the dialog only while the activity exists and is not finishing, since this can run
		// from an async callback after the screen has closed.
		if(getActivity()!=null && !getActivity().isFinishing())
			addNoteSpeaker.show(getFragmentManager(), "add_note");
	}
}
