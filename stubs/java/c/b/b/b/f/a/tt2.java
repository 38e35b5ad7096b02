// Stand-in for the ads request parcel factory: the request passes through as is.
package c.b.b.b.f.a;

import android.content.Context;

public class tt2 {
    public static final tt2 a = new tt2();

    public Object a(Context context, k1 request) {
        return request;
    }
}
