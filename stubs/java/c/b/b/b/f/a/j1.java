// Stand-in for the app open ad request builder (test device ids).
package c.b.b.b.f.a;

import java.util.ArrayList;
import java.util.List;

public class j1 {
    public final List<String> d = new ArrayList<>();
}
