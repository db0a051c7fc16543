// Stand-in for the app's own server (not available): a small HTTP server on loopback that answers the app's
// endpoints from data it holds in memory. The data comes from a folder given at start (one file per key,
// "<key>.json" or "<key>.html") or is posted to it: POST /admin/data/<key> with the value as body.
// Nothing is built in: a key without data answers {"code":404,...}.
//
// Run: java -cp target/classes:$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar appserver.AppServer [port] [data-folder]   (port 8765 by default; the app's
// ApiConfig.BASE_URL points there unless -Ddialogwidget.api=... says otherwise)
//
// To add an endpoint, add one line to the static block: json(path, key) answers {code:0, msg:"ok", data:<value>},
// page(path, key) answers the value as an HTML page.
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppServer {

    private static final Map<String, String> JSON_ENDPOINTS = new LinkedHashMap<>();
    private static final Map<String, String> PAGE_ENDPOINTS = new LinkedHashMap<>();

    static {
        json("/dialogwidget/version/latest", "version_latest");   // VersionMeta
        json("/dialogwidget/config/dynamic", "dynamic_config");   // JSON object of key -> value
        page("/dialogwidget/version/log", "version_log");         // the update log page
        json("/dialogwidget/hot/weibo", "hot_weibo");             // [{word, hotNum, flag}] (WeiboHotResp)
        json("/dialogwidget/hot/douyin", "hot_douyin");           // [{word, hothum, label, hotindex}] (HotSearchResp)
        json("/dialogwidget/hot/baidu", "hot_baidu");             // [{word, hotIndex, label}] (BaiduHotResp)
        json("/dialogwidget/hot/zhihu", "hot_zhihu");             // [{title, url}] (ZhihuHotResp)
        json("/dialogwidget/hot/bili", "hot_bili");               // [{name, showname, url}] (BiliHotResp)
    }

    private static void json(String path, String key) {
        JSON_ENDPOINTS.put(path, key);
    }

    private static void page(String path, String key) {
        PAGE_ENDPOINTS.put(path, key);
    }

    private final Map<String, String> data = new ConcurrentHashMap<>();
    private final HttpServer http;

    /** Starts on loopback; port 0 takes a free one. */
    public AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        for (Map.Entry<String, String> e : JSON_ENDPOINTS.entrySet()) {
            String key = e.getValue();
            http.createContext(e.getKey(), ex -> {
                String value = data.get(key);
                if (value == null) {
                    send(ex, 404, "application/json", "{\"code\":404,\"msg\":\"no data for " + key + "\",\"data\":null}");
                } else {
                    send(ex, 200, "application/json", "{\"code\":0,\"msg\":\"ok\",\"data\":" + value + "}");
                }
            });
        }
        for (Map.Entry<String, String> e : PAGE_ENDPOINTS.entrySet()) {
            String key = e.getValue();
            http.createContext(e.getKey(), ex -> {
                String value = data.get(key);
                send(ex, value == null ? 404 : 200, "text/html; charset=utf-8", value == null ? "no data for " + key : value);
            });
        }
        http.createContext("/admin/data/", ex -> {
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", "POST only");
                return;
            }
            String key = ex.getRequestURI().getPath().substring("/admin/data/".length());
            put(key, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            send(ex, 200, "text/plain", "stored " + key);
        });
        AccountService accounts = new AccountService(this, http);
        new ChatService(http, accounts);
        new CheckInService(this, http, accounts);
        new WeatherService(this, http);
        http.start();
    }

    /** Stores value (JSON text for a json endpoint, HTML for a page) under key. */
    public void put(String key, String value) {
        data.put(key, value);
    }

    /** The value stored under key, or null. */
    public String get(String key) {
        return data.get(key);
    }

    /** Loads every "<key>.json" / "<key>.html" file of folder. */
    public void load(File folder) throws IOException {
        File[] files = folder.listFiles();
        if (files == null) {
            throw new IOException("not a folder: " + folder);
        }
        for (File f : files) {
            String name = f.getName();
            int dot = name.lastIndexOf('.');
            if (f.isFile() && dot > 0) {
                put(name.substring(0, dot), new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            }
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        if (args.length > 1) {
            server.load(new File(args[1]));
        }
        System.out.println("app server on " + server.baseUrl() + " serving " + JSON_ENDPOINTS.keySet() + " " + PAGE_ENDPOINTS.keySet());
    }
}
