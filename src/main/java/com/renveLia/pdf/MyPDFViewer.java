package com.renveLia.pdf;

import com.renveLia.My_Below_5_PDFOfflineActivity;

/**
 * The offline PDF screen that LaunchWithKeyName opens on Lollipop and later. It takes the same
 * extras (DOC_URL, PATH, Name, ISBACK, ISHOME, ISNOTE, KEYNAME, ISREFRESH, showDialog), shows the
 * same notes and refresh actions and reports the same results as the offline PDF screen of older
 * versions, so it is that screen. The online viewer (com.alrira.pdf.MyPDFViewer) is not used here:
 * it asks for a signed-in user, which the offline app does not have.
 */
public class MyPDFViewer extends My_Below_5_PDFOfflineActivity {
}
