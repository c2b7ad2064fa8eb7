/*
 * Exposes a single MediatorLiveData feed list that is fed either by the DAO cache or by the
 * repository's search results, and keeps the paging window firstindex to lastindex, which moves
 * forward 15 at a time. When built, it fetches the first page if the device is online and the
 * cache is empty or TimeStampUpdates reports a refresh is due, and then attaches the cache. In
 * search mode the cache source is removed so only search results reach observers. Edits to posts
 * are written to the DAO and, in search mode, also copied into the in-memory list, because that
 * list is not backed by the database.
 */
package com.alrira.socialfeed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.alrira.NetworkCheck;
import com.alrira.socialfeed.bo.FeedSearchValues;
import com.alrira.socialfeed.bo.SocialFeedNewBo;
import com.alrira.socialfeed.db.SocialFeedDatabase;
import com.alrira.utils.TimeStampUpdates;

import java.util.ArrayList;
import java.util.List;

public class SocialfeedViewModel extends AndroidViewModel {
    SocialFeedRepository feedRepository;
    private MediatorLiveData<ArrayList<SocialFeedNewBo>> mSocialFeedsData = new MediatorLiveData<>();
    private LiveData<List<SocialFeedNewBo>> mCacheSocialFeedsData;
    private FeedSearchValues searchValues;
    private boolean scrollList = false;
    private boolean isRefreshing = false;
    /**
     * The default window of 1 to 15 is the pair the repository recognises as the first page, and
     * clearIndexValues restores it.
     */
    private int firstindex = 1;
    private int lastindex = 15;


    public SocialfeedViewModel(Application application) {
        super(application);
        feedRepository = new SocialFeedRepository(SocialFeedDatabase.getInstance(application).socialFeedDao());

        // A fetch starts only when the network is available and either no feeds are cached for
        // this conference or a refresh is due. In every case the cache is attached afterwards.
        if(NetworkCheck.CheckNetwork(application.getApplicationContext()) && (!feedRepository.isFeedDataExists() || new TimeStampUpdates().isRefreshSocialFeed(application.getApplicationContext())))
            callGetAllComments(application, true);

        loadDataFromCache();
    }

    public void updateSocialFeedBo(SocialFeedNewBo socialFeedBo) {
        feedRepository.updateSocialFeedBo(socialFeedBo);

        // Outside search mode the DAO's LiveData delivers the change. In search mode the matching
        // item is replaced in the current list and the list is emitted again.
        if(searchValues != null && searchValues.isInSearchValues()) {
            ArrayList<SocialFeedNewBo> preList = mSocialFeedsData.getValue();
            preList.set(preList.indexOf(socialFeedBo), socialFeedBo);
            mSocialFeedsData.setValue(preList);
        }
    }

    public void updateSocialFeedBo(int feedId, int commentCount) {

        // A feedId of 0 or less skips the DAO update, but the search list is still scanned for a
        // matching id.
        if(feedId > 0)
            feedRepository.updateFeedCommentCount(feedId, commentCount);


        if(searchValues != null && searchValues.isInSearchValues()) {
            ArrayList<SocialFeedNewBo> preList = mSocialFeedsData.getValue();
            for (SocialFeedNewBo sb : preList) {
                if (sb.getPKStatusID() == feedId) {
                    sb.setNoofComments(commentCount);
                    preList.set(preList.indexOf(sb), sb);
                    break;
                }
            }
            mSocialFeedsData.setValue(preList);
        }

    }

    /**
     * The item is removed only from the list currently shown. The DAO is not touched here.
     */
    public void removeSocialFeedBo(SocialFeedNewBo socialFeedBo) {
        ArrayList<SocialFeedNewBo> preList = mSocialFeedsData.getValue();
        preList.remove(socialFeedBo);
        mSocialFeedsData.setValue(preList);
    }

    public void setSearchValues(FeedSearchValues values) {
        this.searchValues = values;
    }

    /**
     * Created lazily, so callers always get a non-null instance.
     */
    public FeedSearchValues getSearchValues(){
        if(searchValues == null)
            searchValues = new FeedSearchValues();
        return searchValues;
    }

    /**
     * Resets keyword and hashtags to empty and status to "All".
     */
    public void clearSearchCriteria() {
        if (searchValues == null)
            searchValues = new FeedSearchValues();
        searchValues.setKeyword("");
        searchValues.setStatus("All");
        searchValues.setHashtags("");
    }

    public void removeSearchKeyword(){
        searchValues.setKeyword("");
    }
    public void removeSearchStatus(){
        searchValues.setStatus("All");
    }
    public void removeSearchHashTag(){
        searchValues.setHashtags("");
    }

    public boolean isRefreshing() {
        return isRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        isRefreshing = refreshing;
    }

    void clearIndexValues() {
        firstindex = 1;
        lastindex = 15;
        feedRepository.setLastPage(false);
    }

    void increamentIndexValues(){
        // The window moves forward by 15: 1 to 15, then 16 to 30, then 31 to 45.
        firstindex = lastindex + 1;
        lastindex = lastindex + 15;
    }

    boolean isPagingAvailable(int pastVisibleItem){
        // Paging is allowed only when no request is running, the last page has not been reached,
        // and the user has scrolled to within 5 of lastindex. With lastindex 15, pastVisibleItem
        // must be at least 10.
        return !feedRepository.isInAPIcall() && !feedRepository.isLastPage() && (lastindex-5) <= pastVisibleItem;
    }

    public LiveData<ArrayList<SocialFeedNewBo>> getSocialFeedsData() {
        // The repository's search LiveData is added as a source, so each page it emits replaces
        // the list shown.
        mSocialFeedsData.addSource(feedRepository.getFeedsFromAPI(),
                socialFeedBOS -> {
                    mSocialFeedsData.setValue(socialFeedBOS);
        });

        return mSocialFeedsData;
    }

    public void callGetAllComments(Context activity, boolean isInSearchDataRequired) {
        // The fetch starts first. In search mode the cache source is then removed so later DAO
        // emissions cannot overwrite the search results; otherwise the cache is attached again.
        feedRepository.callGetAllCommentsFromServer(activity, getSearchValues(), firstindex, lastindex);

        if(getSearchValues().isInSearchValues()) {
            if(mCacheSocialFeedsData != null)
                mSocialFeedsData.removeSource(mCacheSocialFeedsData);
        }else
            loadDataFromCache();
    }

    public void loadDataFromCache() {
        // The old cache source is removed before the new LiveData from the DAO is added, so only
        // one cache source feeds the list.
        if(mCacheSocialFeedsData != null) {
            mSocialFeedsData.removeSource(mCacheSocialFeedsData);
        }
        mCacheSocialFeedsData = feedRepository.getFeedsFromLocalDB();

        mSocialFeedsData.addSource(
                mCacheSocialFeedsData,
                socialFeedList -> {
                    // On the first window with no request running, a cache holding more than 15
                    // rows stretches lastindex to the row count. With 40 cached rows, lastindex
                    // becomes 40 and the next page requests 41 to 55.
                    if(!feedRepository.isInAPIcall() && lastindex == 15 && socialFeedList.size() > lastindex)
                        lastindex = socialFeedList.size();
                    mSocialFeedsData.setValue((ArrayList<SocialFeedNewBo>) socialFeedList);
        });
    }

    public LiveData<Boolean> isInAPIcall(){
        return feedRepository.getIsInAPICall();
    }
}
