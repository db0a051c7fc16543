// Stand-in for the check-in part of the app's own server (not available): each account's check-in items and logs
// are the JSON object stored under the data key "checkin_<account>" ({"items":[...],"logs":[...]}, from a data file
// given at start, POST /admin/data/checkin_<account>, or built by these calls). The session comes from the header
// "token" (AccountService). Answers are {code, msg, data}: 0 = ok, 400 = bad entry, 401 = not logged in.
//   POST /dialogwidget/checkin/add    time, title         -> data: the new item {checkInItemId, checkInTitle, checkInCreateTime}
//   GET  /dialogwidget/checkin/all                        -> data: [items], log: [logs]
//   POST /dialogwidget/checkin/check  item, year, month, day (month 0-based) -> marks the day; data: [], log: [that log]
// A log is {checkInLogId, checkInItemId, checkInYear, checkInLog}: 12 comma-separated months of 32 chars, char [day] '1' = checked.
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
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CheckInService {

    private final AppServer server;
    private final AccountService accounts;

    public CheckInService(AppServer server, HttpServer http, AccountService accounts) {
        this.server = server;
        this.accounts = accounts;
        http.createContext("/dialogwidget/checkin/", this::handle);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String account = accounts.accountOf(ex.getRequestHeaders().getFirst("token"));
        JsonObject answer = new JsonObject();
        if (account == null) {
            answer.addProperty("code", 401);
            answer.addProperty("msg", "请先登录");
            send(ex, answer);
            return;
        }
        String key = "checkin_" + account;
        String stored = server.get(key);
        JsonObject data = stored == null ? new JsonObject() : JsonParser.parseString(stored).getAsJsonObject();
        JsonArray items = data.has("items") ? data.getAsJsonArray("items") : new JsonArray();
        JsonArray logs = data.has("logs") ? data.getAsJsonArray("logs") : new JsonArray();
        answer.addProperty("code", 0);
        if (path.endsWith("/add")) {
            String title = form.getOrDefault("title", "").trim();
            if (title.isEmpty()) {
                answer.addProperty("code", 400);
                answer.addProperty("msg", "请填写输入内容");
                send(ex, answer);
                return;
            }
            JsonObject item = new JsonObject();
            item.addProperty("checkInItemId", nextId(items, "checkInItemId"));
            item.addProperty("checkInTitle", title);
            item.addProperty("checkInStatus", 0);
            item.addProperty("checkInCreateTime", Long.parseLong(form.getOrDefault("time", "0")));
            item.addProperty("checkInFinishTime", 0);
            items.add(item);
            answer.addProperty("msg", "创建成功");
            answer.add("data", item);
        } else if (path.endsWith("/check")) {
            long itemId = Long.parseLong(form.getOrDefault("item", "-1"));
            int year = Integer.parseInt(form.getOrDefault("year", "0"));
            int month = Integer.parseInt(form.getOrDefault("month", "-1"));
            int day = Integer.parseInt(form.getOrDefault("day", "0"));
            if (find(items, "checkInItemId", itemId) == null || month < 0 || month > 11 || day < 1 || day > 31) {
                answer.addProperty("code", 400);
                answer.addProperty("msg", "没有这个打卡项");
                send(ex, answer);
                return;
            }
            JsonObject log = null;
            for (JsonElement e : logs) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("checkInItemId").getAsLong() == itemId && o.get("checkInYear").getAsInt() == year) {
                    log = o;
                }
            }
            if (log == null) {
                log = new JsonObject();
                log.addProperty("checkInLogId", nextId(logs, "checkInLogId"));
                log.addProperty("checkInItemId", itemId);
                log.addProperty("checkInYear", year);
                log.addProperty("checkInLog", String.join(",", Collections.nCopies(12, "0".repeat(32))));
                logs.add(log);
            }
            String[] months = log.get("checkInLog").getAsString().split(",");
            char[] days = months[month].toCharArray();
            days[day] = '1';
            months[month] = new String(days);
            log.addProperty("checkInLog", String.join(",", months));
            JsonArray changed = new JsonArray();
            changed.add(log);
            answer.addProperty("msg", "打卡成功");
            answer.add("data", new JsonArray());
            answer.add("log", changed);
        } else {
            answer.addProperty("msg", "ok");
            answer.add("data", items);
            answer.add("log", logs);
        }
        data.add("items", items);
        data.add("logs", logs);
        server.put(key, data.toString());
        send(ex, answer);
    }

    private static long nextId(JsonArray array, String idKey) {
        long max = 0;
        for (JsonElement e : array) {
            max = Math.max(max, e.getAsJsonObject().get(idKey).getAsLong());
        }
        return max + 1;
    }

    private static JsonObject find(JsonArray array, String key, long value) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get(key).getAsLong() == value) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, JsonObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String body) {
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
