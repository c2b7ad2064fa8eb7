/*
 * Holds the views of a list header that shows advanced filter chips, a no-data message, a tip and
 * a prompt to complete a profile. The constructor looks up every view once and fills the tip and
 * no-data labels from the strings model. It then bolds the prompt title and picks the prompt's
 * texts according to People.isInPeople.
 */
package com.alrira.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.alrira.People;
import com.alrira.StaticData;
import com.alrira.model.StringsModel;

import alrira.com.R;

public class ProfileHeaderViewHolder extends RecyclerView.ViewHolder {
    public ChipGroup chipGroup;
    public LinearLayout advchipfilterlay;
    public TextView noDataTxtView, tipTxt, tipMsgTxt, cypText, cmpLink;
    public View nodataLay,tipLay,cypLayout;
    public View cypClose, cypHelp;
    public TextView cypTitle;

    public ProfileHeaderViewHolder(View v) {
        super(v);
        advchipfilterlay = (LinearLayout) v.findViewById(R.id.advchipfilterlay);
        chipGroup = (ChipGroup) v.findViewById(R.id.chip_group);
        nodataLay = v.findViewById(R.id.nodataLayout);
        tipLay = v.findViewById(R.id.layout_tip);
        noDataTxtView = (TextView) v.findViewById(R.id.nodataTextView);
        tipTxt = (TextView) v.findViewById(R.id.tipTxt);
        tipMsgTxt = (TextView) v.findViewById(R.id.tipTextView);
        tipTxt.setText(StringsModel.getStrings().optString(StringsModel.tip));
        noDataTxtView.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
        cypLayout = v.findViewById(R.id.cypLayout);
        cypTitle = v.findViewById(R.id.cypTitle);
        cypText = v.findViewById(R.id.cypText);
        cmpLink = v.findViewById(R.id.cmpLink);
        cypClose = v.findViewById(R.id.cypClose);
        cypHelp = v.findViewById(R.id.help);

        cypTitle.setTypeface(StaticData.typeface_bold);

        // Must run after the prompt views are found; the flag is read at construction only, so a
        // holder keeps its texts if People.isInPeople changes later.
        updateCYPText();

    }

    private void updateCYPText() {
        // True selects the personal-profile wording and false the organisation-profile wording;
        // all three labels switch together.
        if(People.isInPeople){
            cypTitle.setText(StringsModel.getValue(StringsModel.cmplt_your_profile));
            cypText.setText(StringsModel.getValue(StringsModel.cmplt_your_profile_text));
            cmpLink.setText(StringsModel.getValue(StringsModel.cmplt_my_profile));
        } else {
            cypTitle.setText(StringsModel.getValue(StringsModel.cmplt_your_org_profile));
            cypText.setText(StringsModel.getValue(StringsModel.cmplt_your_org_profile_text));
            cmpLink.setText(StringsModel.getValue(StringsModel.cmplt_my_org_profile));
        }
    }
}
