// Stand-in for the account part of the app's own server (not available): the accounts are the JSON array stored
// under the data key "accounts" (a data file accounts.json given at start, or POST /admin/data/accounts), each
// {"account","password","nick","phone","createTime"}; log in, user info, nick edit, phone bind and delete work
// on that array. Sessions (token -> account) live in memory. Requests are form posts; the token comes in the
// header "token". Answers are {code, msg, data}: 0 = ok, 400 = bad entry, 401 = not logged in / wrong password,
// 409 = phone bound to another account.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AccountService {

    private final AppServer server;
    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    public AccountService(AppServer server, HttpServer http) {
        this.server = server;
        http.createContext("/dialogwidget/account/login", ex -> handle(ex, false));
        http.createContext("/dialogwidget/account/info", ex -> handle(ex, true));
        http.createContext("/dialogwidget/account/nick", ex -> handle(ex, true));
        http.createContext("/dialogwidget/account/bind", ex -> handle(ex, true));
        http.createContext("/dialogwidget/account/delete", ex -> handle(ex, true));
    }

    private static final class Refused extends Exception {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private synchronized void handle(HttpExchange ex, boolean needsSession) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JsonArray accounts = accounts();
        String answer;
        try {
            JsonElement data;
            if (!needsSession) {
                data = login(accounts, form.getOrDefault("account", "").trim(), form.getOrDefault("password", ""));
            } else {
                String token = ex.getRequestHeaders().getFirst("token");
                String name = token == null ? null : sessions.get(token);
                JsonObject user = name == null ? null : find(accounts, "account", name);
                if (user == null) {
                    throw new Refused(401, "请先登录");
                }
                if (path.endsWith("/nick")) {
                    String nick = form.getOrDefault("nick", "").trim();
                    if (nick.isEmpty()) {
                        throw new Refused(400, "昵称不能为空");
                    }
                    if (nick.length() > 16) {
                        throw new Refused(400, "昵称不能超过16个字");
                    }
                    user.addProperty("nick", nick);
                    save(accounts);
                } else if (path.endsWith("/bind")) {
                    String phone = form.getOrDefault("phone", "").trim();
                    if (!phone.matches("1\\d{10}")) {
                        throw new Refused(400, "手机号格式不正确");
                    }
                    JsonObject owner = find(accounts, "phone", phone);
                    if (owner != null && owner != user) {
                        throw new Refused(409, "该手机号已绑定其他账号");
                    }
                    user.addProperty("phone", phone);
                    save(accounts);
                } else if (path.endsWith("/delete")) {
                    accounts.remove(user);
                    save(accounts);
                    sessions.values().removeIf(name::equals);
                    user = null;
                }
                data = user == null ? null : publicView(user);
            }
            JsonObject ok = new JsonObject();
            ok.addProperty("code", 0);
            ok.addProperty("msg", "ok");
            ok.add("data", data);
            answer = ok.toString();
        } catch (Refused e) {
            JsonObject refused = new JsonObject();
            refused.addProperty("code", e.code);
            refused.addProperty("msg", e.getMessage());
            answer = refused.toString();
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The account of a session token, or null (ChatService). */
    public String accountOf(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** The accounts that have a session. */
    public Set<String> loggedIn() {
        return new HashSet<>(sessions.values());
    }

    /** The nick of an account (its name when it has none). */
    public String nickOf(String account) {
        JsonObject user = find(accounts(), "account", account);
        return user == null || !user.has("nick") ? account : user.get("nick").getAsString();
    }

    /** A new session for account + password: data {token}. */
    private JsonElement login(JsonArray accounts, String account, String password) throws Refused {
        if (account.isEmpty() || password.isEmpty()) {
            throw new Refused(400, "请输入账号和密码");
        }
        JsonObject user = find(accounts, "account", account);
        if (user == null || !user.has("password") || !password.equals(user.get("password").getAsString())) {
            throw new Refused(401, "账号或密码错误");
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, account);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        return data;
    }

    /** The user as the app sees it (no password). */
    private static JsonObject publicView(JsonObject user) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        return view;
    }

    private JsonArray accounts() {
        String json = server.get("accounts");
        return json == null ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray();
    }

    private void save(JsonArray accounts) {
        server.put("accounts", accounts.toString());
    }

    private static JsonObject find(JsonArray accounts, String key, String value) {
        for (JsonElement e : accounts) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && value.equals(o.get(key).getAsString())) {
                return o;
            }
        }
        return null;
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
