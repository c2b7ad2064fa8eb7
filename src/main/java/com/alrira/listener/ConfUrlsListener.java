/*
 * Callback whose single onComplete method receives a list of Socialmedia_BO entries.
 */
package com.alrira.listener;

import com.alrira.bo.Socialmedia_BO;

import java.util.ArrayList;

public interface ConfUrlsListener {
    void onComplete(ArrayList<Socialmedia_BO> urlsList) ;
}
