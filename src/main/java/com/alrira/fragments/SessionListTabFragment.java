/*
 * Base for the session detail tabs that fetch one list from the server and show it. onCreateView
 * builds a heading from AgendaDetailsDialog.agendaBo. When online, load then issues a GET on the
 * subclass's listPath and turns each object in ResultData.Data[listKey] into a row through
 * rowView. The subclass hooks run after agendaBo is set, so they may read it. When offline, only
 * the network alert is shown and no request is made.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.NetworkCheck;
import com.alrira.bo.Agenda_BO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import alrira.com.R;

/**
 * A tab of the session details that lists the rows one call gives for the session in
 * AgendaDetailsDialog.agendaBo (attendees, videos, abstracts): one row view per entry of
 * ResultData.Data.[listKey], or the no-data text.
 */
public abstract class SessionListTabFragment extends BaseFragment {

    /**
     * Copied from AgendaDetailsDialog.agendaBo when the view is created. Subclasses read it in
     * listPath and rowView.
     */
    protected Agenda_BO agendaBo;
    private LinearLayout list;
    private View noDataLayout;

    protected abstract String listPath();

    protected abstract String listKey();

    protected abstract String noDataText();

    /**
     * The row of one entry, with its click action.
     */
    protected abstract View rowView(LayoutInflater inflater, ViewGroup parent, JSONObject entry);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.persondetails_child, container, false);
        // The dialog's session must be set before this view is built, because its title and times
        // are read just below and by the subclass hooks.
        agendaBo = AgendaDetailsDialog.agendaBo;
        list = view.findViewById(R.id.list);
        noDataLayout = view.findViewById(R.id.nodataLayout);
        ((TextView) view.findViewById(R.id.nodataTextView)).setText(noDataText());

        // The heading names the session the list belongs to.
        view.findViewById(R.id.speakerLayout).setVisibility(View.VISIBLE);
        view.findViewById(R.id.viewedimage).setVisibility(View.GONE);
        view.findViewById(R.id.add_note).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.name)).setText(Utils.convertHTMLTEXT(agendaBo.getTitle()));
        ((TextView) view.findViewById(R.id.jobtitle)).setText(agendaBo.getFormatedDate());
        ((TextView) view.findViewById(R.id.companyname)).setText(agendaBo.getEndTime() != null && agendaBo.getEndTime().length() > 0 ?
                agendaBo.getStartTime() + " - " + agendaBo.getEndTime() : agendaBo.getStartTime());

        if (NetworkCheck.CheckNetwork(getActivity())) {
            load(inflater);
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }
        return view;
    }

    private void load(final LayoutInflater inflater) {
        Utils.showProgessBar(getActivity(), true);
        // The request passes no parameters. The callback receives either an error text or the
        // parsed JSON response.
        RESTServiceCall.callGETMethod(getActivity(), listPath(), null, (error, json) -> {
            // The response can arrive after the fragment is detached, and then the progress bar
            // and list are left alone.
            if (getActivity() == null) return;
            Utils.showProgessBar(getActivity(), false);
            if (error != null) {
                Utils.showAlertDialog(getActivity(), error);
                return;
            }
            // Rows are cleared first, so a repeated load does not duplicate them.
            list.removeAllViews();
            // Each level of ResultData.Data is null-checked. A missing level yields a null array,
            // and the no-data view appears.
            JSONObject data = json != null && json.optJSONObject("ResultData") != null ? json.optJSONObject("ResultData").optJSONObject("Data") : null;
            JSONArray array = data != null ? data.optJSONArray(listKey()) : null;
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // Entries that are not JSON objects are skipped and produce no row.
                    if (array.optJSONObject(i) != null) {
                        list.addView(rowView(inflater, list, array.optJSONObject(i)));
                    }
                }
            }
            // For example, an array of three objects gives three rows and hides the no-data view.
            // An empty or missing array shows it.
            noDataLayout.setVisibility(list.getChildCount() > 0 ? View.GONE : View.VISIBLE);
        });
    }
}
