/*
 * Renders the to-do list widget from a shared bean store and handles its clicks. buildRemoteViews
 * loads all items and passes them to buildListViews with a limit of three rows; a subclass reuses
 * buildListViews with another limit and overrides createLayout to swap the root layout. onClick
 * opens add, new or detail screens, or flips an item's done status, saves it and refreshes the
 * widget. Preview rendering swaps live pending intents for plain intents.
 */
package com.jalnezo.widget.todo.miui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.widget.todo.bean.ToDoItemBean;
import com.yqritc.scalableimageview.ScalableImageView;
import com.yqritc.scalableimageview.ScalableType;

import java.util.List;

import unnamed.BackgroundImageHolder;
import unnamed.BaseClockWidget;
import unnamed.BeanStore;
import unnamed.ColorUtils;
import unnamed.CustomTextItem;
import unnamed.MiuiTodoSettingsPage;
import unnamed.RandomRange;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.TodoAddFragment;
import unnamed.TodoDetailFragment;
import unnamed.TodoNewFragment;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetLayoutHolder;
import unnamed.ProviderClass;
import unnamed.WidgetRenderArgs;

/**
 * 名称：待办清单
 */
@WidgetBinding(MiuiTodoSettingsPage.class)
@ProviderClass(MiuiTodo4x2WidgetProvider.class)
@WidgetInfo3(
        widgetId = 88,
        searchId = 1088,
        widgetName = "待办清单 4x2",
        widgetDescription = "",
        previewWidth = 4, previewHeight = 2,
        needWidth = 4, needHeight = 2
)
public class MiuiTodo4x2Widget extends BaseClockWidget {

    public static BeanStore<ToDoItemBean, String> todoStore =
            new BeanStore<ToDoItemBean, String>("todo_list") {
            };

    public MiuiTodo4x2Widget(Context context, int widgetId) {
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
        List<ToDoItemBean> items = todoStore.getAll(store);
        return buildListViews(args, items, 3);
    }

    public RemoteWidgetView buildListViews(
            WidgetRenderArgs args,
            List<ToDoItemBean> items,
            int maxItemSize) {

        RandomRange settings = args.settings;

        // Title text comes from the widget settings, with 待办清单 passed as the default.
        String title = CustomTextItem.getText(settings,"待办清单");

        WidgetLayoutHolder holder = createLayout();
        holder.themeBinder.bind(args);

        // 主题色
        int mainColor = ColorUtils.getTextColor(settings, args.textColor, 255);
        holder.headerText.setTextColor(mainColor);
        holder.titleView.setTextColor(mainColor);
        holder.titleView.setText(title);

        // 名称
        holder.addRow.setText(title);

        holder.moreRow.setTextColor(mainColor);
        // Visible only while there are fewer items than rows: with a limit of 3, two items show it
        // and three or more hide it.
        holder.moreRow.setVisibility(items.size() < maxItemSize ? View.VISIBLE : View.GONE);

        holder.listContainer.clearChildren();
        if (items.size() == 0) {
            RemoteItemView addItem = new RemoteItemView(this,
                    R.layout.appwidget_todo_miui_item_add
            );
            BackgroundImageHolder icon = new BackgroundImageHolder(addItem, R.id.iv_add);
            icon.setColor(mainColor);
            addItem.setClickIntent(R.id.item_wrap_add,
                    new Intent());
            holder.listContainer.remoteViews.addView(holder.listContainer.viewId, addItem);
        } else {
            // A non-empty list always gets maxItemSize rows, and items past the limit are not
            // shown. With 2 items and a limit of 3, rows 0 and 1 are filled and row 2 is a filler.
            for (int i = 0; i < maxItemSize; i++) {
                RemoteItemView item = new RemoteItemView(this,
                        R.layout.appwidget_todo_miui_item
                );
                BackgroundImageHolder statusIcon =
                        new BackgroundImageHolder(item, R.id.todo_item_status_icon);

                if (i < items.size()) {
                    ToDoItemBean itemBean = items.get(i);
                    item.setTextViewText(R.id.todo_item_title, itemBean.getTitle());
                    item.setTextColor(R.id.todo_item_title, mainColor);
                    item.setTextViewText(R.id.del_line_tv, itemBean.getTitle());
                    item.setInt(R.id.del_line_tv, "setBackgroundColor", mainColor);
                    statusIcon.setColor(mainColor);
                    // Status 0 is open: empty box and hidden del_line_tv. Any other value shows
                    // the checked box and makes del_line_tv visible with the same title and the
                    // theme colour as background.
                    if (itemBean.getStatus() == 0) {
                        statusIcon.setImageResource(R.drawable.appwidget_todo_ic_check_box_outline_blank_black_24dp);
                        // These labels tell accessibility services what tapping the icon does.
                        statusIcon.remoteViews.setContentDescription(statusIcon.viewId, "选择");
                        item.setViewVisibility(R.id.del_line_tv, View.GONE);
                    } else {
                        statusIcon.setImageResource(R.drawable.appwidget_todo_ic_check_box_black_24dp);
                        statusIcon.remoteViews.setContentDescription(statusIcon.viewId, "取消选择");
                        item.setViewVisibility(R.id.del_line_tv, View.VISIBLE);
                    }

                    if (isPreview()) {
                        // The id extra is what onClick reads to find the item whose status icon
                        // was tapped.
                        statusIcon.setClickIntent(new Intent().putExtra("id", itemBean.getId()));
                        item.setClickIntent(R.id.todo_content_layout,
                                new Intent().putExtra("id", itemBean.getId())
                        );
                    } else {
                        statusIcon.setClickIntent(new Intent().putExtra("id", itemBean.getId()));
                        item.setOnClickPendingIntent(R.id.todo_content_layout,
                                SDKFunctionActivity.getPendingIntent(
                                        this,
                                        TodoDetailFragment.class,
                                        new Intent().putExtra("id", itemBean.getId())
                                )
                        );
                    }

                } else {
                    // Filler rows keep empty intents and are INVISIBLE rather than GONE, so they
                    // still take their space and the list height stays fixed.
                    statusIcon.remoteViews.setClickIntent(statusIcon.viewId, new Intent());
                    item.setClickIntent(R.id.todo_content_layout, new Intent());
                    item.setViewVisibility(R.id.item_parent_layout, View.INVISIBLE);
                }

                holder.listContainer.remoteViews.addView(holder.listContainer.viewId, item);

                // Dividers go only between two shown items: with 2 items and a limit of 3 one
                // divider follows row 0; with 5 items and a limit of 3 dividers follow rows 0 and
                // 1.
                if ((i + 1) < maxItemSize && (i + 1) < items.size()) {
                    holder.listContainer.remoteViews.addView(holder.listContainer.viewId, new RemoteItemView(
                            this,
                            R.layout.appwidget_todo_miui_item_dividing
                    ));
                }
            }
        }
        if (isPreview()) {
            holder.addRow.remoteViews.setClickIntent(holder.addRow.viewId, new Intent());
            holder.moreRow.remoteViews.setClickIntent(holder.moreRow.viewId, new Intent());
        } else {
            holder.addRow.setClickPendingIntent(getClickIntent());
            holder.moreRow.setClickPendingIntent(
                    SDKFunctionActivity.getPendingIntent(this, TodoNewFragment.class)
            );
        }

        return holder.root;
    }

    /**
     * Overridable so a larger widget can supply its own root layout while reusing buildListViews.
     */
    public WidgetLayoutHolder createLayout() {
        RemoteItemView widget = new RemoteItemView(this, R.layout.appwidget_todo_miui_4x2);
        return new WidgetLayoutHolder(widget);
    }

    @Override
    public void onClick(Context context, Intent intent, int clickViewId) {
        // Each branch matches the id of the tapped view; ids not listed here are ignored.
        if (clickViewId == R.id.todo_item_add_btn) {
            SDKFunctionActivity.start(this, context, TodoAddFragment.class, null);
        } else if (clickViewId == R.id.todo_content_layout) {
            SDKFunctionActivity.start(this, context, TodoDetailFragment.class, intent);
        } else if (clickViewId == R.id.todo_item_status_icon) {
            String id = intent.getStringExtra("id");
            // An id with no stored item is skipped, but the widget is still refreshed.
            ToDoItemBean item = todoStore.get(store, id);
            if (item != null) {
                // Toggles 0 to 1 and any other status back to 0, then saves the item before the
                // refresh redraws the list.
                if (item.getStatus() == 0) {
                    item.setStatus(1);
                } else {
                    item.setStatus(0);
                }
                todoStore.put(store, item);
            }
            refresh();
        } else if (clickViewId == R.id.item_wrap_add) {
            SDKFunctionActivity.start(this, context, TodoNewFragment.class, null);
        }
    }
}
