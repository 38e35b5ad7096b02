// Stand-in for the remote config task that applies settings (the minimum fetch interval).
package c.b.d.z;

import java.util.concurrent.Callable;

public class a_2 implements Callable<Object> {
    private final j config;
    private final o settings;

    public a_2(j config, o settings) {
        this.config = config;
        this.settings = settings;
    }

    public Object call() {
        config.interval = settings.a;
        return null;
    }
}
