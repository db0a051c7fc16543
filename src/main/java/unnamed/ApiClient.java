package unnamed;

import com.jalnezo.widget.news.data.WeiboHotResp;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * The app server's API (Retrofit over ApiConfig.BASE_URL, bodies read by Gson). Every answer is {code, msg, data}.
 */
public interface ApiClient {

    static ApiClient getInstance() {
        return new Retrofit.Builder().baseUrl(ApiConfig.BASE_URL + "/").client(ApiConfig.client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiClient.class);
    }

    @GET("dialogwidget/hot/weibo")
    Call<WeiboHotResp> getWeiboService();

    @GET("dialogwidget/hot/douyin")
    Call<HotSearchResp> getDouyinService();

    @GET("dialogwidget/hot/baidu")
    Call<BaiduHotResp> getBaiduService();

    @GET("dialogwidget/hot/zhihu")
    Call<ZhihuHotResp> getZhihuService();

    @GET("dialogwidget/hot/bili")
    Call<ApiResponse2> getBiliService();
}
