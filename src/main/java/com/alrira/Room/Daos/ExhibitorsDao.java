/*
 * Exhibitor table contract: a batch insert from BaseInsertDao, a delete by conference id, and two
 * LiveData reads driven by caller-built queries.
 */
package com.alrira.Room.Daos;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.ExhibitorRT;

import java.util.List;

public interface ExhibitorsDao extends BaseInsertDao<List<ExhibitorRT>> {

    public void deleteExhibitorsTable(String CONFERENCE_ID);

    LiveData<List<ExhibitorRT>> getAllExhibitors(SupportSQLiteQuery SQLITESTRING);

    LiveData < List < ExhibitorRT>>  getExhibitorsBySessionsearch(SupportSQLiteQuery SQLITESTRING);

}
