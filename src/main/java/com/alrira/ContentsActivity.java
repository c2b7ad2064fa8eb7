package com.alrira;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alrira.model.StringsModel;

import alrira.com.R;

/**
 * The contents screen that content details return to. No endpoint of the app lists contents, so
 * it shows the no-data text. Its LinkedIn share selection is read by Linkedin_Sharing.
 */
public class ContentsActivity extends BaseActivity {
    public static boolean linkedIn_seleted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new MenudrawerSupport().intializeMenudrawer(this, R.layout.feed_nodata_tip);
        setTitle(StringsModel.getValue(StringsModel.content_detail_title));
        findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_tip).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.nodataTextView)).setText(StringsModel.getValue(StringsModel.nodatafound));
    }
}
