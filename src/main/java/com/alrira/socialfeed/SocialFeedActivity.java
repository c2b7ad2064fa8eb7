/*
 * Shows a paged social feed in a RecyclerView, with search filters, pull-to-refresh and actions on
 * each post. SocialfeedViewModel holds the feed list, the search criteria and the paging index,
 * and the activity watches its LiveData to fill the adapter, show the no-data state and drive the
 * refresh spinner. Any reload first resets or advances the paging index on the view model, then
 * asks it for data, either from the API or from its cache. Taps on items come back through
 * SocialFeedClickListener, and each tap either opens another screen or calls SocialFeedMethods and
 * writes the returned post back into the view model.
 */
package com.alrira.socialfeed;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.alrira.BaseActivity;
import com.alrira.JamsImageDetailActivity;
import com.alrira.Jamsdependices.JamsWhatsNew;
import com.alrira.LaunchVideoPlayer;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.gallery.ImageDetailFragment;
import com.alrira.listener.AsyncObjListener;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.socialfeed.adapter.SocialFeedViewAdapter;
import com.alrira.socialfeed.bo.FeedSearchValues;
import com.alrira.socialfeed.bo.SocialFeedNewBo;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.OpenDocumentUtils;
import com.alrira.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;

import alrira.com.R;

/**
 * Receives item taps from SocialFeedViewAdapter. It is passed to the adapter as both the context
 * and the listener.
 */
public class SocialFeedActivity extends BaseActivity implements SocialFeedViewAdapter.SocialFeedClickListener {

    private static final String TAG = "SocialFeedActivity";
    /**
     * Holds the share text as it is built up. It is reset to empty at the start of each share tap,
     * because the asynchronous image callback reads the field after the click handler returns.
     */
    String message = "";
    SocialfeedViewModel socialfeedViewModel;
    SocialFeedViewAdapter feedViewAdapter;

    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    /**
     * Request code for the comments screen. Its result carries STATUS_ID and COMMENT_COUNT, which
     * update one post's comment count in place.
     */
    public static final int REQ_CODE_COMMENTS=9999;
    /**
     * Compared against the result code, not the request code, in onActivityResult. A match reloads
     * the what's-new bitmap.
     */
    public static final int CAM_GALLERY_IMAGE = 10104;
    TextView searchView;
    FeedAdvancedSearchDialog searchDialog;
    private String pageTitle;

    private View tipLay,nodataLay;
    private TextView tipMsgTxt,noDataTxtView,tipTxt;
    private JamsWhatsNew jamsWhatsNew;
    private LinearLayout advchipfilterlay;
    private Chip chipKey,chipStatus,chipHashTag;
    private TextView clearfilter;
    /**
     * Request codes for photo and document posts. A RESULT_OK for either one closes the post
     * dialog and reloads the feed from the first page.
     */
    public static final int REQUEST_PHOTO_UPLOAD = 1111, REQUEST_DOC_UPLOAD=2222;
    /**
     * Static, so other classes can set it. onActivityResult dismisses it after a successful
     * upload.
     */
    public static Dialog statusPostDialog;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Ends up true when the app settings say launchJams. Otherwise it is true only when
            // there is a banner URL or cards are turned on, and the default nav screen is blank or
            // "NA". With no app settings it stays false.
            boolean isDefulatNavScreen = false;
            if(UservaluesModel.getAppSettings() != null) {
                isDefulatNavScreen = UservaluesModel.getAppSettings().isLaunchJams();
                if(!isDefulatNavScreen){
                    String url = viewModel.getSocialFeedBanner();
                    if((url!=null && url.length()>0 || ConfPrefData.isDisplayCards(this))&& UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().getDefaultNavScreen() != null && (UservaluesModel.getAppSettings().getDefaultNavScreen().trim().length() == 0 || UservaluesModel.getAppSettings().getDefaultNavScreen().trim().equalsIgnoreCase("NA"))){
                        isDefulatNavScreen = true;
                    }
                }
            }
            // Inflates activity_social_feed inside the menu drawer. It must run before any
            // findViewById call below, or those lookups find nothing.
            new MenudrawerSupport().intializeMenudrawer(this, R.layout.activity_social_feed, isDefulatNavScreen);
            String pageName = Utils.getTabDPNameById(4);
            if (pageName != null) {
                setTitle(pageName);
                pageTitle = pageName;
            } else {
                setTitle(StringsModel.getValue(StringsModel.socialfeed_title));
                pageTitle = StringsModel.getValue(StringsModel.socialfeed_title);
            }
            // Scoped to this activity, so the feed list, search criteria and paging index are kept
            // across configuration changes.
            socialfeedViewModel = ViewModelProviders.of(this).get(SocialfeedViewModel.class);
            searchView = findViewById(R.id.searchView);
            searchView.setText(StringsModel.getValue(StringsModel.srch_feed));
            ((TextView)findViewById(R.id.whatsnewText)).setText(StringsModel.getValue(StringsModel.whats_new));
            recyclerView = findViewById(R.id.recycler_view);
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            feedViewAdapter = new SocialFeedViewAdapter(this, this);
            recyclerView.setAdapter(feedViewAdapter);
            advchipfilterlay = (LinearLayout) findViewById(R.id.advchipfilterlay);
            nodataLay = findViewById(R.id.nodataLayout);
            tipLay = findViewById(R.id.layout_tip);
            noDataTxtView = (TextView) findViewById(R.id.nodataTextView);
            tipTxt = (TextView) findViewById(R.id.tipTxt);
            tipMsgTxt = (TextView) findViewById(R.id.tipTextView);
            chipKey = (Chip)findViewById(R.id.chip_keyword);
            chipStatus = (Chip)findViewById(R.id.chip_status);
            chipHashTag = (Chip)findViewById(R.id.chip_hashtag);
            clearfilter = (TextView)findViewById(R.id.clearfilter);
            swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
            tipTxt.setText(StringsModel.getValue(StringsModel.tip));
            tipMsgTxt.setText(StringsModel.getValue(StringsModel.tip_socialfeed));
            noDataTxtView.setText(StringsModel.getValue(StringsModel.nodatafound));
            // The scroll listener and the LiveData observers are attached once, here, and stay for
            // the life of the activity.
            addOnScrollListener();
            listenData();
            searchView.setOnClickListener(v -> {
                showSearchDialog();
            });
            jamsWhatsNew = new JamsWhatsNew();
            // The callback resets paging and shows the spinner before loading. When offline,
            // loadDataFromAPI does nothing, and the spinner is left to the isInAPIcall observer.
            jamsWhatsNew.initJamsWhatsLay(this, R.id.actionslayout1, () -> {
                socialfeedViewModel.clearIndexValues();
                swipeRefreshLayout.setRefreshing(true);
                loadDataFromAPI(true);
            });
            // A pull-to-refresh drops every search criterion and hides the filter chips, then
            // loads page one. When offline it stops the spinner right away, because no call would
            // ever clear it.
            swipeRefreshLayout.setOnRefreshListener(() -> {
                if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                    socialfeedViewModel.clearSearchCriteria();
                    socialfeedViewModel.clearIndexValues();
                    displyFilters(null);
                    loadDataFromAPI(true);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    Utils.showNetworkOfFAlert(this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A null preview layout is taken to mean the what's-new post popup must be rebuilt after
        // restore, so the dialog is shown again and its bitmap reapplied.
        if(jamsWhatsNew!=null && jamsWhatsNew.previewLayoutOnWhatsNewPopUp == null) {
            jamsWhatsNew.showStatusPostDialog();
            jamsWhatsNew.setBitmap();}

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both upload kinds count only on RESULT_OK. Cancelled uploads leave the dialog and the
        // list as they are.
        if ((requestCode == REQUEST_PHOTO_UPLOAD || requestCode == REQUEST_DOC_UPLOAD) && resultCode == RESULT_OK) {
            if(statusPostDialog!=null && statusPostDialog.isShowing()) {
                statusPostDialog.dismiss();
            }
            socialfeedViewModel.clearIndexValues();
            loadDataFromAPI(true);
        }
        else if (requestCode ==REQ_CODE_COMMENTS) {
            // STATUS_ID comes back as a string and is parsed to int. The count defaults to 0 when
            // the extra is missing, and an empty or absent id skips the update.
            String statusId = data.getStringExtra("STATUS_ID");
            int count = data.getIntExtra("COMMENT_COUNT",0);
            if(statusId!=null && statusId.length()>0) {
                socialfeedViewModel.updateSocialFeedBo(Integer.parseInt(statusId),count);
            }
        }
        else if (resultCode == CAM_GALLERY_IMAGE) {
            jamsWhatsNew.setBitmap();
        }
        else {
            // Results not handled above go to the fragment in dialogContainer, if one is attached.
            Fragment frag = getSupportFragmentManager().findFragmentById(R.id.dialogContainer);
            if (frag != null)
                frag.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void addOnScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (dy > 0) can trigger paging, so scrolling back up never
                // fetches more.
                if (dy > 0) {
                    int totalItemsCount = layoutManager.getItemCount();
                    if(recyclerView.getAdapter()!=null) {
                        // Estimates the position just past the last visible row. For example, with
                        // the first visible row at 15, 5 children and 20 items in total, 15 + 5 =
                        // 20 >= 20, so the end has been reached.
                        int lastVisibleItem = layoutManager.findFirstVisibleItemPosition()
                                + layoutManager.getChildCount();
                        // The view model decides from the current item count whether another page
                        // exists, which stops repeated fetches once the end of the data is
                        // reached.
                        if (lastVisibleItem >= totalItemsCount && socialfeedViewModel.isPagingAvailable(layoutManager.getItemCount())) {
                            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                                // The index is advanced before the call, so the request asks for
                                // the next page. When offline nothing is advanced and nothing is
                                // loaded.
                                socialfeedViewModel.increamentIndexValues();
                                loadDataFromAPI(true);
                            }
                        }
                    }
                }
            }
        });
    }

    private void showSearchDialog() {
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            // A new dialog is built only when none is showing, so repeated taps cannot stack
            // dialogs.
            if (searchDialog == null || !searchDialog.isShowing()) {
                // The dialog opens with the current criteria. On apply it stores the new values,
                // resets paging, redraws the chips and reloads, which goes to the cache when no
                // criteria remain.
                searchDialog = new FeedAdvancedSearchDialog(this, socialfeedViewModel.getSearchValues(), values -> {
                    socialfeedViewModel.setSearchValues(values);
                    socialfeedViewModel.clearIndexValues();
                    displyFilters(values);
                    loadData(true);
                });
                searchDialog.show();
            }
        } else {
            Utils.showNetworkOfFAlert(this);
        }
    }

    private void loadData(boolean isNextPage) {
        // Searches always go to the API. With no criteria the feed comes from the view model's
        // cache instead.
        if (socialfeedViewModel.getSearchValues().isInSearchValues()) {
            loadDataFromAPI(isNextPage);
        } else {
            socialfeedViewModel.loadDataFromCache();
        }
    }

    private void loadDataFromAPI(boolean isNextPage) {
        // Returns silently when offline. Callers that show the spinner first rely on the
        // isInAPIcall observer to hide it.
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
            socialfeedViewModel.callGetAllComments(this, isNextPage);
        }
    }

    private void listenData() {
        // The adapter gets every emitted list, including null or empty ones, before the no-data
        // check runs.
        socialfeedViewModel.getSocialFeedsData().observe(this, socialFeedBos -> {
            feedViewAdapter.setFeeds(socialFeedBos);
            // A null or empty list shows the no-data layout. The message and the tip depend on
            // whether a search is active.
            if (socialFeedBos == null || socialFeedBos.size() == 0) {
                nodataLay.setVisibility(View.VISIBLE);
                // During a search only the plain "no data found" text shows. Without a search, the
                // text includes the page title and the tip is shown.
                if(socialfeedViewModel.getSearchValues().isInSearchValues()){
                    noDataTxtView.setText(StringsModel.getValue(StringsModel.nodatafound));
                    tipLay.setVisibility(View.GONE);
                }else{
                    noDataTxtView.setText(String.format(StringsModel.getValue(StringsModel.alert_currently_no_activity),pageTitle)+".");
                    tipLay.setVisibility(View.VISIBLE);
                }
            } else {
                nodataLay.setVisibility(View.GONE);
            }
        });
        // The spinner follows the view model's API-call state, so it stops when a call finishes,
        // whichever action started it.
        socialfeedViewModel.isInAPIcall().observe(this,isInCall -> {
            swipeRefreshLayout.setRefreshing(isInCall);
        });
    }

    @Override
    public void onBackPressed() {
        Utils.onBackPressedFromFirstLevelScreens(this);
    }

    @Override
    public void onDocumentClicked(SocialFeedNewBo bo) {
        if (NetworkCheck.CheckNetwork(getApplicationContext()))
            TrackMobileUserMethods.callInsertTrackViewer(this, "" + bo.getEntityId(), "Document", "Insert", false, null);

        new OpenDocumentUtils(this).openDocument(bo.getTitle(), bo.getPath(), false, false, false, "0", false, true,bo.getTitle());
    }

    @Override
    public void onVideoClicked(SocialFeedNewBo bo) {
        if (NetworkCheck.CheckNetwork(getApplicationContext())){
            if(bo.getPath()!=null && bo.getPath().length()!=0)
                new LaunchVideoPlayer(this).launchPlayerSocialFeed(bo);
            else Utils.showAlertDialog(this,StringsModel.getValue(StringsModel.alert_no_video_link));
        }else {Utils.showNetworkOfFAlert(this);}

    }

    @Override
    public void onPhotoClicked(SocialFeedNewBo bo) {
        if (NetworkCheck.CheckNetwork(getApplicationContext())){

            ImageDetailFragment.isFromJams = true;
            // Sponsor posts show their thumbnail image, and other posts show their path.
            JamsImageDetailActivity.url = bo.getEntityType().equalsIgnoreCase("SponsorSocialFeed") ? bo.getThumbnailImage() : bo.getPath();
            // The stock text "added a new photo" is not used as a caption. Any other message
            // becomes the caption, trimmed.
            if(!bo.getMessage().trim().equalsIgnoreCase("added a new photo")) {
                JamsImageDetailActivity.caption = bo.getMessage().trim();
            } else {
                JamsImageDetailActivity.caption = null;
            }
            // JamsImageDetailActivity reads these static fields rather than Intent extras, so all
            // of them must be set before startActivity. The posted date fills both date fields.
            JamsImageDetailActivity.postedDate = bo.getPostedDate();
            JamsImageDetailActivity.postedDate_wihinHrs = bo.getPostedDate();
            JamsImageDetailActivity.postedBy = bo.getPersonName();
            startActivity(new Intent(this,JamsImageDetailActivity.class));
        } else Utils.showNetworkOfFAlert(this);
    }

    @Override
    public void onPollClicked(String strLink, String name) {
        if (NetworkCheck.CheckNetwork(getApplicationContext())){
            if (strLink!=null && strLink.trim().length() > 0) {
                // Links containing "accesscode" (matched case-insensitively) open the polls home
                // screen. Any other link opens in the polls web view.
                if (strLink.toLowerCase().contains("accesscode")){
                    Utils.callPolls(this, "HOME",false,false,false);
                }
                else
                    Utils.callPollsWebView(strLink, name,this);
            } else {
                Utils.showAlertDialog(this, StringsModel.getValue(StringsModel.no_link_found));
            }
        }else Utils.showNetworkOfFAlert(this);
    }

    @Override
    public void onCommentClicked(SocialFeedNewBo bo) {
        if (NetworkCheck.CheckNetwork(getApplicationContext())){
            // Launched with REQ_CODE_COMMENTS so the returned comment count can update this post
            // in onActivityResult.
            Utils.callComments(this,bo.getPKStatusID()+"",""+bo.getPKPersonId(),"jams",null,null,-1,bo.getPhotoGuid(),null,REQ_CODE_COMMENTS);
        }else Utils.showNetworkOfFAlert(this);
    }

    @Override
    public void onLikeClicked(SocialFeedNewBo bo) {
        if (NetworkCheck.CheckNetwork(getApplicationContext())){
                // The action depends on the isLiked flag: "No" sends LIKE and any other value
                // sends UNLIKE. The returned post replaces the old one in the view model.
                new SocialFeedMethods().callLikeOrUnlikeTheStatus_V2(this, bo, bo.getIsLiked().equalsIgnoreCase("No") ? "LIKE" : "UNLIKE", new AsyncObjListener() {
                    @Override
                    public void onCompleted(Object object) {
                        socialfeedViewModel.updateSocialFeedBo((SocialFeedNewBo) object);
                    }
                });
        }else Utils.showNetworkOfFAlert(this);
    }

    @Override
    public void onLikeCountClicked(SocialFeedNewBo bo) {
        // The likers list opens only when there is at least one like. At zero the tap does
        // nothing, even offline.
        if (bo.getLikesCount()>0) {
            if (NetworkCheck.CheckNetwork(getApplicationContext()))
                Utils.callPersonLikes(this, bo.getPKStatusID() + "", "jams");
            else Utils.showNetworkOfFAlert(this);
        }
    }

    @Override
    public void onPersonClicked(SocialFeedNewBo bo) {
            // Person ids of 1 or less do not open details and show the cannot_view_admin toast
            // instead. This check comes before the network check.
            if(bo.getPKPersonId()>1) {
                if (NetworkCheck.CheckNetwork(getApplicationContext()))
                    PeopleMethods.callPersonDetails(this, bo.getPKPersonId() + "", "0", 3, null);
                else Utils.showNetworkOfFAlert(this);
            }else {
                Utils.showToast(this,StringsModel.getValue(StringsModel.cannot_view_admin));
            }
    }

    @Override
    public void onFollowOrUnfollowClicked(SocialFeedNewBo bo) {
        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                // A follow count of 0 sends "follow" and any other count sends "unfollow". The
                // returned post replaces the old one in the view model.
                new SocialFeedMethods().callFollowOrUnfollowPosts(this, bo, bo.getFollowCount() == 0 ? "follow" : "unfollow" , new AsyncObjListener() {
                    @Override
                    public void onCompleted(Object object) {
                        socialfeedViewModel.updateSocialFeedBo((SocialFeedNewBo) object);
                    }
                });
        }else { Utils.showNetworkOfFAlert(this); }
    }

    @Override
    public void onShareClicked(final SocialFeedNewBo feedBo) {
       // Reuses the people_options layout. Message, meeting, follow, like and note rows are
       // hidden, so only the Twitter share row and cancel remain.
       final MyDialog dialog = new MyDialog(this);
       dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
       dialog.setContentView(R.layout.people_options);
       dialog.findViewById(R.id.sendMessage).setVisibility(View.GONE);
       dialog.findViewById(R.id.requestMetting).setVisibility(View.GONE);
       TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
       cancel.setText(StringsModel.getValue(StringsModel.cancel));
       cancel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cancel_meeting, 0, 0, 0);
       cancel.setVisibility(View.VISIBLE);
       TextView fav = (TextView) dialog.findViewById(R.id.fav);
       fav.setText(StringsModel.getValue(StringsModel.agenda_share_twitter));
       fav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_twitter, 0, 0, 0);
       TextView follow=(TextView)dialog.findViewById(R.id.follow);
       TextView noteTxt = (TextView) dialog.findViewById(R.id.note);
       TextView likeView=dialog.findViewById(R.id.likeView);

       // The share row shows only when social media sharing is turned on in app settings.
       if(UservaluesModel.getAppSettings().isSocialMediaSharing()) {
           fav.setVisibility(View.VISIBLE);
       } else {
           fav.setVisibility(View.GONE);
       }
       follow.setVisibility(View.GONE);
       likeView.setVisibility(View.GONE);
       noteTxt.setVisibility(View.GONE);
       // Both visible rows get the same padding on all four sides, taken from padding_double.
       int padding=getResources().getDimensionPixelSize(R.dimen.padding_double);
       cancel.setPadding(padding, padding, padding, padding);
       fav.setPadding(padding, padding, padding, padding);
      cancel.setOnClickListener(new View.OnClickListener() {
       @Override
        public void onClick(View view) {
            dialog.dismiss();
        }
    });
    fav.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                // Every share sends the built message followed by a space and the app's sharing
                // hashtags.
                message = "";
                ShareUtils shareUtils = new ShareUtils();
                // Photos are shared with an image file saved in the app's root directory. Videos
                // and documents share their title and path, and other posts share their message
                // with HTML removed.
                if(feedBo.getEntityType().equalsIgnoreCase("Photos")){
                    if (!feedBo.getMessage().trim().equalsIgnoreCase("added a new photo")) {
                        message = message + Html.fromHtml(feedBo.getMessage()).toString();
                    }
                    // The directory is created on demand so the image file can be written to it.
                    File rootDir = new File(NetworkCheck.getRootDirectory(getApplicationContext()));
                    if (!rootDir.exists()) {
                        rootDir.mkdirs();
                    }
                    // HTML entities in the path are decoded first. The file name is the text after
                    // the last "/", and a path with no "/" is used whole.
                    String path =Html.fromHtml(feedBo.getPath()).toString().trim();
                    String fileName = path.substring(path.lastIndexOf("/") + 1);
                    final File imageFile = new File(rootDir, fileName);
                    // A zero-length file left by an earlier failed write is deleted so the image
                    // is downloaded again.
                    if (imageFile.exists() && imageFile.length() == 0) {
                        imageFile.delete();
                    }
                    // A cached file is shared at once. Otherwise the image is downloaded and saved
                    // first, and the share happens in the download callback.
                    if (!imageFile.exists()) {
                        GetImageBitmapFromURL getBitmapTask = new GetImageBitmapFromURL(Html.fromHtml(feedBo.getPath()).toString().trim(), null, new BitmapAsyncDoneListener() {
                            @Override
                            public void onComplete(Bitmap bitmap) {
                                // A null bitmap ends the callback, with no share and no message to
                                // the user.
                                if (bitmap != null) {
                                    try {
                                        imageFile.createNewFile();
                                        FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                                        // A path ending in jpg or jpeg (case-insensitive) is saved
                                        // as JPEG at quality 50, and anything else as PNG, which
                                        // ignores the quality value.
                                        if (feedBo.getPath().toLowerCase().endsWith("jpg") || feedBo.getPath().toLowerCase().endsWith("jpeg")) {
                                            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream);
                                        } else
                                            bitmap.compress(Bitmap.CompressFormat.PNG, 50, fileOutputStream);
                                        fileOutputStream.flush();
                                        fileOutputStream.close();
                                        shareUtils.shareOnTwitter(SocialFeedActivity.this, message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing(), null, imageFile);
                                    } catch (Exception e) {
                                        // On a write failure the partial file is deleted so the
                                        // next attempt downloads again instead of sharing a broken
                                        // file.
                                        e.printStackTrace();
                                        imageFile.delete();
                                        Utils.showToast(SocialFeedActivity.this, StringsModel.getValue(StringsModel.SOMETHING_WENT_WRONG));
                                    }
                                }
                            }
                        });
                        getBitmapTask.execute();
                    } else {
                        shareUtils.shareOnTwitter(SocialFeedActivity.this, message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing(), null, imageFile);
                    }
                }
                else if(feedBo.getEntityType().equalsIgnoreCase("Videos")){
                    // Videos share the title, a newline, then the path.
                    message = message + feedBo.getTitle() + "\n" + feedBo.getPath();
                    shareUtils.shareOnTwitter(SocialFeedActivity.this, message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing(), null, null);
                }
                else if(feedBo.getEntityType().equalsIgnoreCase("Documents")){
                    message = message + feedBo.getTitle().trim() + "\n" + feedBo.getPath().trim();
                    shareUtils.shareOnTwitter(SocialFeedActivity.this, message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing(), null, null);
                }

                else{
                    // The message is trimmed, then its HTML is converted to plain text for
                    // sharing.
                    message = message + Html.fromHtml(feedBo.getMessage().trim()).toString();
                    shareUtils.shareOnTwitter(SocialFeedActivity.this, message + " " + UservaluesModel.getAppSettings().getHashTagsForSharing(), null, null);
                }
            } else {
                Utils.showNetworkOfFAlert(SocialFeedActivity.this);
            }
        }
    });
    dialog.show();

    }

    @Override
    public void onMoreClicked(final SocialFeedNewBo bo) {

        final MyDialog dialog = new MyDialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.people_options);
        dialog.findViewById(R.id.sendMessage).setVisibility(View.GONE);
        dialog.findViewById(R.id.requestMetting).setVisibility(View.GONE);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        cancel.setText(StringsModel.getValue(StringsModel.cancel));
        cancel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cancel_meeting, 0, 0, 0);
        cancel.setVisibility(View.VISIBLE);
        TextView fav = (TextView) dialog.findViewById(R.id.fav);
        // Holds the post author's id as a string, so it can be compared with the login user id,
        // which is also a string.
        String loggedInUserId = ""+bo.getPKPersonId();
        // Only the author of the post may delete it
        if(loggedInUserId.equals(UservaluesModel.getLoginUserValues().getUserId())){
            fav.setVisibility(View.VISIBLE);
            fav.setText(StringsModel.getValue(StringsModel.delete_post));
            fav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_trash_circle, 0, 0, 0);
        }else {
            fav.setVisibility(View.GONE);
        }
        TextView follow=(TextView)dialog.findViewById(R.id.follow);
        TextView noteTxt = (TextView) dialog.findViewById(R.id.note);
        TextView likeView=dialog.findViewById(R.id.likeView);
        follow.setVisibility(View.GONE);
        likeView.setVisibility(View.GONE);
        noteTxt.setVisibility(View.GONE);
        int padding=getResources().getDimensionPixelSize(R.dimen.padding_double);
        cancel.setPadding(padding, padding, padding, padding);
        fav.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(v -> dialog.dismiss());
        fav.setOnClickListener(v -> {
            // Photos, documents and videos send a type flag with their entity id. Other posts send
            // an empty type and an entity id of 0.
            String entityType ="";
            int entityId =0;
            if(bo.getEntityType().equalsIgnoreCase("Photos")){
                entityType="IsPhotoUpdate";
                entityId=bo.getEntityId();
            } else if(bo.getEntityType().equalsIgnoreCase("Documents")){
                entityType="IsDocumentUpdate";
                entityId=bo.getEntityId();
            }else if(bo.getEntityType().equalsIgnoreCase("Videos")){
                entityType="IsVideoUpdate";
                entityId=bo.getEntityId();
            }
            // On success the returned post is removed from the view model's list. The dialog
            // closes either way, even when offline.
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                new SocialFeedMethods().callDeleteStatus(this, bo, entityType, entityId, new AsyncObjListener() {
                    @Override
                    public void onCompleted(Object object) {
                        socialfeedViewModel.removeSocialFeedBo((SocialFeedNewBo) object);
                    }
                });
            } else {
                Utils.showNetworkOfFAlert(this);
            }
            dialog.dismiss();
        });
        dialog.show();

    }

    public void displyFilters(FeedSearchValues values){
        if(values!=null && values.isInSearchValues()){
            advchipfilterlay.setVisibility(View.VISIBLE);
            // Each chip shows only when its criterion is set. A null or empty keyword hides the
            // keyword chip.
            if(values.getKeyword()!=null && values.getKeyword().length()>0) {
                chipKey.setText(values.getKeyword());
                chipKey.setVisibility(View.VISIBLE);
            }else chipKey.setVisibility(View.GONE);
            // A status of "All" means no status filter, so the status chip is hidden.
            if(values.getStatus()!=null && !values.getStatus().equalsIgnoreCase("All")) {
                chipStatus.setText(values.getStatus());
                chipStatus.setVisibility(View.VISIBLE);
            }else chipStatus.setVisibility(View.GONE);
            // The hashtag chip needs text that is not "All". For example, "#news" shows the chip,
            // while "" or "all" hides it.
            if(values.getHashtags()!=null && values.getHashtags().length()>0 && !values.getHashtags().equalsIgnoreCase("All")) {
                chipHashTag.setText(values.getHashtags());
                chipHashTag.setVisibility(View.VISIBLE);
            }else chipHashTag.setVisibility(View.GONE);
            // These listeners are set again on each call. Closing a chip removes that one
            // criterion, resets paging, updates the clear-all state and reloads, which goes to the
            // cache when no criteria are left.
            chipKey.setOnCloseIconClickListener(v -> {
                socialfeedViewModel.removeSearchKeyword();
                socialfeedViewModel.clearIndexValues();
                chipKey.setVisibility(View.GONE);
                checkDisplyClearAll();
                loadData(true);
            });

            chipStatus.setOnCloseIconClickListener(v -> {
                socialfeedViewModel.removeSearchStatus();
                socialfeedViewModel.clearIndexValues();
                chipStatus.setVisibility(View.GONE);
                checkDisplyClearAll();
                loadData(true);
            });
            chipHashTag.setOnCloseIconClickListener(v -> {
                socialfeedViewModel.removeSearchHashTag();
                socialfeedViewModel.clearIndexValues();
                chipHashTag.setVisibility(View.GONE);
                checkDisplyClearAll();
                loadData(true);
            });
            // Clearing all resets the criteria to a new FeedSearchValues and loads from the cache,
            // without calling the API.
            clearfilter.setOnClickListener(v -> {
                advchipfilterlay.setVisibility(View.GONE);
                socialfeedViewModel.clearIndexValues();
                socialfeedViewModel.setSearchValues(new FeedSearchValues());
                socialfeedViewModel.loadDataFromCache();
            });
            checkDisplyClearAll();
        }else{
            // Null values or no active criteria hide every chip and the whole filter bar.
            chipKey.setVisibility(View.GONE);
            chipStatus.setVisibility(View.GONE);
            chipHashTag.setVisibility(View.GONE);
            advchipfilterlay.setVisibility(View.GONE);
        }

    }
    /**
     * Shows the clear-all link and returns false while any chip is visible. When none are visible
     * it hides the filter bar and returns true.
     */
    private boolean checkDisplyClearAll(){
        if(chipKey.getVisibility()==View.VISIBLE || chipStatus.getVisibility()==View.VISIBLE ||chipHashTag.getVisibility()==View.VISIBLE){
            clearfilter.setVisibility(View.VISIBLE);
         return false;
        } else {
            advchipfilterlay.setVisibility(View.GONE);
        }
        return true;
    }
}
