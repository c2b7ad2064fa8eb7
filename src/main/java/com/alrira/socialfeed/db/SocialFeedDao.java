/*
 * Room data access for the Feeds table of SocialFeedNewBo rows, mostly scoped by conference id.
 * Inserts replace rows that have the same PKStatusID, and getAllFeeds returns LiveData that Room
 * emits again after writes change the table.
 */
package com.alrira.socialfeed.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.alrira.socialfeed.bo.SocialFeedNewBo;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface SocialFeedDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllFeeds(ArrayList<SocialFeedNewBo> socialFeedBos);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(SocialFeedNewBo feedBo);

    /**
     * Returns the number of rows changed, 0 when no post has that id, and writes the count into
     * MessageCount.
     */
    @Query("UPDATE Feeds SET MessageCount = :count WHERE PKStatusID = :statusId")
    int updateCommentCount(int statusId, int count);

    @Query("SELECT * FROM Feeds WHERE FKConferenceID = :confId ORDER BY IsStickyPost DESC, CommentedDate DESC")
    LiveData<List<SocialFeedNewBo>> getAllFeeds(int confId);

    @Query("DELETE FROM Feeds WHERE FKConferenceID = :confId")
    void deleteAllFeedsByConfId(int confId);

    /**
     * Counting the non-null primary key counts every row of the conference.
     */
    @Query("Select Count(PKStatusID) FROM Feeds WHERE FKConferenceID = :confId")
    int getFeedsCountByConfId(int confId);
}
