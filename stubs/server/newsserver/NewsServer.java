// Stand-in for the app's news backend, which can't be had: answers the ApiEndpoints paths (POST,
// multipart forms) with {code, message, data}, the detail/agreement pages, /img/ pictures and the
// launcher's /switch, from in-memory state seeded from stubs/server/data.json.
package newsserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class NewsServer {

    private static final int PAGE_SIZE = 10;
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** All state: the seed data plus users, comments, collects, zans, codes, feedbacks, submissions. */
    public final JsonObject data;
    /** Uploaded files (profile photos) by name, served back under /img/NAME. */
    public final Map<String, byte[]> files = new HashMap<>();
    private final HttpServer server;
    private final Random random = new Random();

    /** An error answer: {code, message, data:null}. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private NewsServer(HttpServer server) throws IOException {
        this.server = server;
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static NewsServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            NewsServer s = new NewsServer(http);
            http.createContext("/", s::handle);
            http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8765).host());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = new HashMap<>();
        Map<String, byte[]> up = new LinkedHashMap<>();
        try {
            form(ex.getRequestURI().getRawQuery(), p);
            if (path.startsWith("/img/")) {
                byte[] f = files.get(path.substring(5));
                send(ex, 200, f != null ? "application/octet-stream" : "image/png", f != null ? f : png(path));
            } else if (path.equals("/switch")) {
                send(ex, 200, "application/json; charset=utf-8", json(data.get("switch")));
            } else if (path.startsWith("/frontend/")) {
                send(ex, 200, "text/html; charset=utf-8", html(path.substring(10), p.get("id")));
            } else if (!"POST".equals(ex.getRequestMethod())) {
                throw new Fail(404, "页面不存在");
            } else {
                body(ex, p, up);
                send(ex, 200, "application/json; charset=utf-8", json(result(200, "成功", api(path, p, up))));
            }
        } catch (Fail f) {
            if (path.startsWith("/index.php/")) {
                send(ex, 200, "application/json; charset=utf-8", json(result(f.code, f.getMessage(), null)));
            } else {
                send(ex, 404, "text/html; charset=utf-8", f.getMessage().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8", json(result(500, "服务器错误", null)));
        }
    }

    private JsonElement api(String path, Map<String, String> p, Map<String, byte[]> up) {
        switch (path) {
            case "/index.php/api/news/category":
                return arr("news_category");
            case "/index.php/api/news/news_list": {
                JsonArray list = where(arr("news"), "category_id", p.get("category_id"));
                JsonArray banners = new JsonArray();
                for (JsonElement e : list) {
                    if (page(p) == 1 && e.getAsJsonObject().has("big_img")) {
                        banners.add(e);
                    }
                }
                JsonObject o = new JsonObject();
                o.add("news_banner", banners);
                o.add("news_list", page(list, p));
                return o;
            }
            case "/index.php/api/video/category":
                return arr("video_category");
            case "/index.php/api/video/video_list": {
                JsonObject o = new JsonObject();
                o.add("video_list", page(where(arr("videos"), "category_id", p.get("category_id")), p));
                return o;
            }
            case "/index.php/api/periodical/periodical_list": {
                JsonArray list = new JsonArray();
                for (JsonElement e : arr("journals")) {
                    if (str(e, "birthday").startsWith(p.getOrDefault("birthday", ""))) {
                        JsonObject j = e.getAsJsonObject().deepCopy();
                        j.remove("catalog");
                        list.add(j);
                    }
                }
                JsonObject o = new JsonObject();
                o.add("periodical_list", list);
                return o;
            }
            case "/index.php/api/periodical/periodical_catalog":
                return find(arr("journals"), "periodical_id", p.get("periodical_id")).get("catalog");
            case "/index.php/api/user/get_hot_word":
                return arr("hot_words");
            case "/index.php/api/news/get_hot_news": {
                JsonArray list = new JsonArray();
                for (JsonObject o : all()) {
                    if (str(o, "title").contains(p.getOrDefault("key_word", ""))) {
                        list.add(summary(o));
                    }
                }
                return page(list, p);
            }
            case "/index.php/api/news/obj_info":
                return summary(item(p.get("obj_type"), p.get("obj_id")));
            case "/index.php/api/user/set_comments": {
                JsonObject u = user(p);
                String text = p.getOrDefault("user_comment", "").trim();
                if (text.isEmpty()) {
                    throw new Fail(400, "评论内容不能为空");
                }
                JsonObject it = item(p.get("obj_type"), p.get("obj_id"));
                JsonObject c = new JsonObject();
                c.add("user_id", u.get("id"));
                c.addProperty("obj_id", p.get("obj_id"));
                c.addProperty("obj_type", num(p.get("obj_type"), 1));
                c.addProperty("obj_title", p.getOrDefault("obj_title", str(it, "title")));
                c.addProperty("user_comment", text);
                c.addProperty("create_time", now());
                c.addProperty("update_time", now());
                c.addProperty("reply", "");
                arr("comments").add(c);
                inc(it, "comment_num");
                return null;
            }
            case "/index.php/api/user/get_comment": {
                JsonObject u = user(p);
                JsonArray list = new JsonArray();
                JsonArray all = arr("comments");
                for (int i = all.size() - 1; i >= 0; i--) {
                    if (str(all.get(i), "user_id").equals(str(u, "id"))) {
                        JsonObject c = all.get(i).getAsJsonObject().deepCopy();
                        c.add("user_photo", u.get("user_photo"));
                        list.add(c);
                    }
                }
                return page(list, p);
            }
            case "/index.php/api/user/set_collect": {
                JsonObject u = user(p);
                JsonObject it = item(p.get("obj_type"), p.get("obj_id"));
                if (collect(u, p) >= 0) {
                    throw new Fail(409, "已收藏");
                }
                JsonObject c = new JsonObject();
                c.add("user_id", u.get("id"));
                c.addProperty("obj_id", p.get("obj_id"));
                c.addProperty("obj_type", num(p.get("obj_type"), 1));
                c.addProperty("obj_name", p.getOrDefault("obj_name", str(it, "title")));
                c.addProperty("obj_img", p.getOrDefault("obj_img", imgs(it).get(0).getAsString()));
                arr("collects").add(c);
                return null;
            }
            case "/index.php/api/user/delete_collect": {
                int i = collect(user(p), p);
                if (i < 0) {
                    throw new Fail(404, "未收藏该内容");
                }
                arr("collects").remove(i);
                return null;
            }
            case "/index.php/api/user/get_collect": {
                JsonObject u = user(p);
                JsonArray list = new JsonArray();
                JsonArray all = arr("collects");
                for (int i = all.size() - 1; i >= 0; i--) {
                    JsonObject c = all.get(i).getAsJsonObject();
                    if (str(c, "user_id").equals(str(u, "id"))) {
                        JsonObject o = summary(item(str(c, "obj_type"), str(c, "obj_id")));
                        for (String k : new String[]{"obj_id", "obj_type", "obj_name", "obj_img"}) {
                            o.add(k, c.get(k));
                        }
                        list.add(o);
                    }
                }
                return page(list, p);
            }
            case "/index.php/api/user/set_zan": {
                JsonObject it = item(p.get("obj_type"), p.get("obj_id"));
                String uid = p.getOrDefault("user_id", "");
                if (!uid.isEmpty()) {
                    JsonPrimitive key = new JsonPrimitive(uid + "|" + p.get("obj_type") + "|" + p.get("obj_id"));
                    if (arr("zans").contains(key)) {
                        throw new Fail(409, "已经点过赞了");
                    }
                    arr("zans").add(key);
                }
                inc(it, "zan_num");
                return null;
            }
            case "/index.php/api/video/set_video_nums":
                inc(find(arr("videos"), "detailId", p.get("video_id")), "look_num");
                return null;
            case "/index.php/api/user/get_validate_code": {
                String code = String.format("%06d", random.nextInt(1000000));
                data.getAsJsonObject("codes").addProperty(phone(p), code);
                return new JsonPrimitive(code);
            }
            case "/index.php/api/user/register": {
                String phone = phone(p);
                if (first(arr("users"), "phone", phone) != null) {
                    throw new Fail(409, "该手机号已注册");
                }
                checkCode(phone, p);
                return open(newUser(phone, password(p, "password"), "", "用户" + phone.substring(7), "/img/head.png", ""));
            }
            case "/index.php/api/user/login": {
                JsonObject u = first(arr("users"), "phone", p.getOrDefault("phone", ""));
                if (u == null || p.getOrDefault("phone", "").isEmpty()) {
                    throw new Fail(404, "该手机号未注册");
                }
                if (!str(u, "password").equals(p.get("password"))) {
                    throw new Fail(401, "密码错误");
                }
                return open(u);
            }
            case "/index.php/api/user/wx_login": {
                String openid = p.getOrDefault("openid", "");
                if (openid.isEmpty()) {
                    throw new Fail(400, "微信授权失败");
                }
                JsonObject u = first(arr("users"), "openid", openid);
                if (u == null) {
                    u = newUser("", "", openid, p.getOrDefault("nike_name", "微信用户"),
                            p.getOrDefault("user_photo", "/img/head.png"), p.getOrDefault("sex", ""));
                }
                return open(u);
            }
            case "/index.php/api/user/find_password": {
                String phone = phone(p);
                JsonObject u = first(arr("users"), "phone", phone);
                if (u == null) {
                    throw new Fail(404, "该手机号未注册");
                }
                checkCode(phone, p);
                u.addProperty("password", password(p, "password"));
                return open(u);
            }
            case "/index.php/api/user/reset_password": {
                JsonObject u = first(arr("users"), "phone", phone(p));
                if (u == null) {
                    throw new Fail(404, "该手机号未注册");
                }
                if (!str(u, "password").equals(p.get("old_password"))) {
                    throw new Fail(401, "原密码错误");
                }
                u.addProperty("password", password(p, "password"));
                return null;
            }
            case "/index.php/api/user/set_user_info": {
                JsonObject u = user(p);
                byte[] photo = up.get("user_photo[0]");
                if (photo != null) {
                    String name = "u" + str(u, "id") + "_" + files.size() + "_"
                            + p.get("user_photo[0]").replaceAll("[^A-Za-z0-9._-]", "_");
                    files.put(name, photo);
                    u.addProperty("user_photo", "/img/" + name);
                }
                for (String k : new String[]{"nike_name", "sex"}) {
                    if (p.containsKey(k)) {
                        if (p.get(k).trim().isEmpty()) {
                            throw new Fail(400, "内容不能为空");
                        }
                        u.addProperty(k, p.get(k).trim());
                    }
                }
                return open(u);
            }
            case "/index.php/api/user/feedback": {
                if (p.getOrDefault("content", "").trim().isEmpty()) {
                    throw new Fail(400, "请输入反馈内容");
                }
                JsonObject f = new JsonObject();
                f.addProperty("user_name", p.getOrDefault("user_name", ""));
                f.addProperty("content", p.get("content"));
                f.addProperty("images", count(up, "images["));
                f.addProperty("time", now());
                arr("feedbacks").add(f);
                return null;
            }
            case "/index.php/api/user/user_article": {
                if (p.getOrDefault("title", "").trim().isEmpty() && p.getOrDefault("content", "").trim().isEmpty()
                        && up.isEmpty()) {
                    throw new Fail(400, "请输入投稿内容");
                }
                JsonObject s = new JsonObject();
                for (String k : new String[]{"user_name", "title", "content", "type", "contact_info"}) {
                    s.addProperty(k, p.getOrDefault(k, ""));
                }
                s.addProperty("images", count(up, "images["));
                s.addProperty("videos", count(up, "video["));
                s.addProperty("time", now());
                arr("submissions").add(s);
                return null;
            }
            case "/index.php/api/user/sys_message":
                return page(arr("messages"), p);
            case "/index.php/api/config/start_ad":
                return data.get("splash_ad");
            case "/index.php/api/config/title_backgroud":
                return data.get("title_background");
            case "/index.php/api/config/contact_info":
                return data.get("contact");
            case "/index.php/api/config/version_info":
                return data.get("version");
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    /** News (obj_type 1), videos (2) and journal articles (3), each given obj_type, detailId and counters. */
    private List<JsonObject> all() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr("news")) {
            list.add(prep(e.getAsJsonObject(), 1));
        }
        for (JsonElement e : arr("videos")) {
            list.add(prep(e.getAsJsonObject(), 2));
        }
        for (JsonElement j : arr("journals")) {
            for (JsonElement c : j.getAsJsonObject().getAsJsonArray("catalog")) {
                for (JsonElement e : c.getAsJsonObject().getAsJsonArray("article")) {
                    JsonObject a = prep(e.getAsJsonObject(), 3);
                    a.addProperty("detailId", str(a, "article_id"));
                    a.addProperty("tag2", "期刊");
                    a.addProperty("update_time", LocalDateTime.parse(str(j, "birthday").replace(' ', 'T'))
                            .toEpochSecond(ZoneOffset.ofHours(8)));
                    if (!a.has("small_img")) {
                        JsonArray img = new JsonArray();
                        img.add(j.getAsJsonObject().get("img_cover"));
                        a.add("small_img", img);
                    }
                    list.add(a);
                }
            }
        }
        return list;
    }

    private static JsonObject prep(JsonObject o, int type) {
        o.addProperty("obj_type", type);
        for (String k : new String[]{"zan_num", "comment_num", "look_num"}) {
            o.addProperty(k, num(o, k));
        }
        return o;
    }

    private JsonObject item(String type, String id) {
        for (JsonObject o : all()) {
            if (str(o, "obj_type").equals(type) && str(o, "detailId").equals(id)) {
                return o;
            }
        }
        throw new Fail(404, "内容不存在");
    }

    /** The list/detail view of an item: id, obj_type, title, tag2, update_time, counters, small_img, video_length. */
    private static JsonObject summary(JsonObject o) {
        JsonObject s = new JsonObject();
        s.addProperty("id", str(o, "detailId"));
        for (String k : new String[]{"obj_type", "title", "tag2", "update_time", "look_num", "zan_num", "comment_num"}) {
            s.add(k, o.get(k));
        }
        s.add("small_img", imgs(o));
        s.addProperty("video_length", num(o, "video_length"));
        return s;
    }

    private static JsonArray imgs(JsonObject o) {
        if (o.has("small_img")) {
            return o.getAsJsonArray("small_img");
        }
        JsonArray a = new JsonArray();
        a.add(o.get("video_img"));
        return a;
    }

    private String html(String page, String id) {
        String title;
        String body;
        if (page.matches("(news|video|word)Details\\.html")) {
            JsonObject it = item(page.startsWith("news") ? "1" : page.startsWith("video") ? "2" : "3", id);
            title = str(it, "title");
            body = "<p>" + str(it, "tag2") + " · 阅读 " + num(it, "look_num") + "</p>"
                    + (it.has("video_url") ? "<video controls style=\"width:100%\" src=\"" + str(it, "video_url")
                    + "\" poster=\"" + str(it, "video_img") + "\"></video>"
                    : "<img style=\"width:100%\" src=\"" + imgs(it).get(0).getAsString() + "\">")
                    + "<p>" + (it.has("content") ? str(it, "content") : title) + "</p>";
        } else {
            JsonObject text = data.getAsJsonObject("pages").getAsJsonObject(page.replace(".html", ""));
            if (text == null) {
                throw new Fail(404, "页面不存在");
            }
            title = str(text, "title");
            body = "<p>" + str(text, "text") + "</p>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>";
    }

    private JsonObject user(Map<String, String> p) {
        String id = p.getOrDefault("user_id", "");
        if (id.isEmpty()) {
            throw new Fail(401, "请先登录");
        }
        JsonObject u = first(arr("users"), "id", id);
        if (u == null) {
            throw new Fail(404, "用户不存在");
        }
        return u;
    }

    private JsonObject newUser(String phone, String password, String openid, String nick, String photo, String sex) {
        JsonObject u = new JsonObject();
        u.addProperty("id", String.valueOf(arr("users").size() + 1));
        String[] values = {phone, password, openid, nick, photo, sex};
        String[] keys = {"phone", "password", "openid", "nike_name", "user_photo", "sex"};
        for (int i = 0; i < keys.length; i++) {
            u.addProperty(keys[i], values[i]);
        }
        arr("users").add(u);
        return u;
    }

    /** The user as the app sees it: id, phone, openid, nike_name, user_photo, sex. */
    private static JsonObject open(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        return o;
    }

    private static String phone(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "").trim();
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(400, "请输入正确的手机号");
        }
        return phone;
    }

    private static String password(Map<String, String> p, String key) {
        if (p.getOrDefault(key, "").isEmpty()) {
            throw new Fail(400, "请输入密码");
        }
        return p.get(key);
    }

    private void checkCode(String phone, Map<String, String> p) {
        JsonObject codes = data.getAsJsonObject("codes");
        if (!codes.has(phone) || !str(codes, phone).equals(p.get("validate_code"))) {
            throw new Fail(400, "验证码错误");
        }
        codes.remove(phone);
    }

    private int collect(JsonObject u, Map<String, String> p) {
        JsonArray all = arr("collects");
        for (int i = 0; i < all.size(); i++) {
            if (str(all.get(i), "user_id").equals(str(u, "id")) && str(all.get(i), "obj_id").equals(p.get("obj_id"))
                    && str(all.get(i), "obj_type").equals(p.get("obj_type"))) {
                return i;
            }
        }
        return -1;
    }

    private JsonArray arr(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    private static JsonArray where(JsonArray a, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a) {
            if (str(e, key).equals(value)) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonObject first(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            if (str(e, key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        JsonObject o = first(a, key, value);
        if (o == null) {
            throw new Fail(404, "内容不存在");
        }
        return o;
    }

    private static int page(Map<String, String> p) {
        return Math.max(1, num(p.get("page"), 1));
    }

    private static JsonArray page(JsonArray all, Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (int i = (page(p) - 1) * PAGE_SIZE; i < Math.min(all.size(), page(p) * PAGE_SIZE); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static String str(JsonElement e, String key) {
        JsonElement v = e.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static int num(JsonObject o, String key) {
        return num(str(o, key), 0);
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static void inc(JsonObject o, String key) {
        o.addProperty(key, num(o, key) + 1);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static int count(Map<String, byte[]> up, String prefix) {
        int n = 0;
        for (String k : up.keySet()) {
            n += k.startsWith(prefix) ? 1 : 0;
        }
        return n;
    }

    private static JsonObject result(int code, String message, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        r.add("data", data);
        return r;
    }

    /** JSON text, with the data's server-relative addresses ("/img/..") made absolute. */
    private byte[] json(JsonElement e) {
        return GSON.toJson(e).replace("\"/", "\"" + host() + "/").getBytes(StandardCharsets.UTF_8);
    }

    private void send(HttpExchange ex, int status, String type, String html) throws IOException {
        send(ex, status, type, html.replace("\"/", "\"" + host() + "/").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Reads a multipart/form-data (file parts into up, their file names into p) or urlencoded body. */
    private static void body(HttpExchange ex, Map<String, String> p, Map<String, byte[]> up) throws IOException {
        String s = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || b < 0) {
            form(s, p);
            return;
        }
        String boundary = "--" + type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        for (String part : s.split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = new String(part.substring(0, end).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] value = part.substring(end + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0))
                    .getBytes(StandardCharsets.ISO_8859_1);
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (name != null && file != null) {
                up.put(name, value);
                p.put(name, file);
            } else if (name != null) {
                p.put(name, new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
    }

    /** A small solid-colour PNG, its colour taken from the name. */
    private static byte[] png(String name) throws IOException {
        int w = 120;
        int h = 80;
        int rgb = name.hashCode() & 0x7F7F7F | 0x404040;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int i = 0; i < raw.length; i++) {
            int x = i % (1 + w * 3);
            raw[i] = x == 0 ? 0 : (byte) (rgb >> (16 - (x - 1) % 3 * 8));
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(body);
        out.write(ByteBuffer.allocate(4).putInt(body.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
