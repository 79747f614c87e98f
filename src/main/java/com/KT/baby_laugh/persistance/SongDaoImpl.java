/*
 * Implements SongDao on a Room database, turning each DAO call into SQL against four tables:
 * Songs, RecentSongs, SongVersions and backgrounds. The constructor builds reusable insert, update
 * and delete-all statements, all tied to the one RoomDatabase. Every write runs inside a
 * transaction that is marked successful only after the write returns. Single-row reads bind an id,
 * run at once on the caller's thread, and map the first row or return null. List reads return
 * LiveData that reruns its query whenever Room's invalidation tracker reports a change to the
 * named table.
 */
package com.KT.baby_laugh.persistance;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds the database handle plus one prepared adapter or shared statement per write it performs.
 * The constructor creates them once per instance and every later call reuses them, so their
 * compiled SQL is shared across calls.
 */
public final class SongDaoImpl implements SongDao {
    /**
     * The RoomDatabase that every adapter, shared statement and query in this class is bound to.
     * All transactions begin and end on it.
     */
    private final RoomDatabase database;

    /**
     * Writes RecentSong objects into the Songs table with INSERT OR REPLACE. insertRecentSongs and
     * updateRecentSong both go through it.
     */
    private final EntityInsertionAdapter<RecentSong> songInsertionAdapter;

    /**
     * Writes Song objects into the RecentSongs table with INSERT OR REPLACE. deleteSong goes
     * through it.
     */
    private final EntityInsertionAdapter<Song> recentSongInsertionAdapter;

    /**
     * Writes SongVersion objects into SongVersions, including the ver column. deleteSongVersion
     * goes through it.
     */
    private final EntityInsertionAdapter<SongVersion> versionInsertionAdapter;

    /**
     * Writes Background objects into backgrounds. deleteBackground and insertBackgrounds both go
     * through it.
     */
    private final EntityInsertionAdapter<Background> backgroundInsertionAdapter;

    /**
     * Runs UPDATE OR ABORT on Songs for a RecentSong matched by its id. deleteRecentSong reaches
     * it through handle().
     */
    private final EntityDeletionOrUpdateAdapter<RecentSong> songUpdateAdapter;

    /**
     * Shared statement that empties SongVersions. clearRecentSongs acquires and releases it.
     */
    private final SharedSQLiteStatement clearRecentSongsStatement;

    /**
     * Shared statement that empties backgrounds. clearSongs acquires and releases it.
     */
    private final SharedSQLiteStatement clearSongsStatement;

    /**
     * Builds every adapter and shared statement against __db. Only the SQL text is supplied here:
     * Room calls createQuery() when a statement is first acquired, not during construction, so
     * nothing touches the tables yet.
     */
    public SongDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // OR REPLACE means a row that clashes on a unique or primary-key column is deleted and the
        // new values are written in its place, instead of the insert failing with a constraint
        // error.
        this.songInsertionAdapter = new EntityInsertionAdapter<RecentSong>(__db) {
            @Override
            public String createQuery() {
                // Fifteen columns and fifteen placeholders. The column order here fixes the index
                // each bind() call must use, so a column added or moved has to change both this
                // list and bind() together.
                return "INSERT OR REPLACE INTO `Songs` (`id`,`name`,`category`,`path`,`fav`,`trash`,`isdownloaded`,`type`,`mp3ToneDownloadLink`,`mp3Path`,`imageDownloadLink`,`imagePath`,`mp3Color`,`vidioDownloadLink`,`vidioPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecentSong value) {
                // Placeholders are 1-based and follow the column list above: id 1, name 2,
                // category 3, path 4, fav 5, trash 6, isdownloaded 7, and so on up to vidioPath at
                // 15. getId(), getFav() and getTrash() are bound with no null check, so id, fav and
                // trash are never written as NULL through this adapter.
                stmt.bindLong(1, value.getId());
                // Nullable String fields reach bindString only when they are non-null. An absent
                // value is written as SQL NULL through bindNull, and the same pattern repeats for
                // every String column below.
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCategory());
                }
                if (value.getPath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPath());
                }
                stmt.bindLong(5, value.getFav());
                stmt.bindLong(6, value.getTrash());
                // isDownloaded is a Boolean with three states: null is stored as NULL, true as 1
                // and false as 0. An object whose flag was never set therefore keeps that unset
                // state when read back, instead of turning into false.
                final Integer _tmp;
                if (value.getIsDownloaded() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getIsDownloaded() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp);
                }
                // type through vidioPath fill placeholders 8 to 15 in the same order as the column
                // list in createQuery().
                if (value.getType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getType());
                }
                if (value.getMp3ToneDownloadLink() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getMp3ToneDownloadLink());
                }
                if (value.getMp3Path() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getMp3Path());
                }
                if (value.getImageDownloadLink() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getImageDownloadLink());
                }
                if (value.getImagePath() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getImagePath());
                }
                if (value.getMp3Color() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getMp3Color());
                }
                if (value.getVidioDownloadLink() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getVidioDownloadLink());
                }
                if (value.getVidioPath() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getVidioPath());
                }
            }
        };
        // Uses the same fifteen-column layout as the Songs adapter, but the target table is
        // RecentSongs and the bound type is Song. Song must therefore expose the same getters as
        // RecentSong, id through getVidioPath.
        this.recentSongInsertionAdapter = new EntityInsertionAdapter<Song>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `RecentSongs` (`id`,`name`,`category`,`path`,`fav`,`trash`,`isdownloaded`,`type`,`mp3ToneDownloadLink`,`mp3Path`,`imageDownloadLink`,`imagePath`,`mp3Color`,`vidioDownloadLink`,`vidioPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Song value) {
                // Placeholder order follows the RecentSongs column list, from id at 1 through
                // vidioPath at 15. id, fav and trash are bound as plain longs, and the String
                // columns use bindNull when absent.
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCategory());
                }
                if (value.getPath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPath());
                }
                stmt.bindLong(5, value.getFav());
                stmt.bindLong(6, value.getTrash());
                // Same Boolean mapping as the Songs adapter: null to NULL, true to 1, false to 0,
                // at placeholder 7.
                final Integer _tmp;
                if (value.getIsDownloaded() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getIsDownloaded() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp);
                }
                if (value.getType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getType());
                }
                if (value.getMp3ToneDownloadLink() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getMp3ToneDownloadLink());
                }
                if (value.getMp3Path() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getMp3Path());
                }
                if (value.getImageDownloadLink() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getImageDownloadLink());
                }
                if (value.getImagePath() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getImagePath());
                }
                if (value.getMp3Color() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getMp3Color());
                }
                if (value.getVidioDownloadLink() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getVidioDownloadLink());
                }
                if (value.getVidioPath() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getVidioPath());
                }
            }
        };
        // SongVersions has fourteen columns. Compared with the Songs layout, it has no vidio
        // columns and inserts ver at position 7, which moves isdownloaded to 8 and shifts every
        // later placeholder up by one.
        this.versionInsertionAdapter = new EntityInsertionAdapter<SongVersion>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `SongVersions` (`id`,`name`,`category`,`path`,`fav`,`trash`,`ver`,`isdownloaded`,`type`,`mp3ToneDownloadLink`,`mp3Path`,`imageDownloadLink`,`imagePath`,`mp3Color`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SongVersion value) {
                // id, name, category, path, fav and trash keep indices 1 to 6, exactly as in the
                // Songs adapter. From 7 onward the indices differ because of ver.
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCategory());
                }
                if (value.getPath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPath());
                }
                stmt.bindLong(5, value.getFav());
                stmt.bindLong(6, value.getTrash());
                // ver is bound as a plain long with no null check, like id, fav and trash.
                stmt.bindLong(7, value.getVer());
                // Because ver took 7, the Boolean flag lands at placeholder 8 here. A true value
                // is written as 1 at index 8, and a null as NULL there.
                final Integer _tmp;
                if (value.getIsDownloaded() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getIsDownloaded() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp);
                }
                if (value.getType() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getType());
                }
                if (value.getMp3ToneDownloadLink() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getMp3ToneDownloadLink());
                }
                if (value.getMp3Path() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getMp3Path());
                }
                if (value.getImageDownloadLink() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getImageDownloadLink());
                }
                if (value.getImagePath() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getImagePath());
                }
                // mp3Color at 14 is the last placeholder for SongVersions, matching the fourteen
                // question marks in the INSERT.
                if (value.getMp3Color() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getMp3Color());
                }
            }
        };
        // backgrounds has thirteen columns: the Songs layout without vidioDownloadLink and
        // vidioPath. Indices 1 to 13 therefore match the Songs adapter up to mp3Color.
        this.backgroundInsertionAdapter = new EntityInsertionAdapter<Background>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `backgrounds` (`id`,`name`,`category`,`path`,`fav`,`trash`,`isdownloaded`,`type`,`mp3ToneDownloadLink`,`mp3Path`,`imageDownloadLink`,`imagePath`,`mp3Color`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Background value) {
                // Bound in the same order as the backgrounds column list. id, fav and trash have
                // no null check, and each nullable String goes through bindNull when absent.
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCategory());
                }
                if (value.getPath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPath());
                }
                stmt.bindLong(5, value.getFav());
                stmt.bindLong(6, value.getTrash());
                // Three-state Boolean at placeholder 7: NULL, 1 or 0.
                final Integer _tmp;
                if (value.getIsDownloaded() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getIsDownloaded() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp);
                }
                if (value.getType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getType());
                }
                if (value.getMp3ToneDownloadLink() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getMp3ToneDownloadLink());
                }
                if (value.getMp3Path() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getMp3Path());
                }
                if (value.getImageDownloadLink() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getImageDownloadLink());
                }
                if (value.getImagePath() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getImagePath());
                }
                // mp3Color at 13 is the final placeholder. There are no vidio columns to bind for
                // backgrounds.
                if (value.getMp3Color() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getMp3Color());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<RecentSong>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Songs` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecentSong value) {
                stmt.bindLong(1, value.getId());
            }
        };
        new EntityDeletionOrUpdateAdapter<SongVersion>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `SongVersions` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SongVersion value) {
                stmt.bindLong(1, value.getId());
            }
        };
        new EntityDeletionOrUpdateAdapter<Song>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `RecentSongs` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Song value) {
                stmt.bindLong(1, value.getId());
            }
        };
        new EntityDeletionOrUpdateAdapter<Background>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `backgrounds` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Background value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // UPDATE OR ABORT overwrites all fifteen columns of the Songs row whose id matches the
        // object. If the update violates a constraint, SQLite aborts this statement, undoes its
        // changes and reports an error, which reaches the caller as an exception. If no row has
        // that id, nothing changes and no error is raised.
        this.songUpdateAdapter = new EntityDeletionOrUpdateAdapter<RecentSong>(__db) {
            @Override
            public String createQuery() {
                // Sixteen placeholders: the fifteen SET values in the same order as the Songs
                // insert, followed by the WHERE id at 16.
                return "UPDATE OR ABORT `Songs` SET `id` = ?,`name` = ?,`category` = ?,`path` = ?,`fav` = ?,`trash` = ?,`isdownloaded` = ?,`type` = ?,`mp3ToneDownloadLink` = ?,`mp3Path` = ?,`imageDownloadLink` = ?,`imagePath` = ?,`mp3Color` = ?,`vidioDownloadLink` = ?,`vidioPath` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecentSong value) {
                // The SET values use indices 1 to 15 exactly as the Songs insert adapter does.
                // Only the WHERE id at 16, bound at the end of this method, is extra.
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCategory());
                }
                if (value.getPath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPath());
                }
                stmt.bindLong(5, value.getFav());
                stmt.bindLong(6, value.getTrash());
                // Same three-state mapping for isdownloaded: null to NULL, true to 1, false to 0,
                // at placeholder 7.
                final Integer _tmp;
                if (value.getIsDownloaded() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getIsDownloaded() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp);
                }
                if (value.getType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getType());
                }
                if (value.getMp3ToneDownloadLink() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getMp3ToneDownloadLink());
                }
                if (value.getMp3Path() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getMp3Path());
                }
                if (value.getImageDownloadLink() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getImageDownloadLink());
                }
                if (value.getImagePath() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getImagePath());
                }
                if (value.getMp3Color() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getMp3Color());
                }
                if (value.getVidioDownloadLink() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getVidioDownloadLink());
                }
                if (value.getVidioPath() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getVidioPath());
                }
                // The WHERE id is bound from getId() again, the same value written to `id` at
                // placeholder 1. The row is therefore looked up by the object's own id, and the id
                // column keeps its value.
                stmt.bindLong(16, value.getId());
            }
        };
        new EntityDeletionOrUpdateAdapter<SongVersion>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `SongVersions` SET `id` = ?,`name` = ?,`category` = ?,`path` = ?,`fav` = ?,`trash` = ?,`ver` = ?,`isdownloaded` = ?,`type` = ?,`mp3ToneDownloadLink` = ?,`mp3Path` = ?,`imageDownloadLink` = ?,`imagePath` = ?,`mp3Color` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SongVersion value) {
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCategory());
                }
                if (value.getPath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPath());
                }
                stmt.bindLong(5, value.getFav());
                stmt.bindLong(6, value.getTrash());
                stmt.bindLong(7, value.getVer());
                final Integer _tmp;
                if (value.getIsDownloaded() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getIsDownloaded() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp);
                }
                if (value.getType() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getType());
                }
                if (value.getMp3ToneDownloadLink() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getMp3ToneDownloadLink());
                }
                if (value.getMp3Path() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getMp3Path());
                }
                if (value.getImageDownloadLink() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getImageDownloadLink());
                }
                if (value.getImagePath() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getImagePath());
                }
                if (value.getMp3Color() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getMp3Color());
                }
                stmt.bindLong(15, value.getId());
            }
        };
        new EntityDeletionOrUpdateAdapter<Song>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `RecentSongs` SET `id` = ?,`name` = ?,`category` = ?,`path` = ?,`fav` = ?,`trash` = ?,`isdownloaded` = ?,`type` = ?,`mp3ToneDownloadLink` = ?,`mp3Path` = ?,`imageDownloadLink` = ?,`imagePath` = ?,`mp3Color` = ?,`vidioDownloadLink` = ?,`vidioPath` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Song value) {
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCategory());
                }
                if (value.getPath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPath());
                }
                stmt.bindLong(5, value.getFav());
                stmt.bindLong(6, value.getTrash());
                final Integer _tmp;
                if (value.getIsDownloaded() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getIsDownloaded() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp);
                }
                if (value.getType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getType());
                }
                if (value.getMp3ToneDownloadLink() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getMp3ToneDownloadLink());
                }
                if (value.getMp3Path() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getMp3Path());
                }
                if (value.getImageDownloadLink() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getImageDownloadLink());
                }
                if (value.getImagePath() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getImagePath());
                }
                if (value.getMp3Color() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getMp3Color());
                }
                if (value.getVidioDownloadLink() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getVidioDownloadLink());
                }
                if (value.getVidioPath() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getVidioPath());
                }
                stmt.bindLong(16, value.getId());
            }
        };
        new EntityDeletionOrUpdateAdapter<Background>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `backgrounds` SET `id` = ?,`name` = ?,`category` = ?,`path` = ?,`fav` = ?,`trash` = ?,`isdownloaded` = ?,`type` = ?,`mp3ToneDownloadLink` = ?,`mp3Path` = ?,`imageDownloadLink` = ?,`imagePath` = ?,`mp3Color` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Background value) {
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCategory());
                }
                if (value.getPath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPath());
                }
                stmt.bindLong(5, value.getFav());
                stmt.bindLong(6, value.getTrash());
                final Integer _tmp;
                if (value.getIsDownloaded() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getIsDownloaded() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp);
                }
                if (value.getType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getType());
                }
                if (value.getMp3ToneDownloadLink() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getMp3ToneDownloadLink());
                }
                if (value.getMp3Path() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getMp3Path());
                }
                if (value.getImageDownloadLink() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getImageDownloadLink());
                }
                if (value.getImagePath() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getImagePath());
                }
                if (value.getMp3Color() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getMp3Color());
                }
                stmt.bindLong(14, value.getId());
            }
        };
        // A SharedSQLiteStatement keeps one compiled copy of the DELETE for reuse. Room hands out
        // the cached copy when it is free and compiles a fresh one when another caller is holding
        // it, so concurrent calls do not share a statement.
        this.clearRecentSongsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row of SongVersions is removed.
                final String _query = "DELETE FROM SongVersions";
                return _query;
            }
        };
        this.clearSongsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row of backgrounds is removed.
                final String _query = "DELETE FROM backgrounds";
                return _query;
            }
        };
    }

    /**
     * Inserts or replaces each RecentSong in songs into Songs inside one transaction. If any
     * insert throws, endTransaction() rolls back the rows already written in this call, so the
     * list is written as a whole or not at all. An empty list opens and commits a transaction that
     * writes nothing.
     */
    @Override
    public void insertRecentSongs(List<RecentSong> songs) {
        // assertNotSuspendingTransaction() and beginTransaction() run before the try. If either
        // throws, endTransaction() is not reached, because the try has not started yet.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // insert(Iterable) acquires the shared statement once, then binds and executes it for
            // each element, and releases it afterwards even if one element fails.
            this.songInsertionAdapter.insert(songs);
            // Reached only when insert() returned without throwing.
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction() commits only if setTransactionSuccessful() ran after
            // beginTransaction(); otherwise it rolls back. An exception thrown by insert() still
            // propagates once this finally block completes.
            this.database.endTransaction();
        }
    }

    /**
     * Runs the Songs UPDATE adapter for the given object inside a transaction. The row with the
     * same id gets its fifteen columns overwritten with the object's current values, and no row is
     * removed. If no row has that id, the call completes with no change.
     */
    @Override
    public void deleteRecentSong(RecentSong songs) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle() acquires the update statement, binds it through the adapter's bind() and
            // executes it. The number of affected rows that handle() returns is not used here.
            this.songUpdateAdapter.handle(songs);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts or replaces the given SongVersion in SongVersions inside a transaction, using the
     * fourteen-column adapter that includes ver.
     */
    @Override
    public void deleteSongVersion(SongVersion songs) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // insert(T) binds once and runs a single INSERT OR REPLACE. If it throws,
            // setTransactionSuccessful() is skipped and endTransaction() rolls the write back.
            this.versionInsertionAdapter.insert(songs);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts or replaces the given Background in backgrounds, inside a transaction, through the
     * thirteen-column adapter.
     */
    @Override
    public void deleteBackground(Background background) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // One INSERT OR REPLACE. The transaction commits only if the insert returns normally.
            this.backgroundInsertionAdapter.insert(background);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts or replaces the given Song in RecentSongs, inside a transaction, through
     * recentSongInsertionAdapter.
     */
    @Override
    public void deleteSong(Song songs) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The write lands in RecentSongs, the table getSongs watches. A successful commit
            // therefore makes that LiveData rerun.
            this.recentSongInsertionAdapter.insert(songs);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Writes the RecentSong through INSERT OR REPLACE on Songs, not through songUpdateAdapter. A
     * clashing row is replaced, and an id with no row yet gets a new row instead of being skipped.
     * By contrast, deleteRecentSong only changes a row that already exists.
     */
    @Override
    public void updateRecentSong(RecentSong songs) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Same adapter as insertRecentSongs, given a single object instead of a list.
            this.songInsertionAdapter.insert(songs);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns LiveData of Songs rows whose fav column equals exactly 1, ordered by ascending id.
     * Rows with fav 0, 2 or any other value are left out. Room runs the query off the calling
     * thread when the LiveData becomes active, and again after each change it reports on Songs.
     */
    @Override
    public LiveData<List<RecentSong>> getRecentSongs() {
        final String _sql = "SELECT * FROM Songs WHERE fav = 1 ORDER BY id ASC";
        // acquire(_sql, 0) takes a pooled query object that has no bind arguments, because the
        // filter value 1 is written into the SQL text.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table array tells the invalidation tracker which table's writes should rerun call().
        // The false flag means the query is not wrapped in a transaction. Writes to RecentSongs,
        // SongVersions or backgrounds do not refresh this LiveData.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"Songs"}, false, new Callable<List<RecentSong>>() {
            @Override
            public List<RecentSong> call() {
                // The same _statement is run again on every call(), so it is not released here.
                // Its release() is deferred to finalize below.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are looked up by name on each run, so the column order of
                    // SELECT * does not matter. A column missing from the table makes the lookup
                    // throw IllegalArgumentException.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
                    final int _cursorIndexOfTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "trash");
                    final int _cursorIndexOfIsdownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isdownloaded");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfMp3ToneDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3ToneDownloadLink");
                    final int _cursorIndexOfMp3Path = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Path");
                    final int _cursorIndexOfImageDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDownloadLink");
                    final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    final int _cursorIndexOfMp3Color = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Color");
                    final int _cursorIndexOfVidioDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "vidioDownloadLink");
                    final int _cursorIndexOfVidioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "vidioPath");
                    // getCount() presizes the list. An empty result yields an empty list, never
                    // null.
                    final List<RecentSong> _result = new ArrayList<RecentSong>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final RecentSong _item;
                        _item = new RecentSong();
                        final int _tmpId;
                        // id, fav and trash are read with getInt and no null check. Every other
                        // column except isdownloaded is a String that maps NULL to null.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        _item.setCategory(_tmpCategory);
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        _item.setPath(_tmpPath);
                        final int _tmpFav;
                        _tmpFav = _cursor.getInt(_cursorIndexOfFav);
                        _item.setFav(_tmpFav);
                        final int _tmpTrash;
                        _tmpTrash = _cursor.getInt(_cursorIndexOfTrash);
                        _item.setTrash(_tmpTrash);
                        final Boolean _tmpIsdownloaded;
                        final Integer _tmp;
                        // Reverses the write mapping: NULL becomes a null Boolean, 0 becomes
                        // false, and any other integer, such as 1 or 5, becomes true.
                        if (_cursor.isNull(_cursorIndexOfIsdownloaded)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfIsdownloaded);
                        }
                        if (_tmp == null) {
                            _tmpIsdownloaded = null;
                        } else {
                            _tmpIsdownloaded = _tmp != 0;
                        }
                        _item.setIsDownloaded(_tmpIsdownloaded);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final String _tmpMp3ToneDownloadLink;
                        if (_cursor.isNull(_cursorIndexOfMp3ToneDownloadLink)) {
                            _tmpMp3ToneDownloadLink = null;
                        } else {
                            _tmpMp3ToneDownloadLink = _cursor.getString(_cursorIndexOfMp3ToneDownloadLink);
                        }
                        _item.setMp3ToneDownloadLink(_tmpMp3ToneDownloadLink);
                        final String _tmpMp3Path;
                        if (_cursor.isNull(_cursorIndexOfMp3Path)) {
                            _tmpMp3Path = null;
                        } else {
                            _tmpMp3Path = _cursor.getString(_cursorIndexOfMp3Path);
                        }
                        _item.setMp3Path(_tmpMp3Path);
                        final String _tmpImageDownloadLink;
                        if (_cursor.isNull(_cursorIndexOfImageDownloadLink)) {
                            _tmpImageDownloadLink = null;
                        } else {
                            _tmpImageDownloadLink = _cursor.getString(_cursorIndexOfImageDownloadLink);
                        }
                        _item.setImageDownloadLink(_tmpImageDownloadLink);
                        final String _tmpImagePath;
                        if (_cursor.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null;
                        } else {
                            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                        }
                        _item.setImagePath(_tmpImagePath);
                        final String _tmpMp3Color;
                        if (_cursor.isNull(_cursorIndexOfMp3Color)) {
                            _tmpMp3Color = null;
                        } else {
                            _tmpMp3Color = _cursor.getString(_cursorIndexOfMp3Color);
                        }
                        _item.setMp3Color(_tmpMp3Color);
                        final String _tmpVidioDownloadLink;
                        if (_cursor.isNull(_cursorIndexOfVidioDownloadLink)) {
                            _tmpVidioDownloadLink = null;
                        } else {
                            _tmpVidioDownloadLink = _cursor.getString(_cursorIndexOfVidioDownloadLink);
                        }
                        _item.setVidioDownloadLink(_tmpVidioDownloadLink);
                        final String _tmpVidioPath;
                        if (_cursor.isNull(_cursorIndexOfVidioPath)) {
                            _tmpVidioPath = null;
                        } else {
                            _tmpVidioPath = _cursor.getString(_cursorIndexOfVidioPath);
                        }
                        _item.setVidioPath(_tmpVidioPath);
                        // Rows are appended in cursor order, so the list keeps the ascending-id
                        // order from the SQL.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed after each run, even if mapping throws. _statement
                    // stays open for the next run.
                    _cursor.close();
                }
            }

            // The statement outlives any single call(), so release() is left until this Callable is
            // garbage-collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Empties SongVersions in one transaction and leaves every other table untouched. None of the
     * LiveData queries in this class watch SongVersions, so none of them rerun because of this
     * call.
     */
    @Override
    public void clearRecentSongs() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is obtained before beginTransaction(). The release that returns it
        // is in the finally block, so it runs whenever the try was entered.
        final SupportSQLiteStatement _stmt = this.clearRecentSongsStatement.acquire();
        this.database.beginTransaction();
        try {
            // Deletes every row of SongVersions. The row count that executeUpdateDelete returns is
            // not used.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The statement is handed back after endTransaction(), so it is not returned while the
            // write is still open.
            this.clearRecentSongsStatement.release(_stmt);
        }
    }

    /**
     * Returns LiveData of Songs rows whose category contains the letters hot anywhere, ordered by
     * id. SQLite's LIKE ignores ASCII case, so Hot, HOTLIST and shot all match, while a NULL
     * category does not.
     */
    @Override
    public LiveData<List<RecentSong>> getFavouriteRecentSongs() {
        // The pattern is a literal inside the SQL text rather than a bound argument, which is why
        // acquire is given 0 arguments. The concatenated pieces give WHERE category Like '%hot%'
        // ORDER BY id ASC.
        final String _sql = "SELECT * FROM Songs WHERE " + " category Like '%hot%'" + " ORDER BY id ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Like getRecentSongs, this watches only the Songs table.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"Songs"}, false, new Callable<List<RecentSong>>() {
            @Override
            public List<RecentSong> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
                    final int _cursorIndexOfTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "trash");
                    final int _cursorIndexOfIsdownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isdownloaded");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfMp3ToneDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3ToneDownloadLink");
                    final int _cursorIndexOfMp3Path = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Path");
                    final int _cursorIndexOfImageDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDownloadLink");
                    final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    final int _cursorIndexOfMp3Color = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Color");
                    final int _cursorIndexOfVidioDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "vidioDownloadLink");
                    final int _cursorIndexOfVidioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "vidioPath");
                    // Each row becomes a RecentSong with the same column handling as
                    // getRecentSongs: Strings map NULL to null, and isdownloaded maps to a
                    // three-state Boolean.
                    final List<RecentSong> _result = new ArrayList<RecentSong>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final RecentSong _item;
                        _item = new RecentSong();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        _item.setCategory(_tmpCategory);
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        _item.setPath(_tmpPath);
                        final int _tmpFav;
                        _tmpFav = _cursor.getInt(_cursorIndexOfFav);
                        _item.setFav(_tmpFav);
                        final int _tmpTrash;
                        _tmpTrash = _cursor.getInt(_cursorIndexOfTrash);
                        _item.setTrash(_tmpTrash);
                        final Boolean _tmpIsdownloaded;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfIsdownloaded)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfIsdownloaded);
                        }
                        if (_tmp == null) {
                            _tmpIsdownloaded = null;
                        } else {
                            // Any non-zero stored value reads as true, and zero reads as false.
                            _tmpIsdownloaded = _tmp != 0;
                        }
                        _item.setIsDownloaded(_tmpIsdownloaded);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final String _tmpMp3ToneDownloadLink;
                        if (_cursor.isNull(_cursorIndexOfMp3ToneDownloadLink)) {
                            _tmpMp3ToneDownloadLink = null;
                        } else {
                            _tmpMp3ToneDownloadLink = _cursor.getString(_cursorIndexOfMp3ToneDownloadLink);
                        }
                        _item.setMp3ToneDownloadLink(_tmpMp3ToneDownloadLink);
                        final String _tmpMp3Path;
                        if (_cursor.isNull(_cursorIndexOfMp3Path)) {
                            _tmpMp3Path = null;
                        } else {
                            _tmpMp3Path = _cursor.getString(_cursorIndexOfMp3Path);
                        }
                        _item.setMp3Path(_tmpMp3Path);
                        final String _tmpImageDownloadLink;
                        if (_cursor.isNull(_cursorIndexOfImageDownloadLink)) {
                            _tmpImageDownloadLink = null;
                        } else {
                            _tmpImageDownloadLink = _cursor.getString(_cursorIndexOfImageDownloadLink);
                        }
                        _item.setImageDownloadLink(_tmpImageDownloadLink);
                        final String _tmpImagePath;
                        if (_cursor.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null;
                        } else {
                            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                        }
                        _item.setImagePath(_tmpImagePath);
                        final String _tmpMp3Color;
                        if (_cursor.isNull(_cursorIndexOfMp3Color)) {
                            _tmpMp3Color = null;
                        } else {
                            _tmpMp3Color = _cursor.getString(_cursorIndexOfMp3Color);
                        }
                        _item.setMp3Color(_tmpMp3Color);
                        final String _tmpVidioDownloadLink;
                        if (_cursor.isNull(_cursorIndexOfVidioDownloadLink)) {
                            _tmpVidioDownloadLink = null;
                        } else {
                            _tmpVidioDownloadLink = _cursor.getString(_cursorIndexOfVidioDownloadLink);
                        }
                        _item.setVidioDownloadLink(_tmpVidioDownloadLink);
                        final String _tmpVidioPath;
                        if (_cursor.isNull(_cursorIndexOfVidioPath)) {
                            _tmpVidioPath = null;
                        } else {
                            _tmpVidioPath = _cursor.getString(_cursorIndexOfVidioPath);
                        }
                        _item.setVidioPath(_tmpVidioPath);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every exit from call(), while the statement is kept
                    // for later runs.
                    _cursor.close();
                }
            }

            // The statement is shared by every run of call(), so release() waits until the Callable
            // itself is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns LiveData of every row in RecentSongs, mapped to Song objects and ordered by id.
     * There is no WHERE clause, so rows are included whatever their fav or trash values. The query
     * reruns after each change Room reports for RecentSongs.
     */
    @Override
    public LiveData<List<Song>> getSongs() {
        final String _sql = "SELECT * FROM RecentSongs ORDER BY id ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches RecentSongs, the table that deleteSong writes into. A committed deleteSong call
        // therefore triggers a rerun.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"RecentSongs"}, false, new Callable<List<Song>>() {
            @Override
            public List<Song> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
                    final int _cursorIndexOfTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "trash");
                    final int _cursorIndexOfIsdownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isdownloaded");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfMp3ToneDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3ToneDownloadLink");
                    final int _cursorIndexOfMp3Path = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Path");
                    final int _cursorIndexOfImageDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDownloadLink");
                    final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    final int _cursorIndexOfMp3Color = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Color");
                    final int _cursorIndexOfVidioDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "vidioDownloadLink");
                    final int _cursorIndexOfVidioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "vidioPath");
                    // The list holds Song objects built from the same fifteen columns as the Songs
                    // queries, with the same null handling.
                    final List<Song> _result = new ArrayList<Song>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Song _item;
                        _item = new Song();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        _item.setCategory(_tmpCategory);
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        _item.setPath(_tmpPath);
                        final int _tmpFav;
                        _tmpFav = _cursor.getInt(_cursorIndexOfFav);
                        _item.setFav(_tmpFav);
                        final int _tmpTrash;
                        _tmpTrash = _cursor.getInt(_cursorIndexOfTrash);
                        _item.setTrash(_tmpTrash);
                        final Boolean _tmpIsdownloaded;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfIsdownloaded)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfIsdownloaded);
                        }
                        if (_tmp == null) {
                            _tmpIsdownloaded = null;
                        } else {
                            // NULL stays null, 0 becomes false and any other integer becomes true.
                            _tmpIsdownloaded = _tmp != 0;
                        }
                        _item.setIsDownloaded(_tmpIsdownloaded);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final String _tmpMp3ToneDownloadLink;
                        if (_cursor.isNull(_cursorIndexOfMp3ToneDownloadLink)) {
                            _tmpMp3ToneDownloadLink = null;
                        } else {
                            _tmpMp3ToneDownloadLink = _cursor.getString(_cursorIndexOfMp3ToneDownloadLink);
                        }
                        _item.setMp3ToneDownloadLink(_tmpMp3ToneDownloadLink);
                        final String _tmpMp3Path;
                        if (_cursor.isNull(_cursorIndexOfMp3Path)) {
                            _tmpMp3Path = null;
                        } else {
                            _tmpMp3Path = _cursor.getString(_cursorIndexOfMp3Path);
                        }
                        _item.setMp3Path(_tmpMp3Path);
                        final String _tmpImageDownloadLink;
                        if (_cursor.isNull(_cursorIndexOfImageDownloadLink)) {
                            _tmpImageDownloadLink = null;
                        } else {
                            _tmpImageDownloadLink = _cursor.getString(_cursorIndexOfImageDownloadLink);
                        }
                        _item.setImageDownloadLink(_tmpImageDownloadLink);
                        final String _tmpImagePath;
                        if (_cursor.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null;
                        } else {
                            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                        }
                        _item.setImagePath(_tmpImagePath);
                        final String _tmpMp3Color;
                        if (_cursor.isNull(_cursorIndexOfMp3Color)) {
                            _tmpMp3Color = null;
                        } else {
                            _tmpMp3Color = _cursor.getString(_cursorIndexOfMp3Color);
                        }
                        _item.setMp3Color(_tmpMp3Color);
                        final String _tmpVidioDownloadLink;
                        if (_cursor.isNull(_cursorIndexOfVidioDownloadLink)) {
                            _tmpVidioDownloadLink = null;
                        } else {
                            _tmpVidioDownloadLink = _cursor.getString(_cursorIndexOfVidioDownloadLink);
                        }
                        _item.setVidioDownloadLink(_tmpVidioDownloadLink);
                        final String _tmpVidioPath;
                        if (_cursor.isNull(_cursorIndexOfVidioPath)) {
                            _tmpVidioPath = null;
                        } else {
                            _tmpVidioPath = _cursor.getString(_cursorIndexOfVidioPath);
                        }
                        _item.setVidioPath(_tmpVidioPath);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed on each run, and _statement is left for the next one.
                    _cursor.close();
                }
            }

            // As in the other LiveData queries, the shared statement is handed back only when this
            // Callable is finalized.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Looks up one SongVersions row by id on the calling thread. It returns the row as a
     * SongVersion, or null when no row matches. The SQL has no ORDER BY, so if several rows share
     * the id, moveToFirst takes whichever row SQLite returns first.
     */
    @Override
    public SongVersion getSongVersion(final int id) {
        final String _sql = "SELECT * FROM SongVersions WHERE id = ? ";
        // One bind slot is reserved for the id placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bind indices are 1-based, so the single id goes at index 1. For id 42, the query runs as
        // a lookup of id 42.
        _statement.bindLong(_argIndex, id);
        // Room's guard against running this blocking read inside a suspending transaction on the
        // same thread. It runs before any query work starts.
        this.database.assertNotSuspendingTransaction();
        final SongVersion _result;
        // Runs synchronously and blocks the caller until the cursor is returned. Room rejects such
        // a call on the main thread unless the database was built to allow main-thread queries.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
            final int _cursorIndexOfTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "trash");
            // ver is the one column read here that the Songs and backgrounds queries do not have.
            final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
            final int _cursorIndexOfIsdownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isdownloaded");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfMp3ToneDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3ToneDownloadLink");
            final int _cursorIndexOfMp3Path = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Path");
            final int _cursorIndexOfImageDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDownloadLink");
            final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
            final int _cursorIndexOfMp3Color = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Color");
            // moveToFirst() is false for an empty result, which sends control to the null branch.
            // Only the first row is mapped, and any others are ignored.
            if (_cursor.moveToFirst()) {
                _result = new SongVersion();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                _result.setCategory(_tmpCategory);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _result.setPath(_tmpPath);
                final int _tmpFav;
                _tmpFav = _cursor.getInt(_cursorIndexOfFav);
                _result.setFav(_tmpFav);
                final int _tmpTrash;
                _tmpTrash = _cursor.getInt(_cursorIndexOfTrash);
                _result.setTrash(_tmpTrash);
                final int _tmpVer;
                // ver is read with getInt and no null check, like id, fav and trash.
                _tmpVer = _cursor.getInt(_cursorIndexOfVer);
                _result.setVer(_tmpVer);
                final Boolean _tmpIsdownloaded;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsdownloaded)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfIsdownloaded);
                }
                if (_tmp == null) {
                    _tmpIsdownloaded = null;
                } else {
                    _tmpIsdownloaded = _tmp != 0;
                }
                // The same three-state Boolean mapping, passed to setIsDownloaded().
                _result.setIsDownloaded(_tmpIsdownloaded);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _result.setType(_tmpType);
                final String _tmpMp3ToneDownloadLink;
                if (_cursor.isNull(_cursorIndexOfMp3ToneDownloadLink)) {
                    _tmpMp3ToneDownloadLink = null;
                } else {
                    _tmpMp3ToneDownloadLink = _cursor.getString(_cursorIndexOfMp3ToneDownloadLink);
                }
                _result.setMp3ToneDownloadLink(_tmpMp3ToneDownloadLink);
                final String _tmpMp3Path;
                if (_cursor.isNull(_cursorIndexOfMp3Path)) {
                    _tmpMp3Path = null;
                } else {
                    _tmpMp3Path = _cursor.getString(_cursorIndexOfMp3Path);
                }
                _result.setMp3Path(_tmpMp3Path);
                final String _tmpImageDownloadLink;
                if (_cursor.isNull(_cursorIndexOfImageDownloadLink)) {
                    _tmpImageDownloadLink = null;
                } else {
                    _tmpImageDownloadLink = _cursor.getString(_cursorIndexOfImageDownloadLink);
                }
                _result.setImageDownloadLink(_tmpImageDownloadLink);
                final String _tmpImagePath;
                if (_cursor.isNull(_cursorIndexOfImagePath)) {
                    _tmpImagePath = null;
                } else {
                    _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                }
                _result.setImagePath(_tmpImagePath);
                final String _tmpMp3Color;
                if (_cursor.isNull(_cursorIndexOfMp3Color)) {
                    _tmpMp3Color = null;
                } else {
                    _tmpMp3Color = _cursor.getString(_cursorIndexOfMp3Color);
                }
                _result.setMp3Color(_tmpMp3Color);
            } else {
                // With no row for this id, the method returns null instead of throwing, so callers
                // must check the result.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before release(). Both run whether mapping succeeded or threw.
            _cursor.close();
            // This statement serves a single query, so release() runs here rather than in a
            // finalizer.
            _statement.release();
        }
    }

    /**
     * Same pattern as clearRecentSongs, with its own shared statement. The statement is obtained
     * after assertNotSuspendingTransaction(), used inside the try, and released after
     * endTransaction().
     */
    @Override
    public void clearSongs() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.clearSongsStatement.acquire();
        this.database.beginTransaction();
        try {
            // Deletes every row of backgrounds and ignores the returned count. None of the
            // LiveData in this class watch backgrounds.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearSongsStatement.release(_stmt);
        }
    }

    /**
     * Returns LiveData of Songs rows whose trash is not 1, sorted by name. Under SQL comparison
     * rules, NULL != 1 is unknown rather than true, so a row with trash 0 or 2 is listed, while
     * rows with 1 or NULL are not.
     */
    @Override
    public LiveData<List<RecentSong>> getTrashedRecentSongs() {
        // The concatenation gives WHERE trash != 1 ORDER BY name ASC. Names sort in SQLite's
        // default binary order, so uppercase comes before lowercase and NULL names come first.
        final String _sql = "SELECT * FROM Songs WHERE" + " trash != 1" + " ORDER BY name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches Songs, so writes from insertRecentSongs, updateRecentSong and deleteRecentSong
        // make it rerun.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"Songs"}, false, new Callable<List<RecentSong>>() {
            @Override
            public List<RecentSong> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
                    final int _cursorIndexOfTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "trash");
                    final int _cursorIndexOfIsdownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isdownloaded");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfMp3ToneDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3ToneDownloadLink");
                    final int _cursorIndexOfMp3Path = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Path");
                    final int _cursorIndexOfImageDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDownloadLink");
                    final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    final int _cursorIndexOfMp3Color = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Color");
                    final int _cursorIndexOfVidioDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "vidioDownloadLink");
                    final int _cursorIndexOfVidioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "vidioPath");
                    // An empty result gives an empty list, never null.
                    final List<RecentSong> _result = new ArrayList<RecentSong>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final RecentSong _item;
                        _item = new RecentSong();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        _item.setCategory(_tmpCategory);
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        _item.setPath(_tmpPath);
                        final int _tmpFav;
                        _tmpFav = _cursor.getInt(_cursorIndexOfFav);
                        _item.setFav(_tmpFav);
                        final int _tmpTrash;
                        _tmpTrash = _cursor.getInt(_cursorIndexOfTrash);
                        _item.setTrash(_tmpTrash);
                        final Boolean _tmpIsdownloaded;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfIsdownloaded)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfIsdownloaded);
                        }
                        if (_tmp == null) {
                            _tmpIsdownloaded = null;
                        } else {
                            // NULL maps to null, 0 to false and any other value to true.
                            _tmpIsdownloaded = _tmp != 0;
                        }
                        _item.setIsDownloaded(_tmpIsdownloaded);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final String _tmpMp3ToneDownloadLink;
                        if (_cursor.isNull(_cursorIndexOfMp3ToneDownloadLink)) {
                            _tmpMp3ToneDownloadLink = null;
                        } else {
                            _tmpMp3ToneDownloadLink = _cursor.getString(_cursorIndexOfMp3ToneDownloadLink);
                        }
                        _item.setMp3ToneDownloadLink(_tmpMp3ToneDownloadLink);
                        final String _tmpMp3Path;
                        if (_cursor.isNull(_cursorIndexOfMp3Path)) {
                            _tmpMp3Path = null;
                        } else {
                            _tmpMp3Path = _cursor.getString(_cursorIndexOfMp3Path);
                        }
                        _item.setMp3Path(_tmpMp3Path);
                        final String _tmpImageDownloadLink;
                        if (_cursor.isNull(_cursorIndexOfImageDownloadLink)) {
                            _tmpImageDownloadLink = null;
                        } else {
                            _tmpImageDownloadLink = _cursor.getString(_cursorIndexOfImageDownloadLink);
                        }
                        _item.setImageDownloadLink(_tmpImageDownloadLink);
                        final String _tmpImagePath;
                        if (_cursor.isNull(_cursorIndexOfImagePath)) {
                            _tmpImagePath = null;
                        } else {
                            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                        }
                        _item.setImagePath(_tmpImagePath);
                        final String _tmpMp3Color;
                        if (_cursor.isNull(_cursorIndexOfMp3Color)) {
                            _tmpMp3Color = null;
                        } else {
                            _tmpMp3Color = _cursor.getString(_cursorIndexOfMp3Color);
                        }
                        _item.setMp3Color(_tmpMp3Color);
                        final String _tmpVidioDownloadLink;
                        if (_cursor.isNull(_cursorIndexOfVidioDownloadLink)) {
                            _tmpVidioDownloadLink = null;
                        } else {
                            _tmpVidioDownloadLink = _cursor.getString(_cursorIndexOfVidioDownloadLink);
                        }
                        _item.setVidioDownloadLink(_tmpVidioDownloadLink);
                        final String _tmpVidioPath;
                        if (_cursor.isNull(_cursorIndexOfVidioPath)) {
                            _tmpVidioPath = null;
                        } else {
                            _tmpVidioPath = _cursor.getString(_cursorIndexOfVidioPath);
                        }
                        _item.setVidioPath(_tmpVidioPath);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed per run, while the query object lives on until
                    // finalize.
                    _cursor.close();
                }
            }

            // The statement is shared across runs and is only given back through release() when
            // this Callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Reads one Songs row by id as a RecentSong on the calling thread, returning null when it is
     * absent. For id 12, the value 12 is bound to the single placeholder, and if a row exists all
     * fifteen columns are copied into a new RecentSong.
     */
    @Override
    public RecentSong getRecentSong(final int id) {
        final String _sql = "SELECT * FROM Songs WHERE id = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id goes to bind index 1, the only placeholder in the SQL.
        _statement.bindLong(_argIndex, id);
        this.database.assertNotSuspendingTransaction();
        final RecentSong _result;
        // Blocking read on the caller's thread, subject to Room's main-thread check.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
            final int _cursorIndexOfTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "trash");
            final int _cursorIndexOfIsdownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isdownloaded");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfMp3ToneDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3ToneDownloadLink");
            final int _cursorIndexOfMp3Path = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Path");
            final int _cursorIndexOfImageDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDownloadLink");
            final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
            final int _cursorIndexOfMp3Color = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Color");
            final int _cursorIndexOfVidioDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "vidioDownloadLink");
            final int _cursorIndexOfVidioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "vidioPath");
            // An empty cursor skips mapping and leads to the null result. Only the first row is
            // read.
            if (_cursor.moveToFirst()) {
                _result = new RecentSong();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                _result.setCategory(_tmpCategory);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _result.setPath(_tmpPath);
                final int _tmpFav;
                _tmpFav = _cursor.getInt(_cursorIndexOfFav);
                _result.setFav(_tmpFav);
                final int _tmpTrash;
                _tmpTrash = _cursor.getInt(_cursorIndexOfTrash);
                _result.setTrash(_tmpTrash);
                final Boolean _tmpIsdownloaded;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsdownloaded)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfIsdownloaded);
                }
                if (_tmp == null) {
                    _tmpIsdownloaded = null;
                } else {
                    // Same three-state mapping as the list queries.
                    _tmpIsdownloaded = _tmp != 0;
                }
                _result.setIsDownloaded(_tmpIsdownloaded);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _result.setType(_tmpType);
                final String _tmpMp3ToneDownloadLink;
                if (_cursor.isNull(_cursorIndexOfMp3ToneDownloadLink)) {
                    _tmpMp3ToneDownloadLink = null;
                } else {
                    _tmpMp3ToneDownloadLink = _cursor.getString(_cursorIndexOfMp3ToneDownloadLink);
                }
                _result.setMp3ToneDownloadLink(_tmpMp3ToneDownloadLink);
                final String _tmpMp3Path;
                if (_cursor.isNull(_cursorIndexOfMp3Path)) {
                    _tmpMp3Path = null;
                } else {
                    _tmpMp3Path = _cursor.getString(_cursorIndexOfMp3Path);
                }
                _result.setMp3Path(_tmpMp3Path);
                final String _tmpImageDownloadLink;
                if (_cursor.isNull(_cursorIndexOfImageDownloadLink)) {
                    _tmpImageDownloadLink = null;
                } else {
                    _tmpImageDownloadLink = _cursor.getString(_cursorIndexOfImageDownloadLink);
                }
                _result.setImageDownloadLink(_tmpImageDownloadLink);
                final String _tmpImagePath;
                if (_cursor.isNull(_cursorIndexOfImagePath)) {
                    _tmpImagePath = null;
                } else {
                    _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                }
                _result.setImagePath(_tmpImagePath);
                final String _tmpMp3Color;
                if (_cursor.isNull(_cursorIndexOfMp3Color)) {
                    _tmpMp3Color = null;
                } else {
                    _tmpMp3Color = _cursor.getString(_cursorIndexOfMp3Color);
                }
                _result.setMp3Color(_tmpMp3Color);
                final String _tmpVidioDownloadLink;
                if (_cursor.isNull(_cursorIndexOfVidioDownloadLink)) {
                    _tmpVidioDownloadLink = null;
                } else {
                    _tmpVidioDownloadLink = _cursor.getString(_cursorIndexOfVidioDownloadLink);
                }
                _result.setVidioDownloadLink(_tmpVidioDownloadLink);
                final String _tmpVidioPath;
                if (_cursor.isNull(_cursorIndexOfVidioPath)) {
                    _tmpVidioPath = null;
                } else {
                    _tmpVidioPath = _cursor.getString(_cursorIndexOfVidioPath);
                }
                _result.setVidioPath(_tmpVidioPath);
            } else {
                // A missing id gives null, not an exception.
                _result = null;
            }
            return _result;
        } finally {
            // Closed before release() and on every exit path, including an exception while mapping.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads one backgrounds row by id into a Background using the thirteen-column layout, which
     * has no vidio fields. It returns null if no row has that id.
     */
    @Override
    public Background getBackground(final int id) {
        final String _sql = "SELECT * FROM backgrounds WHERE id = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The single id is bound at index 1.
        _statement.bindLong(_argIndex, id);
        this.database.assertNotSuspendingTransaction();
        final Background _result;
        // Blocking read on the caller's thread.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
            final int _cursorIndexOfTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "trash");
            final int _cursorIndexOfIsdownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isdownloaded");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfMp3ToneDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3ToneDownloadLink");
            final int _cursorIndexOfMp3Path = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Path");
            final int _cursorIndexOfImageDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "imageDownloadLink");
            final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
            final int _cursorIndexOfMp3Color = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Color");
            // Only the first row is mapped. An empty result falls through to null.
            if (_cursor.moveToFirst()) {
                _result = new Background();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                _result.setCategory(_tmpCategory);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _result.setPath(_tmpPath);
                final int _tmpFav;
                _tmpFav = _cursor.getInt(_cursorIndexOfFav);
                _result.setFav(_tmpFav);
                final int _tmpTrash;
                _tmpTrash = _cursor.getInt(_cursorIndexOfTrash);
                _result.setTrash(_tmpTrash);
                final Boolean _tmpIsdownloaded;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsdownloaded)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfIsdownloaded);
                }
                if (_tmp == null) {
                    _tmpIsdownloaded = null;
                } else {
                    _tmpIsdownloaded = _tmp != 0;
                }
                // The three-state Boolean is passed to setIsDownloaded().
                _result.setIsDownloaded(_tmpIsdownloaded);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _result.setType(_tmpType);
                final String _tmpMp3ToneDownloadLink;
                if (_cursor.isNull(_cursorIndexOfMp3ToneDownloadLink)) {
                    _tmpMp3ToneDownloadLink = null;
                } else {
                    _tmpMp3ToneDownloadLink = _cursor.getString(_cursorIndexOfMp3ToneDownloadLink);
                }
                _result.setMp3ToneDownloadLink(_tmpMp3ToneDownloadLink);
                final String _tmpMp3Path;
                if (_cursor.isNull(_cursorIndexOfMp3Path)) {
                    _tmpMp3Path = null;
                } else {
                    _tmpMp3Path = _cursor.getString(_cursorIndexOfMp3Path);
                }
                _result.setMp3Path(_tmpMp3Path);
                final String _tmpImageDownloadLink;
                if (_cursor.isNull(_cursorIndexOfImageDownloadLink)) {
                    _tmpImageDownloadLink = null;
                } else {
                    _tmpImageDownloadLink = _cursor.getString(_cursorIndexOfImageDownloadLink);
                }
                _result.setImageDownloadLink(_tmpImageDownloadLink);
                final String _tmpImagePath;
                if (_cursor.isNull(_cursorIndexOfImagePath)) {
                    _tmpImagePath = null;
                } else {
                    _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                }
                _result.setImagePath(_tmpImagePath);
                final String _tmpMp3Color;
                if (_cursor.isNull(_cursorIndexOfMp3Color)) {
                    _tmpMp3Color = null;
                } else {
                    _tmpMp3Color = _cursor.getString(_cursorIndexOfMp3Color);
                }
                _result.setMp3Color(_tmpMp3Color);
            } else {
                // Null when backgrounds has no row with this id.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed first and the pooled statement is released after it, on every
            // path out of the try.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertBackgrounds(List<Background> background) {
        // Same ordering as insertRecentSongs: assertNotSuspendingTransaction() and
        // beginTransaction() run before the try, setTransactionSuccessful() runs only after a
        // clean write, and endTransaction() runs in finally.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // insert(Iterable) writes each Background with the shared INSERT OR REPLACE statement
            // inside this one transaction. An empty list writes nothing, and a failure partway
            // rolls back the whole list.
            this.backgroundInsertionAdapter.insert(background);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Reports that no type converters are needed. The only non-primitive mapping, isDownloaded, is
     * converted inline to 0, 1 or NULL in the binds and reads above.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
