/*
 * Loads the sponsors of the session currently held in AgendaDetailsDialog.agendaBo from the REST
 * service and shows them as a scrolling list of tappable rows. onCreateView checks the network and
 * starts the request, the callback parses the reply into the sponsors field, and bindSponsors
 * turns that field into inflated rows. The reply decides between the row list and a no-data panel.
 * A row tap opens company details, a sponsor details activity or an in-app web view, in that order
 * of preference. AgendaDetailsDialog.agendaBo must be set before this fragment's view is created,
 * because the request URL reads it.
 */
package com.alrira.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.alrira.AgendaInfo.AgendaViewModel;
import com.alrira.NetworkCheck;
import com.alrira.SponserDetails;
import com.alrira.StaticData;
import com.alrira.bo.Sponsor_BO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class SessionSponsorsFragment extends BaseFragment{

    /**
     * Written only by the request callback, which clears it first, and read by bindSponsors; each
     * row's click listeners keep their own entry from it.
     */
    private ArrayList<Sponsor_BO> sponsors = new ArrayList<>();
    /**
     * list receives one inflated row plus one divider per sponsor, and nodataLayout replaces it
     * when the reply yields no sponsors.
     */
    private LinearLayout list, nodataLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.persondetails_child, container, false);
        list = (LinearLayout) view.findViewById(R.id.list);
        nodataLayout = (LinearLayout) view.findViewById(R.id.nodataLayout);
        TextView nodataTextView = (TextView) view.findViewById(R.id.nodataTextView);
        // The empty-state text is set up front so it is already in place whenever the callback
        // reveals nodataLayout.
        nodataTextView.setText(StringsModel.getValue(StringsModel.no_sponsors_found));

        // When offline no request is sent, so neither list nor nodataLayout changes visibility and
        // only the alert appears.
        if (NetworkCheck.CheckNetwork(getActivity()))
            callGetAllSponsersBySessionId();
        else
            Utils.showNetworkOfFAlert(getActivity());

        return view;
    }

    /*Why: When we click on the session and view Sponsors, we need to list the all Sponsors in this session.
     * When: Called in onCreateView.*/
    private void callGetAllSponsersBySessionId() {
        // Each path through the callback hides this spinner again: the detached case, the error
        // case, a reply without Data, and a reply with Data, where it is hidden before parsing.
        Utils.showProgessBar(getActivity(), true);

        // The ViewModel is looked up against the host activity, so the subconference id comes from
        // the activity-scoped instance rather than one owned by this fragment.
        AgendaViewModel viewModel = ViewModelProviders.of(getActivity()).get(AgendaViewModel.class);
        // For example, conference 12, session 345 and subconference 0 give
        // "Agenda/GetAllSponsersBySessionId?conferenceId=12&sessionId=345&subconferenceId=0".
        String url = "Agenda/GetAllSponsersBySessionId?conferenceId="
                + UservaluesModel.getLoginUserValues().getFkConferenceId()
                + "&sessionId=" + AgendaDetailsDialog.agendaBo.getPkNewsAndEventsId()
                + "&subconferenceId=" + viewModel.getSubConfId();

        RESTServiceCall.callGETMethod(getActivity(), url, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject jObj) {
                // Closed before the reply: only the spinner it showed is taken down.
                if (getActivity() == null) {
                    Utils.showProgessBar(null, false);
                    return;
                }

                // An error shows the message but leaves both list and nodataLayout as they were,
                // so no empty state appears.
                if(error!=null) {
                    Utils.showAlertDialog(getActivity(), error);
                    Utils.showProgessBar(getActivity(), false);
                }else {
                    // Clearing before parsing keeps a repeated reply from doubling the rows.
                    sponsors.clear();
                    // optJSONObject returns null instead of throwing, so a reply missing
                    // ResultData or Data ends with an empty list and the no-data panel.
                    JSONObject jResultData = jObj.optJSONObject("ResultData");
                    JSONObject jData = null;

                    if (jResultData != null) {
                        jData = jResultData.optJSONObject("Data");
                    }
                    if (jData != null) {
                        // A failure partway through the loop keeps the sponsors added so far, and
                        // they are still displayed below.
                        try {
                            Utils.showProgessBar(getActivity(), false);
                            JSONArray jSponsors = jData.optJSONArray("Sponsors");

                            if (jSponsors != null && jSponsors.length() > 0) {
                                for (int i = 0; i < jSponsors.length(); i++) {
                                    JSONObject jSponsor = jSponsors.optJSONObject(i);
                                    Sponsor_BO sponsor_bo = new Sponsor_BO();
                                    // optString yields an empty string for a missing key, so the
                                    // trims here and in bindSponsors work on a string; a missing
                                    // PKCompanyId becomes 0, which bindSponsors treats as having
                                    // no company page.
                                    sponsor_bo.setName(jSponsor.optString("CompanyName").trim());
                                    sponsor_bo.setWebsite(jSponsor.optString("Website").trim());
                                    sponsor_bo.setCompanyId(jSponsor.optInt("PKCompanyId"));
                                    sponsor_bo.setDescription(jSponsor.optString("Description"));
                                    sponsor_bo.setLogo(jSponsor.optString("LogoGuid"));
                                    sponsor_bo.setAdvertiseLogo(jSponsor.optString("AdvertiseLogo"));
                                    sponsor_bo.setAddress(jSponsor.optString("Address"));
                                    sponsors.add(sponsor_bo);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }else{
                        Utils.showProgessBar(getActivity(), false);
                    }


                    // Zero sponsors, whether from an empty array, a missing Data object or a parse
                    // failure on the first item, selects the no-data panel.
                    if (sponsors.size() == 0) {
                        list.setVisibility(View.GONE);
                        nodataLayout.setVisibility(View.VISIBLE);
                    } else {
                        list.setVisibility(View.VISIBLE);
                        bindSponsors();
                    }
                }
            }
        });

    }

    /*Why: We need to dynamically add  session  sponsor data into "list" to display in Ui, This will create sponsers In UI.
     * When: Called in callGetAllSponsersBySessionId.*/
    void bindSponsors() {
        // Existing rows are removed first so that a second bind replaces the list instead of
        // appending to it.
        list.removeAllViews();

        for (int i = 0; i < sponsors.size(); i++) {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.sponserslist, null);
            TextView name = (TextView) v.findViewById(R.id.viewedname);
            TextView nameandstate = (TextView) v.findViewById(R.id.viewednameandstate);
            TextView next = (TextView) v.findViewById(R.id.viewednext);
            ImageView image = (ImageView) v.findViewById(R.id.viewedimage);
            ImageView arrow = (ImageView) v.findViewById(R.id.arrowicon);
            name.setTypeface(StaticData.typeface_bold);
            nameandstate.setTypeface(StaticData.typeface_regular);
            next.setTypeface(StaticData.typeface_regular);
            nameandstate.setTextColor(getResources().getColor(R.color.blue));
            (v.findViewById(R.id.separator)).setVisibility(View.GONE);
            (v.findViewById(R.id.moreIcon)).setVisibility(View.GONE);

            // Held in a final local so that both click listeners below act on this row's sponsor
            // and not on the loop index.
            final Sponsor_BO sponsor = sponsors.get(i);
            name.setText(sponsor.getName());
            nameandstate.setVisibility(View.GONE);

            // An address that is empty or only whitespace hides the second line instead of leaving
            // a blank gap.
            if (!(sponsor.getAddress().trim().equals(""))) {
                next.setText(sponsor.getAddress());
                next.setVisibility(View.VISIBLE);
            } else {
                next.setVisibility(View.GONE);

            }

            // Logos appear only when app settings exist and enable them; otherwise the image is
            // hidden, so its click listener cannot be reached.
            if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isDisplaySponsorLogos()) {
                if (sponsor.getLogo().trim().length() > 0) {
                    // The fallback drawable is shown while the logo loads and again if loading
                    // fails; a blank logo value skips Picasso and shows that drawable directly.
                    Picasso.with(getActivity())
                            .load(sponsor.getLogo())
                            .placeholder(R.drawable.no_company)
                            .error(R.drawable.no_company)
                            .into(image);
                } else {
                    image.setImageResource(R.drawable.no_company);
                }

                image.setVisibility(View.VISIBLE);
            } else {
                image.setVisibility(View.GONE);
            }

            // The arrow appears exactly when a row tap leads somewhere, that is, when the row has
            // a company id, a description or a website.
            if (sponsor.getCompanyId() > 0 || sponsor.getWebsite().trim().length() > 0 || sponsor.getDescription().trim().length() > 0) {
                arrow.setVisibility(View.VISIBLE);
            } else {
                arrow.setVisibility(View.GONE);
            }
            // A tap on the logo only ever opens the website; it ignores the company id and the
            // description.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sponsor.getWebsite().trim().length() > 0) {
                        WebviewFragment fragment=new WebviewFragment();
                        Bundle b=new Bundle();
                        b.putString("title", sponsor.getName().trim());
                        if(sponsor.getWebsite().contains("http://") || sponsor.getWebsite().contains("https://"))
                            b.putString("url", sponsor.getWebsite().trim());
                        else
                            b.putString("url", "http://"+sponsor.getWebsite().trim());
                        b.putBoolean("enabledomstorage", true);
                        fragment.setArguments(b);
                        // The web view is added on top of dialogContainer and placed on the back
                        // stack, so Back closes it and returns to this list.
                        getFragmentManager().beginTransaction().add(R.id.dialogContainer,fragment,"fragment_weblink").addToBackStack("fragment_weblink").commit();
                    }
                }
            });
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Connectivity is checked at tap time, because every target below loads remote
                    // content.
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        // The order of preference is company details, then the sponsor details
                        // screen when a description exists, then the website. The id is passed as
                        // a decimal string.
                        if (sponsor.getCompanyId() > 0) {
                            CompanyMethods.callCompanyDetails(getActivity(), "" + sponsor.getCompanyId(), 15, null);
                        } else {
                            if (sponsor.getDescription().trim().length() > 0) {
                                // The sponsor is handed over through a static field, so it must be
                                // assigned before the activity is started.
                                SponserDetails.sponsor = sponsor;
                                startActivity(new Intent(getActivity(), SponserDetails.class));
                            } else if (sponsor.getWebsite().trim().length() > 0) {
                                WebviewFragment fragment=new WebviewFragment();
                                Bundle b=new Bundle();
                                b.putString("title", sponsor.getName().trim());
                                if(sponsor.getWebsite().contains("http://") || sponsor.getWebsite().contains("https://"))
                                    b.putString("url", sponsor.getWebsite().trim());
                                else
                                    b.putString("url", "http://"+sponsor.getWebsite().trim());
                                b.putBoolean("enabledomstorage", true);
                                fragment.setArguments(b);
                                getFragmentManager().beginTransaction().add(R.id.dialogContainer,fragment,"fragment_weblink").addToBackStack("fragment_weblink").commit();
                            }
                        }

                    } else {
                        Utils.showNetworkOfFAlert(getActivity());
                    }
                }
            });

            // A divider follows every row, including the last. Its height comes from the
            // divider_height dimension.
            list.addView(v);
            View divider = new View(getActivity());
            divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height)));
            divider.setBackgroundColor(getResources().getColor(R.color.gray));
            list.addView(divider);
        }

    }

}
