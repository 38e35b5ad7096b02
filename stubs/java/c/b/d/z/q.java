// Stand-in for the remote config component: one config per name.
package c.b.d.z;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class q {
    private final Context context;
    private final Map<String, j> configs = new HashMap<>();

    public q(Context context) {
        this.context = context;
    }

    public synchronized j b(String name) {
        return configs.computeIfAbsent(name, n -> new j(context));
    }
}
