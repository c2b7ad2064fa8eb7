/*
 * Holds the feed filter inputs (status tab, keyword, hashtags) and turns them into the values
 * passed on for a search. Hashtags lose their '#' signs, and a localized tab label becomes a fixed
 * English name. isInSearchValues tells whether any filter differs from its default, which
 * separates a filtered search from the plain feed.
 */
package com.alrira.socialfeed.bo;

import com.alrira.model.StringsModel;

public class FeedSearchValues {

    private String status = "All";
    private String keyword = "";
    private String hashtags = "";

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getHashtags() {
        return hashtags;
    }

    public void setHashtags(String hashtags) {
        this.hashtags = hashtags;
    }

    public String getHasgTagsForIp() {
        return hashtags.replace("#", "");
    }

    public String getStatusForIp() {
        // Compares against the localized tab labels from StringsModel; a status that matches none
        // of them, such as the default "All", is returned unchanged.
        if (status.equals(StringsModel.getValue(StringsModel.tab_shares)))
            return "Shares";
        else if (status.equals(StringsModel.getValue(StringsModel.tab_documents)))
            return "Documents";
        else if (status.equals(StringsModel.getValue(StringsModel.tab_video)))
            return "Videos";
        else if (status.equals(StringsModel.getValue(StringsModel.tab_photos)))
            return "Photos";
        else
            return status;
    }

    /**
     * True if the keyword is non-empty, the mapped status is not "All" (case ignored), or anything
     * is left of the hashtags once '#' is stripped; for example, hashtags "#" alone count as
     * empty.
     */
    public boolean isInSearchValues() {

        if ((getKeyword() != null && getKeyword().length() > 0) ||
                !getStatusForIp().equalsIgnoreCase("All") || getHasgTagsForIp().length() > 0)
            return true;
        else return false;
    }
}
