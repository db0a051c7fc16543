/*
 * Runs a one-shot, screenless check-in. onCreateView starts it and returns an empty View, so the
 * page shows nothing of its own. The request and the database write run on the io scheduler, and
 * the result is handled on the main thread. Both the success path and the failure path end the
 * activity.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jalnezo.comm.widget.global.extend.HandleException;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.widget.check.in.CheckInWidget;
import com.jalnezo.widget.check.in.data.bean.CheckInDownloadResp;
import com.jalnezo.widget.check.in.data.db.CheckInDatabase;
import com.jalnezo.widget.check.in.data.db.entities.CheckInLog;
import com.xxxlin.core.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Checks the item "check_in_uid" in for today: the server marks the day in the item's log of the year and answers
 * that log, which replaces the local one; then the check-in widgets re-render and the page closes.
 */
public class CheckInStatusFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Calendar.getInstance gives the current day in the default time zone; its MONTH field is
        // 0-based, as the API expects, so March is sent as 2.
        checkIn(requireArguments().getLong("check_in_uid"), Calendar.getInstance());
        return new View(getContext());
    }

    public void checkIn(long uid, Calendar day) {
        CheckInApi.get().checkIn(uid, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    CheckInDownloadResp body = response.body();
                    // A non-200 status or a missing body becomes a HandleException carrying the
                    // error body. Anything thrown inside map skips the database write and reaches
                    // the error callback below.
                    if (response.code() != 200 || body == null) {
                        throw new HandleException(response.errorBody());
                    }
                    // An HTTP 200 can still carry a failure code; any code other than 0 is raised
                    // with the server's message.
                    if (body.getCode() != 0) {
                        throw new RuntimeException(body.getMsg());
                    }
                    // Each LogBean from the server is mapped into a CheckInLog entity: guid takes
                    // the item id and uid takes the log id.
                    List<CheckInLog> logs = new ArrayList<>();
                    for (CheckInDownloadResp.LogBean e : body.getLog()) {
                        CheckInLog log = new CheckInLog();
                        log.guid = e.getCheckInItemId();
                        log.uid = e.getCheckInLogId();
                        log.year = e.getCheckInYear();
                        log.log = e.getCheckInLog();
                        logs.add(log);
                    }
                    // Only reached when both checks above pass, so a failed check-in never touches
                    // the local logs.
                    CheckInDatabase.getInstance().dao().insertLogs(logs);
                    return body.getMsg();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> {
                    // The server's message is shown as the toast. Every CheckInWidget is then
                    // re-rendered so that it reads the new log.
                    ToastUtils.show(msg, Toast.LENGTH_SHORT);
                    AppWidgetCenter.INSTANCE.updateWidgets(CheckInWidget.class);
                    requireActivity().finishAndRemoveTask();
                }, e -> {
                    // On an error the toast shows the exception's message, and the page closes
                    // just as it does on success.
                    ToastUtils.show(e.getMessage(), Toast.LENGTH_SHORT);
                    requireActivity().finishAndRemoveTask();
                });
    }
}
