/*
 * Offers a popup menu to download, share or print a document known by a URL, a local file, or
 * both. Downloading goes through the system DownloadManager into the public Downloads folder.
 * Sharing sends a FileProvider URI to a chooser, looking first for the local file, then for a copy
 * in Downloads, and finally fetching the file with DownloadPresentationFilesTask. Printing either
 * streams a local PDF through PdfDocumentAdapter or loads the URL into an off-screen WebView and
 * prints it once the page finishes. The constructor derives a display name from the URL, and the
 * download and share steps reuse it.
 */
package com.alrira.utils;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alrira.NetworkCheck;
import com.alrira.asynctask.DownloadPresentationFilesTask;
import com.alrira.listener.AsyncDoneListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

import alrira.com.R;

public class FileSharePrintOptions {
    String url;
    File file;
    String name;
    Activity activity;
    View view;

    public FileSharePrintOptions(Activity ac, View view, String url, File file, String name) {
        this.activity = ac;
        this.view = view;
        this.url = url;
        this.file = file;
        this.name = name;
        // With no name given, the last URL segment becomes the name: ".../docs/report.pdf" gives
        // "report.pdf". A URL with no slash yields lastIndexOf -1, so the whole URL is used.
        if ((this.name == null || this.name.length() == 0) && this.url != null) {
            this.name = this.url.substring(this.url.lastIndexOf("/") + 1);
        }
    }

    public void openPopupMenu() {
        try {
            PopupMenu popupMenu = new PopupMenu(activity, view);
            MenuInflater inflater = popupMenu.getMenuInflater();
            inflater.inflate(R.menu.file_share_print, popupMenu.getMenu());

            // Print is shown only on API 19 and up, where the print framework exists, and only
            // when a local file is present.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && file != null) {
                popupMenu.getMenu().findItem(R.id.print).setVisible(true);
            } else {
                popupMenu.getMenu().findItem(R.id.print).setVisible(false);
            }

            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.download:
                            if (url != null && url.length() > 0)
                                downloadFile(url);
                            break;

                        case R.id.share:
                            openShareIntent();
                            break;

                        // A local file is printed directly; otherwise the URL is wrapped in an
                        // embedded online document viewer and rendered in a WebView.
                        case R.id.print:
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                                if (file != null)
                                    printPdf(activity, file);
                                else
                                    print(activity, "http://docs.google.com/gview?embedded=true&url=" + url);
                            break;
                    }
                    return true;
                }
            });

            popupMenu.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries three sources in order: the given file if it exists; a file in public Downloads named
     * after the URL's last segment; and, only when the network is reachable, a fresh fetch. With
     * no network, or with no URL, nothing happens.
     */
    private void openShareIntent() {
        if (file != null && file.exists()) {
            shareFile(file);
        } else if (url != null) {
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
            if (f.exists()) {
                shareFile(f);
            } else {
                if (NetworkCheck.CheckNetwork(activity)) {
                    new DownloadPresentationFilesTask(this.activity, this.url, new AsyncDoneListener() {
                        @Override
                        public void onComplete(String result) {
                            // After the task finishes, the file is looked up in the documents
                            // folder under the app root directory, named by the URL's last
                            // segment. It is shared only if it is actually there.
                            File dir = new File(NetworkCheck.getRootDirectory(activity.getApplicationContext()) + "documents/");
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            File file_ = new File(dir, url.substring(url.lastIndexOf("/") + 1));
                            if (file_.exists()) {
                                shareFile(file_);
                            }
                        }
                    }).execute();
                }
            }
        }
    }

    private void shareFile(File f) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The MIME type is guessed from the file extension, for example application/pdf for a .pdf
        // name. The name travels along as the text extra.
        intent.setType(URLConnection.guessContentTypeFromName(f.getName()));
        intent.putExtra(Intent.EXTRA_TEXT, name);
        // The authority must match the provider declared for this package. The read-grant flag
        // lets the receiving app open the content URI.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", f));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share File"));
    }

    private void downloadFile(String url) {
        // Without write-storage permission the download is skipped silently; no permission request
        // is made here.
        int storagePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (storagePermission == PackageManager.PERMISSION_GRANTED) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            String seg = Uri.parse(url).getLastPathSegment();
            // Adds the URL's extension when the name has none. For example, name "Report" with a
            // URL ending in "/file.pdf" gives seg "file.pdf" and nameR "Report.pdf", while
            // "Report.v2" stays as it is because it already contains a dot. name is non-null here
            // because the caller passes a non-empty URL, from which the constructor derives any
            // missing name.
            String nameR = name.contains(".") || seg == null || !seg.contains(".") ? name : name + seg.substring(seg.lastIndexOf("."));
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, nameR);
            // The system shows progress and a completion notification, and the media scanner
            // indexes the saved file.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.allowScanningByMediaScanner();
            DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Activity.DOWNLOAD_SERVICE);
            request.setTitle(name);
            downloadManager.enqueue(request);
        }
    }

    /**
     * Copies src byte for byte, in 2048-byte chunks, into public Downloads under the same file
     * name and shows a toast on success. Any failure is only logged.
     */
    private void copyFileToDownloads(Activity activity, File src) {
        try {
            InputStream in = new FileInputStream(src);
            File dest = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), src.getName());
            OutputStream out = new FileOutputStream(dest);

            byte[] buf = new byte[2048];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
            out.flush();
            out.close();
            Utils.showToast(activity, "File downloaded successfully.");

        } catch (FileNotFoundException fnfe) {
            Log.e("FILE COPY", fnfe.getMessage());
        } catch (Exception e) {
            Log.e("FILE COPY", e.getMessage());
        }
    }


    private void print(final Activity activity, String url_) {
        final WebView webView = new WebView(activity);
        webView.getSettings().setDefaultFontSize(activity.getResources().getInteger(R.integer.text_size));
        // Returning false keeps redirects and links inside this WebView, so the print job is
        // created from the page that finally loads.
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                createPrintJob(activity, view);
            }
        });
        webView.loadUrl(url_);
    }

    /**
     * Prints whatever the WebView currently shows, under a job name built from the app name, with
     * default print attributes.
     */
    private static void createPrintJob(Activity activity, WebView webView) {
        PrintManager manager = (PrintManager) activity.getSystemService(android.content.Context.PRINT_SERVICE);

        PrintDocumentAdapter adapter = webView.createPrintDocumentAdapter();
        String jobName = activity.getResources().getString(R.string.app_name) + " - Print Document";

        manager.print(jobName, adapter, new PrintAttributes.Builder().build());
    }

    /**
     * Any failure while setting up the print job is swallowed, so the user sees neither a print
     * dialog nor an error.
     */
    private static void printPdf(Activity context, File file) {
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        try {
            PrintDocumentAdapter printAdapter = new PdfDocumentAdapter(context, file);
            printManager.print("Document", printAdapter, new PrintAttributes.Builder().build());
        } catch (Exception e) {
        }
    }

    /**
     * Hands a finished PDF file to the print framework as it is, without rendering pages itself.
     */
    public static class PdfDocumentAdapter extends PrintDocumentAdapter {
        Context context = null;
        File ipFile;

        public PdfDocumentAdapter(Activity context, File ip) {
            this.context = context;
            this.ipFile = ip;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                             CancellationSignal cancellationSignal, LayoutResultCallback callback,
                             Bundle metadata) {

            // Reports a document content type with an unknown page count, because the file is
            // never parsed.
            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
            } else {
                PrintDocumentInfo.Builder builder = new PrintDocumentInfo.Builder(ipFile.getName());
                builder.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN).build();
                // Second parameter is to check if print layout is different from previous layout
                // If so, PrintManager knows to rerender the page
                callback.onLayoutFinished(builder.build(), !newAttributes.equals(oldAttributes));
            }
        }

        @Override
        public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                            CancellationSignal cancellationSignal, WriteResultCallback callback) {
            InputStream input = null;
            OutputStream output = null;
            try {
                input = new FileInputStream(ipFile);
                output = new FileOutputStream(destination.getFileDescriptor());

                byte[] buf = new byte[2048];
                int bytesRead;

                // Copies in 2048-byte chunks until read returns -1 at end of file or the job is
                // cancelled.
                while ((bytesRead = input.read(buf)) >= 0 && !cancellationSignal.isCanceled()) {
                    output.write(buf, 0, bytesRead);
                }

                if (cancellationSignal.isCanceled()) {
                    callback.onWriteCancelled();
                } else {
                    // The whole file is written whatever pages were requested, so the result
                    // claims all pages.
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                }
            } catch (Exception e) {
                callback.onWriteFailed(e.getMessage());
            } finally {
                // Both streams are closed even after a failure, and errors from closing are
                // ignored.
                try {
                    if (input != null) input.close();
                    if (output != null) output.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
