/*
 * Reacts to a full-screen ad's lifecycle: when the ad closes or fails to show, the host is told, a
 * new PlayerFragment is put in place with the stored adIndex, and the activity's interstitial is
 * reloaded.
 */
package app.player;

import android.util.Log;

import com.KT.baby_laugh.activties.TonesListActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class FilterAdCallback extends  FullScreenContentCallback {
    final FilterHost host;
    final int adIndex;

    FilterAdCallback(FilterHost host, int adIndex) {
        this.host = host;
        this.adIndex = adIndex;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        host.handleAdDismissed();
        host.replaceFragment(new PlayerFragment(), adIndex);
        TonesListActivity.getInstance().reloadInterstitialAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        // A failed show takes the same path as a dismissal, so the player still opens.
        onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        TonesListActivity.getInstance().interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
