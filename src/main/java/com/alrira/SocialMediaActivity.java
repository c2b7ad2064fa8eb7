/*
 * Shows a list of social-media links, either for the whole conference (when the static subConfId
 * is "0") or for one chosen sub-conference. callSocialMedia fetches the list over the network into
 * the shared socialmedia_BOs field, and Viewadapter then draws rows from that field. A fetch at
 * conference level also replaces the locally stored rows for the logged-in conference. The search
 * menu item opens a dialog of "SOCIAL" sub-conferences read from Room; picking a different one
 * rewrites the static subConfId and pageTitle and fetches again. Tapping a row opens a YouTube
 * webview, a blog reader or the generic FloorPlan web screen, passing the link through static
 * fields set just before startActivity.
 */
package com.alrira;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.renveLia.BloggerActivity;
import com.renveLia.WebviewFroYouTube;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.bo.Socialmedia_BO;
import com.alrira.db.LoginDatabase;
import com.alrira.db.dao.LoginDao;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.MobileConfUrlMethods;
import com.alrira.listener.ConfUrlsListener;
import com.alrira.ltw.SelectedSubconfModel_LTW;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.BuildType;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrira.com.BuildConfig;
import alrira.com.R;

public class SocialMediaActivity extends BaseActivity {
    /**
     * Heading used at conference level: the configured tab name when one exists, otherwise the
     * localized social-media title.
     */
    private String title;
    private ListView lv;
    /**
     * Backs Viewadapter. Each fetch replaces the whole list, and both adapters read this field at
     * call time, so they always see the latest result.
     */
    private ArrayList<Socialmedia_BO> socialmedia_BOs = new ArrayList<Socialmedia_BO>();
    /**
     * "0" selects the conference-level list and any other value selects a sub-conference. Because
     * the field is static, the value outlives this activity instance until something assigns it
     * again.
     */
    public static String subConfId = "0";
    /**
     * Heading shown instead of title whenever subConfId is not "0". It is updated when a
     * sub-conference is picked in the filter dialog.
     */
    public static String pageTitle = "";

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h_menu, menu);
        menu.findItem(R.id.homeButton).setVisible(false);
        if (subConfId.equalsIgnoreCase("0")) {
            menu.findItem(R.id.searchButton).setVisible(false);
        } else {
            if (BuildConfig.BUILDTYPE != BuildType.LTW)
                menu.findItem(R.id.searchButton).setIcon(R.drawable.ic_menu_filter).setTitle(StringsModel.getStrings().optString(StringsModel.adv_filter_conference)).setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.backButton) {
            this.onBackPressed();
            return true;
        } else if (itemId == R.id.searchButton) {
            // Builds the sub-conference picker as a title-less dialog anchored to the top-right
            // corner, with only as much width and height as its content needs.
            MyDialog dialog = new MyDialog(SocialMediaActivity.this, R.style.dialog_options);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_listview);
            ListView parent = (ListView) dialog.findViewById(R.id.listView1);
            parent.setAdapter(new MySubConfAdapter(this, dialog));

            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            wmlp.gravity = Gravity.TOP | Gravity.RIGHT;
            wmlp.x = 0;   //x position
            // With no support action bar, y keeps its existing value instead of sitting just below
            // the bar.
            if (getSupportActionBar() != null)
                wmlp.y = getSupportActionBar().getHeight();   //y position
            wmlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(wmlp);
            // Applies the app's custom fonts to the dialog content before it is shown.
            CustomFont cf = new CustomFont();
            cf.overrideFonts(dialog.findViewById(android.R.id.content));
            dialog.show();
            return true;
        } else return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MenudrawerSupport md = new MenudrawerSupport();
        // The drawer setup inflates the profiles layout, which supplies the no-data views and the
        // list looked up below, so it must run before those findViewById calls.
        md.intializeMenudrawer(this, R.layout.profiles);
        TextView nodatafound = (TextView) findViewById(R.id.nodataTextView);
        nodatafound.setText(StringsModel.getStrings().optString(StringsModel.nodatafound));
        // A configured tab name takes priority over the localized default when one is returned.
        String title = Utils.getTabDPNameById(15);
        if (title != null) {
            this.title = title;
        } else {
            this.title = StringsModel.getStrings().optString(StringsModel.social_media_title);
        }
        // The heading is picked by mode: the screen title at conference level, the stored
        // sub-conference name otherwise.
        if (subConfId.equals("0")) {
            setTitle(this.title);
        } else {
            setTitle(pageTitle);
        }

        new TrackDetails(this, "SocialMedia");
        lv = (ListView) findViewById(R.id.list);

        // Each creation fetches afresh from the network. The rows cached in the login database are
        // written here but never read on this screen.
        callSocialMedia();
    }

    /**
     * Runs only when a network is available. Offline, it shows an alert and leaves the current
     * list and adapter untouched. The listener replaces socialmedia_BOs with whatever the
     * "socialfeed" request returns for the current subConfId.
     */
    void callSocialMedia() {
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            MobileConfUrlMethods.callGetConferenceUrls(SocialMediaActivity.this, "socialfeed", 0, subConfId, new ConfUrlsListener() {
                @Override
                public void onComplete(ArrayList<Socialmedia_BO> list) {
                    socialmedia_BOs = list;
                    // Only conference-level results are cached. The rows for the logged-in
                    // conference id are deleted and then the new list is inserted, so the cache
                    // mirrors the latest fetch; sub-conference fetches never touch it.
                    if (subConfId.equalsIgnoreCase("0")) {
                        LoginDao dao = LoginDatabase.getInstance(getApplicationContext()).loginDao();
                        dao.deleteSocialMediaByConfId(UservaluesModel.getLoginUserValues().getConfId());
                        dao.insertSocialMedia(socialmedia_BOs);
                    }
                    // The adapter is set even for an empty result so that rows from an earlier
                    // fetch disappear. The no-data text is swapped for the "check back" message,
                    // replacing the generic text set in onCreate.
                    if (socialmedia_BOs.size() == 0) {
                        lv.setAdapter(new Viewadapter(SocialMediaActivity.this));
                        findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                        TextView nodatafound = (TextView) findViewById(R.id.nodataTextView);
                        nodatafound.setText(StringsModel.getStrings().optString(StringsModel.alert_check_back_social_media));
                    } else {
                        findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                        lv.setAdapter(new Viewadapter(SocialMediaActivity.this));
                    }
                }
            });
        } else {
            Utils.showNetworkOfFAlert(SocialMediaActivity.this);
        }
    }

    /**
     * Binds socialmedia_BOs into rows that show a name, an icon and, in LTW builds only, a section
     * header. getItem returns the position, not the row object.
     */
    private class Viewadapter extends BaseAdapter {
        private LayoutInflater mInflater;
        /**
         * A single holder field is reassigned on every getView call, so it only describes the row
         * currently being bound.
         */
        ViewHolder holder;

        public Viewadapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return socialmedia_BOs.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            try {
                // A recycled view reuses the holder stored in its tag; only a newly inflated row
                // looks up its child views and sets fonts.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.listrow, null);
                    holder = new ViewHolder();
                    holder.text = (TextView) convertView.findViewById(R.id.listname);
                    holder.separator = (TextView) convertView.findViewById(R.id.separator);
                    holder.number = (TextView) convertView.findViewById(R.id.listcount);
                    // The count view is hidden on every row this adapter creates.
                    holder.number.setVisibility(View.GONE);
                    holder.icon = (ImageView) convertView.findViewById(R.id.listicon);
                    holder.separator.setTypeface(StaticData.typeface_bold);
                    holder.text.setTypeface(StaticData.typeface_regular);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // A header appears on the first row of each run of rows that share a non-blank
                // sub-conference name, compared without case. For example, names A, A, B give
                // headers at positions 0 and 2. Headers need either no selected sub-conference, or
                // a selected one whose lowercased name contains the fixed substring checked below.
                if (BuildConfig.BUILDTYPE == BuildType.LTW) {
                    if (SelectedSubconfModel_LTW.getSelSubConfBo() == null && socialmedia_BOs.get(position).subConferenceName.trim().length() > 0
                            && (position == 0 || !socialmedia_BOs.get(position - 1).subConferenceName.equalsIgnoreCase(socialmedia_BOs.get(position).subConferenceName))) {
                        holder.separator.setVisibility(View.VISIBLE);
                        holder.separator.setText(socialmedia_BOs.get(position).subConferenceName);
                    } else if (SelectedSubconfModel_LTW.getSelSubConfBo() != null && SelectedSubconfModel_LTW.getSelSubConfBo().name.toLowerCase().contains("techxlr")
                            && socialmedia_BOs.get(position).subConferenceName.trim().length() > 0
                            && (position == 0 || !socialmedia_BOs.get(position - 1).subConferenceName.equalsIgnoreCase(socialmedia_BOs.get(position).subConferenceName))) {
                        holder.separator.setVisibility(View.VISIBLE);
                        holder.separator.setText(socialmedia_BOs.get(position).subConferenceName);
                    } else {
                        holder.separator.setVisibility(View.GONE);
                    }
                } else {
                    holder.separator.setVisibility(View.GONE);
                }
                final Socialmedia_BO socialmedia_BO = socialmedia_BOs.get(position);
                // Captured as final because the click handler reuses it as the heading of the
                // screen it opens.
                final String displayName = Utils.getDisplayNameByKey(socialmedia_BO);
                holder.text.setText(displayName);
                // A non-empty icon URL is loaded remotely. Otherwise any pending Picasso load on
                // this recycled view is cancelled, so a late image cannot overwrite the bundled
                // icon. The bundled icon is chosen by key name without regard to case, and an
                // unknown key clears the icon with resource 0.
                if (socialmedia_BO.getIconURL() != null && socialmedia_BO.getIconURL().length() > 0) {
                    Picasso.with(SocialMediaActivity.this).load(socialmedia_BO.getIconURL()).into(holder.icon);
                } else {
                    Picasso.with(SocialMediaActivity.this).cancelRequest(holder.icon);
                    String keyName = socialmedia_BOs.get(position).getKeyName();
                    if (keyName.equalsIgnoreCase("Facebook")) {
                        holder.icon.setImageResource(R.drawable.strip_fb);
                    } else if (keyName.equalsIgnoreCase("Blog")) {
                        holder.icon.setImageResource(R.drawable.strip_blog);
                    } else if (keyName.equalsIgnoreCase("Flickr")) {
                        holder.icon.setImageResource(R.drawable.strip_flickr);
                    } else if (keyName.equalsIgnoreCase("YouTube")) {
                        holder.icon.setImageResource(R.drawable.strip_youtube);
                    } else if (keyName.equalsIgnoreCase("Pinterest")) {
                        holder.icon.setImageResource(R.drawable.strip_pinterest);
                    } else if (keyName.equalsIgnoreCase("Linkedin")) {
                        holder.icon.setImageResource(R.drawable.strip_linkedin);
                    } else if (keyName.equalsIgnoreCase("Instagram")) {
                        holder.icon.setImageResource(R.drawable.strip_instagram);
                    } else if (keyName.equalsIgnoreCase("Twitter")) {
                        holder.icon.setImageResource(R.drawable.strip_twitter);
                    } else if (keyName.equalsIgnoreCase("Tumblr")) {
                        holder.icon.setImageResource(R.drawable.strip_tumblr);
                    } else if (keyName.equalsIgnoreCase("Google+")) {
                        holder.icon.setImageResource(R.drawable.strip_googleplus);
                    } else if (keyName.equalsIgnoreCase("Hashtag")) {
                        holder.icon.setImageResource(R.drawable.strip_hash);
                    } else {
                        holder.icon.setImageResource(0);
                    }
                }
                // The listener is set again on every bind so that it captures this row's position
                // rather than the one the recycled view last showed.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The trimmed value must be longer than one character. An empty or
                        // one-character value only shows a toast that joins the key name to "url
                        // not found." with no space between them.
                        String value = socialmedia_BOs.get(position).getValue().trim();
                        if (value.length() > 1) {
                            // Decodes escaped ampersands, turning "a?x=1&amp;y=2" into
                            // "a?x=1&y=2".
                            if (value.contains("&amp;")) {
                                value = value.replaceAll("&amp;", "&");
                            }
                            if (socialmedia_BOs.get(position).getKeyName().equalsIgnoreCase("YouTube")) {
                                if (value.contains("http://") || value.contains("https://")) {
                                    WebviewFroYouTube.pdf = value;
                                } else {
                                    WebviewFroYouTube.pdf = "http://" + value;
                                }
                                // The target screens take their link and heading from static
                                // fields, so these must be assigned before startActivity.
                                WebviewFroYouTube.header = displayName;
                                startActivity(new Intent(SocialMediaActivity.this, WebviewFroYouTube.class));
                            } else {
                                // Only a Blog entry whose type, trimmed, equals "xml" (ignoring
                                // case) opens BloggerActivity. Any other Blog entry falls through
                                // to the generic web screen.
                                if (socialmedia_BOs.get(position).getKeyName().equalsIgnoreCase("Blog") && socialmedia_BOs.get(position).getType().trim().equalsIgnoreCase("xml")) {
                                    BloggerActivity.url = value;
                                    startActivity(new Intent(SocialMediaActivity.this, BloggerActivity.class));
                                } else {
                                    if (socialmedia_BOs.get(position).getKeyName().equalsIgnoreCase("Hashtag")) {
                                        // This check runs on the raw value, before the "&amp;"
                                        // decoding and trimming above.
                                        if (socialmedia_BOs.get(position).getValue().contains("twitter.com/hashtag/")) {
                                            FloorPlan.pdf = value;
                                        } else {
                                            String ht = value.startsWith("#") ? value.replace("#", "") : value;
                                            FloorPlan.pdf = "https://twitter.com/hashtag/" + ht;
                                        }
                                    } else {
                                        FloorPlan.pdf = value;
                                    }
                                    FloorPlan.headerString = displayName;
                                    if (socialmedia_BOs.get(position).getKeyName().equalsIgnoreCase("Facebook")) {
                                        FloorPlan.am_count = 16;
                                    } else
                                        FloorPlan.am_count = 11;
                                    FloorPlan.isShowHome = true;
                                    startActivity(new Intent(SocialMediaActivity.this, FloorPlan.class).putExtra("showDialog", true));
                                }
                            }
                        } else {
                            Utils.showToast(SocialMediaActivity.this, socialmedia_BOs.get(position).getKeyName() + "url not found.");
                        }
                    }
                });
            } catch (Exception ex) {
                // Any exception while binding is printed, and the partly bound view is still
                // returned so the list keeps drawing.
                ex.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {
            TextView text, number, date, dashtext, separator;
            ImageView icon;
        }
    }

    /**
     * Fills the filter dialog with sub-conferences of type "SOCIAL". Tapping one closes the dialog
     * and reloads this screen's list when the choice differs from the current one.
     */
    private class MySubConfAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        ArrayList<SubConfBoRT> mSubCOnf;
        MyDialog dialog;
        ViewHolder holder;
        String separatorValue = "";

        public MySubConfAdapter(Context context, MyDialog dialog) {
            mInflater = LayoutInflater.from(context);
            this.dialog = dialog;
            // The Room query runs synchronously inside the constructor, so it executes on the
            // thread that builds the adapter, here the one handling the menu tap. The cast
            // requires the DAO to return an ArrayList.
            this.mSubCOnf = (ArrayList<SubConfBoRT>) JRepository.getInstance().getSubConfDao().getSubConfListByType(new SimpleSQLiteQuery(RoomQueryConstan.getsubConfListType("SOCIAL")));
        }

        @Override
        public int getCount() {
            return mSubCOnf.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listrow, null);
                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.listname);
                holder.icon = (ImageView) convertView.findViewById(R.id.listicon);
                // The icon gets a fixed width and a content height, and adjustViewBounds keeps the
                // logo's aspect ratio. This is done only at inflation, so recycled rows keep the
                // sizing.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.icon.getLayoutParams();
                params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                params.width = getResources().getDimensionPixelSize(R.dimen.people_image_height);
                holder.icon.setLayoutParams(params);
                holder.icon.setAdjustViewBounds(true);
                holder.text.setTypeface(StaticData.typeface_bold);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                // A non-blank logo URL loads with nologo2 as both placeholder and error image. A
                // blank logo cancels any pending load on the recycled view and shows nologo2
                // directly.
                if (mSubCOnf.get(position).getLogo() != null && mSubCOnf.get(position).getLogo().trim().length() > 0) {
                    Picasso.with(SocialMediaActivity.this).load(mSubCOnf.get(position).getLogo()).placeholder(R.drawable.nologo2).error(R.drawable.nologo2).into(holder.icon);
                } else {
                    Picasso.with(SocialMediaActivity.this).cancelRequest(holder.icon);
                    holder.icon.setImageResource(R.drawable.nologo2);
                }
                holder.text.setText(mSubCOnf.get(position).getName());
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes on every tap. The list is refetched only when the
                        // tapped id differs from subConfId, compared with the null-safe
                        // TextUtils.equals. The static title and the action-bar title view, if it
                        // exists, are updated before the fetch.
                        dialog.dismiss();
                        if (!TextUtils.equals(subConfId, mSubCOnf.get(position).getSubConfId())) {
                            subConfId = mSubCOnf.get(position).getSubConfId();
                            pageTitle = mSubCOnf.get(position).getName();
                            if (findViewById(R.id.action_bar_title1) != null) {
                                ((TextView) findViewById(R.id.action_bar_title1)).setText(pageTitle);
                            }
                            callSocialMedia();
                        }
                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {
            TextView text, number, type, separator;
            ImageView icon, arrow;
            RelativeLayout rLayout;
        }

    }

    @Override
    public void onBackPressed() {
        if (!subConfId.equalsIgnoreCase("0") && BuildConfig.BUILDTYPE != BuildType.LTW) {
            SubConfListActivity.COMING_FOR = "SOCIAL";
            startActivity(new Intent(getApplicationContext(), SubConfListActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            if (Utils.onBackPressedFromFirstLevelScreens(this)) {
                finish();
            }
        }
    }
}
