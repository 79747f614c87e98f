/*
 * Shows the songs from the view model's getTrashedRecentSongs LiveData in a three-column staggered
 * grid and plays the tapped one. Every second tap can go through the activity's interstitial ad
 * first; otherwise the tap calls showProgress and playSong directly. playSong opens the player
 * when the mp3 and mov files are both on disk, or starts ToneDownloadTask to fetch them and open
 * the player from onPostExecute. Opening the player also passes the song to recordPlay, which
 * hands a Song built from it to deleteSong.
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
import com.KT.baby_laugh.persistance.Song;
import com.KT.baby_laugh.persistance.SongViewModel;
import com.KT.baby_laugh.utils.ItemClickTouchListener;
import com.KT.baby_laugh.utils.NetworkUtils;
import com.KT.baby_laugh.utils.SpacingItemDecoration;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.tones.ui.adapters.SongAdapter;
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

public class ToneListFragment extends Fragment {

    public RecyclerView recyclerView;

    StaggeredGridLayoutManager layoutManager;
    /**
     * songs and dbSongs are rebuilt together from the same LiveData list, so one index names the
     * same song in both.
     */
    ArrayList<FilterEntry> songs;
    ArrayList<RecentSong> dbSongs;

    /**
     * Replaced on each LiveData change; openPlayer reads titles and ids from its items.
     */
    public SongAdapter adapter;

    int position;
    String audioPath, videoPath;

    private SongViewModel viewModel;
    LiveData<List<RecentSong>> songsLiveData;

    public int delayMillis = 100;

    public ProgressDialog progressDialog;

    File audioFile, videoFile;
    /**
     * Counts grid taps since the last ad opportunity; it goes 0, 1, then back to 0 on the second
     * tap.
     */
    int clickCount;

    // the argument is not used
    public ToneListFragment(int index) {
    }

    /**
     * Expects the view model to hold a RecentSong for songId. Its fields are copied into a new
     * Song, with isDownloaded false and mp3Color #000000, and that Song is passed to deleteSong.
     */
    private void recordPlay(int songId) {
        RecentSong song = viewModel.getRecentSong(songId);
        Song song1 = new Song();
        song1.setId(song.getId());
        song1.setName(song.getName());
        song1.setCategory(song.getCategory());
        song1.setFav(song.getFav());
        song1.setMp3ToneDownloadLink(song.getMp3ToneDownloadLink());
        song1.setImageDownloadLink(song.getImageDownloadLink());
        song1.setVidioPath(song.getVidioPath());
        song1.setVidioDownloadLink(song.getVidioDownloadLink());
        song1.setIsDownloaded(false);
        song1.setMp3Color("#000000");

        viewModel.deleteSong(song1);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_songlist, container, false);

        // The retained instance keeps clickCount, position and the lists across configuration
        // changes.
        setRetainInstance(true);
        recyclerView = rootView.findViewById(R.id.recyclerview_tones);
        // Scoped to the activity returned by getInstance.
        viewModel = new ViewModelProvider(TonesListActivity.getInstance()).get(SongViewModel.class);

        {
            layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            // After delayMillis the runnable attaches whichever adapter the field holds at that
            // moment, plus the grid manager, spacing and tap handling.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.setAdapter(adapter);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(layoutManager);
                    int spacingInPixels = 50;
                     recyclerView.addItemDecoration(new SpacingItemDecoration(0, spacingInPixels, 0, 0));
                    // The lambda's position indexes songs and dbSongs and hides the field of the
                    // same name.
                    recyclerView.addOnItemTouchListener(new ItemClickTouchListener(TonesListActivity.getInstance(), (view, position) -> {
                        try {
                            // the interstitial is offered on every second click
                            clickCount += 1;
                            // Trace with an ad loaded: first tap makes the count 1 and plays now;
                            // the second makes it 2, resets it to 0 and shows the ad; the third
                            // makes it 1 and plays now.
                            if (clickCount == 2) {
                                clickCount = 0;
                                // On the ad path nothing plays here; the tapped position goes to
                                // ToneAdCallback. Without a loaded ad, the second click plays
                                // at once and the counter still resets.
                                if (TonesListActivity.getInstance().interstitialAd != null) {
                                    TonesListActivity.getInstance().interstitialAd.show(TonesListActivity.activeActivity);
                                    TonesListActivity.getInstance().interstitialAd.setFullScreenContentCallback(new ToneAdCallback(ToneListFragment.this, position));
                                } else {
                                    showProgress();
                                    playSong(new PlayerFragment(), position);
                                }
                            } else {
                                // Odd-numbered taps skip the ad check entirely.
                                showProgress();
                                playSong(new PlayerFragment(), position);

                            }
                            // Logged for every tap, ad or not, with the position as item id.
                            Bundle params = new Bundle();
                            params.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(position));
                            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Tones List");
                            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "onClick");
                            TonesListActivity.getInstance().analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                        } catch (Exception e) {
                            // An exception anywhere in the tap, such as an index outside songs, is
                            // logged by message and the tap does nothing more.
                            Log.i("exception", String.valueOf(e.getMessage()));
                        }
                    }));

                }
            }, delayMillis);
            // Comes from getTrashedRecentSongs, whereas the favourite grid reads getRecentSongs.
            songsLiveData = viewModel.getTrashedRecentSongs();

            // The view is the lifecycle owner, so the observer goes with the view it fills.
            songsLiveData.observe(getViewLifecycleOwner(), new Observer<List<RecentSong>>() {
                @Override
                public void onChanged(List<RecentSong> dbUnSongs) {
                    dbSongs = new ArrayList<>();
                    dbSongs.addAll(dbUnSongs);
                    songs = new ArrayList<>();
                    for (RecentSong dbSong : dbUnSongs) {
                        // Titles get spaces in place of underscores, so baby_giggle becomes the
                        // title baby giggle, which also names the audio file.
                        songs.add(new FilterEntry(dbSong.getId(),dbSong.getName().replace("_", " "), TonesListActivity.getInstance().getResources().getString(R.string.app_name), dbSong.getMp3ToneDownloadLink(),dbSong.getImageDownloadLink(), 0L));
                    }
                    // A new adapter on each change; setAdapter is not called here, the adapter
                    // gets recyclerView and layoutManager in its constructor and dbSongs through
                    // setItems.
                    adapter = new SongAdapter(getActivity(), recyclerView, layoutManager);
                    adapter.setItems(dbSongs);
                    adapter.notifyDataSetChanged();
                }
            });
        }
        return rootView;
    }

    public void playSong(Fragment frag, int pos) {
        Log.i("Fragment", "fragments");
        position = pos;
        // pos is kept in the field because the download task and openPlayer read it. Audio is
        // named after the title and video after getVidioPath, both under
        // getExternalFilesDir(DIRECTORY_MUSIC).
        audioFile = new File(TonesListActivity.getInstance().getExternalFilesDir(Environment.DIRECTORY_MUSIC), songs.get(position).getSongTitle() + ".mp3");
        videoFile = new File(TonesListActivity.getInstance().getExternalFilesDir(Environment.DIRECTORY_MUSIC), (dbSongs.get(position).getVidioPath()) + ".mov");
            // Both files must be present and non-empty to play straight away; otherwise
            // ToneDownloadTask reads the fields just set.
            if (audioFile.exists() && audioFile.length() > 0 && videoFile.exists() && videoFile.length() > 0) {
                audioPath = audioFile.getPath();
                videoPath = videoFile.getPath();
                openPlayer(frag, position);
            } else {
                // The progress dialog opened by the caller stays up until the task dismisses it.
                new ToneDownloadTask().execute();
            }
        }


        public void dismissProgress ()
        {
            // Tolerates a dialog that was never created, and prints rather than throws an
            // IllegalArgumentException from dismiss.
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        }

        public void showProgress () {
            // Each call makes a new dialog; the message uses the fragment's own resources, so the
            // fragment must be attached.
            progressDialog = new ProgressDialog(TonesListActivity.getInstance());
            progressDialog.setTitle("");
            progressDialog.setMessage(getResources().getString(R.string.progress_wait));
            progressDialog.show();
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
        }

        /**
         * Title, id and the imagePath value come from adapter.items at pos rather than from songs,
         * and the title gets the same underscore replacement as songs; recordPlay runs before the
         * dialog closes and the player shows.
         */
        public void openPlayer (Fragment frag,int pos){
            Bundle b = new Bundle();
            b.putString("path", audioPath);
            b.putString("vpath", videoPath);
            b.putString("imagePath", adapter.items.get(pos).getMp3ToneDownloadLink());
            b.putString("songTitle", adapter.items.get(pos).getName().replace("_", " "));
            b.putInt("songPosition", pos);
            b.putInt("SongId", adapter.items.get(pos).getId());
            // songsData still carries the FilterEntry list.
            b.putParcelableArrayList("songsData", songs);
            // Runs on every open, whether the files were cached or just downloaded.
            ToneListFragment.this.recordPlay(adapter.items.get(pos).getId());
            dismissProgress();
            TonesListActivity.getInstance().showPlayerFragment(b);

        }

        /**
         * No-argument constructor used when the framework recreates the fragment.
         */
        public ToneListFragment() {
        }


        /**
         * Downloads on a background thread using position, audioFile and videoFile as playSong set
         * them just before execute(). The task keeps its own copies, so a later tap does not change
         * them.
         */
        public class ToneDownloadTask extends AsyncTask<String, Integer, List<String>[]>
        {
            final int position = ToneListFragment.this.position;
            final File audioFile = ToneListFragment.this.audioFile, videoFile = ToneListFragment.this.videoFile;

            @Override
            protected List<String>[] doInBackground(String... strings) {
                // Serves only as a non-null success marker for onPostExecute; its slots stay null.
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
                        // Divisor for the percentage; 30720 bytes of 61440 gives (30720 * 100) /
                        // 61440 = 50.
                        lenghtOfFile = conection.getContentLength();
                        InputStream input = new BufferedInputStream(url.openStream());


                        OutputStream output = new FileOutputStream(audioFile);
                        byte data[] = new byte[1024];

                        total = 0;
                        // Each pass writes exactly the bytes read, up to 1024; progress is
                        // published only when the total is a multiple of 10, e.g. 5120 after five
                        // full reads.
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
                        // These writes to the fragment's fields happen on the background thread
                        // and are read by openPlayer afterwards.
                        audioPath = audioFile.getPath();
                        //Run In Video Downloader
                        videoPath = videoFile.getPath();
                        // A non-empty video from an earlier run is kept and not fetched again.
                        if (!videoFile.exists() || videoFile.length() <= 0) {
                            // The video link comes from dbSongs at the index that chose the audio
                            // from songs.
                            url = new URL(dbSongs.get(position).getVidioDownloadLink());
                            conection = url.openConnection();
                            conection.connect();
                            lenghtOfFile = conection.getContentLength();
                            InputStream input1 = new BufferedInputStream(url.openStream());
                            OutputStream output1 = new FileOutputStream(videoFile);
                            data = new byte[1024];

                            total = 0;
                            // Resetting the counter makes the video's percentage start from zero.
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
                        // With no network nothing is fetched and the non-null marker is returned,
                        // so onPostExecute shows the No Internet toast unless the network has come
                        // back.
                        dismissProgress();
                    }
                } catch (IOException e) {
                    // An IOException stops any remaining download; the partial files go, so the
                    // next tap fetches them again, and onPostExecute reports the failure.
                    e.printStackTrace();
                    audioFile.delete();
                    videoFile.delete();
                    return null;
                }
                return stringList;
            }

            @Override
            protected void onPostExecute (List<String>[]result){
                super.onPostExecute(result);

                dismissProgress();

                // The player opens when the downloads finished and the network is still there.
                if (result != null && NetworkUtils.isNetworkAvailable(TonesListActivity.getInstance())) {
                    openPlayer(new PlayerFragment(), position);
                } else {
                    Toast toast = Toast.makeText(TonesListActivity.getInstance(), result == null ? "Download Failed !" : "Download Failed ! No Internet", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }

            @Override
            protected void onProgressUpdate (Integer...progress){
                super.onProgressUpdate(progress);
            }

            @Override
            protected void onPreExecute () {
                // Without a network this closes the progress dialog and shows a bottom dialog, but
                // the task still runs doInBackground afterwards.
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
                            // The Settings button opens the system Wi-Fi picker through its intent
                            // action.
                            startActivity(new Intent("android.net.wifi.PICK_WIFI_NETWORK"));
                        }
                    });
                    dialog.setNegativeText("Cancel");
                    dialog.setNegativeTextColorResource(R.color.accent);
                    // Cancel has an empty callback, leaving the task unaffected.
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
