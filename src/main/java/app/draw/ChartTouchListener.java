/*
 * Touch listener on the zoomable chart that decides, for each event, whether the enclosing scroll
 * view may intercept touches. A one-finger drag is withheld from the scroll view only while the
 * chart is zoomed. A multi-finger move is always withheld. Down events and one-finger up events
 * release it.
 */
package app.draw;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public final class ChartTouchListener implements View.OnTouchListener {
    public final StatFragment fragment;

    public ChartTouchListener(StatFragment statFragment) {
        fragment = statFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        float currentZoom = fragment.chartView.getCurrentZoom();
        int pointerCount = event.getPointerCount();
        boolean disallowed;
        // The action codes are the MotionEvent constants: 0 is down, 1 is up and 2 is move.
        // Returning false lets the chart view's own touch handling run, and true consumes the
        // event.
        if (pointerCount <= 1) {
            if (action != 0) {
                if (action == 1) {
                    fragment.scrollView.requestDisallowInterceptTouchEvent(false);
                    return true;
                } else if (action != 2) {
                    return true;
                } else {
                    ScrollView scrollView = fragment.scrollView;
                    // At zoom 1.0 the scroll view may still take the drag, so the page scrolls; at
                    // zoom 2.0, for example, the chart keeps the drag for panning.
                    if (currentZoom == 1.0f) {
                        disallowed = false;
                    } else {
                        disallowed = true;
                    }
                    scrollView.requestDisallowInterceptTouchEvent(disallowed);
                    return false;
                }
            }
            fragment.scrollView.requestDisallowInterceptTouchEvent(false);
            return false;
        } else if (action != 0) {
            if (action != 2) {
                return true;
            }
            fragment.scrollView.requestDisallowInterceptTouchEvent(true);
            return true;
        } else {
            fragment.scrollView.requestDisallowInterceptTouchEvent(false);
            return true;
        }
    }
}
