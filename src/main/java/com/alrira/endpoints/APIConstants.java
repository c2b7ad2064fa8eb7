/*
 * Holds relative endpoint paths for the social feed and notification web services as string
 * constants.
 */
package com.alrira.endpoints;

/**
 * Constants of all web services
 */

public interface APIConstants {


    String SOCIAL_FEED_LIST = "Jams/GetAllComments";

    String GET_NOTIFICATIONS="Notification/GetAllNotifications";
    String UPDATE_NOTIFICATION_STATUS="Notification/UpdateNotificationStatus";
}
