/*
 * Completion listener for the VerseFragment player. With playMode 0, playback just ends. Otherwise
 * the track loops: with displayMode 0 it restarts from 0 with verse 0 selected, else it restarts
 * at a stored timestamp. Each loop restarts the player and schedules progressTicker 500 ms later.
 */
package app.elnovo;

import android.media.MediaPlayer;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VerseFragment fragment;

    public MediaCompletionListener(VerseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (VerseFragment.playMode == 0) {
            return;
        }
        if (VerseFragment.displayMode == 0) {
            this.fragment.player.seekTo(0);
            this.fragment.selectVerse(false, 0, false);
        } else {
            // Jump back to the start of the last verse
            this.fragment.player.seekTo((Integer) this.fragment.timestamps.get(this.fragment.timestamps.size() - 2));

        }
        this.fragment.player.start();
        this.fragment.handler.postDelayed(this.fragment.progressTicker, 500L);
    }
}
