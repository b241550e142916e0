// Part of the stand-in for the app's server: HTTP routing, JSON and multipart parsing, files and web pages.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Listens on 127.0.0.1 and answers every POST /news/api/<path> from the Store. */
public class LocalServer {

    /** One endpoint: reads the request, fills the answer; throws Fail for a "1" answer. */
    interface Api { void call(Req q, Map<String, Object> out); }

    /** A failed request: the message becomes resultNote, result is "1". */
    static class Fail extends RuntimeException { Fail(String note) { super(note); } }

    static class Upload { String name; byte[] data; }

    /** The parsed request: JSON object body (or multipart fields) plus uploaded files. */
    static class Req {
        final Store st;
        final JsonObject p;
        final List<Upload> files;

        Req(Store st, JsonObject p, List<Upload> files) { this.st = st; this.p = p; this.files = files; }

        boolean has(String k) { return p.has(k) && !p.get(k).isJsonNull(); }

        /** The value as a string (numbers as written), null when absent. */
        String s(String k) {
            if (!has(k)) return null;
            JsonElement e = p.get(k);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** The value, or "" when absent. */
        String t(String k) { String v = s(k); return v == null ? "" : v.trim(); }

        /** The value, or def when it is absent or empty. */
        String t(String k, String def) { String v = t(k); return v.isEmpty() ? def : v; }

        /** The first present of several keys, trimmed, or "". */
        String any(String... keys) {
            for (String k : keys) if (!t(k).isEmpty()) return t(k);
            return "";
        }

        int i(String k, int def) {
            try { return Integer.parseInt(t(k)); } catch (NumberFormatException e) { return def; }
        }

        List<String> list(String k) {
            List<String> out = new ArrayList<>();
            if (!has(k)) return out;
            JsonElement e = p.get(k);
            if (e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull() && !x.getAsString().isEmpty()) out.add(x.getAsString());
            } else if (!e.getAsString().isEmpty()) {
                for (String x : e.getAsString().split("\\|")) if (!x.isEmpty()) out.add(x);
            }
            return out;
        }

        String need(String k, String note) {
            String v = t(k);
            if (v.isEmpty()) throw new Fail(note);
            return v;
        }

        /** The user named by the key, or null. */
        Store.User user(String k) { return st.user(s(k)); }

        /** The user named by the key; fails with 请先登录 when there is none. */
        Store.User login(String k) {
            Store.User u = user(k);
            if (u == null) throw new Fail("请先登录");
            return u;
        }

        /** The viewer's id (uid) or null, for flags such as supported / collected. */
        String viewer() { return user("uid") == null ? null : s("uid"); }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Pages a list by pageNo (1-based) and pageSize (default 10) and sets totalPage. */
    static <T> List<T> page(List<T> all, Req q, Map<String, Object> out) {
        int size = Math.max(1, q.i("pageSize", 10));
        int no = Math.max(1, q.i("pageNo", 1));
        out.put("totalPage", String.valueOf(Math.max(1, (all.size() + size - 1) / size)));
        out.put("totalCount", String.valueOf(all.size()));
        out.put("pageSize", String.valueOf(size));
        int from = Math.min(all.size(), (no - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Newest first by createDate. */
    static <T> void newestFirst(List<T> list, java.util.function.Function<T, String> date) {
        list.sort(Comparator.comparing((T x) -> date.apply(x) == null ? "" : date.apply(x)).reversed());
    }

    /** Keeps the keys whose values are not null, in order. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private volatile Store store;
    private final Path files;
    private final Map<String, Api> routes = new HashMap<>();
    /** Endpoints whose next request answers result "1" (POST /fail?path=, for the tests of error paths). */
    private final java.util.Set<String> failing = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private LocalServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String seed = System.getProperty("xwzx.seed", "stubs/server/seed.json");
        store = Store.load(Paths.get(seed), "http://127.0.0.1:" + http.getAddress().getPort());
        files = Files.createTempDirectory("xwzx-files");
        placeholders();
        AccountApi.register(routes);
        NewsApi.register(routes);
        CommunityApi.register(routes);
        ShopApi.register(routes);
        JobApi.register(routes);
        ResourceApi.register(routes);
        MessageApi.register(routes);
        SettingsApi.register(routes);
        routes.put("getDetail", this::detail);
        routes.put("uploadFile", (q, out) -> out.put("url", save(q.files.isEmpty() ? null : q.files.get(0))));
        routes.put("uploadFiles", (q, out) -> {
            List<String> urls = new ArrayList<>();
            for (Upload u : q.files) urls.add(save(u));
            out.put("urls", urls);
        });
        http.createContext("/news/api/", this::api);
        http.createContext("/files/", this::file);
        http.createContext("/news/display/", this::display);
        http.createContext("/sms", this::sms);
        // POST /reset: the store starts again from the seed file (the tests start each class so)
        http.createContext("/reset", ex -> {
            store = Store.load(Paths.get(seed), store.base);
            send(ex, 200, "text/plain; charset=utf-8", new byte[0]);
        });
        http.createContext("/fail", ex -> {
            failing.add(ex.getRequestURI().getQuery().substring("path=".length()));
            send(ex, 200, "text/plain; charset=utf-8", new byte[0]);
        });
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "xwzx-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
    }

    /** Starts a server on the port (0 = any free one) with a fresh store from the seed file. */
    public static LocalServer start(int port) {
        try {
            LocalServer s = new LocalServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the local server", e);
        }
    }

    public String baseUrl() { return store.base; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try (var walk = Files.walk(files)) {
            walk.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    public static void main(String[] args) {
        LocalServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Listening on " + s.baseUrl() + " (API at " + s.baseUrl() + "/news/api/)");
    }

    /** getDetail by type: 2 news, 3 job, 4 brand, 5 supplier, 6 factory, 7 shop, 10 post. */
    private void detail(Req q, Map<String, Object> out) {
        String id = q.need("id", "参数错误");
        switch (q.t("type")) {
            case "2": out.put("data", NewsApi.detail(q, id)); break;
            case "3": out.put("data", JobApi.detail(q, id)); break;
            case "4": out.put("data", ResourceApi.detail(q, id, "1")); break;
            case "5": out.put("data", ResourceApi.detail(q, id, "2")); break;
            case "6": out.put("data", ResourceApi.detail(q, id, "3")); break;
            case "7": out.put("data", ShopApi.detail(q, id)); break;
            case "10": out.put("data", CommunityApi.detail(q, id)); break;
            default: throw new Fail("类型错误");
        }
    }

    private void api(HttpExchange ex) throws IOException {
        // result and resultNote come first; an endpoint's own resultNote takes the place of 成功
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", "0");
        answer.put("resultNote", "成功");
        int code = 200;
        try {
            String path = ex.getRequestURI().getPath().substring("/news/api/".length());
            Api api = routes.get(path);
            if (api == null) {
                code = 404;
                throw new Fail("接口不存在");
            }
            if (!"POST".equals(ex.getRequestMethod())) throw new Fail("请使用POST");
            if (failing.remove(path)) throw new Fail("服务器繁忙");
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            JsonObject p = new JsonObject();
            List<Upload> ups = new ArrayList<>();
            if (type != null && type.startsWith("multipart/form-data")) {
                multipart(body, type, p, ups);
            } else if (body.length > 0) {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) p = e.getAsJsonObject();
            }
            Map<String, Object> out = new LinkedHashMap<>();
            synchronized (store) {
                api.call(new Req(store, p, ups), out);
            }
            answer.putAll(out);
        } catch (Fail f) {
            answer.put("result", "1");
            answer.put("resultNote", f.getMessage());
        } catch (RuntimeException e) {
            answer.put("result", "1");
            answer.put("resultNote", "请求有误：" + e);
        }
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void multipart(byte[] body, String type, JsonObject p, List<Upload> ups) {
        String boundary = null;
        for (String part : type.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) boundary = part.substring(9).replace("\"", "");
        }
        if (boundary == null) throw new Fail("缺少boundary");
        // ISO-8859-1 maps each byte to one char, so offsets in the string are offsets in the bytes.
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        String sep = "--" + boundary;
        int at = raw.indexOf(sep);
        while (at >= 0) {
            int start = at + sep.length();
            if (raw.startsWith("--", start)) break;
            int headEnd = raw.indexOf("\r\n\r\n", start);
            int next = raw.indexOf("\r\n" + sep, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(raw.substring(start, headEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String name = attr(head, "name"), filename = attr(head, "filename");
            byte[] data = raw.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            if (filename != null) {
                Upload u = new Upload();
                u.name = filename;
                u.data = data;
                ups.add(u);
            } else if (name != null) {
                p.addProperty(name, new String(data, StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    /** Stores an upload under a new name and gives its absolute URL. */
    private String save(Upload u) {
        if (u == null || u.data.length == 0) throw new Fail("请选择文件");
        String ext = "";
        int dot = u.name.lastIndexOf('.');
        if (dot >= 0) ext = u.name.substring(dot).toLowerCase().replaceAll("[^a-z0-9.]", "");
        String name;
        synchronized (store) {
            name = store.newId("up") + ext;
        }
        try {
            Files.write(files.resolve(name), u.data);
        } catch (IOException e) {
            throw new Fail("文件保存失败");
        }
        return store.img(name);
    }

    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        Path f = files.resolve(name).normalize();
        if (name.isEmpty() || name.contains("/") || !f.startsWith(files) || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Files.probeContentType(f);
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f));
    }

    /** /sms?phone= shows the last code sent to that phone: the phone's inbox, as no SMS goes out here. */
    private void sms(HttpExchange ex) throws IOException {
        String code;
        synchronized (store) {
            code = store.codes.get(query(ex.getRequestURI().getRawQuery()).get("phone"));
        }
        send(ex, code == null ? 404 : 200, "text/plain; charset=utf-8", String.valueOf(code).getBytes(StandardCharsets.UTF_8));
    }

    /** /news/display/agreement?id= (agreements) and /news/display/news?id= (article bodies). */
    private void display(HttpExchange ex) throws IOException {
        String kind = ex.getRequestURI().getPath().substring("/news/display/".length());
        String id = query(ex.getRequestURI().getRawQuery()).get("id");
        String title = null, body = null;
        synchronized (store) {
            if (kind.equals("agreement")) {
                Store.Agreement a = Store.find(store.agreements, x -> x.id.equals(id));
                if (a != null) { title = a.title; body = a.content; }
            } else if (kind.equals("news")) {
                Store.News n = store.newsItem(id);
                if (n != null) { title = n.title; body = n.body; }
            }
        }
        if (title == null) {
            send(ex, 404, "text/html; charset=utf-8", "<html><body><p>页面不存在</p></body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>")
                .append(esc(title)).append("</title></head><body><h2>").append(esc(title)).append("</h2>");
        for (String para : body.split("\n")) if (!para.isBlank()) html.append("<p>").append(esc(para)).append("</p>");
        html.append("</body></html>");
        send(ex, 200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(data);
        }
    }

    /** Solid-colour PNGs, one per kind of picture the seed names. */
    private void placeholders() throws IOException {
        Object[][] kinds = {
                {"ad.png", 720, 1280, 0xF2B134}, {"avatar.png", 200, 200, 0x5B8DEF}, {"logo.png", 200, 200, 0x2EAD6B},
                {"banner.png", 750, 320, 0xE8554E}, {"cover.png", 400, 300, 0x8E6CD8}, {"icon.png", 240, 240, 0x1FB5C4},
                {"picture.png", 480, 480, 0xF08A3C}, {"shop.png", 750, 400, 0x6B7B8C}, {"license.png", 600, 420, 0xC9A66B}};
        for (Object[] k : kinds) {
            int w = (Integer) k[1], h = (Integer) k[2];
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            int[] px = new int[w * h];
            java.util.Arrays.fill(px, (Integer) k[3]);
            img.setRGB(0, 0, w, h, px, 0, w);
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ImageIO.write(img, "png", b);
            Files.write(files.resolve((String) k[0]), b.toByteArray());
        }
    }
}
