/*
 * Four public fields and no logic; versionCode is an int and the rest are strings.
 */
package com.jalnezo.comm.widget.global.app.bean;

/**
 * The newest version as the app's server describes it.
 */
public class VersionMeta {
    public int versionCode;
    public String versionName;
    public String updateLog;
    public String downloadUrl;
}
