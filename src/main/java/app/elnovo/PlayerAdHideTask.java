package app.elnovo;

import android.view.View;

public final class PlayerAdHideTask implements Runnable {

    public final VerseFragment player;
    public final int mode;

    public PlayerAdHideTask(VerseFragment player, int mode) {
        this.mode = mode;
        this.player = player;
    }

    @Override
    public void run() {
        // Same as AdHideTask: a mode other than 0 destroys the banner and clears it, and running
        // again afterwards throws.
        switch (mode) {
            case 0:
                VerseFragment player1 = this.player;
                player1.adView.setEnabled(false);
                player1.adView.setVisibility(View.GONE);
                break;
            default:
                VerseFragment player2 = this.player;
                player2.adView.setEnabled(false);
                player2.adView.setVisibility(View.GONE);
                player2.adView.destroy();
                player2.adView = null;
                break;
        }
    }
}
