/*
 * Mutable bean holding four Strings behind plain getters and setters with no checks, so any unset
 * field reads as null.
 */
package com.renveLia.bo;

/**
 * Links a person to a session (or a company), with its display order and type.
 */
public class AgendaSpeaker {

    private String agendaId;
    private String speakerId;
    /**
     * Held as text, so comparing these values as strings would put "10" before "2".
     */
    private String dpOrder;
    private String type;

    public String getAgendaId() {
        return agendaId;
    }

    public void setAgendaId(String agendaId) {
        this.agendaId = agendaId;
    }

    public String getSpeakerId() {
        return speakerId;
    }

    public void setSpeakerId(String speakerId) {
        this.speakerId = speakerId;
    }

    public String getDpOrder() {
        return dpOrder;
    }

    public void setDpOrder(String dpOrder) {
        this.dpOrder = dpOrder;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
