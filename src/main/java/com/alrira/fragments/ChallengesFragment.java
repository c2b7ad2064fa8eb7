/*
 * Shows the logged-in user's profile header above an expandable list of conference challenges
 * loaded from a REST endpoint. onCreateView fills the header, then calls callGetAllChallenges if
 * the network is available. That call's callback rebuilds the shared mChallengeBos list, updates
 * the incomplete-count label and sets a fresh Viewadapter. Each challenge is one group with a
 * single detail child, which compares the challenge's from, to and today dates to choose its link
 * text and tap action. Opening an untaken challenge sets isChallengeOpened, so the next onResume
 * reloads the list; when cards are displayed, touches ask the shared StacksCardViewModel to close
 * the card layout.
 */
package com.alrira.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.alrira.NetworkCheck;
import com.alrira.StacksCardViewModel;
import com.alrira.StaticData;
import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.Challenge_BO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnTouchListener so the fragment itself can be registered on its root view and list
 * when card display is on.
 */
public class ChallengesFragment extends BaseFragment implements View.OnTouchListener {

    private ExpandableListView expList;
    private Viewadapter viewadapter;
    private LinearLayout nodataLayout;
    /**
     * Holds the last expanded group, or -1 before any group has been expanded; the expand listener
     * reads it to keep at most one group open.
     */
    private int lastExpandedPosition = -1;
    /**
     * Set only when ConfPrefData.isDisplayCards is true; otherwise it stays null and onTouch does
     * nothing.
     */
    StacksCardViewModel cardViewModel;
    /**
     * Filled by the callGetAllChallenges callback and read by Viewadapter by group position; it is
     * cleared at the start of every response, so a failed load leaves it empty.
     */
    private ArrayList<Challenge_BO> mChallengeBos = new ArrayList<Challenge_BO>();
    /**
     * Not reset before a load, so a response without ResultData leaves the count from the previous
     * load on the label.
     */
    private int incompletedChallengesCount;
    private TextView count;
    /**
     * Set when a challenge is opened in the web view and cleared by onResume, which reloads the
     * list once per opening.
     */
    private boolean isChallengeOpened = false;

    /**
     * The whole body sits in one try block, so any exception is printed and the partly filled root
     * view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootview = inflater.inflate(R.layout.inapp_points_lay, container, false);
        try {
            ((TextView) rootview.findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.no_data_found));
            rootview.findViewById(R.id.badges_layout).setVisibility(View.GONE);
            TextView tv = (TextView) rootview.findViewById(R.id.mission);
            tv.setTypeface(StaticData.typeface_bold);
            tv.setText(StringsModel.getStrings().optString(StringsModel.challenges_title));
            TextView student_adult = (TextView) rootview.findViewById(R.id.completed);
            student_adult.setTypeface(StaticData.typeface_bold);
            student_adult.setText(StringsModel.getStrings().optString(StringsModel.completed));
            count = rootview.findViewById(R.id.incmpl_challenge_count);
            count.setTypeface(StaticData.typeface_bold);

            final ImageView icon = rootview.findViewById(R.id.viewedimage);
            final TextView nophoto_label = rootview.findViewById(R.id.nophoto_label);
            final ProgressBar progressBar = (ProgressBar) rootview.findViewById(R.id.progressBar);

            // DashboardActivity.userPhoto is a static bitmap shared with other screens, so the
            // image is downloaded only while it is still null.
            if (DashboardActivity.userPhoto != null) {
                icon.setImageBitmap(DashboardActivity.userPhoto);
            } else {
                // A download is attempted only when there is a logged-in user and the trimmed
                // image URL is not blank; otherwise the text label is shown instead.
                if (UservaluesModel.getLoginUserValues() != null && UservaluesModel.getLoginUserValues().getUserImageUrl().trim().length() > 0) {
                    // Runs asynchronously with the progress bar; a non-null result is cached in
                    // DashboardActivity.userPhoto so later screens reuse it without downloading
                    // again.
                    new GetImageBitmapFromURL(UservaluesModel.getLoginUserValues().getUserImageUrl().trim(), progressBar, new BitmapAsyncDoneListener() {
                        @Override
                        public void onComplete(Bitmap bitmap) {
                            if (bitmap != null) {
                                DashboardActivity.userPhoto = bitmap;
                                icon.setImageBitmap(DashboardActivity.userPhoto);
                                nophoto_label.setVisibility(View.GONE);
                            } else {
                                icon.setVisibility(View.GONE);
                                nophoto_label.setVisibility(View.VISIBLE);
                                Utils.setBackgroundColor(nophoto_label);
                                nophoto_label.setText(UservaluesModel.getLoginUserValues().getPhotoGuidText());
                            }
                        }
                    }).execute();
                } else {
                    icon.setVisibility(View.GONE);
                    nophoto_label.setVisibility(View.VISIBLE);
                    Utils.setBackgroundColor(nophoto_label);
                    nophoto_label.setText(UservaluesModel.getLoginUserValues().getPhotoGuidText());
                }
            }

            TextView userName_tv = (TextView) rootview.findViewById(R.id.personNameView);
            userName_tv.setText(UservaluesModel.getLoginUserValues().getName());
            userName_tv.setTypeface(StaticData.typeface_bold);
            TextView companyName_tv = (TextView) rootview.findViewById(R.id.companyNameView);
            companyName_tv.setText(UservaluesModel.getLoginUserValues().getCompanyName());
            TextView jobTitle_tv = rootview.findViewById(R.id.jobTitle);

            // A blank or whitespace-only job title hides the view entirely rather than leaving an
            // empty line.
            if (UservaluesModel.getLoginUserValues().getJobTitle().trim().length() > 0) {
                jobTitle_tv.setText(UservaluesModel.getLoginUserValues().getJobTitle());
                jobTitle_tv.setTypeface(StaticData.typeface_italic);
                jobTitle_tv.setVisibility(View.VISIBLE);
            } else {
                jobTitle_tv.setVisibility(View.GONE);
            }

            expList = (ExpandableListView) rootview.findViewById(R.id.points_list);
            // A cache colour hint of 0 (transparent) keeps the list background from being painted
            // over while it scrolls.
            expList.setCacheColorHint(0);
            expList.setTextFilterEnabled(true);
            expList.setDrawSelectorOnTop(true);

            nodataLayout = (LinearLayout) rootview.findViewById(R.id.nodataLayout);

            // Without a network the list gets no adapter and stays empty until a reload is
            // triggered from onResume.
            if (NetworkCheck.CheckNetwork(getActivity())) {
                callGetAllChallenges();
            } else {
                Utils.showNetworkOfFAlert(getActivity());
            }

            // Collapses the previously expanded group whenever a different one opens. For example,
            // expanding group 2 and then group 5 collapses 2 and stores 5; expanding 5 again
            // collapses nothing.
            expList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {

                    if (lastExpandedPosition != -1 && lastExpandedPosition != groupPosition) {
                        expList.collapseGroup(lastExpandedPosition);
                    }
                    lastExpandedPosition = groupPosition;
                }
            });

            // The view model is taken from the activity, so this fragment and the card layout
            // share the same instance.
            if (ConfPrefData.isDisplayCards(getActivity())) {
                cardViewModel = ViewModelProviders.of((AppCompatActivity) getActivity()).get(StacksCardViewModel.class);
                // Both views need the listener, since the list consumes its own touches before
                // they reach the root view.
                rootview.setOnTouchListener(this);
                expList.setOnTouchListener(this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootview;
    }

    /**
     * Each challenge is one group, and that group has exactly one child holding its details.
     * getChild and getGroup return null and all IDs are 0, so the list can only find rows by
     * position; hasStableIds reports false to match.
     */
    private class Viewadapter extends BaseExpandableListAdapter {

        private LayoutInflater mInflater;


        /**
         * The inflater comes from the context passed in, which is the fragment's activity at
         * creation time.
         */
        public Viewadapter(Context context) {
            // Cache the LayoutInflate to avoid asking for a new one each time.
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        /**
         * childPosition is ignored because every group has only one child; the row is filled from
         * the challenge at groupPosition.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.faqchild, null);
            }

            try {

                // Reads from the shared list, so it must match the size reported by getGroupCount
                // when the list asks for this row.
                final Challenge_BO challenge_bo = mChallengeBos.get(groupPosition);

                TextView description = (TextView) convertView.findViewById(R.id.dashtext);
                TextView pointstxt = (TextView) convertView.findViewById(R.id.points);
                TextView date = (TextView) convertView.findViewById(R.id.date);
                TextView gotolink = (TextView) convertView.findViewById(R.id.gotolink);

                description.setText(Utils.convertHTMLTEXT(challenge_bo.getDescription()));
                // With Points "30" and TotalPoints "50" this gives "30/50 pts."; Points is stored
                // as an empty string when JSON null, giving "/50 pts.".
                String points = challenge_bo.getPoints() + "/" + challenge_bo.getTotalPoints() + " pts.";
                pointstxt.setText(points);
                convertView.findViewById(R.id.gamificationView).setVisibility(View.VISIBLE);
                date.setTypeface(StaticData.typeface_italic);
                description.setTypeface(StaticData.typeface_regular);
                pointstxt.setTypeface(StaticData.typeface_regular);
                gotolink.setTypeface(StaticData.typeface_bold);

                // INVISIBLE rather than GONE keeps the link's space, so taken and untaken rows
                // keep the same layout.
                if (challenge_bo.getChallengeTaken() == 0)
                    gotolink.setVisibility(View.VISIBLE);
                else
                    gotolink.setVisibility(View.INVISIBLE);

                String dateStr = StringsModel.getStrings().optString(StringsModel.ends) + ": " + challenge_bo.getDisplayToDate();

                date.setText(Utils.convertHTMLTEXT(dateStr));

                date.setVisibility(View.VISIBLE);

                // This pattern matches the date strings stored by callGetAllChallenges, which
                // keeps only the part before the T.
                SimpleDateFormat dateformatted = new SimpleDateFormat("yyyy-MM-dd");

                // Clears any text and listener left on a reused row before the dates are parsed.
                gotolink.setText("");
                gotolink.setOnClickListener(null);

                try {

                    Date fromDate = dateformatted.parse(challenge_bo.getFromDate());
                    Date toDate = dateformatted.parse(challenge_bo.getToDate());
                    Date todayDate = dateformatted.parse(challenge_bo.getTodayDate());

                    // Date.compareTo returns -1, 0 or 1 here. A start after today shows the server
                    // status, as does a challenge whose start and end are both before today; every
                    // other combination, including a start equal to today, shows the
                    // take-challenge text.
                    if (fromDate.compareTo(todayDate) == 1)
                        gotolink.setText(challenge_bo.getChallengeStatus());
                    else if (fromDate.compareTo(todayDate) == -1 && toDate.compareTo(todayDate) == -1)
                        gotolink.setText(challenge_bo.getChallengeStatus());
                    else
                        gotolink.setText(StringsModel.getValue(StringsModel.take_challenge));

                    // The listener captures this bind's dates and challenge; a new one is set on
                    // each bind because the row views are reused. If any of the three dates fails
                    // to parse, the link is left with no text and no click handler.
                    gotolink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Network is checked again at tap time, because it may have changed
                            // since the list was loaded.
                            if (NetworkCheck.CheckNetwork(getActivity())) {

                                // The challenge has not started yet, so the alert shows the
                                // localized opens-from text followed by the display start date.
                                if (fromDate.compareTo(todayDate) == 1) {

                                    Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.opens_from) + " " + challenge_bo.getDisplayFromDate());

                                } else if (fromDate.compareTo(todayDate) == -1 && toDate.compareTo(todayDate) == -1) {

                                    String message;
                                    // The status is matched against a fixed English sentence
                                    // ignoring case; on a match a localized closed message with a
                                    // trailing period is shown, otherwise the server's status text
                                    // is shown as is.
                                    if (challenge_bo.getChallengeStatus().trim().toLowerCase().equalsIgnoreCase("Challenge Closed."))
                                        message = StringsModel.getStrings().optString(StringsModel.challenge_closed) + ".";
                                    else
                                        message = challenge_bo.getChallengeStatus();


                                    Utils.showAlertDialog(getActivity(), message);

                                } else if ((fromDate.compareTo(todayDate) == -1 || fromDate.compareTo(todayDate) == 0) && (toDate.compareTo(todayDate) == 1 || toDate.compareTo(todayDate) == 0)) {

                                    if (challenge_bo.getChallengeTaken() == 0) {

                                        // Set before opening the web view so that onResume, called
                                        // on return, fetches the updated challenge state.
                                        isChallengeOpened = true;

                                        // Builds the details address from the conference,
                                        // challenge and person IDs, the current auth token and the
                                        // language code.
                                        String url = "https://m.events.example/Challenge/Details?ConferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&ChallengeId=" + challenge_bo.getId()
                                                + "&PersonId=" + UservaluesModel.getLoginUserValues().getUserId() + "&AccessToken=" + HeaderValuesModel.getInstance().getAUTHTOKEN(getActivity())
                                                + "&culture=" + ConfPrefData.getLangCode(getActivity());

                                        // Uri.encode leaves the listed characters unescaped, so
                                        // the query separators and any existing percent escapes
                                        // pass through, while spaces and other characters are
                                        // percent-encoded.
                                        Utils.callTakeChallengWebView(Uri.encode(url, "@#&=*+-_.,:!?()/~'%"), challenge_bo.getTitle(), getActivity());

                                    } else {

                                        // Already taken: a fixed English sentence from the server
                                        // is swapped for the localized already-taken alert, and
                                        // any other status is shown unchanged.
                                        String message = challenge_bo.getChallengeStatus();

                                        if (challenge_bo.getChallengeStatus().equalsIgnoreCase("You have already taken this challenge."))
                                            message = StringsModel.getStrings().optString(StringsModel.alert_chanllenge_already_taken);

                                        Utils.showAlertDialog(getActivity(), message);

                                    }

                                }
                            } else {
                                Utils.showNetworkOfFAlert(getActivity());
                            }
                        }
                    });

                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        /**
         * Always one child, so expanding any group shows exactly one detail row.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return null;
        }

        /**
         * Returns 0 when the list is empty, so the list shows no groups.
         */
        @Override
        public int getGroupCount() {
            return mChallengeBos.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        /**
         * The group row shows the title, a yellow box icon for an untaken challenge or a completed
         * icon otherwise, and a white background when expanded or light grey when collapsed.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.gamification_group, null);
            }

            final TextView _name = (TextView) convertView.findViewById(R.id.listname);
            _name.setText(Utils.convertHTMLTEXT(mChallengeBos.get(groupPosition).getTitle()));
            _name.setTypeface(StaticData.typeface_bold);

            final ImageView status = (ImageView) convertView.findViewById(R.id.status);
            status.setVisibility(View.VISIBLE);
            if (mChallengeBos.get(groupPosition).getChallengeTaken() == 0)
                status.setBackgroundResource(R.drawable.checkbox_off_background_focus_yellow);
            else
                status.setBackgroundResource(R.drawable.checkbox_status_completed);

            if (isExpanded)
                convertView.findViewById(R.id.groupView).setBackgroundColor(Color.WHITE);
            else
                convertView.findViewById(R.id.groupView).setBackgroundColor(Color.parseColor("#f4f4f4"));

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows are not selectable, so taps are handled only by the link's own click
            // listener.
            return false;
        }

    }

    /**
     * Reloads only after a challenge was opened from this screen. The flag is cleared first, so
     * later resumes do not fetch again.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (isChallengeOpened) {
            isChallengeOpened = false;
            callGetAllChallenges();
        }
    }

    /**
     * Asks the card layout to close on any touch, and returns false so the touch still reaches the
     * list for scrolling and expanding.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (cardViewModel != null) {
            cardViewModel.isCloseCardLayout.setValue(true);
        }

        return false;
    }

    /**
     * Loads every challenge for the user's conference and person IDs, then rebuilds the list and
     * labels in the callback.
     */
    void callGetAllChallenges() {

        Utils.showProgessBar(getActivity(), true);

        RESTServiceCall.callGETMethod(getActivity(), "Challenge/GetAllChallengesByConferenceId?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + UservaluesModel.getLoginUserValues().getUserId(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String resulterrorMessage, JSONObject jsonObject) {

                // The progress bar is hidden before the result is checked, so it closes on success
                // and on error alike.
                Utils.showProgessBar(getActivity(), false);

                // Clearing first means an error response leaves the list empty and shows the
                // no-data layout.
                mChallengeBos.clear();

                // A non-null error message counts as a failure; a blank one fails silently with no
                // alert.
                if (resulterrorMessage != null) {
                    if (resulterrorMessage.trim().length() > 0)
                        Utils.showAlertDialog(getActivity(), resulterrorMessage);
                } else if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null) {

                    // optInt gives 0 when the field is missing, which hides the count label.
                    incompletedChallengesCount = jsonObject.optJSONObject("ResultData").optInt("IncompletedChallengesCount");

                    // Expects the challenges at ResultData.Data.List; if either level is missing,
                    // the list stays empty.
                    if (jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null &&
                            jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("List") != null) {

                        JSONArray challengeArray = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("List");
                        JSONObject challengeObj = null;
                        Challenge_BO challenge_bo = null;

                        for (int i = 0; i < challengeArray.length(); i++) {

                            // Entries that are not JSON objects give null and are skipped.
                            challengeObj = challengeArray.optJSONObject(i);

                            if (challengeObj != null) {

                                challenge_bo = new Challenge_BO();

                                challenge_bo.setId(challengeObj.optString("Id"));
                                challenge_bo.setTitle(challengeObj.optString("Title"));

                                // Keeps only the text before the first T, so a date-time becomes
                                // the plain yyyy-MM-dd form the adapter parses; a value without a
                                // T is kept as is.
                                boolean isDateTime = (challengeObj.optString("FromDate").contains("T") ? true : false);
                                String dateStr = challengeObj.optString("FromDate");
                                if (isDateTime)
                                    dateStr = dateStr.split("T")[0];

                                challenge_bo.setFromDate(dateStr);

                                isDateTime = (challengeObj.optString("ToDate").contains("T") ? true : false);
                                dateStr = challengeObj.optString("ToDate");
                                if (isDateTime)
                                    dateStr = dateStr.split("T")[0];

                                challenge_bo.setToDate(dateStr);
                                challenge_bo.setDescription(challengeObj.optString("Description"));
                                challenge_bo.setActive(challengeObj.optBoolean("IsActive"));
                                challenge_bo.setQuestions(challengeObj.optString("Questions"));
                                challenge_bo.setTotalPoints(challengeObj.optString("TotalPoints"));

                                isDateTime = (challengeObj.optString("TodayDate").contains("T") ? true : false);
                                dateStr = challengeObj.optString("TodayDate");
                                if (isDateTime)
                                    dateStr = dateStr.split("T")[0];

                                challenge_bo.setTodayDate(dateStr);
                                challenge_bo.setDisplayFromDate(challengeObj.optString("DisplayFromDate"));
                                challenge_bo.setDisplayToDate(challengeObj.optString("DisplayToDate"));
                                // A missing field gives 0, which the adapter treats as not taken.
                                challenge_bo.setChallengeTaken(challengeObj.optInt("ChallengeTaken"));
                                challenge_bo.setChallengeStatus(challengeObj.optString("ChallengeStatus"));

                                String points = "";

                                // The isNull check stores an empty string for a JSON null or
                                // missing Points, rather than the text "null" that optString would
                                // return.
                                if (!challengeObj.isNull("Points"))
                                    points = challengeObj.optString("Points");

                                challenge_bo.setPoints(points);

                                mChallengeBos.add(challenge_bo);
                            }
                        }
                    }
                }

                // The label appears only for a positive count, for example "<localized incompleted
                // text> 3".
                if (incompletedChallengesCount > 0) {
                    count.setVisibility(View.VISIBLE);
                    count.setText(StringsModel.getValue(StringsModel.incompleted_challenges) + " " + incompletedChallengesCount);
                } else
                    count.setVisibility(View.GONE);

                // On an empty result, an existing adapter is notified so old rows disappear; a
                // non-empty result gets a new adapter set on the list each time.
                if (mChallengeBos.size() == 0) {
                    nodataLayout.setVisibility(View.VISIBLE);
                    if (viewadapter != null)
                        viewadapter.notifyDataSetChanged();
                } else {
                    nodataLayout.setVisibility(View.GONE);
                    viewadapter = new Viewadapter(getActivity());
                    expList.setAdapter(viewadapter);
                }
            }
        });
    }
}
