/*
 * Declares Room queries for sponsor rows of SPONSERS_TABLE, filtered by an integer conference id.
 * Each operation has a plain form and a form that also filters SUBCONFID by substring match: lists
 * as LiveData, counts, deletes, and a replace-on-conflict batch insert of Sponsor_BO.
 */
package com.alrira.Room.Daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alrira.bo.Sponsor_BO;

import java.util.List;

@Dao
public interface SponsorsDao {

    @Query("SELECT * FROM SPONSERS_TABLE  WHERE CONFERENCE_ID = :conferenceId ORDER BY sponsor_Display_Order ASC")
    LiveData<List<Sponsor_BO>> getAllSponsors(int conferenceId);

    @Query("DELETE FROM SPONSERS_TABLE WHERE CONFERENCE_ID = :conferenceId")
    void deleteAllSponsorsByConfId(int conferenceId);

    /**
     * COUNT of a column counts only rows where sponsors_Company_Id is not NULL.
     */
    @Query("SELECT COUNT(sponsors_Company_Id) FROM SPONSERS_TABLE WHERE CONFERENCE_ID = :conferenceId")
    int getSponsorsCount(int conferenceId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllSponsors(List<Sponsor_BO> list);

    /**
     * The LIKE pattern matches any SUBCONFID that contains subconfList. For example, "12" matches
     * "3,12,5" and also "123". Rows with an empty display order are left out, and the rest are
     * sorted descending.
     */
    @Query("SELECT * FROM SPONSERS_TABLE  WHERE CONFERENCE_ID = :conferenceId  AND sponsor_Display_Order != '' AND SUBCONFID LIKE '%'  || :subconfList || '%' ORDER BY sponsor_Display_Order DESC")
    LiveData<List<Sponsor_BO>> getAllSponsors(int conferenceId, String subconfList);

    @Query("DELETE FROM SPONSERS_TABLE WHERE CONFERENCE_ID = :conferenceId AND SUBCONFID LIKE '%'  || :subconfList || '%' ")
    void deleteAllSponsorsByConfIdAndSubConfId(int conferenceId, String subconfList);

    @Query("SELECT COUNT(sponsors_Company_Id) FROM SPONSERS_TABLE WHERE CONFERENCE_ID = :conferenceId  AND SUBCONFID LIKE '%'  || :subconfList || '%'")
    int getSponsorsCount(int conferenceId, String subconfList);

}
