// Stand-in for the ads SDK: a banner's events, under the names its callers use.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void B0() {
    }

    public void f() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void l() {
    }

    public void p() {
    }
}
