// Stand-in for the scan server (the maker's server, which can't be had): a small HTTPS server on
// 127.0.0.1:443 for the host scanner.example (a hosts file given to the JVM points it here, and the
// build makes its certificate). appcheck.php answers whether the package is in unsafe.txt,
// encrypted as the app's protocol wants; signup.php registers a profile; okprofile.php answers the
// id of the last registered one.
package scanserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ScanServer {
    private static final String KEY = "YOUR_AES_KEY_16B", IV = "0123456789abcdef";
    private static HttpsServer server;
    private static final List<String[]> profiles = new ArrayList<String[]>();

    public static synchronized void start() throws Exception {
        if (server != null)
            return;
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("scanner.keystore", "target/scanner.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        List<String> unsafe = Files.readAllLines(Paths.get("stubs/scanserver/unsafe.txt"));
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/app_scan/appcheck.php", ex -> reply(ex, encrypt(unsafe.contains(query(ex).get("pk")) ? "unsafe" : "safe")));
        server.createContext("/app_scan/signup.php", ex -> {
            Map<String, String> q = query(ex);
            synchronized (profiles) {
                profiles.add(new String[] {q.get("username"), q.get("password")});
            }
            reply(ex, "registered");
        });
        server.createContext("/app_scan/okprofile.php", ex -> {
            synchronized (profiles) {
                reply(ex, profiles.isEmpty() ? "" : Integer.toString(profiles.size()));
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null)
            server.stop(0);
        server = null;
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new HashMap<String, String>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null)
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        return map;
    }

    private static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void reply(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
