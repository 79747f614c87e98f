/*
 * Drives the navigation drawer of the tones screen: the menu button toggles it, each entry from
 * position 4 to 9 starts its own intent, and Back first closes the drawer, then leaves through the
 * back-press ad if one is loaded. The drawer moves only while frames are drawn, so every step that
 * opens or closes it is followed by frames.
 */
package com.KT.baby_laugh.activties;

import static com.KT.baby_laugh.activties.HomeButtonsTest.chosen;
import static com.KT.baby_laugh.activties.TonesListTest.openTones;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.KT.baby_laugh.AppTest;
import com.KT.baby_laugh.StubServer;
import com.KT.baby_laugh.Wait;
import com.KT.baby_laugh.utils.AppConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest extends AppTest {
    @Rule
    public StubServer server = new StubServer();

    // The host's part: Robolectric draws no frames, and the drawer slides only as frames are drawn.
    static void frames(TonesListActivity tones) throws Exception {
        View window = tones.getWindow().getDecorView();
        // One window-sized bitmap is the target for every frame; its pixels are never checked.
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty draws, spread over two seconds of app time.
        for (int i = 0; i < 20; i++) {
            window.draw(canvas);
            Wait.run(100);
        }
    }

    // Opens the drawer with the menu button and taps its item at the given place.
    static Intent pick(TonesListActivity tones, int position) throws Exception {
        tones.menuButton.performClick();
        frames(tones);
        assertTrue(tones.drawer.isDrawerOpen());
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // position must be one the open drawer shows.
        tones.drawer.getRecyclerView().findViewHolderForAdapterPosition(position).itemView.performClick();
        frames(tones);
        assertFalse(tones.drawer.isDrawerOpen());
        // The started intent is taken off the queue, so each pick sees only its own.
        return shadowOf(tones).getNextStartedActivity();
    }

    @Test
    public void theMenuButtonAndEachDrawerItem() throws Exception {
        TonesListActivity tones = openTones(0);
        tones.menuButton.performClick();
        frames(tones);
        assertTrue(tones.drawer.isDrawerOpen());
        tones.menuButton.performClick();
        frames(tones);
        assertFalse(tones.drawer.isDrawerOpen());

        // The equalizer is at 4 and web links are at 5, 6 and 9, while share at 7 and feedback at
        // 8 come wrapped in a chooser.
        assertEquals(EqualizeActivity.class.getName(), pick(tones, 4).getComponent().getClassName());
        assertEquals("https://play.google.com/store/search?q=pub:KT%20Apps", pick(tones, 5).getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=com.KT.baby_laugh", pick(tones, 6).getDataString());
        assertTrue(chosen(pick(tones, 7)).getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.KT.baby_laugh"));
        assertEquals(AppConstants.feedbackEmail, chosen(pick(tones, 8)).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("https://www.facebook.com/KTApps", pick(tones, 9).getDataString());
    }

    @Test
    public void backClosesTheDrawerThenLeavesThroughTheBackPressAd() throws Exception {
        TonesListActivity tones = openTones(0);
        tones.menuButton.performClick();
        frames(tones);
        // With the drawer open, Back only closes it.
        tones.onBackPressed();
        frames(tones);
        assertFalse(tones.drawer.isDrawerOpen());
        assertFalse(tones.isFinishing());

        assertTrue(tones.backPressAd != null);
        // With the ad loaded, Back does not finish at once; the screen finishes after 100 ms of
        // app time.
        tones.onBackPressed();
        assertFalse(tones.isFinishing());
        Wait.run(100);
        assertTrue(tones.isFinishing());
    }

    @Test
    public void withoutABackPressAdBackLeavesAtOnce() throws Exception {
        TonesListActivity tones = openTones(0);
        // Clearing the ad field makes Back finish straight away.
        tones.backPressAd = null;
        tones.onBackPressed();
        assertTrue(tones.isFinishing());
    }
}
