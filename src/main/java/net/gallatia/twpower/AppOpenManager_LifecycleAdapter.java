package net.gallatia.twpower;

import b.p.d_2;
import b.p.e_2;
import b.p.i_2;
import b.p.n;

public class AppOpenManager_LifecycleAdapter implements d_2 {
    public final AppOpenManager manager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(i_2 owner, e_2.a_2 event, boolean onAny, n logger) {
        boolean hasLogger = logger != null;
        // Calls made for the any-event observer are ignored; onStart runs only for the specific
        // ON_START dispatch.
        if (onAny) {
            return;
        }
        if (event == e_2.a_2.ON_START) {
            if (hasLogger) {
                // call onStart only once per event dispatch
                Integer calledMask = logger.a.get("onStart");
                int mask = calledMask != null ? calledMask : 0;
                // Bit 1 under "onStart" marks a call already made through this logger, so a
                // repeated dispatch returns without calling onStart twice.
                boolean alreadyCalled = (mask & 1) != 0;
                logger.a.put("onStart", mask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            manager.onStart();
        }
    }
}
