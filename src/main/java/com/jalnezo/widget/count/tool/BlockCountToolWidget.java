/*
 * A home-screen counter widget that keeps one integer under the "count" key of the widget's store.
 * Tapping the number lowers it by one, and tapping the title raises it by one. Each tap is
 * followed by refresh(). buildRemoteViews reads the same key to show the value and puts click
 * intents on only those two views. createPreview draws a fixed sample and never reads the store.
 */
package com.jalnezo.widget.count.tool;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.count.tool.databinding.AppwidgetCountToolBlockPreviewBinding;

import unnamed.BackgroundImageHolder;
import unnamed.BackgroundImageItem;
import unnamed.BackgroundItem;
import unnamed.BaseClockWidget;
import unnamed.BlockCountSettingsPage;
import unnamed.CustomTextItem;
import unnamed.FontSizeRangeItem;
import unnamed.ColorUtils;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.TextItemView;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;
import unnamed.RandomRange;

@WidgetInfo3(searchId = 1029, previewWidth = 4, previewHeight = 1, needWidth = 2, needHeight = 1,
        widgetId = 29, widgetName = "计数器#2", widgetDescription = "")
@WidgetBinding(BlockCountSettingsPage.class)
public class BlockCountToolWidget extends BaseClockWidget {

    public BlockCountToolWidget(Context context, int widgetId) {
        super(context, widgetId);
    }


    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        if (viewId == R.id.count_num_tv) {
            // A missing key reads as 0, so the first tap on the number stores -1; no lower or
            // upper limit is applied to the count.
            int count = store.getInt("count", 0);
            store.putInt("count", count - 1);
            // refresh() is called only after the new value has been written, so the next build
            // reads the changed count.
            refresh();
        } else if (viewId == R.id.title_tv) {
            int count = store.getInt("count", 0);
            store.putInt("count", count + 1);
            refresh();
        }
    }

    @Override
    public View createPreview(WidgetRenderArgs args) {
        AppwidgetCountToolBlockPreviewBinding binding =
                AppwidgetCountToolBlockPreviewBinding.inflate(LayoutInflater.from(args.context));
        // The preview is coloured only from the render args, not from the stored widget settings.
        binding.bgImg.setColorFilter(args.tintColor);
        binding.titleTv.setText(context.getString(R.string.design_counter));
        binding.titleTv.setTextColor(args.textColor);
        // The preview always shows "0", whatever count is stored.
        binding.countNumTv.setText("0");
        binding.countNumTv.setTextColor(args.textColor);
        return binding.getRoot();
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange st = args.settings;

        RemoteItemView container = new RemoteItemView(this, R.layout.appwidget_count_tool_block);

        BackgroundImageHolder backgroundImageHolder = new BackgroundImageHolder(container, R.id.bg_img);

        TextItemView countNum = new TextItemView(container, R.id.count_num_tv);
        TextItemView titleTv = new TextItemView(container, R.id.title_tv);

        // The colour filter and alpha below are set after applyBackground, so the stored settings are
        // the last values applied to the image.
        backgroundImageHolder.applyBackground(args, 0xffffff, 255, 15);

        // Defaults to white (0xffffff) when no background colour is set.
        backgroundImageHolder.setColor(BackgroundItem.get(st, 0xffffff));
        backgroundImageHolder.setImageAlpha(BackgroundImageItem.getAlpha(st, 255));

        int textColor = ColorUtils.getTextColor(args);
        // The number is six units larger than the chosen font size: with the default 14 it becomes
        // 20.
        int countTextSize = FontSizeRangeItem.getSize(st, 14) + 6;

        countNum.setTextColor(textColor);
        countNum.setTextSize(countTextSize);
        titleTv.setTextColor(textColor);
        titleTv.setText(CustomTextItem.getText(st, context.getString(R.string.design_counter)));
        // Subtracting the 6 gives back the raw setting, so with the default the title is 14 and
        // the number 20.
        titleTv.setTextSize(countTextSize - 6);

        int count = store.getInt("count", 0);
        countNum.setText(String.valueOf(count));

        // Only these two ids get click intents, and they are the same two ids that onClick tells
        // apart.
        countNum.remoteViews.setClickIntent(countNum.viewId, new Intent());
        titleTv.remoteViews.setClickIntent(titleTv.viewId, new Intent());

        return container;
    }

}
