/*
 * Robolectric tests of the backgrounds screen, opened from the tones screen's drawer and fed by a
 * local stub server. They cover fetching, listing, previewing, choosing and keeping a background,
 * and a refetch once the pictures are gone. They also cover the offline dialog and toast, a served
 * name that would leave the Pictures folder, and a picture the server lacks. openBackgrounds and
 * pictures are helpers shared by the tests.
 */
package app.player;

import static com.KT.baby_laugh.activties.TonesListTest.openTones;
import static com.KT.baby_laugh.activties.TonesListTest.viewWithText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.KT.baby_laugh.AppTest;
import com.KT.baby_laugh.R;
import com.KT.baby_laugh.StubServer;
import com.KT.baby_laugh.Wait;
import com.KT.baby_laugh.activties.TonesListActivity;
import com.KT.baby_laugh.persistance.SongVersion;
import com.KT.baby_laugh.persistance.SongViewModel;
import com.KT.baby_laugh.utils.AppConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FilterFragmentTest extends AppTest {
    /**
     * The rule starts the default stub server before each test and stops it after; two tests also
     * start a second server with other resource folders.
     */
    @Rule
    public StubServer server = new StubServer();

    // The drawer's Background item.
    static FilterFragment openBackgrounds(TonesListActivity tones) throws Exception {
        // Position 2 of the drawer listener is the Background item; the listener gets a null
        // parent and view, so it must rely on the position alone.
        tones.drawer.getOnDrawerItemClickListener().onItemClick(null, 2, null);
        // The half-second wait lets the fragment transaction commit before the lookup.
        Wait.run(500);
        // The screen must add the fragment with its class name as tag, or this returns null.
        return (FilterFragment) tones.getSupportFragmentManager().findFragmentByTag(FilterFragment.class.getName());
    }

    static String[] pictures(TonesListActivity tones) {
        String[] names = tones.getExternalFilesDir(Environment.DIRECTORY_PICTURES).list();
        // File.list returns names in no set order, so sorting keeps the comparisons stable.
        Arrays.sort(names);
        return names;
    }

    @Test
    public void backgroundsAreFetchedListedPreviewedAndTheChoiceKept() throws Exception {
        TonesListActivity tones = openTones(0);
        FilterFragment backgrounds = openBackgrounds(tones);
        RecyclerView strip = backgrounds.getView().findViewById(R.id.filters_list);
        // The strip gets its adapter only once loading ends, so the checks wait for it.
        Wait.until(() -> strip.getAdapter() != null);
        Wait.run(300);
        // The three served pictures are saved under their own names in the app's Pictures folder,
        // and each gets a thumbnail.
        assertArrayEquals(new String[]{"meadow.png", "sky.png", "sunny.png"}, pictures(tones));
        assertEquals(3, strip.getAdapter().getItemCount());
        SongViewModel model = new ViewModelProvider(tones).get(SongViewModel.class);
        assertEquals("meadow", model.getBackground(2).getName());
        // getSongVersion(2) reads 1 after the first fetch; the refetch check below expects that
        // value back.
        assertEquals(1, model.getSongVersion(2).getVer());
        ImageView preview = backgrounds.getView().findViewById(R.id.mainImageView);
        assertNotNull(((BitmapDrawable) preview.getDrawable()).getBitmap());

        // Clicking the second thumbnail makes FilterAdapter report position 1, which Done then
        // saves.
        strip.getChildAt(1).performClick();
        backgrounds.getView().findViewById(R.id.done_button_filters).performClick();
        Wait.run(500);
        // Done returns to the tones list inside the same activity rather than finishing it.
        assertFalse(tones.isFinishing());
        assertEquals(View.VISIBLE, tones.categoryLayout.getVisibility());
        assertEquals(1, tones.getSharedPreferences("filters", Context.MODE_PRIVATE).getInt(AppConstants.SELECTED_BACKGROUND, -1));
        assertEquals(1, AppConstants.currentFilter);
        // The chosen picture, not the first tab's image, stays the tones screen's background.
        assertEquals(-1, shadowOf(tones.containerLayout.getBackground()).getCreatedFromResId());
        assertEquals(128, ((BitmapDrawable) tones.containerLayout.getBackground()).getBitmap().getHeight());

        // With the pictures gone, the next visit fetches again; a new version replaces the stored one.
        SongVersion older = new SongVersion();
        older.setId(2);
        older.setVer(7);
        model.deleteSongVersion(older);
        Wait.until(() -> model.getSongVersion(2).getVer() == 7);
        // Emptying the folder makes the next visit fetch again; listFiles returns null if the
        // folder is missing, and this loop would then throw.
        for (File picture : tones.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()) picture.delete();
        openBackgrounds(tones);
        Wait.until(() -> model.getSongVersion(2).getVer() == 1);

        // The saved index survives a recreated activity because it is kept in preferences.
        tones.recreate();
        assertEquals(1, tones.getSharedPreferences("filters", Context.MODE_PRIVATE).getInt(AppConstants.SELECTED_BACKGROUND, -1));
    }

    @Test
    public void offlineTheDownloadShowsTheNoInternetDialogAndToast() throws Exception {
        TonesListActivity tones = openTones(0);
        ConnectivityManager manager = (ConnectivityManager) tones.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, NetworkUtils.isNetworkAvailable returns false and the download
        // takes the offline path.
        shadowOf(manager).setActiveNetworkInfo(null);
        openBackgrounds(tones);
        Wait.until(() -> "Download Failed ! No Internet".equals(ShadowToast.getTextOfLatestToast()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is found by the text it shows, not by a view id.
        assertTrue(viewWithText(dialog.getWindow().getDecorView(), "No Internet!") != null);
    }

    @Test
    public void aNameThatWouldLeaveThePicturesFolderIsSkipped() throws Exception {
        TonesListActivity tones = openTones(0);
        // A second server on its own port serves a background list that names a file outside the
        // Pictures folder.
        StubServer escaping = new StubServer(8766, "src/test/resources/backgrounds-escape");
        escaping.before();
        // This server is not a rule, so before and after are called by hand; finally stops it even
        // when an assertion fails.
        try {
            FilterFragment backgrounds = openBackgrounds(tones);
            RecyclerView strip = backgrounds.getView().findViewById(R.id.filters_list);
            Wait.until(() -> strip.getAdapter() != null);
            // Only the properly named picture is saved, and no file lands in the Pictures folder's
            // parent.
            assertArrayEquals(new String[]{"meadow.png"}, pictures(tones));
            File outside = tones.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getParentFile();
            assertFalse(new File(outside, "escape.png").exists());
        } finally {
            escaping.after();
        }
    }

    @Test
    public void aPictureTheServerLacksToastsAFailedDownloadAndLeavesNoFile() throws Exception {
        TonesListActivity tones = openTones(0);
        StubServer missing = new StubServer(8766, "src/test/resources/backgrounds-missing");
        missing.before();
        try {
            openBackgrounds(tones);
            Wait.until(() -> "Download Failed !".equals(ShadowToast.getTextOfLatestToast()));
            // The failed download leaves no partial file behind.
            assertEquals(0, pictures(tones).length);
        } finally {
            missing.after();
        }
    }
}
