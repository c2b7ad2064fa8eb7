/*
 * Builds the page from the static GroupDetails.groups_BO, which must be set before the view is
 * created. The member and discussion rows push their fragments onto dialogContainer's back stack
 * through addFragment. The invite row, shown to members only, sets static fields on
 * InvitePeopleForGroupsFragment and starts its dialog activity. The join button's label and the
 * status it will send both come from the person's current status, and a click posts that status
 * through callJoinOrLeave.
 */
package com.alrira.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.GroupDetails;
import com.alrira.InvitePeopleForGroupsFragment;
import com.alrira.InvitePeopleForGroupsFragmentDialog;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Groups_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.GroupMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import org.json.JSONObject;

import alrira.com.R;

/**
 * One group (GroupDetails.groups_BO): its logo, owner and description, rows that open its
 * members, its discussions and (for members) the invitation of other people, and a button to
 * join, accept an invitation or leave. After joining or leaving the group is fetched again.
 */
public class GroupDetailsFragment extends BaseFragment {
    /** The user's status in a group: a member, invited, or asked to join. */
    static final String MEMBER = "Approved", INVITED = "Invited", REQUESTED = "Requested";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.group_details, container, false);
        // Read once. The click lambdas capture this object, so replacing groups_BO later does not
        // change what these rows and buttons send.
        final Groups_BO group = GroupDetails.groups_BO;
        TextView name = (TextView) view.findViewById(R.id.name);
        name.setText(group.getGroupName());
        name.setTypeface(StaticData.typeface_bold);
        ((TextView) view.findViewById(R.id.owner)).setText(StringsModel.getValue(StringsModel.posted_by) + " " + group.getOwnerName());
        ((TextView) view.findViewById(R.id.created)).setText(group.getDisplyCreatedDate());
        ((TextView) view.findViewById(R.id.desc)).setText(Utils.convertHTMLTEXT(group.getDescription()));
        ImageView logo = (ImageView) view.findViewById(R.id.logo);
        // The logo is loaded only when it is non-blank; otherwise the ImageView keeps what the
        // layout gives it.
        if (group.getLogo() != null && group.getLogo().trim().length() > 0)
            MyImageUtils.loadImage(getActivity(), group.getLogo(), R.drawable.no_groups, logo);

        TextView members = (TextView) view.findViewById(R.id.membersRow);
        // For example, a label of "Members" and a count of 12 read "Members (12)".
        members.setText(StringsModel.getValue(StringsModel.group_members) + " (" + group.getMemeberCount() + ")");
        members.setOnClickListener(v -> addFragment(GroupMembersFragment.newInstance(group.getGroupID()), "fragment_groupmembers"));

        TextView discussions = (TextView) view.findViewById(R.id.discussionsRow);
        discussions.setText(StringsModel.getValue(StringsModel.grp_discussion_title) + " (" + group.getDiscussionsCount() + ")");
        discussions.setOnClickListener(v -> addFragment(GroupDiscussionsFragment.newInstance(group.getGroupID(), false), "fragment_groupdiscussions"));

        TextView invite = (TextView) view.findViewById(R.id.inviteRow);
        invite.setText(StringsModel.getValue(StringsModel.invite_people));
        // The comparison ignores case, so "approved" also counts as a member. The same flag
        // decides both the invite row and the leave label.
        boolean isMember = MEMBER.equalsIgnoreCase(group.getPersonStatus());
        invite.setVisibility(isMember ? View.VISIBLE : View.GONE);
        invite.setOnClickListener(v -> {
            // The invitation screen closes itself after inviting, back to this group.
            InvitePeopleForGroupsFragment.groupId = group.getGroupID();
            InvitePeopleForGroupsFragment.isDetails = false;
            startActivity(new Intent(getActivity(), InvitePeopleForGroupsFragmentDialog.class));
        });

        Button join = (Button) view.findViewById(R.id.joinBtn);
        join.setTypeface(StaticData.typeface_bold);
        final String status;
        // The status to send depends on the current one. A member sends "Left", and an invited
        // user sends "Approved" to accept. Any other status, null included, also sends "Approved"
        // to join. A pending request sends nothing.
        if (isMember) {
            join.setText(R.string.leave_group);
            status = "Left";
        } else if (INVITED.equalsIgnoreCase(group.getPersonStatus())) {
            join.setText(R.string.accept_invite);
            status = MEMBER;
        } else if (REQUESTED.equalsIgnoreCase(group.getPersonStatus())) {
            // The raw status text becomes the label, and the button is disabled.
            join.setText(group.getPersonStatus());
            join.setEnabled(false);
            status = null;
        } else {
            join.setText(StringsModel.getValue(StringsModel.join_group));
            status = MEMBER;
        }
        join.setOnClickListener(v -> {
            // A null status means a pending request, so the click does nothing even if it arrives.
            if (status == null)
                return;
            if (NetworkCheck.CheckNetwork(getActivity()))
                callJoinOrLeave(group, status);
            else
                Utils.showNetworkOfFAlert(getActivity());
        });
        return view;
    }

    private void addFragment(androidx.fragment.app.Fragment fragment, String tag) {
        // With no host activity there is no fragment manager to use, so the call does nothing.
        if (getActivity() == null)
            return;
        // The new fragment is added rather than replacing this one, so this page stays underneath
        // and the back button pops back to it.
        getFragmentManager().beginTransaction()
                .add(R.id.dialogContainer, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /** Joins (or asks to join), accepts an invitation, or leaves; then shows the group again. */
    private void callJoinOrLeave(final Groups_BO group, String status) {
        try {
            JSONObject request = new JSONObject();
            // The body carries the logged-in user, the group, the user's conference and the status
            // chosen in onCreateView.
            request.put("PersonId", UservaluesModel.getLoginUserValues().getUserId());
            request.put("GroupId", group.getGroupID());
            request.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            request.put("Status", status);
            Utils.showProgessBar(getActivity(), true);
            RESTServiceCall.callPostMethod(getActivity(), "Group/JoinOrAcceptGroup", request, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject json) {
                    // The answer can arrive after the fragment has left its activity. In that case
                    // even the progress bar is left for others to clear.
                    if (getActivity() == null)
                        return;
                    Utils.showProgessBar(getActivity(), false);
                    if (error != null) {
                        Utils.showAlertDialog(getActivity(), error);
                    } else if (json != null && json.optJSONObject("ResultData") != null) {
                        JSONObject result = json.optJSONObject("ResultData");
                        // Success is any ResultMessage containing "success" in any case. Other
                        // answers show DisplayMessage. A response without ResultData only hides
                        // the progress bar.
                        if (result.optString("ResultMessage").toLowerCase().contains("success")) {
                            Utils.showToast(getActivity(), result.optString("DisplayMessage"));
                            // Only on success is the group fetched again, by id, with
                            // GroupDetails.cmgFrm.
                            GroupMethods.callGetGroupById(getActivity(), group.getGroupID(), true, GroupDetails.cmgFrm);
                        } else {
                            Utils.showAlertDialog(getActivity(), result.optString("DisplayMessage"));
                        }
                    }
                }
            });
        } catch (Exception e) {
            // If building the request throws, it is only printed. The progress bar has not been
            // shown yet at that point, because the puts come first.
            e.printStackTrace();
        }
    }
}
