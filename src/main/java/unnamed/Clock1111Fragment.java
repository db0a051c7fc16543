/*
 * Builds the first analog clock's design page: a background tab, a clock tab whose only row is a
 * light/dark switch stored under styleKey(), and a touch tab for the tap action. Subclasses only
 * override styleKey(), so the same tabs write to another key.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Design page of clock #1: background, light or dark face (analog_1111_style), tap action. */
public class Clock1111Fragment extends BaseSettingsFragment {

    /** The style key of this clock's face. */
    public String styleKey() {
        return "analog_1111_style";
    }

    @Override
    public void buildTabs() {
        TabBuilder background = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        background.addItem(BackgroundItem.class);
        background.addItem(BackgroundBlurItem.class);
        background.addItem(BackgroundImageItem.class);
        background.addItem(BgRadiusSeekbarFeature.class);
        background.commit();

        TabBuilder clock = addTab(R.drawable.ic_tab_clock, getString(R.string.design_clock));
        // Calls styleKey() rather than using the literal, so an override such as
        // Clock2222Fragment's gets a switch bound to its own key.
        clock.items.add(new ClockStyleHelper(styleKey()));
        clock.commit();

        TabBuilder touch = addTab(R.drawable.ic_tab_touch_app, getString(R.string.design_touch_event));
        touch.addItem(ClickActionItem.class);
        touch.commit();
    }
}
