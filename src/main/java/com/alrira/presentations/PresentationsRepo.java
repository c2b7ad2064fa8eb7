/*
 * Fetches presentation categories and presentations from a REST service and caches them through
 * the DAO, keyed by the selected conference id. Reads come back as DAO LiveData. Each network call
 * shows a progress bar, hides it when the response arrives, and shows an alert if the call fails.
 * An unfiltered presentation load replaces the cached rows and records a timestamp. A filtered
 * search is published only through the in-memory LiveData from getPresentationsSearchData. Parse
 * exceptions are caught and printed.
 */
package com.alrira.presentations;

import android.app.Activity;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.Room.Daos.PresentationDao;
import com.alrira.bo.PresentationAdvSearchBO;
import com.alrira.bo.Presentation_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class  PresentationsRepo {

    /**
     * Holds search results in memory only; loadPresentations writes it when the search object
     * reports values.
     */
    private MutableLiveData<ArrayList<Presentation_BO>> mPresentationsData = new MediatorLiveData<>();
    private PresentationDao presentationDao;


    public PresentationsRepo(PresentationDao presentationDao) {
        this.presentationDao = presentationDao;
    }

    /**
     * The conference id is read from SelectedEventModel at call time, so the LiveData follows
     * whichever event was selected then.
     */
    public LiveData<List<Presn_Category_Bo>> loadPresentationCategoriesDataFromDB(){
        return presentationDao.getAllPresentationCategories(SelectedEventModel.getIntConfId());
    }

    /**
     * A trackId of 0 means no filter; for example, 5 queries
     * getAllPresentationsByCategoryId(confId, 5).
     */
    public LiveData<List<Presentation_BO>> loadPresentationsDataFromDB(int trackId){
        if (trackId!=0){
           return presentationDao.getAllPresentationsByCategoryId(SelectedEventModel.getIntConfId(),trackId);
        }else {
            return presentationDao.getAllPresentations(SelectedEventModel.getIntConfId());
        }
    }

    /**
     * True only when the DAO count for the selected conference is positive; a count of 0 gives
     * false.
     */
    public boolean checkPresentationsExists(){
       if (presentationDao.getPresentationsCount(SelectedEventModel.getIntConfId())>0){
           return true;
       }else {
           return false;
       }
    }

    public void callPresentationsCategories(Activity context) {

        Utils.showProgessBar(context,true);
        // The request uses the login user's conference id, while the cache below is keyed by
        // SelectedEventModel.
        RESTServiceCall.callGETMethod(context, "Agenda/GetAllPresentationCategoriesByConferenceId?conferenceId="+UservaluesModel.getLoginUserValues().getFkConferenceId(),null,new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String exception, JSONObject outputJSON) {
                Utils.showProgessBar(context,false);
                if (exception != null) {
                    Utils.showAlertDialog(context,exception);
                } else {
                    JSONObject resultData = outputJSON.optJSONObject("ResultData");
                    // A missing ResultData or Data object leaves the cache as it is and shows no
                    // alert.
                    if (resultData != null&&resultData.optJSONObject("Data")!=null) {
                        try {
                            JSONObject category =resultData.optJSONObject("Data");
                            JSONArray categoryList= category.optJSONArray("Categories");
                            // A missing Categories array makes toString throw a
                            // NullPointerException, caught below before anything is deleted.
                            ArrayList<Presn_Category_Bo> presentationCategoryList = (ArrayList<Presn_Category_Bo>) new Gson().fromJson(categoryList.toString(), new TypeToken<List<Presn_Category_Bo>>() {}.getType());
                            // Old categories are deleted before the insert so that entries absent
                            // from the response do not linger.
                            presentationDao.deleteAllPresentationsCategoriesByConfId(SelectedEventModel.getIntConfId());
                            presentationDao.insetAllPresentationCategories(presentationCategoryList);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }

    public void loadPresentations( Activity context,PresentationAdvSearchBO presentationSearchBo, int trackId) {
        Utils.showProgessBar(context,true);
        // The builder has no scheme or path, so toString yields only an encoded query such as
        // ?conferenceId=...&personId=..., which is appended to the endpoint path.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("date", presentationSearchBo.getDate());
        builder.appendQueryParameter("trackId", String.valueOf(presentationSearchBo.getTrackid()));
        builder.appendQueryParameter("title", presentationSearchBo.getTitle());
        builder.appendQueryParameter("location", presentationSearchBo.getLocation());
        builder.appendQueryParameter("speaker", presentationSearchBo.getSpeaker());
        builder.appendQueryParameter("keyword", presentationSearchBo.getKeyword());
        builder.appendQueryParameter("moderator", presentationSearchBo.getModerator());
        // The typeId comes from the method argument, while the trackId above comes from the search
        // object.
        builder.appendQueryParameter("typeId", String.valueOf(trackId));


        RESTServiceCall.callGETMethod(context, "Agenda/GetPresentations_v2"+builder.toString(),null,new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String exception, JSONObject outputJSON) {
                Utils.showProgessBar(context,false);
                if (exception != null) {
                    Utils.showAlertDialog(context,exception);
                } else {
                    JSONObject resultData = outputJSON.optJSONObject("ResultData");
                    if (resultData != null&&resultData.optJSONObject("Data")!=null) {
                        try {
                            JSONObject presentations =resultData.optJSONObject("Data");
                            JSONArray presentationList= presentations.optJSONArray("Presentations");
                            ArrayList<Presentation_BO> presentationsList = (ArrayList<Presentation_BO>) new Gson().fromJson(presentationList.toString(), new TypeToken<List<Presentation_BO>>() {}.getType());

                            // Search results stay in memory; an unfiltered list replaces the cached presentations
                            if (presentationSearchBo.hasSearchValues()) {
                                // Search results bypass the database, so the cached full list is
                                // not replaced by a filtered subset.
                                mPresentationsData.setValue(presentationsList);
                            } else {
                                // Deleting first means presentations dropped on the server
                                // disappear from the cache.
                                presentationDao.deleteAllPresentationsByConfId(SelectedEventModel.getIntConfId());
                                presentationDao.insetAllPresentations(presentationsList);
                                TimeStampUpdates timeStamp  = new TimeStampUpdates();
                                // The timestamp is written only after the insert, so it marks the
                                // last successful full refresh.
                                timeStamp.setPresentationsTimestamp(context.getApplicationContext(),System.currentTimeMillis());
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }

    /**
     * Observers of this LiveData see only search results; full loads arrive through
     * loadPresentationsDataFromDB.
     */
    public MutableLiveData<ArrayList<Presentation_BO>> getPresentationsSearchData() {
        return mPresentationsData;
    }


    public void updateLikeOrUnlike(Presentation_BO presentation_bo){
        presentationDao.updatePresentation(presentation_bo);
    }
    public void updateViewCount(int presentationCount,int presnId){
        presentationDao.updateViewCount(presentationCount,presnId);
    }
}
