/*
 * Declares the sponsor queries: a synchronous list and a LiveData list of SponsorsRT from
 * caller-built queries, plus a delete and a count keyed by conference id. It also extends
 * BaseInsertDao typed on List<SponsorsRT>.
 */
package com.alrira.Room.Daos;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.SponsorsRT;

import java.util.List;

public interface SponcersDao extends BaseInsertDao<List<SponsorsRT>> {

    List<SponsorsRT> getSponcerFromAgendaSponcer(SupportSQLiteQuery supportSQLiteQuery);

    LiveData<List<SponsorsRT>> getAllSponcerss(SupportSQLiteQuery supportSQLiteQuery);

    void deleteSponcersTable(String confid);

    int getSponcersSize(String confid);

}
