// Stand-in for the AndroidX PreferenceGroup: a preference holding others.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

import b.s.j;

import java.util.ArrayList;

public class PreferenceGroup extends Preference {
    public final ArrayList<Preference> children = new ArrayList<>();

    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void w(j m) {
        super.w(m);
        for (Preference p : children) {
            p.w(m);
        }
    }

    // Detach from the manager.
    public void A() {
        manager = null;
        for (Preference p : children) {
            if (p instanceof PreferenceGroup) {
                ((PreferenceGroup) p).A();
            } else {
                p.manager = null;
            }
        }
    }

    // Find by key, this group or below.
    public Preference O(String k) {
        if (k.equals(key)) {
            return this;
        }
        for (Preference p : children) {
            Preference found = p instanceof PreferenceGroup ? ((PreferenceGroup) p).O(k) : p;
            if (found != null && k.equals(found.key)) {
                return found;
            }
        }
        return null;
    }
}
