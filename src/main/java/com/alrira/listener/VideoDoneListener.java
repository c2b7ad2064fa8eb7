/*
 * Callback whose single onComplete method receives one Videos_BO object.
 */
package com.alrira.listener;

import com.alrira.bo.Videos_BO;

public   interface VideoDoneListener {
        public void onComplete(Videos_BO videosBO);
    }
