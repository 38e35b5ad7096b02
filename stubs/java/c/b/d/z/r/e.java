// Stand-in for the remote config defaults store.
package c.b.d.z.r;

import c.b.b.b.c.l.f_2;
import c.b.b.b.i.i_2;

public class e {
    public volatile k a;

    public i_2 c(k container) {
        a = container;
        return f_2.e(container);
    }
}
