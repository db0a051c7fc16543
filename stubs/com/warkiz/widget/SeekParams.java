// Stand-in for the seek event of com.github.warkiz.widget:indicatorseekbar (not served here).
package com.warkiz.widget;

public class SeekParams {

    public IndicatorSeekBar seekBar;

    public int progress;

    public boolean fromUser;

    public SeekParams(IndicatorSeekBar seekBar, int progress, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.fromUser = fromUser;
    }
}
