/*
 * Checks the home tab. Its adapter holds one item per catalogue entry. The item whose value is a
 * CardCountToolWidget is scrolled into view and flushed so its preview renders, then checked for
 * its name, a drawn preview and the wider outline. Tapping it starts the design page with widget
 * id 47.
 */
package com.example.raccoon.dialogwidget.app.activity.main.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.example.raccoon.dialogwidget.app.activity.main.TabsTestSupport;
import com.example.raccoon.dialogwidget.app.activity.main.discover.DiscoverFragment;
import com.jalnezo.widget.count.tool.CardCountToolWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void listsTheWidgetsWithLivePreviewsAndATapOpensTheDesign() throws Exception {
        MainActivity activity = TabsTestSupport.launchOnTab(R.id.nav_menu_home);
        RecyclerView list = activity.findViewById(R.id.home_list);
        HomeWidgetAdapter adapter = (HomeWidgetAdapter) list.getAdapter();
        // The home list is sized by DiscoverFragment.catalogue(), so the home and discover tabs
        // must agree on the number of entries.
        assertEquals(DiscoverFragment.catalogue().size(), adapter.getItemCount());

        int position = 0;
        // Matches the exact class, not subclasses. If no item holds that class, the loop runs past
        // the end and get throws IndexOutOfBoundsException.
        while (adapter.items.get(position).value.getClass() != CardCountToolWidget.class) {
            position++;
        }
        list.scrollToPosition(position);
        TabsTestSupport.flush();
        HomeWidgetAdapter.Holder holder = (HomeWidgetAdapter.Holder) list.findViewHolderForAdapterPosition(position);
        assertEquals("计数器#3", holder.binding.widgetName.getText().toString());
        // its design draws: RemoteViews sets images on its ImageViews
        assertEquals(1, holder.binding.widgetViewer.getChildCount());
        // CardCountTool's preview is 4 cells wide: the 4x2 outline
        assertEquals(activity.getDrawable(R.drawable.drawable_widget_shape_4x2).getIntrinsicWidth(),
                holder.binding.shape.getDrawable().getIntrinsicWidth());

        Intent started = TabsTestSupport.tapItem(activity, list, position, R.id.click_layout);
        assertEquals(WidgetDesignActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(47, started.getIntExtra("_widgetId", -1));
    }
}
