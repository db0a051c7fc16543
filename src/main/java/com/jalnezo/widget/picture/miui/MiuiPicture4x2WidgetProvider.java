/*
 * Empty provider whose behavior all comes from SDKWidgetProvider, tied to MiuiPicture4x2Widget.
 */
package com.jalnezo.widget.picture.miui;

import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;

import unnamed.WidgetClass;

@WidgetClass(MiuiPicture4x2Widget.class)
public class MiuiPicture4x2WidgetProvider extends SDKWidgetProvider {
}
