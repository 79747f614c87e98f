/*
 * Base class for the Robolectric tests that need a clean app: before each test it uses reflection
 * to reach static fields of the database, the view model factory, the file provider and the
 * player, and empties them.
 */
package com.KT.baby_laugh;

import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.KT.baby_laugh.persistance.DocumentDatabase;

import app.player.PlayerFragment;

import org.junit.Before;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Each test starts on a new database of its own application. The app process keeps the
 * database, the view model factory and the file provider's folders, made for the application of
 * the time, and the player's last tone in static fields, which would otherwise outlive the test
 * that filled them.
 */
public abstract class AppTest {
    @Before
    public void freshDatabase() throws Exception {
        Field instance = DocumentDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // An instance left by an earlier test is closed before its field is cleared, so its open
        // connection is not simply abandoned.
        if (instance.get(null) != null) {
            ((DocumentDatabase) instance.get(null)).close();
        }
        instance.set(null, null);
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        PlayerFragment.mediaPlayer = null;
        PlayerFragment.toneUri = Uri.parse("");
    }
}
