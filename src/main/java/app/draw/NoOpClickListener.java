/*
 * One shared stateless instance that ignores every dialog click, so any dialog needing a
 * do-nothing button can reuse it.
 */
package app.draw;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    private NoOpClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
