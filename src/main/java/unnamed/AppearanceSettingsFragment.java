/*
 * Builds the appearance settings screen as four tabs: background, font, app icons and shape. Each
 * tab comes from addTab with an icon and a localized title. It gets its items either by class
 * through addItem or as ready-made instances put straight into its items list, and is closed with
 * commit once all its items are in.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * 外观设置
 *
 */
public class AppearanceSettingsFragment extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        // 背景切换 border-radius
        TabBuilder bgTab = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        bgTab.addItem(BackgroundItem.class); // 背景
        bgTab.addItem(BackgroundBlurItem.class); // 背景图模糊效果
        bgTab.addItem(BackgroundImageItem.class); // 图片
        // Added as an instance so the constructor can take an argument, here 15, which the
        // class-only addItem calls here do not pass.
        bgTab.items.add(new BgRadiusSeekbarFeature(15)); // 圆角
        bgTab.commit();

        TabBuilder fontTab = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        fontTab.addItem(FontColorItem.class); // 字体颜色
        fontTab.addItem(FontSizeItem.class); // 字体大小
        fontTab.addItem(FontStyleItem.class); // 颜色样式
        fontTab.commit();

        TabBuilder appTab = addTab(R.drawable.ic_tab_apps, getString(R.string.design_app_title));
        appTab.addItem(AppIconItem.class); // 小组件应用显示图标
        appTab.addItem(AppNameItem.class); // 小组件图标名称
        appTab.addItem(AppSizeItem.class); // 小组件图标大小
        appTab.addItem(AppPaddingItem.class); // 小组件之间的间隔
        // Constructor values are passed as given; the app tab reuses the font-size and padding
        // item types with its own titles and numbers.
        appTab.items.add(new FontSizeItem2(true, getString(R.string.design_app_padding), 0, 0, 20));
        appTab.items.add(new PaddingSetting(true, getString(R.string.design_app_radius), 0, 0, 50));
        appTab.items.add(new NextButtonItem(true, getString(R.string.design_clear_app_icon_outline_alpha), false));
        appTab.addItem(AppResetItem.class); // 恢复默认设置
        appTab.commit();

        TabBuilder shapeTab = addTab(R.drawable.ic_tab_shape, getString(R.string.design_square_title));
        shapeTab.addItem(ShapeItem.class); // 形状
        shapeTab.addItem(ShapeCornerItem.class); // 圆角
        shapeTab.commit();
    }
}
