/*
 * Room DAO covering all four tables. Methods returning LiveData run their query off the main
 * thread when observed, and run it again whenever the tracker reports a write to that table.
 * Methods returning a single entity run synchronously on the caller's thread. Inserts replace rows
 * on an id conflict, while deletes and updates match rows by primary key.
 */
package com.KT.baby_laugh.persistance;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface SongDao {

    /**
     * REPLACE deletes any row with the same id and inserts the new one, so re-inserting a list
     * refreshes existing rows instead of failing on the key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRecentSongs(List<RecentSong> products);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBackgrounds(List<Background> backgrounds);

    @Query("SELECT * FROM Songs ")
    LiveData<List<Song>> getSongs();

    @Query("SELECT * FROM RecentSongs where trash =1 ")
    LiveData<List<RecentSong>> getTrashedRecentSongs();

    /**
     * Rows with trash 0 form the main list. The favourites query does not filter on trash, so a
     * row with fav 1 and trash 1 shows up in both the trashed and the favourite lists.
     */
    @Query("SELECT * FROM RecentSongs where trash =0 COLLATE NOCASE")
    LiveData<List<RecentSong>> getRecentSongs();

    @Query("SELECT * FROM RecentSongs where fav =1 ")
    LiveData<List<RecentSong>> getFavouriteRecentSongs();

    @Query("SELECT * FROM Songs where id =:id ")
    SongVersion getSongVersion(int id);

    /**
     * These single-row lookups return null when no row has the given id.
     */
    @Query("SELECT * FROM backgrounds where id =:id ")
    Background getBackground(int id);

    @Query("SELECT * FROM RecentSongs where id =:id ")
    RecentSong getRecentSong(int id);

    @Query("DELETE FROM Songs")
    void clearSongs();

    @Query("DELETE FROM RecentSongs")
    void clearRecentSongs();

    @Delete
    void deleteSong(Song song);

    @Delete
    void deleteRecentSong(RecentSong song);

    @Delete
    void deleteSongVersion(SongVersion songVersion);

    @Delete
    void deleteBackground(Background background);

    /**
     * Matches the row by id and changes nothing if that id is not stored.
     */
    @Update
    void updateRecentSong(RecentSong songVersion);

}
