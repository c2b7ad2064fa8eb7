/*
 * Drives the notification screen: it holds a 1-based, 15-row paging window that it passes to the
 * repository's server fetch, exposes the locally cached list as LiveData, and sends status updates
 * to the server. A read update is applied locally through updateReadByNotication only after the
 * server responds with a non-empty IsTokenValid; a null notification means every notification. The
 * expected order is clearIndexValues, a fetch, then, when the list reaches its end,
 * isPagingAvailable, increaseIndexValues and another fetch.
 */
package com.alrira.notifications;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alrira.NetworkCheck;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.NotificationBo;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationViewModel extends AndroidViewModel{
    /**
     * Inclusive window; the default 1..15 is what the repository treats as the first page and uses
     * to replace the cache.
     */
    private int firstindex = 1;
    private int lastindex = 15;
    Application application;
    NotificationRepository notificationRepository ;
    private MutableLiveData<String> mReadAllData = new MutableLiveData<>();
    public NotificationViewModel(Application application) {
        super(application);
        this.application = application;
        // The repository is built on the DAO of the shared database instance.
        notificationRepository = new NotificationRepository(NotificationDatabase.getInstance(application).notificationDao());
    }
    public MutableLiveData<String> getmReadAllData()
    {
        return mReadAllData;
    }

    public void getNotificationDataFromServer(Context context)
    {
        notificationRepository.getNotificationDataFromServer(context,firstindex,lastindex);
    }

    public void updateNotifictionFromNotificationId(Activity activity, NotificationBo notificationBo) {
        JSONObject jsonBody;
        try {
            jsonBody = new JSONObject();
            jsonBody.put("PersonId", UservaluesModel.getLoginUserValues().getUserId());
            jsonBody.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            // Flag "2" is sent for read updates, while callUpdateOpenStatus sends "1".
            jsonBody.put("actionFlag", "2");
            // When notificationBo is null, the request carries only person, conference and flag,
            // and the local update later marks every notification read.
            if(notificationBo != null)
            {
                jsonBody.put("NotificationId", notificationBo.getId());
                jsonBody.put("targetType", notificationBo.getTargetType());
            }
            // The progress bar and the error toast appear only for the mark-all request; a
            // single-item update runs silently.
            if(notificationBo==null) {
                Utils.showProgessBar(activity, true);
            }
            RESTServiceCall.callPostMethod(activity, "Notification/UpdateNotificationStatus", jsonBody, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String result, JSONObject jsonObject) {
                    if(notificationBo==null) {
                        Utils.showProgessBar(activity, false);
                        if (result != null && result.trim().length() > 0) {
                            Utils.showToast(activity, result);
                        } else {
                            if (jsonObject != null && jsonObject.optJSONObject("ResultData").optString("IsTokenValid") != null && jsonObject.optJSONObject("ResultData").optString("IsTokenValid").length() > 0) {
                                updateReadByNotication(notificationBo);
                            }
                        }
                    }
                    else
                    {
                        // In the single-item branch, an error string in result is not checked; the
                        // local update depends only on the JSON body.
                        if(jsonObject != null && jsonObject.optJSONObject("ResultData").optString("IsTokenValid") != null && jsonObject.optJSONObject("ResultData").optString("IsTokenValid").length() > 0)
                        {
                            updateReadByNotication(notificationBo);
                        }
                    }
                }
            });
        }
        catch (JSONException ex)
        {
            ex.printStackTrace();
        }

    }
    public void callUpdateOpenStatus(Activity activity)
    {
        // When there is no network the request is skipped with no feedback.
        if (NetworkCheck.CheckNetwork(activity)) {
            JSONObject jsonBody;
            try {
                jsonBody = new JSONObject();
                jsonBody.put("PersonId", UservaluesModel.getLoginUserValues().getUserId());
                jsonBody.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
                jsonBody.put("actionFlag", "1");
                RESTServiceCall.callPostMethod(activity, "Notification/UpdateNotificationStatus", jsonBody, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String result, JSONObject jsonObject) {
                        if (result != null && result.trim().length() <= 0 && jsonObject != null && jsonObject.optJSONObject("ResultData").optString("IsTokenValid") != null) {
                            jsonObject.optJSONObject("ResultData").optString("IsTokenValid").length();
                        }
                    }
                });
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }
    void clearIndexValues()
    {
        // Restores the first-page window; the next fetch will clear and refill the cache.
        firstindex = 1;
        lastindex = 15;
    }
    public void increaseIndexValues()
    {
        // Moves the window forward one page: 1..15 becomes 16..30, then 31..45.
        firstindex = lastindex + 1;
        lastindex = lastindex + 15;
    }


    /**
     * True only when the last fetch has completed, the server total exceeds the current lastindex,
     * and the caller passes that same lastindex; for example, with a total of 40 and window 1..15,
     * passing 15 returns true, but after paging to 16..30 the caller must pass 30.
     */
    public boolean isPagingAvailable(int lastIndex)
    {
        if(notificationRepository.isScrollList())
        {
            int totalCount = notificationRepository.getTotalCount();
            if (totalCount > lastindex && lastindex == lastIndex) {
                return  true;
            }
        }
        return  false;
    }

    /**
     * Each call asks the DAO for a fresh LiveData, so callers should observe one instance rather
     * than calling this repeatedly.
     */
    public LiveData<List<NotificationBo>> getNotificationsData() {
        return notificationRepository.getNotificationsFromLocalDatase();
    }
    public void updateReadByNotication(NotificationBo notificationBo)
    {
        if(notificationBo == null)
        {
            notificationRepository.updateAllNotificationStatusRead();
        }
        else
        {
            // A MessageReceieved notification marks every notification from the same sender as
            // read; any other type marks only its own id.
            if(notificationBo.getNotificationType().equalsIgnoreCase("MessageReceieved"))
            {
                notificationRepository.updateNotificationStatusReadBySenderId(notificationBo.getSenderId());
            }
            else
            {
                notificationRepository.updateNotificationStatusReadById(notificationBo.getId());
            }
        }

    }



}
