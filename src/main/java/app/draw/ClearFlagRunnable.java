/*
 * Resets MainActivity's exitPending flag to false when run, whenever and wherever the caller
 * schedules it.
 */
package app.draw;

import net.gallatia.twpower.MainActivity;

public final class ClearFlagRunnable implements Runnable {
    public final MainActivity activity;

    public ClearFlagRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.exitPending = false;
    }
}
