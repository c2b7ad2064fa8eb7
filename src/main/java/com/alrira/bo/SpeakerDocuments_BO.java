/*
 * Plain holder for one speaker document: an id, a title and a file path, plus the news-and-events
 * id and agenda title it is linked to. All are kept as strings and are set and read only through
 * the accessors, with no checks or conversions.
 */
package com.alrira.bo;

/**
 * A document of a speaker.
 */
public class SpeakerDocuments_BO {

    private String id;
    private String title;
    private String filePath;
    /**
     * Kept as a string like the id; nothing here checks it against an existing record.
     */
    private String pKNewsAndEventsId;
    private String agendaTitle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getpKNewsAndEventsId() {
        return pKNewsAndEventsId;
    }

    public void setpKNewsAndEventsId(String pKNewsAndEventsId) {
        this.pKNewsAndEventsId = pKNewsAndEventsId;
    }

    public String getAgendaTitle() {
        return agendaTitle;
    }

    public void setAgendaTitle(String agendaTitle) {
        this.agendaTitle = agendaTitle;
    }
}
