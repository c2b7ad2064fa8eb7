/*
 * Edits profile interests as one of the PersonEditDialog screens. The constructor seeds
 * selectedIds from the profile's "~"-joined string. addFields builds one checkable row per
 * interest, and each tap toggles that row's id in the list. putValues joins the list back into
 * "ProfileInterests". The ids keep the order they were chosen in, not the order of the interest
 * list. An empty selection shows an alert and makes putValues return false.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alrira.bo.ProfileInterests_BO;
import com.alrira.bo.Profile_BO;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

import alrira.com.R;

/**
 * Picks the user's profile interests from the event's list, grouped under their headings. The
 * profile holds the chosen interest ids joined with "~", and so does the request.
 */
public class UpdatePersonProfileInterests extends PersonEditDialog {
    private final ArrayList<ProfileInterests_BO> interests;
    /**
     * Ids from the profile come first, in their stored order; ids picked later are appended and
     * removed ones drop out.
     */
    private final ArrayList<String> selectedIds = new ArrayList<>();

    public UpdatePersonProfileInterests(Activity activity, Profile_BO profileBo, ArrayList<ProfileInterests_BO> interests) {
        super(activity, profileBo);
        this.interests = interests;
        // For example, " 3~7 " is trimmed and split into ["3", "7"]; a null or blank value leaves
        // the selection empty.
        if (profileBo.getProfileInterests() != null && profileBo.getProfileInterests().trim().length() > 0)
            selectedIds.addAll(Arrays.asList(profileBo.getProfileInterests().trim().split("~")));
    }

    @Override
    protected String getTitle() {
        String title = UservaluesModel.getAppSettings() != null ? UservaluesModel.getAppSettings().getAttendeeInterestsTitle() : null;
        if (title == null || title.trim().length() == 0 || title.equalsIgnoreCase("NA"))
            return StringsModel.getValue(StringsModel.adv_interests);
        return title.equalsIgnoreCase("What I am looking for") ? StringsModel.getValue(StringsModel.what_i_am_looking_for) : title;
    }

    @Override
    protected String getType() {
        return "Interests";
    }

    @Override
    protected void addFields() {
        String group = null;
        for (final ProfileInterests_BO interest : interests) {
            // Inflated against fields so it gets that parent's layout params, but not attached
            // here; it is added at the end of the loop.
            View row = LayoutInflater.from(activity).inflate(R.layout.srch_interests_row, fields, false);
            TextView separator = (TextView) row.findViewById(R.id.separator);
            // A heading starts each run of interests with the same group name.
            if (!interest.getName().equals(group)) {
                group = interest.getName();
                separator.setText(group);
                separator.setVisibility(View.VISIBLE);
            } else {
                separator.setVisibility(View.GONE);
            }
            ((TextView) row.findViewById(R.id.interest)).setText(interest.getInterest());
            final CheckBox check = (CheckBox) row.findViewById(R.id.check);
            // The initial state comes from selectedIds, so rows match the profile's stored ids.
            check.setChecked(selectedIds.contains(interest.getInterestId()));
            // The whole row is the touch target; after the toggle the box is set from the list
            // rather than flipped, so the box and the list cannot drift apart.
            row.setOnClickListener(v -> {
                if (selectedIds.contains(interest.getInterestId())) {
                    selectedIds.remove(interest.getInterestId());
                } else {
                    selectedIds.add(interest.getInterestId());
                }
                check.setChecked(selectedIds.contains(interest.getInterestId()));
            });
            fields.addView(row);
        }
    }

    @Override
    protected boolean putValues(JSONObject request) throws JSONException {
        if (selectedIds.size() == 0) {
            Utils.showAlertDialog(activity, StringsModel.getValue(StringsModel.alert_select_atleast_one_interest));
            return false;
        }
        // For example, ["3", "7"] becomes "3~7": the first id goes in without a separator, and
        // each later one is joined with "~".
        String ids = "";
        for (String id : selectedIds) {
            ids = ids.length() == 0 ? id : ids + "~" + id;
        }
        request.put("ProfileInterests", ids);
        return true;
    }
}
