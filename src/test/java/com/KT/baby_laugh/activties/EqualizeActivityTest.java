/*
 * Checks the equalizer screen, opened from the player's menu after a tone has played: its own
 * MediaPlayer plays that tone on loop, its fragment shows a label and a slider for each band with
 * labels in the Violet colour, and the player is released both by Back and by plain destruction.
 * Opened with no tone played, it finishes at once with a toast.
 */
package com.KT.baby_laugh.activties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.KT.baby_laugh.AppTest;
import com.KT.baby_laugh.R;
import com.KT.baby_laugh.StubServer;
import com.KT.baby_laugh.Wait;
import com.bullhead.equalizer.EqualizerFragment;

import app.player.PlayerFragment;
import app.player.PlayerTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class EqualizeActivityTest extends AppTest {
    @Rule
    public StubServer server = new StubServer();

    @Test
    public void thePlayersMenuOpensTheEqualizerOnTheLastTone() throws Exception {
        // host() and playFirstTone from the player tests leave PlayerFragment.toneUri on the
        // played tone, and the equalizer's data source must match it.
        new PlayerTest().host();
        TonesListActivity tones = PlayerTest.playFirstTone();
        PlayerTest.pickOption(tones, "Equalizer");
        Intent intent = shadowOf(tones).getNextStartedActivity();
        assertEquals(EqualizeActivity.class.getName(), intent.getComponent().getClassName());

        EqualizeActivity equalizer = Robolectric.buildActivity(EqualizeActivity.class, intent).setup().get();
        // The player is private, so reflection reads it in order to reach its Robolectric shadow.
        Field field = EqualizeActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(equalizer);
        assertEquals(DataSource.toDataSource(equalizer, PlayerFragment.toneUri), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());

        EqualizerFragment bands = (EqualizerFragment) equalizer.getSupportFragmentManager().findFragmentById(R.id.eqFrame);
        LinearLayout sliders = (LinearLayout) bands.getView();
        // Each band has a label and then a slider: five bands would give ten children, with the
        // labels at even indexes.
        assertEquals(2 * bands.equalizer.getNumberOfBands(), sliders.getChildCount());
        assertTrue(sliders.getChildAt(1) instanceof SeekBar);
        assertEquals(equalizer.getResources().getColor(R.color.Violet), ((TextView) sliders.getChildAt(0)).getCurrentTextColor());

        equalizer.onBackPressed();
        // END is the shadow's state once release() has run.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

        // Destroyed without Back, as on rotation, the screen's player is released too.
        ActivityController<EqualizeActivity> again = Robolectric.buildActivity(EqualizeActivity.class, intent).setup();
        MediaPlayer second = (MediaPlayer) field.get(again.get());
        again.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }

    @Test
    public void withoutAPlayedToneItClosesWithAHint() throws Exception {
        // Built without an intent, right after the reset in AppTest, so no tone has been played in
        // this test.
        EqualizeActivity equalizer = Robolectric.buildActivity(EqualizeActivity.class).setup().get();
        assertTrue(equalizer.isFinishing());
        assertEquals("You must play a tones first!", ShadowToast.getTextOfLatestToast());
    }
}
