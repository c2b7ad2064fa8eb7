/*
 * Seven callbacks: four receive an Agenda_BO item, while onShareClicked, addOrRemoveReminder and
 * addOrRemoveSchedule take no arguments.
 */
package com.alrira.listener;

import com.alrira.bo.Agenda_BO;

public interface AgendaOptionsListener {
    void onShareClicked();
    void onFav(Agenda_BO agendaBo);
    void onlike(Agenda_BO agendaBo);
    void onNotes(Agenda_BO agendaBo);
    void addOrRemoveReminder();
    void onOthers(Agenda_BO itemData);
    void addOrRemoveSchedule();
}
