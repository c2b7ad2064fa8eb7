/*
 * Shows the logged-in user's meeting slots for one event date and lets them switch each slot
 * between available and not available. In onCreate the views are set up and the meeting dates are
 * requested. A successful date load picks the first date and runs a GET for its slots. That call
 * fills three lists that share one index (slot ids, display times and statuses), and the inner
 * adapter reads them directly. Flipping a row's switch posts an update for that slot; on a reply
 * containing success, the stored status is rewritten and the list redrawn. Picking another date
 * through the type dialog reloads the slots for that index.
 */
package com.alrira;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.MeetingMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.AsyncDoneVarArgListner;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the whole window and keeps the activity it was built with for network checks, alerts,
 * progress and resources.
 */
public class MeetingAvailabillityDialog extends AppCompatDialog {

    private Activity mContext;
    private ListView lv;
    private AvailabilityViewadapter adapter;
    /**
     * Paired with mAvailConfDates by index: entry i here is the label shown for the date value at
     * index i there, and seltabPos indexes both.
     */
    ArrayList<String> mAvailDisplyDates = new ArrayList<>();
    /**
     * The last three lists are filled together, one entry per slot row, so a given position refers
     * to the same slot in each; the adapter's row count comes from mAvailabletimes.
     */
    private ArrayList<String> mAvailConfDates = new ArrayList<>(), mAvailabletimeIDs = new ArrayList<>(), mAvailabletimes = new ArrayList<>(), mAvailabletimestatus = new ArrayList<>();
    TextView ftValueView;
    private Button update;
    private String comingFrom, partiName;
    /**
     * Index of the selected date; it is set back to 0 after every successful date load and set by
     * the date picker.
     */
    int seltabPos = 0;
    /**
     * Only when this is true and comingFrom is non-null does the help note and footer logic run.
     */
    private boolean showHint = false;
    /**
     * May be null; it is only used by the update button.
     */
    private AsyncDoneListener listener;

    /**
     * Only stores its arguments; no view exists until onCreate runs.
     */
    public MeetingAvailabillityDialog(Activity context, String comingFrom, String partiName, boolean showHint, AsyncDoneListener listener) {
        super(context);
        this.mContext = context;
        this.comingFrom = comingFrom;
        this.partiName = partiName;
        this.listener = listener;
        this.showHint = showHint;
    }

    private String TAG = "MeetingAvailabillityDialog";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup, such as a missing view, is printed, and the dialog stays
        // open in whatever state it reached.
        try {
            setContentView(R.layout.meetingavail);
            // Set after setContentView so the dialog takes the full screen width and height
            // instead of the default dialog size.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.meeting_avail_title));
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
            lv = (ListView) findViewById(R.id.list1);
            // A transparent cache hint and selector mean that tapping a row gives no highlight;
            // interaction happens only through each row's switch.
            lv.setCacheColorHint(0);
            lv.setTextFilterEnabled(true);
            lv.setDrawSelectorOnTop(true);
            lv.setSelector(android.R.color.transparent);
            TextView ftTextView = (TextView) findViewById(R.id.ft_text);
            ftTextView.setText(StringsModel.getValue(StringsModel.adv_date));
            ftTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_agenda, 0);
            ftValueView = (TextView) findViewById(R.id.ft_value);
            ftValueView.setTypeface(StaticData.typeface_bold);
            update = (Button) findViewById(R.id.add);
            update.setTypeface(StaticData.typeface_bold);
            // The footer is made visible first and then hidden again for the known sources. For
            // example, "Partnering" hides the footer and shows the request hint. An unrecognised
            // value keeps the footer visible and renames the update button to the next label.
            if (comingFrom != null && showHint) {
                findViewById(R.id.lowerButtons).setVisibility(View.VISIBLE);
                TextView helpNoteView = (TextView) findViewById(R.id.help_note_text);
                helpNoteView.setVisibility(View.VISIBLE);
                if (comingFrom.equals("Meetings") || comingFrom.equals("Notification")) {
                    findViewById(R.id.lowerButtons).setVisibility(View.GONE);
                    // For one build type combined with one conference id, a fixed time zone note
                    // containing an HTML link is added to the hint, and the conversion overload
                    // that also receives the target view is used.
                    if (BuildConfig.BUILDTYPE == BuildType.ISCT && UservaluesModel.getLoginUserValues().getConfId() == 3625)
                        helpNoteView.setText(Utils.convertHTMLDescriptions(StringsModel.getValue(StringsModel.await_meeting_hint_msg_update_popup) + " Please note that the partnering system is set in Central European Summer Time (CEST). If you need assistance in converting to your local time zone, <a href=\"https://www.timeanddate.com/worldclock/meeting.html\">please click here.</a>", helpNoteView.getContext(), helpNoteView));
                    else
                        helpNoteView.setText(Utils.convertHTMLTEXT(StringsModel.getValue(StringsModel.await_meeting_hint_msg_update_popup)));
                } else if (comingFrom.equals("Partnering")) {
                    findViewById(R.id.lowerButtons).setVisibility(View.GONE);
                    helpNoteView.setText(Utils.convertHTMLTEXT(StringsModel.getValue(StringsModel.req_meeting_hint_msg_update_popup)));
                } else if (comingFrom.equals("REQUEST")) {
                    findViewById(R.id.lowerButtons).setVisibility(View.GONE);
                    helpNoteView.setVisibility(View.GONE);
                } else {
                    // This is the only branch that leaves the footer visible, so this is where the
                    // update and cancel buttons can actually be used.
                    helpNoteView.setText(Utils.convertHTMLTEXT(StringsModel.getValue(StringsModel.availability_accept_plan_meeting_help_msg)));
                    update.setText(StringsModel.getValue(StringsModel.next_btn));
                }
            } else {
                // With no source or with showHint false, the footer is hidden and the help note
                // keeps the visibility it has in the layout.
                findViewById(R.id.lowerButtons).setVisibility(View.GONE);
            }
            // The picker gets the current label and the display list; the chosen position then
            // drives both the label and the slot reload. When no dates loaded, this row is hidden,
            // so the picker cannot open on an empty list.
            findViewById(R.id.typeLayout).setOnClickListener(view -> new TypesDialog(mContext, ftValueView.getText().toString(), mAvailDisplyDates, new TypesDialog.SelTypeListener() {
                @Override
                public void selectedPos(int pos) {
                    seltabPos = pos;
                    ftValueView.setText(mAvailDisplyDates.get(seltabPos));
                    loadSlots();
                }
            }).show());
            findViewById(R.id.closeView).setOnClickListener(view -> onBackPressed());
            // When offline, no dates are requested, so the list stays empty until the dialog is
            // opened again.
            if (NetworkCheck.CheckNetwork(mContext))
                this.getMeetingDates();
            else
                Utils.showNetworkOfFAlert(mContext);

            // Sends nothing to the server itself, because each switch toggle is posted on its own;
            // it only reports "success" to the listener and closes.
            update.setOnClickListener(view -> {
                if (listener != null)
                    listener.onComplete("success");
                onBackPressed();
            });
            Button cancel = findViewById(R.id.cancel);
            cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
            cancel.setTypeface(StaticData.typeface_regular);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Precondition: seltabPos must be a valid index into mAvailConfDates, which holds only after
     * getMeetingDates has filled it.
     */
    void loadSlots() {
        if (NetworkCheck.CheckNetwork(mContext))
            callGetPersonAvailability(mAvailConfDates.get(seltabPos));
        else
            Utils.showNetworkOfFAlert(mContext);

    }


    void getMeetingDates() {
        // Both lists are cleared before they are refilled, so a reload never keeps dates from an
        // earlier response.
        MeetingMethods.GetMeetingDates(mContext, null, null, findViewById(R.id.root), new AsyncDoneVarArgListner() {
            @Override
            public void onCompleted(ArrayList<String>... data) {
                mAvailDisplyDates.clear();
                mAvailConfDates.clear();
                // The callback is expected to deliver display labels first and date values second.
                // Fewer than two lists leaves both empty, which leads to the no-dates alert below.
                if (data.length > 1) {
                    mAvailDisplyDates.addAll(data[0]);
                    mAvailConfDates.addAll((data[1]));
                }
                if (mAvailDisplyDates.size() == 0) {
                    findViewById(R.id.typeLayout).setVisibility(View.GONE);
                    // Falls back to a fixed English sentence when the localized text is blank. The
                    // OK button closes this dialog; the negative button does nothing.
                    MyAlertUtils.showInfoAlert(mContext, StringsModel.getValue(StringsModel.alert_no_active_meeting_dates).trim().length() > 0 ? StringsModel.getValue(StringsModel.alert_no_active_meeting_dates) : "There are no active meeting dates.", new MyAlertListener() {
                        @Override
                        public void posBtnClicked() {
                            onBackPressed();
                        }

                        @Override
                        public void negBtnClicked() {

                        }
                    });
                } else {
                    // Always starts from the first date and immediately loads its slots, so the
                    // label and the list match.
                    seltabPos = 0;
                    ftValueView.setText(mAvailDisplyDates.get(seltabPos));
                    loadSlots();
                }
            }

            @Override
            public void onError(String error) {
                // A failed date request only shows a toast; the dialog stays open with no dates
                // and no slots.
                Utils.showToast(mContext, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
            }
        });
    }


    private void callGetPersonAvailability(String selDateValue) {
        // Without a logged-in user, nothing happens: no progress indicator and no request.
        if (UservaluesModel.getLoginUserValues() != null) {
            Utils.showProgessBar(mContext, true, findViewById(R.id.root));
            // A builder with no scheme or path turns into a bare "?conferenceId=...&..." query
            // string, which is appended to the endpoint path. The boolean flags go in as "true" or
            // "false" through string concatenation.
            Uri.Builder param = new Uri.Builder();
            param.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            param.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
            param.appendQueryParameter("date", selDateValue);
            param.appendQueryParameter("IsVirtualEvent", UservaluesModel.getLoginUserValues().IsVirtualEvent + "");
            param.appendQueryParameter("IsTimeZoneSelection", UservaluesModel.getAppSettings().isAllowUserTimezoneSelection + "");
            param.appendQueryParameter("IsDisplayUserAndEventTimezones", UservaluesModel.getAppSettings().isDisplayUserAndEventTimezones + "");
            param.appendQueryParameter("TimezoneId", UservaluesModel.getLoginUserValues().timeZoneId);
            param.appendQueryParameter("Timezone", UservaluesModel.getLoginUserValues().eventTimeZone);
            param.appendQueryParameter("UserTimezoneId", UservaluesModel.getLoginUserValues().personTimeZoneId);
            param.appendQueryParameter("UserTimezone", UservaluesModel.getLoginUserValues().personTimeZone);
            RESTServiceCall.callGETMethod(mContext, "Availability/GetPersonAvailability_V2" + param.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String err, JSONObject resultJson) {
                    // The progress indicator is hidden and the slot lists are cleared on every
                    // reply, so an error or an empty reply ends in the no-data panel.
                    Utils.showProgessBar(mContext, false, findViewById(R.id.root));
                    mAvailabletimeIDs.clear();
                    mAvailabletimes.clear();
                    mAvailabletimestatus.clear();
                    if (err != null) {
                        Utils.showAlertDialog(mContext, err);
                    } else {
                        JSONArray array = null;
                        // Rows are read from ResultData, then Data, then Table; if any level is
                        // missing, the result is no rows.
                        JSONObject resultData = resultJson.optJSONObject("ResultData");
                        if (resultData != null) {
                            if (resultData.optJSONObject("Data") != null)
                                array = resultData.optJSONObject("Data").optJSONArray("Table");
                            if (array != null)
                                for (int i = 0; i < array.length(); i++) {
                                    // Each row appends exactly one id, one time and one status,
                                    // which keeps the three lists aligned by position.
                                    mAvailabletimeIDs.add(array.optJSONObject(i).optString("PKAvailabilityId"));
                                    String displayDateTimeZone = array.optJSONObject(i).optString("DisplayDateTimezone");
                                    // A non-empty DisplayDateTimezone is preferred over SlotTime.
                                    // On tablets its "<br/>" tags are removed, while on phones the
                                    // text is kept as sent and later goes through convertHTMLTEXT
                                    // in getView.
                                    if (displayDateTimeZone != null && displayDateTimeZone.length() > 0)
                                        if (mContext.getResources().getBoolean(R.bool.isTablet))
                                            mAvailabletimes.add(displayDateTimeZone.replace("<br/>", ""));
                                        else
                                            mAvailabletimes.add(displayDateTimeZone);
                                    else
                                        mAvailabletimes.add(array.optJSONObject(i).optString("SlotTime"));
                                    mAvailabletimestatus.add(array.optJSONObject(i).optString("Status"));
                                }
                        }
                    }

                    // A new adapter is attached on each load with data, which rebinds the list to
                    // the refreshed lists.
                    if (mAvailabletimes.size() > 0) {
                        adapter = new AvailabilityViewadapter(mContext);
                        lv.setAdapter(adapter);
                        findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                    } else
                        findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Posts a single slot id under "avialableslots" to mark it available or under
     * "notAvailableslots" to mark it unavailable; position is the row whose status changes on
     * success.
     */
    private void callUpdatePersonAvailability(final boolean isAvaialable, final String avaialbileSlots, final int position) {
        try {
            JSONObject object = new JSONObject();
            if (isAvaialable)
                object.put("avialableslots", avaialbileSlots);
            else
                object.put("notAvailableslots", avaialbileSlots);
            Utils.showProgessBar(mContext, true, findViewById(R.id.root));
            RESTServiceCall.callPostMethod(mContext, "Availability/UpdatePersonAvailability", object, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String err, JSONObject resultJson) {
                    Utils.showProgessBar(mContext, false, findViewById(R.id.root));
                    if (err != null) {
                        Utils.showAlertDialog(mContext, err);
                        // The stored status has not changed, so redrawing moves the switch back to
                        // its previous state.
                        adapter.notifyDataSetChanged();
                    } else {
                        Utils.showProgessBar(mContext, false, findViewById(R.id.root));
                        if (resultJson.optJSONObject("ResultData") != null) {
                            // Success is found by a case-insensitive substring match on
                            // ResultMessage. The status is then set to the requested state, so the
                            // redrawn switch matches what the user chose.
                            if (resultJson.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
                                if (isAvaialable) {
                                    mAvailabletimestatus.set(position, "Available");
                                } else {
                                    mAvailabletimestatus.set(position, "NotAvailable");
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                // On a rejected update, the server's DisplayMessage is shown and
                                // the redraw moves the switch back to the unchanged status.
                                Utils.showAlertDialog(mContext, resultJson.optJSONObject("ResultData").optString("DisplayMessage"));
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // An exception here, for example from building the JSON body, is printed and no
            // request is sent.
            e.printStackTrace();
        }
    }

    /**
     * Reads the outer dialog's lists directly instead of copies, so any change to them shows up on
     * the next redraw.
     */
    private class AvailabilityViewadapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public AvailabilityViewadapter(Context context) {
            mInflater = LayoutInflater.from(context);

        }

        public int getCount() {
            return mAvailabletimes.size();
        }

        /**
         * Returns the position itself, not the row's data.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reassigned on every getView call before use; the switch listener below captures
         * position, not this field.
         */
        ViewHolder holder;

        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {

                // Inflated without a parent; each new row is given a holder stored as its tag for
                // reuse.
                convertView = mInflater.inflate(R.layout.availmeetingnew, null);

                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.selecttime);
                holder.confirmed = (TextView) convertView.findViewById(R.id.confirmed);
                holder.aSwitch = (SwitchCompat) convertView.findViewById(R.id.switch1);
                holder.confirmed.setTextColor(mContext.getResources().getColor(R.color.green));
                holder.text.setTypeface(StaticData.typeface_regular);
                holder.confirmed.setTypeface(StaticData.typeface_regular);
                convertView.setTag(holder);
            } else {
                // view already defined, retrieve view holder
                holder = (ViewHolder) convertView.getTag();
            }
            holder.text.setText(Utils.convertHTMLTEXT(mAvailabletimes.get(position)));
            // The old listener is removed before setChecked so that setting the switch on a
            // recycled row does not fire an update request.
            holder.aSwitch.setOnCheckedChangeListener(null);
            // The switch appears only for "Available" (on) and "NotAvailable" (off); it is hidden
            // for every other status.
            if (mAvailabletimestatus.get(position).equals("Available")) {
                holder.aSwitch.setChecked(true);
                holder.aSwitch.setVisibility(View.VISIBLE);
            } else if (mAvailabletimestatus.get(position).equals("NotAvailable")) {
                holder.aSwitch.setChecked(false);
                holder.aSwitch.setVisibility(View.VISIBLE);
            } else {
                holder.aSwitch.setVisibility(View.GONE);
            }

            // Toggleable slots have no label. "Session" and "Confirmed" show localized text in
            // orange or green, and any other status is shown as it is in orange; for example,
            // "Blocked" shows "Blocked" with no switch.
            if (mAvailabletimestatus.get(position).equals("Available")) {
                holder.confirmed.setVisibility(View.GONE);
            } else if (mAvailabletimestatus.get(position).equals("NotAvailable")) {
                holder.confirmed.setVisibility(View.GONE);
            } else if (mAvailabletimestatus.get(position).equals("Session")) {
                holder.confirmed.setVisibility(View.VISIBLE);
                holder.confirmed.setText(StringsModel.getStrings().optString(StringsModel.attending_session));
                holder.confirmed.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            } else if (mAvailabletimestatus.get(position).equals("Confirmed")) {
                holder.confirmed.setVisibility(View.VISIBLE);
                holder.confirmed.setText(StringsModel.getStrings().optString(StringsModel.confirmed_meeting));
                holder.confirmed.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            } else {
                holder.confirmed.setVisibility(View.VISIBLE);
                holder.confirmed.setText(mAvailabletimestatus.get(position));
                holder.confirmed.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            }

            holder.aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Slots whose status contains Confirmed or Session, or equals Blocked ignoring
                    // case, are never updated. A request goes out only when the new switch state
                    // differs from the stored status. For example, stored "NotAvailable" and
                    // checked true sends an available update.
                    if (!mAvailabletimestatus.get(position).contains("Confirmed") && !mAvailabletimestatus.get(position).contains("Session") && !mAvailabletimestatus.get(position).equalsIgnoreCase("Blocked")) {
                        if (NetworkCheck.CheckNetwork(mContext)) {
                            if (isChecked) {
                                if (!mAvailabletimestatus.get(position).equalsIgnoreCase("Available")) {
                                    callUpdatePersonAvailability(true, mAvailabletimeIDs.get(position), position);
                                }
                            } else {
                                if (!mAvailabletimestatus.get(position).equalsIgnoreCase("NotAvailable")) {
                                    callUpdatePersonAvailability(false, mAvailabletimeIDs.get(position), position);
                                }
                            }
                        } else {
                            // When offline, the redraw moves the switch back to the stored status,
                            // since nothing was sent.
                            Utils.showNetworkOfFAlert(mContext);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });

            return convertView;
        }

        /**
         * Caches a row's label, status text and switch so that recycled rows skip findViewById.
         */
        class ViewHolder {
            TextView confirmed, text;
            SwitchCompat aSwitch;
        }
    }


}
