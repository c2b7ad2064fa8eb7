/*
 * Gives the screen one observable presentation list fed by two sources: search results from the
 * repository and a cached database query for the selected category. A MediatorLiveData passes on
 * whichever source emitted last. loadDataFromCache swaps the cached query, and
 * callPresentationsAPI detaches it while a search is active so cache updates do not replace the
 * search results.
 */
package com.alrira.presentations;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.alrira.bo.PresentationAdvSearchBO;
import com.alrira.bo.Presentation_BO;

import java.util.ArrayList;
import java.util.List;

public class PresentationViewModel extends AndroidViewModel {

    private PresentationsRepo repository;
    private MediatorLiveData<ArrayList<Presentation_BO>> mPresentationsData=new MediatorLiveData<>();
    private LiveData<List<Presentation_BO>> mCachePresentationsData;
    private PresentationAdvSearchBO searchValues;
    /**
     * 0 is the default category, and it is also what the unfiltered load in loadDataFromAPI sends.
     */
    private int selCategoryId=0;

    public PresentationViewModel(@NonNull Application application) {
        super(application);
        repository=new PresentationsRepo(PresentationsDatabase.getInstance(application.getApplicationContext()).presentationDao());
    }

    public void setSelCategoryId(int selCategoryId) {
        this.selCategoryId = selCategoryId;
    }

    public int getSelCategoryId() {
        return selCategoryId;
    }

    public void setSearchValues(PresentationAdvSearchBO searchValues) {
        this.searchValues = searchValues;
    }

    public void clearSearchValues(){
        this.searchValues=null;
    }

    /**
     * Never returns null: after clearSearchValues, the next call creates an empty search object.
     */
    public PresentationAdvSearchBO getSearchValues() {
        if (searchValues==null)
            searchValues=new PresentationAdvSearchBO();
        return searchValues;
    }

    public MediatorLiveData<ArrayList<Presentation_BO>> getPresentationsData() {

        mPresentationsData.addSource(repository.getPresentationsSearchData(), new Observer<ArrayList<Presentation_BO>>() {
            @Override
            public void onChanged(ArrayList<Presentation_BO> presentationBOS) {
                mPresentationsData.setValue(presentationBOS);
            }
        });
        loadDataFromCache();
        return mPresentationsData;
    }

    public LiveData<List<Presn_Category_Bo>> getPresentationsCategoryData() {
        return repository.loadPresentationCategoriesDataFromDB();
    }



    /**
     * Reloads the categories and runs an unfiltered load with empty search values and category 0,
     * whatever the current search or category is.
     */
    public void loadDataFromAPI(Activity context){

        repository.callPresentationsCategories(context);
        repository.loadPresentations(context,new PresentationAdvSearchBO(),0);

    }


    public void callPresentationsAPI(Activity act){
        repository.loadPresentations(act,getSearchValues(),getSelCategoryId());

        // When search values are set, the cached category list is detached so its emissions cannot
        // overwrite the search results; loadDataFromCache attaches it again.
        if (getSearchValues().hasSearchValues() && mCachePresentationsData!=null){
            mPresentationsData.removeSource(mCachePresentationsData);
        }

    }

    public void loadDataFromCache(){

        // The old query is removed first, so only one category's cache feeds the mediator.
        if (mCachePresentationsData!=null){
            mPresentationsData.removeSource(mCachePresentationsData);
        }
        mCachePresentationsData=repository.loadPresentationsDataFromDB(getSelCategoryId());

        mPresentationsData.addSource(mCachePresentationsData, new Observer<List<Presentation_BO>>() {
            @Override
            public void onChanged(List<Presentation_BO> presentationBOS) {
                mPresentationsData.setValue((ArrayList<Presentation_BO>) presentationBOS);
            }
        });
    }

    public boolean checkPresentationsExists(){
        return repository.checkPresentationsExists();
    }


    public void updateLike(Presentation_BO model){
        // During a search the shown list comes from the search results, so the entry matched by
        // equals is replaced and the list is emitted again before the change is persisted.
        if (searchValues!=null && searchValues.hasSearchValues()){
            ArrayList<Presentation_BO> data=mPresentationsData.getValue();
            int index=data.indexOf(model);
            data.set(index,model);
            mPresentationsData.setValue(data);
        }
        repository.updateLikeOrUnlike(model);
    }

    public void updateViewCount(Presentation_BO model){
        // The count goes up before both updates, so 4 becomes 5 and 5 is written for the model's
        // id.
        model.setViewsCount(model.getViewsCount()+1);

        if (searchValues!=null && searchValues.hasSearchValues()){
            ArrayList<Presentation_BO> data=mPresentationsData.getValue();
            int index=data.indexOf(model);
            data.set(index,model);
            mPresentationsData.setValue(data);
        }

        repository.updateViewCount(model.getId(),model.getViewsCount());

    }

}
