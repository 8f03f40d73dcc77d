package com.brivevex.tutushop.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stands in for the shop's backend (app.example), which can't be had: an in-memory replacement on the
 * JDK's HTTP server. Every reply is HTTP 200 with the envelope {code, msg, data, page}; code 0 is success.
 * Paths may carry the "app.example/" prefix, doubled or trailing slashes; parameters come from the path
 * segments after a route, the query and the form (or JSON) body alike. The "token" header names the user.
 * Start: new BackendServer(port).start(), or main with the port as args[0] (8089 if none).
 */
public class BackendServer {

    /** Code for a missing or unknown token: the app logs out and shows the login page. */
    public static final int CODE_NEED_LOGIN = 110001;

    interface Route {
        Object handle(Req r);
    }

    /** A failure answered in the envelope. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: parameters, path segments after the route, the user of the token; page count of a list reply. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        List<String> seg = new ArrayList<>();
        JSONObject user;
        String version;
        Integer count;

        /** Path segment i, or the parameter of that name (the query form of the same call). */
        String arg(int i, String name) {
            return i < seg.size() ? seg.get(i) : p.get(name);
        }

        String get(String name) {
            return p.get(name);
        }

        String get(String name, String def) {
            String v = p.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        long num(String name) {
            return (long) dec(name);
        }

        double dec(String name) {
            String v = p.get(name);
            try {
                return v == null || v.trim().isEmpty() ? 0 : Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(1, "参数错误: " + name);
            }
        }

        long uid() {
            return user.getLongValue("dmId");
        }

        /** One page (1-based) of the list, the total count going into the envelope's page. */
        List<JSONObject> page(List<JSONObject> all, String pageArg, int size) {
            int page = pageArg == null || pageArg.isEmpty() ? 1 : Math.max(1, Integer.parseInt(pageArg.trim()));
            count = all.size();
            int from = Math.min(all.size(), (page - 1) * size);
            return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }
    }

    int port;
    final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private HttpServer http;

    public BackendServer(int port) {
        this.port = port;
        AccountRoutes.register(this);
        ShopRoutes.register(this);
        WalletRoutes.register(this);
        CouponRoutes.register(this);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        new BackendServer(port).start();
        System.out.println("backend replacement on http://127.0.0.1:" + port + "/app.example/");
    }

    public BackendServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        port = http.getAddress().getPort();
        return this;
    }

    /** The port it listens on (the one chosen by the system when 0 was given). */
    public int port() {
        return port;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** The address the images it hands out are served from. */
    String imageUrl(String name) {
        return "http://127.0.0.1:" + port + "/img/" + name + ".png";
    }

    /** A route that needs the token of a logged-in user. */
    void route(String path, Route h) {
        routes.put(path, h);
    }

    /** A route that works without a token. */
    void open(String path, Route h) {
        routes.put(path, h);
        open.put(path, true);
    }

    // ---- test hooks: what the service's staff, payment channels and customers do ----

    /** The last SMS code "sent" to a phone, or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** The reviewer approves the store application of the seller with this phone. */
    public void approveStore(String phone) {
        synchronized (store) {
            store.seller(store.userByPhone(phone)).put("applyStatus", 1);
        }
    }

    /** The reviewer rejects the store application, with the reason the app shows. */
    public void rejectStore(String phone, String reason) {
        synchronized (store) {
            JSONObject seller = store.seller(store.userByPhone(phone));
            seller.put("applyStatus", 2);
            seller.put("applyReviewContont", reason);
        }
    }

    /** Time passes for a paid store: only this many days of its paid service are left (0: it ran out). */
    public void leaveDays(String phone, int days) {
        synchronized (store) {
            JSONObject st = store.stores.get(store.userByPhone(phone).getLongValue("dmId"));
            st.put("deadline", Math.min(st.getLongValue("deadline"), System.currentTimeMillis() + days * Store.DAY - 60000));
        }
    }

    /** The payment channel reports an order (service fee or customer order) paid. */
    public void markPaid(String orderNo) {
        synchronized (store) {
            store.markPaid(orderNo);
        }
    }

    /** The service credits points to a user (its activities and rewards; the app only spends and gives them). */
    public void grantPoints(String phone, long points) {
        synchronized (store) {
            store.ledger(store.userByPhone(phone).getLongValue("dmId"), "gold", points, "平台赠送积分", null);
        }
    }

    /**
     * The service's staff book a row of a seller's deposits (table "deposits"), deposit deductions ("deductions"),
     * instalment loans ("instalments", periods and status beside the amount) or their payments ("instalmentPays").
     */
    public void book(String phone, String table, double amount, String type) {
        synchronized (store) {
            long now = System.currentTimeMillis();
            store.insert(table, Store.obj("userId", store.userByPhone(phone).getLongValue("dmId"), "amount", amount, "type", type,
                    "createOn", now, "saleOrdersId", String.valueOf(now), "periods", 3, "status", 0));
        }
    }

    /** Publishes a newer app version (the update check answers "no update" until then). */
    public void setAppUpdate(String mainVersion, String minVersion, String appDown, String appTxt) {
        synchronized (store) {
            JSONObject info = new JSONObject(true);
            info.put("mainVersion", mainVersion);
            info.put("minVersion", minVersion);
            info.put("appVersion", mainVersion);
            info.put("appDown", appDown);
            info.put("appTxt", appTxt);
            store.appUpdate = info;
        }
    }

    /** A customer (registered through the same account endpoints) orders goods of a seller; it arrives paid, awaiting acceptance. */
    public String placeOrder(String customerPhone, String sellerPhone, int orderType, long goodsId, int num, String note) {
        synchronized (store) {
            return store.placeOrder(store.userByPhone(customerPhone), store.userByPhone(sellerPhone), orderType, goodsId, num, note);
        }
    }

    /** The customer of an order asks for a refund (status 7). */
    public void requestRefund(String orderNo, String reason) {
        synchronized (store) {
            store.requestRefund(orderNo, reason);
        }
    }

    /** The customer of an order reviews it. */
    public long review(String orderNo, float level, String label, String message) {
        synchronized (store) {
            return store.review(orderNo, level, label, message);
        }
    }

    /** A customer files a complaint against a seller's store. */
    public void complain(String customerPhone, String sellerPhone, String type, String content) {
        synchronized (store) {
            store.complain(store.userByPhone(customerPhone), store.userByPhone(sellerPhone), type, content);
        }
    }

    /** The service sends a system message to a user. */
    public void sendInformation(String phone, String title, String content) {
        synchronized (store) {
            store.inform(store.userByPhone(phone).getLongValue("dmId"), title, content);
        }
    }

    // ---- plumbing ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            path = URLDecoder.decode(path, "UTF-8").replaceAll("^/|/$", "");
            if (path.startsWith("app.example")) {
                path = path.substring("app.example".length()).replaceAll("^/", "");
            }
            if (path.startsWith("img/")) {
                send(ex, 200, "image/png", image(path.substring(4)));
                return;
            }
            Req r = new Req();
            parse(ex.getRequestURI().getRawQuery(), r.p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                for (Map.Entry<String, Object> e : JSON.parseObject(text).entrySet()) {
                    r.p.put(e.getKey(), String.valueOf(e.getValue()));
                }
            } else {
                parse(text, r.p);
            }
            String key = path;
            while (!routes.containsKey(key) && key.contains("/")) {
                key = key.substring(0, key.lastIndexOf('/'));
            }
            Route h = routes.get(key);
            if (h == null) {
                if (path.endsWith(".html") || path.startsWith("v1.0/allpay/") || path.startsWith("v1.0/jdPay/")) {
                    send(ex, 200, "text/html; charset=UTF-8", page(path, r).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=UTF-8", envelope(404, "没有这个接口: " + path, null, null));
                }
                return;
            }
            if (path.length() > key.length()) {
                r.seg = Arrays.asList(path.substring(key.length() + 1).split("/"));
            }
            byte[] out;
            synchronized (store) {
                r.user = store.userByToken(ex.getRequestHeaders().getFirst("token"));
                r.version = ex.getRequestHeaders().getFirst("versionName");
                if (r.user == null && !open.containsKey(key)) {
                    out = envelope(CODE_NEED_LOGIN, "请先登录", null, null);
                } else {
                    out = call(h, r);
                }
            }
            send(ex, 200, "application/json; charset=UTF-8", out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=UTF-8", envelope(500, "服务器错误", null, null));
        }
    }

    private byte[] call(Route h, Req r) {
        try {
            Object data = h.handle(r);
            return envelope(0, "成功", data, r.count);
        } catch (ApiError e) {
            return envelope(e.code, e.getMessage(), null, null);
        } catch (NumberFormatException | NullPointerException e) {
            // a parameter missing or not a number
            return envelope(1, "参数错误", null, null);
        }
    }

    private static byte[] envelope(int code, String msg, Object data, Integer count) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", data);
        if (count != null) {
            JSONObject page = new JSONObject();
            page.put("count", count);
            o.put("page", page);
        }
        return JSON.toJSONString(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void parse(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache, no-store");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** The web pages the app opens on the API base: the fee payment pages (which only show the order, unpaid) and plain pages. */
    private String page(String path, Req r) {
        String id = r.get("orderId", "");
        String body = path;
        synchronized (store) {
            JSONObject fee = store.feeOrders.get(id);
            for (JSONObject o : store.find("orders", o -> o.getString("dmId").equals(id))) {
                body = "订单 " + id + " 金额 " + o.getString("orderPrice") + (o.getIntValue("orderStatus") == 1 ? " 待支付" : " 已支付");
            }
            if (fee != null) {
                body = "服务费订单 " + id + " 金额 " + fee.getString("price") + (fee.getBooleanValue("paid") ? " 已支付" : " 待支付");
            }
        }
        return "<html><head><meta charset=\"UTF-8\"></head><body><p>" + body.replace("<", "&lt;") + "</p></body></html>";
    }

    /** The images it hands out: a plain tile coloured from the name. */
    private static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(0x808080 | (name.hashCode() & 0x7f7f7f));
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 96; y++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
