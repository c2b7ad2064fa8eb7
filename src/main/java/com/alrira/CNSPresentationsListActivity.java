/*
 * Shows one of three tabs for the selected conference year: posters, session presentations or
 * videos. callPresCategory resets the lists, colours the tab labels and fetches the year list for
 * the current tab type. It fills mYears and mYearConfIds, picks the first year, and then loads
 * content through callPresentations (posters and presentations) or callCNSVideos (videos).
 * SEL_TYPE, selYearPos and the row-tap flags are static, so they outlive a single instance until
 * clearAll resets them. Inline and advanced search criteria become query parameters of the
 * presentations request, and row actions from the list adapter are handled here.
 */
package com.alrira;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.adapter.PresentationsListViewadapter;
import com.alrira.bo.PresentationAdvSearchBO;
import com.alrira.bo.Presentation_BO;
import com.alrira.bo.Videos_BO;
import com.alrira.dialog.PresentationAdvSearchDialog;
import com.alrira.dialog.TypesDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.DocumentMethods;
import com.alrira.endpoints.NotesMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.PresentaionAdvSearchListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the adapter's click callbacks for like, email, note and row taps, so every action on
 * a presentation row arrives in one of the four overrides below.
 */
public class CNSPresentationsListActivity extends BaseActivity implements PresentationsListViewadapter.PresentationsClickListener {

    /**
     * The three tab labels; ftValueView shows the label of the currently selected year.
     */
    private TextView presView, posterView, videosView, ftValueView;
    /**
     * Static and only written by clearAll in this class, where it is set to "0".
     */
    public static String categoryId;

    /**
     * Tab selector: 0 means posters, 1 means presentations, 2 means videos. Being static, it keeps
     * its value across instances of this activity until clearAll runs.
     */
    public static int SEL_TYPE = 0;
    /**
     * Index into both mYears and mYearConfIds, which are filled in step, so the same index pairs a
     * year label with its conference id.
     */
    public static int selYearPos = 0;
    /**
     * Serves both the posters and the presentations tabs; videosAdapter is rebuilt on each
     * successful video load.
     */
    private PresentationsListViewadapter adapter;
    private VideosViewadapter videosAdapter;
    private ListView lv;
    private String action = "INSERT";
    /**
     * Parallel lists from the years response: the entry at index i of mYearConfIds is the
     * conference id for the label at index i of mYears.
     */
    private ArrayList<String> mYearConfIds = new ArrayList<String>(), mYears = new ArrayList<>();
    private View layActions;
    private EditText adv;
    private TextView advSearch;
    private ImageView search_close;

    /**
     * Advanced search criteria. Empty strings and a trackId of 0 mean no filter, which is exactly
     * what hasSearchValues tests.
     */
    public String advTitle = "", advLocation = "", advKeyword = "", advSpeaker = "", advModerator = "";
    public String dateString = "";
    public Integer trackId = 0;

    /**
     * mPresentations is handed to adapter.updateData; mVideos is read directly by the inner
     * VideosViewadapter.
     */
    private ArrayList<Presentation_BO> mPresentations = new ArrayList<Presentation_BO>();
    private ArrayList<Videos_BO> mVideos = new ArrayList<>();
    /**
     * Both are set by rowClicked before a document viewer opens; onResume reads
     * isAnotherActivityCalled to decide whether to reload.
     */
    public static int selectedPosition = 0;
    public static boolean isAnotherActivityCalled = false;

    /**
     * selColor comes from the conference's configured bottom colour, and unSelColor is plain
     * black; callPresCategory applies one or the other to each tab.
     */
    int selColor, unSelColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            MenudrawerSupport menu = new MenudrawerSupport();
            // The menu drawer helper sets the content layout, so every findViewById below depends
            // on it running first.
            menu.intializeMenudrawer(CNSPresentationsListActivity.this, R.layout.presentations_lay);

            lv = (ListView) findViewById(R.id.list);
            ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));

            // A display name configured for tab id 20 takes priority over the default
            // presentations title.
            String tabString = Utils.getTabDPNameById(20);
            if (tabString != null)
                setTitle(tabString);
            else
                setTitle(StringsModel.getValue(StringsModel.presentations_title));

            // The generic search layout is hidden in favour of this screen's own action row.
            findViewById(R.id.searchlayout).setVisibility(View.GONE);
            layActions = findViewById(R.id.layout_actions);
            layActions.setVisibility(View.VISIBLE);
            // Replaces the generic no-data text set a few lines above with the
            // presentation-specific message.
            if (findViewById(R.id.nodataTextView) != null) {
                ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_presentation_found));
            }

            TextView ftView = findViewById(R.id.ft_text);
            ftView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_content, 0);
            ftView.setText(StringsModel.getValue(StringsModel.adv_filter_by));
            ftValueView = findViewById(R.id.ft_value);
            ftValueView.setSingleLine(true);
            ftValueView.setTypeface(StaticData.typeface_bold);

            // Any exception in this try block, for example from parsing the colour string, skips
            // every remaining setup step below.
            selColor = Color.parseColor(ConfPrefData.getBottomColor(this));
            unSelColor = ContextCompat.getColor(this, R.color.black);

            posterView = findViewById(R.id.posterView);
            presView = findViewById(R.id.presenView);
            videosView = findViewById(R.id.videosView);

            // Each tab listener acts only when the tapped tab differs from the current one.
            // clearAll zeroes the type, the year index and the dialog's static search data, then
            // the new type is set and the year list reloaded.
            posterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SEL_TYPE != 0) {
                        clearAll();
                        SEL_TYPE = 0;
                        callPresCategory();
                    }
                }
            });
            presView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SEL_TYPE != 1) {
                        clearAll();
                        SEL_TYPE = 1;
                        callPresCategory();
                    }
                }
            });
            videosView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SEL_TYPE != 2) {
                        clearAll();
                        SEL_TYPE = 2;
                        callPresCategory();
                    }
                }
            });

            // Year picker: it receives the current label and the year list. On a pick it stores
            // the index, shows the label and reloads content for the active tab, but only while
            // online.
            findViewById(R.id.typeLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TypesDialog(CNSPresentationsListActivity.this, ftValueView.getText().toString(), mYears, new TypesDialog.SelTypeListener() {
                        @Override
                        public void selectedPos(int selPos) {
                            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                                selYearPos = selPos;
                                ftValueView.setText(mYears.get(selPos));

                                // Videos use their own endpoint; both the posters and
                                // presentations tabs go through callPresentations.
                                if (SEL_TYPE == 2) {
                                    callCNSVideos();
                                } else {
                                    callPresentations();

                                    // After a year change on the presentations tab, the dialog's
                                    // static search data is cleared. The activity's own adv fields
                                    // are kept and still go into the request made just above.
                                    if (SEL_TYPE == 1) {
                                        PresentationAdvSearchDialog.clearStaticData();
                                    }
                                }
                            } else {
                                Utils.showNetworkOfFAlert(CNSPresentationsListActivity.this);
                            }
                        }
                    }).show();
                }
            });

            // List styling: a transparent cache hint and selector, so tapping a row does not paint
            // a highlight over it.
            lv.setCacheColorHint(0);
            lv.setTextFilterEnabled(true);
            lv.setSelector(android.R.color.transparent);
            lv.setDrawSelectorOnTop(true);

            advSearch = (TextView) findViewById(R.id.advsearchView);
            advSearch.setText(StringsModel.getValue(StringsModel.adv_srch_title));

            // To open Advanced Search Dialog
            advSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Seeds the dialog with the current criteria so it opens pre-filled. It also
                    // passes the conference id paired with the selected year.
                    PresentationAdvSearchBO presentationAdvSearchBO = new PresentationAdvSearchBO();

                    presentationAdvSearchBO.setTitle(advTitle);
                    presentationAdvSearchBO.setLocation(advLocation);
                    presentationAdvSearchBO.setKeyword(advKeyword);
                    presentationAdvSearchBO.setSpeaker(advSpeaker);
                    presentationAdvSearchBO.setModerator(advModerator);
                    presentationAdvSearchBO.setDate(dateString);
                    presentationAdvSearchBO.setTrackid(trackId);

                    new PresentationAdvSearchDialog(CNSPresentationsListActivity.this, mYearConfIds.get(selYearPos), presentationAdvSearchBO, new PresentaionAdvSearchListener() {
                        @Override
                        public void onSearchDone(PresentationAdvSearchBO bo) {
                            // Copies every returned criterion back, mirrors the keyword into the
                            // inline box and reloads with the combined filter.
                            advTitle = bo.getTitle();
                            advLocation = bo.getLocation();
                            advKeyword = bo.getKeyword();
                            advSpeaker = bo.getSpeaker();
                            advModerator = bo.getModerator();
                            dateString = bo.getDate();
                            trackId = bo.getTrackid();

                            adv.setText(advKeyword);
                            callPresentations();
                        }
                    }).show();

                }
            });


            // Inline keyword box; its search action runs a keyword-only query.
            adv = (EditText) findViewById(R.id.searchkeyword);
            adv.setTypeface(StaticData.typeface_italic);
            adv.setHint(StringsModel.getValue(StringsModel.hint_search_by_name_keyword));
            adv.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            adv.setSingleLine(true);

            adv.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard is hidden on any editor action, including ones that are then
                    // rejected with false.
                    InputMethodManager inputmanager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanager.hideSoftInputFromWindow(adv.getWindowToken(), 0);
                    // IME_NULL covers a hardware Enter key. The other criteria are blanked, so an
                    // inline search replaces an earlier advanced search instead of narrowing it.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                        advKeyword = adv.getEditableText().toString();
                        advLocation = advModerator = advSpeaker = advTitle = dateString =  "";
                        trackId = 0;

                        callPresentations();

                        return true;
                    }
                    return false;
                }
            });

            adv.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                    // Non-blank text swaps the arrow drawable for the close button; blank or
                    // whitespace-only text brings the arrow back and hides the close button.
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

            // The close button clears the box and the keyword search.
            search_close = (ImageView) findViewById(R.id.searchclose);
            search_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    InputMethodManager inputmanager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanager.hideSoftInputFromWindow(adv.getWindowToken(),
                            0);

                    adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
                    search_close.setVisibility(View.GONE);
                    // Setting empty text also fires the text watcher above, which repeats the
                    // arrow/close toggling done by hand just before.
                    adv.setText("");

                    // A reload happens only if a keyword was active. Because the box is now empty,
                    // advKeyword becomes "" and all criteria reset. Example: advKeyword "heart" is
                    // cleared and the unfiltered list is requested; with a blank advKeyword
                    // nothing is reloaded.
                    if (advKeyword.trim().length() > 0) {
                        advKeyword = adv.getEditableText().toString();
                        advLocation = advModerator = advSpeaker = advTitle = dateString = "";
                        trackId = 0;

                        callPresentations();
                    }
                }
            });

            // The activity acts as both context and click listener for the presentation rows.
            adapter = new PresentationsListViewadapter(this, this);
            lv.setAdapter(adapter);

            // The first load for the tab held in the static SEL_TYPE.
            callPresCategory();

        } catch (Exception e) {
            // Setup failures are only printed, and the screen stays in whatever state it had
            // reached.
            e.printStackTrace();
        }
    }

    /**
     * Tints every compound drawable with SRC_IN, so each icon keeps its own alpha shape but takes
     * the given colour, and sets the label text to the same colour.
     */
    private void setTextViewDrawableAndTextColor(TextView textView, int color) {
        Drawable[] drawables = textView.getCompoundDrawables();

        for (Drawable drawable : drawables) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }

        // Change the text color
        textView.setTextColor(color);
    }

    /**
     * Clears the screen for the current SEL_TYPE and starts the years request, which then chains
     * into the content load.
     */
    void callPresCategory() {
        // Clears only the visible box; the search fields are left as they are, and the tab
        // handlers reset the dialog's statics through clearAll.
        adv.setText("");
        mPresentations.clear();
        mVideos.clear();

        // Both adapters are notified so that whichever one is attached redraws empty before the
        // network call.
        if (videosAdapter != null)
            videosAdapter.notifyDataSetChanged();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // The presentations adapter is re-attached for non-video tabs, because a video load
            // swaps the ListView over to videosAdapter.
            if (SEL_TYPE != 2)
                lv.setAdapter(adapter);
        }

        // Offline, only an alert is shown and the cleared lists stay empty.
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            Utils.showProgessBar(this, true);
            findViewById(R.id.nodataLayout).setVisibility(View.GONE);

            // Selection
            if (SEL_TYPE == 0) {
                setTextViewDrawableAndTextColor(posterView, selColor);
                setTextViewDrawableAndTextColor(presView, unSelColor);
                setTextViewDrawableAndTextColor(videosView, unSelColor);
            } else if (SEL_TYPE == 1) {
                setTextViewDrawableAndTextColor(posterView, unSelColor);
                setTextViewDrawableAndTextColor(presView, selColor);
                setTextViewDrawableAndTextColor(videosView, unSelColor);
            } else if (SEL_TYPE == 2) {
                setTextViewDrawableAndTextColor(posterView, unSelColor);
                setTextViewDrawableAndTextColor(presView, unSelColor);
                setTextViewDrawableAndTextColor(videosView, selColor);
            }

            // Posters and presentations share the "presentation" year list; only SEL_TYPE 2 asks
            // for "video".
            String url = "Video/GetAllConferenceYearsByType?type=" + (SEL_TYPE == 2 ? "video" : "presentation");
            RESTServiceCall.callGETMethod(this, url, null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String msg, JSONObject response) {
                    // The year lists are cleared inside the callback, so a failed request leaves
                    // them empty rather than stale.
                    mYearConfIds.clear();
                    mYears.clear();

                    // A non-null msg means the call failed; the response is not read in that case.
                    if (msg != null) {
                        Utils.showAlertDialog(CNSPresentationsListActivity.this, msg);
                        Utils.showProgessBar(CNSPresentationsListActivity.this, false);
                    } else {
                        Utils.showProgessBar(CNSPresentationsListActivity.this, false);

                        // Expected shape: ResultData.Data.Years[], where each entry has a
                        // ConferenceId and a YEAR, added to the two parallel lists.
                        JSONObject resultObject = response.optJSONObject("ResultData");

                        if (resultObject != null && resultObject.optJSONObject("Data") != null) {
                            try {
                                JSONArray years = resultObject.optJSONObject("Data").optJSONArray("Years");

                                if (years != null && years.length() > 0) {
                                    for (int i = 0; i < years.length(); i++) {
                                        mYearConfIds.add(years.optJSONObject(i).optString("ConferenceId"));
                                        mYears.add(years.optJSONObject(i).optString("YEAR"));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // When years exist, the picker is shown, the first year selected and
                            // its content loaded. With none, the picker is hidden, and the no-data
                            // layout stays hidden from the earlier step, so the list is simply
                            // empty.
                            if (mYearConfIds.size() > 0) {
                                findViewById(R.id.typeLayout).setVisibility(View.VISIBLE);

                                selYearPos = 0;
                                ftValueView.setText(mYears.get(0));

                                if (SEL_TYPE == 2) {
                                    callCNSVideos();
                                } else {
                                    callPresentations();
                                }
                            } else {
                                findViewById(R.id.typeLayout).setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
        } else {
            Utils.showNetworkOfFAlert(this);
        }
    }

    /**
     * Network gate used by every reload path for posters and presentations.
     */
    void callPresentations() {
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            callGetPresentations_v2();
        } else {
            Utils.showNetworkOfFAlert(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads only after returning from a row tap, outside the videos tab, when selYearPos is
        // in range and the selected label equals "2019". The flag is cleared first, so later
        // resumes do not reload again.
        if (isAnotherActivityCalled && SEL_TYPE != 2 && mYears.size() > selYearPos && mYears.get(selYearPos).equals("2019")) {
            isAnotherActivityCalled = false;
            callPresentations();
        }
    }

    /**
     * To get all the Presentations List
     */
    private void callGetPresentations_v2() {
        // Without a logged-in user no request is made and no progress bar appears.
        if (UservaluesModel.getLoginUserValues() != null) {
            Utils.showProgessBar(this, true);

            // A Uri.Builder holding only query parameters renders as "?name=value&..." with the
            // values percent-encoded. Example: conference id 12, trackId 0 and empty criteria give
            // "Agenda/GetPresentations_v2?conferenceId=12&personId=...&date=&trackId=0&title=&...".
            Uri.Builder uriBuilder = new Uri.Builder();
            uriBuilder.appendQueryParameter("conferenceId", mYearConfIds.get(selYearPos));
            uriBuilder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
            uriBuilder.appendQueryParameter("date", dateString);

            uriBuilder.appendQueryParameter("trackId", String.valueOf(trackId));
            uriBuilder.appendQueryParameter("title", advTitle);
            uriBuilder.appendQueryParameter("location", advLocation);
            uriBuilder.appendQueryParameter("speaker", advSpeaker);
            uriBuilder.appendQueryParameter("keyword", advKeyword);
            uriBuilder.appendQueryParameter("moderator", advModerator);
            // SEL_TYPE 0 asks for "general" files; any other value asks for "session" files.
            uriBuilder.appendQueryParameter("fileType", SEL_TYPE == 0 ? "general" : "session");

            RESTServiceCall.callGETMethod(this, "Agenda/GetPresentations_v2" + uriBuilder.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String msg, JSONObject response) {
                    Utils.showProgessBar(CNSPresentationsListActivity.this, false);

                    if (msg != null) {
                        Utils.showAlertDialog(CNSPresentationsListActivity.this, msg);
                    } else {
                        // Cleared only on success; on an error the adapter is not updated, so the
                        // previous rows stay on screen.
                        mPresentations.clear();
                        // Expected shape: ResultData.Data.Presentations[], with each object mapped
                        // field by field into a Presentation_BO.
                        JSONObject resultObject = response.optJSONObject("ResultData");

                        if (resultObject != null && resultObject.optJSONObject("Data") != null) {
                            try {
                                JSONArray presentations = resultObject.optJSONObject("Data").optJSONArray("Presentations");
                                if (presentations != null && presentations.length() > 0) {
                                    for (int i = 0; i < presentations.length(); i++) {
                                        JSONObject curObject = presentations.optJSONObject(i);

                                        Presentation_BO bo = new Presentation_BO();
                                        // Integer.parseInt throws on a missing or non-numeric Id.
                                        // The catch below then stops parsing, and the rows added
                                        // before that point are still shown.
                                        bo.setId(Integer.parseInt(curObject.optString("Id")));
                                        bo.setTitle(curObject.optString("Title"));
                                        // The isNull checks turn JSON null into "", because
                                        // optString on a JSON null returns the text "null".
                                        bo.setFileName(curObject.isNull("FileName") ? "" : curObject.optString("FileName"));
                                        bo.setFilePath(curObject.isNull("FilePath") ? "" : curObject.optString("FilePath"));
                                        bo.setDisplaySessionDate(curObject.optString("DisplaySessionDate"));
                                        bo.setSessionTime(curObject.optString("SessionTime"));
                                        bo.setPresentationType(curObject.isNull("PresentationType") ? "" : curObject.optString("PresentationType"));
                                        bo.setSpeakers(curObject.isNull("Speakers") ? "" : curObject.optString("Speakers"));
                                        bo.setModerators(curObject.isNull("Moderators") ? "" : curObject.optString("Moderators"));
                                        bo.setCategoryName(curObject.isNull("CategoryName") ? "" : curObject.optString("CategoryName"));

                                        // Any positive like flag is normalised to 1 and everything
                                        // else to 0; onLikeClicked uses it to choose DELETE or
                                        // INSERT.
                                        if (curObject.optInt("IsDocumentLike") > 0)
                                            bo.setIsDocumentLike(1);
                                        else
                                            bo.setIsDocumentLike(0);

                                        bo.setLikesCount(curObject.optInt("LikesCount"));
                                        bo.setViewsCount(curObject.optInt("ViewsCount"));
                                        // FileSize defaults to 0 when it is missing or not
                                        // numeric.
                                        bo.setFileSize(curObject.optInt("FileSize", 0));

                                        mPresentations.add(bo);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The last argument is false only when the selected year label equals
                        // "2019", ignoring case. It runs even if parsing failed, so the adapter
                        // always receives the current list.
                        adapter.updateData(mPresentations, null, 0, !(mYears.get(selYearPos).equalsIgnoreCase("2019")));
                        if (mPresentations.size() > 0) {
                            findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);

                            // The empty-list wording depends on context: with active criteria it
                            // says nothing matched, otherwise it asks the user to check back. Each
                            // wording has a poster variant and a presentation variant.
                            if (hasSearchValues()) {
                                if (SEL_TYPE == 0) { // Posters
                                    ((TextView) findViewById(R.id.nodataTextView)).setText("No Posters found.");
                                } else {
                                    ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_presentation_found));
                                }

                            } else {
                                if (SEL_TYPE == 0) { // Posters
                                    ((TextView) findViewById(R.id.nodataTextView)).setText("Please check back soon for updated posters.");
                                } else {
                                    ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.alert_check_back_presentations));
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Loads the videos for the selected conference id and year label, and puts a fresh video
     * adapter on the list when any are returned.
     */
    private void callCNSVideos() {
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            Utils.showProgessBar(this, true);

            String encodedUrl = "Video/GetAllCNSEventVideos?conferenceId=" + mYearConfIds.get(selYearPos) + "&year=" + mYears.get(selYearPos);
            // Uri.encode leaves the listed characters alone, so the path and query separators and
            // existing % escapes survive, while others are escaped. Example: a year label "2020
            // Spring" becomes "year=2020%20Spring".
            encodedUrl = Uri.encode(encodedUrl, "@#&=*+-_.,:!?()/~'%");

            RESTServiceCall.callGETMethod(CNSPresentationsListActivity.this, encodedUrl, null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String msg, JSONObject response) {
                    if (msg != null) {
                        Utils.showAlertDialog(CNSPresentationsListActivity.this, msg);
                        Utils.showProgessBar(CNSPresentationsListActivity.this, false);
                    } else {
                        // Cleared only on success; an error leaves the previous mVideos in place.
                        mVideos.clear();
                        Utils.showProgessBar(CNSPresentationsListActivity.this, false);

                        JSONObject resultObject = response.optJSONObject("ResultData");

                        if (resultObject != null && resultObject.optJSONObject("Data") != null) {
                            try {
                                // Expected shape: ResultData.Data.Videos[], with VideoId holding
                                // the player id and IsYouTubeVideo kept as text for the click
                                // handler to interpret.
                                JSONArray videos = resultObject.optJSONObject("Data").optJSONArray("Videos");
                                if (videos != null && videos.length() > 0) {
                                    for (int i = 0; i < videos.length(); i++) {
                                        JSONObject curObject = videos.optJSONObject(i);

                                        Videos_BO bo = new Videos_BO();
                                        bo.setVideoId(curObject.optString("Id"));
                                        bo.setVideoTitle(curObject.optString("Title"));
                                        bo.setVideoPath(curObject.optString("MobileVideoPath"));
                                        bo.setThumbnailImage(curObject.optString("ThumbnailPath"));
                                        bo.setDate(curObject.optString("CreatedDate"));
                                        bo.setDescription(curObject.optString("Description"));

                                        bo.setYoutubeId(curObject.optString("VideoId"));
                                        bo.setIsYoutubeVideo(curObject.optString("IsYouTubeVideo"));

                                        mVideos.add(bo);
                                    }
                                }

                                // A new VideosViewadapter replaces the presentations adapter on
                                // the ListView each time. When there are no videos, the no-data
                                // message is shown and the current adapter stays attached.
                                if (mVideos.size() > 0) {
                                    findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                                    videosAdapter = new VideosViewadapter(CNSPresentationsListActivity.this);
                                    lv.setAdapter(videosAdapter);
                                } else {
                                    findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                                    ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_videos_found));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        } else {
            Utils.showNetworkOfFAlert(this);
        }
    }

    /**
     * True when any text criterion is non-blank after trimming, or when a track is chosen.
     * Example: advKeyword "  " with trackId 0 and the rest empty gives false.
     */
    boolean hasSearchValues() {
        if (advKeyword.trim().length() > 0 || advLocation.trim().length() > 0 ||
                advModerator.trim().length() > 0 || advSpeaker.trim().length() > 0 ||
                advTitle.trim().length() > 0 || dateString.trim().length() > 0 || trackId != 0)
            return true;
        else return false;
    }

    /**
     * Resets only the statics and the dialog's static search data; the instance search fields such
     * as advTitle and trackId are left untouched.
     */
    public static void clearAll() {
        SEL_TYPE = 0;
        selYearPos = 0;
        categoryId = "0";
        PresentationAdvSearchDialog.clearStaticData();
    }

    @Override
    public void onBackPressed() {
        // The statics are reset only when the helper returns true, so the next launch starts on
        // the posters tab with the first year.
        if (Utils.onBackPressedFromFirstLevelScreens(this)) {
            clearAll();
        }
    }

    @Override
    public void onLikeClicked(Presentation_BO presentationBO) {
        if (NetworkCheck.CheckNetwork(this)) {
            // Toggles the like: DELETE when it is currently liked, otherwise INSERT. The callback
            // reloads the whole list whatever msg it receives, so the flag and counts refresh from
            // the server.
            TrackMobileUserMethods.callInsertTrackViewer(this, String.valueOf(presentationBO.getId()), "SessionDocumentLike", presentationBO.getIsDocumentLike() > 0 ? "DELETE" : "INSERT", new AsyncDoneListener() {
                @Override
                public void onComplete(String msg) {
                    callPresentations();
                }
            });
        } else {
            Utils.showNetworkOfFAlert(this);
        }
    }

    @Override
    public void emailClicked(Presentation_BO presentationBO) {
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            // Sends the presentation by email using only its id.
            DocumentMethods.callSendEmailPresentation(this, String.valueOf(presentationBO.getId()));
        } else {
            Utils.showNetworkOfFAlert(this);
        }
    }

    @Override
    public void addNoteClicked(Presentation_BO presentationBO) {
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            // Opens the notes for the presentation by id and title; the completion callback does
            // nothing here.
            NotesMethods.callGetPresentationNotesById(this, String.valueOf(presentationBO.getId()), presentationBO.getTitle(), new AsyncDoneListener() {
                @Override
                public void onComplete(String msg) {
                }
            });
        } else {
            Utils.showNetworkOfFAlert(this);
        }
    }

    @Override
    public void rowClicked(Presentation_BO presentationBO, int position) {
        // Records the view only when online, and its result is ignored. Opening the document below
        // goes ahead either way.
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            TrackMobileUserMethods.callInsertTrackViewer(null, String.valueOf(presentationBO.getId()).trim(), "SessionDocument", "Insert", false, new AsyncDoneListener() {
                @Override
                public void onComplete(String msg) {
                }
            });
        }

        // Set before the viewer opens so that onResume can tell a return from a row tap.
        selectedPosition = position;
        isAnotherActivityCalled = true;

        // Paths ending in ".pdf", compared case-insensitively, open in the PDF viewer without a
        // network check. Other files pass their id and type through ReadDocumentFragment's static
        // fields before callReadDoc, which needs the network.
        if (mPresentations.get(position).getFilePath().trim().toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
            Utils.openPDFDocuments(this, StringsModel.getValue(StringsModel.presentation_details), mPresentations
                            .get(position).getFilePath().trim(), false, true,
                    mYears.get(selYearPos).equalsIgnoreCase("2019"),
                    String.valueOf(mPresentations.get(position).getId()).trim(),
                    false, true, mPresentations.get(position).getFileName());
        } else {
            ReadDocumentFragment.presentationId = String.valueOf(mPresentations.get(position).getId()).trim();
            ReadDocumentFragment.presentationType = mPresentations.get(position).getPresentationType().trim();

            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                Utils.callReadDoc(this, mPresentations.get(position).getFilePath().trim(), 4,
                        StringsModel.getValue(StringsModel.presentation_details),
                        mYears.get(selYearPos).equalsIgnoreCase("2019"), mPresentations.get(position).getFileName());
            } else {
                Utils.showNetworkOfFAlert(this);
            }
        }
    }

    // ****************** For Videos ******************
    class VideosViewadapter extends BaseAdapter {
        /**
         * Inner adapter that reads the outer mVideos directly, so its row count follows that list;
         * callPresCategory notifies it after clearing.
         */
        private LayoutInflater mInflater;
        /**
         * Overwritten by every getView call; each row keeps its own ViewHolder through setTag.
         */
        ViewHolder holder;

        public VideosViewadapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mVideos.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the Videos_BO at that position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            TextView text;
            TextView type;
            TextView number;
            ImageView thumbnail, icon;
            TextView videoduration;
            TextView date;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                convertView = mInflater.inflate(R.layout.newvideorow, null);
                holder = new ViewHolder();
                holder.text = (TextView) convertView
                        .findViewById(R.id.viewedname);
                holder.number = (TextView) convertView
                        .findViewById(R.id.viewednameandstate);
                holder.type = (TextView) convertView.findViewById(R.id.viewednext);
                holder.thumbnail = (ImageView) convertView.findViewById(R.id.viewedimage);

                holder.videoduration = (TextView) convertView.findViewById(R.id.videoduration);
                holder.date = (TextView) convertView.findViewById(R.id.createdDate);
                holder.text.setTypeface(StaticData.typeface_bold);
                holder.number.setTextColor(getResources().getColor(
                        R.color.black));
                holder.type.setTextColor(getResources().getColor(R.color.slate));
                holder.number.setTypeface(StaticData.typeface_regular);
                holder.type.setTypeface(StaticData.typeface_regular);
                holder.date.setTypeface(StaticData.typeface_regular);
                // The type, number and duration views and the list icon are hidden. The number
                // text is still filled in below, but stays invisible.
                holder.type.setVisibility(View.GONE);
                holder.number.setVisibility(View.GONE);
                holder.videoduration.setVisibility(View.GONE);
                convertView.findViewById(R.id.listicon).setVisibility(View.GONE);

                convertView.setTag(holder);

                holder.text.setText(mVideos.get(position).getVideoTitle());
                // Shows "person (company)" when a non-blank company name exists, otherwise just
                // the person name.
                if (mVideos.get(position).getCompanyName() != null && mVideos.get(position).getCompanyName().trim().length() > 0)
                    holder.number.setText(mVideos.get(position).getPersonName() + " (" + mVideos.get(position).getCompanyName() + ")");
                else
                    holder.number.setText(mVideos.get(position).getPersonName());

                // getDate comes from optString, so it is never null here; an empty date hides the
                // field.
                if (mVideos.get(position).getDate().length() > 0) {
                    holder.date.setText(mVideos.get(position).getDate());
                    holder.date.setVisibility(View.VISIBLE);
                } else
                    holder.date.setVisibility(View.GONE);

                // Picasso shows the placeholder while loading and the same image on error; a blank
                // path sets the placeholder directly.
                if (mVideos.get(position).getThumbnailImage().trim().length() > 0) {
                    Picasso.with(CNSPresentationsListActivity.this).load(mVideos.get(position).getThumbnailImage()).placeholder(R.drawable.video_empty).error(R.drawable.video_empty).into(holder.thumbnail);
                } else {
                    holder.thumbnail.setImageResource(R.drawable.video_empty);
                }

                // Thumbnail and row taps both require the network and a non-blank id read from
                // VideoId. The thumbnail launches the player with explicit id, title and flags,
                // while a row tap passes the whole Videos_BO.
                holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                            if (mVideos.get(position).getYoutubeId() != null && mVideos.get(position).getYoutubeId().trim().length() > 0) {
                                // Track the video view
                                TrackMobileUserMethods.callInsertTrackViewer(null, mVideos.get(position).getVideoId(), "Video", "Insert", new AsyncDoneListener() {
                                    @Override
                                    public void onComplete(String msg) {
                                    }
                                });

                                // The text flag counts as YouTube when it is "true" or "1",
                                // ignoring case and surrounding spaces.
                                boolean isYouTubeVideo = mVideos.get(position).getIsYoutubeVideo().trim().equalsIgnoreCase("true") ||
                                        mVideos.get(position).getIsYoutubeVideo().trim().equalsIgnoreCase("1");

                                LaunchVideoPlayer launchVideoPlayer = new LaunchVideoPlayer(CNSPresentationsListActivity.this);
                                launchVideoPlayer.launchPlayer(mVideos.get(position).getYoutubeId().trim(), mVideos.get(position).getVideoId()
                                        .trim(), mVideos.get(position).getVideoTitle().trim(),
                                        isYouTubeVideo, true, false, false);
                            } else {
                                Utils.showAlertDialog(CNSPresentationsListActivity.this, StringsModel.getValue(StringsModel.alert_no_video_link));
                            }
                        } else {
                            Utils.showNetworkOfFAlert(CNSPresentationsListActivity.this);
                        }
                    }
                });

                // The row tap records the view with a null listener, whereas the thumbnail passes
                // an empty one.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                            if (mVideos.get(position).getYoutubeId() != null && mVideos.get(position).getYoutubeId().trim().length() > 0) {
                                // Track the video view
                                TrackMobileUserMethods.callInsertTrackViewer(null, mVideos.get(position).getVideoId(), "Video", "Insert", null);

                                LaunchVideoPlayer launchVideoPlayer = new LaunchVideoPlayer(CNSPresentationsListActivity.this);
                                launchVideoPlayer.launchPlayer(mVideos.get(position), "Videos", false);
                            } else {
                                Utils.showAlertDialog(CNSPresentationsListActivity.this, StringsModel.getValue(StringsModel.alert_no_video_link));
                            }
                        } else {
                            Utils.showNetworkOfFAlert(CNSPresentationsListActivity.this);
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }
    }
}
