package com.alrira.fcm;

import java.io.Serializable;

/**
 * A push alert the user tapped, handed between screens as the "PUSH_ALERT_BO" extra: the event it
 * belongs to and, for a video alert, the video to open.
 */
public class Push_alert_BO implements Serializable {
    private String confId;
    private String videoId;
    private String videoType;

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }
}
