package com.alrira.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alrira.DocumentViewerActivity;
import com.alrira.NetworkCheck;
import com.alrira.ReadDocumentFragment;
import com.alrira.asynctask.DownloadPresentationFilesTask;
import com.alrira.model.StringsModel;
import com.alrira.pdf.MyPDFViewer;

import java.io.File;
import java.util.Locale;

/**
 * Opens a document in the app's viewers: a PDF is downloaded once into the event's documents
 * folder and shown page by page in MyPDFViewer; any other document or link is shown by
 * DocumentViewerActivity (ReadDocumentFragment's web view).
 */
public class OpenDocumentUtils {

    private final Context context;

    public OpenDocumentUtils(Context context) {
        this.context = context;
    }

    /**
     * @param title      screen title
     * @param url        the document's address
     * @param isBack     show the viewer's back button
     * @param isHome     show the viewer's home button
     * @param isNote     let the user take notes on the document (needs docId)
     * @param docId      the document's id for its notes, or null
     * @param isFinish   finish the calling activity once the viewer is started
     * @param showDialog open the PDF viewer as a dialog-style screen without the side menu
     * @param docName    the document's name, used when sharing it
     */
    public void openDocument(String title, String url, boolean isBack, boolean isHome, boolean isNote, String docId,
                             boolean isFinish, boolean showDialog, String docName) {
        if (url == null || url.trim().length() == 0) {
            Utils.showToast(context, StringsModel.getValue(StringsModel.no_data_found));
            return;
        }
        final String docUrl = url.trim();
        if (isPdf(docUrl)) {
            final File file = getDocumentFile(docUrl);
            if (file.exists() && file.length() > 0) {
                openPdf(file, title, docUrl, isBack, isHome, isNote, docId, isFinish, showDialog, docName);
            } else if (NetworkCheck.CheckNetwork(context.getApplicationContext())) {
                file.getParentFile().mkdirs();
                new DownloadPresentationFilesTask(context, docUrl, file, result -> {
                    if (file.exists() && file.length() > 0) {
                        openPdf(file, title, docUrl, isBack, isHome, isNote, docId, isFinish, showDialog, docName);
                    } else {
                        Utils.showToast(context, StringsModel.getValue(StringsModel.alert_unable_to_open_file_format));
                    }
                }).execute();
            } else {
                Utils.showNetworkOfFAlert(context);
            }
        } else if (NetworkCheck.CheckNetwork(context.getApplicationContext())) {
            ReadDocumentFragment.pdf = docUrl;
            ReadDocumentFragment.headerString = title;
            ReadDocumentFragment.docName = docName;
            ReadDocumentFragment.presentationId = docId;
            ReadDocumentFragment.showNote = isNote;
            context.startActivity(new Intent(context, DocumentViewerActivity.class));
            finishCaller(isFinish);
        } else {
            Utils.showNetworkOfFAlert(context);
        }
    }

    private void openPdf(File file, String title, String url, boolean isBack, boolean isHome, boolean isNote, String docId,
                         boolean isFinish, boolean showDialog, String docName) {
        Intent intent = new Intent(context, MyPDFViewer.class);
        intent.putExtra("PATH", file.getAbsolutePath());
        intent.putExtra("DOC_URL", url);
        intent.putExtra("DOC_NAME", docName);
        intent.putExtra("Name", title);
        intent.putExtra("ISBACK", isBack);
        intent.putExtra("ISHOME", isHome);
        intent.putExtra("ISNOTE", isNote);
        intent.putExtra("DOCID", docId);
        intent.putExtra("SHOW_DIALOG", showDialog);
        context.startActivity(intent);
        finishCaller(isFinish);
    }

    private void finishCaller(boolean isFinish) {
        if (isFinish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * The path part of the address (without query or fragment) ends in ".pdf", in any case.
     */
    static boolean isPdf(String url) {
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) path = path.substring(0, cut);
        cut = path.indexOf('#');
        if (cut >= 0) path = path.substring(0, cut);
        return path.toLowerCase(Locale.getDefault()).endsWith(".pdf");
    }

    /**
     * The downloaded copy: the documents folder of the event, named after the address's last
     * path segment, as the presentation downloads name theirs.
     */
    private File getDocumentFile(String url) {
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) path = path.substring(0, cut);
        String name = path.substring(path.lastIndexOf('/') + 1);
        return new File(NetworkCheck.getRootDirectory(context.getApplicationContext()) + "documents/", name);
    }
}
