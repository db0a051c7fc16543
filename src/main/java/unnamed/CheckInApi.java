/*
 * Declares the check-in endpoints as a Retrofit interface; get() hands out the instance held by
 * the ApiClient singleton, so every caller shares one client.
 */
package unnamed;

import com.jalnezo.widget.check.in.data.bean.CheckInAddResp;
import com.jalnezo.widget.check.in.data.bean.CheckInDownloadResp;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/** The app server's check-in endpoints (the session token goes in the header "token", see ApiClient). */
public interface CheckInApi {

    static CheckInApi get() {
        return ApiClient.getInstance().checkInApi;
    }

    /**
     * Sends time and title as form fields; the answer is wrapped in Response so the caller can
     * read the HTTP status and error body.
     */
    @FormUrlEncoded
    @POST("dialogwidget/checkin/add")
    Observable<Response<CheckInAddResp>> addItem(@Field("time") long time, @Field("title") String title);

    /**
     * Unlike the other two endpoints, this returns a plain Call that the caller runs or enqueues
     * itself.
     */
    @GET("dialogwidget/checkin/all")
    Call<CheckInDownloadResp> downloadAll();

    /** Checks the item in on that day (month 0-based): the answer's log holds the item's updated log of the year. */
    @FormUrlEncoded
    @POST("dialogwidget/checkin/check")
    Observable<Response<CheckInDownloadResp>> checkIn(@Field("item") long itemId, @Field("year") int year, @Field("month") int month, @Field("day") int day);
}
