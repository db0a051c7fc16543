/*
 * Observes one pick-user request and shows a progress dialog on subscribe, dismissing it on error
 * or completion. Each response writes the other party's message and nickname into the chat
 * fragment's config, refreshes the widget and toasts the response message.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.jalnezo.comm.widget.global.app.bean.ChatSendMsgBody;
import com.jalnezo.comm.widget.global.app.bean.PickUserResponseBody;
import com.xxxlin.core.utils.ToastUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class ChatPickObserver implements Observer<Object> {

    public final ChatDetailFragment chatFragment;

    public final ProgressDialog progressDialog;

    public ChatPickObserver(ChatDetailFragment chatFragment, ProgressDialog progressDialog) {
        this.chatFragment = chatFragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        progressDialog.show();
    }

    @Override
    public void onNext(Object value) {
        // Each value is cast to PickUserResponseBody; a value of any other type throws
        // ClassCastException here.
        PickUserResponseBody responseBody = (PickUserResponseBody) value;
        ChatSendMsgBody data = responseBody.getData();
        chatFragment.getConfigEditor().putString("chat_left_content", data.getOtherMsg());
        chatFragment.getConfigEditor().putString("chat_left_nick", data.getOtherNick());
        chatFragment.refreshWidget();

        ToastUtils.show(responseBody.getMsg(), Toast.LENGTH_SHORT);
    }

    @Override
    public void onError(Throwable e) {
        // In RxJava onError and onComplete are exclusive, so this path has to dismiss the dialog
        // itself.
        e.printStackTrace();
        progressDialog.dismiss();
        ToastUtils.show(e.getMessage(), Toast.LENGTH_SHORT);
    }

    @Override
    public void onComplete() {
        progressDialog.dismiss();
    }
}
