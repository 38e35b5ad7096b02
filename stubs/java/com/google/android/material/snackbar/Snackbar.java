// Stand-in for the Material Snackbar: a short message over the bottom of the screen for about 2 s.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Snackbar {
    public static final int LENGTH_SHORT = -1;

    private final ViewGroup parent;
    private final CharSequence text;
    private final int duration;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.text = text;
        this.duration = duration;
    }

    // The parent is the nearest content FrameLayout, else the outermost FrameLayout found.
    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = view instanceof ViewGroup ? (ViewGroup) view : null;
        // Unlike the real make, this stub does not prefer a CoordinatorLayout; only FrameLayouts
        // count.
        for (ViewParent v = view instanceof FrameLayout ? (ViewParent) view : view.getParent();
                v instanceof View; v = v.getParent()) {
            if (v instanceof FrameLayout) {
                parent = (ViewGroup) v;
                if (((View) v).getId() == android.R.id.content) {
                    break;
                }
            }
        }
        if (parent == null) {
            throw new IllegalArgumentException("No parent to show a Snackbar in");
        }
        return new Snackbar(parent, text, duration);
    }

    public void show() {
        float dp = parent.getResources().getDisplayMetrics().density;
        TextView bar = new TextView(parent.getContext());
        bar.setText(text);
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(0xFF323232);
        bar.setPadding((int) (16 * dp), (int) (14 * dp), (int) (16 * dp), (int) (14 * dp));
        bar.setElevation(6 * dp);
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // LENGTH_SHORT lasts 2000 ms in this stub and 1500 ms in the real Snackbar; bars are not
        // queued, so two shows overlap.
        new Handler(Looper.getMainLooper())
                .postDelayed(() -> parent.removeView(bar), duration > 0 ? duration : 2000);
    }
}
