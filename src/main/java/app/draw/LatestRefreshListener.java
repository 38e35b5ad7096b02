/*
 * Swipe-to-refresh callback that calls refresh(true) on the fragment, then clears the swipe
 * indicator as soon as that call returns.
 */
package app.draw;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class LatestRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final LatestFragment fragment;

    public LatestRefreshListener(LatestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        LatestFragment fragment = this.fragment;
        fragment.refresh(true);
        fragment.refreshLayout.setRefreshing(false);
    }
}
