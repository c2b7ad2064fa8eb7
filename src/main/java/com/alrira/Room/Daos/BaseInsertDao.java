/*
 * Lets a DAO inherit a bulk insert that replaces conflicting rows.
 */
package com.alrira.Room.Daos;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

public interface BaseInsertDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(T list);
}
