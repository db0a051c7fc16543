/*
 * Renders a desktop clock as a chat-style bubble with a head image beside the clock text, either
 * as a preview view or as remote views for the home screen. buildRemoteViews picks one of four
 * layouts from the stored alignment. It then colours the bubble and its tail, sizes and formats
 * the clock text, places the head image and binds the tap targets. onClick later receives the
 * tapped view ID and routes it, so the IDs bound in buildRemoteViews and the "launch" key read in
 * both methods must stay in step.
 */
package com.jalnezo.widget.clock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.clock.databinding.AppwidgetClockTextLeftPrevieiwBinding;

import unnamed.AlignStartItem;
import unnamed.BackgroundImageItem;
import unnamed.BackgroundItem;
import unnamed.BaseClockWidget;
import unnamed.BubbleClockFragment;
import unnamed.ClockItem;
import unnamed.ColorUtils;
import unnamed.ColorUtils2;
import unnamed.FontSizeItem;
import unnamed.FontSizeRangeItem;
import unnamed.GravityHelper;
import unnamed.HeadMarginItem;
import unnamed.LaunchHelper;
import unnamed.RandomRange;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

@WidgetInfo3(
        searchId = 1036,
        widgetId = 36,
        widgetName = "桌面时间#3", widgetDescription = "",
        previewWidth = 4, previewHeight = 1, needWidth = 2, needHeight = 1
)
@WidgetBinding(BubbleClockFragment.class)
public class BubbleClockWidget extends BaseClockWidget {

    public BubbleClockWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    /**
     * Routes taps by view ID, so the IDs must match the ones bound in buildRemoteViews; any other
     * ID is ignored. The background always uses the default launch.
     */
    @Override
    public void onClick(Context context, Intent clickIntent, int clickViewId) {
        RandomRange settings = getSettings();
        if (clickViewId == R.id.parent_layout) {
            launchDefault(context, null);
        } else if (clickViewId == R.id.chat_img) {
            // A null or empty "launch" value falls back to the default launch, the same as a tap
            // on the background.
            String launch = settings.get("launch", String.class, null);
            if (!TextUtils.isEmpty(launch)) {
                ColorUtils2.launchTarget(context, launch);
            } else {
                launchDefault(context, null);
            }
        }
    }

    @Override
    public View createPreview(WidgetRenderArgs args) {
        // The preview is inflated from its own binding and reads only args.hasColor,
        // args.textColor and args.tintColor, not the alignment, size, head or format settings that
        // buildRemoteViews uses.
        AppwidgetClockTextLeftPrevieiwBinding viewBinding = AppwidgetClockTextLeftPrevieiwBinding.inflate(LayoutInflater.from(args.context));
        viewBinding.bgImg.setImageResource(R.drawable.drawable_bubble_bg_radius_04dp_white);
        viewBinding.chatImg.setImageResource(R.drawable.img_raccoon_circle);
        if (args.hasColor) {
            viewBinding.chatContent.setTextColor(args.textColor);
            viewBinding.bgImg.setColorFilter(args.tintColor);
            viewBinding.chatBubbleTail.setColorFilter(args.tintColor);
        } else {
            viewBinding.chatContent.setTextColor(Color.WHITE);
            viewBinding.bgImg.setColorFilter(Color.WHITE);
            viewBinding.bgImg.setImageAlpha(64);
            viewBinding.chatBubbleTail.setColorFilter(Color.WHITE);
            viewBinding.chatBubbleTail.setImageAlpha(64);
        }
        // These writes happen after the preview views are already coloured, so they change
        // args.settings but not the returned view.
        if (!args.hasColor) {
            RandomRange settings = args.settings;
            BackgroundItem.setColor(settings, 0xE57373);
            FontSizeItem.setColor(settings, 0xFFFFFF);
        }
        return viewBinding.getRoot();
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange settings = args.settings;
        // Gravity.LEFT is the fallback, and any value other than RIGHT, TOP or BOTTOM, LEFT
        // included, falls into the default branch and gets the left layout.
        int gravity = AlignStartItem.getAlignment(settings, Gravity.LEFT);
        int layoutId;
        switch (gravity) {
            case Gravity.RIGHT:
                layoutId = R.layout.appwidget_clock_text_right;
                break;
            case Gravity.TOP:
                layoutId = R.layout.appwidget_clock_text_top;
                break;
            case Gravity.BOTTOM:
                layoutId = R.layout.appwidget_clock_text_bottom;
                break;
            default:
                layoutId = R.layout.appwidget_clock_text_left;
                break;
        }
        RemoteItemView remoteViews = new RemoteItemView(this, layoutId);

        remoteViews.setBackgroundImage(R.id.bg_img, args, 0xFFFFFF, 0xFF, 4);
        // The bubble tail reads the same background colour and alpha settings as the bubble image,
        // so both tint together.
        remoteViews.setImageColor(R.id.chat_bubble_tail, BackgroundItem.get(settings, 0xFFFFFF));
        remoteViews.setInt(R.id.chat_bubble_tail, "setImageAlpha", BackgroundImageItem.getAlpha(settings, 0xFF));

        remoteViews.setTextColor(R.id.chat_content, ColorUtils.getTextColor(args));
        // The size is in sp, so it follows the system font scale, and 14 is the fallback.
        remoteViews.setTextViewTextSize(R.id.chat_content, TypedValue.COMPLEX_UNIT_SP, FontSizeRangeItem.getSize(settings, 14));

        String imgUri = settings.get("head", String.class, "");
        remoteViews.setImage(R.id.chat_img, imgUri, R.drawable.img_raccoon);
        // The stored head size is in dp, with 50 as the fallback, and it is converted to pixels
        // because getDimension below also returns pixels.
        int sizeDp = HeadMarginItem.getMargin(settings, 50);
        int sizePx = ColorUtils2.dpToPx(context, sizeDp);
        // keep the head image centred within the head-sized area
        remoteViews.setTopMargin(R.id.chat_img, (int) ((context.getResources().getDimension(R.dimen.head_size) - sizePx) / 2.0f));
        // Only exactly LEFT or RIGHT honour the stored gravity. Gravity.START, for example, gets
        // the left layout from the switch but a forced CENTER_VERTICAL here.
        if (gravity != Gravity.LEFT && gravity != Gravity.RIGHT) {
            remoteViews.setInt(R.id.parent_layout, "setGravity", Gravity.CENTER_VERTICAL);
        } else {
            remoteViews.setInt(R.id.parent_layout, "setGravity", GravityHelper.get(settings, Gravity.CENTER_VERTICAL));
        }

        // "MM/dd HH:mm" and ClockItem.DEFAULT_TIME_ZONE apply when those keys are unset.
        remoteViews.setClockFormat(R.id.chat_content, settings.get("text_clock_format", String.class, "MM/dd HH:mm"));
        remoteViews.setTimeZone(R.id.chat_content, settings.get("time_zone", String.class, ClockItem.DEFAULT_TIME_ZONE));

        // In preview, both tap targets get empty intents instead of getClickIntent, the pending
        // intent used on the home screen.
        if (isPreview()) {
            remoteViews.setClickIntent(R.id.parent_layout, new Intent());
            remoteViews.setClickIntent(R.id.chat_img, new Intent());
        } else {
            // The background always gets the widget click intent, which matches onClick sending
            // parent_layout taps to the default launch.
            remoteViews.setOnClickPendingIntent(R.id.parent_layout, getClickIntent());
            // This is the same emptiness test as in onClick, so rendering and tap handling
            // agree on whether a launch target exists.
            String launch = settings.get("launch", String.class, null);
            if (TextUtils.isEmpty(launch)) {
                remoteViews.setOnClickPendingIntent(R.id.chat_img, getClickIntent());
            } else {
                LaunchHelper.bindLaunch(remoteViews, R.id.chat_img);
            }
        }
        return remoteViews;
    }
}
