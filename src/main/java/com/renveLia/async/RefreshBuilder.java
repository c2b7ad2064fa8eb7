package com.renveLia.async;

import android.app.Activity;

import com.alrira.NetworkCheck;
import com.alrira.listener.MyAlertListener;
import com.alrira.utils.MyAlertUtils;
import com.renveLia.Utils;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;

/**
 * Refresh of one offline screen. It asks the server which of the screen's tables changed since
 * the last download (CheckDataUpdates) and marks those as not updated, then hands back to the
 * screen, which downloads what is marked and shows the data again. A pull-to-refresh starts at
 * once; the refresh menu item asks first.
 */
public class RefreshBuilder {

    public interface OnCompleted {
        void onComplete();
    }

    public static class Builder {
        private final Activity activity;
        private OnCompleted onCompleted;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * isSwipe is true for a pull-to-refresh; menuTitle names the screen's menu, whose display
         * name goes into the question; tableName is the update table the screen reads.
         */
        public Builder checkUpdate(boolean isSwipe, DatabaseHandler db, String menuTitle, String tableName) {
            String name = db.getMenuDPNameByTitle(menuTitle);
            checkUpdate(isSwipe, Utils.checkNUll(name) ? menuTitle : name, tableName);
            return this;
        }

        /**
         * The menu refresh of a screen named displayName that reads the given table.
         */
        public Builder checkUpdate(DatabaseHandler db, String menuTitle, String displayName, String tableName) {
            checkUpdate(false, Utils.checkNUll(displayName) ? menuTitle : displayName, tableName);
            return this;
        }

        public void onCompleteListener(OnCompleted onCompleted) {
            this.onCompleted = onCompleted;
        }

        private void checkUpdate(boolean isSwipe, String name, final String tableName) {
            if (!NetworkCheck.CheckNetwork(activity)) {
                Utils.showNoNetworkDialog(activity);
            } else if (isSwipe) {
                refresh(tableName);
            } else {
                MyAlertUtils.showConfirmationAlert(activity, "Are you sure you want to refresh the " + name + "?", null, null, 0, new MyAlertListener() {
                    @Override
                    public void posBtnClicked() {
                        refresh(tableName);
                    }

                    @Override
                    public void negBtnClicked() {
                    }
                });
            }
        }

        private void refresh(String tableName) {
            OfflineMethods.callCheckDataUpdates(activity, tableName, () -> {
                if (onCompleted != null)
                    onCompleted.onComplete();
            });
        }
    }
}
