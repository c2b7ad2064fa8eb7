/*
 * Declares NOTES_TABLE access. List and single inserts are inherited. Several reads take
 * caller-built SQL, and two fixed queries delete or load every note of one conference.
 */
package com.alrira.Room.Daos;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.NotesRT;

import java.util.List;

@Dao
public interface NotesDao extends BaseInsertDao<List<NotesRT>>,BaseinsertSingleObj<NotesRT>{

    /**
     * The SQL is supplied at call time. Which notes match depends only on that query.
     */
    @RawQuery
    public List<NotesRT>  getNotesById(SupportSQLiteQuery supportSQLiteQuery);

    @RawQuery
    public List<NotesRT>  getNotesByName(SupportSQLiteQuery supportSQLiteQuery);

    @RawQuery
    public List<NotesRT>  getNotesByType(SupportSQLiteQuery supportSQLiteQuery);


    /**
     * Removes every note row whose CONFERENCE_ID equals the argument.
     */
    @Query("DELETE FROM NOTES_TABLE where CONFERENCE_ID=:conference_id")
    public void deleteNotesTable(String conference_id);

    /**
     * Loads all columns of every note for one conference.
     */
    @Query("SELECT * FROM NOTES_TABLE where CONFERENCE_ID=:conference_id")
    public List<NotesRT>  getAllNotes(String conference_id);


    @RawQuery
    List<NotesRT> deleteNoteByID(SupportSQLiteQuery supportSQLiteQuery);


    @RawQuery
    long updateTable(SupportSQLiteQuery supportSQLiteQuery);


    @RawQuery
    public List<NotesRT>  getnotefromsearch(SupportSQLiteQuery supportSQLiteQuery);

}
