// Stand-in for the ads SDK: an adaptive banner size.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The width is ignored and the size carries no dimensions, while the SDK derives a banner
        // height from the width.
        return new AdSize();
    }
}
