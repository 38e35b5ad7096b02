// Stand-in for the AndroidX ActivityResultLauncher.
package androidx.activity.result;

import android.os.Bundle;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input, Bundle options);
}
