/*
 * Checks how the home screen's catalogue fetch fills the database: the first start stores each
 * song with its links and version, a second start with the same version leaves a changed row alone
 * and adds no new templates, and a catalogue with a malformed entry still has its other songs
 * stored. Each start waits for the fetch's progress dialog to close.
 */
package com.KT.baby_laugh.activties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.ViewModelProvider;

import com.KT.baby_laugh.AppTest;
import com.KT.baby_laugh.StubServer;
import com.KT.baby_laugh.Wait;
import com.KT.baby_laugh.persistance.RecentSong;
import com.KT.baby_laugh.persistance.SongViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeCatalogueTest extends AppTest {
    @Rule
    public StubServer server = new StubServer();

    // Starts the home screen and waits until its catalogue fetch has finished.
    private static HomeActivity startHome() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The null check lets the wait begin before the dialog exists; the wait ends once the
        // dialog exists and is not showing.
        Wait.until(() -> activity.progressDialog != null && !activity.progressDialog.isShowing());
        return activity;
    }

    @Test
    public void firstStartStoresTheCatalogueAndItsVersion() throws Exception {
        HomeActivity home = startHome();
        SongViewModel model = new ViewModelProvider(home).get(SongViewModel.class);
        // Song 4 is the last of the four, and the version row is stored separately, so the test
        // waits for both.
        Wait.until(() -> model.getRecentSong(4) != null && model.getSongVersion(1) != null);
        RecentSong song = model.getRecentSong(1);
        assertEquals("baby_giggle", song.getName());
        assertEquals("http://127.0.0.1:8765/media/baby_giggle.mp3", song.getImageDownloadLink());
        assertEquals("http://127.0.0.1:8765/media/baby_giggle.png", song.getMp3ToneDownloadLink());
        assertEquals("http://127.0.0.1:8765/media/baby_giggle.mov", song.getVidioDownloadLink());
        assertEquals("baby_giggle", song.getVidioPath());
        assertEquals(1, model.getSongVersion(1).getVer());
    }

    @Test
    public void aSecondStartWithTheSameVersionLeavesStoredSongsAlone() throws Exception {
        HomeActivity first = startHome();
        SongViewModel model = new ViewModelProvider(first).get(SongViewModel.class);
        Wait.until(() -> model.getRecentSong(4) != null);
        RecentSong renamed = model.getRecentSong(2);
        renamed.setName("renamed");
        model.deleteRecentSong(renamed);
        // This wait confirms the name change was written before the second start reads the
        // catalogue.
        Wait.until(() -> "renamed".equals(model.getRecentSong(2).getName()));

        HomeActivity second = startHome();
        // Half a second more lets any late write land before the name is read again.
        Wait.run(500);
        assertEquals("renamed", model.getRecentSong(2).getName());
        assertEquals(0, second.newTemplates.size());
    }

    @Test
    public void aMalformedSongIsSkippedAndTheRestStored() throws Exception {
        // A second server on port 8766; its before() overwrites the property, so the home screen
        // fetches this catalogue instead of the rule's.
        StubServer variant = new StubServer(8766, "src/test/resources/catalogue-malformed");

        variant.before();
        try {
            HomeActivity home = startHome();
            SongViewModel model = new ViewModelProvider(home).get(SongViewModel.class);
            Wait.until(() -> model.getRecentSong(1) != null && model.getRecentSong(3) != null);
            // There are only two new templates, and no row with id 2.
            assertEquals(2, home.newTemplates.size());
            assertNull(model.getRecentSong(2));
        } finally {
            // after() clears the property outright and stops only this server.
            variant.after();
        }
    }
}
