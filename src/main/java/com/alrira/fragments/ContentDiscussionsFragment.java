package com.alrira.fragments;

import com.alrira.CommentFragment;
import com.alrira.bo.Videos_BO;

/**
 * The discussion of a content item (video or document): the comments on its status, shown and
 * posted like any comments.
 */
public class ContentDiscussionsFragment extends CommentFragment {
    /**
     * Opened from the content details, where its title is "Discussions" rather than "Comments".
     */
    public static boolean isFromContentdetails;

    public static ContentDiscussionsFragment newInstance(Videos_BO content, boolean fromContentdetails) {
        isFromContentdetails = fromContentdetails;
        CommentFragment.video = content;
        CommentFragment.feed = null;
        CommentFragment.document = null;
        CommentFragment.cmgFrom = "videos";
        CommentFragment.status_Id = String.valueOf(content.getpKStatusID());
        CommentFragment.userId = content.getPersonId();
        return new ContentDiscussionsFragment();
    }
}
