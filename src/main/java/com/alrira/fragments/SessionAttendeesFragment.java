/*
 * Supplies the attendees tab of the session details to SessionListTabFragment. It requests the
 * session's attendees for the logged-in user and builds one person row for each object in the
 * Attendees array. Tapping a row fetches that person's details when online.
 */
package com.alrira.fragments;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import org.json.JSONObject;

import alrira.com.R;

/**
 * Who is attending the session: the people who have it on their schedule. A row opens the
 * person's details.
 */
public class SessionAttendeesFragment extends SessionListTabFragment {

    @Override
    protected String listPath() {
        return "Agenda/GetSessionAttendees" + new Uri.Builder()
                .appendQueryParameter("sessionId", agendaBo.getPkNewsAndEventsId())
                .appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
    }

    @Override
    protected String listKey() {
        return "Attendees";
    }

    @Override
    protected String noDataText() {
        return StringsModel.getValue(StringsModel.no_attenndee_found);
    }

    @Override
    protected View rowView(LayoutInflater inflater, ViewGroup parent, final JSONObject entry) {
        // The sponsor list row layout is reused with its separator, image and more icon hidden.
        // That leaves three text lines: name, job title and company.
        View row = inflater.inflate(R.layout.sponserslist, parent, false);
        row.findViewById(R.id.separator).setVisibility(View.GONE);
        row.findViewById(R.id.viewedimage).setVisibility(View.GONE);
        row.findViewById(R.id.moreIcon).setVisibility(View.GONE);
        ((TextView) row.findViewById(R.id.viewedname)).setText(entry.optString("PersonName"));
        ((TextView) row.findViewById(R.id.viewednameandstate)).setText(entry.isNull("JobTitle") ? "" : entry.optString("JobTitle"));
        ((TextView) row.findViewById(R.id.viewednext)).setText(entry.isNull("CompanyName") ? "" : entry.optString("CompanyName"));
        row.setOnClickListener(v -> {
            if (NetworkCheck.CheckNetwork(getActivity())) {
                // Both the person id and the company id of the entry are passed. A missing key
                // becomes an empty string through optString.
                PeopleMethods.callPersonDetails(getActivity(), entry.optString("PKPersonId"), entry.optString("PKCompanyId"), 11, null);
            } else {
                Utils.showNetworkOfFAlert(getActivity());
            }
        });
        return row;
    }
}
