/*
 * Runnable that hides the banner ad of a VerseFragment. Mode 0 only disables the view and sets it
 * to GONE. Any other mode also destroys the ad and sets the fragment's adView field to null.
 */
package app.elnovo;

import android.view.View;

public final class PlayerAdHideTask implements Runnable {

    public final VerseFragment fragment;
    public final int mode;

    public PlayerAdHideTask(VerseFragment fragment, int mode) {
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
                fragment.adView = null;
                break;
        }
    }
}
