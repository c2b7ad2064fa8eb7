/*
 * Supplies the videos tab to SessionListTabFragment. It requests the session's videos and builds a
 * video row for each object in the Videos array. Tapping a row launches the player for the entry's
 * VideoId when online. An entry without a VideoId shows the no-link alert instead.
 */
package com.alrira.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrira.LaunchVideoPlayer;
import com.alrira.NetworkCheck;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import org.json.JSONObject;

import alrira.com.R;

/**
 * The videos of the session; a row plays the video.
 */
public class SessionVideosFragment extends SessionListTabFragment {

    @Override
    protected String listPath() {
        // Unlike the other tabs, the session id is concatenated without encoding and no person id
        // is sent.
        return "Video/GetVideosBySessionId?sessionId=" + agendaBo.getPkNewsAndEventsId();
    }

    @Override
    protected String listKey() {
        return "Videos";
    }

    @Override
    protected String noDataText() {
        return StringsModel.getValue(StringsModel.no_videos_found);
    }

    @Override
    protected View rowView(LayoutInflater inflater, ViewGroup parent, final JSONObject entry) {
        View row = inflater.inflate(R.layout.newvideorow, parent, false);
        ((TextView) row.findViewById(R.id.viewedname)).setText(entry.optString("Title"));
        ((TextView) row.findViewById(R.id.viewednameandstate)).setText(Utils.convertHTMLTEXT(entry.isNull("Description") ? "" : entry.optString("Description")));
        row.findViewById(R.id.viewednext).setVisibility(View.GONE);
        row.findViewById(R.id.videoduration).setVisibility(View.GONE);
        ((TextView) row.findViewById(R.id.createdDate)).setText(entry.optString("CreatedDate"));
        // The thumbnail is loaded only for a non-blank path. Otherwise the row keeps the image set
        // in its layout.
        if (entry.optString("ThumbnailPath").trim().length() > 0) {
            MyImageUtils.loadImage(getActivity(), entry.optString("ThumbnailPath"), R.drawable.video_empty, (ImageView) row.findViewById(R.id.viewedimage));
        }
        row.setOnClickListener(v -> {
            // The checks run in order: network first, then a non-blank VideoId, and otherwise the
            // no-link alert.
            if (!NetworkCheck.CheckNetwork(getActivity())) {
                Utils.showNetworkOfFAlert(getActivity());
            } else if (entry.optString("VideoId").trim().length() > 0) {
                // "true" or "1" marks a YouTube video, as in the other video lists.
                boolean isYouTube = entry.optString("IsYouTubeVideo").trim().equalsIgnoreCase("true") || entry.optString("IsYouTubeVideo").trim().equals("1");
                // The trimmed VideoId selects what to play, while Id and Title describe the entry.
                // The three trailing flags are fixed values.
                new LaunchVideoPlayer(getActivity()).launchPlayer(entry.optString("VideoId").trim(), entry.optString("Id"),
                        entry.optString("Title"), isYouTube, true, true, false);
            } else {
                Utils.showAlertDialog(getActivity(), StringsModel.getValue(StringsModel.alert_no_video_link));
            }
        });
        return row;
    }
}
