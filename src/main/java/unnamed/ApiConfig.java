/*
 * Holds the server location, the endpoint paths and a shared HTTP client, and offers a blocking
 * helper that fetches a path and unwraps the server's envelope. getData runs on the calling thread
 * and turns every failure it catches into an IOException: a non-zero code, malformed JSON or a
 * missing field. Callers therefore handle one exception type. headers builds the token map for
 * calls made outside ApiClient.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.jalnezo.comm.widget.global.app.BaseApp;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Where the app's server is and how it answers. BASE_URL comes from the system property "dialogwidget.api"
 * (default: the server replacement on this machine, port 8765). Every JSON answer is {code, msg, data};
 * code 0 is success.
 */
public class ApiConfig {

    /**
     * Mutable static: assigning a new value makes ApiClient.getInstance rebuild its client on its
     * next call.
     */
    public static String BASE_URL = System.getProperty("dialogwidget.api", "http://127.0.0.1:8765");

    public static final String PATH_LATEST_VERSION = "/dialogwidget/version/latest";
    public static final String PATH_UPDATE_LOG = "/dialogwidget/version/log";
    public static final String PATH_DYNAMIC_CONFIG = "/dialogwidget/config/dynamic";

    /**
     * Base client; ApiClient derives its own client from this one.
     */
    public static final OkHttpClient client = new OkHttpClient();

    /** Headers of the calls that need the session: "token" of the logged-in account (none while logged out). */
    public static Map<String, String> headers() {
        Map<String, String> headers = new HashMap<>();
        String token = BaseApp.account.getToken();
        // While logged out the map is empty, never null.
        if (token != null) {
            headers.put("token", token);
        }
        return headers;
    }

    /** GET path on the server; the data of a code-0 answer, else an IOException with the server's message. */
    public static JsonElement getData(String path) throws IOException {
        Request request = new Request.Builder().url(BASE_URL + path).build();
        // try-with-resources closes the response and its body even when parsing throws.
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            // A null body is parsed as an empty string, which yields JsonNull; getAsJsonObject on
            // that throws, and the catch below wraps it.
            JsonObject answer = JsonParser.parseString(body == null ? "" : body.string()).getAsJsonObject();
            // A missing "code" makes get return null, and the NullPointerException that follows is
            // caught below.
            int code = answer.get("code").getAsInt();
            if (code != 0) {
                // e.g. code 401 with msg "expired" gives the message "401 expired"; IOException is
                // not a RuntimeException, so it passes the catch below unchanged.
                throw new IOException(code + " " + answer.get("msg").getAsString());
            }
            // Null when "data" is absent, JsonNull when it is JSON null.
            return answer.get("data");
        } catch (RuntimeException e) {
            throw new IOException("bad answer from " + path, e);
        }
    }
}
