/*
 * Builds the music widget's settings tabs. The music tab covers the music app, the picked player
 * and the next button. The shape tab holds a radius seekbar, a shape item and a gravity setting.
 * Each time the page is shown, a toast warns if no music app has been picked in the current design
 * config.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.xxxlin.core.utils.ToastUtils;

public class MusicTabsFragment extends BaseSettingsFragment {
    @Override
    public void onPageShown() {
        super.onPageShown();
        // TextUtils.isEmpty treats null and "" alike, so either one triggers the warning, once per
        // showing of the page.
        if (TextUtils.isEmpty(PickMusicItem.getPickedPackage(getDesignConfig()))) {
            ToastUtils.show(getString(R.string.not_pick_music_app), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void buildTabs() {
        TabBuilder music = addTab(R.drawable.ic_tab_music, getString(R.string.design_music));
        music.addItem(MusicAppItem.class);
        music.items.add(new PickMusicItem(getString(R.string.design_pick_music)));
        music.items.add(new NextButtonItem(true, getString(R.string.design_next_btn), true));
        music.commit();

        TabBuilder square = addTab(R.drawable.ic_tab_shape, getString(R.string.design_square_title));
        square.items.add(new BgRadiusSeekbarFeature(15));
        square.items.add(new ShapeItem(true));
        // Gravity flags combine with bitwise OR; TOP | LEFT means the upper-left corner.
        square.items.add(new GravitySetting(Gravity.TOP | Gravity.LEFT));
        square.commit();
    }
}
