/*
 * Calls a host screen answers when an ad closes and to show a fragment.
 */
package app.player;

import androidx.fragment.app.Fragment;

/**
 * A screen that plays a tone once FilterAdCallback's interstitial is dismissed.
 */
public interface FilterHost {
    void handleAdDismissed();

    void replaceFragment(Fragment fragment, int position);
}
