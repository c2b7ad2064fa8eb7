/*
 * Lets a DAO inherit a single insert that replaces conflicts and returns the row id.
 */
package com.alrira.Room.Daos;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

public interface BaseinsertSingleObj<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertSingleObj(T object);
}
