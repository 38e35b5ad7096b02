// Stand-in for the AndroidX registry's launcher: starts the activity for result under its request code.
package b.a.e;

import android.content.Intent;
import android.os.Bundle;

public class d_2 extends c_2<Intent> {
    final e_2 registry;
    final int requestCode;

    public d_2(e_2 registry, String key, int requestCode, b.a.e.h.c_2 contract) {
        this.registry = registry;
        this.requestCode = requestCode;
    }

    @Override
    public void a(Intent input, Bundle options) {
        registry.activity.startActivityForResult(input, requestCode, options);
    }
}
