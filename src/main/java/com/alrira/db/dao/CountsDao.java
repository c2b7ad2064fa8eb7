/*
 * Declares the Room queries over CountTable. It offers a replacing insert, a delete by confId and
 * personId, and two reads of the count for a confId, personId and type: one observable and one
 * immediate.
 */
package com.alrira.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alrira.db.entities.CountEntity;

@Dao
public interface CountsDao {

    /**
     * A row that conflicts on a unique key is replaced rather than rejected, and the returned long
     * is the SQLite row ID of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertCount(CountEntity nextCount);

    @Query("DELETE FROM CountTable where confId=:confId AND personId=:personId")
    void deleteTheme(int confId, String personId);

    @Query("SELECT count FROM CountTable where confId=:confId AND personId=:personId AND type=:type")
    LiveData<Integer> getNotificationCount(int confId,String personId,String type);

    @Query("SELECT count FROM CountTable where confId=:confId AND personId=:personId AND type=:type")
    int getNotificationOpenCount(int confId,String personId,String type);
}
