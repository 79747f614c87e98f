/*
 * Robolectric tests of the player fragment opened by tapping the first tone. They cover playback,
 * the time labels, seeking, play/pause, the favourite, the video and going back, then setting the
 * tone as ringtone and sharing it. playFirstTone and pickOption are helpers that other tests
 * reuse. The media info provider fixes every tone's length because no audio is really decoded.
 */
package app.player;

import static com.KT.baby_laugh.activties.TonesListTest.back;
import static com.KT.baby_laugh.activties.TonesListTest.list;
import static com.KT.baby_laugh.activties.TonesListTest.names;
import static com.KT.baby_laugh.activties.TonesListTest.openTones;
import static com.KT.baby_laugh.activties.TonesListTest.player;
import static com.KT.baby_laugh.activties.TonesListTest.tap;
import static com.KT.baby_laugh.activties.TonesListTest.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.KT.baby_laugh.AppTest;
import com.KT.baby_laugh.R;
import com.KT.baby_laugh.StubServer;
import com.KT.baby_laugh.Wait;
import com.KT.baby_laugh.activties.TonesListActivity;
import com.KT.baby_laugh.persistance.SongViewModel;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends AppTest {
    @Rule
    public StubServer server = new StubServer();

    // The host's part: Robolectric decodes no audio, so it is told each tone lasts 2.5 seconds.
    @Before
    public void host() {
        // MediaInfo takes a duration of 2500 ms and a preparation delay of 0, so prepare finishes
        // at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2500, 0));
    }

    public static TonesListActivity playFirstTone() throws Exception {
        TonesListActivity tones = openTones(0);
        // Taps the first tile of the first list, then waits until the player fragment is resumed.
        tap(list(tones, 0), 0);
        Wait.until(() -> player(tones) != null && player(tones).isResumed());
        return tones;
    }

    // Opens the player's options menu and picks the item with the given title.
    public static void pickOption(TonesListActivity tones, String title) throws Exception {
        player(tones).getView().findViewById(R.id.done_button_option).performClick();
        Wait.run(200);
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        // The most recently added window root is taken as the popup menu that the click opened.
        String[] names = windows.getViewRootNames();
        View popup = windows.getRootView(names[names.length - 1]);
        View item = viewWithText(popup, title);
        while (!(item.getParent() instanceof ListView)) item = (View) item.getParent();
        ListView menu = (ListView) item.getParent();
        int position = menu.getPositionForView(item);
        menu.performItemClick(menu.getChildAt(position), position, menu.getItemIdAtPosition(position));
        Wait.run(200);
    }

    @Test
    public void aTappedTonePlaysLoopingWithItsTimesControlsAndVideo() throws Exception {
        TonesListActivity tones = playFirstTone();
        View view = player(tones).getView();
        File tone = new File(tones.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "baby giggle.mp3");
        Uri uri = FileProvider.getUriForFile(tones, "com.KT.baby_laugh.fileprovider", tone);
        // The player must play the tone through its FileProvider content uri, not its raw path;
        // the tone file's name contains a space.
        assertEquals(DataSource.toDataSource(tones, uri), shadowOf(PlayerFragment.mediaPlayer).getDataSource());
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());
        assertTrue(PlayerFragment.mediaPlayer.isLooping());
        assertEquals("baby giggle", ((TextView) view.findViewById(R.id.songTitle)).getText().toString());
        // Seconds are whole numbers: 2500 ms gives 2500 / 1000 = 2, shown as 0 min, 2 sec.
        assertEquals("0 min, 2 sec", ((TextView) view.findViewById(R.id.endTime)).getText().toString());

        Wait.run(1200);
        // After 1200 ms of play the start label shows 1 sec; the seek bar counts milliseconds, so
        // its progress is at least 1000.
        assertEquals("0 min, 1 sec", ((TextView) view.findViewById(R.id.startTime)).getText().toString());
        SeekBar seekBar = view.findViewById(R.id.seekBar);
        assertTrue(seekBar.getProgress() >= 1000);
        // Calling the listener with fromUser true seeks to 2000 ms; after another 100 ms the
        // position lies between 2000 and 2200.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 2000, true);
        Wait.run(100);
        int position = PlayerFragment.mediaPlayer.getCurrentPosition();
        assertTrue(position >= 2000 && position <= 2200);

        View playPause = view.findViewById(R.id.playPauseButton);
        playPause.performClick();
        assertFalse(PlayerFragment.mediaPlayer.isPlaying());
        // Pausing swaps the button background to the play drawable, and resuming swaps it back to
        // pause.
        assertEquals(R.drawable.play, shadowOf(playPause.getBackground()).getCreatedFromResId());
        playPause.performClick();
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause, shadowOf(playPause.getBackground()).getCreatedFromResId());

        View favourite = view.findViewById(R.id.FavIcon);
        favourite.performClick();
        assertEquals(R.drawable.ic_favorite, shadowOf(favourite.getBackground()).getCreatedFromResId());
        SongViewModel model = new ViewModelProvider(tones).get(SongViewModel.class);
        // Marking the favourite puts the tone with id 1 among the recent songs.
        assertEquals(1, Wait.value(model.getRecentSongs(), songs -> songs.size() == 1).get(0).getId());

        VideoView video = view.findViewById(R.id.videoView);
        // The video file uses the underscore name, while the tone file uses a space.
        assertTrue(shadowOf(video).getVideoPath().endsWith("Music/baby_giggle.mov"));
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        // Completion restarts the video, so it loops just as the audio does.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        view.findViewById(R.id.fabBack).performClick();
        Wait.run(500);
        // Back removes the player fragment and shows the category tabs again.
        assertEquals(null, player(tones));
        assertEquals(View.VISIBLE, tones.categoryLayout.getVisibility());
        // The Favorite tab follows the favourite marked during the visit.
        ((TabLayout) tones.findViewById(R.id.tablayout_id)).getTabAt(1).select();
        Wait.run(500);
        assertEquals(Arrays.asList("baby giggle"), names(list(tones, 1)));
        assertEquals(View.GONE, ((View) list(tones, 1).getParent()).findViewById(R.id.no_fav_song).getVisibility());
    }

    @Test
    public void setAsRingtoneStopsPlaybackAndMakesTheToneTheDefault() throws Exception {
        TonesListActivity tones = playFirstTone();
        // Registers the provider under the media store authority, so the ringtone code's insert
        // lands in it.
        LegacyMediaStore store = Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
        pickOption(tones, "Set as ringtone");
        // Setting a ringtone releases the player, which leaves it in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(PlayerFragment.mediaPlayer).getState());
        assertEquals("Tone set as ringtone", ShadowToast.getTextOfLatestToast());
        assertEquals(1, store.rows.size());
        assertTrue(store.rows.get(0).getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(tones, RingtoneManager.TYPE_RINGTONE);
        // The default ringtone is the uri the provider returned for its first row.
        assertEquals("content://media/internal/audio/media/1", ringtone.toString());
    }

    @Test
    public void shareSendsTheToneThroughAChooser() throws Exception {
        TonesListActivity tones = playFirstTone();
        pickOption(tones, "Share tone");
        Intent chooser = shadowOf(tones).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual send intent travels inside the chooser as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        assertEquals(PlayerFragment.toneUri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The read grant lets the receiving app open the content uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
