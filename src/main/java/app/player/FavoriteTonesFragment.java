/*
 * Shows the songs from SongViewModel.getSongs() in a grid and plays the tapped one, downloading
 * its files first when needed. onCreateView observes that LiveData and rebuilds the index-aligned
 * dataItems, songItems and adapter items on each change. About 100 ms later it wires the
 * RecyclerView and a tap listener. A tap either shows the shared interstitial ad, leaving playback
 * to AdDismissCallback, or calls showProgress and playTone at once. playTone opens the player from
 * cached files or runs FavoriteDownloadTask, whose onPostExecute calls openPlayer; openPlayer
 * hands a Bundle to the activity and removes the song's record through saveFavorite.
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
import com.github.javiersantos.bottomdialogs.BottomDialog;

import app.tones.ui.adapters.SongAdapter;
import app.song.FilterEntry;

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

public class FavoriteTonesFragment extends Fragment {

    public RecyclerView recyclerView;
    StaggeredGridLayoutManager layoutManager;

    private SongViewModel viewModel;
    LiveData<List<Song>> songsLiveData;
    /**
     * Milliseconds the posted Runnable in onCreateView waits before it wires the RecyclerView.
     */
    public int loadDelay = 100;
    public SongAdapter adapter;
    /**
     * Rebuilt together with songItems on each LiveData change, one entry per song in the same
     * order, so a tap position indexes both lists and the adapter items.
     */
    ArrayList<RecentSong> dataItems;
    ArrayList<FilterEntry> songItems;
    /**
     * Index of the tone last passed to playTone; the download task and its onPostExecute read this
     * field when they run, so they act on the latest tap.
     */
    int position;

    /**
     * Stays null until showProgress first runs; hideProgress dereferences it, so showProgress must
     * come first.
     */
    public ProgressDialog progressDialog;
    /**
     * Set by playTone when both files are cached, or by the download task, and read by openPlayer
     * for the "path" and "vpath" extras.
     */
    String audioPath;
    String videoPath;

    /**
     * Target files of the current tone, chosen by playTone; the download task writes into them and
     * deletes both when an IOException occurs.
     */
    File audioFile;
    File videoFile;

    /**
     * Layout shown instead of the grid when the observed list is empty.
     */
    LinearLayout emptyView;

    public FavoriteTonesFragment() {
        // Required empty public constructor
    }

    public FavoriteTonesFragment(int index) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_songlistrec, container, false);
        // Keeps this fragment instance, and so its fields, across configuration changes instead of
        // recreating it.
        setRetainInstance(true);
        recyclerView=view.findViewById(R.id.recyclerview_tones);
        // Scoped to the activity, so every fragment that asks the same way gets one shared
        // SongViewModel.
        viewModel = new ViewModelProvider(TonesListActivity.getInstance()).get(SongViewModel.class);
        emptyView = view.findViewById(R.id.no_fav_song);
        layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);

        // The Runnable runs loadDelay ms after posting, when onCreateView has already returned, so
        // it attaches whatever adapter and layoutManager the fields hold at that moment.
        new Handler().postDelayed(
                new Runnable()
                {
                    @Override
                    public void run() {
                        recyclerView.setAdapter(adapter);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.addItemDecoration(new SpacingItemDecoration(0, 50, 0, 0));
                        // position is the tapped adapter index; it selects from songItems,
                        // dataItems and adapter items alike, which onChanged builds in the same
                        // order.
                        recyclerView.addOnItemTouchListener(new ItemClickTouchListener(TonesListActivity.getInstance(), (itemView, position) -> {

                                try {
                                    // With an interstitial loaded, playback waits for
                                    // AdDismissCallback; without one, the progress dialog opens
                                    // and playTone runs right away.
                                    if (TonesListActivity.getInstance().interstitialAd != null) {

                                        TonesListActivity.getInstance().interstitialAd.show(TonesListActivity.activeActivity);
                                        TonesListActivity.getInstance().interstitialAd.setFullScreenContentCallback(new AdDismissCallback(FavoriteTonesFragment.this, position));


                                    } else {
                                        FavoriteTonesFragment.this.showProgress();

                                        FavoriteTonesFragment.this.playTone(new PlayerFragment(), position);

                                    }
                                    // Logged for every tap, whether or not an ad was shown, with
                                    // the position as the item id.
                                    Bundle params = new Bundle();
                                    params.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(position));
                                    params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Tones List");
                                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "onClick");
                                    TonesListActivity.getInstance().analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

                                } catch (Exception e) {
                                    // Any exception from the ad, playback or analytics calls ends
                                    // up here; it is logged and the tap has no further effect.
                                    Log.i("exception", String.valueOf(e.getMessage()));
                                }
                        }));

                    }
                }, loadDelay);

        // Gives the delayed Runnable an adapter to attach even before the first LiveData delivery;
        // a non-empty result replaces it.
        adapter = new SongAdapter(TonesListActivity.getInstance(), recyclerView, layoutManager);


        // Observed with the view's lifecycle owner, so the observer is removed when this
        // fragment's view is destroyed.
        songsLiveData = viewModel.getSongs();

        songsLiveData.observe(getViewLifecycleOwner(), new Observer<List<Song>>() {
            @Override
            public void onChanged(List<Song> songs) {
                // Both lists are rebuilt from scratch on every change so their indexes match the
                // adapter created below.
                dataItems = new ArrayList<>();

                songItems = new ArrayList<FilterEntry>();

                for (Song recentSong : songs) {

                    // Only the id, name, links, category and fav are copied here; other fields
                    // are not set.
                    RecentSong songItem = new RecentSong();
                    songItem.setId(recentSong.getId());
                    songItem.setName(recentSong.getName());
                    songItem.setMp3ToneDownloadLink(recentSong.getMp3ToneDownloadLink());
                    songItem.setImageDownloadLink(recentSong.getImageDownloadLink());
                    songItem.setVidioPath(recentSong.getVidioPath());
                    songItem.setVidioDownloadLink(recentSong.getVidioDownloadLink());
                    songItem.setCategory(recentSong.getCategory());
                    songItem.setFav(recentSong.getFav());

                    // Underscores in the name become spaces, e.g. "giggle_one" becomes "giggle
                    // one"; the app name string is passed as the third argument.
                    songItems.add(new FilterEntry(recentSong.getId(), recentSong.getName().replace("_", " "), TonesListActivity.getInstance().getResources().getString(R.string.app_name), recentSong.getMp3ToneDownloadLink(), recentSong.getImageDownloadLink(), 0));
                    dataItems.add(songItem);
                }

                // An empty result leaves the current adapter as it was and only makes emptyView
                // visible; a result with songs hides it again.
                if(songItems.size() > 0) {

                    // A fresh adapter per non-empty change; its items are dataItems, which
                    // openPlayer later indexes by position.
                    adapter = new SongAdapter(TonesListActivity.getInstance(), recyclerView, layoutManager);

                    adapter.setItems(dataItems);
                    emptyView.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
                else{
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the field is reassigned; no observer is attached to the returned LiveData here.
        songsLiveData = viewModel.getSongs();
    }

    /**
     * Chooses cached playback or a download for item pos. onChanged must already have filled
     * songItems and dataItems, because pos indexes both.
     */
    public void playTone(Fragment fragment, int pos) {

        Log.i("Fragment", "fragments");

        position = pos;


        // Both files live in the app's external music folder: the audio is named from the entry's
        // song title plus ".mp3", the video from the item's vidioPath plus ".mov".
        audioFile = new File(TonesListActivity.getInstance().getExternalFilesDir(Environment.DIRECTORY_MUSIC), songItems.get(pos).getSongTitle() + ".mp3");
        videoFile = new File(TonesListActivity.getInstance().getExternalFilesDir(Environment.DIRECTORY_MUSIC), this.dataItems.get(pos).getVidioPath() + ".mov");


        // Playing from disk needs both files present and non-empty; if either is missing or zero
        // bytes, the task runs, fetching the audio again and the video only when it is absent.
        if (audioFile.exists() && audioFile.length() > 0 && videoFile.exists() && videoFile.length() > 0) {
            this.audioPath = audioFile.getPath();
            this.videoPath = videoFile.getPath();
            openPlayer(fragment, pos);

        } else {

            // Started with no parameters; the task takes position and both files from this
            // fragment's fields.
            FavoriteDownloadTask task = new FavoriteDownloadTask();
            task.execute();
        }

    }

    /**
     * Downloads the tapped tone's audio, and then its video if that is still absent. The returned
     * array is never filled, and is null when a download failed; onPostExecute decides from that
     * and from connectivity.
     */
    public class FavoriteDownloadTask extends AsyncTask<String, Integer, List<String>[]> {



        @Override

        protected List<String>[] doInBackground(String... params) {



            List<String>[] list = new List[23];



            try

            {
                // Offline at this point: a non-null array comes back without any file being
                // touched, and onPostExecute then shows the no-internet toast if the device is
                // still offline.
                if (!NetworkUtils.isNetworkAvailable(TonesListActivity.getInstance()))
                {


                    hideProgress();



                    return list;

                }


                // The audio URL is the getPath() value of the FilterEntry at the current position;
                // audioFile is overwritten from its first byte.
                URL url = new URL(FavoriteTonesFragment.this.songItems.get(FavoriteTonesFragment.this.position).getPath());

                URLConnection conexion = url.openConnection();

                conexion.connect();



                // Length taken from the response, used only as the denominator of the progress
                // percentage.
                int lenghtOfFile = conexion.getContentLength();

                InputStream input = new BufferedInputStream(url.openStream());

                OutputStream output = new FileOutputStream(FavoriteTonesFragment.this.audioFile);



                byte data[] = new byte[1024];

                long total = 0;

                int count;



                while ((count = input.read(data)) != -1)

                {

                    total += count;

                    // Progress is published only when the running total is a multiple of 10; e.g.
                    // after five full 1024-byte reads the total is 5120, and for a 51200-byte file
                    // that gives (5120 * 100) / 51200 = 10.
                    if (total % 10 == 0)

                    {

                        publishProgress((int) ((total * 100) / lenghtOfFile));

                    }

                    output.write(data, 0, count);

                }

                output.flush();

                output.close();

                input.close();

                // Both paths are set before the video step, so openPlayer gets videoFile's path
                // whether the video was cached or is downloaded below.
                FavoriteTonesFragment.this.audioPath = FavoriteTonesFragment.this.audioFile.getPath();



                FavoriteTonesFragment.this.videoPath = FavoriteTonesFragment.this.videoFile.getPath();
                // The video is fetched only when missing or empty, so a cached video is kept while
                // the audio is downloaded again.
                if (!FavoriteTonesFragment.this.videoFile.exists() || FavoriteTonesFragment.this.videoFile.length() <= 0)

                {





                    // The video URL comes from the RecentSong at the same position, not from the
                    // FilterEntry used for the audio.
                    url = new URL(FavoriteTonesFragment.this.dataItems.get(FavoriteTonesFragment.this.position).getVidioDownloadLink());

                    conexion = url.openConnection();

                    conexion.connect();



                    lenghtOfFile = conexion.getContentLength();

                    input = new BufferedInputStream(url.openStream());

                    output = new FileOutputStream(FavoriteTonesFragment.this.videoFile);



                    data = new byte[1024];

                    // The counter restarts, so the percentage covers the video alone.
                    total = 0;



                    while ((count = input.read(data)) != -1)

                    {

                        total += count;

                        if (total % 10 == 0)

                        {

                            publishProgress((int) ((total * 100) / lenghtOfFile));

                        }

                        output.write(data, 0, count);

                    }

                    output.flush();

                    output.close();

                    input.close();

                    return list;

                }

                return list;

            }

            catch (IOException e)

            {

                e.printStackTrace();

                // The partial files go, so the next tap fetches them again; null reports the failure.
                FavoriteTonesFragment.this.audioFile.delete();
                FavoriteTonesFragment.this.videoFile.delete();
                return null;

            }


        }



        @Override
        protected void onProgressUpdate(Integer... progress)

        {

            // Only the base method runs, so the published percentages change nothing on screen.
            super.onProgressUpdate(progress);

        }



        @Override
        protected void onPostExecute(List<String>[] result)

        {

            super.onPostExecute(result);





            // The player opens unless a download failed or the device is offline at this moment.
            hideProgress();

            if (result == null || !NetworkUtils.isNetworkAvailable(TonesListActivity.getInstance())) {

                Toast toast = Toast.makeText(TonesListActivity.getInstance(), result == null ? "Download Failed !" : "Download Failed ! No Internet", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }

            PlayerFragment tonesPlayerFragment = new PlayerFragment();

            // Reads position now, on the main thread, which is the index of the latest tap.
            FavoriteTonesFragment.this.openPlayer(tonesPlayerFragment, FavoriteTonesFragment.this.position);
        }



        @Override
        protected void onPreExecute()

        {

            super.onPreExecute();


            // Runs on the main thread before doInBackground. The dialog only informs the user; the
            // task still starts and returns early at its own offline check.
            if (!NetworkUtils.isNetworkAvailable(TonesListActivity.getInstance())) {
                hideProgress();
                BottomDialog.Builder cDialog = new BottomDialog.Builder(TonesListActivity.getInstance());
                cDialog.setTitle("No Internet!");
                cDialog.setContent("Baby Laugh will not be working without internet, Kindly enable your internet connection!");
                cDialog.setCancelable(true);
                cDialog.setIcon(R.drawable.ic_warning_black_24dp);
                cDialog.setPositiveText("Settings");
                cDialog.setPositiveBackgroundColorResource(R.color.accent);
                cDialog.setPositiveTextColorResource(R.color.white);

                cDialog.onPositive(new BottomDialog.ButtonCallback() {
                    @Override
                    public void onClick(BottomDialog dialog) {
                        // This action string opens the system Wi-Fi network picker.
                        FavoriteTonesFragment.this.startActivity(new Intent("android.net.wifi.PICK_WIFI_NETWORK"));

                    }

                });
                cDialog.setNegativeText("Cancel");
                cDialog.setNegativeTextColorResource(R.color.accent);

                // Cancel just closes the dialog.
                cDialog.onNegative(new BottomDialog.ButtonCallback() {
                    @Override
                    public void onClick(BottomDialog dialog) {
                    }
                });
                cDialog.show();
            }


        }

    }


    /**
     * Dismisses only a dialog that is still showing, so repeated calls from the task and from
     * openPlayer do nothing extra.
     */
    public void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Each call builds a new dialog and replaces the field, so hideProgress reaches only the
     * latest one. Back can cancel it; a touch outside cannot.
     */
    public void showProgress() {
        this.progressDialog = new ProgressDialog(TonesListActivity.getInstance());
        this.progressDialog.setTitle("");
        this.progressDialog.setMessage(getResources().getString(R.string.progress_wait));
        this.progressDialog.show();
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setCancelable(true);
    }

    /**
     * Builds the player's extras from the adapter items at position, so the adapter must list
     * songs in the same order as songItems. The steps run in order: record removal, dialog close,
     * then showPlayerFragment.
     */
    public void openPlayer(Fragment data, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("path", FavoriteTonesFragment.this.audioPath);
        bundle.putString("vpath", FavoriteTonesFragment.this.videoPath);
        bundle.putString("imagePath", this.adapter.items.get(position).getMp3ToneDownloadLink());
        bundle.putString("songTitle", this.adapter.items.get(position).getName().replace("_", " "));
        bundle.putInt("songPosition", position);

        bundle.putInt("SongId", this.adapter.items.get(position).getId());
        bundle.putParcelableArrayList("songsData",songItems);
        // Runs before the dialog is closed and the player is shown.
        saveFavorite(this.adapter.items.get(position).getId());
        hideProgress();
        TonesListActivity.getInstance().showPlayerFragment(bundle);

    }

    /**
     * Looks up the RecentSong with this id, copies its fields into a new Song with isDownloaded
     * false and colour "#000000", and passes that Song to viewModel.deleteSong.
     */
    private void saveFavorite(int songId) {
        try {
            RecentSong recentSong = viewModel.getRecentSong(songId);
            Song song = new Song();
            song.setId(recentSong.getId());
            song.setName(recentSong.getName());
            song.setCategory(recentSong.getCategory());
            song.setFav(recentSong.getFav());
            song.setMp3ToneDownloadLink(recentSong.getMp3ToneDownloadLink());
            song.setImageDownloadLink(recentSong.getImageDownloadLink());
            song.setVidioPath(recentSong.getVidioPath());
            song.setVidioDownloadLink(recentSong.getVidioDownloadLink());
            song.setIsDownloaded(false);
            song.setMp3Color("#000000");
            viewModel.deleteSong(song);
        }
        catch (NullPointerException e){
            // Reached when getRecentSong returns null for this id: the trace is printed and no
            // record is deleted, and openPlayer carries on.
            e.printStackTrace();
        }

    }
}
