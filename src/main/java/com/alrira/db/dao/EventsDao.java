/*
 * Declares Room access to MyEventsTable and ThemeTable, both looked up by confId. It provides
 * inserts that replace conflicting rows, single-row lookups and deletes, and it inherits the list
 * insert of BaseInsertDao<List<MyEventsBo>>.
 */
package com.alrira.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alrira.Room.Daos.BaseInsertDao;
import com.alrira.db.entities.MyEventsBo;
import com.alrira.db.entities.ThemeBo;

import java.util.List;

@Dao
public interface EventsDao extends BaseInsertDao<List<MyEventsBo>> {

    @Query("SELECT * FROM MyEventsTable")
  LiveData<List<MyEventsBo>> getAllEvents();

  /**
   * Returns only the confId column, one entry per event row, and an empty list when the table is
   * empty.
   */
  @Query("SELECT confId FROM MyEventsTable")
  List<Integer> getAllEventsConfIds();

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(MyEventsBo events);

  /**
   * Returns null when no event has this confId.
   */
  @Query("SELECT * FROM MyEventsTable where confId=:confId")
  MyEventsBo getEventByConfId(int confId);

  @Query("DELETE FROM MyEventsTable")
  void deleteAll();

  @Query("DELETE FROM MyEventsTable WHERE confId=:confId")
  void deleteEvent(int confId);

  /**
   * This clears the theme table, not the events table, despite sharing the confId key.
   */
  @Query("DELETE FROM ThemeTable WHERE confId=:confId")
  void deleteTheme(int confId);



    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTheme(ThemeBo events);


    /**
     * Blocking lookup that yields null when no theme row has this confId.
     */
    @Query("SELECT * FROM ThemeTable where confId=:confId")
    ThemeBo getThemeByConfId(int confId);


    /**
     * The whole list is written in one call, and any existing theme row that conflicts with an
     * item is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllThemes(List<ThemeBo> theme);

}
