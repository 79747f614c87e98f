/*
 * Lifecycle-scoped bridge between screens and the single DAO of the shared database. Reads that
 * return LiveData go straight to the DAO. The three single-row lookups run synchronously on the
 * calling thread. Every insert, update, delete and clear is queued on one single-thread executor,
 * so writes run off the main thread in the order they were submitted. onCleared shuts that
 * executor down.
 */
package com.KT.baby_laugh.persistance;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SongViewModel extends AndroidViewModel {


    private SongDao songDao;
    // Write operations run one after another on this background thread.
    private ExecutorService executor;

    public SongViewModel(Application application) {
        super(application);
        // Passing the Application means the database holds the app context, and every view model
        // shares the same database and DAO.
        songDao = DocumentDatabase.getInstance(application).getSongDao();
        // A single worker thread means that, for example, an insert followed by a delete of the
        // same row always applies in that order.
        executor = Executors.newSingleThreadExecutor();
    }

    public void clearSongs() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                songDao.clearSongs();
            }
        });
    }


    public void clearRecentSongs() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                songDao.clearRecentSongs();
            }
        });
    }


    /**
     * Room runs LiveData queries on its own background threads when they are observed, so reads do
     * not need the executor.
     */
    public LiveData<List<Song>> getSongs() {
        return songDao.getSongs();
    }

    public LiveData<List<RecentSong>> getTrashedRecentSongs() {
        return songDao.getTrashedRecentSongs();
    }


    public LiveData<List<RecentSong>> getRecentSongs() {
        return songDao.getRecentSongs();
    }

    public LiveData<List<RecentSong>> getFavouriteRecentSongs() {
        return songDao.getFavouriteRecentSongs();
    }




    /**
     * The runnable keeps the caller's list reference, so changes the caller makes to that list
     * before the task runs are included in the insert.
     */
    public void insertRecentSongs(final ArrayList<RecentSong> recentSongs) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                songDao.insertRecentSongs(recentSongs);
            }
        });
    }   ;


    public void insertBackgrounds(final ArrayList<Background> backgrounds) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                songDao.insertBackgrounds(backgrounds);
            }
        });
    };



    public void deleteSong(final Song song) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                songDao.deleteSong(song);
            }
        });
    }

    public void updateRecentSong(final RecentSong song) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                songDao.updateRecentSong(song);
            }
        });
    }



    public void deleteSongVersion(final SongVersion songVersion) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                songDao.deleteSongVersion(songVersion);
            }
        });
    }

    public void deleteBackground(final Background background) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                songDao.deleteBackground(background);
            }
        });
    }

    /**
     * Runs on the caller's thread, which DocumentDatabase permits on the main thread. The argument
     * named ver is passed to the DAO as the id.
     */
    public SongVersion getSongVersion(int ver) {
        return songDao.getSongVersion(ver);
    }

    public Background getBackground(int id) {
        return songDao.getBackground(id);
    }

    public RecentSong getRecentSong(int id) {
        return songDao.getRecentSong(id);
    }
   

    public void deleteRecentSong(final RecentSong recentSong) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                songDao.deleteRecentSong(recentSong);
            }
        });
    }

    // The worker thread ends, after the writes already queued, once the owning screen is gone.
    @Override
    protected void onCleared() {
        // After shutdown, any further write call makes execute throw RejectedExecutionException,
        // so this view model must not be used once it is cleared.
        executor.shutdown();
    }
}
