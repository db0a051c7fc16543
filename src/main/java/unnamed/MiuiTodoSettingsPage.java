/*
 * Builds three tabs for a to-do widget's design page: background rows, font rows, and a tab with
 * the list title and sort order.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Design page of the MIUI to-do widgets: card background, text colour, the list's title and the order of the to-dos. */
public class MiuiTodoSettingsPage extends BaseSettingsFragment {

    @Override
    public void buildTabs() {
        TabBuilder bgTab = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        bgTab.addItem(BackgroundItem.class);
        bgTab.addItem(BackgroundImageItem.class);
        // Radius row added by class here, unlike the pages that construct it with 15.
        bgTab.addItem(BgRadiusSeekbarFeature.class);
        bgTab.commit();

        TabBuilder fontTab = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        fontTab.addItem(FontSizeItem.class);
        fontTab.addItem(FontStyleItem.class);
        fontTab.commit();

        TabBuilder todoTab = addTab(R.drawable.ic_tab_todo, getString(R.string.todo_design_tab));
        // The title row's default is a literal in code rather than a string resource, so it
        // doesn't change with the app's language.
        todoTab.items.add(new CustomTextItem(getString(R.string.todo_design_title), "待办清单"));
        todoTab.addItem(TodoSortItem.class);
        todoTab.commit();
    }
}
