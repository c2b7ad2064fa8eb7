/*
 * Shows a conference's social media links from the MiscData table, either as a tappable list or,
 * when exactly one link qualifies, directly in an embedded WebView. onCreate sets the title and
 * views, then checkAndLoadData decides whether to fetch MiscData over the network first or read
 * the local table; either path ends in loadData. loadData filters and renames recognised keys into
 * socialmedia_BOs and picks one of three layouts by how many entries remain. The menu refresh
 * button and the swipe gesture both go through RefreshBuilder, whose completion callback reruns
 * checkAndLoadData. SocialMediaAdapter reads the same socialmedia_BOs list by position, and a row
 * tap passes its URL to another screen through that screen's static fields before starting it.
 */
package com.renveLia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.utils.ConfPrefData;
import com.renveLia.async.RefreshBuilder;
import com.renveLia.bo.KeyValues;
import com.renveLia.bo.SelectedSubConf;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

public class Sociamedia extends BaseActivity {
	private ListView lv;
	private DatabaseHandler dbHandler;
	private SwipeRefreshLayout swipe_refresh_layout;
	/**
	 * Holds a list row's child views; it is stored as the row's tag so a recycled row can skip the
	 * findViewById lookups.
	 */
	@SuppressWarnings("deprecation")
	class ViewHolder {
		TextView dashtext;
		ImageView icon;
		TextView text;
		TextView date;
		TextView number;
	}

	/**
	 * Filled by loadData and read by position in SocialMediaAdapter; loadData clears it first so
	 * repeated refreshes do not add duplicate entries.
	 */
	private ArrayList<KeyValues> socialmedia_BOs = new ArrayList<>();
	private WebView web_view;
	/**
	 * A ProgressBar rather than a dialog: it is shown while the single-link WebView loads, and its
	 * value follows the WebChromeClient's progress.
	 */
	private ProgressBar dialog;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.h_menu, menu);
		// Only refresh is offered on this screen; the back item is hidden and back is handled by
		// onBackPressed.
		menu.findItem(R.id.refreshButton).setVisible(true);
		menu.findItem(R.id.backButton).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.backButton:
			this.onBackPressed();
			break;
		case R.id.homeButton:
			startActivity(new Intent(this, AlriRaDemoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			finish();
			break;
		case R.id.refreshButton:
			// false tells RefreshBuilder the refresh came from the menu rather than from a swipe.
			refreshSocialMedia(false);
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Asks RefreshBuilder to check the "Social Media" data in MiscData; on completion
	 * checkAndLoadData runs again, so the fetch-or-read decision is remade with the updated table
	 * state.
	 */
	private void refreshSocialMedia(boolean isBySwipeRefresh) {
		RefreshBuilder.Builder refreshBuilder = new RefreshBuilder.Builder(this);
		refreshBuilder.checkUpdate(isBySwipeRefresh,dbHandler,"Social Media", "MiscData")
		.onCompleteListener(new RefreshBuilder.OnCompleted() {
			@Override
			public void onComplete() {
				checkAndLoadData();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			new MenudrawerSupport().intializeMenudrawer(Sociamedia.this, R.layout.social_media);
			dbHandler = new DatabaseHandler(Sociamedia.this, null);

			// The sub-conference name becomes the title only when filters are set and at least one
			// sub-conference of type SOCIAL exists; otherwise the menu display name stored for
			// "Social Media" is used.
			if (ConfPrefData.hasSubConferenceFilters(this) && JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("SOCIAL"))).size() > 0) {
				setTitle(SelectedSubConf.getInstance().getSelectedSf().getName());
			} else {
				setTitle(dbHandler.getMenuDPNameByTitle("Social Media"));
			}

			lv = (ListView) findViewById(R.id.list);
			web_view = (WebView) findViewById(R.id.web_view);
			dialog = (ProgressBar) findViewById(R.id.progressBar);
			lv.setCacheColorHint(0);
			lv.setTextFilterEnabled(true);
			lv.setDrawSelectorOnTop(true);
			swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
			swipe_refresh_layout.setOnRefreshListener(() -> {
				// The swipe spinner is stopped at once, and the refresh is passed true to mark it
				// as swipe-driven.
				swipe_refresh_layout.setRefreshing(false);
				refreshSocialMedia(true);
			});
			checkAndLoadData();
		} catch (Exception e) {
		}
	}

	private void checkAndLoadData(){
		// Fetches only when MiscData is not yet marked updated and the network is up; offline, or
		// once updated, the local table is read, which may be empty.
		if (dbHandler.isDataUpdatedByTabName("MiscData") == false && NetworkCheck.CheckNetwork(getApplicationContext()) == true) {
			callSocialMedia();
		} else {
			loadData();
		}
	}

	private void callSocialMedia(){
		// loadData is passed as the completion callback so the list is built only after the
		// fetched data is stored.
		OfflineMethods.callGetMiscData(Sociamedia.this, "Social Media", () -> loadData());
	}

	void loadData(){
		try {
			socialmedia_BOs.clear();
			ArrayList<KeyValues> list = dbHandler.getAllMiscData();
			// Keeps only known keys, matched case-insensitively: "tumbler" becomes "Tumblr",
			// "GooglePlus" becomes "Google+", while "facebook" keeps its stored casing, so later
			// checks compare ignoring case. Any other key is dropped.
			for (int i = 0; i < list.size(); i++) {
				KeyValues kv = new KeyValues();
				String keyName = list.get(i).getKey();
				if(keyName.equalsIgnoreCase("Twitter")){
					kv.setKey("Twitter");
					kv.setValues(list.get(i).getValues());
					socialmedia_BOs.add(kv);
				}else if(keyName.equalsIgnoreCase("Tumbler")){
					kv.setKey("Tumblr");
					kv.setValues(list.get(i).getValues());
					socialmedia_BOs.add(kv);
				}else if(keyName.equalsIgnoreCase("GooglePlus") || keyName.equalsIgnoreCase("Google+")){
					kv.setKey("Google+");
					kv.setValues(list.get(i).getValues());
					socialmedia_BOs.add(kv);
				}else if(keyName.equalsIgnoreCase("Facebook") || keyName.equalsIgnoreCase("Blog") || keyName.equalsIgnoreCase("Flickr") ||
						keyName.equalsIgnoreCase("Pinterest") || keyName.equalsIgnoreCase("Linkedin") || keyName.equalsIgnoreCase("Instagram") ||
						keyName.equalsIgnoreCase("Hashtag")){
					kv.setKey(keyName);
					kv.setValues(list.get(i).getValues());
					socialmedia_BOs.add(kv);
				}
			}
			// Everything is made visible first; each count branch below then hides the views its
			// layout does not use.
			lv.setVisibility(View.VISIBLE);
			if(swipe_refresh_layout != null){
				swipe_refresh_layout.setVisibility(View.VISIBLE);
			}
			if (socialmedia_BOs.size() == 0) {
				lv.setVisibility(View.GONE);
				if(swipe_refresh_layout != null){
					swipe_refresh_layout.setVisibility(View.GONE);
				}
				web_view.setVisibility(View.GONE);
				findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
				findViewById(R.id.nodatalay).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.nodataTextView)).setText("Please check back soon for an updated list of social media.");
			} else if(socialmedia_BOs.size() == 1){
				// With exactly one entry the link opens inline in the WebView instead of a one-row
				// list.
				dialog.setVisibility(View.VISIBLE);
				lv.setVisibility(View.GONE);
				if(swipe_refresh_layout != null){
					swipe_refresh_layout.setVisibility(View.GONE);
				}
				findViewById(R.id.nodataLayout).setVisibility(View.GONE);
				findViewById(R.id.nodatalay).setVisibility(View.GONE);
				web_view.setVisibility(View.VISIBLE);
				String url = socialmedia_BOs.get(0).getValues().trim();
				if (url.length() > 1) {
					if (!url.contains("http://") && !url.contains("https://"))
						url = "http://" + url;
					// Stored values may carry HTML-escaped ampersands; "a?x=1&amp;y=2" becomes
					// "a?x=1&y=2".
					if (url.contains("&amp;"))
						url = url.replaceAll("&amp;", "&");
					// Network is checked again here because checkAndLoadData may have taken the
					// local-data path while offline.
					if (NetworkCheck.CheckNetwork(this)) {
						web_view.getSettings().setJavaScriptEnabled(true);
						web_view.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
						web_view.getSettings().setLoadWithOverviewMode(true);
						web_view.getSettings().setUseWideViewPort(true);
						web_view.setWebChromeClient(new WebChromeClient() {
							public void onProgressChanged(WebView view, int progress) {
								dialog.setProgress(progress);
							}
						});

						web_view.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								// Returning false leaves the touch unconsumed, so the WebView
								// still scrolls and handles taps itself.
								return false;
							}
						});

						web_view.setWebViewClient(new WebViewClient() {
							// These flags keep the progress bar up across redirects: a redirect
							// during a load sets redirect, so that page's finish event does not
							// hide the bar.
							Boolean loadingFinished = true;
							Boolean redirect = false;

							@Override
							public void onPageStarted(WebView view, String url, Bitmap favicon) {
								dialog.setVisibility(View.VISIBLE);
								loadingFinished = false;
								super.onPageStarted(view, url, favicon);
							}

							@Override
							public void onPageFinished(WebView view, String url) {
								super.onPageFinished(view, url);

								// Trace: page A starts (loadingFinished false), redirects to B
								// (redirect true); A finishes, the else branch clears redirect and
								// the bar stays; B finishes with redirect false, loadingFinished
								// becomes true and the bar hides.
								if (!redirect) {
									loadingFinished = true;
								}
								if (loadingFinished && !redirect) {
									// HIDE LOADING IMAGE
									dialog.setVisibility(View.GONE);
								} else {
									redirect = false;
								}
								// Runs after every page finish, hiding the elements with ids
								// dd-url and desktop-url if the page has them.
								web_view.loadUrl("javascript:(function() { " + "document.getElementById('dd-url').style.display = 'none'; " +
										"document.getElementById('desktop-url').style.display = 'none'; " +
										"})()");
							}

							@Override
							public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
								// Hides the progress bar so a failed load does not leave it
								// showing.
								dialog.setVisibility(View.GONE);
							}

							@Override
							public boolean shouldOverrideUrlLoading(WebView view, String url) {
								Log.i("URL::", url);
								if (!loadingFinished) {
									redirect = true;
								}
								// tel: links open the dialer and return true so the WebView never
								// tries to load them; a failure to start the dialer is caught and
								// logged.
								if (url.toLowerCase(Locale.getDefault()).startsWith("tel:")) {
									Intent intent = new Intent(Intent.ACTION_DIAL);
									intent.setData(Uri.parse(url));
									try {
										startActivity(intent);
									} catch (Exception e) {
										e.printStackTrace();
									}
									return true;
								} else if (url.toLowerCase(Locale.getDefault()).startsWith("mailto:")) {
									String emailId = Uri.decode(Uri.parse(url).getEncodedSchemeSpecificPart().split("\\?", 2)[0]);
									Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
									emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { emailId });
									emailIntent.setType("message/rfc822");
									startActivity(Intent.createChooser(emailIntent, "Select an Email Client:"));
									return true;
								}
								String scheme = Uri.parse(url).getScheme();
								// Schemes other than http and https are left to the WebView's
								// default handling by returning false.
								if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme))
									return false;
								// http and https links load in this same WebView; loadingFinished
								// is reset so a redirect from the new page is tracked.
								loadingFinished = false;
								view.loadUrl(url);
								return true;
							}
						});
						web_view.loadUrl(url);
					} else {
						Utils.showNoNetworkDialog(Sociamedia.this);
					}
				} else {
					// Reached when the stored value is one character or shorter after trimming.
					Utils.showToast(Sociamedia.this, socialmedia_BOs.get(0).getKey() + "url not found.");
				}
			}else{
				web_view.setVisibility(View.GONE);
				findViewById(R.id.nodataLayout).setVisibility(View.GONE);
				findViewById(R.id.nodatalay).setVisibility(View.GONE);
				// Two or more entries use the list adapter; it inflates rows through the
				// application context.
				lv.setAdapter(new SocialMediaAdapter(getApplicationContext()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// With sub-conference filters the screen simply finishes; otherwise the shared back
		// handling from onBackPressedFn runs.
		if (ConfPrefData.hasSubConferenceFilters(this)) {
			this.finish();
		} else {
			onBackPressedFn(Sociamedia.this);
		}
	}

	/**
	 * Binds socialmedia_BOs entries to rows with a label and icon, and routes each tap to a screen
	 * chosen by the entry's key.
	 */
	public class SocialMediaAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public SocialMediaAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		/**
		 * One holder field is shared by all getView calls; each call reassigns it before use,
		 * either new or from the recycled row's tag.
		 */
		ViewHolder holder;

		@Override
		public int getCount() {
			return socialmedia_BOs.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the KeyValues entry.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			try {
				if (convertView == null) {
					convertView = mInflater.inflate(R.layout.listrow_offline, null);
					holder = new ViewHolder();
					holder.text = (TextView) convertView.findViewById(R.id.listname);
					holder.number = (TextView) convertView.findViewById(R.id.listcount);
					// The count view in this row layout is hidden for social media rows.
					holder.number.setVisibility(View.GONE);
					holder.icon = (ImageView) convertView.findViewById(R.id.listicon);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				String title = socialmedia_BOs.get(position).getKey();
				if (title.equalsIgnoreCase("Hashtag")) {
					if (socialmedia_BOs.get(position).getValues().contains("twitter.com/hashtag/")) {
						holder.text.setText("#" + socialmedia_BOs.get(position).getValues().trim().substring(socialmedia_BOs.get(position).getValues().trim().lastIndexOf("/") + 1));
					} else {
						holder.text.setText("#" + socialmedia_BOs.get(position).getValues());
					}
				} else {
					holder.text.setText(title);
				}
				if (title.equalsIgnoreCase("Facebook")) {
					holder.icon.setImageResource(R.drawable.strip_fb);
				} else if (title.equalsIgnoreCase("Blog")) {
					holder.icon.setImageResource(R.drawable.strip_blog);
				} else if (title.equalsIgnoreCase("Flickr")) {
					holder.icon.setImageResource(R.drawable.strip_flickr);
				} else if (title.equalsIgnoreCase("YouTube")) {
					holder.icon.setImageResource(R.drawable.strip_youtube);
				} else if (title.equalsIgnoreCase("Pinterest")) {
					holder.icon.setImageResource(R.drawable.strip_pinterest);
				} else if (title.equalsIgnoreCase("Linkedin")) {
					holder.icon.setImageResource(R.drawable.strip_linkedin);
				} else if (title.equalsIgnoreCase("Instagram")) {
					holder.icon.setImageResource(R.drawable.strip_instagram);
				} else if (title.equalsIgnoreCase("Twitter")) {
					holder.icon.setImageResource(R.drawable.strip_twitter);
				} else if (title.equalsIgnoreCase("Tumblr")) {
					holder.icon.setImageResource(R.drawable.strip_tumblr);
				} else if (title.equalsIgnoreCase("Google+")) {
					holder.icon.setImageResource(R.drawable.strip_googleplus);
				} else if (title.equalsIgnoreCase("Hashtag")) {
					holder.icon.setImageResource(R.drawable.strip_hash);
				} else {
					// Resource 0 clears the icon so a recycled row does not keep the previous
					// entry's image.
					holder.icon.setImageResource(0);
				}

				// A new listener is set on every bind so it captures the current position, and a
				// recycled row opens its new entry rather than its old one.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String url = socialmedia_BOs.get(position).getValues().trim();
						if (url.length() > 1) {
							if (NetworkCheck.CheckNetwork(Sociamedia.this)) {
								if (url.contains("&amp;"))
									url = url.replaceAll("&amp;", "&");
								// YouTube and Blog keys go to their own screens; every other key
								// goes to FloorPlan, each receiving the URL through static fields
								// set just before startActivity.
								if (socialmedia_BOs.get(position).getKey().equalsIgnoreCase("YouTube")) {
									if (!url.contains("http://") && !url.contains("https://")) {
										WebviewFroYouTube.pdf = "http://" + url;
									} else {
										WebviewFroYouTube.pdf = url;
									}

									WebviewFroYouTube.header = socialmedia_BOs.get(position).getKey();
									startActivity(new Intent(Sociamedia.this, WebviewFroYouTube.class));
									overridePendingTransition(0, 0);
								} else if (socialmedia_BOs.get(position).getKey().equalsIgnoreCase("Blog")) {
									if (!url.contains("http://") && !url.contains("https://")) {
										BloggerActivity.url = "http://" + url;
									} else {
										BloggerActivity.url = url;
									}
									startActivity(new Intent(Sociamedia.this, BloggerActivity.class).putExtra("showDialog", true));
									overridePendingTransition(0, 0);
								} else {
									if (socialmedia_BOs.get(position).getKey().equalsIgnoreCase("Hashtag")) {
										if (socialmedia_BOs.get(position).getValues().contains("twitter.com/hashtag/")) {
											if (!url.contains("http://") && !url.contains("https://"))
												FloorPlan.pdf = "http://" + url;
											else
												FloorPlan.pdf = url;
											FloorPlan.sptitle = "#" + socialmedia_BOs.get(position).getValues().trim().substring(socialmedia_BOs.get(position).getValues().trim().lastIndexOf("/") + 1);
										} else {
											FloorPlan.pdf = "https://twitter.com/hashtag/" + socialmedia_BOs.get(position).getValues();
											FloorPlan.sptitle = "#" + socialmedia_BOs.get(position).getValues();
										}
									} else {
										if (!url.contains("http://") && !url.contains("https://"))
											FloorPlan.pdf = "http://" + url;
										else
											FloorPlan.pdf = url;
										FloorPlan.sptitle = socialmedia_BOs.get(position).getKey();
									}
									// These FloorPlan statics are set on every launch, alongside
									// the URL and title, so values left over from an earlier use
									// of that screen are replaced.
									FloorPlan.am_count = 11;
									FloorPlan.floorplan = null;
									FloorPlan.isRefresh = false;
									startActivity(new Intent(Sociamedia.this, FloorPlan.class));
									overridePendingTransition(0, 0);
								}
							} else {
								Utils.showNoNetworkDialog(Sociamedia.this);
							}
						} else {
							Utils.showToast(Sociamedia.this, socialmedia_BOs.get(position).getKey() + "url not found.");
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
