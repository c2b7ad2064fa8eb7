/*
 * Sits between the notification DAO and the REST endpoint. Reads return LiveData from the local
 * table filtered by the current conference and user, while getNotificationDataFromServer fetches
 * one page asynchronously and writes it into the same table, so observers see the new rows without
 * being handed them directly. The network callback sets totalCount and scrollList, which the view
 * model reads to decide whether another page may be requested. Read-status changes go straight to
 * the DAO, scoped to the logged-in user.
 */
package com.alrira.notifications;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrira.Room.Daos.NotificationDao;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.NotificationBo;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationRepository
{
    /**
     * False while a fetch is pending; set to true once the response has been handled, and left
     * false if JSON parsing throws.
     */
    private boolean scrollList = false;
    /**
     * Server-reported total taken from the first row's TotalCount, or 0 when the page is empty.
     */
    private int totalCount;

    private NotificationDao notificationDao;

    public NotificationRepository(NotificationDao notificationDao) {
        this.notificationDao = notificationDao;
    }

    public LiveData<List<NotificationBo>> getNotificationsFromLocalDatase()
    {
        // Conference and user ids are read at call time, so the returned LiveData stays bound to
        // whichever ids were current then.
        return notificationDao.getAllNotifications(SelectedEventModel.getIntConfId(),UservaluesModel.getLoginUserValues().getUserIdInt());
    }
    public int getTotalCount()
    {
        return  totalCount;
    }
    public boolean isScrollList()
    {
        return  scrollList;
    }
    public void getNotificationDataFromServer(Context context,int firstindex, int lastindex)
    {
        // Reset before the request so that paging checks return false until this response arrives.
        scrollList = false;
        Uri.Builder builder = new Uri.Builder();
        // With no scheme or path, the builder yields only a query such as
        // ?personId=..&startIndex=1&endIndex=15, which is appended to the endpoint path.
        builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
        builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
        builder.appendQueryParameter("startIndex", firstindex +"");
        builder.appendQueryParameter("endIndex", lastindex + "");
        Utils.showProgessBar(context,true);

        RESTServiceCall.callGETMethod(context, "Notification/GetAllNotifications" + builder.toString(), null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String result, JSONObject jsonObject) {
                try
                {
                    Utils.showProgessBar(context, false);

                    // A non-empty result string is treated as an error message and shown; the JSON
                    // body is then ignored.
                    if (result != null && result.length() > 0) {
                        Utils.showToast(context, result);
                    } else {
                        if (jsonObject != null) {
                            JSONObject resultdata = jsonObject.getJSONObject("ResultData");
                            JSONObject data = resultdata.getJSONObject("Data");
                            JSONArray table = data.getJSONArray("Table");
                            Type listType = new TypeToken<ArrayList<NotificationBo>>() {
                            }.getType();
                            List<NotificationBo> notificationlist = new Gson().fromJson(String.valueOf(table), listType);
                            if(table.length()>0)
                            {
                                JSONObject object = table.optJSONObject(0);
                                // The total is read from the first row only, on the expectation
                                // that every row carries the same TotalCount.
                                totalCount = object.optInt("TotalCount");
                            }
                            else
                            {
                                totalCount = 0;
                            }
                            // first page: replace the cached notifications of this conference
                            if(firstindex == 1 && lastindex==15)
                            {
                                notificationDao.deleteNotificationsByConfId(SelectedEventModel.getIntConfId());
                                TimeStampUpdates timeStampUpdates = new TimeStampUpdates();
                                // Records when the cached list was last fully refreshed.
                                timeStampUpdates.setNotificationsTimeStamp(context.getApplicationContext(), System.currentTimeMillis());
                            }
                            notificationDao.insertAllNotifications(new ArrayList<>(notificationlist));
                        }
                    }
                    // Reached after both the error-toast and the success branch, so paging can be
                    // attempted again after a failed page.
                    scrollList = true;
                }
                catch (JSONException ex)
                {

                    ex.printStackTrace();
                }
            }
        });

    }
    public void updateNotificationStatusReadById(int notificationId)
    {
        // Every read-status update passes the logged-in user id so only that user's rows change.
        notificationDao.updateReadStatusNotificationId(UservaluesModel.getLoginUserValues().getUserIdInt(), notificationId);
    }
    public void updateNotificationStatusReadBySenderId(int senderId)
    {
        notificationDao.updateReadStatusSenderId(UservaluesModel.getLoginUserValues().getUserIdInt(), senderId);
    }
    public void updateAllNotificationStatusRead()
    {
        notificationDao.updateAllReadStatus(UservaluesModel.getLoginUserValues().getUserIdInt());
    }
}
