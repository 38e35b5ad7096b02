package app.draw;

import android.content.DialogInterface;

public final class DismissClickListener2 implements DialogInterface.OnClickListener {
    public static final DismissClickListener2 INSTANCE = new DismissClickListener2();

    private DismissClickListener2() {
    }

    /**
     * Stateless, so one shared instance serves every dialog, and any button dismisses it.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
