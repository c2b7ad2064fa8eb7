/*
 * Lists the saved notes, lets the user narrow them by note type or by a text search, and opens,
 * edits, deletes or emails them. loadItems fills notes_all from DatabaseHandler and builds the
 * type list in dpNotes. checkTipsOnview turns a chosen type label into a stored type, reloads
 * notes_all when asked, and switches between the list and the empty-state tip. The search watcher
 * queries Room instead and filters the rows in memory through getStoredNoteType. NotesViewadapter
 * reads the notes_all field on each call, so every path that reassigns or clears that field
 * changes what the list shows.
 */
package com.renveLia;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.NetworkCheck;
import com.alrira.Room.Daos.MenuDao;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.NotesRT;
import com.alrira.StaticData;
import com.alrira.dialog.MyDialog;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyAlertUtils;
import com.renveLia.db.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import alrira.com.R;

/**
 * Shows all saved notes, with type filter and search.
 */
public class NotesDashBoard extends BaseActivity implements NotesUpdateListner {
	/**
	 * Search box shown inside searchLay; each text change triggers a new database query.
	 */
	private EditText editSearch;
	/**
	 * Clear icon for the search box, visible only while the search text is not blank.
	 */
	private ImageView cancel_search;
	private DatabaseHandler dbHandler;
	/**
	 * Filled by loadItems with type labels built from menu display names; nothing in this class
	 * reads it back.
	 */
	private ArrayList<String> notesList = new ArrayList<String>();
	/**
	 * Label of the currently chosen type filter, with "" meaning all notes; checkTipsOnview sets
	 * it. Being static, it outlives this instance within the process, so a later search can still
	 * filter by a type chosen earlier.
	 */
	public static String noteType;
	private ListView lv;
	private Menu menu;
	/**
	 * Adapter installed in onCreate and refreshed by loadNotes; the filter and search paths
	 * install new NotesViewadapter instances instead.
	 */
	private NotesViewadapter notes_Adapte;
	/**
	 * notes_all holds the rows currently shown and emailed, and is often reassigned rather than
	 * mutated; notes_all_main is only a scratch buffer for the search filter.
	 */
	private List<NotesRT> notes_all = new ArrayList<NotesRT>(), notes_all_main = new ArrayList<NotesRT>();
	/**
	 * Shows the selected filter label, which is passed back to TypesDialog as the current choice.
	 */
	private TextView ftValueView;
	private LinearLayout linearLayout;
	/**
	 * Type labels offered by the filter dialog, in the order "All", Profiles, Exhibitors, Agenda,
	 * Speakers, "Presentation Notes", with each menu entry present only if it exists; a dialog
	 * position indexes straight into this list.
	 */
	public static ArrayList<String> dpNotes = new ArrayList<>();
	private RelativeLayout searchLay;
	/**
	 * Last search text, kept so the clear icon can be shown when text is already present.
	 */
	private String searchValue = "";

	/**
	 * Hides the back item, then lets enableEmailOption decide whether the email and search items
	 * appear, based on whether any notes are loaded.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.h_menu, menu);
		this.menu = menu;
		menu.findItem(R.id.backButton).setVisible(false);
		menu.findItem(R.id.homeButton).setIcon(R.drawable.whoview).setVisible(true);
		enableEmailOption();
		return true;
	}

	/**
	 * Shows the email (refreshButton) and search-toggle (homeButton) items only when notes_all has
	 * rows; reads the menu field, so it needs onCreateOptionsMenu to have run first.
	 */
	private void enableEmailOption() {
		if (notes_all.size() <= 0) {
			menu.findItem(R.id.refreshButton).setIcon(R.drawable.ic_menu_email).setVisible(false);
			menu.findItem(R.id.homeButton).setIcon(R.drawable.whoview).setVisible(false);
		} else {
			menu.findItem(R.id.refreshButton).setIcon(R.drawable.ic_menu_email).setVisible(true);
			menu.findItem(R.id.homeButton).setIcon(R.drawable.whoview).setVisible(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		// The refreshButton item carries the email icon and sends the notes by email; it first
		// needs a network connection and at least one note.
		if (itemId == R.id.refreshButton) {
			if (NetworkCheck.CheckNetwork(this)) {
				try {
					if (notes_all.size() > 0) {
						// The email is composed only after the user confirms.
						MyAlertUtils.showConfirmationAlert(this, "Are you sure you want to send notes as email?", null, null, 0, new MyAlertListener() {

							@SuppressWarnings("deprecation")
							@Override
							public void posBtnClicked() {
								// ACTION_SENDTO with a "mailto:" URI restricts the chooser to
								// email apps; the body is the HTML from createNotesInHtmlForm
								// turned into styled text.
								Intent intent = new Intent(Intent.ACTION_SENDTO);
								intent.setType("text/html");
								intent.putExtra(Intent.EXTRA_SUBJECT, "All notes");
								intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(createNotesInHtmlForm()));
								intent.setData(Uri.parse("mailto:"));
								startActivity(intent);
							}

							@Override
							public void negBtnClicked() {

							}
						});

					} else
						Utils.showAlertDialog(NotesDashBoard.this, "No Notes Found.");

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else
				Utils.showNoNetworkDialog(this);
		} else if (itemId == R.id.homeButton) {
			// homeButton toggles between the type filter row and the search row, so exactly one of
			// the two is visible.
			if (searchLay.getVisibility() != View.VISIBLE) {
				linearLayout.setVisibility(View.GONE);
				searchLay.setVisibility(View.VISIBLE);
			} else {
				linearLayout.setVisibility(View.VISIBLE);
				searchLay.setVisibility(View.GONE);
			}
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Builds one HTML document from the notes currently in notes_all, so a filtered or searched
	 * list sends only what is shown. Each note becomes its bold italic created time, its name and
	 * its HTML-escaped body, followed by a blank line; if an exception occurs, whatever has been
	 * built so far is returned.
	 */
	String createNotesInHtmlForm() {
		String htmlAsString = null;
		try {
			htmlAsString = "<html><body>";
			for (int i = 0; i < notes_all.size(); i++) {
				// htmlEncode escapes characters such as "<" and "&" in the body, so Html.fromHtml
				// shows them as text rather than reading them as markup.
				htmlAsString += "<b><i>" + notes_all.get(i).KEY_CREATED_AT + "</i></b><br/>" + notes_all.get(i).KEY_NOTE_NAME + "<br/>" + TextUtils.htmlEncode(notes_all.get(i).KEY_NOTE) + "<br/><br/>";
			}
			htmlAsString += "</body></html>";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return htmlAsString;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Views are looked up in iniUIComponents only after Utils.createMenuView has been
			// given the layout.
			Utils.createMenuView(this, R.layout.allnotes_offline);
			dbHandler = new DatabaseHandler(this, null);
			setTitle(dbHandler.getMenuDPNameByTitle("My Notes"));
			iniUIComponents();
			linearLayout.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.ft_text)).setText(StringsModel.getValue(StringsModel.filter));
			((TextView) findViewById(R.id.ft_text)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.f_t_notes, 0);
			// Makes the keyboard's action key a search key.
			editSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			if (searchValue.trim().length() > 0)
				cancel_search.setVisibility(View.VISIBLE);
			// Each keystroke reruns the whole search: a Room query on the text, then an in-memory
			// type filter, then a fresh adapter.
			editSearch.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence sequence, int start, int before, int count) {
					try {
						// The old rows are cleared before the query result replaces notes_all.
						searchValue = sequence.toString();
						notes_all.clear();
						notes_all_main.clear();
						// The SQL comes from RoomQueryConstan.getnotefromsearch with the raw
						// search text and is run as a SimpleSQLiteQuery.
						notes_all = JRepository.getInstance().getNotesTablesDao()
								.getnotefromsearch(new SimpleSQLiteQuery(RoomQueryConstan.getnotefromsearch(searchValue)));
						// When a type filter is active, noteType holds a display label such as
						// "Attendees Notes". getStoredNoteType maps it to the stored type, for
						// example "Attendee", and rows are kept when KEY_TYPE matches it ignoring
						// case.
						if (!Utils.checkNUll(noteType)) {
							String storedType = getStoredNoteType(noteType);
							for (NotesRT note : notes_all) {
								if (note.KEY_TYPE.equalsIgnoreCase(storedType))
									notes_all_main.add(note);
							}
							notes_all.clear();
							notes_all.addAll(notes_all_main);
						}
						// A new adapter bound to the activity's context is installed, so the list
						// redraws from the filtered notes_all.
						lv.setAdapter(new NotesViewadapter(NotesDashBoard.this));
						// When no type is chosen, the label "All" is passed and noteType is reset
						// to "" for later searches.
						String type = noteType;
						if (Utils.checkNUll(noteType)) {
							noteType = "";
							type = "All";
						}
						// false tells checkTipsOnview not to reload from the database, since that
						// would discard the search result; it only updates the empty-state views
						// and noteType.
						checkTipsOnview(type, false);
						// Blank text shows the arrow icon in the box and hides the clear icon; any
						// other text does the reverse.
						if (sequence.toString().trim().length() > 0) {
							editSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
							cancel_search.setVisibility(View.VISIBLE);
						} else {
							editSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
							cancel_search.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable editable) {

				}
			});
			// Hides the keyboard, then empties the box; the emptying fires onTextChanged, which
			// reruns the search with "" and resets the icons.
			cancel_search.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(editSearch.getWindowToken(), 0);
					editSearch.setText("");
				}
			});

			// loadItems must run before the adapter is set because the adapter counts notes_all.
			loadItems();
			lv.setCacheColorHint(0);
			lv.setTextFilterEnabled(true);
			lv.setCacheColorHint(0);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(false);
			notes_Adapte = new NotesViewadapter(getApplicationContext());
			lv.setAdapter(notes_Adapte);
		} catch (Exception e) {
		}
	}

	/**
	 * Caches the views that later methods use; each must be present in the layout or later calls
	 * fail.
	 */
	private void iniUIComponents() {
		linearLayout = (LinearLayout) findViewById(R.id.typeLayout);
		searchLay = (RelativeLayout) findViewById(R.id.searchlay__);
		editSearch = (EditText) findViewById(R.id.searchkey);
		cancel_search = (ImageView) findViewById(R.id.cancel_search);
		ftValueView = (TextView) findViewById(R.id.ft_value);
		lv = (ListView) findViewById(R.id.list);
	}

	/**
	 * Loads all notes to the listview
	 */
	void loadItems() {
		// Starts the screen on "All", loads every note, builds the type lists, picks the list or
		// the empty state, and wires the filter row to TypesDialog. Any exception is printed, and
		// the steps after it are skipped.
		try {
			ftValueView.setText("All");
			dpNotes.clear();
			// Loads every stored note through a new DatabaseHandler, replacing whatever notes_all
			// referred to.
			NotesDashBoard.this.notes_all = new DatabaseHandler(this, null).getAllNotes();
			// Each label uses the menu's display name, except that a Speakers or Profiles name
			// containing "speaker" or "attendee" becomes the fixed "Speaker Notes" or "Attendee
			// Notes".
			notesList.add("All Notes");
			if (dbHandler.isMenuItemExists("Agenda"))
				notesList.add(dbHandler.getMenuDPNameByTitle("Agenda") + " Notes");
			if (dbHandler.isMenuItemExists("Speakers")) {
				if (dbHandler.getMenuDPNameByTitle("Speakers").toLowerCase(Locale.getDefault()).contains("speaker"))
					notesList.add("Speaker Notes");
				else
					notesList.add(dbHandler.getMenuDPNameByTitle("Speakers") + " Notes");
			}
			if (dbHandler.isMenuItemExists("Profiles")) {
				if (dbHandler.getMenuDPNameByTitle("Profiles").toLowerCase(Locale.getDefault()).contains("attendee"))
					notesList.add("Attendee Notes");
				else
					notesList.add(dbHandler.getMenuDPNameByTitle("Profiles") + " Notes");
			}
			if (dbHandler.isMenuItemExists("Exhibitors"))
				notesList.add(dbHandler.getMenuDPNameByTitle("Exhibitors") + " Notes");
			if (dbHandler.isMenuItemExists("Presentations") || dbHandler.isMenuItemExists("Agenda"))
				notesList.add(dbHandler.getMenuDPNameByTitle("Presentations") + " Notes");
			dpNotes.clear();

			// A menu entry is offered only when the Room query finds its row and that row's
			// KEY_M_ID is not null; its KEY_M_DP_TITLE plus " Notes" becomes the label, for
			// example "Exhibitors Notes".
			dpNotes.add("All");
			MenuDao menuDao = JRepository.getInstance().getMenuDao();
			if (menuDao.getMenuByTitile(new SimpleSQLiteQuery(RoomQueryConstan.getMenuByTitle("Profiles"))) != null
					&& menuDao.getMenuByTitile(new SimpleSQLiteQuery(RoomQueryConstan.getMenuByTitle("Profiles"))).KEY_M_ID != null)
				dpNotes.add(menuDao.getMenuByTitile(new SimpleSQLiteQuery(RoomQueryConstan.getMenuByTitle("Profiles"))).KEY_M_DP_TITLE + " Notes");
			if (menuDao.getMenuByTitile(new SimpleSQLiteQuery(RoomQueryConstan.getMenuByTitle("Exhibitors"))) != null
					&& menuDao.getMenuByTitile(new SimpleSQLiteQuery(RoomQueryConstan.getMenuByTitle("Exhibitors"))).KEY_M_ID != null)
				dpNotes.add(menuDao.getMenuByTitile(new SimpleSQLiteQuery(RoomQueryConstan.getMenuByTitle("Exhibitors"))).KEY_M_DP_TITLE + " Notes");
			if (menuDao.getMenuByTitile(new SimpleSQLiteQuery(RoomQueryConstan.getMenuByTitle("Agenda"))) != null
					&& menuDao.getMenuByTitile(new SimpleSQLiteQuery(RoomQueryConstan.getMenuByTitle("Agenda"))).KEY_M_ID != null)
				dpNotes.add(menuDao.getMenuByTitile(new SimpleSQLiteQuery(RoomQueryConstan.getMenuByTitle("Agenda"))).KEY_M_DP_TITLE + " Notes");
			if (menuDao.getMenuByTitile(new SimpleSQLiteQuery(RoomQueryConstan.getMenuByTitle("Speakers"))) != null
					&& menuDao.getMenuByTitile(new SimpleSQLiteQuery(RoomQueryConstan.getMenuByTitle("Speakers"))).KEY_M_ID != null)
				dpNotes.add(menuDao.getMenuByTitile(new SimpleSQLiteQuery(RoomQueryConstan.getMenuByTitle("Speakers"))).KEY_M_DP_TITLE + " Notes");
			// The presentation label is added without any menu check; checkTipsOnview recognises
			// it by the word "Presentation".
			dpNotes.add("Presentation Notes");
			// With no notes, the list is hidden and the "all notes" tip shown; the menu is null
			// when this runs before onCreateOptionsMenu, hence the checks.
			if (notes_all.size() <= 0) {
				findViewById(R.id.listLay).setVisibility(View.GONE);
				findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
				findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_all));
				((TextView) findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
				((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_notes_all));
				if (menu != null) {
					menu.findItem(R.id.refreshButton).setIcon(R.drawable.ic_menu_email).setVisible(false);
					menu.findItem(R.id.homeButton).setIcon(R.drawable.whoview).setVisible(false);
				}
			} else {
				findViewById(R.id.listLay).setVisibility(View.VISIBLE);
				findViewById(R.id.nodataLayout).setVisibility(View.GONE);
				if (menu != null) {
					menu.findItem(R.id.refreshButton).setIcon(R.drawable.ic_menu_email).setVisible(true);
					menu.findItem(R.id.homeButton).setIcon(R.drawable.whoview).setVisible(true);
				}
			}

			// Tapping the type row opens TypesDialog with dpNotes and the current label, so the
			// user can pick a filter.
			linearLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					new TypesDialog(NotesDashBoard.this, ftValueView.getText().toString(), dpNotes, null, StringsModel.getStrings().optString(StringsModel.filter),
							new TypesDialog.SelTypeListener() {

								@Override
								public void selectedPos(int position) {
									try {
										// The chosen label from dpNotes becomes the display text,
										// then checkTipsOnview with true reloads notes_all for
										// that type before the email items and the list are
										// refreshed.
										notes_all.clear();
										ftValueView.setText(dpNotes.get(position));
										checkTipsOnview(dpNotes.get(position), true);
										enableEmailOption();
										lv.setAdapter(new NotesViewadapter(NotesDashBoard.this));
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}).show();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps a type label to a database load (only when isLoadFilter is true) and updates the list,
	 * empty-state and tip views. Null or "" counts as "All". Other labels are matched in the fixed
	 * order Profiles, Exhibitors, Agenda, Speakers, then "Presentation", by whether the label
	 * contains the menu's display name, so the first match wins. A label matching none only sets
	 * noteType and changes no views.
	 */
	private void checkTipsOnview(String filter, boolean isLoadFilter) {
		try {
			if (filter == null)
				filter = "";
			if (filter.length() == 0)
				filter = "All";

			// For "All", noteType becomes "", which later searches treat as no filter.
			if (filter.equals("All")) {
				noteType = "";
				if (isLoadFilter)
					notes_all = new DatabaseHandler(this, null).getAllNotes();
				if (notes_all.size() <= 0) {
					findViewById(R.id.listLay).setVisibility(View.GONE);
					findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
					findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
					((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_all));
					((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_notes_all));

				} else {
					findViewById(R.id.nodataLayout).setVisibility(View.GONE);
					findViewById(R.id.listLay).setVisibility(View.VISIBLE);
					findViewById(R.id.layout_tip).setVisibility(View.GONE);
				}
			} else {
				// Keeps the label, such as "Exhibitors Notes", so later searches filter by the
				// same type.
				noteType = filter;
				if (dbHandler.isMenuItemExists("Profiles") && !Utils.checkNUll(dbHandler.getMenuDPNameByTitle("Profiles")) && filter.contains(dbHandler.getMenuDPNameByTitle("Profiles"))) {
					String tag;

					// Stored type for profile notes: "Attendee" when the display name contains
					// "attendee" in any case, otherwise the display name itself; getStoredNoteType
					// must give the same result.
					if (dbHandler.getMenuDPNameByTitle("Profiles").toLowerCase(Locale.getDefault()).contains("attendee"))
						tag = "Attendee";
					else
						tag = dbHandler.getMenuDPNameByTitle("Profiles");
					// Without a reload, the current notes_all, such as a search result, decides
					// between the list and the empty state.
					if (isLoadFilter)
						notes_all = new DatabaseHandler(this, null).getAllNotesByType(tag);
					// The no-data text is a format string with the label filled in, for example
					// "Attendees Notes"; each type shows its own tip string.
					if (notes_all.size() <= 0) {
						findViewById(R.id.listLay).setVisibility(View.GONE);
						findViewById(R.id.layout_tip).setVisibility(View.GONE);
						findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);

						((TextView) findViewById(R.id.nodataTextView)).setText(String.format(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_no_speaker), filter));
						((TextView) findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
						((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_notes_person));
					} else {
						findViewById(R.id.listLay).setVisibility(View.VISIBLE);
						findViewById(R.id.layout_tip).setVisibility(View.GONE);
						findViewById(R.id.nodataLayout).setVisibility(View.GONE);
					}
				} else if (dbHandler.isMenuItemExists("Exhibitors") && !Utils.checkNUll(dbHandler.getMenuDPNameByTitle("Exhibitors"))
						&& filter.contains(dbHandler.getMenuDPNameByTitle("Exhibitors"))) {
					// Exhibitor notes are stored under the menu display name itself.
					String type = "";
					if (dbHandler.isMenuItemExists("Exhibitors"))
						type = dbHandler.getMenuDPNameByTitle("Exhibitors");
					if (isLoadFilter)
						notes_all = new DatabaseHandler(this, null).getAllNotesByType(type);
					if (notes_all.size() <= 0) {
						findViewById(R.id.listLay).setVisibility(View.GONE);
						findViewById(R.id.layout_tip).setVisibility(View.GONE);
						findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);

						((TextView) findViewById(R.id.nodataTextView)).setText(String.format(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_no_speaker), filter));
						((TextView) findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
						((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_notes_organization));
					} else {
						findViewById(R.id.listLay).setVisibility(View.VISIBLE);
						findViewById(R.id.layout_tip).setVisibility(View.GONE);
						findViewById(R.id.nodataLayout).setVisibility(View.GONE);
					}
				} else if (dbHandler.isMenuItemExists("Agenda") && !Utils.checkNUll(dbHandler.getMenuDPNameByTitle("Agenda"))
						&& filter.contains(dbHandler.getMenuDPNameByTitle("Agenda"))) {
					// Agenda notes are likewise loaded by the menu display name.
					String type = "";
					if (dbHandler.isMenuItemExists("Agenda"))
						type = dbHandler.getMenuDPNameByTitle("Agenda");
					if (isLoadFilter)
						notes_all = new DatabaseHandler(this, null).getAllNotesByType(type);
					if (notes_all.size() <= 0) {
						findViewById(R.id.listLay).setVisibility(View.GONE);
						findViewById(R.id.layout_tip).setVisibility(View.GONE);
						findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);

						((TextView) findViewById(R.id.nodataTextView)).setText(String.format(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_no_speaker), filter));
						((TextView) findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
						((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_notes_session));
					} else {
						findViewById(R.id.listLay).setVisibility(View.VISIBLE);
						findViewById(R.id.layout_tip).setVisibility(View.GONE);
						findViewById(R.id.nodataLayout).setVisibility(View.GONE);
					}
				} else if (dbHandler.isMenuItemExists("Speakers") && !Utils.checkNUll(dbHandler.getMenuDPNameByTitle("Speakers"))
						&& filter.contains(dbHandler.getMenuDPNameByTitle("Speakers"))) {
					// Speaker notes are stored as "Speaker" when the display name contains
					// "speaker", otherwise under the display name.
					String type = "";
					if (dbHandler.isMenuItemExists("Speakers")) {
						if (dbHandler.getMenuDPNameByTitle("Speakers").toLowerCase(Locale.getDefault()).contains("speaker"))
							type = "Speaker";
						else
							type = dbHandler.getMenuDPNameByTitle("Speakers");
					}
					if (isLoadFilter)
						notes_all = new DatabaseHandler(this, null).getAllNotesByType(type);
					if (notes_all.size() <= 0) {
						findViewById(R.id.listLay).setVisibility(View.GONE);
						findViewById(R.id.layout_tip).setVisibility(View.GONE);
						findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);

						((TextView) findViewById(R.id.nodataTextView)).setText(String.format(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_no_speaker), filter));
						((TextView) findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
						((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_notes_speaker));
					} else {
						findViewById(R.id.listLay).setVisibility(View.VISIBLE);
						findViewById(R.id.layout_tip).setVisibility(View.GONE);
						findViewById(R.id.nodataLayout).setVisibility(View.GONE);
					}
				} else if (filter.contains("Presentation")) {
					// Presentation notes use the lowercase stored type "presentation".
					if (isLoadFilter)
						notes_all = new DatabaseHandler(this, null).getAllNotesByType("presentation");
					if (notes_all.size() <= 0) {
						findViewById(R.id.listLay).setVisibility(View.GONE);
						findViewById(R.id.layout_tip).setVisibility(View.GONE);
						findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);

						((TextView) findViewById(R.id.nodataTextView)).setText(String.format(StringsModel.getStrings().optString(StringsModel.nodata_text_notes_no_speaker), filter));
						((TextView) findViewById(R.id.tipTxt)).setText(StringsModel.getStrings().optString(StringsModel.tip));
						((TextView) findViewById(R.id.tipTextView)).setText(StringsModel.getStrings().optString(StringsModel.tip_notes_presentation));
					} else {
						findViewById(R.id.listLay).setVisibility(View.VISIBLE);
						findViewById(R.id.layout_tip).setVisibility(View.GONE);
						findViewById(R.id.nodataLayout).setVisibility(View.GONE);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns a filter label into the stored KEY_TYPE value, using the same order and rules as
	 * checkTipsOnview. For example, with a Profiles display name "Attendees", the label "Attendees
	 * Notes" gives "Attendee". A label that matches nothing is returned unchanged.
	 */
	private String getStoredNoteType(String filter) {
		if (dbHandler.isMenuItemExists("Profiles") && !Utils.checkNUll(dbHandler.getMenuDPNameByTitle("Profiles")) && filter.contains(dbHandler.getMenuDPNameByTitle("Profiles")))
			return dbHandler.getMenuDPNameByTitle("Profiles").toLowerCase(Locale.getDefault()).contains("attendee") ? "Attendee" : dbHandler.getMenuDPNameByTitle("Profiles");
		if (dbHandler.isMenuItemExists("Exhibitors") && !Utils.checkNUll(dbHandler.getMenuDPNameByTitle("Exhibitors")) && filter.contains(dbHandler.getMenuDPNameByTitle("Exhibitors")))
			return dbHandler.getMenuDPNameByTitle("Exhibitors");
		if (dbHandler.isMenuItemExists("Agenda") && !Utils.checkNUll(dbHandler.getMenuDPNameByTitle("Agenda")) && filter.contains(dbHandler.getMenuDPNameByTitle("Agenda")))
			return dbHandler.getMenuDPNameByTitle("Agenda");
		if (dbHandler.isMenuItemExists("Speakers") && !Utils.checkNUll(dbHandler.getMenuDPNameByTitle("Speakers")) && filter.contains(dbHandler.getMenuDPNameByTitle("Speakers")))
			return dbHandler.getMenuDPNameByTitle("Speakers").toLowerCase(Locale.getDefault()).contains("speaker") ? "Speaker" : dbHandler.getMenuDPNameByTitle("Speakers");
		if (filter.contains("Presentation"))
			return "presentation";
		return filter;
	}

	/**
	 * Back navigation is handed to onBackPressedFn.
	 */
	@Override
	public void onBackPressed() {
		onBackPressedFn(this);
	}

	/**
	 * Adapter for notes listview implementation
	 */
	private class NotesViewadapter extends BaseAdapter {
		/**
		 * Reads the outer notes_all on each call, so a reassigned list is picked up on the next
		 * redraw.
		 */
		private LayoutInflater mInflater;
		/**
		 * The holder for the row being bound; it is overwritten on every getView call.
		 */
		ViewHolder holder;
		String separatorValue = "";

		public NotesViewadapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// The row count follows notes_all, so clearing it before a reload briefly leaves the
			// list empty.
			return notes_all.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than a note; rows reach the note through
			// notes_all.get(pos).
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int pos, View convertView, ViewGroup parent) {
			// New rows are inflated once and keep their holder in the view tag; recycled rows
			// reuse it, so listeners are set again on every bind.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.noteslist, null);
				holder = new ViewHolder();
				holder.subject_main = (TextView) convertView.findViewById(R.id.subject);
				holder.note = (TextView) convertView.findViewById(R.id.note);
				holder.note.setTypeface(StaticData.typeface_regular);
				holder.note.setVisibility(View.VISIBLE);
				holder.subject_main.setTypeface(StaticData.typeface_bold);
				holder.more = (ImageView) convertView.findViewById(R.id.delete_notes);
				holder.notecreated = (TextView) convertView.findViewById(R.id.date);
				holder.notecreated.setTypeface(StaticData.typeface_italic);
				holder.notecreated.setVisibility(View.VISIBLE);
				holder.separator = (TextView) convertView.findViewById(R.id.separator);
				holder.separator.setVisibility(View.GONE);
				convertView.setTag(holder);
			} else
				holder = (ViewHolder) convertView.getTag();
			try {
				// Rows show the stored type followed by " Notes", the note name, and its created
				// time labelled "Last Updated:".
				holder.note.setText(notes_all.get(pos).KEY_TYPE.toString().trim() + " Notes");

				holder.subject_main.setText((notes_all.get(pos).KEY_NOTE_NAME));
				holder.notecreated.setText("Last Updated:  " + notes_all.get(pos).KEY_CREATED_AT);

				// Tapping a row opens the note for viewing or editing through showNotesDialog.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showNotesDialog(notes_all.get(pos));
					}
				});
				// The row's icon opens an options dialog for that note, offering edit and delete.
				holder.more.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						final MyDialog dialog = new MyDialog(NotesDashBoard.this);
						dialog.setTitle(com.alrira.utils.Utils.convertHTMLTEXT(notes_all.get(pos).KEY_NOTE_NAME));
						dialog.setContentView(R.layout.people_options);
						// The people_options layout is reused: its meeting and message rows become
						// edit and delete, and its other rows are hidden.
						TextView requestMeetingView = (TextView) dialog.findViewById(R.id.requestMetting);
						TextView sendMessageView = (TextView) dialog.findViewById(R.id.sendMessage);
						dialog.findViewById(R.id.fav).setVisibility(View.GONE);
						dialog.findViewById(R.id.follow).setVisibility(View.GONE);
						dialog.findViewById(R.id.note).setVisibility(View.GONE);
						dialog.findViewById(R.id.likeView).setVisibility(View.GONE);

						requestMeetingView.setText(StringsModel.getStrings().optString(StringsModel.edit_note));
						requestMeetingView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.edit_profile, 0, 0, 0);
						sendMessageView.setText(StringsModel.getStrings().optString(StringsModel.delete_note));
						sendMessageView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_trash, 0, 0, 0);
						requestMeetingView.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
								showNotesDialog(notes_all.get(pos));
							}
						});
						sendMessageView.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
								// The delete query identifies the note by its name and body text
								// as built by RoomQueryConstan.deleteNoteByID.
								JRepository.getInstance().getNotesTablesDao()
										.deleteNoteByID(new SimpleSQLiteQuery(RoomQueryConstan.deleteNoteByID(notes_all.get(pos).KEY_NOTE_NAME, notes_all.get(pos).KEY_NOTE)));

								try {
									notes_all.clear();
									// Reloads notes_all from the database for the active filter,
									// since the deleted row must leave the list; an empty noteType
									// maps to "All".
									checkTipsOnview(noteType, true);
									NotesViewadapter.this.notifyDataSetChanged();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
						dialog.show();
					}
				});
			} catch (Exception e) {
			}
			return convertView;
		}

		/**
		 * Caches one row's child views so recycled rows avoid repeated findViewById calls.
		 */
		class ViewHolder {
			TextView subject_main;
			ImageView more;
			TextView note;
			TextView notecreated;
			TextView separator;

		}
	}

	/**
	 * Hands the note to NoteFragment through a static field, then shows it either as a separate
	 * NotesDialog activity or as a fragment, depending on whether the layout has a
	 * dialogContainer.
	 */
	void showNotesDialog(NotesRT note) {
		try {
			NoteFragment.note = note;
			// Without a dialogContainer in this layout, isFragment is set to false and NotesDialog
			// is started as its own screen.
			if (findViewById(R.id.dialogContainer) == null) {
				NoteFragment.isFragment = false;
				startActivity(new Intent(this, NotesDialog.class));
			} else {
				FragmentManager fm = getSupportFragmentManager();
				NoteFragment tvContct = (NoteFragment) fm.findFragmentByTag("fragment_notes");
				NoteFragment vtnFrag = new NoteFragment();
				// Registers this activity so the fragment can call loadNotes when the note
				// changes.
				vtnFrag.loadNotesListner = this;
				com.alrira.utils.Utils.createFragment(vtnFrag, "fragment_notes", fm);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called back by NoteFragment; it refreshes only the adapter created in onCreate, using the
	 * rows already in notes_all.
	 */
	@Override
	public void loadNotes(boolean remove) {
		try {
			if (notes_Adapte != null)
				notes_Adapte.notifyDataSetChanged();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
