/*
 * Shows the signed-in user's activity list for the current conference in a full-screen ListView.
 * onCreate styles the list and starts callGetMyActivity. That method sends a GET, parses the
 * "MyActivity" array with Gson into the shared mactivities list, then binds or refreshes the
 * Viewadapter. The adapter reads that same list for each row. Tapping a row whose arrow is visible
 * dispatches on the activity type to helpers that open comments, group, session, licensing,
 * message or meeting screens. Swipe-to-refresh, onResume with the static hasDataChange flag set,
 * and the conversation dialog's completion all re-run the same load.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.alrira.bo.MeetingBO;
import com.alrira.bo.MyActivity_BO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.dialog.ConversationsDialog;
import com.alrira.dialog.MyActivityDetailsDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.GroupMethods;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.ProductMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MeetingDetailsAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyActivity extends BaseActivityForNoMenu {


    /**
     * Holds one row per entry in mactivities; it is assigned in onCreate before the first load,
     * and the response handler depends on that.
     */
    ListView lv;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Backing list shared by the loader and Viewadapter. The loader mutates it in place, so the
     * adapter, which keeps no copy, sees new rows once notifyDataSetChanged runs.
     */
    private ArrayList<MyActivity_BO> mactivities = new ArrayList<MyActivity_BO>();
    /**
     * Created on the first non-empty response and reused by later loads.
     */
    private Viewadapter viewadapter;
    /**
     * Static, so it can be set from outside this instance to request a reload on the next
     * onResume.
     */
    public static boolean hasDataChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            DeviceOreoSetting.changeOreoOrentation(this);
            setContentView(R.layout.live_comments);

            // Stretches the window to full width and height after the layout is set.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            findViewById(R.id.header).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.my_activity));

            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Default empty-state text; an empty result later overwrites it with the no-activities
            // message.
            TextView nodatatv = ((TextView) findViewById(R.id.nodataTextView));
            nodatatv.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));

            // The instance is not referenced again after construction.
            TrackDetails analytics = new TrackDetails(MyActivity.this, "MyActivity");




            lv = ((ListView) findViewById(R.id.commentsList));
            lv.setSmoothScrollbarEnabled(true);
            lv.requestLayout();
            lv.setCacheColorHint(0);
            lv.setTextFilterEnabled(true);
            lv.setDrawSelectorOnTop(true);
            lv.setDivider(new ColorDrawable(MyActivity.this.getResources().getColor(R.color.gray)));
            lv.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
            lv.setBackgroundColor(MyActivity.this.getResources().getColor(R.color.fullwhite));
            lv.setSelector(new ColorDrawable(MyActivity.this.getResources().getColor(R.color.transparent)));


            // Hides the sections of the live_comments layout that this screen does not use.
            findViewById(R.id.session_data_lay).setVisibility(View.GONE);
            findViewById(R.id.footer_profiles).setVisibility(View.GONE);

            callGetMyActivity();

            mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
            // Setup refresh listener which triggers new data loading
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The swipe spinner is cleared at once; the progress bar shown by
                    // callGetMyActivity marks the load instead.
                    mSwipeRefreshLayout.setRefreshing(false);
                    callGetMyActivity();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    protected void onResume() {
        super.onResume();
        if (hasDataChange) {
            // The flag is cleared before reloading, so one set produces one reload.
            hasDataChange = false;
            callGetMyActivity();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always just finishes this activity.
        finish();
    }

    /**
     * Without a network connection it only shows the offline alert and leaves the list untouched.
     * Otherwise the query carries the logged-in user's conference id and user id.
     */
    void callGetMyActivity() {
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            Utils.showProgessBar(this, true);

            String methodName = "People/Mobile_V2_GetMyActivity?conferenceId="
                    + UservaluesModel.getLoginUserValues().getFkConferenceId()
                    + "&personId=" + UservaluesModel.getLoginUserValues().getUserId();

            RESTServiceCall.callGETMethod(MyActivity.this, methodName, null,
                    new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String onFailure,
                                               JSONObject resultJson) {
                            try {
                                // A non-null failure string means the request failed: a blank
                                // message shows no alert, and the current rows stay as they were.
                                if (onFailure != null) {
                                    if (onFailure.trim().length() > 0) {
                                        Utils.showAlertDialog(MyActivity.this, onFailure);
                                    }

                                } else if (resultJson != null && resultJson.optJSONObject("ResultData") != null &&
                                        resultJson.optJSONObject("ResultData").optJSONObject("Data") != null) {

                                    // Reads ResultData.Data.MyActivity. If any level is missing,
                                    // parsing is skipped and the finally block redraws the
                                    // existing rows.
                                    JSONArray mactvities = resultJson.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("MyActivity");

                                    // The rows are replaced whenever an array arrives. A missing
                                    // array leaves the previous entries in mactivities.
                                    if (mactvities != null) {
                                        mactivities.clear();
                                        for (int i = 0; i < mactvities.length(); i++) {
                                            // A non-object element throws here. The catch below
                                            // then leaves only the elements parsed before it,
                                            // because the list was already cleared.
                                            JSONObject object = (JSONObject) mactvities.get(i);
                                            Gson gson = new Gson();
                                            // Gson maps the element's JSON fields onto
                                            // MyActivity_BO by name.
                                            MyActivity_BO session = gson.fromJson(String.valueOf(object),
                                                    MyActivity_BO.class);
                                            mactivities.add(session);

                                        }
                                    }

                                }

                            } catch (Exception e) {
                                e.printStackTrace();

                            } finally {
                                // The finally block runs after success, failure and parse errors
                                // alike, so the progress bar always hides and the views match
                                // whatever mactivities now holds.
                                Utils.showProgessBar(MyActivity.this, false);
                                try {
                                    if (mactivities.size() > 0) {
                                        findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                                        // A new adapter is built when none exists yet or the list
                                        // has none attached; otherwise the existing one is
                                        // notified.
                                        if (viewadapter == null || lv.getAdapter() == null) {
                                            viewadapter = new Viewadapter(MyActivity.this);
                                            lv.setAdapter(viewadapter);
                                        } else {
                                            viewadapter.notifyDataSetChanged();
                                        }

                                    } else {
                                        // An empty array in the response clears mactivities, for
                                        // example from 3 rows to 0. Notifying the existing adapter
                                        // drops the stale rows before the empty-state layout
                                        // appears.
                                        if (viewadapter != null) {
                                            viewadapter.notifyDataSetChanged();
                                        }
                                        findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                                        ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.thr_r_no_activities));

                                    }
                                } catch (Exception e) {
                                    // Only errors raised while updating the views reach this
                                    // toast; parse errors were handled above.
                                    Utils.showToast(MyActivity.this, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));

                                }
                            }


                        }
                    });
        } else {
            Utils.showNetworkOfFAlert(this);
        }

    }

    /**
     * getCount follows mactivities.size() directly, so each change to the list needs a
     * notifyDataSetChanged call to reach the screen.
     */
    private class Viewadapter extends BaseAdapter {

        private LayoutInflater mInflater;
        /**
         * A single field shared by all rows; each getView call overwrites it with the row being
         * bound.
         */
        ViewHolder holder;

        public Viewadapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return mactivities.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            try {
                // A layout is inflated only when no recycled view is supplied. The holder is
                // stored in the view's tag so recycled rows skip the findViewById lookups.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.myactivitylist, null);

                    holder = new ViewHolder();
                    holder.text = (TextView) convertView.findViewById(R.id.title);
                    holder.date = (TextView) convertView.findViewById(R.id.postedOn);
                    holder.arrow = (ImageView) convertView.findViewById(R.id.arrowicon);


                    holder.text.setTypeface(StaticData.typeface_regular);
                    holder.date.setTypeface(StaticData.typeface_regular);

                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                final MyActivity_BO activityBo = mactivities.get(position);
                holder.text.setText(Utils.convertHTMLTEXT(activityBo.getActivityName()));
                holder.date.setText(activityBo.getDisplayDate());
                final String activityId = activityBo.getActivityId();
                // The arrow shows only when the id is non-blank and not "0" and the type is
                // non-blank. For example, id "0" with type "Agenda" gets no arrow.
                if (activityId != null && activityId.trim().length() > 0 && !activityId.trim().equals("0")) {

                    if (activityBo.getActivityType() != null && activityBo.getActivityType().trim().length() > 0) {
                        holder.arrow.setVisibility(View.VISIBLE);
                    } else {
                        holder.arrow.setVisibility(View.GONE);
                    }

                } else {
                    holder.arrow.setVisibility(View.GONE);
                }

                // keep this row's holder; the shared field points at the last bound row
                final ViewHolder rowHolder = holder;
                // Arrow visibility doubles as the navigable flag, so taps on rows without an arrow
                // do nothing.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (rowHolder.arrow.getVisibility() == View.VISIBLE) {

                            if (NetworkCheck.CheckNetwork(MyActivity.this)) {
                                // Types are matched case-insensitively. A type that matches no
                                // branch leaves the tap with no effect.
                                if (activityBo.getActivityType().equalsIgnoreCase("SocialFeed") ||
                                        activityBo.getActivityType().equalsIgnoreCase("Video") ||
                                        activityBo.getActivityType().equalsIgnoreCase("Document")) {
                                    // Feed, video and document activities all open the comments
                                    // flow for the activity id.
                                    Utils.callCommentsFromPushAlert(MyActivity.this, activityId);

                                } else if (activityBo.getActivityType().equalsIgnoreCase("Groups")) {

                                    callGroupdetails(activityId);


                                } else if (activityBo.getActivityType().equalsIgnoreCase("GroupsDiscussion")) {
                                    // Group discussions open the details dialog, with the id and
                                    // the type passed as extras.
                                    startActivity(new Intent(MyActivity.this,
                                            MyActivityDetailsDialog.class)
                                            .putExtra("id", activityId).putExtra("type", "GroupsDiscussion"));

                                } else if (activityBo.getActivityType().equalsIgnoreCase("Agenda") ||
                                        activityBo.getActivityType().equalsIgnoreCase("AgendaDiscussion")) {

                                    // Agenda and AgendaDiscussion both open the session details
                                    // for the same id.
                                    callAgendaDetails(activityId);

                                } else if (activityBo.getActivityType().equalsIgnoreCase("Licensing")) {

                                    callTechnologies(activityId);

                                } else if (activityBo.getActivityType().equalsIgnoreCase("Message")) {
                                    callMessages(activityId);
                                } else if (activityBo.getActivityType().equalsIgnoreCase("Partnering")) {
                                    callMeetingDetails(activityId);
                                }
                            } else {
                                Utils.showNetworkOfFAlert(MyActivity.this);
                            }

                        }


                    }
                });
            } catch (Exception e) {
                // If binding throws, the exception is logged and the view is still returned,
                // possibly only partly bound.
                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {

            TextView text;
            TextView date;
            ImageView arrow;
        }

    }

    void callTechnologies(String licenceId) {
        // Client id 63 takes the callGetLicensingDetailsById path, and every other id takes the
        // ALRIRA variant. Integer.valueOf throws NumberFormatException if the id is not numeric.
        if (Integer.valueOf(UservaluesModel.getLoginUserValues()
                .getFkClientId()) == 63) {
            ProductMethods.callGetLicensingDetailsById(MyActivity.this, licenceId,
                    false, null);

        } else {
            ProductMethods.callALRIRA_GetLicensingDetailsById(MyActivity.this,
                    licenceId, false, null);
        }

    }

    void callAgendaDetails(String sessionId) {
        // The caller marker is set in a static field of AgendaDetailsDialog before the session
        // fetch starts.
        AgendaDetailsDialog.cmgfrm = "MyActivity";
        AgendaMethods.callGetSessionDetailsById(MyActivity.this, sessionId, false, null);

    }

    void callGroupdetails(String groupId) {
        // The group fetch is passed true and the caller tag "MyActivity".
        GroupMethods.callGetGroupById(MyActivity.this, groupId, true, "MyActivity");

    }

    //partnering details screen
    private void callMeetingDetails(String partneringId) {
        MeetingMethods.callMobile_GetMeetingDetailsById(MyActivity.this, partneringId, "", new MeetingDetailsAsyncDoneListener() {
            public void onComplete(MeetingBO meeting) {
                // A null meeting result opens nothing.
                if (meeting != null) {
                    // The meeting and its context are handed over through static fields of
                    // Meetingdetails, set before the launch; only launchFor goes in the Intent.
                    Meetingdetails.participantId = meeting.getParticipantId_detail();
                    Meetingdetails.cmgfrom = 2;
                    Meetingdetails.isFromMySchedule = false;
                    Meetingdetails.meetingBo = meeting;
                    startActivity(new Intent(MyActivity.this,
                            Meetingdetails.class)
                            .putExtra("launchFor", "MyActivity"));
                }

            }
        });
    }



    // show messages
    private void callMessages(String msgId) {
        try {


            ConversationsDialog objConversationsDialog = new ConversationsDialog(MyActivity.this,
                    msgId, 0, null, false,new AsyncDoneListener() {
                @Override
                public void onComplete(String onFailure) {
                    // The list reloads whenever the dialog completes, whatever the failure string
                    // holds.
                    callGetMyActivity();
                }
            });
            objConversationsDialog.show(getSupportFragmentManager(), "ConversationsDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
