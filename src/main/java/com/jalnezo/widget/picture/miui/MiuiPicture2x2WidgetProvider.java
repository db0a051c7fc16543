/*
 * Empty provider whose behavior all comes from SDKWidgetProvider, tied to MiuiPicture2x2Widget.
 */
package com.jalnezo.widget.picture.miui;

import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;

import unnamed.WidgetClass;

@WidgetClass(MiuiPicture2x2Widget.class)
public class MiuiPicture2x2WidgetProvider extends SDKWidgetProvider {
}
