/*
 * Defines a Room database over the four entity tables at schema version 2 and keeps a single
 * process-wide instance of it. The instance is created lazily under a lock from the application
 * context.
 */
package com.KT.baby_laugh.persistance;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {Song.class, SongVersion.class,RecentSong.class,Background.class}, version = 2, exportSchema = false)


public abstract class DocumentDatabase extends RoomDatabase {
    // Room provides the body of this accessor, and every query in the app goes through the DAO it
    // returns.
    public abstract SongDao getSongDao();
    private static DocumentDatabase instance;
    private static final Object LOCK = new Object();

    // Builds the shared database instance once and hands it out afterwards.
    public static DocumentDatabase getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                // When the stored schema version differs and no migration is registered,
                // fallbackToDestructiveMigration drops and recreates the tables, so stored rows
                // are lost. allowMainThreadQueries permits the synchronous single-row lookups made
                // from the view model.
                instance = Room.databaseBuilder(context.getApplicationContext(), DocumentDatabase.class, "babyLaughDatabase.db")
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .build();
            }
            return instance;
        }
    }
}
