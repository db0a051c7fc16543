/*
 * Checks the edit tab's list of placed widgets. Two widgets are placed on the shadow launcher, but
 * only one is bound to a design, so the list shows one row. Tapping that row starts the design
 * page for a result with its system id. The search button starts AddedSearchActivity, whose result
 * reloads the list only on RESULT_OK. The second bind happens after the list is built, so the item
 * count shows whether a reload ran.
 */
package com.example.raccoon.dialogwidget.app.activity.main.added;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.activity.added_search.AddedSearchActivity;
import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.example.raccoon.dialogwidget.app.activity.main.TabsTestSupport;
import com.example.raccoon.dialogwidget.app.activity.main.home.HomeWidgetAdapter;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider2x2;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider4x1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;

import unnamed.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class MainAddedFragmentTest {

    @Test
    public void listsThePlacedDesignsOpensThemAndReloadsOnAResult() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SettingsStore.mmkv.putInt("privacy_policy", 3);
        ShadowAppWidgetManager launcher = shadowOf(AppWidgetManager.getInstance(app));
        AppWidgetCenter center = AppWidgetCenter.INSTANCE;
        // createWidget makes the shadow manager hand out a system id and apply the given layout.
        // Both slots start on the same default config view.
        int placed = launcher.createWidget(SDKWidgetProvider4x1.class, R.layout.widget_config_default_view);
        int unbound = launcher.createWidget(SDKWidgetProvider2x2.class, R.layout.widget_config_default_view);
        // Flushed before binding, so both fresh widgets have finished their first renders.
        TabsTestSupport.flush();
        // Only the 4x1 slot gets a design: a new draft for type 31, whose key the center binds to
        // that system id.
        center.bind(placed, center.createDraft(31).key);

        MainActivity activity = TabsTestSupport.launchOnTab(R.id.nav_menu_edit);
        RecyclerView list = activity.findViewById(R.id.added_list);
        HomeWidgetAdapter adapter = (HomeWidgetAdapter) list.getAdapter();
        // the slot still showing ConfigWidget holds no design: not listed
        assertEquals(1, adapter.getItemCount());
        HomeWidgetAdapter.Holder holder = (HomeWidgetAdapter.Holder) list.findViewHolderForAdapterPosition(0);
        assertEquals("桌面时间#5", holder.binding.widgetName.getText().toString());
        // One child in the viewer means the design's preview was put into it.
        assertEquals(1, holder.binding.widgetViewer.getChildCount());

        holder.binding.clickLayout.performClick();
        // Records the request code along with the intent, so the design page is checked as started
        // for a result.
        ShadowActivity.IntentForResult design = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WidgetDesignActivity.class.getName(), design.intent.getComponent().getClassName());
        // The edit tab passes the system widget id under _system_widget_id, not the design key.
        assertEquals(placed, design.intent.getIntExtra("_system_widget_id", -1));
        assertEquals(MainAddedFragment.REQUEST_DESIGN, design.requestCode);

        activity.findViewById(R.id.added_search).performClick();
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddedSearchActivity.class.getName(), search.intent.getComponent().getClassName());

        // meanwhile a design was put on the other slot: a cancelled search changes nothing, RESULT_OK reloads
        center.bind(unbound, center.createDraft(31).key);
        // receiveResult delivers the result to the activity for the intent it started. A cancelled
        // search must leave the list at one row.
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, adapter.getItemCount());
        // RESULT_OK rebuilds the list, which now finds both bound slots.
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, null);
        assertEquals(2, adapter.getItemCount());
    }
}
