/*
 * Drives SongViewModel on the Robolectric application and checks what each call stores, returns or
 * clears, going by the results rather than the method names: several delete, update and clear
 * calls are expected to write to, or empty, other tables. Writes go through the model, and each
 * read that must see them passes Wait a condition on the expected result. The helpers build rows
 * and reduce query results to ordered ids.
 */
package com.KT.baby_laugh.persistance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.KT.baby_laugh.AppTest;
import com.KT.baby_laugh.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SongViewModelTest extends AppTest {
    private SongViewModel model;

    @Before
    public void setUp() {
        model = new SongViewModel(RuntimeEnvironment.getApplication());
    }

    /**
     * Sets every field the queries filter or sort on; fav and trash are ints, and the tests use 0,
     * 1 and 2 so that only the value 1 should count.
     */
    private static RecentSong song(int id, String name, String category, int fav, int trash) {
        RecentSong song = new RecentSong();
        song.setId(id);
        song.setName(name);
        song.setCategory(category);
        song.setFav(fav);
        song.setTrash(trash);
        return song;
    }

    /**
     * Keeps list order, so the assertions check each query's ordering as well as its members.
     */
    private static List<Integer> ids(List<RecentSong> songs) {
        List<Integer> ids = new ArrayList<>();
        for (RecentSong song : songs) ids.add(song.getId());
        return ids;
    }

    @Test
    public void storedSongsComeBackFromEachQueryByItsRule() throws Exception {
        // Song 1 goes in through updateRecentSong and songs 2 to 4 through insertRecentSongs, so
        // both calls are expected to add rows. For the first assertion, song 3 has trash 1 and
        // drops out, song 4 with trash 2 stays, and sorting a_song, b_song, d_song gives ids 2, 1,
        // 4.
        model.updateRecentSong(song(1, "b_song", "giggles", 0, 0));
        model.insertRecentSongs(new ArrayList<>(Arrays.asList(
                song(2, "a_song", "hot laughs", 1, 0), song(3, "c_song", "SHOT", 1, 1), song(4, "d_song", null, 2, 2))));

        // All tab: trash != 1, by name; Favorite tab: fav = 1; Hot tab: category like hot.
        assertEquals(Arrays.asList(2, 1, 4), ids(Wait.value(model.getTrashedRecentSongs(), list -> list.size() == 3)));
        // Fav 1 and a category holding hot in any case pick out the same songs here, 2 and 3, so
        // getRecentSongs and getFavouriteRecentSongs each give [2, 3].
        assertEquals(Arrays.asList(2, 3), ids(Wait.value(model.getRecentSongs(), list -> list.size() == 2)));
        assertEquals(Arrays.asList(2, 3), ids(Wait.value(model.getFavouriteRecentSongs(), list -> list.size() == 2)));
        // getRecentSong returns a single song rather than a list, and null for an id never stored,
        // such as 9.
        assertEquals("b_song", model.getRecentSong(1).getName());
        assertNull(model.getRecentSong(9));
    }

    @Test
    public void aPlayIsRecordedAndAFavouriteRewritten() throws Exception {
        Song played = new Song();
        played.setId(7);
        played.setName("played");
        // deleteSong is expected to record the played song: afterwards getSongs holds exactly that
        // one entry.
        model.deleteSong(played);
        assertEquals("played", Wait.value(model.getSongs(), list -> list.size() == 1).get(0).getName());

        model.updateRecentSong(song(5, "tone", "giggles", 0, 0));
        // The read is retried through Wait until the row shows up; only then is the stored copy
        // fetched and edited.
        Wait.until(() -> model.getRecentSong(5) != null);
        RecentSong stored = model.getRecentSong(5);
        stored.setFav(1);
        // deleteRecentSong is expected to rewrite the row with fav 1 and keep it, since the name
        // is still found afterwards.
        model.deleteRecentSong(stored);
        Wait.until(() -> model.getRecentSong(5).getFav() == 1);
        assertEquals("tone", model.getRecentSong(5).getName());
    }

    @Test
    public void versionsAndBackgroundsRoundTrip() throws Exception {
        SongVersion version = new SongVersion();
        version.setId(1);
        version.setVer(3);
        // deleteSongVersion is expected to store the version, and clearRecentSongs to empty that
        // table, as the two waits require.
        model.deleteSongVersion(version);
        Wait.until(() -> model.getSongVersion(1) != null);
        assertEquals(3, model.getSongVersion(1).getVer());
        model.clearRecentSongs();
        Wait.until(() -> model.getSongVersion(1) == null);

        Background first = new Background();
        first.setId(1);
        first.setName("sunny");
        // deleteBackground stores one background and insertBackgrounds a list; clearSongs must
        // then remove both.
        model.deleteBackground(first);
        Background second = new Background();
        second.setId(2);
        second.setImageDownloadLink("http://127.0.0.1/sky.png");
        model.insertBackgrounds(new ArrayList<>(Arrays.asList(second)));
        Wait.until(() -> model.getBackground(2) != null);
        assertEquals("sunny", model.getBackground(1).getName());
        assertEquals("http://127.0.0.1/sky.png", model.getBackground(2).getImageDownloadLink());
        model.clearSongs();
        Wait.until(() -> model.getBackground(1) == null && model.getBackground(2) == null);
    }
}
