/*
 * Renders a desktop clock as a chip: a tinted image behind a head image and a clock text view, in
 * one of four layouts chosen by the stored alignment. buildRemoteViews sets the chip's colour and
 * alpha, then the text colour, size, format and time zone, the head image, the chip's inner
 * gravity and the tap bindings. onClick routes a tapped view ID. The chip itself takes the default
 * launch, and the head image uses the "launch" setting when it is non-empty. createPreview seeds
 * colours when none is supplied and pads the rendered view sideways.
 */
package com.jalnezo.widget.clock;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import unnamed.AlignStartItem;
import unnamed.BackgroundImageItem;
import unnamed.BackgroundItem;
import unnamed.BaseClockWidget;
import unnamed.ChipClockFragment;
import unnamed.ClockItem;
import unnamed.ColorUtils;
import unnamed.ColorUtils2;
import unnamed.FontSizeItem;
import unnamed.FontSizeRangeItem;
import unnamed.GravityHelper;
import unnamed.LaunchHelper;
import unnamed.RandomRange;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

@WidgetInfo3(
        searchId = 1037,
        widgetId = 37,
        widgetName = "桌面时间#4", widgetDescription = "",
        previewWidth = 4, previewHeight = 1, needWidth = 2, needHeight = 1
)
@WidgetBinding(ChipClockFragment.class)
public class ChipClockWidget extends BaseClockWidget {

    public ChipClockWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void onClick(Context context, Intent clickIntent, int clickViewId) {
        RandomRange settings = getSettings();
        if (clickViewId == R.id.chip_layout) {
            launchDefault(context, null);
        } else if (clickViewId == R.id.head_img) {
            // A null or empty "launch" value sends head taps to the default launch, like a tap on
            // the chip.
            String launch = settings.get("launch", String.class, null);
            if (!TextUtils.isEmpty(launch)) {
                ColorUtils2.launchTarget(context, launch);
            } else {
                launchDefault(context, null);
            }
        }
    }

    /**
     * These defaults are seeded only when no colour is supplied: a blue background, alpha 130 of
     * 255 and white text. They are written before createView, so the preview shows them.
     */
    @Override
    public View createPreview(WidgetRenderArgs args) {
        RandomRange settings = args.settings;
        if (!args.hasColor) {
            BackgroundItem.setColor(settings, 0x64B5F6);
            BackgroundImageItem.saveAlpha(settings, 130);
            FontSizeItem.setColor(settings, 0xFFFFFF);
        }
        // The padding is read in whole pixels and applied after createView. setPadding replaces
        // all four sides, so top and bottom become 0.
        int padding = args.context.getResources().getDimensionPixelSize(R.dimen.widget_preview_padding_chip);
        View view = createView(args);
        view.setPadding(padding, 0, padding, 0);
        return view;
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
        RandomRange settings = args.settings;
        // Gravity.LEFT is the fallback, and any value other than RIGHT, TOP or BOTTOM gets the
        // left chip layout.
        int gravity = AlignStartItem.getAlignment(settings, Gravity.LEFT);
        int layoutId;
        switch (gravity) {
            case Gravity.RIGHT:
                layoutId = R.layout.appwidget_clock_chip_right;
                break;
            case Gravity.TOP:
                layoutId = R.layout.appwidget_clock_chip_top;
                break;
            case Gravity.BOTTOM:
                layoutId = R.layout.appwidget_clock_chip_bottom;
                break;
            default:
                layoutId = R.layout.appwidget_clock_chip_left;
                break;
        }
        RemoteItemView remoteViews = new RemoteItemView(this, layoutId);

        // The chip image is tinted from the BackgroundItem and BackgroundImageItem settings that
        // createPreview writes, with 0xFFFFFF and 0xFF passed as fallbacks here.
        remoteViews.setImageColor(R.id.chip_bg_img, BackgroundItem.get(settings, 0xFFFFFF));
        remoteViews.setInt(R.id.chip_bg_img, "setImageAlpha", BackgroundImageItem.getAlpha(settings, 0xFF));

        remoteViews.setTextColor(R.id.content_tv, ColorUtils.getTextColor(args));
        // The size is in sp with 14 as the fallback.
        remoteViews.setTextViewTextSize(R.id.content_tv, TypedValue.COMPLEX_UNIT_SP, FontSizeRangeItem.getSize(settings, 14));

        String imgUri = settings.get("head", String.class, "");
        // An unset "head" key yields an empty string, which is passed along with img_raccoon as
        // the fallback drawable.
        remoteViews.setImage(R.id.head_img, imgUri, R.drawable.img_raccoon);

        // TOP, BOTTOM or any value that is not exactly LEFT or RIGHT forces CENTER_VERTICAL on the
        // chip. Only the side layouts use the stored gravity.
        if (gravity != Gravity.LEFT && gravity != Gravity.RIGHT) {
            remoteViews.setInt(R.id.chip_layout, "setGravity", Gravity.CENTER_VERTICAL);
        } else {
            remoteViews.setInt(R.id.chip_layout, "setGravity", GravityHelper.get(settings, Gravity.CENTER_VERTICAL));
        }

        // "MM/dd HH:mm" and ClockItem.DEFAULT_TIME_ZONE apply when those keys are unset.
        remoteViews.setClockFormat(R.id.content_tv, settings.get("text_clock_format", String.class, "MM/dd HH:mm"));
        remoteViews.setTimeZone(R.id.content_tv, settings.get("time_zone", String.class, ClockItem.DEFAULT_TIME_ZONE));

        // In preview, both tap targets get empty intents instead of the home-screen pending
        // intent.
        if (isPreview()) {
            remoteViews.setClickIntent(R.id.chip_layout, new Intent());
            remoteViews.setClickIntent(R.id.head_img, new Intent());
        } else {
            // The chip always binds the widget click intent, matching onClick's default launch for
            // chip_layout.
            remoteViews.setOnClickPendingIntent(R.id.chip_layout, getClickIntent());
            // This is the same emptiness test as in onClick, so rendering and tap handling
            // agree on whether a launch target exists.
            String launch = settings.get("launch", String.class, null);
            if (TextUtils.isEmpty(launch)) {
                remoteViews.setOnClickPendingIntent(R.id.head_img, getClickIntent());
            } else {
                LaunchHelper.bindLaunch(remoteViews, R.id.head_img);
            }
        }
        return remoteViews;
    }
}
