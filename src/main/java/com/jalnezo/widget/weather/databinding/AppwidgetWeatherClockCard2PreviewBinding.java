/*
 * Gives typed access to the weather-clock preview: two TextClocks for time and date and two
 * TextViews for weather and summary, inside a LinearLayout root. inflate builds the tree and hands
 * it to bind, which checks all four children in a single test.
 */
package com.jalnezo.widget.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.example.raccoon.dialogwidget.R;

/**
 * View binding of the layout {@code appwidget_weather_clock_card2_preview.xml}.
 */
public final class AppwidgetWeatherClockCard2PreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout parentLayout;
    @NonNull
    public final TextClock timeTv;
    @NonNull
    public final TextClock dateTv;
    @NonNull
    public final TextView weatherTv;
    @NonNull
    public final TextView summaryTv;

    private AppwidgetWeatherClockCard2PreviewBinding(@NonNull LinearLayout rootView, @NonNull TextClock timeTv,
            @NonNull TextClock dateTv, @NonNull TextView weatherTv, @NonNull TextView summaryTv) {
        this.rootView = rootView;
        // parentLayout is the root view itself, so both fields hold the same LinearLayout; the
        // constructor takes no separate argument for it.
        this.parentLayout = rootView;
        this.timeTv = timeTv;
        this.dateTv = dateTv;
        this.weatherTv = weatherTv;
        this.summaryTv = summaryTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppwidgetWeatherClockCard2PreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppwidgetWeatherClockCard2PreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the view itself only when asked; attachToParent true with a
        // null parent throws in addView.
        View root = inflater.inflate(R.layout.appwidget_weather_clock_card2_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppwidgetWeatherClockCard2PreviewBinding bind(@NonNull View rootView) {
        TextClock timeTv = rootView.findViewById(R.id.time_tv);
        TextClock dateTv = rootView.findViewById(R.id.date_tv);
        TextView weatherTv = rootView.findViewById(R.id.weather_tv);
        TextView summaryTv = rootView.findViewById(R.id.summary_tv);
        // A single combined check: the message names the layout resource, so it does not say which
        // of the four views is missing.
        if (timeTv == null || dateTv == null || weatherTv == null || summaryTv == null) {
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(R.layout.appwidget_weather_clock_card2_preview));
        }
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new AppwidgetWeatherClockCard2PreviewBinding((LinearLayout) rootView, timeTv, dateTv, weatherTv, summaryTv);
    }
}
