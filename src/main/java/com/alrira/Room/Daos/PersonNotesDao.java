/*
 * Declares the operations on PERSON_NOTES_TABLE: delete by conference, read all rows, run a
 * caller-supplied query that returns a long, and delete one note. Insertion comes from the two
 * base interfaces it extends.
 */
package com.alrira.Room.Daos;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.PersonNotesRT;

import java.util.List;

@Dao
public interface PersonNotesDao extends BaseinsertSingleObj<PersonNotesRT>,BaseInsertDao<List<PersonNotesRT>> {

    @Query("DELETE FROM PERSON_NOTES_TABLE where CONFERENCE_ID=:ConfId")
    public void deletePersonNotesTable(String ConfId);

    @Query("SELECT * FROM PERSON_NOTES_TABLE ")
    public List<PersonNotesRT> getAllPersonNotes();

    @RawQuery
    public long updateNote(SupportSQLiteQuery RawQuery);

    @Delete
    public void DeleteNote(PersonNotesRT personNotesRT);
}
