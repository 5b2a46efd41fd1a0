// Stand-in for the app's servers: the wallet API (/purse/watch/*), the update server
// (/app/check_version, /download/*) and the avatar, rate and pay pages. Loopback only.
package wallet.server;

import base.wallet.core.WalletConfig;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class WalletServer {
    /** One watch's state, kept by watch_userid. */
    public static class Watch {
        public String nick_name = "";
        public int diamond, vip, vip_time, vip_grade = 1, reward_growth, next_growth = 100, reward_point;
        public Set<Integer> plans = new HashSet<>();
        public Set<String> items = new HashSet<>();
    }

    static class Build {
        int version;
        boolean forced;
        byte[] file;
        String tips;
    }

    private final HttpServer server;
    private final Map<Integer, Watch> watches = new HashMap<>();
    private final Map<String, Build> builds = new HashMap<>();
    private final JsonArray plans;
    private final byte[] avatar;
    private final Gson gson = new Gson();

    private WalletServer(int port) throws Exception {
        try (InputStreamReader r = new InputStreamReader(
                WalletServer.class.getResourceAsStream("plans.json"), StandardCharsets.UTF_8)) {
            plans = JsonParser.parseReader(r).getAsJsonArray();
        }
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                img.setRGB(x, y, 0x3F88C5);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        avatar = png.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static WalletServer start(int port) {
        try {
            return new WalletServer(port);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized Watch watch(int id) {
        return watches.computeIfAbsent(id, k -> new Watch());
    }

    public synchronized void publishBuild(String packageName, int version, boolean forced, byte[] file, String tips) {
        Build b = new Build();
        b.version = version;
        b.forced = forced;
        b.file = file;
        b.tips = tips;
        builds.put(packageName, b);
    }

    private synchronized void handle(HttpExchange ex) throws java.io.IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/purse/watch/")) {
                String json = new String(decrypt(new String(body, StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
                send(ex, 200, "application/json", gson.toJson(wallet(path.substring(13), JsonParser.parseString(json).getAsJsonObject())));
            } else if (path.equals("/app/check_version")) {
                send(ex, 200, "application/json", gson.toJson(checkVersion(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject())));
            } else if (path.equals("/head.png")) {
                send(ex, 200, "image/png", avatar);
            } else if (path.equals("/rate")) {
                html(ex, "<h1>Rate</h1><p>Your ratings.</p><a href=\"/rate/more\">More</a>");
            } else if (path.equals("/rate/more")) {
                html(ex, "<h1>More ratings</h1><p>Nothing more yet.</p>");
            } else if (path.startsWith("/pay/")) {
                pay(ex, Integer.parseInt(path.substring(5)), new String(body, StandardCharsets.UTF_8));
            } else if (path.startsWith("/download/")) {
                download(ex, path.substring(10));
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    private byte[] decrypt(String body) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        byte[] key = WalletConfig.getInstance().getEncryptKey().getBytes(StandardCharsets.UTF_8);
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return c.doFinal(Base64.getMimeDecoder().decode(body.trim()));
    }

    private Map<String, Object> wallet(String call, JsonObject q) {
        int id = Integer.parseInt(q.get("watch_userid").getAsString().trim());
        if (id <= 0) {
            return fail("unknown watch");
        }
        Watch w = watch(id);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("result", 1);
        switch (call) {
            case "get_wallet":
                r.put("nick_name", w.nick_name);
                r.put("head_url", url() + "/head.png");
                r.put("rate_url", url() + "/rate");
                r.put("pay_url", url() + "/pay/" + id);
                values(w, r);
                return r;
            case "get_diamond_list":
                JsonArray list = new JsonArray();
                for (JsonElement p : plans) {
                    JsonObject f = p.getAsJsonObject().deepCopy();
                    boolean bought = w.plans.contains(f.get("fee_id").getAsInt());
                    boolean forever = f.get("month").getAsInt() == -1;
                    f.addProperty("isbuy", bought && forever ? 1 : 0);
                    f.addProperty("expire_time", bought && !forever ? w.vip_time : 0);
                    list.add(f);
                }
                r.put("fee_list", list);
                return r;
            case "buy_vip":
                JsonObject plan = null;
                for (JsonElement p : plans) {
                    if (p.getAsJsonObject().get("fee_id").getAsInt() == q.get("fee_id").getAsInt()) {
                        plan = p.getAsJsonObject();
                    }
                }
                if (plan == null) {
                    return fail("unknown plan");
                }
                int cost = plan.get("diamond").getAsInt();
                int month = plan.get("month").getAsInt();
                if (w.diamond < cost) {
                    return fail("not enough diamonds");
                }
                w.diamond -= cost;
                w.vip = 1;
                long from = Math.max(now(), w.vip_time);
                w.vip_time = (int) (month == -1 ? Integer.MAX_VALUE : Math.min(Integer.MAX_VALUE, from + month * 30L * 86400));
                w.reward_growth += cost;
                w.reward_point += cost / 10;
                w.vip_grade = w.reward_growth / 100 + 1;
                w.next_growth = w.vip_grade * 100;
                w.plans.add(plan.get("fee_id").getAsInt());
                values(w, r);
                return r;
            case "search_vipdiamond":
                r.put("diamond", price(w, q.get("diamond").getAsInt()));
                return r;
            case "buy_app":
                int p = price(w, q.get("diamond").getAsInt());
                if (w.diamond < p) {
                    return fail("not enough diamonds");
                }
                w.diamond -= p;
                w.items.add(q.get("package_name").getAsString() + "/" + q.get("buyitem").getAsString());
                return r;
            default:
                return fail("unknown call " + call);
        }
    }

    private static void values(Watch w, Map<String, Object> r) {
        r.put("diamond", w.diamond);
        r.put("vip", w.vip);
        r.put("vip_time", w.vip_time);
        r.put("vip_grade", w.vip_grade);
        r.put("reward_growth", w.reward_growth);
        r.put("next_growth", w.next_growth);
        r.put("reward_point", w.reward_point);
    }

    /** A VIP whose time is still ahead pays 80%, rounded down; others the full price. */
    private static int price(Watch w, int diamond) {
        return w.vip == 1 && w.vip_time > now() ? diamond * 80 / 100 : diamond;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static Map<String, Object> fail(String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("result", 0);
        r.put("err_msg", msg);
        return r;
    }

    private Map<String, Object> checkVersion(JsonObject q) {
        Build b = builds.get(q.get("package_name").getAsString());
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("result", 1);
        if (b == null || b.version <= q.get("version").getAsInt()) {
            r.put("update_cmd", 0);
            return r;
        }
        r.put("update_cmd", b.forced ? 2 : 1);
        r.put("version", b.version);
        r.put("url", url() + "/download/" + q.get("package_name").getAsString() + "-" + b.version + ".apk");
        r.put("update_tips", b.tips);
        return r;
    }

    private void download(HttpExchange ex, String name) throws java.io.IOException {
        for (Map.Entry<String, Build> e : builds.entrySet()) {
            if (name.equals(e.getKey() + "-" + e.getValue().version + ".apk")) {
                send(ex, 200, "application/vnd.android.package-archive", e.getValue().file);
                return;
            }
        }
        send(ex, 404, "text/plain", "not found");
    }

    private void pay(HttpExchange ex, int id, String body) throws java.io.IOException {
        Watch w = watch(id);
        if (ex.getRequestMethod().equals("POST")) {
            String form = body + "&" + ex.getRequestURI().getRawQuery();
            for (String kv : form.split("&")) {
                if (kv.startsWith("amount=")) {
                    int n = Integer.parseInt(URLDecoder.decode(kv.substring(7), StandardCharsets.UTF_8).trim());
                    if (n > 0) {
                        w.diamond += n;
                    }
                }
            }
        }
        html(ex, "<h1>Top up watch " + id + "</h1><p>Diamonds: " + w.diamond + "</p>"
                + "<form method=\"post\"><input name=\"amount\" value=\"100\"><button>Pay</button></form>");
    }

    private static void html(HttpExchange ex, String body) throws java.io.IOException {
        send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><body>" + body + "</body></html>");
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws java.io.IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws java.io.IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** Args: [port] [--build package version optional|forced file]... */
    public static void main(String[] args) throws Exception {
        int i = 0;
        int port = args.length > 0 && !args[0].startsWith("--") ? Integer.parseInt(args[i++]) : 9020;
        WalletServer s = start(port);
        for (; i + 4 < args.length && args[i].equals("--build"); i += 5) {
            s.publishBuild(args[i + 1], Integer.parseInt(args[i + 2]), args[i + 3].equals("forced"),
                    Files.readAllBytes(Paths.get(args[i + 4])), "Version " + args[i + 2]);
        }
        System.out.println(s.url());
        Thread.currentThread().join();
    }
}
