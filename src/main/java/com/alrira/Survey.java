/*
 * Shows the logged-in user's surveys or evaluations for the current conference as a paged list.
 * The list can be narrowed by a type chooser and by advanced search criteria, which appear as
 * removable chips. Every path that changes the type or the criteria resets the row window to 1–15
 * and calls callGetAllSurveysByConferenceId_Mobile; that method rebuilds the chip header, sends
 * the query and appends the parsed rows to mSurveys in its REST callback. SurveyViewadapter reads
 * mSurveys directly, and onScroll asks for the next 15 rows once the end of the list is shown.
 * Tapping a row passes its data to SurveyQuestions or FloorPlan through their static fields before
 * starting them.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.chip.ChipGroup;
import com.alrira.bo.Agenda_BO;
import com.alrira.bo.PresentationAdvSearchBO;
import com.alrira.bo.Survey_BO;
import com.alrira.dialog.PresentationAdvSearchDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.GamificationMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.PresentaionAdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.FilterChip;
import com.alrira.utils.MyDateUtils;
import com.alrira.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own scroll listener, so the paging fields below are read and changed only
 * inside this class.
 */
public class Survey  extends BaseActivity implements AbsListView.OnScrollListener {
    /**
     * Rows of every page loaded so far, in server order. The list is cleared only when a
     * first-page window is requested, so later pages append to it. The adapter reads its size and
     * items directly.
     */
    private ArrayList<Survey_BO> mSurveys = new ArrayList<Survey_BO>();

    // ListAdapters
    private ListView lv;
    /**
     * Created on the first response, even an empty one, and only notified after that.
     */
    SurveyViewadapter viewadapter;
    // Member Variables
    private Menu menu;

    /**
     * Read only in onBackPressed. When true, leaving this screen returns to the gamification
     * screen instead of going through the first-level back handling.
     */
    public static boolean isFromGamification = false;

    /**
     * Chip kinds, passed as clearType to addFilterChip. loadChipSelections switches on them to
     * find which criterion a closed chip empties.
     */
    final public static int ADV_TITLE = 0, ADV_SEARCHLOCATION = 1,
            ADV_SEARCHSPEAKER = 2, ADV_SEARCHKEYWORD = 3,
            ADV_SEARCHMODERATOR = 4, ADV_SEARCHDATE = 5,
            ADV_SEARCHTRACKID = 6;

    private FilterChip filterChip;
    private LinearLayout advchipfilterlay;
    private ChipGroup chipGroup;
    /**
     * Actions for loadChipSelections; a criterion is emptied only when the action is CLOSE.
     */
    public final static int CLOSE = 100, SELECTED = 200;
    /**
     * Current advanced-search criteria, where an empty string means the criterion is not used.
     * advSearchDate keeps the form chosen in the dialog, and only a copy is reformatted when the
     * query is built.
     */
    private String advSearchDate = "", advSearchTitle = "",
            advSearchLocation = "", advSearchSpeaker = "",
            advSearchKeyword = "", advSearchModerator = "";
    /**
     * 0 means no track filter. Any other value is looked up in the dialog's track id list to label
     * its chip.
     */
    private int advSearchTrackId = 0;

    private PresentationAdvSearchDialog advDialog;

    /**
     * Labels offered by the type chooser. Index 0 is the all label, followed by the conference
     * label and then the session label, worded for evaluations or surveys according to the tab
     * name.
     */
    private ArrayList<String> surveyTypes = new ArrayList<String>();
    /**
     * Its text is the selected type label, and each request reads that text back to pick the type
     * parameter, so the label is the only record of the chosen type.
     */
    private TextView ftValueView;

    /**
     * One-based, inclusive row window sent as startIndex and endIndex, 15 rows wide; the pair 1
     * and 15 marks a first-page load. totalCount is the server total taken from the last parsed
     * row.
     */
    private int firstIndex = 1, lastIndex = 15, totalCount = 0;
    /**
     * False while a request is in flight, so onScroll cannot ask twice for the same next page.
     */
    private boolean scrollList = false;
    private String menuDpName;
    /**
     * Set when any chip is added during an addChipFilter pass; it decides between hiding the chip
     * row and appending the clear link.
     */
    private boolean isUpdateChip = false;

    // Menu Options Creation
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search item is retitled and shown here, and the home item is hidden on this screen.
        getMenuInflater().inflate(R.menu.h_menu, menu);
        this.menu = menu;
        MenuItem searchMenu = menu.findItem(R.id.searchButton);
        searchMenu.setIcon(R.drawable.ic_menu_search);
        searchMenu.setTitle(StringsModel.getStrings().optString(StringsModel.adv_srch_title));
        searchMenu.setVisible(true);
        // Hide Home Button
        menu.findItem(R.id.homeButton).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The back item goes through onBackPressed, so the gamification return path applies to
            // it as well.
            case R.id.backButton:
                onBackPressed();
                return true;
            // The search item opens the advanced dialog pre-filled with the current criteria.
            case R.id.searchButton:
                showAdvSearchDialog();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    // Menu Options Creation end

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            MenudrawerSupport menudrawerSupport = new MenudrawerSupport();
            menudrawerSupport.intializeMenudrawer(this,
                    R.layout.my_notes_layout);

            // set Title
            menuDpName = Utils.getTabDPNameById(7);
            // A null tab name falls back to the surveys title. The same name later chooses between
            // evaluation and survey wording.
            if (menuDpName != null) {
                setTitle(menuDpName);
            } else {
                setTitle(StringsModel.getStrings().optString(StringsModel.surveys_title));
            }

            // screen no data label
            TextView nodataTV = (TextView) findViewById(R.id.nodataTextView);
            nodataTV.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));

            View actionbarLayout = findViewById(R.id.actionslayout);
            // The action row of the shared layout is hidden; filtering is done through the type
            // row and the chip header instead.
            actionbarLayout.setVisibility(View.GONE);
            filterChip = new FilterChip(this);
            new TrackDetails(this, "Survey");

            ((TextView)findViewById(R.id.ft_text)).setText(StringsModel.getStrings().optString(StringsModel.filter).toUpperCase(Locale.getDefault()));
            ((TextView)findViewById(R.id.ft_text)).setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.f_t_survey,0);
            ftValueView = (TextView)findViewById(R.id.ft_value);
            ftValueView.setTypeface(StaticData.typeface_bold);

            // An "eval" substring in the tab name switches the two specific labels to evaluation
            // wording. The same test later picks the empty-list message for the all type.
            surveyTypes.add(StringsModel.getValue(StringsModel.all));
            if(menuDpName != null && menuDpName.toLowerCase(Locale.getDefault()).contains("eval")){
                surveyTypes.add(StringsModel.getStrings().optString(StringsModel.tab_conf_eval));
                surveyTypes.add(StringsModel.getStrings().optString(StringsModel.tab_session_eval));
            }else {
                surveyTypes.add(StringsModel.getStrings().optString(StringsModel.tab_conf_survey));
                surveyTypes.add(StringsModel.getStrings().optString(StringsModel.tab_session_survey));
            }

            lv = (ListView) findViewById(R.id.list);
            lv.setCacheColorHint(Color.TRANSPARENT);
            lv.setTextFilterEnabled(true);
            // The list dividers use the app background colour at the divider_height size, and the
            // transparent selector removes the press highlight.
            lv.setDivider(new ColorDrawable(getResources().getColor(
                    R.color.app_back_color)));
            lv.setDividerHeight(getResources().getDimensionPixelSize(
                    R.dimen.divider_height));
            lv.setDrawSelectorOnTop(true);
            lv.setSelector(android.R.color.transparent);
            lv.setOnScrollListener(this);

            // The screen starts on the all label, which the request maps to type All.
            ftValueView.setText(surveyTypes.get(0));
            // The first page loads only when the network check passes. Otherwise only the offline
            // alert is shown, and the list stays empty until another action reloads it.
            if (NetworkCheck.CheckNetwork(Survey.this)) {
                callGetAllSurveysByConferenceId_Mobile(true);

            } else {
                Utils.showNetworkOfFAlert(Survey.this);
            }

            findViewById(R.id.typeLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new TypesDialog(Survey.this, ftValueView.getText().toString(),
                            surveyTypes, new TypesDialog.SelTypeListener() {


                        @Override
                        public void selectedPos(int position) {
                            // The chosen label becomes ftValueView's text, which the next request
                            // reads to set the type parameter.
                            ftValueView.setText(surveyTypes.get(position));
                            // Advanced search is offered for the all type and the session types,
                            // and hidden for the conference types.
                            if (surveyTypes.get(position).equalsIgnoreCase(
                                    StringsModel.getValue(StringsModel.all)))
                                menu.findItem(R.id.searchButton).setVisible(true);
                            else if (surveyTypes.get(position).equalsIgnoreCase(
                                    StringsModel.getValue(StringsModel.tab_conf_survey))
                                    || surveyTypes.get(position).equalsIgnoreCase(
                                    StringsModel.getValue(StringsModel.tab_conf_eval)))
                                menu.findItem(R.id.searchButton).setVisible(false);
                            else if (surveyTypes.get(position).equalsIgnoreCase(
                                    StringsModel.getValue(StringsModel.tab_session_survey))
                                    || surveyTypes.get(position).equalsIgnoreCase(
                                    StringsModel.getValue(StringsModel.tab_session_eval)))
                                menu.findItem(R.id.searchButton).setVisible(true);

                            // Changing the type drops every search criterion and reloads from the
                            // first page.
                            clearSearchCriteria();
                        }
                    }).show();
                }
            });
        } catch (Exception ex) {
            // A failure during setup is only printed, which can leave the screen partly built.
            ex.printStackTrace();
        }
    }

    void showAdvSearchDialog() {
        // The current criteria are copied into the dialog's object so that the dialog opens with
        // them filled in.
        PresentationAdvSearchBO bo = new PresentationAdvSearchBO();
        bo.setTitle(advSearchTitle);
        bo.setLocation(advSearchLocation);
        bo.setKeyword(advSearchKeyword);
        bo.setSpeaker(advSearchSpeaker);
        bo.setModerator(advSearchModerator);
        bo.setDate(advSearchDate);
        bo.setTrackid(advSearchTrackId);

        advDialog = new PresentationAdvSearchDialog(Survey.this, bo,
                new PresentaionAdvSearchListener() {

                    @Override
                    public void onSearchDone(PresentationAdvSearchBO bo) {
                        // All seven criteria are taken from the dialog result, so a field the user
                        // blanked becomes empty here too.
                        advSearchTitle = bo.getTitle();
                        advSearchLocation = bo.getLocation();

                        advSearchKeyword = bo.getKeyword();
                        advSearchSpeaker = bo.getSpeaker();

                        advSearchModerator = bo.getModerator();
                        advSearchDate = bo.getDate();

                        advSearchTrackId = bo.getTrackid();
                        // New criteria restart at the first page, and the 1–15 window also makes
                        // the request clear mSurveys.
                        firstIndex = 1;
                        lastIndex = 15;
                        if (NetworkCheck.CheckNetwork(Survey.this)) {
                            callGetAllSurveysByConferenceId_Mobile(true);
                        } else {
                            Utils.showNetworkOfFAlert(Survey.this);
                        }
                    }
                });
        advDialog.show();
    }

    public void addChipFilter() {
        // The chips are rebuilt on every request, in the order title, location, speaker, keyword,
        // moderator, track and date.
        filterChip.clearAllView();
        isUpdateChip = false;
        try {
            // A text criterion gets a chip only when Utils.checkNUll reports it as set. The chip's
            // clearType records which field to empty when the chip is closed.
            if (!Utils.checkNUll(advSearchTitle)) {
                isUpdateChip = true;
                addFilterChip(advSearchTitle, ADV_TITLE);
            }

            if (!Utils.checkNUll(advSearchLocation)) {
                isUpdateChip = true;
                addFilterChip(advSearchLocation, ADV_SEARCHLOCATION);
            }
            if (!Utils.checkNUll(advSearchSpeaker)) {
                isUpdateChip = true;
                addFilterChip(advSearchSpeaker, ADV_SEARCHSPEAKER);
            }

            if (!Utils.checkNUll(advSearchKeyword)) {
                isUpdateChip = true;
                addFilterChip(advSearchKeyword, ADV_SEARCHKEYWORD);
            }

            if (!Utils.checkNUll(advSearchModerator)) {
                isUpdateChip = true;
                addFilterChip(advSearchModerator, ADV_SEARCHMODERATOR);
            }

            // The track label is found by position: the index of advSearchTrackId in trackIds
            // picks the name at the same index in trackNames. For example, trackIds [4, 9] and id
            // 9 give index 1, so the label is trackNames.get(1). This runs only when both static
            // lists hold entries.
            if (advSearchTrackId != 0) {
                if (PresentationAdvSearchDialog.trackNames != null
                        && PresentationAdvSearchDialog.trackIds != null
                        && PresentationAdvSearchDialog.trackNames.size() > 0
                        && PresentationAdvSearchDialog.trackIds.size() > 0) {
                    isUpdateChip = true;
                    addFilterChip(
                            PresentationAdvSearchDialog.trackNames
                                    .get(PresentationAdvSearchDialog.trackIds
                                            .indexOf(advSearchTrackId)),
                            ADV_SEARCHTRACKID);
                }
            }

            // The date chip works the same way: the index of advSearchDate in dates picks its
            // label from displayDates.
            if (!Utils.checkNUll(advSearchDate)) {
                if (PresentationAdvSearchDialog.displayDates != null
                        && PresentationAdvSearchDialog.dates != null
                        && PresentationAdvSearchDialog.displayDates.size() > 0
                        && PresentationAdvSearchDialog.dates.size() > 0) {
                    isUpdateChip = true;
                    addFilterChip(
                            PresentationAdvSearchDialog.displayDates
                                    .get(PresentationAdvSearchDialog.dates
                                            .indexOf(advSearchDate)),
                            ADV_SEARCHDATE);
                }
            }
            // With no chip the row is hidden; otherwise the clear link is added after the chips.
            if (!isUpdateChip) {
                chipLayoutGone();
            } else {
                addclearFilter("Clear Filters");
            }
        } catch (Exception e) {
            // A lookup failure is only printed, and the chips added before it stay in the row.
            e.printStackTrace();
        }

    }

    /**
     * Converts a dp count to pixels for this screen's density, dropping any fraction.
     */
    private int getInt(int dp) {
        return (int) Utils.convertDpToPixel(dp, Survey.this);
    }

    private void chipLayoutGone() {
        advchipfilterlay.setVisibility(View.GONE);
    }

    /**
     * clearType is captured by the listener, so closing this chip empties only its own criterion.
     * Tapping the chip body shows the chip's text as a toast.
     */
    private void addFilterChip(String text, final int clearType) {
        isUpdateChip = true;
        advchipfilterlay.setVisibility(View.VISIBLE);
        filterChip.setTextProps(getResources());

        filterChip.addChip(chipGroup, text,
                new FilterChip.chipActionListner() {

                    @Override
                    public void onChipSelected(String text) {
                        showToast(text);
                    }

                    @Override
                    public void onCloseSelected(String text) {
                        loadChipSelections(text, clearType, CLOSE);
                    }
                });
    }

    /**
     * Clears the search criterion of a closed chip and reloads the surveys.
     */
    public void loadChipSelections(String text, int chipType, int action) {
        // The chip row is hidden when no chips remain. The reload below rebuilds the header from
        // the criteria that are left.
        if (filterChip.getFilterChips().size() == 0) {
            chipLayoutGone();
        }
        // Only the criterion matching chipType is emptied. An unknown type or an action other than
        // CLOSE changes nothing, but the list still reloads.
        switch (chipType) {
            case ADV_TITLE:
                if (action == CLOSE) {
                    advSearchTitle = "";
                }
                break;
            case ADV_SEARCHLOCATION:
                if (action == CLOSE) {
                    advSearchLocation = "";
                }
                break;
            case ADV_SEARCHSPEAKER:
                if (action == CLOSE) {
                    advSearchSpeaker = "";
                }
                break;
            case ADV_SEARCHKEYWORD:
                if (action == CLOSE) {
                    advSearchKeyword = "";
                }

                break;
            case ADV_SEARCHMODERATOR:
                if (action == CLOSE) {
                    advSearchModerator = "";
                }
                break;
            case ADV_SEARCHDATE:
                if (action == CLOSE) {
                    advSearchDate = "";
                }
                break;
            case ADV_SEARCHTRACKID:
                if (action == CLOSE) {
                    advSearchTrackId = 0;
                }
                break;
            default:
                break;
        }

        // Any chip change restarts at the first page, which makes the request drop the rows
        // already loaded.
        firstIndex = 1;
        lastIndex = 15;

        if (NetworkCheck.CheckNetwork(Survey.this)) {
            callGetAllSurveysByConferenceId_Mobile(true);
        } else {
            Utils.showNetworkOfFAlert(Survey.this);
        }
    }

    private void showToast(String text_) {
        // The text is parsed as HTML, so a label that contains markup is shown formatted rather
        // than as raw tags.
        Toast.makeText(Survey.this, Html.fromHtml(text_), Toast.LENGTH_LONG)
                .show();
    }

    /**
     * Builds the clear link as a plain TextView and appends it to the chip group after the chips.
     */
    private void addclearFilter(String text) {
        TextView view = new TextView(this);
        view.setText(text + "  ");
        // Padding and margins are given in dp and converted through getInt, so the spacing scales
        // with screen density.
        view.setPadding(getInt(7), getInt(7), getInt(7), getInt(7));
        view.setTextColor(getResources().getColor(R.color.blue));
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimensionPixelSize(R.dimen.text_size_title));
        view.setTypeface(StaticData.typeface_regular);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(getInt(10), getInt(10), getInt(5), getInt(10));
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empties all seven criteria at once and reloads from the first page; the selected
                // type stays.
                advSearchTitle = "";
                advSearchLocation = "";
                advSearchKeyword = "";
                advSearchSpeaker = "";
                advSearchModerator = "";
                advSearchDate = "";
                advSearchTrackId = 0;
                firstIndex = 1;
                lastIndex = 15;

                if (NetworkCheck.CheckNetwork(Survey.this)) {
                    callGetAllSurveysByConferenceId_Mobile(true);
                } else {
                    Utils.showNetworkOfFAlert(Survey.this);
                }

            }
        });
        chipGroup.addView(view);
    }

    /**
     * Builds the local example row used in ROCKHEALTH builds. Its id "-1" is the marker that both
     * countRockyHealthSurveyObjs and the row click look for. Its "Conference Survey" type and
     * empty status make the adapter show it as an open, non-session row with an arrow.
     */
    private Survey_BO getRockyHealthSurveyObj() {
        Survey_BO bo = new Survey_BO();

        bo.setId("-1");
        bo.setTitle("Example Event Survey");
        bo.setFromDate("");
        bo.setToDate("");
        bo.setTodayDate("");
        bo.setDescription("");
        bo.setQuestions("");
        bo.setType("Conference Survey");
        bo.setSurveyTaken("");
        bo.setDisplayDate("");
        bo.setStatus("");

        return bo;

    }

    /**
     * Filter header that holds the chip group. It is inflated once and attached again on every
     * request.
     */
    ViewGroup header;

    /**
     * Loads one page of surveys for the current type and criteria. showDialog true uses the full
     * progress bar for a fresh load, and false uses the load-more indicator for a next page. The
     * header and chips are rebuilt before the request; parsing, the list refresh and the empty
     * message happen in the callback.
     */
    void callGetAllSurveysByConferenceId_Mobile(final boolean showDialog) {

        // Add filer view as header
        if (lv != null && header != null) {
            // Removing the header before adding it again keeps it in the list only once, however
            // many requests run.
            lv.removeHeaderView(header);
        }

        if (header == null) {
            // The parent is used only for layout parameters, because attachToRoot is false; the
            // header is attached through addHeaderView.
            header = (ViewGroup) getLayoutInflater().inflate(
                    R.layout.filter_header, baseListView, false);

            chipGroup = (ChipGroup) header.findViewById(R.id.chip_group);
            advchipfilterlay = (LinearLayout) header
                    .findViewById(R.id.advchipfilterlay);
        }

        // isSelectable false keeps the header row from being selected or clicked like a survey
        // row.
        lv.addHeaderView(header, null, false);
        // load chip filter
        addChipFilter();

        // Stays false until the callback sets it back, which blocks onScroll from paging in the
        // meantime.
        scrollList = false;
        if (showDialog) {
            Utils.showProgessBar(Survey.this, true);
        } else {
            Utils.progressLoadMore(Survey.this, true);
        }

        String type;
        // Maps the label to the type parameter: the all label gives All, either conference label
        // gives General, either session label gives Session, and anything else gives an empty
        // type.
        if (ftValueView.getText().toString().equalsIgnoreCase(
                StringsModel.getValue(StringsModel.all)))
            type = "All";
        else if (ftValueView.getText().toString().equalsIgnoreCase(
                StringsModel.getValue(StringsModel.tab_conf_survey))
                || ftValueView.getText().toString().equalsIgnoreCase(
                StringsModel.getValue(StringsModel.tab_conf_eval)))
            type = "General";
        else if (ftValueView.getText().toString().equalsIgnoreCase(
                StringsModel.getValue(StringsModel.tab_session_survey))
                || ftValueView.getText().toString().equalsIgnoreCase(
                StringsModel.getValue(StringsModel.tab_session_eval)))
            type = "Session";
        else
            type = "";

        String params = "";

            // convert the date to yyyy-MM-dd for the web-service
            String advSearchUSDate = advSearchDate;
            if (advSearchUSDate.trim().length() > 0) {
                try {
                    Date date = new SimpleDateFormat("MM/dd/yyyy",
                            Locale.getDefault()).parse(advSearchUSDate);
                    advSearchUSDate = new SimpleDateFormat("yyyy-MM-dd",
                            Locale.getDefault()).format(date);
                } catch (Exception e) {
                    // keep the date as entered
                }
            }

            // Only a first-page window clears the rows. Notifying at once stops the list from
            // showing stale rows while the request is pending.
            if (firstIndex == 1 && lastIndex == 15) {
                mSurveys.clear();
                if (viewadapter != null)
                    viewadapter.notifyDataSetChanged();
            }

            String urlEndPart = "Survey/GetAllSurveysByConferenceId_Mobile";

            // A builder with only query parameters yields just the encoded query string starting
            // with "?", which is appended to the endpoint path. Blank criteria are still sent, as
            // empty values.
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("conferenceId",
                    UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("date", advSearchUSDate);
            builder.appendQueryParameter("trackId",
                    String.valueOf(advSearchTrackId));
            builder.appendQueryParameter("title", advSearchTitle);
            builder.appendQueryParameter("location", advSearchLocation);
            builder.appendQueryParameter("speaker", advSearchSpeaker);
            builder.appendQueryParameter("keyword", advSearchKeyword);
            builder.appendQueryParameter("moderator", advSearchModerator);
            builder.appendQueryParameter("personId",
                    UservaluesModel.getLoginUserValues().getUserId());
            builder.appendQueryParameter("type", type);
            builder.appendQueryParameter("startIndex",
                    String.valueOf(firstIndex));
            builder.appendQueryParameter("endIndex", String.valueOf(lastIndex));

            params = builder.toString();

            // A final copy so that the callback can test the type when deciding whether to add the
            // example row.
            final String finalType = type;
            RESTServiceCall.callGETMethod(Survey.this, urlEndPart + params,
                    null, new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String errormessage,
                                               JSONObject resultJson) {
                            // Stops whichever indicator was started for this request.
                            if (showDialog) {
                                Utils.showProgessBar(Survey.this, false);
                            } else {
                                Utils.progressLoadMore(Survey.this, false);
                            }
                            // On an error, the message is toasted only if it is not blank. A
                            // failed later page steps the indices back and keeps the rows, so the
                            // next scroll to the end asks again. A failed first page falls through
                            // to the list refresh below, so the no-data state is redrawn.
                            if (errormessage != null) {
                                if (errormessage.trim().length() > 0)
                                    Utils.showToast(Survey.this, errormessage);
                                if (firstIndex > 1) {
                                    // For example, a failed request for rows 16–30 sets lastIndex
                                    // to 15 and firstIndex to 1, the window that was last loaded
                                    // successfully.
                                    lastIndex = firstIndex - 1;
                                    firstIndex = lastIndex - 14;
                                    scrollList = true;
                                    return;
                                }
                            } else if (resultJson != null) {
                                // Rows are read from ResultData.Data.SessionSurveys. If any level
                                // is missing, the rows are left as they were, which after a
                                // first-page request means an empty list.
                                JSONObject dataJson = null;
                                if (resultJson.optJSONObject("ResultData") != null) {
                                    dataJson = resultJson.optJSONObject(
                                            "ResultData").optJSONObject("Data");
                                }

                                if (dataJson != null && dataJson.optJSONArray("SessionSurveys") != null) {
                                    JSONArray jsonarray = dataJson.optJSONArray("SessionSurveys");

                                    for (int i = 0; i < jsonarray.length(); i++) {
                                        JSONObject jsonObject = jsonarray.optJSONObject(i);
                                        if (jsonObject != null) {
                                            // Every row carries Totalcount, and the last row's
                                            // value is kept. An empty page leaves the previous
                                            // total in place.
                                            totalCount = jsonObject
                                                    .optInt("Totalcount");

                                            Survey_BO bo = new Survey_BO();

                                            bo.setId(jsonObject
                                                    .optString("SurveyId"));
                                            bo.setTitle(jsonObject
                                                    .optString("SurveyTitle"));
                                            // Null date fields become empty strings; the others
                                            // are reformatted by MyDateUtils.
                                            bo.setFromDate(jsonObject
                                                    .isNull("FromDate") ? ""
                                                    : MyDateUtils
                                                    .changeDateFormatwithOutSecondsAsMonthName(jsonObject
                                                            .optString("FromDate")));
                                            bo.setToDate(jsonObject
                                                    .isNull("ToDate") ? ""
                                                    : MyDateUtils
                                                    .changeDateFormatwithOutSecondsAsMonthName(jsonObject
                                                            .optString("ToDate")));

                                            bo.setTodayDate(jsonObject
                                                    .isNull("TodayDate") ? ""
                                                    : MyDateUtils
                                                    .changeDateFormatwithOutSecondsAsMonthName(jsonObject
                                                            .optString("TodayDate")));
                                            bo.setDescription(jsonObject
                                                    .optString("Summary"));
                                            bo.setQuestions(jsonObject
                                                    .optString("Questions"));
                                            bo.setType(jsonObject
                                                    .optString("Type"));
                                            bo.setSurveyTaken(jsonObject
                                                    .optString("ISSurveyTaken"));
                                            bo.setDisplayDate(jsonObject
                                                    .optString("DisplayToDate"));
                                            bo.setStatus(jsonObject
                                                    .optString("SurveyStatus"));

                                            // session object
                                            if (jsonObject.optInt("PKNewsAndEventsId") > 0 && jsonObject.optString("Type").equalsIgnoreCase("Session Survey")) {
                                                Agenda_BO agendaBO = new Agenda_BO();
                                                agendaBO.setPkNewsAndEventsId(jsonObject.optString("PKNewsAndEventsId"));
                                                agendaBO.setTitle(jsonObject.optString("Title"));
                                                agendaBO.setSummary(jsonObject.optString("Summary"));
                                                String startTime = jsonObject.optString("StartTime");
                                                // A time containing "T" keeps only the part after
                                                // it; for example, "…T09:30:00" passes "09:30:00" to
                                                // changeTimeFormat. A value without "T" is stored
                                                // unchanged.
                                                boolean isSuccess = startTime.contains("T");
                                                if (isSuccess) {
                                                    String time[] = startTime.split("T");
                                                    startTime = MyDateUtils.changeTimeFormat(time[1]);
                                                }
                                                agendaBO.setStartTime(startTime);
                                                String endtTime = jsonObject.optString("EndTime");
                                                isSuccess = endtTime.contains("T");
                                                if (isSuccess) {
                                                    String time[] = endtTime.split("T");
                                                    endtTime = MyDateUtils.changeTimeFormat(time[1]);
                                                }
                                                agendaBO.setEndTime(endtTime);
                                                agendaBO.setLocation(jsonObject.optString("Location"));
                                                agendaBO.setFormatedDate(jsonObject.optString("NewsDate"));
                                                agendaBO.setDate(jsonObject.optString("Date"));
                                                agendaBO.setSpeaker(jsonObject.optString("Speakers"));
                                                agendaBO.setModerator(jsonObject.optString("Moderators"));
                                                bo.setAgendaBo(agendaBO);
                                            } else {
                                                bo.setAgendaBo(null);
                                            }

                                            mSurveys.add(bo);
                                        }
                                    }
                                }
                            }

                            // In ROCKHEALTH builds the example row is appended after every
                            // response unless the type is Session, so two loaded pages hold two of
                            // them. countRockyHealthSurveyObjs counts them all for the paging
                            // check.
                            if(BuildConfig.BUILDTYPE == BuildType.ROCKHEALTH) {
                                if(!finalType.equalsIgnoreCase("Session")){
                                    mSurveys.add(getRockyHealthSurveyObj());
                                }
                            }


                            // Both branches make sure an adapter is set, so view.getAdapter() in
                            // onScroll is non-null from the first response on.
                            if (mSurveys.size() > 0) {
                                findViewById(R.id.nodataLayout).setVisibility(
                                        View.GONE);
                                if (viewadapter != null)
                                    viewadapter.notifyDataSetChanged();
                                else {
                                    viewadapter = new SurveyViewadapter(
                                            Survey.this);
                                    lv.setAdapter(viewadapter);
                                }
                            } else {

                                if (viewadapter != null)
                                    viewadapter.notifyDataSetChanged();
                                else {
                                    viewadapter = new SurveyViewadapter(
                                            Survey.this);
                                    lv.setAdapter(viewadapter);
                                }
                                findViewById(R.id.nodataLayout).setVisibility(
                                        View.VISIBLE);
                                // When any criterion is set, the generic no-data text is shown;
                                // otherwise the message depends on the selected type.
                                if (advSearchDate.trim().length() > 0
                                        || advSearchTrackId != 0
                                        || advSearchTitle.trim().length() > 0 || advSearchLocation.trim().length() > 0 || advSearchSpeaker.trim().length() > 0
                                        || advSearchKeyword.trim().length() > 0
                                        || advSearchModerator.trim().length() > 0) {
                                    ((TextView) findViewById(R.id.nodataTextView))
                                            .setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
                                } else {
                                    // The all type shows the evaluation or survey check-back text,
                                    // chosen by the same "eval" test used for the labels. A
                                    // specific type fills its label into the check-back-soon
                                    // format.
                                    if (ftValueView.getText().toString().equalsIgnoreCase(
                                            StringsModel.getValue(StringsModel.all))) {
                                        if(menuDpName != null && menuDpName.toLowerCase(Locale.getDefault()).contains("eval")) {
                                            ((TextView) findViewById(R.id.nodataTextView))
                                                    .setText(StringsModel.getValue(StringsModel.alert_check_back_eval));
                                        }else {
                                            ((TextView) findViewById(R.id.nodataTextView))
                                                    .setText(StringsModel.getValue(StringsModel.alert_check_back_survey));
                                        }

                                    } else {
                                        ((TextView) findViewById(R.id.nodataTextView))
                                                .setText(String.format(StringsModel.getValue(StringsModel.alert_check_back_soon), ftValueView.getText().toString() ));
                                    }
                                }

                            }

                            // Reached after success and after a failed first page, which opens
                            // paging again.
                            scrollList = true;
                        }
                    });
    }

    /*
     * Converts a yyyy-MM-dd date to the localized "MMM dd, yyyy" format.
     */
    String changeDateToUSFormat(String dateTemp) throws Exception {
        // The date is parsed as yyyy-MM-dd and written as "MMM dd, yyyy" in the default locale,
        // then passed through Utils.getLocalizedMonth. A blank value or "anyType{}" gives a single
        // space, and an unparsable date throws to the caller.
        String newDate = "";
        if (!dateTemp.toString().trim().equals("")
                && !dateTemp.toString().trim().equals("anyType{}")) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

            Date contentDate = dateFormat.parse(dateTemp.trim());
            dateFormat = new SimpleDateFormat("MMM dd, yyyy");
            newDate = dateFormat.format(contentDate);

        } else {
            newDate = " ";
        }
        newDate = Utils.getLocalizedMonth(newDate);
        return newDate;
    }

    @Override
    public void onBackPressed() {
        // The gamification path finishes this screen in both branches; only the online branch asks
        // for a fresh report first.
        if (isFromGamification) {
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                GamificationMethods.callGetGamificationReportByPerson(Survey.this, false);
            } else {
                // Offline, CLEAR_TOP brings back an InAppGamificationActivity already in the task,
                // removing the activities above it, instead of stacking a new one.
                Intent inAppGamificationIntent = new Intent(Survey.this, InAppGamificationActivity.class);
                inAppGamificationIntent
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(inAppGamificationIntent);
            }
            finish();
        } else {
            Utils.onBackPressedFromFirstLevelScreens(this);
        }

    }

    /**
     * Unlike the other reset paths, this one empties mSurveys itself before the request; the
     * first-page window would clear it again in any case.
     */
    void clearSearchCriteria() {
        mSurveys.clear();
        firstIndex = 1;
        lastIndex = 15;

        advSearchTitle = "";
        advSearchDate = "";
        advSearchTrackId = 0;
        advSearchLocation = "";
        advSearchSpeaker = "";
        advSearchKeyword = "";
        advSearchModerator = "";

        if (NetworkCheck.CheckNetwork(Survey.this)) {
            callGetAllSurveysByConferenceId_Mobile(true);
        } else {
            Utils.showNetworkOfFAlert(Survey.this);
        }
    }

    /**
     * Adapter over the outer mSurveys list. ListView wraps it when a header is present, so getView
     * positions count survey rows only and index mSurveys directly.
     */
    public class SurveyViewadapter extends BaseAdapter {
        /**
         * Holds the holder of the row bound most recently. Each getView call assigns it before
         * use.
         */
        ViewHolder holder;
        String separatorValue = "";
        ArrayList<Integer> mSeparator = new ArrayList<Integer>();
        private LayoutInflater mInflater;

        public SurveyViewadapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return mSurveys.size();
        }

        /**
         * Returns the position itself, not the row object; row data is read from mSurveys.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // New rows are inflated and their views looked up once, then stored in the tag;
            // recycled rows only fetch the holder back.
            if (convertView == null) {

                convertView = mInflater.inflate(R.layout.companylist, null);

                holder = new ViewHolder();
                // In the shared companylist layout, the image is hidden, jobtitle shows the survey
                // type, viewednameandstate shows the ends line, and viewednext shows the status in
                // red.
                convertView.findViewById(R.id.viewedimage).setVisibility(
                        View.GONE);
                holder.text = (TextView) convertView
                        .findViewById(R.id.viewedname);

                holder.number = (TextView) convertView
                        .findViewById(R.id.jobtitle);
                holder.number.setVisibility(View.VISIBLE);

                holder.type = (TextView) convertView
                        .findViewById(R.id.viewednameandstate);

                holder.status = (TextView) convertView
                        .findViewById(R.id.viewednext);

                holder.arrowicon = (ImageView) convertView
                        .findViewById(R.id.arrowicon);

                holder.text.setTypeface(StaticData.typeface_bold);
                holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelOffset(
                                R.dimen.text_size));

                holder.number.setTypeface(StaticData.typeface_regular);

                holder.type.setTextColor(ContextCompat.getColor(Survey.this, R.color.black));
                holder.type.setTypeface(StaticData.typeface_italic);

                holder.status.setTypeface(StaticData.typeface_regular);
                holder.status.setTextColor(ContextCompat.getColor(Survey.this, R.color.redcolor));
                holder.status.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                final Survey_BO surveyBo = mSurveys.get(position);

                // Session rows hide the type line and take their title from the agenda below when
                // it has one. Other rows show the survey title and, when present, the display date.
                if (surveyBo.getType().equalsIgnoreCase("Session Survey")) {
                    holder.type.setVisibility(View.GONE);
                    holder.text.setText(Utils.convertHTMLTEXT(surveyBo
                            .getTitle()));
                } else {
                    holder.type.setVisibility(View.VISIBLE);
                    holder.text.setText(Utils.convertHTMLTEXT(surveyBo
                            .getTitle()));

                    // Non-session rows show the ends line only when a display date is present; the
                    // localized label and the date are combined and converted from HTML.
                    if (surveyBo.getDisplayDate() != null
                            && surveyBo.getDisplayDate().length() > 0) {
                        holder.type.setVisibility(View.VISIBLE);
                        holder.type.setText(Utils.convertHTMLTEXT(StringsModel.getValue(StringsModel.ends) +
                                ": </b>" + surveyBo.getDisplayDate()));
                    } else {
                        holder.type.setVisibility(View.GONE);
                    }
                }

                // For a session row with agenda data, a non-blank agenda title replaces the survey
                // title set above.
                if (surveyBo.getType().equalsIgnoreCase("Session Survey") && surveyBo.getAgendaBo() != null) {
                    if (surveyBo.getAgendaBo().getTitle().trim().length() > 0) {
                        holder.text.setText(Utils.convertHTMLTEXT(surveyBo.getAgendaBo().getTitle()));
                    }
                }

                holder.number.setText(surveyBo.getType());
                // A blank status shows the arrow, which matches the rows the click handler opens.
                // A non-blank status is shown in its place, and the arrow is hidden.
                if (surveyBo.getStatus().trim().length() == 0) {
                    holder.status.setVisibility(View.GONE);
                    holder.arrowicon.setVisibility(View.VISIBLE);
                } else {
                    holder.status.setText(surveyBo.getStatus());
                    holder.status.setVisibility(View.VISIBLE);
                    holder.arrowicon.setVisibility(View.GONE);
                }
                // The listener is set on every bind, replacing the one a recycled row carried, so
                // surveyBo is always this row's survey.
                convertView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            // The example row opens FloorPlan. Its header, document and display
                            // flags are set as static fields before the activity starts.
                            if(BuildConfig.BUILDTYPE == BuildType.ROCKHEALTH && surveyBo.getId().equalsIgnoreCase("-1")){
                                FloorPlan.headerString = "Example Event Survey";
                                FloorPlan.pdf = "https://docs.google.com/forms/d/YOUR_FORM_ID/viewform?edit_requested=true";
                                FloorPlan.isShowHome = false;
                                FloorPlan.am_count=11;
                                FloorPlan.issingle=false;
                                startActivity(new Intent(Survey.this,FloorPlan.class).putExtra("showDialog",true));
                            }else if (surveyBo.getType().equalsIgnoreCase("Session Survey")) {
                                // A session survey opens only when SurveyTaken parses to 0. A
                                // non-numeric value throws NumberFormatException, which is caught
                                // below. The session title joins the survey title and the agenda
                                // title with a line break tag.
                                if (Integer.parseInt(surveyBo.getSurveyTaken()) == 0) {
                                    SurveyQuestions.title = surveyBo
                                            .getDescription();
                                    SurveyQuestions.surveyId = Integer.parseInt(surveyBo.getId());
                                    SurveyQuestions.sessionId = surveyBo.getAgendaBo().getPkNewsAndEventsId();
                                    SurveyQuestions.cmgFrom = "sessionsurvey";
                                    SurveyQuestions.sessiontitle = surveyBo.getTitle() + "<br>" + surveyBo.getAgendaBo().getTitle();
                                    startActivity(new Intent(Survey.this, SurveyQuestions.class));
                                }
                            } else {
                                // Any other survey opens only when its status is blank, the same
                                // condition that shows the arrow.
                                if (surveyBo.getStatus().trim().length() == 0) {
                                    SurveyQuestions.title = surveyBo
                                            .getDescription();
                                    SurveyQuestions.sessiontitle = surveyBo
                                            .getTitle();
                                    SurveyQuestions.surveyId = Integer
                                            .parseInt(surveyBo.getId());
                                    SurveyQuestions.cmgFrom = "";
                                    startActivity(new Intent(Survey.this,
                                            SurveyQuestions.class));
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        /**
         * Views of one row, cached in the row's tag so recycled rows skip findViewById.
         */
        class ViewHolder {
            TextView text, number, type, separator, status;
            ImageView arrowicon;
            RelativeLayout rLayout;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // load the next page when the end of the list is reached
        if (view.getAdapter() != null
                && ((firstVisibleItem + visibleItemCount) >= totalItemCount)) {
            // The next page is requested only when all three hold. The list holds exactly
            // lastIndex rows besides its filter header and any example rows, so the last page
            // came back full. The
            // server's Totalcount is larger than that. No request is in flight, which scrollList
            // tracks.
            if ((totalItemCount - lv.getHeaderViewsCount() - countRockyHealthSurveyObjs() == lastIndex)
                    && (totalCount > lastIndex) && scrollList) {

                // For example, after the first page, 15 rows plus one example row plus the header
                // give totalItemCount 17, and 17 − 1 − 1 = 15 equals lastIndex. With totalCount
                // 40, the window moves to 16–30.
                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                    firstIndex = lastIndex + 1;
                    lastIndex += 15;
                    callGetAllSurveysByConferenceId_Mobile(false);
                } else {
                    Utils.showNetworkOfFAlert(Survey.this);
                }
            }

        }
    }

    /**
     * Counts rows whose id is "-1" and returns 0 outside ROCKHEALTH builds. Each loaded page adds
     * one such row, so after two pages it returns 2.
     */
    private int countRockyHealthSurveyObjs() {
        int count = 0;
        if (BuildConfig.BUILDTYPE == BuildType.ROCKHEALTH) {
            for (Survey_BO bo : mSurveys) {
                if ("-1".equalsIgnoreCase(bo.getId()))
                    count++;
            }
        }
        return count;
    }

    /**
     * Required by OnScrollListener; paging is driven from onScroll alone.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
