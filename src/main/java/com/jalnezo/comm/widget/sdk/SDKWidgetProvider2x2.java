package com.jalnezo.comm.widget.sdk;

/** The generic 2x2 provider: its slots show the design bound to them (ExtraWidgetUtils.findProviderClass). */
public class SDKWidgetProvider2x2 extends SDKWidgetProvider {
}
