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

/**
 * The base interface supplies the list-insert contract; entity-specific inserts are declared here.
 */
@Dao
public interface EventsDao extends BaseInsertDao<List<MyEventsBo>> {

    @Query("SELECT * FROM EventsTable")
  LiveData<List<MyEventsBo>> getAllEvents();

  @Query("SELECT conf_id FROM EventsTable")
  List<Integer> getAllEventsConfIds();

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(MyEventsBo events);

  /**
   * Returns null when no event has this conf_id.
   */
  @Query("SELECT * FROM EventsTable where conf_id=:confId")
  MyEventsBo getEventByConfId(int confId);

  @Query("DELETE FROM EventsTable")
  void deleteAll();

  @Query("DELETE FROM EventsTable WHERE conf_id=:confId")
  void deleteEvent(int confId);

  /**
   * This clears the theme table, not the events table, despite sharing the conf_id key.
   */
  @Query("DELETE FROM EventsTheme WHERE conf_id=:confId")
  void deleteTheme(int confId);



    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTheme(ThemeBo events);


    @Query("SELECT * FROM EventsTheme where conf_id=:confId")
    ThemeBo getThemeByConfId(int confId);


    /**
     * Each theme replaces any existing row with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllThemes(List<ThemeBo> theme);

}
