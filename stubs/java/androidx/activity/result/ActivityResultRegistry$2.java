// Stand-in for the AndroidX registry's launcher: starts the activity for result under its request code.
package androidx.activity.result;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContracts;

public class ActivityResultRegistry$2 extends ActivityResultLauncher<Intent> {
    final ActivityResultRegistry registry;
    final int requestCode;

    public ActivityResultRegistry$2(ActivityResultRegistry registry, String key, int requestCode,
            ActivityResultContracts.StartActivityForResult contract) {
        this.registry = registry;
        this.requestCode = requestCode;
    }

    @Override
    public void launch(Intent input, Bundle options) {
        registry.activity.startActivityForResult(input, requestCode, options);
    }
}
