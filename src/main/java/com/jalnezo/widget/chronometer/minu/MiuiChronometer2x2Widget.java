/*
 * Runs the same stopwatch as CardChronometerWidget, but control_time holds
 * System.currentTimeMillis wall-clock time while duration and is_running mean the same. onClick
 * updates store and calls refresh. buildRemoteViews then turns the wall-clock start into a
 * Chronometer base on SystemClock.elapsedRealtime. It also sets content descriptions on the
 * play/pause button, draws the background through a BackgroundImageHolder and sizes text in dip
 * rather than sp.
 */
package com.jalnezo.widget.chronometer.minu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import java.util.Locale;

import unnamed.AccentColorItem;
import unnamed.BackgroundImageHolder;
import unnamed.BaseClockWidget;
import unnamed.FontSizeItem2;
import unnamed.FontSizeRangeItem;
import unnamed.AppLog;
import unnamed.MiuiChronometerSettingsPage;
import unnamed.ParentLayoutView;
import unnamed.ProviderClass;
import unnamed.RandomRange;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.ThemeHelper;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

@WidgetInfo3(
        widgetId = 82,
        widgetName = "计时器",
        needHeight = 2, needWidth = 2, previewHeight = 2, previewWidth = 2,
        searchId = 82+1000,
        widgetDescription = ""
)
@ProviderClass(MiuiChronometer2x2WidgetProvider.class)
@WidgetBinding(MiuiChronometerSettingsPage.class)
public class MiuiChronometer2x2Widget extends BaseClockWidget {

    public MiuiChronometer2x2Widget(Context context, int widgetId) {
        super(context, widgetId);
    }

    /**
     * Same branching as the card widget: handle_btn toggles, reset_btn sets duration to zero, and
     * other ids are ignored without a refresh.
     */
    @Override
    public void onClick(Context context, Intent intent, int action) {
        AppLog.log(intent.toString());
        if (action == R.id.handle_btn) {
            if (isRunning()) {  // stop
                // A missing control_time defaults to the current time, so the stored duration
                // comes out near zero.
                long controlTime = store.getLong("control_time", System.currentTimeMillis());
                long duration = System.currentTimeMillis() - controlTime;
                store.putLong("duration", duration);
                store.putBoolean("is_running", false);
            } else {  // start
                // Moves the wall-clock start back by the saved duration, so the next stop measures
                // the total of all runs.
                long controlTime = System.currentTimeMillis() - getDuration();
                store.putLong("control_time", controlTime);
                store.putBoolean("is_running", true);
            }
            refresh();
        } else if (action == R.id.reset_btn) {
            // Clears duration only; the reset button is visible only in the stopped branch below.
            store.putLong("duration", 0);
            refresh();
        }
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs renderArgs) {
        RandomRange settings = renderArgs.settings;
        // Accent and theme are written into settings before the color reads that follow.
        if (renderArgs.hasColor) {
            AccentColorItem.applyAccent(settings, renderArgs.colorIndex, 255);
            ThemeHelper.applyTheme(settings, renderArgs.colorIndex);
        }
        int widgetAccentColor = AccentColorItem.getAccentColor(settings, renderArgs.colorIndex, 255);
        int themeColor = context.getResources().getColor(R.color.orange_700);

        RemoteItemView rv = new RemoteItemView(this, R.layout.appwidget_chronometer_miui_card);

        // The root here is android.R.id.background; outside preview, tapping it fires
        // getClickIntent.
        ParentLayoutView parentLayoutView = new ParentLayoutView(rv, android.R.id.background);
        BackgroundImageHolder bgImage = new BackgroundImageHolder(rv, R.id.bg_img);
        BackgroundImageHolder resetButton = new BackgroundImageHolder(rv, R.id.reset_btn);

        bgImage.applyBackground(renderArgs, 0xFFFFFF, 255, 15);
        parentLayoutView.applyLayout(renderArgs.size, settings, false);
        // time text
        rv.setTextColor(R.id.chronometer, widgetAccentColor);
        // Time text defaults to 20 and the label to 14, both in dip units.
        rv.setTextViewTextSize(R.id.chronometer, TypedValue.COMPLEX_UNIT_DIP, FontSizeItem2.getFontSize(settings, 20));
        // control buttons
        resetButton.setColor(widgetAccentColor);
        // text content
        rv.setTextColor(R.id.tv, widgetAccentColor);
        // The label falls back to a literal string here, not a string resource.
        rv.setTextViewText(R.id.tv, settings.get(TEXT_KEY, String.class, "摸鱼ing"));
        rv.setTextViewTextSize(R.id.tv, TypedValue.COMPLEX_UNIT_DIP, FontSizeRangeItem.getSize(settings, 14));
        // control button
        int a = 255;
        // OR-ing 0xFF000000 makes the theme color opaque for the play/pause color filter;
        // orange_700 is the fallback.
        int alpha = a<<24 | ThemeHelper.getThemeColor(settings, themeColor);
        float[] hsv = new float[]{ Float.parseFloat("218"),Float.parseFloat("0.59"),Float.parseFloat("0.7")};
        Color.colorToHSV(alpha, hsv);
        rv.setInt(R.id.handle_btn,"setColorFilter",alpha);

        if (isRunning()) {
            // Wall-clock time since control_time is subtracted from elapsedRealtime to give the
            // Chronometer a base on its own clock. If control_time is 1,000,000 and now is
            // 1,060,000, duration is 60,000; with elapsedRealtime at 500,000 the base is 440,000
            // and the display reads 01:00.
            long duration = System.currentTimeMillis() - store.getLong("control_time", System.currentTimeMillis());
            rv.setChronometer(R.id.chronometer, SystemClock.elapsedRealtime() - duration, null, true);
            rv.setImageViewResource(R.id.handle_btn, R.drawable.appwidget_chronometer_ic_round_pause_circle_filled_24);
            rv.setContentDescription(R.id.handle_btn, "暂停计时");
            resetButton.setVisibility(View.GONE);
        } else {
            // Stopped: a fixed base plus explicit text. The split below matches the card widget,
            // so 3,723,000 ms shows "01:02:03" and a day or more drops the seconds.
            rv.setChronometer(R.id.chronometer, SystemClock.elapsedRealtime() - getDuration(), null, false);
            long duration = getDuration();
            int d = (int) (duration / (24 * 60 * 60 * 1000));
            duration -= d * (24L * 60 * 60 * 1000);
            int h = (int) (duration / (60 * 60 * 1000));
            duration -= h * (60 * 60 * 1000);
            int m = (int) (duration / (60 * 1000));
            duration -= m * (60 * 1000);
            int s = (int) (duration / (1000));
            String txt = d > 0 ? String.format(Locale.getDefault(), "%d:%02d:%02d", d, h, m) :
                    h > 0 ? String.format(Locale.getDefault(), "%02d:%02d:%02d", h, m, s) :
                            String.format(Locale.getDefault(), "%02d:%02d", m, s);
            rv.setTextViewText(R.id.chronometer, txt);
            rv.setImageViewResource(R.id.handle_btn, R.drawable.appwidget_chronometer_ic_round_play_circle_filled_24);
            rv.setContentDescription(R.id.handle_btn, "开始计时");
            resetButton.setVisibility(View.VISIBLE);
        }

        // In preview mode the layout gets an empty intent; otherwise tapping it opens the
        // design page.
        if (isPreview()) {
            // control row
            rv.setClickIntent(R.id.handle_btn, new Intent());
            resetButton.remoteViews.setClickIntent(resetButton.viewId, new Intent());
            parentLayoutView.remoteViews.setClickIntent(parentLayoutView.viewId, new Intent());
        } else {
            // control row
            rv.setClickIntent(R.id.handle_btn, new Intent());
            resetButton.remoteViews.setClickIntent(resetButton.viewId, new Intent());
            // widget
            parentLayoutView.setClickPendingIntent(getClickIntent());
        }

        return rv;
    }


    /**
     * Saved stopped time in ms; 0 when absent.
     */
    public final long getDuration() {
        return store.getLong("duration", 0);
    }

    /**
     * Parses is_running from a string; a missing key gives "false".
     */
    public final boolean isRunning() {
        return Boolean.parseBoolean(store.getString("is_running", String.valueOf(Boolean.FALSE)));
    }


    /**
     * Settings key for the label text read in buildRemoteViews.
     */
    private static final String TEXT_KEY = "text_content";
}
