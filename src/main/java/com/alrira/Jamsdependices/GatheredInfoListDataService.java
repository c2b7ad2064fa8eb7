/*
 * Loads one page of gathered-information feed items for the logged-in user from
 * People/GetInformationIamGathering into the shared Jams.feeds list, then refreshes the given
 * RecyclerView adapter. The caller sets the paging window in Jams.firstindex and Jams.lastindex
 * before calling. The callback parses each returned item into a SocialFeedBO, clears the list only
 * for the first window, and updates Jams.scrollList, the no-data view, the adapter's loaded state
 * and the swipe spinner. When Jams.comingfrom is "myaccount", the whole request goes to
 * StatusPostListDataService with the same views instead.
 */
package com.alrira.Jamsdependices;

import android.app.Activity;
import android.net.Uri;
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

public class GatheredInfoListDataService {

    private final Activity activity;
    /**
     * Not final, because it may be null at construction and is then created in the callback once
     * data arrives.
     */
    private GatheredInfoViewadapter gatheredInfoViewadapter;
    private final RecyclerView GatheredInfListView;
    private final SwipeRefreshLayout swipeLayout;

    public GatheredInfoListDataService(Activity activity, GatheredInfoViewadapter gatheredInfoViewadapter, RecyclerView GatheredInfListView, SwipeRefreshLayout swipeLayout) {
        this.activity = activity;
        this.gatheredInfoViewadapter = gatheredInfoViewadapter;
        this.GatheredInfListView = GatheredInfListView;
        this.swipeLayout = swipeLayout;
    }

    /**
     * showDialog chooses between a full progress dialog and the smaller load-more indicator, and
     * the callback hides the same kind it showed. If the source is not "myaccount" and no user is
     * logged in, nothing happens.
     */
    public void callGetInformationIamGathering(final boolean showDialog){
        // The delegated call always passes true, so the caller's showDialog choice is not
        // forwarded.
        if(Jams.comingfrom.equals("myaccount")) {
            new StatusPostListDataService(activity, gatheredInfoViewadapter, GatheredInfListView, swipeLayout).callGetStatusPostIamFollowing(true);
        }else if(UservaluesModel.getLoginUserValues()!=null) {
            if(showDialog)
                Utils.showProgessBar(activity, true);
            else
                Utils.progressLoadMore(activity, true);

            // Only query parameters are added, so builder.toString() yields a string starting with
            // "?" that is appended directly to the endpoint path.
            Uri.Builder builder = new Uri.Builder();
            // Both ids come from the logged-in user checked above.
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
            builder.appendQueryParameter("startIndex", String.valueOf(Jams.firstindex));
            builder.appendQueryParameter("endIndex", String.valueOf(Jams.lastindex));
            builder.appendQueryParameter("type", "All");

            // Cleared while the request is in flight; only a non-empty result sets it back to
            // true.
            Jams.scrollList = false;

            RESTServiceCall.callGETMethod(activity, "People/GetInformationIamGathering"+builder.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject resultJson) {
                    // The indicator is hidden before any other handling, so it stops on both error
                    // and success.
                    if(showDialog)
                        Utils.showProgessBar(activity, false);
                    else
                        Utils.progressLoadMore(activity, false);

                    // On error the list is left as it was, so a failed page keeps the existing
                    // items, and scrollList stays false.
                    if(error!=null)
                    {
                        Utils.showAlertDialog(activity, error);
                        if(gatheredInfoViewadapter!=null)
                            gatheredInfoViewadapter.setLoaded();
                        if(swipeLayout.isRefreshing())
                            swipeLayout.setRefreshing(false);
                    }
                    else
                    {
                        // The 0..15 window marks a fresh first page, so the old list is dropped.
                        // Any other window appends, for example 15..30 adds to the first 15 items.
                        if(Jams.firstindex==0 && Jams.lastindex==15)
                            Jams.feeds.clear();

                        JSONObject resultObject = resultJson.optJSONObject("ResultData");
                        SocialFeedBO socialfeedbo;
                        JSONArray dataJsonArray;
                        JSONObject jsonObject;
                        if(resultObject!=null)
                        {
                            // Items are read only when ResultData holds a Data array; otherwise
                            // the response is handled as an empty page.
                            if(resultObject.optJSONArray("Data")!=null  )
                            {
                                dataJsonArray = resultObject.optJSONArray("Data");
                                if(dataJsonArray!=null)
                                {
                                    for(int i=0;i<dataJsonArray.length();i++)
                                    {
                                        jsonObject = dataJsonArray.optJSONObject(i);
                                        String dummyThumbPath;
                                        // Null entries in the array are skipped.
                                        if(jsonObject!=null){
                                            socialfeedbo= new SocialFeedBO();
                                            socialfeedbo.setIsyoutubevideo(jsonObject.optString("Isyoutubevideo"));
                                            // ThumbnailImage is the starting thumbnail; for video
                                            // posts it is raised to a larger size below.
                                            dummyThumbPath = jsonObject.optString("ThumbnailImage"); //default images for youtube
                                            if(jsonObject.optBoolean("IsVideoUpdate")) {
                                                // In the YouTube case "mqdefault" becomes
                                                // "hqdefault", so .../mqdefault.jpg becomes
                                                // .../hqdefault.jpg. A bare "default" also becomes
                                                // "hqdefault", and the hqdefault check keeps an
                                                // already large path from turning into
                                                // "hqhqdefault".
                                                if(socialfeedbo.getIsyoutubevideo().equalsIgnoreCase("true") || socialfeedbo.getIsyoutubevideo().equals("1")) {
                                                    if(dummyThumbPath.contains("mqdefault"))
                                                        dummyThumbPath = dummyThumbPath.replace("mqdefault", "hqdefault");
                                                    else if(!dummyThumbPath.contains("hqdefault")) {
                                                        if (dummyThumbPath.contains("default"))
                                                            dummyThumbPath = dummyThumbPath.replace("default", "hqdefault");
                                                    }
                                                } else {
                                                    //server thumbnails
                                                    dummyThumbPath = dummyThumbPath.replace("200x150", "480x360");
                                                }
                                            }
                                            socialfeedbo.setStatusId(jsonObject.optString("PKStatusID"));
                                            socialfeedbo.setDate(jsonObject.optString("Date"));
                                            socialfeedbo.setPostedDate(jsonObject.optString("PostedDate"));
                                            socialfeedbo.setVideoId(jsonObject.optString("fkVideoId"));
                                            socialfeedbo.setVideoTitle(jsonObject.optString("Title"));
                                            socialfeedbo.setOriginalPath(jsonObject.optString("Description"));
                                            socialfeedbo.setVideoPath(jsonObject.optString("VideoPath"));

                                            // Photo posts take their thumbnail path from the
                                            // Duration field; all other posts reuse the upgraded
                                            // thumbnail path.
                                            if(jsonObject.optBoolean("IsPhotoUpdate")) {
                                                socialfeedbo.setThumbnailPath(jsonObject.optString("Duration"));
                                            } else
                                                socialfeedbo.setThumbnailPath(dummyThumbPath);
                                            // The rows show a video's or a plain post's thumbnail from ThumbnailImage.
                                            socialfeedbo.setThumbnailImage(dummyThumbPath);

                                            // Type flags are copied as booleans, and optBoolean
                                            // gives false when a key is missing.
                                            socialfeedbo.setDocUpdate(jsonObject.optBoolean("IsDocumentUpdate"));
                                            socialfeedbo.setPhotoUpdate(jsonObject.optBoolean("IsPhotoUpdate"));
                                            socialfeedbo.setVideoUpdate(jsonObject.optBoolean("IsVideoUpdate"));
                                            socialfeedbo.setPdffilename(jsonObject.optString("Pdffilename"));
                                            socialfeedbo.setPersonName(jsonObject.optString("PersonName"));
                                            socialfeedbo.setPersonId(jsonObject.optString("PersonId"));
                                            // isNull maps a JSON null to an empty string, since
                                            // optString would return the text "null" for it.
                                            socialfeedbo.setYouVideoID(jsonObject.isNull("YouVideoID") ? "" : jsonObject.optString("YouVideoID"));
                                            socialfeedbo.setMessage(jsonObject.optString("Message"));
                                            socialfeedbo.setAlbumId(jsonObject.optString("AlbumId"));
                                            socialfeedbo.setAlbumName(jsonObject.optString("AlbumName"));
                                            socialfeedbo.setLiked(jsonObject.optString("Liked"));
                                            socialfeedbo.setLikeCount(jsonObject.optInt("LikesCount"));
                                            socialfeedbo.setPhotoGUIDText(jsonObject.optString("PhotoGUIDText"));
                                            socialfeedbo.setPhotoGuid(jsonObject.optString("PhotoGuid"));
                                            socialfeedbo.setNoofComments(jsonObject.optInt("NoofComments"));
                                            socialfeedbo.setMsgDetails(jsonObject.optJSONObject("MessageDetails"));
                                            Jams.feeds.add(socialfeedbo);

                                            // Overwritten for each item, so the value from the
                                            // last parsed item is kept.
                                            Jams.jamstotal_count = jsonObject.optInt("TotalCount");
                                        }
                                    }
                                }
                            }
                        }

                        // The no-data view follows the whole shared list, not just this page, so
                        // an empty later page still shows the earlier items.
                        if(Jams.feeds.size()>0) {
                            activity.findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                            // Built here the first time data arrives if none was passed in, and
                            // reused for later pages.
                            if(gatheredInfoViewadapter==null)
                                gatheredInfoViewadapter = new GatheredInfoViewadapter(activity, GatheredInfListView);

                            gatheredInfoViewadapter.notifyDataSetChanged();
                            Jams.scrollList = true;

                        }else {
                            activity.findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                            ((TextView)activity.findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.no_info_gathered));
                            Jams.scrollList = false;
                        }

                        // Runs after both the data branch and the empty branch; the error branch
                        // above calls it too.
                        if(gatheredInfoViewadapter!=null)
                            gatheredInfoViewadapter.setLoaded();

                        // Stops a pull-to-refresh spinner if this load came from a swipe.
                        if(swipeLayout.isRefreshing())
                            swipeLayout.setRefreshing(false);
                    }
                }
            });
        }
    }
}
