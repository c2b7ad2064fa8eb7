/*
 * Renders the meeting held in the static Meetingdetails.meetingBo and wires its buttons.
 * bindMeeting fills the header, person, status, time, place and participant count, then hands off
 * to bindParticipants and bindActions. Those two decide per row and per button what to show from
 * the lower-cased status text, the category, whether the logged-in user is the organizer, and
 * server or app flags. Actions that change the meeting pass reloadListener, whose reload fetches
 * the meeting again, replaces meetingBo and runs bindMeeting once more. The bind methods must
 * therefore work when run repeatedly on the same views.
 */
package com.alrira.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alrira.AddMorePeople;
import com.alrira.Meetingdetails;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.MeetingBO;
import com.alrira.bo.MeetingInvitationBO;
import com.alrira.dialog.AddOrEditSaleLeadDialog;
import com.alrira.dialog.MeetingActions;
import com.alrira.dialog.MeetingParticipantsDialog;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MeetingDetailsAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

/**
 * The meeting held in Meetingdetails.meetingBo: who, when, where, its participants, and the actions
 * the user's role and the meeting's status allow: accept or decline an invitation, cancel,
 * reschedule, invite more people, remind or remove a participant, join by video, mark a no-show,
 * add a sales lead. After a change the details are loaded again from the server.
 */
public class MeetingDetailsFragment extends BaseFragment {

    /** Request code of AddMorePeople (invite more). */
    static final int INVITE_MORE = 21;

    /**
     * Also checked by the reload callback to tell whether a view still exists to rebind.
     */
    private View rootView;
    private LinearLayout participantsLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.meeting_details, container, false);
        participantsLayout = rootView.findViewById(R.id.participantsLayout);
        // Any exception thrown while binding is printed, and the screen is returned partly filled.
        try {
            bindMeeting();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    private boolean isOrganizer(MeetingBO bo) {
        // The ids are compared case-insensitively, and a null organizer id means the user is not
        // the organizer.
        return bo.getOrganizerId() != null && bo.getOrganizerId().equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId());
    }

    private static String label(String key, String fallback) {
        // Uses the server-provided text for the key unless it is blank, in which case the local
        // fallback is used.
        String text = StringsModel.getValue(key);
        return text.trim().length() > 0 ? text : fallback;
    }

    private void bindMeeting() {
        final MeetingBO bo = Meetingdetails.meetingBo;
        // With no meeting or no meeting id, the details block is hidden and a single no-data
        // message is shown instead.
        if (bo == null || Utils.checkNUll(bo.getMeetingId())) {
            rootView.findViewById(R.id.detailsLayout).setVisibility(View.GONE);
            TextView noData = rootView.findViewById(R.id.nodataTextView);
            noData.setVisibility(View.VISIBLE);
            noData.setText(label(StringsModel.nodatafound, getString(R.string.no_meeting)));
            return;
        }
        ((TextView) rootView.findViewById(R.id.subjectText)).setText(bo.getSubject());
        setOrHide(R.id.descText, bo.getDesc());

        // The other party: the organizer for an invitee, the (first) invitee for the organizer.
        TextView name = rootView.findViewById(R.id.personNameView);
        TextView company = rootView.findViewById(R.id.companyNameView);
        name.setText(bo.getName());
        name.setTypeface(StaticData.typeface_bold);
        setOrHide(R.id.companyNameView, bo.getOrgName());
        company.setTypeface(StaticData.typeface_regular);
        ImageView photo = rootView.findViewById(R.id.peopleIcon);
        TextView photoLabel = rootView.findViewById(R.id.nophoto_label);
        // A non-blank image reference loads a round photo; otherwise the photo text is shown on a
        // coloured background.
        if (bo.getImgUrl() != null && bo.getImgUrl().trim().length() > 0) {
            MyImageUtils.loadPeopleCircleImage(getActivity(), bo.getImgUrl(), R.drawable.nophoto, photo);
            photo.setVisibility(View.VISIBLE);
            photoLabel.setVisibility(View.GONE);
        } else {
            photo.setVisibility(View.GONE);
            photoLabel.setVisibility(View.VISIBLE);
            photoLabel.setText(bo.getPhotoTxt());
            Utils.setBackgroundColor(photoLabel);
        }

        TextView status = rootView.findViewById(R.id.statusText);
        status.setText(statusTextOf(bo.getmStatus()));
        // The colour resource is chosen from the same status text as the label, so both always
        // agree.
        status.setTextColor(ContextCompat.getColor(requireActivity(), statusColorOf(bo.getmStatus())));

        // The display date is preferred, with the converted date as fallback; time and place below
        // follow the same prefer-then-fallback pattern.
        String date = !Utils.checkNUll(bo.getDisplayMeetingDate()) ? bo.getDisplayMeetingDate() : bo.getConvertedDate();
        setOrHide(R.id.dateText, date);
        String time = !Utils.checkNUll(bo.getDisplayDateTimezone()) ? bo.getDisplayDateTimezone() : bo.getSlot();
        TextView timeText = rootView.findViewById(R.id.timeText);
        // The time text may contain HTML markup, and a null value becomes an empty string.
        timeText.setText(Utils.convertHTMLTEXT(time == null ? "" : time));
        // A duration of zero or less hides the field; 30 shows as 30 followed by the minutes
        // string.
        setOrHide(R.id.durationText, bo.getDuration() > 0 ? bo.getDuration() + " " + getString(R.string.minutes) : "");
        String place = !Utils.checkNUll(bo.getPrefferdMeetingPoint()) ? bo.getPrefferdMeetingPoint() : bo.getLocation();
        setOrHide(R.id.locationText, place);
        // When the meeting point and the location are both set and differ, the location is added
        // on a second line; for example, "Hall A" and "Expo Centre" become "Hall A\nExpo Centre".
        if (!Utils.checkNUll(bo.getPrefferdMeetingPoint()) && !Utils.checkNUll(bo.getLocation())
                && !bo.getLocation().equalsIgnoreCase(bo.getPrefferdMeetingPoint())) {
            ((TextView) rootView.findViewById(R.id.locationText)).append("\n" + bo.getLocation());
        }

        TextView viewMap = rootView.findViewById(R.id.viewMapText);
        // The map link is shown only for text that starts with "http".
        if (!Utils.checkNUll(bo.getViewMap()) && bo.getViewMap().startsWith("http")) {
            viewMap.setVisibility(View.VISIBLE);
            viewMap.setText(label(StringsModel.map, getString(R.string.view_map)));
            viewMap.setOnClickListener(v -> openLink(bo.getViewMap()));
        } else {
            viewMap.setVisibility(View.GONE);
        }

        TextView participants = rootView.findViewById(R.id.participantsText);
        // A null invitation list is treated as empty, so the count shows "(0)".
        ArrayList<MeetingInvitationBO> invitations = bo.getInvitationsList() != null ? bo.getInvitationsList() : new ArrayList<MeetingInvitationBO>();
        participants.setText(label(StringsModel.participants, getString(R.string.participants)) + " (" + invitations.size() + ")");
        participants.setOnClickListener(v -> {
            // The dialog reads the meeting from a static field, so the field is set just before
            // the dialog starts.
            MeetingParticipantsDialog.meetingBO = Meetingdetails.meetingBo;
            startActivity(new Intent(getActivity(), MeetingParticipantsDialog.class));
        });
        bindParticipants(bo, invitations);
        bindActions(bo);
    }

    private void setOrHide(int id, String text) {
        TextView view = rootView.findViewById(id);
        // The literal text "null" counts as empty, as do null and blank values.
        if (text != null && text.trim().length() > 0 && !text.equals("null")) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Checks substrings in a fixed order, and the first match wins; for example, "Confirmed -
     * Transferred" yields Confirmed because "confirmed" is tested before "transfer". Unmatched
     * text is returned unchanged.
     */
    public static String statusTextOf(String status) {
        String s = status == null ? "" : status.toLowerCase(Locale.getDefault());
        if (s.contains("awaiting"))
            return label(StringsModel.awaiting_confirm, "Awaiting Confirmation");
        if (s.contains("requested"))
            return label(StringsModel.requested, "Requested");
        if (s.contains("confirmed"))
            return label(StringsModel.status_confirmed, "Confirmed");
        if (s.contains("cancel"))
            return label(StringsModel.status_cancelled, "Cancelled");
        if (s.contains("decline"))
            return label(StringsModel.declined, "Declined");
        if (s.contains("transfer"))
            return label(StringsModel.status_transferred, "Transferred");
        return status == null ? "" : status;
    }

    /**
     * Awaiting and requested share one colour; null, unknown and transferred statuses all fall
     * through to the transfer colour.
     */
    public static int statusColorOf(String status) {
        String s = status == null ? "" : status.toLowerCase(Locale.getDefault());
        if (s.contains("awaiting") || s.contains("requested"))
            return R.color.await_color;
        if (s.contains("confirmed"))
            return R.color.confim_color;
        if (s.contains("cancel"))
            return R.color.cancel_color;
        if (s.contains("decline"))
            return R.color.decline_color;
        return R.color.transfer_color;
    }

    /**
     * One row per invitee; the organizer of a meeting still open may remind an invitee who has not
     * answered, and remove an invitee from a group meeting.
     */
    private void bindParticipants(final MeetingBO bo, ArrayList<MeetingInvitationBO> invitations) {
        participantsLayout.removeAllViews();
        // Computed once per bind from the meeting's status, not from each invitee's own status.
        boolean open = isOpen(bo);
        for (final MeetingInvitationBO invitation : invitations) {
            View row = LayoutInflater.from(getActivity()).inflate(R.layout.participant_row, participantsLayout, false);
            ((TextView) row.findViewById(R.id.personNameView)).setText(invitation.getParticipantName());
            TextView statusView = row.findViewById(R.id.participantStatus);
            statusView.setText(statusTextOf(invitation.getStatus()));
            statusView.setTextColor(ContextCompat.getColor(requireActivity(), statusColorOf(invitation.getStatus())));
            TextView remind = row.findViewById(R.id.remindText);
            TextView remove = row.findViewById(R.id.removeText);
            // Uses the invitee's own status, which may differ from the meeting's.
            boolean awaiting = invitation.getStatus() != null && invitation.getStatus().toLowerCase(Locale.getDefault()).contains("awaiting");
            // Reminders go only to invitees who have not yet answered, on an open meeting the user
            // organizes, and never for after-hours meetings.
            if (isOrganizer(bo) && open && awaiting && !MeetingActions.CATEGORY_AFTER_HOURS.equalsIgnoreCase(bo.getCategory())) {
                remind.setVisibility(View.VISIBLE);
                remind.setText(getString(R.string.remind));
                remind.setOnClickListener(v -> {
                    if (NetworkCheck.CheckNetwork(getActivity()))
                        MeetingMethods.callSendReminder(getActivity(), bo.getMeetingId(), invitation.getParticipantId());
                    else
                        Utils.showNetworkOfFAlert(getActivity());
                });
            } else {
                remind.setVisibility(View.GONE);
            }
            // Removal needs a group meeting with more than one invitee, so the last remaining
            // invitee cannot be removed.
            if (isOrganizer(bo) && open && bo.isIsgroupmeeting() && bo.getInvitationsList().size() > 1) {
                remove.setVisibility(View.VISIBLE);
                remove.setText(getString(R.string.remove));
                remove.setOnClickListener(v -> {
                    if (NetworkCheck.CheckNetwork(getActivity()))
                        MeetingMethods.removeParticipantFromMeeting(getActivity(), invitation.getmInvitationId(), bo.getCategory(), reloadListener());
                    else
                        Utils.showNetworkOfFAlert(getActivity());
                });
            } else {
                remove.setVisibility(View.GONE);
            }
            participantsLayout.addView(row);
        }
    }

    private static boolean isOpen(MeetingBO bo) {
        // Open means confirmed, requested or awaiting; cancelled, declined and transferred
        // meetings count as closed.
        String s = bo.getmStatus() == null ? "" : bo.getmStatus().toLowerCase(Locale.getDefault());
        return s.contains("confirmed") || s.contains("requested") || s.contains("awaiting");
    }

    private void bindActions(final MeetingBO bo) {
        // Lower-cased once, so every test below can use plain substring checks.
        final String s = bo.getmStatus() == null ? "" : bo.getmStatus().toLowerCase(Locale.getDefault());
        boolean organizer = isOrganizer(bo);
        // This server flag gates accept, decline, cancel, reschedule and invite; join video,
        // no-show and sales lead ignore it.
        boolean showActions = bo.isShowActions();
        boolean planAMeeting = MeetingActions.CATEGORY_PLAN_A_MEETING.equalsIgnoreCase(bo.getCategory());
        boolean afterHours = MeetingActions.CATEGORY_AFTER_HOURS.equalsIgnoreCase(bo.getCategory());

        Button accept = rootView.findViewById(R.id.acceptBtn);
        Button decline = rootView.findViewById(R.id.declineBtn);
        // Only an invitee sees accept and decline, and only while the meeting awaits an answer.
        boolean awaitingMe = showActions && !organizer && s.contains("awaiting");
        accept.setVisibility(awaitingMe ? View.VISIBLE : View.GONE);
        decline.setVisibility(awaitingMe ? View.VISIBLE : View.GONE);
        accept.setText(label(StringsModel.accept, getString(R.string.accept)));
        decline.setText(label(StringsModel.decline, getString(R.string.decline)));
        // Each click builds a new MeetingActions, which carries the meeting and the reload
        // listener.
        accept.setOnClickListener(v -> new MeetingActions(getActivity(), bo, reloadListener()).acceptMeeting());
        decline.setOnClickListener(v -> new MeetingActions(getActivity(), bo, reloadListener()).declineMeeting());

        Button cancel = rootView.findViewById(R.id.cancelMeetingBtn);
        // Anyone may cancel a confirmed meeting, and the organizer may also cancel one still in
        // the requested state.
        cancel.setVisibility(showActions && (s.contains("confirmed") || (organizer && s.contains("requested"))) ? View.VISIBLE : View.GONE);
        cancel.setText(label(StringsModel.cancel_meeting_btn, getString(R.string.cancel_meeting)));
        cancel.setOnClickListener(v -> cancelMeeting(bo));

        Button reschedule = rootView.findViewById(R.id.rescheduleBtn);
        // Rescheduling is offered only for confirmed meetings outside the after-hours and
        // plan-a-meeting categories.
        reschedule.setVisibility(showActions && s.contains("confirmed") && !afterHours && !planAMeeting ? View.VISIBLE : View.GONE);
        reschedule.setText(label(StringsModel.reschedule_meeting_title, getString(R.string.reschedule)));
        reschedule.setOnClickListener(v -> new MeetingActions(getActivity(), bo, reloadListener()).rescheduleMeeting());

        Button invite = rootView.findViewById(R.id.inviteMoreBtn);
        // Only the organizer may invite more people, on a confirmed or requested meeting outside
        // the plan-a-meeting category.
        invite.setVisibility(showActions && organizer && !planAMeeting && (s.contains("confirmed") || s.contains("requested")) ? View.VISIBLE : View.GONE);
        invite.setText(label(StringsModel.invite_people, getString(R.string.invite_more)));
        invite.setOnClickListener(v -> inviteMore(bo));

        Button joinVideo = rootView.findViewById(R.id.joinVideoBtn);
        joinVideo.setVisibility(bo.isShowJoinVideo() && s.contains("confirmed") ? View.VISIBLE : View.GONE);
        joinVideo.setText(getString(R.string.join_video));
        joinVideo.setOnClickListener(v -> {
            if (NetworkCheck.CheckNetwork(getActivity())) {
                // Passes true and 0 unchanged; a result starting with "http" is opened as a link,
                // and any other non-empty text is shown as an alert.
                MeetingMethods.getGenerateMeetingSessionOrToken(getActivity(), bo.getMeetingId(), bo, true, 0, new AsyncDoneListener() {
                    @Override
                    public void onComplete(String result) {
                        if (result != null && result.startsWith("http"))
                            openLink(result);
                        else if (getActivity() != null && result != null && result.length() > 0)
                            Utils.showAlertDialog(getActivity(), result);
                    }
                });
            } else {
                Utils.showNetworkOfFAlert(getActivity());
            }
        });

        Button noShow = rootView.findViewById(R.id.noShowBtn);
        // No-show needs a confirmed meeting and the app setting that enables it; missing settings
        // hide the button.
        noShow.setVisibility(s.contains("confirmed") && UservaluesModel.getAppSettings() != null
                && UservaluesModel.getAppSettings().isDisplayNoShowOptioninMeetings() ? View.VISIBLE : View.GONE);
        noShow.setText(getString(R.string.no_show));
        noShow.setOnClickListener(v -> {
            if (NetworkCheck.CheckNetwork(getActivity()))
                MeetingMethods.callManageMeetingStatusLog(getActivity(), bo.getMeetingId(), bo, reloadListener());
            else
                Utils.showNetworkOfFAlert(getActivity());
        });

        Button salesLead = rootView.findViewById(R.id.salesLeadBtn);
        // Sales leads can be added only to confirmed meetings.
        salesLead.setVisibility(s.contains("confirmed") ? View.VISIBLE : View.GONE);
        salesLead.setText(getString(R.string.sales_lead));
        salesLead.setOnClickListener(v -> AddOrEditSaleLeadDialog.newInstance(bo).show(getChildFragmentManager(), "AddOrEditSaleLeadDialog"));
    }

    /**
     * Virtual after-hours meetings are cancelled by their own calls (as on the schedule screen);
     * the others take an optional reason.
     */
    private void cancelMeeting(final MeetingBO bo) {
        // The network is checked first, so neither branch below starts while offline.
        if (!NetworkCheck.CheckNetwork(getActivity())) {
            Utils.showNetworkOfFAlert(getActivity());
            return;
        }
        // For after-hours meetings, the organizer withdraws the request while an invitee answers
        // it with "Cancelled"; no reason is asked in either case.
        if (MeetingActions.CATEGORY_AFTER_HOURS.equalsIgnoreCase(bo.getCategory())) {
            if (isOrganizer(bo))
                MeetingMethods.callCancelVirtualMeetingRequest(getActivity(), bo.getMeetingId(), reloadListener());
            else
                MeetingMethods.callRespondToVirtualMeetingRequest(getActivity(), bo.getInvitationId(), "Cancelled", reloadListener());
            return;
        }
        // The cancellation is sent only from the reason dialog's callback, along with the
        // organizer flag and both ids.
        MeetingActions.askReason(getActivity(), label(StringsModel.cancel_meeting_btn, getString(R.string.cancel_meeting)), new AsyncDoneListener() {
            @Override
            public void onComplete(String reason) {
                MeetingMethods.callCancelMeeting(getActivity(), isOrganizer(bo), bo.getInvitationId(), bo.getMeetingId(), reason, reloadListener());
            }
        });
    }

    private void inviteMore(MeetingBO bo) {
        boolean afterHours = MeetingActions.CATEGORY_AFTER_HOURS.equalsIgnoreCase(bo.getCategory());
        // AddMorePeople is configured entirely through static fields, so they are all set before
        // it starts.
        AddMorePeople.comingfrom = afterHours ? "AfterHoursMeetingDetails" : "MeetingDetails";
        AddMorePeople.meetingDate = bo.getDate();
        AddMorePeople.slotTime = bo.getSlot();
        AddMorePeople.InviteId = null;
        AddMorePeople.organizerId = bo.getOrganizerId();
        // Clears earlier picks so they do not carry over from a previous invite.
        AddMorePeople.mSelected.clear();
        // Collects the ids of people already invited and hands them to AddMorePeople as its
        // alreadySent list.
        ArrayList<String> alreadySent = new ArrayList<>();
        if (bo.getInvitationsList() != null) {
            for (MeetingInvitationBO invitation : bo.getInvitationsList())
                alreadySent.add(invitation.getParticipantId());
        }
        AddMorePeople.alreadySent = alreadySent;
        // The picked people come back in onActivityResult under INVITE_MORE.
        startActivityForResult(new Intent(getActivity(), AddMorePeople.class), INVITE_MORE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result with data is handled, and only while a meeting is still loaded.
        if (requestCode == INVITE_MORE && resultCode == Activity.RESULT_OK && data != null && Meetingdetails.meetingBo != null) {
            String people = data.getStringExtra("people");
            // Removes one trailing comma, so "12,34," becomes "12,34".
            if (people != null && people.endsWith(","))
                people = people.substring(0, people.length() - 1);
            // An empty selection sends nothing.
            if (people != null && people.trim().length() > 0) {
                MeetingMethods.callInviteMorePeopleToMeeting(getActivity(), Meetingdetails.meetingBo.getMeetingId(), people,
                        MeetingActions.CATEGORY_AFTER_HOURS.equalsIgnoreCase(Meetingdetails.meetingBo.getCategory()), reloadListener());
            }
        }
    }

    /** After a successful change the meeting is loaded again and shown with its new state. */
    private AsyncDoneListener reloadListener() {
        return new AsyncDoneListener() {
            @Override
            public void onComplete(String result) {
                // Reloads when the result has text before its first "gamedata" (compared in lower
                // case); for example, "Success" reloads, while a result starting with "GameData"
                // does not.
                if (result != null && result.toLowerCase(Locale.getDefault()).split("gamedata")[0].length() > 0)
                    reload();
            }
        };
    }

    void reload() {
        final MeetingBO bo = Meetingdetails.meetingBo;
        // Quietly skips the reload when detached, when no meeting is loaded, or when offline.
        if (getActivity() == null || bo == null || !NetworkCheck.CheckNetwork(getActivity()))
            return;
        MeetingMethods.callMobile_GetMeetingDetailsById(getActivity(), bo.getMeetingId(), bo.getCategory(), new MeetingDetailsAsyncDoneListener() {
            @Override
            public void onComplete(MeetingBO meetingBO) {
                // A response without a meeting id keeps the old meeting, but the screen is still
                // rebound.
                if (meetingBO != null && !Utils.checkNUll(meetingBO.getMeetingId()))
                    Meetingdetails.meetingBo = meetingBO;
                // The fragment may have been detached or lost its view while the request ran.
                if (getActivity() != null && rootView != null)
                    bindMeeting();
            }
        });
    }

    private void openLink(String url) {
        // Starting the activity throws when no app can handle the link; the URL is then shown as a
        // toast instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Utils.showToast(getActivity(), url);
        }
    }
}
