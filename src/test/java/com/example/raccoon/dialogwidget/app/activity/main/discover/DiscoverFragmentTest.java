/*
 * Checks the discover tab's catalogue against the enum of widget types. The adapter's entries must
 * list, in enum order, exactly the types whose widget class carries WidgetInfo3 with enable()
 * true. The test then scrolls to the block-clock entry and checks its name and preview. A tap on
 * that entry must start the design page with widget id 31, and the search entry must start
 * SearchActivity.
 */
package com.example.raccoon.dialogwidget.app.activity.main.discover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.example.raccoon.dialogwidget.app.activity.main.TabsTestSupport;
import com.example.raccoon.dialogwidget.app.activity.search.SearchActivity;
import com.example.raccoon.dialogwidget.app.config.WidgetTypeEnumPlus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.CatalogueEntry;
import unnamed.WidgetInfo3;
import unnamed.WidgetPreviewAdapter;

@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

    @Test
    public void catalogueListsEveryRegisteredTypeWithItsPreviewAndATapOpensItsDesign() throws Exception {
        MainActivity activity = TabsTestSupport.launchOnTab(R.id.nav_menu_discover);
        RecyclerView list = activity.findViewById(R.id.discover_list);
        WidgetPreviewAdapter adapter = (WidgetPreviewAdapter) list.getAdapter();

        List<Object> shown = new ArrayList<>();
        for (CatalogueEntry item : adapter.items) {
            shown.add(item.widgetType);
        }
        List<Object> registered = new ArrayList<>();
        for (WidgetTypeEnumPlus type : WidgetTypeEnumPlus.values()) {
            // getAnnotation returns null for a class without WidgetInfo3, so every enum member's
            // widget class must carry it or this loop throws.
            if (type.widgetClass.getAnnotation(WidgetInfo3.class).enable()) {
                registered.add(type);
            }
        }
        // List equality checks order as well as members, so the catalogue must keep the enum's
        // order and leave out disabled types.
        assertEquals(registered, shown);

        // indexOf gives -1 if BLOCK_CLOCK is missing or disabled, and the scroll and lookup below
        // would then fail.
        int position = shown.indexOf(WidgetTypeEnumPlus.BLOCK_CLOCK);
        // Rows that are off screen have no view holder, so the list is scrolled to the entry and
        // flushed before the lookup.
        list.scrollToPosition(position);
        TabsTestSupport.flush();
        WidgetPreviewAdapter.PreviewViewHolder holder = (WidgetPreviewAdapter.PreviewViewHolder) list.findViewHolderForAdapterPosition(position);
        assertEquals("桌面时间#5", holder.binding.widgetName.getText().toString());
        assertEquals(1, holder.binding.widgetViewer.getChildCount());

        Intent started = TabsTestSupport.tapItem(activity, list, position, R.id.click_layout);
        assertEquals(WidgetDesignActivity.class.getName(), started.getComponent().getClassName());
        // The catalogue passes the type's widget id under _widgetId, unlike the edit tab's
        // _system_widget_id.
        assertEquals(31, started.getIntExtra("_widgetId", -1));

        activity.findViewById(R.id.search_entry).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
