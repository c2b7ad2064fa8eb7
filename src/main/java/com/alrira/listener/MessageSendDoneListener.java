/*
 * Callback whose onComplete receives a profile_UID string and a message string.
 */
package com.alrira.listener;

public interface MessageSendDoneListener { void onComplete(String profile_UID, String message);}
