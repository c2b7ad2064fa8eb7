/*
 * Shows the logged-in user's favorite people and organizations in a paged list that is fetched
 * from the People/Mobile_GetAllFavorites endpoint and held in the static peoples list. A keyword
 * box, a type picker, an advanced search dialog and removable filter chips all edit the shared
 * advSrchSelValues and selType, reset the paging window to 0..15 and call loadData(true). loadData
 * rebuilds the chips, clears the list for a first page, sends the query and, in its callback,
 * appends the parsed rows and creates or refreshes the static adapter. Scrolling to the end asks
 * for the next window of 15 through loadData(false). The inner FavoritesAdapter draws person and
 * company rows and opens option dialogs whose actions change the same list and then refresh the
 * adapter.
 */
package com.alrira;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.Uri.Builder;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.alrira.adapter.PeopleViewAdapter;
import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.People_BO;
import com.alrira.dialog.AddtoProspectsDialog;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.dialog.MyDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.dialog.TypesDialog.SelTypeListener;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.listener.AdvSearchListener;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.pref.PlanAMeetingPref;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.FilterChip;
import com.alrira.utils.FilterChip.chipActionListner;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

import alrira.com.BuildConfig;
import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity for the favorites list. peoples and adapter are static, so they outlive any single
 * instance of this screen, and this class and its inner adapter read them directly instead of
 * through instance fields.
 */
public class Favorites extends BaseActivity {

    /**
     * Identify which filter a chip stands for. addFilterChip captures one of these values, and
     * loadChipSelections switches on it to decide whether the keyword or the tag id gets cleared.
     */
    public static final int ADV_KEYWORD = 2;
    public static final int ADV_TAG = 3;
    /**
     * Passed as clearedType when a chip's close icon is tapped. loadChipSelections empties the
     * keyword box and resets the tag id to "-1" only when clearedType equals this value.
     */
    public static final int CLOSE = 100;
    public static final int SELECTED = 200;
    /**
     * Rows behind the adapter, indexed by adapter position. loadData clears the list only for the
     * 0..15 window and appends every later page. Successful unfavorite calls remove entries, and
     * onRequestPermissionsResult reads it through listClickPosition.
     */
    public static ArrayList<People_BO> peoples = new ArrayList<People_BO>();
    /**
     * Stays null until the first response of this screen instance arrives. After that, loadData
     * and the option callbacks call notifyDataSetChanged on it instead of creating a new one.
     */
    public static FavoritesAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Localized labels filled by loadTypes. TypesDialog reports a position into this list, so its
     * order of all, people and organization decides which label gets picked.
     */
    private ArrayList<String> mTypes = new ArrayList<String>();
    /**
     * Localized label of the chosen type. loadData compares it with the localized people and
     * organization strings to choose the type value it sends, and displayNoDataLay compares it the
     * same way to pick its texts.
     */
    private String selType = StringsModel.getStrings().optString(StringsModel.all);
    private TextView ftValueView;
    private MyLinearlayManager linearLayoutManager;
    /**
     * Paging window sent as startIndex and endIndex, 15 rows a step. The windows run 0..15, then
     * 16..30, then 31..45. Every filter change resets the window to 0..15, and loadData reads that
     * exact pair as the sign of a fresh search.
     */
    private int firstindex = 0, lastindex = 15;
    /**
     * Taken from the totalCount field of each parsed row, so the last row of the latest non-empty
     * page sets it. onScrolled only asks for another page while this value is greater than
     * lastindex.
     */
    private int totalCount;
    /**
     * False from the moment a load starts until its response has been handled. This keeps
     * onScrolled from firing a second page request while one is still pending.
     */
    private boolean scrollList = false;
    /**
     * Raised by every loadData call. Each callback compares its own captured id against this
     * field, so only the newest request updates the list.
     */
    private int loadRequestId = 0;
    private EditText adv;
    private ImageView search_close;
    /**
     * Row index saved before a detail screen or a contact permission request is opened.
     * onRequestPermissionsResult uses it to find the person whose vCard it should fetch.
     */
    public static int listClickPosition;

    /**
     * Search filters sent with every list request. It is created with defaults on first use and
     * replaced by the object the advanced search dialog returns. A keyword of "" and a tag id of
     * "-1" mean that no filter is active.
     */
    private AdvSrchSelValues_BO advSrchSelValues;
    private AdvancedSearchDialog advDialog;
    /**
     * Set by addFilterChip while addChipFilter rebuilds the chip row. addChipFilter then uses it
     * to choose between hiding the row and appending the Clear Filters link.
     */
    private boolean isUpdateChip = false;
    /**
     * True only when a real tag id, anything other than "-1", is selected. The keyword chip is
     * added only when this flag is true.
     */
    private boolean isAdd = false;
    private FilterChip filterChip;
    public ChipGroup chipGroup;
    public LinearLayout advchipfilterlay;

    /**
     * Builds the screen, wires the search box, clear icon, advanced search link, type picker and
     * scroll paging, and starts the first load when a network is present. All of it sits in one
     * try block, so an exception stops the wiring partway and only prints a stack trace.
     */
    @SuppressWarnings("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.favorites_layout);
            new TrackDetails(this, "Prospects");
            filterChip = new FilterChip(this);
            chipGroup = (ChipGroup) findViewById(R.id.chip_group);
            advchipfilterlay = (LinearLayout) findViewById(R.id.advchipfilterlay);

            // Uses the tab display name configured for id 6 as the title when one exists. When
            // that lookup returns null, the localized favorites title is used instead.
            String tabDisplayNameById = Utils.getTabDPNameById(6);
            if (tabDisplayNameById != null)
                setTitle(tabDisplayNameById);
            else
                setTitle(StringsModel.getStrings().optString(
                        StringsModel.favorites_title));

            ((TextView) findViewById(R.id.nodataTextView))
                    .setText(StringsModel.getStrings().optString(
                            StringsModel.nodatafound));

            ((TextView) findViewById(R.id.ft_text)).setText(StringsModel
                    .getValue(StringsModel.filter).toUpperCase(
                            Locale.getDefault()));
            ((TextView) findViewById(R.id.ft_text)).setCompoundDrawablesWithIntrinsicBounds(
                    0, 0,
                    R.drawable.f_t_favorites, 0);

            // Shows the current type label. Its text is also handed to TypesDialog as the
            // selection to highlight when the picker opens.
            ftValueView = ((TextView) findViewById(R.id.ft_value));
            ftValueView.setSingleLine(true);
            ftValueView.setText(selType);
            ftValueView.setTypeface(StaticData.typeface_bold);

            // Must run before the type picker can open, because TypesDialog and its callback both
            // index into mTypes.
            loadTypes();

            findViewById(R.id.filterLayout).setVisibility(View.VISIBLE);
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            linearLayoutManager = new MyLinearlayManager(this);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(
                    this));
            // The shared adapter belongs to an earlier screen instance, so a new one is attached
            // on the first response.
            adapter = null;

            // adv text
            adv = (EditText) findViewById(R.id.searchkeyword);
            // The hint mentions keyword search only when that feature is configured. The search
            // behaves the same in both cases and sends whatever text was typed as Keyword.
            if (ConfPrefData.hasKeywordSearch(this))
                adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_search_by_name_company_keyword));
            else
                adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_search_by_name_company));
            adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            adv.setSingleLine(true);
            adv.setTypeface(StaticData.typeface_italic);
            // Hides the keyboard for every editor action. Only the search and enter actions store
            // the trimmed text as the keyword and reload from the first page. Returning true marks
            // the action as handled.
            adv.setOnEditorActionListener(new OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int actionId,
                                              KeyEvent event) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);

                    // IME_NULL is the action id that arrives for a hardware Enter key, so Enter
                    // runs the search just like the soft keyboard's search key.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH
                            || actionId == EditorInfo.IME_NULL
                            || actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {

                        if (advSrchSelValues == null)
                            loadAdvSrchDefaultParams();
                        // The text is trimmed, so a box holding only spaces stores "" and drops
                        // the keyword filter on the reload that follows.
                        advSrchSelValues.setAdvKeyword(adv.getText().toString().trim());
                        firstindex = 0;
                        lastindex = 15;
                        loadData(true);
                        return true;
                    }
                    return false;
                }
            });

            search_close = (ImageView) findViewById(R.id.searchclose);

            // Swaps the arrow drawable for the clear icon as soon as the box holds non-blank text,
            // and swaps back when it doesn't. Text made only of spaces counts as empty here.
            adv.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (s.toString().trim().length() > 0) {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        search_close.setVisibility(View.VISIBLE);
                    } else {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.arrow, 0);
                        search_close.setVisibility(View.GONE);
                    }
                }
            });

            // Clears the box, but reloads only when the applied keyword was non-blank. For
            // example, typing "abc" without pressing search leaves the keyword at "", so tapping
            // clear does not call the server.
            search_close.setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.arrow, 0);
                    search_close.setVisibility(View.GONE);
                    // Emptying the text also fires onTextChanged, which restores the arrow and
                    // hides the clear icon again.
                    adv.setText("");
                    if (advSrchSelValues != null
                            && advSrchSelValues.getAdvKeyword().trim()
                            .length() > 0) {
                        if (advSrchSelValues == null)
                            loadAdvSrchDefaultParams();
                        advSrchSelValues.setAdvKeyword("");

                        firstindex = 0;
                        lastindex = 15;
                        loadData(true);
                    }
                }
            });

            final TextView advView = (TextView) findViewById(R.id.advsearchView);
            advView.setText(StringsModel.getValue(StringsModel.adv_srch_title));
            advView.setVisibility(View.VISIBLE);
            advView.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    showAdvSearch();
                }
            });

            // Opens the type picker. A choice takes effect only when a network is present; without
            // one the label and selType stay unchanged and an offline alert is shown instead.
            findViewById(R.id.typeLayout).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    final TypesDialog dialog = new TypesDialog(
                            Favorites.this, ftValueView.getText()
                            .toString(), mTypes, new SelTypeListener() {

                        @Override
                        public void selectedPos(int pos) {
                            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                                ftValueView.setText(mTypes.get(pos));
                                selType = mTypes.get(pos);
                                firstindex = 0;
                                lastindex = 15;
                                loadData(true);
                            } else {
                                Utils.showNetworkOfFAlert(Favorites.this);
                            }
                        }
                    });
                    dialog.show();
                }
            });

            // Without a network at start, the list stays empty and only an alert is shown. A later
            // filter change or search then triggers the first load.
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                loadData(true);
            } else {
                Utils.showNetworkOfFAlert(Favorites.this);
            }

            // Loads the next page when the user scrolls to the end of the list. All four nested
            // conditions below must hold before any request is made.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView,
                                                 int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    int totalItemCount = linearLayoutManager.getItemCount();
                    if (recyclerView.getAdapter() != null) {
                        // This is the position just past the last visible child. It reaches
                        // totalItemCount only when the final row is on screen.
                        int lastItem = linearLayoutManager
                                .findFirstVisibleItemPosition()
                                + linearLayoutManager.getChildCount();

                        if (lastItem >= totalItemCount) {
                            // A page that came back short leaves the item count below lastindex,
                            // which stops any further paging. For example, 12 rows against
                            // lastindex 15 never match. With 15 rows and totalCount 40, the next
                            // window becomes 16..30.
                            if (totalItemCount == lastindex) {
                                if (totalCount > lastindex && scrollList) {
                                    if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                                        firstindex = lastindex + 1;
                                        lastindex = lastindex + 15;
                                        loadData(false);
                                    } else {
                                        Utils.showNetworkOfFAlert(Favorites.this);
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
    }

    /**
     * Rebuilds the picker labels from the localized strings. Their order must match the positions
     * TypesDialog returns, and the text must match what loadData compares selType against.
     */
    void loadTypes() {
        mTypes.clear();
        mTypes.add(StringsModel.getStrings().optString(StringsModel.all));
        mTypes.add(StringsModel.getStrings().optString(StringsModel.people));
        mTypes.add(StringsModel.getStrings().optString(
                StringsModel.organization_title));
    }

    /**
     * Resets every filter to its "no filter" value and reuses the existing object when there is
     * one. advFnSearch(null) relies on this to clear all filters at once before it reloads.
     */
    void loadAdvSrchDefaultParams() {
        if (advSrchSelValues == null)
            advSrchSelValues = new AdvSrchSelValues_BO();
        advSrchSelValues.setAdvPersonName("");
        advSrchSelValues.setAdvCompanyName("");
        advSrchSelValues.setAdvKeyword("");
        advSrchSelValues.setPartiTypeId("All");
        advSrchSelValues.setClassficType(new ArrayList<String>());
        advSrchSelValues.setClassficType(new ArrayList<String>());
        advSrchSelValues.setFilterOptId("0");
        advSrchSelValues.setCountry("All");
        advSrchSelValues.setInterestIds(new ArrayList<String>());
        advSrchSelValues.setInterestsNames(new ArrayList<String>());
        advSrchSelValues.setTagId("-1");
        advSrchSelValues.setSubConfId("0");
    }

    /**
     * Hands the live filter object to the dialog. The dialog's result comes back through
     * advFnSearch, which applies it and reloads the list.
     */
    void showAdvSearch() {
        if (advSrchSelValues == null)
            loadAdvSrchDefaultParams();

        advDialog = new AdvancedSearchDialog(this, "prospects", advSrchSelValues,
                new AdvSearchListener() {

                    public void onComplete(AdvSrchSelValues_BO searchDataBo) {
                        advFnSearch(searchDataBo);
                    }
                });
        advDialog.show();
    }

    /**
     * A null result restores the defaults; the Clear Filters link uses this path. Any other result
     * replaces the filter object outright. In both cases the search box is synced and the list
     * reloads from 0..15.
     */
    private void advFnSearch(AdvSrchSelValues_BO searchDataBo) {
        if (searchDataBo == null) {
            loadAdvSrchDefaultParams();
        } else {
            advSrchSelValues = searchDataBo;
        }
        // Keeps the box in step with the applied keyword. Setting the text also runs the
        // TextWatcher, which shows or hides the clear icon to match.
        adv.setText(advSrchSelValues.getAdvKeyword());
        firstindex = 0;
        lastindex = 15;
        loadData(true);
    }

    /**
     * Rebuilds the chip row from scratch on every load. It removes old chips, resets both flags,
     * adds a keyword chip and a tag chip when they apply, and then either hides the row or appends
     * Clear Filters.
     */
    public void addChipFilter(AdvSrchSelValues_BO advSrchSelValues) {

        filterChip.clearAllView();

        isUpdateChip = false;
        isAdd = false;

        if (advSrchSelValues == null) {
            return;
        }

        try {
            // A tag id that Utils.checkNUll flags, or that equals "-1", counts as no tag. If the
            // check throws, isAdd is left false.
            if (Utils.checkNUll(advSrchSelValues.getTagId())
                    || advSrchSelValues.getTagId().equals("-1")) {
                isAdd = false;
            } else {
                isAdd = true;
            }
        } catch (Exception e) {
            isAdd = false;
            e.printStackTrace();
        }

        try {
            if (advSrchSelValues != null) {

                // The keyword gets a chip only while a tag is also selected. A keyword used on its
                // own appears only in the search box.
                if (!Utils.checkNUll(advSrchSelValues.getAdvKeyword()) && isAdd) {
                    addFilterChip(advSrchSelValues.getAdvKeyword(), ADV_KEYWORD);
                }

                if (!Utils.checkNUll(advSrchSelValues.getTagId())
                        && !advSrchSelValues.getTagId().equals("-1")) {

                    // The tag's label is found by the tag id's position in
                    // AdvancedSearchDialog.mTagsIds, then read at the same index of mTagsList, so
                    // the two static lists must stay parallel. An id missing from mTagsIds gives
                    // index -1, get throws, and the catch below ends the chip building.
                    if (AdvancedSearchDialog.mTagsList != null
                            && AdvancedSearchDialog.mTagsIds != null
                            && AdvancedSearchDialog.mTagsIds.size() > 0
                            && AdvancedSearchDialog.mTagsList.size() > 0)
                        addFilterChip(
                                AdvancedSearchDialog.mTagsList.get(AdvancedSearchDialog.mTagsIds.indexOf(advSrchSelValues
                                        .getTagId())), ADV_TAG);
                }
                // Clear Filters appears only when at least one chip was added during this rebuild.
                // With no chips the whole row is hidden.
                if (!isUpdateChip) {
                    chipLayoutGone();
                } else {
                    addclearFilter("Clear Filters");
                }
            } else {
                chipLayoutGone();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Converts a dp value to whole pixels for the padding and margins of the Clear Filters link.
     */
    private int getInt(int pixel) {
        return (int) Utils.convertDpToPixel(pixel, this);
    }

    /**
     * Appends a plain text link after the chips rather than a chip. Tapping it calls
     * advFnSearch(null), which resets every filter and reloads the first page.
     */
    private void addclearFilter(String string) {
        TextView profileView = new TextView(this);
        profileView.setText(string + "  ");

        profileView.setPadding(getInt(7), getInt(7), getInt(7), getInt(7));
        profileView.setTextColor(getResources().getColor(R.color.blue));
        profileView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_title));
        profileView.setTypeface(StaticData.typeface_regular);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(getInt(10), getInt(5), getInt(5), getInt(5));
        layoutParams.gravity = Gravity.CENTER;
        profileView.setLayoutParams(layoutParams);
        profileView.setGravity(Gravity.CENTER);

        profileView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                advFnSearch(null);
            }
        });

        chipGroup.addView(profileView);
    }

    /**
     * Wraps the drawable before tinting it. Callers must use the returned wrapped drawable,
     * because the tint is set on the wrapper.
     */
    public static Drawable setTint(Drawable d, int color) {
        Drawable wrappedDrawable = DrawableCompat.wrap(d);
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }

    private void chipLayoutGone() {
        advchipfilterlay.setVisibility(View.GONE);
    }

    /**
     * Marks that a chip exists and shows the chip row. Tapping the chip's close icon clears the
     * filter given by clearType, while tapping the chip itself only shows its text in a toast.
     */
    private void addFilterChip(String chipText, final int clearType) {
        isUpdateChip = true;
        advchipfilterlay.setVisibility(View.VISIBLE);
        filterChip.setTextProps(getResources());
        filterChip.addChip(chipGroup, chipText, new chipActionListner() {
            @Override
            public void onCloseSelected(String value) {
                loadChipSelections(value, clearType, CLOSE);
            }

            @Override
            public void onChipSelected(String value) {
                showToast(value);
            }
        });
    }

    /**
     * Hides the row once no chips remain, clears the filter that matches clearType, and reloads
     * from 0..15, which rebuilds the chips. For example, closing the tag chip sets tagId to "-1";
     * the rebuild then sees isAdd false and drops the keyword chip as well, although the keyword
     * filter stays active.
     */
    public void loadChipSelections(String value, int clearType, int clearedType) {
        if (filterChip.getFilterChips().size() == 0) {
            chipLayoutGone();
        }
        switch (clearType) {
            case ADV_KEYWORD:
                if (clearedType == CLOSE) {
                    // Emptying the box also resets the clear icon through the TextWatcher. The
                    // keyword itself is cleared on the next line whatever the value of
                    // clearedType.
                    adv.setText("");
                }
                advSrchSelValues.setAdvKeyword("");
                break;
            case ADV_TAG:
                if (clearedType == CLOSE) {
                    advSrchSelValues.setTagId("-1");
                }
                break;
        }
        firstindex = 0;
        lastindex = 15;
        loadData(true);
    }

    private void showToast(String string) {
        Toast.makeText(Favorites.this, string, Toast.LENGTH_LONG)
                .show();
    }

    /**
     * The single path for every list fetch. isShowDialog true means a fresh first page shown with
     * the full progress bar, and false means an appended page shown with the load-more indicator.
     * The same flag decides which indicator the callback hides.
     */
    void loadData(final boolean isShowDialog) {
        if (advSrchSelValues == null)
            loadAdvSrchDefaultParams();
        // Chips are rebuilt from the current filters before the request goes out, so they match
        // the query that is about to be sent.
        addChipFilter(advSrchSelValues);

        scrollList = false;
        // Each request keeps its own id, so a slow older response can be told apart from the
        // newest one when it arrives.
        final int requestId = ++loadRequestId;
        if (isShowDialog)
            Utils.showProgessBar(Favorites.this, true);
        else
            Utils.progressLoadMore(Favorites.this, true);

        // Turns the localized type label into the API value, "person" or "company". Any label that
        // matches neither one sends "all".
        String type = "all";
        if (selType.equals(StringsModel.getValue(StringsModel.people)))
            type = "person";
        else if (selType.equals(StringsModel
                .getValue(StringsModel.organization_title)))
            type = "company";
        // Only the exact 0..15 window empties the list. Every other window appends its rows to
        // those already loaded.
        if (firstindex == 0 && lastindex == 15)
            peoples.clear();

        // The builder holds only query parameters, so its string form is an encoded query starting
        // with "?", which is appended to the endpoint path below.
        Builder builder = new Builder();
        builder.appendQueryParameter("PersonID", UservaluesModel
                .getLoginUserValues().getUserId());
        builder.appendQueryParameter("ConferenceID", UservaluesModel
                .getLoginUserValues().getFkConferenceId());

        builder.appendQueryParameter("currentUserParticipationId",
                UservaluesModel.getLoginUserValues().getPkParticipationId());
        // Sent as stored: an empty Keyword and a tagId of "-1" when no filter is active.
        builder.appendQueryParameter("Keyword", advSrchSelValues.getAdvKeyword());
        builder.appendQueryParameter("tagId", advSrchSelValues.getTagId());

        builder.appendQueryParameter("startIndex", String.valueOf(firstindex));
        builder.appendQueryParameter("endIndex", String.valueOf(lastindex));
        builder.appendQueryParameter("type", type);
        RESTServiceCall.callGETMethod(this, "People/Mobile_GetAllFavorites"
                + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String errorMessage, JSONObject json) {

                // A response to a request that a newer load has replaced is ignored.
                if (requestId != loadRequestId) {
                    // A stale page load still hides its load-more indicator. The full progress bar
                    // is left showing, because a newer request owns it.
                    if (!isShowDialog)
                        Utils.progressLoadMore(Favorites.this, false);
                    return;
                }
                if (isShowDialog)
                    Utils.showProgessBar(Favorites.this, false);
                else
                    Utils.progressLoadMore(Favorites.this, false);
                // A non-null errorMessage marks a failure. A blank message shows no toast, but the
                // paging rollback below still runs.
                if (errorMessage != null) {
                    if (errorMessage.trim().length() > 0)
                        Utils.showToast(Favorites.this, errorMessage);
                    // A failed later page steps the window back so a later scroll asks again.
                    if (!isShowDialog) {
                        // Steps the window back by one page. For example, a failed 31..45 becomes
                        // 16..30, and a failed 16..30 becomes 0..15 because lastindex equals 15.
                        // The next scroll then asks for the same page again.
                        lastindex = firstindex - 1;
                        firstindex = lastindex == 15 ? 0 : lastindex - 14;
                    }
                } else {
                    // Rows are added only when ResultData.Data.Favorites is an array. Any other
                    // response shape adds nothing, and the list, possibly just emptied, falls
                    // through to the no-data handling.
                    if (json != null
                            && json.optJSONObject("ResultData") != null
                            && json.optJSONObject("ResultData")
                            .optJSONObject("Data") != null
                            && json.optJSONObject("ResultData")
                            .optJSONObject("Data")
                            .optJSONArray("Favorites") != null) {
                        JSONArray jsonArray = json
                                .optJSONObject("ResultData").optJSONObject("Data")
                                .optJSONArray("Favorites");
                        JSONObject jsonObj;
                        People_BO people;
                        // Array entries that are not objects are skipped and do not count toward
                        // the list.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObj = jsonArray.optJSONObject(i);
                            if (jsonObj != null) {
                                people = new People_BO();
                                people.setPersonId(jsonObj.optString("PKPersonId"));
                                people.setCompanyId(jsonObj
                                        .optString("FKCompanyId"));
                                people.setPhotoGuid(jsonObj.optString("PhotoGuid"));
                                people.setPersonName(jsonObj.optString("PersonName"));
                                people.setRating(jsonObj.optInt("Rating"));
                                people.setCompanyName(jsonObj
                                        .optString("CompanyName"));

                                people.setJobTitle(jsonObj.optString("JobTitle"));
                                people.setProfileInterests(jsonObj
                                        .optString("ProfileInterests"));
                                people.setEmail(jsonObj.optString("Email"));

                                // The cell phone is used when it is non-blank and not JSON null;
                                // otherwise Phone is used. optString turns a JSON null into the
                                // text "null", so the isNull checks keep that word out of the
                                // phone field.
                                if (jsonObj.optString("CellPhone").trim().length() > 0 && !jsonObj.isNull("CellPhone")) {
                                    people.setPhone(jsonObj.optString("CellPhone"));
                                } else {
                                    people.setPhone(jsonObj.isNull("Phone") ? "" : jsonObj.optString("Phone"));
                                }

                                people.setPhotoGUIDText(jsonObj
                                        .optString("PhotoGUIDText"));
                                people.setSentAlready(jsonObj
                                        .optString("SentAlready"));
                                // Marks the entry as a prospect when Prospect is "yes", "1" or
                                // "true" in any letter case. Any other value, including a missing
                                // field, marks it as not a prospect.
                                people.setProspect(jsonObj
                                        .optString("Prospect").equalsIgnoreCase(
                                                "yes")
                                        || jsonObj.optString("Prospect")
                                        .equalsIgnoreCase("1")
                                        || jsonObj.optString("Prospect")
                                        .equalsIgnoreCase("true"));

                                // Builds the address line. For example, City "Paris", empty State
                                // and Country "France" first give "Paris, ", which is trimmed to
                                // "Paris". A person then gets "Paris\nFrance", while a company
                                // gets "Paris, France". With only a country, the address is just
                                // the country.
                                String city = jsonObj.optString("City");
                                String state = jsonObj.optString("State");
                                String country = jsonObj.optString("Country");
                                String addressTxt = "";
                                if (city.trim().length() > 0)
                                    addressTxt = city + ", ";
                                if (state.trim().length() > 0)
                                    addressTxt = addressTxt + state;
                                if (addressTxt.trim().endsWith(","))
                                    addressTxt = addressTxt.trim()
                                            .substring(
                                                    0,
                                                    addressTxt.trim().length() - 1);
                                if (country.trim().length() > 0) {
                                    if (addressTxt.trim().length() > 0)
                                        addressTxt = addressTxt
                                                + (jsonObj
                                                .optString("Type")
                                                .equalsIgnoreCase("company") ? ", "
                                                : "\n") + country;
                                    else
                                        addressTxt = country;
                                }

                                people.setAddress(addressTxt.trim());
                                people.setMobileUser(jsonObj
                                        .optBoolean("IsMobileUser"));
                                people.setCanReceiveMeetingRequest(jsonObj
                                        .optString("CanReceiveMeetingRequest"));
                                people.setCanSendMessage(jsonObj
                                        .optBoolean("CanSendMessage"));
                                people.setWebsite(jsonObj.optString("Website"));
                                people.setPersonalProfile(jsonObj
                                        .optString("PersonalProfile"));
                                people.setType(jsonObj.optString("Type"));
                                people.setIsPatron(jsonObj.optInt("IsPatron", 0)); // only shown in the CNSSummit build
                                people.setKeyContact(jsonObj.isNull("IsKeyContact") ? false
                                        : jsonObj.optBoolean("IsKeyContact", false));
                                // Overwritten by every row, so the last row of the page supplies
                                // the value that onScrolled compares with lastindex.
                                totalCount = jsonObj.optInt("totalCount");
                                peoples.add(people);
                            }
                        }
                    }
                }
                // The adapter is created on the first response of this screen, whether or not it
                // carried rows. Later responses only notify the existing adapter.
                if (peoples.size() > 0) {
                    findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();

                    } else {
                        // if loaded for the first time
                        adapter = new FavoritesAdapter();
                        recyclerView.setAdapter(adapter);
                    }
                } else {

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        // if loaded for the first time
                        adapter = new FavoritesAdapter();
                        recyclerView.setAdapter(adapter);
                    }
                    displayNoDataLay();

                }
                // Set after any current response, failed ones included, so scrolling can ask for a
                // page again.
                scrollList = true;
            }
        });

    }

    /**
     * Chooses the empty-state text. With a keyword or a tag active it shows the plain no-data
     * message and hides the tip. Otherwise it shows a message and tip for the selected type. It
     * reads advSrchSelValues, which loadData sets up before any caller reaches this method.
     */
    void displayNoDataLay() {

        if (advSrchSelValues.getAdvKeyword().trim().length() > 0 || !advSrchSelValues.getTagId().equalsIgnoreCase("-1")) {
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));
            findViewById(R.id.layout_tip).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));

            if (selType.equals(StringsModel.getValue(StringsModel.people)))
            {
                 ((TextView) findViewById(R.id.nodataTextView))
                        .setText(StringsModel.getValue(StringsModel.nodata_text_favorite_people));
                ((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_favorite_people));
                findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);

            }
            else if (selType.equals(StringsModel.getValue(StringsModel.organization_title)))
            {
                 ((TextView) findViewById(R.id.nodataTextView))
                        .setText(StringsModel.getValue(StringsModel.nodata_text_favorite_organizations));
                ((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_favorite_organizations));
                findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);

            }
            else
            {
                 ((TextView) findViewById(R.id.nodataTextView))
                        .setText(StringsModel.getValue(StringsModel.nodata_text_favorite_peopl_or_org));
                ((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_favorite_peopl_or_org));
                findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);

            }
        }
        findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only ever shows the empty layout when the list is empty, and never hides it; loadData
        // takes care of hiding it.
        if (peoples != null && peoples.size() == 0)
            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        // The request code must match the one passed in checkContactPenmissionEnabled. Results
        // arrive in the requested order, so index 0 is WRITE_CONTACTS.
        if (requestCode == PeopleViewAdapter.MY_PERMISSIONS_REQUEST_CONTACT) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Uses the row saved in listClickPosition by the vCard option, because the
                // permission callback carries no row of its own.
                PeopleMethods.callGetPersonVCard(peoples.get(listClickPosition), this);
            } else {

                Utils.checkAndShowPermissionDeniedAlert(this,
                        Manifest.permission.WRITE_CONTACTS);

            }
        }

    }

    /**
     * Reads the static peoples list directly. Every position handed to its methods and dialogs is
     * an index into that list at bind time.
     */
    public class FavoritesAdapter extends
            RecyclerView.Adapter<FavoritesAdapter.ViewHolder> {

        LayoutInflater mInflater;

        public FavoritesAdapter() {
            super();
            mInflater = LayoutInflater.from(Favorites.this);
        }

        @Override
        public int getItemCount() {
            return peoples.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // there just one type of view..
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.peoplelist_row, viewGroup, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {

            viewHolder.likeCount.setVisibility(View.GONE);

            try {

                if (peoples.get(position).getType()
                        .equalsIgnoreCase("person")) {
                    // The patron marker appears only for one build type, and only when IsPatron is
                    // 1.
                    if (BuildConfig.BUILDTYPE == BuildType.CNSSummit &&
                            peoples.get(position).getIsPatron() == 1) {
                        viewHolder.patron_icon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.patron_icon.setVisibility(View.GONE);
                    }
                    viewHolder.orgLogo.setVisibility(View.GONE);
                    // A non-blank photo value loads a circular image that enlarges when tapped.
                    // Without one, the row shows the PhotoGUIDText label on a colored background
                    // instead.
                    if (peoples.get(position).getPhotoGuid().trim()
                            .length() > 0) {
                        MyImageUtils.loadPeopleCircleImage(Favorites.this, peoples.get(position).getPhotoGuid(), R.drawable.nophoto, viewHolder.icon);

                        viewHolder.icon.setVisibility(View.VISIBLE);
                        viewHolder.iconLabel.setVisibility(View.GONE);
                        viewHolder.icon.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.enlargeImage(Favorites.this, peoples.get(position).getPhotoGuid(), peoples.get(position).getPersonId());
                            }
                        });
                    } else {
                        viewHolder.icon.setVisibility(View.GONE);
                        viewHolder.iconLabel.setVisibility(View.VISIBLE);
                        viewHolder.iconLabel.setText(peoples.get(position)
                                .getPhotoGUIDText());
                        Utils.setBackgroundColor(viewHolder.iconLabel);
                    }

                    // For a person this field holds the company name. The company branch reuses
                    // the same view for the profile text.
                    viewHolder.number.setText(peoples.get(position)
                            .getCompanyName());
                    viewHolder.number.setVisibility(View.VISIBLE);

                    viewHolder.next.setVisibility(View.GONE);

                    if (peoples.get(position).getJobTitle() != null
                            && peoples.get(position).getJobTitle().trim()
                            .length() > 0) {
                        viewHolder.jobtitle.setText(peoples.get(position)
                                .getJobTitle().trim());
                        viewHolder.jobtitle.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.jobtitle.setVisibility(View.GONE);
                    }

                    // Shows the email only when the app settings allow attendee emails and the
                    // value is non-blank.
                    if (UservaluesModel.getAppSettings()
                            .isDisplayAttendeeEmailAddress()
                            && peoples.get(position).getEmail() != null
                            && peoples.get(position).getEmail().trim()
                            .length() > 0) {
                        viewHolder.email.setText(peoples.get(position)
                                .getEmail().trim());
                        viewHolder.email.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.email.setVisibility(View.GONE);
                    }

                    if (UservaluesModel.getAppSettings()
                            .isDisplayAttendeePhoneNumber()
                            && peoples.get(position).getPhone() != null
                            && peoples.get(position).getPhone().trim()
                            .length() > 0) {
                        viewHolder.phone.setText(peoples.get(position)
                                .getPhone().trim());
                        viewHolder.phone.setVisibility(View.VISIBLE);

                        // The number is styled as a link but not made link-clickable. The view's
                        // own click listener handles taps by sending ACTION_DIAL, which opens the
                        // dialer with the number filled in rather than placing the call.
                        viewHolder.phone
                                .setLinkTextColor(getResources().getColor(
                                        R.color.blue));
                        viewHolder.phone.setLinksClickable(false);
                        // LITERAL makes characters such as "+" or "(" in a phone number match as
                        // themselves instead of being read as regex syntax.
                        Pattern pattern = Pattern.compile(viewHolder.phone
                                .getText().toString(), Pattern.LITERAL);
                        Linkify.addLinks(viewHolder.phone, pattern, null, null,
                                null);

                        viewHolder.phone
                                .setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        Intent callIntent = new Intent();
                                        callIntent.setAction(Intent.ACTION_DIAL);
                                        callIntent
                                                .setData(Uri.parse("tel:"
                                                        + peoples
                                                        .get(position)
                                                        .getPhone()
                                                        .trim()));
                                        startActivity(callIntent);
                                    }
                                });
                    } else {
                        viewHolder.phone.setVisibility(View.GONE);
                    }

                    if (peoples.get(position).isMobileUser()) {
                        // Appends three spaces and lays the device icon over the last two. For
                        // example, "Ann" becomes 6 characters and the span covers positions 4 to
                        // 6. The top bound is shifted down by divider_height pixels.
                        Drawable deviceIcon = getResources().getDrawable(
                                R.drawable.device);
                        deviceIcon.setBounds(0, getResources()
                                        .getDimensionPixelSize(R.dimen.divider_height),
                                deviceIcon.getIntrinsicWidth(),
                                deviceIcon.getIntrinsicHeight());
                        ImageSpan imageSpan = new ImageSpan(deviceIcon,
                                ImageSpan.ALIGN_BASELINE);
                        SpannableString spannableString = new SpannableString(peoples.get(position)
                                .getPersonName() + "   ");
                        spannableString.setSpan(imageSpan, spannableString.length() - 2, spannableString.length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        viewHolder.text.setText(spannableString);
                    } else {
                        viewHolder.text.setText(peoples.get(position)
                                .getPersonName());
                    }

                    // The logged-in user's own row hides the options arrow while keeping its space
                    // in the layout.
                    if (peoples.get(position)
                            .getPersonId()
                            .trim()
                            .equalsIgnoreCase(
                                    UservaluesModel.getLoginUserValues()
                                            .getUserId())) {
                        viewHolder.arrowicon.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolder.arrowicon.setVisibility(View.VISIBLE);
                    }

                } else if (peoples.get(position).getType()
                        .equalsIgnoreCase("company")) {
                    // Hides the person-only views, because recycled holders may still be showing a
                    // person's photo, email, phone or patron marker.
                    viewHolder.icon.setVisibility(View.GONE);
                    viewHolder.orgLogo.setVisibility(View.VISIBLE);
                    viewHolder.iconLabel.setVisibility(View.GONE);
                    viewHolder.email.setVisibility(View.GONE);
                    viewHolder.phone.setVisibility(View.GONE);
                    viewHolder.patron_icon.setVisibility(View.GONE);
                    if (peoples.get(position).getPhotoGuid().trim().length() > 0) {
                        // Uses the no_company image both while the logo loads and when loading
                        // fails.
                        Picasso.with(Favorites.this)
                                .load(peoples.get(position).getPhotoGuid())
                                .placeholder(R.drawable.no_company)
                                .error(R.drawable.no_company)
                                .into(viewHolder.orgLogo);
                    } else {
                        viewHolder.orgLogo.setImageResource(R.drawable.no_company);
                    }
                    viewHolder.text.setText(peoples.get(position)
                            .getCompanyName());

                    viewHolder.jobtitle.setVisibility(View.GONE);
                    if (peoples.get(position).getAddress() != null
                            && peoples.get(position).getAddress().length() > 0) {
                        viewHolder.next
                                .setText(peoples.get(position).getAddress());
                        viewHolder.next.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.next.setVisibility(View.GONE);
                    }
                    if (peoples.get(position).getPersonalProfile() != null
                            && peoples.get(position).getPersonalProfile()
                            .length() > 0) {
                        // The company's profile text goes through the HTML conversion helper
                        // before it is shown, limited to two lines by the holder.
                        viewHolder.number.setText(Utils
                                .convertHTMLDescriptions(peoples.get(position)
                                        .getPersonalProfile()));
                        viewHolder.number.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.number.setVisibility(View.GONE);
                    }

                    // Rows for the user's own company hide the options arrow.
                    if (peoples
                            .get(position)
                            .getCompanyId()
                            .trim()
                            .equalsIgnoreCase(
                                    UservaluesModel.getLoginUserValues()
                                            .getFkCompanyId())) {
                        viewHolder.arrowicon.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolder.arrowicon.setVisibility(View.VISIBLE);
                    }
                }

            // Checks the network first. A person then goes through getpersonChecks, which
            // refreshes the flags before opening the dialog, while a company opens its options
            // dialog directly.
            viewHolder.arrowicon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(Favorites.this)) {

                        if (peoples.get(position).getType()
                                .equalsIgnoreCase("person")) {
                            getpersonChecks(peoples.get(position), position);
                        } else if (peoples.get(position).getType()
                                .equalsIgnoreCase("company")) {
                            showMoreOptions_Company(position);
                        }

                    } else {
                        Utils.showNetworkOfFAlert(Favorites.this);
                    }

                }
            });

            viewHolder.listrow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (NetworkCheck.CheckNetwork(Favorites.this)) {
                        // Saved before leaving this screen, so code running later can find the row
                        // that was tapped.
                        listClickPosition = position;
                        if (peoples.get(position).getType()
                                .equalsIgnoreCase("company"))
                            CompanyMethods.callCompanyDetails(Favorites.this, peoples
                                    .get(position).getCompanyId(), 2, null);
                        else
                            PeopleMethods.callPersonDetails(Favorites.this, peoples.get(position)
                                    .getPersonId(), peoples.get(position)
                                    .getCompanyId(), 2, null);

                    } else {
                        Utils.showNetworkOfFAlert(Favorites.this);
                    }
                }
            });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Shows the options for a company such as request meeting, send message, favorite and note.
         */
        private void showMoreOptions_Company(final int position) {
            // Every option closes the dialog before it starts its work.
            final MyDialog dialog = new MyDialog(Favorites.this);
            dialog.setContentView(R.layout.people_options);
            dialog.setTitle(peoples.get(position).getCompanyName());
            final TextView requestMettingTxt = (TextView) dialog
                    .findViewById(R.id.requestMetting);
            final TextView sendMessageTxt = (TextView) dialog
                    .findViewById(R.id.sendMessage);
            final TextView addToFav = (TextView) dialog.findViewById(R.id.fav);
            final TextView addNotes = (TextView) dialog.findViewById(R.id.note);

            final TextView likeView = (TextView) dialog.findViewById(R.id.likeView);

            requestMettingTxt.setText(StringsModel.getStrings().optString(StringsModel.request_meeting));
            sendMessageTxt.setText(StringsModel.getStrings().optString(StringsModel.send_message));
            addNotes.setText(StringsModel.getStrings().optString(StringsModel.add_a_note));

            dialog.findViewById(R.id.follow).setVisibility(View.GONE);

            // The favorite option's label and icon show removal when the company is already a
            // prospect, and adding when it isn't.
            if (peoples.get(position).isProspect()) {
                addToFav.setText(StringsModel.getStrings().optString(StringsModel.remove_favorites_list));
                addToFav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_remove_fav, 0, 0, 0);
            } else {
                addToFav.setText(StringsModel.getStrings().optString(StringsModel.add_favorites_list));
                addToFav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_add_fav, 0, 0, 0);
            }

            requestMettingTxt.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    CompanyMethods.callReQMeeting(Favorites.this, peoples
                            .get(position).getCompanyId(), position);
                }
            });

            sendMessageTxt.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    CompanyMethods.callSendMsg(Favorites.this, peoples
                            .get(position).getCompanyId(), position);
                }
            });

            addToFav.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    callAddToFav_company(peoples.get(position).getCompanyId(),
                            peoples.get(position).getCompanyName(), position);

                }
            });

            addNotes.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (NetworkCheck.CheckNetwork(getApplicationContext()))
                        NotesMethods.callGetNotesByEntityType(Favorites.this,
                                peoples.get(position).getCompanyId(), "COMPANY",
                                peoples.get(position).getCompanyName(), false, null);
                    else
                        Utils.showNetworkOfFAlert(Favorites.this);
                }
            });

            // The dialog is shown only for companies other than the user's own. The visibility
            // changes below still apply after show, since they act on the dialog's views.
            if (!peoples.get(position).getCompanyId()
                    .trim()
                    .equalsIgnoreCase(
                            UservaluesModel
                                    .getLoginUserValues()
                                    .getFkCompanyId()))
                dialog.show();

            // Send message is hidden when messaging is turned off, or when the restriction alert
            // is "na" and the user cannot send messages. With no app settings loaded, nothing is
            // hidden.
            if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isMessagesEnabled())
                sendMessageTxt.setVisibility(View.GONE);
            else if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getMsgRestrictAlert().equalsIgnoreCase("na") && UservaluesModel.getLoginUserValues().getCanSendMessage().equalsIgnoreCase("false")) {
                sendMessageTxt.setVisibility(View.GONE);
            }

            // The same rule as for messages applies to meeting requests, using the meeting
            // settings and the user's permission to request meetings.
            if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isMeetingsEnabled())
                requestMettingTxt.setVisibility(View.GONE);
            else if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getMeetingRestrictAlert().equalsIgnoreCase("na") && UservaluesModel.getLoginUserValues().getCanRequestMeeting().equalsIgnoreCase("false")) {
                requestMettingTxt.setVisibility(View.GONE);
            }

            if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isFavoritesEnabled())
                addToFav.setVisibility(View.GONE);
            if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isNotesEnabled())
                addNotes.setVisibility(View.GONE);

            likeView.setVisibility(View.GONE);
        }


        /**
         * Person options. It relies on the restriction alerts, the follow state and the special
         * meeting count that getpersonChecks has just stored on peopleBo, and it is only called
         * from that callback.
         */
        private void showMoreOptions(final People_BO peopleBo,
                                     final int position) {
            final MyDialog dialog = new MyDialog(Favorites.this);
            dialog.setTitle(peopleBo.getPersonName());
            dialog.setContentView(R.layout.people_options);
            final TextView downloadVCard = (TextView) dialog
                    .findViewById(R.id.downloadVCard);

            // The vCard option appears only when the app settings enable vCard download.
            if (UservaluesModel.getAppSettings() != null
                    && UservaluesModel.getAppSettings().isDownloadVcard()) {
                downloadVCard.setText(StringsModel.getStrings().optString(
                        StringsModel.download_vcard));
                downloadVCard.setVisibility(View.VISIBLE);
            } else {
                downloadVCard.setVisibility(View.GONE);
            }

            final TextView requestMettingTxt = (TextView) dialog
                    .findViewById(R.id.requestMetting);
            final TextView speedNetworking = (TextView) dialog.findViewById(R.id.speedNetworking);
            final TextView sendMessageTxt = (TextView) dialog
                    .findViewById(R.id.sendMessage);
            final TextView addToFav = (TextView) dialog.findViewById(R.id.fav);
            if (peopleBo.isProspect()) {
                addToFav.setText(StringsModel.getStrings().optString(StringsModel.remove_favorites_list));
                addToFav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_remove_fav, 0, 0, 0);
            } else {
                addToFav.setText(StringsModel.getStrings().optString(StringsModel.add_favorites_list));
                addToFav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_add_fav, 0, 0, 0);
            }

            final TextView followView = (TextView) dialog
                    .findViewById(R.id.follow);
            if (peopleBo.isFollow()) {
                followView.setText(StringsModel.getStrings().optString(
                        StringsModel.unfollow));
            } else {
                followView.setText(StringsModel.getStrings().optString(
                        StringsModel.follow));
            }

            final TextView addNotes = (TextView) dialog.findViewById(R.id.note);

            final TextView likeView = (TextView) dialog.findViewById(R.id.likeView);

            likeView.setVisibility(View.GONE);

            requestMettingTxt.setText(StringsModel.getStrings().optString(
                    StringsModel.request_meeting));
            sendMessageTxt.setText(StringsModel.getStrings().optString(
                    StringsModel.send_message));
            addNotes.setText(StringsModel.getStrings().optString(StringsModel.add_a_note));

            // On devices with runtime permissions, the row is remembered and contact permissions
            // are checked first. Older devices fetch the vCard directly.
            downloadVCard.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (NetworkCheck.CheckNetwork(Favorites.this)) {
                        if (Utils.hasMarshmallow()) {
                            listClickPosition = position;
                            checkContactPenmissionEnabled(peoples.get(position));
                        } else {
                            PeopleMethods.callGetPersonVCard(peoples.get(position), Favorites.this);
                        }
                    } else {
                        Utils.showNetworkOfFAlert(Favorites.this);
                    }
                }
            });

            speedNetworking.setOnClickListener(new OnClickListener() {  // Speed Networking button

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Speed networking is offered only while the person's special meeting count is
                    // 0. Otherwise an alert is shown, falling back to built-in English text when
                    // the localized string is empty.
                    if (peopleBo.getSpecialMeetingCount() == 0)
                        PeopleMethods.callSpeedNetworking(Favorites.this, peopleBo,
                                position);
                    else
                        Utils.showAlertDialog(Favorites.this, StringsModel.getValue(StringsModel.alert_one_meeting_allowed_person).length() > 0 ?
                                StringsModel.getValue(StringsModel.alert_one_meeting_allowed_person) : "Only one meeting allowed for a person.");
                }
            });

            requestMettingTxt.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    PeopleMethods.callReQMeeting(Favorites.this, peopleBo,
                            position);

                }
            });

            sendMessageTxt.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    PeopleMethods.callSendMsg(Favorites.this, position,
                            peopleBo);
                }
            });

            addToFav.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    callAddToFav_Person(position);

                }
            });

            followView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    callFollow_Person(position);

                }
            });

            addNotes.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (NetworkCheck.CheckNetwork(getApplicationContext()))
                        NotesMethods.callGetNotesByEntityType(Favorites.this,
                                peoples.get(position).getPersonId(), "PERSON",
                                peoples.get(position).getPersonName(), false, null);
                    else
                        Utils.showNetworkOfFAlert(Favorites.this);
                }
            });

            // The dialog is not shown for the user's own person row.
            if (!peoples.get(position)
                    .getPersonId()
                    .trim()
                    .equalsIgnoreCase(
                            UservaluesModel
                                    .getLoginUserValues()
                                    .getUserId()))
                dialog.show();

            // Besides the global switches, the person's own restriction alert hides an action when
            // its value is "na". getpersonChecks stores "" for a JSON null, so the
            // equalsIgnoreCase calls get a string.
            if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isMessagesEnabled())
                sendMessageTxt.setVisibility(View.GONE);
            else if (peopleBo.getMessageRestrictAlert().equalsIgnoreCase("na")) {
                sendMessageTxt.setVisibility(View.GONE);
            }

            if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isMeetingsEnabled())
                requestMettingTxt.setVisibility(View.GONE);
            else if (peopleBo.getMeetingRestrictAlert().equalsIgnoreCase("na")) {
                requestMettingTxt.setVisibility(View.GONE);
            }

            if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isFavoritesEnabled())
                addToFav.setVisibility(View.GONE);
            if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isFollowEnabled())
                followView.setVisibility(View.GONE);
            if (UservaluesModel.getAppSettings() != null && !UservaluesModel.getAppSettings().isNotesEnabled())
                addNotes.setVisibility(View.GONE);
             // Speed networking appears only for key contacts, and only when the user's conference
             // id equals the hard-coded value.
             if (peoples.get(position).isKeyContact() && UservaluesModel.getLoginUserValues().getFkConferenceId().equals("3882")) {
                 speedNetworking.setVisibility(View.VISIBLE);
                 speedNetworking.setText(StringsModel.getValue(StringsModel.speed_networking));
             }
            else {
                speedNetworking.setVisibility(View.GONE);
            }

        }

        /**
         * Adds the person to or removes the person from the favorites.
         */
        void callAddToFav_Person(final int position) {
            // Refuses the user's own row with a toast. For a prospect it calls the removal service
            // right away, without a confirmation. For anyone else it opens the add dialog.
            if (!peoples.get(position).getPersonId().trim()
                    .equals(UservaluesModel.getLoginUserValues().getUserId())) {
                if (peoples.get(position).isProspect()) {

                    if (NetworkCheck.CheckNetwork(Favorites.this)) {
                        PeopleMethods.callManagePersonFavorite(Favorites.this,
                                peoples.get(position).getPersonId(), "0", "2",
                                new AsyncDoneListener() {

                                    @Override
                                    public void onComplete(String value) {
                                        // Success is a case-insensitive substring match on the
                                        // reply. The add path below requires the exact word
                                        // instead.
                                        if (value.toLowerCase(
                                                Locale.getDefault())
                                                .contains("success")) {
                                            // Removes by the position captured at bind time. Later
                                            // rows shift down by one, and notifyDataSetChanged
                                            // rebinds all of them with their new positions.
                                            peoples.remove(position);
                                            if (peoples.size() == 0)
                                                displayNoDataLay();
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                });

                    } else {
                        Utils.showToast(Favorites.this, StringsModel
                                .getStrings().optString(
                                        StringsModel.network_alert_message));
                    }

                } else {
                    // The dialog reads these static fields, so they have to be set before it is
                    // constructed.
                    AddtoProspectsDialog.InviteId = peoples.get(position)
                            .getPersonId();
                    AddtoProspectsDialog.cmngFrom = "people";
                    AddtoProspectsDialog.titleName = peoples.get(position).getPersonName();
                    new AddtoProspectsDialog(Favorites.this, new AsyncDoneListener() {

                        @Override
                        public void onComplete(String value) {
                            if (value != null && value.equalsIgnoreCase("success")) {
                                peoples.get(position).setProspect(true);
                                adapter.notifyDataSetChanged();
                            }

                        }
                    }).show();
                }
            } else {
                Utils.showToast(Favorites.this,
                        StringsModel.getStrings().optString(StringsModel.prospectssame));
            }
        }

        /**
         * Follows or unfollows the person after confirmation.
         */
        void callFollow_Person(final int position) {
            // Your own row only gets a toast. Otherwise a confirmation matched to the current
            // follow state sends "2" to unfollow or "1" to follow, once a network is present.
            if (!peoples.get(position).getPersonId().trim()
                    .equals(UservaluesModel.getLoginUserValues().getUserId())) {
                if (peoples.get(position).isFollow()) {

                    MyAlertUtils.showConfirmationAlert(Favorites.this, StringsModel.getValue(StringsModel.alert_unfollow_person_msg), null, null, 0, new MyAlertListener() {
                        @Override
                        public void posBtnClicked() {
                            if (NetworkCheck.CheckNetwork(Favorites.this))
                                managePersonFollow("2", position);
                            else
                                Utils.showNetworkOfFAlert(Favorites.this);
                        }

                        @Override
                        public void negBtnClicked() {
                        }
                    });
                } else {
                    MyAlertUtils.showConfirmationAlert(Favorites.this, StringsModel.getValue(StringsModel.alert_follow_person_msg), null, null, 0, new MyAlertListener() {
                        @Override
                        public void posBtnClicked() {
                            if (NetworkCheck.CheckNetwork(Favorites.this))
                                managePersonFollow("1", position);
                            else
                                Utils.showNetworkOfFAlert(Favorites.this);
                        }

                        @Override
                        public void negBtnClicked() {
                        }
                    });
                }
            } else {
                Utils.showToast(Favorites.this,
                        StringsModel.getStrings().optString(
                                StringsModel.followsamealert));
            }
        }

        /**
         * Adds the company to or removes the company from the favorites.
         */
        void callAddToFav_company(final String companyID, String titleName, final int position) {
            // Removing a company asks for confirmation first. When the list empties, the
            // organization empty texts are set directly rather than through displayNoDataLay, so
            // they show whatever type is selected.
            if (peoples.get(position).isProspect()) {
                MyAlertUtils.showConfirmationAlert(Favorites.this, StringsModel.getValue(StringsModel.prompt_remove_fav_msg), null, null, 0, new MyAlertListener() {
                    @Override
                    public void posBtnClicked() {
                        if (NetworkCheck.CheckNetwork(Favorites.this)) {
                            CompanyMethods.callManageCompanyFavorite(
                                    Favorites.this,
                                    companyID,
                                    2,
                                    0, new AsyncDoneListener() {

                                        @Override
                                        public void onComplete(String value) {
                                            if (value.toLowerCase(
                                                    Locale.getDefault())
                                                    .contains("success")) {
                                                peoples.remove(position);
                                                if (peoples.size() == 0) {
                                                    findViewById(
                                                            R.id.nodataLayout)
                                                            .setVisibility(
                                                                    View.VISIBLE);
                                                    ((TextView) findViewById(R.id.nodataTextView))
                                                            .setText(StringsModel
                                                                    .getStrings()
                                                                    .optString(
                                                                            StringsModel.nodata_text_favorite_organizations));
                                                    ((TextView) findViewById(R.id.tipTextView))
                                                            .setText(StringsModel
                                                                    .getStrings()
                                                                    .optString(
                                                                            StringsModel.tip_favorite_organizations));
                                                    ((TextView) findViewById(R.id.tipTxt))
                                                            .setText(StringsModel
                                                                    .getStrings()
                                                                    .optString(
                                                                            StringsModel.tip));
                                                    findViewById(
                                                            R.id.layout_tip)
                                                            .setVisibility(
                                                                    View.VISIBLE);

                                                }
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    });
                        } else {
                            Utils.showNetworkOfFAlert(Favorites.this);
                        }
                    }

                    @Override
                    public void negBtnClicked() {
                    }
                });
            } else {
                // Adding the user's own company is refused with a toast, and no dialog opens.
                if (!UservaluesModel.getLoginUserValues().getFkCompanyId()
                        .equals(companyID)) {
                    AddtoProspectsDialog.InviteId = companyID;
                    AddtoProspectsDialog.cmngFrom = "company";
                    AddtoProspectsDialog.titleName = titleName;
                    new AddtoProspectsDialog(Favorites.this, new AsyncDoneListener() {

                        @Override
                        public void onComplete(String value) {
                            if (value != null && value.equalsIgnoreCase("success")) {
                                peoples.get(position).setProspect(true);
                                adapter.notifyDataSetChanged();
                            }

                        }
                    }).show();
                } else {
                    Utils.showToast(
                            Favorites.this,
                            StringsModel
                                    .getStrings()
                                    .optString(
                                            StringsModel.alert_same_company_add_favorite));
                }
            }
        }


        /**
         * @param action   "1" to follow, "2" to unfollow
         * @param position current selected position
         */
        void managePersonFollow(final String action, final int position) {
            try {
                Utils.showProgessBar(Favorites.this, true);

                JSONObject object = new JSONObject();
                object.put("fromPersonId", UservaluesModel.getLoginUserValues().getUserId());
                object.put("toPersonId", peoples.get(position).getPersonId());
                object.put("action", action);

                RESTServiceCall.callPostMethod(Favorites.this, "People/ManagePersonFollow",
                        object, new AsyncJsonDoneListener() {
                            @Override
                            public void resultJson(String errorMessage, JSONObject json) {
                                Utils.showProgessBar(Favorites.this, false);

                                if (errorMessage != null) {
                                    Utils.showAlertDialog(Favorites.this, errorMessage);
                                } else {
                                    if (json != null && json.optJSONObject("ResultData") != null) {
                                        // Success is a case-insensitive substring check on
                                        // ResultMessage. DisplayMessage is shown either way, as a
                                        // toast on success and as an alert otherwise.
                                        if (json.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {

                                            Utils.showToast(Favorites.this, json.optJSONObject("ResultData").optString("DisplayMessage"));

                                            if (action.equalsIgnoreCase("1"))
                                                peoples.get(position).setFollow(true);
                                            else
                                                peoples.get(position).setFollow(false);

                                            adapter.notifyDataSetChanged();

                                        } else {
                                            Utils.showAlertDialog(Favorites.this, json.optJSONObject("ResultData").optString("DisplayMessage"));
                                        }
                                    }
                                }
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Both contact permissions must already be granted to download at once. Otherwise the
         * request goes out with MY_PERMISSIONS_REQUEST_CONTACT, and onRequestPermissionsResult
         * finishes the download.
         */
        void checkContactPenmissionEnabled(People_BO peopleBo) {
            if (ContextCompat.checkSelfPermission(Favorites.this,
                    Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(Favorites.this,
                            Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                PeopleMethods.callGetPersonVCard(peopleBo, Favorites.this);
            } else {
                ActivityCompat.requestPermissions(Favorites.this,
                        new String[]{Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS},
                        PeopleViewAdapter.MY_PERMISSIONS_REQUEST_CONTACT);
            }
        }

        /**
         * Fetches the current meeting counts, follow and prospect flags and restriction alerts for
         * one person, stores them on peopleBo, then opens showMoreOptions. Any exception while
         * parsing shows a generic error toast, and no dialog opens.
         */
        private void getpersonChecks(final People_BO peopleBo,
                                     final int position) {

            Utils.showProgessBar(Favorites.this, true);

            // The ids are joined into the query by plain concatenation, without URL encoding.
            RESTServiceCall.callGETMethod(Favorites.this, "People/GetpersonChecks?"
                    + "currentUserId="
                    + UservaluesModel.getLoginUserValues().getUserId()
                    + "&conferenceId="
                    + UservaluesModel.getLoginUserValues()
                    .getFkConferenceId() + "&personId="
                    + peopleBo.getPersonId(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errorMessage, JSONObject json) {
                    try {
                        Utils.showProgessBar(Favorites.this, false);

                        if (errorMessage != null) {
                            Utils.showAlertDialog(Favorites.this, errorMessage);
                        } else {
                            if (json != null && json.optJSONObject("ResultData") != null) {

                                JSONObject data = json.optJSONObject("ResultData").optJSONObject(
                                        "Data");
                                if (data != null) {

                                    peopleBo.setRequestedCount(data.optInt("RequestedCount"));
                                    peopleBo.setReceivedCount(data.optInt("ReceivedCount"));
                                    peopleBo.setConfirmedCount(data.optInt("ConfirmedCount"));

                                    peopleBo.setProspect(data.optBoolean("Prospect"));
                                    peopleBo.setFollow(data.optBoolean("IsPersonFollow"));
                                    peopleBo.setLiked(data.optBoolean("IsPersonLike"));
                                    peopleBo.setCanSendMessage(data.optBoolean("CanSendMessage"));
                                    peopleBo.setCanSendMeeting(data.optBoolean("CanSendMeeting"));
                                    // A JSON null becomes "" here, so the "na" checks in
                                    // showMoreOptions always compare a non-null string.
                                    peopleBo.setMeetingRestrictAlert((data.isNull("MeetingRestrictAlert")) ? "" : data.optString("MeetingRestrictAlert"));
                                    peopleBo.setMessageRestrictAlert((!data.isNull("MessageRestrictAlert")) ? data.optString("MessageRestrictAlert") : "");

                                    // Saves the user's planned meeting request count from this
                                    // reply, keyed by the user id.
                                    PlanAMeetingPref.setRequestCount(Favorites.this, UservaluesModel.getLoginUserValues().getUserId(), data.optInt("PlanAMeetingRequestedMeetingCount"));

                                    // In this build type a "na" alert is replaced by localized
                                    // text. The "na" checks in showMoreOptions then no longer
                                    // match, so send and request stay visible and carry the alert
                                    // text instead.
                                    if (BuildConfig.BUILDTYPE == BuildType.CNSSummit) {
                                        if (peopleBo.getMeetingRestrictAlert().equalsIgnoreCase("na"))
                                            peopleBo.setMeetingRestrictAlert(StringsModel.getValue(StringsModel.alertCannotSendMeeting_attendee));
                                        if (peopleBo.getMessageRestrictAlert().equalsIgnoreCase("na"))
                                            peopleBo.setMessageRestrictAlert(StringsModel.getValue(StringsModel.alertCannotSendMessage_attendee));
                                    }

                                    // A missing or null count becomes 0, which allows speed
                                    // networking.
                                    peopleBo.setSpecialMeetingCount((!data.isNull("SpecialMeetingCount")) ?
                                            data.optInt("SpecialMeetingCount") : 0);

                                    showMoreOptions(peopleBo, position);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.showToast(
                                Favorites.this,
                                StringsModel
                                        .getStrings()
                                        .optString(
                                                StringsModel.error_in_retrieving));
                    }

                }
            });
        }

        /**
         * Looks up each row view once when the holder is created. The separator is hidden and the
         * fonts are set here only, not again on each bind.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            TextView text;
            TextView number, next;
            ImageView icon, orgLogo, arrowicon;
            TextView jobtitle, likeCount;
            TextView email, phone;
            TextView iconLabel;
            LinearLayout listrow;
            View patron_icon;

            public ViewHolder(View convertView) {
                super(convertView);
                text = (TextView) convertView.findViewById(R.id.viewedname);
                number = (TextView) convertView
                        .findViewById(R.id.viewednameandstate);
                next = (TextView) convertView.findViewById(R.id.viewednext);
                icon = (ImageView) convertView.findViewById(R.id.viewedimage);
                orgLogo = (ImageView) convertView.findViewById(R.id.org_logo);
                arrowicon = (ImageView) convertView
                        .findViewById(R.id.arrowicon);
                jobtitle = (TextView) convertView.findViewById(R.id.jobtitle);

                likeCount = (TextView) convertView.findViewById(R.id.likeCount);

                convertView.findViewById(R.id.separator).setVisibility(View.GONE);

                email = (TextView) convertView.findViewById(R.id.email);
                phone = (TextView) convertView.findViewById(R.id.phone_number);
                iconLabel = (TextView) convertView
                        .findViewById(R.id.nophoto_label);
                listrow = (LinearLayout) convertView.findViewById(R.id.listrow);
                patron_icon = convertView.findViewById(R.id.patron_icon);

                text.setTypeface(StaticData.typeface_bold);
                next.setTypeface(StaticData.typeface_regular);
                number.setTypeface(StaticData.typeface_regular);
                jobtitle.setTypeface(StaticData.typeface_italic);

                likeCount.setTypeface(StaticData.typeface_regular);

                email.setTypeface(StaticData.typeface_regular);
                phone.setTypeface(StaticData.typeface_regular);
                iconLabel.setTypeface(StaticData.typeface_bold);
                // Company names and profile text longer than two lines are cut off with an
                // ellipsis.
                number.setMaxLines(2);
                number.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }

    /**
     * Hides the keyboard when the search box exists. The advanced search static data, including
     * the tag lists that addChipFilter reads, is cleared only when
     * onBackPressedFromFirstLevelScreens returns true.
     */
    @Override
    public void onBackPressed() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (adv != null)
            imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);

        if (Utils.onBackPressedFromFirstLevelScreens(this))
            AdvancedSearchDialog.clearStaticData();
    }
}
