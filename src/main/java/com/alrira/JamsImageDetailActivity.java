/*
 * Displays one feed image full screen with its caption, poster and relative posting time. Callers
 * fill the static fields before starting the activity, and onCreate reads them once. Each text
 * line is shown only when its value passes its check, and a blank url falls back to the
 * empty-photo placeholder. Everything in onCreate runs inside one try, so a failure midway leaves
 * the later views unset and only prints the stack trace.
 */
package com.alrira;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.alrira.bo.ProgressBarType;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import alrira.com.R;

public class JamsImageDetailActivity extends BaseActivityForNoMenu {
    private PhotoView mImageView;
    /**
     * These are static, so values stay set from the previous launch until a caller overwrites
     * them.
     */
    public static String url;
    public static String caption;
    public static String postedBy;
    public static String postedDate;
    public static String postedDate_wihinHrs;
    private TextView captionTxt, postedByTxt, postedDateTxt;
    private TextView readMore;
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            DeviceOreoSetting.changeOreoOrentation(JamsImageDetailActivity.this);

            setContentView(R.layout.jam_image_layout);
            // Stretches the window to match its parent in both directions.
            getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            TextView header_title_name = (TextView) findViewById(R.id.jujamatitle);
            header_title_name.setText(StringsModel.getValue(StringsModel.preview));
            mImageView = findViewById(R.id.imageView);
            captionTxt = findViewById(R.id.textView1);
            postedByTxt = findViewById(R.id.textView2);
            postedDateTxt = findViewById(R.id.textView3);
            readMore = (TextView) findViewById(R.id.read_more);
            progressBar = (ProgressBar) findViewById(R.id.progressBar4);
            Utils.setProgressBarProperties(JamsImageDetailActivity.this, progressBar, ProgressBarType.ProgressBar_Type.LARGE);
            // The progress bar is styled as large and then hidden; nothing in this activity shows
            // it again.
            progressBar.setVisibility(View.GONE);
            findViewById(R.id.closeView).setOnClickListener(v -> onBackPressed());
            if (caption != null && caption.trim().length() > 0) {
                captionTxt.setText(Utils.convertHTMLTEXT(caption.trim()));
                // Called after the caption text is set, so the read-more helper works on the
                // caption as displayed.
                Utils.checkAndDisplayReadMore(this, readMore, captionTxt);
                captionTxt.setVisibility(View.VISIBLE);
            } else
                captionTxt.setVisibility(View.GONE);

            if (postedBy != null && postedBy.trim().length() > 0) {
                postedByTxt.setText(postedBy.trim());
                postedByTxt.setVisibility(View.VISIBLE);
            } else
                postedByTxt.setVisibility(View.GONE);

            // Unlike the caption and poster, the time line is tested through Utils.checkNUll, and
            // it shows the within-hours value.
            if (!Utils.checkNUll(postedDate_wihinHrs)) {
                postedDateTxt.setText(postedDate_wihinHrs.trim());
                postedDateTxt.setVisibility(View.VISIBLE);
            } else
                postedDateTxt.setVisibility(View.GONE);
            if (url != null && url.trim().length() > 0)
                MyImageUtils.loadFeedImage(this, url, R.drawable.empty_photo_jams, mImageView);
            else
                mImageView.setImageResource(R.drawable.empty_photo_jams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
