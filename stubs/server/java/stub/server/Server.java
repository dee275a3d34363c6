package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (the real one can't be had): a small working replacement of the
 * endpoints in AppServices. POST form fields in, {code, msg, data} out, the user found by the
 * "Token" header. All answers are computed from {@link State} and the seed data in
 * stubs/server/data; files under stubs/server/data/files are served at /files/ with Range.
 * Start: see README (port from the first argument, 8088 by default).
 */
public class Server {
    /** The code of an accepted request; anything else is a refusal with a message. */
    public static final int OK = 0;
    /** The code of a refused token; the app shows its offline notice for {@link #RELOGIN_MSG}. */
    public static final int TOKEN_REFUSED = 10001;
    public static final String RELOGIN_MSG = "登录状态已失效，请重新登录";

    public interface Api {
        Object handle(Req req) throws Refusal;
    }

    /** A refusal: answered as {code, msg} with no data. */
    public static class Refusal extends Exception {
        public final int code;

        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public Refusal(String msg) {
            this(40000, msg);
        }
    }

    public class Req {
        public final Map<String, String> form;
        public final String token;
        /** The request body as sent (a multipart upload is read from it). */
        public final byte[] body;

        Req(Map<String, String> form, String token, byte[] body) {
            this.form = form;
            this.token = token;
            this.body = body;
        }

        public String str(String name) {
            return form.get(name);
        }

        public int num(String name, int dflt) {
            String v = form.get(name);
            if (v == null || v.isEmpty()) return dflt;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        /** The user of the Token header, or the re-login refusal. */
        public State.User user() throws Refusal {
            State.User u = token == null ? null : state.byToken(token);
            if (u == null) throw new Refusal(TOKEN_REFUSED, RELOGIN_MSG);
            return u;
        }
    }

    public final State state;
    public final File dataDir;
    public final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Api> routes = new LinkedHashMap<>();
    private final java.util.List<java.util.function.Consumer<String>> fileListeners = new java.util.ArrayList<>();
    private HttpServer http;

    public Server(File dataDir) {
        this.dataDir = dataDir;
        this.state = new State(this);
        AccountApi.register(this);
        CourseApi.register(this);
        ClassroomApi.register(this);
        EyeApi.register(this);
        MineApi.register(this);
        PlayApi.register(this);
    }

    public void route(String path, Api api) {
        routes.put(path, api);
    }

    /** Told the path (under data/files) of each file served. */
    public void onFileServed(java.util.function.Consumer<String> listener) {
        fileListeners.add(listener);
    }

    /** Seed data: stubs/server/data/NAME.json as a tree. */
    public JsonObject seed(String name) {
        try (java.io.Reader r = new java.io.InputStreamReader(
                new java.io.FileInputStream(new File(dataDir, name + ".json")), StandardCharsets.UTF_8)) {
            return gson.fromJson(r, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The address of a served file under data/files, as the app fetches it. */
    public String fileUrl(String relative) {
        return baseUrl() + "files/" + relative;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Server start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("files/")) {
                serveFile(ex, path.substring("files/".length()));
                return;
            }
            Api api = routes.get(path);
            if (api == null) {
                send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> form = type != null && type.startsWith("multipart/") ? new HashMap<>()
                    : parseForm(new String(raw, StandardCharsets.UTF_8));
            if (ex.getRequestURI().getRawQuery() != null) form.putAll(parseForm(ex.getRequestURI().getRawQuery()));
            JsonObject out = new JsonObject();
            try {
                Object data;
                synchronized (state) {
                    data = api.handle(new Req(form, ex.getRequestHeaders().getFirst("Token"), raw));
                }
                out.addProperty("code", OK);
                out.addProperty("msg", "成功");
                out.add("data", gson.toJsonTree(data));
            } catch (Refusal r) {
                out.addProperty("code", r.code);
                out.addProperty("msg", r.getMessage());
            }
            send(ex, 200, "application/json;charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return form;
    }

    /** A file with Content-Length, and a single byte range when one is asked for. */
    private void serveFile(HttpExchange ex, String relative) throws IOException {
        File f = new File(new File(dataDir, "files"), relative).getCanonicalFile();
        if (!f.getPath().startsWith(new File(dataDir, "files").getCanonicalPath()) || !f.isFile()) {
            send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = f.getName().toLowerCase();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".html") ? "text/html;charset=utf-8" : name.endsWith(".mp4") ? "video/mp4"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        long len = f.length(), from = 0, to = len - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        int status = 200;
        if (range != null && range.startsWith("bytes=")) {
            String[] p = range.substring(6).split("-", -1);
            from = p[0].isEmpty() ? 0 : Long.parseLong(p[0].trim());
            if (p.length > 1 && !p[1].isEmpty()) to = Math.min(to, Long.parseLong(p[1].trim()));
            if (from > to) {
                ex.getResponseHeaders().add("Content-Range", "bytes */" + len);
                ex.sendResponseHeaders(416, -1);
                ex.close();
                return;
            }
            status = 206;
            ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + len);
        }
        synchronized (state) {
            for (java.util.function.Consumer<String> l : fileListeners) l.accept(relative);
        }
        ex.getResponseHeaders().add("Content-Type", type);
        ex.getResponseHeaders().add("Accept-Ranges", "bytes");
        long count = to - from + 1;
        ex.sendResponseHeaders(status, count == 0 ? -1 : count);
        try (RandomAccessFile raf = new RandomAccessFile(f, "r"); OutputStream os = ex.getResponseBody()) {
            raf.seek(from);
            byte[] buf = new byte[16384];
            while (count > 0) {
                int n = raf.read(buf, 0, (int) Math.min(buf.length, count));
                if (n < 0) break;
                os.write(buf, 0, n);
                count -= n;
            }
        } catch (IOException ignored) {
            // the app closed the stream (a paused download)
        }
        ex.close();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        Server s = new Server(new File(args.length > 1 ? args[1] : "stubs/server/data")).start(port);
        System.out.println("replacement server at " + s.baseUrl());
    }
}
