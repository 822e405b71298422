package app.elnovo;

import android.view.View;
import android.widget.AdapterView;

public final class PlaylistItemClickListener implements AdapterView.OnItemClickListener {

    public final VerseFragment player;

    public PlaylistItemClickListener(VerseFragment player) {
        this.player = player;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Marks the row before selecting the verse, so the highlight shows right away.
        view.setSelected(true);
        // The position is passed straight through as the verse index.
        this.player.selectVerse(true, position, true);
    }
}
