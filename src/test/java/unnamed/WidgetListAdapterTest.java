/*
 * Robolectric test that a WidgetListAdapter loads its rows from a BaseWidgetAdapter and returns
 * each row's RemoteItemView applied as an ordinary Android view, checked here through the text of
 * one row.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Point;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetListAdapterTest {

    @Test
    public void rowsAreTheAdaptersRemoteViewsAppliedInPlace() {
        Application app = RuntimeEnvironment.getApplication();
        // An anonymous widget with id -1 and no remote views of its own. It exists only to own the
        // row views built below.
        BaseClockWidget widget = new BaseClockWidget(app, -1) {
            @Override
            public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
                return null;
            }
        };
        WidgetRenderArgs args = new WidgetRenderArgs(app, new RandomRange(), new Point(200, 100), 1);
        WidgetListAdapter<String> adapter = new WidgetListAdapter<>(args, new BaseWidgetAdapter<String>() {
            @Override
            public List<String> loadItems(WidgetInfo info) {
                return Arrays.asList("a", "b");
            }

            @Override
            public RemoteWidgetView createItemView(WidgetInfo info, int position, String item) {
                // Each row sets its text to the item followed by its position, so a row's text
                // shows which item and which position were used.
                RemoteItemView row = new RemoteItemView(widget, R.layout.comm_remoteviews_chip_left, position);
                row.setTextViewText(R.id.content_tv, item + position);
                return row;
            }
        });
        // loadData() must run before getCount() or getView(), since it is what calls loadItems.
        adapter.loadData();

        assertEquals(2, adapter.getCount());
        View row = adapter.getView(1, null, new FrameLayout(app));
        // Position 1 holds "b", and "b" plus position 1 gives "b1".
        assertEquals("b1", ((TextView) row.findViewById(R.id.content_tv)).getText().toString());
    }
}
