/*
 * Builds a Retrofit ChatApi each time the view is created and runs three RxJava chains on it: the
 * partner query at creation, and pick and send from the buttons. Each chain makes its call on the
 * io scheduler and passes the Response through UserQueryMapper, then switches to the main thread
 * for UI work. Pick shows the new partner and hands the item to ChatPickObserver with a new
 * ProgressDialog; send clears the input on success. getConfigEditor and refreshWidget both key on
 * the _serial_id argument, so the fragment needs it in its arguments.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.bean.ChatSendMsgBody;
import com.jalnezo.comm.widget.global.app.bean.PickUserResponseBody;
import com.jalnezo.comm.widget.global.app.bean.QueryUserResp;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.xxxlin.core.utils.ToastUtils;

import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * The chat widget's page (in SDKFunctionActivity): shows the current partner ("query user"), picks a new one among
 * the logged-in users ("pick user", ChatPickObserver writes it into the widget) and sends a message, which the
 * server relays to the partner's widget.
 */
public class ChatDetailFragment extends BaseFragment {

    /**
     * Every call posts the headers from ApiConfig.headers(); only send has a form body, the msg
     * field.
     */
    public interface ChatApi {
        @POST("dialogwidget/chat/query-user")
        Observable<Response<QueryUserResp>> queryUser(@HeaderMap Map<String, String> headers);

        @POST("dialogwidget/chat/pick-user")
        Observable<Response<PickUserResponseBody>> pickUser(@HeaderMap Map<String, String> headers);

        @FormUrlEncoded
        @POST("dialogwidget/chat/send")
        Observable<Response<QueryUserResp>> send(@HeaderMap Map<String, String> headers, @Field("msg") String msg);
    }

    public TextView partnerTv;
    public EditText msgEt;
    public ChatApi api;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_chat_detail, container, false);
        partnerTv = root.findViewById(R.id.chat_partner_tv);
        msgEt = root.findViewById(R.id.chat_msg_et);
        // Retrofit requires a base URL ending in a slash; the relative paths in ChatApi resolve
        // under it.
        api = new Retrofit.Builder().baseUrl(ApiConfig.BASE_URL + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build().create(ChatApi.class);
        root.findViewById(R.id.chat_pick_btn).setOnClickListener(v -> api.pickUser(ApiConfig.headers())
                .subscribeOn(Schedulers.io())
                .map(new UserQueryMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(resp -> showPartner(((QueryUserResp) resp).getData()))
                .subscribe(new ChatPickObserver(this, new ProgressDialog(requireContext()))));
        // The text is sent as it stands; only a success clears the field, and a failure shows its
        // message in a toast.
        root.findViewById(R.id.chat_send_btn).setOnClickListener(v -> api.send(ApiConfig.headers(), msgEt.getText().toString())
                .subscribeOn(Schedulers.io())
                .map(new UserQueryMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> msgEt.setText(""), e -> ToastUtils.show(e.getMessage(), Toast.LENGTH_SHORT)));
        // Initial load of the current partner. On failure the error text goes into the partner
        // label, not a toast.
        api.queryUser(ApiConfig.headers())
                .subscribeOn(Schedulers.io())
                .map(new UserQueryMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> showPartner(((QueryUserResp) resp).getData()), e -> partnerTv.setText(e.getMessage()));
        return root;
    }

    private void showPartner(ChatSendMsgBody chat) {
        // A null chat shows the no-partner text; otherwise the nick and the message are joined by
        // ": ".
        partnerTv.setText(chat == null ? getString(R.string.chat_no_partner) : chat.getOtherNick() + ": " + chat.getOtherMsg());
    }

    /** The widget's runtime store, where the chat lines live. */
    public KeyValueStore getConfigEditor() {
        // Returns a new store on each call, keyed by the widget's serial id; requireArguments
        // throws if no arguments were set.
        return new KeyValueStore(requireArguments().getString("_serial_id"));
    }

    public void refreshWidget() {
        // Asks AppWidgetCenter to redraw the widget with the same serial id.
        AppWidgetCenter.INSTANCE.refresh(requireArguments().getString("_serial_id"));
    }
}
