/*
 * Saves the chosen background index to the "filters" preferences and to
 * AppConstants.currentFilter. It also sets a picture from the app's Pictures folder as the tones
 * screen's background. applyFilter reaches that screen through TonesListActivity.getInstance, so
 * the screen must exist when applyFilter is called.
 */
package com.KT.baby_laugh.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.KT.baby_laugh.activties.TonesListActivity;
import com.KT.baby_laugh.persistance.Background;

import java.util.ArrayList;

/**
 * Saves the chosen background and puts it on the tones screen.
 */
public class FilterManager {
    private final Context context;
    private final SharedPreferences preferences;

    public FilterManager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("filters", Context.MODE_PRIVATE);
    }

    public void saveFilter(String key, int index) {
        // apply writes to disk in the background, while later reads of these preferences see the
        // new value at once.
        preferences.edit().putInt(key, index).apply();
        AppConstants.currentFilter = index;
    }

    // Sets the index-th image of the Pictures folder, in the order the screens list it, as the
    // tones screen's background; an index with no image leaves the background as it is.
    public void applyFilter(int index) {
        ArrayList<Background> images = TonesListActivity.getInstance()
                .loadImages(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        if (index >= 0 && index < images.size()) {
            // createFromPath returns null for an unreadable file, and setBackground(null) then
            // clears the background.
            Drawable drawable = Drawable.createFromPath(images.get(index).getPath());
            TonesListActivity.getInstance().containerLayout.setBackground(drawable);
        }
    }
}
