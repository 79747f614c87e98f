/*
 * Continues a tap on the tone grid once an interstitial finishes: showing the ad clears the
 * activity's interstitialAd, so the next tap takes the no-ad branch, a failed show clears it as
 * well, and dismissal opens a progress dialog before playSong.
 */
package app.player;

import android.util.Log;

import com.KT.baby_laugh.activties.TonesListActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Plays position pos on the given ToneListFragment after the interstitial closes.
 */
class ToneAdCallback extends FullScreenContentCallback {
    final ToneListFragment fragment;
    final int pos;
    ToneAdCallback(ToneListFragment fragment, int pos) {
        this.fragment = fragment;
        this.pos = pos;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        TonesListActivity.getInstance().interstitialAd = null;
        Log.d("TAG", "The ad was shown.");

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        TonesListActivity.getInstance().interstitialAd = null;
        // Calling the dismissal handler directly means a failed ad still plays the song.
        onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        fragment.showProgress();
        fragment.playSong(new PlayerFragment(), pos);
    }
}
