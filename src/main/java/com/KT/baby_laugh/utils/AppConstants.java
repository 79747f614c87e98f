/*
 * Builds store, share, mail and web intents and starts them through a context. rateApp,
 * showMoreApps and shareApp use the context saved by the latest constructor call, so an instance
 * must exist before they run, or they throw on a null context. sendFeedback and openFacebookPage
 * take their own context instead. currentFilter is a process-wide copy of the saved background
 * index, which FilterManager writes.
 */
package com.KT.baby_laugh.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.KT.baby_laugh.R;

/**
 * Store, share and mail intents of the app. Building one with a screen makes that screen the one
 * the static calls start their intents from.
 */
public class AppConstants {
    public static final String SELECTED_BACKGROUND = "selected_background";
    /**
     * Public and not final, so it can be changed at runtime; sendFeedback reads it afresh on each
     * call.
     */
    public static String feedbackEmail = "feedback@babylaugh.app";
    // Index of the background image last chosen on the backgrounds screen, -1 for none.
    public static int currentFilter = -1;

    /**
     * Static, so each new constructor call replaces the context that every earlier caller also
     * uses.
     */
    private static Context context;

    public AppConstants(Context context) {
        AppConstants.context = context;
    }

    public static void rateApp() {
        String id = context.getPackageName();
        openStore("market://details?id=" + id, "https://play.google.com/store/apps/details?id=" + id);
    }

    public static void showMoreApps() {
        // Encoding keeps spaces and symbols in the publisher name from breaking the search query.
        String publisher = Uri.encode(context.getString(R.string.publisher_name));
        openStore("market://search?q=pub:" + publisher, "https://play.google.com/store/search?q=pub:" + publisher);
    }

    public static void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_text)
                + " https://play.google.com/store/apps/details?id=" + context.getPackageName());
        // The chooser makes the user pick a target each time instead of using a remembered
        // default.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_app_drawer)));
    }

    public static void sendFeedback(Context from) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("vnd.android.cursor.item/email");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{feedbackEmail});
        intent.putExtra(Intent.EXTRA_SUBJECT, from.getString(R.string.app_name));
        from.startActivity(Intent.createChooser(intent, from.getString(R.string.send_mail)));
    }

    public static void openFacebookPage(Context from) {
        from.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(from.getString(R.string.facebook_page))));
    }

    // The store app when one answers, else the store's web page.
    private static void openStore(String storeUri, String webUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUri));
        // resolveActivity returns null when no installed app handles the store scheme; the web
        // page is then used, so the start does not fail for that reason.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUri));
        }
        context.startActivity(intent);
    }
}
