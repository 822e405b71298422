package app.elnovo;

import android.media.MediaPlayer;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VerseFragment player;

    public MediaCompletionListener(VerseFragment player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // With playMode 0, playback simply stops at the end and is not restarted.
        if (VerseFragment.playMode == 0) {
            return;
        }
        if (VerseFragment.displayMode == 0) {
            this.player.player.seekTo(0);
            this.player.selectVerse(false, 0, false);
        } else {
            // Jump back to the start of the last verse
            this.player.player.seekTo((Integer) this.player.timestamps.get(this.player.timestamps.size() - 2));

        }
        this.player.player.start();
        // Restarts the progress ticker at 500 ms intervals, since playback begins again here.
        this.player.handler.postDelayed(this.player.progressTicker, 500L);
    }
}
