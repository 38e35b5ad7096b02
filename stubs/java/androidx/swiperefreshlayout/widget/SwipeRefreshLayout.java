// Stand-in for the AndroidX SwipeRefreshLayout: pulling its child down from the top starts a refresh.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean dragging;
    private float startY;
    private final int slop;
    private final float threshold;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 64 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener l) {
        listener = l;
    }

    /**
     * Only stores the flag; AndroidX also shows or hides its progress spinner.
     */
    public void setRefreshing(boolean r) {
        refreshing = r;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return track(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        track(e);
        return isEnabled();
    }

    // A drag starts when the child can't scroll up; the child follows at half the distance.
    private boolean track(MotionEvent e) {
        View child = getChildAt(0);
        float dy = e.getY() - startY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = e.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && dy > slop && isEnabled() && !refreshing
                        && (child == null || !child.canScrollVertically(-1))) {
                    dragging = true;
                }
                if (dragging && child != null) {
                    // The child itself slides down here, while AndroidX leaves the child in place
                    // and moves a circular progress spinner.
                    child.setTranslationY(Math.max(0, Math.min(dy, 2 * threshold)) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging && dy > threshold) {
                    refreshing = true;
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (child != null) {
                    child.setTranslationY(0);
                }
                break;
            default:
                break;
        }
        return dragging;
    }
}
