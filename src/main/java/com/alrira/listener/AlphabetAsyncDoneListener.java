/*
 * Callback whose onComplete method receives a list of strings named alphabet.
 */
package com.alrira.listener;

import java.util.ArrayList;

public interface AlphabetAsyncDoneListener {
    void onComplete(ArrayList<String> alphabet);
}
