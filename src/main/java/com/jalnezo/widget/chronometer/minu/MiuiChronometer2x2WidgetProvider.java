package com.jalnezo.widget.chronometer.minu;

import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;

import unnamed.ProviderTarget;

/**
 * Provider bound to MiuiChronometer2x2Widget by annotation; all behavior is inherited.
 */
@ProviderTarget(MiuiChronometer2x2Widget.class)
public class MiuiChronometer2x2WidgetProvider extends SDKWidgetProvider {
}
