/*
 * Runnable that hides the banner ad of an InfoTabsFragment. Mode 0 only disables the view and sets
 * it to GONE. Any other mode also destroys the ad and clears the fragment's adView field.
 */
package app.elnovo;

import android.view.View;

public final class AdHideTask implements Runnable {

    public final InfoTabsFragment fragment;
    public final int mode;

    public AdHideTask(InfoTabsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                fragment.adView.setEnabled(false);
                fragment.adView.setVisibility(View.GONE);
                break;
            default:
                fragment.adView.setEnabled(false);
                fragment.adView.setVisibility(View.GONE);
                fragment.adView.destroy();
                // Once adView is null, the fragment's onPause, onResume and onDestroy skip the ad.
                fragment.adView = null;
                break;
        }
    }
}
