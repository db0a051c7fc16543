package com.jalnezo.comm.widget.sdk;

/** The generic 4x2 provider: its slots show the design bound to them (ExtraWidgetUtils.findProviderClass). */
public class SDKWidgetProvider4x2 extends SDKWidgetProvider {
}
