/*
 * Swipe-refresh handler that reloads the fragment's stats with the refresh message on, then ends
 * the swipe spinner at once because loadStats shows its own progress bar.
 */
package app.draw;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class StatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final StatFragment fragment;

    public StatRefreshListener(StatFragment statFragment) {
        fragment = statFragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadStats(true);
        fragment.refreshLayout.setRefreshing(false);
    }
}
