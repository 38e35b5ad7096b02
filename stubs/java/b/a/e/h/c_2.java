// Stand-in for the AndroidX StartActivityForResult contract: the result carries code and data.
package b.a.e.h;

import android.app.Instrumentation;
import android.content.Intent;

public class c_2 {
    public Object c(int resultCode, Intent data) {
        return new Instrumentation.ActivityResult(resultCode, data);
    }
}
