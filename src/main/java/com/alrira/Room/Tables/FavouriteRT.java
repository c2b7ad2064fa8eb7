package com.alrira.Room.Tables;

/**
 * Favourite sessions of the offline agenda. Only named among the tables that
 * AgendaDao.getAllMySessions observes; no table of RenveLiaDB holds it and nothing stores it.
 */
public class FavouriteRT extends BaseTable {
}
