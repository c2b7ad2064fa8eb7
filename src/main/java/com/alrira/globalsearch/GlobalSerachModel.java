/*
 * Runs the global search for the logged-in user and publishes the parsed results to observers.
 * getlist builds a query from the keyword and the conference and person ids held by
 * UservaluesModel, then calls the search endpoint. On success it converts the GlobalSearchResult
 * JSON array into GlobalSearchResultPojo objects with Gson and sets them on
 * arrayListMutableLiveData. The title fields are observable strings that GloblaSearchAdapter reads
 * to label some result groups, and it falls back to fixed text while they are null.
 */
package com.alrira.globalsearch;

import android.content.Context;
import android.net.Uri;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.UservaluesModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GlobalSerachModel extends ViewModel {
    /**
     * Holds the latest result list. A response that carries an error message, or that lacks
     * ResultData or Data, leaves the previous value in place.
     */
    public MutableLiveData<ArrayList<GlobalSearchResultPojo>> arrayListMutableLiveData = new MutableLiveData<>();
    /**
     * Group header overrides. The adapter reads the social feed, agenda, people, sponsors and
     * presentations titles, and a null value means it uses its default label.
     */
    public ObservableField<String> socialfeedTitle = new ObservableField<>();
    public ObservableField<String> agendaTitle = new ObservableField<>();
    public ObservableField<String> companyTitle = new ObservableField<>();
    public ObservableField<String> peopleTitle = new ObservableField<>();
    public ObservableField<String> sessionpresentationsTitle = new ObservableField<>();
    public ObservableField<String> presentationsTitle = new ObservableField<>();
    public ObservableField<String> videoTitle = new ObservableField<>();
    public ObservableField<String> sponsersTitle = new ObservableField<>();
    public ObservableField<String> documentsTitle = new ObservableField<>();

    public void getlist(Context context, String searchKeyword) {
        // The builder gets no scheme or path, so its text is only the encoded query, for example
        // ?keyword=abc&conferenceId=…&personId=…, which is appended directly to the endpoint path.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("keyword", searchKeyword);
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        RESTServiceCall.callAutoPopulateGlobalSearchService(context, "People/GetGlobalSearchResults" + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String message, JSONObject jsonObject) {

                // A non-empty message is treated as a failure and nothing is published.
                if (message == null || message.trim().length() <= 0) {
                    if (jsonObject != null && jsonObject.optJSONObject("ResultData") != null
                            && jsonObject.optJSONObject("ResultData").optJSONObject("Data") != null) {
                        JSONArray globalsearchLists = jsonObject.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("GlobalSearchResult");
                        if (globalsearchLists != null) {
                            Type userListType = new TypeToken<ArrayList<GlobalSearchResultPojo>>() {
                            }.getType();
                            ArrayList<GlobalSearchResultPojo> globalsearchPojoList = new Gson().fromJson(globalsearchLists.toString(),
                                    userListType);
                            arrayListMutableLiveData.setValue(globalsearchPojoList);
                        } else {
                            // A response that has Data but no GlobalSearchResult array publishes
                            // an empty list, which clears the earlier results.
                            arrayListMutableLiveData.setValue(new ArrayList<GlobalSearchResultPojo>());
                        }
                    }
                }
            }
        });
    }
}
