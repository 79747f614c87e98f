/*
 * Shows the favourite songs in a three-column staggered grid and plays the one tapped. Each
 * LiveData change from the activity-scoped SongViewModel rebuilds two parallel lists, dbFavSongs
 * and songs, so one index names the same song in both. A tap may first show the activity's
 * interstitial ad; then showProgress and playSong run. playSong either opens the player at once
 * from cached mp3 and mov files or starts FavDownloadTask, whose onPostExecute opens it. position
 * and the two paths are fields shared by playSong, the task and openPlayer.
 */
package app.player;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.KT.baby_laugh.R;
import com.KT.baby_laugh.activties.TonesListActivity;
import com.KT.baby_laugh.persistance.RecentSong;
import com.KT.baby_laugh.persistance.SongViewModel;
import com.KT.baby_laugh.utils.ItemClickTouchListener;
import com.KT.baby_laugh.utils.NetworkUtils;
import com.KT.baby_laugh.utils.SpacingItemDecoration;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.tones.ui.adapters.FavSongAdapter;
import app.tones.ui.adapters.SongActionListener;
import app.song.FilterEntry;

import com.github.javiersantos.bottomdialogs.BottomDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Tap handling also arrives through SongActionListener, in onSongClick and onRemoveFavourite.
 */
public class FavListFragment extends Fragment implements SongActionListener {

    public RecyclerView recyclerView;

    private SongViewModel viewModel;
    StaggeredGridLayoutManager layoutManager;
    LinearLayout noFavView;
    ArrayList<FilterEntry> songs;
    public FavSongAdapter adapter;

    ArrayList<RecentSong> dbFavSongs;

    LiveData<List<RecentSong>> favSongsLiveData;

    /**
     * Index of the song being played; set by playSong, read by openPlayer and copied by
     * FavDownloadTask.
     */
    int position;
    /**
     * Paths put into the player bundle; set by playSong for cached files or by FavDownloadTask
     * after a download.
     */
    String audioPath, videoPath;

    public int delayMillis = 100;

    /**
     * Replaced by each showProgress call; dismissProgress closes only the latest one and needs
     * showProgress to have run first.
     */
    public ProgressDialog progressDialog;
    File audioFile, videoFile;

    // the argument is not used
    public FavListFragment(int index) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_songlistfav, container, false);
        // The retained instance keeps position, the lists and the paths across configuration
        // changes.
        setRetainInstance(true);
        recyclerView = rootView.findViewById(R.id.recyclerview_tones);

        viewModel = new ViewModelProvider(TonesListActivity.getInstance()).get(SongViewModel.class);
        noFavView = rootView.findViewById(R.id.no_fav_song);

        {
            layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            // The runnable reads adapter and layoutManager when it runs, after delayMillis, so it
            // gets the manager assigned below and any adapter the observer has set by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.setAdapter(adapter);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(layoutManager);
                    int spacingInPixels = 20;
                    recyclerView.addItemDecoration(new SpacingItemDecoration(0, spacingInPixels, 0, 0));
                    // This position indexes songs and dbFavSongs and hides the field of the same
                    // name.
                    recyclerView.addOnItemTouchListener(new ItemClickTouchListener(getActivity(), (view, position) -> {
                        try {
                            // With a loaded ad nothing plays here: FavAdCallback plays the
                            // position when the ad closes or fails; without one the song starts at
                            // once.
                            if (TonesListActivity.getInstance().interstitialAd != null) {
                                TonesListActivity.getInstance().interstitialAd.show(TonesListActivity.activeActivity);
                                TonesListActivity.getInstance().interstitialAd.setFullScreenContentCallback(new FavAdCallback(FavListFragment.this, position));
                            } else {
                                showProgress();
                                playSong(new PlayerFragment(), position);
                            }

                            Bundle params = new Bundle();
                            params.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(position));
                            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Tones List");
                            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "onClick");
                            TonesListActivity.getInstance().analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                        } catch (Exception e) {
                            // Any exception in the tap, such as an index outside the lists, is
                            // logged by message and the tap does nothing more.
                            Log.i("exception", String.valueOf(e.getMessage()));
                        }
                    }));
                }
            }, delayMillis);
            // Replaces the manager made above before the delayed runnable reads the field.
            layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            favSongsLiveData = viewModel.getRecentSongs();

            // The view is the lifecycle owner, so the observer goes with the view it fills.
            favSongsLiveData.observe(getViewLifecycleOwner(), new Observer<List<RecentSong>>() {
                @Override
                public void onChanged(List<RecentSong> dbUnSongs) {
                    // New lists on each change, so anything still holding the old lists keeps them
                    // unchanged.
                    dbFavSongs = new ArrayList<>();
                    dbFavSongs.addAll(dbUnSongs);
                    songs = new ArrayList<>();
                    for (RecentSong dbSong : dbUnSongs) {
                        // Each entry gets the id, the name with underscores as spaces (baby_giggle
                        // becomes baby giggle), the app name string, the mp3 and image links, and
                        // 0L.
                        songs.add(new FilterEntry(dbSong.getId(), dbSong.getName().replace("_", " "), TonesListActivity.getInstance().getResources().getString(R.string.app_name), dbSong.getMp3ToneDownloadLink(), dbSong.getImageDownloadLink(), 0L));
                    }
                    // When the list is empty, only noFavView is made visible and the adapter field
                    // keeps its previous adapter; a list with songs hides noFavView again.
                    if (songs.size() > 0) {
                        // Attached directly here, so updates that arrive after the delayed wiring
                        // still reach the grid.
                        adapter = new FavSongAdapter(songs, (FavListFragment.this));
                        recyclerView.setAdapter(adapter);
                        noFavView.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        noFavView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        return rootView;
    }

    /**
     * Requires the lists to be filled and pos to be within them. With title baby giggle the audio
     * file is baby giggle.mp3 and the video is getVidioPath plus .mov, both in the app's external
     * music directory; frag reaches openPlayer only on the cached path.
     */
    public void playSong(Fragment frag, int pos) {
        Log.i("Fragment", "fragments");
        position = pos;
        audioFile = new File(TonesListActivity.getInstance().getExternalFilesDir(Environment.DIRECTORY_MUSIC), songs.get(position).getSongTitle() + ".mp3");
        videoFile = new File(TonesListActivity.getInstance().getExternalFilesDir(Environment.DIRECTORY_MUSIC), (dbFavSongs.get(position).getVidioPath()) + ".mov");
        // Either file missing or empty sends the work to FavDownloadTask, which copies the fields
        // just set.
        if (audioFile.exists() && audioFile.length() > 0 && videoFile.exists() && videoFile.length() > 0) {
            audioPath = audioFile.getPath();
            videoPath = videoFile.getPath();

            openPlayer(frag, position);
        } else {
            // The caller's progress dialog stays up until the task dismisses it.
            new FavDownloadTask().execute();

        }
    }

    public void dismissProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showProgress() {
        // A new dialog each call; the back key can cancel it, a touch outside cannot.
        progressDialog = new ProgressDialog(TonesListActivity.getInstance());
        progressDialog.setTitle("");
        progressDialog.setMessage(TonesListActivity.getInstance().getResources().getString(R.string.progress_wait));
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
    }

    /**
     * Builds the player Bundle from the current paths and the song at pos, with the whole songs
     * list as songsData, then closes the dialog and asks the activity to show the player.
     */
    public void openPlayer(Fragment frag, int pos) {
        Bundle b = new Bundle();
        b.putString("path", audioPath);
        b.putString("vpath", videoPath);
        b.putString("imagePath", songs.get(pos).getAlbum());
        b.putString("songTitle", songs.get(pos).getSongTitle());
        b.putInt("songPosition", pos);
        b.putInt("SongId", (int) songs.get(pos).getId());
        b.putParcelableArrayList("songsData", songs);
        dismissProgress();
        TonesListActivity.getInstance().showPlayerFragment(b);
    }

    @Override
    public void onRemoveFavourite(FilterEntry song, int pos) {
        song.getAlbum();
        int songId = (int) song.getId();
        RecentSong recentSong = viewModel.getRecentSong(songId);
        if (recentSong != null) {
            recentSong.setFav(0);
            viewModel.deleteRecentSong(recentSong);
            adapter.notifyDataSetChanged();
            // Switches the activity to tab index 1, the Favorite tab, after a removal.
            TonesListActivity.getInstance().selectTab(1);
        }
    }

    @Override
    public void onSongClick(FilterEntry song, int pos) {
        song.getAlbum();
        try {
            if (TonesListActivity.getInstance().interstitialAd != null) {
                TonesListActivity.getInstance().interstitialAd.show(TonesListActivity.activeActivity);
                TonesListActivity.getInstance().interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Cleared once shown; the song plays once, after the ad closes.
                        TonesListActivity.getInstance().interstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                        TonesListActivity.getInstance().interstitialAd = null;
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                        // Reached on dismissal and, through the failure handler, when the ad could
                        // not be shown.
                        showProgress();
                        playSong(new PlayerFragment(), pos);
                    }
                });
            } else {
                showProgress();
                playSong(new PlayerFragment(), pos);
            }
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(pos));
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Tones List");
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "onClick");
            TonesListActivity.getInstance().analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
        } catch (Exception e) {
            Log.i("exception", String.valueOf(e.getMessage()));
        }
    }

    /**
     * No-argument constructor for when the framework recreates the fragment.
     */
    public FavListFragment() {
    }

    /**
     * Reads position, audioFile and videoFile as playSong set them just before execute(). The task
     * keeps its own copies, so a later tap does not change them.
     */
    public class FavDownloadTask extends AsyncTask<String, Integer, List<String>[]> {
        final int position = FavListFragment.this.position;
        final File audioFile = FavListFragment.this.audioFile, videoFile = FavListFragment.this.videoFile;

        @Override
        protected List<String>[] doInBackground(String... strings) {
            // Only null versus non-null matters to onPostExecute: non-null means finished, null
            // means failed.
            List<String>[] stringList = new List[23];
            try {
                if (NetworkUtils.isNetworkAvailable(TonesListActivity.getInstance())) {
                    URL url;
                    URLConnection conection;
                    int lenghtOfFile, total;
                    long bytes = 0;

                    //Run In Audio Downloader
                    url = new URL(songs.get(position).getPath());
                    conection = url.openConnection();
                    conection.connect();
                    // Divisor for the percentage: 51200 bytes read of 102400 gives 50.
                    lenghtOfFile = conection.getContentLength();
                    InputStream input = new BufferedInputStream(url.openStream());


                    OutputStream output = new FileOutputStream(audioFile);
                    byte data[] = new byte[1024];

                    total = 0;
                    // Each pass writes exactly the bytes read, up to 1024. Progress is published
                    // only when the total is a multiple of 10, e.g. 5120 after five full reads.
                    while ((total = input.read(data)) != -1) {
                        bytes += total;
                        if ((bytes % 10) == 0) {
                            publishProgress((int) ((bytes * 100) / lenghtOfFile));
                        }
                        output.write(data, 0, total);
                    }
                    // flushing output
                    output.flush();
                    // closing streams
                    output.close();
                    input.close();
                    // Written on the background thread; openPlayer reads it after onPostExecute
                    // runs.
                    audioPath = audioFile.getPath();

                    //Run In Video Downloader
                    videoPath = videoFile.getPath();
                    if (!videoFile.exists() || videoFile.length() <= 0) {
                        // The link comes from dbFavSongs at the index that chose the audio from
                        // songs.
                        url = new URL(dbFavSongs.get(position).getVidioDownloadLink());
                        conection = url.openConnection();
                        conection.connect();
                        lenghtOfFile = conection.getContentLength();
                        InputStream input1 = new BufferedInputStream(url.openStream());
                        OutputStream output1 = new FileOutputStream(videoFile);
                        data = new byte[1024];

                        total = 0;
                        // Restarting the count measures the video against its own length.
                        bytes = 0;
                        while ((total = input1.read(data)) != -1) {
                            bytes += total;
                            if ((bytes % 10) == 0) {
                                publishProgress((int) ((bytes * 100) / lenghtOfFile));
                            }
                            output1.write(data, 0, total);
                        }
                        // flushing output
                        output1.flush();
                        // closing streams
                        output1.close();
                        input1.close();
                    }
                } else {
                    // No network here: nothing is fetched and the non-null array comes back, so
                    // onPostExecute rechecks the network and normally shows the No Internet toast.
                    dismissProgress();
                }
            } catch (IOException e) {
                // An IOException stops any remaining download; the partial files go, so the next
                // tap fetches them again, and onPostExecute reports the failure.
                e.printStackTrace();
                audioFile.delete();
                videoFile.delete();
                return null;
            }
            return stringList;
        }

        @Override
        protected void onPostExecute(List<String>[] result) {
            super.onPostExecute(result);

            // Runs on the main thread; the dialog closes on every outcome.
            dismissProgress();

            // The player opens when the downloads finished and the network is still there.
            if (result != null && NetworkUtils.isNetworkAvailable(TonesListActivity.getInstance())) {
                openPlayer(new PlayerFragment(), position);
            } else {
                // Null, from an IOException, gives Download Failed !; non-null with no network
                // gives Download Failed ! No Internet.
                Toast toast = Toast.makeText(TonesListActivity.getInstance(), result == null ? "Download Failed !" : "Download Failed ! No Internet", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground. Without a network the dialog closes
            // and a bottom dialog appears, yet the task still goes on to doInBackground.
            super.onPreExecute();
            if (NetworkUtils.isNetworkAvailable(TonesListActivity.getInstance())) {
            } else {
                dismissProgress();
                BottomDialog.Builder dialog = new BottomDialog.Builder(TonesListActivity.getInstance());
                dialog.setTitle("No Internet!");
                dialog.setContent("Baby Laugh will not be working without internet, Kindly enable your internet connection!");
                dialog.setCancelable(true);
                dialog.setIcon(R.drawable.ic_warning_black_24dp);
                dialog.setPositiveText("Settings");
                dialog.setPositiveBackgroundColorResource(R.color.accent);
                dialog.setPositiveTextColorResource(R.color.white);
                dialog.onPositive(new BottomDialog.ButtonCallback() {
                    @Override
                    public void onClick(BottomDialog alertDialog) {
                        // Opens the system Wi-Fi picker through its intent action.
                        startActivity(new Intent("android.net.wifi.PICK_WIFI_NETWORK"));
                    }
                });
                dialog.setNegativeText("Cancel");
                dialog.setNegativeTextColorResource(R.color.accent);
                // The Cancel callback is empty, so the choice does not affect the task.
                dialog.onNegative(new BottomDialog.ButtonCallback() {
                    @Override
                    public void onClick(BottomDialog alertDialog) {

                    }
                });
                dialog.show();
            }
        }
    }

}
