/*
 * Holds social-feed data for the selected conference from two sources: a SocialFeedDao cache
 * exposed as LiveData, and a MutableLiveData list filled by paged "Jams/GetAllComments" requests.
 * A page fetched for a search goes only into the in-memory list, replacing it on the first page
 * and appending after it otherwise. A page fetched without a search is written to the DAO, after
 * clearing that conference's cached feeds on the first page, and reaches observers through the
 * DAO's LiveData. isInAPICallData flags a request in flight, and isLastPage records whether the
 * last response was short; the view model uses both to decide whether to page.
 */
package com.alrira.socialfeed;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;
import com.alrira.socialfeed.bo.FeedSearchValues;
import com.alrira.socialfeed.bo.SocialFeedNewBo;
import com.alrira.socialfeed.db.SocialFeedDao;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SocialFeedRepository {
    /**
     * Receives search results only. The non-search path writes to the DAO instead.
     */
    private MutableLiveData<ArrayList<SocialFeedNewBo>> mSocialFeedsData = new MutableLiveData<>();
    /**
     * Starts as false. It is set to true when a fetch starts and back to false when its callback
     * ends. Because setValue is used, the constructor and the fetch must run on the main thread.
     */
    private MutableLiveData<Boolean> isInAPICallData = new MutableLiveData<>();
    private boolean isLastPage = false;
    private SocialFeedDao socialFeedDao;

    public SocialFeedRepository(SocialFeedDao socialFeedDao) {
        this.socialFeedDao = socialFeedDao;
        isInAPICallData.setValue(false);
    }

    /**
     * True when the DAO holds at least one feed for the currently selected conference id.
     */
    public boolean isFeedDataExists() {
        return socialFeedDao.getFeedsCountByConfId(SelectedEventModel.getIntConfId()) > 0;
    }

    public MutableLiveData<Boolean> getIsInAPICall(){
        return isInAPICallData;
    }

    public LiveData<List<SocialFeedNewBo>> getFeedsFromLocalDB() {
        return socialFeedDao.getAllFeeds(SelectedEventModel.getIntConfId());
    }

    public MutableLiveData<ArrayList<SocialFeedNewBo>> getFeedsFromAPI(){
        return mSocialFeedsData;
    }

    public boolean isInAPIcall(){
        // Reads the flag with null checks, so a missing LiveData or value counts as false.
        return isInAPICallData == null || isInAPICallData.getValue() == null ? false : isInAPICallData.getValue();
    }

    public boolean isLastPage(){
        return isLastPage;
    }

    public void setLastPage(boolean isLastPage){
        this.isLastPage = isLastPage;
    }

    /**
     * firstindex and lastindex are sent as startIndex and endIndex. Only the exact pair 1 and 15,
     * the view model's default window, is treated as the first page. The built query string is
     * appended to the endpoint path.
     */
    public void callGetAllCommentsFromServer(final Context activity, final FeedSearchValues searchValues, final int firstindex, final int lastindex) {
        isInAPICallData.setValue(true);
        Uri.Builder uri = new Uri.Builder();
        uri.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        uri.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        uri.appendQueryParameter("participationId", UservaluesModel.getLoginUserValues().getPkParticipationId());
        uri.appendQueryParameter("keyword", searchValues.getKeyword());
        uri.appendQueryParameter("startIndex", "" + firstindex);
        uri.appendQueryParameter("endIndex", "" + lastindex);
        uri.appendQueryParameter("status", searchValues.getStatusForIp());
        uri.appendQueryParameter("hashtag", searchValues.getHasgTagsForIp());

        RESTServiceCall.callGETMethod(activity, "Jams/GetAllComments" + uri.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String errorMsg, JSONObject obj) {
                // Any non-null errorMsg, even an empty one, shows an alert and leaves all data
                // unchanged. The in-call flag is still cleared at the end.
                if (errorMsg != null) {
                    Utils.showAlertDialog(activity, errorMsg);
                } else {
                    JSONObject mainJobj = obj.optJSONObject("ResultData");
                    if (mainJobj != null) {
                        JSONArray dataArray = mainJobj.optJSONArray("Data");
                        if (dataArray != null) {
                            // The last-page test compares the item count with lastindex minus
                            // firstindex. For the window 1 to 15 the difference is 14, so 14 or
                            // more items mean more pages may follow and 13 or fewer mark the last
                            // page. A missing Data array also marks the last page.
                            if (dataArray.length() >= lastindex - firstindex)
                                isLastPage = false;
                            else
                                isLastPage = true;

                            Gson secondGson = new Gson();
                            List<SocialFeedNewBo> bos = secondGson.fromJson(dataArray.toString(), new TypeToken<List<SocialFeedNewBo>>() {}.getType());

                            // Gson builds an ArrayList for a List target type, which is why this
                            // cast holds.
                            ArrayList<SocialFeedNewBo> updatedSocFeed = (ArrayList<SocialFeedNewBo>) bos;
                            if(searchValues.isInSearchValues()) {
                                if(firstindex == 1 && lastindex == 15) {
                                    mSocialFeedsData.setValue(updatedSocFeed);
                                }else {
                                    // Later search pages put the existing items in front, so the
                                    // list reads old items followed by the new page.
                                    updatedSocFeed.addAll(0, mSocialFeedsData.getValue());
                                    mSocialFeedsData.setValue(updatedSocFeed);
                                }
                            }
                            else {
                                // The first non-search page clears this conference's cached rows,
                                // so the DAO holds only freshly fetched feeds. Later pages just
                                // add rows.
                                if(firstindex == 1 && lastindex == 15)
                                    socialFeedDao.deleteAllFeedsByConfId(SelectedEventModel.getIntConfId());

                                // The fetch time is stored on every non-search fetch.
                                // TimeStampUpdates later reads it to decide whether the view model
                                // should refresh.
                                new TimeStampUpdates().setSocialFeedTimestamp(activity.getApplicationContext(), System.currentTimeMillis());
                                socialFeedDao.insertAllFeeds(updatedSocFeed);
                            }
                        } else
                            isLastPage = true;
                    }
                }
                // Cleared after success and after error alike, which lets isPagingAvailable allow
                // the next request.
                isInAPICallData.setValue(false);
            }
        });
    }

    public void updateSocialFeedBo(SocialFeedNewBo socialFeedBo){
        socialFeedDao.update(socialFeedBo);
    }

    /**
     * Only the DAO row is updated here. The view model updates the in-memory search list itself.
     */
    public void updateFeedCommentCount(int feedId, int commentCount) {
        socialFeedDao.updateCommentCount(feedId, commentCount);
    }
}
