/*
 * Shows a dialog for adding a check-in item, or a login prompt when the user is not logged in.
 * createCheckInItem sends the new title to the server and checks the reply. It saves the returned
 * item in the local database, refreshes the widget and finally closes the hosting activity. The
 * network call and the database insert run on an IO thread. Toasts, the progress dialog and the
 * activity finish happen on the main thread. The progress dialog is shown when the subscription
 * starts and dismissed on completion or on error.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;


import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;
import com.jalnezo.comm.widget.global.extend.HandleException;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.jni.RaccoonComm;
import com.jalnezo.widget.check.in.data.bean.CheckInAddResp;
import com.jalnezo.widget.check.in.data.db.CheckInDatabase;
import com.jalnezo.widget.check.in.data.db.entities.CheckInItem;
import com.xxxlin.core.utils.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import retrofit2.Response;

/**
 * 添加打卡项
 */
public class CheckInAddFragment extends BaseFragment {
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the user is not logged in, only the login dialog appears; its dismiss listener gets
        // this fragment, and an empty View is returned so the fragment draws nothing itself.
        if (!RaccoonComm.isLogin()) {
            CommAlertDialog dialog = ColorUtils2.createLoginDialog(getContext());
            dialog.alertDialog.setOnDismissListener(new CheckInDismissListener(CheckInAddFragment.this));
            dialog.alertDialog.show();
            return new View(getContext());
        }

        // The visible UI is the dialog; the callback receives this fragment so dialog actions can
        // reach it.
        DialogBuilder builder = new DialogBuilder(getContext());
        builder.setTitle("添加打卡项");
        InputDialogCallback inputCallback = new InputDialogCallback(CheckInAddFragment.this);
        builder.callbacks = inputCallback;
        // Caps the title at 12 characters before the dialog is shown.
        inputCallback.applyLengthLimit(builder.editText);

        builder.setPositiveButton("添加", null);
        builder.setNegativeButton("取消", null);
        builder.show();
        // An empty placeholder is returned because all content lives in the dialog.
        return new View(getContext());
    }


    public final void createCheckInItem(String title) {
        // Not cancelable, so the user cannot dismiss it while the request is still running.
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在创建打卡项...");
        // The current time in milliseconds is sent together with the title.
        CheckInApi.get().addItem(System.currentTimeMillis(), title)
                .subscribeOn(Schedulers.io())
                .map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object response) throws Throwable {
                        Response<?> apiResponse = (Response<?>) response;
                        // A non-200 HTTP status or an empty body becomes a HandleException built
                        // from the error body, which ends up in onError.
                        if (apiResponse.code() != 200 || apiResponse.body() == null) {
                            throw new HandleException(apiResponse.errorBody());
                        } else {
                            // HTTP succeeded but a non-zero business code means failure; the
                            // server message becomes the exception text that onError toasts.
                            if (((CheckInAddResp) apiResponse.body()).getCode() != 0) {
                                // 抛出业务错误
                                throw new RuntimeException(((CheckInAddResp) apiResponse.body()).getMsg());
                            } else {
                                CheckInAddResp.DataBean data = ((CheckInAddResp) apiResponse.body()).getData();
                                // 保存到本地数据库
                                CheckInItem dbEntity = new CheckInItem();
                                // Copies the server-assigned id, creation time and title. The
                                // insert runs on the IO thread because map sits after subscribeOn
                                // and before observeOn.
                                dbEntity.uid = data.getCheckInItemId();
                                dbEntity.createTime = data.getCheckInCreateTime();
                                dbEntity.title = data.getCheckInTitle();
                                CheckInDatabase.getInstance().dao().insert(dbEntity);
                                // The body is passed on so onNext can show its message.
                                return apiResponse.body();
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Called as soon as the subscription starts, before any response arrives.
                        progressDialog.show();
                    }

                    @Override
                    public void onNext(Object response) {
                        // Shows the server's message and asks the widget bound to this fragment's
                        // appWidgetId to redraw with the new item.
                        ToastUtils.show(((CheckInAddResp) response).getMsg(), Toast.LENGTH_SHORT);
                        // 刷新小组件
                        AppWidgetCenter.INSTANCE.notifyWidgetUpdate(appWidgetId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error text, either the HTTP error or the server message, is shown.
                        // The activity is then closed, just as on success, so every outcome leaves
                        // the screen.
                        e.printStackTrace();
                        ToastUtils.show(e.getMessage(), Toast.LENGTH_SHORT);
                        progressDialog.dismiss();
                        getActivity().finishAndRemoveTask();
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                        getActivity().finishAndRemoveTask();
                    }
                });
    }
}
