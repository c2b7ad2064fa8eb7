/*
 * Lists sessions for check-in by time window (current, upcoming or all) and narrows them by a
 * typed keyword. onCreate binds the views, sets labels and listeners through initUI, highlights
 * the selected tab and fetches with callSessions. Each tab click changes status and fetches again.
 * The fetch callback replaces the shared agendas list and hands off to filterSessions, which
 * rebuilds filteredAgendas from it and the search text, then shows either the empty-state layout
 * or rows drawn by Utils into listLay; status is read by both the fetch and the render.
 */
package com.alrira;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alrira.bo.Agenda_BO;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.listener.AgendaAsyncDoneListner;
import com.alrira.model.StringsModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class CheckInSessionsActivity extends BaseActivity {

    LinearLayout searchLayout, nodataLayout, linearLayout;
    ImageView search_close;
    TextView nodataTextView;
    EditText adv;
    /**
     * These are compile-time constants, so they can serve as the case labels in setBtnBgColor as
     * well as the status sent to the fetch.
     */
    private final String CURRENT = "current", FUTURE = "future", ALL = "all";
    Button currentBtn, futureBtn, allBtn;

    /**
     * Starts at CURRENT, so the first fetch from onCreate asks for current sessions and the left
     * button is shown selected.
     */
    private String status = CURRENT;
    ScrollView scrollView;
    /**
     * agendas holds the latest fetch result and filteredAgendas the subset on screen; both are
     * cleared and refilled rather than replaced.
     */
    ArrayList<Agenda_BO> agendas = new ArrayList<>(), filteredAgendas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any failure during setup is printed and swallowed, so the screen can stay partly set up
        // instead of crashing.
        try {
            // The views looked up below come from the layout given here, so the lookups must
            // follow this call.
            new MenudrawerSupport().intializeNoMenu(CheckInSessionsActivity.this, R.layout.recyclerview_layout);
            setTitle("Check In Sessions");

            // The layout's bytime, bytrack and myschedule buttons serve as the Current, Upcoming
            // and All tabs.
            currentBtn = (Button) findViewById(R.id.bytime);
            futureBtn = (Button) findViewById(R.id.bytrack);
            allBtn = (Button) findViewById(R.id.myschedule);

            linearLayout = (LinearLayout) findViewById(R.id.listLay);
            scrollView = (ScrollView) findViewById(R.id.scrollView);
            nodataLayout = (LinearLayout) findViewById(R.id.nodataLayout);
            searchLayout = (LinearLayout) findViewById(R.id.searchlayout);
            nodataTextView = (TextView) findViewById(R.id.nodataTextView);
            adv = (EditText) findViewById(R.id.searchkeyword);
            search_close = (ImageView) findViewById(R.id.searchclose);

            // initUI uses the fields bound just above; calling it earlier would fail on null
            // views.
            initUI();

            setBtnBgColor();

            callSessions();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The toolbar is looked up on each start and skipped when the layout has none.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_menu_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    void initUI(){

        // An unparseable colour from preferences makes parseColor throw, which the catch in
        // onCreate absorbs.
        findViewById(R.id.layout_actions).setBackgroundColor(Color.parseColor(ConfPrefData.getToolbarColor(CheckInSessionsActivity.this)));
        findViewById(R.id.layout_actions).setVisibility(View.VISIBLE);
        findViewById(R.id.footer_profiles).setVisibility(View.GONE);

        ((TextView)findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));
        allBtn.setText(StringsModel.getValue(StringsModel.all));
        currentBtn.setText("Current");
        futureBtn.setText("Upcoming");
        adv.setTypeface(StaticData.typeface_italic);
        adv.setHint(StringsModel.getValue(StringsModel.hint_enter_keyword));
        // Search action plus single line makes Enter raise an editor action instead of adding a
        // newline.
        adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        adv.setSingleLine(true);


        scrollView.setVisibility(View.VISIBLE);


        clickListeners();

    }

    /**
     * Every tab is reset to its unselected drawable first, so only the one matching status ends up
     * highlighted; for example, status "all" leaves only the right button selected.
     */
    void setBtnBgColor(){
        currentBtn.setBackgroundResource(R.drawable.unselected_left);
        futureBtn.setBackgroundResource(R.drawable.unselected_middle);
        allBtn.setBackgroundResource(R.drawable.unselected_right);

        switch (status){
            case CURRENT: currentBtn.setBackgroundResource(R.drawable.selected_left);
                break;
            case FUTURE: futureBtn.setBackgroundResource(R.drawable.selected_middle);
                break;
            case ALL: allBtn.setBackgroundResource(R.drawable.selected_right);
                break;
        }
    }

    void clickListeners(){

        allBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search text is left as is, so the new fetch result is filtered by whatever
                // keyword is still typed.
                status = ALL;
                setBtnBgColor();
                callSessions();
            }
        });

        currentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = CURRENT;
                setBtnBgColor();
                callSessions();
            }
        });

        futureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = FUTURE;
                setBtnBgColor();
                callSessions();
            }
        });

        adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard is hidden for every editor action, even those not handled below.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                // Returning true consumes the action; filtering runs only here or on clear, never
                // on each keystroke.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_NULL ||
                        actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {
                    filterSessions();
                    return true; // consume.
                }
                return false;
            }
        });

        adv.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Whitespace-only text counts as empty, bringing back the arrow icon and hiding
                // the close button.
                if (s.toString().trim().length() > 0) {
                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    search_close.setVisibility(View.VISIBLE);
                } else {
                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);

                    search_close.setVisibility(View.GONE);

                }
            }
        });

        search_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);

                search_close.setVisibility(View.GONE);
                // Clearing the text also fires onTextChanged, and filtering with an empty keyword
                // then shows every fetched session again.
                adv.setText("");

                filterSessions();
            }
        });
    }

    private void callSessions() {

        AgendaMethods.callGetPastCurrentAndFutureSessions(CheckInSessionsActivity.this, status, new AgendaAsyncDoneListner() {
            @Override
            public void onCompleted(ArrayList<Agenda_BO> result) {
                try {
                    agendas.clear();
                    // An empty result clears the rows and picks a message by status, without
                    // calling filterSessions, so filteredAgendas keeps its previous contents.
                    if (result.size() == 0) {
                        nodataLayout.setVisibility(View.VISIBLE);
                        linearLayout.removeAllViews();

                        if(status.equalsIgnoreCase(CURRENT))
                            nodataTextView.setText(StringsModel.getStrings().optString(StringsModel.no_current_sessions));
                        else if(status.equalsIgnoreCase(FUTURE))
                            nodataTextView.setText(StringsModel.getStrings().optString(StringsModel.no_future_sessions));

                        // Checked separately after the if/else chain; only one of the three
                        // branches can match a given status.
                        if(status.equalsIgnoreCase(ALL))
                            nodataTextView.setText(StringsModel.getStrings().optString(StringsModel.no_sessions_found));
                    } else {
                        agendas.addAll(result);

                        filterSessions();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    void filterSessions(){
        filteredAgendas.clear();
        // The keyword is lowercased and trimmed, so " Keynote " becomes "keynote" and matches a
        // title such as "Opening KEYNOTE".
        String filterKeyWord = adv.getText().toString().toLowerCase().trim();
        if(filterKeyWord.length() == 0){
            filteredAgendas.addAll(agendas);
        }else{
            for(Agenda_BO agenda_bo: agendas){
                // A session is kept when the keyword is a case-insensitive substring of any one of
                // its title, summary, location or session status.
                if( agenda_bo.getTitle().toLowerCase().contains(filterKeyWord) ||
                        agenda_bo.getSummary().toLowerCase().contains(filterKeyWord) ||
                        agenda_bo.getLocation().toLowerCase().contains(filterKeyWord) ||
                        agenda_bo.getSessionStatus().toLowerCase().contains(filterKeyWord))
                    filteredAgendas.add(agenda_bo);
            }
        }

        // The empty-state text is not reset here, so it shows whatever was last set: the generic
        // no-data string from initUI or a status message from an earlier empty fetch.
        if (filteredAgendas.size() == 0) {
            nodataLayout.setVisibility(View.VISIBLE);
            linearLayout.removeAllViews();
        } else {
            nodataLayout.setVisibility(View.GONE);
            // The All tab passes the tag "CheckIn-All" and the other tabs "CheckIn"; how the rows
            // differ is decided inside Utils.
            if (status.equals(ALL))
                Utils.bindSpeakerSessionsView(filteredAgendas, linearLayout, CheckInSessionsActivity.this, true, "CheckIn-All");
            else
                Utils.bindSpeakerSessionsView(filteredAgendas, linearLayout, CheckInSessionsActivity.this, true, "CheckIn");
        }
    }


}
