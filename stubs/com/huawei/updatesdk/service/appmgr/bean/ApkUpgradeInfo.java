// Stand-in for Huawei HMS app update's description of a newer APK (never produced by the stand-in client).
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
