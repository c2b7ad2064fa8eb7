/*
 * Shows a paged, searchable list of abstracts, regular or poster ones depending on an intent
 * extra, and lets the user open an abstract's details or ask a listed person for a meeting. Rows
 * come either from a disk cache of the unfiltered list or from the Agenda/GetAllAbstracts_V2 GET
 * call, which fills mAbstracts in 15-row windows bounded by firstindex and lastindex. The scroll
 * listener widens that window as the user reaches the end. The six adv* strings hold the current
 * search criteria and are shared by the keyword box, the advanced search dialog, the filter chips
 * and the request builder. Paths that change them reset the window to 1–15 and refetch, or reload
 * the cache when no criterion is left. Only unfiltered results are written back to the cache, with
 * a timestamp that decides on a later launch whether to refetch.
 */
package com.alrira;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.Cache.SimpleDiskCache;
import com.alrira.bo.Abstract_BO;
import com.alrira.dialog.AfterEventHoursDialog;
import com.alrira.dialog.MyDialog;
import com.alrira.dialog.RequestMeetingDialog;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.FilterChip;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class Abstracts extends BaseActivity {
    RecyclerView recyclerView;
    private Viewadapter viewadapter;
    /**
     * Backing list for the adapter. loadDataFromcache replaces the whole object, which works
     * because the adapter reads this field on every call instead of keeping its own reference.
     */
    private ArrayList<Abstract_BO> mAbstracts = new ArrayList<>();
    LinearLayoutManager layoutManager;
    /**
     * One-based inclusive row range sent as startIndex and endIndex. It starts at 1–15 and grows
     * by 15 per page. totalcount is the server's total for the current query, read from each
     * returned row's TotalCount.
     */
    private int firstindex = 1, lastindex = 15, totalcount;
    /**
     * Current search criteria. They are sent as query parameters, pre-filled into the advanced
     * dialog and turned into chips. A blank set means the unfiltered list, which is the only list
     * that gets cached.
     */
    private String advTitle = "", advAuthor = "", advKeywords = "", advAbstractNumber = "", advpresentationNumber = "", advposterBoardNumber = "";
    private Dialog dialog;
    private EditText adv;
    private ImageView search_close;
    /**
     * Gates load-more paging. It is set only after a first page or cached list has been bound, and
     * nothing here resets it to false.
     */
    private boolean scrollList = false;
    /**
     * Read from the "IsPosterAbstract" intent extra. A value of 1 selects poster abstracts, both
     * in the request flag and in the cache and timestamp key, so the two lists are cached
     * separately.
     */
    private int IsPosterAbstract = 0;

    SimpleDiskCache diskCache;
    TimeStampUpdates timeStampUpdates;

    private ChipGroup chipGroup;
    private FilterChip filterChip;
    private LinearLayout advchipfilterlay;
    /**
     * Chip types passed to addFilterChip and switched on in loadChipSelections to know which
     * criterion a closed chip clears.
     */
    public static final int ADV_TITLE = 0;
    public static final int ADV_AUTHOUR = 1;
    public static final int ADV_KEYWORD = 2;
    public static final int ADV_ABSTRACTNUMBER = 3;
    public static final int ADV_PRESENTATIONNUMBER = 4;
    public static final int ADV_POSTERBOARDNUMBER = 5;
    /**
     * Set while addChipFilter adds at least one chip. If it stays false, the chip row is hidden.
     */
    private boolean isUpdateChip=false;

    /**
     * Flags for loadChipSelections. Only CLOSE clears a criterion, so any other flag just re-runs
     * the search with the same criteria.
     */
    public static final int CLOSE = 100, SELECTED = 200;

    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        // The home item from the shared menu is hidden on this screen.
        menu.findItem(R.id.homeButton).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int j = item.getItemId();
        if (j == R.id.backButton) {
            // Back is consumed here. Search is not, so after the dialog opens the item still falls
            // through to the superclass.
            onBackPressed();
            return true;
        } else if (j == R.id.searchButton) {
            // Unlike the in-screen advanced search label, this path opens the dialog without a
            // network check.
            showAdvanceSearchDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Everything below runs inside one try, so an exception part way through is only
            // printed and leaves the screen set up up to that point.
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.technologies_layout);

            IsPosterAbstract = getIntent().getIntExtra("IsPosterAbstract", 0);
            if (IsPosterAbstract == 1) {
                if (Utils.CURRENT_MENU != null)
                    setTitle(Utils.CURRENT_MENU.getDpName());
            } else {
                // Title uses the display name of the tab looked up by id, falling back to the
                // localized abstracts string when the lookup returns null.
                String tabDPNameById = Utils.getTabDPNameById(39);
                if (tabDPNameById != null) {
                    setTitle(tabDPNameById);
                } else {
                    setTitle(StringsModel.getStrings().optString(StringsModel.tab_abstracts));
                }
            }

            // Created before any load, because addChipFilter, which runs from both the cache path
            // and the network path, uses it.
            filterChip = new FilterChip(this);

            // Must run before checkCacheAndLoadAbstracts, which reads diskCache and
            // timeStampUpdates.
            initializeCacheRelated();

            ((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));

            findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
            adv = (EditText) findViewById(R.id.searchkeyword);
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
            swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
            chipGroup = findViewById(R.id.chip_group);
            advchipfilterlay = findViewById(R.id.advchipfilterlay);

            viewadapter = new Viewadapter();
            recyclerView.setAdapter(viewadapter);

            // Runs only after the adapter is attached, so a cached list bound synchronously shows
            // at once, and a network result bound later has a view to update.
            checkCacheAndLoadAbstracts();

            final TextView tv = (TextView) findViewById(R.id.advsearchView);
            tv.setText(StringsModel.getValue(StringsModel.adv_srch_title));
            tv.setVisibility(View.VISIBLE);
            tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                        showAdvanceSearchDialog();
                    } else {
                        Utils.showNetworkOfFAlert(Abstracts.this);
                    }

                }
            });

            adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_keyword));
            adv.setTypeface(StaticData.typeface_italic);
            adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            adv.setSingleLine(true);

            // Submitting from the keyboard starts a fresh keyword-only search. It drops every
            // other criterion, resets the window to the first 15 rows and fetches with the full
            // progress bar.
            adv.setOnEditorActionListener((v, actionId, event) -> {
                InputMethodManager inputManager = (InputMethodManager) Abstracts.this.getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is hidden for any editor action, even ones that are not treated as
                // a search below.
                inputManager.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_NULL) {

                    firstindex = 1;
                    lastindex = 15;
                    advTitle = "";
                    advKeywords = adv.getEditableText().toString();
                    advAuthor = "";
                    advAbstractNumber = "";
                    advpresentationNumber = "";
                    advposterBoardNumber = "";

                    if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                        callGetAllAbstracts_V2(true);
                    } else {
                        Utils.showNetworkOfFAlert(Abstracts.this);
                    }
                    // Returning true consumes the search action so the framework does not handle
                    // it again. Other actions return false and keep their default behaviour.
                    return true;
                }
                return false;
            });
            adv.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                // Swaps the trailing arrow for the clear icon while the box holds non-blank text.
                // For example, typing "  " keeps the arrow because the text is trimmed before the
                // check.
                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().trim().length() > 0) {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        // search_close is assigned a few lines below. This watcher only reads it
                        // when the text changes, which happens after onCreate has finished.
                        search_close.setVisibility(View.VISIBLE);
                    } else {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                        search_close.setVisibility(View.GONE);
                    }
                }
            });
            search_close = (ImageView) findViewById(R.id.searchclose);
            search_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    InputMethodManager inputManager = (InputMethodManager) Abstracts.this.getSystemService(INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                    search_close.setVisibility(View.GONE);
                    adv.setText("");
                    adv.clearFocus();

                    // The list is reset only when a submitted keyword is active. If text was typed
                    // but never submitted, tapping clear just empties the box and keeps the
                    // current rows.
                    if (advKeywords.trim().length() > 0) {
                        clearSearchValues();
                        // clearSearchValues blanks every criterion, so reloading the cache shows
                        // the full list without a network call.
                        loadDataFromcache();

                    }
                }
            });
            // On a new activity advKeywords is still its initial empty string, so this branch only
            // applies if a keyword was already set before this point.
            if (advKeywords.length() > 0) {
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                search_close.setVisibility(View.VISIBLE);
                adv.setText(advTitle);
            }

            //swipe to refresh
            swipeRefreshLayout.setOnRefreshListener(() -> {
                // The pull spinner is stopped at once, because the fetch below shows its own
                // progress bar.
                swipeRefreshLayout.setRefreshing(false);
                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                    // A refresh drops every search criterion and reloads from row 1. Because the
                    // result is unfiltered, insertCacheData also rewrites the cache and its
                    // timestamp.
                    adv.setText(null);
                    adv.clearFocus();
                    advTitle = "";
                    advKeywords = "";
                    advAuthor = "";
                    advAbstractNumber = "";
                    advpresentationNumber = "";
                    advposterBoardNumber = "";

                    firstindex = 1;
                    lastindex = 15;
                    callGetAllAbstracts_V2(true);
                } else {
                    Utils.showNetworkOfFAlert(Abstracts.this);
                }
            });

            addOnScrollListener();

            // Only this build type shows a help link. LinkMovementMethod makes its anchor
            // tappable, and the tap arrives in the startActivity override below as an ACTION_VIEW
            // intent.
            if (BuildConfig.BUILDTYPE == BuildType.ISCT) {
                TextView helpLink = (TextView) findViewById(R.id.helpTextView);
                helpLink.setVisibility(View.VISIBLE);
                helpLink.setText(Utils.convertHTMLTEXT("To read the complete Sample Society 2021 Digital Abstract Supplement " +
                        "<a href=\"https://supplement.example/\">click here</a>"));
                helpLink.setMovementMethod(LinkMovementMethod.getInstance());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures are swallowed here. A null diskCache or timeStampUpdates then surfaces as an
     * exception inside the callers' own try blocks.
     */
    private void initializeCacheRelated() {
        try {
            diskCache = SimpleDiskCache.open(this);
            timeStampUpdates = new TimeStampUpdates();
        } catch (Exception e) {
        }
    }

    /**
     * Decides where the first rows come from. If the device is online and the stored refresh
     * interval for this list's key has passed, it fetches from the server. Otherwise it uses the
     * cache if an entry exists, and if not it shows the network alert, even when the device is
     * online but the interval has not passed.
     */
    private void checkCacheAndLoadAbstracts() {
        try {
            if (NetworkCheck.CheckNetwork(this) &&
                    timeStampUpdates.isRefreshTimeExceeded(this, timeStampUpdates.getAbstractsKey(IsPosterAbstract))) {
                callGetAllAbstracts_V2(true);
                return;
            }
            if (diskCache.contains(timeStampUpdates.getAbstractsKey(IsPosterAbstract))) {
                loadDataFromcache();
            } else {
                Utils.showNetworkOfFAlert(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the list from the cached JSON with Gson, then restores the paging state from it.
     * For example, a cached list of 30 rows whose first row carries totalCount 42 sets lastindex
     * to 30 and totalcount to 42, so scrolling to the end asks for rows 31–45.
     */
    void loadDataFromcache() {
        try {
            if (mAbstracts == null)
                mAbstracts = new ArrayList<>();
            // Clearing first means that, if reading or parsing the cache throws, the adapter is
            // left with an empty list.
            mAbstracts.clear();

            Gson gsn = new Gson();

            Type listType = new TypeToken<ArrayList<Abstract_BO>>() {
            }.getType();
            // Gson returns a new list that replaces the field. An empty cached array leaves
            // lastindex and totalcount at their previous values.
            mAbstracts = gsn.fromJson(diskCache.getString(timeStampUpdates.getAbstractsKey(IsPosterAbstract)).getString(), listType);

            if (mAbstracts.size() > 0) {
                lastindex = mAbstracts.size();
                Abstract_BO abs = mAbstracts.get(0);
                totalcount = abs.totalCount;
            }
            // Chips are rebuilt from the current criteria. On the usual paths into this method the
            // criteria are blank, so the chip row ends up hidden.
            addChipFilter();
            bindData();

            scrollList = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by the dialog's Clear All button. It resets the keyword box, the paging window and all
     * criteria, then shows the cached full list without contacting the server.
     */
    void clearSearchCriteria() {
        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
        search_close.setVisibility(View.GONE);
        adv.setText("");

        firstindex = 1;
        lastindex = 15;
        advKeywords = "";
        advTitle = "";
        advAuthor = "";
        advAbstractNumber = "";
        advpresentationNumber = "";
        advposterBoardNumber = "";

        loadDataFromcache();
    }

    /**
     * Opens a full-screen dialog with one field per criterion, each pre-filled from the current
     * adv* values. Search copies the fields back into those values and runs advSearch. Clear All
     * resets everything. The close icon dismisses the dialog and changes nothing.
     */
    void showAdvanceSearchDialog() {
        dialog = new Dialog(Abstracts.this, R.style.full_screen_dialog);
        dialog.setContentView(R.layout.abstractadvancesearch);

        ((TextView) dialog.findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.adv_srch_title));
        ((TextView) dialog.findViewById(R.id.title_text)).setText(StringsModel.getValue(StringsModel.adv_title));
        ((TextView) dialog.findViewById(R.id.author_text)).setText(StringsModel.getValue(StringsModel.adv_author));
        ((TextView) dialog.findViewById(R.id.keywordText)).setText(StringsModel.getValue(StringsModel.adv_keyword));

        ((TextView) dialog.findViewById(R.id.abstractNumberText)).setText(StringsModel.getValue(StringsModel.adv_abstract_number));
        ((TextView) dialog.findViewById(R.id.presentationNumberText)).setText(StringsModel.getValue(StringsModel.adv_presentation_number));
        ((TextView) dialog.findViewById(R.id.posterBoardNumberText)).setText(StringsModel.getValue(StringsModel.adv_posterborder_number));

        final EditText title = (EditText) dialog.findViewById(R.id.title);
        final EditText author = (EditText) dialog.findViewById(R.id.author);
        final EditText keyword = (EditText) dialog.findViewById(R.id.keyword);
        final EditText abstractNumber = (EditText) dialog.findViewById(R.id.abstractNumber);
        final EditText presentationNumber = (EditText) dialog.findViewById(R.id.presentationNumber);
        final EditText posterBoardNumber = (EditText) dialog.findViewById(R.id.posterBoardNumber);

        // Next moves focus down the fields in order. Done on the last field ends input there.
        title.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        author.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        keyword.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        abstractNumber.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        presentationNumber.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        posterBoardNumber.setImeOptions(EditorInfo.IME_ACTION_DONE);

        title.setText(advTitle);
        author.setText(advAuthor);
        keyword.setText(advKeywords);
        abstractNumber.setText(advAbstractNumber);
        presentationNumber.setText(advpresentationNumber);
        posterBoardNumber.setText(advposterBoardNumber);

        ((ImageView) dialog.findViewById(R.id.closeView)).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                InputMethodManager inputManager = (InputMethodManager) Abstracts.this.getSystemService(INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(posterBoardNumber.getWindowToken(), 0);
                dialog.dismiss();
            }
        });
        Button sbtn = (Button) dialog.findViewById(R.id.search);
        Button cbtn = (Button) dialog.findViewById(R.id.cancel);
        cbtn.setText(StringsModel.getStrings().optString(StringsModel.clear_all_btn));
        sbtn.setText(StringsModel.getStrings().optString(StringsModel.search_btn));
        sbtn.setTypeface(StaticData.typeface_bold);
        cbtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) Abstracts.this.getSystemService(INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(posterBoardNumber.getWindowToken(), 0);

                dialog.dismiss();
                clearSearchCriteria();
            }
        });

        sbtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only the title is trimmed here. isInSearch trims all six values when deciding
                // whether a search is active, so a field holding only spaces counts as blank.
                advTitle = title.getText().toString().trim();
                advAuthor = author.getText().toString();
                advKeywords = keyword.getText().toString();
                if (advKeywords.length() > 0) {
                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    search_close.setVisibility(View.VISIBLE);
                } else {
                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                    search_close.setVisibility(View.GONE);
                }
                // The dialog's keyword is mirrored into the main search box, and its trailing icon
                // is set to match above.
                adv.setText(advKeywords);

                advAbstractNumber = abstractNumber.getText().toString();
                advpresentationNumber = presentationNumber.getText().toString();
                advposterBoardNumber = posterBoardNumber.getText().toString();

                InputMethodManager inputManager = (InputMethodManager) Abstracts.this.getSystemService(INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(posterBoardNumber.getWindowToken(), 0);

                if (dialog != null)
                    dialog.dismiss();

                // Runs after the dialog is dismissed. An all-blank submit falls back to the cached
                // full list.
                advSearch();
            }
        });
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();

        // Starts from the dialog window's current attributes, so only width and height change to
        // fill the screen. They are applied after show().
        lWindowParams.copyFrom(dialog.getWindow().getAttributes());
        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Applies the app's custom fonts to every view in the dialog content before it is shown.
        new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
        dialog.show();

        dialog.getWindow().setAttributes(lWindowParams);

    }

    /**
     * Restarts the list for the current criteria. When any criterion is set it resets the window
     * to 1–15 and fetches, if the device is online. When none is set it reloads the cached
     * unfiltered list.
     */
    private void advSearch() {
        if (isInSearch()) {
            firstindex = 1;
            lastindex = 15;
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                callGetAllAbstracts_V2(true);
            } else {
                Utils.showNetworkOfFAlert(Abstracts.this);
            }
        } else
            loadDataFromcache();
    }

    /**
     * True when any of the six criteria is non-blank after trimming. For example, author "  " and
     * everything else empty gives false.
     */
    private boolean isInSearch() {
        return advTitle.trim().length() != 0 || advKeywords.trim().length() != 0 || advAuthor.trim().length() != 0 || advAbstractNumber.trim().length() != 0 || advposterBoardNumber.trim().length() != 0 || advpresentationNumber.trim().length() != 0;
    }

    private void addOnScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls can trigger the next page.
                if (dy > 0) //check for scroll down
                {
                    // Despite its name, this holds the adapter's total item count, not the number
                    // of visible rows.
                    int visibleItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    // True once the last row is on screen, that is, the first visible position
                    // plus the number of attached children reaches the item count.
                    if (recyclerView.getAdapter() != null && (firstVisibleItem + layoutManager.getChildCount()) >= visibleItemCount) {
                        // lastindex equal to the item count means the previous page has fully
                        // arrived. While a request is in flight, lastindex is already 15 higher,
                        // so no duplicate request is sent. If the server returns fewer rows than
                        // asked, the counts stay unequal and paging stops. Example: 15 rows,
                        // lastindex 15, totalcount 40 requests rows 16–30.
                        if (lastindex == visibleItemCount && totalcount > lastindex) {
                            if (scrollList) {
                                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                                    firstindex = lastindex + 1;
                                    lastindex = lastindex + 15;
                                    // false selects the smaller load-more indicator instead of the
                                    // full progress bar.
                                    callGetAllAbstracts_V2(false);
                                } else {
                                    Utils.showNetworkOfFAlert(Abstracts.this);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the chip row from the criteria. The helper's views are cleared first, then one
     * closable chip is added for each non-blank title, author, abstract number, presentation
     * number and poster board number. Keywords get no chip here because they are shown in the
     * search box. A "Clear Filters" label is always appended, and the row stays hidden when no
     * chip was added.
     */
    public void addChipFilter() {

        filterChip.clearAllView();
        isUpdateChip=false;
        try {

            if (!Utils.checkNUll(advTitle)) {
                isUpdateChip=true;
                addFilterChip(advTitle, ADV_TITLE);
            }

            if (!Utils.checkNUll(advAuthor)) {
                isUpdateChip=true;
                addFilterChip(advAuthor, ADV_AUTHOUR);
            }

            if (!Utils.checkNUll(advAbstractNumber)) {
                isUpdateChip=true;
                addFilterChip(advAbstractNumber, ADV_ABSTRACTNUMBER);
            }

            if (!Utils.checkNUll(advpresentationNumber)) {
                isUpdateChip=true;
                addFilterChip(advpresentationNumber, ADV_PRESENTATIONNUMBER);
            }

            if (!Utils.checkNUll(advposterBoardNumber)) {
                isUpdateChip=true;
                addFilterChip(advposterBoardNumber, ADV_POSTERBOARDNUMBER);
            }

            if (!isUpdateChip){
                chipLayoutGone();
            }
            addclearFilter("Clear Filters");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts a dp value to whole pixels for the current screen density.
     */
    private int getInt(int value) {
        return (int) Utils.convertDpToPixel((float) value, this);
    }

    private void chipLayoutGone() {
        advchipfilterlay.setVisibility(View.GONE);
    }

    /**
     * Shows the chip row and adds one chip. Closing it clears the criterion identified by
     * clearType and re-runs the search. Tapping it only shows its text in a toast.
     */
    private void addFilterChip(String text, int clearType) {
        isUpdateChip=true;
        advchipfilterlay.setVisibility(View.VISIBLE);
        filterChip.setTextProps(getResources());
        filterChip.addChip(chipGroup, text, new FilterChip.chipActionListner() {
            @Override
            public void onCloseSelected(String text) {
                loadChipSelections(text, clearType, CLOSE);
            }

            @Override
            public void onChipSelected(String text) {
                showToast(text);
            }
        });
    }

    /**
     * Clears the criterion for the given type when flag is CLOSE, then calls advSearch. If the
     * cleared value was the last criterion, the cached full list is shown. Otherwise the server is
     * queried again from row 1. The row is hidden first if the helper reports no chips left.
     */
    public void loadChipSelections(String value, int type, int flag) {
        if (filterChip.getFilterChips().size() == 0) {
            chipLayoutGone();
        }
        switch (type) {
            case Abstracts.ADV_TITLE:
                if (flag == CLOSE) {
                    advTitle = "";
                }
                break;
            case Abstracts.ADV_KEYWORD:
                if (flag == CLOSE) {
                    advKeywords = "";
                }
                break;
            case Abstracts.ADV_AUTHOUR:
                if (flag == CLOSE) {
                    advAuthor = "";
                }
                break;
            case Abstracts.ADV_ABSTRACTNUMBER:
                if (flag == CLOSE) {
                    advAbstractNumber = "";
                }
                break;
            case Abstracts.ADV_PRESENTATIONNUMBER:
                if (flag == CLOSE) {
                    advpresentationNumber = "";
                }
                break;
            case Abstracts.ADV_POSTERBOARDNUMBER:
                if (flag == CLOSE) {
                    advposterBoardNumber = "";
                }
                break;
        }
        advSearch();
    }

    private void showToast(String message) {
        // The text is rendered through Html.fromHtml, so markup in a criterion shows as formatted
        // text.
        Toast.makeText(this, Html.fromHtml(message), Toast.LENGTH_LONG).show();
    }

    /**
     * Appends a tappable label after the chips. Tapping it blanks every criterion, and advSearch
     * then reloads the cached full list.
     */
    private void addclearFilter(String text) {
        TextView clear = new TextView(this);
        clear.setText(text + "  ");
        clear.setPadding(getInt(7), getInt(7), getInt(7), getInt(7));
        clear.setTextColor(getResources().getColor(R.color.blue));
        clear.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_title));
        clear.setTypeface(StaticData.typeface_regular);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(getInt(10), getInt(10), getInt(5), getInt(10));
        layoutParams.gravity=Gravity.CENTER;
        clear.setLayoutParams(layoutParams);
        clear.setGravity(Gravity.CENTER);
        clear.setOnClickListener(v -> {
            clearSearchValues();
            advSearch();
        });
        chipGroup.addView(clear);
    }

    /**
     * Fetches one page for the current criteria and window. isProgress true shows the full-screen
     * progress bar, false shows the load-more indicator, and every branch of the callback hides
     * the same one it showed.
     */
    private void callGetAllAbstracts_V2(boolean isProgress) {

        // Chips are rebuilt before the request, so they reflect the criteria being sent.
        addChipFilter();

        if (isProgress) {
            Utils.showProgessBar(this, true);
        } else {
            Utils.progressLoadMore(this, true);
        }

        // A builder with only query parameters renders as a bare "?name=value&..." string, which
        // is appended to the endpoint path below.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("participationTypeId", UservaluesModel.getLoginUserValues().getPkParticipationId());
        builder.appendQueryParameter("title", advTitle);
        builder.appendQueryParameter("keywords", advKeywords);
        builder.appendQueryParameter("author", advAuthor);
        builder.appendQueryParameter("abstractNumber", advAbstractNumber);
        builder.appendQueryParameter("presentationNumber", advpresentationNumber);
        builder.appendQueryParameter("posterBoardNumber", advposterBoardNumber);
        builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
        builder.appendQueryParameter("endIndex", String.valueOf(lastindex));
        // Sent as the text "true" or "false", derived from the integer extra.
        builder.appendQueryParameter("IsPosterAbstract", String.valueOf(IsPosterAbstract == 1));

        RESTServiceCall.callGETMethod(this,
                "Agenda/GetAllAbstracts_V2" + builder.toString(),
                null,
                new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String error, JSONObject object) {
                        // On error, only an alert is shown and the progress is hidden. The list,
                        // cache and scrollList are left as they were.
                        if (error != null) {
                            Utils.showAlertDialog(Abstracts.this, error);
                            if (isProgress) {
                                Utils.showProgessBar(Abstracts.this, false);
                            } else {
                                Utils.progressLoadMore(Abstracts.this, false);
                            }
                        } else {
                            // Only a first-page window replaces the list. Later pages, such as
                            // 16–30, are appended to the rows already shown.
                            if (firstindex == 1 && lastindex == 15) {
                                mAbstracts.clear();
                            }
                            JSONObject jobj = object.optJSONObject("ResultData");
                            if (jobj != null && jobj.optJSONObject("Data") != null) {
                                try {
                                    if (isProgress) {
                                        Utils.showProgessBar(Abstracts.this, false);
                                    } else {
                                        Utils.progressLoadMore(Abstracts.this, false);
                                    }
                                    JSONObject jobjData = jobj.optJSONObject("Data");
                                    JSONArray jsonArray = jobjData.optJSONArray("Abstracts");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObj = jsonArray.optJSONObject(i);
                                            Abstract_BO abstracts = new Abstract_BO();
                                            abstracts.setId(jsonObj.optString("Id"));
                                            abstracts.setAbstractType(jsonObj.optString("AbstractType"));
                                            // Title, author and keywords go through the HTML
                                            // conversion and are stored as plain text. The other
                                            // fields are stored as received.
                                            abstracts.setTitle(Utils.convertHTMLTEXT(jsonObj.optString("Title")).toString());
                                            abstracts.setAuthor(Utils.convertHTMLTEXT(jsonObj.optString("Author")).toString());
                                            abstracts.setAbstractNumber(jsonObj.optString("AbstractNumber"));
                                            abstracts.setPresentationNumber(jsonObj.optString("PresentationNumber"));
                                            abstracts.setPosterBoardNumber(jsonObj.optString("PosterBoardNumber"));
                                            abstracts.setKeywords(Utils.convertHTMLTEXT(jsonObj.optString("Keywords")).toString());
                                            abstracts.setAbstractText(jsonObj.optString("Abstract"));
                                            abstracts.setCreationMoment(jsonObj.optString("CreatedDate"));
                                            abstracts.setAgendaCount(jsonObj.optString("AgendaCount"));
                                            abstracts.setGrpName(jsonObj.optString("GroupName"));
                                            abstracts.personId = jsonObj.optInt("PersonId");
                                            abstracts.canReceiveMeeting = jsonObj.optBoolean("CanReceiveMeeting");
                                            abstracts.personName = jsonObj.optString("PersonName");
                                            // totalcount is overwritten by every row, so the last
                                            // row's TotalCount wins. If it cannot be parsed as an
                                            // integer, the catch below ends the loop and keeps the
                                            // rows already added.
                                            totalcount = Integer.parseInt(jsonObj.optString("TotalCount"));
                                            abstracts.totalCount = totalcount;
                                            mAbstracts.add(abstracts);
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (isProgress) {
                                    Utils.showProgessBar(Abstracts.this, false);
                                } else {
                                    Utils.progressLoadMore(Abstracts.this, false);
                                }
                            }
                            // The cache and view are updated even when the response carried no
                            // rows. insertCacheData itself skips filtered results.
                            insertCacheData();
                            bindData();

                            scrollList = true;
                        }
                    }
                }
        );
    }

    /**
     * Stores the current list as JSON under this list's key and stamps the refresh time, but only
     * for unfiltered results. Each unfiltered page therefore overwrites the cache with all rows
     * loaded so far. Failures are ignored.
     */
    private void insertCacheData() {
        try {
            if (!isInSearch()) {
                // insert time interval
                timeStampUpdates.setAbstractsTimestamp(getApplicationContext(), System.currentTimeMillis(), IsPosterAbstract);
                Gson gson = new Gson();
                diskCache.put(timeStampUpdates.getAbstractsKey(IsPosterAbstract), gson.toJson(mAbstracts));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Refreshes the whole adapter and switches between the list and the no-data view based on the
     * row count.
     */
    private void bindData() {
        viewadapter.notifyDataSetChanged();
        if (mAbstracts.size() > 0) {
            findViewById(R.id.nodataLayout).setVisibility(View.GONE);
            adv.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds each abstract to a row showing its title, a group header and an action icon. Tapping
     * the row opens the abstract's details. The icon either opens meeting options or acts like a
     * row tap.
     */
    class Viewadapter extends
            RecyclerView.Adapter<Viewadapter.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView text, separator;
            LinearLayout listrow;
            ImageView arrowicon;

            public ViewHolder(View itemView) {
                super(itemView);
                text = (TextView) itemView.findViewById(R.id.title_text);
                separator = (TextView) itemView.findViewById(R.id.separator);
                listrow = (LinearLayout) itemView.findViewById(R.id.listrow);
                arrowicon = (ImageView) itemView.findViewById(R.id.arrowicon);

                separator.setTypeface(StaticData.typeface_bold);
                text.setTypeface(StaticData.typeface_regular);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return mAbstracts == null ? 0 : mAbstracts.size();
        }

        // This Creates ViewHolder and inflate a layout
        @Override
        public Abstracts.Viewadapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(Abstracts.this).inflate(R.layout.abstract_row, parent, false);
            return new Abstracts.Viewadapter.ViewHolder(itemView);
        }

        // Called for each view, given an index (position)
        @Override
        public void onBindViewHolder(Abstracts.Viewadapter.ViewHolder holder, final int position) {
            final Abstract_BO row = mAbstracts.get(position);
            holder.text.setText(row.getTitle());

            holder.listrow.setOnClickListener((v) -> {
                if (NetworkCheck.CheckNetwork(Abstracts.this)) {
                    AgendaMethods.callGetAbstractDetailsById_V2(Abstracts.this, row.getId(), 0);
                } else {
                    Utils.showNetworkOfFAlert(Abstracts.this);
                }
            });

            // A group header appears on the first row of each run of equal group names, compared
            // ignoring case, and never for an empty name. For groups "A", "a", "B", headers show
            // on rows 0 and 2.
            if ((position != 0 && mAbstracts.get(position - 1).getGrpName().equalsIgnoreCase(row.getGrpName())) || row.getGrpName().length() <= 0) {
                holder.separator.setVisibility(View.GONE);
            } else {
                holder.separator.setVisibility(View.VISIBLE);
                holder.separator.setText(row.getGrpName());
            }

            // The "more" icon marks rows where a meeting can be requested. That needs the user's
            // meeting permission set to "true", a person id above 0 that is not the logged-in
            // user's id, and a person who accepts meetings.
            if (UservaluesModel.getLoginUserValues().getCanRequestMeeting().equalsIgnoreCase("true") && row.personId > 0 && row.personId != Integer.parseInt(UservaluesModel.getLoginUserValues().getUserId()) && row.canReceiveMeeting) {
                holder.arrowicon.setImageResource(R.drawable.more);
            } else {
                holder.arrowicon.setImageResource(R.drawable.arrow);
            }

            holder.arrowicon.setOnClickListener(v -> {
                // The same condition is checked again when tapped, so the icon's look and its
                // action stay consistent. If it fails, the tap is forwarded to the row's own click
                // listener.
                if (UservaluesModel.getLoginUserValues().getCanRequestMeeting().equalsIgnoreCase("true") && row.personId > 0 && row.personId != Integer.parseInt(UservaluesModel.getLoginUserValues().getUserId()) && row.canReceiveMeeting) {
                    final MyDialog me = new MyDialog(Abstracts.this);
                    me.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    me.setContentView(R.layout.people_options);
                    TextView requestmeetingView = (TextView) me.findViewById(R.id.requestMetting);
                    requestmeetingView.setText(StringsModel.getValue(StringsModel.request_meeting));

                    // The shared options layout is reduced to its request-meeting entry alone.
                    me.findViewById(R.id.sendMessage).setVisibility(View.GONE);
                    me.findViewById(R.id.fav).setVisibility(View.GONE);
                    me.findViewById(R.id.follow).setVisibility(View.GONE);
                    me.findViewById(R.id.note).setVisibility(View.GONE);
                    me.findViewById(R.id.likeView).setVisibility(View.GONE);

                    requestmeetingView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            me.dismiss();
                            callReQMeeting(position);
                        }
                    });
                    me.show();
                } else {
                    holder.listrow.callOnClick();
                }
            });
        }
    }

    /**
     * Runs only when Utils.checkProfileVisibility returns false. It compares the meeting window
     * with the server's date, counted in whole days. If the start is after today, it shows the
     * opening date in the app's date format. If both start and end are before today, it shows the
     * ended message. Otherwise it continues. For example, start 03/10, end 03/12 and server 03/11
     * continue, and so does end 03/11.
     */
    private void callReQMeeting(int position) {
        if (!Utils.checkProfileVisibility(Abstracts.this)) {
            try {

                // Only the day is read, so a time marker in any language is ignored.
                SimpleDateFormat displayFormat = new SimpleDateFormat("MM/dd/yyyy");
                Date meetingStartDate = displayFormat.parse(UservaluesModel.getLoginUserValues().getMeetingStartDate().trim());
                Date meetingEndDate = displayFormat.parse(UservaluesModel.getLoginUserValues().getEndDate().trim());
                Date serverDate = displayFormat.parse(UservaluesModel.getLoginUserValues().getServerDateTime().trim());

                SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
                // Formatting and re-parsing each date reduces it to its calendar day, so the
                // comparisons below ignore any time of day.
                meetingStartDate = dateFormat.parse(dateFormat.format(meetingStartDate));
                meetingEndDate = dateFormat.parse(dateFormat.format(meetingEndDate));
                serverDate = dateFormat.parse(dateFormat.format(serverDate));

                // Date.compareTo returns 1, 0 or -1, so these equality checks cover before, same
                // day and after.
                if (meetingStartDate.compareTo(serverDate) == 1) {
                    Utils.showAlertDialog(Abstracts.this, StringsModel.getStrings().optString(StringsModel.featur_open) + " " + new SimpleDateFormat(UservaluesModel.getAppSettings().getDateFormat(), Locale.getDefault()).format(meetingStartDate));
                } else if (meetingStartDate.compareTo(serverDate) == -1 && meetingEndDate.compareTo(serverDate) == -1) {
                    Utils.showAlertDialog(Abstracts.this, StringsModel.getValue(StringsModel.feature_ended));
                } else {
                    // For that build type, users without the premium flag get the configured
                    // meeting alert and stop here.
                    if (BuildConfig.BUILDTYPE == BuildType.CNSSummit && !UservaluesModel.getLoginUserValues().isCNSPremiumUser()) {
                        Utils.showAlertDialog(Abstracts.this, UservaluesModel.getLoginUserValues().getCNSMeetingAlert());
                        return;
                    }

                    checkMeetingRestriction(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When the app restricts meetings, the server is first asked whether this person may be
     * invited, and the invite proceeds only on an empty error message. The known limit message is
     * replaced by its localized string, and any other message is shown as received. Without the
     * restriction, the invite proceeds directly.
     */
    void checkMeetingRestriction(int position) {
        if (UservaluesModel.getAppSettings().isRestrictMeeting()) {
            if (NetworkCheck.CheckNetwork(this)) {
                // "Meeting" selects the kind of check. The person id of the tapped row identifies
                // the invitee.
                LoginMethods.callCheckMeetingAndMessageRestrictions(this, "Meeting",
                        mAbstracts.get(position).personId.toString(), "0", new AsyncDoneListener() {
                            @Override
                            public void onComplete(String errorMessage) {
                                if (errorMessage.trim().length() > 0) {
                                    if (errorMessage.equalsIgnoreCase("You have reached the limit of meeting invitations you can send out.")) {
                                        Utils.showAlertDialog(Abstracts.this, StringsModel.getValue(StringsModel.note_meeting_invitation_limit_reached));
                                    } else {
                                        Utils.showAlertDialog(Abstracts.this, errorMessage);
                                    }
                                } else {
                                    callMeeting(position);
                                }
                            }
                        });
            } else {
                Utils.showNetworkOfFAlert(this);
            }
        } else {
            callMeeting(position);
        }
    }

    /**
     * Hands the invitee to the meeting screens through their static fields, which the next screen
     * reads. The three selection lists are cleared first so people picked in an earlier invite do
     * not carry over. When after-hours meetings are allowed, a category chooser opens. Otherwise
     * the request screen starts directly.
     */
    void callMeeting(int position) {
        Abstract_BO row = mAbstracts.get(position);
        RequestMeetingDialog.Invitename = row.personName;
        RequestMeetingDialog.InviteId = row.personId.toString();
        RequestMeetingDialog.requestfrom = "people";
        RequestMeetingDialog.companyID = "0";
        RequestMeetingDialog.isSpeedNetworking = false;
        RequestMeetingDialog.Selected_people.clear();
        AfterEventHoursDialog.Selected_people.clear();
        AddMorePeople.mSelected.clear();
        // A null setting, or any text other than "true" ignoring case, skips the after-hours path.
        if (UservaluesModel.getLoginUserValues().getAllowAfterHours() != null && Boolean.valueOf(UservaluesModel.getLoginUserValues().getAllowAfterHours())) {
            AfterEventHoursDialog.Invitename = row.personName;
            AfterEventHoursDialog.InviteId = row.personId.toString();
            AfterEventHoursDialog.requestfrom = "people";
            AfterEventHoursDialog.people = row.personId.toString();
            MeetingCategoryOptions dialog = new MeetingCategoryOptions(this, "people");
            dialog.show();

        } else {
            // This intent is explicit and has no ACTION_VIEW, so the startActivity override below
            // passes it straight to the superclass.
            startActivity(new Intent(Abstracts.this, RequestMeetingDialog.class));
        }
    }

    /**
     * The superclass is not called. The activity finishes only when
     * Utils.onBackPressedFromFirstLevelScreens returns true.
     */
    @Override
    public void onBackPressed() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (adv != null) {
            inputManager.hideSoftInputFromWindow(adv.getWindowToken(), 0);
        }
        if (Utils.onBackPressedFromFirstLevelScreens(this))
            finish();
    }

    /**
     * Resets the window and all six criteria and empties the keyword box. It does not reload
     * anything itself, so callers follow it with loadDataFromcache or advSearch.
     */
    public void clearSearchValues() {
        firstindex = 1;
        lastindex = 15;
        adv.setText(null);
        adv.clearFocus();
        advKeywords = "";
        advTitle = "";
        advAuthor = "";
        advAbstractNumber = "";
        advpresentationNumber = "";
        advposterBoardNumber = "";
    }

    /**
     * Catches view intents, such as a tapped link in the help text, whose URL
     * Utils.canOverrideIntent accepts. These open in the in-app FloorPlan screen, which is set up
     * through its static fields, instead of going to an outside app. All other intents start
     * normally.
     */
    @Override
    public void startActivity(Intent intent) {

        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW) && intent.getDataString() != null && Utils.canOverrideIntent(intent.getDataString())) {
            FloorPlan.am_count = 16;
            // The viewer gets a URL adjusted by Utils.getExtnBasedCustomUrl, and its header reuses
            // this screen's title lookup and fallback.
            FloorPlan.pdf = Utils.getExtnBasedCustomUrl(intent.getDataString());

            String tabDPNameById = Utils.getTabDPNameById(39);
            if (tabDPNameById != null) {
                FloorPlan.headerString = tabDPNameById;
            } else {
                FloorPlan.headerString = StringsModel.getStrings().optString(StringsModel.tab_abstracts);
            }

            intent.getDataString();
            FloorPlan.isShowHome = true;
            // This explicit intent is not a view intent, so the second pass through this override
            // goes to super.startActivity instead of looping.
            startActivity(new Intent(this, FloorPlan.class).putExtra("showDialog", true));

        } else {
            super.startActivity(intent);
        }
    }
}
