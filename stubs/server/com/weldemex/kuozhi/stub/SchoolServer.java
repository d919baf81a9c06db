/*
 * Stand-in for the school's REST/JSON server that the app's Retrofit services call: a small working
 * replacement on a loopback port, answering from a JSON data file held in memory (settings, consult
 * phones, VIP levels, the category listing, users and their tokens, goods, courses).
 */
package com.weldemex.kuozhi.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SchoolServer {

    private static final Pattern ID_PATH = Pattern.compile("/api/(users|goods|courses)/(\\d+)(/[a-z-]+)?");

    private final JsonObject data;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private HttpServer server;

    public SchoolServer(Path dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (u.getAsJsonObject().has("tokens")) {
                for (JsonElement t : u.getAsJsonObject().getAsJsonArray("tokens")) {
                    tokens.put(t.getAsString(), u.getAsJsonObject());
                }
            }
        }
    }

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new SchoolServer(Paths.get(args.length > 0 ? args[0] : "stubs/school-data.json")).start());
    }

    /** An answer with a non-2xx status and the error body. */
    static class Err extends RuntimeException {
        final int status;

        Err(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonElement body;
        try {
            body = route(ex.getRequestMethod(), ex.getRequestURI().getPath(), ex);
        } catch (Err e) {
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("code", e.status);
            error.addProperty("message", e.getMessage());
            body = new JsonObject();
            body.getAsJsonObject().add("error", error);
        }
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement route(String method, String path, HttpExchange ex) throws IOException {
        boolean get = "GET".equals(method);
        if (get && path.equals("/api/school/settings")) {
            return data.get("settings");
        }
        if (get && path.equals("/api/school/consult")) {
            JsonObject o = new JsonObject();
            o.add("phones", data.get("consultPhones"));
            return o;
        }
        if (get && path.equals("/api/vip/levels")) {
            auth(ex);
            return data.get("vipLevels");
        }
        if (get && path.equals("/api/categories/courses")) {
            return courses(params(ex.getRequestURI().getRawQuery()));
        }
        if (!get && path.equals("/api/users/login/mob")) {
            // The token must name a mobile number (11 digits, starting with 1).
            Matcher m = Pattern.compile("secverify:(1\\d{10})").matcher(str(form(ex).get("token")));
            if (!m.matches()) {
                throw new Err(401, "一键登录凭证无效");
            }
            // The number proves who logs in; binding it as the account's mobile is a step of its own.
            JsonObject user = find("users", "mobile", m.group(1));
            if (user == null) {
                user = find("users", "oneTapMobile", m.group(1));
            }
            if (user == null) {
                user = new JsonObject();
                user.addProperty("id", nextUserId());
                user.addProperty("nickname", "用户" + m.group(1).substring(Math.max(0, m.group(1).length() - 4)));
                user.addProperty("signature", "");
                user.addProperty("avatar", "");
                user.addProperty("mobile", "");
                user.addProperty("oneTapMobile", m.group(1));
                data.getAsJsonArray("users").add(user);
            }
            return login(user);
        }
        if (!get && path.equals("/api/users/login")) {
            Map<String, String> f = form(ex);
            JsonObject user = find("users", "username", str(f.get("username")));
            if (user == null || !str(f.get("password")).equals(user.get("password").getAsString())) {
                throw new Err(400, "用户名或密码错误");
            }
            return login(user);
        }
        if (get && path.equals("/api/users/me")) {
            return publicUser(auth(ex));
        }
        if (!get && path.equals("/api/users/me/mobile")) {
            JsonObject user = auth(ex);
            String mobile = str(form(ex).get("mobile"));
            JsonObject owner = find("users", "mobile", mobile);
            if (owner != null && owner != user) {
                throw new Err(400, "该手机号已被绑定");
            }
            user.addProperty("mobile", mobile);
            return publicUser(user);
        }
        Matcher m = ID_PATH.matcher(path);
        if (get && m.matches()) {
            String kind = m.group(1);
            String sub = m.group(3) == null ? "" : m.group(3);
            if (kind.equals("users") && sub.equals("/mobile-bind")) {
                JsonObject user = auth(ex);
                JsonObject o = new JsonObject();
                o.addProperty("is_bind_mobile", !str(user.get("mobile")).isEmpty());
                o.add("mobile_bind_mode", data.getAsJsonObject("settings").get("mobileBindMode"));
                return o;
            }
            JsonObject item = find(kind, "id", m.group(2));
            if (item != null && kind.equals("goods")) {
                if (sub.isEmpty()) {
                    return without(item, "reviews", "recommends");
                } else if (sub.equals("/reviews")) {
                    return item.get("reviews");
                } else if (sub.equals("/recommends")) {
                    JsonArray list = new JsonArray();
                    for (JsonElement id : item.getAsJsonArray("recommends")) {
                        JsonObject g = find("goods", "id", id.getAsString());
                        if (g != null) {
                            list.add(without(g, "reviews", "recommends"));
                        }
                    }
                    return list;
                }
            } else if (item != null && kind.equals("courses")) {
                if (sub.isEmpty()) {
                    return without(item, "items");
                } else if (sub.equals("/items")) {
                    return item.get("items");
                }
            }
        }
        throw new Err(404, "未找到：" + method + " " + path);
    }

    /** The category listing: subcategories, then matching course sets, one window of them. */
    private JsonObject courses(Map<String, String> p) {
        String code = str(p.get("parentCode"));
        String id = "0";
        if (!code.isEmpty()) {
            JsonObject cat = find("categories", "code", code);
            if (cat == null) {
                throw new Err(404, "分类不存在");
            }
            id = cat.get("id").getAsString();
        }
        List<JsonObject> list = new ArrayList<>();
        Set<String> tree = new HashSet<>();
        tree.add(id);
        for (JsonElement e : data.getAsJsonArray("categories")) {
            if (e.getAsJsonObject().get("parentId").getAsString().equals(id)) {
                list.add(e.getAsJsonObject());
            }
        }
        for (int size = 0; size != tree.size(); ) {
            size = tree.size();
            for (JsonElement e : data.getAsJsonArray("categories")) {
                if (tree.contains(e.getAsJsonObject().get("parentId").getAsString())) {
                    tree.add(e.getAsJsonObject().get("id").getAsString());
                }
            }
        }
        String type = str(p.get("type"));
        List<JsonObject> sets = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("courseSets")) {
            JsonObject s = e.getAsJsonObject();
            if ((id.equals("0") || tree.contains(str(s.get("categoryId"))))
                    && (type.isEmpty() || type.equals("all") || type.equals(str(s.get("type"))))) {
                sets.add(s);
            }
        }
        String sort = str(p.get("sort"));
        if (sort.equals("recommend")) {
            sets.sort(Comparator.comparingDouble(s -> num(s.get("recommendedSeq"), Double.MAX_VALUE)));
        } else if (sort.equals("hot")) {
            sets.sort(Comparator.comparingDouble(s -> -num(s.get("studentNumDisplayNum"), 0)));
        } else if (sort.equals("new")) {
            sets.sort(Comparator.comparing((JsonObject s) -> str(s.get("createdTime"))).reversed());
        }
        list.addAll(sets);
        int offset = (int) num(p.get("offset"), 0);
        int limit = (int) num(p.get("limit"), 10);
        JsonObject o = new JsonObject();
        JsonArray children = new JsonArray();
        JsonArray courseSets = new JsonArray();
        for (int i = Math.max(0, offset); i < Math.min(list.size(), offset + limit); i++) {
            JsonObject item = list.get(i);
            if (item.has("code")) {
                children.add(item);
            } else {
                courseSets.add(item);
            }
        }
        o.add("childrenCate", children);
        o.add("courseSets", courseSets);
        JsonObject paging = new JsonObject();
        paging.addProperty("total", list.size());
        paging.addProperty("page", (int) num(p.get("page"), 1));
        paging.addProperty("limit", limit);
        o.add("paging", paging);
        return o;
    }

    private JsonObject auth(HttpExchange ex) {
        JsonObject user = tokens.get(str(ex.getRequestHeaders().getFirst("X-Auth-Token")));
        if (user == null) {
            throw new Err(401, "登录已过期，请重新登录");
        }
        return user;
    }

    private JsonObject login(JsonObject user) {
        String token = "token-" + UUID.randomUUID();
        tokens.put(token, user);
        JsonObject o = new JsonObject();
        o.add("user", publicUser(user));
        o.addProperty("token", token);
        return o;
    }

    private int nextUserId() {
        int max = 0;
        for (JsonElement u : data.getAsJsonArray("users")) {
            max = Math.max(max, u.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    private static JsonObject publicUser(JsonObject user) {
        return without(user, "username", "password", "tokens", "oneTapMobile");
    }

    private static JsonObject without(JsonObject o, String... keys) {
        JsonObject copy = o.deepCopy();
        for (String k : keys) {
            copy.remove(k);
        }
        return copy;
    }

    /** The first object of the data array whose key has the given value (compared as text). */
    private JsonObject find(String array, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(array)) {
            if (!value.isEmpty() && value.equals(str(e.getAsJsonObject().get(key)))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(Object v) {
        if (v instanceof JsonElement) {
            return ((JsonElement) v).isJsonNull() ? "" : ((JsonElement) v).getAsString();
        }
        return v == null ? "" : v.toString();
    }

    private static double num(Object v, double fallback) {
        try {
            return Double.parseDouble(str(v));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        return params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static Map<String, String> params(String query) {
        Map<String, String> map = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
