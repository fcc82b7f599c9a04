package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the two servers the app talks to, which can't be had here: the feed service
 * ({@link FeedService}, api.rss2json.com) and the update API ({@link UpdateService},
 * updates.example), both over HTTPS on 127.0.0.1:443. The build's hosts file points both names
 * here and its trust store holds the certificate (system properties stand-in.keystore,
 * stand-in.password and stand-in.feeds name the key store and the folder of RSS files).
 */
public final class StandInServers {
    public final FeedService feeds = new FeedService(new File(System.getProperty("stand-in.feeds", "stubs/feeds")));
    public final UpdateService update = new UpdateService();
    private HttpsServer server;

    public StandInServers start() throws Exception {
        char[] password = System.getProperty("stand-in.password").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stand-in.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/v1/api.json", feeds);
        server.createContext("/api/index.php", update);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Sends a JSON reply with this status. */
    static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
