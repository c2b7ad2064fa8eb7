/*
 * Downloads one file from a URL into local storage on a background thread, then either notifies a
 * listener or opens the file in an external viewer. When a context is present, onPreExecute and
 * onPostExecute show and hide a progress bar, inside the given view group if one was passed.
 * doInBackground calls downloadFile and retries it only on SocketException. downloadFile resolves
 * the target file, skips the download when a non-empty copy already exists, and deletes a copy
 * shorter than the advertised length. onPostExecute then chooses between the listener and a view
 * intent, depending on what the constructor supplied.
 */
package com.alrira.asynctask;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.ViewGroup;

import com.alrira.NetworkCheck;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.SocketException;
import java.net.URL;

public class DownloadPresentationFilesTask extends AsyncTask<Void,Void,Void> {
    private String url;
    private File file;
    private Context context;
    private ViewGroup viewGroup;
    private AsyncDoneListener listener;
    private boolean isCloseActivity;
    /**
     * Content length the server reported for the latest attempt. It stays 0 until a connection is
     * made and is -1 when the server sends no length.
     */
    private int fsize;

    public DownloadPresentationFilesTask(Context context, ViewGroup viewGroup, String url, AsyncDoneListener listener){
        this.context=context;
        this.viewGroup=viewGroup;
        this.url=url;
        this.listener=listener;
        this.file=file;
    }

    public DownloadPresentationFilesTask(Context context, String url, AsyncDoneListener listener){
        this.context=context;
        this.url=url;
        this.listener=listener;
        this.file=null;
    }

    /**
     * Context-free form: no progress bar is shown and no listener is called, so the caller must
     * supply the destination file.
     */
    public DownloadPresentationFilesTask(String url, File file){
        this.context=null;
        this.url=url;
        this.listener=null;
        this.file=file;
    }

    public DownloadPresentationFilesTask(Context context, String url, File file, AsyncDoneListener listener) {
        this.context=context;
        this.url=url;
        this.listener=listener;
        this.file=file;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(context!=null) {
            if (viewGroup != null) {
                Utils.showProgessBar((Activity) context, true,viewGroup);
            } else {
                Utils.showProgessBar((Activity) context, true);
            }
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Up to four attempts in all. Each SocketException moves on to the next nested call. Any
        // other exception, or any failure on the fourth attempt, is only printed, and the task
        // still finishes normally.
        try {
            downloadFile();
        } catch (SocketException e) {
            try {
                downloadFile();
            } catch (SocketException ex) {
                try {
                    downloadFile();
                } catch (SocketException exc) {
                    try {
                        downloadFile();
                    } catch (Exception excc) {
                        excc.printStackTrace();
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
       return null;
    }

    void downloadFile() throws Exception {
        // Without a given destination, the file is named after the URL's last path segment inside
        // the documents folder. For example, a URL ending in "/files/deck.pptx" is saved as
        // documents/deck.pptx. Later retries reuse the file chosen here.
        if(file==null) {
            File direct = new File(NetworkCheck.getRootDirectory(context.getApplicationContext()) + "documents/");
            if (!direct.exists()) {
                direct.mkdirs();
            }
            String file_name = url.substring(url.lastIndexOf("/") + 1);
            file = new File(direct, file_name);
        }
        // An empty file left by an earlier failed write is removed, so it is downloaded again
        // instead of being treated as present.
        if (file.exists()&&file.length()==0)
            file.delete();
        if (!file.exists()) {
            DataInputStream stream = null;
            DataOutputStream fos = null;
            try {
                 /* Open a connection to that URL. */
                URL ulrn = new URL(url);
                // The length comes from one connection, while openStream below makes a second
                // request for the data.
                fsize = ulrn.openConnection().getContentLength();
                stream = new DataInputStream(ulrn.openStream());
                byte[] buffer = new byte[2048];
                fos = new DataOutputStream(new FileOutputStream(file));
                int count;
                while ((count = stream.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
                stream.close();
                fos.close();
                // A short file is deleted so that the next run downloads it again. With fsize of
                // -1 no file counts as short, so the file is kept.
                if (file.length() < fsize) {
                    if (file.exists())
                        file.delete();
                }
            } catch (Exception ne) {
                // The partial file is cleaned up before rethrowing, which lets doInBackground
                // decide whether to retry.
                if (file.length() < fsize) {
                    if (file.exists())
                        file.delete();
                }
                ne.printStackTrace();
                throw ne;
            } finally {
                if (stream != null) try { stream.close(); } catch (Exception ignored) {}
                if (fos != null) try { fos.close(); } catch (Exception ignored) {}
            }
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
       try {
           if (context != null) {
               if (viewGroup != null) {
                   Utils.showProgessBar((Activity) context, false, viewGroup);
               } else {
                   Utils.showProgessBar((Activity) context, false);
               }
               // With a listener, completion is reported with an empty string whether or not the
               // download succeeded.
               if (listener != null)
                   listener.onComplete("");
               else {
                   Intent intent = new Intent(Intent.ACTION_VIEW);
                   intent.addCategory(Intent.CATEGORY_DEFAULT);
                   intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   // The MIME type is chosen from the URI's ending; any ending other than .docx,
                   // .pptx or .xlsx falls through to the legacy PowerPoint type.
                   Uri photoURI = DeviceOreoSetting.changeOreoFileSettiongs((Activity) context, file);
                   if(photoURI.toString().endsWith(".docx")){
                       intent.setDataAndType(photoURI, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                   }else if (photoURI.toString().endsWith((".pptx"))){
                       intent.setDataAndType(photoURI,"application/vnd.openxmlformats-officedocument.presentationml.presentation");
                   }else if(photoURI.toString().endsWith((".xlsx"))){
                       intent.setDataAndType(photoURI,"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                   }else{
                       intent.setDataAndType(photoURI, "application/vnd.ms-powerpoint");
                   }
                   intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                   try{
                       context.startActivity(intent);
                   }catch (ActivityNotFoundException e){
                       Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_unable_to_open_file_format));
                   }
                   if (isCloseActivity)
                       ((Activity) context).finish();
               }
           } else {
               if (listener != null)
                   listener.onComplete("");
           }
       } catch (Exception e){
           e.printStackTrace();
       }
    }

}
