package app.draw;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class HistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HistoryFragment fragment;

    public HistoryRefreshListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadHistory(true);
        // Stops the swipe indicator at once; the fragment's progress bar tracks the download.
        fragment.refreshLayout.setRefreshing(false);
    }
}
