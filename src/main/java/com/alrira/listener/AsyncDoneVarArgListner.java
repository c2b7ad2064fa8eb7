/*
 * Callback taking any number of string lists as varargs, or an error string.
 */
package com.alrira.listener;

import java.util.ArrayList;

public interface AsyncDoneVarArgListner {
    void onCompleted(ArrayList<String>... list);
    void onError(String error);
}
