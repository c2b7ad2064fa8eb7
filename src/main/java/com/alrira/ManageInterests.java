/*
 * Lets the logged-in user pick their profile interests from a grouped, tappable list and save them
 * to the server. onCreate sets up the text and buttons. If app settings allow editing interests,
 * callGetPersonInterestsById loads the ids the user already saved and then the full catalog, which
 * InterestsAdapter shows. Row taps add or remove ids in selInterestIds, and the adapter and
 * updateInterests both use that list. Saving posts the ids joined by commas, then opens either the
 * home screen or the People matches screen. The static cmgFrom value "login" changes the flow: the
 * close button is hidden, back is ignored and leaving goes home.
 */
package com.alrira;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrira.bo.ProfileInterests_BO;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.fcm.Push_alert_BO;
import com.alrira.listener.ProfileIntrestsAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManageInterests extends BaseActivityForNoMenu {
    /**
     * Set from outside before this screen starts. It is read with equals in onCreate, the close
     * listener and onBackPressed, so it must never be null; "login" is the only value given
     * special handling.
     */
    public static String cmgFrom = "";
    private Button save, seeMatches;
    private ListView listView;
    /**
     * Stays null until the catalog callback fills it; InterestsAdapter reads it in its
     * constructor, so the adapter is only built inside that callback.
     */
    private ArrayList<ProfileInterests_BO> mprofileInterests_BOs;
    /**
     * Interest ids kept as strings: seeded from the server's saved list, toggled by row taps, and
     * joined into the save request.
     */
    private ArrayList<String> selInterestIds = new ArrayList<>();
    private InterestsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            DeviceOreoSetting.changeOreoOrentation(this);
            setContentView(R.layout.manage_interests);
            // Forces the window to fill the screen whatever size the layout or theme would give
            // it.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            listView = (ListView) findViewById(R.id.list);
            save = (Button) findViewById(R.id.save);
            seeMatches = (Button) findViewById(R.id.seematches);
            ((TextView) findViewById(R.id.welcome_txt)).setText(String.format(StringsModel.getStrings().optString(StringsModel.manage_interest_welcome_text), UservaluesModel.getLoginUserValues().getConfDisplayName()));
            ((TextView) findViewById(R.id.welcome_txt)).setTypeface(StaticData.typeface_bold);
            // AUTM builds show a fixed English help text; every other build takes the help text
            // from the localized strings.
            if (BuildConfig.BUILDTYPE == BuildType.AUTM) {
                ((TextView) findViewById(R.id.help_text)).setText("Update your profile by completing this information. This is critical for optimal networking with industry partners. Please scroll down the list of questions and select all that apply.");
            } else {
                ((TextView) findViewById(R.id.help_text)).setText(StringsModel.getStrings().optString(StringsModel.manage_interest_help_text));
            }
            save.setText(StringsModel.getStrings().optString(StringsModel.save_btn));
            save.setTypeface(StaticData.typeface_bold);
            seeMatches.setTypeface(StaticData.typeface_bold);
            seeMatches.setText(StringsModel.getStrings().optString(StringsModel.save_and_see_matches));
            ImageView closeBtn = (ImageView) findViewById(R.id.closeBtn);
            // When arriving from login the close button is hidden, but its listener is still set
            // and would route home.
            if (cmgFrom.equals("login")) {
                closeBtn.setVisibility(View.GONE);
            }
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cmgFrom.equals("login")) {
                        gotoHOmeScreen();
                    } else {
                        onBackPressed();
                    }
                }
            });
            // Data only loads when editing is allowed. Otherwise a login arrival goes straight
            // home; any other arrival hides both buttons and leaves the list without an adapter.
            if (UservaluesModel.getAppSettings().isHasIntrestEditableCount()) {
                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                    callGetPersonInterestsById();
                } else {
                    Utils.showNetworkOfFAlert(this);
                }
            } else {
                if (cmgFrom.equals("login")) {
                    gotoHOmeScreen();
                } else {
                    save.setVisibility(View.GONE);
                    seeMatches.setVisibility(View.GONE);
                }
            }
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateInterests(false);
                }
            });
            seeMatches.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateInterests(true);
                }
            });
        } catch (Exception e) {
            // Any setup failure is only logged, so the screen can be left half built.
            e.printStackTrace();
        }
    }

    /**
     * Runs two requests in a chain: first the user's saved interest ids, then the catalog. Saved
     * ids are added to selInterestIds before the adapter exists, so rows show as selected on the
     * first draw.
     */
    void callGetPersonInterestsById() {
        RESTServiceCall.callGETMethod(ManageInterests.this, "People/GetPersonInterestsById?conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + UservaluesModel.getLoginUserValues().getUserId(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String errorText, JSONObject resJsonObj) {
                String selInterestsStr = null;
                if (null == errorText && resJsonObj != null) {
                    try {
                        // The saved ids are read from ResultData.Data.Table[0].ProfileInterests; a
                        // missing level or an empty table leaves selInterestsStr null, so nothing
                        // is preselected.
                        if (resJsonObj.optJSONObject("ResultData") != null && resJsonObj.optJSONObject("ResultData").optJSONObject("Data") != null) {
                            JSONArray mJsonArray = resJsonObj.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");
                            if (mJsonArray != null && mJsonArray.length() > 0) {
                                JSONObject jsonObject = (JSONObject) mJsonArray.get(0);
                                if (jsonObject != null) {
                                    selInterestsStr = jsonObject.optString("ProfileInterests");
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // For example "12,15" adds "12" and "15", while "7" with no comma adds just "7";
                // null or empty adds nothing. The catalog is fetched even when this first request
                // fails.
                if (selInterestsStr != null && selInterestsStr.length() > 0) {
                    if (selInterestsStr.contains(",")) {
                        String arrayValues[] = selInterestsStr.split(",");
                        for (int i = 0; i < arrayValues.length; i++) {
                            selInterestIds.add(arrayValues[i]);
                        }
                    } else {
                        selInterestIds.add(selInterestsStr);
                    }
                }
                // Colours the buttons from the preselected ids at once, before the catalog
                // arrives.
                updateButtons();
                PeopleMethods.callGetProfileIntrests(ManageInterests.this, new ProfileIntrestsAsyncDoneListener() {
                    @Override
                    public void onComplete(ArrayList<ProfileInterests_BO> profileInterests_BOs) {
                        mprofileInterests_BOs = profileInterests_BOs;
                        // An empty catalog shows the no-data panel, and no adapter is attached.
                        if (profileInterests_BOs.size() > 0) {
                            adapter = new InterestsAdapter();
                            listView.setAdapter(adapter);
                        } else {
                            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));
                        }
                    }
                });
            }
        });
    }

    /**
     * Only changes how the buttons look: gray buttons can still be tapped, and updateInterests
     * enforces the one-selection minimum with an alert.
     */
    void updateButtons() {
        if (selInterestIds.size() > 0) {
            save.setBackgroundResource(R.drawable.blue_button);
            seeMatches.setBackgroundResource(R.drawable.blue_button);
        } else {
            save.setBackgroundResource(R.drawable.gray_button);
            seeMatches.setBackgroundResource(R.drawable.gray_button);
        }
    }

    @Override
    public void onBackPressed() {
        // From login, back is ignored, so the user must save or use the close path, which both
        // lead home.
        if (!cmgFrom.equals("login")) {
            finish();
        }
    }

    /**
     * Shows catalog items in their given order, with a group header above the first row of each
     * run of items that share a name.
     */
    public class InterestsAdapter extends BaseAdapter {
        /**
         * A single holder field that each getView call overwrites; it only points to the row
         * currently being bound.
         */
        ViewHolder holder;
        String separatorValue = "";
        ArrayList<Integer> mSeparator = new ArrayList<>();
        private LayoutInflater mInflater = LayoutInflater.from(ManageInterests.this);

        public InterestsAdapter() {
            // 1 marks the first row of a new group name, 0 a row within the same group
            for (int i = 0; i < mprofileInterests_BOs.size(); i++) {
                // For names A, A, B, A the markers are 1, 0, 1, 1, so A gets a second header. Each
                // group shows as one block only when the catalog lists same-named items next to
                // each other.
                String nm = mprofileInterests_BOs.get(i).getName().toString();
                if (separatorValue.equals(nm)) {
                    mSeparator.add(0);
                } else {
                    separatorValue = nm;
                    mSeparator.add(1);
                }
            }
        }

        @Override
        public int getCount() {
            return mprofileInterests_BOs.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the interest object; rows read
            // mprofileInterests_BOs directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates and caches child views only for new rows. Recycled rows reuse the holder
            // stored in their tag, so every visible field must be reset below.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.interests_row, null);
                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.interest_name);
                holder.separator = (TextView) convertView.findViewById(R.id.separator);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                holder.separator.setTypeface(StaticData.typeface_bold);
                holder.text.setTypeface(StaticData.typeface_regular);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.text.setText(mprofileInterests_BOs.get(position).getInterest());
            // Marker 0 hides the header; marker 1 shows the group name. Both branches set
            // visibility, because a recycled row may carry the other state.
            if (Integer.parseInt(mSeparator.get(position).toString()) == 0) {
                holder.separator.setVisibility(View.GONE);
            } else {
                holder.separator.setText(mprofileInterests_BOs.get(position).getName());
                holder.separator.setVisibility(View.VISIBLE);
            }
            // A row counts as selected when its interest id string equals one in selInterestIds;
            // selected rows get the light tint and the selected icon.
            if (selInterestIds.size() > 0 && selInterestIds.contains(mprofileInterests_BOs.get(position).getInterestId())) {
                convertView.findViewById(R.id.interest_layout).setBackgroundColor(Color.parseColor("#e0ebf1"));
                holder.icon.setImageResource(R.drawable.interest_seleted);
            } else {
                convertView.findViewById(R.id.interest_layout).setBackgroundColor(Color.TRANSPARENT);
                holder.icon.setImageResource(R.drawable.interest_unseleted);
            }
            // The listener is replaced on each bind and captures this position, so a recycled view
            // toggles the item it currently shows and not its earlier one.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selInterestIds.contains(mprofileInterests_BOs.get(position).getInterestId())) {
                        selInterestIds.remove(mprofileInterests_BOs.get(position).getInterestId());
                    } else {
                        selInterestIds.add(mprofileInterests_BOs.get(position).getInterestId());
                    }
                    // Redraws every visible row so highlights follow the changed selection, then
                    // recolours the buttons.
                    adapter.notifyDataSetChanged();
                    updateButtons();
                }
            });
            return convertView;
        }

        class ViewHolder {
            ImageView icon;
            TextView text;
            TextView separator;
        }
    }

    /**
     * Needs at least one selection and a network connection, otherwise it shows an alert. Success
     * is judged only by a non-empty ResultMessage; errors and empty results end silently with no
     * message. isFromSeeMatches picks what opens after a successful save.
     */
    void updateInterests(final boolean isFromSeeMatches) {
        if (selInterestIds.size() > 0) {
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                try {
                    String ids = "";
                    // For example the ids 3, 9 and 14 become "3,9,14", with no trailing comma
                    // because the first id is assigned without one.
                    for (int i = 0; i < selInterestIds.size(); i++) {
                        if (i == 0) {
                            ids = selInterestIds.get(i);
                        } else {
                            ids = ids + "," + selInterestIds.get(i);
                        }
                    }
                    JSONObject sendObj = new JSONObject();
                    sendObj.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                    sendObj.put("personId", UservaluesModel.getLoginUserValues().getUserId());
                    sendObj.put("interests", ids);
                    RESTServiceCall.callPostMethod(ManageInterests.this, "People/ManagePersonInterests", sendObj, new AsyncJsonDoneListener() {
                        @Override
                        public void resultJson(String errorText, JSONObject resJsonObj) {
                            if (null == errorText) {
                                if (resJsonObj != null) {
                                    if (resJsonObj.optJSONObject("ResultData") != null) {
                                        String resultMessage = resJsonObj.optJSONObject("ResultData").optString("ResultMessage");
                                        if (resultMessage != null && resultMessage.trim().length() > 0) {
                                            //Success
                                            LoginMethods.callManageIsUserInterestsUpdated(ManageInterests.this);
                                            if (isFromSeeMatches) {
                                                // Sets People's static state before starting it:
                                                // menu with id 1, cleared values, a total count of
                                                // 1000, and the title from tab 53, or the localized
                                                // Matches string when that tab has no name.
                                                Utils.CURRENT_MENU = UservaluesModel.getMenuByID(1);
                                                People.clearStaticValues();
                                                People.totalCount = 1000;
                                                if (Utils.getTabDPNameById(53) != null) {
                                                    People.titleName = Utils.getTabDPNameById(53);
                                                } else {
                                                    People.titleName = StringsModel.getStrings().optString(StringsModel.Matches);
                                                }
                                                People.comingfrom = "manageInterests";
                                                People.isInPeople = true;
                                                // Loads the default advanced search params only when
                                                // none exist, so the interest filter set next has an
                                                // object to go into.
                                                if (People.advSrchSelValues == null) {
                                                    People.loadAdvSrchDefaultParams();
                                                }
                                                // Hands the current selection to the advanced search
                                                // values, so People shows matches filtered by these
                                                // interests.
                                                People.advSrchSelValues.setInterestIds(selInterestIds);
                                                // This screen is not finished, so returning from
                                                // People comes back here.
                                                startActivity(new Intent(ManageInterests.this, People.class));
                                            } else {
                                                gotoHOmeScreen();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Utils.showNetworkOfFAlert(this);
            }
        } else {
            Utils.showAlertDialog(ManageInterests.this, StringsModel.getValue(StringsModel.alert_select_atleast_one_interest));
        }
    }

    /**
     * Picks the next screen in this order: a push alert passed in the intent is handled first.
     * Next comes a configured default nav screen that is not blank or "NA", then the
     * FROM_MENU_TITLE extra through the hybrid login path. Otherwise the dashboard opens, flagged
     * as coming from login.
     */
    private void gotoHOmeScreen() {
        Push_alert_BO push_alert_bo = (Push_alert_BO) getIntent().getSerializableExtra("PUSH_ALERT_BO");
        if (push_alert_bo != null) {
            Utils.handleNotificationClick(ManageInterests.this, push_alert_bo, true);
        } else if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length() > 0 && !UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA")) {
            Utils.launchDefNavScreen(ManageInterests.this, UservaluesModel.getMenuByTitle(UservaluesModel.getAppSettings().getDefaultNavScreen()));
        } else {
            String menuId = getIntent().getStringExtra("FROM_MENU_ID");
            String menuName = getIntent().getStringExtra("FROM_MENU_TITLE");
            // FROM_MENU_ID is passed along as it is; only a non-empty title selects the hybrid
            // login path.
            if (menuName != null && menuName.length() > 0) {
                Utils.fromHybridLogin(ManageInterests.this, menuId, menuName);
            } else {
                startActivity(new Intent(ManageInterests.this, DashboardActivity.class).putExtra("isFromLogin", true));
            }
        }
    }

}
