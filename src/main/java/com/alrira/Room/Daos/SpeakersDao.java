/*
 * Declares speaker storage: list inserts come from BaseInsertDao, deletes and image-URL and size
 * lookups take a String conference id, and session, search and full-list reads take a caller-built
 * SupportSQLiteQuery.
 */
package com.alrira.Room.Daos;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.SpeakersRT;

import java.util.List;

public interface SpeakersDao extends BaseInsertDao<List<SpeakersRT>>  {


    public void deleteSpeakersTable(String  confId);

    public List<String> getAllimageUrls(String confId);


    public  List<SpeakersRT> getSpeakersBySessionId(SupportSQLiteQuery usersQuery);



    public int getSpeakersSize(String confId);


    public LiveData<List<SpeakersRT>> getAllSpeakers(SupportSQLiteQuery usersQuery);

    public LiveData<List<SpeakersRT>> getSpeakersBySessionsearch(SupportSQLiteQuery usersQuery);



}
