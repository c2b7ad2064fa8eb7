/*
 * Declares FAQ_TABLE access: bulk insert through BaseInsertDao, deletion by conference ID, and
 * reads driven by a query.
 */
package com.alrira.Room.Daos;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.FaqRT;

import java.util.List;

public interface FaqDao extends BaseInsertDao<List<FaqRT>> {
    void deleteFaqsTable(String CONFERENCE_ID);

    List<FaqRT> getAllFaqs(SupportSQLiteQuery query);

}
