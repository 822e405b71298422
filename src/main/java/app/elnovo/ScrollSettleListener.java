/*
 * Waits for a list scroll to settle, then posts a ScrollRunnable for the stored position with 1 as
 * its last argument. selectVerse installs it just before posting its first ScrollRunnable with 0.
 */
package app.elnovo;

import android.os.Handler;
import android.widget.AbsListView;

public final class ScrollSettleListener implements AbsListView.OnScrollListener {
    public final int position;

    public ScrollSettleListener(int position) {
        super();
        this.position = position;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int state) {
        // The listener removes itself so the pass runs once per scroll.
        if (state == SCROLL_STATE_IDLE) {
            view.setOnScrollListener(null);
            Handler handler = new Handler();
            handler.post(new ScrollRunnable(view, this.position, 1));
        }
    }
}
