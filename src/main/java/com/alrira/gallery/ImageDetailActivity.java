/*
 * Full-screen host for the image detail pager. It reuses persondetails_dialog_lay with the header
 * hidden, titles the screen from the "TITLE" extra, and adds an ImageDetailViewFragment for the
 * EXTRA_IMAGE position into dialogContainer. Both the close view and the back key finish the
 * activity.
 */
package com.alrira.gallery;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alrira.BaseActivity;
import com.alrira.fragments.ImageDetailViewFragment;

import alrira.com.R;

public class ImageDetailActivity extends BaseActivity {
    /**
     * Intent key for the starting image position; 0 is used when it is absent.
     */
    public static final String EXTRA_IMAGE = "extra_image";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is only printed, so a missing view leaves the screen partly
        // built rather than crashing it.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.persondetails_dialog_lay);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            findViewById(R.id.header).setVisibility(View.GONE);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            TextView titlebar = (TextView) findViewById(R.id.jujamatitle);
            titlebar.setText(getIntent().getStringExtra("TITLE"));
            setTitle(getIntent().getStringExtra("TITLE"));
            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            ImageDetailViewFragment detailView = ImageDetailViewFragment.newInstance(getIntent().getIntExtra(EXTRA_IMAGE, 0));
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.dialogContainer, detailView, "ImageDetailViewFragment");
            // The fragment goes on the back stack, but onBackPressed finishes the activity
            // directly, so back never pops this entry.
            transaction.addToBackStack("ImageDetailViewFragment");
            transaction.commit();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Calls finish instead of super, so one back press closes the whole screen rather than first
     * removing the fragment and leaving an empty container.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
