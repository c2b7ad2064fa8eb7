/*
 * Keeps one shared document (name, type, size and bytes) in a lazily created instance, so one
 * screen can store a chosen file and another can read it back.
 */
package com.alrira.bo;

/**
 * Singleton holding the currently selected document
 **/
public class SelectedDocument {
    public static SelectedDocument selectedDocument = null;

    public static SelectedDocument  getInstnce(){ 
        if(selectedDocument==null){
            selectedDocument = new SelectedDocument();
        }
        return selectedDocument;
    }

    /**
     * A non-static inner class, so creating one needs an outer instance, as in getInstnce().new
     * DoumentWhhatsNew().
     */
    public class DoumentWhhatsNew{
        public String fileName;
        public String fileType;

        public double fileSize;
        public byte[] fileData;
    }

    private String fileName;
    private String fileType;

    private double fileSize;
    private byte[] fileData;

    /**
     * Copies the four values across. The byte array is shared rather than cloned, so later changes
     * to it show here too.
     */
    public void setSelectedDocument(DoumentWhhatsNew dwn){
        fileName = dwn.fileName;
        fileType = dwn.fileType;

        fileSize = dwn.fileSize;
        fileData = dwn.fileData;
    }

    public DoumentWhhatsNew getDocument(){
        DoumentWhhatsNew dwn = new DoumentWhhatsNew();
        dwn.fileName = fileName;
        dwn.fileType = fileType;

        dwn.fileSize = fileSize;
        dwn.fileData = fileData;
        return dwn;
    }

    /**
     * Resets the name and type to empty strings rather than null.
     */
    public void clearDocument(){
        fileName = "";
        fileType = "";

        fileSize = 0;
        fileData = null;
    }

}
