/*
 * Adds a delete by conference id and a list read driven by a caller-built query to the list-typed
 * BaseInsertDao.
 */
package com.alrira.Room.Daos;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.ExhibitorOptionsRT;

import java.util.List;

public interface ExhibitorOptionssDao extends BaseInsertDao<List<ExhibitorOptionsRT>> {

    public void deleteExhibitorsOptionTable(String CONFERENCE_ID);

    List<ExhibitorOptionsRT> getAllExhibitorsOptionsRts(SupportSQLiteQuery SQLITESTRING);
}
