package com.alrira.Room.Tables;

/**
 * Favourite sessions of the offline agenda. Only named among the tables that
 * AgendaDao.getAllMySessions observes; no table of RenveLiaDB holds it and nothing stores it.
 */
public class FavouriteRT extends BaseTable {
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
