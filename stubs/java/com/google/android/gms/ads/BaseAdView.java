// Stand-in for the ads SDK: a banner slot that loads nothing and stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * Nothing loads, so no listener event ever fires, unlike the SDK.
     */
    public void loadAd(AdRequest request) {
    }
}
