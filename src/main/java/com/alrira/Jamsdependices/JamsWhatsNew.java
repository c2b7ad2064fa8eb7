/*
 * Runs the full-screen status-post dialog. A click on the host layout opens it, typing starts one
 * link-preview request, and the Post button uploads the text with any selected document or photo
 * before sharing to the checked social networks. State moves through static fields (the activity,
 * the list listener and the dialog kept in SocialFeedActivity.statusPostDialog) and through shared
 * singletons such as SelectedDocument, SelectedGalleryOrCamImage, SelectedVideoUrl,
 * WhatsNewStatusType and the SocialShares flags. showStatusPostDialog has to run before the
 * preview and posting methods, because it creates the dialog and the views and helpers they read.
 * The preview reply fills HTML_POSTDATA and PostTextHTMLData, which posting appends to the mobile
 * and web messages, and the upload callback completes the LinkedIn and Twitter shares that need
 * the server's originalPath.
 */
package com.alrira.Jamsdependices;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.CustomFont;
import com.alrira.FacebookPost;
import com.alrira.Jams;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.TwitterPost;
import com.alrira.bo.ClearPoJoClases;
import com.alrira.bo.PreviewLayoutOnWhatsNewPopUp;
import com.alrira.bo.SelectedDocument;
import com.alrira.bo.SelectedGalleryOrCamImage;
import com.alrira.bo.SelectedPhotoRotate;
import com.alrira.bo.SelectedPreview;
import com.alrira.bo.SelectedVideoUrl;
import com.alrira.bo.WhatsNewStatusType;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.BackendHost;
import com.alrira.endpoints.MultiPartImageUploadAsync;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.linkedin.Linkedin_Sharing;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.socialfeed.SocialFeedActivity;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

/***********************
 * Related to adds Status Update dialog in JAMS
 ***********************/
public class JamsWhatsNew {

    /**
     * Static, like Jamsactivity and updateJamsListListner__, so the values set by the most recent
     * initJamsWhatsLay call are shared by every instance of this class.
     */
    private static LinearLayout whatsnewLayout;
    private LinearLayout actionsView;

    /**
     * Looked up in the dialog by showStatusPostDialog. It is shown while the preview request and
     * the V5 upload run, and it is hidden in their callbacks.
     */
    private ProgressBar pProgress;

    /**
     * Host activity for every system service, dialog, toast and share call below. Only
     * initJamsWhatsLay assigns it.
     */
    public static Activity Jamsactivity;

    private ImageView icon;

    private ImageView gallery_image;
    private ImageView gallery_close;
    private ImageView gallery_rotate;
    private FrameLayout gallery_layout;
    public ArrayList<Item> animalList = new ArrayList<>();
    public List<String> data = null;

    /**
     * Status input. Its TextWatcher passes the whole text to OnPreview on every change, and its
     * window token is used to hide or force the soft keyboard.
     */
    private CustomMultiAutopTextView edittext_statusUpdate;
    /**
     * Supplies the posted text (getPostedText, getPostedTextWEB) and the tagged-id fields
     * personId, companyID, sessionID and FloorPlanId that are sent with a post. A new one is
     * created each time the dialog opens.
     */
    private AutoCompleteTextViewMaintance autoCompleteTextViewMaintance;
    private SocialShares socialShares;
    /**
     * Plain-text status plus the sharing hashtags, built in shareStatusClicked and reused as the
     * base for the Twitter, LinkedIn and Facebook texts.
     */
    String tweet_msg = "";
    /**
     * Message sent by the V5 upload. It is kept in a field because the upload callback and
     * shareOnTwitter build their LinkedIn and Twitter texts from it after the request returns.
     */
    String normalData = "";
    /**
     * Name of the selected document with its path removed. Like normalData, it is read again after
     * the upload returns.
     */
    String fileName = "";
    private TextView cancel, post;

    private UploadsWhatsnewVideoDocument uploadsWhatsnewVideoDocument;
    private AutocompleteCustomArrayAdapter adapter;

    public static String SPECIALONE = "~";
    public static final String SESSION_KEY = "Session";
    public static final String PERSON_KEY = "Person";
    public static final String COMPANY_KEY = "Company";
    public static final String FLOORPLANKEY = "Floorplan";
    public static final String SESSION_ID__KEY = "&sessionids";
    public static final String PERSON_ID_KEY = "&personIds";
    public static final String COMPANY_ID_KEY = "&companyids";
    public static final String FLOORPLAN_ID_KEY = "&floorplanIds";

    /**
     * Latch that allows a single preview request per text. OnPreview sets it on the first URL it
     * finds, and initParamters(true) or a failed preview clears it.
     */
    private boolean isUrl;

    public PreviewLayoutOnWhatsNewPopUp previewLayoutOnWhatsNewPopUp;

    /**
     * Bytes uploaded as the main file (document data or full-size JPEG) and as the 128-pixel
     * thumbnail. Both are set back to null at the start of each V5 upload, so nothing carries over
     * between posts.
     */
    private byte[] out_Array = null;
    private byte[] thumb_out_Array = null;

    /**
     * Its updateData is called after a successful post so the host list can refresh.
     */
    public static UpdateJamsListListner updateJamsListListner__;

    /**
     * Stores the activity and listener in static fields and makes the given layout open the
     * dialog. The click shows the offline alert when there is no network, and does nothing when
     * Utils.checkProfileVisibility returns true. clearPOJOClasses runs before
     * showStatusPostDialog, so it takes effect before the new dialog is built.
     */
    public void initJamsWhatsLay(Activity Activity, int whatsnewLayoutID, UpdateJamsListListner jamsListListner) {
        Jamsactivity = Activity;
        whatsnewLayout = (LinearLayout) Activity.findViewById(whatsnewLayoutID);
        actionsView = (LinearLayout) Activity.findViewById(R.id.actions);
        updateJamsListListner__ = jamsListListner;

        whatsnewLayout.setOnClickListener(v -> {
            if (NetworkCheck.CheckNetwork(Activity.getApplicationContext())) {
                if (!Utils.checkProfileVisibility(Activity))
                {
                    ClearPoJoClases.clearPOJOClasses();
                    showStatusPostDialog();
                }
            } else {
                Utils.showNetworkOfFAlert(Activity);
            }
        });
    }

    /**
     * Builds and shows the dialog, and the order of the steps matters. The tag helper is created
     * before initWhatsNewDialog wires it to the input. initWhatsNewDialog creates
     * SocialFeedActivity.statusPostDialog and finds cancel and post, which every later
     * findViewById and listener here depends on. initParamters(true) sets HTML_POSTDATA to an
     * empty string, so the Post handler's HTML_POSTDATA.toString() has a value even when no
     * preview ran.
     */
    public void showStatusPostDialog() {
        autoCompleteTextViewMaintance = new AutoCompleteTextViewMaintance(Jamsactivity);

        initWhatsNewDialog();
        previewLayoutOnWhatsNewPopUp = new PreviewLayoutOnWhatsNewPopUp();
        previewLayoutOnWhatsNewPopUp.init(Jamsactivity, this);
        initParamters(true);
        pProgress = (ProgressBar) SocialFeedActivity.statusPostDialog.findViewById(R.id.progress__);
        socialShares = new SocialShares();
        socialShares.initSocialSharsinit(SocialFeedActivity.statusPostDialog);

        //initVideoDocument
        uploadsWhatsnewVideoDocument = new UploadsWhatsnewVideoDocument();
        uploadsWhatsnewVideoDocument.init(SocialFeedActivity.statusPostDialog, updateJamsListListner__);
        SelectedVideoUrl.getInstance().setEdit(edittext_statusUpdate);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before dismissing so it does not stay open over the activity
                // once the dialog is gone.
                InputMethodManager imm = (InputMethodManager) Jamsactivity.getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edittext_statusUpdate.getWindowToken(), 0);
                SocialFeedActivity.statusPostDialog.dismiss();
            }
        });

        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) Jamsactivity.getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edittext_statusUpdate.getWindowToken(), 0);
                // The final text is the tag-resolved message from getPostedText plus the mobile
                // HTML saved by the last preview. Only the typed part is trimmed, so the preview
                // HTML stays intact. shareStatusClicked then validates the text, uploads it and
                // shares it.
                String strData = autoCompleteTextViewMaintance.getPostedText("msg");
                PostText = strData.trim() + HTML_POSTDATA.toString();
                shareStatusClicked(PostText,
                        SocialFeedActivity.statusPostDialog,
                        socialShares.twitter_checkBox,
                        socialShares.linkedIn_checkBox,
                        socialShares.facebook_checkBox);

            }

        });

        LinearLayout lay = (LinearLayout) SocialFeedActivity.statusPostDialog.findViewById(R.id.actionslayout1);

        // Tapping the action area flips the keyboard, but only while the input method is accepting
        // text. The try block keeps a failure here from closing the dialog with a crash.
        lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    InputMethodManager imm;
                    imm = (InputMethodManager) Jamsactivity.getSystemService(
                            Context.INPUT_METHOD_SERVICE);

                    if (imm.isAcceptingText()) {
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Applies the app's custom fonts to every view in the dialog's content before it is shown.
        new CustomFont().overrideFonts(SocialFeedActivity.statusPostDialog.findViewById(android.R.id.content));
        WindowManager.LayoutParams lp = SocialFeedActivity.statusPostDialog.getWindow().getAttributes();
        SocialFeedActivity.statusPostDialog.getWindow().setAttributes(lp);
        // Makes the dialog full screen. ADJUST_PAN shifts the window so the focused input stays
        // visible when the keyboard opens, instead of resizing the layout.
        SocialFeedActivity.statusPostDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        SocialFeedActivity.statusPostDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        SocialFeedActivity.statusPostDialog.show();

    }

    /**
     * Clears the saved preview HTML so the next post carries none. Passing true also clears the
     * isUrl latch, so the next URL typed can start a new preview.
     */
    public void initParamters(boolean isNewAction) {
        if (isNewAction)
            isUrl = false;
        HTML_POSTDATA = "";
        PostTextHTMLData = "";
    }

    private static final boolean ISINTESTING_MODE = true;

    /**
     * Creates the dialog into the static SocialFeedActivity.statusPostDialog and fills its header
     * from the logged-in user's values. It must run before anything looks up views in that dialog.
     */
    private void initWhatsNewDialog() {
        SocialFeedActivity.statusPostDialog = new Dialog(Jamsactivity, R.style.full_screen_dialog);
        SocialFeedActivity.statusPostDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        SocialFeedActivity.statusPostDialog.setContentView(R.layout.jams_whatsnew_options_dialog);
        // The add-post hint appears when there are no app settings or when social sharing is
        // enabled; otherwise the text is blanked.
        if (UservaluesModel.getAppSettings() == null || UservaluesModel.getAppSettings().isSocialMediaSharing()) {
            ((TextView) SocialFeedActivity.statusPostDialog.findViewById(R.id.whatsnewText)).setText(StringsModel.getValue(StringsModel.hint_add_post));
        } else
            ((TextView) SocialFeedActivity.statusPostDialog.findViewById(R.id.whatsnewText)).setText("");

        icon = (ImageView) SocialFeedActivity.statusPostDialog.findViewById(R.id.imageView3);
        gallery_image = (ImageView) SocialFeedActivity.statusPostDialog.findViewById(R.id.gallery_image);
        gallery_close = (ImageView) SocialFeedActivity.statusPostDialog.findViewById(R.id.gallery_close);
        gallery_rotate = (ImageView) SocialFeedActivity.statusPostDialog.findViewById(R.id.gallery_rotate);
        gallery_layout = (FrameLayout) SocialFeedActivity.statusPostDialog.findViewById(R.id.gallery_layout);

        // One rotate helper per dialog, captured by the rotate listener, which turns the image
        // shown in gallery_image.
        final SelectedPhotoRotate selectedPhotoRotate = new SelectedPhotoRotate();

        gallery_rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPhotoRotate.rotateSelectedImage(Jamsactivity, gallery_image);
            }

        });
        // Chooses the avatar in this order: the bitmap cached by DashboardActivity, then the
        // user's image URL loaded as a circle with the nophoto placeholder. If neither exists, the
        // image is hidden and a label showing getPhotoGuidText takes its place.
        Jamsactivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (DashboardActivity.userPhoto != null) {
                    icon.setImageBitmap(DashboardActivity.userPhoto);
                } else if (UservaluesModel.getLoginUserValues().getUserImageUrl() != null && UservaluesModel.getLoginUserValues().getUserImageUrl().trim().length() > 0) {
                    MyImageUtils.loadPeopleCircleImage(Jamsactivity,UservaluesModel.getLoginUserValues().getUserImageUrl(),R.drawable.nophoto,icon);
                } else {
                    icon.setVisibility(View.GONE);
                    TextView nopholabel = (TextView) SocialFeedActivity.statusPostDialog.findViewById(R.id.nophoto_label);
                    nopholabel.setText(UservaluesModel.getLoginUserValues().getPhotoGuidText());
                    nopholabel.setTypeface(StaticData.typeface_bold);
                    Utils.setBackgroundColor(nopholabel);
                    nopholabel.setVisibility(View.VISIBLE);
                }
            }
        });
        TextView NAME = (TextView) SocialFeedActivity.statusPostDialog.findViewById(R.id.name);
        NAME.setTypeface(StaticData.typeface_bold);

        TextView JOBTITLE = (TextView) SocialFeedActivity.statusPostDialog.findViewById(R.id.jobtitle);
        JOBTITLE.setTypeface(StaticData.typeface_italic);

        TextView COMPANY = (TextView) SocialFeedActivity.statusPostDialog.findViewById(R.id.company);
        COMPANY.setTypeface(StaticData.typeface_regular);

        NAME.setText(UservaluesModel.getLoginUserValues().getName());

        // Job title and company lines are hidden rather than left empty when their values are null
        // or blank.
        if (UservaluesModel.getLoginUserValues().getJobTitle() != null && UservaluesModel.getLoginUserValues().getJobTitle().trim().length() > 0) {
            JOBTITLE.setText(UservaluesModel.getLoginUserValues().getJobTitle());
        } else {
            JOBTITLE.setVisibility(View.GONE);
        }
        if (UservaluesModel.getLoginUserValues().getCompanyName() != null && UservaluesModel.getLoginUserValues().getCompanyName().trim().length() > 0) {
            COMPANY.setText(UservaluesModel.getLoginUserValues().getCompanyName());
        } else {
            COMPANY.setVisibility(View.GONE);
        }

        edittext_statusUpdate = (CustomMultiAutopTextView) SocialFeedActivity.statusPostDialog.findViewById(R.id.statusUpdate);
        // Caps the tag suggestion list at 200 dp, converted to pixels for this device's density.
        edittext_statusUpdate.setDropDownHeight((int) Utils.convertDpToPixel(200, Jamsactivity));

        animalList.add(new Item("", "Java", "", "", "", "", ""));

        autoCompleteTextViewMaintance.setAdapterOnItemCliclListner(edittext_statusUpdate);
        // Starts the tag helper with empty suggestion lists and no search text.
        autoCompleteTextViewMaintance.setAdaper(new ArrayList<>(), new ArrayList<>(), "", "TOP_BOTTOM");

        // LinkMovementMethod makes link spans inside the input clickable.
        edittext_statusUpdate.setMovementMethod(LinkMovementMethod.getInstance());

        edittext_statusUpdate.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Each edit reruns OnPreview with the entire current text, not just the changed
                // range.
                OnPreview(s.toString());
            }

            @Override
            public void beforeTextChanged(final CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });
        edittext_statusUpdate.setHint(StringsModel.getValue(StringsModel.whats_new));
        edittext_statusUpdate.requestFocus();
        edittext_statusUpdate.setSelection(0);

        // The delayed runnable executes after showStatusPostDialog has called show(), so the
        // keyboard is forced open for a dialog that is already up. The delay is 100 milliseconds.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) Jamsactivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInputFromWindow(edittext_statusUpdate.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
            }
        }, 100);

        TextView title = (TextView) SocialFeedActivity.statusPostDialog.findViewById(R.id.dialog_title);
        title.setTypeface(StaticData.typeface_bold);
        title.setText(StringsModel.getValue(StringsModel.whats_new));

        cancel = (TextView) SocialFeedActivity.statusPostDialog.findViewById(R.id.cancel);
        post = (TextView) SocialFeedActivity.statusPostDialog.findViewById(R.id.post);
        cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
        post.setText(StringsModel.getValue(StringsModel.whatsNewPost));

    }

    /**
     * Shows the photo held by SelectedGalleryOrCamImage in the dialog and hides the link preview.
     * Nothing happens when no bitmap is selected or the dialog has never been opened
     * (previewLayoutOnWhatsNewPopUp is null). The close button clears the image through the
     * singleton and restores the plain hint.
     */
    public void setBitmap() {
        SelectedGalleryOrCamImage selectedGalleryOrCamImage = SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage();
        if (selectedGalleryOrCamImage.getSelectedGalleryOrCamBitmap() != null && previewLayoutOnWhatsNewPopUp != null) {
            previewLayoutOnWhatsNewPopUp.previewLay.setVisibility(View.GONE);
            edittext_statusUpdate.setHint(StringsModel.getValue(StringsModel.whats_new_say_something));
            gallery_layout.setVisibility(View.VISIBLE);
            gallery_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    edittext_statusUpdate.setHint(StringsModel.getValue(StringsModel.whats_new));
                    SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().ClearImage();
                    gallery_image.setImageBitmap(null);
                    gallery_layout.setVisibility(View.GONE);
                }
            });
            gallery_image.setImageBitmap(selectedGalleryOrCamImage.getSelectedGalleryOrCamBitmap());
        }
    }

    /**
     * HTML_POSTDATA holds the mobile HTML and PostTextHTMLData the web HTML from the last
     * successful preview. PostText is the message last sent by the Post button.
     */
    private String HTML_POSTDATA, PostTextHTMLData, PostText;

    /**
     * Decides whether the current text should start a link preview. Empty text resets the saved
     * HTML and the latch and hides the preview box, but only while no preview is selected
     * according to Utils.checkNUll.
     */
    private void OnPreview(String s) {
        if (s.toString().length() == 0) {
            if (Utils.checkNUll(SelectedPreview.getInstanceSelectedPreview().getSelectedPreview())) {
                initParamters(true);
                previewLayoutOnWhatsNewPopUp.LayoutGone();
            }
        } else {

            // Looks for a URL only while Utils.checkNUll holds for both the selected preview and
            // the attached document's file name.
            if (Utils.checkNUll(SelectedPreview.getInstanceSelectedPreview().getSelectedPreview()) && Utils.checkNUll(SelectedDocument.getInstnce().getDocument().fileName)) {
                // Splits on whitespace. The first token that Jams.checkURL accepts while isUrl is
                // false starts the request. Setting isUrl inside the loop stops any later token in
                // the same text from starting another.
                String values[] = s.toString().split("\\s+");
                if (values != null && values.length > 0)
                    for (int i = 0; i < values.length; i++) {
                        if (Jams.checkURL(values[i].toString().trim()) && !isUrl) {
                            isUrl = true;
                            pProgress.setVisibility(View.VISIBLE);
                            previewLayoutOnWhatsNewPopUp.LayoutVisible();

                            // Uri.Builder percent-encodes the token, so builder.toString() is only
                            // a query of the form ?Url=<encoded token>, which is appended to the
                            // endpoint.
                            final Uri.Builder builder = new Uri.Builder();
                            String tag = values[i].toString().trim();
                            builder.appendQueryParameter("Url", tag);
                            try {
                                callPreviewPost(BackendHost.url("https://mobileservices.eventapp.example/api/Jams/GetURLInformation") + builder.toString());
                            } catch (Exception e) {
                                // If the request cannot be started, the latch is cleared and the
                                // preview hidden so the next edit can try again.
                                isUrl = false;
                                previewLayoutOnWhatsNewPopUp.LayoutGone();
                            }
                        }

                    }
            }
        }
    }

    /**
     * Checks the network and that there is something to post, then prepares the plain-text share
     * message and the web message before handing both to PostMessage_V4. Without a network, or
     * with neither text nor a media status type, a toast is shown and nothing is sent.
     */
    void shareStatusClicked(final String status, final Dialog aDialog, final CheckBox twitter, final CheckBox linkedIn, final CheckBox facebook) {

        if (NetworkCheck.CheckNetwork(Jamsactivity)) {
            boolean isWhatsNewStatusExist = true;
            // An empty message is refused only when no media status type is set, so a photo, video
            // or document can be posted without text.
            if (WhatsNewStatusType.getInstance().getStatusType() == "" && status.length() == 0) {
                isWhatsNewStatusExist = false;
            }

            if (isWhatsNewStatusExist) {
                // Html.fromHtml strips the markup before the hashtags are added. With Twitter
                // checked, a result longer than 140 characters after trimming keeps only its first
                // 139.
                tweet_msg = Html.fromHtml(status) + " " + UservaluesModel.getAppSettings().getHashTagsForSharing();
                if (SocialShares.twitter_seleted && tweet_msg.trim().length() > 140) {
                    tweet_msg = tweet_msg.substring(0, 139);
                }
                String postData = "";
                // When anything was tagged, the web message comes from getPostedTextWEB; otherwise
                // the raw input text is used.
                if (autoCompleteTextViewMaintance.postedArray.size() > 0) {
                    postData = autoCompleteTextViewMaintance.getPostedTextWEB("webmsg");
                } else {
                    Editable editable = edittext_statusUpdate.getText();
                    postData = editable.toString();
                }

                // For media posts the preview's web HTML is dropped, so only a plain text post
                // carries link-preview HTML in WebMessage.
                if (WhatsNewStatusType.getInstance().getStatusType() != "") {
                    PostTextHTMLData = "";
                }
                PostMessage_V4(status, postData + PostTextHTMLData, tweet_msg, aDialog, twitter, linkedIn, facebook);
            } else {
                Utils.showToast(Jamsactivity, StringsModel.getValue(StringsModel.enter_msg_to_share));
            }
        } else {
            Utils.showToast(Jamsactivity, StringsModel.getValue(StringsModel.network_alert_message));
        }

    }

    /**
     * Starts the V5 upload, then handles the shares that do not need the server's reply. Twitter
     * is handled here for video (text, a blank line, then the video URL) and for image or untyped
     * posts. For a document, twitter_seleted stays true so the upload callback can tweet the
     * stored file's originalPath. LinkedIn is handled here only for video or untyped posts; an
     * image or document leaves linkedIn_seleted set for the callback.
     */
    void PostMessage_V4(final String completedata, String postedData, String tweetmsg, final Dialog aDialog, final CheckBox twitter, final CheckBox linkedIn, final CheckBox facebook) {
        callPostNewStatusUpdate_V5(completedata, postedData, aDialog);
        /*Share Checked Values For V4*/

        if (SocialShares.twitter_seleted) {
            String video_DOCUMENT = WhatsNewStatusType.getInstance().getStatusType();
            if (video_DOCUMENT == "video") {
                if (SocialShares.twitter_seleted) {
                    SocialShares.twitter_seleted = false;
                    if (NetworkCheck.CheckNetwork(Jamsactivity)) {

                        if (NetworkCheck.CheckNetwork(Jamsactivity)) {
                            String action_url = SelectedVideoUrl.getInstance().getSelectedUrl();
                            Jams.twitter_seleted_video = true;
                            new TwitterPost().Post(Jamsactivity, tweetmsg + "\n\n" + action_url, null);
                        } else {
                            Utils.showNetworkOfFAlert(Jamsactivity);
                        }
                    } else {
                        Utils.showNetworkOfFAlert(Jamsactivity);
                    }
                    SocialShares.twitter_seleted = false;

                } else {
                    Jams.twitter_seleted_video = false;
                    twitter.setButtonDrawable(R.drawable.checkbox_off_small);
                }
            } else if (video_DOCUMENT == "image" || video_DOCUMENT == "") {
                new TwitterPost().twitterShareFromWhatsNew(Jamsactivity, tweetmsg);
                SocialShares.twitter_seleted = false;
            }
            // Still true only for a document post, whose tweet comes later from the callback. The
            // checkbox is drawn unchecked now.
            if (SocialShares.twitter_seleted) {
                twitter.setButtonDrawable(R.drawable.checkbox_off_jams);
            }
        }
        if (SocialShares.linkedIn_seleted) {
            if (SocialShares.linkedIn_seleted) {
                linkedIn.setButtonDrawable(R.drawable.checkbox_off_jams);
            }

            String video_DOCUMENT = WhatsNewStatusType.getInstance().getStatusType();
            if (video_DOCUMENT == "video" || video_DOCUMENT == "") {
                // The space added before measuring means a message of exactly 695 characters is
                // also cut. A cut message keeps 695 characters plus "...", 698 in all, so an
                // 800-character message becomes 698.
                if ((tweetmsg + " ").length() > 695) {
                    tweetmsg = tweetmsg.substring(0, 695);
                    tweetmsg += "...";
                }
                try {
                    // The encode, strip, decode round trip lets each four-byte emoji starting with
                    // %F0%9F%98 be matched in percent-encoded form and removed whole wherever it
                    // appears. If decoding throws, tweetmsg stays percent-encoded and is shared
                    // that way.
                    tweetmsg = URLEncoder.encode(tweetmsg, "UTF-8");
                    if (tweetmsg.contains("%F0%9F%98")) {
                        tweetmsg = tweetmsg.replaceAll("%F0%9F%98%[0-9A-F]{2}", "");
                    }
                    tweetmsg = URLDecoder.decode(tweetmsg, "UTF-8");
                } catch (Exception e) {
                    RESTServiceCall.myLog("TAG", e.toString());
                }

                // Without a selected video URL, the LinkedIn share links to the app's default site
                // instead.
                String url = Utils.checkNUll(SelectedVideoUrl.getInstance().getSelectedUrl()) ? "http://www.eventapp.example" : SelectedVideoUrl.getInstance().getSelectedUrl();
                new Linkedin_Sharing(Jamsactivity).shareinLinkedin(tweetmsg + " ", "", url, "");
                Jams.linkedIn_seleted_video = false;
            }
        }

        if (SocialShares.facebook_seleted) {
            Bundle params = new Bundle();
            // Writes & as %26, then appends the app prefix and hashtags on a new line. After
            // posting, the flag is cleared and the checkbox drawn unchecked.
            String facebookMsg = tweetmsg.replaceAll("\\&", "%26") + "\n" +
                    " - Posted via " + Utils.getPRESTRING_SHARE(Jamsactivity) + " "
                    + UservaluesModel.getAppSettings().getHashTagsForSharing();
            params.putString("message", facebookMsg);
            new FacebookPost().Post(Jamsactivity, params);
            SocialShares.facebook_seleted = false;
            facebook.setButtonDrawable(R.drawable.checkbox_off_jams);
        }
    }

    /**
     * Older posting path. It makes the V3 JSON call without any file, then builds the Twitter,
     * LinkedIn and Facebook shares straight from the full text. Each flag is cleared and its
     * checkbox drawn unchecked after its share.
     */
    void PostMessage(final String completedata, String postedData, String tweetmsg, final Dialog aDialog, final CheckBox twitter, final CheckBox linkedIn, final CheckBox facebook) {
        callPostNewStatusUpdate_V3(completedata, postedData, aDialog);

        if (SocialShares.twitter_seleted) {
            new TwitterPost().Post(Jamsactivity, tweetmsg, null);
            if (SocialShares.twitter_seleted) {
                SocialShares.twitter_seleted = false;
                twitter.setButtonDrawable(R.drawable.checkbox_off_jams);
            }
        }
        if (SocialShares.linkedIn_seleted) {
            // Ampersands become &amp; after the HTML is stripped.
            String postData = Html.fromHtml(completedata).toString().replaceAll("\\&", "&amp;").trim();
            String defalutAppURL = "http://eventapp.example";

            String linkedInMsg = "\n - Posted via " + Utils.getPRESTRING_SHARE(Jamsactivity) + " "
                    + UservaluesModel.getAppSettings().getHashTagsForSharing();
            String comment = postData + linkedInMsg;
            // Long comments keep the signature whole. With 900 characters of text and a
            // 40-character signature, comment is 940, so it is cut to 655 characters, and "..."
            // plus the signature bring it to 698.
            if (comment.length() > 695) {
                comment = comment.substring(0, 695 - linkedInMsg.length());
                comment = comment + "...";
                comment += linkedInMsg;
                new Linkedin_Sharing(Jamsactivity).shareinLinkedin(comment, "", defalutAppURL, "");
            } else {
                new Linkedin_Sharing(Jamsactivity).shareinLinkedin(comment, "", defalutAppURL, "");
            }

            if (SocialShares.linkedIn_seleted) {
                SocialShares.linkedIn_seleted = false;
                linkedIn.setButtonDrawable(R.drawable.checkbox_off_jams);
            }
        }
        if (SocialShares.facebook_seleted) {
            Bundle params = new Bundle();
            String facebookMsg = completedata.replaceAll("\\&", "%26") + "\n" + " - Posted via " + Utils.getPRESTRING_SHARE(Jamsactivity) + " "
                    + UservaluesModel.getAppSettings().getHashTagsForSharing();
            params.putString("message", facebookMsg);
            new FacebookPost().Post(Jamsactivity, params);
            SocialShares.facebook_seleted = false;
            facebook.setButtonDrawable(R.drawable.checkbox_off_jams);
        }
    }

    /**
     * Picks a power-of-two downscale factor from the selected bitmap held in memory, comparing
     * only its longer side (width when the sides are equal) with the matching limit. That side is
     * halved before the loop. For example, a 1000x800 bitmap with a 128 limit checks 500/1, then
     * 500/2, then 500/4 = 125, and returns 4. With no bitmap, or a longer side within the limit,
     * it returns 1.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = 0, width = 0;
        if (SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap() == null) {
            return 1;
        } else {
            height = SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap().getHeight();
            width = SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap().getWidth();
        }
        int inSampleSize = 1;
        if (height > width) {
            if (height > reqHeight) {
                height = height / 2;
                while ((height / inSampleSize) > reqHeight)
                    inSampleSize *= 2;
            }
        } else {
            if (width > reqWidth) {
                width = width / 2;
                while ((width / inSampleSize) > reqWidth)
                    inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Makes a smaller copy by compressing the selected bitmap to JPEG at quality 100 and decoding
     * those bytes with the chosen inSampleSize. The 1000x800 example above decodes at about
     * 250x200. Callers reach it only after callPostNewStatusUpdate_V5 has checked that a bitmap is
     * selected.
     */
    private Bitmap decodeBitmapFromFile(int reqWidth, int reqHeight) {
        Bitmap bmp = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap().compress(Bitmap.CompressFormat.JPEG, 100, stream);
        bmp = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.toByteArray().length, options);
        return bmp;
    }

    /**
     * Returns JPEG bytes at quality 75. A width of 0 means the full-size selected bitmap; any
     * other value means the downscaled copy. When the bitmap is null, an alert is shown and null
     * is returned. An exception is printed, and whatever the stream holds, possibly an empty
     * array, is returned.
     */
    private byte[] getImagebytesFromBitmap(int reqWidth, int reqHeight) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap bmp = SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap();
        try {
            if (reqWidth != 0) {
                bmp = decodeBitmapFromFile(reqWidth, reqHeight);
            }
            if (bmp == null) {
                Utils.showAlertDialog(Jamsactivity, StringsModel.getValue(StringsModel.SOMETHING_WENT_WRONG));
                return null;
            }
            if (bmp != null) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 75, stream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stream.toByteArray();
    }

    /**
     * Sends the post as a multipart request with form fields plus optional file and thumbnail
     * bytes. A selected document takes precedence over a photo: its bytes go without a thumbnail,
     * with its own extension. Otherwise a photo goes full size with a 128-pixel thumbnail as .jpg;
     * with neither, the extension is empty. The callback closes the dialog, reports errors, runs
     * the document and image shares that need the returned originalPath, and refreshes the list on
     * success.
     */
    private void callPostNewStatusUpdate_V5(String completedata, String webMessage, final Dialog aDialog) {
        try {
            // Called before the tagged-id fields below are read into the request.
            autoCompleteTextViewMaintance.getemailIds();
            pProgress.setVisibility(View.VISIBLE);

            Map mParams = new HashMap<>();
            mParams.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            mParams.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            // Outside Jams mode, the message is sent as a check-in and no WebMessage field is
            // added.
            if (Jams.isjams) {
                normalData = "";
                // When the text contains a table and a status type is set, only the text before
                // the first <br/> is kept. For example, Hello<br/><table>… gives Hello.
                if (completedata.contains("<table")) {
                    if (WhatsNewStatusType.getInstance().getStatusType() != "") {
                        normalData = completedata.substring(0, completedata.indexOf("<br/>"));
                    } else {
                        normalData = completedata;
                    }

                } else {
                    normalData = completedata;
                }
                mParams.put("Message", normalData);
                mParams.put("WebMessage", webMessage);
            } else {
                mParams.put("Message", "has Checked-In at:\n" + completedata);
            }
            mParams.put("type", WhatsNewStatusType.getInstance().getStatusType());
            out_Array = null;
            thumb_out_Array = null;
            if (!Utils.checkNUll(SelectedDocument.getInstnce().getDocument().fileName)) {
                out_Array = SelectedDocument.getInstnce().getDocument().fileData;
            } else {

                if (SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap() != null)
                    out_Array = getImagebytesFromBitmap(0, 0);

                if (SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap() != null)
                    thumb_out_Array = getImagebytesFromBitmap(128, 128);
            }
            mParams.put("fileExtension", !Utils.checkNUll(SelectedDocument.getInstnce().getDocument().fileName)
                    ? "." + SelectedDocument.getInstnce().getDocument().fileType
                    : SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap() != null ? ".jpg" : "");
            mParams.put("caption", "");
            mParams.put("Url", SelectedVideoUrl.getInstance().getSelectedUrl());
            mParams.put("isYoutubeVideo", SelectedVideoUrl.getInstance().isYoutube() + "");

            fileName = SelectedDocument.getInstnce().getDocument().fileName;
            if (!Utils.checkNUll(fileName)) {
                try {
                    // lastIndexOf returns -1 when there is no slash, which keeps the whole name,
                    // so /docs/agenda.pdf becomes agenda.pdf. If anything throws, a tmp name with
                    // the file type is used instead.
                    fileName = fileName.substring(fileName.lastIndexOf("/") + 1, fileName.length());
                } catch (Exception e) {
                    fileName = "tmp" + " " + SelectedDocument.getInstnce().getDocument().fileType;
                }
            }

            // A selected video URL supplies the title; otherwise the document's file name is used.
            if (SelectedVideoUrl.getInstance().getSelectedUrl().length() > 0)
                mParams.put("title", SelectedVideoUrl.getInstance().getTitle());
            else
                mParams.put("title", fileName);
            mParams.put("description", "");
            mParams.put("taggedPersonIds", autoCompleteTextViewMaintance.personId);
            mParams.put("taggedCompanyIds", autoCompleteTextViewMaintance.companyID);
            mParams.put("taggedSessionIds", autoCompleteTextViewMaintance.sessionID);
            mParams.put("taggedFloorplanIds", autoCompleteTextViewMaintance.FloorPlanId);
            mParams.put("fileName", fileName);
            mParams.put("fileSize", SelectedDocument.getInstnce().getDocument().fileSize + "");
            mParams.put("location", "");
            mParams.put("geoLocation", "");

            new MultiPartImageUploadAsync(BackendHost.url("https://mobileservices.eventapp.example/api/Jams/PostNewStatusUpdate_V5"), "Jams/PostNewStatusUpdate_V5",
                    out_Array, thumb_out_Array,
                    HeaderValuesModel.getInstance().generateHeadersImageUpload(Jamsactivity),

                    new AsyncJsonDoneListener() {

                        @Override
                        public void resultJson(String message, JSONObject response) {
                            // The dialog is dismissed first, whatever the result, so any alert
                            // that follows appears over the activity.
                            if (aDialog.isShowing()) {
                                aDialog.dismiss();
                            }

                            if (message != null && message.trim().length() > 0) {
                                pProgress.setVisibility(View.GONE);
                                Utils.showAlertDialog(Jamsactivity, message);
                            } else {
                                if (response != null) {
                                    try {
                                        pProgress.setVisibility(View.GONE);
                                        new TrackDetails(Jamsactivity, "PostJams");

                                        JSONObject jsonobject = response.optJSONObject("ResultData");
                                        if (jsonobject != null) {

                                            // Handles only the shares that PostMessage_V4 left
                                            // selected, using the stored file's originalPath from
                                            // ResultData.
                                            if (SocialShares.linkedIn_seleted || SocialShares.twitter_seleted) {


                                                if (WhatsNewStatusType.getInstance().getStatusType() == "document"){
                                                    if (SocialShares.linkedIn_seleted) {
                                                        String linkedInMsg;
                                                        // With a file name, the signature starts on a new
                                                        // line after the text; otherwise it starts without
                                                        // the line break.
                                                        if (fileName.toString().trim().length() > 0) {
                                                            linkedInMsg = "\n - Posted via " + Utils.getPRESTRING_SHARE(Jamsactivity) + " "
                                                                    + UservaluesModel.getAppSettings().getHashTagsForSharing();
                                                        } else {
                                                            linkedInMsg = "Posted via " + Utils.getPRESTRING_SHARE(Jamsactivity) + " "
                                                                    + UservaluesModel.getAppSettings().getHashTagsForSharing();
                                                        }

                                                        new Linkedin_Sharing(Jamsactivity).shareinLinkedin(Html.fromHtml(normalData).toString() + linkedInMsg, "", jsonobject.optString("originalPath"), jsonobject.optString("originalPath"));

                                                        SocialShares.linkedIn_seleted = false;
                                                    }
                                                    if (SocialShares.twitter_seleted) {
                                                        String postData = jsonobject.optString("originalPath");
                                                        postData += "\n" + Html.fromHtml(normalData).toString();
                                                        postData += "\n" + fileName.toString().trim();

                                                        // Only postData is cut, to its first 139 characters.
                                                        // The space and hashtags are added after the cut.
                                                        if ((postData + " " + UservaluesModel.getAppSettings().getHashTagsForSharing()).trim().length() > 140) {
                                                            postData = postData.substring(0, 139);
                                                        }
                                                        String msg = postData + " " + UservaluesModel.getAppSettings().getHashTagsForSharing();
                                                        new TwitterPost().Post(Jamsactivity, msg, null);

                                                    } else {
                                                        // For a document post without a Twitter share,
                                                        // DisplayMessage is shown as a toast.
                                                        Utils.showToast(Jamsactivity, jsonobject.optString("DisplayMessage"));
                                                    }
                                                }
                                                if (WhatsNewStatusType.getInstance().getStatusType() == "image") {
                                                    if (SocialShares.linkedIn_seleted) {
                                                        SocialShares.linkedIn_seleted = false;
                                                        JSONObject object = response.optJSONObject("ResultData");
                                                        String img_url = object.optString("originalPath");
                                                        if (img_url.trim().length() > 0) {
                                                            String linkedInMsg = "\n - Posted via " + Utils.getPRESTRING_SHARE(Jamsactivity) + " "
                                                                    + UservaluesModel.getAppSettings().getHashTagsForSharing();
                                                            if (linkedInMsg.trim().length() <= 0) {
                                                                linkedInMsg = "Posted via " + Utils.getPRESTRING_SHARE(Jamsactivity) + " "
                                                                        + UservaluesModel.getAppSettings().getHashTagsForSharing();
                                                            }

                                                            String comment = Html.fromHtml(normalData).toString() + linkedInMsg;
                                                            new Linkedin_Sharing(Jamsactivity).shareinLinkedin(comment, "", response.optJSONObject("ResultData").optString("originalPath"), response.optJSONObject("ResultData").optString("originalPath"));
                                                        }
                                                    }
                                                }
                                            }


                                            // Success means ResultMessage contains "success" in
                                            // any letter case. On success the list is refreshed
                                            // and a non-empty GamificationMessage is shown;
                                            // otherwise DisplayMessage appears as an alert.
                                            if (jsonobject.optString("ResultMessage").toLowerCase(Locale.getDefault()).contains("success")) {
                                                updateJamsListListner__.updateData();
                                                String gmessage = jsonobject.optString("GamificationMessage");
                                                if (gmessage.length() > 0)
                                                    Utils.showGamificationAlert(Jamsactivity, gmessage);
                                            } else {
                                                Utils.showAlertDialog(Jamsactivity, jsonobject.optString("DisplayMessage"));
                                            }

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    pProgress.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

            ).

                    execute(mParams);


        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tweets the given url, then the last uploaded message text and the file name, each on its own
     * line. It applies the same 139-character cut and hashtag suffix as the upload callback.
     */
    void shareOnTwitter(String msg, String url) {
        String postData = url;
        postData += "\n" + Html.fromHtml(normalData).toString();
        postData += "\n" + fileName.toString().trim();

        if ((postData + " " + UservaluesModel.getAppSettings().getHashTagsForSharing()).trim().length() > 140) {
            postData = postData.substring(0, 139);
        }
        String msgss = postData + " " + UservaluesModel.getAppSettings().getHashTagsForSharing();
        new TwitterPost().Post(Jamsactivity, msgss, null);
    }

    /**
     * Sends the text and tagged ids as a JSON body with no file. Progress uses the app-wide bar
     * from Utils.showProgessBar rather than pProgress, and a successful post also shows
     * DisplayMessage as a toast.
     */
    private void callPostNewStatusUpdate_V3(String completedata, String webMessage, final Dialog aDialog) {
        try {
            autoCompleteTextViewMaintance.getemailIds();
            Utils.showProgessBar(Jamsactivity, true);
            JSONObject mParams = new JSONObject();
            mParams.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            mParams.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            if (Jams.isjams) {
                mParams.put("Message", completedata);
                mParams.put("WebMessage", webMessage);
            } else {
                mParams.put("Message", "has Checked-In at:\n" + completedata);
            }
            mParams.put("taggedPersonIds", autoCompleteTextViewMaintance.personId);
            mParams.put("taggedCompanyIds", autoCompleteTextViewMaintance.companyID);
            mParams.put("taggedSessionIds", autoCompleteTextViewMaintance.sessionID);
            mParams.put("taggedFloorplanIds", autoCompleteTextViewMaintance.FloorPlanId);

            RESTServiceCall.callPostMethod(Jamsactivity, "Jams/PostNewStatusUpdate_V3", mParams, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String message, JSONObject response) {
                    if (aDialog.isShowing()) {
                        aDialog.dismiss();
                    }
                    if (message != null && message.trim().length() > 0) {
                        Utils.showProgessBar(Jamsactivity, false);
                        Utils.showAlertDialog(Jamsactivity, message);
                    } else {
                        if (response != null) {
                            try {
                                Utils.showProgessBar(Jamsactivity, false);
                                new TrackDetails(Jamsactivity, "PostJams");
                                JSONObject jsonobject = response.optJSONObject("ResultData");
                                if (jsonobject != null) {
                                    if (jsonobject.optString("ResultMessage").toLowerCase(Locale.getDefault()).contains("success")) {
                                        updateJamsListListner__.updateData();

                                        Utils.showToast(Jamsactivity, jsonobject.optString("DisplayMessage"));

                                        String gmessage = jsonobject.optString("GamificationMessage");
                                        if (gmessage.length() > 0)
                                            Utils.showGamificationAlert(Jamsactivity, gmessage);
                                    } else {
                                        Utils.showAlertDialog(Jamsactivity, jsonobject.optString("DisplayMessage"));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches link details for the URL that OnPreview found and fills the preview box. Failures
     * clear the saved HTML and the isUrl latch and hide the preview. Failures include a Message
     * containing error, a title that is the text null, and any exception, such as ResultData
     * arriving without JSONData. On success, WebHtmlData goes to PostTextHTMLData for the web
     * message and MobileHtmlData to HTML_POSTDATA for the posted text.
     */
    private void callPreviewPost(String url) {
        RESTServiceCall.callGETMethod(Jamsactivity, url, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String message, final JSONObject response) {
                try {
                    pProgress.setVisibility(View.GONE);

                    if (response != null) {
                        message = response.optString("Message");
                        // falls back to the whole response when there is no ResultData
                        JSONObject jsonobject = response;
                        JSONObject resultData = response.optJSONObject("ResultData");
                        if (resultData != null) {
                            jsonobject = resultData.optJSONObject("JSONData");
                        }
                        // optString gives the text null when the title is a JSON null, which is
                        // why that string is treated as a missing title.
                        if (message.contains("error") ||
                                jsonobject.optString("title") == null
                                || "null".equals(jsonobject.optString("title"))) {
                            initParamters(true);
                            previewLayoutOnWhatsNewPopUp.LayoutGone();
                        } else {
                            previewLayoutOnWhatsNewPopUp.clear();
                            PostTextHTMLData = response.optJSONObject("ResultData").optString("WebHtmlData");
                            previewLayoutOnWhatsNewPopUp.setTitle(jsonobject.optString("url"));
                            // Only the first entry of the images array is shown.
                            JSONArray array = jsonobject.optJSONArray("images");
                            if (array != null && array.length() > 0) {
                                String url;
                                JSONObject object = array.optJSONObject(0);
                                url = object.optString("url");
                                previewLayoutOnWhatsNewPopUp.setImage(url, jsonobject);
                            }
                            String str = jsonobject.optString("description");
                            previewLayoutOnWhatsNewPopUp.setDes(str);
                            previewLayoutOnWhatsNewPopUp.setDesMin(jsonobject.optString("title"));
                            HTML_POSTDATA = response.optJSONObject("ResultData").optString("MobileHtmlData");
                            // Hides the keyboard so the filled preview box is visible below the
                            // input.
                            InputMethodManager imm = (InputMethodManager) Jamsactivity.getSystemService(Service.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(edittext_statusUpdate.getWindowToken(), 0);
                        }
                    }
                } catch (Exception e) {
                    initParamters(true);
                    previewLayoutOnWhatsNewPopUp.LayoutGone();
                }
            }
        });
    }
}
