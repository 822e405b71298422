/*
 * Click listener that marks the tapped row as selected and passes its adapter position to
 * VerseFragment.selectVerse as the verse index.
 */
package app.elnovo;

import android.view.View;
import android.widget.AdapterView;

public final class PlaylistItemClickListener implements AdapterView.OnItemClickListener {

    public final VerseFragment fragment;

    public PlaylistItemClickListener(VerseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        view.setSelected(true);
        this.fragment.selectVerse(true, position, true);
    }
}
