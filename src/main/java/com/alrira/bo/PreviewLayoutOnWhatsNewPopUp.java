/*
 * Drives the preview panel inside SocialFeedActivity.statusPostDialog. init binds the views and
 * wires the close button, the setters fill the title, descriptions and image, and LayoutVisible
 * and LayoutGone show or hide the panel. Whether LayoutGone hides the panel depends on the shared
 * video URL and document selections. init must run first, because the other methods use the views
 * and activity it stores.
 */
package com.alrira.bo;

import android.app.Activity;
import android.text.Html;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrira.Jamsdependices.JamsWhatsNew;
import com.alrira.model.StringsModel;
import com.alrira.socialfeed.SocialFeedActivity;
import com.alrira.utils.Utils;
import com.squareup.picasso.Picasso;

import alrira.com.R;

import org.json.JSONObject;

public class PreviewLayoutOnWhatsNewPopUp {
    public RelativeLayout previewLay;
    public ProgressBar pProgress;
   public TextView pTitile;
    public  TextView pdes_;
  public  TextView pdes__sub;
  public  ImageView pImg;
    public ImageView close_preview;
    /**
     * Used to post image loads to the UI thread and as the Picasso context.
     */
    public Activity Jamsactivity;
    public void init(Activity activity , final JamsWhatsNew jamsWhatsNew)
    {

        Jamsactivity = activity ;
        // The dialog must already hold its content view, because each view is looked up in it by
        // id.
        previewLay=(RelativeLayout)SocialFeedActivity.statusPostDialog.findViewById(R.id.previewLay);
         pTitile = (TextView)SocialFeedActivity.statusPostDialog.findViewById(R.id.ptitle);
         pProgress = (ProgressBar) SocialFeedActivity.statusPostDialog.findViewById(R.id.progress__);
        Utils.setProgressBarProperties(activity , pProgress ,   ProgressBarType.ProgressBar_Type.LARGE);
         pdes_ = (TextView)SocialFeedActivity.statusPostDialog.findViewById(R.id.pdes_);
        pdes__sub=(TextView)SocialFeedActivity.statusPostDialog.findViewById(R.id.pdes__sub);
        pImg= (ImageView) SocialFeedActivity.statusPostDialog.findViewById(R.id.pimg);
        close_preview= (ImageView) SocialFeedActivity.statusPostDialog.findViewById(R.id.close_preview);
        Linkify.addLinks(pdes__sub, Linkify.WEB_URLS);
        Linkify.addLinks(pTitile, Linkify.WEB_URLS);
        // Resets the caller's parameters with false, empties the selected URL and document, and
        // then calls LayoutGone. The clearing must come first, because LayoutGone hides the panel
        // only when both selections are empty.
        close_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(jamsWhatsNew!=null){
                    jamsWhatsNew.initParamters(false);
                }
                SelectedVideoUrl.getInstance().setSelectedVideoUrl("");
                SelectedDocument.getInstnce().clearDocument();
                LayoutGone();
            }
        });
    }
    public void LayoutGone()
    {
        // Hides only when neither a URL nor a document file name is selected, so the preview stays
        // up while either is set.
        if( Utils.checkNUll(SelectedVideoUrl.getInstance().getSelectedUrl()) && Utils.checkNUll(SelectedDocument.getInstnce().getDocument().fileName) ){
            if(!Utils.checkNUll(SelectedDocument.getInstnce().getDocument().fileName)) {
                SelectedDocument.getInstnce().clearDocument();
            }
            // Resets the shared post type, URL and preview selection, then restores the input hint
            // when a text field is registered.
            WhatsNewStatusType.getInstance().setType("");
            SelectedVideoUrl.getInstance().clearUrl();
            SelectedPreview.getInstanceSelectedPreview().clearPreview();
            previewLay.setVisibility(View.GONE);
            if(SelectedVideoUrl.getInstance().getEdittext()!=null){
                SelectedVideoUrl.getInstance().getEdittext().setHint(StringsModel.getValue(StringsModel.whats_new));
            }
        }

    }
    /**
     * Any exception, such as one from views that init has not bound yet, is swallowed.
     */
    public void clear() {
        try {
            pTitile.setText("");
            pdes_.setText("");
            pdes__sub.setText("");
            pImg.setBackground(null);
        } catch (Exception e) {

        }

    }
    public void LayoutVisible()
    {
        previewLay. setVisibility(View.VISIBLE);
    }
    /**
     * A null title leaves the current text unchanged; otherwise the HTML in it is rendered. Unlike
     * setImage, this touches the view directly, so it must be called on the UI thread.
     */
    public void setTitle(String title) {
        if (title != null) {
            pTitile.setText(Html.fromHtml(title));
        }
    }


    public void setImage(final String imgUrl, final JSONObject result) {
        Jamsactivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no image URL, loading falls back to the result's favicon_url, and optString
                // returns "" for a missing key instead of throwing.
                if (imgUrl == null) {
                    if (result != null) {
                        String favicon_url = result.optString("favicon_url");
                        Picasso.with(Jamsactivity).load(favicon_url)
                                .placeholder(R.drawable.nophoto).error(R.drawable.nophoto)
                                .into(pImg);
                    }
                }
                // An empty imgUrl loads nothing, leaving the current image in place.
                if (imgUrl != null && imgUrl.length() > 0) {
                    Picasso.with(Jamsactivity).load(imgUrl)
                            .placeholder(R.drawable.nophoto).error(R.drawable.nophoto)
                            .into(pImg);

                }
            }
        });

    }
    public void setImage(final int imgUrl, final JSONObject result) {
        Jamsactivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Picasso.with(Jamsactivity).load(imgUrl)
                        .placeholder(R.drawable.nophoto).error(R.drawable.nophoto)
                        .into(pImg);
            }
        });

    }
    public void setDes(String des) {
        if (des != null) {
            pdes__sub.setText(Html.fromHtml(des));
        }
    }
    /**
     * Fills pdes_, whereas setDes fills pdes__sub; a null value leaves the text unchanged.
     */
    public void setDesMin(String des) {
        if (des != null) {
            pdes_.setText(Html.fromHtml(des));
        }
    }

}
