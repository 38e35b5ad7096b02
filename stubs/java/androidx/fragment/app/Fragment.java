// Stand-in for the AndroidX fragment base class: a screen part whose callbacks its manager drives.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    public Bundle mArguments;
    public boolean mCalled;
    // Manager state bookkeeping: 0 none, 1 created, 2 view made, 3 started, 4 resumed.
    int state;
    FragmentManager manager;
    FragmentManager child;
    ViewGroup container;
    View view;
    boolean hasMenu;
    // Set by a pager adapter for its pages: the name it finds a page by, and whether the page
    // is detached (held with no view).
    String tag;
    boolean detached;

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public Activity getActivity() {
        return manager == null ? null : manager.host;
    }

    public Context getContext() {
        return getActivity();
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    public String getString(int resId) {
        return getResources().getString(resId);
    }

    public FragmentManager getChildFragmentManager() {
        if (child == null) {
            child = new FragmentManager(manager.host);
            child.state = state;
        }
        return child;
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public void setHasOptionsMenu(boolean has) {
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
                onAttach(manager.host);
                onCreate(null);
            } else if (state == 1) {
                view = onCreateView(manager.host.getLayoutInflater(), container, null);
                if (view != null) {
                    if (container != null && view.getParent() == null) {
                        container.addView(view);
                    }
                    onViewCreated(view, null);
                }
            } else if (state == 3) {
                onResume();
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
                onPause();
            } else if (state == 3) {
                onStop();
            } else if (state == 2) {
                onDestroyView();
                if (view != null && container != null) {
                    container.removeView(view);
                }
                view = null;
            } else {
                onDestroy();
                onDetach();
            }
            state--;
        }
    }
}
