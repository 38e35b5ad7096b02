// Stand-in for the feed, registration and remote-config servers that can't be had: serves HTTPS on
// 127.0.0.1:443 (names mapped by stubs/hosts, certificate target/stub-tls.p12) every GET by the last
// path segment from a feeds folder; regAndroid.php records the registration and answers "OK".
// Run: java stubs/server/stubserver/FeedServer.java [feedsDir]

package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class FeedServer {
    public static final List<String> registrations = Collections.synchronizedList(new ArrayList<>());

    // The folder served; may be changed while running.
    public volatile Path dir;
    private HttpsServer server;

    public static FeedServer start(Path feedsDir) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of("target/stub-tls.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        FeedServer fs = new FeedServer();
        fs.dir = feedsDir;
        fs.server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        fs.server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        fs.server.createContext("/", fs::handle);
        // The dispatcher thread takes the daemon flag of the thread that starts it.
        Thread starter = new Thread(fs.server::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
        return fs;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        int code = 200;
        String type = "text/plain";
        byte[] body;
        Path file = dir.resolve(name);
        if (!ex.getRequestMethod().equals("GET")) {
            code = 405;
            body = "GET only".getBytes(StandardCharsets.UTF_8);
        } else if (name.equals("regAndroid.php")) {
            String query = ex.getRequestURI().getRawQuery();
            System.out.println("registration: " + query);
            registrations.add(query);
            body = "OK".getBytes(StandardCharsets.UTF_8);
        } else if (!name.isEmpty() && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
            type = name.endsWith(".png") ? "image/png" : name.endsWith(".json") ? "application/json" : "text/xml";
        } else {
            code = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        Path dir = Path.of(args.length > 0 ? args[0] : "stubs/feeds");
        start(dir);
        System.out.println("feed server on https://127.0.0.1:443 serving " + dir);
        Thread.currentThread().join();
    }
}
