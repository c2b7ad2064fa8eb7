/*
 * Drives a swipeable stack of notification cards. init binds the views and the swipe listener.
 * callCardsData fetches notifications from the server, or reads cached ones when offline.
 * enableSwipeStacks then copies them into the shared static mData with a marker entry after each
 * card, and setnotifytext writes the summary line. Tapping that line opens or closes the stack
 * through swipecardsEnable and swipecardsDisable, and the static isCardsVisible flag tracks which
 * state it is in. A right swipe outside MyMeetingsActivity logs the card as seen on the server,
 * and a successful log fetches the list again. init must run first, because every other method
 * uses the views it finds.
 */
package com.alrira.Jamsdependices;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.alrira.NetworkCheck;
import com.alrira.adapter.SwipeStackAdapter;
import com.alrira.bo.Card_Bo;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.meetings.MyMeetingsActivity;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;
import com.alrira.viewmodel.BaseViewModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import alrira.com.R;

import link.fls.swipestack.SwipeStack;

import org.json.JSONArray;
import org.json.JSONObject;

public class SwipeStackActions {
    private Activity activity;
    private TextView notifTextView;
    private SwipeStackAdapter stackAdapter;
    /**
     * Static, so every instance shares one stack view; init sets it and ontouchStackListDisable
     * reads it through the class name.
     */
    public static SwipeStack swipeStack2;
    private RelativeLayout swipeCardsLayout;
    /**
     * Shared static list that the adapter is built on; each card is followed by a marker entry, so
     * its size is twice the card count.
     */
    public static ArrayList<Card_Bo> mData = new ArrayList<>();
    /**
     * True while the stack is open. The text tap flips it, the collapse paths set it false and
     * enableSwipeStacks sets it true.
     */
    public static boolean isCardsVisible;
    private View noti_txt_divider;
    /**
     * Set in init; caches fetched cards and supplies them when there is no network.
     */
    BaseViewModel viewModel;
    /**
     * Number of new cards shown in the summary text, recomputed by setnotifytext.
     */
    int swipeStackCount = 0;


    public SwipeStackActions() {
    }


    /**
     * Must be called before any other method, with an activity that contains the swipeStack2,
     * noti_text, cardslayout and noti_txt_divider views; until then the view fields are null.
     */
    public void init(AppCompatActivity act) {
        this.activity = act;
        viewModel = ViewModelProviders.of(act).get(BaseViewModel.class);
        swipeStack2 = activity.findViewById(R.id.swipeStack2);
        notifTextView = activity.findViewById(R.id.noti_text);
        swipeCardsLayout = activity.findViewById(R.id.cardslayout);
        noti_txt_divider = activity.findViewById(R.id.noti_txt_divider);
        notifTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.white_down_arrow, 0);
        notifTextView.setBackgroundColor(Color.parseColor(ConfPrefData.getToolbarColor(activity)));

        // The cast only holds if the stack's parent is a RelativeLayout; the stack gets a 20 dp
        // top margin and no other margins.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) swipeStack2.getLayoutParams();
        params.setMargins(0, (int) Utils.convertDpToPixel(20, activity), 0, 0);
        swipeStack2.setLayoutParams(params);
        swipeStack2.setListener(new SwipeStack.SwipeStackListener() {
            @Override
            public void onViewSwipedToLeft(int i) {
                SwipeleftAction(i);
            }

            @Override
            public void onViewSwipedToRight(int i) {

                // In MyMeetingsActivity a right swipe is treated like a left swipe. Elsewhere it
                // logs the card at position i as seen, and the size check keeps an empty list from
                // being indexed.
                if (act != null && act instanceof MyMeetingsActivity) {
                    SwipeleftAction(i);
                } else if (mData != null && mData.size() > 0) {
                    sendSwipeStackNotificationLOg(mData.get(i));

                }
            }

            @Override
            public void onStackEmpty() {
                // When the last card leaves the stack, false hides the whole cards layout, not
                // just the stack.
                swipecardsDisable(false);

            }
        });

        notifyTextClickForShowingSwipeStackS();

    }

    /**
     * Swipes the top view away and has the adapter move position i to the end. Once i reaches the
     * last index of mData, the stack is collapsed and rebuilt from its start; with 2 cards mData
     * holds 4 entries, so swiping position 3 triggers the rebuild.
     */
    private void SwipeleftAction(int i) {
        swipeStack2.swipeTopViewToLeft();
        if (stackAdapter != null)
            stackAdapter.addCardtoLast(i);
        if (i == mData.size() - 1) {
            // true hides only the stack and keeps the cards layout and summary line on screen.
            swipecardsDisable(true);
            isCardsVisible = false;
            // Resetting and refilling the adapter means the stack starts from its first card the
            // next time it opens.
            swipeStack2.resetStack();

            if (stackAdapter != null) {
                stackAdapter.addCards();
                stackAdapter.notifyDataSetChanged();
            }
        }
    }

    private void notifyTextClickForShowingSwipeStackS() {

        notifTextView.setOnClickListener(v -> {

            if (mData.size() > 0) {
                // An open stack is collapsed with the layout kept. A closed one is shown again and
                // the adapter is reattached so the stack redraws its cards.
                if (isCardsVisible) {
                    notifTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.white_up_arrow, 0);
                    swipecardsDisable(true);
                } else {
                    notifTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.white_down_arrow, 0);
                    swipecardsEnable(true);
                    if (swipeStack2 != null && stackAdapter != null) {
                        swipeStack2.setAdapter(stackAdapter);
                        stackAdapter.notifyDataSetChanged();
                    }
                }
                // The flag flips after either branch, so it always records the state just applied.
                isCardsVisible = !isCardsVisible;
            } else {
                // With no cards, a tap hides the whole cards layout instead of toggling.
                swipecardsDisable(false);
            }
        });
    }

    public void callCardsData(Context context) {
        if (NetworkCheck.CheckNetwork(context)) {
            String urlRepTop = "";

            // The builder holds only query parameters, so its text is an encoded query string
            // appended to the meeting endpoint path.
            if (activity != null && activity instanceof MyMeetingsActivity) {
                Uri.Builder builder = new Uri.Builder();
                builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
                builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                builder.appendQueryParameter("IsVirtualEvent", "" + UservaluesModel.getLoginUserValues().IsVirtualEvent);
                builder.appendQueryParameter("IsTimeZoneSelection", "" + UservaluesModel.getAppSettings().isAllowUserTimezoneSelection);
                builder.appendQueryParameter("IsDisplayUserAndEventTimezones", "" + UservaluesModel.getAppSettings().isDisplayUserAndEventTimezones);
                builder.appendQueryParameter("TimezoneId", UservaluesModel.getLoginUserValues().timeZoneId);
                builder.appendQueryParameter("Timezone", UservaluesModel.getLoginUserValues().eventTimeZone);
                builder.appendQueryParameter("UserTimezoneId", UservaluesModel.getLoginUserValues().personTimeZoneId);
                builder.appendQueryParameter("UserTimezone", UservaluesModel.getLoginUserValues().personTimeZone);

                urlRepTop = "Login/GetMeetingNotificationList_V2" + builder.toString();

            } else {
                // Other screens use a fixed query; the IDs are concatenated without encoding.
                urlRepTop = "Login/GetNotificationList_V3?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + UservaluesModel.getLoginUserValues().getUserId();

            }


            RESTServiceCall.callGETMethod(context, urlRepTop, null, (error, resultValue) -> {
                // On error only a dialog is shown, and mData and the cache are left as they were.
                if (error != null) {
                    Utils.showAlertDialog(context, error);
                } else {
                    mData.clear();
                    List<Card_Bo> notifytems = new ArrayList<>();
                    JSONObject resultValues = resultValue.optJSONObject("ResultData");
                    // The cards are expected under ResultData.Data.Notifications. If that array is
                    // absent, String.valueOf gives "null", Gson returns null and the null check
                    // below treats it as no cards.
                    if (resultValues != null && resultValues.optJSONObject("Data") != null) {
                        JSONArray newsNotificationArray = resultValues.optJSONObject("Data").optJSONArray("Notifications");
                        Type type = new CardListTypeToken(this).getType();
                        notifytems = new Gson().fromJson(String.valueOf(newsNotificationArray), type);

                    }

                    // The cache is cleared on every successful response, so an empty response also
                    // empties it before the layout is hidden.
                    viewModel.deleteCards();
                    if (notifytems != null && notifytems.size() > 0) {
                        viewModel.insertCards(notifytems);
                        enableSwipeStacks(notifytems);
                    }else {
                        swipecardsDisable(false);
                    }
                }

            });
        } else {
            // Offline, the cards come from the local cache for the logged-in user and conference;
            // if there are none, the cards layout is hidden.
            List<Card_Bo> cardsFromDB = viewModel.getAllCardsFromDB(UservaluesModel.getLoginUserValues().getUserIdInt(), UservaluesModel.getLoginUserValues().getConfId());

            if (cardsFromDB.size() > 0) {
                enableSwipeStacks(cardsFromDB);
            } else {
                swipecardsDisable(false);
            }
        }
    }

    /**
     * Collapses an open stack but keeps the cards layout and summary line visible; it does nothing
     * when the stack is null or not shown.
     */
    public void ontouchStackListDisable() {
        if (SwipeStackActions.swipeStack2 != null) {
            if (SwipeStackActions.swipeStack2.getVisibility() == View.VISIBLE) {

                notifTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.white_down_arrow, 0);
                swipecardsDisable(true);
                isCardsVisible = false;
            }
        }
    }

    /**
     * Posts a view log for the card, using its track log id and type, while a progress bar shows.
     * A reply whose ResultValue contains success reloads everything through callCardsData, which
     * rebuilds mData. An exception while building the request only hides the progress bar.
     */
    public void sendSwipeStackNotificationLOg(Card_Bo newsid) {
        try {
            Utils.showProgessBar(activity, true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonObject.put("viewerId", UservaluesModel.getLoginUserValues().getUserId());
            jsonObject.put("entityId", newsid.getTrackLogID());
            jsonObject.put("entityType", newsid.getTrackLogType());

            RESTServiceCall.callPostMethod(activity, "TrackMobileUser/InsertNotificationLog", jsonObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject resultValue) {

                    // Only a non-blank error counts as a failure; a blank one falls through to the
                    // result branch.
                    if (error != null && error.trim().length() > 0) {
                        Utils.showProgessBar(activity, false);
                        Utils.showAlertDialog(activity, error);

                    } else if (resultValue != null) {
                        try {
                            Utils.showProgessBar(activity, false);
                            JSONObject resultValues = resultValue.optJSONObject("ResultData");

                            // Success means the ResultValue text contains "success" in any letter
                            // case.
                            if (resultValues != null && resultValues.optString("ResultValue").toLowerCase(Locale.getDefault()).contains("success")) {

                                callCardsData(activity);


                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }


                }
            });
        } catch (Exception e) {
            Utils.showProgessBar(activity, false);
        }

    }

    private void setnotifytext() {

        // The text is cleared first because every later step appends to it.
        notifTextView.setText("");
        if (mData.size() == 0) {
            // With no cards the singular string is shown as is, without formatting in a count.
            notifTextView.setText(Html.fromHtml(StringsModel.getValue(StringsModel.alert_new_update)));
        } else {

            // A fresh adapter is built on mData and attached, so the stack reflects the list just
            // filled.
            stackAdapter = new SwipeStackAdapter(activity, mData);
            if (swipeStack2 != null)
                swipeStack2.setAdapter(stackAdapter);
            swipeStackCount = 0;

            try {
                // The count is the real cards (half of mData.size()) minus the awaiting meetings,
                // and never below 0. For example, 3 notifications give 6 entries in mData, and
                // with MeetingsCount 2 the count is 1.
                swipeStackCount = Math.max(0, mData.size() / 2 - DashboardActivity.MeetingsCount);
            } catch (Exception e) {
                // If reading the meetings count throws, the count falls back to half of mData with
                // nothing subtracted.
                swipeStackCount = mData.size() / 2;
            }

            // A count of 0 adds no card text. A count of 1 uses the singular string, and any
            // higher count uses the plural one with the number formatted in; for example, 3 gives
            // alert_new_updates with 3.
            if (swipeStackCount != 0) {
                if (swipeStackCount == 1) {
                    notifTextView.setText(Html.fromHtml(String.format(StringsModel.getValue(StringsModel.alert_new_update), swipeStackCount)));
                } else {
                    notifTextView.setText(Html.fromHtml(String.format(StringsModel.getValue(StringsModel.alert_new_updates),
                            swipeStackCount)));
                }
            }
        }

        // The meetings part follows a space, and its wording depends on whether cards were
        // counted. For example, MeetingsCount 2 with swipeStackCount 0 formats
        // alert_andremoval_awaiting_meetings with 2. Without meetings, a period ends the text.
        if (DashboardActivity.MeetingsCount > 0) {
            notifTextView.append(" ");

            if (DashboardActivity.MeetingsCount == 1) {
                if (swipeStackCount == 0)
                    notifTextView.append(Html.fromHtml(StringsModel.getValue(StringsModel.u_have_1_awaiting_mmeting)));
                else
                    notifTextView.append(Html.fromHtml(StringsModel.getValue(StringsModel.alert_awaiting_meeting)));
            } else {
                if (swipeStackCount == 0)
                    notifTextView.append(Html.fromHtml(String.format(StringsModel.getValue(StringsModel.alert_andremoval_awaiting_meetings), DashboardActivity.MeetingsCount)));
                else
                    notifTextView.append(Html.fromHtml(String.format(StringsModel.getValue(StringsModel.alert_awaiting_meetings), DashboardActivity.MeetingsCount)));

            }
        } else {
            notifTextView.append(".");
        }

        // An empty list hides the whole cards layout once the text is set.
        if (mData.size() == 0) {
            swipecardsDisable(false);
        }
    }

    /**
     * Hides the stack, shows the divider and the up arrow. isNavAns false also hides the whole
     * cards layout. Exceptions, such as null views before init, are printed rather than thrown.
     */
    public void swipecardsDisable(boolean isNavAns) {
        try {
            swipeStack2.setVisibility(View.GONE);
            noti_txt_divider.setVisibility(View.VISIBLE);

            notifTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.white_up_arrow, 0);

            if (!isNavAns) swipeCardsLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the cards layout with the down arrow and no divider; the stack itself becomes visible
     * only when isNavAns is true. An empty mData turns this into a full hide.
     */
    public void swipecardsEnable(boolean isNavAns) {
        try {
            notifTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.white_down_arrow, 0);
            noti_txt_divider.setVisibility(View.GONE);

            if (isNavAns) swipeStack2.setVisibility(View.VISIBLE);
            swipeCardsLayout.setVisibility(View.VISIBLE);
            if (mData.size() == 0) {
                swipecardsDisable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds mData by interleaving the given cards with one shared marker whose eType is "-1";
     * cards A and B give A, marker, B, marker.
     */
    public void enableSwipeStacks(List<Card_Bo> notifytems) {
        mData.clear();
        Card_Bo lastitem = new Card_Bo();
        lastitem.seteType("-1");
        for (Card_Bo response : notifytems) {
            mData.add(response);
            mData.add(lastitem);
        }


        // Must come after mData is filled, or swipecardsEnable would see an empty list and hide
        // the layout.
        swipecardsEnable(true);


        stackAdapter = new SwipeStackAdapter(activity, mData);
        // Without a stack view, the text, visibility flag and reset are all skipped; otherwise the
        // stack is reset so it shows from its first card.
        if (swipeStack2 != null) {
            swipeStack2.setAdapter(stackAdapter);
            setnotifytext();
            isCardsVisible = true;
            swipeStack2.resetStack();
        }
    }


}
