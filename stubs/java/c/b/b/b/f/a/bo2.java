// Stand-in for the app open ad load listener wrapper.
package c.b.b.b.f.a;

import c.b.b.b.a.v.a_2;

public class bo2 {
    public final a_2.a_3 a;
    public final String b;

    public bo2(a_2.a_3 callback, String adUnitId) {
        a = callback;
        b = adUnitId;
    }
}
