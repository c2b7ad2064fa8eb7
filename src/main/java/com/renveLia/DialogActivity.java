package com.renveLia;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import alrira.com.R;

/**
 * The no-network message as a screen of its own, so NetworkReceiver can show it from outside any
 * activity when the connection drops during a download. OK closes it.
 */
public class DialogActivity extends BaseActivityForNoMenu {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_network_layout_offline);
        setFinishOnTouchOutside(false);
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
