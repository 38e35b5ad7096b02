// Stand-in for the interstitial ad load callback.
package c.b.b.b.a.a0;

import c.b.b.b.a.m;

public abstract class b_2 {
    public void b(Object ad) {
    }

    public void a(m error) {
    }
}
