/*
 * Declares the DAO for DataUpdateTableRT rows: inserts come from the two base interfaces, deletion
 * is by conference id, and three methods run queries the caller builds.
 */
package com.alrira.Room.Daos;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.DataUpdateTableRT;

import java.util.List;

public interface DataUpdateTablesDao extends BaseInsertDao<List<DataUpdateTableRT>>, BaseinsertSingleObj<DataUpdateTableRT> {

    void deleteDataUpdateTables(String con_id);

    List<DataUpdateTableRT> getAllDataUpdateTables(SupportSQLiteQuery query);

    public int updateSingleObj(SupportSQLiteQuery query);


    DataUpdateTableRT getTableByTabName(SupportSQLiteQuery query);

}
