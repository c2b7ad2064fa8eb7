/*
 * Builds the shared navigation UI for screens that extend this activity: a side-menu list backed
 * by Room menu rows, a header with social-media icons, a footer fragment and up to five footer
 * tabs. onCreate loads the rows into the static menuItems list. onStart builds the list, a new
 * adapter and the footer fragment, and the adapter derives footerItems from menuItems. The list,
 * adapter, footer items and date format are static, so every screen shares them, and getCount
 * inserts or removes the Home and Back to Events rows in place. A Handler refreshes the list one
 * second after a menu icon file is missing, and onPause cancels that refresh.
 */
package com.renveLia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.DashboardSponsorTableRT;
import com.alrira.Room.Tables.MISCRT;
import com.alrira.Room.Tables.MenuTableRT;
import com.alrira.StaticData;
import com.alrira.events.EventListActivity;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.utils.BaseAppCompatActivity;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.view.FooterLayoutRelative;
import com.renveLia.db.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;

import alrira.com.BuildConfig;
import alrira.com.R;

/**
 * Common activity that sets up the side <code>menu list</code> and the footer tabs
 */

public class BaseActivity extends BaseAppCompatActivity {
	/**
	 * Shared by all screens and replaced on every onStart that finds a menu list; setMenuItems and
	 * the handler call notifyDataSetChanged on it, so one must already have been created.
	 */
	static MenuViewAdapter adapter;
	/**
	 * One list for every screen. getCount adds or removes the Home and Back to Events rows in it,
	 * so its contents depend on which screen asked last.
	 */
	static List<MenuTableRT> menuItems = new ArrayList<>();
	static ListView baseListView;

	/**
	 * Built once, only while null, by the adapter constructor from menuItems; later menu reloads
	 * do not rebuild it.
	 */
	public static ArrayList<MenuTableRT> footerItems;
	/**
	 * Loaded from default preferences only while Utils.checkNUll reports it empty; the key has the
	 * selected conference id appended, so each event keeps its own format.
	 */
	public static String dateFormateString;

	/**
	 * Milliseconds callNotify waits before asking the handler to refresh the list.
	 */
	private int delayTime = 1000;
	/**
	 * Message code shared by callNotify, the handler and onPause, which removes pending messages
	 * by this code.
	 */
	private int handler_msg = 100;
	protected FooterLayoutRelative footer_profiles;
	/**
	 * Must be assigned by the subclass before callSetFooterTabs runs, which reads it without a
	 * null check.
	 */
	protected LinearLayout footerTabs;

	/**
	 * The More tab's drawable, icon and label are kept in fields so its click listener can tint
	 * the same objects again later.
	 */
	private Drawable buttonBackground;
	private ImageView imageView;
	private TextView button;
	/**
	 * Screen height minus the dashboard's banner, refresh image and footer, recomputed in getView
	 * whenever a new row view is inflated.
	 */
	private int height;

	/**
	 * Stores the given list reference as the shared menu, then redraws through the static adapter.
	 */
	public static void setMenuItems(List<MenuTableRT> menuItems){
		BaseActivity.menuItems = menuItems;
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getAllMenus runs here so onStart already has rows when it builds the list and adapter.
		Utils.setThreadHandler(this);
		getAllMenus();

		// get date formate
		if (Utils.checkNUll(dateFormateString)) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			// A fallback string is stored when the key is missing, so the value is non-null after
			// this read.
			dateFormateString = prefs.getString("DATEFORMATE"+ SelectedEventModel.getConfId(), "defaultStringIfNothingFound");
		}

		/*To change Status bar Color.*/
		if (Utils.hasLollipop()) {
			try {
				getWindow().setStatusBarColor(Color.parseColor(ConfPrefData.getBottomColor(this)));
			} catch (Exception e) {
				getWindow().setStatusBarColor(Color.parseColor(getString(R.string.tab_bottom_color_str)));
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The list is rebuilt on every start, so it picks up menu changes made while the screen
		// was stopped.
		toolBarAndMenuListcreateion();

		// create footer
		if (findViewById(R.id.footer_profiles) != null) {
			FooterFragment footerFragment = (FooterFragment) getSupportFragmentManager()
					.findFragmentByTag("FRAGMENT_FOOTER");
			FragmentTransaction baseTransaction = getSupportFragmentManager().beginTransaction();
			if (footerFragment != null) {
				baseTransaction.remove(footerFragment);
			}

			baseTransaction.add(R.id.footer_profiles, new FooterFragment(),"FRAGMENT_FOOTER");
			baseTransaction.commit();
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		// no event selected: go back to the event list
		if(Utils.checkNUll(SelectedEventModel.getConfId())){
			Intent splash=new Intent(this, EventListActivity.class);
			splash.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			splash.putExtra("isBackClicked", true);
			startActivity(splash);
		}
		// Paired with activityPaused in onPause; StaticData tracks whether a screen of this kind
		// is in the foreground.
		StaticData.activityResumed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StaticData.activityPaused();
		// Drops a pending icon refresh so the adapter is not notified after the screen has paused.
		if(handler !=null)
			handler.removeMessages(handler_msg);
	}

	/**User to open the {@link AlriRaDemoActivity} from the sub class backpress*/
	public void onBackPressedFn(Activity activity) {
        // Uses the shared helper to return to the dashboard screen; the zero-argument transition
        // turns off the animation.
        com.renveLia.Utils.callBackToAlriraDemoActivity(activity);
        overridePendingTransition(0, 0);
    }


	private void getAllMenus() {
		// Queries Room only when the shared list is empty, so a list already loaded by an earlier
		// screen is reused as is.
		if (menuItems.size() == 0)
			menuItems = JRepository.getInstance().getMenuDao().getAllMenus(new SimpleSQLiteQuery(RoomQueryConstan.getallmenus()));
	}

	/**
	 * Menulist creation: adds the header view, the adapter and the click listener
	 */
	private void toolBarAndMenuListcreateion() {
		// for sideMenu
		// Initializing List View
		if (findViewById(R.id.menuListView) != null)
			baseListView = (ListView) findViewById(R.id.menuListView);
		else
			baseListView = null;

		// A zero cache color hint keeps the list from painting a solid background while scrolling.
		if (baseListView != null) {
			baseListView.setCacheColorHint(0); // cache color hack
			baseListView.setTextFilterEnabled(true);
			baseListView.setDrawSelectorOnTop(false);

			// Detects the dashboard screen by its class name in the context's string form. The
			// dashboard gets no header, and gets a divider only in the BringItBack build.
			if (baseListView.getContext().toString().contains("AlriRaDemoActivity")) {
				if (BuildConfig.BUILDTYPE == BuildType.BringItBack) {
					baseListView.setDivider(new ColorDrawable(getResources().getColor(R.color.divider_color)));
					baseListView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
				}

			} else {
				// The header is added once per list; it sits at position 0 and shifts every menu
				// row by one, which the click listener undoes.
				if (baseListView.getHeaderViewsCount() == 0) {
					LinearLayout header = (LinearLayout) LayoutInflater.from(getBaseContext()).inflate(R.layout.menu_headerview, null);
					TextView conferenceNameTextView = (TextView) header.findViewById(R.id.confnameText);
					TextView connectTextTV = (TextView) header.findViewById(R.id.connectText);

					conferenceNameTextView.setTypeface(StaticData.typeface_bold);
					// Formats the localised welcome text with the selected event's name, or the
					// display name from string resources when no event is selected.
					conferenceNameTextView.setText(String.format(StringsModel.getValue(StringsModel.welcome_to_the),SelectedEventModel.getSelEvent()!=null ? SelectedEventModel.getSelEvent().confName : getString(R.string.conf_diplayname)));
					LinearLayout socialLinksLay=(LinearLayout) header.findViewById(R.id.socialLinksLay);

					DatabaseHandler dh=new DatabaseHandler(this,null);
					// The header's social section is shown only when the local database has a
					// Social Media menu item; otherwise the connect label is hidden.
					if(dh.isMenuItemExists("Social Media")){
						if(connectTextTV != null) {
							connectTextTV.setVisibility(View.VISIBLE);
							connectTextTV.setText(StringsModel.getValue(StringsModel.connect_on_social_media));
							connectTextTV.setTypeface(StaticData.typeface_regular);
						}
						generateSocialIcons(socialLinksLay,connectTextTV);
					}else if(connectTextTV!=null){
						connectTextTV.setVisibility(View.GONE);
					}

					baseListView.addHeaderView(header);
				}
			}
			// A fresh adapter on each start; its constructor may reload menuItems and build
			// footerItems.
			adapter = new MenuViewAdapter();
			baseListView.setAdapter(adapter);

			// Maps the list position back to a menuItems index. Off the dashboard the header takes
			// position 0, so tapping position 3 opens menuItems[2], and tapping the header gives
			// -1, which is ignored.
			baseListView.setOnItemClickListener((parent, view, position, id) -> {
				// Inside the lambda, toString is called on the enclosing activity, so the same
				// class-name test as above applies.
				if(!toString().contains("AlriRaDemoActivity"))
					position--;

				if(position != -1) {
					// In hybrid mode only rows flagged ISHYBRIDMENU are handled here; other rows
					// are passed to Utils.callOnlineApp.
					if (Utils.checkHybrid()) {
						if(menuItems.get(position).ISHYBRIDMENU){
							callmenuClick(position);
						}else{
							Utils.callOnlineApp(BaseActivity.this, menuItems.get(position));
						}
					} else
						callmenuClick(position);
				}
			});
		}
	}

	void callmenuClick(int adapterPosition) {
		// Set before navigating so the footer tabs can highlight the entry that was opened.
		Utils.CURRENT_MENU =menuItems.get(adapterPosition);

		// Titles are compared case-insensitively; the two built-in rows that getCount adds are
		// handled here, and every other row goes to Utils.menuItemsClick.
		if (menuItems.get(adapterPosition).KEY_M_TITLE.equalsIgnoreCase("Home")) {
			// Asks the dashboard to reload its data and clears the splash flag before bringing the
			// dashboard to the top of the task.
			SelectedEventModel.setCallLoadData(true);
			EventListActivity.ISSPLASHAVAILABLE = false;

			Intent intent = new Intent(this, AlriRaDemoActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else if (menuItems.get(adapterPosition).KEY_M_TITLE.equalsIgnoreCase("Back to Events")) {
			Intent intent = new Intent(this, EventListActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("isBackClicked", true);
			startActivity(intent);
		} else {
			Utils.menuItemsClick(this, menuItems.get(adapterPosition));
		}
	}

	private void generateSocialIcons(LinearLayout socialLinksLay, final TextView connectTextTV) {
		// Reads the social link rows from Room; each row's key selects the icon and its value
		// holds the link.
		final List<MISCRT> links = JRepository.getInstance().getMiscDao().getAllMISCs(new SimpleSQLiteQuery(RoomQueryConstan.getallmiscs()));

		// Sub-conference filters, an empty or null link list or a missing container all hide the
		// connect label and add no icons.
		if(ConfPrefData.hasSubConferenceFilters(this)|| links==null || links.size()==0 || socialLinksLay==null){
			if(connectTextTV != null)
				connectTextTV.setVisibility(View.GONE);
			return;
		}

		// Clears icons from an earlier build before adding new ones.
		socialLinksLay.removeAllViews();
		for (int i = 0; i < links.size(); i++) {

			ImageView socialIcon=new ImageView(BaseActivity.this);
			socialIcon.setPadding(0,0,getResources().getDimensionPixelSize(R.dimen.padding_double), 0);

			// Keys are matched case-insensitively to icon drawables; a key that matches none
			// reaches continue and gets no icon.
			if(links.get(i).KEY_MISC_KEY.equalsIgnoreCase("Facebook")){
				socialIcon.setImageResource(R.drawable.strip_fb_white);
			}else if(links.get(i).KEY_MISC_KEY.equalsIgnoreCase("Blog")){
				socialIcon.setImageResource(R.drawable.strip_blog_white);
			}else if(links.get(i).KEY_MISC_KEY.equalsIgnoreCase("Flickr")){
				socialIcon.setImageResource(R.drawable.strip_flickr_white);
			}else if(links.get(i).KEY_MISC_KEY.equalsIgnoreCase("YouTube")){
				socialIcon.setImageResource(R.drawable.strip_youtube_white);
			}else if(links.get(i).KEY_MISC_KEY.equalsIgnoreCase("Pinterest")){
				socialIcon.setImageResource(R.drawable.strip_pinterest_white);
			}else if(links.get(i).KEY_MISC_KEY.equalsIgnoreCase("Linkedin")){
				socialIcon.setImageResource(R.drawable.strip_linkedin_white);
			}else if(links.get(i).KEY_MISC_KEY.equalsIgnoreCase("Instagram")){
				socialIcon.setImageResource(R.drawable.strip_instagram_white);
			}else if(links.get(i).KEY_MISC_KEY.equalsIgnoreCase("Twitter")){
				socialIcon.setImageResource(R.drawable.strip_twitter_white);
			}else if(links.get(i).KEY_MISC_KEY.equalsIgnoreCase("Tumblr")){
				socialIcon.setImageResource(R.drawable.strip_tumblr_white);
			}else if(links.get(i).KEY_MISC_KEY.equalsIgnoreCase("Google+")){
				socialIcon.setImageResource(R.drawable.strip_googleplus_white);
			}else if(links.get(i).KEY_MISC_KEY.equalsIgnoreCase("Hashtag")){
				socialIcon.setImageResource(R.drawable.strip_hash_white);
			}else{
				continue;
			}

			// A final copy of the loop index, because the anonymous listener captures it.
			final int finalI = i;
			socialIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View item) {
					boolean isSocialClick=true;
					DatabaseHandler db=new DatabaseHandler(BaseActivity.this, null);
					// In hybrid mode a Social Media menu that is not flagged hybrid sends the tap
					// to the online app instead of opening the link.
					if (Utils.checkHybrid() && !db.getTableFromTitle("Social Media").ISHYBRIDMENU) {
						isSocialClick=false;
						Utils.callOnlineApp(BaseActivity.this, db.getTableFromTitle("Social Media"));
					}

					if(isSocialClick) {
						// Values of one character or fewer count as missing and show a toast.
						// HTML-escaped ampersands are turned back into plain ones before the link
						// is used.
						String hyperlink = links.get(finalI).KEY_MISC_VALUE.trim();
						if (hyperlink.length() > 1) {
							if (hyperlink.contains("&amp;")) {
								hyperlink = hyperlink.replaceAll("&amp;", "&");
							}
							if (NetworkCheck.CheckNetwork(BaseActivity.this)) {
								if (hyperlink.contains("&amp;")) {
									hyperlink = hyperlink.replaceAll("&amp;", "&");
								}
								if (links.get(finalI).KEY_MISC_KEY.equalsIgnoreCase("YouTube")) {
									if (hyperlink.contains("http://") || hyperlink.contains("https://"))
										WebviewFroYouTube.pdf = hyperlink;
									else
										WebviewFroYouTube.pdf = "http://" + hyperlink;
									WebviewFroYouTube.header = links.get(finalI).KEY_MISC_KEY;
									startActivity(new Intent(BaseActivity.this, WebviewFroYouTube.class));
									overridePendingTransition(0, 0);
								} else if (links.get(finalI).KEY_MISC_KEY.equalsIgnoreCase("Blog")) {
									if (hyperlink.contains("http://") || hyperlink.contains("https://"))
										BloggerActivity.url = hyperlink;
									else
										BloggerActivity.url = "http://" + hyperlink;
									startActivity(new Intent(BaseActivity.this, BloggerActivity.class)
											.putExtra("showDialog", true));
									overridePendingTransition(0, 0);
								} else {
									// For a Hashtag value that already holds a
									// twitter.com/hashtag/ path, the title is the text after the
									// last slash, so "twitter.com/hashtag/abc" gives the title
									// "#abc". Otherwise the value is appended to the Twitter
									// hashtag address and the title is "#" plus the value.
									if (links.get(finalI).KEY_MISC_KEY.equalsIgnoreCase("Hashtag")) {
										if (links.get(finalI).KEY_MISC_VALUE.contains("twitter.com/hashtag/")) {
											if (hyperlink.contains("http://") || hyperlink.contains("https://"))
												FloorPlan.pdf = hyperlink;
											else
												FloorPlan.pdf = "http://" + hyperlink;
											FloorPlan.sptitle = "#" + links.get(finalI).KEY_MISC_VALUE.trim()
													.substring(links.get(finalI).KEY_MISC_VALUE.trim().lastIndexOf("/") + 1);
										} else {
											FloorPlan.pdf = "https://twitter.com/hashtag/" + links.get(finalI).KEY_MISC_VALUE;
											FloorPlan.sptitle = "#" + links.get(finalI).KEY_MISC_VALUE;
										}
									} else {
										if (hyperlink.contains("http://") || hyperlink.contains("https://"))
											FloorPlan.pdf = hyperlink;
										else
											FloorPlan.pdf = "http://" + hyperlink;
										FloorPlan.sptitle = links.get(finalI).KEY_MISC_KEY;
									}
									// FloorPlan receives its target through static fields rather
									// than intent extras, so they are all assigned before the
									// activity starts.
									FloorPlan.am_count = 11;
									FloorPlan.floorplan = null;
									FloorPlan.isRefresh = false;
									startActivity(new Intent(BaseActivity.this, FloorPlan.class));
									overridePendingTransition(0, 0);
								}
							} else {
								// With no network the link is not opened; a dialog is shown
								// instead.
								Utils.showNoNetworkDialog(BaseActivity.this);
							}
						} else {
							com.alrira.utils.Utils.showToast(BaseActivity.this, links.get(finalI).KEY_MISC_KEY + "url not found.");
						}
					}
				}
			});
			socialLinksLay.addView(socialIcon);
		}

		// If no key matched any icon, the container stays empty, so the connect label is hidden
		// too.
		if(socialLinksLay.getChildCount()==0 && connectTextTV != null)
			connectTextTV.setVisibility(View.GONE);
	}


	/**
	 * Adapter over the static menuItems. Rows use the dashboard layout in AlriRaDemoActivity and
	 * the side-menu layout elsewhere.
	 */
	class MenuViewAdapter extends BaseAdapter {

		/**
		 * Adapter over the static menuItems list. In hybrid or Offline mode its constructor
		 * replaces the list with a fresh Room query, and it builds footerItems once. getCount adds
		 * or strips the Home and Back to Events rows, and getView picks the dashboard or side-menu
		 * row layout.
		 */
		private LayoutInflater mInflater;
		ViewHolder holder;
		Bitmap gradientBitmap;

		public MenuViewAdapter() {
			mInflater = LayoutInflater.from(BaseActivity.this);

			// In hybrid mode, or when the app type is Offline, the old list is emptied and then
			// replaced with a new query result.
			if (Utils.checkHybrid()) {
				menuItems.clear();
				menuItems = JRepository.getInstance().getMenuDao().getAllMenus(new SimpleSQLiteQuery(RoomQueryConstan.getallmenus()));
			} else {
				if (SelectedEventModel.getAppType().equalsIgnoreCase("Offline")) {
					menuItems.clear();
					menuItems = JRepository.getInstance().getMenuDao().getAllMenus(new SimpleSQLiteQuery(RoomQueryConstan.getallmenus()));
				}
			}

			// Skips index 0 and takes at most five rows, so the rows [Home, A, B, C, D, E, F] give
			// the footer items [A, B, C, D, E].
			if (footerItems == null) {
				footerItems = new ArrayList<>();
				for (int i = 1; i < menuItems.size(); i++) {
					footerItems.add(menuItems.get(i));
					if (footerItems.size() == 5) {
						break;
					}
				}
			}
		}

		/**
		 * Changes menuItems in place every time the ListView asks for the count. The checks on the
		 * first and last titles keep repeated calls from adding a row twice. Off the dashboard, in
		 * a non-lite multi-event app, [A, B] becomes [Home, A, B, Back to Events], and the count
		 * is 4.
		 */
		@Override
		public int getCount() {

			//remove Home & Back to Events from the dashboard menu
			if (menuItems.size() > 0) {

				if(BaseActivity.this.toString().contains("AlriRaDemoActivity")) {
					// The dashboard shows neither built-in row, so each one is removed if it sits
					// at the front or the end.
					if (menuItems.get(0).KEY_M_DP_TITLE.equals("Home")) {
						menuItems.remove(0);
					}
					if (menuItems.get(menuItems.size() - 1).KEY_M_DP_TITLE.equals("Back to Events")) {
						menuItems.remove(menuItems.size() - 1);
					}
				}else {
					// home item for non-lite apps
					if (!Utils.checkLite() && !menuItems.get(0).KEY_M_DP_TITLE.equals("Home")) {
						MenuTableRT menuTableRT = new MenuTableRT();
						menuTableRT.KEY_M_ID = "0";
						menuTableRT.KEY_M_TITLE = "Home";
						menuTableRT.KEY_M_DP_TITLE = "Home";
						menuTableRT.KEY_M_DP_ORDER = "0";
						menuTableRT.KEY_M_ICON_URL = "";
						menuTableRT.isSplashAvailable = "0";
						menuTableRT.ISHYBRIDMENU = true;
						menuItems.add(0, menuTableRT);
					}

					// event list item unless this is a single event app
					if (!menuItems.get(menuItems.size() - 1).KEY_M_DP_TITLE.equals("Back to Events")
							&& !getResources().getBoolean(R.bool.is_single_event_app)) {
						MenuTableRT menuTableRT = new MenuTableRT();
						// The id and order are the last index after Home was inserted, so [Home,
						// A, B] gives "2".
						menuTableRT.KEY_M_ID = "" + (menuItems.size() - 1);
						menuTableRT.KEY_M_TITLE = "Back to Events";
						menuTableRT.KEY_M_DP_TITLE = "Back to Events";
						menuTableRT.KEY_M_DP_ORDER = "" + (menuItems.size() - 1);
						// The icon URL holds the row title on purpose, because getView picks the
						// back icon by matching this value.
						menuTableRT.KEY_M_ICON_URL = "Back to Events";
						menuTableRT.isSplashAvailable = "0";
						menuTableRT.ISHYBRIDMENU = true;
						menuItems.add(menuItems.size(), menuTableRT);
					}
				}
			}

			return menuItems.size();
		}

		@Override
		public Object getItem(int position) {
			return menuItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			try {
				if (convertView == null) {

					if (BaseActivity.this.toString().contains("AlriRaDemoActivity")) {
						convertView = mInflater.inflate(R.layout.menurow_offline, null);

						/**Do not add Gradient in case of 'bring it back' build*/
						if (BuildConfig.BUILDTYPE != BuildType.BringItBack) {
							// The gradient bitmap is built once per adapter from the first
							// inflated row's shape image and shared by later rows. If building it
							// throws IllegalArgumentException, the shape gets a fixed multiply
							// tint instead.
							try {
								if (gradientBitmap == null)
									gradientBitmap = addMenuGradient(((BitmapDrawable) ((ImageView) convertView.findViewById(R.id.shape)).getDrawable()).getBitmap());
								((ImageView) convertView.findViewById(R.id.shape)).setImageBitmap(gradientBitmap);
							} catch (IllegalArgumentException e) {
								((ImageView) convertView.findViewById(R.id.shape)).setColorFilter(Color.parseColor("#373739"), PorterDuff.Mode.MULTIPLY);
							}
						}
					} else {
						convertView = mInflater.inflate(R.layout.sidemenurow, null);
					}

					holder = new ViewHolder();
					holder.text = ((TextView) convertView.findViewById(R.id.listname));
					holder.icon = ((ImageView) convertView.findViewById(R.id.listicon));
					holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
					convertView.setTag(holder);

					// Starts from the full display height, then subtracts the dashboard's own
					// views to find the space left for menu rows.
					Display display = getWindowManager().getDefaultDisplay();
					Point size = new Point();
					display.getSize(size);
					height = size.y;
					int width = size.x;

					if (BaseActivity.this.toString().contains("AlriRaDemoActivity")) {
						List<DashboardSponsorTableRT> menuList = JRepository.getInstance().getDashboardSponsorDao().getAllDashboardSponsors(new SimpleSQLiteQuery(RoomQueryConstan.getAllDashboardSponsers()));
						// When dashboard sponsors exist, the banner height is also subtracted and
						// one small padding is added back; without sponsors, two small paddings
						// are added back instead.
						if (menuList != null && menuList.size() > 0) {
							height = height - findViewById(R.id.bannerviewflip).getMeasuredHeight();

							RelativeLayout shapeImage = (RelativeLayout) findViewById(R.id.refreshImageView);
							LinearLayout footerView = (LinearLayout) findViewById(R.id.home_footer_copyrights);
							int shapeImageMeasuredHeight = shapeImage.getMeasuredHeight();
							int footerViewMeasuredHeight = footerView.getMeasuredHeight();

							int offset = shapeImageMeasuredHeight + footerViewMeasuredHeight - (int) getResources().getDimension(R.dimen.padding_small);

							height = height - offset;
						} else {
							RelativeLayout shapeImage = (RelativeLayout) findViewById(R.id.refreshImageView);
							LinearLayout footerView = (LinearLayout) findViewById(R.id.home_footer_copyrights);
							int shapeImageMeasuredHeight = shapeImage.getMeasuredHeight();
							int footerViewMeasuredHeight = footerView.getMeasuredHeight();
							int offset = shapeImageMeasuredHeight + footerViewMeasuredHeight - (int) getResources().getDimension(R.dimen.padding_small) - (int) getResources().getDimension(R.dimen.padding_small);

							height = height - offset;
						}

						// Calls getCount, which can change menuItems again. If the remaining
						// height is 1200 and there are 6 rows of 150, the total is 900, which is
						// under 1200, so each row's shape becomes 1200 / 6 = 200 high; otherwise
						// rows keep the fixed height.
						float menusHeight = (float) (int) getResources().getDimension(R.dimen.menurow_height) * getCount();

						RelativeLayout.LayoutParams params;
						if (height > menusHeight) {
							params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height / getCount());
						} else {
							params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.menurow_height));
						}

						// Anchors the resized shape image to the bottom of its row.
						params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						((ImageView) convertView.findViewById(R.id.shape)).setLayoutParams(params);
					}
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				holder.text.setText(menuItems.get(position).KEY_M_DP_TITLE);
				holder.text.setTypeface(StaticData.typeface_regular);

				String filePath = menuItems.get(position).KEY_M_ICON_URL;
				// The icon is chosen in this order: the Home row, the Back to Events row, a
				// downloaded icon file, then a default image chosen by the row's numeric id.
				if (Utils.checkNUll(filePath) && menuItems.get(position).KEY_M_TITLE.equals("Home")) {
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_menu_home);
					holder.icon.setImageBitmap(bitmap);
					holder.progressBar.setVisibility(View.GONE);

				} else if (filePath != null && filePath.equals("Back to Events")) {
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sideback);
					holder.icon.setImageBitmap(bitmap);
					holder.progressBar.setVisibility(View.GONE);

				} else if (filePath != null && (filePath.trim().length() > 0)) {
					// Only the file name after the last slash of the icon URL is used, looked up
					// under menuIcons in the app's root directory, so "a/b/icon.png" reads
					// "menuIcons/icon.png".
					Bitmap bitmap = BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(getApplicationContext()) + "menuIcons/" + filePath.substring(filePath.lastIndexOf("/") + 1));
					if (bitmap != null) {
						holder.icon.setImageBitmap(bitmap);
						holder.progressBar.setVisibility(View.GONE);
					} else {
						// If the file is not there yet, the default image is shown and a refresh
						// is scheduled. The refresh repeats for each bind that still finds no
						// file.
						com.alrira.utils.Utils.assignDefaultImage(holder.icon, Integer.parseInt(menuItems.get(position).KEY_M_ID));
						holder.progressBar.setVisibility(View.GONE);
						callNotify(); // refresh the list later
					}
				} else {
					com.alrira.utils.Utils.assignDefaultImage(holder.icon, Integer.parseInt(menuItems.get(position).KEY_M_ID));
					holder.progressBar.setVisibility(View.GONE);
				}

				// The BringItBack dashboard uses a fixed resource color; every other case uses the
				// configured dashboard icon color.
				if (BuildConfig.BUILDTYPE == BuildType.BringItBack && BaseActivity.this.toString().contains("AlriRaDemoActivity")) {
					holder.icon.setColorFilter(ContextCompat.getColor(getBaseContext(), R.color.default_login_btn_color));
				}else{
					holder.icon.setColorFilter(Color.parseColor(ConfPrefData.getDashboardMenuIconColor(BaseActivity.this)));
				}

			} catch (Exception e) {
			}

			return convertView;
		}

		/**
		 * Only text, icon and progressBar are filled in by getView.
		 */
		class ViewHolder {

			TextView text;
			ImageView icon;
			TextView dashtext;
			TextView number;
			TextView date;
			ProgressBar progressBar;
		}
	}

	void callNotify() {
		// One delayed message per missing icon. onPause removes all pending ones by their shared
		// code.
		Message msg = new Message();
		msg.what = handler_msg;
		handler.sendMessageDelayed(msg, delayTime);
	}

	/**
	 * Created with the no-argument constructor while the activity is constructed, so it uses that
	 * thread's looper. It redraws the static adapter when the refresh code arrives.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == handler_msg) {
				adapter.notifyDataSetChanged();
			}
		}
	};


	/**
	 * Copies the source image and paints a vertical gradient over it with SRC_IN, so the image
	 * keeps its shape and transparency but takes the configured top-to-bottom colors.
	 */
	private Bitmap addMenuGradient(Bitmap color) {

		Bitmap bitmapResult = null;
		int width = color.getWidth();
		int height = color.getHeight();

		bitmapResult = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas paintCanvas = new Canvas(bitmapResult);

		// draw input color image into output
		paintCanvas.drawBitmap(color, 0f, 0f, null);

		// prepare gradient paint
		Paint grPaint = new Paint();
		// The gradient spans only the top 65 percent, so for a height of 200 it runs from y 0 to
		// 130. CLAMP fills the rest with the bottom color.
		Shader grShader = new LinearGradient(0, 0, 0, (int) (height * 0.65), Color.parseColor(ConfPrefData.getTopColor(this)), Color.parseColor(ConfPrefData.getBottomColor(this)), Shader.TileMode.CLAMP);
		grPaint.setShader(grShader);
		grPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		// draw gradient over input color image
		paintCanvas.drawRect(0, 0, width, height, grPaint);

		return bitmapResult;
	}

	/**
	 * Fills one footer tab from footerItems[pos]. The tab is highlighted in the configured top
	 * color when Utils.CURRENT_MENU has the same title, and uses the footer text color otherwise.
	 */
	void setFooter(View view, final int pos) {
		view.setVisibility(View.VISIBLE);
		ImageView image = (ImageView) view.findViewById(R.id.footer_icon);
		ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		TextView text = (TextView) view.findViewById(R.id.footer_button);

		text.setSingleLine(true);
		text.setTypeface(StaticData.typeface_regular);
		text.setText(footerItems.get(pos).KEY_M_DP_TITLE);

		String filePath = footerItems.get(pos).KEY_M_ICON_URL;
		if (filePath == null || filePath.trim().length() <= 0) {
			// An empty icon URL falls back to the default image for the item's numeric id.
			com.alrira.utils.Utils.assignDefaultImage(image, Integer.parseInt(BaseActivity.footerItems.get(pos).KEY_M_ID));
			progressBar.setVisibility(View.GONE);

		} else {
			Bitmap bitmap = BitmapFactory.decodeFile(NetworkCheck.getRootDirectory(getApplicationContext()) + "menuIcons/" + filePath.substring(filePath.lastIndexOf("/") + 1));
			if (bitmap != null) {
				progressBar.setVisibility(View.GONE);
				// mutate gives this drawable its own state, so the color filter does not tint
				// other drawables made from the same bitmap.
				Drawable drawable = new BitmapDrawable(getResources(), bitmap).mutate();
				if (Utils.CURRENT_MENU != null && Utils.CURRENT_MENU.KEY_M_TITLE.equals(footerItems.get(pos).KEY_M_TITLE)) {
					drawable.setColorFilter(Color.parseColor(ConfPrefData.getTopColor(this)), PorterDuff.Mode.MULTIPLY);
					image.setImageDrawable(drawable);
				} else {
					drawable.setColorFilter(ContextCompat.getColor(this, R.color.footeroptionstextcolor), PorterDuff.Mode.MULTIPLY);
					image.setImageDrawable(drawable);
				}
			} else {
				com.alrira.utils.Utils.assignDefaultImage(image, Integer.parseInt(BaseActivity.footerItems.get(pos).KEY_M_ID));
				progressBar.setVisibility(View.GONE);
			}
		}

		if (Utils.CURRENT_MENU != null && Utils.CURRENT_MENU.KEY_M_TITLE.equals(footerItems.get(pos).KEY_M_TITLE)) {
			text.setTextColor(Color.parseColor(ConfPrefData.getTopColor(this)));
		}else{
			text.setTextColor(ContextCompat.getColor(this, R.color.footeroptionstextcolor));
		}

		// Mirrors the side-menu click rules. In hybrid mode only items flagged hybrid are opened
		// here and become the current menu; the rest go to the online app.
		view.setOnClickListener(view1 -> {
			if (Utils.checkHybrid()) {
				if (footerItems.get(pos).ISHYBRIDMENU) {
					Utils.CURRENT_MENU = footerItems.get(pos);
					Utils.menuItemsClick(BaseActivity.this, footerItems.get(pos));
				} else {
					Utils.callOnlineApp(BaseActivity.this, footerItems.get(pos));
				}
			} else {
				Utils.CURRENT_MENU = footerItems.get(pos);
				Utils.menuItemsClick(BaseActivity.this, footerItems.get(pos));
			}
		});
	}

	/**Shows the footer tabs for the first footer items, the fifth one opens the side menu*/
	void callSetFooterTabs() {
		footerTabs.findViewById(R.id.profile).setVisibility(View.GONE);
		footerTabs.findViewById(R.id.meetings).setVisibility(View.GONE);
		footerTabs.findViewById(R.id.message).setVisibility(View.GONE);
		footerTabs.findViewById(R.id.agenda).setVisibility(View.GONE);
		footerTabs.findViewById(R.id.prospectus).setVisibility(View.GONE);

		if (footerItems != null) {
			for (int i = 0; i < footerItems.size(); i++) {
				switch (i) {
					case 0:
						setFooter(footerTabs.findViewById(R.id.profile), i);
						break;
					case 1:
						setFooter(footerTabs.findViewById(R.id.meetings), i);
						break;
					case 2:
						setFooter(footerTabs.findViewById(R.id.message), i);
						break;
					case 3:
						setFooter(footerTabs.findViewById(R.id.agenda), i);
						break;
					case 4:
						// The More tab stays unhighlighted while one of the first four tabs is
						// current; with no current menu, it is highlighted.
						if (Utils.CURRENT_MENU != null && (Utils.CURRENT_MENU.KEY_M_TITLE.equals(footerItems.get(0).KEY_M_TITLE) || Utils.CURRENT_MENU.KEY_M_TITLE
								.equals(footerItems.get(1).KEY_M_TITLE) || Utils.CURRENT_MENU.KEY_M_TITLE
								.equals(footerItems.get(2).KEY_M_TITLE) || Utils.CURRENT_MENU.KEY_M_TITLE
								.equals(footerItems.get(3).KEY_M_TITLE))) {
							addMoreMenu(footerTabs.findViewById(R.id.prospectus), false);
						} else {
							addMoreMenu(footerTabs.findViewById(R.id.prospectus), true);
						}
						break;
				}
			}
		}
	}

	/**
	 * Turns a tab slot into the More tab, which opens the side drawer. Its views and drawable are
	 * kept in fields so the click listener can tint them later; status chooses the top color or
	 * the footer text color.
	 */
	void addMoreMenu(View view, boolean status) {
		view.setVisibility(View.VISIBLE);
		imageView = (ImageView) view.findViewById(R.id.footer_icon);
		button = (TextView) view.findViewById(R.id.footer_button);
		button.setSingleLine(true);
		button.setText(StringsModel.getStrings().optString(StringsModel.f_more));
		buttonBackground = ContextCompat.getDrawable(BaseActivity.this, R.drawable.more_h);
		// mutate keeps the tint on this tab from changing the shared drawable resource.
		buttonBackground = buttonBackground.mutate();

		if (status) {
			buttonBackground.setColorFilter(Color.parseColor(ConfPrefData.getTopColor(this)), PorterDuff.Mode.MULTIPLY);
			imageView.setImageDrawable(buttonBackground);
			button.setTextColor(Color.parseColor(ConfPrefData.getTopColor(this)));
		} else {
			buttonBackground.setColorFilter(ContextCompat.getColor(this, R.color.footeroptionstextcolor), PorterDuff.Mode.MULTIPLY);
			imageView.setImageDrawable(buttonBackground);
			button.setTextColor(ContextCompat.getColor(this, R.color.footeroptionstextcolor));
		}

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// On tap, a More tab that was unhighlighted because one of the first four tabs was
				// current is switched to the highlight color, and the drawer at the start edge of
				// drawer_layout is then opened.
				if (Utils.CURRENT_MENU != null && (Utils.CURRENT_MENU.KEY_M_TITLE.equals(footerItems.get(0).KEY_M_TITLE) || Utils.CURRENT_MENU.KEY_M_TITLE
						.equals(footerItems.get(1).KEY_M_TITLE) || Utils.CURRENT_MENU.KEY_M_TITLE
						.equals(footerItems.get(2).KEY_M_TITLE) || Utils.CURRENT_MENU.KEY_M_TITLE
						.equals(footerItems.get(3).KEY_M_TITLE))) {
					buttonBackground.setColorFilter(Color.parseColor(ConfPrefData.getTopColor(BaseActivity.this)), PorterDuff.Mode.MULTIPLY);
					imageView.setImageDrawable(buttonBackground);
					button.setTextColor(Color.parseColor(ConfPrefData.getTopColor(BaseActivity.this)));
				}
				((DrawerLayout) findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
			}
		});
	}
}
