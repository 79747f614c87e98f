/*
 * Taps every control of the home screen and checks the result: the intents that the link and
 * chooser buttons start, the privacy dialog, the info panel that swaps with the top layout until
 * Back, Start going through a loaded interstitial, and the exit dialog on Back. Unlike the other
 * screen tests, no StubServer rule runs here. The helpers are also used by the drawer and tones
 * tests.
 */
package com.KT.baby_laugh.activties;

import static com.KT.baby_laugh.activties.TonesListTest.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.KT.baby_laugh.AppTest;
import com.KT.baby_laugh.R;
import com.KT.baby_laugh.Wait;
import com.KT.baby_laugh.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeButtonsTest extends AppTest {

    static HomeActivity home() throws Exception {
        // Five seconds of app time after setup let the interstitial load before any tap, which
        // startGoesThroughTheLoadedInterstitial relies on.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Wait.run(5000);
        return home;
    }

    /**
     * Returns null when the tap started nothing; otherwise the intent is taken off the queue.
     */
    static Intent click(HomeActivity home, int button) {
        home.findViewById(button).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Share and feedback start a chooser; the intent inside it carries the text or the address.
     */
    static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void eachHomeButtonStartsWhatItNames() throws Exception {
        HomeActivity home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.top_layout_constraint).getVisibility());

        // With no interstitial, Start launches the tones screen at once instead of waiting on the
        // ad.
        home.interstitialAd = null;
        assertEquals(TonesListActivity.class.getName(), click(home, R.id.btn_start).getComponent().getClassName());
        assertEquals("https://play.google.com/store/search?q=pub:KT%20Apps", click(home, R.id.btn_more).getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=com.KT.baby_laugh", click(home, R.id.btn_rate).getDataString());
        Intent share = chosen(click(home, R.id.btn_share));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.KT.baby_laugh"));
        Intent mail = chosen(click(home, R.id.btn_feedback));
        assertEquals(AppConstants.feedbackEmail, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // The privacy dialog is checked after 100 ms of app time, and is found by its policy text.
        home.findViewById(R.id.btn_privacy).performClick();
        Wait.run(100);
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(viewWithText(privacy.getWindow().getDecorView(), home.getString(R.string.privacy_policy)) != null);
        privacy.dismiss();

        // Info hides the top layout and shows its panel; Back reverses that without finishing the
        // screen.
        home.findViewById(R.id.btn_info).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.info_layout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.top_layout_constraint).getVisibility());
        home.onBackPressed();
        assertEquals(View.GONE, home.findViewById(R.id.info_layout).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.top_layout_constraint).getVisibility());
        assertFalse(home.isFinishing());
    }

    @Test
    public void startGoesThroughTheLoadedInterstitial() throws Exception {
        HomeActivity home = home();
        assertTrue(home.interstitialAd != null);
        home.findViewById(R.id.btn_start).performClick();
        // peekNextStartedActivity leaves the queue as it is; null means the tap has started
        // nothing yet.
        assertEquals(null, shadowOf(home).peekNextStartedActivity());
        Wait.run(100);
        assertEquals(TonesListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The ad field is cleared once the ad is used, so a later Start takes the direct path seen
        // with a null field.
        assertEquals(null, home.interstitialAd);
    }

    @Test
    public void backAsksWithTheExitDialogNoStaysYesLeaves() throws Exception {
        HomeActivity home = home();
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(viewWithText(exit.getWindow().getDecorView(), home.getString(R.string.dialog_exit_title)) != null);
        // No closes only the dialog; the second Back opens a new one, whose Yes finishes the
        // screen.
        viewWithText(exit.getWindow().getDecorView(), "No").performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        viewWithText(again.getWindow().getDecorView(), "Yes").performClick();
        assertTrue(home.isFinishing());
    }
}
