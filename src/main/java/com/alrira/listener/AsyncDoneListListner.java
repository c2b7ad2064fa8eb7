/*
 * Callback delivering two string lists on success, or an error message string.
 */
package com.alrira.listener;

import java.util.ArrayList;

public interface AsyncDoneListListner {
    void onCompleted(ArrayList<String> firstList, ArrayList<String> secondList);
    void onError(String error);
}
