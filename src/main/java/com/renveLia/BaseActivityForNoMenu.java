package com.renveLia;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alrira.utils.ConfPrefData;

import alrira.com.R;

/**
 * Base of the offline screens that have no side menu (splash, dialogs, web pages). Unlike the
 * online base of the same name it asks for no logged-in user, since the offline app has none; it
 * only paints the status bar in the event's colour.
 */
public class BaseActivityForNoMenu extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Utils.hasLollipop()) {
            // An unparseable stored colour falls back to the built-in tab colour.
            try {
                getWindow().setStatusBarColor(Color.parseColor(ConfPrefData.getBottomColor(this)));
            } catch (Exception e) {
                getWindow().setStatusBarColor(Color.parseColor(getString(R.string.tab_bottom_color_str)));
            }
        }
    }
}
