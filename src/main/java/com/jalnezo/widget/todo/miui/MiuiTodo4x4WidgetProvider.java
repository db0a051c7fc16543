/*
 * Provider bound by annotation to MiuiTodo4x4Widget, which names it back.
 */
package com.jalnezo.widget.todo.miui;

import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;

import unnamed.WidgetClass;

@WidgetClass(MiuiTodo4x4Widget.class)
public class MiuiTodo4x4WidgetProvider extends SDKWidgetProvider {
}
