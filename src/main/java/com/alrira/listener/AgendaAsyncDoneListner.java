/*
 * Callback whose onCompleted method receives a list of Agenda_BO items.
 */
package com.alrira.listener;

import com.alrira.bo.Agenda_BO;

import java.util.ArrayList;

public interface AgendaAsyncDoneListner {
    void onCompleted(ArrayList<Agenda_BO> agendaBOs);
}
