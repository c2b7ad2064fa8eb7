/*
 * Shows an offline detail screen for the exhibitor held in the static field company, which must be
 * assigned before the view is created. onCreateView inflates the layout and fills the name,
 * address, contact, booth, classification, description and social-link views. It wires clicks that
 * open a FloorPlanFragment in R.id.dialogContainer, and it calls loadNotes and, when the
 * "Profiles" hybrid check passes, loadAttendees. UpdateNoteslist rebuilds both the note rows and
 * the HTML string that the mail icon sends. showNotesDialog registers this fragment as
 * NoteFragment's listener, so loadNotes is also the refresh path after a note changes.
 */
package com.renveLia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.AttendeesRT;
import com.alrira.Room.Tables.ExhibitorOptionsRT;
import com.alrira.Room.Tables.ExhibitorRT;
import com.alrira.Room.Tables.NotesRT;
import com.alrira.Room.Tables.SpeakersRT;
import com.alrira.StaticData;
import com.alrira.dialog.MyDialog;
import com.alrira.fragments.BaseFragment;
import com.alrira.fragments.FloorPlanFragment;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.renveLia.db.DatabaseHandler;

import java.util.List;

import alrira.com.R;

public class CompnayProfile extends BaseFragment implements NotesUpdateListner {

    /**
     * Attendee rows for the current company as last returned by the repository; loadAttendees
     * replaces the list on every call rather than reusing it.
     */
    private List<AttendeesRT> attendeesInfos;
    private LinearLayout attendeessList;
    /**
     * Notes for the current company. loadNotes reassigns this list, and so does the Notes entry of
     * the options dialog; the mail and add-note click handlers read whichever list was stored
     * last.
     */
    private List<NotesRT> notes;
    private LinearLayout notesListLayout;
    private TextView read_more;
    private LinearLayout attendeesLayout;
    /**
     * Shared static exhibitor record. onCreateView and every click handler read this field at the
     * moment they run, so assigning another exhibitor while this screen is visible changes what
     * later clicks act on.
     */
    public static ExhibitorRT company;
    private TextView desc;
    /**
     * HTML body assembled by UpdateNoteslist and sent as the email text by the mail icon's confirm
     * handler.
     */
    private String notestable;
    /**
     * Created in onCreateView; settitle and gettype read menu display names through it.
     */
    private DatabaseHandler dbHandler;
    private ImageView viewedimage;
    private ImageView more;
    public static final int REQUEST_CODE = 333;
    static int am_count;
    /**
     * Attendee list toggle: true means the next loadAttendees call shows the collapsed view with a
     * "See N More" label, false means it shows every row.
     */
    private boolean iSSponserMOre;
    /**
     * Number of attendee rows that loadAttendees inflates: 1 in the collapsed view when there is
     * more than one attendee, otherwise the full count.
     */
    public static int sponsersMOreValue;
    /**
     * Root of the inflated layout. loadAttendees and loadNotes find their child views through it,
     * so they work only after onCreateView has assigned it.
     */
    private View view;

    @Override
    public void onResume() {
        super.onResume();
        settitle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup runs inside one try block. An exception is printed and the partly built view
        // is still returned, so fields and listeners after the failing step are left unset.
        try {

            view = inflater.inflate(R.layout.companyprofile_offline, container,
                    false);
            // Stretches the hosting window to full width and height so the profile fills the
            // screen.
            getActivity().getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            dbHandler = new DatabaseHandler(getActivity(), null);
            settitle();
            viewedimage = view.findViewById(R.id.viewedimage);
            more = (ImageView) view.findViewById(R.id.more);
            TextView name = view.findViewById(R.id.viewedname);
            attendeesLayout = (LinearLayout) view.findViewById(R.id.attendeesLayout);
            attendeessList = (LinearLayout) view.findViewById(R.id.attendeessList);
            TextView classificationsDesc = (TextView) view.findViewById(R.id.ccldescription);
            TextView boothNumber = view.findViewById(R.id.viewednameandstate);
            TextView email = view.findViewById(R.id.emailAddress);
            TextView phone = view.findViewById(R.id.phoneNo);
            TextView address = view.findViewById(R.id.address);
            TextView boothno = view.findViewById(R.id.boothNo);
            boothno.setTextColor(getResources().getColor(R.color.blue));
            TextView tv_cprofilename = view.findViewById(R.id.profilename);
            // The logo starts hidden and is shown further down only when
            // ConfPrefData.getDisplayExhibitorLogo returns true.
            viewedimage.setVisibility(View.GONE);
            // Starting with the flag set makes the first loadAttendees call show the collapsed
            // list.
            iSSponserMOre = true;
            // Attendees load up front only when the hybrid menu check for "Profiles" passes. The
            // view-more button below still calls loadAttendees either way.
            if (dbHandler.checkHybridMenu("Profiles"))
                loadAttendees();
            // Each tap queries the repository again and flips between the collapsed and expanded
            // lists through iSSponserMOre.
            view.findViewById(R.id.viewMoreList).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    loadAttendees();
                }
            });
            boothno.setSingleLine(true);
            boothno.setEllipsize(TextUtils.TruncateAt.END);
            // The "About <name>" heading is set only when the company name passes Utils.checkNUll;
            // the description block may hide this heading again.
            if (!Utils.checkNUll(company.KEY_COMPANYNAME))
                tv_cprofilename.setText("About " + company.KEY_COMPANYNAME);
            // Utils.exhibitorMoreVisible decides whether the options icon is shown; the click
            // below opens the options dialog for the shared company record.
            Utils.exhibitorMoreVisible(more);
            more.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreOptions(company);
                }
            });
            ImageView mail = (ImageView) view.findViewById(R.id.mail);
            mail.setVisibility(View.VISIBLE);
            mail.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty notes list only shows a toast. Otherwise a network check comes
                    // first, then a confirmation alert, and only its positive button builds the
                    // email.
                    if (notes.size() == 0) {
                        Toast.makeText(getActivity(),
                                "No Notes to Send",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            MyAlertUtils.showConfirmationAlert(
                                    getActivity(),
                                    "Do you want to send notes as email?",
                                    null, null, 0, new MyAlertListener() {

                                        @Override
                                        public void posBtnClicked() {
                                            // ACTION_SENDTO with a bare "mailto:" and no recipient
                                            // lets the user pick a mail app and enter the address.
                                            // The subject is the company name plus " notes", and
                                            // the body is notestable rendered from HTML.
                                            Intent in = new Intent(
                                                    Intent.ACTION_SENDTO);
                                            in.setType("text/html");
                                            in.putExtra(
                                                    Intent.EXTRA_SUBJECT,
                                                    company.KEY_COMPANYNAME
                                                            + " notes");
                                            in.putExtra(
                                                    Intent.EXTRA_TEXT,
                                                    Html.fromHtml(notestable));
                                            in.setData(Uri
                                                    .parse("mailto:"));
                                            startActivity(in);
                                        }

                                        @Override
                                        public void negBtnClicked() {
                                        }
                                    });

                        } else
                            Utils.showNoNetworkDialog(getActivity());
                    }
                }
            });


            StringBuilder html = new StringBuilder();
            // Classifications are parsed only when the field is non-null, non-empty and not the
            // literal text "null"; otherwise both the description and its label are hidden.
            if (company.COMPANYCLASSIFICATIONS != null && !company.COMPANYCLASSIFICATIONS.equals("") && !company.COMPANYCLASSIFICATIONS.equals("null")) {
                try {
                    // entries are separated by '$', each as name^values with values separated by '~'
                    String[] clasification = company.COMPANYCLASSIFICATIONS.split("\\$");
                    for (int i = 0; i < clasification.length; i++) {
                        // Example: "Industry^Retail~Food$Size^Large" yields "<B>Industry</B>:
                        // Retail,Food<br><B>Size</B>: Large<br>". An entry without '^' throws on
                        // splitData[1]. The empty catch then ends parsing, keeps the HTML gathered
                        // so far and leaves the label text unset.
                        String[] splitData = clasification[i].split("\\^");
                        String quest = splitData[0];
                        String ansr = splitData[1];
                        SpannableStringBuilder sb = new SpannableStringBuilder(quest);
                        final StyleSpan bss = new StyleSpan(Typeface.BOLD);
                        sb.setSpan(bss, 0, quest.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        // The bold text on screen comes from the <B> tags written here, because
                        // only the builder's plain string is appended.
                        html.append("<B>" + sb.toString() + "</B>: " + ansr.replaceAll("~", ",") + "<br>");
                    }
                    // The label is read from default shared preferences under "CLASSIFICATION"
                    // plus the selected conference id; when that key is missing, the fallback
                    // string is shown as the label.
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    String restoredText = prefs.getString("CLASSIFICATION" + SelectedEventModel.getConfId(), "defaultStringIfNothingFound");
                    ((TextView) view.findViewById(R.id.clasifications)).setText(restoredText + ": ");
                }catch(Exception e){}
                // These lines sit outside the try, so whatever HTML was built before a parse
                // failure is still displayed.
                classificationsDesc.setVisibility(View.VISIBLE);
                classificationsDesc.setText(Html.fromHtml(html.toString()));

            } else {
                classificationsDesc.setVisibility(View.GONE);
                view.findViewById(R.id.clasifications).setVisibility(View.GONE);
            }

            if (ConfPrefData.getDisplayExhibitorLogo(getActivity())) {
                viewedimage.setVisibility(View.VISIBLE);
                Bitmap b = null;
                try {
                    // The logo file lives under the root directory in "companies/", named by
                    // KEY_IMAGEURL. On OutOfMemoryError it is decoded again with inSampleSize 2,
                    // which halves width and height and keeps about a quarter of the pixels.
                    b = BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(getActivity()) + "companies/" + company.KEY_IMAGEURL);
                } catch (OutOfMemoryError oh) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    try {
                        b = BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(getActivity()) + "companies/" + company.KEY_IMAGEURL, options);
                    } catch (OutOfMemoryError e) {
                    }
                }
                // A null bitmap, from a missing file or a second out-of-memory failure, falls back
                // to the no_company drawable.
                if (b != null) {
                    viewedimage.setImageBitmap(b);
                } else {
                    viewedimage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.no_company));
                }
            }
            name.setText(company.KEY_COMPANYNAME);
            // This booth view stays hidden; the booth number is shown through boothNumber below.
            boothno.setVisibility(View.GONE);


            // The address view combines KEY_ADDRESS and EXHIBITORSINFOONE, and is hidden when the
            // combined text fails checkNUll.
            StringBuffer sb = new StringBuffer();
            if (!Utils.checkNUll(company.KEY_ADDRESS))
                sb.append(company.KEY_ADDRESS);

            if (!Utils.checkNUll(company.EXHIBITORSINFOONE)) {
                // When the builder already holds accepted text, the info line is appended as-is
                // with no separator. Otherwise its newlines are removed first, so "Suite 4\nFloor
                // 2" becomes "Suite 4Floor 2".
                if (!Utils.checkNUll(sb.toString()))
                    sb.append(company.EXHIBITORSINFOONE);
                else
                    sb.append(company.EXHIBITORSINFOONE.replaceAll("\n", ""));
            }
            if (!Utils.checkNUll(sb.toString())) {
                address.setVisibility(View.VISIBLE);
                address.setText(sb);
            } else
                address.setVisibility(View.GONE);

            // The email view is hidden when the email is null, blank after trimming, or the
            // literal text "null".
            if (company.KEY_EMAIL != null && !company.KEY_EMAIL.trim().equals("") && !company.KEY_EMAIL.trim().equals("null"))
                email.setText(company.KEY_EMAIL);
            else

                email.setVisibility(View.GONE);
            // KEY_PHONENO is trimmed without a null check, so it must be non-null here. A null
            // value would throw into the outer catch and skip all remaining setup.
            if (!company.KEY_PHONENO.trim().equals(""))
                phone.setText(company.KEY_PHONENO);
            else

                phone.setVisibility(View.GONE);

            if (!Utils.checkNUll(company.KEY_BOOTHNO.trim())) {
                boothNumber.setVisibility(View.VISIBLE) ;
                // A bold "Booth Number:" prefix comes from HTML, and the raw booth number is
                // appended after it as plain text.
                boothNumber.setText(Html.fromHtml("<b> Booth Number: "
                        + "</b>"));
                boothNumber.append(company.KEY_BOOTHNO);
            } else
                boothNumber.setVisibility(View.GONE);

            boothno.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        // The static fields on FloorPlanFragment are set as well as the values
                        // passed to newInstance, whose first argument is 11.
                        FloorPlanFragment.am_count = 1;
                        FloorPlanFragment.headerString = company.KEY_COMPANYNAME;
                        if (company.KEY_WEBSITEE.contains("http://")
                                || company.KEY_WEBSITEE.contains("https://"))
                            FloorPlanFragment.pdf = company.KEY_WEBSITEE;
                        else
                            FloorPlanFragment.pdf = "http://"
                                    + company.KEY_WEBSITEE;
                        FloorPlanFragment f = new FloorPlanFragment();
                        f = FloorPlanFragment.newInstance(
                                11,FloorPlanFragment.pdf,
                                FloorPlanFragment.headerString);
                        // The fragment is added on top of R.id.dialogContainer and pushed to the
                        // back stack under its tag, so Back removes it and returns to this
                        // profile.
                        FragmentTransaction ft = getFragmentManager()
                                .beginTransaction();
                        ft.add(R.id.dialogContainer, f,
                                "FloorplanFragmentTAG");
                        ft.addToBackStack("FloorplanFragmentTAG");
                        ft.commit();

                    } else
                        Utils.showAlertDialog(getActivity(),
                                R.string.networkmessage);
                }

            });
            desc = (TextView) view.findViewById(R.id.sponsordesc);
            read_more = (TextView) view.findViewById(R.id.read_more);
            // The sponsor details section is shown and the tab host hidden, so this screen shows a
            // single details page without tabs.
            view.findViewById(R.id.sponsorDetailsLayout).setVisibility(View.VISIBLE);
            view.findViewById(android.R.id.tabhost).setVisibility(View.GONE);


            // With no description, the description, read-more link and "About" heading are all
            // hidden.
            if (Utils.checkNUll(company.KEY_DESC)) {
                desc.setVisibility(View.GONE);
                read_more.setVisibility(View.GONE);
                tv_cprofilename.setVisibility(View.GONE);
            } else {
                desc.setVisibility(View.VISIBLE);
                // Linkify.ALL turns web addresses, emails, phone numbers and map addresses in the
                // description into tappable links.
                desc.setAutoLinkMask(Linkify.ALL);
                desc.setText(com.alrira.utils.Utils.
                        convertHTMLDescriptions(company.KEY_DESC, getActivity(), desc));
                // With no classifications, the line count is checked 50 ms later, after layout,
                // because it is 0 until the text is laid out. Only a longer description is then
                // cut and given a read-more link. With classifications present, the description is
                // always cut.
                if (Utils.checkNUll(company.COMPANYCLASSIFICATIONS)) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delayed check calls getResources, which needs the fragment to
                            // still be attached when the runnable fires.
                            if (desc.getLineCount() > getResources().getInteger(
                                    R.integer.readmore_maxline_count)) {
                                read_more.setVisibility(View.VISIBLE);
                                desc.setMaxLines(getResources().getInteger(
                                        R.integer.readmore_maxline_count));
                            }

                        }
                    }, 50);
                } else {
                    desc.setMaxLines(getResources().getInteger(R.integer.readmore_maxline_count));
                    read_more.setVisibility(View.VISIBLE);

                }
            }

            // Tapping read-more switches between the cut and full description.
            read_more.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    handleProfileLayoutVisibility();
                }
            });
            // The separator under the description is hidden only when both the description and the
            // classifications fail checkNUll.
            if (Utils.checkNUll(company.KEY_DESC) && Utils.checkNUll(company.COMPANYCLASSIFICATIONS))
                view.findViewById(R.id.view_).setVisibility(View.GONE);
            // handleProfileLayoutVisibility compares the link text against this exact string to
            // detect the collapsed state, so both must be built the same way.
            read_more.setText("..." + StringsModel.getValue(StringsModel.read_more));
            ImageView twitterImage = (ImageView) view.findViewById(R.id.twitterImage);
            ImageView fbImage = (ImageView) view.findViewById(R.id.fbImage);
            ImageView linkedinImage = (ImageView) view.findViewById(R.id.linkedinImage);
            ImageView blogImage = (ImageView) view.findViewById(R.id.blogImage);
            // Each social icon is shown only when its field passes checkNUll.
            if (!Utils.checkNUll(company.TWITTER))
                twitterImage.setVisibility(View.VISIBLE);
            else
                twitterImage.setVisibility(View.GONE);
            if (!Utils.checkNUll(company.FACEBOOK))
                fbImage.setVisibility(View.VISIBLE);
            else
                fbImage.setVisibility(View.GONE);
            if (!Utils.checkNUll(company.LINKEDIN))
                linkedinImage.setVisibility(View.VISIBLE);
            else
                linkedinImage.setVisibility(View.GONE);
            if (!Utils.checkNUll(company.BLOG))
                blogImage.setVisibility(View.VISIBLE);
            else
                blogImage.setVisibility(View.GONE);
            twitterImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {

                        if (company.TWITTER.contains("http://") || company.TWITTER.contains("https://"))
                            FloorPlanFragment.pdf = company.TWITTER;
                        else
                            FloorPlanFragment.pdf = "http://"
                                    + company.TWITTER;
                        FloorPlanFragment.headerString = "Twitter - " + company.KEY_COMPANYNAME;
                        FloorPlanFragment.am_count = 11;
                        FloorPlanFragment f = new FloorPlanFragment();
                        f = FloorPlanFragment.newInstance(
                                11,FloorPlanFragment.pdf,
                                FloorPlanFragment.headerString);
                        FragmentTransaction ft = getFragmentManager()
                                .beginTransaction();
                        ft.add(R.id.dialogContainer, f,
                                "FloorplanFragmentTAG");
                        ft.addToBackStack("FloorplanFragmentTAG");
                        ft.commit();
                    } else
                        Utils.showNoNetworkDialog(getActivity());
                }
            });
            linkedinImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {

                        // LinkedIn variant of the same in-app link flow; the header is prefixed
                        // "LinkedIn - ".
                        if (company.LINKEDIN.contains("http://") || company.LINKEDIN.contains("https://"))
                            FloorPlanFragment.pdf = company.LINKEDIN;
                        else
                            FloorPlanFragment.pdf = "http://"
                                    + company.LINKEDIN;
                        FloorPlanFragment.headerString = "LinkedIn - " + company.KEY_COMPANYNAME;
                        FloorPlanFragment.am_count = 11;
                        FloorPlanFragment f = new FloorPlanFragment();
                        f = FloorPlanFragment.newInstance(
                                11,FloorPlanFragment.pdf,
                                FloorPlanFragment.headerString);
                        FragmentTransaction ft = getFragmentManager()
                                .beginTransaction();
                        ft.add(R.id.dialogContainer, f,
                                "FloorplanFragmentTAG");
                        ft.addToBackStack("FloorplanFragmentTAG");
                        ft.commit();
                    } else
                        Utils.showNoNetworkDialog(getActivity());
                }
            });
            fbImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        // Facebook variant of the same in-app link flow; the header is prefixed
                        // "Facebook - ".
                        if (company.FACEBOOK.contains("http://") || company.FACEBOOK.contains("https://"))
                            FloorPlanFragment.pdf = company.FACEBOOK;
                        else
                            FloorPlanFragment.pdf = "http://"
                                    + company.FACEBOOK;
                        FloorPlanFragment.headerString = "Facebook - " + company.KEY_COMPANYNAME;
                        FloorPlanFragment.am_count = 11;
                        FloorPlanFragment f = new FloorPlanFragment();
                        f = FloorPlanFragment.newInstance(
                                11,FloorPlanFragment.pdf,
                                FloorPlanFragment.headerString);
                        FragmentTransaction ft = getFragmentManager()
                                .beginTransaction();
                        ft.add(R.id.dialogContainer, f,
                                "FloorplanFragmentTAG");
                        ft.addToBackStack("FloorplanFragmentTAG");
                        ft.commit();
                    } else
                        Utils.showNoNetworkDialog(getActivity());
                }
            });
            blogImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        // The blog link opens under a "Website - " header, with the same scheme
                        // handling as the other links.
                        if (company.BLOG.contains("http://") || company.BLOG.contains("https://"))
                            FloorPlanFragment.pdf = company.BLOG;
                        else
                            FloorPlanFragment.pdf = "http://"
                                    + company.BLOG;
                        FloorPlanFragment.headerString = "Website - " + company.KEY_COMPANYNAME;
                        FloorPlanFragment.am_count = 11;
                        FloorPlanFragment f = new FloorPlanFragment();
                        f = FloorPlanFragment.newInstance(
                                11,FloorPlanFragment.pdf,
                                FloorPlanFragment.headerString);
                        FragmentTransaction ft = getFragmentManager()
                                .beginTransaction();
                        ft.add(R.id.dialogContainer, f,
                                "FloorplanFragmentTAG");
                        ft.addToBackStack("FloorplanFragmentTAG");
                        ft.commit();
                    } else
                        Utils.showNoNetworkDialog(getActivity());
                }
            });
            notesListLayout = (LinearLayout) view.findViewById(R.id.notesListLayout);
            notesListLayout.setBackgroundColor(getResources().getColor(R.color.gray));
            // Loading notes here fills the notes list and notestable before the mail and add-note
            // handlers can run.
            loadNotes(false);

            ImageView addnotes = (ImageView) view.findViewById(R.id.addnotes);
            addnotes.setVisibility(View.VISIBLE);
            addnotes.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // When Utils.checkNotesEnable returns true, the editor opens empty for a new
                    // note; otherwise it opens the first stored note for editing.
                    if (Utils.checkNotesEnable(notes, getActivity())) {
                        showNotesDialog(null);
                    } else {
                        showNotesDialog(notes.get(0));
                    }
                }
            });
            // Whatever visibility checkHybrid sets, the next line hides the add-note icon. Notes
            // are then reached through the note rows or the Notes option in the options dialog.
            Utils.checkHybrid(getActivity(), addnotes, "ADDNOTE");
            addnotes.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Picks the title from the display name of the "Exhibitors" menu. A name containing
     * "Exhibitor" gives "Exhibitor Details", one containing "Companies" gives "Company Details",
     * and any other name is used with " Details", so "Sponsors" gives "Sponsors Details".
     * "Exhibitor" is tested first, so a name containing both words gives "Exhibitor Details".
     */
    private void settitle() {
        if (dbHandler != null && dbHandler.getMenuDPNameByTitle("Exhibitors").contains("Exhibitor")) {
            ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText("Exhibitor Details");
        } else if (dbHandler != null && dbHandler.getMenuDPNameByTitle("Exhibitors").contains("Companies")) {
            ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText("Company Details");
        } else
            ((TextView) getActivity().findViewById(R.id.jujamatitle)).setText(dbHandler.getMenuDPNameByTitle("Exhibitors") + " Details");

    }

    /**
     * The collapsed or expanded state is kept only in the link's text. The read-more text expands
     * the description to unlimited lines and switches to read-less; any other text cuts it back to
     * the configured line count.
     */
    void handleProfileLayoutVisibility() {
        if (read_more.getText().toString().equals("..." + StringsModel.getValue(StringsModel.read_more))) {
            read_more.setText("..." + StringsModel.getValue(StringsModel.read_less));
            desc.setMaxLines(Integer.MAX_VALUE);
        } else {
            read_more.setText("..." + StringsModel.getValue(StringsModel.read_more));

            desc.setMaxLines(getResources().getInteger(R.integer.readmore_maxline_count));
        }
    }

    /**
     * Both attendee views start hidden and are shown only if the query for the company id returns
     * rows. The list is cleared before each rebuild so rows never pile up.
     */
    void loadAttendees() {
        attendeesLayout.setVisibility(View.GONE);
        attendeessList.setVisibility(View.GONE);
        attendeesInfos = JRepository.getInstance().getAttendeesDao().getAttendees(new SimpleSQLiteQuery(RoomQueryConstan.getAttenddes(company.KEY_COMPANYID)));
        if (attendeesInfos != null && attendeesInfos.size() > 0) {
            attendeesLayout.setVisibility(View.VISIBLE);
            attendeessList.setVisibility(View.VISIBLE);
            attendeessList.removeAllViews();

            view.findViewById(R.id.vmview_).setVisibility(View.GONE);
            // Trace with 4 attendees: the first call shows "See 3 More" with 1 row and clears the
            // flag; the next shows "See less" with 4 rows and sets it; the third collapses again.
            // With 1 attendee the first call shows "See less" with its single row.
            if (iSSponserMOre) {
                iSSponserMOre = false;
                if (attendeesInfos.size() > 1) {
                    ((TextView) view.findViewById(R.id.spoL)).setText("See "
                            + (attendeesInfos.size() - 1) + " More");
                    view.findViewById(R.id.viewMoreList).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.vmview_).setVisibility(View.GONE);
                    sponsersMOreValue = 1;
                } else {
                    view.findViewById(R.id.vmview_).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.spoL)).setText("See less");
                    sponsersMOreValue = attendeesInfos.size();
                }

            } else {
                iSSponserMOre = true;
                ((TextView) view.findViewById(R.id.spoL)).setText("See less");
                view.findViewById(R.id.vmview_).setVisibility(View.VISIBLE);
                sponsersMOreValue = attendeesInfos.size();
            }

            // Each row inflates a fresh list item; the local "company" inside the loop is a row
            // TextView and hides the static exhibitor field.
            for (int i = 0; i < sponsersMOreValue; i++) {
                View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.companylist_offline, null);
                TextView viewednameandstate = ((TextView) convertView.findViewById(R.id.viewedname));
                viewednameandstate.setTextColor(Color.BLACK);
                TextView nophoto = ((TextView) convertView.findViewById(R.id.nophoto_label));
                // The initials label and the photo share one square size,
                // list_people_image_height, so rows with and without photos line up.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.list_people_image_height), getResources().getDimensionPixelOffset(R.dimen.list_people_image_height));
                nophoto.setLayoutParams(layoutParams);
                TextView notype = ((TextView) convertView.findViewById(R.id.viewednameandstate));
                ImageView arrowicon = (ImageView) convertView.findViewById(R.id.arrowicon);
                arrowicon.setImageResource(R.drawable.arrow);
                final TextView jobtitle = ((TextView) convertView.findViewById(R.id.jobtitle));
                final TextView company = ((TextView) convertView.findViewById(R.id.viewednext));
                ImageView imageofpeople = (ImageView) convertView.findViewById(R.id.viewedimage);
                imageofpeople.setLayoutParams(new RelativeLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.list_people_image_height), getResources().getDimensionPixelOffset(R.dimen.list_people_image_height)));

                TextView separator = ((TextView) convertView.findViewById(R.id.separator));
                separator.setVisibility(View.GONE);
                com.alrira.utils.Utils.setBackgroundColor(getActivity(), nophoto);
                viewednameandstate.setTypeface(StaticData.typeface_bold);
                notype.setTypeface(StaticData.typeface_regular);
                company.setTypeface(StaticData.typeface_regular);
                jobtitle.setTypeface(StaticData.typeface_italic);
                separator.setTypeface(StaticData.typeface_regular);
                nophoto.setTypeface(StaticData.typeface_bold);
                try {
                    final AttendeesRT people_BO = attendeesInfos.get(i);
                    viewednameandstate.setText(people_BO.KEY_NAME);
                    String imagepath = "";

                    // Speaker photos come from "speakers/" and all other types from "attendees/",
                    // chosen by a case-insensitive match on KEY_TYPE.
                    if (people_BO.KEY_TYPE.equalsIgnoreCase("speaker"))
                        imagepath = "speakers/";
                    else
                        imagepath = "attendees/";
                    Bitmap b = BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(getActivity()) + imagepath + people_BO.KEY_IMAGEURL);
                    if (b != null) {
                        imageofpeople.setImageBitmap(b);
                        nophoto.setVisibility(View.GONE);

                    } else {
                        // Without a stored photo, the image view is hidden and the label shows
                        // initials built by Utils.getFLName from the first and last names.
                        imageofpeople.setImageBitmap(BitmapFactory.decodeResource(
                                getResources(), R.drawable.nophoto));
                        imageofpeople.setVisibility(View.GONE);
                        nophoto.setVisibility(View.VISIBLE);
                        nophoto.setText(Utils.getFLName(people_BO.KEY_FIRSTNAME) + Utils.getFLName(people_BO.KEY_LASTNAME));

                    }
                    notype.setVisibility(View.GONE);
                    // The job title is shown only when it passes checkNUll; otherwise the view
                    // keeps its visibility from the layout.
                    if (!Utils.checkNUll(people_BO.KEY_JOBTITLE)) {
                        jobtitle.setVisibility(View.VISIBLE);
                        jobtitle.setText(people_BO.KEY_JOBTITLE);
                    }
                    company.setVisibility(View.GONE);
                    convertView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The attendee is copied into a SpeakersRT and handed over through the
                            // static PeopleDescription.people_BO. It opens as an activity when the
                            // host has no dialogContainer, otherwise as a PeopleDescription
                            // fragment.
                            SpeakersRT speaker_BO = new SpeakersRT();
                            speaker_BO.KEY_PERSONID = people_BO.KEY_PERSONID;
                            speaker_BO.KEY_COMPANYID = people_BO.KEY_COMPANYID;
                            speaker_BO.KEY_FIRSTNAME = people_BO.KEY_FIRSTNAME;
                            speaker_BO.KEY_LASTNAME = people_BO.KEY_LASTNAME;
                            speaker_BO.KEY_NAME = people_BO.KEY_NAME;
                            speaker_BO.KEY_JOBTITLE = people_BO.KEY_JOBTITLE;
                            speaker_BO.KEY_COMPANYNAME = people_BO.KEY_COMPANYNAME;
                            speaker_BO.KEY_ADDRESS = people_BO.KEY_ADDRESS;
                            speaker_BO.KEY_TYPE = people_BO.KEY_TYPE;
                            speaker_BO.KEY_IMAGEURL = people_BO.KEY_IMAGEURL;
                            speaker_BO.KEY_DESC = people_BO.KEY_DESC;
                            speaker_BO.PHOTOGUIDTEXT = people_BO.PHOTOGUIDTEXT;
                            speaker_BO.LINKEDIN = people_BO.LINKEDIN;
                            speaker_BO.FACEBOOK = people_BO.FACEBOOK;
                            speaker_BO.TWITTER = people_BO.TWITTER;
                            PeopleDescription.people_BO = speaker_BO;
                            if (getActivity().findViewById(
                                    R.id.dialogContainer) == null) {
                                startActivity(new Intent(getActivity(),
                                        PeopleDescriptionDialog.class));
                            } else {
                                FragmentManager fm = getActivity()
                                        .getSupportFragmentManager();
                                PeopleDescription myDialog = (PeopleDescription) fm
                                        .findFragmentByTag("fragment_peopledescription");
                                myDialog = new PeopleDescription();

                                com.alrira.utils.Utils.createFragment(myDialog, "fragment_peopledescription",
                                        fm);
                            }
                        }
                    });
                } catch (Exception e) {
                    // A failure while filling a row is printed, and the partly filled row is still
                    // added below.
                    e.printStackTrace();
                }
                attendeessList.addView(convertView);
                // The divider test uses the full attendee count rather than the rows shown, so in
                // the collapsed view the single row is still followed by a divider.
                if (i != attendeesInfos.size() - 1) {
                    View submiters = new View(getActivity());
                    submiters.setBackgroundColor(getResources().getColor(
                            R.color.gray));
                    submiters.setLayoutParams(new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, 1));
                    attendeessList.addView(submiters);
                }
            }


        } else {
            attendeessList.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the options dialog from every stored exhibitor option. Each of the six entries is
     * shown only when checkOptionExhibitors finds its key, and its label comes from the option or
     * a default string. Icon errors are ignored, and any other exception silently skips showing
     * the dialog.
     */
    private void showMoreOptions(ExhibitorRT peopleBo) {
        try {
            final MyDialog dialog = new MyDialog(getActivity());
            dialog.setTitle(peopleBo.KEY_COMPANYNAME);
            dialog.setContentView(R.layout.people_options);
            TextView downloadvcard = (TextView) dialog
                    .findViewById(R.id.downloadVCard);
            TextView request_meeting = (TextView) dialog
                    .findViewById(R.id.requestMetting);
            TextView send_message = (TextView) dialog
                    .findViewById(R.id.sendMessage);
            TextView addtofavorites = (TextView) dialog
                    .findViewById(R.id.fav);
            TextView follow = (TextView) dialog.findViewById(R.id.follow);
            TextView notesOption = (TextView) dialog.findViewById(R.id.note);
            TextView like = (TextView) dialog.findViewById(R.id.likeView);
            List<ExhibitorOptionsRT> items=JRepository.getInstance().getExhibitorOptionssDao().getAllExhibitorsOptionsRts(new SimpleSQLiteQuery(RoomQueryConstan.getallexhibitoroptions()));
            if (Utils.checkOptionExhibitors(items,
                    "VCard")) {
                downloadvcard.setVisibility(View.VISIBLE);
                setMoreTabName(downloadvcard, "VCard", items,
                        StringsModel.getStrings().optString(StringsModel.download_vcard));
                try {
                    setImage(downloadvcard, "VCard", items);
                } catch (Exception e) {
                }
            } else {
                downloadvcard.setVisibility(View.GONE);
            }
            if (Utils.checkOptionExhibitors(items,
                    "Meetings")) {
                request_meeting.setVisibility(View.VISIBLE);
                setMoreTabName(request_meeting,
                        "Meetings", items,
                        StringsModel.getStrings().optString(StringsModel.request_meeting));
                try {
                    setImage(request_meeting, "Meetings", items);
                } catch (Exception e) {
                }
            } else {
                request_meeting.setVisibility(View.GONE);
            }
            if (Utils.checkOptionExhibitors(items,
                    "Messages")) {
                send_message.setVisibility(View.VISIBLE);
                setMoreTabName(send_message,
                        "Messages", items,
                        StringsModel.getStrings().optString(StringsModel.send_message));
                try {
                    setImage(send_message, "Messages", items);
                } catch (Exception e) {
                }
            } else {
                send_message.setVisibility(View.GONE);
            }
            if (Utils.checkOptionExhibitors(items,
                    "Favorites")) {
                addtofavorites.setVisibility(View.VISIBLE);
                setMoreTabName(addtofavorites,
                        "Favorites", items,
                        StringsModel.getStrings().optString(StringsModel.add_favorites_list));
                try {
                    setImage(addtofavorites,
                            "Favorites", items);
                } catch (Exception e) {
                }
            } else {
                addtofavorites.setVisibility(View.GONE);
            }

            if (Utils.checkOptionExhibitors(items,
                    "Follow")) {
                follow.setVisibility(View.VISIBLE);
                setMoreTabName(follow, "Follow", items,
                        StringsModel.getStrings().optString(StringsModel.follow));
                try {
                    setImage(follow, "Follow", items);
                } catch (Exception e) {
                }
            } else {
                follow.setVisibility(View.GONE);
            }

            if (Utils.checkOptionExhibitors(items,
                    "Notes")) {
                notesOption.setVisibility(View.VISIBLE);
                setMoreTabName(notesOption, "Notes", items,
                        StringsModel.getStrings().optString(StringsModel.add_a_note));
                try {
                    setImage(notesOption, "Notes", items);
                } catch (Exception e) {
                }
            } else {
                notesOption.setVisibility(View.GONE);
            }

            // The like entry is always hidden in this dialog.
            like.setVisibility(View.GONE);
            downloadvcard.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // VCard, meetings, messages, favorites and follow all close the dialog and
                    // hand off to the online app.
                    dialog.dismiss();
                    gotoOnlineApp();
                }
            });
            request_meeting.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    gotoOnlineApp();
                }
            });
            send_message.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    gotoOnlineApp();
                }
            });
            addtofavorites.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    gotoOnlineApp();
                }
            });
            follow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    gotoOnlineApp();
                }
            });
            notesOption.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // In offline mode the notes are read again for this exhibitor and stored in
                    // the notes field before the editor opens; otherwise this also hands off to
                    // the online app.
                    if (Utils.checkOffline()) {
                        DatabaseHandler dbHandler = new DatabaseHandler(getActivity(), null);
                        notes = dbHandler.getNotesById(peopleBo.KEY_COMPANYID, gettype());
                        if (notes != null) {
                            if (Utils.checkNotesEnable(notes, getActivity())) {
                                showNotesDialog(null);
                            } else {
                                showNotesDialog(notes.get(0));
                            }
                        }
                    } else
                        gotoOnlineApp();
                }
            });
            dialog.show();
        } catch (Exception e) {
        }

    }

    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        // The filter flag requests bilinear filtering for smoother scaling; a null input throws,
        // and setImage catches that.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
        return resizedBitmap;
    }

    /**
     * Uses only the last path segment of the option URL: "a/b/vcard.png" is read from
     * "OptionsImgs/vcard.png" under the root directory. The icon is scaled to 27 dp square and set
     * as the left drawable. Any failure leaves the entry without an icon.
     */
    private void setImage(TextView view, String optionName, List<ExhibitorOptionsRT> items) {
        try {
            String url = Utils.getUrl(items, optionName);
            if (url != null && url.trim().length() > 0) {
                Bitmap icobitmap = BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(getActivity().getApplicationContext())
                        + "OptionsImgs/" + url.substring(url.lastIndexOf("/") + 1));

                Bitmap b = getResizedBitmap(icobitmap, (int) Utils.convertDpToPixel(27.0F, getActivity()), (int) Utils.convertDpToPixel(27.0F, getActivity()));
                view.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(), b), null, null, null);
            }
        } catch (Exception e) {
        }
    }

    private void gotoOnlineApp() {
        // Without a network connection only the no-network dialog is shown and the online app is
        // not called.
        if (NetworkCheck.CheckNetwork(getActivity())) {
            Utils.callOnlineApp(getActivity());
        } else {
            Utils.showNoNetworkDialog(getActivity());
        }
    }

    private void setMoreTabName(TextView view, String optionName, List<ExhibitorOptionsRT> items, String deafaultName) {
        // An option name that is null or empty falls back to the localized default label passed
        // in.
        String fname = Utils.getOptionExhibitor(optionName, items);
        if (fname != null && fname.length() > 0) {
            view.setText(fname);
        } else {
            view.setText(deafaultName);
        }

    }

    @Override
    public void loadNotes(boolean load) {

        DatabaseHandler dbHandler = new DatabaseHandler(getActivity(), null);
        notes = dbHandler.getNotesById(company.KEY_COMPANYID, gettype());
        // The notes heading, mail icon and list are shown together when notes exist and hidden
        // together when none do.
        if (notes.size() > 0) {
            ((TextView) view.findViewById(R.id.notes)).setVisibility(View.VISIBLE);
            ((ImageView) view.findViewById(R.id.mail)).setVisibility(View.VISIBLE);
            notesListLayout.setVisibility(View.VISIBLE);
            UpdateNoteslist(notes);
        } else {
            ((TextView) view.findViewById(R.id.notes)).setVisibility(View.GONE);
            ((ImageView) view.findViewById(R.id.mail)).setVisibility(View.GONE);
            notesListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the rows and restarts notestable from scratch on each call, so repeated refreshes
     * never duplicate entries. A divider follows every row, including the last.
     */
    void UpdateNoteslist(final List<NotesRT> notes) {
        notesListLayout.removeAllViews();
        notestable = "<html><body>";
        for (int i = 0; i < notes.size(); i++) {
            View convertView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.alertslist_offline, null);
            TextView title = (TextView) convertView.findViewById(R.id.title);
            final TextView desc = (TextView) convertView
                    .findViewById(R.id.description);
            final TextView postedOn = (TextView) convertView
                    .findViewById(R.id.postedOn);
            ImageView imageview = (ImageView) convertView
                    .findViewById(R.id.imageView1);
            title.setVisibility(View.GONE);
            imageview.setVisibility(View.GONE);
            postedOn.setTextColor(getResources().getColor(R.color.slate));
            desc.setTextColor(Color.BLACK);
            // Removing the ellipsis lets each note show its full text instead of being cut off.
            desc.setEllipsize(null);
            try {
                desc.setText(notes.get(i).KEY_NOTE);
                postedOn.setText(notes.get(i).KEY_CREATED_AT);
                final int selectedPosition = i;
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row opens the editor on the note at that row's index, captured
                        // when the row was built.
                        showNotesDialog(notes.get(selectedPosition));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            notesListLayout.addView(convertView);
            View submiters = new View(getActivity());
            submiters.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, 1));
            submiters.setBackgroundColor(getResources().getColor(R.color.gray));
            notesListLayout.addView(submiters);

            // The note text is HTML-encoded and the date is not; a note "a<b" dated X becomes
            // "<b><i>X</i></b><br/>a&lt;b<br/><br/>", so the note text shows literally in the
            // email.
            notestable += "<b><i>" + notes.get(i).KEY_CREATED_AT + "</i></b><br/>"
                    + TextUtils.htmlEncode(notes.get(i).KEY_NOTE) + "<br/><br/>";
        }
        notestable += "</body></html>";
    }

    void showNotesDialog(NotesRT notes) {
        // The editor gets its data through static NoteFragment fields, where a null note means a
        // new one, and these are all set before createFragment shows it. The company id and name
        // fill the session slots, and this fragment is set as the listener that refreshes the
        // list.
        NoteFragment.note = notes;
        FragmentManager fm = getFragmentManager();
        NoteFragment notesDialog = (NoteFragment) fm
                .findFragmentByTag("fragment_notes");
        notesDialog = new NoteFragment();
        NoteFragment.session_KEY_SESSIONID = company.KEY_COMPANYID;
        NoteFragment.session_KEY_TITLE = company.KEY_COMPANYNAME;
        NoteFragment.note_KEY_TYPE = gettype();
        notesDialog.loadNotesListner = this;
        com.alrira.utils.Utils.createFragment(notesDialog, "fragment_notes", fm);
    }

    private String gettype() {
        // The type is the display name of the "Exhibitors" menu, or "" when that item does not
        // exist. The same value is passed to getNotesById and to NoteFragment.note_KEY_TYPE, so
        // reads and writes use the same key.
        if (dbHandler.isMenuItemExists("Exhibitors")) {
            return dbHandler.getMenuDPNameByTitle("Exhibitors");
        }
        return "";
    }
}
