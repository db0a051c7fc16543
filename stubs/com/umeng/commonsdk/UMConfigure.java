// Stand-in for Umeng's analytics SDK (com.umeng.umsdk:common): records the consent and the init, sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static boolean policyGranted;

    public static boolean initialized;

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initialized = true;
    }
}
