/*
 * Holds the SDK's single MMKV instance, opened under the id "sdk_widget" when the class loads, and
 * the bean shape that is stored in it as JSON.
 */
package com.jalnezo.comm.widget.sdk.utils;

import com.tencent.mmkv.MMKV;

/**
 * The SDK's MMKV store. "will_create_widget" holds the design waiting for the launcher (JSON of
 * WillCreateWidgetBean) across a process restart.
 */
public class SDKWidgetMMKVUtils {

    /**
     * MMKV must already be initialized the first time this class is touched, because the field is
     * created during class loading.
     */
    public static final MMKV mmkv = MMKV.mmkvWithID("sdk_widget");

    public static class WillCreateWidgetBean {
        public int widgetId;
        public String serialId;
    }

    /** Called when the design page goes away; the store keeps no open handle to give back here. */
    public static void release() {
    }
}
