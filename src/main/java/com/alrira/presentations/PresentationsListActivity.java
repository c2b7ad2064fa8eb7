/*
 * Shows a searchable, category-filtered list of presentations and lets the user like, email,
 * annotate or open each one. The activity wires its views in onCreate, then two LiveData observers
 * on PresentationViewModel drive the screen: category updates rebuild the category picker and
 * reload, and presentation updates refill the adapter, rebuild a list header and redraw filter
 * chips from the view model's search values. Every search path (keyword box, advanced dialog, chip
 * close, clear filters, category pick) edits those shared search values and then calls
 * callPresentations, which goes to the API when search values exist and to the cache otherwise.
 */
package com.alrira.presentations;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;
import com.alrira.BaseActivity;
import com.alrira.DocumentViewerActivity;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.ReadDocumentFragment;
import com.alrira.Room.Daos.PresentationDao;
import com.alrira.StaticData;
import com.alrira.adapter.PresentationsListViewadapter;
import com.alrira.bo.PresentationAdvSearchBO;
import com.alrira.bo.Presentation_BO;
import com.alrira.dialog.PresentationAdvSearchDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.DocumentMethods;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.PresentaionAdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.FilterChip;
import com.alrira.utils.OpenDocumentUtils;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

public class PresentationsListActivity extends BaseActivity implements PresentationsListViewadapter.PresentationsClickListener {

    private PresentationsListViewadapter adapter;
    private PresentationViewModel presentationViewModel;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView lv;
    private String action = "INSERT";
    private TextView ftValueView;
    /**
     * Parallel to mCategoryNames: index i in both lists is the same category, and index 0 is the
     * synthetic "all" entry with id 0 once categories exist.
     */
    private ArrayList<Integer> mCategoryIds = new ArrayList<Integer>();
    private ArrayList<String> mCategoryNames = new ArrayList<String>();
    private EditText adv;

    private View noDataLay;
    private TextView noDataTxt;
    private ImageView search_close;

    private TextView advSearch;
    /**
     * Kept so the dialog's static track and date lists can be read back when labelling chips.
     */
    private PresentationAdvSearchDialog advDialog;
    /**
     * Action codes passed to loadChipSelections; only CLOSE clears the matching search field.
     */
    public static final int CLOSE = 100;
    public static final int SELECTED = 200;
    /**
     * Chip types, each mapped in loadChipSelections to the single search field its close button
     * clears.
     */
    public static final int ADV_TITLE = 0, ADV_LOCATION = 1, ADV_SEARCHSPEAKER = 2,
            ADV_KEYWORD = 3, ADV_SEARCHMODERATOR = 4, ADV_SEARCHDATE = 5,
            ADV_SEARCHTRACKID = 6;

    private ChipGroup chipGroup;
    private LinearLayout advchipfilterlay;
    private FilterChip filterChip;
    PresentationDao presentationDao;
    /**
     * Header holding the chip group; inflated once, then detached and re-attached on each
     * presentations update so it appears exactly once.
     */
    ViewGroup header;

    /**
     * isUpdateChip records whether the current chip rebuild added any chip; isAdd records whether
     * any advanced field other than the keyword is set.
     */
    private boolean isUpdateChip=false, isAdd=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception during setup is printed and the remaining views stay unwired, since the
        // rest of onCreate is skipped.
        try {

            new MenudrawerSupport().intializeMenudrawer(this, R.layout.presentations_lay);

            // Scoped to this activity, so the view model and its search values survive
            // configuration changes.
            presentationViewModel = ViewModelProviders.of(this).get(PresentationViewModel.class);
            lv = (ListView) findViewById(R.id.list);
            swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));

            // A configured tab name takes priority over the default presentations title.
            String title = Utils.getTabDPNameById(20);
            if (title != null) setTitle(title);
            else setTitle(StringsModel.getValue(StringsModel.presentations_title));

            findViewById(R.id.searchlayout).setVisibility(View.VISIBLE);
            filterChip = new FilterChip(this);

            noDataLay = findViewById(R.id.nodataLayout);
            noDataTxt = (TextView) findViewById(R.id.nodataTextView);
            if (noDataTxt != null)
                noDataTxt.setText(StringsModel.getValue(StringsModel.no_presentation_found));

            /*ft layout*/
            TextView tv = (TextView) findViewById(R.id.ft_text);
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_content, 0);
            tv.setText(StringsModel.getValue(StringsModel.cd_category));

            ftValueView = (TextView) findViewById(R.id.ft_value);
            ftValueView.setSingleLine(true);
            ftValueView.setTypeface(StaticData.typeface_bold);

            // The type picker shows mCategoryNames, and the chosen position indexes both parallel
            // lists; with ids [0,7,9], picking position 2 selects category 9 and reloads.
            findViewById(R.id.typeLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    new TypesDialog(PresentationsListActivity.this,
                            ftValueView.getText().toString(),
                            mCategoryNames, new TypesDialog.SelTypeListener() {
                        @Override
                        public void selectedPos(int pos) {

                            presentationViewModel.setSelCategoryId(mCategoryIds.get(pos));
                            ftValueView.setText(mCategoryNames.get(pos));
                            callPresentations();
                        }
                    }).show();
                }
            });

            lv.setCacheColorHint(0);
            lv.setTextFilterEnabled(true);
            lv.setSelector(android.R.color.transparent);
            lv.setDrawSelectorOnTop(true);

            advSearch = findViewById(R.id.advsearchView);
            advSearch.setText(StringsModel.getValue(StringsModel.adv_srch_title));
            advSearch.setVisibility(View.VISIBLE);
            advSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The advanced dialog needs a connection, because filtered searches are served
                    // by the API in callPresentations.
                    if (NetworkCheck.CheckNetwork(getApplicationContext())) {

                        // The dialog is seeded with the current search values so it opens with the
                        // active filters filled in.
                        advDialog = new PresentationAdvSearchDialog(PresentationsListActivity.this,
                                presentationViewModel.getSearchValues(),
                                new PresentaionAdvSearchListener() {
                                    @Override
                                    public void onSearchDone(PresentationAdvSearchBO bo) {
                                        presentationViewModel.setSearchValues(bo);
                                        // Mirrors the dialog's keyword into the search box so both
                                        // show the same keyword.
                                        adv.setText(presentationViewModel.getSearchValues().getKeyword());
                                        callPresentations();
                                    }
                                });
                        advDialog.show();
                    } else Utils.showNetworkOfFAlert(PresentationsListActivity.this);
                }
            });

            adv = findViewById(R.id.searchkeyword);
            adv.setTypeface(StaticData.typeface_italic);
            adv.setHint(StringsModel.getValue(StringsModel.hint_search_by_name_keyword));
            adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            adv.setSingleLine(true);
            adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int action, KeyEvent e) {

                    // The keyboard is hidden for every editor action, including ones that are not
                    // handled below.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);

                    // IME_NULL is what a hardware Enter key reports, so Enter searches the same
                    // way as the on-screen search key.
                    if ((action == EditorInfo.IME_ACTION_SEARCH) || (action == EditorInfo.IME_NULL)) {

                        // Only the keyword is updated; other advanced fields already in the search
                        // values stay in effect.
                        presentationViewModel.getSearchValues().setKeyword(adv.getText().toString());
                        callPresentations();
                        return true;
                    }
                    return false;
                }
            });
            adv.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Blank or whitespace-only text shows the arrow icon; any other text swaps it
                    // for the close button.
                    if (s.toString().trim().length() > 0) {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        search_close.setVisibility(View.VISIBLE);
                    } else {
                        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                        search_close.setVisibility(View.GONE);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            search_close = (ImageView) findViewById(R.id.searchclose);
            search_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                    search_close.setVisibility(View.GONE);
                    adv.setText("");
                    // Clears all search values, not just the keyword, so any advanced filters are
                    // dropped too.
                    presentationViewModel.clearSearchValues();
                    callPresentations();
                }
            });

            lv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Returning false lets the list still handle the touch itself for scrolling
                    // and clicks.
                    if (swipeStackActions != null) swipeStackActions.ontouchStackListDisable();
                    return false;
                }
            });

            swipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {

                            // The spinner is stopped at once rather than when loading ends.
                            swipeRefreshLayout.setRefreshing(false);

                            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                                // A pull-to-refresh always reloads from the API, without the
                                // timestamp check that loadData makes.
                                presentationViewModel.loadDataFromAPI(PresentationsListActivity.this);
                            } else Utils.showNetworkOfFAlert(PresentationsListActivity.this);
                        }
                    }
            );
            adapter = new PresentationsListViewadapter(this, this);
            lv.setAdapter(adapter);

            // Loading starts before the observers are attached; results reach the screen through
            // LiveData, which delivers the latest value once observers are registered.
            loadData();
            listenData();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Online, it fetches from the API only when nothing is cached yet or the refresh timestamp
     * says the data is stale; offline, it warns only when nothing is cached, since cached data can
     * still be shown.
     */
    private void loadData() {

        if (NetworkCheck.CheckNetwork(getApplicationContext())) {

            if (!presentationViewModel.checkPresentationsExists() || new TimeStampUpdates().isRefreshPresentations(getApplicationContext())) {
                presentationViewModel.loadDataFromAPI(this);

            }
        } else {
            if (!presentationViewModel.checkPresentationsExists())
                Utils.showNetworkOfFAlert(PresentationsListActivity.this);
        }
    }

    /**
     * Attaches both observers with this activity as lifecycle owner, so updates arrive only while
     * the activity is active and stop when it is destroyed.
     */
    private void listenData() {

        presentationViewModel.getPresentationsCategoryData().observe(this, new Observer<List<Presn_Category_Bo>>() {
            @Override
            public void onChanged(List<Presn_Category_Bo> categoryBOS) {

                // The lists are rebuilt from scratch on each emission to keep them parallel and
                // free of duplicates.
                mCategoryIds.clear();
                mCategoryNames.clear();

                if (categoryBOS != null && categoryBOS.size() > 0) {

                    // Id 0 labelled "all" is put first; the empty-result message below also treats
                    // id 0 as "no category filter".
                    mCategoryIds.add(0);
                    mCategoryNames.add(StringsModel.getValue(StringsModel.all));

                    for (Presn_Category_Bo bo : categoryBOS) {
                        mCategoryIds.add(bo.categoryId);
                        mCategoryNames.add(bo.categoryName);

                    }
                    // Each category update resets the selection to "all", discarding any category
                    // picked earlier.
                    presentationViewModel.setSelCategoryId(mCategoryIds.get(0));
                    ftValueView.setText(mCategoryNames.get(0));
                    findViewById(R.id.typeLayout).setVisibility(View.VISIBLE);
                    callPresentations();
                } else {
                    // With no categories the picker is hidden, but presentations are still loaded
                    // without a category filter.
                    findViewById(R.id.typeLayout).setVisibility(View.GONE);
                    callPresentations();
                }
            }
        });

        presentationViewModel.getPresentationsData().observe(this, new Observer<ArrayList<Presentation_BO>>() {
            @Override
            public void onChanged(ArrayList<Presentation_BO> presentation_bos) {

                // The search box is shown once presentation data has arrived.
                adv.setVisibility(View.VISIBLE);

                // The adapter gets the category names and selected id along with the rows, so it
                // can filter or label by category itself.
                adapter.updateData(presentation_bos, mCategoryNames, presentationViewModel.getSelCategoryId(), false);

                if (presentation_bos != null && presentation_bos.size() > 0) {

                    noDataLay.setVisibility(View.GONE);
                } else {

                    noDataLay.setVisibility(View.VISIBLE);
                    // With no search and the "all" category, an empty list means nothing is
                    // published yet; otherwise it means the filters matched nothing.
                    if (!presentationViewModel.getSearchValues().hasSearchValues() && presentationViewModel.getSelCategoryId() == 0)
                        noDataTxt.setText(StringsModel.getValue(StringsModel.alert_check_back_presentations));
                    else
                        noDataTxt.setText(StringsModel.getValue(StringsModel.no_presentation_found));
                }
                // Removing before adding keeps a single header instance on the list across
                // repeated updates.
                if (lv != null && header != null) lv.removeHeaderView(header);
                if (header == null) {
                    // chipGroup and advchipfilterlay exist only after this inflation, so
                    // addChipFilter must run after it.
                    header = (ViewGroup) getLayoutInflater().inflate(R.layout.filter_header, baseListView, false);
                    chipGroup = (ChipGroup)(header.findViewById(R.id.chip_group));
                    advchipfilterlay = (LinearLayout)(header.findViewById(R.id.advchipfilterlay));
                }
                lv.addHeaderView(header, null, false);
                addChipFilter();
            }
        });
    }


    /**
     * Any search value sends the request to the API, which needs a network connection; without
     * search values it falls back to the local cache, which works offline.
     */
    void callPresentations() {
        if (presentationViewModel.getSearchValues().hasSearchValues()) {

            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                presentationViewModel.callPresentationsAPI(this);
            } else Utils.showNetworkOfFAlert(PresentationsListActivity.this);

        } else presentationViewModel.loadDataFromCache();
    }

    /**
     * Redraws the chips from scratch from the current search values; it runs on each presentations
     * update, so chips always follow the latest search state.
     */
    public void addChipFilter() {
        filterChip.clearAllView();
        isUpdateChip = false;
        PresentationAdvSearchBO searchValues = presentationViewModel.getSearchValues();
        isAdd=false;
        // isAdd is true when at least one of title, location, speaker, moderator, track or date is
        // set; the keyword alone is not counted.
        if (Utils.checkNUll(searchValues.getTitle()) &&
                Utils.checkNUll(searchValues.getLocation())&&
                Utils.checkNUll(searchValues.getSpeaker())&&
                Utils.checkNUll(searchValues.getModerator())&&
                searchValues.getTrackid()==0&&
                Utils.checkNUll(searchValues.getDate()))
        {
            isAdd=false;
        }
        else isAdd=true;
        try {

            if (!Utils.checkNUll(searchValues.getTitle())) {
                isUpdateChip = true;
                addFilterChip(searchValues.getTitle(), ADV_TITLE);
            }

            if (!Utils.checkNUll(searchValues.getLocation())) {
                isUpdateChip = true;
                addFilterChip(searchValues.getLocation(), ADV_LOCATION);
            }

            if (!Utils.checkNUll(searchValues.getSpeaker())) {
                isUpdateChip = true;
                addFilterChip(searchValues.getSpeaker(), ADV_SEARCHSPEAKER);
            }

            // A keyword chip appears only alongside another advanced filter; a keyword-only search
            // shows no chip because the keyword is already visible in the search box.
            if (!Utils.checkNUll(searchValues.getKeyword()) && (isAdd)) {
                isUpdateChip = true;
                addFilterChip(searchValues.getKeyword(), ADV_KEYWORD);
            }

            if (!Utils.checkNUll(searchValues.getModerator())) {
                isUpdateChip = true;
                addFilterChip(searchValues.getModerator(), ADV_SEARCHMODERATOR);
            }
            // The track label comes from the dialog's parallel static lists: with trackIds [3,8]
            // and trackNames [A,B], track id 8 is at index 1 and gives chip "B".
            if (searchValues.getTrackid()!=0&& PresentationAdvSearchDialog
                    .trackNames != null && PresentationAdvSearchDialog.trackIds != null && PresentationAdvSearchDialog.trackNames.size()>0&&PresentationAdvSearchDialog.trackIds.size()>0) {
                addFilterChip(PresentationAdvSearchDialog.trackNames.get(PresentationAdvSearchDialog.trackIds.indexOf(searchValues.getTrackid())),ADV_SEARCHTRACKID);
            }
            if (!Utils.checkNUll(searchValues.getDate()) &&
                    PresentationAdvSearchDialog.displayDates != null && PresentationAdvSearchDialog.dates != null&&
                    PresentationAdvSearchDialog.displayDates.size()>0&& PresentationAdvSearchDialog.dates.size()>0) {
                // The date chip shows the display form at the same index the stored date has in
                // the dialog's dates list.
                addFilterChip(PresentationAdvSearchDialog.displayDates.get(PresentationAdvSearchDialog.dates.indexOf(searchValues.getDate())),ADV_SEARCHDATE);
            }


            // The clear-filters entry is appended only when at least one chip was added; otherwise
            // the chip area is hidden.
            if (isUpdateChip != true)
                chipLayoutGone();
            else
                addclearFilter("Clear Filters");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Converts a dp value to pixels through Utils.convertDpToPixel, so the padding and margins
     * below scale with screen density.
     */
    private int getInt(int paramInt) {
        return (int) Utils.convertDpToPixel(paramInt, this);
    }

    private void chipLayoutGone() {
        advchipfilterlay.setVisibility(View.GONE);
    }


    private void addFilterChip(String chipText, final int clearType) {
        // Set here as well, so the track and date chips, which do not set the flag in
        // addChipFilter, still count as added.
        isUpdateChip=true;
            advchipfilterlay.setVisibility(View.VISIBLE);
            filterChip.setTextProps(getResources());
        // Closing a chip clears its field through clearType; tapping a chip only shows its text as
        // a toast.
        filterChip.addChip(chipGroup, chipText, new FilterChip.chipActionListner() {
                @Override
                public void onCloseSelected(String chipvalue) {
                    loadChipSelections(chipvalue, clearType, CLOSE);

                }
                @Override
                public void onChipSelected(String chipvalue) {
                    showToast(chipvalue);

                }
            });
        }

    /**
     * thise method is used to clear the chip filter
     * @param chipvalue chip selected chipName
     * @param clearType selected clear type
     * @param actionType selected actiontype
     */
    public void loadChipSelections(String chipvalue, int clearType, int actionType) {
        // The chip count is checked on entry, before the field is cleared and results are
        // reloaded.
        if (filterChip.getFilterChips().size() == 0)
            chipLayoutGone();

        switch (clearType) {
            case ADV_TITLE:
                if (actionType == CLOSE)
                    presentationViewModel.getSearchValues().setTitle("");
                break;
            case ADV_LOCATION:
                if (actionType == CLOSE)
                    presentationViewModel.getSearchValues().setLocation("");
                break;
            case ADV_SEARCHSPEAKER:
                if (actionType == CLOSE)
                    presentationViewModel.getSearchValues().setSpeaker("");
                break;
            case ADV_KEYWORD:
                if (actionType == CLOSE) {
                    // The keyword is also shown in the search box, so the box is cleared together
                    // with the stored keyword.
                    adv.setText("");
                    presentationViewModel.getSearchValues().setKeyword("");
                }
                break;
            case ADV_SEARCHMODERATOR:
                if (actionType == CLOSE)
                    presentationViewModel.getSearchValues().setModerator("");
                break;
            case ADV_SEARCHDATE:
                if (actionType == CLOSE)
                    presentationViewModel.getSearchValues().setDate("");
                break;
            case ADV_SEARCHTRACKID:
                if (actionType == CLOSE)
                    presentationViewModel.getSearchValues().setTrackid(0);
                break;
        }
        // Reloads for every clear type and action, so results always match the search values left
        // after clearing.
        callPresentations();

    }



    private void showToast(String text) {
        // The text is parsed as HTML, so tags in a chip label are rendered rather than shown
        // literally.
        Toast.makeText(this, Html.fromHtml(text), Toast.LENGTH_LONG).show();
    }

    /**
     * Adds a plain clickable text view at the end of the chip group that clears every search value
     * and the search box, then reloads.
     */
    private void addclearFilter(String chipText) {
        TextView tv = new TextView(this);
        tv.setText(chipText + "  ");
        tv.setPadding(getInt(7), getInt(7), getInt(7), getInt(7));

        tv.setTextColor(getResources().getColor(R.color.blue));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_title));
        tv.setTypeface(StaticData.typeface_regular);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(getInt(10), getInt(10), getInt(5), getInt(10));
        params.gravity = Gravity.CENTER;
        tv.setLayoutParams(params);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentationViewModel.clearSearchValues();
                adv.setText("");
                callPresentations();
            }
        });
        chipGroup.addView(tv);
    }

    /**
     * Drops the advanced dialog's static data, including the track and date lists used to label
     * chips.
     */
    public static void clearAll() {
        PresentationAdvSearchDialog.clearStaticData();
    }

    @Override
    public void onBackPressed() {

        // The static dialog data is cleared only when Utils reports that the back press was
        // handled as leaving a first-level screen.
        if (Utils.onBackPressedFromFirstLevelScreens(this)) clearAll();
    }

    @Override
    public void onLikeClicked(final Presentation_BO bo) {

        if (NetworkCheck.CheckNetwork(this)) {

            String status = "INSERT";
            // The request toggles the current state: a liked presentation sends DELETE, an unliked
            // one INSERT.
            if (bo.getIsDocumentLike() > 0) status = "DELETE";
            TrackMobileUserMethods.callInsertTrackViewer(PresentationsListActivity.this,
                    String.valueOf(bo.getId()),
                    "SessionDocumentLike", status,
                    new AsyncDoneListener() {
                        @Override
                        public void onComplete(String isSuccess) {
                            // Local state is flipped only in the completion callback, whatever
                            // isSuccess holds: liked with 5 likes becomes unliked with 4.
                            if (bo.getIsDocumentLike() > 0){
                                bo.setIsDocumentLike(0);
                                bo.setLikesCount(bo.getLikesCount() - 1);
                            }
                            else {
                                bo.setIsDocumentLike(1);
                                bo.setLikesCount(bo.getLikesCount() + 1);
                            }
                            // The view model stores the updated row so the list and cache reflect
                            // the new like state.
                            presentationViewModel.updateLike(bo);
                        }
                    });
        } else Utils.showNetworkOfFAlert(this);
    }

    @Override
    public void emailClicked(final Presentation_BO bo) {

        if (NetworkCheck.CheckNetwork(getApplicationContext())) {

            // The presentation id is sent as a string; the email request itself happens inside
            // DocumentMethods.
            DocumentMethods.callSendEmailPresentation(PresentationsListActivity.this, String.valueOf(bo.getId()));
        } else Utils.showNetworkOfFAlert(PresentationsListActivity.this);
    }

    @Override
    public void addNoteClicked(final Presentation_BO bo) {

        if (NetworkCheck.CheckNetwork(getApplicationContext())) {

            // Notes are fetched by presentation id, with the title passed along; the completion
            // callback does nothing here.
            NotesMethods.callGetPresentationNotesById(this, String.valueOf(bo.getId()), bo.getTitle(), new AsyncDoneListener() {
                @Override
                public void onComplete(String isSuccess) {

                }
            });
        } else Utils.showNetworkOfFAlert(PresentationsListActivity.this);
    }

    @Override
    public void rowClicked(final Presentation_BO presentation, final int position) {

        // The view is recorded only when online; opening the document below goes ahead either way.
        if (NetworkCheck.CheckNetwork(getApplicationContext()))
            TrackMobileUserMethods.callInsertTrackViewer(null,
                    String.valueOf(presentation.getId()).trim(),
                    "SessionDocument", "Insert", false,
                    new AsyncDoneListener() {
                        @Override
                        public void onComplete(String isSuccess) {
                            // The view count is updated only after the tracking call completes.
                            presentationViewModel.updateViewCount(presentation);
                        }
                    });

        // Paths that Utils accepts as document URLs open through OpenDocumentUtils without a
        // network check; any other path needs a connection.
        if (Utils.isDocumentUrl(presentation.getFilePath().trim())) {

            new OpenDocumentUtils(PresentationsListActivity.this).openDocument(StringsModel.getValue(StringsModel.presentation_details), presentation.getFilePath().trim(), false, true,
                    true, String.valueOf(presentation.getId()).trim(), false, true, presentation.getFileName());

        } else {

            if (NetworkCheck.CheckNetwork(getApplicationContext())) {

                // The viewer Intent carries no extras, so the document details are placed in
                // ReadDocumentFragment's static fields before the activity starts.
                ReadDocumentFragment.pdf = presentation.getFilePath();
                ReadDocumentFragment.am_count = 4;
                ReadDocumentFragment.headerString = StringsModel.getValue(StringsModel.presentation_details);
                ReadDocumentFragment.showNote = true;
                ReadDocumentFragment.docName = presentation.getFileName();
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing viewer instance on the back stack and
                // drops any activities above it.
                startActivity(new Intent(getApplicationContext(), DocumentViewerActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

            } else Utils.showNetworkOfFAlert(PresentationsListActivity.this);
        }
    }

}
