/*
 * Larger variant of the to-do widget that inherits list building and click handling, showing up to
 * eight rows in its own 4x4 root layout. Its preview uses the same images as the 4x2 widget.
 */
package com.jalnezo.widget.todo.miui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.todo.bean.ToDoItemBean;
import com.yqritc.scalableimageview.ScalableImageView;
import com.yqritc.scalableimageview.ScalableType;

import java.util.List;

import unnamed.MiuiTodoSettingsPage;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetLayoutHolder;
import unnamed.ProviderClass;
import unnamed.WidgetRenderArgs;

/**
 * 名称：待办清单
 */
@WidgetBinding(MiuiTodoSettingsPage.class)
@ProviderClass(MiuiTodo4x4WidgetProvider.class)
@WidgetInfo3(
        widgetId = 89,
        searchId = 1089,
        widgetName = "待办清单 4x4",
        widgetDescription = "",
        previewWidth = 4, previewHeight = 4
)
public class MiuiTodo4x4Widget extends MiuiTodo4x2Widget {

    public MiuiTodo4x4Widget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public View createPreview(WidgetRenderArgs args) {
        ScalableImageView imageView = new ScalableImageView(args.context);
        imageView.setScalableType(ScalableType.CENTER_TOP_CROP);
        imageView.setImageResource(
                args.isNight ?
                        R.drawable.appwidget_todo_img_list_preview_night
                        :
                        R.drawable.appwidget_todo_img_list_preview
        );
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        // Reads the same shared store as the 4x2 widget; with 8 rows, the more row stays visible
        // until there are eight items.
        List<ToDoItemBean> items = MiuiTodo4x2Widget.todoStore.getAll(store);
        return buildListViews(args, items, 8);
    }

    @Override
    public WidgetLayoutHolder createLayout() {
        // buildListViews gets its holder through createLayout, so this override alone swaps the
        // root layout while the row building stays shared.
        RemoteItemView widget = new RemoteItemView(this, R.layout.appwidget_todo_miui_4x4);
        return new WidgetLayoutHolder(widget);
    }
}
