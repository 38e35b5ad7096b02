/*
 * A Runnable that opens a connection to the given URL, reads the body to its end in 1024-byte
 * chunks and discards it. Any exception, including a malformed URL or an HTTP error status, is
 * only logged.
 */
package app.draw;

import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.gallatia.twpower.MyApp;

/**
 * Sends the registration GET request; the answer is read and dropped.
 */
public final class RegistrationRequest implements Runnable {
    public final String url;

    public RegistrationRequest(String url) {
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[1024];
                while (in.read(buffer) != -1) {
                }
            } finally {
                // This runs even when reading throws, after try-with-resources has closed the
                // stream.
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.e(MyApp.TAG, "RegistrationRequest:" + e.toString());
        }
    }
}
