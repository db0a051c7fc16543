// Stand-in for the chat part of the app's own server (not available). A logged-in user (header "token", sessions of
// AccountService) opens an SSE stream, picks a partner among the other logged-in users and sends messages; the server
// pairs the two and pushes each one's chat state {type, otherMsg, otherNick, selfMsg} to its streams: "online" when
// a stream opens or a pair is made, "send" after a message, and "ping" keep-alives (every 20 s, or the milliseconds
// of the system property appserver.chat.ping). Answers are {code, msg, data}: 0 = ok, 400 = bad entry,
// 401 = not logged in, 404 = nobody to pair with.
package appserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ChatService {

    /** One keep-alive thread for every server of the process. */
    private static final ScheduledExecutorService pinger = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "chat-ping");
        t.setDaemon(true);
        return t;
    });

    private final AccountService accounts;
    /** account -> partner account (both ways). */
    private final Map<String, String> partners = new ConcurrentHashMap<>();
    /** account -> its last message to the current partner. */
    private final Map<String, String> lastMsg = new ConcurrentHashMap<>();
    /** account -> its open event streams. */
    private final Map<String, List<OutputStream>> streams = new ConcurrentHashMap<>();

    public ChatService(HttpServer http, AccountService accounts) {
        this.accounts = accounts;
        http.createContext("/dialogwidget/chat-sse/connect", this::connect);
        http.createContext("/dialogwidget/chat/query-user", ex -> handle(ex, "query"));
        http.createContext("/dialogwidget/chat/pick-user", ex -> handle(ex, "pick"));
        http.createContext("/dialogwidget/chat/send", ex -> handle(ex, "send"));
        long period = Long.getLong("appserver.chat.ping", 20000);
        JsonObject ping = new JsonObject();
        ping.addProperty("type", "ping");
        pinger.scheduleAtFixedRate(() -> streams.keySet().forEach(a -> push(a, ping)), period, period, TimeUnit.MILLISECONDS);
    }

    private void connect(HttpExchange ex) throws IOException {
        String account = accounts.accountOf(ex.getRequestHeaders().getFirst("token"));
        if (account == null) {
            ex.sendResponseHeaders(401, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "text/event-stream");
        ex.sendResponseHeaders(200, 0);
        streams.computeIfAbsent(account, a -> new CopyOnWriteArrayList<>()).add(ex.getResponseBody());
        String partner = partners.get(account);
        if (partner != null) {
            push(account, state(account, "online"));
            push(partner, state(partner, "online"));
        }
    }

    private synchronized void handle(HttpExchange ex, String call) throws IOException {
        String account = accounts.accountOf(ex.getRequestHeaders().getFirst("token"));
        Map<String, String> form = AccountService.parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JsonObject answer = new JsonObject();
        int code = 0;
        String msg = "ok";
        JsonObject data = null;
        String partner = account == null ? null : partners.get(account);
        if (account == null) {
            code = 401;
            msg = "请先登录";
        } else if (call.equals("query")) {
            data = partner == null ? null : state(account, "online");
        } else if (call.equals("pick")) {
            List<String> free = new ArrayList<>(accounts.loggedIn());
            free.remove(account);
            free.removeIf(a -> partners.containsKey(a) && !partners.get(a).equals(account));
            if (free.isEmpty()) {
                code = 404;
                msg = "暂时没有可以聊天的用户";
            } else {
                Collections.shuffle(free);
                partner = free.get(0);
                if (partners.containsKey(account)) {
                    partners.remove(partners.remove(account));
                }
                partners.put(account, partner);
                partners.put(partner, account);
                lastMsg.remove(account);
                lastMsg.remove(partner);
                data = state(account, "online");
                msg = "已匹配: " + accounts.nickOf(partner);
                push(account, data);
                push(partner, state(partner, "online"));
            }
        } else if (partner == null) {
            code = 400;
            msg = "请先匹配聊天对象";
        } else if (form.getOrDefault("msg", "").trim().isEmpty()) {
            code = 400;
            msg = "消息不能为空";
        } else {
            lastMsg.put(account, form.get("msg").trim());
            data = state(account, "send");
            push(account, data);
            push(partner, state(partner, "send"));
        }
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        answer.add("data", data);
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The chat as account sees it. */
    private JsonObject state(String account, String type) {
        String partner = partners.get(account);
        JsonObject state = new JsonObject();
        state.addProperty("type", type);
        state.addProperty("otherMsg", lastMsg.getOrDefault(partner, ""));
        state.addProperty("otherNick", accounts.nickOf(partner));
        state.addProperty("selfMsg", lastMsg.getOrDefault(account, ""));
        return state;
    }

    /** Sends an event to every stream of account; a stream that fails is dropped. */
    private void push(String account, JsonObject event) {
        byte[] bytes = ("event: " + event.get("type").getAsString() + "\ndata: " + event + "\n\n").getBytes(StandardCharsets.UTF_8);
        for (OutputStream out : streams.getOrDefault(account, Collections.emptyList())) {
            synchronized (out) {
                try {
                    out.write(bytes);
                    out.flush();
                } catch (IOException e) {
                    streams.get(account).remove(out);
                }
            }
        }
    }
}
