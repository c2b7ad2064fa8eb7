/*
 * Shows a group's members as rows built from the response of a single GET call. onCreateView reads
 * groupId from the arguments and inflates the layout, then calls loadMembers if the network is up.
 * loadMembers fills two parallel lists, members and companyIds, from the response, and bindMembers
 * turns them into rows. The lists share indexes, so row i pairs member i with company id i, and
 * tapping a row opens that person's details using both ids.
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
import com.alrira.bo.GroupMemberBO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import alrira.com.R;

/**
 * The members of a group. A row opens the member's details in the same container.
 */
public class GroupMembersFragment extends BaseFragment {
    /**
     * Set directly by newInstance and read again from the arguments in onCreateView, so it has a
     * value even when the framework recreates the fragment from its arguments alone.
     */
    private String groupId;
    /**
     * Always filled in step with companyIds, so both lists have the same size and bindMembers can
     * index them together.
     */
    private final ArrayList<GroupMemberBO> members = new ArrayList<>();
    private final ArrayList<String> companyIds = new ArrayList<>();
    /**
     * Kept so the response callback, which runs after onCreateView returns, can find the list and
     * the no-data views.
     */
    private View view;

    public static GroupMembersFragment newInstance(String groupId) {
        GroupMembersFragment fragment = new GroupMembersFragment();
        fragment.groupId = groupId;
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments take precedence over the field, which is unset on a fragment the framework
        // rebuilt.
        if (getArguments() != null)
            groupId = getArguments().getString("groupId");
        view = inflater.inflate(R.layout.person_sub_list, container, false);
        // When offline no request is made and bindMembers never runs, so neither rows nor the
        // no-data text are set.
        if (NetworkCheck.CheckNetwork(getActivity()))
            loadMembers();
        else
            Utils.showNetworkOfFAlert(getActivity());
        return view;
    }

    private void loadMembers() {
        Utils.showProgessBar(getActivity(), true);
        RESTServiceCall.callGETMethod(getActivity(), "Group/GetGroupMembers?GroupID=" + groupId, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject json) {
                // Stops if the fragment is no longer attached, since every step below needs the
                // activity.
                if (getActivity() == null)
                    return;
                Utils.showProgessBar(getActivity(), false);
                // Both lists are emptied before parsing, so a repeated load replaces the rows
                // instead of adding to them; on an error they stay empty.
                members.clear();
                companyIds.clear();
                if (error != null) {
                    // A blank error string suppresses the dialog but still leads to an empty list.
                    if (error.trim().length() > 0)
                        Utils.showAlertDialog(getActivity(), error);
                } else if (json != null && json.optJSONObject("ResultData") != null && json.optJSONObject("ResultData").optJSONObject("Data") != null) {
                    // The members sit at ResultData.Data.Members; if that array is missing, the
                    // loop does not run and the no-data text is shown.
                    JSONArray array = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Members");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        JSONObject row = array.optJSONObject(i);
                        // Null entries are skipped before anything is added, which keeps the two
                        // lists aligned.
                        if (row == null)
                            continue;
                        GroupMemberBO member = new GroupMemberBO();
                        member.setPersonId(row.optString("PKPersonId"));
                        member.setPersonName(row.optString("PersonName"));
                        member.setJobTitle(row.optString("JobTitle"));
                        member.setCompanyName(row.optString("CompanyName"));
                        // Trimmed so that a photo id made only of whitespace counts as no photo in
                        // bindMembers' length check.
                        member.setPhotoId(row.optString("PhotoGUID").trim());
                        member.setPhotoGuidText(row.optString("PhotoGuidText"));
                        member.setPersonStatus(row.optString("PersonStatus"));
                        members.add(member);
                        // The company id is stored at the same index as its member; optString
                        // yields an empty string when the key is absent.
                        companyIds.add(row.optString("FKCompanyId"));
                    }
                }
                // Runs after success and after error alike, so the screen always reflects the
                // latest response.
                bindMembers();
            }
        });
    }

    private void bindMembers() {
        LinearLayout list = (LinearLayout) view.findViewById(R.id.list);
        // Clears the rows from any earlier bind before new ones are added.
        list.removeAllViews();
        TextView noData = (TextView) view.findViewById(R.id.nodataTextView);
        noData.setText(StringsModel.getValue(StringsModel.nodatafound));
        // The no-data text is visible only when there are zero members.
        noData.setVisibility(members.size() == 0 ? View.VISIBLE : View.GONE);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < members.size(); i++) {
            final GroupMemberBO member = members.get(i);
            // Read at the same index as the member, relying on the parallel lists.
            final String companyId = companyIds.get(i);
            View row = inflater.inflate(R.layout.attendee_row, list, false);
            TextView name = (TextView) row.findViewById(R.id.personNameView);
            name.setText(member.getPersonName());
            name.setTypeface(StaticData.typeface_bold);
            ((TextView) row.findViewById(R.id.jobTitleView)).setText(member.getJobTitle());
            ((TextView) row.findViewById(R.id.companyNameView)).setText(member.getCompanyName());
            ImageView icon = (ImageView) row.findViewById(R.id.peopleIcon);
            TextView label = (TextView) row.findViewById(R.id.nophoto_label);
            // An empty photo id shows the member's photo text on a coloured background instead of
            // loading an image.
            if (member.getPhotoId().length() > 0) {
                MyImageUtils.loadPeopleCircleImage(getActivity(), member.getPhotoId(), R.drawable.nophoto, icon);
            } else {
                icon.setVisibility(View.GONE);
                label.setVisibility(View.VISIBLE);
                label.setText(member.getPhotoGuidText());
                Utils.setBackgroundColor(label);
            }
            // Network state is checked at tap time rather than when the row was built; the values
            // 4 and null are passed through unchanged.
            row.setOnClickListener(v -> {
                if (NetworkCheck.CheckNetwork(getActivity()))
                    PeopleMethods.callPersonDetails(getActivity(), member.getPersonId(), companyId, 4, null);
                else
                    Utils.showNetworkOfFAlert(getActivity());
            });
            list.addView(row);
        }
    }
}
