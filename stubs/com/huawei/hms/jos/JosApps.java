// Stand-in for Huawei HMS JosApps: without AppGallery there is never an update, so the client answers
// status 3 (NO_UPGRADE_INFO) and no ApkUpgradeInfo.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class JosApps {

    public static AppUpdateClient getAppUpdateClient(Context context) {
        return new AppUpdateClient() {
            @Override
            public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
                callBack.onUpdateInfo(new Intent().putExtra("status", 3));
            }

            @Override
            public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
            }

            @Override
            public void releaseCallBack() {
            }
        };
    }
}
