package app.player;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Ad callback for FavoriteTonesFragment. It keeps the tapped position so the tone starts only
 * after the ad closes.
 */
class AdDismissCallback extends FullScreenContentCallback {
    final FavoriteTonesFragment fragment;
    final int position;

    AdDismissCallback(FavoriteTonesFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    // Called when fullscreen content is dismissed.
    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");

        this.fragment.showProgress();
        fragment.playTone(new PlayerFragment(), this.position);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        this.fragment.showProgress();

        this.fragment.playTone(new PlayerFragment(), this.position);
    }
}
