// Stand-in for the app open ad manager factory: hands out a placeholder ad manager.
package c.b.b.b.f.a;

import android.content.Context;

public class ju2 {
    public ju2(qu2 factory, Context context, ut2 size, String adUnitId, jd adapters) {
    }

    public u d(Context context, boolean remote) {
        return new u();
    }
}
