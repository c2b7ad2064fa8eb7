package com.alrira.dialog;

/**
 * The document upload dialog. Only its LinkedIn share selection is read elsewhere
 * (Linkedin_Sharing clears it when LinkedIn authorization fails); no screen of the app opens it.
 */
public class UploadDocumentDialog {
    public static boolean linkedIn_seleted = false;
}
