/*
 * Builds and caches one Retrofit client for the current base URL and exposes the hot-list and
 * check-in service interfaces, plus thin getters that return Call objects without running them.
 * getInstance compares the cached client's baseUrl with ApiConfig.BASE_URL on every call, so
 * assigning that static field makes the next caller get a fresh client. Clients handed out earlier
 * keep working against the old URL. Every request passes through an interceptor that reads the
 * account token when the request is sent, not when the client is built.
 */
package unnamed;

import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.widget.check.in.data.bean.CheckInDownloadResp;
import com.jalnezo.widget.news.data.WeiboHotResp;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit client of its own server (ApiConfig.BASE_URL; rebuilt when that points elsewhere). Logged in,
 * every request carries the session token in the header "token".
 */
public class ApiClient {

    /**
     * Shared cached client; it is replaced, never cleared, and only touched inside the
     * synchronized getInstance.
     */
    private static ApiClient instance;

    /**
     * The URL this client was built for; getInstance compares it to decide whether to rebuild.
     */
    public final String baseUrl;
    public final HotApi hotApi;
    public final CheckInApi checkInApi;

    private ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
        // newBuilder derives from the shared OkHttpClient, so its connection pool and dispatcher
        // are reused while the token interceptor is added only to this copy.
        OkHttpClient client = ApiConfig.client.newBuilder().addInterceptor(chain -> {
            Request request = chain.request();
            // Read per request, so a login or logout after the client was built takes effect on
            // the next call.
            String token = BaseApp.account.getToken();
            return chain.proceed(token == null ? request : request.newBuilder().header("token", token).build());
        }).build();
        // The appended "/" lets Retrofit resolve the relative endpoint paths of the interfaces
        // under the base URL.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl + "/").client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
        hotApi = retrofit.create(HotApi.class);
        checkInApi = retrofit.create(CheckInApi.class);
    }

    public static synchronized ApiClient getInstance() {
        // Rebuild when there is no client yet or BASE_URL has moved; e.g. after BASE_URL changes
        // from A to B, the next call returns a new client built for B.
        if (instance == null || !instance.baseUrl.equals(ApiConfig.BASE_URL)) {
            instance = new ApiClient(ApiConfig.BASE_URL);
        }
        return instance;
    }

    /**
     * The getters only create the Call; the caller must execute or enqueue it.
     */
    public Call<WeiboHotResp> getWeiboService() {
        return hotApi.weibo();
    }

    public Call<HotSearchResp> getDouyinService() {
        return hotApi.douyin();
    }

    public Call<BaiduHotResp> getBaiduService() {
        return hotApi.baidu();
    }

    public Call<ZhihuHotResp> getZhihuService() {
        return hotApi.zhihu();
    }

    public Call<BiliHotResp> getBiliService() {
        return hotApi.bili();
    }

    /** The download of all the account's check-in items and logs. */
    public Call<CheckInDownloadResp> getService() {
        return checkInApi.downloadAll();
    }
}
