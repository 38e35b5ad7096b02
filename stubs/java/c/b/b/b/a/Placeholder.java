// Stand-in helper for the ad service: blank placeholder ads shown in place of real ones (no network).
package c.b.b.b.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class Placeholder {
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static TextView label(Context ctx) {
        TextView t = new TextView(ctx);
        t.setText("Ad");
        t.setGravity(Gravity.CENTER);
        t.setBackgroundColor(Color.LTGRAY);
        return t;
    }

    // Covers the activity with a plain full-screen ad until Close is tapped, then runs onClose.
    public static void show(Activity activity, Runnable onClose) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.LTGRAY);
        box.setClickable(true);
        box.addView(label(activity));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> {
            decor.removeView(box);
            onClose.run();
        });
        box.addView(close);
        decor.addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
