/*
 * Confirmation callbacks for the dashboard refresh prompt: the positive button shows the loader
 * and reloads everything; the negative button does nothing.
 */
package com.renveLia;

import com.alrira.listener.MyAlertListener;

class RefreshConfirmListener implements MyAlertListener {

    final AlriRaDemoActivity activity;

    RefreshConfirmListener(AlriRaDemoActivity alriRaDemoActivity) {
        this.activity = alriRaDemoActivity;
    }

    @Override
    public void posBtnClicked() {
        activity.entireLoaderShow();
        activity.loadData("ENTIRE");
    }

    @Override
    public void negBtnClicked() {

    }
}
