/*
 * Shows a searchable, filterable list of London Tech Week events. onCreate wires up the keyword
 * box, the Filter button and the list, then calls loadData. loadData rebuilds the filter chips
 * from the shared advSrchSelValues and asks LtwAllEventsViewModel to fetch events, and the
 * observed LiveData then fills the RecyclerView or shows the no-data layout. The keyword box, the
 * filter dialog, each chip's close icon and the Clear Filters label all change advSrchSelValues
 * and call loadData again. Chip labels come from the static AdvancedSearchDialog.mLtwFiltersBos
 * list, which onBackPressed clears.
 */
package com.alrira.ltw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.alrira.BaseActivity;
import com.alrira.MenudrawerSupport;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.StaticData;
import com.alrira.bo.AdvSrchSelValues_BO;
import com.alrira.bo.MyError;
import com.alrira.dialog.AdvancedSearchDialog;
import com.alrira.listener.AdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.FilterChip;
import com.alrira.utils.Utils;
import com.alrira.view.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import alrira.com.R;

public class LtwAllEventsActivty extends BaseActivity {


    RecyclerView recyclerView;
    private LtwAllEventsViewModel viewModel;
    private Activity activity;
    private EditText searchkeyword;
    private ImageView search_close;
    private FilterChip filterChip;
    private AdvancedSearchDialog adv_dialog;
    /**
     * The search state sent with every request: a keyword plus stream, date and price values,
     * where dates and prices may hold comma-separated filter values. It is created on first use by
     * loadData or showAdvsrchDialog.
     */
    private AdvSrchSelValues_BO advSrchSelValues;

    public LinearLayout advchipfilterlay;
    public ChipGroup chipGroup;
    /**
     * Category codes given to addFilterChip so that a chip's close action tells loadChipSelections
     * which field of advSrchSelValues to clear.
     */
    public static final int ADV_KEYWORD = 2;
    public static final int ADV_STREAM = 4;
    public static final int ADV_DATES = 5;
    public static final int ADV_PRICES = 6;
    /**
     * Only the Ltw_EventsBo register callback does anything; the other three are empty. It hands
     * the event title and slug to WebviewLTW through that class's static fields, setting them
     * before the activity starts, and does nothing when Utils.checkNUll flags the slug.
     */
    LtwEventClickListener listener = new LtwEventClickListener() {
        @Override
        public void onEventClicked(int position, SubConfBoRT subConfBo) {
        }

        @Override
        public void onEventClicked(int position, Ltw_EventsBo subConfBo) {

        }

        @Override
        public void onRegisterClicked(int position, SubConfBoRT subConfBo) {

        }

        @Override
        public void onRegisterClicked(int position, Ltw_EventsBo subConfBo) {
            if (!Utils.checkNUll(subConfBo.slug)) {
                WebviewLTW.title = subConfBo.title;
                WebviewLTW.path = subConfBo.slug;
                Intent intent = new Intent(activity, WebviewLTW.class);
                startActivity(intent);
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.activity_ltw_all_events);
            recyclerView = findViewById(R.id.recycler_view);
            setTitle("London Tech Week Events");
            activity = this;
            searchkeyword = (EditText) findViewById(R.id.searchkeyword);
            searchkeyword.setHint(StringsModel.getValue(StringsModel.search));
            search_close = (ImageView) findViewById(R.id.searchclose);
            searchkeyword.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            searchkeyword.setTypeface(StaticData.typeface_italic);
            searchkeyword.setSingleLine(true);
            // Every editor action hides the keyboard. Only a search action, IME_NULL (hardware
            // Enter) or IME_FLAG_NO_ENTER_ACTION copies the trimmed text into the keyword and
            // reloads; returning true consumes the event, and false leaves other actions to the
            // system.
            searchkeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchkeyword.getWindowToken(), 0);

                    if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                            actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {
                        if (advSrchSelValues == null)
                            loadDefaultAdvParams();

                        advSrchSelValues.setAdvKeyword(searchkeyword.getText().toString().trim());
                        loadData();
                        return true;
                    }
                    return false;
                }
            });
            TextView nofound = (TextView) findViewById(R.id.nodataTextView);
            nofound.setText(StringsModel.getValue(StringsModel.nodatafound));
            searchkeyword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.toString().trim().length() > 0) {
                        searchkeyword.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        search_close.setVisibility(View.VISIBLE);

                    } else {
                        searchkeyword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                        search_close.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Resets the box to its empty look, and reloads only when a keyword was actually in
            // the search state, so clearing an unused box sends no request.
            search_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchkeyword.getWindowToken(), 0);

                    searchkeyword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                    search_close.setVisibility(View.GONE);
                    clearEdittext();
                    if (advSrchSelValues != null) {
                        if (advSrchSelValues.getAdvKeyword().trim().length() > 0) {
                            advSrchSelValues.setAdvKeyword("");
                            loadData();
                        }
                    }

                }
            });
            TextView advsearchView = (TextView) findViewById(R.id.advsearchView);
            advsearchView.setVisibility(View.VISIBLE);
            advsearchView.setText(("Filter"));
            advsearchView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.filter, 0, 0);

            advsearchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAdvsrchDialog();
                }
            });

            if (advSrchSelValues != null) {
                if (advSrchSelValues.getAdvKeyword().trim().length() > 0) {
                    searchkeyword.setText(advSrchSelValues.getAdvKeyword());
                    searchkeyword.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    search_close.setVisibility(View.VISIBLE);
                }
            }
            // These must exist before loadData runs, because addChipFilter uses filterChip,
            // chipGroup and advchipfilterlay.
            filterChip = new FilterChip(this);
            chipGroup = (ChipGroup) findViewById(R.id.chip_group);
            advchipfilterlay = (LinearLayout) findViewById(R.id.advchipfilterlay);

            // The view model is attached and observed before the first loadData, which calls into
            // it. setDependecy gives it the Activity it needs for the network check and the
            // progress bar.
            viewModel = ViewModelProviders.of(this).get(LtwAllEventsViewModel.class);
            viewModel.setDependecy(this);
            observeData();
            LinearLayoutManager linearManager = new LinearLayoutManager(this);
            linearManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearManager);
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both observers follow this activity's lifecycle.
     */
    void observeData() {
        viewModel.mLTWEvents.observe(this, new Observer<ArrayList<Ltw_EventsBo>>() {
            @Override
            public void onChanged(ArrayList<Ltw_EventsBo> events) {
                // A non-empty list is stored in LTWEventModel and a new LtwEventsAdapter is set. A
                // null or empty list, such as after a failed request or a missing table, only
                // shows the no-data layout and leaves the previous adapter in place.
                if (events != null && events.size() > 0) {
                    LTWEventModel.setLtwEvents(events);
                    recyclerView.setAdapter(new LtwEventsAdapter(activity, 2, listener));
                    showFilterTexts();
                    View nodataLayout = findViewById(R.id.nodataLayout);
                    nodataLayout.setVisibility(View.GONE);
                } else {
                    View nodataLayout = findViewById(R.id.nodataLayout);
                    nodataLayout.setVisibility(View.VISIBLE);

                }

            }
        });
        // Only error type 11 changes the UI here; other error types are ignored.
        viewModel.errorObserve.observe(this, new Observer<MyError>() {
            @Override
            public void onChanged(MyError myError) {
                if (myError != null) {
                    // 11: no network connection
                    if (myError.errorType == 11) {
                        Utils.showNetworkOfFAlert(LtwAllEventsActivty.this);
                    }
                }
            }

        });

    }


    /**
     * Creates the search state on first use, then redraws the chips from it before the request, so
     * the chips always match the query being sent.
     */
    void loadData() {
        if (advSrchSelValues == null) {
            advSrchSelValues = new AdvSrchSelValues_BO();
            loadDefaultAdvParams();
        }
        addChipFilter(advSrchSelValues);
        viewModel.getLTWEvents(advSrchSelValues);
    }

    /**
     * Resets each filter to an empty string rather than null. Empty strings go out as empty query
     * parameters, and the date and price length checks in addChipFilter treat them as unset.
     */
    void loadDefaultAdvParams() {
        advSrchSelValues.setAdvKeyword("");
        advSrchSelValues.ltw_stream = "";
        advSrchSelValues.ltw_date = "";
        advSrchSelValues.ltw_price = "";

    }

    /**
     * Called from the Clear Filters label, which empties the text box first.
     */
    void clearFilterClicked() {
        loadDefaultAdvParams();
        loadData();
    }

    /**
     * Opens the filter dialog on the current state. A non-null result replaces the state object,
     * while a null result resets every field, hides the chips and empties the text box. In both
     * cases the list is reloaded.
     */
    void showAdvsrchDialog() {
        if (advSrchSelValues == null) advSrchSelValues = new AdvSrchSelValues_BO();
        adv_dialog = new AdvancedSearchDialog(this, "LTW", advSrchSelValues, new AdvSearchListener() {
            @Override
            public void onComplete(AdvSrchSelValues_BO advKey) {
                if (advKey != null) {
                    advSrchSelValues = advKey;
                } else {
                    loadDefaultAdvParams();
                    chipLayoutGone();
                    clearEdittext();
                }
                loadData();
            }
        });
        adv_dialog.show();
    }

    //add Chip filters for keyword, stream, dates, price
    public void addChipFilter(AdvSrchSelValues_BO advSrchSelValues) {

        // Rebuilds the chip row from scratch: all chips are cleared and both flags reset. Then one
        // chip is added per active stream, date and price value, plus a keyword chip only when
        // another filter is also set. For example, the keyword "ai" alone adds no chip,
        // isUpdateChip stays false and the row is hidden; "ai" together with a price gives two
        // chips and a Clear Filters label.
        filterChip.clearAllView();
        isUpdateChip = false;
        isAdd = false;


        if (advSrchSelValues == null)
            return;

        try {

            if (advSrchSelValues != null) {

                if (!Utils.checkNUll(advSrchSelValues.ltw_stream) ||
                        !Utils.checkNUll(advSrchSelValues.ltw_date) ||
                        !Utils.checkNUll(advSrchSelValues.ltw_price)) {
                    isAdd = true;
                }

                //keyword manually
                if (!Utils.checkNUll(advSrchSelValues.getAdvKeyword())) {
                    // Writes the keyword back into the text box so the box matches the state after
                    // a change made in the dialog.
                    searchkeyword.setText(advSrchSelValues.getAdvKeyword());
                    if (isAdd) {
                        addFilterChip(advSrchSelValues.getAdvKeyword(), ADV_KEYWORD);
                    }
                }

                // Stream holds a single value, so the loop stops at the first Stream filter whose
                // value matches exactly.
                if (!Utils.checkNUll(advSrchSelValues.ltw_stream)) {
                    for (int i = 0; i < AdvancedSearchDialog.mLtwFiltersBos.size(); i++) {
                        if (AdvancedSearchDialog.mLtwFiltersBos.get(i).filterType.equals("Stream"))
                            if (AdvancedSearchDialog.mLtwFiltersBos.get(i).value.equals(advSrchSelValues.ltw_stream)) {
                                addFilterChip(AdvancedSearchDialog.mLtwFiltersBos.get(i).displayName, ADV_STREAM);
                                break;
                            }
                    }
                }
                if (advSrchSelValues.ltw_date != null && advSrchSelValues.ltw_date.trim().length() > 0) {
                    // Dates may hold several values. Splitting on commas with any surrounding
                    // spaces turns "d1, d2" into ["d1","d2"], and each Dates filter whose value is
                    // in that list gets its own chip.
                    List<String> stringList = Arrays.asList(advSrchSelValues.ltw_date.split("\\s*,\\s*"));
                    if (AdvancedSearchDialog.mLtwFiltersBos != null)
                        for (int i = 0; i < AdvancedSearchDialog.mLtwFiltersBos.size(); i++) {
                            if (AdvancedSearchDialog.mLtwFiltersBos.get(i).filterType.equals("Dates") && stringList.contains(AdvancedSearchDialog.mLtwFiltersBos.get(i).value)) {
                                addFilterChip(AdvancedSearchDialog.mLtwFiltersBos.get(i).displayName, ADV_DATES);
                            }
                        }
                }
                // Prices use the same comma-list matching, against Price filters.
                if (advSrchSelValues.ltw_price != null && advSrchSelValues.ltw_price.length() > 0) {
                    List<String> stringList = Arrays.asList(advSrchSelValues.ltw_price.split("\\s*,\\s*"));
                    if (AdvancedSearchDialog.mLtwFiltersBos != null)
                        for (int i = 0; i < AdvancedSearchDialog.mLtwFiltersBos.size(); i++) {
                            if (AdvancedSearchDialog.mLtwFiltersBos.get(i).filterType.equals("Price") && stringList.contains(AdvancedSearchDialog.mLtwFiltersBos.get(i).value)) {
                                addFilterChip(AdvancedSearchDialog.mLtwFiltersBos.get(i).displayName, ADV_PRICES);
                            }
                        }
                }

                // isUpdateChip is set only by addFilterChip, so the Clear Filters label appears
                // only when at least one chip was added.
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
     * Converts a size in dp to pixels for this screen, dropping any fraction.
     */
    private int getInt(int size) {
        return (int) (Utils.convertDpToPixel(size, this));
    }

    /**
     * Builds a padded blue text label that acts as a reset button and appends it to chipGroup
     * after the chips, so it sits at the end of the row. Tapping it empties the text box and
     * restores all defaults through clearFilterClicked.
     */
    private void addclearFilter(String addClearFilter) {

        TextView mTextValue = new TextView(this);
        mTextValue.setText(addClearFilter + "  ");
        mTextValue.setPadding(getInt(7), getInt(7), getInt(7), getInt(7));
        mTextValue.setTextColor(getResources().getColor(R.color.blue));
        mTextValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_title));
        mTextValue.setTypeface(StaticData.typeface_regular);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.setMargins(getInt(10), getInt(5), getInt(5), getInt(5));
        p.gravity = Gravity.CENTER;
        mTextValue.setLayoutParams(p);
        mTextValue.setGravity(Gravity.CENTER);

        mTextValue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clearEdittext();
                clearFilterClicked();
            }
        });

        chipGroup.addView(mTextValue);
    }

    private void clearEdittext() {
        searchkeyword.setText("");
    }

    /**
     * Wrapping through DrawableCompat lets the tint apply on older platform versions; callers
     * should use the returned wrapper rather than d.
     */
    public static Drawable setTint(Drawable d, int color) {
        Drawable wrappedDrawable = DrawableCompat.wrap(d);
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }

    /**
     * Shared by addChipFilter and addFilterChip: isUpdateChip records that at least one chip was
     * drawn, and isAdd that a stream, date or price filter is active.
     */
    private boolean isUpdateChip = false;
    private boolean isAdd = false;

    /**
     * Action code passed to loadChipSelections when a chip's close icon is tapped.
     */
    public static final int CLOSE = 100;

    private void chipLayoutGone() {
        advchipfilterlay.setVisibility(View.GONE);
    }

    /**
     * Each chip's close callback keeps its own category code, which is how loadChipSelections
     * later knows which field to clear.
     */
    private void addFilterChip(String filterChipItem, int clearType) {
        isUpdateChip = true;
        advchipfilterlay.setVisibility(View.VISIBLE);
        filterChip.setTextProps(getResources());
        filterChip.addChip(chipGroup, filterChipItem, new FilterChip.chipActionListner() {
            @Override
            public void onChipSelected(String item) {
            }

            @Override
            public void onCloseSelected(String item) {
                loadChipSelections(item, clearType, CLOSE);
            }
        });
    }

    /**
     * Removes one chip's value from the search state and reloads. loadData then rebuilds every
     * chip from the updated state, so no chip view is edited here. The row is hidden early if
     * filterChip already reports no chips.
     */
    public void loadChipSelections(String item, int clearType, int actionType) {
        if (filterChip.getFilterChips().size() == 0) {
            chipLayoutGone();
        }

        String commaSepratedValue = "";

        switch (clearType) {
            case ADV_KEYWORD:
                clearEdittext();
                advSrchSelValues.setAdvKeyword("");
                break;

            case ADV_STREAM:
                advSrchSelValues.ltw_stream = "";
                break;


            case ADV_DATES:
                try {
                    // Removes the date value whose Dates display name equals the closed chip's
                    // text, then joins the remaining values. ArrayList.toString gives "[d1, d3]",
                    // and cutting off the brackets leaves "d1, d3", which the comma split in
                    // addChipFilter reads back; a list left empty leaves the field as "".
                    ArrayList<String> spcl_chip_ids = new ArrayList<String>(Arrays.asList(advSrchSelValues.ltw_date.split("\\s*,\\s*")));
                    if (AdvancedSearchDialog.mLtwFiltersBos != null)
                        for (int i = 0; i < AdvancedSearchDialog.mLtwFiltersBos.size(); i++) {
                            if (AdvancedSearchDialog.mLtwFiltersBos.get(i).filterType.equals("Dates") && AdvancedSearchDialog.mLtwFiltersBos.get(i).displayName.equals(item)) {
                                int index = spcl_chip_ids.indexOf(AdvancedSearchDialog.mLtwFiltersBos.get(i).value);
                                if (index != -1) {
                                    spcl_chip_ids.remove(index);
                                }
                            }
                        }
                    if (spcl_chip_ids.size() > 0) {
                        commaSepratedValue = spcl_chip_ids.toString();
                        commaSepratedValue = commaSepratedValue.substring(1, commaSepratedValue.length() - 1);
                    }
                    advSrchSelValues.ltw_date = commaSepratedValue;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case ADV_PRICES:
                try {
                    // Same removal and rejoining as in the date case, matched against Price
                    // filters.
                    ArrayList<String> spcl_chip_ids = new ArrayList<String>(Arrays.asList(advSrchSelValues.ltw_price.split("\\s*,\\s*")));
                    if (AdvancedSearchDialog.mLtwFiltersBos != null)
                        for (int i = 0; i < AdvancedSearchDialog.mLtwFiltersBos.size(); i++) {
                            if (AdvancedSearchDialog.mLtwFiltersBos.get(i).filterType.equals("Price") && AdvancedSearchDialog.mLtwFiltersBos.get(i).displayName.equals(item)) {
                                int index = spcl_chip_ids.indexOf(AdvancedSearchDialog.mLtwFiltersBos.get(i).value);
                                if (index != -1) {
                                    spcl_chip_ids.remove(index);
                                }
                            }
                        }
                    if (spcl_chip_ids.size() > 0) {
                        commaSepratedValue = spcl_chip_ids.toString();
                        commaSepratedValue = commaSepratedValue.substring(1, commaSepratedValue.length() - 1);
                    }
                    advSrchSelValues.ltw_price = commaSepratedValue;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;


        }
        loadData();

    }

    void showFilterTexts() {
        if (advSrchSelValues == null)
            chipLayoutGone();
    }

    @Override
    public void onBackPressed() {
        // Clears the dialog's static filter data so the next visit starts fresh, then runs the
        // shared first-level back handling and closes this screen.
        AdvancedSearchDialog.clearStaticData();
        Utils.onBackPressedFromFirstLevelScreens(this);
        finish();
    }

}
