/*
 * Shows a paged list of technology entries fetched from the Product/GetLicensingCenter endpoint,
 * and keeps the unfiltered list in a disk cache so later visits can skip the network. The search
 * box, the advanced search dialog, the filter chips, swipe-to-refresh and scrolling all change the
 * same state: the three search strings and the 1-based index window firstindex..lastindex. They
 * then call getTechnologies, or loadData when the result may come from the cache. getTechnologies
 * rebuilds the chips, requests one window, appends the results to mtechList and caches the whole
 * list when no search is active. It then rebinds the adapter. The scrollList flag blocks paging
 * while a request is in flight, and totalcount tells the scroll listener when no more pages
 * remain.
 */
package com.alrira;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.Cache.SimpleDiskCache;
import com.alrira.adapter.TechnologiesAdapter;
import com.alrira.bo.AUTMTechnologyBO;
import com.alrira.endpoints.ProductMethods;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.FilterChip;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

public class AUTMTechnologiesActivity extends BaseActivity {
    /**
     * Clear-type codes passed with each chip, so loadChipSelections knows which search field to
     * reset; its switch handles only the title (0) and company (3) codes.
     */
    public static final int ADV_COMPANYNAME = 3;
    public static final int ADV_CONTENT = 4;
    public static final int ADV_POSTERBOARDNUMBER = 5;
    public static final int ADV_SEARCHKEYWORD = 1;
    public static final int ADV_SEARCHTITLE = 0;
    /**
     * Action codes for loadChipSelections; a field is reset only when the action is CLOSE.
     */
    public static final int CLOSE = 100;
    public static final int SELECTED = 200;
    public static String companyID;
    private EditText adv;
    private LinearLayout advchipfilterlay;
    /**
     * Serves as the disk cache key for the unfiltered list, and its value matches the path used in
     * getTechnologies.
     */
    private String autmTechnologiesServiceId;
    private ChipGroup chipGroup;
    private FilterChip filterChip;
    LinearLayoutManager layoutManager;
    private String menuDpName;
    private ImageView search_close;
    SimpleDiskCache simpleDiskCache;
    private TextView title;
    private TechnologiesAdapter viewadapter;
    /**
     * Search fields start as empty strings and are only ever reset to empty strings or set from
     * EditText text, so isInSearch and displayNoData can call trim on them without a null check.
     */
    private String advSearchTitle = "";
    private String advSearchKeyword = "";
    private String advSearchCompany = "";
    /**
     * 1-based inclusive window sent as startIndex/endIndex, in steps of 15: the first page is
     * 1..15 and the next is 16..30. The pair 1..15 also tells getTechnologies to clear the list
     * before loading.
     */
    int firstindex = 1;
    int lastindex = 15;
    /**
     * False while a request is in flight, so the scroll listener cannot start a second page load
     * before the current one has arrived.
     */
    private boolean scrollList = false;
    RecyclerView recyclerView;
    ViewGroup header;
    SwipeRefreshLayout swipeRefreshLayout;
    private ArrayList<AUTMTechnologyBO> mtechList = new ArrayList<>();
    private boolean isUpdateChip = false;
    /**
     * Total item count reported by the server, or by the first cached item; paging stops once
     * lastindex is no longer below it.
     */
    private int totalcount;
    TimeStampUpdates timeStampUpdates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is printed, and the activity stays open with whatever views
        // were already wired.
        try {
            this.simpleDiskCache = SimpleDiskCache.open(this);
            this.timeStampUpdates = new TimeStampUpdates();
            this.autmTechnologiesServiceId = "Product/GetLicensingCenter";
            MenudrawerSupport menudrawer = new MenudrawerSupport();
            // The drawer inflates the content layout, so it must run before any findViewById
            // below.
            menudrawer.intializeMenudrawer(this, R.layout.technologies_layout);
            this.filterChip = new FilterChip(this);
            // The tab display name for id 29 becomes the title and is kept for the empty-list
            // message; if it is null, a fixed localized title is used instead.
            String tabDPNameById = Utils.getTabDPNameById(29);
            this.menuDpName = tabDPNameById;
            if (tabDPNameById != null) {
                setTitle(tabDPNameById);
            } else {
                setTitle(StringsModel.getStrings().optString(StringsModel.technology_title));
            }
            findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
            this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
            this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            this.layoutManager = linearLayoutManager;
            this.recyclerView.setLayoutManager(linearLayoutManager);
            this.recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
            TechnologiesAdapter technologiesAdapter = new TechnologiesAdapter(this);
            this.viewadapter = technologiesAdapter;
            this.recyclerView.setAdapter(technologiesAdapter);
            this.chipGroup = (ChipGroup) findViewById(R.id.chip_group);
            this.advchipfilterlay = (LinearLayout) findViewById(R.id.advchipfilterlay);
            EditText editText = (EditText) findViewById(R.id.searchkeyword);
            this.adv = editText;
            editText.setTypeface(StaticData.typeface_italic);
            this.adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_search_by_name_company_keyword));
            // The keyboard shows a search key, which onSearchEditorAction handles.
            this.adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            this.adv.setSingleLine(true);
            this.adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    return AUTMTechnologiesActivity.this.onSearchEditorAction(textView, i, keyEvent);
                }
            });
            // Switches the box between the arrow drawable when it is empty and the close icon when
            // it has text; search_close is assigned below, and the watcher reads it only when the
            // text changes later.
            this.adv.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().trim().length() > 0) {
                        AUTMTechnologiesActivity.this.adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        AUTMTechnologiesActivity.this.search_close.setVisibility(View.VISIBLE);
                        return;
                    }
                    AUTMTechnologiesActivity.this.adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                    AUTMTechnologiesActivity.this.search_close.setVisibility(View.GONE);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            ImageView imageView = (ImageView) findViewById(R.id.searchclose);
            this.search_close = imageView;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AUTMTechnologiesActivity.this.onSearchCloseClicked(view);
                }
            });
            TextView txt_adv = (TextView) findViewById(R.id.advsearchView);
            txt_adv.setVisibility(View.VISIBLE);
            txt_adv.setText(StringsModel.getValue(StringsModel.adv_srch_title));
            txt_adv.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AUTMTechnologiesActivity.this.onAdvancedSearchClicked(view);
                }
            });
            // Runs the first load before the scroll and refresh listeners are attached.
            checkCacheAndLoadAutmTechnologies();
            addOnScrollListener();
            this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    AUTMTechnologiesActivity.this.onSwipeRefresh();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the keyboard on every editor action, but searches only for the search action or plain
     * Enter. It returns true for those so the framework does no more, and false otherwise.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(this.adv.getWindowToken(), 0);
        // IME_NULL is a plain Enter key. Any other action is left to the framework.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {
            // A hardware Enter press sends both a down and an up event; the up half is consumed
            // without searching, so one press runs one search.
            if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                return true;
            }
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                // A quick search uses only the keyword and clears the title and company set by the
                // advanced dialog, then fetches from the first window.
                this.advSearchKeyword = this.adv.getEditableText().toString();
                this.advSearchTitle = "";
                this.advSearchCompany = "";
                this.firstindex = 1;
                this.lastindex = 15;
                getTechnologies(true);
                return true;
            }
            // Offline, the search is still reported as handled but nothing is loaded.
            Utils.showNetworkOfFAlert(this);
            return true;
        }
        return false;
    }

    /**
     * Clears the box and the keyword and restarts at 1..15. loadData then fetches again if a title
     * or company filter remains, otherwise it reloads the cached list.
     */
    private void onSearchCloseClicked(View v) {
        ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(this.adv.getWindowToken(), 0);
        this.adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
        this.search_close.setVisibility(View.GONE);
        this.adv.setText("");
        if (this.advSearchKeyword.trim().length() > 0) {
            this.advSearchKeyword = "";
        }
        this.firstindex = 1;
        this.lastindex = 15;
        loadData(true);
    }

    private void onAdvancedSearchClicked(View e) {
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            showAdvSearchDialog();
        } else {
            Utils.showNetworkOfFAlert(this);
        }
    }

    /**
     * The swipe spinner is stopped at once because getTechnologies shows its own progress bar.
     * Online, every search field is cleared and page 1..15 is fetched even if the cache is still
     * fresh; offline, the list is left as it is and an alert is shown.
     */
    private void onSwipeRefresh() {
        this.swipeRefreshLayout.setRefreshing(false);
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            this.adv.setText(null);
            this.adv.clearFocus();
            this.advSearchTitle = "";
            this.advSearchCompany = "";
            this.advSearchKeyword = "";
            this.firstindex = 1;
            this.lastindex = 15;
            getTechnologies(true);
            return;
        }
        Utils.showNetworkOfFAlert(this);
    }

    /**
     * The network is used only when online and the refresh interval for this key has passed; in
     * every other case the cached list is shown, even when online.
     */
    private void checkCacheAndLoadAutmTechnologies() {
        if (NetworkCheck.CheckNetwork(this) && this.timeStampUpdates.isRefreshTimeExceeded(this, TimeStampUpdates.getAutmTechnologiesKey())) {
            getTechnologies(true);
        } else {
            loadDataFromCache();
        }
    }

    /**
     * Replaces mtechList with the cached JSON list. lastindex is set to the cached size so paging
     * continues after it: 30 cached items give lastindex 30, and the next scroll asks for 31..45.
     * totalcount comes from the first item. An empty cached list leaves both values unchanged, and
     * an IOException leaves the list cleared.
     */
    private void loadDataFromCache() {
        if (this.mtechList == null) {
            this.mtechList = new ArrayList<>();
        }
        clearList();
        try {
            ArrayList<AUTMTechnologyBO> bos = (ArrayList) new Gson().fromJson(this.simpleDiskCache.getString(this.autmTechnologiesServiceId).getString(), new TypeToken<ArrayList<AUTMTechnologyBO>>() {
            }.getType());
            this.mtechList = bos;
            if (bos.size() > 0) {
                this.lastindex = this.mtechList.size();
                this.totalcount = this.mtechList.get(0).totalCount;
            }
            // Chips are rebuilt from the current search fields before binding, and scrolling is
            // enabled once the list is shown.
            addChipFilter();
            bindData();
            this.scrollList = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the next window when the user scrolls down to the end of the list.
     */
    private void addOnScrollListener() {
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Load the next page once the end of the loaded items is visible and more remain
                if (dy > 0) {
                    int totalarticle_count = AUTMTechnologiesActivity.this.layoutManager.getItemCount();
                    if (recyclerView.getAdapter() != null && AUTMTechnologiesActivity.this.layoutManager.findFirstVisibleItemPosition() + AUTMTechnologiesActivity.this.layoutManager.getChildCount() >= totalarticle_count && AUTMTechnologiesActivity.this.lastindex == totalarticle_count && AUTMTechnologiesActivity.this.totalcount > AUTMTechnologiesActivity.this.lastindex && AUTMTechnologiesActivity.this.scrollList) {
                        if (NetworkCheck.CheckNetwork(AUTMTechnologiesActivity.this)) {
                            AUTMTechnologiesActivity activity = AUTMTechnologiesActivity.this;
                            activity.firstindex = activity.lastindex + 1;
                            // lastindex moves ahead before the request, so the lastindex == count
                            // check fails until the new items are appended.
                            AUTMTechnologiesActivity.this.lastindex += 15;
                            AUTMTechnologiesActivity.this.getTechnologies(false);
                            return;
                        }
                        // Offline, the indexes are left unchanged, so the next scroll at the end
                        // shows the alert again.
                        Utils.showNetworkOfFAlert(AUTMTechnologiesActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Opens a full-screen dialog that reuses a people-search layout, with the participation and
     * phase controls hidden. It is prefilled from the current search fields. Search copies all
     * three fields and fetches 1..15, Clear All resets everything and reloads the cache, and the
     * close view only dismisses.
     */
    void showAdvSearchDialog() {
        final Dialog dialog = new Dialog(this, R.style.full_screen_dialog);
        // The feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.peopleadvancedsearch);
        TextView jujamatitle_text = (TextView) dialog.findViewById(R.id.jujamatitle);
        jujamatitle_text.setText(StringsModel.getStrings().optString(StringsModel.adv_srch_title));
        TextView organization_text = (TextView) dialog.findViewById(R.id.companytxtview);
        organization_text.setText(StringsModel.getStrings().optString(StringsModel.adv_organization));
        TextView keyword_text = (TextView) dialog.findViewById(R.id.keywordtxtview);
        keyword_text.setText(StringsModel.getStrings().optString(StringsModel.adv_keyword));
        TextView name_text = (TextView) dialog.findViewById(R.id.textname);
        name_text.setText(StringsModel.getStrings().optString(StringsModel.name));
        TextView phase_txt = (TextView) dialog.findViewById(R.id.phase);
        phase_txt.setVisibility(View.GONE);
        dialog.findViewById(R.id.partype).setVisibility(View.GONE);
        Spinner partypeSpinner = (Spinner) dialog.findViewById(R.id.participationtype);
        Spinner phaseSpinner = (Spinner) dialog.findViewById(R.id.phasespinner);
        partypeSpinner.setVisibility(View.GONE);
        phaseSpinner.setVisibility(View.GONE);
        final EditText keyword = (EditText) dialog.findViewById(R.id.keyword);
        final EditText company = (EditText) dialog.findViewById(R.id.company);
        final EditText name = (EditText) dialog.findViewById(R.id.name);
        // Company and name show a Next key and keyword shows Done, so the last field closes the
        // keyboard rather than moving on.
        company.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        name.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        keyword.setImeOptions(EditorInfo.IME_ACTION_DONE);
        company.setText(this.advSearchCompany);
        name.setText(this.advSearchTitle);
        keyword.setText(this.advSearchKeyword);
        View clsView = dialog.findViewById(R.id.closeView);
        clsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager) AUTMTechnologiesActivity.this.getSystemService("input_method")).hideSoftInputFromWindow(keyword.getWindowToken(), 0);
                dialog.dismiss();
            }
        });
        Button actionButton_search = (Button) dialog.findViewById(R.id.search);
        actionButton_search.setText(StringsModel.getValue(StringsModel.search_btn));
        actionButton_search.setTypeface(StaticData.typeface_bold);
        Button actionButton_cancel = (Button) dialog.findViewById(R.id.cancel);
        actionButton_cancel.setText(StringsModel.getValue(StringsModel.clear_all_btn));
        actionButton_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager) AUTMTechnologiesActivity.this.getSystemService("input_method")).hideSoftInputFromWindow(keyword.getWindowToken(), 0);
                dialog.dismiss();
                AUTMTechnologiesActivity.this.clearSearchCriteria();
            }
        });
        actionButton_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AUTMTechnologiesActivity.this.adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                AUTMTechnologiesActivity.this.search_close.setVisibility(View.GONE);
                AUTMTechnologiesActivity.this.advSearchTitle = name.getText().toString();
                AUTMTechnologiesActivity.this.advSearchCompany = company.getText().toString();
                AUTMTechnologiesActivity.this.advSearchKeyword = keyword.getText().toString();
                // The quick search box mirrors the advanced keyword, so the two inputs stay
                // consistent; its close icon stays hidden even though the text is set.
                AUTMTechnologiesActivity.this.adv.setText(AUTMTechnologiesActivity.this.advSearchKeyword);
                AUTMTechnologiesActivity.this.firstindex = 1;
                AUTMTechnologiesActivity.this.lastindex = 15;
                ((InputMethodManager) AUTMTechnologiesActivity.this.getSystemService("input_method")).hideSoftInputFromWindow(keyword.getWindowToken(), 0);
                dialog.dismiss();
                AUTMTechnologiesActivity.this.getTechnologies(true);
            }
        });
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        // The params are applied after show so they replace the dialog's default size.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        CustomFont customfont = new CustomFont();
        // Fonts are applied to the whole dialog tree before it is shown.
        customfont.overrideFonts(dialog.findViewById(android.R.id.content));
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Resets the box and all three search fields, then shows the cached list without contacting
     * the server. The index window is not reset here; loadDataFromCache sets lastindex to the
     * cached size when the cache is not empty.
     */
    void clearSearchCriteria() {
        this.adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
        this.search_close.setVisibility(View.GONE);
        this.adv.setText("");
        this.adv.clearFocus();
        this.advSearchTitle = "";
        this.advSearchKeyword = "";
        this.advSearchCompany = "";
        loadDataFromCache();
    }

    /**
     * Rebuilds the chip row from the title and company fields; the keyword has no chip because it
     * already shows in the search box. With no chip added, the row is hidden. Otherwise a Clear
     * Filters label follows the chips.
     */
    public void addChipFilter() {
        this.filterChip.clearAllView();
        this.isUpdateChip = false;
        try {
            // A chip is added only for a field that Utils.checkNUll does not report as empty.
            if (!Utils.checkNUll(this.advSearchTitle)) {
                this.isUpdateChip = true;
                addFilterChip(this.advSearchTitle, ADV_SEARCHTITLE);
            }
            if (!Utils.checkNUll(this.advSearchCompany)) {
                this.isUpdateChip = true;
                addFilterChip(this.advSearchCompany, ADV_COMPANYNAME);
            }
            if (!this.isUpdateChip) {
                chipLayoutGone();
            } else {
                addclearFilter("Clear Filters");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts a dp size to pixels for this screen, truncated to an int.
     */
    private int getInt(int size) {
        return (int) Utils.convertDpToPixel(size, this);
    }

    /**
     * Builds the clear label as a plain TextView added straight to chipGroup rather than through
     * FilterChip. Tapping it clears every search field and reloads the cached list.
     */
    private void addclearFilter(String clear) {
        TextView chip = new TextView(this);
        chip.setText(clear + "  ");
        chip.setPadding(getInt(7), getInt(7), getInt(7), getInt(7));
        chip.setTextColor(getResources().getColor(R.color.blue));
        chip.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_title));
        chip.setTypeface(StaticData.typeface_regular);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(getInt(10), getInt(10), getInt(5), getInt(10));
        params.gravity = Gravity.CENTER;
        chip.setLayoutParams(params);
        chip.setGravity(Gravity.CENTER);
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AUTMTechnologiesActivity.this.clearSearchCriteria();
            }
        });
        this.chipGroup.addView(chip);
    }

    private void chipLayoutGone() {
        this.advchipfilterlay.setVisibility(View.GONE);
    }

    /**
     * Shows the chip row and adds one chip; clearType is captured so closing this chip resets only
     * its own field. Tapping the chip body shows its text in a toast.
     */
    private void addFilterChip(String chipText, final int clearType) {
        this.isUpdateChip = true;
        this.advchipfilterlay.setVisibility(View.VISIBLE);
        this.filterChip.setTextProps(getResources());
        this.filterChip.addChip(this.chipGroup, chipText, new FilterChip.chipActionListner() {
            @Override
            public void onCloseSelected(String text) {
                AUTMTechnologiesActivity.this.loadChipSelections(text, clearType, CLOSE);
            }

            @Override
            public void onChipSelected(String text) {
                AUTMTechnologiesActivity.this.showToast(text);
            }
        });
    }

    /**
     * Hides the chip row if FilterChip reports no chips, then resets the closed field and reloads
     * from 1..15. For example, with a title and company set, closing the company chip clears the
     * company. isInSearch is still true because of the title, so getTechnologies fetches and
     * rebuilds the row with only the title chip.
     */
    public void loadChipSelections(String chipText, int clearType, int action) {
        if (this.filterChip.getFilterChips().size() == 0) {
            chipLayoutGone();
        }
        // Other values clear nothing but still reload from the first window.
        switch (clearType) {
            case ADV_SEARCHTITLE:
                if (action == CLOSE) {
                    this.advSearchTitle = "";
                    break;
                }
                break;
            case ADV_COMPANYNAME:
                if (action == CLOSE) {
                    this.advSearchCompany = "";
                    break;
                }
                break;
        }
        this.firstindex = 1;
        this.lastindex = 15;
        loadData(true);
    }

    /**
     * Html.fromHtml parses the chip text as markup, so tags in it are rendered, not shown as text.
     */
    private void showToast(String chiptext) {
        // Chip text is shown as HTML.
        Toast.makeText(this, Html.fromHtml(chiptext), Toast.LENGTH_LONG).show();
    }

    /**
     * Any non-blank search field means results must come from the server, because the cache holds
     * only the unfiltered list.
     */
    private void loadData(boolean isprogressShow) {
        if (isInSearch()) {
            getTechnologies(isprogressShow);
        } else {
            loadDataFromCache();
        }
    }

    /**
     * Performs every network load. isprogressShow picks the full-screen progress bar for a new
     * search or the smaller load-more indicator for a later page. The same flag decides which one
     * the callback hides.
     */
    void getTechnologies(final boolean isprogressShow) {
        addChipFilter();
        this.scrollList = false;
        if (isprogressShow) {
            Utils.showProgessBar(this, true);
        } else {
            Utils.progressLoadMore(this, true);
        }
        // Only the first window starts a fresh list; later windows are appended to what is already
        // shown.
        if (this.firstindex == 1 && this.lastindex == 15) {
            clearList();
        }
        // The builder holds only query parameters, so its string is the encoded query appended to
        // the endpoint path; the empty search fields are still sent.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("title", this.advSearchTitle);
        builder.appendQueryParameter("companyName", this.advSearchCompany);
        builder.appendQueryParameter("keyword", this.advSearchKeyword);
        builder.appendQueryParameter("startIndex", String.valueOf(this.firstindex));
        builder.appendQueryParameter("endIndex", String.valueOf(this.lastindex));
        // The callback appends the page, hides the matching progress indicator, caches the list
        // and rebinds. Only after all of this is paging enabled again.
        ProductMethods.callGetLicensingCenter(this, "Product/GetLicensingCenter" + builder.toString(), (techList, jsonArray, totCount) -> {
            this.totalcount = totCount;
            this.mtechList.addAll(techList);
            if (isprogressShow) {
                Utils.showProgessBar(this, false);
            } else {
                Utils.progressLoadMore(this, false);
            }
            // The whole accumulated list is cached, not just this page, so the cache holds every
            // page loaded so far.
            insetDataToCache(this.mtechList);
            bindData();
            this.scrollList = true;
        });
    }

    /**
     * Writes the list and a fresh timestamp only when no search is active, so search results never
     * replace the unfiltered cache. The timestamp lets checkCacheAndLoadAutmTechnologies decide
     * when to refresh, and an IOException is printed and ignored.
     */
    private void insetDataToCache(ArrayList<AUTMTechnologyBO> techBOS) {
        if (!isInSearch()) {
            try {
                this.timeStampUpdates.setAutmTechnologiesTimeStamp(getApplicationContext(), System.currentTimeMillis());
                String json = new Gson().toJson(techBOS);
                this.simpleDiskCache.put(this.autmTechnologiesServiceId, json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True when any search field has non-whitespace text; a field holding only spaces counts as
     * empty.
     */
    private boolean isInSearch() {
        return this.advSearchTitle.trim().length() > 0 || this.advSearchCompany.trim().length() > 0 || this.advSearchKeyword.trim().length() > 0;
    }

    /**
     * Hands the list to the adapter, then shows or hides the empty-state layout based on the item
     * count.
     */
    private void bindData() {
        this.viewadapter.updateData(this.mtechList);
        if (this.mtechList.size() > 0) {
            findViewById(R.id.nodataLayout).setVisibility(View.GONE);
        } else {
            displayNoData();
        }
    }

    /**
     * With no search active, it shows a check-back message with the menu display name lowercased
     * in the default locale, or a fixed message if there is no name. With a search active, it
     * shows the no-data-found text.
     */
    void displayNoData() {
        findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
        if (this.advSearchCompany.trim().length() == 0 && this.advSearchKeyword.trim().length() == 0 && this.advSearchTitle.trim().length() == 0) {
            String dpName = this.menuDpName;
            if (dpName != null) {
                ((TextView) findViewById(R.id.nodataTextView)).setText(String.format(StringsModel.getValue(StringsModel.alert_check_back_soon), dpName.toLowerCase(Locale.getDefault())));
                return;
            } else {
                ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.alert_check_back_technologies));
                return;
            }
        }
        ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));
    }

    /**
     * The search fields are reset only when the Utils call returns true; the list shown is not
     * reloaded.
     */
    @Override
    public void onBackPressed() {
        if (Utils.onBackPressedFromFirstLevelScreens(this)) {
            clearAllValues();
        }
    }

    void clearAllValues() {
        this.advSearchTitle = "";
        this.advSearchKeyword = "";
        this.advSearchCompany = "";
    }

    /**
     * Clears the same list instance the adapter was given through updateData.
     */
    void clearList() {
        this.mtechList.clear();
    }
}
