/*
 * Finds Word, PDF, text, Excel and PowerPoint files on external storage in the background and
 * hands their names and absolute paths to a listener. onPreExecute shows a progress bar on the UI
 * thread. doInBackground scans the storage root and recurses into each subdirectory through
 * walkdir, and both fill the same two lists. onPostExecute hides the bar and passes both lists to
 * the listener. Entry i of the name list always belongs to entry i of the path list, because the
 * two are appended together.
 */
package com.alrira.asynctask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.alrira.listener.DocumentGetterAsyncDoneListener;
import com.alrira.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class DocumentGetterAsyncTask extends AsyncTask<Void, Void, Void> {
    /**
     * It is cast to Activity for the progress bar in both onPreExecute and onPostExecute, so it
     * must be an Activity.
     */
    private Context context;
    private ArrayList<String> doc_names=new ArrayList<String>();
    private ArrayList<String> doc_paths=new ArrayList<String>();
    private DocumentGetterAsyncDoneListener listener;

    public DocumentGetterAsyncTask(Context context, DocumentGetterAsyncDoneListener listener){
        this.context=context;
        this.listener=listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Utils.showProgessBar((Activity)context,true);

    }

    @Override
    protected Void doInBackground(Void... voids) {
        File[] listFile = Environment.getExternalStorageDirectory().listFiles();
        // Both lists start empty at the beginning of the scan, so the listener receives only what
        // this scan found.
        doc_names.clear();
        doc_paths.clear();
        // listFiles returns null when the root cannot be read; both lists then stay empty and the
        // listener still gets two empty lists.
        if (listFile != null) {
            for(int i=0;i<listFile.length;i++)
            {
                if(listFile[i].isDirectory())
                {
                    walkdir(listFile[i]);
                }
                else
                {
                    // The test lower-cases the whole absolute path, so "Report.PDF" matches
                    // ".pdf". walkdir checks the same eight suffixes, so files at the root and in
                    // nested folders follow one rule.
                    if(listFile[i].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith((".doc"))|| listFile[i].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith((".docx"))|| listFile[i].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith((".pdf"))||listFile[i].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith((".txt"))|| listFile[i].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith((".xls"))|| listFile[i].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith((".xlsx"))|| listFile[i].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith((".ppt"))|| listFile[i].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith((".pptx")))
                    {
                        doc_names.add(listFile[i].getName());
                        doc_paths.add(listFile[i].getAbsolutePath());
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        Utils.showProgessBar((Activity)context,false);
        listener.onComplete(doc_names,doc_paths);
    }

    /**
     * Depth-first walk: each subdirectory is fully entered before the loop moves to the next
     * sibling. A directory whose listFiles returns null is skipped without notice.
     */
    public void walkdir(File dir) {
        File[] listFile = dir.listFiles();

        if (listFile != null) {
            for (int i = 0; i < listFile.length; i++)
            {

                if (listFile[i].isDirectory()) {
                    walkdir(listFile[i]);
                } else {
                   if(listFile[i].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith((".doc"))|| listFile[i].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith((".docx"))|| listFile[i].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith((".pdf"))||listFile[i].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith((".txt"))|| listFile[i].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith((".xls"))|| listFile[i].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith((".xlsx"))|| listFile[i].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith((".ppt"))|| listFile[i].getAbsolutePath().toLowerCase(Locale.getDefault()).endsWith((".pptx")))
                    {
                        doc_names.add(listFile[i].getName());
                        doc_paths.add(listFile[i].getAbsolutePath());
                    }

                }
            }
        }
    }
}
