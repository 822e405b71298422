/*
 * Checks the verse screen as ScreenTestBase leaves it: eight rows, the first verse shown and
 * checked, and a visible banner.
 */
package app.elnovo;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/** The start: the launcher activity opens on the verse screen. */
public class ElnovoActivityTest extends ScreenTestBase {
    @Test
    public void opensOnTheVerseScreenWithTheSampleVerses() {
        ListView list = fragment.getView().findViewById(R.id.elnovoList);
        assertEquals(8, list.getAdapter().getCount());
        View first = list.getChildAt(0);
        assertEquals("1", ((TextView) first.findViewById(R.id.list_item_position)).getText().toString());
        assertEquals("satyam\u0323 vada", ((TextView) first.findViewById(R.id.list_item_verse)).getText().toString());
        // The fifth row's number field is expected to be empty, unlike the first row's "1".
        assertEquals("", ((TextView) list.getChildAt(4).findViewById(R.id.list_item_position)).getText().toString());

        assertEquals("satyam\u0323 vada", text(R.id.verse));
        assertEquals("Speak the truth.", text(R.id.meaning));
        assertEquals("1", text(R.id.currentVerse));
        assertEquals(0, list.getCheckedItemPosition());
        View banner = fragment.getView().findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A loaded banner gets a background through setBackgroundColor, and that call produces a
        // ColorDrawable.
        assertEquals(true, banner.getBackground() instanceof ColorDrawable);
    }
}
