/*
 * Builds the single picture tab, with RefreshController's source mode above the picture row that
 * reads that mode when a picture is picked.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Design page of the MIUI pictures: fixed picture (kept in the widget's folder) or folder, launched app. */
public class MiuiPictureSettingsPage extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        TabBuilder picture = addTab(R.drawable.ic_tab_picture, getString(R.string.design_picture));
        picture.addItem(RefreshController.class);
        // true makes PictureItem store only the copied file's name, not its full path.
        picture.items.add(new PictureItem(true));
        picture.addItem(ClickActionItem.class);
        picture.commit();
    }
}
