/*
 * Picks the update source from Build.MANUFACTURER and reports through Callback: either
 * onUpdateResult with a flag plus the raw answer (an ApkUpgradeInfo or a VersionMeta), or onError.
 * check records the check time before asking anything. Only the server path sets disposable, which
 * the caller can dispose to drop a pending answer. createVersionDialog turns a VersionMeta into
 * the prompt.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.example.raccoon.dialogwidget.R;
import com.google.gson.Gson;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.jalnezo.comm.widget.global.app.bean.VersionMeta;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

import java.io.Serializable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The daily update check. On Huawei devices AppGallery is asked (HMS app update, answering an ApkUpgradeInfo),
 * elsewhere the app's server (answering a VersionMeta). Either way the callback learns whether the answer is
 * newer than the installed version.
 */
public class UpdateChecker {

    /** HMS app update: status extra of the result, its "update available" value, and the info extra. */
    private static final String HMS_STATUS = "status";
    private static final int HMS_HAS_UPGRADE_INFO = 7;
    private static final String HMS_INFO = "updatesdk_update_info";

    public interface Callback {
        void onUpdateResult(boolean isAvailableUpdate, Object params);

        void onError(Throwable e);
    }

    public Disposable disposable;

    public AppUpdateClient appUpdateClient;

    public void check(Activity activity, Callback callback) {
        // The time is written before either path starts, so a check that later fails is recorded
        // too.
        VersionStore.mmkv.putLong("SP_KEY_VERSION_CHECK_DATE", System.currentTimeMillis());
        // The comparison ignores case and matches both manufacturer names; every other device
        // falls through to the server request.
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER)) {
            appUpdateClient = JosApps.getAppUpdateClient(activity);
            appUpdateClient.checkAppUpdate(activity, new CheckUpdateCallBack() {
                @Override
                public void onUpdateInfo(Intent intent) {
                    Serializable info = intent.getSerializableExtra(HMS_INFO);
                    // Both conditions must hold: the status alone is not enough when the info
                    // extra is absent or of another type. The info is still passed on when no
                    // update is available, and it may be null.
                    boolean available = intent.getIntExtra(HMS_STATUS, -1) == HMS_HAS_UPGRADE_INFO
                            && info instanceof ApkUpgradeInfo;
                    callback.onUpdateResult(available, info);
                }

                @Override
                public void onMarketInstallInfo(Intent intent) {
                }

                @Override
                public void onMarketStoreError(int responseCode) {
                    callback.onError(new IllegalStateException("AppGallery error " + responseCode));
                }

                @Override
                public void onUpdateStoreError(int responseCode) {
                    callback.onError(new IllegalStateException("update store error " + responseCode));
                }
            });
            // The early return keeps these devices from also querying the server.
            return;
        }
        // The installed code is read once, before the request, on the calling thread. It is 0 when
        // the package lookup fails, so any positive server versionCode then counts as newer.
        long installed = installedVersionCode(activity);
        // The fetch and the Gson parse run on the io scheduler, and the result arrives on the main
        // thread. Any exception in either step goes to onError. For example, a server versionCode
        // of 12 against an installed 11 reports true.
        disposable = Observable.fromCallable(() -> new Gson().fromJson(ApiConfig.getData(ApiConfig.PATH_LATEST_VERSION), VersionMeta.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(meta -> callback.onUpdateResult(meta.versionCode > installed, meta), callback::onError);
    }

    /** The "new version" dialog: its change log, "Update" opens the download, "Later" closes it. */
    public CommAlertDialog createVersionDialog(Activity activity, VersionMeta meta) {
        CommAlertDialog dialog = new CommAlertDialog(activity);
        dialog.setTitle(activity.getString(R.string.update_title_format, meta.versionName));
        dialog.setMessage(meta.updateLog);
        dialog.setNegativeButton(activity.getText(R.string.update_later), (d, v) -> d.alertDialog.dismiss());
        // The download URL opens in whatever handles ACTION_VIEW, and the dialog is dismissed
        // afterwards.
        dialog.setPositiveButton(R.string.update_now, (d, v) -> {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(meta.downloadUrl)));
            d.alertDialog.dismiss();
        });
        return dialog;
    }

    private static long installedVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
