/*
 * Shows the details of one program, taken from the shared ProgramDetailsDialog.detailsBo, inside
 * the dialog's fragment container. onCreateView finds the views, reads the program, fills in the
 * fixed fields and the people lists, wires the listeners, and then runs refreshprogramStatus. That
 * method picks a single status message and decides which of the yes/no/maybe row, the Pay Online
 * button and the RSVP Form button to show. Invitation replies, options-dialog actions and a return
 * from payment all lead to reloadDetails, which fetches the program again and rebuilds only the
 * status and people sections. The fragment also adds a program to the device calendar or removes
 * it, asking for calendar permission first, and it opens viewable links in an in-dialog
 * WebviewFragment.
 */
package com.alrira.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.NetworkCheck;
import com.alrira.PaymentWebView;
import com.alrira.ProgramsListActivity;
import com.alrira.RSVPActivity;
import com.alrira.StaticData;
import com.alrira.bo.Program_BO;
import com.alrira.dialog.ProgramDetailsDialog;
import com.alrira.dialog.ProgramOptionsDialog;
import com.alrira.endpoints.ProgramMethods;
import com.alrira.listener.ProgramOptionsListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.MyDateUtils;
import com.alrira.utils.Utils;
import com.renveLia.listener.AsyncDoneListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import alrira.com.R;

/**
 * Registers itself as the ProgramOptionsListener, so callRSVP, onSuccess and onCalendar are
 * reached through calls made by ProgramMethods and ProgramOptionsDialog.
 */
public class ProgramdetailsFragment extends BaseFragment implements ProgramOptionsListener {

    ImageView more;
    TextView title, date, time, location, host, noOfGuests, cost;
    TextView signUpBy, messageText, desc, aboutLabel, readMore;
    LinearLayout aboutLayout, speakersList,memberLayout,hostLayout,speakerLayout;
    LinearLayout membersList,hostsList;
    TextView seeMoreSpeakers,seeMoreMembers,seeMoreHosts;
    TextView speakersLabel,membersLabel,hostsLabel;
    View speakerSeeMoreDivider,memberSeeMoreDivider,hostSeeMoreDivider;

    //Bottom button layout
    LinearLayout layoutActions, optionsLayout;
    Button signinBtn, rsvpBtn;
    LinearLayout yesLayout, noLayout, maybeLayout;
    TextView yes, no, maybe;

    /**
     * Local reference to the program inside ProgramDetailsDialog.detailsBo; it is read again in
     * onResume and after every reload, so it follows whatever the shared object currently holds.
     */
    private Program_BO programBo;
    /**
     * Always this fragment; it is handed to the network calls and to the options dialog so that
     * their results come back here.
     */
    private ProgramOptionsListener programOptionsListener;
    /**
     * Passed to Utils.bindMembers for each people list, and flipped by that list's see-more click
     * before the list is rebound; all three start as true.
     */
    private boolean showMoreSpeakers = true;
    private boolean showMoreHosts = true;
    private boolean showMoreMembers = true;
    /**
     * Parses only the date part of the signup end date; the time part after a "T" is cut off
     * before parsing in refreshprogramStatus.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Parses the server date-time held in the login user values; it is the "now" against which the
     * signup deadline is compared.
     */
    private SimpleDateFormat serDateFormat =
            new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa", Locale.getDefault());
    /**
     * Request code for the calendar permission prompt; onRequestPermissionsResult reacts only to
     * this value.
     */
    private final int PERMI_CAL_ADDCALENDAR = 131;

    /**
     * Saves only the default state; the program itself is read from ProgramDetailsDialog.detailsBo
     * each time the view is created.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Not attached here (false), because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.programdetails, container, false);
        // Any exception during setup is printed and the view is still returned, so a failure part
        // way through leaves the later steps undone.
        try {
            intializationOfViews(view);
            // ProgramDetailsDialog.detailsBo must already hold the loaded details before this
            // fragment creates its view.
            programBo = ProgramDetailsDialog.detailsBo.getProgram_BO();
            // Must be set before actionListeners, whose handlers pass this field on to
            // ProgramMethods and the options dialog.
            programOptionsListener = this;
            initViews();
            actionListeners();
            // Runs after initViews, so the message text already has its italic typeface when the
            // status text is written.
            refreshprogramStatus();
            // The options icon stays visible only when isMember is exactly 1.
            if (programBo.getIsMember() != 1)
                more.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Caches every view reference; initViews, actionListeners and refreshprogramStatus all depend
     * on it having run first.
     */
    private void intializationOfViews(View v) {
        more = (ImageView) v.findViewById(R.id.more);
        title = (TextView) v.findViewById(R.id.title);
        date = (TextView) v.findViewById(R.id.date);
        time = (TextView) v.findViewById(R.id.time);
        location = (TextView) v.findViewById(R.id.location);
        host = (TextView) v.findViewById(R.id.host);
        noOfGuests = (TextView) v.findViewById(R.id.guest);
        cost = (TextView) v.findViewById(R.id.cost);
        signUpBy = (TextView) v.findViewById(R.id.signup);
        messageText = (TextView) v.findViewById(R.id.messageText);

        desc = (TextView) v.findViewById(R.id.desc);
        aboutLabel = (TextView) v.findViewById(R.id.about_label);
        readMore = (TextView) v.findViewById(R.id.read_more);
        aboutLayout = (LinearLayout) v.findViewById(R.id.about_layout);

        //People layouts
        speakersList = (LinearLayout) v.findViewById(R.id.speakers_list);
        memberLayout = (LinearLayout) v.findViewById(R.id.memberLayout);
        hostLayout = (LinearLayout) v.findViewById(R.id.hostLayout);
        speakerLayout = (LinearLayout) v.findViewById(R.id.speakerLayout);
        membersList = (LinearLayout) v.findViewById(R.id.member_list);
        hostsList = (LinearLayout) v.findViewById(R.id.hosts_list);

        seeMoreSpeakers = (TextView) v.findViewById(R.id.see_more_speakers);
        seeMoreMembers = (TextView) v.findViewById(R.id.see_more_members);
        seeMoreHosts = (TextView) v.findViewById(R.id.see_more_hosts);

        speakersLabel = (TextView) v.findViewById(R.id.speakers_label);
        membersLabel = (TextView) v.findViewById(R.id.members_label);
        hostsLabel = (TextView) v.findViewById(R.id.hosts_label);

        speakerSeeMoreDivider = v.findViewById(R.id.see_more_divider_speaker);
        memberSeeMoreDivider = v.findViewById(R.id.see_more_divider_member);
        hostSeeMoreDivider = v.findViewById(R.id.see_more_divider_host);

        //Bottom action button layout
        layoutActions = v.findViewById(R.id.layout_actions);
        optionsLayout = v.findViewById(R.id.extraOptionsLayout);
        signinBtn = v.findViewById(R.id.signInBtn);
        rsvpBtn = v.findViewById(R.id.rsvpBtn);
        yesLayout = v.findViewById(R.id.yesLayout);
        noLayout = v.findViewById(R.id.noLayout);
        maybeLayout = v.findViewById(R.id.maybeLayout);
        yes = v.findViewById(R.id.yes);
        no = v.findViewById(R.id.no);
        maybe = v.findViewById(R.id.maybe);

    }

    /**
     * Fills the parts that do not change after a reload. Each label comes from StringsModel and
     * falls back to a fixed English text when the localized value is empty.
     */
    void initViews() {

        title.setTypeface(StaticData.typeface_regular);

        String strPublic = StringsModel.getValue(StringsModel.public_);
        String strPrivate = StringsModel.getValue(StringsModel.private_);
        strPublic = strPublic.length() == 0 ? "Public" : strPublic;
        strPrivate = strPrivate.length() == 0 ? "Private" : strPrivate;

        // The title is a bold category name followed by an italic "(Public)" or "(Private)" tag
        // and a non-breaking space.
        title.setText(Utils.convertHTMLTEXT("<b>" + programBo.getCategoryName().trim() + "</b> " +
                "<i>" + (programBo.isPublic() ? "(" + strPublic + ")" : "(" + strPrivate + ")") + "&nbsp;</i>"));
        // The size span begins where the converted category name ends and runs to the end of the
        // title, so only the tag is shrunk to text_size_h5. For example, if the name converts to
        // "Retreat" (7 characters) and the title reads "Retreat (Public)" plus the trailing space
        // (17 characters), the span covers indexes 7 to 17.
        SpannableString spannable = new SpannableString(title.getText());
        spannable.setSpan(new AbsoluteSizeSpan(getResources().
                        getDimensionPixelSize(R.dimen.text_size_h5)),
                Utils.convertHTMLTEXT(programBo.getCategoryName().trim()).toString().length(), title.length(),
                0);
        title.setText(spannable);

        messageText.setTypeface(StaticData.typeface_italic);

        date.setText(programBo.getDisplayProgramDate());
        // The end time is appended after " - " only when it is non-null and non-empty; otherwise
        // only the trimmed start time is shown.
        if (programBo.getEndTime() != null && programBo.getEndTime().length() > 0) {
            time.setText(programBo.getStartTime().trim() + " - " + programBo.getEndTime().trim());
        } else {
            time.setText(programBo.getStartTime().trim());
        }

        // The location and host rows are hidden when their value is null or only whitespace, and
        // get the top drawable only when shown.
        if (programBo.getLocation() != null && programBo.getLocation().trim().length() > 0) {
            Utils.setTopTextviewDrawable(location);
            location.setText(programBo.getLocation().trim());
        } else
            location.setVisibility(View.GONE);

        if (programBo.getHostNames() != null && programBo.getHostNames().trim().length() > 0) {
            Utils.setTopTextviewDrawable(host);
            host.setText(programBo.getHostNames().trim());
        } else
            host.setVisibility(View.GONE);

        // The guest, amount and signup rows are only ever made visible here; a blank value leaves
        // the row as the layout defines it. The amount is shown with a "$" prefix.
        if (programBo.getMaxGuests().trim().length() > 0) {
            noOfGuests.setVisibility(View.VISIBLE);
            noOfGuests.setText(Utils.convertHTMLTEXT("<b>" + (StringsModel.getValue(StringsModel.max_no_of_guests).length() > 0 ?
                    StringsModel.getValue(StringsModel.max_no_of_guests) : "Max. No. of Guests") + ":</b> " + programBo.getMaxGuests()));
        }

        if (programBo.getAmount().trim().length() > 0) {
            cost.setVisibility(View.VISIBLE);
            cost.setText(Utils.convertHTMLTEXT("<b>" + (StringsModel.getValue(StringsModel.amount).length() > 0 ?
                    StringsModel.getValue(StringsModel.amount) : "Amount") + ":</b> $" + programBo.getAmount()));
        }

        if (programBo.getSignupEndDate().trim().length() > 0) {
            signUpBy.setVisibility(View.VISIBLE);
            // The signup date is shown with a month name; if reformatting throws, the raw server
            // value is shown instead.
            try {
                signUpBy.setText(Utils.convertHTMLTEXT("<b>" + (StringsModel.getValue(StringsModel.signup_by).length() > 0 ?
                                StringsModel.getValue(StringsModel.signup_by) : "Signup by") + ":</b> " +
                        MyDateUtils.changeDateFormatwithOutSecondsAsMonthName(programBo.getSignupEndDate())));
            } catch (Exception e) {
                signUpBy.setText(Utils.convertHTMLTEXT("<b>" + (StringsModel.getValue(StringsModel.signup_by).length() > 0 ?
                                StringsModel.getValue(StringsModel.signup_by) : "Signup by") + ":</b> " +
                        programBo.getSignupEndDate()));
            }
        }

        aboutLabel.setText(StringsModel.getValue(StringsModel.about_program).length() > 0 ?
                StringsModel.getValue(StringsModel.about_program) : "About this Program");
        aboutLabel.setTypeface(StaticData.typeface_bold);

        // The About section is shown only for a non-blank description, and the read-more check
        // runs after the text is set so that it measures the rendered description.
        if (programBo.getDescription() != null && programBo.getDescription().trim().length() > 0) {
            desc.setText(Utils.convertHTMLDescriptions(programBo.getDescription().trim(),
                    getActivity(), desc));
            aboutLayout.setVisibility(View.VISIBLE);
            Utils.checkAndDisplayReadMore(getActivity(), readMore, desc);
        } else {
            aboutLayout.setVisibility(View.GONE);
        }

        //Binding people
        bindPeopleData();
        yes.setText(StringsModel.getValue(StringsModel.yes_btn_small));
        no.setText(StringsModel.getValue(StringsModel.no_btn));
        maybe.setText(StringsModel.getValue(StringsModel.maybe).length() > 0 ?
                StringsModel.getValue(StringsModel.maybe) : "Maybe");

        signinBtn.setText(StringsModel.getValue(StringsModel.pay_online).length() > 0 ?
                StringsModel.getValue(StringsModel.pay_online) : "Pay Online");
        rsvpBtn.setText(StringsModel.getValue(StringsModel.rsvp_form).length() > 0 ?
                StringsModel.getValue(StringsModel.rsvp_form) : "RSVP Form");

        signinBtn.setTypeface(StaticData.typeface_bold);
        rsvpBtn.setTypeface(StaticData.typeface_bold);
        yes.setTypeface(StaticData.typeface_bold);
        no.setTypeface(StaticData.typeface_bold);
        maybe.setTypeface(StaticData.typeface_bold);
    }

    /**
     * For members, hosts and speakers, a non-empty list is bound together with its see-more toggle
     * and current flag, while a null or empty list hides that section and its divider. This method
     * runs both on first display and after each reload.
     */
    void bindPeopleData() {
        if (ProgramDetailsDialog.detailsBo.getMembers() != null &&
                ProgramDetailsDialog.detailsBo.getMembers().size() > 0) {
            membersLabel.setText(StringsModel.getValue(StringsModel.tab_members));
            membersLabel.setTypeface(StaticData.typeface_bold);
            Utils.bindMembers(getActivity(), membersList, ProgramDetailsDialog.detailsBo.getMembers(),
                    seeMoreMembers, showMoreMembers);
        } else {
            // Sections hidden here are not made visible again by a later call, even if the
            // reloaded list is non-empty.
            memberSeeMoreDivider.setVisibility(View.GONE);
            memberLayout.setVisibility(View.GONE);
        }

        if (ProgramDetailsDialog.detailsBo.getHosts() != null &&
                ProgramDetailsDialog.detailsBo.getHosts().size() > 0) {
            hostsLabel.setText(StringsModel.getValue(StringsModel.hosts).length() > 0 ? StringsModel.getValue(StringsModel.hosts) : "Host");
            hostsLabel.setTypeface(StaticData.typeface_bold);
            Utils.bindMembers(getActivity(), hostsList, ProgramDetailsDialog.detailsBo.getHosts(),
                    seeMoreHosts, showMoreHosts);
        } else {
            hostSeeMoreDivider.setVisibility(View.GONE);
            hostLayout.setVisibility(View.GONE);
        }

        if (ProgramDetailsDialog.detailsBo.getSpeakers() != null &&
                ProgramDetailsDialog.detailsBo.getSpeakers().size() > 0) {
            speakersLabel.setText(StringsModel.getValue(StringsModel.tab_speakers));
            speakersLabel.setTypeface(StaticData.typeface_bold);
            Utils.bindMembers(getActivity(), speakersList, ProgramDetailsDialog.detailsBo.getSpeakers(),
                    seeMoreSpeakers, showMoreSpeakers);
        } else {
            speakerSeeMoreDivider.setVisibility(View.GONE);
            speakerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Works out the status message and the action controls. All controls are hidden first, so each
     * branch turns on only what it needs, and a rerun after a reload never keeps controls from the
     * earlier state.
     */
    void refreshprogramStatus() {
        //Refresh status
        optionsLayout.setVisibility(View.GONE);
        signinBtn.setVisibility(View.GONE);
        rsvpBtn.setVisibility(View.GONE);
        layoutActions.setVisibility(View.GONE);

        try {
            String signupBy = programBo.getSignupEndDate();
            boolean isExpired = false;
            // A blank signup date means there is no deadline, so isExpired stays false.
            if(signupBy.trim().length()>0) {
                // The date is cut at "T" and parsed as midnight of that day. Because of this, a
                // signup day equal to the server's current day already counts as expired once the
                // server time is past midnight.
                signupBy = signupBy.contains("T") ? signupBy.substring(0, signupBy.indexOf("T")) :
                        signupBy;
                isExpired = dateFormat.parse(signupBy).before(serDateFormat.parse(UservaluesModel.getLoginUserValues().getServerDateTime()));
            }

            // An expired deadline takes priority over every membership and payment state.
            if (isExpired){
                messageText.setText(StringsModel.getValue(StringsModel.registration_closed).length()>0 ?
                        StringsModel.getValue(StringsModel.registration_closed): "Registration closed.");
                messageText.setTextColor(getResources().getColor(R.color.redcolor));
                optionsLayout.setVisibility(View.VISIBLE);
            }else if (programBo.getIsMember() == 1) {
                // For members the branch depends on the status string, compared without regard to
                // case: Declined, Maybe, Accepted, or anything else.
                if (programBo.getMemberStatus().equalsIgnoreCase("Declined")) {

                    messageText.setText(StringsModel.getValue(StringsModel.alert_responded_as_declined).length()>0 ?
                            StringsModel.getValue(StringsModel.alert_responded_as_declined): "You have responded as \"declined\" to this program.");
                    messageText.setTextColor(getResources().
                            getColor(R.color.confim_color));
                    optionsLayout.setVisibility(View.VISIBLE);

                } else if (programBo.getMemberStatus().equalsIgnoreCase("Maybe")) {
                    messageText.setText(StringsModel.getValue(StringsModel.alert_responded_as_maybe).length()>0 ?
                            StringsModel.getValue(StringsModel.alert_responded_as_maybe): "You have responded as \"Maybe\" to this program.");
                    messageText.setTextColor(getResources().
                            getColor(R.color.confim_color));
                    optionsLayout.setVisibility(View.VISIBLE);
                } else if (programBo.getMemberStatus().equalsIgnoreCase("Accepted")) {
                    // For an Accepted member, only a Pending payment produces a message; any other
                    // payment status leaves the controls hidden and the message text unchanged.
                    if (programBo.getPaymentStatus().equalsIgnoreCase("Pending")) {
                        // The Pay Online button needs a Credit Card or Debit Card option and both
                        // the isRSVP and isPayOnline flags; otherwise the choice falls to the
                        // checks below.
                        if ((programBo.getPaymentOption().equalsIgnoreCase("Credit Card") ||
                                programBo.getPaymentOption().equalsIgnoreCase("Debit Card")) && programBo.isRSVP() && programBo.isPayOnline()) {
                            messageText.setText(StringsModel.getValue(StringsModel.alert_complete_payment_to_continue).length()>0 ?
                                    StringsModel.getValue(StringsModel.alert_complete_payment_to_continue): "Please complete payment to continue this program.");
                            messageText.setTextColor(getResources().
                                    getColor(R.color.confim_color));
                            signinBtn.setVisibility(View.VISIBLE);
                            optionsLayout.setVisibility(View.VISIBLE);
                        } else {
                            // A blank payment option sends the user to the RSVP form to choose
                            // one; any other option is only reported back.
                            if (programBo.getPaymentOption().trim().equalsIgnoreCase("")) {
                                messageText.setText(StringsModel.getValue(StringsModel.alert_click_rsvp).length()>0 ?
                                        StringsModel.getValue(StringsModel.alert_click_rsvp): "Please click on \"RSVP Form\" to save payment options.");
                                messageText.setTextColor(getResources().
                                        getColor(R.color.confim_color));
                                rsvpBtn.setVisibility(View.VISIBLE);
                                optionsLayout.setVisibility(View.VISIBLE);
                            } else {
                                // The localized template is filled in with String.format and the
                                // option name; the English fallback builds the same sentence by
                                // concatenation.
                                messageText.setText(StringsModel.
                                        getValue(StringsModel.alert_selected_payment_option).length()>0?
                                                String.format(StringsModel.
                                                        getValue(StringsModel.alert_selected_payment_option),
                                                        programBo.getPaymentOption()):"You have selected \""
                                                + programBo.getPaymentOption() + "\" as your payment option."
                                        );
                                messageText.setTextColor(getResources().
                                        getColor(R.color.confim_color));
                                optionsLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    // Any other member status counts as an unanswered invitation: when the guest
                    // limit is reached (isMaxReached is 1) registration shows as closed, and
                    // otherwise the yes/no/maybe row is shown.
                    if (programBo.isMaxReached() == 1) {
                        messageText.setText(StringsModel.getValue(StringsModel.registration_closed).length()>0 ?
                                StringsModel.getValue(StringsModel.registration_closed): "Registration closed.");
                        messageText.setTextColor(getResources().getColor(R.color.redcolor));
                        optionsLayout.setVisibility(View.VISIBLE);
                        layoutActions.setVisibility(View.GONE);
                    } else {
                        //Response to Program Invitation
                        layoutActions.setVisibility(View.VISIBLE);
                        messageText.setText(StringsModel.getValue(StringsModel.alert_respond_to_program_invitation).length()>0 ?
                                StringsModel.getValue(StringsModel.alert_respond_to_program_invitation)
                                : "Please respond to the program invitation by clicking one of the buttons below.");
                        messageText.setTextColor(getResources().
                                getColor(R.color.confim_color));
                        optionsLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Non-members see a message only when the guest limit is reached; otherwise
                // everything stays hidden.
                if (programBo.isMaxReached() == 1) {
                    messageText.setText(StringsModel.getValue(StringsModel.registration_closed).length()>0 ?
                            StringsModel.getValue(StringsModel.registration_closed): "Registration closed.");
                    messageText.setTextColor(getResources().getColor(R.color.redcolor));
                    optionsLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Wires every click handler. The see-more handlers only change local display state, while the
     * response and option handlers go through the network and report back through
     * programOptionsListener.
     */
    void actionListeners() {

        seeMoreMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and rebinds the whole members list from the shared details, so
                // each click switches between the two display modes.
                if (showMoreMembers) {
                    showMoreMembers = false;
                } else {
                    showMoreMembers = true;
                }
                Utils.bindMembers(getActivity(), membersList, ProgramDetailsDialog.detailsBo.getMembers(), seeMoreMembers, showMoreMembers);
            }
        });
        seeMoreHosts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showMoreHosts) {
                    showMoreHosts = false;
                } else {
                    showMoreHosts = true;
                }
                Utils.bindMembers(getActivity(), hostsList, ProgramDetailsDialog.detailsBo.getHosts(), seeMoreHosts, showMoreHosts);
            }
        });
        seeMoreSpeakers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showMoreSpeakers) {
                    showMoreSpeakers = false;
                } else {
                    showMoreSpeakers = true;
                }
                Utils.bindMembers(getActivity(), speakersList, ProgramDetailsDialog.detailsBo.getSpeakers(), seeMoreSpeakers, showMoreSpeakers);
            }
        });

        yesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the invitation id with the literal response "Yes", "No" or "Maybe"; a
                // successful call returns through onSuccess, which reloads the details.
                ProgramMethods.callRespondToProgramInvitation(getActivity(), programBo.getInvitationId(), "Yes", programOptionsListener);
            }
        });
        noLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgramMethods.callRespondToProgramInvitation(getActivity(), programBo.getInvitationId(), "No", programOptionsListener);
            }
        });
        maybeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgramMethods.callRespondToProgramInvitation(getActivity(), programBo.getInvitationId(), "Maybe", programOptionsListener);
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // The dialog receives the same program and listener, so choosing RSVP, calendar or
            // another action comes back to callRSVP, onCalendar or onSuccess.
            ProgramOptionsDialog.getInstance(getActivity(), programBo, programOptionsListener)
                    .show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), "Program Options");
            }
        });
        signinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             openPaymentView();
            }
        });
        rsvpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRSVP();
            }
        });
    }

    /**
     * Opens the payment screen only when NetworkCheck reports a connection, passing the trimmed
     * program id and invitation id; otherwise the offline alert is shown.
     */
    void openPaymentView(){
        if (NetworkCheck.CheckNetwork(getActivity())) {
            try {
                // This explicit intent has no VIEW action, so the startActivity override below
                // passes it straight on to the platform.
                startActivity(new Intent(getActivity(), PaymentWebView.class)
                        .putExtra("Id", programBo.getProgramId().trim())
                        .putExtra("EXTRA_INVTN_ID", programBo.getInvitationId().trim()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Utils.showNetworkOfFAlert(getActivity());
        }
    }

    /**
     * On return to the screen, programBo is re-read from the shared details. A pending
     * ProgramDetailsDialog.isWentPayment flag is cleared before reloading, so each return from
     * payment triggers only one refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ProgramDetailsDialog.detailsBo != null) {
            programBo = ProgramDetailsDialog.detailsBo.getProgram_BO();
            if(ProgramDetailsDialog.isWentPayment){
                ProgramDetailsDialog.isWentPayment = false;
                reloadDetails(false);
            }
        }
    }
    /**
     * A VIEW intent whose data string passes Utils.canOverrideIntent opens inside the dialog as a
     * WebviewFragment with DOM storage enabled, and Back returns here. Any other intent goes to
     * the normal platform start.
     */
    @Override
    public void startActivity(Intent intent) {
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null &&
                Utils.canOverrideIntent(intent.getDataString())) {
            WebviewFragment webviewFragment = new WebviewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", StringsModel.getValue(StringsModel.program_details));
            bundle.putString("url", Utils.getExtnBasedCustomUrl(intent.getDataString()));
            bundle.putBoolean("enabledomstorage", true);
            webviewFragment.setArguments(bundle);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.dialogContainer, webviewFragment, "fragment_weblink");
            transaction.addToBackStack("fragment_weblink");
            transaction.commit();
        } else {
            super.startActivity(intent);
        }
    }
    //ProgramOptionsListener
    @Override
    public void callRSVP() {
        ProgramsListActivity.hasDataChange = true;
        reloadDetails(true);
    }

    /**
     * Hands the program to the RSVP screen through the static fields of RSVPActivity, then adds
     * RSVPFragment over this one in the dialog container with a back-stack entry.
     */
    void openRSVP(){
        RSVPActivity.program_BO = programBo;
        // The "details" value tells the RSVP screen that it was opened from this fragment.
        RSVPActivity.comingFrom = "details";
        RSVPFragment rsvpFragment = new RSVPFragment();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.dialogContainer, rsvpFragment, "FRAGMENT_RSVP");
        transaction.addToBackStack("FRAGMENT_RSVP");
        transaction.commit();
    }
    /**
     * Called after a successful invitation reply or option action; it flags the list for refresh
     * and reloads without opening RSVP.
     */
    @Override
    public void onSuccess(String message) {
        ProgramsListActivity.hasDataChange = true;
        reloadDetails(false);
    }

    /**
     * Fetches the program by id. When the call completes, the program is read again from
     * ProgramDetailsDialog.detailsBo rather than from a return value, and only the status and
     * people sections are rebuilt, so the fields set by initViews keep their first values.
     */
    void reloadDetails(final boolean callRSVP) {
        //Refresh details
        ProgramMethods.callGetProgramDetailsByUserId(getActivity(), programBo.getProgramId(), new AsyncDoneListener() {
            @Override
            public void onComplete() {
                programBo = ProgramDetailsDialog.detailsBo.getProgram_BO();
                refreshprogramStatus();
                bindPeopleData();
                // openRSVP runs only after the reload, so RSVPActivity receives the refreshed
                // program.
                if(callRSVP)
                 openRSVP();
            }
        });
    }

    /**
     * From Marshmallow on, the runtime permission check runs first; on older versions the
     * install-time permission is assumed and the calendar is updated directly.
     */
    @Override
    public void onCalendar() {
        if (Utils.hasMarshmallow()) {
            try {
                checkCalendarPermissionEnabled(PERMI_CAL_ADDCALENDAR);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            callAddORRemoveCalender();
        }
    }

    /**
     * Requests both WRITE_CALENDAR and READ_CALENDAR when write access is missing; when it is
     * already granted, the calendar is updated at once.
     */
    void checkCalendarPermissionEnabled(int req_code) {
        try {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_CALENDAR)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR},
                        req_code);
            } else {
                callAddORRemoveCalender();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first result is checked, and it belongs to WRITE_CALENDAR, the first permission
     * requested; any other request code is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMI_CAL_ADDCALENDAR:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callAddORRemoveCalender();
                } else {
                    Utils.checkAndShowPermissionDeniedAlert(getActivity(), Manifest.permission.WRITE_CALENDAR);
                }
                break;
        }
    }

    /**
     * Toggles the program in the device calendar: an existing "Program" event with this program id
     * is removed, and otherwise an event with a reminder is added. The start date is first turned
     * into MM/dd/yyyy and then parsed into a Date. Any failure, a parse error included, is
     * swallowed, so nothing changes and no message appears.
     */
    void callAddORRemoveCalender() {
        try {
            AddOrRemoveCalUtils addOrRemoveCalUtils = new AddOrRemoveCalUtils(getActivity(),
                    programBo.getProgramId(), "Program",
                    true);
            if (addOrRemoveCalUtils.isEventExists()) {
                addOrRemoveCalUtils.removeFromCalendar();
            } else {
                addOrRemoveCalUtils.addOrUpdateToCalenderAndReminder(programBo.getStartTime(), programBo.getEndTime(),
                        new SimpleDateFormat("MM/dd/yyyy",Locale.getDefault()).
                                parse(MyDateUtils.changeDateFormatwithOutSeconds(programBo.getStartDate())),
                        programBo.getCategoryName(), programBo.getDescription(), programBo.getLocation());
            }
        } catch (Exception e) {
        }
    }
}
