// Stand-in for the shop's REST backend (which can't be had): a small in-memory server that answers
// every endpoint the app calls under /api/v1/, seeded from stubserver/seed.json, plus the WeChat
// pay notify hook (/wxpay/notify), two merchant hooks (/merchant/orders/{flow_id}/ship|finish), the
// lading bill share page's claim (POST /lading/{flow_id}, by the signed-in friend) and
// the stored files (pictures, QR codes, uploads, the region file).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShopServer {

    /** A request as the handlers see it: path segments, all parameters, uploads and the session. */
    public static class Req {
        String method, path, host, token;
        String[] seg;
        Map<String, List<String>> params = new LinkedHashMap<>();
        Map<String, List<byte[]>> files = new LinkedHashMap<>();
        Shop.User user;

        String seg(int i) { return seg[i]; }
        String p(String k) { return p(k, ""); }
        String p(String k, String def) {
            List<String> v = params.get(k);
            return v == null || v.isEmpty() || v.get(0) == null ? def : v.get(0);
        }
        List<String> all(String k) { List<String> v = params.get(k); return v == null ? new ArrayList<>() : v; }
        int i(String k, int def) { try { return Integer.parseInt(p(k).trim()); } catch (NumberFormatException e) { return def; } }
        boolean has(String k) { return params.containsKey(k); }
        /** gift_flag comes as 0/1 from the carts and as true/false from the order list. */
        boolean giftFlag() { String g = p("gift_flag"); return g.equals("1") || g.equals("true"); }
    }

    /** An answer with a non-2xx status and {"info": message}. */
    public static class Fail extends RuntimeException {
        final int status;
        public Fail(int status, String info) { super(info); this.status = status; }
    }

    /** A plain-text answer (for callers that take the body as a string, e.g. a path or a URL). */
    public static class Text {
        final String text;
        Text(String text) { this.text = text; }
    }

    interface Handler { Object handle(Req r) throws Exception; }

    private static class Route {
        final String method; final String[] pattern; final boolean login; final Handler handler;
        Route(String method, String pattern, boolean login, Handler handler) {
            this.method = method; this.pattern = pattern.split("/"); this.login = login; this.handler = handler;
        }
        boolean matches(String m, String[] seg) {
            if (!method.equals("*") && !method.equals(m) || seg.length != pattern.length) return false;
            for (int i = 0; i < seg.length; i++) if (!pattern[i].equals("*") && !pattern[i].equals(seg[i])) return false;
            return true;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>(), hooks = new ArrayList<>();
    private final Shop shop;
    private HttpServer server;
    private ExecutorService executor;

    private ShopServer() {
        shop = new Shop();
        new Catalog(shop).routes(this);
        new Members(shop).routes(this);
        new Trade(shop).routes(this);
    }

    /** Registers a handler; method "*" takes any method, "*" segments match any value. */
    void on(String method, String pattern, boolean login, Handler handler) {
        routes.add(new Route(method, pattern, login, handler));
    }

    /** Registers a handler for a path outside /api/v1/ (stand-ins for the pay service and the merchant). */
    void hook(String method, String pattern, Handler handler) {
        hooks.add(new Route(method, pattern, false, handler));
    }

    /** Starts a freshly seeded server on 127.0.0.1 (port 0 = a free port). */
    public static ShopServer start(int port) throws IOException {
        ShopServer s = new ShopServer();
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.executor = Executors.newCachedThreadPool();
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::serve);
        s.server.start();
        return s;
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object body;
        try {
            Req r = parse(ex);
            synchronized (shop) {
                body = dispatch(r);
            }
        } catch (Fail f) {
            status = f.status;
            body = Shop.m("info", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = Shop.m("info", "服务器错误:" + e);
        }
        byte[] out;
        String type;
        if (body instanceof byte[]) {
            out = (byte[]) body;
            String path = ex.getRequestURI().getPath();
            type = path.endsWith(".txt") ? "text/plain; charset=utf-8" : path.endsWith(".png") ? "image/png" : "image/jpeg";
        } else if (body instanceof Text) {
            out = ((Text) body).text.getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } else {
            out = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object dispatch(Req r) throws Exception {
        String api = "/api/v1/";
        boolean isApi = r.path.startsWith(api);
        if (!isApi && r.method.equals("GET") && shop.files.containsKey(r.path)) return shop.files.get(r.path);
        r.seg = r.path.substring(isApi ? api.length() : 1).replaceAll("/+$", "").split("/");
        r.user = shop.session(r.token);
        for (Route route : isApi ? routes : hooks) {
            if (route.matches(r.method, r.seg)) {
                if (route.login && r.user == null) throw new Fail(401, "请先登录");
                return route.handler.handle(r);
            }
        }
        throw new Fail(404, (isApi ? "接口不存在:" : "文件不存在:") + r.path);
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getRawPath();
        r.path = URLDecoder.decode(r.path.replace("+", "%2B"), "UTF-8");
        String hostHeader = ex.getRequestHeaders().getFirst("Host");
        r.host = "http://" + (hostHeader != null ? hostHeader : "127.0.0.1:" + ex.getLocalAddress().getPort());
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Token ")) r.token = auth.substring(6).trim();
        form(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ctype = ex.getRequestHeaders().getFirst("Content-Type");
        if (ctype != null && ctype.startsWith("multipart/form-data")) {
            multipart(body, ctype.substring(ctype.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    private static void form(String s, Map<String, List<String>> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    /** Splits a multipart/form-data body into text parameters and uploaded files. */
    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4, dataEnd = next - 2; // CRLF before the next boundary
            byte[] data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
            String name = attr(head, "name");
            if (name != null) {
                if (attr(head, "filename") != null) r.files.computeIfAbsent(name, x -> new ArrayList<>()).add(data);
                else r.params.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
