/*
 * Tests RemoteItemView, a RemoteViews built for one widget. It checks that each click target and
 * list adapter gets an Intent carrying the widget's ids and its own view id or tag, and that
 * setImageColor splits a color into an opaque tint and an image alpha. views builds a minimal
 * BaseClockWidget that supplies only the system widget id and serial id. intentsIn reads the
 * Intents out of RemoteViews' private action list by reflection.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteWidgetViewTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * buildRemoteViews returns null because these tests only need the widget's ids, which
     * RemoteItemView copies into its intents.
     */
    private RemoteItemView views(int systemWidgetId, String serialId) {
        BaseClockWidget widget = new BaseClockWidget(app, systemWidgetId) {
            @Override
            public RemoteWidgetView buildRemoteViews(WidgetRenderArgs args) {
                return null;
            }
        };
        widget.serialId = serialId;
        return new RemoteItemView(widget, R.layout.comm_remoteviews_chip_left);
    }

    @Test
    public void eachTappedViewReachesTheProviderWithItsOwnIdAndExtras() {
        RemoteItemView rv = views(7, "s1");
        rv.setClickIntent(R.id.head_img, new Intent().putExtra("k", "v"));
        rv.setClickIntent(R.id.content_tv, new Intent());
        // apply inflates the layout with a null parent. The clicks then fire the PendingIntents,
        // and Robolectric records the resulting broadcasts in order.
        View root = rv.apply(app, null);
        root.findViewById(R.id.head_img).performClick();
        root.findViewById(R.id.content_tv).performClick();

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(2, sent.size());
        Intent head = sent.get(0);
        // Clicks go as the CLICK action to SDKWidgetProvider. They carry the system widget id, the
        // serial id and the tapped view id, merged with the caller's extras.
        assertEquals("com.jalnezo.comm.widget.sdk.CLICK", head.getAction());
        assertEquals("com.jalnezo.comm.widget.sdk.SDKWidgetProvider", head.getComponent().getClassName());
        assertEquals(7, head.getIntExtra("_system_widget_id", 0));
        assertEquals("s1", head.getStringExtra("_serial_id"));
        assertEquals(R.id.head_img, head.getIntExtra("_view_id", 0));
        assertEquals("v", head.getStringExtra("k"));
        // The second view's PendingIntent must not replace the first one's extras (request code per view).
        assertEquals(R.id.content_tv, sent.get(1).getIntExtra("_view_id", 0));
        // The second view had no extras, so the first view's k must not show up in its broadcast.
        assertFalse(sent.get(1).hasExtra("k"));
    }

    @Test
    public void eachAdapterTagGetsItsOwnServiceIntent() throws Exception {
        RemoteItemView rv = views(7, "s1");
        rv.setRemoteAdapter(R.id.head_img, "a");
        rv.setRemoteAdapter(R.id.content_tv, "b");

        List<Intent> service = new ArrayList<>();
        // Service intents are picked out by class name, since the actions also hold other Intents.
        for (Intent intent : intentsIn(rv)) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().endsWith("SDKRemoteViewsService")) {
                service.add(intent);
            }
        }
        assertEquals(2, service.size());
        assertEquals("a", service.get(0).getStringExtra("_tag"));
        // Each adapter intent carries its tag and both of the widget's ids.
        assertEquals(7, service.get(0).getIntExtra("_system_widget_id", 0));
        assertEquals("s1", service.get(0).getStringExtra("_serial_id"));
        // RemoteViewsService keeps one factory per Intent.filterEquals: the tags must not share one.
        assertFalse(service.get(0).filterEquals(service.get(1)));
    }

    @Test
    public void imageColorIsOpaqueAndItsAlphaByteSetsTheImageAlphaUnlessZero() {
        RemoteItemView rv = views(7, "s1");
        // For 0x80FF0000, the tint becomes the opaque 0xFFFF0000 and the alpha byte 0x80 (128)
        // becomes the image alpha.
        rv.setImageColor(R.id.chip_bg_img, 0x80FF0000);
        // Here the alpha byte is 0, so the tint is 0xFF00FF00 and the image alpha stays at its
        // default of 255.
        rv.setImageColor(R.id.head_img, 0x0000FF00);
        View root = rv.apply(app, null);

        ImageView bg = root.findViewById(R.id.chip_bg_img);
        ImageView head = root.findViewById(R.id.head_img);
        assertEquals(0xFFFF0000, ((PorterDuffColorFilter) bg.getColorFilter()).getColor());
        assertEquals(0x80, bg.getImageAlpha());
        assertEquals(0xFF00FF00, ((PorterDuffColorFilter) head.getColorFilter()).getColor());
        assertEquals(255, head.getImageAlpha());
    }

    /** Every Intent held by the RemoteViews' actions. */
    private static List<Intent> intentsIn(RemoteViews rv) throws Exception {
        // mActions is a private framework field, so this helper works only with the RemoteViews
        // implementation that Robolectric loads.
        Field actions = RemoteViews.class.getDeclaredField("mActions");
        actions.setAccessible(true);
        List<Intent> out = new ArrayList<>();
        for (Object action : (List<?>) actions.get(rv)) {
            // Walks up to Object because an action's Intent field may be declared in a superclass.
            for (Class<?> c = action.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getType() == Intent.class) {
                        f.setAccessible(true);
                        out.add((Intent) f.get(action));
                    }
                }
            }
        }
        return out;
    }
}
