// Stand-in for the banner ad view: a load shows a grey placeholder of the ad size with the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import c.b.b.b.a.Placeholder;
import c.b.b.b.a.c_2;
import c.b.b.b.a.f_2;
import c.b.b.b.a.g_2;

/**
 * In this stub a load never uses the network or fails: it shows a grey "Ad" label of the ad size.
 */
public class AdView extends FrameLayout {
    private String adUnitId;
    private g_2 size;
    private c_2 listener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(g_2 s) {
        size = s;
    }

    public void setAdListener(c_2 l) {
        listener = l;
    }

    public void b(f_2 request) {
        if (adUnitId == null || size == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        g_2 s = size;
        Placeholder.post(() -> {
            if (destroyed) {
                return;
            }
            float d = getResources().getDisplayMetrics().density;
            removeAllViews();
            addView(Placeholder.label(getContext()), new LayoutParams(Math.round(s.width * d), Math.round(s.height * d)));
            if (listener != null) {
                listener.f();
            }
        });
    }

    public void c() {
    }

    public void d() {
    }

    public void a() {
        destroyed = true;
        removeAllViews();
    }
}
