/*
 * Declares access to MISCRT rows: bulk insert through BaseInsertDao, an int lookup and deletion by
 * conference ID, and two reads driven by queries.
 */
package com.alrira.Room.Daos;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.MISCRT;

import java.util.List;

public interface MISCDao extends BaseInsertDao<List<MISCRT>> {
    int getMISCSize(String CONFERENCE_ID);

    List<MISCRT> getdataBykey(SupportSQLiteQuery query);

    void deleteMISCTable(String CONFERENCE_ID);

    List<MISCRT> getAllMISCs(SupportSQLiteQuery query);

}
