package app.draw;

import android.content.Intent;

import net.gallatia.twpower.MainActivity;

public final class ActivityRestartCallback implements b.a.e.b_2 {
    public final MainActivity activity;

    public ActivityRestartCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object result) {
        // Any result restarts the activity with the intent it was launched with, read before
        // finishing.
        MainActivity activity = this.activity;
        Intent intent = activity.getIntent();
        activity.finish();
        activity.startActivity(intent);
    }
}
