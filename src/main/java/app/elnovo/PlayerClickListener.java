/*
 * Routes the player screen's button clicks to the fragment. Verse and chapter buttons move the
 * selection through selectVerse with wraparound, and the play button toggles the media player and
 * the progress ticker. It reads and writes the fragment's public fields directly, including
 * currentIndex, which selectVerse also recomputes.
 */
package app.elnovo;

import android.view.View;

public final class PlayerClickListener implements View.OnClickListener {
    public final VerseFragment fragment;

    public PlayerClickListener(VerseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.next) {
            int position = fragment.listView.getCheckedItemPosition();
            // Next wraps around: with 5 rows, position 4 goes to 0.
            if (position < fragment.listView.getAdapter().getCount() - 1) {
                fragment.selectVerse(true, position + 1, true);
            } else {
                fragment.selectVerse(true, 0, true);
            }
        } else if (id == R.id.playButton) {
            if (fragment.player.isPlaying()) {
                fragment.player.pause();
                fragment.playButton.setText(R.string.play);
            } else {
                // Removing the pending ticker before posting again keeps repeated presses from
                // queuing extra copies.
                fragment.handler.removeCallbacks(fragment.progressTicker);
                // Playback resumes from the selected verse's timestamp, not from where it paused.
                fragment.player.seekTo((Integer) fragment.timestamps.get(fragment.selectedVerse));
                fragment.player.start();
                fragment.handler.postDelayed(fragment.progressTicker, 500);
                fragment.playButton.setText(R.string.pause);
            }
        } else if (id == R.id.previous) {
            int position = fragment.listView.getCheckedItemPosition();
            if (position > 0) {
                fragment.selectVerse(true, position - 1, true);
            } else {
                fragment.selectVerse(true, fragment.listView.getAdapter().getCount() - 1, true);
            }
        } else if (id == R.id.nextChapter) {
            fragment.currentIndex++;
            if (fragment.currentIndex == fragment.chapterStarts.size()) fragment.currentIndex = 0;
            fragment.selectVerse(true, (Integer) fragment.chapterStarts.get(fragment.currentIndex), false);
        } else if (id == R.id.prevChapter) {
            // Inside a chapter this returns to the chapter's start and steps back only from the
            // start itself. With starts [0, 10, 25] and verse 12, presses go to 10, then 0, then
            // wrap to 25.
            if (fragment.selectedVerse == (Integer) fragment.chapterStarts.get(fragment.currentIndex)) fragment.currentIndex--;
            if (fragment.currentIndex == -1) fragment.currentIndex = fragment.chapterStarts.size() - 1;
            fragment.selectVerse(true, (Integer) fragment.chapterStarts.get(fragment.currentIndex), false);
        }
    }
}
