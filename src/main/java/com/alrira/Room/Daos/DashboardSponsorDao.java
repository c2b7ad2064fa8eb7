/*
 * Queries, counts and deletes DashboardSponsorTableRT rows by conference id, inheriting a
 * replace-on-conflict bulk insert.
 */
package com.alrira.Room.Daos;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.DashboardSponsorTableRT;

import java.util.List;

@Dao
public interface DashboardSponsorDao extends BaseInsertDao<List<DashboardSponsorTableRT>> {
    @RawQuery
    List<DashboardSponsorTableRT> getAllDashboardSponsors(SupportSQLiteQuery query);


    /**
     * Filters on both conference and Id__, so menuidtype picks a row within one conference.
     */
    @Query("SELECT * FROM DASHBOARD_SPONSOR_TABLE WHERE CONFERENCE_ID = :conferenceId  and Id__= :menuidtype")
    DashboardSponsorTableRT getMenuSplash(String conferenceId, int menuidtype );


    /**
     * Gives back one entity; when several rows match, Room returns the first, and null when none
     * match.
     */
    @Query("SELECT * FROM DASHBOARD_SPONSOR_TABLE WHERE CONFERENCE_ID = :conferenceId")
    DashboardSponsorTableRT getSplashData(String conferenceId);


    @Query("DELETE FROM DASHBOARD_SPONSOR_TABLE WHERE CONFERENCE_ID = :srid")
    void deleteDashboardSponsorTable(String srid);

    /**
     * Gives 0 when the conference has no rows.
     */
    @Query("SELECT Count(*) FROM DASHBOARD_SPONSOR_TABLE WHERE CONFERENCE_ID = :srid")
    int getDashboardSponsorsCount(String srid);
}
