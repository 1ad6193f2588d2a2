/*
 * STAND-IN (not part of the app): the content server for runs and tests.
 *
 * The app's feeds and APIs live on hosts such as news.example and feeds.news.example that can't be
 * had here. start() points those hosts at this machine and answers for them:
 *  - it writes the hosts file the JVM reads (-Djdk.net.hosts.file, target/hosts by default), one
 *    line per host served, all on the loopback address;
 *  - it makes target/content-server.p12 with keytool (a self-signed certificate naming every host,
 *    also stored as a trusted entry) if it is missing or names other hosts; the test JVM uses the
 *    same file as its trust store (-Djavax.net.ssl.trustStore), so the https URLs stay as written;
 *  - it listens on the loopback address, port 443 (TLS) and port 80 (plain), and hands each request
 *    to ContentStore, which routes on the Host header and the path.
 * The app's code is not changed: no URL is rewritten and no address is put in code.
 *
 * start() is idempotent for the whole JVM. Robolectric loads test classes in several class
 * loaders; each start()/stop() is handed to the copy of this class that the system class loader
 * holds, whose static fields keep the one running server (a system property also marks it). So a
 * second start() from any loader does nothing and stop() from any loader ends it.
 *
 * Run it standalone with: java -cp <test classes>:<gson jar> com.lanrinia.android.stubs.ContentServer
 */
package com.lanrinia.android.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ContentServer {

    /** Set while a server runs in this JVM; its value is the list of hosts served. */
    public static final String RUNNING = "content.server.running";
    private static final String PASSWORD = "changeit";
    private static final String ALIAS = "content-server";

    /** The running listeners (used only in the system class loader's copy of this class). */
    private static final List<HttpServer> SERVERS = new ArrayList<>();
    private static ExecutorService pool;

    private ContentServer() {
    }

    /** Starts the server on ports 443 and 80 unless one already runs in this JVM. */
    public static void start() throws IOException {
        Class<?> home = home();
        if (home != ContentServer.class) {
            call(home, "start");
            return;
        }
        start(443, 80);
    }

    /** Stops the server started by any class loader of this JVM; does nothing if none runs. */
    public static void stop() {
        Class<?> home = home();
        if (home != ContentServer.class) {
            try {
                call(home, "stop");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return;
        }
        synchronized (ContentServer.class) {
            for (HttpServer s : SERVERS) {
                s.stop(0);
            }
            SERVERS.clear();
            if (pool != null) {
                pool.shutdownNow();
                pool = null;
            }
            System.clearProperty(RUNNING);
        }
    }

    /** The loopback address to serve on: -Dcontent.server.address (the pom sets it), else the loopback. */
    static InetAddress address() throws IOException {
        String address = System.getProperty("content.server.address");
        return address == null ? InetAddress.getLoopbackAddress() : InetAddress.getByName(address);
    }

    static void start(int httpsPort, int httpPort) throws IOException {
        synchronized (ContentServer.class) {
            if (!SERVERS.isEmpty() || System.getProperty(RUNNING) != null) {
                return;
            }
            Path root = projectRoot();
            ContentStore store = new ContentStore(root.resolve("stubs/server/data"));
            List<String> hosts = store.hosts();
            InetAddress loopback = address();

            writeHostsFile(hostsFile(root), hosts, loopback);
            Path keyStore = keyStore(root);
            makeKeyStore(keyStore, hosts);

            pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "content-server");
                t.setDaemon(true);
                return t;
            });
            HttpHandler handler = exchange -> handle(store, exchange);
            try {
                HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 64);
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keyStore)));
                https.createContext("/", handler);
                https.setExecutor(pool);
                https.start();
                SERVERS.add(https);

                HttpServer http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 64);
                http.createContext("/", handler);
                http.setExecutor(pool);
                http.start();
                SERVERS.add(http);
            } catch (IOException | RuntimeException e) {
                stop();
                throw e;
            }
            System.setProperty(RUNNING, String.join(",", hosts));
        }
    }

    /** This class as the system class loader holds it, or this copy if that loader can't see it. */
    private static Class<?> home() {
        try {
            return Class.forName(ContentServer.class.getName(), true, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            return ContentServer.class;
        }
    }

    private static void call(Class<?> home, String method) throws IOException {
        try {
            home.getMethod(method).invoke(null);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof IOException) {
                throw (IOException) cause;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isRunning() {
        return System.getProperty(RUNNING) != null;
    }

    public static void main(String[] args) throws Exception {
        start();
        Runtime.getRuntime().addShutdownHook(new Thread(ContentServer::stop));
        Path root = projectRoot();
        System.out.println("Content server (stand-in) on " + address().getHostAddress()
                + ", ports 443 (https) and 80 (http).");
        System.out.println("Hosts file: " + hostsFile(root) + "   certificate/trust store: " + keyStore(root)
                + " (password " + PASSWORD + ")");
        System.out.println("Hosts served:");
        for (String host : System.getProperty(RUNNING).split(",")) {
            System.out.println("  " + host);
        }
        System.out.println("Stop with Ctrl-C.");
        Thread.currentThread().join();
    }

    // ---- requests -------------------------------------------------------------------------

    private static void handle(ContentStore store, HttpExchange exchange) throws IOException {
        ContentStore.Reply reply;
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.toLowerCase(Locale.ROOT);
            int colon = host.indexOf(':');
            if (colon >= 0) {
                host = host.substring(0, colon);
            }
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            reply = store.answer(exchange.getRequestMethod().toUpperCase(Locale.ROOT), host,
                    exchange.getRequestURI().getRawPath(), exchange.getRequestURI().getRawQuery(), headers, body);
        } catch (RuntimeException e) {
            reply = ContentStore.Reply.error(500, "server error: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        exchange.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(reply.body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    // ---- the setting that points the hosts here ---------------------------------------------

    private static Path projectRoot() {
        return Paths.get(System.getProperty("content.server.root", System.getProperty("user.dir"))).toAbsolutePath();
    }

    /** The file the JVM reads host names from: -Djdk.net.hosts.file if given, else target/hosts. */
    static Path hostsFile(Path root) {
        String given = System.getProperty("jdk.net.hosts.file");
        return given != null ? Paths.get(given) : root.resolve("target/hosts");
    }

    static Path keyStore(Path root) {
        String given = System.getProperty("javax.net.ssl.trustStore");
        return given != null ? Paths.get(given) : root.resolve("target/content-server.p12");
    }

    private static void writeHostsFile(Path file, List<String> hosts, InetAddress address) throws IOException {
        StringBuilder text = new StringBuilder("# Written by the content server stand-in (stubs/server): the hosts it serves.\n");
        for (String host : hosts) {
            text.append(address.getHostAddress()).append(' ').append(host).append('\n');
        }
        text.append(address.getHostAddress()).append(" localhost\n");
        Files.createDirectories(file.toAbsolutePath().getParent());
        Files.write(file, text.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Makes the key store with keytool unless it exists for the same hosts (a marker file beside
     * it lists the hosts its certificate names). The certificate is also stored as a trusted entry,
     * so the same file serves as the test JVM's trust store.
     */
    private static void makeKeyStore(Path store, List<String> hosts) throws IOException {
        Path marker = store.resolveSibling(store.getFileName() + ".hosts");
        String names = String.join("\n", hosts) + "\n";
        if (Files.exists(store) && Files.exists(marker)
                && new String(Files.readAllBytes(marker), StandardCharsets.UTF_8).equals(names)) {
            return;
        }
        Files.createDirectories(store.toAbsolutePath().getParent());
        Files.deleteIfExists(store);
        StringBuilder san = new StringBuilder("SAN=");
        for (int i = 0; i < hosts.size(); i++) {
            san.append(i == 0 ? "" : ",").append("dns:").append(hosts.get(i));
        }
        keytool("-genkeypair", "-alias", ALIAS, "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=content-server stand-in", "-ext", san.toString(),
                "-keystore", store.toString(), "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD);
        Path cert = store.resolveSibling(store.getFileName() + ".crt");
        keytool("-exportcert", "-rfc", "-alias", ALIAS, "-file", cert.toString(),
                "-keystore", store.toString(), "-storetype", "PKCS12", "-storepass", PASSWORD);
        keytool("-importcert", "-noprompt", "-alias", ALIAS + "-trust", "-file", cert.toString(),
                "-keystore", store.toString(), "-storetype", "PKCS12", "-storepass", PASSWORD);
        Files.write(marker, names.getBytes(StandardCharsets.UTF_8));
    }

    private static void keytool(String... args) throws IOException {
        List<String> command = new ArrayList<>();
        command.add(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString());
        for (String a : args) {
            command.add(a);
        }
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(readAll(p.getInputStream()), StandardCharsets.UTF_8);
        try {
            if (p.waitFor() != 0) {
                throw new IOException("keytool " + args[0] + " failed: " + output);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("keytool interrupted", e);
        }
    }

    private static SSLContext sslContext(Path store) throws IOException {
        try (InputStream in = Files.newInputStream(store)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException("cannot load " + store, e);
        }
    }
}
