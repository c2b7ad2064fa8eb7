/*
 * Fills a sponsor detail view from the static sponsor field, which must be set before the view is
 * created. It shows a logo or a name/address header, a website button, the address and an HTML
 * description. Any exception in onCreateView is swallowed and the partly filled view is returned.
 * The website button adds a FloorPlanFragment to the activity's dialogContainer. An overridden
 * startActivity sends view intents for overridable URLs to the FloorPlan activity. The header
 * title comes from the menu display name stored in the database.
 */
package com.renveLia;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.alrira.NetworkCheck;
import com.alrira.Room.Tables.SponsorsRT;
import com.alrira.StaticData;
import com.alrira.fragments.BaseFragment;
import com.alrira.fragments.FloorPlanFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.JImageTransformation;
import com.renveLia.db.DatabaseHandler;
import com.squareup.picasso.Picasso;

import java.io.File;

import alrira.com.R;

public class SponsorDescription extends BaseFragment  {

    private DatabaseHandler dbHandler;
    /**
     * Static and shared across instances; the click listener reads it at tap time, so changing it
     * before a tap changes which site opens.
     */
    public static SponsorsRT sponsor ;
    private ImageView viewedimage;
    private View rootView;

    @Override
    public void onResume() {
        super.onResume();
        settitle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
        try {
            rootView=inflater.inflate(R.layout.sponserdetails_offline,container,false);
            // Stretches the host window to fill the screen.
            getActivity().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
            // settitle reads menu names through dbHandler, so it is created before the first
            // settitle call.
            dbHandler=new DatabaseHandler(getActivity(),null);
            settitle();

            viewedimage=(ImageView)rootView.findViewById(R.id.logo);
            TextView desclabel = (TextView) rootView.findViewById(R.id.desc_label);
            TextView title = (TextView) rootView.findViewById(R.id.title);
            TextView address = (TextView) rootView.findViewById(R.id.addressText);
            FrameLayout logoLayout = (FrameLayout) rootView.findViewById(R.id.logolayout);
            LinearLayout titleLayout = (LinearLayout) rootView.findViewById(R.id.titleLay);
            TextView addressView = (TextView) rootView.findViewById(R.id.address);

            // With logo display on, a sponsor with an image URL gets the logo area, and one
            // without gets the name/address text header; with it off, the whole top area and
            // divider are hidden.
            if(ConfPrefData.getDisplaySponcerLogo(getActivity())){
                logoLayout.setVisibility(View.VISIBLE);
                titleLayout.setVisibility(View.GONE);
                if(!Utils.checkNUll(sponsor.sponsor_Img_Url)){
                    String uri = NetworkCheck.getRootDirectory(getActivity().getApplicationContext())+"sponsors/"+sponsor.sponsor_Img_Url;
                    File file = new File(uri);
                    if (uri != null) {
                        // GIFs load through Glide and other images through Picasso with
                        // JImageTransformation; the local sponsors/ file is used when it exists,
                        // else the SPONSORSTWO URL, with no_company as placeholder and error
                        // image.
                        if(sponsor.sponsor_Img_Url.toLowerCase().endsWith(".gif")){
                            if(file != null && file.exists()){
                                Glide.with(getActivity()).load(file).placeholder(R.drawable.no_company).error(R.drawable.no_company).into(viewedimage);
                            }else{
                                Glide.with(getActivity()).load(sponsor.SPONSORSTWO).placeholder(R.drawable.no_company).error(R.drawable.no_company).into(viewedimage);
                            }
                        }else{
                            if(file != null && file.exists()) {
                                Picasso.with(getActivity()).load(file).transform(new JImageTransformation()).placeholder(R.drawable.no_company).error(R.drawable.no_company).into(viewedimage);
                            }else {
                                // Only this Picasso path checks the network; offline with no local
                                // file it shows nologo2 instead.
                                if (NetworkCheck.CheckNetwork(getActivity())) {
                                    Picasso.with(getActivity()).load(sponsor.SPONSORSTWO).transform(new JImageTransformation()).placeholder(R.drawable.no_company).error(R.drawable.no_company).into(viewedimage);
                                }else {
                                    viewedimage.setImageResource(R.drawable.nologo2);
                                }
                            }
                        }

                    }
                }else{
                    logoLayout.setVisibility(View.GONE);
                    titleLayout.setVisibility(View.VISIBLE);
                    if(!Utils.checkNUll(sponsor.sponsors_Address)) {
                        address.setText(sponsor.sponsors_Address);
                        address.setVisibility(View.VISIBLE);
                    } else {
                        address.setVisibility(View.GONE);
                    }
                    title.setTypeface(StaticData.typeface_bold);
                    if(!Utils.checkNUll(sponsor.sponsors_Name)){
                        title.setText(sponsor.sponsors_Name);
                        title.setVisibility(View.VISIBLE);
                    }else{
                        title.setVisibility(View.GONE);
                    }
                }
            } else {
                rootView.findViewById(R.id.dividerView).setVisibility(View.GONE);
                rootView.findViewById(R.id.top_lay).setVisibility(View.GONE);
            }

            // Sets a label such as "About Acme" for the name "Acme"; with no name the label keeps
            // its layout text.
            if(!Utils.checkNUll(sponsor.sponsors_Name))
                desclabel.setText("About "+sponsor.sponsors_Name);




            // trim() needs a non-null website; a null value throws, and the outer catch returns
            // the view without the remaining setup.
            if (!Utils.checkNUll(sponsor.sponsor_Website.trim())) {
                ((Button)rootView.findViewById(R.id.website)).setText(StringsModel.getValue(StringsModel.visit_website));
                rootView.findViewById(R.id.website).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.website).setVisibility(View.GONE);
            }

            // The listener is attached even when the button is hidden.
            rootView.findViewById(R.id.website).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {

                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            FloorPlanFragment.am_count = 12;
                            FloorPlanFragment.headerString = sponsor.sponsors_Name;
                            if (!sponsor.sponsor_Website.contains("http://") && !sponsor.sponsor_Website.contains("https://")) {
                                FloorPlanFragment.pdf = "http://" + sponsor.sponsor_Website;
                            } else {
                                FloorPlanFragment.pdf = sponsor.sponsor_Website;
                            }
                            // The fragment goes into the activity's dialogContainer through the
                            // activity's fragment manager and onto its back stack.
                            if (!Utils.checkNUll(sponsor.sponsor_Website)) {
                                new FloorPlanFragment();
                                FloorPlanFragment fragment = FloorPlanFragment.newInstance(11, FloorPlanFragment.pdf, FloorPlanFragment.headerString);
                                FragmentManager fragmentManager = getFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.add(R.id.dialogContainer, fragment, "FloorplanFragmentTAG");
                                fragmentTransaction.addToBackStack("FloorplanFragmentTAG");
                                fragmentTransaction.commit();
                            }

                        } else {
                            Utils.showAlertDialog(getActivity(), R.string.networkmessage);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The address text is hidden when blank after trimming; like the website, a null value
            // would throw here.
            if(!Utils.checkNUll(sponsor.sponsors_Address.trim())){
                addressView.setText(sponsor.sponsors_Address);
            }else{
                addressView.setVisibility(View.GONE);
            }
            TextView desc = (TextView)rootView.findViewById(R.id.desc);

            // A blank description shows a placeholder; otherwise the HTML is converted and
            // LinkMovementMethod makes its links respond to taps.
            if(Utils.checkNUll(sponsor.sponsor_Des.trim())){
                desc.setText("No Data Found.");
            }else {
                desc.setText(com.alrira.utils.Utils.convertHTMLDescriptions(sponsor.sponsor_Des));
                desc.setMovementMethod(LinkMovementMethod.getInstance());
            }

        }catch (Exception ignored){

        }
        return rootView;
    }

    /**
     * If the menu name for "Sponsors" contains "Sponsor", the title is "Sponsor Details".
     * Otherwise the custom name is used, e.g. "Exhibitors" gives "Exhibitors Details". Failures
     * such as a missing title view are caught and logged.
     */
    private void settitle() {
        try {
            if (dbHandler != null && dbHandler.getMenuDPNameByTitle("Sponsors").contains("Sponsor")) {
                ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText("Sponsor Details");
            } else
                ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(dbHandler.getMenuDPNameByTitle("Sponsors") + " Details");
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
   public void startActivity(Intent intent) {
        // Overridable view URLs open in the FloorPlan activity after its statics are set: the
        // extension-based URL, the raw link as title, count 11, no floorplan object and no
        // refresh. The new Intent has no action, so the nested call falls through to
        // super.startActivity; offline shows a no-network dialog.
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getDataString() != null && com.alrira.utils.Utils.canOverrideIntent(intent.getDataString())) {
            if(NetworkCheck.CheckNetwork(getActivity())){
                try {
                    String data = intent.getDataString();
                    if (data != null) {

                        FloorPlan.pdf = com.alrira.utils.Utils.getExtnBasedCustomUrl(data);
                        FloorPlan.sptitle = data;
                        FloorPlan.am_count=11;
                        FloorPlan.floorplan = null;
                        FloorPlan.isRefresh = false;
                        startActivity(new Intent(getActivity(), FloorPlan.class));

                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }else {
                Utils.showNoNetworkDialog(getActivity());
            }
        } else {
            super.startActivity(intent);
        }
    }
}
