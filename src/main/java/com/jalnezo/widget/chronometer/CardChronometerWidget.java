/*
 * Runs a two-by-two stopwatch that keeps its state in store under is_running, control_time and
 * duration, all timed on SystemClock.elapsedRealtime. onClick starts, stops or clears the saved
 * duration and then calls refresh. buildRemoteViews reads the same keys to draw either a ticking
 * Chronometer or a fixed formatted time. Each start sets control_time earlier by the saved
 * duration, so a stop after a resume stores the total of all runs. Colors, font sizes and the
 * label come from the render settings, and in preview every tap target gets an empty intent.
 */
package com.jalnezo.widget.chronometer;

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
import unnamed.BgRadiusSeekbarFeature;
import unnamed.CardChronometerSettingsPage;
import unnamed.FontSizeItem2;
import unnamed.FontSizeRangeItem;
import unnamed.AppLog;
import unnamed.ParentLayoutView;
import unnamed.RandomRange;
import unnamed.RemoteItemView;
import unnamed.RemoteWidgetView;
import unnamed.ThemeHelper;
import unnamed.WidgetBinding;
import unnamed.WidgetInfo3;
import unnamed.WidgetRenderArgs;

@WidgetInfo3(
        widgetId = 67,
        widgetName = "计时器",
        needHeight = 2, needWidth = 2,previewHeight = 2, previewWidth = 2,
        searchId = 67+1000,
        widgetDescription = ""
)
@WidgetBinding(CardChronometerSettingsPage.class)
public class CardChronometerWidget extends BaseClockWidget {

    public CardChronometerWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    /**
     * Branches on the tapped view id: handle_btn flips between running and stopped, reset_btn sets
     * duration to zero, and any other id changes nothing and skips refresh.
     */
    @Override
    public void onClick(Context context, Intent intent, int action) {
        AppLog.log(intent.toString());
        if (action == R.id.handle_btn) {
            if (isRunning()) {  // stop
                long now = SystemClock.elapsedRealtime();
                long controlTime = store.getLong("control_time", -1);
                // A missing control_time falls back to now, so the stored duration is zero instead
                // of a span measured from -1.
                if (controlTime == -1) controlTime = SystemClock.elapsedRealtime();
                long duration = now - controlTime;
                store.putLong("duration", duration);
                store.putBoolean("is_running", false);
            } else {  // start
                // Moving the start back by the saved duration resumes the count. With 5,000 ms
                // saved and elapsedRealtime at 100,000, control_time becomes 95,000, so the
                // display opens at 00:05 and a later stop stores the full total.
                long controlTime = SystemClock.elapsedRealtime() - getDuration();
                store.putLong("control_time", controlTime);
                store.putBoolean("is_running", true);
            }
            refresh();
        } else if (action == R.id.reset_btn) {
            // Only duration is cleared; is_running and control_time keep their values. The reset
            // button is made visible only in the stopped branch of buildRemoteViews.
            store.putLong("duration", 0);
            refresh();
        }
    }

    @Override
    public View createPreview(WidgetRenderArgs renderArgs) {
        // The preview is drawn with a corner radius of 0 saved into its settings before createView
        // runs.
        BgRadiusSeekbarFeature.saveRadius(renderArgs.settings, 0);
        return createView(renderArgs);
    }

    @Override
    public RemoteWidgetView buildRemoteViews(WidgetRenderArgs renderArgs) {
        RandomRange settings = renderArgs.settings;
        // With a color index supplied, accent and theme are written into settings first, so the
        // reads below pick them up.
        if (renderArgs.hasColor) {
            AccentColorItem.applyAccent(settings, renderArgs.colorIndex, 255);
            ThemeHelper.applyTheme(settings, renderArgs.colorIndex);
        }
        int widgetAccentColor = AccentColorItem.getAccentColor(settings, renderArgs.colorIndex, 255);
        int themeColor = context.getResources().getColor(R.color.orange_700);

        RemoteItemView rv = new RemoteItemView(this, R.layout.appwidget_chronometer_card);

        ParentLayoutView parentLayoutView = new ParentLayoutView(rv, R.id.parent_layout);
        BackgroundImageHolder resetButton = new BackgroundImageHolder(rv, R.id.reset_btn);


        rv.setBackgroundImage(R.id.bg_img, renderArgs.context, renderArgs.settings, renderArgs.size.x, renderArgs.size.y, 0xffffff, 255, 15, -1, 0, false);
        parentLayoutView.applyLayout(renderArgs.size, settings, false);
        // time text
        rv.setTextColor(R.id.chronometer, widgetAccentColor);
        rv.setTextViewTextSize(R.id.chronometer, TypedValue.COMPLEX_UNIT_SP, FontSizeItem2.getFontSize(settings, 30));
        // control buttons
        resetButton.setColor(widgetAccentColor);
        // text content
        rv.setTextColor(R.id.tv, widgetAccentColor);
        rv.setTextViewText(R.id.tv, settings.get(TEXT_KEY, String.class, context.getString(R.string.touch_fish_ing)));
        rv.setTextViewTextSize(R.id.tv, TypedValue.COMPLEX_UNIT_SP, FontSizeRangeItem.getSize(settings, 14));
        // control button
        int a = 255;
        // 255 << 24 is 0xFF000000; OR-ing it in makes the theme color fully opaque before it
        // becomes the play/pause color filter, with orange_700 as fallback.
        int alpha = a<<24 | ThemeHelper.getThemeColor(settings, themeColor);
        float[] hsv = new float[]{ Float.parseFloat("218"),Float.parseFloat("0.59"),Float.parseFloat("0.7")};
        Color.colorToHSV(alpha, hsv);
        rv.setInt(R.id.handle_btn,"setColorFilter",alpha);


        // Running: control_time is the Chronometer base with ticking on, so the view shows
        // elapsedRealtime minus control_time by itself. The reset button is hidden.
        if (isRunning()) {
            long controlTime = store.getLong("control_time", -1);
            if (controlTime == -1) controlTime = SystemClock.elapsedRealtime();
            rv.setChronometer(R.id.chronometer, controlTime, null, true);
            rv.setImageViewResource(R.id.handle_btn, R.drawable.appwidget_chronometer_ic_round_pause_circle_filled_24);
            resetButton.setVisibility(View.GONE);
        } else {
            // Stopped: the base is put duration ms in the past with ticking off, then the text is
            // set explicitly from the same duration.
            rv.setChronometer(R.id.chronometer, SystemClock.elapsedRealtime() - getDuration(), null, false);
            long duration = getDuration();
            // For 3,723,000 ms: d = 0 and h = 1, leaving 123,000; m = 2, leaving 3,000; s = 3, so
            // the text is "01:02:03". A day or more drops the seconds: 90,000,000 ms gives
            // "1:01:00".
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
            resetButton.setVisibility(View.VISIBLE);
        }

        // In preview mode the whole layout gets an empty intent; otherwise tapping it opens
        // the design page. Both buttons are bound the same way in either mode.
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
     * Saved stopped time in ms, or 0 if nothing has been saved.
     */
    public final long getDuration() {
        return store.getLong("duration", 0);
    }

    /**
     * Parses is_running from a string; a missing key gives "false", so a new widget starts
     * stopped.
     */
    public final boolean isRunning() {
        return Boolean.parseBoolean(store.getString("is_running", String.valueOf(Boolean.FALSE)));
    }


    /**
     * Settings key for the label under the time; the default is the touch_fish_ing string
     * resource.
     */
    private static final String TEXT_KEY = "text_content";
}
