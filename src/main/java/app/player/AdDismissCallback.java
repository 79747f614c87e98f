/*
 * Fullscreen-ad callback that starts playback of the tapped tone once the ad is out of the way.
 * Both dismissal and a failed show open the fragment's progress dialog and call playTone with the
 * stored position. A shown or failed ad clears the activity's shared interstitialAd, so the next
 * tap takes the direct path unless that field is set again.
 */
package app.player;

import android.util.Log;

import com.KT.baby_laugh.activties.TonesListActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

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
        TonesListActivity.getInstance().interstitialAd = null;
        onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        TonesListActivity.getInstance().interstitialAd = null;
    }
}
