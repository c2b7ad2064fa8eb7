/*
 * Declares the notification store's operations on NotificationBo records, keyed by conference,
 * notification or sender id.
 */
package com.alrira.Room.Daos;

import androidx.lifecycle.LiveData;

import com.alrira.model.NotificationBo;

import java.util.ArrayList;
import java.util.List;

public interface NotificationDao {

    void insertAllNotifications(ArrayList<NotificationBo> notificationList);

    /**
     * Only this method returns LiveData; the other reads and writes return plain values.
     */
    LiveData<List<NotificationBo>> getAllNotifications(int conferenceId, int index);

    void updateAllReadStatus(int conferenceId);

    void updateReadStatusNotificationId(int notificationId, int status);

    void updateReadStatusSenderId(int senderId, int status);

    void deleteNotificationsByConfId(int confId);

    int getNotificationsCount(int conferenceId, int Id);

}
