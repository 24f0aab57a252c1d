// Stand-in for the app's back end (the book server), for tests and local runs. It serves the
// catalogue of seed.json and keeps users and what they did in memory; it binds 127.0.0.1 only.
package com.calverel.reader.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BookServer {
    /** An endpoint: request parameters (query and form merged) and the caller (null if none). */
    public interface Handler {
        JSONObject handle(Map<String, String> params, User user) throws Exception;
    }

    public static final int OK = 200, NO_DATA = 1001, NOT_LOGGED_IN = 1002, BAD_PARAM = 1003,
            CHECKED_IN = 1004, TOO_OLD = 2005, NOT_FOUND = 404, SERVER_ERROR = 500;
    static final String SEED = "/com/calverel/reader/server/seed.json";
    static final long CODE_TTL_MS = 10 * 60 * 1000L;

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String[]> codes = new ConcurrentHashMap<>(); // phone -> {code, sent ms}
    private final SecureRandom random = new SecureRandom();
    /** The seed without "users": catalogue, banners, recommends, gifts, ... (read-only). */
    final JSONObject seed;
    final Map<Integer, JSONObject> books = new LinkedHashMap<>();
    final Map<Integer, JSONObject> chapters = new HashMap<>();
    final Map<Integer, JSONObject> chapterBooks = new HashMap<>();
    final List<User> users = new ArrayList<>();

    private BookServer(HttpServer http) throws IOException {
        this.http = http;
        try (InputStream in = BookServer.class.getResourceAsStream(SEED)) {
            if (in == null) throw new IOException("missing resource " + SEED);
            seed = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
        }
        for (Object o : seed.getJSONArray("books")) {
            JSONObject book = (JSONObject) o;
            books.put(book.getIntValue("bid"), book);
            for (Object c : book.getJSONArray("chapters")) {
                JSONObject chapter = (JSONObject) c;
                Object text = chapter.get("content");
                if (text instanceof JSONArray) chapter.put("content", join((JSONArray) text));
                chapters.put(chapter.getIntValue("cid"), chapter);
                chapterBooks.put(chapter.getIntValue("cid"), book);
            }
        }
        for (Object o : (JSONArray) seed.remove("users")) users.add(((JSONObject) o).toJavaObject(User.class));
        registerRoutes();
        http.createContext("/", this::serve);
    }

    // ---------------------------------------------------------------- lifecycle

    /** Starts a server on 127.0.0.1:port (0 = a free port) with fresh state from seed.json. */
    public static BookServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        BookServer server = new BookServer(http);
        http.start();
        return server;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws Exception {
        BookServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("book server stand-in at " + server.baseUrl());
    }

    /** The last SMS code sent to this phone, or null. */
    public String codeFor(String phone) {
        String[] sent = codes.get(phone);
        return sent == null ? null : sent[0];
    }

    // ---------------------------------------------------------------- routing

    /** Adds (or replaces) the endpoint for a path such as "/api/login". */
    public void route(String path, Handler handler) { routes.put(path, handler); }

    /** Wraps an endpoint that needs a logged-in user: without one it answers 1002. */
    public static Handler loggedIn(Handler handler) {
        return (p, u) -> u == null ? fail(NOT_LOGGED_IN, "请先登录") : handler.handle(p, u);
    }

    /** Every endpoint is registered here: the login calls, then each group of routes. */
    private void registerRoutes() {
        route("/api/sendCode", this::sendCode);
        route("/api/login", this::login);
        route("/api/qqLogin", this::qqLogin);
        SettingRoutes.register(this);
        WalletRoutes.register(this);
        ReaderRoutes.register(this);
        BookDetailRoutes.register(this);
        DiscoverRoutes.register(this);
        MainRoutes.register(this);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.matches("/(covers|banners|gifts|heads)/[^/]+\\.png")) {
                send(ex, "image/png", placeholderPng(path));
                return;
            }
            JSONObject answer;
            Handler handler = routes.get(path);
            if (handler == null) {
                answer = fail(NOT_FOUND, "接口不存在: " + path);
            } else {
                try {
                    Map<String, String> params = params(ex);
                    synchronized (this) { answer = handler.handle(params, userOf(ex)); }
                } catch (Exception e) {
                    e.printStackTrace();
                    answer = fail(SERVER_ERROR, "服务器错误: " + e);
                }
            }
            send(ex, "application/json; charset=utf-8",
                    JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The user whose token is in the request's query, or null. */
    public User userOf(HttpExchange ex) {
        Map<String, String> query = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), query);
        return userByToken(query.get("token"));
    }

    /** Query parameters plus the form body (the body wins on a clash). */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
        return p;
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            into.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
    }

    static String decode(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }

    // ---------------------------------------------------------------- answers

    public static JSONObject answer(int code, String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("status_code", code);
        o.put("message", message);
        o.put("data", data);
        return o;
    }

    public static JSONObject ok(Object data) { return answer(OK, "成功", data); }

    public static JSONObject fail(int code, String message) { return answer(code, message, null); }

    /** An int parameter, or def when missing or not a number. */
    public static int intParam(Map<String, String> p, String key, int def) {
        try { return Integer.parseInt(p.get(key).trim()); } catch (Exception e) { return def; }
    }

    // ---------------------------------------------------------------- data accessors

    public JSONObject seed() { return seed; }

    /** A top-level list of the seed, e.g. "banners", "recommends", "gifts", "recharges". */
    public JSONArray list(String key) { return seed.getJSONArray(key); }

    public JSONObject book(int bid) { return books.get(bid); }

    public Collection<JSONObject> books() { return books.values(); }

    /** A chapter (cid, title, vip, price, content as text with "\n" between paragraphs). */
    public JSONObject chapter(int cid) { return chapters.get(cid); }

    public JSONObject bookOfChapter(int cid) { return chapterBooks.get(cid); }

    public List<User> users() { return users; }

    public User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users) if (token.equals(u.token)) return u;
        return null;
    }

    public User userByUid(int uid) {
        for (User u : users) if (u.uid == uid) return u;
        return null;
    }

    public User userByPhone(String phone) {
        for (User u : users) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }

    public User userByOpenid(String openid) {
        for (User u : users) if (openid != null && openid.equals(u.qqOpenid)) return u;
        return null;
    }

    public int nextUid() {
        int max = 0;
        for (User u : users) max = Math.max(max, u.uid);
        return max + 1;
    }

    private User newUser(String nickname, String head, int gender) {
        User u = new User();
        u.uid = nextUid();
        u.nickname = nickname;
        u.head = head;
        u.gender = gender;
        users.add(u);
        return u;
    }

    private static String newToken() { return UUID.randomUUID().toString().replace("-", ""); }

    private static JSONObject session(User u) {
        JSONObject data = new JSONObject(true);
        data.put("uid", u.uid);
        data.put("token", u.token);
        return data;
    }

    // ---------------------------------------------------------------- endpoints: login

    private JSONObject sendCode(Map<String, String> p, User user) {
        String phone = p.get("phone");
        if (phone == null || !phone.matches("1\\d{10}")) return fail(BAD_PARAM, "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("[sms] code for " + phone + ": " + code);
        return answer(OK, "验证码已发送", null);
    }

    private JSONObject login(Map<String, String> p, User user) {
        String phone = p.get("phone"), code = p.get("code");
        String[] sent = phone == null ? null : codes.get(phone);
        if (sent == null || !sent[0].equals(code)
                || System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_TTL_MS) {
            return fail(BAD_PARAM, "验证码错误");
        }
        User u = userByPhone(phone);
        if (u == null) {
            u = newUser("书友" + phone.substring(phone.length() - 4), "/heads/default.png", 0);
            u.phone = phone;
        }
        u.token = newToken();
        return answer(OK, "登录成功", session(u));
    }

    private JSONObject qqLogin(Map<String, String> p, User user) {
        String openid = p.get("openid");
        if (openid == null || openid.trim().isEmpty()) return fail(BAD_PARAM, "缺少openid");
        User u = userByOpenid(openid);
        if (u == null) {
            String nickname = p.get("nickname");
            u = newUser(nickname == null || nickname.isEmpty() ? "QQ书友" : nickname,
                    p.get("head") == null ? "/heads/default.png" : p.get("head"), intParam(p, "gender", 0));
            u.qqOpenid = openid;
        }
        u.token = newToken();
        return answer(OK, "登录成功", session(u));
    }

    // ---------------------------------------------------------------- helpers

    /** A solid-colour PNG (one colour per name; covers 120x160, banners 360x150, icons 64x64). */
    static byte[] placeholderPng(String path) throws IOException {
        int w = 64, h = 64;
        if (path.startsWith("/covers/")) { w = 120; h = 160; }
        if (path.startsWith("/banners/")) { w = 360; h = 150; }
        float hue = ((path.hashCode() * 0x9E3779B1) >>> 16) / 65536f;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(hue, 0.45f, 0.85f);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String join(JSONArray paragraphs) {
        StringBuilder sb = new StringBuilder();
        for (Object p : paragraphs) sb.append(sb.length() == 0 ? "" : "\n").append(p);
        return sb.toString();
    }
}
