/*
 * Builds the sponsor view once in onCreateView, from the static SponserDetails.sponsor. It chooses
 * between a logo and a name heading, hides the address and website button when they are blank, and
 * fills in the description. All view setup runs inside one try block. An exception partway through
 * leaves the remaining views as the layout defines them, and the view is still returned. When
 * online, the website button calls openWebsite, which adds a scheme to the URL if it lacks one.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.alrira.NetworkCheck;
import com.alrira.SponserDetails;
import com.alrira.StaticData;
import com.alrira.bo.Sponsor_BO;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * The online twin of the offline com.renveLia.SponsorDescription, on the same layout: the sponsor
 * in SponserDetails.sponsor (set by the caller before this fragment is added) with its logo, or
 * its name and address when logos are off or missing, the website button and the description.
 * The host must hold R.id.dialogContainer, where the website opens.
 */
public class SponsorDetailsFragment extends BaseFragment {

    /**
     * Empty public constructor, which the framework needs to recreate the fragment.
     */
    public SponsorDetailsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sponserdetails_offline, container, false);
        // Read once here. The click listener uses this same object even if the static field
        // changes later.
        final Sponsor_BO sponsor = SponserDetails.sponsor;
        try {
            ImageView logo = (ImageView) rootView.findViewById(R.id.logo);
            TextView title = (TextView) rootView.findViewById(R.id.title);
            TextView titleAddress = (TextView) rootView.findViewById(R.id.addressText);
            TextView address = (TextView) rootView.findViewById(R.id.address);
            TextView descLabel = (TextView) rootView.findViewById(R.id.desc_label);
            TextView desc = (TextView) rootView.findViewById(R.id.desc);
            Button website = (Button) rootView.findViewById(R.id.website);

            // The logo stands for the name when logos are on and the sponsor has one.
            if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isDisplaySponsorLogos()
                    && !Utils.checkNUll(sponsor.getLogo())) {
                rootView.findViewById(R.id.logolayout).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.titleLay).setVisibility(View.GONE);
                MyImageUtils.loadImage(getActivity(), sponsor.getLogo(), R.drawable.no_company, logo);
            } else {
                rootView.findViewById(R.id.logolayout).setVisibility(View.GONE);
                rootView.findViewById(R.id.titleLay).setVisibility(View.VISIBLE);
                title.setTypeface(StaticData.typeface_bold);
                title.setText(sponsor.getName());
                // In the name heading, the address line under the title is hidden. The address
                // appears only in the separate address view below.
                titleAddress.setVisibility(View.GONE);
            }

            // The address does not depend on the logo choice, and its view is hidden when the
            // address is blank.
            if (!Utils.checkNUll(sponsor.getAddress())) {
                address.setText(sponsor.getAddress());
            } else {
                address.setVisibility(View.GONE);
            }

            if (!Utils.checkNUll(sponsor.getWebsite())) {
                website.setText(StringsModel.getValue(StringsModel.visit_website));
                website.setVisibility(View.VISIBLE);
                website.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The network is checked on each tap, not when the button is built.
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            openWebsite(sponsor);
                        } else {
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }
                });
            } else {
                website.setVisibility(View.GONE);
            }

            descLabel.setTypeface(StaticData.typeface_bold);
            // The label joins the localized "about" text and the sponsor name with a single space.
            descLabel.setText(StringsModel.getValue(StringsModel.about) + " " + sponsor.getName());
            // A description containing "anyType{}" is treated as absent, the same as a blank one.
            if (Utils.checkNUll(sponsor.getDescription()) || sponsor.getDescription().contains("anyType{}")) {
                desc.setText(StringsModel.getValue(StringsModel.no_desc_found));
            } else {
                desc.setText(Utils.convertHTMLDescriptions(sponsor.getDescription()));
                // LinkMovementMethod makes the links in the converted HTML tappable.
                desc.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            // Any exception is only logged, and the partly filled view is still returned.
            e.printStackTrace();
        }
        return rootView;
    }

    private void openWebsite(Sponsor_BO sponsor) {
        WebviewFragment webView = new WebviewFragment();
        Bundle bd = new Bundle();
        bd.putString("title", sponsor.getName());
        if (!sponsor.getWebsite().contains("http://") && !sponsor.getWebsite().contains("https://"))
            bd.putString("url", "http://" + sponsor.getWebsite().trim());
        else
            bd.putString("url", sponsor.getWebsite().trim());
        bd.putBoolean("enabledomstorage", true);
        webView.setArguments(bd);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // The page is added on top of the details in the dialog container with a back stack entry,
        // so back returns to the sponsor.
        ft.add(R.id.dialogContainer, webView, "fragment_weblink");
        ft.addToBackStack("fragment_weblink");
        ft.commit();
    }
}
