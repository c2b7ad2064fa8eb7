/*
 * Declares MENU_TABLE access: an inherited list insert, four reads whose SQL the caller supplies
 * at run time, and a delete of one conference's menu rows.
 */
package com.alrira.Room.Daos;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.MenuTableRT;

import java.util.List;

@Dao
public interface MenuDao extends BaseInsertDao<List<MenuTableRT>> {

    @RawQuery
    public List<MenuTableRT> getAllMenus(SupportSQLiteQuery supportSQLiteQuery);

    @RawQuery
    public List<MenuTableRT> getHybridMenu(SupportSQLiteQuery supportSQLiteQuery);

    /**
     * Returns one row, the first the query yields, or null when there is none.
     */
    @RawQuery
    public MenuTableRT getMenuByTitile(SupportSQLiteQuery supportSQLiteQuery);

    @RawQuery
    public MenuTableRT checkIsHybridTabByTitle(SupportSQLiteQuery supportSQLiteQuery);

    @Query("DELETE FROM MENU_TABLE where CONFERENCE_ID=:conference_id")
    public void deleteMenuTable(String conference_id);

}
