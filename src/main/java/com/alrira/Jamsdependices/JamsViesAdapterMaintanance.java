/*
 * Drives the social feed list. It sets up a RecyclerView with a custom linear layout manager, an
 * adapter that renders each entry of the shared static list Jams.feeds, and a scroll listener that
 * asks for the next page as the user nears the end. Binding picks one of three layouts per entry:
 * a poll notice, a group of profile updates, or a regular post. It then wires click handlers for
 * likes, comments, follows, deletion, profile viewing and sharing. Those handlers call the REST
 * helpers below, patch Jams.feeds in place and call notifyDataSetChanged so rows rebind. Callers
 * run initAdapter before setAdaptre, and call setLoad after each page has been handled so paging
 * can fire again.
 */
package com.alrira.Jamsdependices;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.util.LinkifyCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.plus.PlusShare;
import com.alrira.FloorPlan;
import com.alrira.Jams;
import com.alrira.JamsImageDetailActivity;
import com.alrira.LaunchVideoPlayer;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.bo.SelectedGalleryOrCamImage;
import com.alrira.bo.SocialFeedBO;
import com.alrira.dialog.MyDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.gallery.ImageDetailFragment;
import com.alrira.gallery.ImageGridActivity;
import com.alrira.globalsearch.GlobalSearchBinders;
import com.alrira.linkedin.Linkedin_Sharing;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.regex.Pattern;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class JamsViesAdapterMaintanance {

    /**
     * Created in initAdapter and set back to null by clear. The notify and setLoad wrappers check
     * for null, so they do nothing between a clear and the next initAdapter.
     */
    public JamsViewAdapter adapter;
    private RecyclerView JamsListView;
    private Activity activity;
    private AsyncJsonDoneListener async;
    /**
     * Becomes true right after the scroll listener calls onLoadMore and stays true until setLoaded
     * clears it. While it is true, scrolling near the end requests nothing, so at most one page
     * request is in flight. It is set even when onLoadMore finds no more pages, so only setLoaded
     * re-enables paging.
     */
    private boolean loading;
    /**
     * The scroll listener writes these on every scroll event: totalItemCount is the layout
     * manager's item count and lastVisibleItem the last visible adapter position, which setSection
     * later scrolls back to. visibleThreshold is how many rows before the end a page load is
     * triggered.
     */
    private int totalItemCount, lastVisibleItem, visibleThreshold = 5;

    /**
     * Stores the activity, list and listener for later calls, then attaches the layout manager and
     * builds the adapter. The adapter's constructor registers the scroll listener on JamsListView,
     * so the list field must be set before the adapter is created, as it is here. The adapter is
     * not attached to the list here; setAdaptre does that.
     */
    public void initAdapter(final Activity activity, RecyclerView JamsListView, final JamsListDataFormService jamsListDataFormService, AsyncJsonDoneListener async) {
        this.activity = activity;
        this.JamsListView = JamsListView;
        this.async = async;

        // The custom manager is required for paging: the adapter only installs its scroll listener
        // when the list uses this class.
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        JamsListView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is switched off for the list, so it does not take part in a parent's
        // nested-scroll handling.
        JamsListView.setNestedScrollingEnabled(false);

        adapter = new JamsViewAdapter();
        // The load-more callback moves the paging window held in static fields of Jams and starts
        // the fetch through the data service passed in.
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Pages advance in steps of 15 using Jams.firstindex and Jams.lastindex. Example:
                // lastindex 15 with jamstotal_count 40 gives firstindex 16 and lastindex 30; the
                // next call gives 31 to 45. Once lastindex reaches 45, which is not below 40, no
                // further request is made.
                if (Jams.jamstotal_count > Jams.lastindex) {

                    Jams.firstindex = Jams.lastindex + 1;
                    Jams.lastindex += 15;
                    // selectedPosition points at the first row of the new page before the fetch
                    // starts.
                    Jams.selectedPosition = Jams.firstindex;

                    // The fetch runs only with a network connection; offline, the standard network
                    // alert is shown.
                    if (NetworkCheck.CheckNetwork(activity)) {
                        jamsListDataFormService.callGetAllStatus_V2(false);
                    } else {
                        Utils.showNetworkOfFAlert(activity);
                    }
                }
            }
        });
    }

    /**
     * Reports one insertion at index Jams.feeds.size(), which is one past the current last entry.
     * For example, with 12 entries it reports position 12.
     */
    public void notifyItemInserted() {
        if (adapter != null)
            adapter.notifyItemInserted(Jams.feeds.size());
    }

    /**
     * Thin wrapper so callers can re-enable paging without touching the adapter directly.
     */
    public void setLoad() {
        if (adapter != null)
            adapter.setLoaded();
    }

    public void notifyDataChanged() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Empties the shared feed list and refreshes while the adapter is still attached, so the list
     * sees zero items, then removes child views and drops the adapter. After this, initAdapter
     * must run again before setAdaptre, otherwise setAdaptre would attach null.
     */
    public void clear() {
        Jams.feeds.clear();
        notifyDataChanged();
        JamsListView.removeAllViews();
        adapter = null;
    }

    /**
     * Restores the scroll position to the last visible row the scroll listener recorded, for
     * example after the list has been rebuilt.
     */
    public void setSection() {
        JamsListView.scrollToPosition(lastVisibleItem);
    }

    /**
     * Attaches the adapter built by initAdapter. Before initAdapter runs, adapter is null.
     */
    public void setAdaptre() {
        JamsListView.setAdapter(adapter);
    }

    /**
     * Feed kinds passed to setPersonNameAtJamsList. Only OTHERFEEDS and PROFILEUPDATES have cases
     * there, so any other value leaves the name text and padding unchanged.
     */
    public static final int POLLS = 0;
    public static final int OTHERFEEDS = 1;
    public static final int PROFILEUPDATES = 2;

    /**
     * Adapter over the static Jams.feeds list. It holds no data of its own, so every change to
     * Jams.feeds must be followed by a notify call for the list to stay in step.
     */
    public class JamsViewAdapter extends RecyclerView.Adapter<MyViewHolder> {

        private OnLoadMoreListener onLoadMoreListener;

        /**
         * Registers the paging scroll listener only when the list's layout manager is a
         * WrapContentLinearLayoutManager; with any other manager, automatic paging never starts.
         * The constructor calls it, and each call adds another listener.
         */
        public void recycleViewScrollListner() {

            if (JamsViesAdapterMaintanance.this.JamsListView.getLayoutManager() instanceof WrapContentLinearLayoutManager) {
                final WrapContentLinearLayoutManager linearLayoutManager = (WrapContentLinearLayoutManager) JamsViesAdapterMaintanance.this.JamsListView.getLayoutManager();

                JamsViesAdapterMaintanance.this.JamsListView
                        .addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(RecyclerView recyclerView,
                                                   int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);

                                // The layout manager's count is used rather than
                                // Jams.feeds.size(), so it reflects what the list currently lays
                                // out.
                                totalItemCount = linearLayoutManager.getItemCount();

                                // An empty list has nothing to page from, so the listener returns
                                // early without updating lastVisibleItem or loading.
                                if (totalItemCount == 0) {
                                    return;
                                }
                                lastVisibleItem = linearLayoutManager
                                        .findLastVisibleItemPosition();
                                // The end counts as near when the total is at most the last
                                // visible position plus 5. Example: with 20 items and position 15
                                // visible last, 20 <= 20, so a load fires; with position 14 last,
                                // 20 <= 19 is false and nothing happens. loading is set right
                                // after, so the next scroll event does not fire again.
                                if (!loading
                                        && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                    // End has been reached
                                    if (onLoadMoreListener != null) {
                                        onLoadMoreListener.onLoadMore();
                                    }
                                    loading = true;

                                }
                            }
                        });
            }

        }


        public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
            this.onLoadMoreListener = onLoadMoreListener;
        }

        /**
         * Stable ids are requested and the paging listener is attached at construction, so the
         * outer JamsListView must already be assigned when the adapter is created.
         */
        JamsViewAdapter() {
            setHasStableIds(true);
            recycleViewScrollListner();
        }

        /**
         * Each position is its own view type, so a ViewHolder is only reused for the position it
         * was created for, and every row inflates its own jamsview_latest layout.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated with attachToRoot false, because RecyclerView adds the row view to the
            // parent itself.
            return new MyViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.jamsview_latest, viewGroup, false));
        }

        /**
         * Clears the shared loading flag so the scroll listener may request again. Callers run it
         * once a page has been handled.
         */
        public void setLoaded() {
            loading = false;
        }

        /**
         * Scratch value rewritten on each otherFeeds call. It holds only the thumbnail URL of the
         * row being bound.
         */
        private String thumbnail;

        /**
         * Dispatches on the entry kind: blog updates render as poll notices, profile picture
         * updates as grouped profile tiles, and everything else as a regular post. Click handlers
         * are wired after the layout. Any exception, such as a bad index or non-numeric id text,
         * is printed, and the row stays as far as it was bound.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            try {
                SocialFeedBO dataItem = Jams.feeds.get(position);

                if (dataItem.isBlogUpdate()) {
                    pollsSections(holder, position, dataItem);
                } else if (dataItem.isProfilePicUpdate()) {
                    profileUpdates(holder, position, dataItem);
                } else {
                    otherFeeds(holder, position, dataItem);
                }

                allListnersOnJamsList(holder, position, dataItem);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Handlers capture the position and entry at bind time. Every change to Jams.feeds in this
         * class ends with notifyDataSetChanged, so rows are rebound and the captured values are
         * refreshed.
         */
        private void allListnersOnJamsList(MyViewHolder holder, final int position, final SocialFeedBO dataItem) {

            holder.thumbimagelarge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callThumbnailLargeClick(position);
                }
            });

            holder.documentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only document posts react to a tap on the document text. A viewer record is
                    // inserted for the trimmed document id, then Utils.callReadDoc opens the
                    // document path, with the pdf file name passed in two argument places.
                    if (dataItem.isDocUpdate()) {
                        if (NetworkCheck.CheckNetwork(activity)) {
                            Jams.selectedPosition = position;
                            TrackMobileUserMethods.callInsertTrackViewer(activity, dataItem.getDocId().trim(), "Document", "Insert", false, null);
                            Utils.callReadDoc(activity, dataItem.getPath(), 3, dataItem.getPdffilename(), false, dataItem.getPdffilename());
                        } else {
                            Utils.showNetworkOfFAlert(activity);
                        }
                    }
                }
            });

            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sponsored posts ignore avatar taps.
                    if (!dataItem.isSponsor()) {

                        String personID = "";

                        // With a message count of exactly one, the person id is the part of the
                        // message before the first '^'; for example, "42^rest" gives "42".
                        // Otherwise the entry's own person id is used. An id of "0" shows the
                        // cannot-view-admin toast instead of opening details.
                        if (dataItem.getMessageCount() == 1) {
                            personID = dataItem.getMessage().trim().split("\\^")[0];
                        } else {
                            personID = dataItem.getPersonId();
                        }
                        if (!personID.equals("0")) {
                            if (NetworkCheck.CheckNetwork(activity)) {
                                Jams.selectedPosition = position;
                                PeopleMethods.callPersonDetails(activity, personID, "0", 3, null);
                            } else
                                Utils.showNetworkOfFAlert(activity);
                        } else {
                            Utils.showToast(activity, StringsModel.getValue(StringsModel.cannot_view_admin));
                        }
                    }
                }
            });

            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!dataItem.isSponsor()) {
                        try {
                            // Unlike the avatar handler, the name reacts only when the message
                            // count is 0 or 1. Grouped entries with a larger count ignore the tap,
                            // and parsing errors are printed.
                            if (dataItem.getMessageCount() <= 1) {
                                String personID = "";
                                if (dataItem.getMessageCount() == 1) {
                                    personID = dataItem.getMessage().trim().split("\\^")[0];
                                } else {
                                    personID = dataItem.getPersonId();
                                }
                                if (!personID.equals("0")) {
                                    if (NetworkCheck.CheckNetwork(activity)) {
                                        Jams.selectedPosition = position;
                                        PeopleMethods.callPersonDetails(activity, personID, "0", 3, null);
                                    } else
                                        Utils.showNetworkOfFAlert(activity);
                                } else {
                                    Utils.showToast(activity, StringsModel.getValue(StringsModel.cannot_view_admin));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });

            holder.likeCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The likes list opens only when the post has at least one like.
                    // selectedPosition records the row first.
                    if (dataItem.getLikeCount() > 0) {
                        Jams.selectedPosition = position;
                        Utils.callPersonLikes((AppCompatActivity) activity, dataItem.getStatusId(), "jams");
                    }
                }
            });

            holder.like_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The like toggle runs only when Utils.checkProfileVisibility returns false.
                    // Jams.statusId is set here because callLikeOrUnlikeTheStatus_V2 reads the
                    // status id from that static field rather than from the row, and
                    // selectedPosition is reset to 0. The action is LIKE when getLiked is "No" in
                    // any letter case and UNLIKE for any other value.
                    if (!Utils.checkProfileVisibility(activity)) {
                        if (NetworkCheck.CheckNetwork(activity)) {
                            Jams.statusId = dataItem.getStatusId();
                            Jams.selectedPosition = 0;
                            if (dataItem.getLiked().equalsIgnoreCase("No")) {
                                callLikeOrUnlikeTheStatus_V2(position, "LIKE");
                            } else {
                                callLikeOrUnlikeTheStatus_V2(position, "UNLIKE");
                            }
                        } else {
                            Utils.showNetworkOfFAlert(activity);
                        }
                    }
                }
            });

            holder.commentCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Comment taps do nothing unless Jams.isIdleState is true. The count label and
                    // the comment button lead to the same call.
                    if (Jams.isIdleState)
                        callCommentsClicked(position);
                }
            });

            holder.comment_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Jams.isIdleState)
                        callCommentsClicked(position);
                }
            });

            holder.more_options.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    // The options menu reuses the people_options dialog layout. The send-message
                    // row is hidden. The request-meeting row is relabelled as delete and shown
                    // only for the logged-in user's own posts. The fav, follow, note and likeView
                    // rows are labelled as Twitter, LinkedIn, Google+ and Facebook share actions.
                    final MyDialog dialog = new MyDialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.people_options);

                    TextView tf_sendmsg = (TextView) dialog.findViewById(R.id.sendMessage);
                    tf_sendmsg.setVisibility(View.GONE);
                    TextView requestMeetingTv = (TextView) dialog.findViewById(R.id.requestMetting);

                    // Ownership is decided by comparing the post's person id with the logged-in
                    // user's id as strings.
                    if (dataItem.getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                        requestMeetingTv.setVisibility(View.VISIBLE);
                        requestMeetingTv.setText(StringsModel.getValue(StringsModel.delete_post));
                        requestMeetingTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_trash_circle, 0, 0, 0);
                    } else {
                        requestMeetingTv.setVisibility(View.GONE);
                    }

                    TextView cancelTv = (TextView) dialog.findViewById(R.id.cancel);
                    cancelTv.setText(StringsModel.getValue(StringsModel.cancel));
                    cancelTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cancel_meeting, 0, 0, 0);
                    cancelTv.setVisibility(View.VISIBLE);
                    TextView favourite = (TextView) dialog.findViewById(R.id.fav);
                    favourite.setText(StringsModel.getValue(StringsModel.agenda_share_twitter));
                    favourite.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_twitter, 0, 0, 0);

                    TextView follow = (TextView) dialog.findViewById(R.id.follow);
                    follow.setText(StringsModel.getValue(StringsModel.agenda_share_ln));
                    follow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_ln, 0, 0, 0);

                    TextView note = (TextView) dialog.findViewById(R.id.note);
                    note.setText(StringsModel.getValue(StringsModel.agenda_share_googleplus));
                    note.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_gplus, 0, 0, 0);

                    TextView likeView = (TextView) dialog.findViewById(R.id.likeView);
                    likeView.setText(StringsModel.getValue(StringsModel.agenda_share_fb));
                    likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_fb, 0, 0, 0);

                    if (UservaluesModel.getAppSettings().isSocialMediaSharing() && (dataItem.getAlbumId().trim().length() == 0 || dataItem.getAlbumId().trim().equals("0")) && !dataItem.isProfilePicUpdate()) {
                        likeView.setVisibility(View.VISIBLE);
                        favourite.setVisibility(View.VISIBLE);
                        follow.setVisibility(View.VISIBLE);
                        note.setVisibility(View.VISIBLE);
                    } else {
                        likeView.setVisibility(View.GONE);
                        note.setVisibility(View.GONE);
                        follow.setVisibility(View.GONE);
                        favourite.setVisibility(View.GONE);
                    }

                    favourite.setVisibility(View.GONE);
                    follow.setVisibility(View.GONE);
                    likeView.setVisibility(View.GONE);
                    note.setVisibility(View.GONE);


                    // Every row gets the same padding_double inset on all four sides.
                    int padding = activity.getResources().getDimensionPixelSize(R.dimen.padding_double);
                    tf_sendmsg.setPadding(padding, padding, padding, padding);
                    requestMeetingTv.setPadding(padding, padding, padding, padding);
                    cancelTv.setPadding(padding, padding, padding, padding);
                    favourite.setPadding(padding, padding, padding, padding);
                    follow.setPadding(padding, padding, padding, padding);
                    note.setPadding(padding, padding, padding, padding);
                    likeView.setPadding(padding, padding, padding, padding);

                    requestMeetingTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();

                            if (dataItem.getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                                Jams.statusId = dataItem.getStatusId();
                                Jams.selectedPosition = 0;
                                // Ownership is checked again at tap time. relatedId and type tell
                                // the server which attached item belongs to the status: the image
                                // id for photos, the document id for documents, the video id for
                                // videos. A plain post sends 0 and an empty type. The ids are
                                // parsed with Integer.valueOf, which throws on text that is not a
                                // number.
                                int relatedId = 0;
                                String type = "";
                                if (dataItem.isPhotoUpdate()) {
                                    relatedId = Integer.valueOf(dataItem.getImageId());
                                    type = "IsPhotoUpdate";
                                } else if (dataItem.isDocUpdate()) {
                                    relatedId = Integer.valueOf(dataItem.getDocId());
                                    type = "IsDocumentUpdate";
                                } else if (dataItem.isVideoUpdate()) {
                                    relatedId = Integer.valueOf(dataItem.getVideoId());
                                    type = "IsVideoUpdate";
                                }

                                if (NetworkCheck.CheckNetwork(activity)) {
                                    // The delete request goes out only when online; otherwise the
                                    // network alert is shown.
                                    callDeleteStatus(position, type, relatedId);
                                } else {
                                    Utils.showNetworkOfFAlert(activity);
                                }
                            } else {
                                Utils.showToast(activity, StringsModel.getValue(StringsModel.alert_others_comment_delete));
                            }
                        }
                    });

                    // Cancel
                    cancelTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    // The hidden send-message row still carries a follow toggle. A trimmed follow
                    // count of 0 follows and any other number unfollows; Integer.valueOf throws on
                    // a count that is not a number.
                    tf_sendmsg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            Jams.statusId = dataItem.getStatusId();
                            if (NetworkCheck.CheckNetwork(activity)) {
                                if (Integer.valueOf(dataItem.getFollowcount().trim()).intValue() == 0) {
                                    callFollowOrUnfollowPosts(position, "follow");
                                } else {
                                    callFollowOrUnfollowPosts(position, "unfollow");
                                }
                            } else {
                                Utils.showNetworkOfFAlert(activity);
                            }
                        }
                    });

                    // Builds the tweet text in the shared message field, starting from empty.
                    // Photo posts add the message unless it is the default "added a new photo"
                    // text, then share with the image file. Videos append a YouTube watch link or
                    // the video path, documents append the file name and path, and other posts use
                    // the trimmed message. The app's sharing hashtags follow after a space in
                    // every case.
                    favourite.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (NetworkCheck.CheckNetwork(activity)) {
                                message = "";

                                UploadsWhatsnewVideoDocument uploadsWhatsnewVideoDocument = new UploadsWhatsnewVideoDocument();
                                if (dataItem.isPhotoUpdate()) {
                                    if (dataItem.getMessage().trim().equalsIgnoreCase("added a new photo") == false) {
                                        message = message + dataItem.getMessage().toString();
                                    }

                                    // The photo is cached in the app root directory under the last
                                    // path segment of its URL; for example, a path ending in
                                    // /media/pic.jpg gives the file name pic.jpg. A zero-length
                                    // file left by an earlier failed write is deleted, so the
                                    // image is fetched again.
                                    File dir = new File(NetworkCheck.getRootDirectory(activity.getApplicationContext()));
                                    if (!dir.exists()) {
                                        dir.mkdirs();
                                    }
                                    String filename = dataItem.getOriginalPath().trim().substring(dataItem.getOriginalPath().trim().lastIndexOf("/") + 1);

                                    file = new File(dir, filename);

                                    if (file.exists() && file.length() == 0) {
                                        file.delete();
                                    }

                                    if (file.exists() == false) {

                                        // With no cached copy, the image is downloaded
                                        // asynchronously and the tweet is sent from the callback.
                                        // A null bitmap ends the flow with no share and no
                                        // message.
                                        new GetImageBitmapFromURL(dataItem.getOriginalPath().trim(), null, new BitmapAsyncDoneListener() {

                                            @Override
                                            public void onComplete(Bitmap bitmap) {
                                                if (bitmap != null) {
                                                    OutputStream fOut = null;
                                                    try {
                                                        file.createNewFile();
                                                        // The compression format follows the URL's ending:
                                                        // jpg or jpeg gives JPEG at quality 50, and anything
                                                        // else gives PNG, for which Android ignores the
                                                        // quality value.
                                                        fOut = new FileOutputStream(file);

                                                        if (dataItem.getOriginalPath().toLowerCase().endsWith("jpg") || dataItem.getOriginalPath().toLowerCase().endsWith("jpeg")) {
                                                            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fOut);
                                                        } else {
                                                            bitmap.compress(Bitmap.CompressFormat.PNG, 50, fOut);
                                                        }

                                                        fOut.flush();
                                                        fOut.close();

                                                        // file is an instance field, so this callback uses
                                                        // whatever file the most recent share tap assigned.
                                                        uploadsWhatsnewVideoDocument.shareOnTwitter(message + " " + (UservaluesModel.getAppSettings().getHashTagsForSharing()), null, file);


                                                    } catch (Exception e) {
                                                        // A failed write deletes the partial file, so the
                                                        // next attempt downloads again, and a generic error
                                                        // toast is shown.
                                                        e.printStackTrace();
                                                        file.delete();
                                                        Utils.showToast(activity, StringsModel.getValue(StringsModel.SOMETHING_WENT_WRONG));
                                                    }
                                                }
                                            }
                                        }).execute();

                                    } else {
                                        // A cached copy skips the download and is shared right
                                        // away.
                                        uploadsWhatsnewVideoDocument.shareOnTwitter(message + " " + (UservaluesModel.getAppSettings().getHashTagsForSharing()), null, file);
                                    }

                                } else if (dataItem.isVideoUpdate()) {

                                    // A video counts as YouTube when getIsyoutubevideo is "true"
                                    // in any letter case or exactly "1". The same test is used
                                    // wherever a video link is built in this class.
                                    if (dataItem.getIsyoutubevideo().equalsIgnoreCase("true") || dataItem.getIsyoutubevideo().equals("1")) {
                                        message = message + dataItem.getVideoTitle() + "\n" + "https://www.youtube.com/watch?v=" + dataItem.getYouVideoID().trim();
                                    } else {
                                        message = message + dataItem.getVideoTitle() + "\n" + dataItem.getVideoPath().trim();
                                    }
                                    uploadsWhatsnewVideoDocument.shareOnTwitter(message + " " + (UservaluesModel.getAppSettings().getHashTagsForSharing()), null, null);

                                } else if (dataItem.isDocUpdate()) {

                                    // Documents are shared as their file name and path on separate
                                    // lines.
                                    message = message + dataItem.getPdffilename().trim() + "\n" + dataItem.getPath().trim();
                                    uploadsWhatsnewVideoDocument.shareOnTwitter(message + " " + (UservaluesModel.getAppSettings().getHashTagsForSharing()), null, null);


                                } else {
                                    message = message + dataItem.getMessage().trim();
                                    uploadsWhatsnewVideoDocument.shareOnTwitter(message + " " + (UservaluesModel.getAppSettings().getHashTagsForSharing()), null, null);
                                }
                            } else {
                                Utils.showNetworkOfFAlert(activity);
                            }
                        }


                    });

                    // The LinkedIn text opens with a header naming the logged-in user and, for
                    // someone else's post, the author's name as well, followed by a newline.
                    follow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            String hashTags = UservaluesModel.getAppSettings().getHashTagsForSharing();

                            if (NetworkCheck.CheckNetwork(activity)) {
                                if (dataItem.getPersonId().equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId())) {
                                    message = UservaluesModel.getLoginUserValues().getName() + " Shared via " + Utils.getPRESTRING_SHARE(activity) + "\n";
                                } else {
                                    message = UservaluesModel.getLoginUserValues().getName() + " Shared " + dataItem.getPersonName() + "'s post via " + Utils.getPRESTRING_SHARE(activity) + "\n";
                                }
                                if (dataItem.isPhotoUpdate()) {


                                    if (!dataItem.getMessage().trim().equalsIgnoreCase("added a new photo")) {
                                        message = message + dataItem.getMessage().toString();
                                        // The text plus a space and the hashtags is kept to at
                                        // most 698 characters. When it is longer than 695, the
                                        // message is cut to 695 minus the hashtag length and "..."
                                        // is added. Example: with 30-character hashtags and a
                                        // 700-character message, the message becomes 665 + 3
                                        // characters, and adding the space and tags gives 699.
                                        if ((message + " " + hashTags).length() > 695) {
                                            message = message.substring(0, 695 - hashTags.length()) + "...";
                                        }
                                    }
                                    // Photos pass the original image URL both as the link and as
                                    // the image argument. Videos and documents pass only a link.
                                    new Linkedin_Sharing(activity).shareinLinkedin(message + " " + hashTags, "", dataItem.getOriginalPath().trim(), dataItem.getOriginalPath().trim());
                                } else if (dataItem.isVideoUpdate()) {

                                    message = message + dataItem.getVideoTitle();
                                    if ((message + " " + hashTags).length() > 695) {
                                        message = message.substring(0, 695 - hashTags.length()) + "...";
                                    }


                                    if (dataItem.getIsyoutubevideo().equalsIgnoreCase("true") || dataItem.getIsyoutubevideo().equals("1")) {
                                        new Linkedin_Sharing(activity).shareinLinkedin(message + " " + hashTags, "", "https://www.youtube.com/watch?v=" + dataItem.getYouVideoID().trim(), "");
                                    } else {
                                        new Linkedin_Sharing(activity).shareinLinkedin(message + " " + hashTags, "", dataItem.getVideoPath().trim(), "");
                                    }


                                } else if (dataItem.isDocUpdate()) {
                                    message = message + dataItem.getPdffilename().trim();

                                    if ((message + " " + hashTags).length() > 695) {
                                        message = message.substring(0, 695 - hashTags.length()) + "...";
                                    }
                                    new Linkedin_Sharing(activity).shareinLinkedin(message + " " + hashTags, "", dataItem.getPath().trim(), "");
                                } else {
                                    message = message + dataItem.getMessage().trim();
                                    if ((message + " " + hashTags).length() > 695) {
                                        message = message.substring(0, 695 - hashTags.length()) + "...";
                                    }
                                    // Plain posts have no media link of their own, so a fixed site
                                    // address is sent as the link.
                                    new Linkedin_Sharing(activity).shareinLinkedin(message + " " + hashTags, "", "http://www.eventsapp.example", "");

                                }
                            } else {
                                Utils.showNetworkOfFAlert(activity);
                            }
                        }
                    });

                    // Each branch builds a Google+ share intent of type text/plain with the same
                    // header and hashtags. Photos, videos and documents also attach a content URL;
                    // plain posts do not. shareIntent is a field of this handler and is replaced
                    // on every tap.
                    note.setOnClickListener(new View.OnClickListener() {
                        Intent shareIntent;

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (NetworkCheck.CheckNetwork(activity)) {
                                if (dataItem.getPersonId().equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId())) {
                                    message = UservaluesModel.getLoginUserValues().getName() + " Shared via " + Utils.getPRESTRING_SHARE(activity) + "\n";
                                } else {
                                    message = UservaluesModel.getLoginUserValues().getName() + " Shared " + dataItem.getPersonName() + "'s post via " + Utils.getPRESTRING_SHARE(activity) + "\n";
                                }
                                if (dataItem.isPhotoUpdate()) {


                                    if (!dataItem.getMessage().trim().equalsIgnoreCase("added a new photo")) {
                                        message = message + dataItem.getMessage().toString();
                                    }
                                    shareIntent = new PlusShare.Builder(activity).setType("text/plain")
                                            .setText(message + " " + (UservaluesModel.getAppSettings().getHashTagsForSharing()))
                                            .setContentUrl(Uri.parse(dataItem.getOriginalPath().trim()))
                                            .getIntent();


                                } else if (dataItem.isVideoUpdate()) {
                                    message = message + dataItem.getVideoTitle();
                                    if (dataItem.getIsyoutubevideo().equalsIgnoreCase("true") || dataItem.getIsyoutubevideo().equals("1")) {
                                        shareIntent = new PlusShare.Builder(activity).setType("text/plain")
                                                .setText(message + " " + (UservaluesModel.getAppSettings().getHashTagsForSharing()))
                                                .setContentUrl(Uri.parse("https://www.youtube.com/watch?v=" + dataItem.getYouVideoID().trim()))
                                                .getIntent();
                                    } else {
                                        shareIntent = new PlusShare.Builder(activity).setType("text/plain")
                                                .setText(message + " " + (UservaluesModel.getAppSettings().getHashTagsForSharing()))
                                                .setContentUrl(Uri.parse(dataItem.getVideoPath().trim()))
                                                .getIntent();
                                    }

                                } else if (dataItem.isDocUpdate()) {

                                    message = message + dataItem.getPdffilename().trim();
                                    shareIntent = new PlusShare.Builder(activity).setType("text/plain")
                                            .setText(message + " " + (UservaluesModel.getAppSettings().getHashTagsForSharing()))
                                            .setContentUrl(Uri.parse(dataItem.getPath().trim()))
                                            .getIntent();
                                } else {
                                    message = message + dataItem.getMessage().trim();
                                    shareIntent = new PlusShare.Builder(activity).setType("text/plain")
                                            .setText(message + " " + (UservaluesModel.getAppSettings().getHashTagsForSharing()))
                                            .getIntent();

                                }
                                // The intent is started for a result with request code 6666.
                                activity.startActivityForResult(shareIntent, 6666);
                            } else {
                                Utils.showNetworkOfFAlert(activity);
                            }
                        }


                    });

                    // The dialog is built fresh on every tap of the options button, so no state
                    // carries over between openings.
                    dialog.show();
                }
            });
        }

        /**
         * Renders a regular post. It first resets every optional part of the row, because a rebind
         * after notifyDataSetChanged can bring different data to the same holder. It then fills
         * the avatar or sponsor logo, name line, caption or link preview, thumbnail, sponsor
         * button, follow and share buttons, and the like and comment counters.
         */
        private void otherFeeds(final MyViewHolder holder, final int position, final SocialFeedBO dataItem) {
            holder.layout.setBackgroundColor(activity.getResources().getColor(R.color.fullwhite));
            holder.frameLayout.setVisibility(View.VISIBLE);
            holder.takepollBtn.setVisibility(View.GONE);
            holder.profileUpdaterLayout.setVisibility(View.GONE);
            holder.preview_view.setVisibility(View.GONE);
            holder.imagesLayout.setVisibility(View.GONE);
            holder.captionText.setVisibility(View.GONE);
            holder.documentText.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.GONE);
            holder.nameText.setVisibility(View.VISIBLE);
            holder.more_options.setVisibility(View.VISIBLE);
            holder.actions_layout.setVisibility(View.VISIBLE);


            holder.daysago.setVisibility(View.VISIBLE);
            // The posted date is set here and set again further down after the name line is built.
            holder.daysago.setText(dataItem.getPostedDate());


            // A non-empty photo id holds an image URL: sponsors show it as a logo, and other
            // authors as a round avatar. URLs ending in .gif go through Glide and all others
            // through Picasso, each with the nophoto drawable as placeholder and error image.
            if (dataItem.getPhotoGuid().trim().length() > 0) {

                if (dataItem.isSponsor()) {

                    if (dataItem.getPhotoGuid().trim().toLowerCase().endsWith(".gif")) {
                        Glide.with(activity).load(dataItem.getPhotoGuid()).placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(holder.sponserLogo);
                    } else {
                        Picasso.with(activity).load(dataItem.getPhotoGuid()).placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(holder.sponserLogo);
                    }
                    holder.icon.setVisibility(View.GONE);
                    holder.sponserLogo.setVisibility(View.VISIBLE);
                } else {
                    MyImageUtils.loadPeopleCircleImage(activity, dataItem.getPhotoGuid(), R.drawable.nophoto, holder.icon);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.sponserLogo.setVisibility(View.GONE);
                }

                holder.noImageText.setVisibility(View.GONE);

            } else {

                // Without a photo, sponsors get the nophoto drawable, while people get the
                // PhotoGUIDText text on a colored label in place of an image.
                if (dataItem.isSponsor()) {
                    holder.noImageText.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.icon.setImageResource(R.drawable.nophoto);
                } else {
                    holder.noImageText.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.GONE);
                    holder.noImageText.setText(dataItem.getPhotoGUIDText());
                    Utils.setBackgroundColor(holder.noImageText);
                }

                holder.sponserLogo.setVisibility(View.GONE);
            }

            // Writes the base name line of name plus company. Later branches may overwrite it.
            setPersonNameAtJamsList(dataItem, holder.nameText, OTHERFEEDS, false, holder.textLayout);

            // The options menu is offered only on the logged-in user's own, non-sponsored posts.
            if (!dataItem.isSponsor())
                if (dataItem.getPersonId().equals(UservaluesModel.getLoginUserValues().getUserId())) {
                    holder.more_options.setVisibility(View.VISIBLE);
                } else {
                    holder.more_options.setVisibility(View.GONE);
                }
            else
                holder.more_options.setVisibility(View.GONE);

            holder.daysago.setText(dataItem.getPostedDate());
            // The detailed layout applies only when the server sent message details. Entries
            // without them fall to the else branch, which renders the raw message.
            if (dataItem.getMsgDetails() != null) {
                if (dataItem.isVideoUpdate()) {
                    final String name = "<font color=\"" + "#046fbf" + "\">" + dataItem.getPersonName() + "</font>";
                    // Video posts show the bold author name in a fixed color, then the company and
                    // the localized has-uploaded-video phrase.
                    holder.nameText.setText(Html.fromHtml("<b>" + name + "</b>" + " " + dataItem.getCompanyName() + " " + StringsModel.getValue(StringsModel.has_uploaded_video)));
                    if (dataItem.getMessage().length() > 0 || dataItem.getMsgDetails().optString("Title").length() > 0) {

                        // Video messages that carry embedded "<table" markup show only the leading
                        // caption text.
                        if (!dataItem.getMessage().equals(StringsModel.getValue(StringsModel.has_uploaded_video)) && dataItem.getMessage().contains("<table")) {
                            String str = dataItem.getMessage().substring(dataItem.getMessage().indexOf("<table"), dataItem.getMessage().length());
                            try {
                                String title = Utils.getHtmlTitleText(str.toString());
                                if (title != null && title.trim().length() > 0) {

                                }
                            } catch (Exception e) {
                            }
                            // The caption is the text before the first "<br/>", or before "<table"
                            // when there is no "<br/>". Example: "Look<br/><table>..." gives
                            // captionEnd 4 and caption "Look". Remaining "<br/>" tags are removed
                            // and bare links are wrapped in anchor tags before HTML conversion.
                            int captionEnd = dataItem.getMessage().indexOf("<br/>");
                            if (captionEnd < 0) {
                                captionEnd = dataItem.getMessage().indexOf("<table");
                            }
                            String message = dataItem.getMessage().substring(0, captionEnd);
                            message = message.replaceAll("<br/>", "");
                            message = Utils.getLinksAppendedWithAnchorTag(message);
                            holder.captionText.setText(Utils.convertHTMLTEXT(message));
                            holder.captionText.setVisibility(View.VISIBLE);
                            // Hashtag links: the pattern matches one or more '#' followed by
                            // letters, digits, '-' or '_' up to a word boundary, so "#AI2024!"
                            // matches "#AI2024". Tapped links go to
                            // GlobalSearchBinders.gotoHasScreens with the clicked URL.
                            final Pattern hashMentionMatcher = Pattern.compile("[#]+[A-Za-z0-9-_]+\\b");
                            Linkify.addLinks(holder.captionText, hashMentionMatcher, holder.captionText.getText().toString());
                            SpannableString spanText = new SpannableString(holder.captionText.getText());
                            holder.captionText.setText(Utils.removeUnderlineForLinks(spanText));
                            holder.captionText.setMovementMethod(new AlriraTextLinkHandle() {
                                @Override
                                public void onLinkClick(String url) {
                                    GlobalSearchBinders.gotoHasScreens(activity, url, null);
                                }
                            });
                        } else {

                            // Without table markup, the message is used unless it is empty or
                            // equals the localized has-uploaded-video text; in those cases the
                            // Title from the message details is shown instead.
                            holder.preview_view.setVisibility(View.GONE);
                            String message = dataItem.getMessage();
                            if (message.length() > 0 && !dataItem.getMessage().equals(StringsModel.getValue(StringsModel.has_uploaded_video))) {
                                message = dataItem.getMessage();
                            } else {
                                message = dataItem.getMsgDetails().optString("Title");
                            }
                            message = Utils.getLinksAppendedWithAnchorTag(message);
                            holder.captionText.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(message)));
                            holder.captionText.setVisibility(View.VISIBLE);
                            final Pattern hashMentionMatcher = Pattern.compile("[#]+[A-Za-z0-9-_]+\\b");
                            Linkify.addLinks(holder.captionText, hashMentionMatcher, holder.captionText.getText().toString());
                            SpannableString spanText = new SpannableString(holder.captionText.getText());
                            holder.captionText.setText(Utils.removeUnderlineForLinks(spanText));
                            holder.captionText.setMovementMethod(new AlriraTextLinkHandle() {
                                @Override
                                public void onLinkClick(String url) {
                                    GlobalSearchBinders.gotoHasScreens(activity, url, null);
                                }
                            });
                        }
                    }
                }

                // Photos and documents that have a Caption in their details and are not sponsored
                // fold the caption into the name line through the isGreaterThanOne variant of
                // setPersonNameAtJamsList.
                if (dataItem.isPhotoUpdate() || dataItem.isDocUpdate()) {
                    if (dataItem.getMsgDetails().optString("Caption").length() > 0 && !dataItem.isSponsor()) {
                        holder.statusText.setVisibility(View.GONE);
                        setPersonNameAtJamsList(dataItem, holder.nameText, OTHERFEEDS, true, holder.textLayout);
                    }

                    if (dataItem.getMsgDetails().optString("Title").length() > 0) {

                        // Document titles are wrapped in a font tag using the app's selected
                        // color. Photo titles are only converted from HTML.
                        if (dataItem.isDocUpdate()) {
                            String message = "<font color=\"" + UservaluesModel.getAppSettings().getSelectedColor() + "\">" + dataItem.getMsgDetails().optString("Title") + "</font>";
                            holder.documentText.setText(Html.fromHtml(message));
                        } else {
                            holder.documentText.setText(Utils.convertHTMLTEXT(dataItem.getMsgDetails().optString("Title")).toString());
                        }

                        holder.documentText.setVisibility(View.VISIBLE);

                        if (dataItem.isPhotoUpdate()) {
                            if (dataItem.getMsgDetails().optString("Title").length() > 0) {

                                String message = null;
                                // For photos, the table preview is used only when both the Title
                                // and the message contain "<table". If Utils.getHtmlTitleText
                                // returns a non-blank title, it replaces the preview markup;
                                // errors there are ignored and the raw table HTML is kept.
                                if (dataItem.getMsgDetails().optString("Title").contains("<table") && dataItem.getMessage().contains("<table")) {

                                    message = dataItem.getMessage().substring(dataItem.getMessage().indexOf("<table"), dataItem.getMessage().length());
                                    try {
                                        String title = Utils.getHtmlTitleText(message.toString());
                                        if (title != null && title.trim().length() > 0) {
                                            message = title;
                                        }
                                    } catch (Exception e) {
                                    }
                                    int captionEnd = dataItem.getMessage().indexOf("<br/>");
                                    if (captionEnd < 0) {
                                        captionEnd = dataItem.getMessage().indexOf("<table");
                                    }
                                    String caption = dataItem.getMessage().substring(0, captionEnd);
                                    caption = caption.replaceAll("<br/>", "");
                                    caption = Utils.getLinksAppendedWithAnchorTag(caption);

                                    // The web preview is loaded only while
                                    // SelectedGalleryOrCamImage holds no bitmap; otherwise the
                                    // preview stays hidden, as set at the start of this bind.
                                    if (SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap() == null) {
                                        holder.webview.setVisibility(View.VISIBLE);
                                        holder.preview_view.setVisibility(View.VISIBLE);
                                        holder.webview.loadDataWithBaseURL("", message, "text/html", "utf-8", "");
                                    }


                                    holder.documentText.setText(Utils.convertHTMLTEXT(caption));
                                    holder.documentText.setVisibility(View.VISIBLE);

                                    final Pattern hashMentionMatcher = Pattern.compile("[#]+[A-Za-z0-9-_]+\\b");
                                    Linkify.addLinks(holder.documentText, hashMentionMatcher, holder.documentText.getText().toString());
                                    SpannableString spanText = new SpannableString(holder.documentText.getText());
                                    holder.documentText.setText(Utils.removeUnderlineForLinks(spanText));
                                    holder.documentText.setMovementMethod(new AlriraTextLinkHandle() {
                                        @Override
                                        public void onLinkClick(String url) {
                                            GlobalSearchBinders.gotoHasScreens(activity, url, null);
                                        }
                                    });

                                } else {

                                    // Without table markup, the message is localized, its bare
                                    // links are wrapped in anchor tags, and it is converted from
                                    // HTML and shown as the document text.
                                    holder.preview_view.setVisibility(View.GONE);

                                    holder.documentText.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(dataItem.getMessage())));

                                    String linkified = dataItem.getMessage();

                                    linkified = Utils.getLinksAppendedWithAnchorTag(linkified);
                                    holder.documentText.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(linkified)));
                                    holder.documentText.setVisibility(View.VISIBLE);

                                    final Pattern hashMentionMatcher = Pattern.compile("[#]+[A-Za-z0-9-_]+\\b");
                                    Linkify.addLinks(holder.documentText, hashMentionMatcher, holder.documentText.getText().toString());
                                    SpannableString spanText = new SpannableString(holder.documentText.getText());
                                    holder.documentText.setText(Utils.removeUnderlineForLinks(spanText));
                                    holder.documentText.setMovementMethod(new AlriraTextLinkHandle() {
                                        @Override
                                        public void onLinkClick(String url) {
                                            GlobalSearchBinders.gotoHasScreens(activity, url, null);
                                        }
                                    });

                                }

                            }
                        }
                    }
                }

                // Documents repeat the table split on the message. Their caption also drops the
                // localized has-uploaded-doc phrase and every "~". replaceAll reads that phrase as
                // a regular expression, so characters that are special in regex syntax change what
                // it matches.
                if (dataItem.isDocUpdate()) {
                    if (dataItem.getMessage().contains("<table")) {
                        holder.preview_view.setVisibility(View.VISIBLE);

                        String message = dataItem.getMessage().substring(dataItem.getMessage().indexOf("<table"), dataItem.getMessage().length());
                        try {
                            String title = Utils.getHtmlTitleText(message.toString());
                            if (title != null && title.trim().length() > 0) {
                                message = title;
                            }
                        } catch (Exception e) {
                        }
                        int captionEnd = dataItem.getMessage().indexOf("<br/>");
                        if (captionEnd < 0) {
                            captionEnd = dataItem.getMessage().indexOf("<table");
                        }
                        String caption = dataItem.getMessage().substring(0, captionEnd);
                        caption = caption.replaceAll("<br/>", "");
                        String has_uploaded_doc = StringsModel.getValue(StringsModel.has_uploaded_doc);
                        if (caption.contains(has_uploaded_doc))
                            caption = caption.replaceAll(has_uploaded_doc, "");
                        if (caption.contains("~"))
                            caption = caption.replaceAll("~", "");
                        caption = Utils.getLinksAppendedWithAnchorTag(caption);


                        // The same selected-bitmap check as for photos decides whether the
                        // document preview is loaded.
                        if (SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap() == null) {
                            holder.webview.setVisibility(View.VISIBLE);
                            holder.preview_view.setVisibility(View.VISIBLE);
                            holder.webview.loadDataWithBaseURL("", message, "text/html", "utf-8", "");
                        }


                        holder.captionText.setText(Utils.convertHTMLTEXT(caption));
                        holder.captionText.setVisibility(View.VISIBLE);

                        final Pattern hashMentionMatcher = Pattern.compile("[#]+[A-Za-z0-9-_]+\\b");
                        Linkify.addLinks(holder.captionText, hashMentionMatcher, holder.captionText.getText().toString());
                        SpannableString spanText = new SpannableString(holder.captionText.getText());
                        holder.captionText.setText(Utils.removeUnderlineForLinks(spanText));
                        holder.captionText.setMovementMethod(new AlriraTextLinkHandle() {
                            @Override
                            public void onLinkClick(String url) {
                                GlobalSearchBinders.gotoHasScreens(activity, url, null);
                            }
                        });

                    } else {

                        // Without table markup, a document caption loses the has-uploaded-doc
                        // phrase. If a "~" then remains and the text is longer than 2 characters,
                        // its first 2 characters are also dropped; for example, "~ Notes" becomes
                        // "Notes". The caption is shown only when Utils.checkNUll returns false.
                        holder.preview_view.setVisibility(View.GONE);
                        String caption = dataItem.getMessage();
                        String has_uploaded_doc = StringsModel.getValue(StringsModel.has_uploaded_doc);
                        if (caption.contains(has_uploaded_doc)) {
                            caption = caption.replaceAll(has_uploaded_doc, "");
                            if (caption.contains("~") && caption.length() > 2) {
                                caption = caption.substring(2, caption.length());
                            }
                        }
                        caption = Utils.getLinksAppendedWithAnchorTag(caption);

                        if (!Utils.checkNUll(caption)) {
                            holder.captionText.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(caption.toString())));
                            holder.captionText.setVisibility(View.VISIBLE);

                            final Pattern hashMentionMatcher = Pattern.compile("[#]+[A-Za-z0-9-_]+\\b");
                            Linkify.addLinks(holder.captionText, hashMentionMatcher, holder.captionText.getText().toString());
                            SpannableString spanText = new SpannableString(holder.captionText.getText());
                            holder.captionText.setText(Utils.removeUnderlineForLinks(spanText));
                            holder.captionText.setMovementMethod(new AlriraTextLinkHandle() {
                                @Override
                                public void onLinkClick(String url) {
                                    GlobalSearchBinders.gotoHasScreens(activity, url, null);
                                }
                            });
                        } else
                            holder.captionText.setVisibility(View.GONE);
                    }
                }
            } else {
                // Entries without message details render the raw message. With "<table" it shows
                // the caption plus the web preview, which here loads without the selected-bitmap
                // check; otherwise it shows just the localized caption. Hashtags are not linkified
                // in this branch, and an empty message leaves the caption hidden.
                if (dataItem.getMessage().length() > 0) {
                    if (dataItem.getMessage().contains("<table")) {
                        String message = dataItem.getMessage().substring(dataItem.getMessage().indexOf("<table"), dataItem.getMessage().length());
                        try {
                            String title = Utils.getHtmlTitleText(message.toString());
                            if (title != null && title.trim().length() > 0) {
                                message = title;
                            }
                        } catch (Exception e) {
                        }
                        holder.webview.setVisibility(View.VISIBLE);
                        holder.preview_view.setVisibility(View.VISIBLE);
                        int captionEnd = dataItem.getMessage().indexOf("<br/>");
                        if (captionEnd < 0) {
                            captionEnd = dataItem.getMessage().indexOf("<table");
                        }
                        String caption = dataItem.getMessage().substring(0, captionEnd);
                        caption = caption.replaceAll("<br/>", "");
                        caption = Utils.getLinksAppendedWithAnchorTag(caption);

                        holder.webview.loadDataWithBaseURL("", message, "text/html", "utf-8", "");
                        holder.captionText.setText(Utils.convertHTMLTEXT(caption));
                        holder.captionText.setVisibility(View.VISIBLE);

                        SpannableString spanText = new SpannableString(holder.captionText.getText());
                        holder.captionText.setText(Utils.removeUnderlineForLinks(spanText));
                        holder.captionText.setMovementMethod(new AlriraTextLinkHandle() {
                            @Override
                            public void onLinkClick(String url) {
                                GlobalSearchBinders.gotoHasScreens(activity, url, null);
                            }
                        });
                    } else {

                        holder.preview_view.setVisibility(View.GONE);
                        String message = dataItem.getMessage();
                        message = Utils.getLinksAppendedWithAnchorTag(message);
                        holder.captionText.setText(Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(message)));
                        holder.captionText.setVisibility(View.VISIBLE);
                        SpannableString spanText = new SpannableString(holder.captionText.getText());
                        holder.captionText.setText(Utils.removeUnderlineForLinks(spanText));
                        holder.captionText.setMovementMethod(new AlriraTextLinkHandle() {
                            @Override
                            public void onLinkClick(String url) {
                                GlobalSearchBinders.gotoHasScreens(activity, url, null);
                            }
                        });
                    }
                }
            }

            // Only document rows carry the attachment icon. Other rows clear it, since the holder
            // may have been bound to a document before.
            if (dataItem.isDocUpdate()) {
                holder.documentText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.attachment, 0, 0, 0);
            } else {
                holder.documentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            if (dataItem.isSponsor()) {
                holder.sponsor_text.setText(StringsModel.getValue(StringsModel.sponsoredPost));
                holder.sponsor_text.setVisibility(View.VISIBLE);

                // Sponsored posts with a website turn the poll button into a learn-more button. It
                // is labelled "LEARN MORE" when the localized string is empty and tinted with the
                // configured top color.
                if (dataItem.getWebsiteURL() != null && dataItem.getWebsiteURL().trim().length() > 0) {
                    holder.takepollBtn.setVisibility(View.VISIBLE);
                    holder.takepollBtn.setText(StringsModel.getValue(StringsModel.learn_more).length() > 0 ? StringsModel.getValue(StringsModel.learn_more) : "LEARN MORE");
                    holder.takepollBtn.setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(activity)));
                    holder.takepollBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (NetworkCheck.CheckNetwork(activity)) {
                                // FloorPlan reads its settings from static fields, so they are set
                                // before the activity starts; the website URL goes into the pdf
                                // field.
                                FloorPlan.am_count = 11;
                                FloorPlan.headerString = StringsModel.getValue(StringsModel.sponsoredPost);
                                FloorPlan.pdf = dataItem.getWebsiteURL();
                                FloorPlan.isShowHome = true;
                                activity.startActivity(new Intent(activity, FloorPlan.class).putExtra("showDialog", true));
                            } else {
                                Utils.showNetworkOfFAlert(activity);
                            }

                        }
                    });
                } else {
                    holder.takepollBtn.setVisibility(View.GONE);
                }

            } else {
                holder.sponsor_text.setVisibility(View.GONE);
            }

            // Thumbnail source: photos and album posts (album name present and album id above 0)
            // use the thumbnail path, and all others use the thumbnail image. For non-photos the
            // album id is parsed with Integer.valueOf, so text that is not a number throws and is
            // caught in onBindViewHolder.
            if (dataItem.isPhotoUpdate()) {
                thumbnail = dataItem.getThumbnailPath();
            } else if (dataItem.getAlbumName().length() > 0 && Integer.valueOf(dataItem.getAlbumId().trim()).intValue() > 0) {
                thumbnail = dataItem.getThumbnailPath();
            } else {
                thumbnail = dataItem.getThumbnailImage();
            }

            if (thumbnail.trim().length() > 0) {

                holder.imagesLayout.setVisibility(View.VISIBLE);
                try {
                    // A non-empty original path means a still image, loaded from the original
                    // rather than the thumbnail. Otherwise the row is a video, and its thumbnail
                    // gets a play icon. Non-GIF images are scaled down to fit 512 by 512 pixels
                    // and never scaled up.
                    if (dataItem.getOriginalPath().toString().trim().length() > 0) {
                        holder.playicon.setVisibility(View.GONE);

                        if (dataItem.getOriginalPath().toLowerCase().endsWith(".gif")) {
                            Glide.with(activity).load(dataItem.getOriginalPath()).placeholder(R.drawable.empty_photo_jams).error(R.drawable.empty_photo_jams).into(holder.thumbimagelarge);
                        } else {
                            Picasso.with(activity).load(dataItem.getOriginalPath()).resize(512, 512).onlyScaleDown().centerInside().placeholder(R.drawable.empty_photo_jams).error(R.drawable.empty_photo_jams).into(holder.thumbimagelarge);
                        }
                    } else {
                        holder.playicon.setVisibility(View.VISIBLE);

                        if (thumbnail.toLowerCase().endsWith(".gif")) {
                            Glide.with(activity).load(thumbnail).placeholder(R.drawable.empty_video_jams).error(R.drawable.empty_video_jams).into(holder.thumbimagelarge);
                        } else {
                            Picasso.with(activity).load(thumbnail).resize(512, 512).onlyScaleDown().centerInside().placeholder(R.drawable.empty_video_jams).error(R.drawable.empty_video_jams).into(holder.thumbimagelarge);
                        }
                    }

                } catch (Exception e) {
                }
            } else {
                holder.imagesLayout.setVisibility(View.GONE);
            }


            // The follow button shows only when the app settings exist and enable following. A
            // trimmed follow count of 0 shows Follow; any other number shows Unfollow with the
            // selected icon.
            if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isFollowEnabled()) {

                holder.follow_txt.setVisibility(View.VISIBLE);
                if (Integer.valueOf(dataItem.getFollowcount().trim()).intValue() == 0) {
                    holder.follow_txt.setText(StringsModel.getValue(StringsModel.follow));
                    holder.follow_txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_follow, 0, 0, 0);
                } else {
                    holder.follow_txt.setText(StringsModel.getValue(StringsModel.unfollow));
                    holder.follow_txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_follow_sel, 0, 0, 0);
                }
            } else {
                holder.follow_txt.setVisibility(View.GONE);
            }

            // The listener is attached even while the button is hidden, and toggles with the same
            // follow-count test. Jams.statusId is set first for the request.
            holder.follow_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Jams.statusId = dataItem.getStatusId();
                    if (NetworkCheck.CheckNetwork(activity)) {
                        if (Integer.valueOf(dataItem.getFollowcount().trim()).intValue() == 0) {
                            callFollowOrUnfollowPosts(position, "follow");
                        } else {
                            callFollowOrUnfollowPosts(position, "unfollow");
                        }
                    } else {
                        Utils.showNetworkOfFAlert(activity);
                    }

                }
            });

            // Share is offered when sharing is enabled, the post is not in an album (album id
            // empty or "0"), and it is not a profile picture update.
            if (UservaluesModel.getAppSettings().isSocialMediaSharing() && (dataItem.getAlbumId().trim().length() == 0 || dataItem.getAlbumId().trim().equals("0")) && !dataItem.isProfilePicUpdate()) {
                holder.share_txt.setVisibility(View.VISIBLE);
            } else {
                holder.share_txt.setVisibility(View.GONE);
            }

            // The share button opens the same dialog layout, but only the Twitter row can be
            // shown, and only under the same sharing rule. The LinkedIn, Google+ and Facebook rows
            // are hidden while keeping their handlers.
            holder.share_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    final MyDialog dialog = new MyDialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.people_options);

                    TextView tf_sendmsg = (TextView) dialog.findViewById(R.id.sendMessage);
                    tf_sendmsg.setVisibility(View.GONE);
                    TextView requestMeetingTv = (TextView) dialog.findViewById(R.id.requestMetting);
                    requestMeetingTv.setVisibility(View.GONE);

                    TextView cancelTv = (TextView) dialog.findViewById(R.id.cancel);
                    cancelTv.setText(StringsModel.getValue(StringsModel.cancel));
                    cancelTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cancel_meeting, 0, 0, 0);
                    cancelTv.setVisibility(View.VISIBLE);
                    TextView favourite = (TextView) dialog.findViewById(R.id.fav);
                    favourite.setText(StringsModel.getValue(StringsModel.agenda_share_twitter));
                    favourite.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_twitter, 0, 0, 0);

                    TextView follow = (TextView) dialog.findViewById(R.id.follow);
                    follow.setText(StringsModel.getValue(StringsModel.agenda_share_ln));
                    follow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_ln, 0, 0, 0);

                    TextView note = (TextView) dialog.findViewById(R.id.note);
                    note.setText(StringsModel.getValue(StringsModel.agenda_share_googleplus));
                    note.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_gplus, 0, 0, 0);

                    TextView likeView = (TextView) dialog.findViewById(R.id.likeView);
                    likeView.setText(StringsModel.getValue(StringsModel.agenda_share_fb));
                    likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.share_fb, 0, 0, 0);


                    if (UservaluesModel.getAppSettings().isSocialMediaSharing() && (dataItem.getAlbumId().trim().length() == 0 || dataItem.getAlbumId().trim().equals("0")) && !dataItem.isProfilePicUpdate()) {
                        favourite.setVisibility(View.VISIBLE);

                    } else {
                        favourite.setVisibility(View.GONE);
                    }
                    follow.setVisibility(View.GONE);
                    likeView.setVisibility(View.GONE);
                    note.setVisibility(View.GONE);

                    int padding = activity.getResources().getDimensionPixelSize(R.dimen.padding_double);
                    cancelTv.setPadding(padding, padding, padding, padding);
                    favourite.setPadding(padding, padding, padding, padding);
                    follow.setPadding(padding, padding, padding, padding);
                    note.setPadding(padding, padding, padding, padding);
                    likeView.setPadding(padding, padding, padding, padding);

                    cancelTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    favourite.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (NetworkCheck.CheckNetwork(activity)) {
                                message = "";
                                UploadsWhatsnewVideoDocument uploadsWhatsnewVideoDocument = new UploadsWhatsnewVideoDocument();
                                if (dataItem.isPhotoUpdate()) {


                                    // This variant strips HTML from the message with Html.fromHtml
                                    // before use, unlike the options-menu version.
                                    if (!dataItem.getMessage().trim().equalsIgnoreCase("added a new photo")) {

                                        message = message + Html.fromHtml(dataItem.getMessage()).toString();
                                    }

                                    File dir = new File(NetworkCheck.getRootDirectory(activity.getApplicationContext()));
                                    if (!dir.exists()) {
                                        dir.mkdirs();
                                    }
                                    // Same cache rule as in the options menu, but the file name is
                                    // the last '/' segment of the HTML-decoded, trimmed original
                                    // path.
                                    String filename = Html.fromHtml(dataItem.getOriginalPath()).toString().trim().substring(Html.fromHtml(dataItem.getOriginalPath()).toString().trim().lastIndexOf("/") + 1);
                                    file = new File(dir, filename);
                                    if (file.exists() && file.length() == 0) {
                                        file.delete();
                                    }

                                    if (file.exists() == false) {

                                        // The download also uses the HTML-decoded path, while the
                                        // JPEG-or-PNG choice below still checks the raw path's
                                        // ending.
                                        new GetImageBitmapFromURL(Html.fromHtml(dataItem.getOriginalPath()).toString().trim(), null, new BitmapAsyncDoneListener() {

                                            @Override
                                            public void onComplete(Bitmap bitmap) {

                                                if (bitmap != null) {
                                                    OutputStream fOut = null;
                                                    try {
                                                        file.createNewFile();
                                                        fOut = new FileOutputStream(file);

                                                        if (dataItem.getOriginalPath().toLowerCase().endsWith("jpg") || dataItem.getOriginalPath().toLowerCase().endsWith("jpeg")) {
                                                            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fOut);
                                                        } else {
                                                            bitmap.compress(Bitmap.CompressFormat.PNG, 50, fOut);
                                                        }

                                                        fOut.flush();
                                                        fOut.close();
                                                        uploadsWhatsnewVideoDocument.shareOnTwitter(message + " " + (UservaluesModel.getAppSettings().getHashTagsForSharing()), null, file);


                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        file.delete();
                                                        Utils.showToast(activity, StringsModel.getValue(StringsModel.SOMETHING_WENT_WRONG));
                                                    }
                                                }
                                            }
                                        }).execute();

                                    } else {
                                        uploadsWhatsnewVideoDocument.shareOnTwitter(message + " " + (UservaluesModel.getAppSettings().getHashTagsForSharing()), null, file);
                                    }
                                } else if (dataItem.isVideoUpdate()) {

                                    if (dataItem.getIsyoutubevideo().equalsIgnoreCase("true") || dataItem.getIsyoutubevideo().equals("1")) {
                                        message = message + dataItem.getVideoTitle() + "\n" + "https://www.youtube.com/watch?v=" + dataItem.getYouVideoID().trim();
                                    } else {
                                        message = message + dataItem.getVideoTitle() + "\n" + dataItem.getVideoPath().trim();
                                    }
                                    uploadsWhatsnewVideoDocument.shareOnTwitter(message + " " + (UservaluesModel.getAppSettings().getHashTagsForSharing()), null, null);


                                } else if (dataItem.isDocUpdate()) {

                                    message = message + dataItem.getPdffilename().trim() + "\n" + dataItem.getPath().trim();


                                    uploadsWhatsnewVideoDocument.shareOnTwitter(message + " " + (UservaluesModel.getAppSettings().getHashTagsForSharing()), null, null);


                                } else {
                                    // Plain posts tweet the HTML-stripped, trimmed message.
                                    message = message + Html.fromHtml(dataItem.getMessage().trim()).toString();
                                    uploadsWhatsnewVideoDocument.shareOnTwitter(message + " " + (UservaluesModel.getAppSettings().getHashTagsForSharing()), null, null);
                                }
                            } else {
                                Utils.showNetworkOfFAlert(activity);
                            }
                        }


                    });

                    follow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                            String hashTags = UservaluesModel.getAppSettings().getHashTagsForSharing();
                            if (NetworkCheck.CheckNetwork(activity)) {
                                if (dataItem.getPersonId().equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId())) {
                                    // Header text matches the options-menu LinkedIn share: the
                                    // author's name is added only when the post belongs to someone
                                    // else.
                                    message = UservaluesModel.getLoginUserValues().getName() + " Shared via " + Utils.getPRESTRING_SHARE(activity) + "\n";
                                } else {
                                    message = UservaluesModel.getLoginUserValues().getName() + " Shared " + dataItem.getPersonName() + "'s post via " + Utils.getPRESTRING_SHARE(activity) + "\n";
                                }
                                if (dataItem.isPhotoUpdate()) {


                                    if (!dataItem.getMessage().trim().equalsIgnoreCase("added a new photo")) {
                                        message = message + dataItem.getMessage().toString();
                                        if ((message + " " + hashTags).length() > 695) {
                                            message = message.substring(0, 695 - hashTags.length()) + "...";
                                        }
                                    }
                                    new Linkedin_Sharing(activity).shareinLinkedin(message + " " + hashTags, "", dataItem.getOriginalPath().trim(), dataItem.getOriginalPath().trim());
                                } else if (dataItem.isVideoUpdate()) {

                                    message = message + dataItem.getVideoTitle();
                                    if ((message + " " + hashTags).length() > 695) {
                                        message = message.substring(0, 695 - hashTags.length()) + "...";
                                    }


                                    if (dataItem.getIsyoutubevideo().equalsIgnoreCase("true") || dataItem.getIsyoutubevideo().equals("1")) {
                                        new Linkedin_Sharing(activity).shareinLinkedin(message + " " + hashTags, "", "https://www.youtube.com/watch?v=" + dataItem.getYouVideoID().trim(), "");
                                    } else {
                                        new Linkedin_Sharing(activity).shareinLinkedin(message + " " + hashTags, "", dataItem.getVideoPath().trim(), "");
                                    }


                                } else if (dataItem.isDocUpdate()) {
                                    message = message + dataItem.getPdffilename().trim();

                                    if ((message + " " + hashTags).length() > 695) {
                                        message = message.substring(0, 695 - hashTags.length()) + "...";
                                    }
                                    new Linkedin_Sharing(activity).shareinLinkedin(message + " " + hashTags, "", dataItem.getPath().trim(), "");
                                } else {
                                    // Plain posts append Html.fromHtml's result, a Spanned; string
                                    // concatenation turns it into its plain text.
                                    message = message + Html.fromHtml(dataItem.getMessage().trim());
                                    if ((message + " " + hashTags).length() > 695) {
                                        message = message.substring(0, 695 - hashTags.length()) + "...";
                                    }


                                    // The text is URL-encoded, every encoded sequence matching
                                    // %F0%9F%98 followed by one more %XX pair is removed, and the
                                    // rest is decoded back. On any exception the error is logged
                                    // and the text is shared as it stood at that point.
                                    try {
                                        message = URLEncoder.encode(message, "UTF-8");
                                        if (message.contains("%F0%9F%98")) {
                                            message = message.replaceAll("%F0%9F%98%[0-9A-F]{2}", "");
                                        }
                                        message = URLDecoder.decode(message, "UTF-8");
                                    } catch (Exception e) {
                                        RESTServiceCall.myLog("TAG", e.toString());
                                    }

                                    // As in the options menu, plain posts are shared with the
                                    // fixed site address as the link.
                                    new Linkedin_Sharing(activity).shareinLinkedin(message + " " + hashTags, "", "http://www.eventsapp.example", "");


                                }
                            } else {
                                Utils.showNetworkOfFAlert(activity);
                            }
                        }


                    });


                    note.setOnClickListener(new View.OnClickListener() {
                        Intent shareIntent;

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (NetworkCheck.CheckNetwork(activity)) {
                                if (dataItem.getPersonId().equalsIgnoreCase(UservaluesModel.getLoginUserValues().getUserId())) {
                                    message = UservaluesModel.getLoginUserValues().getName() + " Shared via " + Utils.getPRESTRING_SHARE(activity) + "\n";
                                } else {
                                    message = UservaluesModel.getLoginUserValues().getName() + " Shared " + dataItem.getPersonName() + "'s post via " + Utils.getPRESTRING_SHARE(activity) + "\n";
                                }
                                if (dataItem.isPhotoUpdate()) {


                                    if (!dataItem.getMessage().trim().equalsIgnoreCase("added a new photo")) {
                                        message = message + dataItem.getMessage().toString();
                                    }
                                    shareIntent = new PlusShare.Builder(activity).setType("text/plain")
                                            .setText(message + " " + (UservaluesModel.getAppSettings().getHashTagsForSharing()))
                                            .setContentUrl(Uri.parse(dataItem.getOriginalPath().trim()))
                                            .getIntent();


                                } else if (dataItem.isVideoUpdate()) {
                                    message = message + dataItem.getVideoTitle();
                                    if (dataItem.getIsyoutubevideo().equalsIgnoreCase("true") || dataItem.getIsyoutubevideo().equals("1")) {
                                        shareIntent = new PlusShare.Builder(activity).setType("text/plain")
                                                .setText(message + " " + (UservaluesModel.getAppSettings().getHashTagsForSharing()))
                                                .setContentUrl(Uri.parse("https://www.youtube.com/watch?v=" + dataItem.getYouVideoID().trim()))
                                                .getIntent();
                                    } else {
                                        shareIntent = new PlusShare.Builder(activity).setType("text/plain")
                                                .setText(message + " " + (UservaluesModel.getAppSettings().getHashTagsForSharing()))
                                                .setContentUrl(Uri.parse(dataItem.getVideoPath().trim()))
                                                .getIntent();
                                    }

                                } else if (dataItem.isDocUpdate()) {

                                    message = message + dataItem.getPdffilename().trim();
                                    shareIntent = new PlusShare.Builder(activity).setType("text/plain")
                                            .setText(message + " " + (UservaluesModel.getAppSettings().getHashTagsForSharing()))
                                            .setContentUrl(Uri.parse(dataItem.getPath().trim()))
                                            .getIntent();
                                } else {
                                    message = message + dataItem.getMessage().trim();
                                    shareIntent = new PlusShare.Builder(activity).setType("text/plain")
                                            .setText(message + " " + (UservaluesModel.getAppSettings().getHashTagsForSharing()))
                                            .getIntent();

                                }
                                // Same request code as the options-menu Google+ share.
                                activity.startActivityForResult(shareIntent, 6666);
                            } else {
                                Utils.showNetworkOfFAlert(activity);
                            }
                        }


                    });

                    dialog.show();
                }
            });

            // Sponsored posts hide the whole action bar. Others get the like icon from getLiked,
            // where "No" means not liked, plus the counters below.
            if (dataItem.isSponsor()) {
                holder.actions_layout.setVisibility(View.GONE);
            } else {
                holder.actions_layout.setVisibility(View.VISIBLE);

                holder.like_txt.setText(StringsModel.getValue(StringsModel.like));
                if (dataItem.getLiked().equalsIgnoreCase("No")) {
                    holder.like_txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_un, 0, 0, 0);
                } else {
                    holder.like_txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_sel, 0, 0, 0);
                }
                // Comment label: 1 uses the singular word and more than 1 the plural, both with
                // the highlighted comment icon; 0 hides the count and shows the plain icon. For
                // example, 3 shows "3 " followed by the localized plural.
                if (dataItem.getNoofComments() == 1) {
                    holder.commentCount.setText(dataItem.getNoofComments() + " " + StringsModel.getValue(StringsModel.comment));
                    holder.comment_txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_sel, 0, 0, 0);
                    holder.commentCount.setVisibility(View.VISIBLE);
                } else if (dataItem.getNoofComments() > 1) {
                    holder.commentCount.setText(dataItem.getNoofComments() + " " + StringsModel.getValue(StringsModel.comments));
                    holder.commentCount.setVisibility(View.VISIBLE);
                    holder.comment_txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_sel, 0, 0, 0);
                } else {
                    holder.commentCount.setVisibility(View.GONE);
                    holder.comment_txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_jams, 0, 0, 0);
                }

                // Likes follow the same rule: 0 hides the count, 1 uses the singular word, and
                // more uses the plural.
                if (dataItem.getLikeCount() == 0) {
                    holder.likeCount.setVisibility(View.GONE);
                } else {
                    if (dataItem.getLikeCount() == 1)
                        holder.likeCount.setText(dataItem.getLikeCount() + " " + StringsModel.getValue(StringsModel.like));
                    else
                        holder.likeCount.setText(dataItem.getLikeCount() + " " + StringsModel.getValue(StringsModel.likes));

                    holder.likeCount.setVisibility(View.VISIBLE);

                }
            }

            // dotIcon appears only when both the like count and the comment count are above zero.
            if (dataItem.getLikeCount() > 0 && dataItem.getNoofComments() > 0) {
                holder.dotIcon.setVisibility(View.VISIBLE);
            } else {
                holder.dotIcon.setVisibility(View.GONE);
            }

        }

        /**
         * Renders a group of profile updates as a row of tiles in profileUpdaterLayout in place of
         * the usual avatar frame. All post parts are hidden first, so a rebound holder shows none
         * of its earlier content.
         */
        private void profileUpdates(final MyViewHolder holder, final int position, final SocialFeedBO dataItem) {
            holder.layout.setBackgroundColor(activity.getResources().getColor(R.color.fullwhite));
            final int padding = activity.getResources().getDimensionPixelSize(R.dimen.padding);
            holder.statusText.setVisibility(View.GONE);
            holder.takepollBtn.setVisibility(View.GONE);
            holder.frameLayout.setVisibility(View.VISIBLE);
            holder.nameText.setVisibility(View.VISIBLE);
            holder.captionText.setVisibility(View.GONE);
            holder.documentText.setVisibility(View.GONE);
            holder.more_options.setVisibility(View.GONE);
            holder.actions_layout.setVisibility(View.GONE);
            holder.profileUpdaterLayout.setVisibility(View.GONE);
            holder.imagesLayout.setVisibility(View.GONE);
            holder.sponserLogo.setVisibility(View.GONE);
            holder.preview_view.setVisibility(View.GONE);
            holder.sponsor_text.setVisibility(View.GONE);

            holder.daysago.setVisibility(View.VISIBLE);
            holder.daysago.setText(dataItem.getPostedDate());

            // Each element of the profile list is a JSON object read through PhotoGUID,
            // PhotoGUIDText and PersonId.
            final JSONArray array = dataItem.getProfileList();
            // A single entry uses the one-person header, and its tile has no left padding.
            if (array.length() == 1) {
                holder.profileUpdaterLayout.setVisibility(View.VISIBLE);
                holder.frameLayout.setVisibility(View.GONE);
                setPersonNameAtJamsList(dataItem, holder.nameText, PROFILEUPDATES, true, holder.textLayout);
                LinearLayout linearLayout = holder.profileUpdaterLayout;
                // Old tiles are removed before new ones are added, so rebinding never duplicates
                // them.
                linearLayout.removeAllViews();
                if (array.optJSONObject(0) != null) {
                    View view = LayoutInflater.from(activity).inflate(R.layout.jams_profileupdate_iconview, null);
                    TextView nophoto_label = (TextView) view.findViewById(R.id.nophoto_label);
                    nophoto_label.setTypeface(StaticData.typeface_bold);
                    nophoto_label.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.icon_text_size));
                    ImageView icon = (ImageView) view.findViewById(R.id.image);

                    // A non-null, non-blank PhotoGUID loads an image; otherwise the PhotoGUIDText
                    // text is shown on a colored label.
                    if (!array.optJSONObject(0).isNull("PhotoGUID") && array.optJSONObject(0).optString("PhotoGUID").trim().length() > 0) {
                        MyImageUtils.loadImage(activity, array.optJSONObject(0).optString("PhotoGUID").trim(), R.drawable.nophoto, icon);
                        icon.setVisibility(View.VISIBLE);
                        nophoto_label.setVisibility(View.GONE);
                    } else {
                        Utils.setBackgroundColor(nophoto_label);
                        nophoto_label.setVisibility(View.VISIBLE);
                        icon.setVisibility(View.GONE);
                        nophoto_label.setText(array.optJSONObject(0).optString("PhotoGUIDText"));
                    }

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping a tile opens that person's details unless the PersonId is
                            // "0". Offline, a toast appears, not the alert used elsewhere.
                            if (array.optJSONObject(0) != null) {
                                if (!array.optJSONObject(0).optString("PersonId").equals("0")) {
                                    if (NetworkCheck.CheckNetwork(activity)) {
                                        Jams.selectedPosition = position;
                                        PeopleMethods.callPersonDetails(activity, array.optJSONObject(0).optString("PersonId"), "0", 3, null);
                                    } else {
                                        Utils.showToast(activity, StringsModel.getValue(StringsModel.network_alert_message));
                                    }
                                } else {
                                    Utils.showToast(activity, StringsModel.getValue(StringsModel.cannot_view_admin));
                                }
                            }
                        }
                    });
                    View view1 = view.findViewById(R.id.img_layout);
                    view1.setPadding(0, padding, padding, padding);
                    linearLayout.addView(view);
                }
            } else {
                // Zero or several entries: each non-null JSON object gets one tile, the header
                // shows the message count, and tiles after the first get padding_double on the
                // left. An empty array adds no tiles.
                holder.profileUpdaterLayout.setVisibility(View.VISIBLE);
                holder.frameLayout.setVisibility(View.GONE);
                setPersonNameAtJamsList(dataItem, holder.nameText, PROFILEUPDATES, false, holder.textLayout);
                LinearLayout linearLayout = holder.profileUpdaterLayout;
                linearLayout.removeAllViews();
                for (int i = 0; i < array.length(); i++) {
                    if (array.optJSONObject(i) != null) {
                        View view = LayoutInflater.from(activity).inflate(R.layout.jams_profileupdate_iconview, null);
                        TextView nophoto_label = (TextView) view.findViewById(R.id.nophoto_label);
                        nophoto_label.setTypeface(StaticData.typeface_bold);
                        nophoto_label.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.icon_text_size));
                        ImageView icon = (ImageView) view.findViewById(R.id.image);
                        if (!array.optJSONObject(i).isNull("PhotoGUID") && array.optJSONObject(i).optString("PhotoGUID").trim().length() > 0) {
                            MyImageUtils.loadImage(activity, array.optJSONObject(i).optString("PhotoGUID").trim(), R.drawable.nophoto, icon);
                            icon.setVisibility(View.VISIBLE);
                            nophoto_label.setVisibility(View.GONE);
                        } else {
                            Utils.setBackgroundColor(nophoto_label);
                            nophoto_label.setVisibility(View.VISIBLE);
                            icon.setVisibility(View.GONE);
                            nophoto_label.setText(array.optJSONObject(i).optString("PhotoGUIDText"));
                        }

                        // The loop index is copied to a final local so each listener keeps its own
                        // entry.
                        final int profileUpdatePosition = i;
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (array.optJSONObject(profileUpdatePosition) != null) {
                                    if (!array.optJSONObject(profileUpdatePosition).optString("PersonId").equals("0")) {
                                        if (NetworkCheck.CheckNetwork(activity)) {
                                            Jams.selectedPosition = position;
                                            PeopleMethods.callPersonDetails(activity, array.optJSONObject(profileUpdatePosition).optString("PersonId"), "0", 3, null);
                                        } else {
                                            Utils.showToast(activity, StringsModel.getValue(StringsModel.network_alert_message));
                                        }
                                    } else {
                                        Utils.showToast(activity, StringsModel.getValue(StringsModel.cannot_view_admin));
                                    }
                                }
                            }
                        });

                        if (i == 0) {
                            view.findViewById(R.id.img_layout).setPadding(0, padding, padding, padding);
                        } else {
                            view.findViewById(R.id.img_layout).setPadding(activity.getResources().getDimensionPixelSize(R.dimen.padding_double), padding, padding, padding);
                        }
                        linearLayout.addView(view);
                    }
                }

                // When the message count is larger than the number of entries sent, a "+N" tile
                // stands for the rest. Example: a count of 8 with 5 entries gives "+3". Tapping it
                // opens the profile-update list keyed by the entry's date.
                int profileUpdatesTotalCount = dataItem.getMessageCount();
                int remainingProfileUpdates = profileUpdatesTotalCount - array.length();
                if (profileUpdatesTotalCount > array.length()) {
                    View view = LayoutInflater.from(activity).inflate(R.layout.jams_profileupdate_iconview, null);
                    TextView nophoto_label = (TextView) view.findViewById(R.id.nophoto_label);
                    nophoto_label.setTypeface(StaticData.typeface_bold);
                    // The "+N" label uses the text_size_h3 size instead of icon_text_size.
                    nophoto_label.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_size_h3));

                    ImageView imageView = (ImageView) view.findViewById(R.id.image);
                    imageView.setVisibility(View.GONE);

                    Utils.setBackgroundColor(nophoto_label);
                    nophoto_label.setVisibility(View.VISIBLE);
                    nophoto_label.setText("+" + remainingProfileUpdates);

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Utils.callPersonLikes((AppCompatActivity) activity, dataItem.getDate(), "profile_updates");
                        }
                    });


                    View view1 = view.findViewById(R.id.img_layout);
                    view1.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.padding_double), padding, padding, padding);
                    linearLayout.addView(view);
                }
            }
        }

        /**
         * Renders a poll notice on a fixed background color, showing only the gray status text and
         * the take-poll button tinted with the top color.
         */
        private void pollsSections(MyViewHolder holder, int i, final SocialFeedBO dataItem) {
            holder.layout.setBackgroundColor(Color.parseColor("#edf2f8"));
            final int grayColor = activity.getResources().getColor(R.color.slate);
            holder.statusText.setVisibility(View.VISIBLE);
            holder.takepollBtn.setVisibility(View.VISIBLE);
            holder.takepollBtn.setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(activity)));
            holder.frameLayout.setVisibility(View.GONE);
            holder.nameText.setVisibility(View.GONE);
            holder.statusText.setTextColor(grayColor);
            holder.captionText.setVisibility(View.GONE);
            holder.documentText.setVisibility(View.GONE);
            holder.daysago.setVisibility(View.GONE);
            holder.more_options.setVisibility(View.GONE);
            holder.actions_layout.setVisibility(View.GONE);
            holder.profileUpdaterLayout.setVisibility(View.GONE);
            holder.imagesLayout.setVisibility(View.GONE);
            holder.sponserLogo.setVisibility(View.GONE);
            holder.preview_view.setVisibility(View.GONE);
            holder.sponsor_text.setVisibility(View.GONE);

            String newpoll = StringsModel.getValue(StringsModel.new_poll_started);

            // Both English server phrases are replaced with the bold localized new-poll text
            // followed by "!". String.replace is literal, so other text passes through unchanged.
            String message = dataItem.getMessage().replace("A new poll has started!", "<b>" + newpoll + "!" + "</b>");
            message = message.replace("has created a poll", "<b>" + newpoll + "!" + "</b>");

            holder.statusText.setText(Utils.convertHTMLTEXT(message));

            holder.takepollBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A poll path containing "accesscode" in any letter case opens the app's polls
                    // screen. Any other non-blank path opens in a web view titled with the status
                    // text. A null or blank path shows a no-link alert.
                    if (NetworkCheck.CheckNetwork(activity.getApplicationContext())) {
                        if (dataItem.getPollPath() != null && dataItem.getPollPath().trim().length() > 0) {

                            String pollPath = dataItem.getPollPath();

                            if (pollPath.toLowerCase().contains("accesscode")) {
                                Utils.callPolls(activity, "HOME", false, false, false);
                            } else {
                                Utils.callPollsWebView(pollPath, holder.statusText.getText().toString().trim(), activity);
                            }
                        } else {
                            Utils.showAlertDialog(activity, StringsModel.getValue(StringsModel.no_link_found));
                        }
                    } else {
                        Utils.showNetworkOfFAlert(activity);
                    }
                }
            });
        }


        /**
         * The count reads Jams.feeds directly, so it changes as soon as the shared list changes.
         */
        @Override
        public int getItemCount() {
            return Jams.feeds.size();
        }

    }

    /**
     * Loads a URL into the view with nophoto as placeholder and error image; a blank URL sets
     * nophoto directly.
     */
    void loadProfileImages(String url, ImageView imgView) {
        if (url.trim().length() > 0) {

            Picasso.with(activity).load(url).placeholder(R.drawable.nophoto)
                    .error(R.drawable.nophoto).into(imgView);
        } else {
            imgView.setImageResource(R.drawable.nophoto);
        }
    }

    /**
     * Layout manager with a fixed-speed smooth scroll and a layout pass that tolerates index
     * errors.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {

        WrapContentLinearLayoutManager(Activity activity, int vertical, boolean b) {
            super(activity, vertical, b);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {

            // calculateSpeedPerPixel returns milliseconds per pixel, so 200 / densityDpi gives the
            // same physical speed on any screen. Example: at 480 dpi each pixel takes about 0.42
            // ms, so 1000 pixels take about 417 ms.
            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(activity) {
                private static final float SPEED = 200f;

                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    return SPEED / displayMetrics.densityDpi;
                }
            };

            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // An IndexOutOfBoundsException during layout is caught and ignored. RecyclerView can
            // raise it when the data changed without matching notifications. That layout pass is
            // then skipped instead of crashing.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
            }
        }
    }

    /**
     * Blocking download: opens a connection, decodes the stream into a bitmap and wraps it in a
     * drawable. The stream is closed before the connection is disconnected, each in its own
     * finally block. It does network work on the calling thread, so it must not run on Android's
     * main thread. I/O errors propagate to the caller, and an undecodable stream yields a drawable
     * around a null bitmap.
     */
    public static Drawable drawableFromUrl(String url) throws IOException {
        Bitmap x;

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                x = BitmapFactory.decodeStream(input);
            } finally {
                input.close();
            }
        } finally {
            connection.disconnect();
        }
        return new BitmapDrawable(x);
    }


    /**
     * Builds the row header from the bold author name in a fixed color. For posts with the flag
     * set, admin entries (PersonId "0") show the Caption, documents show the company plus the
     * has-uploaded-doc phrase, and others the company plus the Caption. Without the flag, admin
     * entries show only the name and others the name plus company.
     */
    private void setPersonNameAtJamsList(SocialFeedBO dataItem, TextView nameText, int feedType, boolean isGreaterThanOne, LinearLayout textLayout) {

        String name = "<font color=\"" + "#046fbf" + "\">" + dataItem.getPersonName() + "</font>";


        switch (feedType) {
            case OTHERFEEDS:
                // Post headers get the standard left padding; profile-update headers get none.
                textLayout.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.padding), 0, 0, 0);
                if (isGreaterThanOne) {
                    if (dataItem.getPersonId().equals("0")) {
                        nameText.setText(Html.fromHtml("<b>" + name + "</b> " + Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(dataItem.getMsgDetails().optString("Caption")))));
                    } else {
                        if (dataItem.isDocUpdate()) {
                            nameText.setText(Html.fromHtml("<b>" + name + "</b> " + dataItem.getCompanyName() + " "
                                    + StringsModel.getValue(StringsModel.has_uploaded_doc)));
                        } else {
                            nameText.setText(Html.fromHtml("<b>" + name + "</b> " + dataItem.getCompanyName() + " "
                                    + Utils.convertHTMLTEXT(Utils.getLocalizedStatusUpdates(dataItem.getMsgDetails().optString("Caption")))));
                        }
                    }
                } else {
                    if (dataItem.getPersonId().equals("0")) {
                        nameText.setText(Html.fromHtml("<b>" + name + "</b>"));
                    } else {
                        nameText.setText(Html.fromHtml("<b>" + name + "</b> " + dataItem.getCompanyName()));
                    }

                }
                break;

            case PROFILEUPDATES:
                textLayout.setPadding(0, 0, 0, 0);
                // For profile updates the flag is set in the single-entry call and selects the
                // one-person text, falling back to an English sentence when the localized one is
                // empty. Otherwise the header shows the message count with the plural phrase, for
                // example "5 " followed by that phrase.
                if (isGreaterThanOne) {
                    if (StringsModel.getValue(StringsModel.person_has_updated_profile).length() > 0) {
                        nameText.setText(Html.fromHtml("<b>" + StringsModel.getValue(StringsModel.person_has_updated_profile) + " </b>"));
                    } else {
                        nameText.setText(Html.fromHtml("<b>" + "1 person has an updated profile" + " </b>"));
                    }

                } else {
                    nameText.setText(Html.fromHtml("<b>" + dataItem.getMessageCount() + " " + StringsModel.getValue(StringsModel.people_have_updated_profile) + " </b>"));
                }

                break;
        }
    }


    /**
     * Posts the delete request with the logged-in user, the conference, Jams.statusId as set by
     * the tap handler, and the related type and id. When ResultMessage contains "success", the row
     * is removed at the captured position and Jams.lastindex drops by one to match one fewer
     * loaded entry. The no-data panel appears if the list is now empty, and the adapter refreshes.
     * Otherwise DisplayMessage is shown.
     */
    private void callDeleteStatus(final int listpostion, String relatedType, final int relatedId) {

        try {
            // The spinner belongs to JamsWhatsNew.Jamsactivity, not to activity. The callback
            // hides it on an error message or on a JSON reply.
            Utils.showProgessBar(JamsWhatsNew.Jamsactivity, true);
            JSONObject obj = new JSONObject();

            obj.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            obj.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            obj.put("StatusId", Jams.statusId);
            obj.put("Type", relatedType);
            obj.put("RelatedTypeId", relatedId);


            RESTServiceCall.callPostMethod(activity, "Jams/DeleteStatus", obj, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errorMessage, JSONObject json) {

                    if ((errorMessage != null) && (errorMessage.trim().length() > 0)) {
                        Utils.showProgessBar(JamsWhatsNew.Jamsactivity, false);
                        Utils.showAlertDialog(activity, errorMessage);

                    } else if (null != json) {
                        try {
                            Utils.showProgessBar(JamsWhatsNew.Jamsactivity, false);

                            JSONObject resultData = json.optJSONObject("ResultData");
                            if (resultData != null) {
                                if (resultData.optString("ResultMessage").contains("success")) {

                                    new TrackDetails(activity, "DeleteJamsPost");
                                    Jams.feeds.remove(listpostion);
                                    Jams.lastindex--;
                                    if (Jams.feeds.size() == 0) {
                                        displayNoData();
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    Utils.showAlertDialog(activity, resultData.optString("DisplayMessage"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends follow or unfollow for the row's status id. From the my-account screens, a successful
     * call removes the row and shows the no-data layout when the list empties; a failure shows
     * DisplayMessage. Elsewhere, a successful follow adds one to the stored follow count and an
     * unfollow resets it to "0", so the button text flips on rebind; a reply without "success"
     * changes nothing and shows nothing.
     */
    private void callFollowOrUnfollowPosts(final int listposition, final String followtype) {
        try {
            Utils.showProgessBar(JamsWhatsNew.Jamsactivity, true);

            JSONObject obj = new JSONObject();
            obj.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            obj.put("statusId", Jams.feeds.get(listposition).getStatusId());
            obj.put("Type", followtype);

            RESTServiceCall.callPostMethod(activity, "Jams/FollowOrUnfollowPosts", obj, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errorMessage, JSONObject json) {

                    if ((errorMessage != null) && (errorMessage.trim().length() > 0)) {
                        Utils.showProgessBar(JamsWhatsNew.Jamsactivity, false);
                        Utils.showAlertDialog(activity, errorMessage);

                    } else if (null != json) {
                        try {
                            Utils.showProgessBar(JamsWhatsNew.Jamsactivity, false);
                            JSONObject resultData = json.optJSONObject("ResultData");
                            if (resultData != null) {

                                if (Jams.comingfrom.equals("myaccount") || Jams.comingfrom.equals("myaccountInfo")) {
                                    if (resultData.optString("ResultMessage").toLowerCase(Locale.getDefault()).contains("success")) {
                                        Utils.showToast(activity, resultData.optString("DisplayMessage"));
                                        Jams.feeds.remove(listposition);
                                        notifyDataChanged();
                                        if (Jams.comingfrom.equals("myaccount")) {
                                        }
                                        if (Jams.feeds.size() == 0) {
                                            activity.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        Utils.showAlertDialog(activity, resultData.optString("DisplayMessage"));
                                    }

                                } else if (resultData.optString("ResultMessage").toLowerCase(Locale.getDefault()).contains("success")) {

                                    if (followtype.equals("follow")) {
                                        Utils.showToast(activity, resultData.optString("DisplayMessage"));
                                        // The follow count is stored as a string: it is parsed,
                                        // incremented and written back, so "0" becomes "1".
                                        int likeCount = (Integer.valueOf(Jams.feeds.get(listposition).getFollowcount()));
                                        likeCount = likeCount + 1;
                                        Jams.feeds.get(listposition).setFollowcount(String.valueOf(likeCount));
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        if (followtype.equals("unfollow")) {
                                            Jams.feeds.get(listposition).setFollowcount("0");
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared between the share handlers and the async download callback: file is the cached image
     * being shared and message the text being composed. Each share tap overwrites both.
     */
    private File file;
    private String message;


    /**
     * Sends LIKE or UNLIKE for Jams.statusId. Any JSON reply is taken as done. The row's liked
     * flag and count are updated locally, for example 4 becomes 5 on LIKE, a viewer record is
     * inserted or deleted, and a gamification alert appears if the server sent one. The list is
     * refreshed except on the my-account screens.
     */
    private void callLikeOrUnlikeTheStatus_V2(final int listposition, final String likeType) {

        try {
            Utils.showProgessBar(JamsWhatsNew.Jamsactivity, true);

            JSONObject obj = new JSONObject();

            obj.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            obj.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            obj.put("statusId", Jams.statusId);
            obj.put("action", likeType);


            RESTServiceCall.callPostMethod(activity, "Jams/LikeOrUnlikeTheStatus_V2", obj, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String errorMessage, JSONObject json) {

                    if ((errorMessage != null) && (errorMessage.trim().length() > 0)) {
                        Utils.showProgessBar(JamsWhatsNew.Jamsactivity, false);
                        Utils.showAlertDialog(activity, errorMessage);

                    } else if (null != json) {
                        try {
                            Utils.showProgessBar(JamsWhatsNew.Jamsactivity, false);

                            // The count is read once and pre-incremented or pre-decremented, so
                            // the value stored is the new one.
                            int likeCount = Jams.feeds.get(listposition).getLikeCount();
                            if (likeType.equals("LIKE")) {
                                Jams.feeds.get(listposition).setLiked("Yes");
                                Jams.feeds.get(listposition).setLikeCount(++likeCount);

                                TrackMobileUserMethods.callInsertTrackViewer(activity, Jams.statusId, "PostLike", "Insert", null);

                            } else {
                                Jams.feeds.get(listposition).setLiked("No");
                                Jams.feeds.get(listposition).setLikeCount(--likeCount);

                                TrackMobileUserMethods.callInsertTrackViewer(activity, Jams.statusId, "PostLike", "Delete", null);
                            }


                            if (!Jams.comingfrom.equals("myaccount") && !Jams.comingfrom.equals("myaccountInfo")) {
                                adapter.notifyDataSetChanged();
                            }

                            JSONObject resultData = json.optJSONObject("ResultData");
                            if (resultData != null) {
                                if (resultData.optString("GamificationMessage").length() > 0) {
                                    Utils.showGamificationAlert(activity, resultData.optString("GamificationMessage"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Records the row and opens the comments screen with the status id, author id, photo id and
     * the entry itself.
     */
    void callCommentsClicked(int position) {
        Jams.selectedPosition = position;
        Utils.callComments(activity, Jams.feeds.get(position).getStatusId(), Jams.feeds.get(position).getPersonId(), "jams", null, null, position,
                Jams.feeds.get(position).getPhotoGuid(), Jams.feeds.get(position));
    }

    /**
     * A non-empty original path means an image. Album posts (album name present, album id above 0)
     * open the album grid, and others open the detail screen. Both screens take their input from
     * static fields set right before startActivity.
     */
    void callThumbnailLargeClick(int position) {
        if (Jams.feeds.get(position).getOriginalPath().toString().trim().length() > 0) {

            Jams.selectedPosition = position;
            if (Jams.feeds.get(position).getAlbumName().trim().length() > 0 && Integer.valueOf(Jams.feeds.get(position).getAlbumId().trim()).intValue() > 0) {
                ImageGridActivity.cmg_frm = "JAM_ALBUM";
                ImageGridActivity.jamsAlbumId = Jams.feeds.get(position).getAlbumId().trim();
                ImageGridActivity.albumName = Jams.feeds.get(position).getAlbumName().trim();
                activity.startActivity(new Intent(activity, ImageGridActivity.class));
            } else {

                ImageDetailFragment.isFromJams = true;
                JamsImageDetailActivity.url = Jams.feeds.get(position).getOriginalPath();

                // The default "added a new photo" text is not used as a caption; null is passed
                // instead.
                if (Jams.feeds.get(position).getMessage().trim().equalsIgnoreCase(
                        "added a new photo") == false) {
                    JamsImageDetailActivity.caption = Jams.feeds.get(position).getMessage().trim();
                } else {
                    JamsImageDetailActivity.caption = null;
                }

                JamsImageDetailActivity.postedDate = Jams.feeds.get(position).getDate();
                JamsImageDetailActivity.postedDate_wihinHrs = Jams.feeds.get(position).getPostedDate();
                JamsImageDetailActivity.postedBy = Jams.feeds.get(position).getPersonName();
                activity.startActivity(new Intent(activity, JamsImageDetailActivity.class));
            }
        } else {
            // No original path means a video, which needs a network connection and a non-empty
            // video id. The player gets the YouTube flag from a trimmed "1" or "true" in any
            // letter case.
            if (NetworkCheck.CheckNetwork(activity.getApplicationContext())) {
                if (Jams.feeds.get(position).getYouVideoID().length() > 0) {
                    Jams.selectedPosition = position;
                    boolean isYoutubevideo = ((Jams.feeds.get(position).getIsyoutubevideo().trim().equalsIgnoreCase("1") || (Jams.feeds.get(position).getIsyoutubevideo().trim().equalsIgnoreCase("true"))) ? true : false);

                    LaunchVideoPlayer launchPlayer = new LaunchVideoPlayer(activity);
                    launchPlayer.launchPlayer(Jams.feeds.get(position).getYouVideoID().trim(), Jams.feeds.get(position).getVideoId().trim(), Jams.feeds.get(position).getVideoTitle().trim(), isYoutubevideo, true, true, false);

                } else {
                    Utils.showAlertDialog(activity, StringsModel.getValue(StringsModel.alert_no_video_link));
                }
            } else
                Utils.showNetworkOfFAlert(activity);
        }
    }

    /**
     * Shows the empty-state panel in the hosting activity. The feed title comes from the tab with
     * id 4, falling back to the localized title when that is null. With no search keyword, status
     * All shows the message plus a tip, and Shares, Documents, Videos and Photos each get their
     * own message with the tip hidden; any other status leaves the message text unchanged. With a
     * keyword, no-data-found is shown.
     */
    void displayNoData() {
        activity.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.nodata_separator).setVisibility(View.VISIBLE);
        String socialfeedDisplayName = Utils.getTabDPNameById(4);
        if (socialfeedDisplayName == null) {
            socialfeedDisplayName = StringsModel.getValue(StringsModel.socialfeed_title);
        }
        if (Jams.keyword.trim().length() == 0) {
            if (Jams.status.equalsIgnoreCase("All")) {
                ((TextView) activity.findViewById(R.id.nodataTextView)).setText(String.format(
                        StringsModel.getValue(StringsModel.alert_currently_no_activity), socialfeedDisplayName) + ".");
                ((TextView) activity.findViewById(R.id.tipTextView)).setText(StringsModel.getValue(StringsModel.tip_socialfeed));
                ((TextView) activity.findViewById(R.id.tipTxt)).setText(StringsModel.getValue(StringsModel.tip));
                activity.findViewById(R.id.layout_tip).setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(R.id.layout_tip).setVisibility(View.GONE);
                if (Jams.status.equalsIgnoreCase("Shares")) {
                    ((TextView) activity.findViewById(R.id.nodataTextView)).setText(String.format(
                            StringsModel.getValue(StringsModel.alert_currently_no_shares), socialfeedDisplayName) + ".");
                } else if (Jams.status.equalsIgnoreCase("Documents")) {
                    ((TextView) activity.findViewById(R.id.nodataTextView)).setText(String.format(
                            StringsModel.getValue(StringsModel.alert_currently_no_documents), socialfeedDisplayName) + ".");
                } else if (Jams.status.equalsIgnoreCase("Videos")) {
                    ((TextView) activity.findViewById(R.id.nodataTextView)).setText(String.format(
                            StringsModel.getValue(StringsModel.alert_currently_no_videos), socialfeedDisplayName) + ".");
                } else if (Jams.status.equalsIgnoreCase("Photos")) {
                    ((TextView) activity.findViewById(R.id.nodataTextView)).setText(String.format(
                            StringsModel.getValue(StringsModel.alert_currently_no_photos), socialfeedDisplayName) + ".");
                }
            }
        } else {
            activity.findViewById(R.id.layout_tip).setVisibility(View.GONE);
            ((TextView) activity.findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(
                    StringsModel.no_data_found));
        }
    }

    /**
     * Resolves an image source for Html.fromHtml: first as a drawable name in the app package,
     * then in the android package, then as a URL fetched through drawableFromUrl. A failed
     * download returns null. Resolved drawables are bounded to their intrinsic size.
     */
    private class ImageGetter implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(String source) {

            int id = activity.getResources().getIdentifier(source,
                    "drawable", activity.getPackageName());
            // getIdentifier returns 0 when no resource has that name, which moves the lookup on to
            // the next source.
            if (id == 0) {
                // the drawable resource wasn't found in our package, maybe it is a stock android drawable?
                id = activity.getResources().getIdentifier(source,
                        "drawable", "android");
            }

            // not a resource either, so load the source as a URL
            if (id == 0) {
                try {
                    Drawable d = drawableFromUrl(source);
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    return d;
                } catch (Exception e) {
                    return null;
                }
            } else {

                Drawable d = activity.getResources().getDrawable(id);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                return d;
            }
        }
    }

    /**
     * Looks up every view of the jamsview_latest row once and applies the shared settings:
     * typefaces, localized button labels and the web preview configuration.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, commentCount, likeCount, statusText, daysago,
                captionText, documentText, sponsor_text, like_txt, follow_txt, share_txt, comment_txt;
        Button takepollBtn;
        ImageView icon, sponserLogo, dotIcon, playicon, more_options, pImg;
        TextView pTitile, pdes_, pdes__sub;
        RelativeLayout preview_view;
        LinearLayout layout, textLayout;
        WebView webview;
        ImageView thumbimagelarge;
        TextView noImageText;
        RelativeLayout actions_layout, imagesLayout;
        FrameLayout frameLayout;
        LinearLayout profileUpdaterLayout;

        MyViewHolder(View view) {
            super(view);

            nameText = (TextView) view.findViewById(R.id.name_text);
            LinkifyCompat.addLinks(nameText, Linkify.WEB_URLS);
            textLayout = (LinearLayout) view.findViewById(R.id.text_layout);

            webview = ((WebView) view.findViewById(R.id.webview));
            webview.setVisibility(View.VISIBLE);

            // The preview web view runs JavaScript with DOM storage and takes its default font
            // size from the text_size integer resource. It neither saves form data nor enables
            // geolocation.
            webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            webview.getSettings().setDomStorageEnabled(true);
            webview.getSettings().setDefaultFontSize(activity.getResources().getInteger(R.integer.text_size));
            webview.getSettings().setGeolocationEnabled(false);
            webview.getSettings().setNeedInitialFocus(true);
            webview.getSettings().setSaveFormData(false);

            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url,
                                          Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedError(WebView view,
                                            WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }

                // Navigation never happens inside the preview. URLs containing
                // JamsWhatsNew.SPECIALONE open app screens, other URLs open in FloorPlan when
                // online, and the method returns true in every case.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view,
                                                        String headerString) {
                    if (headerString.contains(JamsWhatsNew.SPECIALONE)) {
                        GlobalSearchBinders.callScrrns(activity, headerString, null);
                        return true;
                    }
                    if (NetworkCheck.CheckNetwork(activity)) {
                        // FloorPlan receives its header, URL and home flag through static fields
                        // set before it starts.
                        FloorPlan.am_count = 11;
                        FloorPlan.headerString = headerString;
                        FloorPlan.pdf = headerString;

                        FloorPlan.isShowHome = true;

                        activity.startActivity(new Intent(activity, FloorPlan.class).putExtra("showDialog", true));
                    } else {
                        Utils.showNetworkOfFAlert(activity);
                    }
                    return true;
                }
            });

            // A plain WebChromeClient is set on the preview web view.
            webview.setWebChromeClient(new WebChromeClient());

            frameLayout = (FrameLayout) view.findViewById(R.id.img_layout);
            dotIcon = (ImageView) view.findViewById(R.id.dotIcon);
            statusText = (TextView) view.findViewById(R.id.status_text);

            daysago = (TextView) view.findViewById(R.id.daysago_text);

            captionText = (TextView) view.findViewById(R.id.caption_text);
            LinkifyCompat.addLinks(captionText, Linkify.WEB_URLS);

            preview_view = (RelativeLayout) view.findViewById(R.id.previewLay);
            pTitile = (TextView) view.findViewById(R.id.ptitle);
            pdes_ = (TextView) view.findViewById(R.id.pdes_);
            pdes__sub = (TextView) view.findViewById(R.id.pdes__sub);

            documentText = (TextView) view.findViewById(R.id.document_text);
            LinkifyCompat.addLinks(documentText, Linkify.WEB_URLS);
            sponsor_text = (TextView) view.findViewById(R.id.sponsor_text);
            like_txt = (TextView) view.findViewById(R.id.like_txt);
            follow_txt = (TextView) view.findViewById(R.id.follow_txt);
            share_txt = (TextView) view.findViewById(R.id.share_txt);
            comment_txt = (TextView) view.findViewById(R.id.comment_txt);

            // Labels that never change per row are set once here rather than on every bind.
            comment_txt.setText(StringsModel.getValue(StringsModel.comment));
            share_txt.setText(StringsModel.getValue(StringsModel.share));
            likeCount = (TextView) view.findViewById(R.id.likeCount);
            commentCount = (TextView) view.findViewById(R.id.commentCount);
            takepollBtn = (Button) view.findViewById(R.id.takepollBtn);
            takepollBtn.setText(StringsModel.getValue(StringsModel.take_the_poll));
            icon = (ImageView) view.findViewById(R.id.viewedimage);
            sponserLogo = (ImageView) view.findViewById(R.id.sponserlogo);

            noImageText = (TextView) view.findViewById(R.id.nophoto_label);

            actions_layout = (RelativeLayout) view.findViewById(R.id.layout_actions);
            thumbimagelarge = ((ImageView) view.findViewById(R.id.thumbimageViewlarge));
            pImg = (ImageView) view.findViewById(R.id.pimg);
            playicon = ((ImageView) view.findViewById(R.id.playicon));
            more_options = ((ImageView) view.findViewById(R.id.more_options));
            layout = ((LinearLayout) view.findViewById(R.id.listrow1));
            imagesLayout = (RelativeLayout) view.findViewById(R.id.thumblarge_layout);
            profileUpdaterLayout = (LinearLayout) view.findViewById(R.id.InnerRelativeLayout);

            // The posted-date text always uses the slate color, matching the poll text color.
            daysago.setTextColor(activity.getResources().getColor(R.color.slate));

            nameText.setTypeface(StaticData.typeface_regular);
            sponsor_text.setTypeface(StaticData.typeface_regular);
            daysago.setTypeface(StaticData.typeface_regular);
            captionText.setTypeface(StaticData.typeface_regular);
            documentText.setTypeface(StaticData.typeface_regular);
            statusText.setTypeface(StaticData.typeface_regular);
            likeCount.setTypeface(StaticData.typeface_regular);
            commentCount.setTypeface(StaticData.typeface_regular);
            comment_txt.setTypeface(StaticData.typeface_regular);
            like_txt.setTypeface(StaticData.typeface_regular);
            follow_txt.setTypeface(StaticData.typeface_regular);
            share_txt.setTypeface(StaticData.typeface_regular);

            // Only the poll button and the no-photo label use the bold typeface; the other texts
            // use the regular one.
            takepollBtn.setTypeface(StaticData.typeface_bold);
            noImageText.setTypeface(StaticData.typeface_bold);

        }
    }
}
