// Stand-in for the built app open ad request.
package c.b.b.b.f.a;

import java.util.ArrayList;
import java.util.List;

public class k1 {
    public final List<String> a;

    public k1(j1 builder) {
        a = new ArrayList<>(builder.d);
    }
}
