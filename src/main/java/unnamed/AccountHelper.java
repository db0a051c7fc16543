/*
 * Each account call posts a form to one server path, adds the session token as a header where
 * needed, and unpacks the JSON envelope, returning its data or throwing. run executes a call on
 * one background thread and delivers either the result or the IOException to the callback on the
 * main thread. editNick, bindPhone and deleteAccount read the token from BaseApp.account at call
 * time, so a session must already be stored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.global.app.bean.UserBean;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The account calls to the app's server (log in, user info, nick, bind, delete). The calls block: run them with
 * {@link #run}, which answers on the main thread. A refused call throws an IOException carrying the server's message.
 */
public class AccountHelper {

    public static final String PATH_LOGIN = "/dialogwidget/account/login";
    public static final String PATH_INFO = "/dialogwidget/account/info";
    public static final String PATH_NICK = "/dialogwidget/account/nick";
    public static final String PATH_BIND = "/dialogwidget/account/bind";
    public static final String PATH_DELETE = "/dialogwidget/account/delete";

    /**
     * A blocking unit of work for run; only IOException is caught and passed to the callback.
     */
    public interface Call<T> {
        T call() throws IOException;
    }

    public interface Callback<T> {
        void onResult(T result, IOException error);
    }

    /** Account calls run one after another, off the main thread. */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Calls queue on the single executor; on success the callback gets the result with a null
     * error, and on IOException it gets null with the exception.
     */
    public static <T> void run(final Call<T> call, final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                T result = call.call();
                main.post(() -> callback.onResult(result, null));
            } catch (IOException e) {
                main.post(() -> callback.onResult(null, e));
            }
        });
    }

    /** Logs in: the new session's token. */
    public static String login(String account, String password) throws IOException {
        JsonElement data = post(PATH_LOGIN, null, new FormBody.Builder()
                .add("account", account).add("password", password).build());
        // The token is the string in the data object's token field.
        return data.getAsJsonObject().get("token").getAsString();
    }

    public static UserBean getUserInfo(String token) throws IOException {
        return user(post(PATH_INFO, token, new FormBody.Builder().build()));
    }

    public static UserBean editNick(String nick) throws IOException {
        return user(post(PATH_NICK, BaseApp.account.getToken(), new FormBody.Builder().add("nick", nick).build()));
    }

    public static UserBean bindPhone(String phone) throws IOException {
        return user(post(PATH_BIND, BaseApp.account.getToken(), new FormBody.Builder().add("phone", phone).build()));
    }

    public static void deleteAccount() throws IOException {
        post(PATH_DELETE, BaseApp.account.getToken(), new FormBody.Builder().build());
    }

    private static UserBean user(JsonElement data) {
        return new Gson().fromJson(data, UserBean.class);
    }

    private static JsonElement post(String path, String token, FormBody form) throws IOException {
        // The path is appended to ApiConfig.BASE_URL; a null token sends no header, as in login.
        Request.Builder request = new Request.Builder().url(ApiConfig.BASE_URL + path).post(form);
        if (token != null) {
            request.header("token", token);
        }
        // try-with-resources closes the response on every path, including the throws below.
        try (Response response = ApiConfig.client.newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            JsonObject answer;
            try {
                // A missing body parses as empty text; any parse failure, or an answer that is not
                // a JSON object, becomes an IOException naming the path.
                answer = JsonParser.parseString(body == null ? "" : body.string()).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new IOException("bad answer from " + path, e);
            }
            // A non-zero code means the server refused, and its msg becomes the exception message.
            // Example: code 1 throws, while code 0 returns the data element.
            if (answer.get("code").getAsInt() != 0) {
                throw new IOException(answer.get("msg").getAsString());
            }
            return answer.get("data");
        }
    }
}
