package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Replacement for the app's backend, which can't be had. It answers every call of
 * net.valrovex.edr.net.BookApi, the app's OkGo calls (cms/Api2/getuser, lib/sts-server/sts.php)
 * and the Aliyun OSS object upload (PUT /bucket/key, served back by GET at the same path), plus
 * the placeholder images (img/KIND/NAME.png), agreement pages and the update apk its answers name.
 * Every answer is computed from the request and the in-memory state (see Api), which lasts while
 * the server runs; the catalogue comes from stubs/server/data.json (system property stub.data).
 * It binds 127.0.0.1 only and talks to nothing but this machine.
 */
public class BookServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, Integer> COLOURS = Map.of("cover", 0x7A9CC6, "avatar", 0xE3A857,
            "module", 0x9BC69B, "daily", 0xC98BB9, "boot", 0xF2C14E, "adv", 0xE07A5F);

    private final HttpServer http;
    private final ExecutorService pool;
    final Api api;
    private final Map<String, byte[][]> objects = new ConcurrentHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final Set<String> failing = ConcurrentHashMap.newKeySet();

    private BookServer(int port) throws IOException {
        Library lib = Library.load(Paths.get(System.getProperty("stub.data", "stubs/server/data.json")));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        api = new Api(lib, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        http.createContext("/", this::handle);
    }

    /** Loads the data file, starts serving on 127.0.0.1:port (0 picks a free port) and returns. */
    public static BookServer start(int port) {
        try {
            BookServer s = new BookServer(port);
            s.http.start();
            log("listening on " + s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code made for the phone (no SMS can be sent, so tests read it here). */
    public String smsCode(String phone) {
        return api.lastCode(phone);
    }

    /**
     * The next request to the path (as Api names it, e.g. "app/getbooklist") answers 500, as a backend that fails
     * does: tests use it to follow the app's error paths.
     */
    public void failNext(String path) {
        failing.add(path.toLowerCase());
    }

    public static void main(String[] args) {
        start(Integer.getInteger("server.port", 8080));
    }

    static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (method.equals("PUT")) {
                putObject(ex, path, body);
            } else if (method.equals("GET") && objects.containsKey(path)) {
                byte[][] o = objects.get(path);
                send(ex, 200, new String(o[1], StandardCharsets.UTF_8), o[0]);
            } else if (method.equals("GET") && path.matches("img/\\w+/[\\w.-]+\\.png")) {
                String kind = path.split("/")[1];
                send(ex, 200, "image/png", images.computeIfAbsent(kind,
                        k -> png(60, 80, COLOURS.getOrDefault(k, 0xB0B0B0))));
            } else if (method.equals("GET") && path.matches("download/[\\w.-]+\\.apk")) {
                // An empty zip archive: the update is named and fetched, there is no newer app.
                send(ex, 200, "application/vnd.android.package-archive", emptyZip());
            } else if (method.equals("GET") && path.matches("agreement/\\w+\\.html") && api.page(path) != null) {
                send(ex, 200, "text/html; charset=utf-8", api.page(path).getBytes(StandardCharsets.UTF_8));
            } else if (failing.remove(path.toLowerCase().replaceFirst("^index.php/cms/", ""))) {
                send(ex, 500, "application/json; charset=utf-8",
                        GSON.toJson(Map.of("status", 0, "msg", "服务器错误")).getBytes(StandardCharsets.UTF_8));
            } else {
                Req r = new Req(ex, body);
                Object out = api.call(path.toLowerCase(), r);
                int code = out == null ? 404 : 200;
                if (out == null) {
                    out = Map.of("status", 0, "msg", "接口不存在");
                }
                send(ex, code, "application/json; charset=utf-8",
                        GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            log("error on " + ex.getRequestURI() + ": " + e);
            send(ex, 500, "application/json; charset=utf-8",
                    GSON.toJson(Map.of("status", 0, "msg", "服务器错误")).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * An OSS PutObject. With an IP-literal endpoint the SDK sends it path-style to
     * /bucket/key (with a host name endpoint, to /key); either way the object is stored at its
     * path and served back by GET there. The STS key id and security token must be ones sts.php
     * issued and still valid.
     */
    private void putObject(HttpExchange ex, String path, byte[] body) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String keyId = auth != null && auth.startsWith("OSS ") && auth.contains(":")
                ? auth.substring(4, auth.lastIndexOf(':')) : "";
        if (!api.stsValid(keyId, ex.getRequestHeaders().getFirst("x-oss-security-token")) || path.isEmpty()) {
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>AccessDenied</Code>"
                    + "<Message>The security token is not valid.</Message></Error>";
            send(ex, 403, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        objects.put(path, new byte[][]{body, (type == null ? "application/octet-stream" : type)
                .getBytes(StandardCharsets.UTF_8)});
        log("stored object /" + path + " (" + body.length + " bytes)");
        ex.getResponseHeaders().set("ETag", "\"" + md5(body).toUpperCase() + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
        send(ex, 200, "application/xml", new byte[0]);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A w×h PNG of one solid colour, made by hand (8-bit RGB, no filter). */
    static byte[] png(int w, int h, int rgb) {
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, p = 0; y < h; y++) {
            raw[p++] = 0;
            for (int x = 0; x < w; x++) {
                raw[p++] = (byte) (rgb >> 16);
                raw[p++] = (byte) (rgb >> 8);
                raw[p++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static byte[] emptyZip() {
        byte[] z = new byte[22];
        z[0] = 'P';
        z[1] = 'K';
        z[2] = 5;
        z[3] = 6;
        return z;
    }

    /** One request's parameters: query string and url-encoded form body together, plus headers. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        final HttpExchange ex;

        Req(HttpExchange ex, byte[] body) {
            this.ex = ex;
            parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0 && (type == null || type.contains("x-www-form-urlencoded"))) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parse(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        String str(String key) {
            return params.getOrDefault(key, "");
        }

        boolean has(String key) {
            return params.containsKey(key);
        }

        int num(String key) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        String header(String key) {
            String v = ex.getRequestHeaders().getFirst(key);
            return v == null ? "" : v;
        }
    }
}
