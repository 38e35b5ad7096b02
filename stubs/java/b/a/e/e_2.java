// Stand-in for the AndroidX ActivityResultRegistry: request codes per key, results to the bound callback.
package b.a.e;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;

import androidx.activity.result.ActivityResultRegistry$1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class e_2 {
    public Map<String, c_2> d = new HashMap<>();
    // Callbacks bound while their lifecycle is started, and results that came while none was.
    public final Map<String, ActivityResultRegistry$1> bound = new HashMap<>();
    public final Map<String, Instrumentation.ActivityResult> pending = new HashMap<>();
    final Map<String, Integer> codes = new HashMap<>();
    final Activity activity;
    int nextCode = 0x1000;

    public e_2(Activity activity) {
        this.activity = activity;
    }

    public int d(String key) {
        return codes.computeIfAbsent(key, k -> nextCode++);
    }

    // Returns false when the request code belongs to no key.
    public boolean result(int requestCode, int resultCode, Intent data) {
        for (Map.Entry<String, Integer> e : codes.entrySet()) {
            if (e.getValue() == requestCode) {
                ActivityResultRegistry$1 observer = bound.get(e.getKey());
                if (observer != null) {
                    observer.deliver(resultCode, data);
                } else {
                    pending.put(e.getKey(), new Instrumentation.ActivityResult(resultCode, data));
                }
                return true;
            }
        }
        return false;
    }

    public void forget(String key) {
        codes.remove(key);
        bound.remove(key);
        pending.remove(key);
        d.remove(key);
    }

    // A key's lifecycle and the observers registered on it.
    public static class c_2 {
        public b.p.j a;
        public ArrayList<b.p.h_2> b = new ArrayList<>();

        public c_2(b.p.j lifecycle) {
            a = lifecycle;
        }
    }
}
