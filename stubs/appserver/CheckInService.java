// Stand-in for the check-in part of the app's own server (not available): each account's items and logs are the JSON
// object under the data key "checkin_<account>" ({"items":[...],"logs":[...]}: a data file, POST /admin/data/..., or
// built by these calls); the session is the header "token" (AccountService). Endpoints: README.md's table.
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
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String account = accounts.accountOf(ex.getRequestHeaders().getFirst("token"));
        JsonObject answer = new JsonObject();
        String stored = account == null ? null : server.get("checkin_" + account);
        JsonObject data = stored == null ? new JsonObject() : JsonParser.parseString(stored).getAsJsonObject();
        JsonArray items = data.has("items") ? data.getAsJsonArray("items") : new JsonArray();
        JsonArray logs = data.has("logs") ? data.getAsJsonArray("logs") : new JsonArray();
        String path = ex.getRequestURI().getPath();
        if (account == null) {
            answer.addProperty("code", 401);
            answer.addProperty("msg", "请先登录");
        } else if (path.endsWith("/add")) {
            String title = form.getOrDefault("title", "").trim();
            JsonObject item = new JsonObject();
            item.addProperty("checkInItemId", nextId(items, "checkInItemId"));
            item.addProperty("checkInTitle", title);
            item.addProperty("checkInStatus", 0);
            item.addProperty("checkInCreateTime", Long.parseLong(form.getOrDefault("time", "0")));
            item.addProperty("checkInFinishTime", 0);
            answer.addProperty("code", title.isEmpty() ? 400 : 0);
            answer.addProperty("msg", title.isEmpty() ? "请填写输入内容" : "创建成功");
            if (!title.isEmpty()) {
                items.add(item);
                answer.add("data", item);
            }
        } else if (path.endsWith("/check")) {
            long itemId = Long.parseLong(form.getOrDefault("item", "-1"));
            int year = Integer.parseInt(form.getOrDefault("year", "0"));
            int month = Integer.parseInt(form.getOrDefault("month", "-1"));
            int day = Integer.parseInt(form.getOrDefault("day", "0"));
            JsonObject log = null;
            boolean known = false;
            for (JsonElement e : items) {
                known |= e.getAsJsonObject().get("checkInItemId").getAsLong() == itemId;
            }
            for (JsonElement e : logs) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("checkInItemId").getAsLong() == itemId && o.get("checkInYear").getAsInt() == year) {
                    log = o;
                }
            }
            if (!known || month < 0 || month > 11 || day < 1 || day > 31) {
                answer.addProperty("code", 400);
                answer.addProperty("msg", "没有这个打卡项");
            } else {
                if (log == null) {
                    log = new JsonObject();
                    log.addProperty("checkInLogId", nextId(logs, "checkInLogId"));
                    log.addProperty("checkInItemId", itemId);
                    log.addProperty("checkInYear", year);
                    log.addProperty("checkInLog", String.join(",", Collections.nCopies(12, "0".repeat(32))));
                    logs.add(log);
                }
                String[] months = log.get("checkInLog").getAsString().split(",");
                months[month] = months[month].substring(0, day) + '1' + months[month].substring(day + 1);
                log.addProperty("checkInLog", String.join(",", months));
                answer.addProperty("code", 0);
                answer.addProperty("msg", "打卡成功");
                answer.add("data", new JsonArray());
                answer.add("log", new JsonArray());
                answer.getAsJsonArray("log").add(log);
            }
        } else {
            answer.addProperty("code", 0);
            answer.addProperty("msg", "ok");
            answer.add("data", items);
            answer.add("log", logs);
        }
        if (account != null) {
            data.add("items", items);
            data.add("logs", logs);
            server.put("checkin_" + account, data.toString());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static long nextId(JsonArray array, String idKey) {
        long max = 0;
        for (JsonElement e : array) {
            max = Math.max(max, e.getAsJsonObject().get(idKey).getAsLong());
        }
        return max + 1;
    }
}
