/*
 * Builds two tabs in display order. addItem takes a row class, while rows that need constructor
 * arguments are created and added to items directly. Each tab is committed after its rows.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Design page of the single picture widget: picture, scale, launched app (launch_0); corner radius and square shape. */
public class SinglePictureSettingsPage extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        TabBuilder picture = addTab(R.drawable.ic_tab_picture, getString(R.string.design_picture));
        picture.addItem(PictureItem.class);
        // The click row is created with the key launch_0, so the tapped picture's action is stored
        // under that key.
        picture.addItem(SinglePictureScaleHelper.class);
        picture.items.add(new ClickActionItem("launch_0", R.string.design_click_action, null));
        picture.commit();

        TabBuilder shape = addTab(R.drawable.ic_tab_shape, getString(R.string.design_square_title));
        shape.items.add(new BgRadiusSeekbarFeature(8));
        shape.addItem(ShapeItem.class);
        shape.commit();
    }
}
