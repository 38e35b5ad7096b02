// Stand-in for the AndroidX ActivityResultContracts: StartActivityForResult, whose result carries
// code and data.
package androidx.activity.result.contract;

import android.app.Instrumentation;
import android.content.Intent;

public final class ActivityResultContracts {
    public static final class StartActivityForResult {
        public Object parseResult(int resultCode, Intent data) {
            return new Instrumentation.ActivityResult(resultCode, data);
        }
    }
}
