// Stand-in for the AndroidX preference fragment: lists the manager's screen, one row per preference.
package b.s;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

public abstract class f_2 extends Fragment {
    public j f0;
    public boolean h0;
    public boolean i0;
    public LinearLayout list;
    // Message 1 binds the screen into the list.
    public Handler k0 = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1) {
            bind();
        }
        return true;
    });

    public abstract void N0(Bundle bundle, String rootKey);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        f0 = new j(getContext());
        N0(bundle, mArguments == null ? null : mArguments.getString("rootKey"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Rows go into a ScrollView here, where AndroidX uses a RecyclerView.
        ScrollView scroll = new ScrollView(getActivity());
        list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        i0 = true;
        if (h0) {
            bind();
        }
        return scroll;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        k0.removeMessages(1);
        i0 = false;
        list = null;
    }

    void bind() {
        if (list == null || f0.g == null) {
            return;
        }
        list.removeAllViews();
        // Only the group's direct children get rows, while AndroidX also lists the preferences
        // inside nested groups such as categories.
        for (Preference p : f0.g.children) {
            list.addView(p.view(list));
        }
    }
}
