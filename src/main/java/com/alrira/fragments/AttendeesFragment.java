/*
 * Shows a list of attendees taken from a static list that newInstance sets. A "no attendee"
 * message appears when that list is null or empty. Each attendee becomes a row with photo, name
 * and job title, followed by a one-pixel divider; tapping a row opens that person's details when
 * the network is up, and shows a toast otherwise. onResume sets the activity's title view to the
 * attendees tab name.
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
import com.alrira.bo.People_BO;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class AttendeesFragment extends BaseFragment{

    private LinearLayout nodataLayout;

    /**
     * Static and not saved in arguments, so every instance shows the list from the most recent
     * newInstance call.
     */
    private static ArrayList<People_BO> attendees;

    public static AttendeesFragment newInstance(ArrayList<People_BO> attendeesList) {
        attendees = attendeesList;
        AttendeesFragment f = new AttendeesFragment();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.persondetails_child, container, false);
        TextView nodata_text = (TextView) rootView.findViewById(R.id.nodataTextView);
        nodata_text.setText(StringsModel.getValue(StringsModel.no_attenndee_found));

        nodataLayout = (LinearLayout) rootView.findViewById(R.id.nodataLayout);

        if (attendees != null && attendees.size() > 0) {
            nodataLayout.setVisibility(View.GONE);
            LinearLayout mylayout = (LinearLayout) rootView.findViewById(R.id.list);
            bindAttendeesView(mylayout);
        } else {
            nodataLayout.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.tab_attendees));
    }

    void bindAttendeesView(LinearLayout mylayout) {
        // Clearing first keeps rows from being duplicated when the view is created again.
        mylayout.removeAllViews();

        for (int i = 0; i < attendees.size(); i++) {
            View item = LayoutInflater.from(getActivity()).inflate(R.layout.attendee_row, null);
            TextView personNameView = (TextView) item.findViewById(R.id.personNameView);
            ImageView imageView = (ImageView) item.findViewById(R.id.peopleIcon);
            TextView jobTitleView = (TextView) item.findViewById(R.id.jobTitleView);

            personNameView.setTypeface(StaticData.typeface_bold);
            jobTitleView.setTypeface(StaticData.typeface_italic);

            try {
                final People_BO attendee = attendees.get(i);
                // A blank photo guid shows the default image without loading anything; a non-blank
                // one loads a circular photo with the same default as its placeholder.
                if (attendee.getPhotoGuid().trim().length() > 0) {
                    MyImageUtils.loadPeopleCircleImage(getActivity(), attendee.getPhotoGuid(), R.drawable.nophoto, imageView);
                } else
                    imageView.setImageResource(R.drawable.nophoto);
                personNameView.setText(attendee.getPersonName());

                jobTitleView.setTextColor(getResources().getColor(R.color.slate));
                jobTitleView.setText(attendee.getJobTitle());

                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(NetworkCheck.CheckNetwork(getActivity())) {
                            PeopleMethods.callPersonDetails(getActivity(), attendee.getPersonId(), attendee
                                    .getCompanyId(), 13, null, false);
                        }else{
                            Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                        }
                    }
                });
            } catch (Exception e) {

            }

            mylayout.addView(item);

            // A one-pixel gray divider is added after every row, including the last one.
            View view = new View(getActivity());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            view.setLayoutParams(params);
            view.setBackgroundColor(getResources().getColor(R.color.gray));
            mylayout.addView(view);
        }
    }
}
