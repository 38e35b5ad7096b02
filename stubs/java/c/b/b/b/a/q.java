// Stand-in for the ads request configuration.
package c.b.b.b.a;

import java.util.List;

public class q {
    public final int a;
    public final int b;
    public final String c;
    public final List<String> d;

    public q(int childDirected, int underAge, String maxRating, List<String> testDeviceIds) {
        a = childDirected;
        b = underAge;
        c = maxRating;
        d = testDeviceIds;
    }
}
