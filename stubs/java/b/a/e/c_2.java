// Stand-in for the AndroidX ActivityResultLauncher.
package b.a.e;

import android.os.Bundle;

public abstract class c_2<I> {
    public abstract void a(I input, Bundle options);
}
