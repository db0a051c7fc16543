/*
 * Builds a picture tab (source mode, picture, scale, tap action) and a shape tab (corner radius
 * and square shape).
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Design page of the picture widget: picture or folder, scale, launched app; corner radius and square shape. */
public class PictureSettingsPage extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        TabBuilder picture = addTab(R.drawable.ic_tab_picture, getString(R.string.design_picture));
        picture.addItem(RefreshController.class);
        // Added by class, so it uses the no-argument constructor and stores full paths.
        picture.addItem(PictureItem.class);
        picture.addItem(PictureScaleHelper.class);
        picture.addItem(ClickActionItem.class);
        picture.commit();

        TabBuilder shape = addTab(R.drawable.ic_tab_shape, getString(R.string.design_square_title));
        shape.items.add(new BgRadiusSeekbarFeature(15));
        shape.addItem(ShapeItem.class);
        shape.commit();
    }
}
