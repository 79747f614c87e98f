/*
 * Runs the app once from its launcher entry with the StubServer rule up and prints what results,
 * asserting nothing: the launcher activity's name, the visible texts after six seconds of app
 * time, the rows stored in the Songs table, and a PNG of the whole window written to
 * target/screenshot.png. The launcher is looked up through the package manager, so the activity
 * the manifest marks as launcher is the one started.
 */
package com.KT.baby_laugh;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.KT.baby_laugh.persistance.DocumentDatabase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command: the app's launcher activity in Robolectric, with the server stand-in up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Rule
    public StubServer server = new StubServer();

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launch, 0);
        // The first match is taken; with no launcher entry, get(0) throws.
        String name = found.get(0).activityInfo.name;
        System.out.println("Launcher activity: " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(launcher).setup().get();
        // Sixty steps of 100 ms give the catalogue fetch time to finish before anything is read.
        Wait.run(6000);
        View root = activity.getWindow().getDecorView();
        System.out.println("Texts on screen:");
        printTexts(root);
        System.out.println("Songs stored from the catalogue:");
        // Reads the table through the raw SQLite helper, not the view model, in id order.
        try (android.database.Cursor songs = DocumentDatabase.getInstance(context).getOpenHelper().getReadableDatabase()
                .query("SELECT id, name, category FROM Songs ORDER BY id")) {
            while (songs.moveToNext()) {
                System.out.println("  " + songs.getInt(0) + " " + songs.getString(1) + " (" + songs.getString(2) + ")");
            }
        }
        // The bitmap takes the laid-out size of the decor view, and NATIVE graphics mode makes
        // draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped together with all its children, and empty texts
        // are left out.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
