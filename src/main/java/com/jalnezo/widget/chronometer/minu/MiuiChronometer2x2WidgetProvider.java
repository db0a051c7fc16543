/*
 * Empty SDKWidgetProvider subclass, linked to MiuiChronometer2x2Widget through its @WidgetClass
 * annotation.
 */
package com.jalnezo.widget.chronometer.minu;

import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;

import unnamed.WidgetClass;

@WidgetClass(MiuiChronometer2x2Widget.class)
public class MiuiChronometer2x2WidgetProvider extends SDKWidgetProvider {
}
