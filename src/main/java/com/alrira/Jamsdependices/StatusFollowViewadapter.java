/*
 * Binds one post from the static list Jams.feeds into a GatheredInfoViewadapter.MyViewHolder and
 * wires up that row's buttons. showbindview reads the post at a position and fills in the author,
 * date, message or HTML preview, media thumbnail, document link, and like and comment counts. It
 * then attaches click listeners that call the helper methods in this class. Like and unfollow
 * actions post JSON to REST endpoints, then update or remove the entry in Jams.feeds and call
 * notifyDataSetChanged on the owning adapter so that rows rebind. Other screens receive their data
 * through static fields on Jams, JamsImageDetailActivity and FloorPlan, which are set before those
 * screens are started.
 */
package com.alrira.Jamsdependices;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.text.util.LinkifyCompat;

import com.bumptech.glide.Glide;
import com.alrira.FloorPlan;
import com.alrira.Jams;
import com.alrira.JamsImageDetailActivity;
import com.alrira.LaunchVideoPlayer;
import com.alrira.NetworkCheck;
import com.alrira.bo.SocialFeedBO;
import com.alrira.endpoints.AgendaMethods;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.gallery.ImageDetailFragment;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import alrira.com.R;

import org.json.JSONObject;

public class StatusFollowViewadapter {

    /**
     * Holds the image path chosen by the latest showbindview call. Every bind overwrites it, so it
     * is only meaningful for the row being bound at that moment.
     */
    String thumbnail="";
    private LayoutInflater mInflater;
    private final Activity activity;
    /**
     * Owning list adapter. Its notifyDataSetChanged is called after a like changes a post or an
     * unfollow removes one, so visible rows rebind from the updated Jams.feeds.
     */
    private final GatheredInfoViewadapter gatherdAdapter;
    private String HTML_POSTDATA_MAIN;

    public StatusFollowViewadapter(Activity activity, GatheredInfoViewadapter adapter) {
        this.activity = activity;
        this.gatherdAdapter=adapter;
    }

    class ViewHolder {
    }

    /**
     * Records the position in Jams.selectedPosition, then passes the post's status id, person id,
     * the "jams" source tag, the position, the photo guid and the post object itself to
     * Utils.callComments.
     */
    void callCommentsClicked(final int selectedPosition) {
        Jams.selectedPosition = selectedPosition;
        Utils.callComments(activity ,
                Jams.feeds.get(selectedPosition).getStatusId() ,
                Jams.feeds.get(selectedPosition).getPersonId(), "jams",
                null, null, selectedPosition,
                Jams.feeds.get(selectedPosition).getPhotoGuid() ,
                Jams.feeds.get(selectedPosition));
    }

    /**
     * A tap on the large image opens an image viewer when the post has an original image path.
     * Otherwise it treats the post as a video. This matches showbindview, which shows the play
     * icon only when the original path is missing.
     */
    void callThumbImageLargeClick(final int position) {
        if (Jams.feeds.get(position).getOriginalPath().trim().length() > 0
                && !Jams.feeds.get(position).getOriginalPath().equalsIgnoreCase("null")) {
            // All of these static fields are set before startActivity, so they hold this post's
            // values when the detail screen opens.
            ImageDetailFragment.isFromJams = true;
            JamsImageDetailActivity.url = Jams.feeds.get(position).getOriginalPath();

            // The stock text "added a new photo" (trimmed, any case) gives a null caption, so the
            // default message is not shown as if the user had typed it. Any other message becomes
            // the caption.
            if (!Jams.feeds.get(position).getMessage().trim().equalsIgnoreCase("added a new photo")) {
                JamsImageDetailActivity.caption = Jams.feeds.get(position).getMessage().trim();
            } else {
                JamsImageDetailActivity.caption = null;
            }

            JamsImageDetailActivity.postedBy = Jams.feeds.get(position).getPersonName();
            JamsImageDetailActivity.postedDate = Jams.feeds.get(position).getDate();
            activity.startActivity(new Intent(activity, JamsImageDetailActivity.class));
        } else {
            // The video branch needs a network connection and a non-empty YouVideoID. The offline
            // check comes first, so an offline tap always shows the network alert, even for a post
            // without a link.
            if (NetworkCheck.CheckNetwork(activity.getApplicationContext())) {
                if (Jams.feeds.get(position).getYouVideoID().length() > 0) {
                    // The flag is read as text. Only "1" or "true", trimmed and compared
                    // case-insensitively, counts as a YouTube video; anything else, including
                    // "yes", goes to the player as a non-YouTube video.
                    boolean isYoutubeVideo = Jams.feeds
                            .get(position).getIsyoutubevideo().trim()
                            .equalsIgnoreCase("1")
                            || Jams.feeds.get(position)
                            .getIsyoutubevideo().trim()
                            .equalsIgnoreCase("true");

                    new LaunchVideoPlayer(activity).launchPlayer(
                            Jams.feeds.get(position).getYouVideoID().trim(),
                            Jams.feeds.get(position).getVideoId().trim(),
                            Jams.feeds.get(position)
                                    .getVideoTitle().trim(),
                            isYoutubeVideo, true, true, false);
                } else {
                    Utils.showAlertDialog(
                            activity,
                            StringsModel
                                    .getValue(StringsModel.alert_no_video_link));
                }
            } else {
                Utils.showNetworkOfFAlert(activity);
            }

        }
    }


    /**
     * Posts the logged-in user's id, the status id of the post at listposition and the Type string
     * (callUnfollow passes "unfollow") to Jams/FollowOrUnfollowPosts. The progress bar is shown
     * before the request and hidden when the callback runs.
     */
    private void callFollowOrUnfollowPosts(final int listposition, final String from) {
        try {
            Utils.showProgessBar(activity, true);
            JSONObject object = new JSONObject();
            object.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            object.put("statusId", Jams.feeds.get(listposition).getStatusId());
            object.put("Type", from);

            RESTServiceCall.callPostMethod(activity, "Jams/FollowOrUnfollowPosts",
                    object, new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String errorMessage, JSONObject json) {
                            // A non-blank error message wins over any JSON: the progress bar is
                            // hidden and the message is shown in a dialog.
                            if (errorMessage != null
                                    && errorMessage
                                    .trim().length() > 0) {
                                Utils.showProgessBar(activity,
                                        false);
                                Utils.showAlertDialog(
                                        activity, errorMessage);
                            } else if (json != null) {
                                try {
                                    Utils.showProgessBar(activity, false);
                                    JSONObject rd = json.optJSONObject("ResultData");
                                    if (rd != null) {
                                        // The list is changed only when the feed was opened from
                                        // "myaccount" or "myaccountInfo". From any other source,
                                        // the response is read and the progress bar hidden, but
                                        // the list stays as it is.
                                        if (Jams.comingfrom.equals("myaccount") ||Jams.comingfrom.equals("myaccountInfo")) {
                                            // Success means "success" appears anywhere in
                                            // ResultMessage after it is lowercased with the
                                            // default locale. Otherwise DisplayMessage is shown in
                                            // an alert.
                                            if (rd.optString("ResultMessage")
                                                    .toLowerCase(
                                                            Locale.getDefault()
                                                    ).contains("success")) {
                                                Utils.showToast(activity, rd
                                                        .optString("DisplayMessage"));

                                                // The unfollowed post is removed from the shared
                                                // list before the adapter is told to refresh. When
                                                // the last post is removed (size 0), the empty-state
                                                // layout is made visible.
                                                Jams.feeds.remove(listposition);
                                                gatherdAdapter
                                                        .notifyDataSetChanged();
                                                if (Jams.feeds.size() == 0) {
                                                    activity.findViewById(
                                                            R.id.nodataLayout).setVisibility(View.VISIBLE);
                                                }
                                            } else {
                                                Utils.showAlertDialog(
                                                        activity,
                                                        rd.optString("DisplayMessage"));
                                            }

                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } catch (Exception e2) {
            // Any exception while building the request body is printed, and the request is not
            // sent.
            e2.printStackTrace();
        }

    }
    ;

    /**
     * Stores the post's status id in Jams.statusId, then sends the unfollow request only when the
     * network check passes; otherwise it shows the offline alert.
     */
    void callUnfollow(final int position) {
        Jams.statusId = Jams.feeds.get(position).getStatusId();
        if (NetworkCheck.CheckNetwork(activity)) {
            callFollowOrUnfollowPosts(position, "unfollow");
        } else {
            Utils.showNetworkOfFAlert(activity);
        }
    }

    /**
     * A guid that is blank after trimming sets the nophoto drawable directly. Any other guid is
     * loaded as a circular image, with nophoto as the fallback drawable.
     */
    void loadProfileImages(final String guid, ImageView icon){
        if (guid.trim().length()>0) {
            MyImageUtils.loadPeopleCircleImage(activity,guid, R.drawable.nophoto, icon);
        } else {
            icon.setImageResource(R.drawable.nophoto);
        }
    }

    /**
     * Sends LIKE or UNLIKE for the status id held in Jams.statusId, not the one at listposition.
     * Callers must set Jams.statusId first, as the likeText listener does. The list entry at
     * listposition is then updated locally rather than from the response.
     */
    private void callLikeOrUnlikeTheStatus_V2(final int listposition, final String action) {
        try {
            Utils.showProgessBar(activity, true);
            JSONObject object = new JSONObject();
            object.put("personId", UservaluesModel.getLoginUserValues().getUserId());

            object.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            object.put("statusId", Jams.statusId);
            object.put("action", action);


            RESTServiceCall.callPostMethod(activity,"Jams/LikeOrUnlikeTheStatus_V2",
                    object, new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String errorMessage, JSONObject json) {
                            if (errorMessage != null && errorMessage.trim().length() > 0) {
                                Utils.showProgessBar(activity, false);
                                Utils.showAlertDialog(activity, errorMessage);
                            } else if (json != null) {
                                try {
                                    Utils.showProgessBar(activity, false);
                                    // The count is adjusted by one on the client. For example, 4
                                    // likes become 5 on LIKE with Liked set to "Yes", and 4 become
                                    // 3 on UNLIKE with Liked set to "No". A PostLike view record
                                    // is inserted or deleted to match.
                                    int likes = Jams.feeds.get(listposition).getLikeCount();
                                    if (action.equals("LIKE")) {
                                        Jams.feeds.get(listposition).setLiked("Yes");
                                        Jams.feeds.get(listposition).setLikeCount(++likes);
                                        TrackMobileUserMethods.callInsertTrackViewer(activity, Jams.statusId, "PostLike", "Insert", null);

                                    } else {
                                        Jams.feeds.get(listposition).setLiked("No");
                                        Jams.feeds.get(listposition).setLikeCount(--likes);
                                        TrackMobileUserMethods.callInsertTrackViewer(activity, Jams.statusId, "PostLike", "Delete", null);
                                    }

                                    gatherdAdapter.notifyDataSetChanged();

                                    // ResultData is read only for an optional GamificationMessage,
                                    // which is shown in its own alert when it is non-empty.
                                    JSONObject data = json.optJSONObject("ResultData");
                                    if (data != null) {
                                        String gamificationMessage = data.optString("GamificationMessage");
                                        if (gamificationMessage.length() > 0) { // Show Gamification Alert
                                            Utils.showGamificationAlert(activity, gamificationMessage);
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });
        } catch (Exception e2) {

            e2.printStackTrace();
        }

    }

    /**
     * Handles link taps in captions. A link containing JamsWhatsNew.SPECIALONE opens an in-app
     * detail screen; any other link opens in FloorPlan.
     */
    private void callScrrns(String headerString) {

        try {
            if (headerString.contains(JamsWhatsNew.SPECIALONE)) {
                // The part before the first "~" is passed as the id and the second part picks
                // Company, Person or Session. An unmatched type does nothing. A string with no "~"
                // throws on arr[1], which the empty catch absorbs, so the tap has no effect.
                String[] arr = headerString.split("~");
                switch (arr[1]) {
                    case "Company":
                        CompanyMethods.callCompanyDetails(activity, arr[0], 111, null);
                        break;


                    case "Person":

                        PeopleMethods.callPersonDetails(activity, arr[0], "0", 3, null);

                        break;
                    case "Session":

                        AgendaMethods.callGetSessionDetailsById(activity,arr[0],false,null);
                        break;

                }

            } else if (NetworkCheck.CheckNetwork(activity)) {
                // FloorPlan reads its input from static fields. They are filled in before the
                // intent is started, and the same link string is used as both headerString and
                // pdf.
                FloorPlan.am_count = 11;
                FloorPlan.headerString = headerString;
                FloorPlan.pdf = headerString;
                FloorPlan.isShowHome = true;

                Intent i = new Intent(activity,
                        FloorPlan.class).putExtra("showDialog", true);
                activity.startActivity(i);


            } else {
                Utils.showNetworkOfFAlert(activity);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Fills every view of the holder from Jams.feeds at position. Each branch sets the visibility
     * of the views it uses, so the result does not depend on values left on the holder by an
     * earlier bind.
     */
    public void showbindview(final GatheredInfoViewadapter.MyViewHolder holder, final int position){
        try {

            // Colours and link handling are set on every bind, before content. Caption links are
            // sent to callScrrns instead of being opened directly.
            holder.number.setLinkTextColor(ContextCompat.getColor(activity, R.color.blue));
            holder.daysAgo.setTextColor(ContextCompat.getColor(activity, R.color.black));
            holder.number.setTextColor(ContextCompat.getColor(activity, R.color.black));
            holder.captionText.setTextColor(ContextCompat.getColor(activity, R.color.black));
            LinkifyCompat.addLinks(holder.captionText, Linkify.WEB_URLS);
            holder.captionText.setMovementMethod(new AlriraTextLinkHandle() {
                @Override
                public void onLinkClick(String sc) {
                    callScrrns(sc);
                }
            });

            holder.InnerRelativeLayout.setVisibility(View.GONE);

            // feedBO is the same object held in Jams.feeds. The listeners below read it, so they
            // see like counts changed later by callLikeOrUnlikeTheStatus_V2.
            final SocialFeedBO feedBO=Jams.feeds.get(position);

                // With a photo guid, the profile image is loaded and the text label hidden.
                // Without one, the label shows getPhotoGUIDText over the nophoto drawable.
                if (feedBO.getPhotoGuid().
                        trim().length()>0){
                    loadProfileImages(feedBO.getPhotoGuid(), holder.icon);
                    holder.noPhotolabel.setVisibility(View.GONE);
                }else{
                    holder.noPhotolabel.setVisibility(View.VISIBLE);
                    holder.noPhotolabel.setText(feedBO.getPhotoGUIDText());
                    holder.icon.setImageResource(R.drawable.nophoto);
                }

                if (feedBO.getPostedDate().trim().length() > 0) {
                    holder.daysAgo.setText(feedBO.getPostedDate());
                    holder.daysAgo.setVisibility(View.VISIBLE);
                } else {
                    holder.daysAgo.setVisibility(View.GONE);
                }
                // The author name is wrapped in a blue font tag inside bold tags and rendered with
                // Html.fromHtml.
                String personNamecolor="<font color=\"#046fbf\">" + feedBO.getPersonName()+ "</font>";
               String personNamebold="<b>" + personNamecolor + "</b>";
                holder.text.setText(Html
                            .fromHtml(personNamebold));
                // A message containing "<table" or "<div" is split in two. The text before the
                // markup goes to captionText, and the markup goes to the web preview. The number
                // view is hidden in this mode.
                if (feedBO.getMessage().contains("<table") || feedBO.getMessage().contains("<div")) {
                    holder.number.setVisibility(View.GONE);
                    holder.captionText.setVisibility(View.GONE);
                    holder.preview_view.setVisibility(View.VISIBLE);
                    // htmlStart prefers "<table" over "<div". The caption text runs up to the
                    // first "<br/>" if there is one, otherwise up to htmlStart. For example,
                    // "Hi<br/>x<table>…" gives text "Hi" and markup starting at "<table".
                    int htmlStart = feedBO.getMessage().contains("<table") ? feedBO.getMessage().indexOf("<table") : feedBO.getMessage().indexOf("<div");
                    int brIndex = feedBO.getMessage().indexOf("<br/>");
                    String text = feedBO.getMessage().substring(0, brIndex >= 0 ? brIndex : htmlStart);
                    text = text.replaceAll("<br/>", "");
                    // to get links

                    String urls[] = Utils.extractLinks(text);

                    // Links found in the caption text are turned into anchors, but only after
                    // duplicates are removed.
                    if (urls != null && urls.length > 0) {


                        // Each later copy of a URL is blanked because the replace call below
                        // replaces every occurrence. Wrapping the same URL twice would also
                        // rewrite the anchor made the first time. For example, ["a","b","a"]
                        // becomes ["a","b",""].
                        try {
                            // blank out a link that repeats an earlier one
                            for (int nextPosition = 1; nextPosition < urls.length; nextPosition++) {
                                for (int count = 0; count < nextPosition; count++) {
                                    if (urls[nextPosition] != null && urls[count].equals(urls[nextPosition])) {
                                        urls[nextPosition] = "";
                                    }
                                }
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                        // Every non-blank URL still present in the text is wrapped in an anchor.
                        // The href comes from Utils.getExtnBasedCustomUrl, and the URL is left as
                        // plain text when that result contains the s3.amazonaws.com prefix.
                        for (int i = 0; i < urls.length; i++) {
                            if (urls[i].length() > 0 && text.contains(urls[i])) {
                                String url = Utils.getExtnBasedCustomUrl(urls[i]);
                                if(!url.contains("http://s3.amazonaws.com/")){
                                    text = text
                                            .replace(
                                                    urls[i],
                                                    "<a  " + "href=\""
                                                            + url
                                                            + "\" >"
                                                            + urls[i]
                                                            + "</a>");}
                            }
                        }
                    }
                    // The markup part always runs from htmlStart to the end of the message,
                    // whatever was cut off for the caption.
                    String html = feedBO
                            .getMessage()
                            .substring(htmlStart,
                                    feedBO.getMessage().length());
                    try {
                        // If Utils.getHtmlTitleText yields a non-blank string, that string
                        // replaces the markup given to the webview. If it throws, the full markup
                        // is kept.
                        String tittle = Utils.getHtmlTitleText(html.toString());
                        if (tittle != null && tittle.trim().length() > 0) {
                            html = tittle;
                        }
                    } catch (Exception e1) {

                    }
                    // Loaded with an empty base URL, as text/html in utf-8.
                    holder.webview.loadDataWithBaseURL("", html,
                            "text/html", "utf-8", "");

                    holder.captionText.setText(Utils
                            .convertHTMLTEXT(text));
                    holder.captionText.setVisibility(View.VISIBLE);
                    // Link underlines are removed by rebuilding the caption as a SpannableString
                    // and setting it back.
                    SpannableString s = new SpannableString(holder.captionText.getText());
                    s = Utils.removeUnderlineForLinks(s);
                    holder.captionText.setText(s);

                    // The same callScrrns link handler is attached again after the caption text is
                    // replaced.
                    holder.captionText.setMovementMethod(new AlriraTextLinkHandle() {
                        @Override
                        public void onLinkClick(String sc) {
                            callScrrns(sc);
                        }
                    });

                } else {
                    // Non-HTML messages are checked in a fixed order: video with a title,
                    // document, photo, named album with a positive id, then plain text. A post
                    // that matches more than one type is shown as the first match.
                    holder.preview_view.setVisibility(View.GONE);
                    if (feedBO.getVideoTitle().trim().length() > 0 &&
                            feedBO.isVideoUpdate()) {
                        holder.number.setText(Utils
                                .convertHTMLTEXT(Utils
                                        .getLocalizedStatusUpdates(feedBO.getMessage())));

                        holder.captionText.setText(feedBO.getVideoTitle());
                        holder.captionText.setVisibility(View.VISIBLE);
                        holder.number.setVisibility(View.VISIBLE);

                    } else if(feedBO.isDocUpdate()){
                        // For documents, number shows the Caption from the message details. The
                        // Description, trimmed, goes to captionText only when it is non-blank;
                        // otherwise captionText is hidden.
                        holder.number.setText(feedBO.getMsgDetails().optString("Caption"));

                        if (feedBO.getMsgDetails().optString("Description").trim().length() > 0) {
                            holder.captionText.setVisibility(View.VISIBLE);
                            holder.captionText.setText(feedBO.getMsgDetails().optString("Description").trim());
                        } else {
                            holder.captionText.setVisibility(View.GONE);
                        }
                        holder.number.setVisibility(View.VISIBLE);
                    }
                    else if(feedBO.isPhotoUpdate()){

                        // A photo post whose message is exactly one of the two stock phrases shows
                        // that phrase, localized, with no caption. Any other message becomes the
                        // caption under the localized "added a new photo" label.
                        if (feedBO.getMessage().equalsIgnoreCase("has added a new photo") || feedBO.getMessage().equalsIgnoreCase("added a new photo") ) {
                            holder.number
                                    .setText(Utils
                                            .convertHTMLTEXT(Utils
                                                    .getLocalizedStatusUpdates(feedBO.getMessage())));

                            holder.captionText.setVisibility(View.GONE);
                        }else {
                            holder.number.setText(StringsModel.getValue(StringsModel.added_a_new_photo));
                            holder.captionText.setText(Utils
                                    .convertHTMLTEXT(Utils.getLocalizedStatusUpdates(feedBO.getMessage())));
                            holder.captionText.setVisibility(View.VISIBLE);
                        }

                        holder.number.setVisibility(View.VISIBLE);

                    }
                    else if(feedBO.getAlbumName().trim().length() > 0 &&
                            Integer.valueOf(feedBO.getAlbumId().trim()) > 0){

                        // Reached only when the album name is non-blank and the trimmed album id
                        // parses to more than 0. Integer.valueOf throws on a non-numeric id, and
                        // the outer catch then ends the bind at that point.
                        holder.number.setText(Utils
                                .convertHTMLTEXT(Utils
                                        .getLocalizedStatusUpdates(feedBO.getMessage())));

                        holder.captionText.setText(feedBO.getAlbumName());
                        holder.captionText.setVisibility(View.VISIBLE);
                        holder.number.setVisibility(View.VISIBLE);
                    }
                    else
                    {

                        // Plain status: the localized message goes to captionText with link
                        // underlines removed, and number is hidden.
                        holder.captionText.setVisibility(View.VISIBLE);
                        holder.captionText.setText(Utils
                                .convertHTMLTEXT(Utils
                                        .getLocalizedStatusUpdates(feedBO.getMessage())));
                        SpannableString s = new SpannableString(holder.captionText.getText());
                        s = Utils.removeUnderlineForLinks(s);
                        holder.captionText.setText(s);

                        holder.number.setVisibility(View.GONE);
                    }
                }
                // Photo and album posts take getThumbnailPath. Every other post takes
                // getThumbnailImage.
                if(feedBO.isPhotoUpdate())
                {
                    thumbnail=feedBO.getThumbnailPath();
                }
                else if(feedBO.getAlbumName().length() > 0 && Integer.valueOf(feedBO.getAlbumId().trim()) > 0){
                    thumbnail=feedBO.getThumbnailPath();
                }
                else
                {
                    thumbnail=feedBO.getThumbnailImage();
                }

                // The image area is shown only for a non-blank thumbnail that is not the literal
                // text "null". Otherwise both the image and the play icon are hidden.
                if (thumbnail.trim().length() > 0 && !thumbnail.equalsIgnoreCase("null")) {
                    try {
                        holder.thumbimagelarge.setVisibility(View.VISIBLE);
                        // With an original path, the full image is loaded instead of the thumbnail
                        // and there is no play icon. Without one, the thumbnail is shown with the
                        // play icon, matching the video branch of callThumbImageLargeClick.
                        if (feedBO.getOriginalPath()
                                .length() > 0
                                && !feedBO.getOriginalPath()
                                .equalsIgnoreCase("null")) {
                            holder.playicon.setVisibility(View.GONE);

                            // Paths ending in ".gif" (any case) load through Glide; all others
                            // load through Picasso. Both use empty_plain as placeholder and error
                            // image.
                            if (feedBO.getOriginalPath()
                                    .trim().toLowerCase()
                                    .endsWith(".gif")) {
                                Glide.with(activity)
                                        .load(feedBO
                                                .getOriginalPath())
                                        .placeholder(R.drawable.empty_plain)
                                        .error(R.drawable.empty_plain)
                                        .into(holder.thumbimagelarge);

                            } else {

                                Picasso.with(activity)
                                        .load(feedBO
                                                .getOriginalPath())
                                        .placeholder(R.drawable.empty_plain)
                                        .error(R.drawable.empty_plain)
                                        .into(holder.thumbimagelarge);
                            }

                        } else {
                            holder.playicon.setVisibility(View.VISIBLE);

                            if (thumbnail
                                    .trim().toLowerCase()
                                    .endsWith(".gif")) {
                                Glide.with(activity)
                                        .load(thumbnail)
                                        .placeholder(R.drawable.empty_plain)
                                        .error(R.drawable.empty_plain)
                                        .into(holder.thumbimagelarge);

                            } else {
                                Picasso.with(activity)
                                        .load(thumbnail)
                                        .placeholder(R.drawable.empty_plain)
                                        .error(R.drawable.empty_plain)
                                        .into(holder.thumbimagelarge);
                            }

                        }

                    } catch (Exception e) {

                    }
                } else {
                    holder.thumbimagelarge.setVisibility(View.GONE);
                    holder.playicon.setVisibility(View.GONE);
                }


            try {

                // The document link appears only for document posts whose file name is not the
                // literal text "null". It uses the top colour from ConfPrefData, run through
                // Color.parseColor, and shows the attachment icon.
                if (feedBO.isDocUpdate() && !feedBO.getPdffilename().equalsIgnoreCase("null")) {
                    holder.document_text
                            .setText(Utils
                                    .convertHTMLTEXT("<font color="
                                            + "\""
                                            + Color.parseColor(ConfPrefData
                                            .getTopColor(activity))
                                            + "\">"
                                            + feedBO.getPdffilename()
                                            + "</font>"));
                    holder.document_text
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.attachment, 0, 0,
                                    0);
                    holder.document_text.setVisibility(View.VISIBLE);
                } else {
                    holder.document_text.setVisibility(View.GONE);
                }
                // The comment count is singular at exactly 1 and plural above 1; for example, 3
                // gives "3 " followed by the comments string. At 0 it is INVISIBLE, which keeps
                // its space, and the icon switches to the unselected comment drawable.
                if (feedBO.getNoofComments() == 1) {
                    holder.commentCount.setVisibility(View.VISIBLE);
                    holder.commentCount.setText(feedBO.getNoofComments()
                            + " " + StringsModel.getValue(StringsModel.comment));
                    holder.commentText
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.comment_sel, 0, 0,
                                    0);
                } else if (feedBO.getNoofComments() > 1) {
                    holder.commentCount.setVisibility(View.VISIBLE);
                    holder.commentCount.setText(
                            feedBO.getNoofComments() + " "
                                    + StringsModel.getValue(StringsModel.comments));
                    holder.commentText
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.comment_sel, 0, 0,
                                    0);

                } else {
                    holder.commentCount.setVisibility(View.INVISIBLE);
                    holder.commentText
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.comment_jams, 0, 0,
                                    0);
                }

                // Only a Liked value of "No" (any case) shows the unselected icon. Any other
                // value, including an empty one, shows the selected icon.
                if (feedBO.getLiked().equalsIgnoreCase("No")) {
                    holder.likeText
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.like_un, 0, 0, 0);

                } else {

                    holder.likeText
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.like_sel, 0, 0, 0);
                }
                // The like count is hidden at 0, uses the singular label at 1 and the plural label
                // otherwise.
                if (feedBO.getLikeCount() == 0) {
                    holder.likeCount.setVisibility(View.GONE);
                } else {
                    if (feedBO.getLikeCount() == 1) {
                        holder.likeCount
                                .setText(feedBO.getLikeCount()
                                        + " " + StringsModel.getValue(StringsModel.like));
                    }
                    else
                        holder.likeCount
                                .setText(feedBO.getLikeCount()
                                        + " " + StringsModel.getValue(StringsModel.likes));

                    holder.likeCount.setVisibility(View.VISIBLE);
                }
                // The dot between the counts shows only when there is at least one like and at
                // least one comment.
                if (feedBO.getLikeCount() > 0
                        && feedBO.getNoofComments() > 0) {
                    holder.dotIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.dotIcon.setVisibility(View.GONE);
                }

                // Opens the list of people who liked the post, but only while the post's current
                // count is above 0. The position is stored in Jams.selectedPosition first.
                holder.likeCount.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (feedBO.getLikeCount() > 0) {
                            Jams.selectedPosition = position;
                            Utils.callPersonLikes((AppCompatActivity) activity, feedBO.getStatusId(), "jams");
                        }
                    }
                });

                holder.likeText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Liking works only when Utils.checkProfileVisibility returns false and
                        // the network check passes. Jams.statusId is set before the request
                        // because callLikeOrUnlikeTheStatus_V2 reads it from there. Liked "No"
                        // sends LIKE; anything else sends UNLIKE.
                        if (!Utils.checkProfileVisibility(activity)) {

                            if (NetworkCheck.CheckNetwork(activity)) {
                                Jams.statusId = feedBO.getStatusId();
                                Jams.selectedPosition = 0;
                                if (feedBO.getLiked().equalsIgnoreCase("No")) {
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

                holder.thumbimagelarge.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        callThumbImageLargeClick(position);
                    }

                });

                // With a network connection, the tap records a Document view for the trimmed doc
                // id and then opens the file path with its file name. Offline, it shows a toast
                // instead of the alert dialog used elsewhere.
                holder.document_text.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (NetworkCheck.CheckNetwork(activity)) {
                            Jams.selectedPosition = position;
                            TrackMobileUserMethods.callInsertTrackViewer(activity, feedBO.getDocId().trim(), "Document", "Insert", false, null);

                            Utils.callReadDoc(activity, feedBO.getPath(), 3, feedBO.getPdffilename(), false, feedBO.getPdffilename());


                        } else {
                            Utils.showToast(activity, StringsModel
                                    .getValue(StringsModel.network_alert_message));
                        }

                    }
                });

                holder.commentText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Comment taps on either the icon or the count are ignored unless
                        // Jams.isIdleState is true.
                        if (Jams.isIdleState) {
                            callCommentsClicked(position);
                        }
                    }
                });

                holder.commentCount.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (Jams.isIdleState) {
                            callCommentsClicked(position);
                        }
                    }
                });
                // Unfollow goes through callUnfollow, which checks the network and may remove this
                // post from Jams.feeds.
                holder.unfollowText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        callUnfollow(position);
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();

            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

}
