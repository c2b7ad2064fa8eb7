/*
 * Supplies the abstracts tab of the session details to SessionListTabFragment: the request path,
 * the JSON key of the entries, the no-data text and each row. The base class sets agendaBo before
 * calling listPath, so the session id is available here.
 */
package com.alrira.fragments;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import org.json.JSONObject;

import alrira.com.R;

/**
 * The abstracts presented in the session; a row opens the abstract's details on top of the
 * session details.
 */
public class SessionAbstractsFragment extends SessionListTabFragment {

    @Override
    protected String listPath() {
        // A Uri.Builder holding only query parameters renders as a query string starting with "?",
        // with the values encoded. That string is appended directly to the path.
        return "Agenda/GetAbstractsBySessionId" + new Uri.Builder()
                .appendQueryParameter("sessionId", agendaBo.getPkNewsAndEventsId())
                .appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
    }

    @Override
    protected String listKey() {
        return "Abstracts";
    }

    @Override
    protected String noDataText() {
        return StringsModel.getValue(StringsModel.nodatafound);
    }

    @Override
    protected View rowView(LayoutInflater inflater, ViewGroup parent, final JSONObject entry) {
        View row = inflater.inflate(R.layout.abstract_row, parent, false);
        ((TextView) row.findViewById(R.id.title_text)).setText(Utils.convertHTMLTEXT(entry.optString("Title")));
        row.findViewById(R.id.arrowicon).setVisibility(View.GONE);
        row.setOnClickListener(v -> {
            // When offline, only the network alert appears and cmgfrm is left unchanged.
            if (NetworkCheck.CheckNetwork(getActivity())) {
                // Marks the abstract as opened from the session details.
                AgendaDetailsDialog.cmgfrm = "abstractdetails";
                AgendaMethods.callGetAbstractDetailsById_V2(getActivity(), entry.optString("Id"), 1);
            } else {
                Utils.showNetworkOfFAlert(getActivity());
            }
        });
        return row;
    }
}
