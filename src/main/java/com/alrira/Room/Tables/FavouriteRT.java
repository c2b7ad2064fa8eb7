package com.alrira.Room.Tables;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The favourite sessions table that the offline my-sessions query observes (AgendaDao).
 */
@Entity(tableName = "FAVOURITE_TABLE")
public class FavouriteRT {
    @PrimaryKey
    public int id;
}
