/*
 * Builds the in-app gamification points screen. The header shows the logged-in user's photo, name,
 * company, job title and total points, and five coin badges light up at fixed point thresholds.
 * Below it, an expandable list holds one group per entry of InAppGamificationActivity.reportBOs,
 * and each group has a single detail child. That child's link text and click target are chosen
 * from the entry's tag, and most clicks set static fields on the target screen before starting it.
 * Opening a challenge sets isChallengeOpened so the next onResume requests the report again, and
 * when cards are displayed any touch asks the shared StacksCardViewModel to close the card layout.
 */
package com.alrira.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.alrira.AgendaInfo.AgendaNewActivity;
import com.alrira.BusinesscardActivity;
import com.alrira.InAppGamificationActivity;
import com.alrira.Jams;
import com.alrira.Jamsdependices.SocialShares;
import com.alrira.MyMessagesActivity;
import com.alrira.NetworkCheck;
import com.alrira.StacksCardViewModel;
import com.alrira.StaticData;
import com.alrira.Survey;
import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.GameReportBO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.GamificationMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.meetings.MyMeetingsActivity;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.qrcode.GatherLeadsCodeActivity;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

/**
 * Implements OnTouchListener itself so that one instance can be registered on both the list and
 * the root view in onCreateView.
 */
public class MyPointsFragment extends BaseFragment implements View.OnTouchListener{

    private Viewadapter viewadapter;
    private ExpandableListView expList;
    /**
     * Holds the currently expanded group position, or -1 before any group has been expanded; only
     * the group-expand listener reads or writes it.
     */
    private int lastExpandedPosition = -1;
    /**
     * Holds the same list object as the activity's static field, not a copy, so the adapter sees
     * entries changed in it later. If the activity assigns a new list to that field, this field
     * still points at the old one until onCreateView runs again.
     */
    private ArrayList<GameReportBO> reportBOs;
    /**
     * Set when a challenge web view is opened from a child link; onResume clears it and refreshes
     * the report once.
     */
    private boolean isChallengeOpened = false;

    /**
     * Obtained only when card display is enabled and stays null otherwise, which onTouch checks
     * before use.
     */
    StacksCardViewModel cardViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container. All setup below sits in one try, so a
        // failure partway, such as missing login values, leaves a partly filled view that is still
        // returned.
        View view = inflater.inflate(R.layout.inapp_points_lay, container, false);
        try {

            // Taken before the adapter is built, because every adapter method reads this field. If
            // the activity's list is null, the size check further down throws and the catch skips
            // the rest of setup.
            reportBOs = InAppGamificationActivity.reportBOs;

            ((TextView) view.findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.no_data_found));

            ((TextView) view.findViewById(R.id.myBadgesView)).setText(StringsModel.getValue(StringsModel.mybadges));
            // One localized label is shared by all five badge captions.
            String points = StringsModel.getStrings().optString(StringsModel.points);
            ((TextView) view.findViewById(R.id.points1)).setText(points);
            ((TextView) view.findViewById(R.id.points2)).setText(points);
            ((TextView) view.findViewById(R.id.points3)).setText(points);
            ((TextView) view.findViewById(R.id.points4)).setText(points);
            ((TextView) view.findViewById(R.id.points5)).setText(points);

            ((TextView) view.findViewById(R.id.mission)).setText(StringsModel.getStrings().optString(StringsModel.mission));
            ((TextView) view.findViewById(R.id.completed)).setText(StringsModel.getStrings().optString(StringsModel.completed));

            // Each id is looked up in the inflated view; an id missing from the layout makes
            // findViewById return null and the loop throw.
            setTextViewsTypefaceBold(view,R.id.myBadgesView,R.id.mission,R.id.completed,R.id.personNameView,R.id.myPointsView);

            final ImageView icon = (ImageView) view.findViewById(R.id.viewedimage);
            final TextView nophoto_label = (TextView)view.findViewById(R.id.nophoto_label);
            ProgressBar progress=(ProgressBar)view.findViewById(R.id.progressBar);

            // Uses the photo cached in DashboardActivity when present. Otherwise it downloads the
            // photo and caches the result there, so later screens reuse it.
            if (DashboardActivity.userPhoto != null) {
                icon.setImageBitmap(DashboardActivity.userPhoto);
            }else{
                // A download starts only when login values exist and the trimmed image URL is
                // non-empty. Otherwise the fallback label with the getPhotoGuidText text is shown
                // instead.
                if(UservaluesModel.getLoginUserValues()!=null && UservaluesModel.getLoginUserValues().getUserImageUrl().trim().length() > 0){
                    // The download runs asynchronously with the progress bar passed in, and
                    // onComplete later updates the captured final views. The fragment's view may
                    // already be gone by then.
                    new GetImageBitmapFromURL(UservaluesModel.getLoginUserValues().getUserImageUrl().trim(), progress, new BitmapAsyncDoneListener() {
                        @Override
                        public void onComplete(Bitmap bitmap) {
                            if(bitmap!=null){
                                // Caching here sends a later onCreateView into the first branch,
                                // so it skips the download.
                                DashboardActivity.userPhoto = bitmap;
                                icon.setImageBitmap(DashboardActivity.userPhoto);
                                nophoto_label.setVisibility(View.GONE);
                            }else{
                                // A failed download (null bitmap) hides the image and shows the
                                // fallback label, the same as when there is no URL.
                                icon.setVisibility(View.GONE);
                                nophoto_label.setVisibility(View.VISIBLE);
                                Utils.setBackgroundColor(nophoto_label);
                                nophoto_label.setText(UservaluesModel.getLoginUserValues().getPhotoGuidText());
                            }
                        }
                    }).execute();
                }else{
                    // This branch is also reached when getLoginUserValues() is null; the label
                    // call below then throws, and the outer catch ends setup.
                    icon.setVisibility(View.GONE);
                    nophoto_label.setVisibility(View.VISIBLE);
                    Utils.setBackgroundColor(nophoto_label);
                    nophoto_label.setText(UservaluesModel.getLoginUserValues().getPhotoGuidText());
                }
            }

            ((TextView) view.findViewById(R.id.personNameView)).setText(UservaluesModel.getLoginUserValues().getName());
            ((TextView) view.findViewById(R.id.companyNameView)).setText(UservaluesModel.getLoginUserValues().getCompanyName());

            final TextView jobTitleView = (TextView) view.findViewById(R.id.jobTitle);
            // The job title row is hidden when the title is blank after trimming, so no empty
            // italic line takes up space.
            if(UservaluesModel.getLoginUserValues().getJobTitle().trim().length() > 0){
                jobTitleView.setText(UservaluesModel.getLoginUserValues().getJobTitle());
                jobTitleView.setTypeface(StaticData.typeface_italic);
                jobTitleView.setVisibility(View.VISIBLE);
            }else{
                jobTitleView.setVisibility(View.GONE);
            }

            final TextView pointsView = (TextView) view.findViewById(R.id.myPointsView);
            final LinearLayout point1 = (LinearLayout) view.findViewById(R.id.point1);
            final LinearLayout point2 = (LinearLayout) view.findViewById(R.id.point2);
            final LinearLayout point3 = (LinearLayout) view.findViewById(R.id.point3);
            final LinearLayout point4 = (LinearLayout) view.findViewById(R.id.point4);
            final LinearLayout point5 = (LinearLayout) view.findViewById(R.id.point5);

            final LinearLayout badgesLayout =  view.findViewById(R.id.badges_layout);
            // Once measured, make each badge as tall as it is wide
            badgesLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {

                    // The listener removes itself on its first call, so heights are set once per
                    // view. The removal method differs by platform level, which is why
                    // Utils.hasJellyBean chooses between them.
                    if (Utils.hasJellyBean())
                        badgesLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    else
                        badgesLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    // Runs only after layout, when the badges' measured widths are known.
                    setBadgesHeight(point1,point2,point3,point4,point5);
                }
            });

            // Text and coins change only for a positive total; at zero the text stays as laid out
            // and no coin is lit. The thresholds add up: for example, 1200 points lights coins 1
            // to 3 (250, 500, 1000) but not coin 4 (1500) or coin 5 (2500).
            if (InAppGamificationActivity.totalpoints > 0) {
                pointsView.setText(""+StringsModel.getStrings().optString(StringsModel.mypoints) + ": " + InAppGamificationActivity.totalpoints);
                if (InAppGamificationActivity.totalpoints >= 250) {
                    point1.setBackgroundResource(R.drawable.coin_sel);
                }
                if (InAppGamificationActivity.totalpoints >= 500) {
                    point2.setBackgroundResource(R.drawable.coin_sel);
                }
                if (InAppGamificationActivity.totalpoints >= 1000) {
                    point3.setBackgroundResource(R.drawable.coin_sel);
                }
                if (InAppGamificationActivity.totalpoints >= 1500) {
                    point4.setBackgroundResource(R.drawable.coin_sel);
                }
                if (InAppGamificationActivity.totalpoints >= 2500) {
                    point5.setBackgroundResource(R.drawable.coin_sel);
                }

            }

            pointsView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                }
            });

            expList = (ExpandableListView) view.findViewById(R.id.points_list);
            // A cache color hint of 0 is transparent, which stops the list from drawing a solid
            // fill behind rows while scrolling.
            expList.setCacheColorHint(0);
            expList.setTextFilterEnabled(true);
            expList.setDrawSelectorOnTop(true);
            // Created after reportBOs is set, since group counts and row contents come from that
            // field.
            viewadapter = new Viewadapter(getActivity());
            expList.setAdapter(viewadapter);
            // The empty-state layout is toggled once here, from the size at creation; later
            // changes to the list do not update it.
            if (reportBOs.size() > 0)
                view.findViewById(R.id.nodataLayout).setVisibility(View.GONE);
            else
                view.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);

            // Keep only one group expanded at a time
            expList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

                @Override
                public void onGroupExpand(int groupPosition) {

                    // Expanding a different group collapses the previous one, while re-expanding
                    // the same position has nothing to collapse. For example, expanding 2 and then
                    // 5 collapses group 2 and stores 5.
                    if (lastExpandedPosition != -1
                            && lastExpandedPosition != groupPosition) {
                        expList.collapseGroup(lastExpandedPosition);
                    }
                    lastExpandedPosition = groupPosition;

                }
            });

            // The view model is scoped to the hosting activity, so fragments of that activity
            // share one instance. The cast requires the host to be an AppCompatActivity.
            if(ConfPrefData.isDisplayCards(getActivity())){
                cardViewModel = ViewModelProviders.of((AppCompatActivity) getActivity()).get(StacksCardViewModel.class);
                // Both the list and the root are registered because touches handled by the list
                // would not reach the root's listener.
                expList.setOnTouchListener(this);
                view.setOnTouchListener(this);
            }

        } catch (Exception ex) {
            // Errors are only logged, so the fragment still returns its view even if setup stopped
            // partway.
            ex.printStackTrace();
        }

        return view;
    }

    /**
     * Makes each badge square by setting its height to its measured width. It must run after
     * measurement, otherwise every width is 0 and the badges collapse to no height.
     */
    void setBadgesHeight(LinearLayout ...badges){
        for(int i=0;i<badges.length;i++){
            // The params object is changed in place and handed back to setLayoutParams, which
            // requests a new layout with the new height.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) badges[i].getLayoutParams();
            params.height = badges[i].getMeasuredWidth();
            badges[i].setLayoutParams(badges[i].getLayoutParams());
        }
    }

    /**
     * Applies the shared bold typeface to each listed id found inside view.
     */
    void setTextViewsTypefaceBold(View view, int ...textviews){
        for (int i=0;i<textviews.length;i++){
            TextView textView = view.findViewById(textviews[i]);
            textView.setTypeface(StaticData.typeface_bold);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Asks for the card layout to close on every event type, including moves and releases.
        // Returning false leaves the event unconsumed, so list scrolling and clicks keep working.
        if(cardViewModel!=null){
            cardViewModel.isCloseCardLayout.setValue(true);
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the call, so the report is fetched again once per challenge
        // opened, not on every later resume.
        if (isChallengeOpened) {
            isChallengeOpened = false;
            GamificationMethods.callGetGamificationReportByPerson(getActivity(),false);
        }
    }

    /**
     * Maps each report entry to one group whose single child holds its description, points and
     * action link. Group and child objects and ids are not provided, so the list works only by
     * position.
     */
    private class Viewadapter extends BaseExpandableListAdapter {

        private LayoutInflater mInflater;

        public Viewadapter(Context context) {
            super();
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

        @Override
        public int getChildrenCount(int groupPosition) {
            // Every group has exactly one child, the detail row.
            return 1;
        }

        @Override
        public View getChildView(final int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            View hView = convertView;
            // Recycles convertView when one is given. The link text, visibility and listener are
            // set on every call, so a recycled row does not keep an earlier group's action.
            if (convertView == null) {
                hView = mInflater.inflate(R.layout.faqchild, null);
            }

            try {
                TextView textview = (TextView) hView.findViewById(R.id.dashtext);
                textview.setText(reportBOs.get(groupPosition)
                        .getGameDescription());
                // getResources needs the fragment to be attached; if it is not, the exception is
                // caught below and the row stays partly bound.
                textview.setTextColor(getResources().getColor(R.color.black));
                TextView pointstext = (TextView) hView.findViewById(R.id.points);
                pointstext.setText(reportBOs.get(groupPosition)
                        .getDisplayPoints());
                hView.findViewById(R.id.gamificationView).setVisibility(View.VISIBLE);

                TextView gotolink = (TextView) hView.findViewById(R.id.gotolink);

                gotolink.setTypeface(StaticData.typeface_bold);
                textview.setTypeface(StaticData.typeface_regular);
                pointstext.setTypeface(StaticData.typeface_regular);

                // The link is shown only while the entry has not reached its maximum points (any
                // value other than "yes", ignoring case) and its tag is non-blank. Otherwise it is
                // made INVISIBLE, which keeps its space in the row.
                if (!reportBOs.get(groupPosition).getMaxPointsReached().equalsIgnoreCase("yes")) {
                    if (reportBOs.get(groupPosition).getTag().trim().length() > 0) {
                        gotolink.setVisibility(View.VISIBLE);
                        // Tag checks run in order and the first match wins. Most use
                        // equalsIgnoreCase, but the meeting and business-card checks use
                        // case-sensitive contains, so any tag that includes "RequestMeeting" also
                        // matches.
                        if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("UpdatePersonalProfile")) {
                            gotolink.setText(StringsModel.getStrings().optString(StringsModel.goto_my_profile));
                        } else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("UpdateCompanyProfile")) {
                                gotolink.setText(StringsModel.getStrings().optString(StringsModel.goto_org_profile));
                            } else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("ExportPersonalSchedule")) {
                                gotolink.setText(StringsModel.getStrings().optString(StringsModel.goto_myschedule));
                            } else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("TakeSurvey")) {
                                // Each "go to" label prefers the display name of the menu tab
                                // found by this id and falls back to a fixed localized string when
                                // that lookup returns null.
                                String name = Utils.getTabDPNameById(7);
                                if (name != null) {
                                    gotolink.setText(StringsModel.getStrings().optString(StringsModel.go_to) + " " + name);
                                }else{
                                    gotolink.setText(StringsModel.getStrings().optString(StringsModel.goto_surveys));
                                }
                            } else if (reportBOs.get(groupPosition).getTag().contains("RequestMeeting") || reportBOs.get(groupPosition).getTag().contains("ConfirmMeeting")) {
                                String name = Utils.getTabDPNameById(2);
                                if (name != null) {
                                    gotolink.setText(StringsModel.getStrings().optString(StringsModel.go_to) + " " + name);
                                }else{
                                    gotolink.setText(StringsModel.getStrings().optString(StringsModel.goto_meetings));
                                }
                            } else if (reportBOs.get(groupPosition).getTag().contains("BusinessCard")) {
                                String name = Utils.getTabDPNameById(21);
                                if (name != null) {
                                    gotolink.setText(StringsModel.getStrings().optString(StringsModel.go_to) + " " + name);
                                }else{
                                    gotolink.setText(StringsModel.getStrings().optString(StringsModel.goto_businesscards));
                                }
                            } else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("SendMessage")) {
                                String name = Utils.getTabDPNameById(5);
                                if (name != null) {
                                    gotolink.setText(StringsModel.getStrings().optString(StringsModel.go_to) + " " + name);
                                }else{
                                    gotolink.setText(StringsModel.getStrings().optString(StringsModel.goto_messages));
                                }
                            } else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("UploadDocument") || reportBOs.get(groupPosition).getTag().equalsIgnoreCase("PostJAM")
                                    || reportBOs.get(groupPosition).getTag().equalsIgnoreCase("ReceiveCommentORLike") || reportBOs.get(groupPosition).getTag().equalsIgnoreCase("PostCommentORLike")
                                    || reportBOs.get(groupPosition).getTag().equalsIgnoreCase("PostPictureInJAMS") || reportBOs.get(groupPosition).getTag().equalsIgnoreCase("PostWithHashTag")) {
                                String name = Utils.getTabDPNameById(4);
                                if (name != null) {
                                    gotolink.setText(StringsModel.getStrings().optString(StringsModel.go_to) + " " + name);
                                }else{
                                    gotolink.setText(StringsModel.getStrings().optString(StringsModel.goto_socialfeed));
                                }
                            } else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("Challenge")) {
                                // A challenge already taken (non-zero flag) gets an empty label,
                                // though the link stays visible.
                                if (reportBOs.get(groupPosition).getChallengeTaken() == 0) {
                                    String name = Utils.getTabDPNameById(125);
                                    if (name != null) {
                                        gotolink.setText(StringsModel.getStrings().optString(StringsModel.go_to) + " " + name);
                                    } else {
                                        gotolink.setText(StringsModel.getStrings().optString(StringsModel.goto_challenges));
                                    }
                                } else {
                                    gotolink.setText("");
                                }
                            } else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("ScannedLeads")) {

                                String name = Utils.getTabDPNameById(23);
                                if (name != null) {
                                    gotolink.setText(StringsModel.getStrings().optString(StringsModel.go_to) + " " + name);
                                } else {
                                    // The fallback here combines the go_to prefix with the scan
                                    // title instead of using a single fixed string.
                                    gotolink.setText(StringsModel.getStrings().optString(StringsModel.go_to) + " " + StringsModel.getValue(StringsModel.scan_qr_code_title));
                                }
                            } else {
                                // Unrecognized tags keep the link visible but with empty text.
                                gotolink.setText("");
                            }
                    } else {
                        gotolink.setVisibility(View.INVISIBLE);
                    }
                } else {
                    gotolink.setVisibility(View.INVISIBLE);
                }

                // The click handler repeats the tag dispatch and reads the entry by the captured
                // groupPosition at click time. Tags with no matching branch do nothing, and while
                // the link is INVISIBLE it receives no clicks.
                gotolink.setOnClickListener(v -> {
                    if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("UpdatePersonalProfile")) {
                        // Opening a profile needs the network; without it a localized toast is
                        // shown and nothing is started.
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            PeopleMethods.callPersonDetails(getActivity(), UservaluesModel.getLoginUserValues().getUserId(),
                                    UservaluesModel.getLoginUserValues().getFkCompanyId(), 29, null);
                        } else {
                            Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                        }
                    } else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("UpdateCompanyProfile")) {
                            if (NetworkCheck.CheckNetwork(getActivity())) {
                                CompanyMethods.callCompanyDetails(getActivity(), UservaluesModel.getLoginUserValues().getFkCompanyId(), 18, null, true);
                            } else {
                                Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                            }
                        } else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("ExportPersonalSchedule")) {
                            // Starts the agenda with extras naming gamification as the caller and
                            // a preset position value of 3.
                            Intent intent = new Intent(getActivity(), AgendaNewActivity.class);
                            intent.putExtra("Cmgfrm", "Gamification");
                            intent.putExtra("selectedpostion", 3);
                            startActivity(intent);
                        } else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("TakeSurvey")) {
                            // The current menu is switched only when the tab lookup returns a
                            // name; the survey screen is started either way.
                            if(Utils.getTabDPNameById(7)!=null) {
                                Utils.CURRENT_MENU = Utils.checkTabExistsById(7);
                            }
                            Survey.isFromGamification = true;
                            startActivity(new Intent(getActivity(), Survey.class));
                        } else if (reportBOs.get(groupPosition).getTag().contains("RequestMeeting")) {
                            // Meeting, business-card and message targets are skipped entirely when
                            // Utils.checkProfileVisibility returns true.
                            if (!Utils.checkProfileVisibility(getActivity())) {
                                if (Utils.getTabDPNameById(2) != null) {
                                    Utils.CURRENT_MENU = Utils.checkTabExistsById(2);
                                }
                                // Static fields on MyMeetingsActivity are set before startActivity
                                // because the Intent carries no extras. Request entries select
                                // "Confirmed" and confirm entries select "AwaitingConfirmation".
                                MyMeetingsActivity.isFromGamification = true;
                                MyMeetingsActivity.selectedType = "Confirmed";
                                MyMeetingsActivity.clearAllvalues();
                                startActivity(new Intent(getActivity(), MyMeetingsActivity.class));
                            }
                        } else if (reportBOs.get(groupPosition).getTag().contains("ConfirmMeeting")) {
                            if (!Utils.checkProfileVisibility(getActivity())) {
                                if (Utils.getTabDPNameById(2) != null) {
                                    Utils.CURRENT_MENU = Utils.checkTabExistsById(2);
                                }
                                MyMeetingsActivity.isFromGamification = true;
                                MyMeetingsActivity.selectedType = "AwaitingConfirmation";
                                MyMeetingsActivity.clearAllvalues();
                                startActivity(new Intent(getActivity(), MyMeetingsActivity.class));
                            }
                        } else if (reportBOs.get(groupPosition).getTag().contains("BusinessCard")) {
                            if (!Utils.checkProfileVisibility(getActivity())) {
                                BusinesscardActivity.isFromGamification = true;
                                BusinesscardActivity.selTab = 1;
                                startActivity(new Intent(getActivity(), BusinesscardActivity.class));
                            }
                        } else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("UploadDocument") || reportBOs.get(groupPosition).getTag().equalsIgnoreCase("PostJAM")
                                || reportBOs.get(groupPosition).getTag().equalsIgnoreCase("ReceiveCommentORLike") || reportBOs.get(groupPosition).getTag().equalsIgnoreCase("PostCommentORLike")
                                || reportBOs.get(groupPosition).getTag().equalsIgnoreCase("PostPictureInJAMS") || reportBOs.get(groupPosition).getTag().equalsIgnoreCase("PostWithHashTag")) {
                            if (Utils.getTabDPNameById(4) != null) {
                                Utils.CURRENT_MENU = Utils.checkTabExistsById(4);
                            }
                            // Jams feed state is set before launch: the list is emptied, no item
                            // is selected, status is "All", the indices run from 0 to 15, and all
                            // three share toggles are off.
                            Jams.feeds.clear();
                            Jams.selectedPosition = -1;
                            Jams.isjams = true;
                            Jams.comingfrom = "gamification";
                            Jams.status = "All";
                            SocialShares.twitter_seleted = false;
                            SocialShares.linkedIn_seleted = false;
                            SocialShares.facebook_seleted = false;
                            Jams.firstindex = 0;
                            Jams.lastindex = 15;
                            startActivity(new Intent(getActivity(), Jams.class));
                        } else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("SendMessage")) {
                            if (!Utils.checkProfileVisibility(getActivity())) {
                                if (Utils.getTabDPNameById(5) != null) {
                                    Utils.CURRENT_MENU = Utils.checkTabExistsById(5);
                                }
                                MyMessagesActivity.isFromGamification = true;
                                MyMessagesActivity.selectedType = "Inbox";
                                startActivity(new Intent(getActivity(), MyMessagesActivity.class));
                            }
                        } else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("Challenge")) {
                            // Only an untaken challenge opens the web view. Setting
                            // isChallengeOpened makes onResume fetch the report again when the
                            // user returns.
                            if (reportBOs.get(groupPosition).getChallengeTaken() == 0) {
                                isChallengeOpened = true;
                                // The query carries the conference id, the challenge id (the
                                // entry's game id), the person id and the auth token from
                                // HeaderValuesModel.
                                String Url = "https://m.events.example/Challenge/Details?ConferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&ChallengeId=" + reportBOs.get(groupPosition).getGameId() + "&PersonId=" + UservaluesModel.getLoginUserValues().getUserId() + "&AccessToken=" + HeaderValuesModel.getInstance().getAUTHTOKEN(getActivity());
                                // Characters left unescaped when encoding the URL
                                String SPECIAL_CHARACTERS = "@#&=*+-_.,:!?()/~'%";
                                // Uri.encode leaves those characters as they are, so the query
                                // separators & and = and the scheme's : and / survive. Characters
                                // outside the set, such as spaces, are percent-encoded.
                                String encodeurl = Uri.encode(Url, SPECIAL_CHARACTERS);
                                Utils.callTakeChallengWebView(encodeurl, reportBOs.get(groupPosition).getGameName(), getActivity());
                            } else {
                                Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.alert_chanllenge_already_taken));
                            }
                        } else if (reportBOs.get(groupPosition).getTag().equalsIgnoreCase("ScannedLeads")) {
                            // A non-empty lead-retrieval-disabled message from app settings blocks
                            // the scanner and is shown in an alert instead.
                            if (UservaluesModel.getAppSettings().getLeadRetrievalDisabledMessage() != null && UservaluesModel.getAppSettings().getLeadRetrievalDisabledMessage().length() > 0) {
                                Utils.showAlertDialog(getActivity(), UservaluesModel.getAppSettings().getLeadRetrievalDisabledMessage());
                            } else {
                                if (Utils.getTabDPNameById(23) != null) {
                                    Utils.CURRENT_MENU = Utils.checkTabExistsById(23);
                                }
                                startActivity(new Intent(getActivity(), GatherLeadsCodeActivity.class));
                            }
                        }
                });

            } catch (Exception e) {
                // A failure while binding leaves the row partly filled, but it is still returned.
                e.printStackTrace();
            }

            return hView;
        }

        @Override
        public Object getGroup(int groupPosition) {

            return null;
        }

        @Override
        public int getGroupCount() {

            // One group per report entry; this reads the shared list directly, so a null list
            // throws here.
            return reportBOs.size();
        }

        @Override
        public long getGroupId(int groupPosition) {

            return 0;
        }

        @Override
        public View getGroupView(final int groupPosition, final boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            View hView = convertView;
            if (convertView == null) {
                // Inflated without a parent, and reused when the list passes back a recycled row.
                hView = mInflater.inflate(R.layout.gamification_group, null);
            }
            TextView textview = (TextView) hView.findViewById(R.id.listname);
            textview.setText(reportBOs.get(groupPosition).getGameName());
            textview.setTypeface(StaticData.typeface_bold);
            ImageView status = (ImageView) hView.findViewById(R.id.status);
            status.setVisibility(View.VISIBLE);

            // Completed entries get the completed checkbox drawable and all others get the yellow
            // one, matching the same "yes" test the child link uses.
            if (reportBOs.get(groupPosition).getMaxPointsReached().equalsIgnoreCase("yes")) {
                status.setBackgroundResource(R.drawable.checkbox_status_completed);
            } else {
                status.setBackgroundResource(R.drawable.checkbox_off_background_focus_yellow);
            }
            // The background is set on every bind because recycled rows would otherwise keep the
            // previous expanded or collapsed colour.
            if (isExpanded) {
                hView.findViewById(R.id.groupView).setBackgroundColor(Color.WHITE);
            } else {
                hView.findViewById(R.id.groupView).setBackgroundColor(Color.parseColor("#f4f4f4"));
            }
            return hView;
        }

        @Override
        public boolean hasStableIds() {

            // All ids are 0, so stable ids have to stay false.
            return false;
        }

        @Override
        public boolean isChildSelectable(int arg0, int arg1) {

            // Children are not selectable; actions come only from the link's own click listener.
            return false;
        }

    }
}
