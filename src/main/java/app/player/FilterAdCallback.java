package app.player;

import android.util.Log;

import com.KT.baby_laugh.activties.TonesListActivity;
import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.l;

class FilterAdCallback extends  l {
    final FilterHost host;
    final int adIndex;

    FilterAdCallback(FilterHost host, int adIndex) {
        this.host = host;
        this.adIndex = adIndex;
    }

    @Override
    public void b() {
        Log.d("TAG", "The ad was dismissed.");
        host.handleAdDismissed();
        host.replaceFragment(new PlayerFragment(), adIndex);
        TonesListActivity.getInstance().reloadInterstitialAd();
    }

    @Override
    public void c(a_2 adError) {
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void e() {
        TonesListActivity.getInstance().interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
