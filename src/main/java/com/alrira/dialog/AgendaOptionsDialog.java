/*
 * Builds and wires a bottom-sheet action menu for one agenda session. The static factory stores
 * the session, caller tag, context and listener before creating the fragment, and onCreateView
 * reads them to pick each action's label, icon and visibility from build type, app settings, login
 * flags and the session's state. Taps either dismiss the sheet and hand off to the
 * AgendaOptionsListener, or run the work here: check-in, favourites, likes and notes go through
 * the endpoint helpers. Schedule, reminder and share changes are delegated to the listener.
 * Network-bound actions check connectivity first and show an offline alert instead.
 */
package com.alrira.dialog;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alrira.AddorRemoveSchedule;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Agenda_BO;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.listener.AgendaOptionsListener;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import alrira.com.BuildConfig;
import alrira.com.R;

public class AgendaOptionsDialog extends BottomSheetDialogFragment {
    /**
     * These four statics hold the values from the last getInstance call and are shared by every
     * instance, so a second getInstance call replaces them for a sheet that is already showing.
     */
    private static AgendaOptionsListener listener;
    private static Agenda_BO agenda_BO;
    private static String cmgfrm;



    /**
     * Request codes passed to startActivityForResult when opening AddorRemoveSchedule, and to
     * AddToScheduleDialog for the add flow.
     */
    private final int REQUEST_ADDTO_CODE = 3333;
    private final int REQUEST_REMOVEFROM_CODE = 5555;
    private final int GPLUS_SHARE = 101;

    /**
     * Set from the calendar lookup in onCreateView and decides between the remove-reminder and
     * set-reminder labels.
     */
    private boolean isReminderAdded = false;
    /**
     * Written only by checkIsCalPermissionEnabled; the reminder label reads it, so that check must
     * run before the label is chosen.
     */
    private boolean isCalendarPermissionEnabled = false;
    protected String minutes;
    private static Context context;

    /**
     * Sets the shared statics first and then returns a new fragment, because onCreateView reads
     * agenda_BO, cmgfrm, context and listener from them rather than from arguments.
     */
    public static AgendaOptionsDialog getInstance(Context context, Agenda_BO agenda_BO, String cmgfrm, AgendaOptionsListener listener) {
        AgendaOptionsDialog.agenda_BO = agenda_BO;
        AgendaOptionsDialog.listener = listener;
        AgendaOptionsDialog.cmgfrm = cmgfrm;
        AgendaOptionsDialog.context = context;
        return new AgendaOptionsDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view lookup below expects these ids in R.layout.agenda_options; a missing id would
        // give null and fail on the first setter call.
        View view = inflater.inflate(R.layout.agenda_options, container, false);
        TextView dialogTitleView = (TextView) view.findViewById(R.id.dialogTitleView);
        dialogTitleView.setText(Utils.convertHTMLTEXT(agenda_BO.getTitle()));
        dialogTitleView.setTypeface(StaticData.typeface_bold);

        TextView addToSchedule = (TextView) view.findViewById(R.id.addtoschedule);
        TextView addToCalender = (TextView) view.findViewById(R.id.addToCalender);
        // The calendar, like and favourite rows start hidden; the like and calendar rows stay
        // hidden, and the favourite row's visibility is not changed again below.
        addToCalender.setVisibility(View.GONE);
        TextView reminder = (TextView) view.findViewById(R.id.reminder);
        TextView like = (TextView) view.findViewById(R.id.like);
        like.setVisibility(View.GONE);
        TextView checkin = (TextView) view.findViewById(R.id.checkin);
        TextView addToFav = (TextView) view.findViewById(R.id.addToFav);
        addToFav.setVisibility(View.GONE);
        TextView note = (TextView) view.findViewById(R.id.note);
        TextView share = (TextView) view.findViewById(R.id.share);
        TextView launchVirtualSessionBtn = (TextView) view.findViewById(R.id.launch_virtual_session_btn);

        // Runs before the reminder label is built, since that branch reads
        // isCalendarPermissionEnabled.
        checkIsCalPermissionEnabled();

        addToSchedule.setTypeface(StaticData.typeface_regular);
        addToCalender.setTypeface(StaticData.typeface_regular);
        reminder.setTypeface(StaticData.typeface_regular);
        like.setTypeface(StaticData.typeface_regular);
        checkin.setTypeface(StaticData.typeface_regular);
        addToFav.setTypeface(StaticData.typeface_regular);
        note.setTypeface(StaticData.typeface_regular);
        share.setTypeface(StaticData.typeface_regular);
        launchVirtualSessionBtn.setTypeface(StaticData.typeface_regular);

        // Check-in is offered only when the conference preference allows session check-in;
        // otherwise the row is removed from the layout.
        if (ConfPrefData.isAllowUsersToCheckinToSessions(context)) {
            checkin.setText(StringsModel.getStrings().optString(StringsModel.agenda_checkin));
            checkin.setVisibility(View.VISIBLE);
        } else {
            checkin.setVisibility(View.GONE);
        }

        note.setText(StringsModel.getStrings().optString(StringsModel.agenda_add_note));
        share.setText(StringsModel.getStrings().optString(StringsModel.agenda_share_twitter));

        // For this build type and a non-public session the schedule and reminder rows are reused
        // as accept and decline buttons instead of schedule and reminder actions.
        if (BuildConfig.BUILDTYPE == BuildType.MILKEN && !agenda_BO.isPublic()) {
            addToSchedule.setText(StringsModel.getValue(StringsModel.accept));
            addToSchedule.setCompoundDrawablesWithIntrinsicBounds(R.drawable.confirm_meeting, 0, 0, 0);
            reminder.setText(StringsModel.getValue(StringsModel.decline));
            reminder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.decline_meeting, 0, 0, 0);
            // A "Registered" session shows only decline, a "Declined" one only accept, and any
            // other status both. getStatus() is dereferenced directly, so a null status here would
            // throw.
            if (agenda_BO.getStatus().equals("Registered")) {
                reminder.setVisibility(View.VISIBLE);
                addToSchedule.setVisibility(View.GONE);
            } else {
                addToSchedule.setVisibility(View.VISIBLE);
                if (agenda_BO.getStatus().equals("Declined")) {
                    reminder.setVisibility(View.GONE);
                } else {
                    reminder.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Picks the schedule row's label: unregister or remove when already scheduled,
            // remove-from-waitlist when queued, otherwise register, register for the stream, or
            // add, depending on registration rules and session type.
            if (agenda_BO.isAddedSchedule()) {
                // Unregister wording is used only when registration is required and the session is
                // either a virtual session (id above 0) or the location map is recognised as a
                // streamed meeting.
                if (UservaluesModel.getLoginUserValues().IsRegistrationRequired && (agenda_BO.getVirtualSessionId() > 0 || Utils.isZoomMeeting(agenda_BO.getLocationMap()))) {
                    addToSchedule.setText(R.string.unregister);
                } else {
                    addToSchedule.setText(StringsModel.getStrings().optString(StringsModel.agenda_remove_from_schedule));
                }
                addToSchedule.setCompoundDrawablesWithIntrinsicBounds(R.drawable.delete_personalagenda, 0, 0, 0);
                // An already scheduled session hides the reminder row, though the visibility block
                // further down can still hide it again.
                reminder.setVisibility(View.GONE);
            } else if (agenda_BO.isAddedtoScheduleQueue()) {
                addToSchedule.setText(StringsModel.getStrings().optString(StringsModel.agenda_remove_from_schedule_waitlist));
                addToSchedule.setCompoundDrawablesWithIntrinsicBounds(R.drawable.delete_personalagenda, 0, 0, 0);
            } else {
                if (UservaluesModel.getLoginUserValues().IsRegistrationRequired) {
                    if (agenda_BO.getVirtualSessionId() > 0) {
                        addToSchedule.setText(getString(R.string.register));
                        addToSchedule.setCompoundDrawablesWithIntrinsicBounds(R.drawable.side_register, 0, 0, 0);
                    } else if (Utils.isZoomMeeting(agenda_BO.getLocationMap())) {
                        addToSchedule.setText(getString(R.string.register_stream));
                        addToSchedule.setCompoundDrawablesWithIntrinsicBounds(R.drawable.side_register, 0, 0, 0);
                    } else {
                        addToSchedule.setText(StringsModel.getStrings().optString(StringsModel.agenda_add_to_schedule));
                        addToSchedule.setCompoundDrawablesWithIntrinsicBounds(R.drawable.add_personal_agenda, 0, 0, 0);
                    }
                } else {
                    addToSchedule.setText(StringsModel.getStrings().optString(StringsModel.agenda_add_to_schedule));
                    addToSchedule.setCompoundDrawablesWithIntrinsicBounds(R.drawable.add_personal_agenda, 0, 0, 0);
                }
            }
            reminder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.reminder, 0, 0, 0);
            // Looks up whether a calendar reminder already exists for this session id under the
            // "Agenda" type; the result drives the reminder label.
            AddOrRemoveCalUtils utils = new AddOrRemoveCalUtils(context, agenda_BO.getPkNewsAndEventsId(), "Agenda", false);

            isReminderAdded = utils.isReminderExists();
            if (isReminderAdded) {
                reminder.setText(StringsModel.getStrings().optString(StringsModel.agenda_remove_reminder));
            } else {
                // Without calendar permission the set-reminder text gets the permission-denied
                // message appended in dark red italics, parsed as HTML.
                if (isCalendarPermissionEnabled) {
                    reminder.setText(StringsModel.getStrings().optString(StringsModel.agenda_set_reminder));
                } else {
                    reminder.setText(Html.fromHtml(StringsModel.getStrings().optString(StringsModel.agenda_set_reminder) + "<font color=#B40431>" + " <i>" + StringsModel.getStrings().optString(StringsModel.cal_permission_denied_msg) + "</i>" + "</font>"));
                }
            }

            // Both the schedule and reminder rows are removed unless app settings exist, personal
            // scheduling is enabled and the session allows it.
            if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isAddToPersonalScheduleEnabled() && agenda_BO.isCanAddToSchedule()) {
                if (!agenda_BO.isAddedSchedule() && !agenda_BO.isAddedtoScheduleQueue()) {
                    addToSchedule.setVisibility(View.VISIBLE);
                } else {
                    addToSchedule.setVisibility(View.VISIBLE);
                }
            } else {
                addToSchedule.setVisibility(View.GONE);
                reminder.setVisibility(View.GONE);
            }
        }

        // The label and icon toggle with the current favourite state, matching the add or remove
        // request made in showAlertForManageFavorites.
        if (agenda_BO.isAddedToFav()) {
            addToFav.setText(StringsModel.getStrings().optString(StringsModel.agenda_remove_from_favorites));
            addToFav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_remove_fav, 0, 0, 0);
        } else {
            addToFav.setText(StringsModel.getStrings().optString(StringsModel.agenda_add_to_favorites));
            addToFav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_add_fav, 0, 0, 0);
        }
        // A null settings object leaves the notes and favourite rows as they were; only an
        // explicit disabled flag hides them.
        if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isFavoritesEnabled()) {
            addToFav.setVisibility(View.GONE);
        }

        // The launch button is configured only for virtual events whose session is a virtual
        // session or streamed meeting; otherwise it keeps its layout default.
        if (UservaluesModel.getLoginUserValues().IsVirtualEvent && (agenda_BO.getVirtualSessionId() > 0 || Utils.isZoomMeeting(agenda_BO.getLocationMap()))) {
            if (UservaluesModel.getLoginUserValues().IsRegistrationRequired) {
                // With registration required, launching needs the session to be scheduled and its
                // status not to contain "past" in any case. For example "Past Session" lowercases
                // to "past session" and hides the button, while a null status shows it.
                if (agenda_BO.isAddedSchedule() && (agenda_BO.getSessionStatus() == null || !agenda_BO.getSessionStatus().toLowerCase().contains("past"))) {
                    launchVirtualSessionBtn.setVisibility(View.VISIBLE);
                } else {
                    launchVirtualSessionBtn.setVisibility(View.GONE);
                }
            } else {
                launchVirtualSessionBtn.setVisibility(View.VISIBLE);
            }

            // A positive virtual session id selects the virtual-session icon and text; otherwise
            // the streamed-meeting wording is used.
            if (agenda_BO.getVirtualSessionId() > 0) {
                launchVirtualSessionBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.side_virtualsession, 0, 0, 0);
                launchVirtualSessionBtn.setText(getString(R.string.launch_virtual_session));
            } else {
                launchVirtualSessionBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.side_videostream, 0, 0, 0);
                launchVirtualSessionBtn.setText(getString(R.string.launch_virtual_stream));
            }

            // Starts the join request for this session and closes the sheet without waiting for
            // the result.
            launchVirtualSessionBtn.setOnClickListener(view1 -> {
                AgendaMethods.callJoinZoomMeetingOrWebinar(context, agenda_BO.getPkNewsAndEventsId(), agenda_BO, null);
                dismiss();
            });
        }

        if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isNotesEnabled()) {
            note.setVisibility(View.GONE);
        }

        // The share row is shown only for the CNSSummit build type.
        if (BuildConfig.BUILDTYPE == BuildType.CNSSummit) {
            share.setVisibility(View.VISIBLE);
        } else {
            share.setVisibility(View.GONE);
        }

        // Each branch closes the sheet first and then forwards to the listener; only unregistering
        // from a scheduled virtual session with registration required asks for confirmation.
        addToSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (BuildConfig.BUILDTYPE == BuildType.MILKEN && !agenda_BO.isPublic()) {
                    if (listener != null) {
                        listener.addOrRemoveSchedule();
                    }
                } else if (UservaluesModel.getLoginUserValues().IsRegistrationRequired && agenda_BO.getVirtualSessionId() > 0 && agenda_BO.isAddedSchedule()) {
                    // The listener is called only on the positive button; choosing "No" leaves the
                    // schedule unchanged.
                    MyAlertUtils.showConfirmationAlert(context, getString(R.string.virtual_session_remove_msg), "Yes", "No", 0, new MyAlertListener() {
                        @Override
                        public void posBtnClicked() {
                            if (listener != null) {
                                listener.addOrRemoveSchedule();
                            }
                        }

                        @Override
                        public void negBtnClicked() {

                        }
                    });
                } else {
                    if (listener != null) {
                        listener.addOrRemoveSchedule();
                    }
                }
            }
        });

        // Adding or removing the reminder is left to the listener; this sheet only closes itself.
        reminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.addOrRemoveReminder();
                }

            }
        });
        checkin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertForCheckinorCheckOut();
            }

        });
        addToFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertForManageFavorites();
            }
        });
        like.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The like request is sent only when Utils.checkProfileVisibility returns false.
                if (!Utils.checkProfileVisibility(context)) {
                    likeOrUnlikeSession();

                }
            }
        });
        note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showAlertForAddNotes();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
                if (listener != null)
                    listener.onShareClicked();
            }
        });


        return view;
    }

    /**
     * Sends the check-in time when online, otherwise shows the offline alert; in both cases the
     * sheet is dismissed right after.
     */
    void showAlertForCheckinorCheckOut() {
        if (NetworkCheck.CheckNetwork(context)) {
            AgendaMethods.callInsertAgendaCheckInTime(context, agenda_BO.getPkNewsAndEventsId());
        } else {
            Utils.showNetworkOfFAlert(context);
        }
        dismiss();
    }

    void checkIsCalPermissionEnabled() {
        // Before Marshmallow permissions are granted at install, so write access is assumed; from
        // then on the runtime WRITE_CALENDAR grant is checked.
        if (Utils.hasMarshmallow()) {
            int calWPermissionResult = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR);
            if (calWPermissionResult == PackageManager.PERMISSION_GRANTED) {
                isCalendarPermissionEnabled = true;
            } else {
                isCalendarPermissionEnabled = false;
            }
        } else {
            isCalendarPermissionEnabled = true;
        }
    }

    /**
     * Chooses among removing from the schedule, removing from the waitlist and adding, based on
     * the session's schedule flags.
     */
    void showAlertForAddorRemoveSchedule() {
        if (agenda_BO.isAddedSchedule()) {
            MyAlertUtils.showConfirmationAlert(context, StringsModel.getStrings().optString(StringsModel.confirm_remove_schedule), null, null, 0, new MyAlertListener() {
                @Override
                public void posBtnClicked() {
                    // AddorRemoveSchedule reads its input from these static fields, so they must
                    // be set before the activity is started.
                    AddorRemoveSchedule.agenda_BO = agenda_BO;
                    AddorRemoveSchedule.status = "RemovefromSchedule";
                    AddorRemoveSchedule.cmgfrm = cmgfrm;
                    startActivityForResult(new Intent(context, AddorRemoveSchedule.class), REQUEST_REMOVEFROM_CODE);
                    dismiss();
                }

                @Override
                public void negBtnClicked() {
                    dismiss();
                }
            });
        } else if (agenda_BO.isAddedtoScheduleQueue()) {
            MyAlertUtils.showConfirmationAlert(context, StringsModel.getStrings().optString(StringsModel.confirm_remove_schedule_waitlist), null, null, 0, new MyAlertListener() {
                @Override
                public void posBtnClicked() {
                    AddorRemoveSchedule.agenda_BO = agenda_BO;
                    AddorRemoveSchedule.status = "RemovefromScheduleQueue";
                    AddorRemoveSchedule.cmgfrm = cmgfrm;
                    startActivityForResult(new Intent(context, AddorRemoveSchedule.class), REQUEST_REMOVEFROM_CODE);
                    dismiss();
                }

                @Override
                public void negBtnClicked() {
                    dismiss();
                }
            });
        } else if (!agenda_BO.isAddedSchedule()) {
            // Not scheduled and not queued: the add flow is handed to AddToScheduleDialog with the
            // add request code, and this sheet closes.
            AddToScheduleDialog addToScheduleDialog = new AddToScheduleDialog(context, agenda_BO, REQUEST_ADDTO_CODE, cmgfrm);
            addToScheduleDialog.call();
            dismiss();
        }
    }

    /**
     * The type string sent to the server is fixed when the alert is built and is later reused to
     * decide which way to flip the local favourite flag.
     */
    void showAlertForManageFavorites() {
        String alertMessage;
        final String type;
        if (agenda_BO.isAddedToFav()) {
            alertMessage = StringsModel.getStrings().optString(StringsModel.confirm_remove_fav_session);
            type = "RemovefromFavorites";
        } else {
            alertMessage = StringsModel.getStrings().optString(StringsModel.confirm_add_fav_session);
            type = "AddtoFavorites";
        }

        MyAlertUtils.showConfirmationAlert(context, alertMessage, null, null, 0, new MyAlertListener() {
            @Override
            public void posBtnClicked() {
                if (NetworkCheck.CheckNetwork(context)) {

                    // The confirmation callback checks connectivity again, so going offline while
                    // the alert is open leads to the offline alert.
                    AgendaMethods.callAddOrRemoveFavSession(context, agenda_BO.getPkNewsAndEventsId(), type, new AsyncDoneListener() {
                        @Override
                        public void onComplete(String result) {
                            // Known server messages in both spellings of "favourite" are mapped to
                            // localized toast strings; any other text is shown as received.
                            if (result.equalsIgnoreCase("Agenda Successfully Added to Favourites.")) {
                                Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_agenda_add_favourite_success));
                            } else if (result.equalsIgnoreCase("Agenda Successfully Added to Favorites.")) {
                                Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_agenda_add_favorite_success));
                            } else if (result.equalsIgnoreCase("Agenda Successfully Removed from Favourites.")) {
                                Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_agenda_remove_favourite_success));
                            } else if (result.equalsIgnoreCase("Agenda Successfully Removed from Favorites.")) {
                                Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_agenda_remove_favorite_success));
                            } else {
                                Utils.showToast(context, result);
                            }

                            // The sheet is dismissed before the local state is updated, so the
                            // listener sees the change after the sheet has closed.
                            dismiss();

                            // Success is detected by the text "success" anywhere in the lowercased
                            // result. For example "Agenda Successfully Added to Favorites."
                            // becomes "agenda successfully added to favorites." and matches, so
                            // the flag is set and the listener gets the updated session.
                            if (result.toLowerCase().contains("success")) {
                                if (type.equals("AddtoFavorites")) {
                                    agenda_BO.setAddedToFav(true);
                                } else {
                                    agenda_BO.setAddedToFav(false);
                                }
                                if (listener != null) {
                                    listener.onFav(agenda_BO);
                                }
                            }
                        }
                    });
                } else {
                    Utils.showNetworkOfFAlert(context);
                    dismiss();
                }
            }

            @Override
            public void negBtnClicked() {
                dismiss();
            }
        });
    }

    /**
     * The action follows the current like flag: DELETE when liked, INSERT when not, sent as a
     * "SessionLike" track entry.
     */
    void likeOrUnlikeSession() {
        final String action;
        if (agenda_BO.isLiked()) {
            action = "DELETE";
        } else {
            action = "INSERT";
        }
        if (NetworkCheck.CheckNetwork(context)) {
            TrackMobileUserMethods.callInsertTrackViewer(context, agenda_BO.getPkNewsAndEventsId(), "SessionLike", action, new AsyncDoneListener() {
                @Override
                public void onComplete(String result) {
                    dismiss();

                    // The local state is updated once the call completes. For example an unliked
                    // session with 4 likes becomes liked with 5; unliking 5 gives 4.
                    if (action.equals("INSERT")) {
                        agenda_BO.setLiked(true);
                        agenda_BO.setLikeCount(agenda_BO.getLikeCount() + 1);
                    } else {
                        agenda_BO.setLiked(false);
                        agenda_BO.setLikeCount(agenda_BO.getLikeCount() - 1);
                    }
                    if (listener != null) {
                        listener.onlike(agenda_BO);
                    }

                }
            });
        } else {
            Utils.showNetworkOfFAlert(context);
            dismiss();
        }

    }

    /**
     * Fetches the notes for this session under the "SESSION" entity type with the session title
     * when online, then closes the sheet either way.
     */
    void showAlertForAddNotes() {
        if (NetworkCheck.CheckNetwork(context)) {
            NotesMethods.callGetNotesByEntityType(context, agenda_BO.getPkNewsAndEventsId(), "SESSION", agenda_BO.getTitle(), false, null);
        } else {
            Utils.showNetworkOfFAlert(context);
        }
        dismiss();
    }

}
