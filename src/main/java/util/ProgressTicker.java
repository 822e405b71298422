package util;

import android.media.MediaPlayer;

import app.elnovo.VerseFragment;

/**
 * While the player plays, moves the fragment's selection to the verse being heard and posts
 * itself again every 500 ms; in the one-verse view with playMode 1 it repeats the selected verse.
 */
public final class ProgressTicker implements Runnable {
    public final VerseFragment fragment;
    public final int mode;

    public ProgressTicker(VerseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MediaPlayer player = fragment.player;
        // Once playback stops the ticker does not post itself again, so something else must
        // restart it.
        if (!player.isPlaying()) return;
        int position = player.getCurrentPosition();
        int selected = fragment.selectedVerse;
        if (VerseFragment.displayMode == 1 && VerseFragment.playMode == 1
                && position >= (Integer) fragment.timestamps.get(selected + 1)) {
            // Back to the start of the selected verse, so it plays again.
            player.seekTo((Integer) fragment.timestamps.get(selected));
        } else {
            // timestamps holds one start per verse plus the end of the last verse.
            int verse = 0;
            // verse + 2 < size caps the result at the last verse: with 9 entries for 8 verses it
            // stops at 7.
            while (verse + 2 < fragment.timestamps.size() && position >= (Integer) fragment.timestamps.get(verse + 1)) {
                verse++;
            }
            if (verse != selected) fragment.selectVerse(false, verse, true);
        }
        fragment.handler.postDelayed(this, 500);
    }
}
