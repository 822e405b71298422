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
        // Same as AdHideTask: a mode other than 0 destroys the banner and clears it, and running
        // again afterwards throws.
        switch (mode) {
            case 0:
                VerseFragment fragment1 = this.fragment;
                fragment1.adView.setEnabled(false);
                fragment1.adView.setVisibility(View.GONE);
                break;
            default:
                VerseFragment fragment2 = this.fragment;
                fragment2.adView.setEnabled(false);
                fragment2.adView.setVisibility(View.GONE);
                fragment2.adView.destroy();
                fragment2.adView = null;
                break;
        }
    }
}
