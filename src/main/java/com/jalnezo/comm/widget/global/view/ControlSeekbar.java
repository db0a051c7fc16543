/*
 * Adapts SeekBar's change callbacks to two simpler listener shapes that receive only the progress
 * value. The OnSeekListener overload installs the real OnSeekBarChangeListener; the
 * OnProgressListener overload wraps its listener in an OnSeekListener and calls the first
 * overload. Both therefore end in the single listener slot SeekBar keeps, and a later call of
 * either replaces the earlier one.
 */
package com.jalnezo.comm.widget.global.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The design pages' seekbar: reports the user's drag (start, change, stop) with the progress value to one listener.
 */
public class ControlSeekbar extends SeekBar {

    public interface OnSeekListener {
        void onProgressChanged(int progress);

        void onStartTrackingTouch(int progress);

        void onStopTrackingTouch(int progress);
    }

    public interface OnProgressListener {
        void onStartTracking(int progress);

        void onProgressChanged(int progress);

        void onStopTracking(int progress);
    }

    public ControlSeekbar(Context context) {
        super(context);
    }

    public ControlSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnListener(final OnSeekListener listener) {
        // Replaces any change listener set before, whether by either overload or by
        // setOnSeekBarChangeListener directly.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set from code is dropped, so only changes the user made reach the
                // listener; start and stop are not filtered.
                if (fromUser) {
                    listener.onProgressChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // SeekBar does not pass the progress to start and stop, so it is read from the bar
                // at that moment.
                listener.onStartTrackingTouch(seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(seekBar.getProgress());
            }
        });
    }

    public void setOnListener(final OnProgressListener listener) {
        // Only renames the callbacks; the user-only filter of the first overload still applies.
        setOnListener(new OnSeekListener() {
            @Override
            public void onProgressChanged(int progress) {
                listener.onProgressChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(int progress) {
                listener.onStartTracking(progress);
            }

            @Override
            public void onStopTrackingTouch(int progress) {
                listener.onStopTracking(progress);
            }
        });
    }
}
