/*
 * Renders a social feed in a RecyclerView, turning each SocialFeedNewBo into one of seven row
 * layouts chosen by its entity-type string. getItemViewType maps that string to a view-type code,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder sends the item to that
 * holder's bindData. Share, photo, video and document rows extend BaseViewHolder, which fills the
 * shared author line, avatar, date and like/comment/follow/share bar; profile-update, sponsor and
 * poll rows bind themselves. Most user actions go to the SocialFeedClickListener given at
 * construction, while link taps and some buttons open other screens directly. setFeeds must run
 * before rows bind, because it sets the static currentUserId that decides which rows show the
 * more-options icon.
 */
package com.alrira.socialfeed.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.alrira.FloorPlan;
import com.alrira.Jamsdependices.JamsWhatsNew;
import com.alrira.Jamsdependices.AlriraTextLinkHandle;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.globalsearch.GlobalSearchBinders;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.socialfeed.SocialfeedViewModel;
import com.alrira.socialfeed.bo.FeedSearchValues;
import com.alrira.socialfeed.bo.ProfileUpdateBO;
import com.alrira.socialfeed.bo.SocialFeedNewBo;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.regex.Pattern;

import alrira.com.R;

public class SocialFeedViewAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     * TYPE_HEADER is 0, the same value the RecyclerView.Adapter default getItemViewType returns,
     * so an entry with an unrecognised entity type also gets code 0 and falls to the blank default
     * holder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_SHARE = 1;
    private static final int TYPE_PROFILE_PIC = 2;
    private static final int TYPE_DOC = 3;
    private static final int TYPE_VIDEO = 4;
    private static final int TYPE_PHOTO = 5;
    private static final int TYPE_SPONSOR = 6;
    private static final int TYPE_POLL = 7;


    /**
     * Rows shown by the adapter, one per position. setFeeds stores the caller's list object
     * itself, so binding reads whatever that list holds at the time. It can become null through
     * setFeeds, and getItemCount and HeaderViewHolder.bind both allow for that.
     */
    private ArrayList<SocialFeedNewBo> mFeeds = new ArrayList<>();

    /**
     * Receiver for row actions. Every click path that uses it checks it for null first, so with a
     * null listener those taps do nothing.
     */
    private SocialFeedClickListener listener;

    /**
     * The activity passed to the constructor. SponsorFeedViewHolder uses it to read the theme
     * colour and to start FloorPlan.
     */
    private Activity mContext;

    /**
     * Obtained through ViewModelProviders.of(activity), so it is scoped to the hosting activity
     * and is the same instance other callers get from that activity's provider.
     */
    SocialfeedViewModel viewModel;


    /**
     * Takes an AppCompatActivity because ViewModelProviders.of needs one to scope the view model.
     * The same object is stored as mContext.
     */
    public SocialFeedViewAdapter(AppCompatActivity context,SocialFeedClickListener listener) {
        mContext = context;
        this.listener = listener;
        viewModel = ViewModelProviders.of(context).get(SocialfeedViewModel.class);
    }

    /**
     * Refreshes currentUserId from the logged-in user before swapping in the list, so bindDelete
     * compares against the current login. notifyDataSetChanged then rebinds every visible row
     * instead of computing a diff.
     */
    public void setFeeds(ArrayList<SocialFeedNewBo> feeds) {
        currentUserId =  UservaluesModel.getLoginUserValues().getUserIdInt();
        mFeeds = feeds;
        notifyDataSetChanged();
    }

    /**
     * Inflates with attachToRoot false because RecyclerView adds the row itself, while passing
     * parent still lets the layout root's layout_ attributes apply. TYPE_HEADER and any unknown
     * code reach the default branch, which wraps an empty View in an anonymous holder.
     * onBindViewHolder matches none of its instanceof checks for that holder, so those rows are
     * never filled.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_SHARE:
                SharesViewHolder sharesViewHolder = new SharesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_share_row, parent, false));
                return sharesViewHolder;

            case TYPE_PROFILE_PIC:
                ProfilePicViewHolder profilePicViewHolder = new ProfilePicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_profile_pic_row, parent, false));
                return profilePicViewHolder;

            case TYPE_DOC:
                DocumentsViewHolder documentsViewHolder = new DocumentsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_doc_row, parent, false));
                return documentsViewHolder;

            case TYPE_VIDEO:
                VideosViewHolder videosViewHolder = new VideosViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_video_row, parent, false));
                return videosViewHolder;

            case TYPE_PHOTO:
                PhotosViewHolder photosViewHolder = new PhotosViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_photo_row, parent, false));
                return photosViewHolder;

            case TYPE_SPONSOR:
                SponsorFeedViewHolder sponsorFeedViewHolder = new SponsorFeedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_sponsor_row, parent, false));
                return sponsorFeedViewHolder;

            case TYPE_POLL:
                PollsViewHolder pollsViewHolder = new PollsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_poll_row, parent, false));
                return pollsViewHolder;

            default:
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
        }


    }

    /**
     * Chooses the bind call by holder class, not by view type. The bind methods reset text,
     * visibility and listeners on each call because a holder is reused across positions.
     */
    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        SocialFeedNewBo feedBo = mFeeds.get(position);
        if (holder instanceof SharesViewHolder) {
            ((SharesViewHolder) holder).bindData(feedBo);
        }else if (holder instanceof ProfilePicViewHolder) {
            ((ProfilePicViewHolder) holder).bindData(feedBo);
        }else if (holder instanceof PhotosViewHolder) {
            ((PhotosViewHolder) holder).bindData(feedBo);
        }else if (holder instanceof DocumentsViewHolder) {
            ((DocumentsViewHolder) holder).bindData(feedBo);
        }else if (holder instanceof VideosViewHolder) {
            ((VideosViewHolder) holder).bindData(feedBo);
        }else if (holder instanceof SponsorFeedViewHolder) {
            ((SponsorFeedViewHolder) holder).bindData(feedBo);
        }else if (holder instanceof PollsViewHolder) {
            ((PollsViewHolder) holder).bindData(feedBo);
        }
    }

    /**
     * Matches the entity-type string exactly and case-sensitively. For example, "Photos" gives
     * TYPE_PHOTO (5), while "photos" falls through to the default code 0. A switch on a null
     * String throws NullPointerException, so every entry needs a non-null entity type.
     */
    @Override
    public int getItemViewType(int position) {
        String entityType = mFeeds.get(position).getEntityType();
        switch (entityType) {
            case "Shares":
                return TYPE_SHARE;

            case "Profile Pictures":
                return TYPE_PROFILE_PIC;

            case "Documents":
                return TYPE_DOC;

            case "Videos":
                return TYPE_VIDEO;

            case "Photos":
                return TYPE_PHOTO;

            case "SponsorSocialFeed":
                return TYPE_SPONSOR;

            case "Polls":
                return TYPE_POLL;

            default:
                return super.getItemViewType(position);
        }


    }

    /**
     * Holder for a list header that has a no-data message, a search-tip area and a chip row for
     * the active search filters. Its label texts come from StringsModel once, at construction.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout advchipfilterlay;

        private View nodataLay,tipLay;

        private TextView  noDataTxtView, tipMsgTxt, tipTxt;

        private ChipGroup chipGroup;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            advchipfilterlay = itemView.findViewById(R.id.advchipfilterlay);
            chipGroup = itemView.findViewById(R.id.chip_group);
            nodataLay = itemView.findViewById(R.id.nodataLayout);
            tipLay = itemView.findViewById(R.id.layout_tip);
            noDataTxtView = itemView.findViewById(R.id.nodataTextView);
            tipTxt = itemView.findViewById(R.id.tipTxt);
            tipMsgTxt = itemView.findViewById(R.id.tipTextView);
            tipTxt.setText(StringsModel.getValue(StringsModel.tip));
            noDataTxtView.setText(StringsModel.getValue(StringsModel.nodatafound));
        }

        /**
         * Shows the no-data layout when the feed list is null or empty, and shows the chip row
         * only while a search is active. Chips are cleared before they are rebuilt, so rebinding
         * does not stack duplicates. A keyword chip needs a non-empty keyword. A status chip needs
         * any status other than "All" in any case. A hashtag chip needs a non-empty value other
         * than "All". Example: keyword "expo", status "All" and hashtags "#tech" give two chips,
         * "expo" and "#tech".
         */
        public void bind(FeedSearchValues feedSearchValues) {
            if (mFeeds != null && mFeeds.size() != 0) {
                nodataLay.setVisibility(View.GONE);
            } else {
                nodataLay.setVisibility(View.VISIBLE);
            }
            if(feedSearchValues.isInSearchValues()) {
                advchipfilterlay.setVisibility(View.VISIBLE);
                chipGroup.removeAllViews();
                if(feedSearchValues.getKeyword() != null && feedSearchValues.getKeyword().length() > 0)
                    addChip(feedSearchValues.getKeyword());
                if(feedSearchValues.getStatus()!= null && !feedSearchValues.getStatus().equalsIgnoreCase("All"))
                    addChip(feedSearchValues.getStatus());
                if(feedSearchValues.getHashtags()!= null && feedSearchValues.getHashtags().length() > 0 && !feedSearchValues.getHashtags().equalsIgnoreCase("All"))
                    addChip(feedSearchValues.getHashtags());

            }else{
                advchipfilterlay.setVisibility(View.GONE);
            }
        }

        /**
         * Adds a closable chip. Its close icon only removes the chip view from the group and
         * leaves the FeedSearchValues it came from unchanged.
         */
        private void addChip(String string) {
            Chip chip = new Chip(advchipfilterlay.getContext());
            chip.setText(string);
            chip.setCloseIconEnabled(true);
            chip.setOnCloseIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chipGroup.removeView(chip);
                }
            });
            chipGroup.addView(chip);
        }
    }

    /**
     * Post row whose message may contain an HTML table. The table is drawn in an embedded WebView
     * that is configured once here, and links tapped inside the WebView are routed by this code
     * instead of loading in it.
     */
    class SharesViewHolder extends BaseViewHolder {

        LinearLayout listrow1;

        Context activity;

        TextView messageText;

        WebView webview;


        public SharesViewHolder(View itemView) {
            super(itemView);

            activity = itemView.getContext();

            listrow1 = itemView.findViewById(R.id.listrow1);

            messageText = itemView.findViewById(R.id.caption_text);

            webview = (WebView) itemView.findViewById(R.id.webview);
            // Settings are applied once per holder: JavaScript and DOM storage on, plugins on
            // demand, geolocation and form-data saving off, and the default font size taken from
            // the R.integer.text_size resource.
            webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            webview.getSettings().setDomStorageEnabled(true);
            webview.getSettings().setDefaultFontSize(activity.getResources().getInteger(R.integer.text_size));
            webview.getSettings().setGeolocationEnabled(false);
            webview.getSettings().setNeedInitialFocus(true);
            webview.getSettings().setSaveFormData(false);

            // The load, page-start and error callbacks only call through to WebViewClient; link
            // routing is done in shouldOverrideUrlLoading.
            webview.setWebViewClient(new WebViewClient() {
                public void onLoadResource(WebView view,
                                           String url) {
                    super.onLoadResource(view, url);
                }

                public void onPageStarted(WebView view, String url,
                                          Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                public void onReceivedError(WebView view,
                                            WebResourceRequest request,
                                            WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }

                // Returns true on every path, so the WebView never navigates on its own. URLs
                // containing JamsWhatsNew.SPECIALONE go to GlobalSearchBinders.callScrrns. Other
                // URLs start FloorPlan when the network is up, or show the offline alert when it
                // is not.
                public boolean shouldOverrideUrlLoading(WebView view,
                                                        String headerString) {
                    if (headerString.contains(JamsWhatsNew.SPECIALONE)) {
                        GlobalSearchBinders.callScrrns(activity, headerString, null);
                        return true;
                    }
                    if (NetworkCheck.CheckNetwork(activity)) {
                        // FloorPlan's static fields are written before startActivity, in that
                        // order. The tapped URL is stored both as headerString and as pdf.
                        FloorPlan.am_count = 11;
                        FloorPlan.headerString = headerString;
                        FloorPlan.pdf = headerString;
                        FloorPlan.isShowHome = true;
                        activity.startActivity(new Intent(activity, FloorPlan.class).putExtra("showDialog", true));
                    } else {
                        Utils.showNetworkOfFAlert(activity);
                    }
                    return true;
                }
            });
            webview.setWebChromeClient(new WebChromeClient());

        }

        /**
         * BaseViewHolder fills the author, date, avatar, more-options and action bar first. The
         * message is then split into a caption plus a WebView table, or shown as plain linked
         * text.
         */
        void bindData(SocialFeedNewBo feedBo) {

            bindName(feedBo.getPersonName(), feedBo.getCompanyName(), "");

            bindPostedDate(feedBo.getPostedDate());

            bindImageView(feedBo.getPhotoGuid(), feedBo.getPhotoGUIDText());

            bindDelete(feedBo.getPKPersonId());

            bindActions(feedBo);

            if (feedBo.getMessage().contains("<table")) { // the table part is rendered in the web view, the text before it is the caption
                // Everything from the first "<table" to the end goes to the WebView. The caption
                // ends at the first "<br/>", or at the table if there is no "<br/>". Example:
                // "Hello<br/><table>..</table>" gives caption "Hello" and HTML
                // "<table>..</table>", while "Hi<table>.." gives caption "Hi".
                String htmlData = feedBo.getMessage().substring(feedBo.getMessage().indexOf("<table"));
                int captionEnd = feedBo.getMessage().indexOf("<br/>");
                if (captionEnd < 0) {
                    captionEnd = feedBo.getMessage().indexOf("<table");
                }
                String caption = feedBo.getMessage().substring(0, captionEnd);
                // Strips any "<br/>" still in the caption, so the caption carries no line breaks
                // from the HTML.
                caption = caption.replaceAll("<br/>", "");
                caption = Utils.getLinksAppendedWithAnchorTag(caption);
                webview.loadDataWithBaseURL("", htmlData, "text/html", "utf-8", "");
                messageText.setText(Utils.convertHTMLTEXT(caption));
                webview.setVisibility(View.VISIBLE);
            } else {
                // Plain-message path: the text is converted from HTML, hashtags are linkified,
                // link underlines are removed, and link taps go to
                // GlobalSearchBinders.gotoHasScreens. The WebView is hidden so a reused holder
                // does not keep an earlier row's table.
                messageText.setVisibility(View.VISIBLE);
                String message = feedBo.getMessage();
                message = Utils.getLinksAppendedWithAnchorTag(message);
                message = Utils.getLocalizedStatusUpdates(message);
                messageText.setText(Utils.convertHTMLTEXT(message));
                messageText.setVisibility(View.VISIBLE);
                // Matches one or more '#' followed by letters, digits, '-' or '_', up to a word
                // boundary. For example, in "Join #Expo_24 now" it matches "#Expo_24".
                Pattern p = Pattern.compile("[#]+[A-Za-z0-9-_]+\\b");
                Linkify.addLinks(messageText, p, messageText.getText().toString());

                // The linkified text is copied into a SpannableString so removeUnderlineForLinks
                // can restyle its link spans, and the result is set back on the view. This must
                // come after Linkify, which is what adds those spans.
                SpannableString attributedString = new SpannableString(messageText.getText());
                attributedString = Utils.removeUnderlineForLinks(attributedString);
                messageText.setText(attributedString);

                // The movement method is replaced on each bind. Its onLinkClick passes the link
                // string to GlobalSearchBinders.gotoHasScreens using the caption's own context.
                messageText.setMovementMethod(new AlriraTextLinkHandle() {
                    @Override
                    public void onLinkClick(String localUrlString) {
                        GlobalSearchBinders.gotoHasScreens(messageText.getContext(), localUrlString, null);
                    }
                });

                webview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Post row with a photo thumbnail. Tapping the thumbnail reports this row's feed object to the
     * listener's onPhotoClicked.
     */
    class PhotosViewHolder extends BaseViewHolder {

        LinearLayout listrow1;

        TextView messageText;
        ImageView thumbimageView;

        public PhotosViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            listrow1 = itemView.findViewById(R.id.listrow1);

            messageText = itemView.findViewById(R.id.caption_text);

            thumbimageView =  itemView.findViewById(R.id.thumbimageView);

        }

        private void bindData(SocialFeedNewBo feedBo) {

            bindName(feedBo.getPersonName(), feedBo.getCompanyName(), StringsModel.getValue(StringsModel.has_added_photo));

            bindPostedDate(feedBo.getPostedDate());

            bindImageView(feedBo.getPhotoGuid(), feedBo.getPhotoGUIDText());

            bindDelete(feedBo.getPKPersonId());

            bindActions(feedBo);

            // For photo rows, getPath is the image location handed to MyImageUtils.loadFeedImage,
            // together with R.drawable.empty_photo_jams.
            MyImageUtils.loadFeedImage(thumbimageView.getContext(),feedBo.getPath(), R.drawable.empty_photo_jams, thumbimageView);

            thumbimageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onPhotoClicked(feedBo);
                    }
                }
            });

            String message;
            // Uses the title when the message is empty or is exactly the localized "has added
            // photo" text, which bindName already appends to the author line. Example: a message
            // equal to that text and the title "Beach day" give the caption "Beach day". If the
            // chosen text is empty, the caption is hidden. getMessage and getTitle must be
            // non-null.
            if (feedBo.getMessage().length() > 0
                    && !feedBo.getMessage().equals(StringsModel.getValue(StringsModel.has_added_photo))) {
                message = feedBo.getMessage();
            } else {
                message = feedBo.getTitle();
            }
            if (message.length() > 0) {

                messageText.setVisibility(View.VISIBLE);
                message = Utils.getLinksAppendedWithAnchorTag(message);
                message = Utils.getLocalizedStatusUpdates(message);
                messageText.setText(Utils.convertHTMLTEXT(message));
                messageText.setVisibility(View.VISIBLE);
                Pattern p = Pattern.compile("[#]+[A-Za-z0-9-_]+\\b");
                Linkify.addLinks(messageText, p, messageText.getText().toString());

                SpannableString attributedString = new SpannableString(messageText.getText());
                attributedString = Utils.removeUnderlineForLinks(attributedString);
                messageText.setText(attributedString);

                messageText.setMovementMethod(new AlriraTextLinkHandle() {
                    @Override
                    public void onLinkClick(String localUrlString) {
                        GlobalSearchBinders.gotoHasScreens(messageText.getContext(), localUrlString, null);
                    }
                });

            } else {
                messageText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Follows PhotosViewHolder, except that the thumbnail comes from getThumbnailImage with the
     * video placeholder, taps go to onVideoClicked, and the caption fallback keys on the localized
     * "has uploaded video" text.
     */
    class VideosViewHolder extends BaseViewHolder {

        LinearLayout listrow1;

        TextView messageText;
        ImageView thumbimageView,playicon;

        public VideosViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            listrow1 = itemView.findViewById(R.id.listrow1);

            messageText = itemView.findViewById(R.id.caption_text);

            thumbimageView =  itemView.findViewById(R.id.thumbimageView);
            playicon =  itemView.findViewById(R.id.playicon);

        }

        private void bindData(SocialFeedNewBo feedBo) {

            bindName(feedBo.getPersonName(), feedBo.getCompanyName(), StringsModel.getValue(StringsModel.has_uploaded_video));

            bindPostedDate(feedBo.getPostedDate());

            bindImageView(feedBo.getPhotoGuid(), feedBo.getPhotoGUIDText());

            bindDelete(feedBo.getPKPersonId());

            bindActions(feedBo);

            MyImageUtils.loadFeedImage(thumbimageView.getContext(), feedBo.getThumbnailImage(), R.drawable.empty_video_jams, thumbimageView);

            thumbimageView.setOnClickListener(v -> {
                if(listener != null){
                    listener.onVideoClicked(feedBo);
                }
            });

            String message;
            // Falls back to the title when the message is empty or equals the localized upload
            // text. A caption that is still empty is hidden.
            if (feedBo.getMessage().length() > 0
                    && !feedBo.getMessage().equals(StringsModel.getValue(StringsModel.has_uploaded_video))) {
                message = feedBo.getMessage();
            } else {
                message = feedBo.getTitle();
            }
            if (message.length() > 0) {

                messageText.setVisibility(View.VISIBLE);
                message = Utils.getLinksAppendedWithAnchorTag(message);
                message = Utils.getLocalizedStatusUpdates(message);
                messageText.setText(Utils.convertHTMLTEXT(message));
                messageText.setVisibility(View.VISIBLE);
                Pattern p = Pattern.compile("[#]+[A-Za-z0-9-_]+\\b");
                Linkify.addLinks(messageText, p, messageText.getText().toString());

                SpannableString attributedString = new SpannableString(messageText.getText());
                attributedString = Utils.removeUnderlineForLinks(attributedString);
                messageText.setText(attributedString);

                messageText.setMovementMethod(new AlriraTextLinkHandle() {
                    @Override
                    public void onLinkClick(String localUrlString) {
                        GlobalSearchBinders.gotoHasScreens(messageText.getContext(), localUrlString, null);
                    }
                });

            } else {
                messageText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Post row that shows the document title as a tappable line with an attachment icon; taps go
     * to onDocumentClicked.
     */
    class DocumentsViewHolder extends BaseViewHolder {

        LinearLayout listrow1;

        TextView messageText,documentText;

        public DocumentsViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            listrow1 = itemView.findViewById(R.id.listrow1);

            messageText = itemView.findViewById(R.id.caption_text);

            documentText = itemView.findViewById(R.id.document_text);
            // The colour comes from the configured top-colour string. Color.parseColor throws
            // IllegalArgumentException if that string is not a valid colour.
            documentText.setTextColor(android.graphics.Color.parseColor(ConfPrefData.getTopColor(documentText.getContext().getApplicationContext())));

        }

        private void bindData(SocialFeedNewBo feedBo) {

            bindName(feedBo.getPersonName(), feedBo.getCompanyName(), StringsModel.getValue(StringsModel.has_uploaded_doc));

            bindPostedDate(feedBo.getPostedDate());

            bindImageView(feedBo.getPhotoGuid(), feedBo.getPhotoGUIDText());

            bindDelete(feedBo.getPKPersonId());

            bindActions(feedBo);

            // A resource id of 0 for the top, right and bottom positions means no drawable on
            // those sides.
            documentText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.attachment, 0, 0, 0);

            documentText.setText(feedBo.getTitle());

            documentText.setOnClickListener(v -> {
                if(listener != null){
                    listener.onDocumentClicked(feedBo);
                }
            });

            String message = feedBo.getMessage();
            if (message.contains(StringsModel.getValue(StringsModel.has_uploaded_doc))) {
                // replaceAll treats the localized "has uploaded doc" text as a regular expression,
                // so any regex metacharacters in that string act as pattern syntax.
                message = message.replaceAll(StringsModel.getValue(StringsModel.has_uploaded_doc), "");

                // If a '~' appears anywhere in the remainder and the remainder is longer than 2
                // characters, the first two characters are dropped. Example: "~ Notes for day one"
                // becomes "Notes for day one".
                if (message.contains("~") && message.length() > 2) {
                    message = message.substring(2);
                }

            }


            if (message.length() > 0) {

                messageText.setVisibility(View.VISIBLE);
                message = Utils.getLinksAppendedWithAnchorTag(message);
                message = Utils.getLocalizedStatusUpdates(message);
                messageText.setText(Utils.convertHTMLTEXT(message));
                messageText.setVisibility(View.VISIBLE);
                Pattern p = Pattern.compile("[#]+[A-Za-z0-9-_]+\\b");
                Linkify.addLinks(messageText, p, messageText.getText().toString());

                SpannableString attributedString = new SpannableString(messageText.getText());
                attributedString = Utils.removeUnderlineForLinks(attributedString);
                messageText.setText(attributedString);

                messageText.setMovementMethod(new AlriraTextLinkHandle() {
                    @Override
                    public void onLinkClick(String localUrlString) {
                        GlobalSearchBinders.gotoHasScreens(messageText.getContext(), localUrlString, null);
                    }
                });

            } else {
                messageText.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Aggregated row for profile updates: a count headline, a horizontal strip with one avatar or
     * initials icon per listed update, and a "+N" icon for the rest. It does not extend
     * BaseViewHolder, so it has no author line or action bar.
     */
    class ProfilePicViewHolder extends RecyclerView.ViewHolder {

        LinearLayout listrow1;

        /**
         * Base padding in pixels from R.dimen.padding, read once and reused to space the icons.
         */
        int padding;

        TextView nameText,daysagoText;

        LinearLayout profileUpdaterLayout;

        Context activity;

        public ProfilePicViewHolder(View itemView) {
            super(itemView);
            listrow1 = itemView.findViewById(R.id.listrow1);
            nameText = itemView.findViewById(R.id.name_text);
            daysagoText = itemView.findViewById(R.id.daysago_text);
            profileUpdaterLayout = itemView.findViewById(R.id.InnerRelativeLayout);
            padding = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.padding);
            activity = itemView.getContext();
        }

        void bindData(SocialFeedNewBo feedBo) {
            // A count of exactly one uses the localized singular text, or the built-in English
            // sentence when that string is empty. Any other count, 0 included, shows the number
            // followed by the plural text; for example, 3 gives "3 " plus that text. Both forms
            // are wrapped in <b> and rendered bold by Html.fromHtml.
            if (feedBo.getMessageCount() == 1) {
                String people_has_updated;

                if(StringsModel.getValue(StringsModel.person_has_updated_profile).length() > 0) {
                    people_has_updated = StringsModel.getValue(StringsModel.person_has_updated_profile);
                }else{
                    people_has_updated = "1 person has an updated profile";
                }

                nameText.setText(Html.fromHtml(	"<b>"+ people_has_updated+ " </b>"));

            } else {
                nameText.setText(Html.fromHtml(	"<b>"+ feedBo.getMessageCount() + " "+StringsModel.getValue(StringsModel.people_have_updated_profile) + " </b>"));
            }
            daysagoText.setText(feedBo.getPostedDate());

            final Context mContext = profileUpdaterLayout.getContext();

            // Icons from an earlier bind are removed first because the holder is reused. If the
            // update list is null, the row stops here with only the headline and date.
            profileUpdaterLayout.removeAllViews();

            if(feedBo.getProfileUpdatesList() == null){

                return;
            }

            // Null entries are skipped, but they still count toward the list size used by the "+N"
            // icon and toward the index that picks the padding.
            for (int i = 0; i < feedBo.getProfileUpdatesList().size(); i++) {
                final ProfileUpdateBO mProfileUpdateBO = feedBo.getProfileUpdatesList().get(i);
                if (mProfileUpdateBO != null) {
                    // Inflated with a null parent, so the layout_ attributes on the icon layout's
                    // root are not applied. addView then gives it the container's default layout
                    // params.
                    View nophotoView = LayoutInflater.from(profileUpdaterLayout.getContext()).inflate(R.layout.jams_profileupdate_iconview, null);
                    TextView noPhotoLabel = nophotoView.findViewById(R.id.nophoto_label);
                    noPhotoLabel.setTypeface(StaticData.typeface_bold);

                    ImageView imageView = nophotoView.findViewById(R.id.image);

                    // A non-blank photo GUID loads a circular avatar. Otherwise, the initials text
                    // from getPhotoGUIDText is shown on a coloured label.
                    if (mProfileUpdateBO.getPhotoGUID() != null && mProfileUpdateBO.getPhotoGUID().trim().length() > 0) {
                        MyImageUtils.loadPeopleCircleImage(mContext,mProfileUpdateBO.getPhotoGUID(),R.drawable.nophoto,imageView);

                        imageView.setVisibility(View.VISIBLE);
                        noPhotoLabel.setVisibility(View.GONE);

                    } else {
                        Utils.setBackgroundColor(noPhotoLabel);
                        noPhotoLabel.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.GONE);

                        noPhotoLabel.setText(mProfileUpdateBO.getPhotoGUIDText());
                    }

                    // Only a null photo GUID disables the tap; blank GUIDs, which show initials,
                    // still respond. A person id of "0" shows the cannot-view-admin toast. Any
                    // other id opens person details when the network is up, passing the id as a
                    // string with "0" and 3 as the next arguments. getPersonId must be non-null.
                    nophotoView.setOnClickListener(v -> {
                        if(mProfileUpdateBO.getPhotoGUID() != null) {
                            if (!mProfileUpdateBO.getPersonId().equals("0")) {
                                if (NetworkCheck.CheckNetwork(mContext.getApplicationContext())) {
                                    PeopleMethods.callPersonDetails(mContext, "" + mProfileUpdateBO.getPersonId(), "0", 3, null);
                                } else {
                                    Utils.showToast(mContext, StringsModel.getValue(StringsModel.network_alert_message));
                                }
                            } else {
                                Utils.showToast(mContext, StringsModel.getValue(StringsModel.cannot_view_admin));
                            }
                        }
                    });

                    // List index 0 gets no start padding and later slots get double padding.
                    // Because the check uses the list index, the first drawn icon gets the wider
                    // padding when entry 0 is null.
                    if (i == 0) {
                        nophotoView.findViewById(R.id.img_layout).setPadding(0, padding, padding, padding);

                    } else {
                        nophotoView.findViewById(R.id.img_layout).setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.padding_double), padding, padding, padding);
                    }

                    profileUpdaterLayout.addView(nophotoView);


                }
            }

            // extra "+N" icon for updates that are not listed
            if (feedBo.getMessageCount() > feedBo.getProfileUpdatesList().size()) {

                // N is the message count minus the list size; for example, 7 updates with 5 listed
                // give "+2". The list cannot be null here, because a null list returned earlier.
                View nophotoView = LayoutInflater.from(mContext).inflate(R.layout.jams_profileupdate_iconview, null);
                TextView noPhotoLabel = nophotoView.findViewById(R.id.nophoto_label);
                noPhotoLabel.setTypeface(StaticData.typeface_bold);
                // The "+N" text size is set in pixels from R.dimen.text_size_h3, and the image is
                // hidden, so this icon shows only the count on a coloured label.
                noPhotoLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.text_size_h3));

                ImageView imageView = nophotoView.findViewById(R.id.image);
                imageView.setVisibility(View.GONE);

                Utils.setBackgroundColor(noPhotoLabel);
                noPhotoLabel.setVisibility(View.VISIBLE);
                noPhotoLabel.setText("+"
                        + (feedBo.getMessageCount() - feedBo.getProfileUpdatesList().size()));

                // Opens the full list through Utils.callPersonLikes with getCommentedDate and the
                // "profile_updates" key. The cast needs the layout's context to be an
                // AppCompatActivity; otherwise the tap throws ClassCastException.
                nophotoView.setOnClickListener(v -> Utils.callPersonLikes((AppCompatActivity) mContext, feedBo.getCommentedDate(), "profile_updates"));

                nophotoView.findViewById(R.id.img_layout).setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.padding_double), padding, padding, padding);

                profileUpdaterLayout.addView(nophotoView);


            }
        }
    }

    /**
     * Sponsored post row with the sponsor logo and name, an optional image and message, a
     * localized sponsored label, and a Learn More button that starts FloorPlan with the post's
     * path. It does not extend BaseViewHolder, so it has no action bar or more-options icon.
     */
    class SponsorFeedViewHolder extends RecyclerView.ViewHolder {

        LinearLayout listrow1;

        ImageView sponserlogo,thumbimageView;

        TextView sponsorText,nameText,messageText;

        LinearLayout textLayout;

        Button learnMoreBtn;


        public SponsorFeedViewHolder(View itemView) {
            super(itemView);

            bindViews(itemView);

        }

        private void bindViews(View itemView) {
            listrow1 = itemView.findViewById(R.id.listrow1);

            sponserlogo = itemView.findViewById(R.id.sponserlogo);

            textLayout = itemView.findViewById(R.id.text_layout);

            nameText = itemView.findViewById(R.id.name_text);

            messageText = itemView.findViewById(R.id.caption_text);

            thumbimageView =  itemView.findViewById(R.id.thumbimageView);

            learnMoreBtn =  itemView.findViewById(R.id.takepollBtn);

            sponsorText =  itemView.findViewById(R.id.sponsor_text);

            learnMoreBtn.setText(StringsModel.getValue(StringsModel.learn_more));

            // Reads the colour through the adapter's mContext, which the constructor sets before
            // any holder is created.
            learnMoreBtn.setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(mContext.getApplicationContext())));

        }

        private void bindData(SocialFeedNewBo feedBo) {

            // getPhotoGuid must be non-null because trim() is called on it. The blank check and
            // the .gif check use the trimmed value, but the untrimmed string is what gets loaded.
            if (feedBo.getPhotoGuid().trim().length() > 0) {

                // GIFs go through Glide, other images through Picasso
                if (feedBo.getPhotoGuid().trim().toLowerCase().endsWith(".gif")) {

                    Glide.with(sponserlogo.getContext())
                            .load(feedBo.getPhotoGuid())
                            .placeholder(R.drawable.nophoto)
                            .error(R.drawable.nophoto)
                            .into(sponserlogo);

                } else {
                    Picasso.with(sponserlogo.getContext())
                            .load(feedBo.getPhotoGuid())
                            .placeholder(R.drawable.nophoto).error(R.drawable.nophoto).into(sponserlogo);

                }

            } else {
                sponserlogo.setImageResource(R.drawable.nophoto);
            }

            // The name is wrapped in a fixed-colour font tag and converted from HTML. Unlike the
            // name on post rows, it is not clickable.
            String name = "<font color=\"#046fbf\">"
                    + feedBo.getPersonName() + "</font> ";
            nameText.setText(Utils.convertHTMLTEXT(name));
            // A thumbnail ending in .gif, in any case, goes to Glide. Any other non-empty value
            // goes to Picasso, which shrinks it to fit inside 512x512 while keeping its aspect
            // ratio and never enlarges it, so a 2048x1024 image decodes at 512x256. Null or empty
            // shows the empty_photo drawable.
            if (feedBo.getThumbnailImage() != null && feedBo.getThumbnailImage().toLowerCase().endsWith(".gif")) {
                Glide.with(thumbimageView.getContext())
                        .load(feedBo.getThumbnailImage())
                        .placeholder(R.drawable.empty_video_jams)
                        .error(R.drawable.empty_video_jams).into(thumbimageView);
            } else if (feedBo.getThumbnailImage() != null
                    && feedBo.getThumbnailImage().length() > 0) {

                Picasso.with(thumbimageView.getContext())
                        .load(feedBo.getThumbnailImage())
                        .resize(512, 512).onlyScaleDown().centerInside()
                        .placeholder(R.drawable.empty_video_jams)
                        .error(R.drawable.empty_video_jams)
                        .into(thumbimageView);
            } else {
                thumbimageView.setImageResource(R.drawable.empty_photo);
            }

            // Thumbnail taps reuse onPhotoClicked, so the listener receives sponsor rows through
            // the same callback as photo posts.
            thumbimageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onPhotoClicked(feedBo);
                    }
                }
            });

            // getMessage must be non-null. An empty message hides the caption.
            if (feedBo.getMessage().length() > 0) {

                messageText.setText(Utils.convertHTMLTEXT(feedBo.getMessage()));

                messageText.setVisibility(View.VISIBLE);
            } else {
                messageText.setVisibility(View.GONE);
            }

            sponsorText.setText(StringsModel.getValue(StringsModel.sponsoredPost));

            // The button appears only when the path is non-blank. On tap, it fills FloorPlan's
            // static fields with the localized sponsored-post title and the path and then starts
            // FloorPlan, or shows the offline alert when there is no network.
            if (feedBo.getPath() != null && feedBo.getPath().trim().length() > 0) {
                learnMoreBtn.setVisibility(View.VISIBLE);
                learnMoreBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkCheck.CheckNetwork(mContext.getApplicationContext())) {
                            FloorPlan.am_count = 11;
                            FloorPlan.headerString = StringsModel.getValue(StringsModel.sponsoredPost);
                            FloorPlan.pdf = feedBo.getPath();
                            FloorPlan.isShowHome = true;
                            mContext.startActivity(new Intent(mContext, FloorPlan.class).putExtra("showDialog",true));
                        } else {
                            Utils.showNetworkOfFAlert(mContext);
                        }
                    }
                });
            } else {
                learnMoreBtn.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Poll announcement row. It rewrites two fixed English phrases in the message to the localized
     * new-poll text and reports button taps to onPollClicked.
     */
    class PollsViewHolder extends RecyclerView.ViewHolder {

        LinearLayout listrow1;

        TextView messageText;
        Button takepollBtn;

        public PollsViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            listrow1 = itemView.findViewById(R.id.listrow1);

            messageText = itemView.findViewById(R.id.message_text);

            takepollBtn = itemView.findViewById(R.id.takepollBtn);
            takepollBtn.setText(StringsModel.getValue(StringsModel.take_the_poll));

            // Uses the same top-colour source as the document link; parseColor throws if the
            // stored value is not a colour string.
            takepollBtn.setBackgroundColor(Color.parseColor(ConfPrefData.getTopColor(takepollBtn.getContext().getApplicationContext())));

        }

        private void bindData(SocialFeedNewBo feedBo) {
            String newPoll = StringsModel.getValue(StringsModel.new_poll_started);
            // Both fixed phrases are replaced with the localized text in bold, followed by '!'.
            // With that text as X, "Ann has created a poll" becomes "Ann <b>X!</b>". A message
            // containing neither exact phrase passes through unchanged.
            String message = feedBo.getMessage().replace("A new poll has started!", "<b>"+newPoll+"!</b>");
            message = message.replace("has created a poll", "<b>"+newPoll+"!</b>");
            messageText.setText(Utils.convertHTMLTEXT(message));

            // The listener gets the poll path and the displayed text, read when the button is
            // tapped. Because the text is taken from the view after HTML conversion, markup tags
            // are no longer in it.
            takepollBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onPollClicked(feedBo.getPath(), messageText.getText().toString());
                    }
                }
            });

        }
    }

    /**
     * Shared base for post rows. The constructor finds the common views and wires the clicks that
     * need only the row position. Each subclass's bindData then calls the bind helpers below to
     * fill those views for its item.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder{

        ImageView moreOptions, icon;
        TextView nophotoLabel, nameText, daysagoText;
        RelativeLayout layoutActions;
        RelativeLayout refView;
        TextView likeCount;
        ImageView dotIcon;
        TextView commentCount;
        ImageView dotIconView;
        TextView viewcount;
        View iconLayDivider;
        LinearLayout iconLayout;
        TextView likeTxt, commentTxt, followTxt, shareTxt;


        public BaseViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.viewedimage);
            nophotoLabel = itemView.findViewById(R.id.nophoto_label);
            nameText = itemView.findViewById(R.id.name_text);
            // Sets the link colour that the name span's updateDrawState reads through
            // ds.linkColor.
            nameText.setLinkTextColor(ContextCompat.getColor(itemView.getContext(), R.color.blue));
            daysagoText = itemView.findViewById(R.id.daysago_text);
            moreOptions = itemView.findViewById(R.id.more_options);

            bindActionsViews(itemView);

            // These listeners are set once per holder and look up the row with getAdapterPosition
            // when tapped, so they follow the holder as it is rebound to other positions.
            icon.setOnClickListener(v -> {
                if(listener != null){
                    listener.onPersonClicked(mFeeds.get(getAdapterPosition()));
                }
            });

            nophotoLabel.setOnClickListener(v -> {
                if(listener != null){
                    listener.onPersonClicked(mFeeds.get(getAdapterPosition()));
                }
            });

            shareTxt.setOnClickListener(v -> {
                if(listener != null){
                    listener.onShareClicked(mFeeds.get(getAdapterPosition()));
                }
            });

            moreOptions.setOnClickListener(v -> {
                if(listener != null){
                    listener.onMoreClicked(mFeeds.get(getAdapterPosition()));
                }
            });


        }

        private void bindActionsViews(View itemView) {
            layoutActions = itemView.findViewById(R.id.layout_actions);
            refView = itemView.findViewById(R.id.ref_view);
            likeCount = itemView.findViewById(R.id.likeCount);
            dotIcon = itemView.findViewById(R.id.dotIcon);
            commentCount = itemView.findViewById(R.id.commentCount);
            dotIconView = itemView.findViewById(R.id.dotIconView);
            viewcount = itemView.findViewById(R.id.viewcount);
            iconLayDivider = itemView.findViewById(R.id.iconLay_divider);
            iconLayout = itemView.findViewById(R.id.iconLayout);

            likeTxt = itemView.findViewById(R.id.like_txt);
            commentTxt = itemView.findViewById(R.id.comment_txt);
            followTxt = itemView.findViewById(R.id.follow_txt);
            shareTxt = itemView.findViewById(R.id.share_txt);

            // The like, comment and share labels stay fixed for the holder's life. The follow
            // label depends on state, so bindActions sets it on every bind.
            likeTxt.setText(StringsModel.getValue(StringsModel.like));
            commentTxt.setText(StringsModel.getValue(StringsModel.comment));
            shareTxt.setText(StringsModel.getValue(StringsModel.share));

        }

        /**
         * Builds "name company msg" joined by single spaces and makes only the first
         * personName.length() characters tappable. For example, "Ann", "Acme" and "" give "Ann
         * Acme ", with characters 0 to 2 linked. LinkMovementMethod is what lets the ClickableSpan
         * receive taps. personName must be non-null because its length() is called.
         */
        void bindName(String personName, String companyName, String msg) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(personName + " " + companyName + " " + msg);
            // only the person name part is clickable
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if(listener != null){
                        listener.onPersonClicked(mFeeds.get(getAdapterPosition()));
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            };
            builder.setSpan(clickableSpan, 0, personName.length(), 0);
            nameText.setMovementMethod(LinkMovementMethod.getInstance());
            nameText.setText(builder, TextView.BufferType.SPANNABLE);
        }

        void bindPostedDate(String date){
            daysagoText.setText(date);
        }

        /**
         * photoGuid must be non-null. The avatar and the initials label are always toggled as a
         * pair, so a reused row never shows both.
         */
        void bindImageView(String photoGuid, String photoGuidText){
            if (photoGuid.length() > 0) {
                MyImageUtils.loadPeopleCircleImage(icon.getContext(),photoGuid,R.drawable.nophoto,icon);

                icon.setVisibility(View.VISIBLE);
                nophotoLabel.setVisibility(View.GONE);
            } else {
                nophotoLabel.setVisibility(View.VISIBLE);
                icon.setVisibility(View.GONE);
                nophotoLabel.setText(photoGuidText);
                Utils.setBackgroundColor(nophotoLabel);
            }
        }

        // more options are only shown on the logged-in user's own posts
        void bindDelete(float personId) {
            // The int currentUserId is widened to float for the comparison, so 42 == 42.0f is
            // true. Until setFeeds runs, currentUserId is 0.
            if(personId == currentUserId){
                moreOptions.setVisibility(View.VISIBLE);
            }else{
                moreOptions.setVisibility(View.GONE);
            }
        }

        /**
         * Resets every action-bar view on each bind because holders are reused. Share and follow
         * visibility come from the app settings, icons and counts come from the item, and each
         * click listener is re-created to capture this row's feed object.
         */
        void bindActions(SocialFeedNewBo feedBo) {
            if(UservaluesModel.getAppSettings().isSocialMediaSharing()){
                shareTxt.setVisibility(View.VISIBLE);
            }else{
                shareTxt.setVisibility(View.GONE);
            }
            // Shows "follow" when getFollowCount is 0 and "unfollow" for any other value,
            // negatives included.
            if(UservaluesModel.getAppSettings()!=null && UservaluesModel.getAppSettings().isFollowEnabled()) {
                followTxt.setVisibility(View.VISIBLE);
                if (feedBo.getFollowCount() == 0) {
                    followTxt.setText(StringsModel.getValue(StringsModel.follow));
                    followTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_follow, 0, 0, 0);
                } else {
                    followTxt.setText(StringsModel.getValue(StringsModel.unfollow));
                    followTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.people_follow_sel, 0, 0, 0);
                }
                followTxt.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onFollowOrUnfollowClicked(feedBo);
                    }
                });
            }else{
                followTxt.setVisibility(View.GONE);
            }
            // Only "No", in any letter case, counts as not liked. Any other value shows the liked
            // icon. getIsLiked must be non-null.
            if (feedBo.getIsLiked().equalsIgnoreCase("No")) {
                likeTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_un, 0, 0, 0);
            } else {
                likeTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_sel, 0, 0, 0);
            }
            likeTxt.setOnClickListener(v -> {
                if(listener != null){
                    listener.onLikeClicked(feedBo);
                }
            });
            // Exactly 1 comment gives the singular label and more than 1 gives the plural, so 3
            // becomes "3 " plus the plural text. A count of 0 or less hides the count and shows
            // the plain comment icon.
            if (feedBo.getNoofComments() == 1) {
                commentCount.setText(feedBo.getNoofComments() + " " + StringsModel.getValue(StringsModel.comment));
                commentTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_sel, 0, 0, 0);
                commentCount.setVisibility(View.VISIBLE);
            } else if (feedBo.getNoofComments() > 1) {
                commentCount.setText(feedBo.getNoofComments() + " " +StringsModel.getValue(StringsModel.comments));
                commentCount.setVisibility(View.VISIBLE);
                commentTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_sel, 0, 0, 0);
            } else {
                commentCount.setVisibility(View.GONE);
                commentTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_jams, 0, 0, 0);
            }
            // A count of 0 hides the like count. A count of 1 uses the singular label and any
            // other value uses the plural. The click listener is attached only when the count is
            // shown.
            if (feedBo.getLikesCount() == 0) {
                likeCount.setVisibility(View.GONE);
            } else {
                if (feedBo.getLikesCount() == 1) {
                    likeCount.setText(feedBo.getLikesCount() + " " + StringsModel.getValue(StringsModel.like));
                } else {
                    likeCount.setText(feedBo.getLikesCount() + " " + StringsModel.getValue(StringsModel.likes));
                }
                likeCount.setVisibility(View.VISIBLE);
                likeCount.setOnClickListener(v -> {
                    if(listener != null){
                        listener.onLikeCountClicked(feedBo);
                    }
                });
            }
            // The separator dot appears only when both likes and comments are above 0.
            if(feedBo.getLikesCount() > 0 && feedBo.getNoofComments() > 0){
                dotIcon.setVisibility(View.VISIBLE);
            }else{
                dotIcon.setVisibility(View.GONE);
            }

            commentCount.setOnClickListener(v -> {
                if(listener != null){
                    listener.onCommentClicked(feedBo);
                }
            });
            commentTxt.setOnClickListener(v -> {
                if(listener != null){
                    listener.onCommentClicked(feedBo);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports 0 rows, so no bind runs against it.
        return mFeeds == null ? 0 : mFeeds.size();
    }

    /**
     * Static, so every adapter instance shares it, and it holds the value from whichever instance
     * last called setFeeds. bindDelete reads it.
     */
    public static int currentUserId;

    /**
     * Callbacks through which the adapter hands user actions to its host. Each one receives the
     * tapped row's SocialFeedNewBo, except onPollClicked, which gets the poll path and the
     * displayed message text.
     */
    public interface SocialFeedClickListener {

        void onPersonClicked(SocialFeedNewBo feedBo);

        void onMoreClicked(SocialFeedNewBo feedBo);

        void onFollowOrUnfollowClicked(SocialFeedNewBo feedBo);

        void onShareClicked(SocialFeedNewBo feedBo);

        void onLikeClicked(SocialFeedNewBo feedBo);

        void onLikeCountClicked(SocialFeedNewBo feedBo);

        void onCommentClicked(SocialFeedNewBo feedBo);

        void onVideoClicked(SocialFeedNewBo feedBo);

        void onPhotoClicked(SocialFeedNewBo feedBo);

        void onDocumentClicked(SocialFeedNewBo feedBo);

        void onPollClicked(String path, String title);

    }

}
