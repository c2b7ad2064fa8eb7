/*
 * Fetches one page of status posts from Jams/GetAllStatus_V2, filtered by the current tab, keyword
 * and hashtag. Each item is parsed into a SocialFeedBO and appended to the shared Jams.feeds list,
 * and then the listener given to the constructor is told to refresh. State is shared through
 * statics: the constructor stores the listener in updateJamsListListner__ and the activity in
 * JamsWhatsNew.Jamsactivity, which later calls and callbacks use, while paging, filters and
 * results live on Jams. The instance's refrsh flag, set through isRefreshing, decides whether the
 * next non-dialog call shows the load-more indicator.
 */
package com.alrira.Jamsdependices;

import android.app.Activity;
import android.net.Uri;

import com.alrira.Jams;
import com.alrira.People;
import com.alrira.bo.SocialFeedBO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JamsListDataFormService implements SwiperefreshingListner {

    /**
     * Static, so constructing a new service replaces the listener for all instances, including
     * callbacks still pending, because they read this field when they run.
     */
    public static UpdateJamsListListner updateJamsListListner__;
    /**
     * Starts true. A false value suppresses the load-more indicator for one call only, since that
     * call sets it back to true.
     */
    private boolean refrsh = true;
    public JamsListDataFormService(UpdateJamsListListner updateJamsListListner, Activity jamsactivity){
        updateJamsListListner__=updateJamsListListner;
        JamsWhatsNew.Jamsactivity =jamsactivity;
    }

    /**
     * With showDialog true a full progress dialog is shown and refrsh is left unchanged. Otherwise
     * the load-more indicator appears only if refrsh is true. The callback hides whichever kind
     * showDialog chose, whether or not it was shown.
     */
    public void callGetAllStatus_V2(final boolean showDialog)
    {
        if(showDialog) {
            Utils.showProgessBar(JamsWhatsNew.Jamsactivity, true);

        }else{
            if(refrsh)
                Utils.progressLoadMore(JamsWhatsNew.Jamsactivity, true);


            // Resets the flag so the next load-more call shows its indicator again.
            isRefreshing(true);
        }


        Uri.Builder builder = new Uri.Builder();

        // Requires a logged-in user, because getLoginUserValues() is dereferenced without a check.
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("keyword", Jams.keyword);
        // The paging window comes from the shared Jams indexes, which the caller sets before this
        // call.
        builder.appendQueryParameter("startIndex", String.valueOf(Jams.firstindex));
        builder.appendQueryParameter("endIndex", String.valueOf(Jams.lastindex));

        // Held false while the request runs; nothing in this class sets it back.
        Jams.scrollList = false;

        // Jams.status holds a localized tab label, so it is compared with StringsModel texts and
        // mapped to fixed server values; for example, the video tab label sends status=Videos. Any
        // other label is sent unchanged.
        if(Jams.status.equals(StringsModel.getValue(StringsModel.tab_shares))) {
            builder.appendQueryParameter("status", "Shares");
        }else if(Jams.status.equals(StringsModel.getValue(StringsModel.tab_documents))) {
            builder.appendQueryParameter("status", "Documents");
        }else if(Jams.status.equals(StringsModel.getValue(StringsModel.tab_video))) {
            builder.appendQueryParameter("status", "Videos");
        }else if(Jams.status.equals(StringsModel.getValue(StringsModel.tab_photos))) {
            builder.appendQueryParameter("status", "Photos");
        }else
            builder.appendQueryParameter("status", Jams.status);

        // A clicked hashtag takes priority over the advanced-search one, and every "#" is removed,
        // so "#music" is sent as "music". With neither, an empty hashtag parameter is still sent.
        if(Jams.CLICKED_HASTAG.length()>0){
            if (Jams.CLICKED_HASTAG != null && Jams.CLICKED_HASTAG.startsWith("#"))
                Jams.CLICKED_HASTAG = Jams.CLICKED_HASTAG.replaceAll("#", "");
            builder.appendQueryParameter("hashtag",Jams.CLICKED_HASTAG);
        }else if(People.advSrchSelValues!=null && !People.advSrchSelValues.getHashtagnema().equals("All")) {
            builder.appendQueryParameter("hashtag", People.advSrchSelValues.getHashtagnema().replaceAll("#", ""));
        }else{
            builder.appendQueryParameter("hashtag", "");
        }

        RESTServiceCall.callGETMethod(JamsWhatsNew.Jamsactivity, "Jams/GetAllStatus_V2" + builder.toString(), null, new AsyncJsonDoneListener() {

            @Override
            public void resultJson(String error, JSONObject resultJson)
            {
                if (showDialog)
                    Utils.showProgessBar(JamsWhatsNew.Jamsactivity, false);
                else
                    Utils.progressLoadMore(JamsWhatsNew.Jamsactivity, false);
                // On error only an alert is shown; the list is untouched and the listener is not
                // notified.
                if (error != null)
                    Utils.showAlertDialog(JamsWhatsNew.Jamsactivity, error);
                else {
                    // The 0..15 window is treated as the first page and clears the list; any other
                    // window appends.
                    if (Jams.firstindex == 0 && Jams.lastindex == 15)
                        Jams.feeds.clear();

                    JSONObject resultObject = resultJson.optJSONObject("ResultData");
                    SocialFeedBO socialfeedbo;
                    JSONArray dataJsonArray;
                    JSONObject jsonObject;
                    if (resultObject != null) {
                        dataJsonArray = resultObject.optJSONArray("Data");
                        if (dataJsonArray != null) {
                            for (int i = 0; i < dataJsonArray.length(); i++) {

                                jsonObject = dataJsonArray.optJSONObject(i);

                                String dummyThumbPath;

                                if (jsonObject != null) {
                                    // Read from the lowercase key "totalCount" and overwritten by
                                    // each item, so the last item's value is kept.
                                    Jams.jamstotal_count = jsonObject.optInt("totalCount");
                                    socialfeedbo = new SocialFeedBO();
                                    socialfeedbo.setAlbumId(jsonObject.optString("AlbumId"));
                                    socialfeedbo.setAlbumName(jsonObject.optString("AlbumName"));
                                    socialfeedbo.setRole(jsonObject.optString("Role"));
                                    socialfeedbo.setStatusUpdate(jsonObject.optBoolean("IsStatusUpdate"));
                                    socialfeedbo.setPhotoUpdate(jsonObject.optBoolean("IsPhotoUpdate"));
                                    socialfeedbo.setBlogUpdate(jsonObject.optBoolean("IsBlogUpdate"));
                                    socialfeedbo.setBlogId(jsonObject.optString("FkBlogId"));
                                    socialfeedbo.setPollPath(jsonObject.optString("PollPath"));

                                    socialfeedbo.setProfilePicUpdate(jsonObject.optBoolean("IsProfilePicture"));
                                    socialfeedbo.setDocUpdate(jsonObject.optBoolean("IsDocumentUpdate"));
                                    socialfeedbo.setVideoUpdate(jsonObject.optBoolean("IsVideoUpdate"));

                                    // optString returns the text "null" for a JSON null, so that
                                    // text becomes an empty string here, and likewise for
                                    // ThumbnailImage and OriginalPath.
                                    if (!(jsonObject.optString("ThumbnailPath").equalsIgnoreCase("null")))
                                        socialfeedbo.setThumbnailPath(jsonObject.optString("ThumbnailPath"));
                                    else
                                        socialfeedbo.setThumbnailPath("");

                                    dummyThumbPath = (!(jsonObject.optString("ThumbnailImage").equalsIgnoreCase("null"))) ? jsonObject.optString("ThumbnailImage") : ""; //default images for youtube
                                    // The video flags are read as text, so both "true" (any case,
                                    // trimmed) and "1" count.
                                    if (jsonObject.optString("IsVideoUpdate").trim().equalsIgnoreCase("true")
                                            || jsonObject.optString("IsVideoUpdate").trim().equals("1")) {
                                        if (jsonObject.optString("Isyoutubevideo").trim().equalsIgnoreCase("true")
                                                || jsonObject.optString("Isyoutubevideo").trim().equals("1")) {
                                            // mqdefault and bare default thumbnails are raised to
                                            // hqdefault, so .../default.jpg becomes
                                            // .../hqdefault.jpg. The check keeps hqdefault from
                                            // turning into hqhqdefault.
                                            if (dummyThumbPath.contains("mqdefault"))
                                                dummyThumbPath = dummyThumbPath.replace("mqdefault", "hqdefault");
                                            else if (!dummyThumbPath.contains("hqdefault")) {
                                                if (dummyThumbPath.contains("default"))
                                                    dummyThumbPath = dummyThumbPath.replace("default", "hqdefault");
                                            }
                                        } else {
                                            //server thumbnails
                                            dummyThumbPath = dummyThumbPath.replace("200x150", "480x360");
                                        }
                                    }

                                    socialfeedbo.setThumbnailImage(dummyThumbPath);
                                    socialfeedbo.setOriginalPath((!(jsonObject.optString("OriginalPath").equalsIgnoreCase("null")))
                                            ? jsonObject.optString("OriginalPath") : "");
                                    socialfeedbo.setPdffilename(jsonObject.optString("Pdffilename"));
                                    socialfeedbo.setPath(jsonObject.optString("Path"));
                                    socialfeedbo.setVideoTitle(jsonObject.optString("Title"));

                                    socialfeedbo.setVideoPath(jsonObject.optString("VideoPath"));

                                    // Posts by the conferenceadmin or superadmin roles get person
                                    // id "0" instead of PKPersonId.
                                    if (socialfeedbo.getRole().equalsIgnoreCase("conferenceadmin") || socialfeedbo.getRole().equalsIgnoreCase("superadmin"))
                                        socialfeedbo.setPersonId("0");
                                    else
                                        socialfeedbo.setPersonId(jsonObject.optString("PKPersonId"));
                                    // PostedDate is stored as returned by
                                    // Utils.getLocalizedPostedAgo, not as the raw value.
                                    socialfeedbo.setPostedDate(Utils.getLocalizedPostedAgo(jsonObject.optString("PostedDate")));
                                    socialfeedbo.setStatusId(jsonObject.optString("PKStatusID"));
                                    socialfeedbo.setPersonName(jsonObject.optString("PersonName"));

                                    String tempMsg = jsonObject.optString("Message").trim().replaceAll("&amp;", "&");
                                    if (tempMsg.contains("<a") && tempMsg.contains("href=http://")
                                            || tempMsg.contains("<a") && tempMsg.contains("href='http://")) {
                                        try {
                                            String dummy = tempMsg.substring(tempMsg.indexOf("<a"), (tempMsg.indexOf(">http://") + 1));
                                            tempMsg = tempMsg.replace(dummy, "");
                                            tempMsg = tempMsg.replace("</a>", "");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    socialfeedbo.setMessage(tempMsg.toString());
                                    socialfeedbo.setLikeCount(jsonObject.optInt("LikesCount"));
                                    socialfeedbo.setLiked(jsonObject.optString("Liked"));
                                    socialfeedbo.setNoofComments(jsonObject.optInt("NoofComments"));
                                    socialfeedbo.setPhotoGuid(jsonObject.optString("PhotoGuid"));
                                    socialfeedbo.setYouVideoID(jsonObject.optString("YouVideoID"));
                                    socialfeedbo.setIsyoutubevideo(jsonObject.optString("Isyoutubevideo"));
                                    socialfeedbo.setDocId(jsonObject.optString("fkDocumentId"));
                                    socialfeedbo.setVideoId(jsonObject.optString("fkVideoId"));
                                    socialfeedbo.setImageId(jsonObject.optString("FkImageId"));

                                    socialfeedbo.setDate(jsonObject.optString("Date"));
                                    socialfeedbo.setMessageCount(jsonObject.optInt("MessageCount"));
                                    socialfeedbo.setFollowcount(jsonObject.optString("Followcount"));
                                    socialfeedbo.setCompanyName(jsonObject.optString("CompanyName"));
                                    socialfeedbo.setPhotoGUIDText(jsonObject.optString("PhotoGUIDText"));
                                    socialfeedbo.setMsgDetails(jsonObject.optJSONObject("MessageDetails"));

                                    // The profile-picture update list is kept as the raw JSON
                                    // array.
                                    socialfeedbo.setProfileList(jsonObject.optJSONArray("PersonProfilePictureUpdateList"));
                                    socialfeedbo.setSponsor(jsonObject.optBoolean("IsSponsor"));
                                    socialfeedbo.setWebsiteURL(jsonObject.optString("WebsiteURL"));

                                    Jams.feeds.add(socialfeedbo);
                                }
                            }
                        }
                    }
                    // Called after every successful response, including one with no ResultData or
                    // Data, so the listener redraws even for an empty page.
                    updateJamsListListner__.updateData();

                }
            }
        });
    }

    /**
     * Sets refrsh, which the next non-dialog call reads.
     */
    @Override
    public void isRefreshing(boolean refrsh) {
        this.refrsh = refrsh;
    }
}
