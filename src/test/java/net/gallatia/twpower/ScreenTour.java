/*
 * Waits for each screen to be filled before it draws, so the images show loaded data. At the end
 * it stops the feed server that all AppTest tests share.
 */
package net.gallatia.twpower;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import stubserver.FeedServer;

/** The start command: the app on a phone-sized screen, each tab and Settings, one PNG each in target/screens/. */
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ScreenTour extends AppTest {
    @Test
    public void showsEveryScreen() throws Exception {
        MainActivity activity = launch().get();
        waitFor(() -> filled(activity, R.id.tlBallResult));
        shot(activity, "latest");
        int[] tables = {R.id.historyTable, R.id.statTable, R.id.tlDrawResult, R.id.shopTable};
        String[] names = {"history", "stat", "draw", "shop"};
        // Tab i + 1 goes with tables[i] and names[i]. LATEST, tab 0, was drawn above.
        for (int i = 0; i < 4; i++) {
            tapTab(activity, i + 1);
            int table = tables[i];
            // A table can fill while the progress bar is still visible, so the test also waits for
            // the bar to go.
            waitFor(() -> filled(activity, table) && !shown(activity.findViewById(R.id.progressBar)));
            if (table == R.id.statTable) {
                // On the stat tab the chart image is set after the table fills, so it gets an
                // extra wait.
                waitFor(() -> ((ImageView) activity.findViewById(R.id.imgChart)).getDrawable() != null);
            }
            shot(activity, names[i]);
        }
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        waitFor(() -> shows(settings.getWindow().getDecorView(), settings.getString(R.string.pref_ball_size)));
        shot(settings, "settings");
        System.out.println("screens in target/screens; the feed server received: " + FeedServer.registrations);
        assertTrue(FeedServer.registrations.size() > 0);
        // Clearing the field after stopping the server makes the next AppTest reset start a new
        // server.
        server.stop();
        server = null;
    }

    static boolean filled(Activity activity, int id) {
        ViewGroup table = activity.findViewById(id);
        return table != null && table.getChildCount() > 0;
    }

    static boolean shown(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    static void shot(Activity activity, String name) throws Exception {
        idle();
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the Config qualifiers fix. Native
        // graphics mode makes draw paint real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs returns false when the folder already exists, and that is fine here.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // compress returns false when it fails, which fails the test.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
