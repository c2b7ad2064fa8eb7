/*
 * Shows the signed-in user's notes in a list, with filtering by note type, keyword search,
 * pull-to-refresh, emailing, exporting, adding, editing and deleting. MyNoteViewModel holds the
 * list and the current type, and the activity reacts to its list LiveData. Each emission either
 * fills the adapter or shows the empty state. User actions and the adapter's row callbacks change
 * the view model's type or data, or call the NotesMethods endpoints, and then reload through the
 * view model, so the observer repaints the screen. The view model must exist before initView runs,
 * because initView reads the first tab entry from it.
 */
package com.alrira.mynotes;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.BaseActivity;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.bo.Notes_bo;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.NotesMethods;
import com.alrira.fragments.AddOrUpdateNoteDialogFragment;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MessageSendDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.MyLinearlayManager;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.util.List;
import java.util.Locale;

import alrira.com.R;

/**
 * Passes itself to MyNotesAdapter as UpdateNotescallBack, so row actions come back into
 * showAlertForAddNotes and deleteNote.
 */
public class MYNotesNewActivity extends BaseActivity implements MyNotesAdapter.UpdateNotescallBack {
    /**
     * Raw type key from tabsNotesTypes, separate from the display name in ftValueView; it is sent
     * with email and export requests and picks the empty-state texts in showNoData.
     */
    String selectedType = "";
    private Button add_notes, emailBtn, exportBtn, search;
    private EditText adv;
    private RecyclerView recyclerView;
    RelativeLayout searchlayout;
    private MyNotesAdapter adapter;
    private ImageView search_close;
    /**
     * Tracks whether the search panel or the type panel is showing; only the search button flips
     * it.
     */
    private boolean isSearchOpen = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Shows the display name of the active type filter; its text is also handed to TypesDialog as
     * the current choice.
     */
    TextView ftValueView;
    MyNoteViewModel myNoteViewModel;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The shared menu is inflated, then its search and home items are hidden, so only the back
        // item stays reachable here.
        getMenuInflater().inflate(R.menu.h_menu, menu);
        MenuItem item = menu.findItem(R.id.searchButton);
        item.setVisible(false);
        menu.findItem(R.id.homeButton).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The back item goes through onBackPressed so the keyboard is hidden there as well.
        if (id == R.id.backButton) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained before initView, which reads tabsNotesTypes and tabsDisplayNames to seed the
        // filter.
        myNoteViewModel = ViewModelProviders.of(this).get(MyNoteViewModel.class);
        // Sets up the drawer with this screen's layout; it runs before initView so the
        // findViewById calls there find the views.
        new MenudrawerSupport().intializeMenudrawer(this, R.layout.my_notes_new_layout);
        initView();
        new TrackDetails(this, "Notes");

        emailBtn.setOnClickListener(v -> {
            // Emailing needs at least one loaded note; with notes but no network the offline alert
            // is shown instead. The request carries the current type key and the view model's
            // record count.
            if (myNoteViewModel.NotesListValues().getValue().size() > 0) {
                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                    NotesMethods.callSendMyNotesAsEmail(this, selectedType, myNoteViewModel.totalRecords());
                } else
                    Utils.showNetworkOfFAlert(MYNotesNewActivity.this);
            } else
                Utils.showAlertDialog(MYNotesNewActivity.this, StringsModel.getStrings().optString(StringsModel.alert_no_notes_to_email));
        });

        exportBtn.setOnClickListener(v -> {
            // Same checks as email, but it calls the endpoint that sends the notes as an
            // attachment.
            if (myNoteViewModel.NotesListValues().getValue().size() > 0) {
                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                    NotesMethods.callSendNotesAsEmailWithAttachment(this, selectedType, myNoteViewModel.totalRecords());
                } else
                    Utils.showNetworkOfFAlert(MYNotesNewActivity.this);
            } else
                Utils.showAlertDialog(MYNotesNewActivity.this, StringsModel.getStrings().optString(StringsModel.alert_no_notes_to_email));
        });
        add_notes.setOnClickListener(v -> {
            // Position -1 tells showAlertForAddNotes this is a new note, so it uses note id "0",
            // empty text and type "General".
            if (NetworkCheck.CheckNetwork(getApplicationContext()))
                showAlertForAddNotes(-1, selectedType, "0", "");
            else
                Utils.showNetworkOfFAlert(MYNotesNewActivity.this);
        });

        adv.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard is hidden on every editor action. Only the three listed ids run the
            // search and consume the event; any other action returns false.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {
                // Trimmed keyword goes to filterWithKeyAndOrg, so "  acme " searches for "acme".
                String s = adv.getText().toString().trim();
                myNoteViewModel.filterWithKeyAndOrg(s);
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

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty: the arrow drawable comes back and the
                // close icon hides. Any real text swaps the arrow for the close icon.
                if (s.toString().trim().length() > 0) {
                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    search_close.setVisibility(View.VISIBLE);
                } else {
                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                    search_close.setVisibility(View.GONE);
                }
            }
        });
        search_close.setOnClickListener(v -> {
                    // Clearing the text also fires the watcher, which sets the same icon state.
                    // The view model's current type filter is then applied again so the full typed
                    // list returns.
                    InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm2.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                    search_close.setVisibility(View.GONE);
                    adv.setText("");
                    filterobject(myNoteViewModel.type);
                }
        );

        search.setOnClickListener(v -> {
                    // Opens and closes the search panel only while online; the type filter row is
                    // hidden while search is open, so the two are never shown together.
                    if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                        if (isSearchOpen) {
                            // Closing drops the keyword and reapplies the current type filter,
                            // undoing any keyword result.
                            adv.setText("");
                            searchlayout.setVisibility(View.GONE);
                            findViewById(R.id.typeLayout).setVisibility(View.VISIBLE);
                            InputMethodManager imm3 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm3.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                            filterobject(myNoteViewModel.type);
                        } else {
                            searchlayout.setVisibility(View.VISIBLE);
                            // Reassigning the trimmed text fires the watcher, so the icons match
                            // any text left from an earlier search.
                            adv.setText(adv.getText().toString().trim());
                            findViewById(R.id.typeLayout).setVisibility(View.GONE);
                            adv.requestFocus();
                        }
                        isSearchOpen = !isSearchOpen;
                    } else
                        Utils.showNetworkOfFAlert(MYNotesNewActivity.this);
                }
        );
        // The chosen position indexes tabsNotesTypes and tabsDisplayNames in parallel; both lists
        // must have the same order. selectedType gets the key, while filterobject gets the display
        // name.
        findViewById(R.id.typeLayout).setOnClickListener(v -> new TypesDialog(this, ftValueView.getText().toString(),
                myNoteViewModel.tabsDisplayNames(),
                pos -> {
                    if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                        selectedType = myNoteViewModel.tabsNotesTypes().get(pos);
                        ftValueView.setText(myNoteViewModel.tabsDisplayNames().get(pos));
                        filterobject(myNoteViewModel.tabsDisplayNames().get(pos));
                    } else
                        Utils.showNetworkOfFAlert(MYNotesNewActivity.this);
                }).show());

        //Loading data
        myNoteViewModel.loadData(this);

        // Each emission hides the progress bar. A null or empty list hides the recycler and shows
        // the empty state; anything else replaces the adapter data.
        myNoteViewModel.NotesListValues().observe(this, list -> {
            Utils.showProgessBar(MYNotesNewActivity.this, false);
            if (list != null && list.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                adapter.refershData(list);
                findViewById(R.id.nodataLayout).setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                showNoData();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner stops at once because progress is shown elsewhere. Refresh resets the
            // filter to the first tab entry, clears the adapter and refetches from the API.
            swipeRefreshLayout.setRefreshing(false);
            if (NetworkCheck.CheckNetwork(this)) {
                selectedType = myNoteViewModel.tabsNotesTypes().get(0);
                ftValueView.setText(myNoteViewModel.tabsDisplayNames().get(0));
                myNoteViewModel.setType(selectedType);
                adapter.refershData(null);
                myNoteViewModel.getNoteListFromAPI(MYNotesNewActivity.this);
            } else
                Utils.showNetworkOfFAlert(MYNotesNewActivity.this);
        });

    }

    /**
     * Sets the type on the view model before filtering, so later reloads keep it. An empty type or
     * "all" in any case reloads the whole list from cache; any other type filters on the type plus
     * " Notes", so "Meeting" filters by "Meeting Notes".
     */
    final void filterobject(String type) {
        myNoteViewModel.setType(type);
        if (type.isEmpty() || type.length() <= 0 || type.equalsIgnoreCase("all")) {
            // The recycler is shown and the empty layout hidden ahead of the cache load; the
            // observer hides them again if the cache is empty.
            recyclerView.setVisibility(View.VISIBLE);
            findViewById(R.id.nodataLayout).setVisibility(View.GONE);
            myNoteViewModel.loadDataFromCache(this);
        } else
            myNoteViewModel.filterWithString(type + " Notes");
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard only once the search field exists, then hands off to the shared
        // first-level back handling.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (adv != null)
            imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
        Utils.onBackPressedFromFirstLevelScreens(this);
    }

    /**
     * Chooses the empty-state texts. With a keyword typed, it shows the generic no-data text and
     * hides the tip.
     */
    void showNoData() {
        findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
        // A typed keyword means the search found nothing, so a type-specific hint would mislead.
        if (adv.getText().toString().trim().length() > 0) {
            findViewById(R.id.layout_tip).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.no_data_found));
        } else {
            findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
            // Matching is exact and case-sensitive on the type key. A key outside these eight
            // cases leaves whatever texts were set before.
            switch (selectedType) {
                case "All":
                    ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_all));
                    ((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_notes_all));
                    break;

                case "Person":
                    ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_person));
                    ((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_notes_person));
                    break;

                case "Meeting":
                    ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_meeting));
                    ((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_notes_meeting));
                    break;

                case "Session":
                    ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_session));
                    ((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_notes_session));
                    break;

                case "Company":
                    ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_organization));
                    ((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_notes_organization));
                    break;

                case "Speaker":
                    ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_speaker));
                    ((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_notes_speaker));
                    break;
                case "General":
                    ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_general));
                    ((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_notes_general));
                    break;
                case "Presentation":
                    ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_presentation));
                    ((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_notes_presentation));
                    break;
            }
        }
    }

    private void initView() {
        // Prefers the configured name of tab 10 and falls back to the built-in notes title when
        // none is set.
        String title = Utils.getTabDPNameById(10);
        if (title != null)
            setTitle(title);
        else
            setTitle(StringsModel.getStrings().optString(StringsModel.my_notes_title));
        ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
        ((TextView) findViewById(R.id.ft_text)).setText(StringsModel.getStrings().optString(StringsModel.filter).toUpperCase(Locale.getDefault()));
        ((TextView) findViewById(R.id.ft_text)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_notes, 0);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        // The action buttons reuse generic layout ids: email is bound to photo, export to video,
        // and add to status.
        emailBtn = findViewById(R.id.photo);
        emailBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.email_new, 0, 0);
        emailBtn.setText(StringsModel.getStrings().optString(StringsModel.email_notes));

        exportBtn = findViewById(R.id.video);
        exportBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.export_notes, 0, 0);
        exportBtn.setText(StringsModel.getStrings().optString(StringsModel.export_notes));

        ftValueView = findViewById(R.id.ft_value);
        ftValueView.setTypeface(StaticData.typeface_bold);

        search = findViewById(R.id.search);
        search.setText(StringsModel.getStrings().optString(StringsModel.search_notes));
        searchlayout = findViewById(R.id.searchlayout);
        adv = findViewById(R.id.searchkeyword);
        adv.setTypeface(StaticData.typeface_italic);
        adv.setHint(StringsModel.getStrings().optString(StringsModel.hint_search_by_name_company_keyword));
        adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
        // With the search action and a single line, Enter triggers the editor listener instead of
        // inserting a newline.
        adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        adv.setSingleLine(true);
        recyclerView = findViewById(R.id.recycler_view);

        add_notes = findViewById(R.id.status);
        add_notes.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.people_adddnote, 0, 0);
        add_notes.setText(StringsModel.getStrings().optString(StringsModel.add_note));

        search_close = findViewById(R.id.searchclose);

        // Seeds the filter with the first tab entry, so both tab lists must hold at least one
        // element before this screen opens.
        selectedType = myNoteViewModel.tabsNotesTypes().get(0);
        ftValueView.setText(myNoteViewModel.tabsDisplayNames().get(0));
        MyLinearlayManager linearLayoutManager = new MyLinearlayManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives the activity as its callback for edit and delete.
        adapter = new MyNotesAdapter(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                linearLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void showAlertForAddNotes(int position, String type, String tabType, String confId) {
        String noteId = "0", str;
        boolean startWithSpace = false;
        if (position == -1) {
            str = "";
            type = "General";
        } else {
            noteId = myNoteViewModel.NotesListValues().getValue().get(position).getNoteId();
            str = myNoteViewModel.NotesListValues().getValue().get(position).getNote();
        }
        AddOrUpdateNoteDialogFragment.newInstance(confId, type, noteId, tabType, str, startWithSpace, new MessageSendDoneListener() {
            @Override
            public void onComplete(String responseString, String newNote) {
                // Success is detected by "success" appearing anywhere in the lowercased response;
                // any other response leaves the screen unchanged.
                if (responseString.toLowerCase().contains("success")) {
                    // A new note, or a position no longer inside the list, switches the view model
                    // to the General filter and its label. An existing row instead has its text
                    // updated in memory, and its title too when it is a General note, before the
                    // reload.
                    if (position == -1 || myNoteViewModel.NotesListValues().getValue().size() <= position) {
                        myNoteViewModel.setType("General");
                        ftValueView.setText(StringsModel.getStrings().optString(StringsModel.notes_tab_general));
                    } else {
                        myNoteViewModel.NotesListValues().getValue().get(position).setNote(newNote);
                        if (myNoteViewModel.NotesListValues().getValue().get(position).getType().equalsIgnoreCase("General Notes"))
                            myNoteViewModel.NotesListValues().getValue().get(position).setTitle(newNote);
                    }
                    // Reloading emits the list again, so the observer redraws the rows.
                    myNoteViewModel.loadData(MYNotesNewActivity.this);
                }
            }
        }).show(getSupportFragmentManager(), "add_note");
    }

    @Override
    public void deleteNote(int position, String tabType) {
        if (NetworkCheck.CheckNetwork(MYNotesNewActivity.this)) {
            NotesMethods.callDeleteNotes(this, myNoteViewModel.NotesListValues().getValue().get(position).getNoteId(), tabType.contains(" ") ? tabType.split(" ")[0] : tabType, new AsyncDoneListener() {
                @Override
                public void onComplete(String response) {
                    // The size check skips removal if the list shrank while the request was
                    // running; otherwise the wrong row could be removed.
                    if (response.toLowerCase().contains("success") && myNoteViewModel.NotesListValues().getValue().size() > position) {
                        myNoteViewModel.NotesListValues().getValue().remove(position);
                        // With notes left, the notes timestamp for this conference's GetAllNotes
                        // path is updated and data reloads; removing the last note shows the empty
                        // state directly.
                        if (myNoteViewModel.NotesListValues().getValue().size() > 0) {
                            new TimeStampUpdates().setMyNotesTimer(MYNotesNewActivity.this, null,
                                    UservaluesModel.getLoginUserValues().getFkConferenceId() + "Notes/GetAllNotes");
                            myNoteViewModel.loadData(MYNotesNewActivity.this);
                        } else
                            showNoData();
                    }
                }
            });
        } else
            Utils.showNetworkOfFAlert(MYNotesNewActivity.this);
    }

}
