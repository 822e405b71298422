/*
 * Runnable that moves a list to a row. Mode 0 animates a scroll that puts the row at the top edge;
 * any other mode jumps there at once with setSelection.
 */
package app.elnovo;

import android.widget.AbsListView;

public final class ScrollRunnable implements Runnable {
    public final int mode;
    public final AbsListView listView;
    public final int position;

    public ScrollRunnable(AbsListView listView, int position, int mode) {
        this.mode = mode;
        this.listView = listView;
        this.position = position;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                listView.smoothScrollToPositionFromTop(position, 0);
                return;
            default:
                listView.setSelection(position);
                break;
        }
    }
}
