/*
 * CursorAdapter that renders rows of verse text. newView inflates list_item_layout, and bindView
 * fills its number and verse views from cursor columns 1 and 2. Font, line spacing and text size
 * come from static fields shared by every instance, so changing fontIndex or sizeIndex affects the
 * rows bound after the change.
 */
package app.elnovo;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

public final class LanguageCursorAdapter extends CursorAdapter {
    /**
     * FONT_FILES and LINE_SPACINGS are parallel arrays. fontIndex picks an entry from both, so it
     * must be 0 to 5; for example, 2 gives lohittamil.ttf with spacing 1.1.
     */
    public static final String[] FONT_FILES = {"freeserifroman.ttf", "lohittelugu.ttf", "lohittamil.ttf", "lohitkannada.ttf", "anjali.ttf", "lohithindi.ttf"};
    public static final float[] LINE_SPACINGS = {1.2f, 1.1f, 1.1f, 1.1f, 1.2f, 1.2f};
    public static int fontIndex;
    public static int sizeIndex;
    /**
     * Must be set before the first bindView, because FontCache reads assets through it when a font
     * is not yet cached.
     */
    public static ElnovoActivity appContext;

    public LanguageCursorAdapter(Context context, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        TextView positionView = view.findViewById(R.id.list_item_position);
        int number = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(1)));
        // A column value of 0 shows an empty label; 12 shows "12".
        if (number != 0) {
            positionView.setText(String.valueOf(number));
        } else {
            positionView.setText("");
        }
        TextView verseView = view.findViewById(R.id.list_item_verse);
        Typeface font = FontCache.loadTypeface(FONT_FILES[fontIndex], appContext);
        verseView.setTypeface(font);
        String text = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(2)));
        // The text is transliterated first, and the result is parsed as HTML, so any markup it
        // contains is rendered.
        verseView.setText(Html.fromHtml(Transliterator.transliterate(text)));
        verseView.setLineSpacing(0.0f, LINE_SPACINGS[fontIndex]);
        // sizeIndex must be 0, 1 or 2.
        verseView.setTextSize(TypedValue.COMPLEX_UNIT_SP, VerseFragment.fontSizes[sizeIndex]);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_layout, parent, false);
        return view;
    }
}
