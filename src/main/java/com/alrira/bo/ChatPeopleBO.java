/*
 * Keeps a personId and a personName as Strings with plain accessors; both are null until set.
 */
package com.alrira.bo;

/**
 * The person a chat is held with.
 */
public class ChatPeopleBO {

    private String personId;
    private String personName;

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }
}
