/*
 * Shows an offline list of speakers or faculty attendees from the local Room data, with text
 * search, an A–Z side index and pull-to-refresh. onCreate reads the "peopleType" extra into the
 * view model, binds the views, loads data and subscribes to its LiveData. A type of "Faculty" (any
 * case) selects attendee rows and any other type selects speaker rows. Typing reruns a filtered
 * query, and tapping an index letter asks the view model for the first matching row and scrolls to
 * it. Refresh runs an update check, may start an image download service, then reloads; tapping a
 * row stores the person in PeopleDescription's static field and opens the detail view.
 */
package com.renveLia.OfflinePeople;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.Tables.AttendeesRT;
import com.alrira.Room.Tables.SpeakersRT;
import com.alrira.StaticData;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.utils.BuildType;
import com.renveLia.ApplicationExt;
import com.renveLia.BaseActivity;
import com.renveLia.PeopleDescription;
import com.renveLia.PeopleDescriptionDialog;
import com.renveLia.Utils;
import com.alrira.asynctask.DownloadattendesAsync;
import com.renveLia.async.RefreshBuilder;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.listener.AsyncDoneListener;

import java.util.ArrayList;
import java.util.List;

import alrira.com.BuildConfig;
import alrira.com.R;

/**
 * Acts as the AsyncDoneListener whose onComplete reloads the list after an update check, and as
 * the adapter's row-click listener.
 */
public class PeopleOfflineActivity extends BaseActivity implements AsyncDoneListener,PeopleViewAdapter.PeopleClickListener  {

    RecyclerView peoplesRv;
    EditText adv;
    ImageView cancel_search;
    RelativeLayout search_lay, view1, nodataLayout;
    LinearLayout indexLayout;
    Bundle bundle;
    DatabaseHandler handler;
    String people_type;
    /**
     * isUpdate records whether the update check took over loading. isFromEdittext marks that the
     * latest load came from typing, so an empty result shows the "no data found" text; it is
     * cleared after one such use.
     */
    boolean isUpdate = false, isFromEdittext = false;
    PeopleViewModel peopleViewModel;
    PeopleViewAdapter peopleViewAdapter;
    SwipeRefreshLayout swipe_refresh_layout;

    /**
     * advAlphabet is the selected index entry and starts as "All"; displayIndex uses it to choose
     * which entry is drawn blue.
     */
    private String advAlphabet = "All";
    /**
     * Height of the index column, known only after layout.
     */
    private int height = 0;
    private int listLocation = 0;
    /**
     * alphabetList and positionList are parallel. Entry 0 is the localized "all" label and entries
     * 1 to 26 are A to Z, each paired with -1.
     */
    private ArrayList<String> alphabetList = new ArrayList<>();
    private ArrayList<Integer> positionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.activity_people_offline);
            // The people type must reach the view model before the adapter and listenData run,
            // because both branch on it. Without extras, people_type stays null and the title
            // lookup throws and is caught.
            peopleViewModel = ViewModelProviders.of(this).get(PeopleViewModel.class);
            bundle = getIntent().getExtras();
            if (bundle != null) {
                people_type = bundle.getString("peopleType");
                peopleViewModel.setSelPeopleType(people_type);
            }
            // Binds every view field, so it must run before any code that touches views.
            inits();
            SetActionBarTitle();
            peopleViewAdapter = new PeopleViewAdapter(this, people_type, this);
            peoplesRv.setLayoutManager(new LinearLayoutManager(this));
            peoplesRv.setAdapter(peopleViewAdapter);
            peoplesRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

            // May skip the local load while an update check runs; onComplete then loads the data.
            getPeopleData();
            listenData();

            getIndexList();
            displayIndex();

            adv.setHint("Search name, company or keyword");
            adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            adv.setTypeface(StaticData.typeface_italic);
            adv.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try {
                        Utils.hideKeyboard(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning false lets the editor's default action handling go on after the
                // keyboard is hidden.
                return false;
            });

            adv.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        isFromEdittext = true;
                        // Each edit reruns the search query for the full current text and
                        // subscribes again.
                        peopleViewModel.loadSearchFilterData(s.toString());
                        listenData();

                        if (s.equals("")) {
                            adv.setVisibility(View.GONE);
                        } else {
                            adv.setVisibility(View.VISIBLE);
                        }
                        // Only trimmed text counts, so "  " is treated as blank: the arrow
                        // drawable returns and the cancel icon hides.
                        if (s.toString().trim().length() > 0) {
                            adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            cancel_search.setVisibility(View.VISIBLE);
                        } else {
                            adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                            cancel_search.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            cancel_search.setOnClickListener(v -> {
                try {
                    // Clearing the text fires afterTextChanged with "", which reloads through
                    // loadSearchFilterData("") and hides the cancel icon.
                    adv.setText("");
                    Utils.hideKeyboard(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            swipe_refresh_layout.setOnRefreshListener(() -> {
                // The swipe spinner is cleared at once, and refreshPeople(true) runs the update
                // check marked as a swipe.
                swipe_refresh_layout.setRefreshing(false);
                refreshPeople(true);
            });
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set Alphabets to ArrayList
     */
    private void getIndexList() {
        try {
            positionList.clear();
            alphabetList.clear();
            // The first entry uses the localized "all" string, not a literal.
            alphabetList.add(StringsModel.getStrings().optString(StringsModel.all));
            positionList.add(-1);
            String sNumTest = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
            // Appends one entry per character of sNumTest, 26 in all.
            for (int i = 0; i < 26; i++) {
                String index = String.valueOf(sNumTest.charAt(i)); // putting starting alphabets into the ArrayList
                alphabetList.add(index);
                positionList.add(-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Display all the alphabets
     */

    private void displayIndex() {
        try {
            // Old entries are removed so a redraw after a tap replaces the column instead of
            // adding to it.
            indexLayout.removeAllViews();
            for (int i = 0; i < alphabetList.size(); i++) {
                String alphabet = alphabetList.get(i);
                TextView view = (TextView)getLayoutInflater().inflate(R.layout.side_index_item_offline, null);
                view.setText(alphabet);
                // When advAlphabet is the literal "All", the entry equal to the localized "all"
                // label is highlighted, ignoring case. Otherwise the entry matching advAlphabet is
                // highlighted, ignoring case.
                if (advAlphabet.trim().length() > 0 && advAlphabet.equals("All")
                        ? StringsModel.getStrings().optString(StringsModel.all).equalsIgnoreCase(alphabet)
                        : advAlphabet.equalsIgnoreCase(alphabet)) {
                    view.setTextColor(getResources().getColor(R.color.blue));
                } else {
                    view.setTextColor(getResources().getColor(R.color.darkgray));
                }
                view.setOnClickListener(view2 -> {
                    try {
                        // Tapping the entry that is already selected does nothing.
                        if (!advAlphabet.equals(alphabet)) {
                            advAlphabet = alphabet;
                            int location = alphabetList.indexOf(alphabet);
                            listLocation = positionList.get(location);
                            displayIndex();
                            view.setTextColor(getResources().getColor(R.color.blue));
                            // The "all" entry scrolls to the top. A letter shows a centered toast
                            // and scrolls to the first name with that prefix, or to 0 when none
                            // match. For example, "M" over "Adams", "Mills" scrolls to 1.
                            if (StringsModel.getStrings().optString(StringsModel.all).equalsIgnoreCase(alphabet)) {
                                peoplesRv.scrollToPosition(0);
                            } else {
                                Toast toast = Toast.makeText(this, alphabetList.get(location), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                int searchItemPosition = peopleViewModel.filterWithOrgAndKey(alphabetList.get(location));
                                peoplesRv.scrollToPosition(searchItemPosition);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // Posted because the column has no height until layout. Each entry gets an equal
                // share: a 540 px column with 27 entries gives 20 px each. By the time the posts
                // run, all entries have been added.
                indexLayout.post(() -> {
                    height = indexLayout.getHeight();
                    view.setHeight(height / indexLayout.getChildCount());
                });
                indexLayout.addView(view);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void listenData(){

        // Faculty observes the attendee stream; every other type observes the speaker stream. Both
        // streams use the same visible/empty switching.
        if(peopleViewModel.getSelPeopleType().equalsIgnoreCase("Faculty")){
            peopleViewModel.getAttendeeData().observe(this, new Observer<List<AttendeesRT>>() {
                @Override
                public void onChanged(List<AttendeesRT> peoplesList) {
                    // A non-empty list is handed to the adapter with the current type. An empty
                    // list switches to the no-data state.
                    if(peoplesList.size() >0) {
                        setRecyclerViewVisibile();
                        peopleViewAdapter.setPeoplesList(peoplesList, peopleViewModel.getSelPeopleType());
                    } else
                        setRecyclerViewGone();
                }
            });
        } else {
            peopleViewModel.getPeopleData().observe(this, new Observer<List<SpeakersRT>>() {
                @Override
                public void onChanged(List<SpeakersRT> peoplesList) {
                    if(peoplesList.size() >0) {
                        setRecyclerViewVisibile();
                        peopleViewAdapter.setPeoplesList(peoplesList, peopleViewModel.getSelPeopleType());
                    } else
                        setRecyclerViewGone();
                }
            });
        }

    }

    private void setRecyclerViewVisibile(){
        search_lay.setVisibility(View.VISIBLE);
        peoplesRv.setVisibility(View.VISIBLE);
        swipe_refresh_layout.setVisibility(View.VISIBLE);

        // The REDE build type keeps the index column hidden even when data exists.
        if (BuildConfig.BUILDTYPE.equals(BuildType.REDE)) {
            indexLayout.setVisibility(View.GONE);
        } else
            indexLayout.setVisibility(View.VISIBLE);

        adv.setVisibility(View.VISIBLE);
        view1.setVisibility(View.VISIBLE);
        nodataLayout.setVisibility(View.GONE);
    }

    private void setRecyclerViewGone(){
        swipe_refresh_layout.setVisibility(View.GONE);
        peoplesRv.setVisibility(View.GONE);
        findViewById(R.id.search_lay).setVisibility(View.VISIBLE);
        indexLayout.setVisibility(View.GONE);
        // After a search, the generic "no data" text is shown. Otherwise the check-back text is
        // formatted with the menu display name that the database returns for "Profiles" or
        // "Speakers".
        if (isFromEdittext) {
            isFromEdittext = false;
            TextView textView = findViewById(R.id.nodataTextView);
            textView.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
        } else {
            TextView textView = findViewById(R.id.nodataTextView);
            textView.setText(String.format(StringsModel.getStrings().optString(StringsModel.check_back_speakers_offline), handler.getMenuDPNameByTitle(peopleViewModel.getSelPeopleType().equalsIgnoreCase("Faculty") ? "Profiles" : "Speakers")));
        }
        nodataLayout.setVisibility(View.VISIBLE);
    }

    private void SetActionBarTitle() {
        try {
            // "speaker" gives the Speakers title, "Faculty" gives Profiles, and any other value
            // falls back to Speakers. A null type throws and is caught, leaving the title unset.
            if (people_type.equals("speaker")) {
                Utils.setTitle(this, handler, "Speakers");
            } else if (people_type.equals("Faculty")) {
                Utils.setTitle(this, handler, "Profiles");
            }else if (people_type.equals("Faculty")) {
                Utils.setTitle(this, handler, "Profiles");
            }else {
                Utils.setTitle(this, handler, "Speakers");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void inits() {
        peoplesRv = findViewById(R.id.peoplesRv);
        // The handler is created here because the title and the no-data message both query it.
        handler = new DatabaseHandler(this, null);
        adv = findViewById(R.id.searchkey);
        cancel_search = findViewById(R.id.cancel_search);
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        indexLayout = findViewById(R.id.indexLayout);
        if (BuildConfig.BUILDTYPE.equals(BuildType.REDE)) {
            indexLayout.setVisibility(View.GONE);
        }
        search_lay = findViewById(R.id.search_lay);
        view1 = findViewById(R.id.view1);
        nodataLayout = findViewById(R.id.nodataLayout);
    }

    private void getPeopleData(){
        try {
            isUpdate = false;
            // Passing this activity as the listener means its onComplete does the load when the
            // check returns true. Otherwise the local data is loaded right away.
            isUpdate = Utils.checkRefreshUpdates(this, this, false);
            if (!isUpdate){
                peopleViewModel.loadData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.leftSideMenuItems(menu);
        return true;
    }

    private void leftSideMenuItems(Menu menu) {
        this.getMenuInflater().inflate(R.menu.h_menu, menu);
        // Of these three menu entries, only refresh is shown.
        menu.findItem(R.id.backButton).setVisible(false);
        menu.findItem(R.id.refreshButton).setVisible(true);
        menu.findItem(R.id.imageButton).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        this.refreshData(item);
        // The item is handled here first, then passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    private void refreshData(MenuItem item) {
        int i = item.getItemId();
        // The home button behaves like back.
        if (i == R.id.homeButton) {
            this.onBackPressed();
        } else if (i == R.id.refreshButton) {
            refreshPeople(false);
        }
    }

    private void refreshPeople(boolean isSwipeDown){
        // Checks for updates with "Profiles" and "Attendees" for Faculty, or "Speakers" twice for
        // other types.
        new RefreshBuilder
                .Builder(this)
                .checkUpdate(isSwipeDown, handler, peopleViewModel.getSelPeopleType().equalsIgnoreCase("Faculty") ? "Profiles" : "Speakers" , peopleViewModel.getSelPeopleType().equalsIgnoreCase("Faculty") ?  "Attendees" : "Speakers")
                .onCompleteListener(new RefreshBuilder.OnCompleted() {
                    @Override
                    public void onComplete() {
                        ArrayList<String> imageUrls;
                        if (peopleViewModel.getSelPeopleType().equalsIgnoreCase("Faculty")) {
                            // Fetches the image URLs stored for the current conference from the
                            // DAO that matches the type.
                            imageUrls = (ArrayList<String>) JRepository.getInstance().getAttendeesDao().getAllimageUrls(SelectedEventModel.getConfId());
                        } else {
                            imageUrls = (ArrayList<String>) JRepository.getInstance().getSpeakersDao().getAllimageUrls(SelectedEventModel.getConfId());
                        }
                        if(imageUrls !=null && imageUrls.size()>0) {
                            // A download starts only when the network is available and the
                            // app-wide isImagesDownloading flag is clear. The flag is set before
                            // the service starts, so another refresh will not start a second
                            // download. Images go to the root directory plus "attendees/" or
                            // "speakers/".
                            if (NetworkCheck.CheckNetwork(PeopleOfflineActivity.this) && !ApplicationExt.isImagesDownloading) {
                                ApplicationExt.isImagesDownloading = true;
                                Intent intent = new Intent(PeopleOfflineActivity.this, DownloadattendesAsync.class);
                                intent.putStringArrayListExtra("IMAGESLIST", imageUrls);
                                intent.putExtra("DIRECTORY", NetworkCheck.getRootDirectory(PeopleOfflineActivity.this) + (peopleViewModel.getSelPeopleType().equalsIgnoreCase("Faculty") ? "attendees/" : "speakers/"));
                                startService(intent);
                            }
                        }
                        // The list reloads after every completed refresh, whether or not a
                        // download started.
                        getPeopleData();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        onBackPressedFn(this);
    }

    @Override
    public void onComplete() {
        // Reloads the full list and subscribes again after an update check finishes.
        peopleViewModel.loadData();
        listenData();
    }

    @Override
    public void onRowClick(Object people_BO) {
        // An attendee is converted to its speaker form, so the detail view reads a single type.
        // Any other object is cast to SpeakersRT.
        if(people_BO instanceof AttendeesRT){
            PeopleDescription.people_BO = ((AttendeesRT)people_BO).getSpeakerFromAttendee();
        }else {
            PeopleDescription.people_BO = (SpeakersRT)people_BO;
        }

        // A layout without dialogContainer opens a separate dialog activity. Otherwise a detail
        // fragment is added by tag, but only if one is not already present.
        if (this.findViewById(R.id.dialogContainer) == null) {
            Intent intent = new Intent(this, PeopleDescriptionDialog.class);
            this.startActivity(intent);
        } else {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            PeopleDescription descriptionFragment =  (PeopleDescription) fragmentManager.findFragmentByTag("fragment_peopledescription");
            if (descriptionFragment == null) {
                com.alrira.utils.Utils.createFragment(new PeopleDescription(), "fragment_peopledescription", fragmentManager);
            }
        }

    }
}
