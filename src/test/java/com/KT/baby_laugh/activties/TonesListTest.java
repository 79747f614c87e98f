/*
 * Exercises the tones screen against the StubServer catalogue: the four tabs and their lists, a
 * tap on a tile that downloads the tone and video and opens the player, the offline dialog,
 * interstitial ads between plays, favourites, and failed downloads. The static helpers are shared
 * with the drawer and home tests. One walks from the home screen through Start to a ready tones
 * screen; others find a tab's list, touch a tile as a finger would, and wait for the player
 * fragment while checking that the files it needs are on disk in the app's external music folder.
 */
package com.KT.baby_laugh.activties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.KT.baby_laugh.AppTest;
import com.KT.baby_laugh.R;
import com.KT.baby_laugh.StubServer;
import com.KT.baby_laugh.Wait;
import com.KT.baby_laugh.persistance.RecentSong;
import com.KT.baby_laugh.persistance.Song;
import com.KT.baby_laugh.persistance.SongViewModel;
import com.google.android.material.tabs.TabLayout;

import app.player.PlayerFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TonesListTest extends AppTest {
    @Rule
    public StubServer server = new StubServer();

    // The home screen fetches the catalogue; Start leads, through the interstitial, to the tones.
    // The song with the given id, if any, is marked favourite on the way.
    public static TonesListActivity openTones(int favourite) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SongViewModel model = new ViewModelProvider(home).get(SongViewModel.class);
        // The catalogue is stored once song 4 exists; a favourite is written back through
        // deleteRecentSong and waited on, so the tones screen sees it from the start.
        Wait.until(() -> model.getRecentSong(4) != null);
        if (favourite > 0) {
            RecentSong song = model.getRecentSong(favourite);
            song.setFav(1);
            model.deleteRecentSong(song);
            Wait.until(() -> model.getRecentSong(favourite).getFav() == 1);
        }
        // Five seconds of app time let the home screen's interstitial load, so Start goes through
        // it.
        Wait.run(5000);
        home.findViewById(R.id.btn_start).performClick();
        // Start waits on the ad, so the test polls for the intent instead of reading it right
        // away.
        Wait.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TonesListActivity.class.getName(), next.getComponent().getClassName());
        TonesListActivity tones = Robolectric.buildActivity(TonesListActivity.class, next).setup().get();
        // settle first delivers worker results without moving the clock, then a second of app time
        // lets the pages lay out their lists.
        Wait.settle();
        Wait.run(1000);
        return tones;
    }

    public static RecyclerView list(TonesListActivity tones, int page) {
        // FragmentPagerAdapter tags each page as android:switcher: plus the pager id and position,
        // so a page the pager has not created yet gives null here and the next call throws.
        Fragment fragment = tones.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpPager + ":" + page);
        return fragment.getView().findViewById(R.id.recyclerview_tones);
    }

    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Only laid-out tiles are children, so the names are those on screen, in screen order.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.song_name)).getText().toString());
        }
        return names;
    }

    // A finger's tap on the tile at the given place of a list.
    public static void tap(RecyclerView list, int index) throws Exception {
        View tile = list.getChildAt(index);
        // The tile's centre, in the list's own coordinates: left 0, width 1080, top 200 and height
        // 200 give x 540 and y 300.
        float x = tile.getLeft() + tile.getWidth() / 2f, y = tile.getTop() + tile.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 20 ms apart go through the list's own touch handling; 200 ms of app
        // time then let the click run.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
        Wait.run(200);
    }

    public static PlayerFragment player(TonesListActivity tones) {
        // The player fragment is added with its class name as the tag.
        return (PlayerFragment) tones.getSupportFragmentManager().findFragmentByTag(PlayerFragment.class.getName());
    }

    // Waits for the player of the given song, and checks its tone and video are on disk.
    public static void assertPlaying(TonesListActivity tones, String title, boolean withVideo) throws Exception {
        // Waits until the fragment is added and resumed, then reads the title it was given and
        // checks the files.
        Wait.until(() -> player(tones) != null && player(tones).isResumed());
        assertEquals(title, player(tones).getArguments().getString("songTitle"));
        File music = tones.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        assertTrue(new File(music, title + ".mp3").length() > 0);
        if (withVideo) {
            // The video name swaps spaces for underscores while the tone keeps them: tickle time
            // gives tickle time.mp3 and tickle_time.mov.
            assertTrue(new File(music, title.replace(" ", "_") + ".mov").length() > 0);
        }
    }

    public static void back(TonesListActivity tones) throws Exception {
        tones.onBackPressed();
        // Half a second after Back lets the player close before the next step.
        Wait.run(500);
    }

    public static View viewWithText(View view, String text) {
        // Depth-first search for the first view whose whole text equals the given one; returns
        // null when none does.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void eachTabListsItsSongsAndTabsAndPagesMoveTogether() throws Exception {
        TonesListActivity tones = openTones(0);
        TabLayout tabs = tones.findViewById(R.id.tablayout_id);
        ViewPager pager = tones.findViewById(R.id.vpPager);
        // Tab 0 lists all four songs; the favourites tab, page 1, shows its empty note because
        // openTones(0) marks no favourite.
        assertEquals(Arrays.asList("baby giggle", "peekaboo", "tickle time", "tummy laugh"), names(list(tones, 0)));
        assertEquals(View.VISIBLE, ((View) list(tones, 1).getParent()).findViewById(R.id.no_fav_song).getVisibility());

        // Selecting tab 2 moves the pager and switches the tab bar and the container to the hot
        // backgrounds.
        tabs.getTabAt(2).select();
        Wait.run(500);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.drawable.ic_hotnanbar, shadowOf(tabs.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.hotbackground, shadowOf(tones.containerLayout.getBackground()).getCreatedFromResId());
        // The hot tab holds two of the songs, in its own order rather than by id.
        assertEquals(Arrays.asList("tummy laugh", "tickle time"), names(list(tones, 2)));

        // In the other direction, moving the pager selects the matching tab.
        pager.setCurrentItem(3);
        Wait.run(500);
        assertEquals(3, tabs.getSelectedTabPosition());

        // The drawer's favourite item opens the Favorite tab.
        tones.drawer.getOnDrawerItemClickListener().onItemClick(null, 3, null);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aTapInEachTabDownloadsRecordsAndPlaysThatSong() throws Exception {
        // openTones(3) marks song 3, peekaboo, as a favourite, so the favourites tab shows exactly
        // that song.
        TonesListActivity tones = openTones(3);
        TabLayout tabs = tones.findViewById(R.id.tablayout_id);
        SongViewModel model = new ViewModelProvider(tones).get(SongViewModel.class);

        tap(list(tones, 0), 0);
        assertPlaying(tones, "baby giggle", true);
        assertEquals(1, player(tones).getArguments().getInt("SongId"));
        // The tap also records baby giggle as a recent song, so getSongs holds one entry.
        List<Song> recent = Wait.value(model.getSongs(), songs -> songs.size() == 1);
        assertEquals("baby_giggle", recent.get(0).getName());
        back(tones);

        tabs.getTabAt(1).select();
        Wait.run(500);
        assertEquals(Arrays.asList("peekaboo"), names(list(tones, 1)));
        tap(list(tones, 1), 0);
        assertPlaying(tones, "peekaboo", true);
        back(tones);

        tabs.getTabAt(2).select();
        Wait.run(500);
        tap(list(tones, 2), 1);
        assertPlaying(tones, "tickle time", true);
        back(tones);

        tabs.getTabAt(3).select();
        // After three taps, getSongs holds two songs, baby giggle and tickle time, because the tap
        // from the favourites tab added none; tab 3 lists those two.
        Wait.value(model.getSongs(), songs -> songs.size() == 2);
        Wait.run(500);
        assertEquals(Arrays.asList("baby giggle", "tickle time"), names(list(tones, 3)));
        tap(list(tones, 3), 1);
        assertPlaying(tones, "tickle time", true);
        // SongId follows the song, not the tile's place: tickle time at index 1 here is id 4.
        assertEquals(4, player(tones).getArguments().getInt("SongId"));
    }

    @Test
    public void offlineATapShowsTheNoInternetDialogAndToast() throws Exception {
        TonesListActivity tones = openTones(0);
        ConnectivityManager manager = (ConnectivityManager) tones.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the app treats the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        tap(list(tones, 0), 0);
        Wait.until(() -> "Download Failed ! No Internet".equals(ShadowToast.getTextOfLatestToast()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View content = dialog.getWindow().getDecorView();
        assertTrue(viewWithText(content, "No Internet!") != null);
        viewWithText(content, "Settings").performClick();
        // Settings in the dialog opens the Wi-Fi picker.
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", shadowOf(tones).getNextStartedActivity().getAction());
        // While offline, no player fragment is ever added.
        assertNull(player(tones));
    }

    @Test
    public void everySecondTapInAllPlaysOnceTheInterstitialIsDismissed() throws Exception {
        TonesListActivity tones = openTones(0);
        tap(list(tones, 0), 0);
        assertPlaying(tones, "baby giggle", true);
        back(tones);
        // The ad is loaded after the first play; the second tap in the All tab goes through it,
        // the player still opens, and the ad field ends up null.
        assertTrue(tones.interstitialAd != null);
        ((ViewPager) tones.findViewById(R.id.vpPager)).setCurrentItem(0);
        Wait.run(500);
        tap(list(tones, 0), 1);
        assertPlaying(tones, "peekaboo", true);
        assertNull(tones.interstitialAd);
    }

    @Test
    public void removingAFavouriteTakesItOffTheFavoriteTab() throws Exception {
        TonesListActivity tones = openTones(3);
        SongViewModel model = new ViewModelProvider(tones).get(SongViewModel.class);
        ((TabLayout) tones.findViewById(R.id.tablayout_id)).getTabAt(1).select();
        Wait.run(500);
        RecyclerView favourites = list(tones, 1);
        assertEquals(Arrays.asList("peekaboo"), names(favourites));
        // The remove button clears fav on song 3; the wait reads the stored row, and half a second
        // more lets the list catch up.
        favourites.getChildAt(0).findViewById(R.id.remove_favourite).performClick();
        Wait.until(() -> model.getRecentSong(3).getFav() == 0);
        Wait.run(500);
        assertEquals(0, favourites.getAdapter().getItemCount());
        // The pager stays on the favourites page after the list empties.
        assertEquals(1, ((ViewPager) tones.findViewById(R.id.vpPager)).getCurrentItem());
        // getRecentSongs is waited on until it emits an empty list.
        assertEquals(0, Wait.value(model.getRecentSongs(), songs -> songs.isEmpty()).size());
    }

    @Test
    public void aFavouriteTappedThroughTheAdPlaysOnceWithTheVideoOnDiskOrToastsAFailedDownload() throws Exception {
        TonesListActivity tones = openTones(3);
        SongViewModel model = new ViewModelProvider(tones).get(SongViewModel.class);
        // With the video already in the music folder, its path is the one the player gets in
        // vpath.
        File video = new File(tones.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "peekaboo.mov");
        Files.copy(new File("stubs/server/media/peekaboo.mov").toPath(), video.toPath());
        ((TabLayout) tones.findViewById(R.id.tablayout_id)).getTabAt(1).select();
        Wait.run(500);
        // An ad is loaded before the tap; the tap goes through it and the field is null
        // afterwards.
        assertTrue(tones.interstitialAd != null);
        tap(list(tones, 1), 0);
        assertPlaying(tones, "peekaboo", true);
        assertEquals(video.getPath(), player(tones).getArguments().getString("vpath"));
        // Every dialog shown on the way is closed by the time the player is resumed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
        assertNull(tones.interstitialAd);
        back(tones);

        // A tone the server does not have: the download fails while online.
        RecentSong song = model.getRecentSong(3);
        // Song 3's tone link now names a file the server lacks; the row goes back through
        // deleteRecentSong, as in openTones.
        song.setImageDownloadLink("http://127.0.0.1:8765/media/missing.mp3");
        model.deleteRecentSong(song);
        // The mp3 from the first play is removed, so the tap has to download again.
        new File(video.getParent(), "peekaboo.mp3").delete();
        Wait.run(500);
        tap(list(tones, 1), 0);
        Wait.until(() -> "Download Failed !".equals(ShadowToast.getTextOfLatestToast()));
        // A failed download leaves the player either never added or not resumed.
        assertTrue(player(tones) == null || !player(tones).isResumed());
    }

    @Test
    public void aHotToneTappedThroughTheAdPlaysOnceWithTheVideoOnDiskAndAFailedDownloadInAllToasts() throws Exception {
        TonesListActivity tones = openTones(0);
        SongViewModel model = new ViewModelProvider(tones).get(SongViewModel.class);
        File video = new File(tones.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "tickle_time.mov");
        Files.copy(new File("stubs/server/media/tickle_time.mov").toPath(), video.toPath());
        ((TabLayout) tones.findViewById(R.id.tablayout_id)).getTabAt(2).select();
        Wait.run(500);
        assertTrue(tones.interstitialAd != null);
        // Index 1 of the hot tab is tickle time.
        tap(list(tones, 2), 1);
        assertPlaying(tones, "tickle time", true);
        assertEquals(video.getPath(), player(tones).getArguments().getString("vpath"));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
        assertNull(tones.interstitialAd);
        back(tones);

        // A tone the server does not have: the download fails while online.
        RecentSong song = model.getRecentSong(1);
        // Song 1, baby giggle, which is the first tile of the All tab, gets the missing tone link.
        song.setImageDownloadLink("http://127.0.0.1:8765/media/missing.mp3");
        model.deleteRecentSong(song);
        ((ViewPager) tones.findViewById(R.id.vpPager)).setCurrentItem(0);
        Wait.run(500);
        File peekaboo = new File(video.getParent(), "peekaboo.mov");
        // Peekaboo's video is placed too, so the second tile of All plays normally with that path.
        Files.copy(new File("stubs/server/media/peekaboo.mov").toPath(), peekaboo.toPath());
        tap(list(tones, 0), 1);
        assertPlaying(tones, "peekaboo", true);
        assertEquals(peekaboo.getPath(), player(tones).getArguments().getString("vpath"));
        back(tones);
        // Baby giggle's tone was never downloaded in this test, so the tap fails with the download
        // toast.
        tap(list(tones, 0), 0);
        Wait.until(() -> "Download Failed !".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(player(tones) == null || !player(tones).isResumed());
    }
}
