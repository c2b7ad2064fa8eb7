/*
 * Callback whose onComplete receives two string lists, first_list and second_list.
 */
package com.alrira.listener;

import java.util.ArrayList;

public interface DocumentGetterAsyncDoneListener {
    void onComplete(ArrayList<String> first_list, ArrayList<String> second_list);
}
