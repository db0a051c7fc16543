package com.jalnezo.comm.widget.sdk;

/** The generic 4x1 provider: its slots show the design bound to them (ExtraWidgetUtils.findProviderClass). */
public class SDKWidgetProvider4x1 extends SDKWidgetProvider {
}
