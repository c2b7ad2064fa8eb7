/*
 * Resolves a stored content entry or a raw URL to a screen and opens it. HTML entries go to
 * ProgrameHighlights, document URLs are cached in a "floorplan/" folder under the app root
 * directory and shown in a PDF viewer or an external app, and other URLs go to FloorPlan. The
 * keyed constructor reads the entry from DatabaseHandler and branches. The openFile methods
 * download a missing file behind a modal progress dialog, then pass it to openPDF or
 * openRemaingFiles. Target screens read their inputs from static fields, so those fields are set
 * before startActivity, and the context is cast to Activity for launching and finishing.
 */
package com.renveLia.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import com.alrira.NetworkCheck;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;
import com.renveLia.FloorPlan;
import com.renveLia.My_Below_5_PDFOfflineActivity;
import com.renveLia.ProgrameHighlights;
import com.renveLia.async.DownloadsingleFileTask;
import com.renveLia.bo.KeyValues;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.listener.AsyncDoneListener;
import com.renveLia.pdf.MyPDFViewer;

import java.io.File;
import java.util.Locale;

/**
 * Holds no state of its own; every result is a side effect on the given Activity and on static
 * fields of the launched screens.
 */
public class LaunchWithKeyName
{

	/**
	 * Lets callers use openFile, openFileWithoutKeyName, openPDF and openRemaingFiles without the
	 * database lookup that the keyed constructor performs.
	 */
	public LaunchWithKeyName()
	{
	}


	/**
	 * Does all its work during construction. It looks up keyName and then launches
	 * ProgrameHighlights for type "html" (compared case-insensitively), delegates document URLs to
	 * openFile with amCount 11 and isBack/isNote false, or opens FloorPlan online. A missing
	 * entry, or one whose value is blank after trimming, shows "No data found." instead. context
	 * must be an Activity when isFinish is true or openFile is reached, because of the casts.
	 */
	public LaunchWithKeyName(final String keyName,final String header,final Context context, boolean isRefresh, boolean isFinish)
	{
		DatabaseHandler handler = new DatabaseHandler(context, null);
		KeyValues values = handler.getMiscDataByKey(keyName);
		// For an existing entry, getValues() must not return null, since it is trimmed without a
		// null check.
		if (values !=null&& values.getValues().trim().length()>0)
		{
			if (values.getType().equalsIgnoreCase("html")) {
				// ProgrameHighlights reads these statics rather than intent extras, so they must
				// be assigned before the intent is started.
				ProgrameHighlights.values=values;
				ProgrameHighlights.headerTitle=header;
				ProgrameHighlights.keyName=keyName;
				ProgrameHighlights.isRefresh=isRefresh;
				Intent programmeView=new Intent(context, ProgrameHighlights.class);
				programmeView.putExtra("showDialog", false);
				context.startActivity(programmeView);

				if(isFinish)
				{
					Activity activity= (Activity) context;
					activity.finish();
				}

			}
			else {
				// The trimmed, lowercased value is tested, so document detection does not depend
				// on letter case.
				if (Utils.isDocumentUrl(values.getValues().trim().toLowerCase())) {
					openFile(values, context, 11, false, false, keyName, isRefresh, isFinish);
				} else {

					// Non-document values are opened online only; without a connection nothing is
					// launched and the no-network dialog appears.
					if (NetworkCheck.CheckNetwork(context)) {
						FloorPlan.pdf = values.getValues();
						FloorPlan.sptitle = header;
						FloorPlan.keyName = keyName;
						FloorPlan.am_count = 11;
						// Resets floorplan to null, because static values persist from one launch
						// to the next.
						FloorPlan.floorplan = null;
						FloorPlan.isRefresh = isRefresh;
						Intent floorPlanIntent = new Intent(context, FloorPlan.class);
						// FloorPlan is started with showDialog true, while the HTML branch passes
						// false.
						floorPlanIntent.putExtra("showDialog", true);
						context.startActivity(floorPlanIntent);

						if(isFinish)
						{
							Activity activity= (Activity) context;
							activity.finish();
						}


					} else {
						com.renveLia.Utils.showNoNetworkDialog(context);
					}


				}

			}
		}
		else
		{
			com.renveLia.Utils.showAlertDialog(context,"No data found.");
		}




	}


	/**
	 * Builds the local cache path, downloads the file when needed, then opens it as a PDF or
	 * another document. For example, a value ending "/docs/Plan.PDF" gives filePath root +
	 * "floorplan/Plan.PDF", and because endsWith("pdf") is tested on the lowercased value, it is
	 * routed as a PDF. A file already on disk is reused with no network check.
	 */
	public void openFile(final KeyValues values, final  Context context, final int amCount, boolean isBack, boolean isNote, final  String keyName, final boolean isRefresh, final boolean isFinish) {
		if (values !=null&&values.getValues().trim().length()>0) {
			// Only the text after the last "/" is kept. A value with no "/" keeps the whole
			// string, because lastIndexOf returns -1 and substring(0) follows.
			String filePath= NetworkCheck.getRootDirectory(context)+"floorplan/"+values.getValues().substring(values.getValues().lastIndexOf("/") + 1).trim();
			File file=new File(filePath);
			// Download only missing files; PDFs below Lollipop are never downloaded here
			if(!file.exists()&&(!values.getValues().trim().toLowerCase(Locale.getDefault()).endsWith("pdf") || com.renveLia.Utils.hasLollipop()))
			{
				if (NetworkCheck.CheckNetwork(context)) {
					// mkdirs creates the folder and any missing parents before the download task
					// writes into it.
					File floorPlanDir =new File(NetworkCheck.getRootDirectory(context.getApplicationContext())+"floorplan/");
					if(!floorPlanDir.exists())
					{
						floorPlanDir.mkdirs();
					}

					// The non-cancelable dialog blocks input until the download task calls back,
					// and the callback dismisses it before opening the file.
					final ProgressDialog dlg = new ProgressDialog(context);
					dlg.setMessage("Loading Please wait....");
					dlg.setCanceledOnTouchOutside(false);
					dlg.setCancelable(false);
					dlg.show();
					// The task receives the cache folder, the full URL and the file name. Its
					// callback re-tests the PDF suffix and routes the file just as the branch for
					// a cached file does.
					new DownloadsingleFileTask((Activity)context, floorPlanDir, values.getValues(), values.getValues().substring(values.getValues().lastIndexOf("/") + 1),()->
					{

							dlg.dismiss();
								if (values.getValues().trim().toLowerCase(Locale.getDefault()).endsWith("pdf")) {
									openPDF(values.getValues(), filePath, values.getTitle(),  context, isBack, isNote, keyName, isRefresh, isFinish);
								} else {
									openRemaingFiles(values, filePath, values.getTitle(),  context, amCount, isFinish);
									}



							}).execute();
				}
				else
				{
					com.renveLia.Utils.showNoNetworkDialog(context);
				}

			}
			else
			{
					if (values.getValues().trim().toLowerCase(Locale.getDefault()).endsWith("pdf")) {
						openPDF(values.getValues(), filePath, values.getTitle(),  context, isBack, isNote, keyName, isRefresh, isFinish);
					} else {
						openRemaingFiles(values, filePath, values.getTitle(),  context, amCount, isFinish);
					}



			}
		}else
		{
			com.renveLia.Utils.showAlertDialog(context,"No data found.");
		}

	}


	/**
	 * Follows the same flow as the other overload. num is used only when no download happens,
	 * where it selects the showDialog extra through the num-taking openPDF. After a download, the
	 * PDF opens through the other openPDF, where showDialog is the negation of isRefresh.
	 */
	public void openFile(final KeyValues values, final  Context context, final int amCount, final boolean isBack, final boolean isNote, final  String keyName, final boolean isRefresh, final boolean isFinish, int num) {
		if (values !=null&&values.getValues().trim().length()>0) {
			String filePath= NetworkCheck.getRootDirectory(context)+"floorplan/"+values.getValues().substring(values.getValues().lastIndexOf("/") + 1).trim();
			File file=new File(filePath);
			// Download only missing files; PDFs below Lollipop are never downloaded here
			if(!file.exists()&&(!values.getValues().trim().toLowerCase(Locale.getDefault()).endsWith("pdf") || com.renveLia.Utils.hasLollipop()))
			{
				if (NetworkCheck.CheckNetwork(context)) {
					File floorPlanDir =new File(NetworkCheck.getRootDirectory(context.getApplicationContext())+"floorplan/");
					if(!floorPlanDir.exists())
					{
						floorPlanDir.mkdirs();
					}

					final ProgressDialog dlg = new ProgressDialog(context);
					dlg.setMessage("Loading Please wait....");
					dlg.setCanceledOnTouchOutside(false);
					dlg.setCancelable(false);
					dlg.show();
					new DownloadsingleFileTask((Activity)context, floorPlanDir, values.getValues(), values.getValues().substring(values.getValues().lastIndexOf("/") + 1),new AsyncDoneListener() {

						@Override
						public void onComplete() {
							dlg.dismiss();
							if (values.getValues().trim().toLowerCase(Locale.getDefault()).endsWith("pdf")) {
								openPDF(values.getValues(), filePath, values.getTitle(),  context, isBack, isNote, keyName, isRefresh, isFinish);
							} else {
								openRemaingFiles(values, filePath, values.getTitle(),  context, amCount, isFinish);
							}
						}
					}).execute();
				}
				else
				{
					com.renveLia.Utils.showNoNetworkDialog(context);
				}

			}
			else
			{
					if (values.getValues().trim().toLowerCase(Locale.getDefault()).endsWith("pdf")) {
						// This is the only call that passes num on.
						openPDF(values.getValues(), filePath, values.getTitle(),  context, isBack, isNote, keyName, isRefresh, isFinish, num);
					} else {
						openRemaingFiles(values, filePath, values.getTitle(),  context, amCount, isFinish);
					}

			}
		}else
		{
			com.renveLia.Utils.showAlertDialog(context,"No data found.");
		}

	}


	/**
	 * Uses the same caching and routing as openFile, but takes a raw url and title instead of a
	 * database entry. PDFs open with a null keyName and isRefresh false, so showDialog is true. A
	 * null or blank url shows "No data found."
	 */
	public void openFileWithoutKeyName(final String title, final String url, final  Context parent, final  int amCount, boolean isBack,
                                       boolean isNote, boolean isFinish) {


		if (url !=null&& url.trim().length()>0) {
			String filePath= NetworkCheck.getRootDirectory(parent)+"floorplan/"+url.substring(url.lastIndexOf("/") + 1).trim();
			File file=new File(filePath);
			// Download only missing files; PDFs below Lollipop are never downloaded here
			if(!file.exists()&&(!url.trim().toLowerCase(Locale.getDefault()).endsWith("pdf") || com.renveLia.Utils.hasLollipop()))
			{
				if (NetworkCheck.CheckNetwork(parent)) {
					File floorPlanDir =new File(NetworkCheck.getRootDirectory(parent.getApplicationContext())+"floorplan/");
					if(!floorPlanDir.exists())
					{
						floorPlanDir.mkdirs();
					}

					final ProgressDialog dlg = new ProgressDialog(parent);
					dlg.setMessage("Loading Please wait....");
					dlg.setCanceledOnTouchOutside(false);
					dlg.setCancelable(false);
					dlg.show();
					new DownloadsingleFileTask((Activity) parent, floorPlanDir, url, url.substring(url.lastIndexOf("/") + 1),new AsyncDoneListener() {

						@Override
						public void onComplete() {
							dlg.dismiss();
							if (url.trim().toLowerCase(Locale.getDefault()).endsWith("pdf")) {
								openPDF(url, filePath, title,  parent, isBack, isNote, null, false, isFinish);
							} else {
								openRemaingFiles(url, filePath, title, parent, amCount, isFinish);
							}
						}
					}).execute();
				}
				else
				{
					com.renveLia.Utils.showNoNetworkDialog(parent);
				}

			}
			else
			{
					if (url.trim().toLowerCase(Locale.getDefault()).endsWith("pdf")) {
						openPDF(url, filePath, title,  parent, isBack, isNote, null, false, isFinish);
					} else {
						openRemaingFiles(url, filePath, title,  parent, amCount, isFinish);
					}



			}
		}
		else
		{
			com.renveLia.Utils.showAlertDialog(parent,"No data found.");
		}


	}






	/**
	 * Chooses MyPDFViewer on Lollipop and later, otherwise My_Below_5_PDFOfflineActivity, and
	 * passes the source URL, local path, title and flags as extras, with ISHOME always true. The
	 * viewer is started for result with request code 111.
	 */
	private void openPDF(String url, String filePath, String title, Context parent, boolean isBack, boolean isNote, String keyName, boolean isRefresh, boolean isFinish) {

		Intent pdfIntent;
		if(com.renveLia.Utils.hasLollipop())
		{
			pdfIntent=new Intent(parent,MyPDFViewer.class);
		}
		else
		{
			pdfIntent=new Intent(parent,My_Below_5_PDFOfflineActivity.class);
		}
		pdfIntent.putExtra("DOC_URL",url);
		pdfIntent.putExtra("PATH", filePath);
		pdfIntent.putExtra("Name",title);
		pdfIntent.putExtra("ISBACK",isBack);
		pdfIntent.putExtra("ISHOME",true);
		pdfIntent.putExtra("ISNOTE",isNote);
		pdfIntent.putExtra("KEYNAME",keyName);
		pdfIntent.putExtra("ISREFRESH",isRefresh);
		((Activity)parent).startActivityForResult(pdfIntent.putExtra("showDialog", !isRefresh),111);

		if(isFinish)
		{
			Activity activity= (Activity) parent;
			activity.finish();
		}

	}
	/**
	 * Differs from the private variant only in how showDialog is chosen: num 1 gives false, any
	 * other value gives true, whatever isRefresh is.
	 */
	public void openPDF(String url, String filePath, String title, Context parent, boolean isBack, boolean isNote,String keyName, boolean isRefresh, boolean isFinish, int num) {

		Intent pdfIntent;
		if(com.renveLia.Utils.hasLollipop())
		{
			pdfIntent=new Intent(parent,MyPDFViewer.class);
		}
		else
		{
			pdfIntent=new Intent(parent,My_Below_5_PDFOfflineActivity.class);
		}
		pdfIntent.putExtra("DOC_URL",url);
		pdfIntent.putExtra("PATH", filePath);
		pdfIntent.putExtra("Name",title);
		pdfIntent.putExtra("ISBACK",isBack);
		pdfIntent.putExtra("ISHOME",true);
		pdfIntent.putExtra("ISNOTE",isNote);
		pdfIntent.putExtra("KEYNAME",keyName);
		pdfIntent.putExtra("ISREFRESH",isRefresh);
		if(num==1)
			((Activity)parent).startActivityForResult(pdfIntent.putExtra("showDialog",false),111);
		else
			((Activity)parent).startActivityForResult(pdfIntent.putExtra("showDialog",true),111);

		if(isFinish)
		{
			Activity activity= (Activity) parent;
			activity.finish();
		}

	}

	/**
	 * Opens a document URL's local file in an external app and falls back to FloorPlan online if
	 * that fails. A non-document URL goes straight to FloorPlan.
	 */
	private void openRemaingFiles(final KeyValues values, final String filePath, final String sptitle, final Context parent, final  int amCount, final boolean isFinish) {
		// Holds the whole trimmed, lowercased value, not only its suffix; both isDocumentUrl and
		// getFileExtensionFromUrl take it as given.
		String extension=values.getValues().trim().toLowerCase(Locale.getDefault());
		if(Utils.isDocumentUrl(extension)) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			MimeTypeMap mime = MimeTypeMap.getSingleton();
			// For a value ending "/docs/report.docx", ext is "docx". getMimeTypeFromExtension
			// returns its MIME type, or null if none is registered.
			String ext=	MimeTypeMap.getFileExtensionFromUrl(extension);
			Activity a= (Activity) parent;
			File tempFile=new File(filePath);
			// The data URI for the local file comes from DeviceOreoSetting. A null result takes
			// the FloorPlan fallback below instead of starting a view intent with no data.
			intent.setDataAndType(DeviceOreoSetting.changeOreoFileSettiongs(a,tempFile),mime.getMimeTypeFromExtension(ext));
			if (intent.getData()==null){
				if (NetworkCheck.CheckNetwork(parent.getApplicationContext())) {
					// The fallback shows the document online through the URL that
					// getExtnBasedCustomUrl derives from the value, with keyName cleared and
					// isRefresh false.
					FloorPlan.pdf=Utils.getExtnBasedCustomUrl(values.getValues());
					FloorPlan.sptitle=sptitle;
					FloorPlan.keyName="";
					FloorPlan.am_count=amCount;
					FloorPlan.isRefresh=false;
					parent.startActivity(new Intent(parent,FloorPlan.class));
				}else{
					Utils.showNetworkOfFAlert(parent);
				}
			}else{
				// Gives the receiving app read access to the URI it is handed.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				try {
					parent.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					if (NetworkCheck.CheckNetwork(parent.getApplicationContext())) {
						FloorPlan.pdf=Utils.getExtnBasedCustomUrl(values.getValues());
						FloorPlan.sptitle=sptitle;
						FloorPlan.keyName="";
						FloorPlan.am_count=amCount;
						FloorPlan.isRefresh=false;
						parent.startActivity(new Intent(parent,FloorPlan.class));
					}else{
						Utils.showNetworkOfFAlert(parent);
					}
				}
			}

			// The parent is finished here whether the external app, FloorPlan or only the offline
			// alert was shown.
			if (isFinish)
			{
				a.finish();
			}
		} else {
			// A non-document URL needs the network, and the parent is finished only after
			// FloorPlan has actually been started.
			if (NetworkCheck.CheckNetwork(parent)) {
				FloorPlan.pdf=values.getValues();
				FloorPlan.sptitle=sptitle;
				FloorPlan.keyName="";
				FloorPlan.am_count=amCount;
				FloorPlan.isRefresh=false;
				parent.startActivity(new Intent(parent,FloorPlan.class));

				if (isFinish)
				{
					Activity a= (Activity) parent;
					a.finish();
				}
			}
			else
			{
				com.renveLia.Utils.showNoNetworkDialog(parent);
			}
		}
	}

	/**
	 * Unlike the KeyValues overload, this one does not route a null data URI to FloorPlan.
	 */
	public void openRemaingFiles(final String url, final String filePath, final String sptitle, final Context parent, final  int amCount, final boolean isFinish) {

		if(Utils.isDocumentUrl(url.trim().toLowerCase(Locale.getDefault()))) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			final MimeTypeMap mime = MimeTypeMap.getSingleton();
			// Takes the same trimmed, lowercased URL form as the KeyValues overload, so the MIME
			// lookup behaves the same way.
			final String ext=	MimeTypeMap.getFileExtensionFromUrl(url.trim().toLowerCase(Locale.getDefault()));
			Activity a= (Activity) parent;
			File tempFile=new File(filePath);
			intent.setDataAndType(DeviceOreoSetting.changeOreoFileSettiongs(a,tempFile),mime.getMimeTypeFromExtension(ext));
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			try {
				parent.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				if (NetworkCheck.CheckNetwork(parent.getApplicationContext())) {
					// The fallback shows the document online through the URL that
					// getExtnBasedCustomUrl derives from url.
					FloorPlan.pdf=Utils.getExtnBasedCustomUrl(url);
					FloorPlan.sptitle=sptitle;
					FloorPlan.keyName="";
					FloorPlan.am_count=amCount;
					FloorPlan.isRefresh=false;
					parent.startActivity(new Intent(parent,FloorPlan.class));
				}else{
					Utils.showNetworkOfFAlert(parent);
				}
			}
			// As in the KeyValues overload, the parent is finished whichever of the external app,
			// FloorPlan or the offline alert resulted.
			if (isFinish)
			{
				a.finish();
			}
		} else {
			// A non-document url goes to FloorPlan unchanged and only when a network is available;
			// otherwise the no-network dialog is shown and the parent stays open.
			if (NetworkCheck.CheckNetwork(parent)) {
				FloorPlan.pdf=url;
				FloorPlan.sptitle=sptitle;
				FloorPlan.keyName="";
				FloorPlan.am_count=amCount;
				FloorPlan.isRefresh=false;
				parent.startActivity(new Intent(parent,FloorPlan.class));

				if (isFinish)
				{
					Activity a= (Activity) parent;
					a.finish();
				}
			}
			else
			{
				com.renveLia.Utils.showNoNetworkDialog(parent);
			}
		}

	}




}
