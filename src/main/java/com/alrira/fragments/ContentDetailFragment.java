/*
 * Shows the detail screen for one content item, either a document or a video, and lets the user
 * open it, see its viewers or join its discussion. newInstance puts the item and an optional tab
 * name into the arguments. onCreateView reads them back, fills the icon, title, uploader,
 * category, description and count labels, and sets up the click handlers. Viewers, discussions and
 * web documents open as fragments added over this one in dialogContainer, each with a back stack
 * entry. Comments are posted from a full-screen dialog whose success callback opens the
 * discussions, and onResume refreshes the count labels from the same item object.
 */
package com.alrira.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.alrira.CustomFont;
import com.alrira.LaunchVideoPlayer;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.Videos_BO;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import alrira.com.R;

public class ContentDetailFragment extends BaseFragment {
    /**
     * Views filled once in onCreateView; viewersLabel and discussionLabel are kept as fields
     * because onResume rewrites their text.
     */
    private TextView desc, titleView, createdByView, categoryView, readMore, viewersLabel, discussionLabel;
    /**
     * Read from the fragment's arguments, so each instance keeps its own item, also when the
     * system recreates it.
     */
    private Videos_BO video;
    private ImageView icon;
    /**
     * Tab name from the arguments; when it equals the localized discussions label, the discussions
     * open as soon as the view is built.
     */
    private String selectTab;
    /**
     * Kept as a field so the post-comment success callback can hide it after the dialog has
     * closed.
     */
    private Button joinDiscussion;

    // Stores the content item and the tab to open in the fragment's arguments
    public static ContentDetailFragment newInstance(Videos_BO conn, String selectTab_) {
        ContentDetailFragment contDetailFrag = new ContentDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("video", conn);
        args.putString("selectTab", selectTab_);
        contDetailFrag.setArguments(args);
        return contDetailFrag;
    }

    /**
     * Set to true just before the video player is launched and cleared again by the next onResume.
     */
    public boolean isVideoPlayCalled = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.contentdetails, container, false);
        // Both arguments are read before any view work, so video and selectTab are set even if a
        // later step inside the try block throws.
        video = (Videos_BO) getArguments().getSerializable("video");
        selectTab = getArguments().getString("selectTab");
        try {
            desc = (TextView) rootView.findViewById(R.id.desc);
            titleView = (TextView) rootView.findViewById(R.id.title);
            createdByView = (TextView) rootView.findViewById(R.id.created);
            icon = (ImageView) rootView.findViewById(R.id.videoIcon);
            ImageView playBtn = (ImageView) rootView.findViewById(R.id.playIcon);
            categoryView = (TextView) rootView.findViewById(R.id.category);

            titleView.setTypeface(StaticData.typeface_bold);

            // The type is matched case-insensitively against three document names and three video
            // names; any other type leaves the icon and play button as the layout defines them.
            if (video.getType().equalsIgnoreCase("document") || video.getType().equalsIgnoreCase("User Documents")
                    || video.getType().equalsIgnoreCase("Admin Documents")) {

                playBtn.setVisibility(View.GONE);
                icon.setScaleType(ImageView.ScaleType.FIT_XY);
                // The item's link, held in the YouTube id field for documents too, picks the icon
                // by file extension. For example, "Report.PPTX" becomes "report.pptx" and gets the
                // ppt icon, while a link with no known extension gets the web icon.
                String lowerStr = video.getYoutubeId().toLowerCase();
                if (lowerStr.toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
                    icon.setImageResource(R.drawable.presentation_pdf);
                } else if (lowerStr.toLowerCase(Locale.getDefault()).endsWith(".pptx")
                        || lowerStr.toLowerCase(Locale.getDefault()).endsWith(".ppt")) {
                    icon.setImageResource(R.drawable.presentation_ppt);
                } else if (lowerStr.toLowerCase(Locale.getDefault()).endsWith(".xls")
                        || lowerStr.toLowerCase(Locale.getDefault()).endsWith(".xlsx")) {
                    icon.setImageResource(R.drawable.presentation_excel);
                } else if (lowerStr.toLowerCase(Locale.getDefault()).endsWith(".txt")) {
                    icon.setImageResource(R.drawable.presentation_text);
                } else if (lowerStr.toLowerCase(Locale.getDefault()).endsWith(".doc")
                        || lowerStr.toLowerCase(Locale.getDefault()).endsWith(".docx")) {
                    icon.setImageResource(R.drawable.presentation_word);
                } else {
                    icon.setImageResource(R.drawable.presentation_web);
                }
            } else if (video.getType().equalsIgnoreCase("video") || video.getType().equalsIgnoreCase("User Videos")
                    || video.getType().equalsIgnoreCase("Admin Videos")) {
                icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                playBtn.setVisibility(View.VISIBLE);

                // A thumbnail URL that already contains "mqdefault" is loaded as it is; an empty
                // one falls back to the local empty-video image without calling Picasso.
                if (video.getThumbnailImage().contains("mqdefault")) {
                    if (video.getThumbnailImage().trim().length() > 0) {
                        Picasso.with(getActivity()).load(video.getThumbnailImage())
                                .placeholder(R.drawable.video_empty) // add a place holder image for
                                // now
                                .error(R.drawable.video_empty) // if there is any error like file not
                                // found it will show this thumbnail
                                .into(icon); // into the image view
                    }
                    else {
                        icon.setImageResource(R.drawable.video_empty);
                    }
                } else {
                    if (video.getThumbnailImage().trim().length() > 0) {
                        // Every "default" in the URL is replaced, so ".../default.jpg" is loaded
                        // as ".../mqdefault.jpg" instead.
                        String thumnailURL = video.getThumbnailImage().toString().replace("default",
                                "mqdefault");

                        Picasso.with(getActivity()).load(thumnailURL)
                                .placeholder(R.drawable.video_empty) // add a place holder image for
                                // now
                                .error(R.drawable.video_empty) // if there is any error like file not
                                // found it will show this thumbnail
                                .into(icon); // into the image view
                    }
                    else
                        icon.setImageResource(R.drawable.video_empty);
                }
            }
            // The whole row opens the item. Checks run in this order: network, then a non-blank
            // link, then the same type matching as the icon logic.
            View videoRow = rootView.findViewById(R.id.videorow);
            videoRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        if (video.getYoutubeId().trim().length() > 0) {
                            if (video.getType().equalsIgnoreCase("document") || video.getType().equalsIgnoreCase("User Documents")
                                    || video.getType().equalsIgnoreCase("Admin Documents")) {

                                String _titleStr;
                                // The viewer title falls back from the item title to the thumbnail
                                // string, and then to the fixed word "Content" when both are
                                // blank.
                                if (video.getVideoTitle().trim().length() > 0) {
                                    _titleStr = video.getVideoTitle().trim();
                                } else if (video.getThumbnailImage().trim().length() > 0) {
                                    _titleStr = video.getThumbnailImage().trim();
                                } else {
                                    _titleStr = "Content";
                                }
                                // Only ".pdf" links go to the PDF viewer; every other extension is
                                // turned into a URL by Utils.getExtnBasedCustomUrl and shown in a
                                // WebviewFragment.
                                if (video.getYoutubeId().trim().toLowerCase(Locale.getDefault()).endsWith(".pdf")) {
                                    Utils.openPDFDocuments(getActivity(), _titleStr, video.getYoutubeId().trim(), true, false, false, null,
                                            false, true, video.getVideoTitle());
                                } else {
                                    String url = "";
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", _titleStr);
                                    url = Utils.getExtnBasedCustomUrl(video.getYoutubeId());
                                    bundle.putString("url", url);
                                    bundle.putString("fileName", video.getVideoTitle());
                                    bundle.putBoolean("enabledomstorage", false);
                                    // The network is checked a second time before the transaction;
                                    // on failure only a toast is shown, but the document view is
                                    // still tracked below.
                                    if (NetworkCheck.CheckNetwork(getActivity())) {
                                        WebviewFragment custEvntFragment = new WebviewFragment();
                                        custEvntFragment.setArguments(bundle);
                                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                        transaction.add(R.id.dialogContainer, custEvntFragment, "fragment_weblink");
                                        transaction.addToBackStack("fragment_weblink");
                                        transaction.commit();
                                    } else
                                        Utils.showToast(getActivity(), StringsModel.getStrings().optString(StringsModel.network_alert_message));
                                }

                                // Track Users
                                TrackMobileUserMethods.callInsertTrackViewer(getActivity(), video.getVideoId(), "Document", "Insert",
                                        false, null);

                            } else if (video.getType().equalsIgnoreCase("video") || video.getType().equalsIgnoreCase("User Videos")
                                    || video.getType().equalsIgnoreCase("Admin Videos")) {
                                // Only "true" or "1", ignoring case and surrounding spaces, counts
                                // as a YouTube video, so " 1 " gives true and "yes" gives false.
                                boolean _isYoutube = (video.getIsYoutubeVideo().trim().equalsIgnoreCase("true") || video.getIsYoutubeVideo()
                                        .trim().equalsIgnoreCase("1")) ? true : false;
                                isVideoPlayCalled = true;
                                TrackMobileUserMethods.callInsertTrackViewer(getActivity(), video.getVideoId(), "Video", "Insert", null);
                                new LaunchVideoPlayer(getActivity()).launchPlayer_Content(video.getYoutubeId().trim(),
                                        video.getVideoId().trim(), video.getVideoTitle().trim(), _isYoutube, true, false, true);
                            }
                        } else {
                            Utils.showAlertDialog(getActivity(), StringsModel.getStrings().optString(StringsModel.no_link_found));
                        }
                    } else {
                        Utils.showNetworkOfFAlert(getActivity());
                    }

                }
            });

            titleView.setText(video.getVideoTitle());

            // The line is shown only when the date is non-blank; its text is built from the person
            // name through Utils.getLocalizedMonth after the localized "uploaded by" prefix.
            if (video.getDate().trim().length() > 0) {
                String dateStr = Utils.getLocalizedMonth(video.getPersonName());
                createdByView.setText(StringsModel.getStrings().optString(StringsModel.uploadedby) + " "
                        + dateStr);
            }
            else
                createdByView.setVisibility(View.GONE);

            // A blank category hides the whole view rather than showing an empty prefix.
            if (video.getCategory().trim().length() > 0) {
                categoryView.setText(StringsModel.getStrings().optString(StringsModel.cd_category) + ": "
                        + video.getCategory());
            }
            else
                categoryView.setVisibility(View.GONE);

            TextView descTitle = (TextView) rootView.findViewById(R.id.desc_label);
            descTitle.setText(StringsModel.getValue(StringsModel.cd_tab_desc));
            descTitle.setTypeface(StaticData.typeface_bold);

            viewersLabel = (TextView) rootView.findViewById(R.id.viewers_label);
            // The count is appended in parentheses only when positive. For example, 12 viewers
            // gives the label followed by " (12)", while 0 shows the bare label.
            if (video.getViewersCount() > 0) {
                viewersLabel.setText(StringsModel.getValue(StringsModel.cd_tab_viewers) + " ("
                        + video.getViewersCount() + ")");
            } else {
                viewersLabel.setText(StringsModel.getValue(StringsModel.cd_tab_viewers));
            }
            viewersLabel.setTypeface(StaticData.typeface_bold);

            discussionLabel = (TextView) rootView.findViewById(R.id.discussions_label);
            if (video.getCommentCount() > 0) {
                discussionLabel.setText(StringsModel.getValue(StringsModel.cd_tab_discussions) + " ("
                        + video.getCommentCount() + ")");
            } else {
                discussionLabel.setText(StringsModel.getValue(StringsModel.cd_tab_discussions));
            }

            TextView discussionsTitle = (TextView) rootView.findViewById(R.id.discussions_label);
            discussionsTitle.setTypeface(StaticData.typeface_bold);

            readMore = (TextView) rootView.findViewById(R.id.read_more);
            // A blank description shows the localized "no description" text; the read-more link is
            // only checked when real HTML content is set.
            if (video.getDescription().trim().length() == 0) {
                desc.setText(StringsModel.getStrings().optString(StringsModel.no_desc_found));
            } else {
                desc.setText(Utils.convertHTMLDescriptions(video.getDescription().trim(), getActivity(), desc));
                Utils.checkAndDisplayReadMore(getActivity(), readMore, desc);
            }

            View viewersLL = rootView.findViewById(R.id.viewers_layout);
            View discussionLL = rootView.findViewById(R.id.discussions_layout);

            // Each tap adds a new viewers fragment over this one on the back stack, so back
            // returns to this screen.
            viewersLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContentViewersFragment custEvntFragment = ContentViewersFragment.newInstance(video);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.add(R.id.dialogContainer, custEvntFragment, "fragment_contentviewers");
                    transaction.addToBackStack("fragment_contentviewers");
                    transaction.commit();
                }
            });

            discussionLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callDiscussionsFragment();
                }
            });

            // The tab name is compared with the localized label, not a fixed key, so it only
            // matches when the caller passed that same localized text.
            if (selectTab.equalsIgnoreCase(StringsModel.getStrings()
                    .optString(StringsModel.cd_tab_discussions))) {
                selectTab = "";
                // The cleared value is written back into the arguments so a recreated fragment
                // does not open the discussions again automatically.
                getArguments().putString("selectTab", selectTab);
                callDiscussionsFragment();
            }

            joinDiscussion = (Button) rootView.findViewById(R.id.joinDiscussion);
            joinDiscussion.setText(StringsModel.getStrings().optString(StringsModel.join_discussion));

            // A user who has already commented does not see the join button; the post callback
            // sets this count to 1 so later builds of the view keep it hidden.
            if (video.getLoginUserCommentsCount() > 0)
                joinDiscussion.setVisibility(View.GONE);

            joinDiscussion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The post dialog opens only when Utils.checkProfileVisibility returns false.
                    if (!Utils.checkProfileVisibility(getActivity())) {
                        showAlertForPOstComment();
                    }
                }
            });

            // For these two conference ids, read from SelectedEventModel, the join button and both
            // the viewers and discussions rows are hidden after everything else is set up.
            if (SelectedEventModel.getConfId().equals("3791")
                    || SelectedEventModel.getConfId().equals("3891")) {
                joinDiscussion.setVisibility(View.GONE);
                rootView.findViewById(R.id.viewers_layout).setVisibility(View.GONE);
                rootView.findViewById(R.id.discussions_layout).setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any exception here only logs the stack trace, and the view is returned with whatever
            // was bound before the failure.
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Opens discussions for this fragment's video on top of this fragment, keeping it on the
     * back stack.
     */
    void callDiscussionsFragment() {
        ContentDiscussionsFragment contentdiscussion = ContentDiscussionsFragment.newInstance(
                video, true);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.dialogContainer, contentdiscussion, "fragment_content_discussions");
        transaction.addToBackStack("fragment_content_discussions");
        transaction.commit();
    }

    /**
     * Builds and shows a full-screen comment dialog. The back and cancel buttons only hide the
     * keyboard and dismiss it, while the close view finishes the whole hosting activity.
     */
    void showAlertForPOstComment() {
        final Dialog dialog = new Dialog(getActivity(), R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.updatepopdialog);
        TextView titleTxt = (TextView) dialog.findViewById(R.id.jujamatitle);
        titleTxt.setText(StringsModel.getStrings().optString(StringsModel.post_discussion_title));
        View note_desc = dialog.findViewById(R.id.notehint);
        note_desc.setVisibility(View.GONE);
        final EditText notesText = (EditText) dialog.findViewById(R.id.descriptionedit);
        // The Done action sets the keyboard button only; it does not submit the comment, which is
        // sent only from the post button.
        notesText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        notesText.setText("");
        notesText.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_comment));

        dialog.findViewById(R.id.backButton_dialog).setVisibility(View.VISIBLE);

        dialog.findViewById(R.id.backButton_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imgr = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imgr.hideSoftInputFromWindow(notesText.getWindowToken(), 0);

                dialog.dismiss();
            }
        });


        Button doneBtn = (Button) dialog.findViewById(R.id.update);
        doneBtn.setText(StringsModel.getStrings().optString(StringsModel.post).toUpperCase(Locale.getDefault()));
        doneBtn.setTypeface(StaticData.typeface_bold);
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only text counts as empty: a toast is shown and the dialog stays open
                // so the user can keep typing.
                if (notesText.getText().toString().trim().length() > 0) {

                    InputMethodManager imgr = (InputMethodManager) getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imgr.hideSoftInputFromWindow(notesText.getWindowToken(), 0);

                    // call post method here
                    if (NetworkCheck.CheckNetwork(getActivity())) {
                        // The trimmed text is posted against the item's status id; the callback
                        // runs later, after the dialog is gone.
                        Utils.callPostComment_V3(getActivity(), notesText.getText().toString()
                                .trim(), video.getpKStatusID(), new AsyncDoneListener() {
                            @Override
                            public void onComplete(String response) {
                                // Updating the shared item object keeps the join button hidden if
                                // this view is built again, then the discussions open so the user
                                // sees the new comment.
                                video.setLoginUserCommentsCount(1);
                                joinDiscussion.setVisibility(View.GONE);
                                callDiscussionsFragment();
                            }
                        });
                    } else {
                        Utils.showNetworkOfFAlert(getActivity());
                    }
                    // Once the text is non-empty, the dialog is dismissed whether or not the
                    // network check passed.
                    dialog.dismiss();
                } else {
                    Utils.showToast(getActivity(),
                            StringsModel.getStrings().optString(StringsModel.alert_enter_comment));
                }
            }
        });

        dialog.findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imgr = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imgr.hideSoftInputFromWindow(notesText.getWindowToken(), 0);

                // Unlike back and cancel, this ends the activity that hosts the fragment.
                getActivity().finish();
            }
        });
        Button cancelBtn = (Button) dialog.findViewById(R.id.cancel);
        cancelBtn.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imgr = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imgr.hideSoftInputFromWindow(notesText.getWindowToken(), 0);

                dialog.dismiss();
            }
        });

        // Full-screen size is prepared from a copy of the dialog's own window attributes, so its
        // other window settings are kept.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        View root = dialog.findViewById(android.R.id.content);
        CustomFont font = new CustomFont();
        // CustomFont rewrites the fonts of every view under the dialog's content root before it is
        // shown.
        font.overrideFonts(root);

        dialog.show();
        // The size is applied after show(), once the dialog's window has been set up.
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the counts from the video object each time the fragment resumes.
        if (video != null) {
            if (video.getCommentCount() > 0) {
                discussionLabel.setText(StringsModel.getValue(StringsModel.cd_tab_discussions) + " ("
                        + video.getCommentCount() + ")");
            } else {
                discussionLabel.setText(StringsModel.getValue(StringsModel.cd_tab_discussions));
            }
            if (video.getViewersCount() > 0) {
                viewersLabel.setText(StringsModel.getValue(StringsModel.cd_tab_viewers) + " ("
                        + video.getViewersCount() + ")");
            } else {
                viewersLabel.setText(StringsModel.getValue(StringsModel.cd_tab_viewers));
            }
        }

        // Clears the flag set when the video player was launched, so it is only true between that
        // launch and the next resume.
        if (isVideoPlayCalled) {
            isVideoPlayCalled = false;
        }
    }
}
