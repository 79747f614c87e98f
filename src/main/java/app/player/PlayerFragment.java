/*
 * Plays a locally stored tone as audio while a matching video loops beside it, with a seek bar,
 * elapsed and total times, play/pause, favorite, share, ringtone and equalizer actions.
 * onCreateView reads the song title and id from the arguments, sizes the video box, then calls
 * startPlayback, which builds a MediaPlayer from the app's music folder and starts
 * progressUpdater. progressUpdater polls the player every 100 ms to move the seek bar and elapsed
 * time, and only the user's own slider moves seek the player back. onPause, onStop and the options
 * menu stop the poller and release the player; pressing play afterwards rebuilds it through
 * startPlayback.
 */
package app.player;

import android.app.ActionBar;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.KT.baby_laugh.R;
import com.KT.baby_laugh.activties.EqualizeActivity;
import com.KT.baby_laugh.activties.TonesListActivity;
import com.KT.baby_laugh.persistance.RecentSong;
import com.KT.baby_laugh.persistance.SongViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.universalvideoview.UniversalVideoView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import mehdi.sakout.fancybuttons.FancyButton;

public class PlayerFragment extends Fragment implements UniversalVideoView.VideoViewCallback {

    /**
     * Static, so the file, player and URI last beyond this fragment instance; startPlayback
     * replaces them on each call and shareTone and setAsRingtone read them.
     */
    public static File toneFile;
    public static MediaPlayer mediaPlayer;
    /**
     * Static one-shot flag: once set, the second setMax in startPlayback is skipped for every
     * later fragment instance, while seekMaxInitialized is per instance.
     */
    private static int audioMaxInitialized = 0;
    private static int currentPositionMs = 0;
    private static int durationMs = 0;
    private double playbackPosition = 0;
    public SeekBar seekBar;
    private SongViewModel songRepository;
    UniversalVideoView videoView;
    View videoLayout;
    TextView titleView;
    TextView startTimeView;
    TextView endTimeView;
    String songTitle;
    int songId;
    ImageView bellImage;
    FancyButton shareButton;

    ImageView backButton;
    FancyButton doneButton;
    public FirebaseAnalytics analytics;
    RecentSong currentSong;
    private int resumePosition;
    private int videoHeight;
    private double playbackDuration = 0;
    private Handler handler = new Handler();
    Boolean repeatEnabled = true;
    private ImageButton playPauseButton;
    private ImageButton favoriteButton;
    public static Uri toneUri = Uri.parse("");
    private int seekMaxInitialized;
    /**
     * Reposts itself every 100 ms until handler.removeCallbacks is called. If getCurrentPosition
     * throws IllegalStateException, the last stored position is shown again.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                if (mediaPlayer != null) {
                    currentPositionMs = mediaPlayer.getCurrentPosition();
                }

            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

            // Splits milliseconds into whole minutes and leftover seconds, e.g. 125000 ms gives
            // toMinutes 2 and 125 - 120 = 5, shown as "2 min, 5 sec".
            startTimeView.setText(String.format("%d min, %d sec",
                    TimeUnit.MILLISECONDS.toMinutes(currentPositionMs),
                    TimeUnit.MILLISECONDS.toSeconds(currentPositionMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPositionMs))
            ));

            // This programmatic setProgress reaches onProgressChanged with userInitiated false, so
            // it never seeks the player.
            seekBar.setProgress(currentPositionMs);
            handler.postDelayed(this, 100);

        }
    };

    private void shareTone() {
        // Sends the FileProvider URI built in startPlayback, with read permission flags so the
        // receiving app can open the file.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, toneUri);
        shareIntent.setType("audio/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share it via..."));
    }

    private void setAsRingtone() {
        TonesListActivity.getInstance().setAsRingtone(toneFile);
    }

    private void prepareVideoView() {
        // Posted to the layout so getWidth returns the measured width rather than 0 before layout.
        videoLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = videoLayout.getWidth();
                // Keeps a 16:9 box. For example, a width of 1080 gives 1080 * 405 / 720 = 607.5,
                // cast to 607. onScaleChange reuses this height when leaving full screen.
                videoHeight = (int) (width * 405f / 720f);
                ViewGroup.LayoutParams params = videoLayout.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = videoHeight;
                videoLayout.setLayoutParams(params);

                try {
                    // The video is expected at "<song name>.mov" in the app's external music
                    // folder. A null currentSong throws NullPointerException here, which is
                    // caught, so the view stays empty.
                    File vidPath = new File(requireContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC), currentSong.getName() + ".mov");
                    videoView.setVideoPath(vidPath.getAbsolutePath());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                videoView.requestFocus();
            }
        });
    }


    /**
     * Show pop up options
     **/
    private void showOptionsMenu() {
        PopupMenu popupMenu = new PopupMenu(getActivity(), doneButton);
        popupMenu.getMenuInflater().inflate(R.menu.menu_file_manager, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Before any action, stops polling, pauses the video and releases the player, so
                // sharing, setting the ringtone or the equalizer screen run with nothing playing
                // here.
                handler.removeCallbacks(progressUpdater);
                if (videoView.isPlaying())
                    videoView.pause();
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    playPauseButton.setBackgroundResource(R.drawable.play);

                }
                if (item.getItemId() == R.id.id_set_tone) {
                    setAsRingtone();
                } else if (item.getItemId() == R.id.id_share_tone) {
                    shareTone();
                } else if (item.getItemId() == R.id.id_equalizer_tone) {
                    startActivity(new Intent(getActivity(), EqualizeActivity.class));
                }
                return true;
            }

        });
        popupMenu.show();
    }

    /**
     * Hide/Show ActionBar
     **/
    private void setActionBarVisible(boolean b) {
        // Uses the framework action bar, and a null result leaves the screen unchanged.
        ActionBar actionBar = getActivity().getActionBar();
        if (actionBar != null) {
            if (b) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState) {
        // firebase analytics
        analytics = FirebaseAnalytics.getInstance(getActivity());
        analytics.setCurrentScreen(getActivity(), "Player Screen", PlayerFragment.class.getSimpleName());

        final View view = inflate.inflate(R.layout.fragment_song_playing_rev, container, false);
        // Scoped to the activity, so the view model is shared with other fragments of the same
        // activity.
        songRepository = new ViewModelProvider(getActivity()).get(SongViewModel.class);
        playPauseButton = view.findViewById(R.id.playPauseButton);
        favoriteButton = view.findViewById(R.id.FavIcon);

        try {
            songTitle = getArguments().getString("songTitle");
            songId = getArguments().getInt("SongId");
            // Stays null if no song matches songId; later code checks for null before using it.
            currentSong = songRepository.getRecentSong(songId);
        } catch (BadParcelableException e) {
            e.printStackTrace();
        }

        videoLayout = view.findViewById(R.id.video_layout);
        videoView = view.findViewById(R.id.videoView);
        prepareVideoView();

        videoView.setVideoViewCallback(this);

        // Restarts the video when it ends, so it loops on its own, apart from the audio player.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                videoView.start();
                Log.d("MainActivity", "onCompletion ");
            }
        });

        // Change favorite icon
        if (currentSong != null) {
            // Only a fav value of 1 switches the icon here; any other value keeps the layout's
            // default icon.
            if (currentSong.getFav() == 1){
                if (favoriteButton != null)
                    favoriteButton.setBackgroundResource(R.drawable.ic_favorite);
            }
        }

        titleView = view.findViewById(R.id.songTitle);
        startTimeView = view.findViewById(R.id.startTime);
        endTimeView = view.findViewById(R.id.endTime);

        seekBar = view.findViewById(R.id.seekBar);
        // The arguments must carry "songTitle"; the same title, not the display form with spaces,
        // names the .mp3 in startPlayback.
        titleView.setText(songTitle.replace("_", " "));
        //Initialize the media player
        try {
            // Must run after seekBar, the time views and playPauseButton are looked up, because
            // startPlayback writes to all of them.
            startPlayback();
        } catch (Exception e) {
            getActivity().getSupportFragmentManager().popBackStack();
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int pos, boolean userInitiated) {
                // Only slider moves made by the user seek the player. The 100 ms updates from
                // progressUpdater arrive with userInitiated false, so there is no seek loop.
                if (userInitiated) {
                    // Only change the audio position if the user manually moved the slider.
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.seekTo(pos);

                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }catch (NullPointerException npe){
                    }
                    seekBar.setProgress(pos);
                }
            }

            // Currently unused interface methods.


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Toggle between play and pause states
                //when the play and pause button is clicked
                try {
                    //if media player is running, pause it
                    if (mediaPlayer != null) {
                        // If these calls throw, for example on a player released in onPause,
                        // onStop or the options menu, the catch below builds a fresh player
                        // through startPlayback.
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            playPauseButton.setBackgroundResource(R.drawable.play);

                        } else { //If not.. we should resume the playback
                            mediaPlayer.start();
                            playPauseButton.setBackgroundResource(R.drawable.pause);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    startPlayback();
                }
            }
        });

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFavorite();
            }
        });

        // Seeks the video only when a positive position is stored; otherwise it starts from the
        // beginning.
        if (resumePosition > 0) {
            videoView.seekTo(resumePosition);
        }
        videoView.start();

        doneButton = view.findViewById(R.id.done_button_option);
        bellImage = view.findViewById(R.id.fabbell);
        shareButton = view.findViewById(R.id.button_share);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionsMenu();
            }
        });

        backButton = view.findViewById(R.id.fabBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TonesListActivity.getInstance().onBackPressed();
            }
        });

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Tells the hosting activity, reached through its static instance, to select tab index 1
        // whenever this screen stops.
        TonesListActivity.getInstance().selectTab(1);
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null)
            mediaPlayer.release();
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null)
            mediaPlayer.release();
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Player Screen");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "PlayerView Fragment");
        TonesListActivity.getInstance().analytics.logEvent(
                FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        // Focus lets the root view receive key events once the fragment is back on screen.
        View view = getView();
        if (view != null) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onScaleChange(boolean b) {
        // true fills the parent with the video box and hides the action bar; false restores the
        // height from prepareVideoView and shows it again.
        if (b) {
            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoLayout.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = videoHeight;
            videoLayout.setLayoutParams(layoutParams);
        }
        setActionBarVisible(!b);
    }

    public void toggleFavorite() {
        // Retrieve the song from the repository using the song ID
        RecentSong song = songRepository.getRecentSong(songId);
        if (song != null) {
            // Toggle the favorite status
            if (song.getFav() == 0) {
                song.setFav(1);
                // Update the icon to indicate that the song is now a favorite
                favoriteButton.setBackgroundResource(R.drawable.ic_favorite);
            } else {
                song.setFav(0);
                // Update the icon to indicate that the song is no longer a favorite
                favoriteButton.setBackgroundResource(R.drawable.ic_unfavorite);
            }
            songRepository.deleteRecentSong(song);
        }
    }

    public void startPlayback() {
        try {
            seekBar.setClickable(true);
            // The audio is read from "<songTitle>.mp3" in the app's external music folder, shared
            // through the "<package>.fileprovider" authority.
            toneFile = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_MUSIC), songTitle + ".mp3");
            toneUri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".fileprovider", toneFile);
            // MediaPlayer.create returns null when the file can't be prepared; the next call then
            // throws and the outer catch only prints the trace.
            mediaPlayer = MediaPlayer.create(getActivity(), toneUri);
            mediaPlayer.start();
            // Loops only when a valid audio session id was assigned; -1 is treated as no session.
            if (mediaPlayer.getAudioSessionId() != -1)
                mediaPlayer.setLooping(true);
            playbackDuration = mediaPlayer.getDuration();
            playbackPosition = mediaPlayer.getCurrentPosition();
            // The max is set from the first player's duration only once per fragment instance, and
            // the static flag below limits the second setMax to once across instances.
            if (seekMaxInitialized == 0) {
                seekBar.setMax((int) playbackDuration);
                seekMaxInitialized = 1;
            }

            seekBar.setProgress((int) playbackPosition);
            durationMs = mediaPlayer.getDuration();
            currentPositionMs = mediaPlayer.getCurrentPosition();
            if (audioMaxInitialized == 0) {
                seekBar.setMax(durationMs);
                audioMaxInitialized = 1;
            }

            endTimeView.setText(String.format("%d min, %d sec",
                    TimeUnit.MILLISECONDS.toMinutes(durationMs),
                    TimeUnit.MILLISECONDS.toSeconds(durationMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMs))));

            startTimeView.setText(String.format("%d min, %d sec",
                    TimeUnit.MILLISECONDS.toMinutes(currentPositionMs),
                    TimeUnit.MILLISECONDS.toSeconds(currentPositionMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPositionMs))));

            seekBar.setProgress(currentPositionMs);
            // Starts the polling loop; each later startPlayback posts another progressUpdater
            // without removing the earlier one.
            handler.postDelayed(progressUpdater, 100);
            playPauseButton.setEnabled(true);
            playPauseButton.setBackgroundResource(R.drawable.pause);

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // With repeat on, a new player is built and started, and the static field now
                    // points to it. The mediaPlayer inside this listener is the parameter, the
                    // player that just completed.
                    if (repeatEnabled) {
                        startPlayback();
                        videoView.start();
                    }
                    // Seek to the desired position
                    if (resumePosition > 0)
                        videoView.seekTo(resumePosition);
                    videoView.start();
                    // Checks the completed player passed in, not the static field, to choose the
                    // icon.
                    if (mediaPlayer.isPlaying()) {
                        playPauseButton.setBackgroundResource(R.drawable.pause);
                    } else {
                        playPauseButton.setBackgroundResource(R.drawable.play);
                    }
                }
            });
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {

    }

}
