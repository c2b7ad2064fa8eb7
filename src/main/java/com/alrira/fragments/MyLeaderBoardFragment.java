/*
 * Shows a paged leaderboard of people, with rank, points and photo, for the combined game,
 * gamification or challenges screens. onCreateView sets up the header and list, then either
 * rebinds rows it already holds or calls callLeaderBoardService for the first 15-row window. That
 * method picks the endpoint from comingFrom and passes this fragment as the listener, so the
 * results come back through onComplete. onComplete stores the rows and the server total, binds the
 * adapter and reopens paging. onScroll then asks for the next window each time the last row comes
 * into view, and the inner adapter reads the shared row list directly.
 */
package com.alrira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.alrira.NetworkCheck;
import com.alrira.StacksCardViewModel;
import com.alrira.StaticData;
import com.alrira.bo.Leaderboard_BO;
import com.alrira.endpoints.ChallengesMethods;
import com.alrira.endpoints.GamificationMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.listener.GamificationLeaderboardAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

/*
 used in combined MyLeaderBoard, challenges and MyLeaderBoard game screens
 */
public class MyLeaderBoardFragment extends BaseFragment implements AbsListView.OnScrollListener, GamificationLeaderboardAsyncDoneListener {

    /**
     * Per instance, restored from the fragment arguments: decides which endpoint
     * callLeaderBoardService uses. It must be "combinedGame", "Gamification" or "Challenges"; any
     * other value sends no request.
     */
    private String comingFrom;
    /**
     * Rows shown by the list. The adapter reads this field directly, and onComplete replaces it
     * with whatever list the endpoint delivers, so the adapter sees the new rows once it is
     * notified.
     */
    private ArrayList<Leaderboard_BO> mleaderboard_BOs;
    private ListView leaderBoardList;
    private LeaderBoardAdapter leaderBoardAdapter;
    /**
     * Current 1-based request window, always 15 rows wide. onScroll moves both bounds forward by
     * 15 before each next-page request, so after two load-mores the window is 31–45.
     */
    private int firstindex = 1, lastindex = 15;
    private View nodataLayout;
    /**
     * Total number of rows the server reports, as handed to onComplete. onScroll asks for another
     * page only while this total is greater than lastindex.
     */
    private int check_propertyCount;
    /**
     * False while a request is in flight and true once onComplete runs, so repeated scroll
     * callbacks at the end of the list cannot start a second request for the same window.
     */
    private boolean scrollList = false;

    /**
     * Set only when cards are displayed. It comes from the activity, so closing cards through it
     * affects the card layout shared with the host activity.
     */
    StacksCardViewModel cardViewModel;
    //these values are used to get the challenges leaderboard details
    private String advPersonName="", advCompanyName="", partici="0";


    /**
     * Creates the fragment and stores the source in its own arguments.
     */
    public MyLeaderBoardFragment newInstance(String from) {
        comingFrom = from;
        MyLeaderBoardFragment myLeaderBoardFragment = new MyLeaderBoardFragment();
        // The source goes into the arguments so that onCreate can restore comingFrom whenever the
        // system recreates the fragment.
        Bundle args = new Bundle();
        args.putString("comingFrom", from);
        myLeaderBoardFragment.setArguments(args);
        return myLeaderBoardFragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            comingFrom = getArguments().getString("comingFrom");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.inapp_leaderboard_lay, container, false);
        try {
            ((TextView) view.findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.no_data_found));


            // Each header label takes its text from the shared strings model and is set in the
            // bold typeface.
            final TextView rank_view = view.findViewById(R.id.rank);
            rank_view.setTypeface(StaticData.typeface_bold);
            rank_view.setText(StringsModel.getStrings().optString(StringsModel.rank));

            final TextView tab_viewattendees = view.findViewById(R.id.attendee);
            tab_viewattendees.setTypeface(StaticData.typeface_bold);
            tab_viewattendees.setText(StringsModel.getStrings().optString(StringsModel.tab_attendees));

            final TextView point_view = view.findViewById(R.id.points);
            point_view.setTypeface(StaticData.typeface_bold);
            point_view.setText(StringsModel.getStrings().optString(StringsModel.Points_caps));


            nodataLayout = view.findViewById(R.id.nodataLayout);
            leaderBoardList = view.findViewById(R.id.leaderboard_list);
            // Registering this fragment lets onScroll drive pagination and onScrollStateChanged
            // close the cards.
            leaderBoardList.setOnScrollListener(this);

            // When rows survive from an earlier view of this same fragment instance, they are
            // rebound without a new request. Only a missing or empty list triggers the first
            // fetch.
            if (mleaderboard_BOs != null && mleaderboard_BOs.size() > 0) {
                // A newly inflated ListView has no adapter even if leaderBoardAdapter already
                // exists, so in that case the adapter is attached again rather than only notified.
                if (leaderBoardAdapter != null && leaderBoardList.getAdapter() != null) {
                    leaderBoardAdapter.notifyDataSetChanged();
                } else {
                    leaderBoardAdapter = new LeaderBoardAdapter();
                    leaderBoardList.setAdapter(leaderBoardAdapter);
                }
            } else {
                callLeaderBoardService();
            }

            if(ConfPrefData.isDisplayCards(getActivity())){
                cardViewModel = ViewModelProviders.of((AppCompatActivity)getActivity()).get(StacksCardViewModel.class);
            }

        } catch (Exception e) {
            // Any exception while building the view is printed, and the inflated view is still
            // returned, possibly without its list wired up.
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Callback from the endpoint: it stores the delivered rows and total, binds or refreshes the
     * adapter, shows the no-data layout for an empty result and reopens paging.
     */
    @Override
    public void onComplete(ArrayList<Leaderboard_BO> leaFollowers, int check_propertyCount) {
        this.mleaderboard_BOs = leaFollowers;
        this.check_propertyCount = check_propertyCount;
        if (mleaderboard_BOs != null && mleaderboard_BOs.size() > 0) {
            if (leaderBoardAdapter != null && leaderBoardList.getAdapter() != null) {
                leaderBoardAdapter.notifyDataSetChanged();
            } else {
                leaderBoardAdapter = new LeaderBoardAdapter();
                leaderBoardList.setAdapter(leaderBoardAdapter);
            }
        } else {
            // A null or empty result leaves the list untouched and only reveals the no-data
            // layout.
            nodataLayout.setVisibility(View.VISIBLE);
        }
        // Paging is reopened even after an empty result, so a later scroll can ask again.
        scrollList = true;
    }


    /**
     * Requests the current firstindex–lastindex window from the endpoint chosen by comingFrom,
     * passing the current list and this fragment as the listener that receives onComplete. When
     * offline it only shows a toast and leaves scrollList unchanged.
     */
    void callLeaderBoardService() {

        if (NetworkCheck.CheckNetwork(getActivity())) {

            // Blocks onScroll from issuing another page until onComplete runs.
            scrollList = false;

            // Ensures the endpoint receives a non-null list, even on the first call.
            if (mleaderboard_BOs == null) {
                mleaderboard_BOs = new ArrayList<>();
            }

            if(comingFrom.equals("combinedGame")){
                GamificationMethods.callGetCombinedLeaderboard(getActivity(), firstindex, lastindex, mleaderboard_BOs, this);

            }else  if (comingFrom.equals("Gamification")) {

                GamificationMethods.callGetGamificationReport(getActivity(), firstindex, lastindex, mleaderboard_BOs, this);

            } else if(comingFrom.equals("Challenges")) {

                // The challenges endpoint also takes the name, company and participation values,
                // which stay at their initial empty strings and "0" in this fragment.
                ChallengesMethods.callGetLeaderBoardReport_Challenge(getActivity(), firstindex, lastindex, advPersonName, advCompanyName, partici, mleaderboard_BOs, this);

            }
        } else {
            Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
        }
    }

    //to get the pagination details
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The next page loads only when the last row is visible, the row count equals lastindex
        // (the last page came back full), the server total exceeds lastindex and no request is
        // pending. Example: with 15 rows and a total of 40 the window becomes 16–30; with 30 rows
        // it becomes 31–45; with 40 rows, 40 ≠ 45, so paging stops.
        if (view.getAdapter() != null) {
            if (((firstVisibleItem + visibleItemCount) >= totalItemCount)) {
                if (lastindex == totalItemCount) {
                    if (Integer.valueOf(check_propertyCount) > lastindex && scrollList) {
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            firstindex = lastindex + 1;
                            lastindex = lastindex + 15;
                            callLeaderBoardService();
                        } else {
                            // When offline the window is left unchanged, so the same page can be
                            // requested on a later scroll.
                            Utils.showNetworkOfFAlert(getActivity());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Any scroll state change, including the start of a drag, closes the card layout through
        // the shared view model when cards are enabled.
        if(cardViewModel!=null){
            cardViewModel.isCloseCardLayout.setValue(true);
        }

    }


    // class for custom list view
    class LeaderBoardAdapter extends BaseAdapter {

        LayoutInflater inflater;
        /**
         * A single holder field reused across getView calls. Each call reassigns it before use, so
         * it only ever points at the row being bound.
         */
        ViewHolder holder;

        public LeaderBoardAdapter() {
            inflater = LayoutInflater.from(getActivity());

        }

        @Override
        public int getCount() {

            // Reads the fragment's list directly. The adapter is created only after the list holds
            // rows, so the list is non-null here.
            return mleaderboard_BOs.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A row is inflated once and its child views are cached in a ViewHolder tag. Recycled
            // rows only fetch that holder back.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.leaderboard_row, null);

                holder = new ViewHolder();

                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.jobTitle = (TextView) convertView.findViewById(R.id.jobtitle);
                holder.company = (TextView) convertView.findViewById(R.id.company);
                holder.points = (TextView) convertView.findViewById(R.id.points);
                holder.rank = (TextView) convertView.findViewById(R.id.rank);
                holder.nophotoLabel = (TextView) convertView.findViewById(R.id.nophoto_label);
                holder.name.setTypeface(StaticData.typeface_bold);
                holder.jobTitle.setTypeface(StaticData.typeface_italic);
                holder.company.setTypeface(StaticData.typeface_regular);
                holder.points.setTypeface(StaticData.typeface_regular);
                holder.rank.setTypeface(StaticData.typeface_bold);
                holder.nophotoLabel.setTypeface(StaticData.typeface_bold);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try {

                // A non-blank photo GUID loads a circular image with the nophoto drawable as
                // placeholder. Otherwise the placeholder stays, and a text label with a background
                // colour set by Utils is shown over it.
                if (mleaderboard_BOs.get(position).getPhotoGUID().trim().length() > 0) {
                    MyImageUtils.loadPeopleCircleImage(getActivity(),mleaderboard_BOs.get(position).getPhotoGUID(),R.drawable.nophoto,holder.icon);
                    holder.nophotoLabel.setVisibility(View.GONE);

                } else {
                    holder.icon.setImageResource(R.drawable.nophoto);
                    holder.nophotoLabel.setVisibility(View.VISIBLE);
                    holder.nophotoLabel.setText(mleaderboard_BOs.get(position).getPhotoguidText());
                    Utils.setBackgroundColor(holder.nophotoLabel);
                }

                //person name
                holder.name.setText(mleaderboard_BOs.get(position).getPersonName());

                //jobTitle
                if (mleaderboard_BOs.get(position).getJobTitle() != null && mleaderboard_BOs.get(position).getJobTitle().trim().length() > 0)
                {
                    holder.jobTitle.setText(mleaderboard_BOs.get(position).getJobTitle());
                    holder.jobTitle.setVisibility(View.VISIBLE);
                } else {
                    // Hiding must be explicit because a recycled row may still show another
                    // person's job title.
                    holder.jobTitle.setVisibility(View.GONE);
                }

                //companyName
                if (mleaderboard_BOs.get(position).getCompanyName() != null && mleaderboard_BOs.get(position).getCompanyName().trim().length() > 0)
                {
                    holder.company.setText(mleaderboard_BOs.get(position).getCompanyName());
                    holder.company.setVisibility(View.VISIBLE);
                } else {
                    // Hidden for the same reason as the job title, since recycled rows keep their
                    // earlier visibility.
                    holder.company.setVisibility(View.GONE);
                }

                //points
                holder.points.setText(mleaderboard_BOs.get(position).getPoints());

                //rank
                holder.rank.setText("#" + mleaderboard_BOs.get(position).getRank());

                //to redirect to particular person details
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Each bind replaces the row's listener, and the listener uses the
                        // position captured at that bind, so a click opens the person the row
                        // currently shows. When offline it only shows a toast.
                        if (NetworkCheck.CheckNetwork(getActivity())) {
                            PeopleMethods.callPersonDetails(getActivity(), mleaderboard_BOs.get(position).getPersonid(), "0", 28, null);
                        }else{
                            Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                        }
                    }


                });

            } catch (Exception e) {
                // An exception while binding is printed, and the row is returned as far as it was
                // filled.
                e.printStackTrace();
            }

            return convertView;
        }

        class ViewHolder {

            ImageView icon;
            TextView name;
            TextView jobTitle;
            TextView company;
            TextView points;
            TextView nophotoLabel;
            TextView rank;

        }
    }
}
