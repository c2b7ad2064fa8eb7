/*
 * Fills an alert detail screen from the static ShowAlertDesc.alertBO, choosing which views to show
 * from the alert's type. Text shows only the linkified description. Document shows the document
 * frame, whose tap opens the alert's value through OpenDocumentUtils. Image and Photo load the
 * value as a full image. Every other type loads a URL built from the value into a WebView, with a
 * progress bar that tracks loading. All binding runs inside one try block, so a failure is printed
 * and the view is still returned with whatever was set so far.
 */
package com.alrira.fragments;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrira.ShowAlertDesc;
import com.alrira.StaticData;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.OpenDocumentUtils;
import com.alrira.utils.Utils;
import com.alrira.utils.YouTubeHelper;

import alrira.com.R;

public class AlertDetailsFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_alert_details, container, false);

        try {
            TextView alertTitle = view.findViewById(R.id.alertTitle);
            View webviewLayout = view.findViewById(R.id.webviewlayout);
            TextView desc = view.findViewById(R.id.desc);
            WebView webview = view.findViewById(R.id.webview);
            ImageView imageView = view.findViewById(R.id.imageView);
            FrameLayout documnet_framelayout = view.findViewById(R.id.docu_frame);
            ProgressBar progressBar = view.findViewById(R.id.progressBar);
            TextView read_more = view.findViewById(R.id.read_more);
            TextView date = view.findViewById(R.id.date);

            // Every field comes from the shared static ShowAlertDesc.alertBO, so this screen
            // always shows whichever alert was last stored there.
            date.setText(ShowAlertDesc.alertBO.getAnnounceDate());
            read_more.setVisibility(View.GONE);
            alertTitle.setTypeface(StaticData.typeface_bold);
            date.setTypeface(StaticData.typeface_regular);
            desc.setTypeface(StaticData.typeface_regular);
            // With WEB_URLS auto-linking, web addresses in the title and description are turned
            // into links as the text is set.
            alertTitle.setAutoLinkMask(Linkify.WEB_URLS);
            desc.setAutoLinkMask(Linkify.WEB_URLS);

            // The document tap handler is attached for every alert type, and it passes the alert's
            // value and the alert_detail_title string to OpenDocumentUtils.
            view.findViewById(R.id.document).setOnClickListener(v ->
                    new OpenDocumentUtils(getActivity()).openDocument(StringsModel.getValue(StringsModel.alert_detail_title), ShowAlertDesc.alertBO.getValue(),
                            false, true, false, "0", false, true, ""));

            alertTitle.setText(ShowAlertDesc.alertBO.getTitle());
            // Type matching is case-sensitive. Any value other than the four listed cases,
            // including "Video", goes to the default web branch.
            switch (ShowAlertDesc.alertBO.getAlertType()) {

                case "Text":
                    webviewLayout.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                    documnet_framelayout.setVisibility(View.GONE);
                    if (ShowAlertDesc.alertBO.getDescription() != null && ShowAlertDesc.alertBO.getDescription().length() > 0) {

                        // Only the Text branch uses the one-argument conversion with
                        // LinkMovementMethod so links can be tapped. It does not use read-more,
                        // and an empty description shows no_desc_found instead of hiding the view.
                        desc.setText(Utils.convertHTMLDescriptions(ShowAlertDesc.alertBO.getDescription()));
                        desc.setMovementMethod(LinkMovementMethod.getInstance());
                    } else
                        desc.setText(StringsModel.getValue(StringsModel.no_desc_found));
                    break;

                case "Document":
                    webviewLayout.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                    documnet_framelayout.setVisibility(View.VISIBLE);

                    // In the Document, Image and Photo branches, a missing or empty description
                    // hides the view. A present one is trimmed, converted, and checked to see
                    // whether the read-more link is needed.
                    if (ShowAlertDesc.alertBO.getDescription() != null && ShowAlertDesc.alertBO.getDescription().length() > 0) {
                        desc.setVisibility(View.VISIBLE);
                        desc.setText(Utils.convertHTMLDescriptions(ShowAlertDesc.alertBO.getDescription().trim(), getActivity(), desc));
                        Utils.checkAndDisplayReadMore(getActivity(), read_more, desc);
                    } else
                        desc.setVisibility(View.GONE);
                    break;

                case "Image":
                case "Photo":
                    documnet_framelayout.setVisibility(View.GONE);
                    webviewLayout.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    MyImageUtils.loadFullImage(view.getContext(), ShowAlertDesc.alertBO.getValue(), R.drawable.empty_photo, imageView);
                    if (ShowAlertDesc.alertBO.getDescription() != null && ShowAlertDesc.alertBO.getDescription().length() > 0) {
                        desc.setVisibility(View.VISIBLE);
                        desc.setText(Utils.convertHTMLDescriptions(ShowAlertDesc.alertBO.getDescription().trim(), getActivity(), desc));
                        Utils.checkAndDisplayReadMore(getActivity(), read_more, desc);
                    } else
                        desc.setVisibility(View.GONE);
                    break;

                default:
                    webviewLayout.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    documnet_framelayout.setVisibility(View.GONE);

                    // With an empty value, the web layout is shown but nothing is loaded, and the
                    // description keeps its layout default.
                    if (ShowAlertDesc.alertBO.getValue() != null && ShowAlertDesc.alertBO.getValue().length() > 0) {
                        webview.getSettings().setJavaScriptEnabled(true);
                        webview.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
                        webview.getSettings().setDomStorageEnabled(true);
                        webview.getSettings().setAllowContentAccess(true);

                        String url = "";
                        String location = ShowAlertDesc.alertBO.getValue();
                        // For a Video alert, zoom is off; a YouTube link is turned into an embed
                        // URL from its video id, and any other link is treated as Vimeo. Every
                        // other web type has zoom on and uses a URL based on the value's
                        // extension.
                        if (ShowAlertDesc.alertBO.getAlertType().equalsIgnoreCase("Video")) {
                            webview.getSettings().setBuiltInZoomControls(false);
                            if (YouTubeHelper.isYoutubeUrl(location)) {
                                String youtubeId = YouTubeHelper.extractVideoIdFromUrl(location);
                                url = Utils.getEmbededyoutubeUrl(youtubeId);
                            } else {
                                url = Utils.getVimeoEmbededWithUrl(location);
                            }
                        } else {
                            webview.getSettings().setBuiltInZoomControls(true);
                            url = Utils.getExtnBasedCustomUrl(location);
                        }

                        // On recreation, any saved WebView state is restored; when none can be
                        // restored, the computed url is loaded.
                        if (savedInstanceState == null || webview.restoreState(savedInstanceState) == null)
                            webview.loadUrl(url);

                        progressBar.setVisibility(View.VISIBLE);
                        // The progress bar follows the page load and hides when progress reaches
                        // 100; onPageStarted shows it again for each new page.
                        webview.setWebChromeClient(new WebChromeClient() {
                            public void onProgressChanged(WebView view, int progress) {
                                progressBar.setProgress(progress);
                                if (progress == 100) {
                                    progressBar.setVisibility(View.GONE);
                                }
                            }
                        });

                        webview.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                super.onPageStarted(view, url, favicon);
                                progressBar.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                // Links with a scheme other than http or https return false,
                                // leaving the load to the WebView's default handling. http and
                                // https links are loaded explicitly into this same view and
                                // reported as handled.
                                String scheme = Uri.parse(url).getScheme();
                                if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme))
                                    return false;
                                view.loadUrl(url);
                                return true;
                            }

                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
                                progressBar.setVisibility(View.GONE);
                            }
                        });

                        if (ShowAlertDesc.alertBO.getDescription() != null && ShowAlertDesc.alertBO.getDescription().length() > 0) {
                            desc.setVisibility(View.VISIBLE);
                            desc.setText(Utils.convertHTMLDescriptions(ShowAlertDesc.alertBO.getDescription().trim(), getActivity(), desc));
                            Utils.checkAndDisplayReadMore(getActivity(), read_more, desc);
                        } else
                            desc.setVisibility(View.GONE);
                    }
                    break;
            }
        } catch (Exception e) {
            // Any exception during binding, such as a missing alert field, is printed, and the
            // partly bound view is returned anyway.
            e.printStackTrace();
        }

        return view;
    }
}
