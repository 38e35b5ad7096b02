/*
 * One shared stateless instance that dismisses the clicked dialog, whichever button triggered the
 * click.
 */
package app.draw;

import android.content.DialogInterface;

public final class OkClickListener implements DialogInterface.OnClickListener {
    public static final OkClickListener INSTANCE = new OkClickListener();

    private OkClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
