/*
 * Builds the music widget's settings tabs (background, font, music and shape) and checks
 * prerequisites each time the page is shown. If the notification listener service is not enabled,
 * only a permission toast is shown. Otherwise the picked music app package is read from the design
 * config, and if it is empty the user is asked to pick one. The music tab holds the app item, a
 * pick-music item and an album-image item.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.service.CommNotificationListenerService;
import com.xxxlin.core.utils.ToastUtils;

/**
 * 音乐设置
 *
 */
public class MusicSettingsFragment extends BaseSettingsFragment {

    @Override
    public void onPageShown() {
        super.onPageShown();
        boolean hasNpPermissions = ColorUtils2.isServiceEnabled(getContext(), CommNotificationListenerService.class);
        if (!hasNpPermissions) {
            ToastUtils.show(getString(R.string.not_music_permissions), Toast.LENGTH_SHORT);
        } else {
            // 检测当前选择的音乐应用
            String musicApp = PickMusicItem.getPickedPackage(getDesignConfig());
            // TextUtils.isEmpty also treats a null package as no app picked.
            if (TextUtils.isEmpty(musicApp)) {
                ToastUtils.show(getString(R.string.please_pick_music_app), Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void buildTabs() {
        // 背景切换 border-radius
        TabBuilder bgTab = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        bgTab.addItem(BackgroundItem.class); // 背景切换模块
        bgTab.addItem(BackgroundBlurItem.class); // 背景图模糊效果
        bgTab.addItem(BackgroundImageItem.class); // 背景
        // Added by class, so no start value is passed, unlike the appearance screen's
        // BgRadiusSeekbarFeature(15).
        bgTab.addItem(BgRadiusSeekbarFeature.class); // 圆角设置
        bgTab.commit();

        TabBuilder fontTab = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        fontTab.addItem(FontSizeItem.class); // 字体大小
        fontTab.addItem(FontStyleItem.class); // 颜色样式
        fontTab.commit();

        TabBuilder musicTab = addTab(R.drawable.ic_tab_music, getString(R.string.design_music));
        musicTab.addItem(MusicAppItem.class); // 音乐应用
        // 切换音乐
        musicTab.items.add(new PickMusicItem(getString(R.string.design_pick_music)));
        // 专辑图片模块
        musicTab.items.add(new NextButtonItem(false, getString(R.string.design_album_image), true));
        musicTab.commit();

        TabBuilder shapeTab = addTab(R.drawable.ic_tab_shape, getString(R.string.design_square_title));
        shapeTab.addItem(ShapeItem.class); // 形状
        shapeTab.addItem(ShapeCornerItem.class); // 圆角
        shapeTab.commit();
    }
}
