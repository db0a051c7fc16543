/*
 * A chip-shaped counter widget with an avatar image and optional up and down buttons. One stored
 * integer under "count" holds the value. The "next button" setting changes what taps do. With it
 * off, the buttons are hidden, a chip tap adds one and an avatar tap subtracts one. With it on,
 * the buttons adjust the count, a chip tap calls launchDefault, and an avatar tap stores the step
 * value. buildRemoteViews picks one of four layouts from the alignment setting, then styles the
 * views and formats the count.
 */
package com.jalnezo.widget.count.tool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.count.tool.databinding.AppwidgetCountToolChipLeftPreviewBinding;

import unnamed.AlignStartItem;
import unnamed.BackgroundImageItem;
import unnamed.BackgroundItem;
import unnamed.BaseClockWidget;
import unnamed.ButtonItemView;
import unnamed.ColorUtils;
import unnamed.ColorUtils2;
import unnamed.CountSettingsPage;
import unnamed.DividerItem;
import unnamed.FontSizeRangeItem;
import unnamed.FontWeightItem;
import unnamed.HeadMarginItem;
import unnamed.AppLog;
import unnamed.NextButtonItem;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.SettingsHost;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;
import unnamed.RandomRange;

@WidgetInfo3(searchId = 1018, previewWidth = 4, previewHeight = 2, needWidth = 2, needHeight = 1,
        widgetId = 18, widgetName = "计数器#1", widgetDescription = "")
@WidgetBinding(CountSettingsPage.class)
public class ChipCountToolWidget extends BaseClockWidget {

    public ChipCountToolWidget(Context context, int widgetId) {
        super(context, widgetId);
    }


    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        RandomRange st = getSettings();
        int count = store.getInt("count", 0);
        // Logs the value before the tap changes it.
        AppLog.log(count + "  -");

        // Unset means enabled, matching the default used when buttons are shown or hidden.
        boolean isNextBtnEnable = NextButtonItem.getValue(st, true);

        if (viewId == R.id.chip_layout) {
            if (!isNextBtnEnable) {
                count = count + 1;
                store.putInt("count", count);
            } else launchDefault(context,null);
        } else if (viewId == R.id.head_img) {
            if (!isNextBtnEnable) {
                count = count - 1;
                store.putInt("count", count);
            } else
                store.putInt("count", SettingsHost.getStep(st));
        } else if (viewId == R.id.up_btn) {
            // The up and down buttons change the count regardless of the next-button setting.
            count = count + 1;
            store.putInt("count", count);
        } else if (viewId == R.id.down_btn) {
            count = count - 1;
            store.putInt("count", count);

        }
        // refresh() runs after every tap, even when nothing was written.
        refresh();

    }

    @Override
    public View createPreview(WidgetRenderArgs args) {
        AppwidgetCountToolChipLeftPreviewBinding binding =
                AppwidgetCountToolChipLeftPreviewBinding.inflate(LayoutInflater.from(args.context));
        // The preview uses a fixed drawable and the text "0" instead of the stored avatar and
        // count.
        binding.headImg.setImageResource(R.drawable.img_raccoon_circle);
        binding.contentTv.setText("0");
        binding.contentTv.setTextColor(args.textColor);

        binding.chipBgImg.setColorFilter(args.tintColor);

        binding.upBtn.setColorFilter(args.textColor);
        binding.downBtn.setColorFilter(args.textColor);
        return binding.getRoot();
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange st = args.settings;


        int layoutId = R.layout.appwidget_count_tool_chip_left;
        // Left is the default alignment when none is stored.
        int alignment = AlignStartItem.getAlignment(st, Gravity.LEFT);
        // Any alignment outside these four cases keeps the left layout chosen on the line above.
        switch (alignment) {
            case Gravity.LEFT:
                layoutId = R.layout.appwidget_count_tool_chip_left;
                break;
            case Gravity.RIGHT:
                layoutId = R.layout.appwidget_count_tool_chip_right;
                break;
            case Gravity.TOP:
                layoutId = R.layout.appwidget_count_tool_chip_top;
                break;
            case Gravity.BOTTOM:
                layoutId = R.layout.appwidget_count_tool_chip_bottom;
                break;
        }


        RemoteItemView container = new RemoteItemView(this, layoutId);
        ButtonItemView upBtn = new ButtonItemView(container, R.id.up_btn);
        ButtonItemView downBtn = new ButtonItemView(container, R.id.down_btn);


        // 背景
        int gravity = AlignStartItem.getAlignment(st, Gravity.LEFT);


        // The background colour falls back to white (0xffffff).
        int color = BackgroundItem.get(st, 0xffffff);


        float[] hsv = new float[3];
        hsv[0] = Float.parseFloat("218");
        hsv[1] = Float.parseFloat("0.59");
        hsv[2] = Float.parseFloat("0.7");
        Color.colorToHSV(color, hsv);


        // The colour filter and alpha are set directly on the chip background image by method
        // name.
        container.setInt(R.id.chip_bg_img, "setColorFilter", color);
        container.setInt(R.id.chip_bg_img, "setImageAlpha", BackgroundImageItem.getAlpha(st, 255));


        /// 字体颜色
        int textColor = ColorUtils.getTextColor(args);
        container.setTextColor(R.id.content_tv, textColor);
        upBtn.setColor(textColor);
        downBtn.setColor(textColor);
        // The size is applied in sp units, 14 by default.
        int textSize = FontSizeRangeItem.getSize(st, 14);
        container.setTextViewTextSize(R.id.content_tv, TypedValue.COMPLEX_UNIT_SP, textSize);

        /// 头像
        container.setImage(R.id.head_img, st.get("head", String.class, ""), R.drawable.ic_launcher_circle_full);

        // 头像大小
        int headImgSize = HeadMarginItem.getMargin(st, 40);
        int headImgFrameDp = 48;
        int headImgSize_px = (int) ColorUtils2.dpToPx(context, headImgSize);
        // The padding centres the image in a 48dp frame: (48dp − size) / 2 per side, so 40dp gives
        // 4dp (converted to px) on each side. A size above 48 makes this value negative.
        int padding_px = (int) ((ColorUtils2.dpToPx(context, headImgFrameDp) - headImgSize_px) / 2.0f);
        container.setViewPadding(R.id.head_img, padding_px, padding_px, padding_px, padding_px);

        // Left and right layouts take their gravity from the setting (vertical centre by default).
        // Top and bottom layouts are always centred horizontally.
        if (gravity == Gravity.LEFT || gravity == Gravity.RIGHT)
            container.setInt(R.id.chip_layout, "setGravity", DividerItem.getGravity(st, Gravity.CENTER_VERTICAL));
        else container.setInt(R.id.chip_layout, "setGravity", Gravity.CENTER_HORIZONTAL);

        /// 按钮们
        boolean isNextBtnEnable = NextButtonItem.getValue(st, true);
        // Hiding both buttons is the same condition under which the chip and avatar taps count up
        // and down instead.
        upBtn.setVisibility(isNextBtnEnable ? View.VISIBLE : View.GONE);
        downBtn.setVisibility(isNextBtnEnable ? View.VISIBLE : View.GONE);

        boolean isBold = FontWeightItem.isBold(st, false);
        // The stored format ("%d" by default) is applied to the count. A format that does not take
        // one integer argument makes String.format throw.
        container.setTextBold(R.id.content_tv, String.format(st.get("text_format", String.class, "%d"), store.getInt("count", 0)), isBold);

        // The avatar always gets a click intent, and onClick then chooses between decrement and
        // step from the setting.
        container.setClickIntent(R.id.head_img, new Intent());

        upBtn.remoteViews.setClickIntent(upBtn.viewId, new Intent());

        downBtn.remoteViews.setClickIntent(downBtn.viewId, new Intent());

        // When locked, a chip tap goes through onItemClick whatever the button setting is. When
        // unlocked with the next button enabled, it fires getClickIntent() instead.
        if (isLocked())
            container.setClickIntent(R.id.chip_layout, new Intent());
        else if (isNextBtnEnable)
            container.setOnClickPendingIntent(R.id.chip_layout, getClickIntent());
        else container.setClickIntent(R.id.chip_layout, new Intent());
        // Every path above sets a click action on the chip layout before the views are returned.
        return container;
    }

}
