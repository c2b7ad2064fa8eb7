/*
 * Reads every static field in onCreate. The fields are static, so they keep the last caller's
 * values between launches, and each caller must set them all. The title and description pass
 * through Utils HTML conversion. A tap on the thumbnail checks for an id, then for a network,
 * before opening MyVideoPlayerActivity with an embed URL built from the id.
 */
package com.alrira;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.model.StringsModel;
import com.alrira.player.MyVideoPlayerActivity;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import alrira.com.R;

/**
 * One video: thumbnail, title, views and description; tapping the thumbnail plays it. The caller
 * sets the static fields before starting it.
 */
public class VideoDetailsActivity extends BaseActivityForNoMenu {
    public static String headertitle = "";
    public static String cmgfrm = "";
    public static String description = "";
    public static String id = "";
    /**
     * Picks which embed builder turns id into the player URL: YouTube when true, Vimeo otherwise.
     */
    public static boolean isYoutubeVideo;
    public static String thumnailPath = "";
    public static String viewsCount = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_details_activity);
        ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.video_details_title));
        findViewById(R.id.closeView).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.videoTitle)).setText(Utils.convertHTMLTEXT(headertitle == null ? "" : headertitle));
        findViewById(R.id.personName).setVisibility(View.GONE);
        findViewById(R.id.companyName).setVisibility(View.GONE);

        TextView viewcount = (TextView) findViewById(R.id.viewcount);
        // The value is trimmed first, so " 1 " shows as "1" with the singular word and "12" shows
        // with the plural. Null, blank or "0" hides the count.
        if (viewsCount != null && viewsCount.trim().length() > 0 && !viewsCount.trim().equals("0")) {
            viewcount.setText(viewsCount.trim() + " " + StringsModel.getValue(viewsCount.trim().equals("1") ? StringsModel.view : StringsModel.views));
        } else {
            viewcount.setVisibility(View.GONE);
        }

        TextView desc = (TextView) findViewById(R.id.desc);
        // With a blank description the view keeps whatever text the layout gives it.
        if (description != null && description.trim().length() > 0) {
            desc.setText(Utils.convertHTMLDescriptions(description));
            // Needed so that links in the converted HTML respond to taps.
            desc.setMovementMethod(LinkMovementMethod.getInstance());
        }

        ImageView thumb = (ImageView) findViewById(R.id.thumbimageView);
        // Without a path the loader is never called and the image stays as in the layout;
        // video_empty is the fallback passed to the loader.
        if (thumnailPath != null && thumnailPath.trim().length() > 0) {
            MyImageUtils.loadImage(this, thumnailPath, R.drawable.video_empty, thumb);
        }
        findViewById(R.id.thumblarge_layout).setOnClickListener(v -> {
            // The id is checked before the network, so a missing id gives its alert even when
            // offline.
            if (id == null || id.trim().length() == 0) {
                Utils.showAlertDialog(this, StringsModel.getValue(StringsModel.alert_no_video_link));
            } else if (NetworkCheck.CheckNetwork(this)) {
                Intent intent = new Intent(this, MyVideoPlayerActivity.class);
                intent.putExtra("url", isYoutubeVideo ? Utils.getEmbededyoutubeUrl(id) : Utils.getEmbededVimeoUrl(id));
                intent.putExtra("title", headertitle);
                startActivity(intent);
            } else {
                Utils.showNetworkOfFAlert(this);
            }
        });
    }
}
