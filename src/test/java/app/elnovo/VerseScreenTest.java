/*
 * Works the verse screen through real clicks and menu items on a launched activity. play() moves
 * the main looper's clock forward, and the player and the ticker's 500 ms reposts advance with it,
 * so selection changes can be checked at given times in the track. The sample data has eight
 * verses, and the chapter steps suggest chapters starting at verses 0 and 4. The play and display
 * modes are static, and the menu handler sets them.
 */
package app.elnovo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The verse screen's controls, its ticker and its options menu, used through the activity. */
public class VerseScreenTest extends ScreenTestBase {
    private ListView list() {
        return fragment.getView().findViewById(R.id.elnovoList);
    }

    private void click(int id) {
        fragment.getView().findViewById(id).performClick();
        idle();
    }

    private void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    /**
     * idleFor moves the looper clock forward by this much, so the playing track and each posted
     * ticker run advance with it.
     */
    private static void play(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String rowVerse(int row) {
        return ((TextView) list().getChildAt(row).findViewById(R.id.list_item_verse)).getText().toString();
    }

    @Test
    public void tappingARowSelectsItsVerse() {
        // Row 2 is the third verse, so the counter shows "3" and the progress bar and the
        // "selVerseNum" argument hold the index 2.
        shadowOf(list()).performItemClick(2);
        idle();
        assertEquals("vidy\u0101 dad\u0101ti vinayam", text(R.id.verse));
        assertEquals("Knowledge gives humility.", text(R.id.meaning));
        assertEquals("3", text(R.id.currentVerse));
        assertEquals(2, list().getCheckedItemPosition());
        assertEquals(2, ((ProgressBar) fragment.getView().findViewById(R.id.Progressbar1)).getProgress());
        assertEquals(2, fragment.getArguments().getInt("selVerseNum"));
    }

    @Test
    public void playStartsAtTheSelectedVerseAndPauses() {
        shadowOf(list()).performItemClick(2);
        click(R.id.playButton);
        assertTrue(fragment.player.isPlaying());
        int position = fragment.player.getCurrentPosition();
        // Play is expected to seek to the start of verse index 2, which lies between 4000 and 6000
        // ms in this track.
        assertTrue(position >= 4000 && position < 6000);
        assertEquals(activity.getString(R.string.pause), text(R.id.playButton));
        click(R.id.playButton);
        assertFalse(fragment.player.isPlaying());
        assertEquals(activity.getString(R.string.play), text(R.id.playButton));
    }

    @Test
    public void tickerFollowsTheAudioAndRepeatsOneVerse() {
        click(R.id.playButton);
        // After 4600 ms the ticker has seen that the position is past the start of verse index 2
        // and has moved the selection there.
        play(4600);
        assertEquals(2, fragment.selectedVerse);
        assertEquals(2, list().getCheckedItemPosition());

        // In the lines view with playMode 1 the ticker seeks back to the start of the selected
        // verse once the next verse's start is reached, so the position stays below 6000 ms.
        menu(R.id.linesView);
        menu(R.id.oneAfter);
        play(2000);
        assertEquals(2, fragment.selectedVerse);
        assertTrue(fragment.player.getCurrentPosition() < 6000);
    }

    @Test
    public void nextAndPreviousVerseWrapAtBothEnds() {
        // Going back from verse 0 wraps to the last of the eight verses, index 7, and going
        // forward from 7 wraps to 0.
        click(R.id.previous);
        assertEquals(7, list().getCheckedItemPosition());
        click(R.id.next);
        assertEquals(0, list().getCheckedItemPosition());
        click(R.id.next);
        assertEquals(1, fragment.selectedVerse);
    }

    @Test
    public void chapterButtonsStepThroughTheChapterStarts() {
        click(R.id.nextChapter);
        assertEquals(4, fragment.selectedVerse);
        click(R.id.nextChapter);
        assertEquals(0, fragment.selectedVerse);
        click(R.id.prevChapter);
        assertEquals(4, fragment.selectedVerse);
        // From verse 6, previous chapter goes to the start of the current chapter, 4, and only the
        // next press goes back to 0.
        click(R.id.next);
        click(R.id.next);
        click(R.id.prevChapter);
        assertEquals(4, fragment.selectedVerse);
        click(R.id.prevChapter);
        assertEquals(0, fragment.selectedVerse);
    }

    @Test
    public void chapterButtonsHideWithoutChapters() {
        ActivityController<ElnovoActivity> controller = create();
        // The fragment's chapterStarts is replaced between create and launch, so the view is built
        // with no chapters.
        fragment.chapterStarts = new ArrayList();
        launch(controller);
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.nextChapter).getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.prevChapter).getVisibility());
    }

    @Test
    public void endOfTrackFollowsPlayAndDisplayModes() {
        click(R.id.playButton);
        // In full play mode the track stops at its end with the last verse selected.
        play(TRACK_MS + 100);
        assertFalse(fragment.player.isPlaying());
        assertEquals(7, fragment.selectedVerse);

        // With playMode 1, play runs from verse 7 to the end of the track within 2100 ms and keeps
        // playing from verse 0.
        menu(R.id.oneAfter);
        click(R.id.playButton);
        play(2100);
        assertTrue(fragment.player.isPlaying());
        assertEquals(0, fragment.selectedVerse);

        menu(R.id.linesView);
        // Completion is fired by hand in the lines view, and the test expects the player to be
        // left at 14000 ms.
        shadowOf(fragment.player).invokeCompletionListener();
        idle();
        assertEquals(14000, fragment.player.getCurrentPosition());
    }

    @Test
    public void scriptAndSizeChangeTheRowsAndTheVerse() {
        menu(R.id.tel);
        menu(R.id.large);
        idle();
        assertTrue(text(R.id.verse).contains("\u0C38"));
        assertTrue(rowVerse(0).contains("\u0C38"));
        TextView row = list().getChildAt(0).findViewById(R.id.list_item_verse);
        // The verse row and the verse view must be set to the same text size, with no tolerance.
        assertEquals(row.getTextSize(), ((TextView) fragment.getView().findViewById(R.id.verse)).getTextSize(), 0f);
        Menu menu = shadowOf(activity).getOptionsMenu();
        // onPreparePanel refreshes the menu, so the checked states reflect the items chosen.
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        assertTrue(menu.findItem(R.id.tel).isChecked());
        assertTrue(menu.findItem(R.id.large).isChecked());

        // "satyaM vada" in Tamil: the subscript 3 on the voiced d shows as text, not as markup.
        menu(R.id.tam);
        idle();
        assertTrue(text(R.id.verse).endsWith("\u0BA43"));
        assertTrue(rowVerse(0).endsWith("\u0BA43"));
    }

    @Test
    public void viewAndPlaybackItemsSwitchModes() {
        // The lines view shows the lines container and hides the list, and playMode 1 also appears
        // in the fragment's arguments.
        menu(R.id.linesView);
        menu(R.id.oneAfter);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.lines).getVisibility());
        assertEquals(View.GONE, list().getVisibility());
        assertEquals(1, fragment.getArguments().getInt("playMode"));
        Menu menu = shadowOf(activity).getOptionsMenu();
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        assertTrue(menu.findItem(R.id.linesView).isChecked());
        assertTrue(menu.findItem(R.id.oneAfter).isChecked());
    }
}
