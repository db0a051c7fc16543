/*
 * Retrofit interface for five hot-search lists, each a GET under dialogwidget/hot/. Each call
 * returns its own response type.
 */
package unnamed;

import com.jalnezo.widget.news.data.WeiboHotResp;

import retrofit2.Call;
import retrofit2.http.GET;

/** The app server's hot-search lists (see ApiClient); every answer is {code, msg, data}. */
public interface HotApi {

    @GET("dialogwidget/hot/weibo")
    Call<WeiboHotResp> weibo();

    @GET("dialogwidget/hot/douyin")
    Call<HotSearchResp> douyin();

    @GET("dialogwidget/hot/baidu")
    Call<BaiduHotResp> baidu();

    @GET("dialogwidget/hot/zhihu")
    Call<ZhihuHotResp> zhihu();

    @GET("dialogwidget/hot/bili")
    Call<BiliHotResp> bili();
}
