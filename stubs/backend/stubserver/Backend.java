// Part of the stand-in for the app's backend: the server, its routes, its in-memory tables and
// its sessions.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Plays the app's backend on ports 80 (HTTP) and 443 (HTTPS) of the address the hosts file gives
 * the app's host names. Routes go by path only (the host is ignored). Data lives in named tables
 * loaded from the seed folder (system property backend.seed, default stubs/backend/seed): each
 * *.json file there holds {"table":[{row}, ...], ...}. A seed string "now", "now+2d", "now-3h" or
 * "now+30m" becomes that moment in epoch milliseconds, as text.
 *
 * A test calls Backend.start() (idempotent), then reads or changes the data through
 * Backend.table("users") and the other statics. Another Robolectric sandbox that loads this class
 * again takes the ports over from the one before, with freshly seeded data.
 */
public final class Backend {

    /** The host whose address (from the hosts file) the server binds to. */
    static final String BIND_HOST = "www.p2p-platform.example";
    private static final String RUNNING = "stubserver.backend.stop";
    private static final Pattern NOW = Pattern.compile("now(?:([+-])(\\d+)([dhm]))?");

    private static Backend instance;
    private static final Map<String, List<JSONObject>> tables = new ConcurrentHashMap<>();
    private static final Map<String, JSONObject> sessions = new ConcurrentHashMap<>();

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private Runnable stopper;

    private Backend() {
    }

    /** Starts the server once per JVM, seeded and with every area's routes; returns it. */
    public static synchronized Backend start() {
        if (instance == null) {
            instance = new Backend();
            reset();
            CoreApi.register(instance);
            AccountApi.register(instance);
            InvestApi.register(instance);
            ShopApi.register(instance);
            MoneyApi.register(instance);
            OrdersApi.register(instance);
            CommentsApi.register(instance);
            MoreApi.register(instance);
            WealthApi.register(instance);
        }
        if (instance.stopper == null || System.getProperties().get(RUNNING) != instance.stopper) {
            instance.bind();
        }
        return instance;
    }

    /** For manual runs: starts the server and blocks. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("backend stand-in listening on " + address().getHostAddress() + ":80 and :443");
        new CountDownLatch(1).await();
    }

    /** Serves path (e.g. "/app/base/checkVersion.htm") with the handler, on every host. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** What a route for a signed-in user does with the request and the users row of its session. */
    @FunctionalInterface
    public interface UserHandler {

        Object handle(Request request, JSONObject user) throws Exception;
    }

    /** Serves path with the handler when the request's session is known, else with Reply.notLoggedIn(). */
    public void userRoute(String path, UserHandler handler) {
        route(path, request -> {
            JSONObject user = user(request);
            return user == null ? Reply.notLoggedIn() : handler.handle(request, user);
        });
    }

    /** Reloads every table from the seed folder and ends every session. */
    public static synchronized void reset() {
        tables.clear();
        sessions.clear();
        File dir = new File(System.getProperty("backend.seed", "stubs/backend/seed"));
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IllegalStateException("no seed folder at " + dir.getAbsolutePath());
        }
        Arrays.sort(files);
        for (File file : files) {
            JSONObject seed;
            try {
                seed = JSON.parseObject(Files.readString(file.toPath()), Feature.OrderedField);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            for (String name : seed.keySet()) {
                JSONArray rows = seed.getJSONArray(name);
                for (int i = 0; i < rows.size(); i++) {
                    table(name).add(withTimes(rows.getJSONObject(i)));
                }
            }
        }
    }

    /** The named table (created empty when no seed holds it); its rows can be changed. */
    public static List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row of the table whose field equals value, or null. */
    public static JSONObject find(String table, String field, String value) {
        for (JSONObject row : table(table)) {
            if (value.equals(row.getString(field))) {
                return row;
            }
        }
        return null;
    }

    /** Every row of the table whose field equals value. */
    public static List<JSONObject> findAll(String table, String field, String value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (value.equals(row.getString(field))) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first row of the table whose field equals value and whose userId is the user's (F01), or null. */
    public static JSONObject own(String table, String field, String value, JSONObject user) {
        for (JSONObject row : findAll(table, field, value)) {
            if (user.getString("F01").equals(row.getString("userId"))) {
                return row;
            }
        }
        return null;
    }

    /** One more than the highest numeric value of the field in the table, as text. */
    public static String nextId(String table, String field) {
        long max = 0;
        for (JSONObject row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(row.getString(field)));
            } catch (NumberFormatException e) {
                // a non-numeric id takes no part
            }
        }
        return String.valueOf(max + 1);
    }

    /** Opens a session for the users row; returns its value, which the app sends back as userId. */
    public static String login(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return token;
    }

    /** Ends the session; false when there was none. */
    public static boolean logout(String token) {
        return sessions.remove(token) != null;
    }

    /** The users row of the request's session (its userId param), or null when unknown. */
    public static JSONObject user(Request request) {
        return sessions.get(request.param("userId"));
    }

    private static JSONObject withTimes(JSONObject row) {
        for (Map.Entry<String, Object> entry : row.entrySet()) {
            if (entry.getValue() instanceof String) {
                Matcher m = NOW.matcher((String) entry.getValue());
                if (m.matches()) {
                    long offset = 0;
                    if (m.group(1) != null) {
                        long unit = "d".equals(m.group(3)) ? 86_400_000L : "h".equals(m.group(3)) ? 3_600_000L : 60_000L;
                        offset = Long.parseLong(m.group(2)) * unit * ("-".equals(m.group(1)) ? -1 : 1);
                    }
                    entry.setValue(String.valueOf(System.currentTimeMillis() + offset));
                }
            }
        }
        return row;
    }

    private void bind() {
        Object other = System.getProperties().get(RUNNING);
        if (other instanceof Runnable) {
            ((Runnable) other).run();
        }
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        HttpServer http = null;
        try {
            InetAddress address = address();
            http = HttpServer.create(new InetSocketAddress(address, 80), 0);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            for (HttpServer server : List.of(http, https)) {
                server.createContext("/", this::serve);
                server.setExecutor(pool);
                server.start();
            }
            HttpServer plain = http;
            stopper = () -> {
                plain.stop(0);
                https.stop(0);
                pool.shutdownNow();
            };
            System.getProperties().put(RUNNING, stopper);
        } catch (Exception e) {
            if (http != null) {
                http.stop(0);
            }
            pool.shutdownNow();
            throw new IllegalStateException("backend stand-in could not start: " + e, e);
        }
    }

    private static InetAddress address() {
        try {
            return InetAddress.getByName(BIND_HOST);
        } catch (UnknownHostException e) {
            return InetAddress.getLoopbackAddress();
        }
    }

    private static SSLContext sslContext() throws Exception {
        File file = new File(System.getProperty("backend.keystore", "target/backend.jks"));
        if (!file.isFile()) {
            throw new IllegalStateException("no key store at " + file.getAbsolutePath()
                    + " (sh stubs/tls.sh target makes it)");
        }
        char[] password = "changeit".toCharArray();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm(), "SunJSSE");
        keys.init(KeyStore.getInstance(file, password), password);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            Handler handler = routes.get(path);
            if (handler == null && Assets.isImage(path)) {
                handler = request -> Assets.png(request.path);
            }
            if (handler == null) {
                send(exchange, 404, "text/plain; charset=UTF-8", ("no route for " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request request = new Request(path, Request.parseQuery(exchange.getRequestURI().getRawQuery()));
            Object result;
            try {
                synchronized (Backend.class) {
                    result = handler.handle(request);
                }
            } catch (Exception e) {
                System.err.println("backend stand-in: " + path + ": " + e);
                String message = e.getMessage() == null ? e.toString() : e.getMessage();
                send(exchange, 500, "text/plain; charset=UTF-8", message.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (result instanceof byte[]) {
                send(exchange, 200, Assets.contentType(path), (byte[]) result);
            } else {
                String json = JSON.toJSONString(result, SerializerFeature.DisableCircularReferenceDetect);
                send(exchange, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
