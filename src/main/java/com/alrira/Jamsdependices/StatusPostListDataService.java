/*
 * Fetches one page of status posts from people the user follows and turns each JSON row into a
 * SocialFeedBO. Each row is appended to the shared Jams.feeds list, and then the adapter and the
 * no-data views are refreshed. The page window comes from Jams.firstindex and Jams.lastindex,
 * which callers set before calling. Jams.scrollList is false while a request is in flight and
 * becomes true only when the list ends up non-empty, which holds back scroll paging. Both the
 * error path and the success path end by calling setLoaded and stopping the swipe spinner.
 * swipeLayout must therefore be non-null.
 */
package com.alrira.Jamsdependices;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrira.Jams;
import com.alrira.bo.SocialFeedBO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatusPostListDataService {

    private final Activity activity;
    private SwipeRefreshLayout swipeLayout;
    private GatheredInfoViewadapter gatheredInfoViewadapter;
    private RecyclerView gatheredInfListView;

    /**
     * Package-private; the adapter may be null here and is then created after the first successful
     * load that yields posts.
     */
    StatusPostListDataService(Activity jamsStatusPost, GatheredInfoViewadapter gatheredInfoViewadapter, RecyclerView gatheredInfListView, SwipeRefreshLayout swipeLayout) {
        this.activity = jamsStatusPost;
        this.swipeLayout=swipeLayout;
        this.gatheredInfListView=gatheredInfListView;
        this.gatheredInfoViewadapter=gatheredInfoViewadapter;

    }

    /**
     * call Get Status Post i am Following to get data from server
     *
     * @param showDialog if true show full screen loader else show inline row loader
     */
    public void callGetStatusPostIamFollowing(final boolean showDialog) {
        //showDialog true means it is first time show full screen loader for row
        if (showDialog) {
            // The showDialog value also picks which loader the callback hides, so the show and
            // hide calls stay paired.
            Utils.showProgessBar(activity, true);
        } else {
            Utils.progressLoadMore(activity, true);
        }
        /*
        ---conferenceId, personId, startIndex and endIndex--- this 4 values should send to services
        */
        String control_url = "People/GetStatusPostIamFollowing?"
                + "conferenceId=" + UservaluesModel.getLoginUserValues().getFkConferenceId()
                + "&personId=" + UservaluesModel.getLoginUserValues().getUserId()
                + "&startIndex=" + Jams.firstindex
                + "&endIndex=" + Jams.lastindex;
        // Cleared before the request so scroll listeners do not start a second page load while
        // this one runs.
        Jams.scrollList = false;
        RESTServiceCall.callGETMethod(activity, control_url, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson( final String exception, JSONObject jsonResult) {
                if (showDialog) {
                    Utils.showProgessBar(activity, false);
                } else {
                    Utils.progressLoadMore(activity, false);
                }
                // On error the feed list is left as it was; the adapter still hears that the load
                // ended, so scrolling can ask for a page again.
                if (exception != null) {
                    Utils.showAlertDialog(activity, exception);
                    if (gatheredInfoViewadapter != null) gatheredInfoViewadapter.setLoaded();
                    if (swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                } else {
                    //first page of status posts
                    if (Jams.firstindex == 0 && Jams.lastindex == 15) {
                        //clear old data in gathered info arraylist(Jams.feeds)
                        Jams.feeds.clear();
                    }
                    JSONObject resultData = jsonResult.optJSONObject("ResultData");
                    // A response without ResultData or Data adds no rows but still reaches the
                    // size check, so an empty first page shows the no-data layout.
                    if (resultData != null && resultData.optJSONArray("Data") != null) {
                        JSONArray data = resultData.optJSONArray("Data");
                        if (data != null) {
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject optJSONObject = data.optJSONObject(i);
                                if (optJSONObject != null) {
                                    SocialFeedBO status_postBO = new SocialFeedBO();
                                    String message = optJSONObject.optString("Message");
                                    // strip the anchor tag wrapped around a plain http link
                                    if (message.contains("<a") && message.contains("href=http://")||message.contains("<a") && message.contains("href='http://")) {
                                        try {
                                            message = message.replace(message.substring(message.indexOf("<a"), message.indexOf(">" + "http://") + 1), "");
                                            String suffix2 = "</a>";
                                            message = message.replace(suffix2,"");
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                    status_postBO.setMessage(message.toString());
                                    // Html.fromHtml decodes entities and drops tags, so "R&amp;D"
                                    // is stored as "R&D".
                                    status_postBO.setAlbumId(Html.fromHtml(optJSONObject.optString("AlbumId")).toString());
                                    status_postBO.setAlbumName(Html.fromHtml(optJSONObject.optString("AlbumName")).toString());
                                    status_postBO.setRole(Html.fromHtml(optJSONObject.optString("Role")).toString());
                                    // These flags are read with optBoolean. IsVideoUpdate is read
                                    // again below as a string, so that "1" also counts as true.
                                    status_postBO.setStatusUpdate(optJSONObject.optBoolean("IsStatusUpdate"));
                                    status_postBO.setPhotoUpdate(optJSONObject.optBoolean("IsPhotoUpdate"));
                                    status_postBO.setBlogUpdate(optJSONObject.optBoolean("IsBlogUpdate"));
                                    status_postBO.setProfilePicUpdate(optJSONObject.optBoolean("IsProfilePicture"));
                                    status_postBO.setDocUpdate(optJSONObject.optBoolean("IsDocumentUpdate"));
                                    status_postBO.setVideoUpdate(optJSONObject.optBoolean("IsVideoUpdate"));
                                    status_postBO.setThumbnailPath(Html.fromHtml(optJSONObject.optString("ThumbnailPath")).toString().trim());
                                    String videoThumb = Html.fromHtml(optJSONObject.optString("ThumbnailImage")).toString().trim();
                                    if (optJSONObject.optString("IsVideoUpdate").trim().equalsIgnoreCase("true") || optJSONObject.optString("IsVideoUpdate").trim().equals("1")) {
                                        if (optJSONObject.optString("Isyoutubevideo").trim().equalsIgnoreCase("true") || optJSONObject.optString("Isyoutubevideo").trim().equals("1")) {
                                            // Example: ".../mqdefault.jpg" becomes
                                            // ".../hqdefault.jpg", and ".../default.jpg" also
                                            // becomes hqdefault. The contains check stops
                                            // "hqdefault" from being rewritten a second time.
                                            if (videoThumb.contains("mqdefault")) {
                                                videoThumb = videoThumb.replace("mqdefault", "hqdefault");
                                            } else if (!videoThumb.contains("hqdefault") && videoThumb.contains("default")) {
                                                videoThumb = videoThumb.replace("default", "hqdefault");
                                            }
                                        } else {
                                            // Non-YouTube thumbnails swap the size token, so
                                            // "v_200x150.jpg" becomes "v_480x360.jpg"; names
                                            // without that token are left as they are.
                                            videoThumb = videoThumb.replace("200x150", "480x360");
                                        }
                                    }
                                    status_postBO.setThumbnailImage(videoThumb);
                                    status_postBO.setOriginalPath(Html.fromHtml(optJSONObject.optString("OriginalPath")).toString().trim());
                                    status_postBO.setPdffilename(Html.fromHtml(optJSONObject.optString("Pdffilename")).toString());
                                    status_postBO.setPath(Html.fromHtml(optJSONObject.optString("Path")).toString());
                                    status_postBO.setVideoTitle(Html.fromHtml(optJSONObject.optString("Title")).toString());
                                    status_postBO.setVideoPath(Html.fromHtml(optJSONObject.optString("VideoPath")).toString());
                                    // Posts whose role is conferenceadmin, matched without regard
                                    // to case, get person id "0" instead of FKPersonID.
                                    if(!status_postBO.getRole().equalsIgnoreCase("conferenceadmin")){
                                        status_postBO.setPersonId(Html.fromHtml(optJSONObject.optString("FKPersonID")).toString());
                                    }else{
                                        status_postBO.setPersonId("0");
                                    }
                                    status_postBO.setPostedDate(Html.fromHtml(optJSONObject.optString("PostedDate")).toString());
                                    status_postBO.setStatusId(Html.fromHtml(optJSONObject.optString("PKStatusID")).toString());
                                    status_postBO.setPersonName(Html.fromHtml(optJSONObject.optString("PersonName")).toString());
                                    // optInt yields 0 when the key is missing or not numeric.
                                    status_postBO.setNoofComments(optJSONObject.optInt("NoofComments"));
                                    status_postBO.setPhotoGuid(Html.fromHtml(optJSONObject.optString("PhotoGuid")).toString());
                                    status_postBO.setYouVideoID(Html.fromHtml(optJSONObject.optString("YouVideoID")).toString());
                                    status_postBO.setIsyoutubevideo(Html.fromHtml(optJSONObject.optString("Isyoutubevideo")).toString());
                                    status_postBO.setDocId(Html.fromHtml(optJSONObject.optString("fkDocumentId")).toString());
                                    status_postBO.setVideoId(Html.fromHtml(optJSONObject.optString("fkVideoId")).toString());
                                    status_postBO.setImageId(Html.fromHtml(optJSONObject.optString("FkImageId")).toString());
                                    status_postBO.setDate(Html.fromHtml(optJSONObject.optString("Date")).toString());
                                    status_postBO.setMessageCount(optJSONObject.optInt("MessageCount"));
                                    status_postBO.setFollowcount(Html.fromHtml(optJSONObject.optString("Followcount")).toString());
                                    status_postBO.setRecentComment(Html.fromHtml(optJSONObject.optString("RecentComment")).toString());
                                    status_postBO.setPhotoGUIDText(Html.fromHtml(optJSONObject.optString("PhotoGUIDText")).toString());
                                    status_postBO.setLikeCount(optJSONObject.optInt("LikesCount"));
                                    status_postBO.setLiked(Html.fromHtml(optJSONObject.optString("Liked")).toString());
                                    // Keeps the raw MessageDetails object, which is null when the
                                    // key is absent.
                                    status_postBO.setMsgDetails(optJSONObject.optJSONObject("MessageDetails"));
                                    Jams.feeds.add(status_postBO);
                                    // Overwritten for every row, so after the loop it holds the
                                    // last row's Totalcount.
                                    Jams.jamstotal_count = optJSONObject.optInt("Totalcount");
                                }
                            }
                        }
                    }
                    // This tests the whole accumulated list, so a later page that returns no rows
                    // still keeps the earlier posts on screen.
                    if (Jams.feeds.size() > 0) {
                        //hide the no data layout
                        activity.findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                        //refresh gatheredinflist view
                        if (gatheredInfoViewadapter == null) {
                             // The new adapter is stored in the field, so later calls on this
                             // service reuse it.
                             gatheredInfoViewadapter = new GatheredInfoViewadapter(activity, gatheredInfListView);
                        }
                        gatheredInfoViewadapter.notifyDataSetChanged();
                        // Lets scrolling ask for the next page again, but only after a load that
                        // leaves posts in the list.
                        Jams.scrollList = true;
                    } else {
                        activity.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                        ((TextView) activity.findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_posts_following));
                        Jams.scrollList = false;
                    }
                    // Runs on every successful response, empty or not, so the adapter's loading
                    // state never stays stuck.
                    if (gatheredInfoViewadapter != null) gatheredInfoViewadapter.setLoaded();
                    if (swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                }
            }
        });
    }

}
