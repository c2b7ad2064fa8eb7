/*
 * Mutable bean holding three Strings, each behind a plain getter and setter with no checks or
 * defaults, so any unset field reads as null.
 */
package com.renveLia.bo;

/**
 * A presentation file of a session.
 */
public class AgendaPresentation_Bo {

    private String eventId;
    private String fileName;
    private String filePath;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
