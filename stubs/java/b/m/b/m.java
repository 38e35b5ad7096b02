// Stand-in for the AndroidX fragment base class: a screen part whose callbacks its manager (c0) drives.
package b.m.b;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

public class m {
    public Bundle q_2;
    public boolean O;
    // Manager state bookkeeping: 0 none, 1 created, 2 view made, 3 started, 4 resumed.
    int state;
    c0 manager;
    c0 child;
    ViewGroup container;
    View view;
    boolean hasMenu;
    // Set by a pager adapter (j0) for its pages: the name it finds a page by, and whether the page
    // is detached (held with no view).
    String tag;
    boolean detached;

    public void O(Context context) {
    }

    public void R(Bundle savedInstanceState) {
    }

    public View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void p0(View view, Bundle savedInstanceState) {
    }

    public void l0() {
    }

    public void g0() {
    }

    public void o0() {
    }

    public void X() {
    }

    public void W() {
    }

    public void Y() {
    }

    public void U(Menu menu, MenuInflater inflater) {
    }

    public Activity k() {
        return manager == null ? null : manager.host;
    }

    public Context n() {
        return k();
    }

    public Resources B() {
        return n().getResources();
    }

    public String F(int resId) {
        return B().getString(resId);
    }

    public c0 m() {
        if (child == null) {
            child = new c0(manager.host);
            child.state = state;
        }
        return child;
    }

    public void D0(Bundle args) {
        q_2 = args;
    }

    public void F0(boolean has) {
        hasMenu = has;
    }

    // Moves this fragment step by step to the target state; the child manager follows
    // (after this fragment on the way up, before it on the way down).
    void moveTo(int target) {
        if (detached) {
            target = Math.min(target, 1);
        }
        while (state < target) {
            if (state == 0) {
                O(manager.host);
                R(null);
            } else if (state == 1) {
                view = V(manager.host.getLayoutInflater(), container, null);
                if (view != null) {
                    if (container != null && view.getParent() == null) {
                        container.addView(view);
                    }
                    p0(view, null);
                }
            } else if (state == 3) {
                l0();
            }
            state++;
            if (child != null) {
                child.moveTo(state);
            }
        }
        while (state > target) {
            if (child != null) {
                child.moveTo(state - 1);
            }
            if (state == 4) {
                g0();
            } else if (state == 3) {
                o0();
            } else if (state == 2) {
                X();
                if (view != null && container != null) {
                    container.removeView(view);
                }
                view = null;
            } else {
                W();
                Y();
            }
            state--;
        }
    }
}
