/*
 * Tests ReceiverRegistry, which registers one system receiver per action and passes each broadcast
 * to every listener registered for that action. The first test checks fan-out in registration
 * order, removal of a listener, and that the system receiver is dropped once no listener is left.
 * The second checks that a listener joining the battery action gets the current sticky battery
 * intent at once. The static UsageStatsUtils.appContext is set before registering, because
 * register and unregister take no Context.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Looper;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceiverRegistryTest {

    @Test
    public void oneReceiverFansOutToEveryListenerUntilTheyUnregister() {
        Application app = RuntimeEnvironment.getApplication();
        UsageStatsUtils.appContext = app;
        List<String> calls = new ArrayList<>();
        // Both listener interfaces take (context, intent), so lambdas serve for either.
        ReceiverRegistry.Listener a = (context, intent) -> calls.add("a");
        ReceiverRegistry.OnReceiveListener b = (context, intent) -> calls.add("b");
        ReceiverRegistry.INSTANCE.register(new IntentFilter(Intent.ACTION_DATE_CHANGED), a);
        ReceiverRegistry.INSTANCE.register(new IntentFilter(Intent.ACTION_DATE_CHANGED), b);
        // Two listeners for the same action still register only one system receiver.
        assertEquals(1, receiversFor(Intent.ACTION_DATE_CHANGED));

        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // The broadcast reaches the listeners in the order they registered.
        assertEquals(Arrays.asList("a", "b"), calls);

        ReceiverRegistry.INSTANCE.unregister(a);
        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // After a is removed, only b gets the second broadcast.
        assertEquals(Arrays.asList("a", "b", "b"), calls);

        ReceiverRegistry.INSTANCE.unregister(b);
        // Removing the last listener also unregisters the system receiver.
        assertEquals(0, receiversFor(Intent.ACTION_DATE_CHANGED));
    }

    @Test
    public void aListenerJoiningTheBatteryActionGetsTheCurrentLevelAtOnce() {
        Application app = RuntimeEnvironment.getApplication();
        UsageStatsUtils.appContext = app;
        // The sticky broadcast sets the level that later registrations should receive at once.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80));
        List<Integer> levels = new ArrayList<>();
        ReceiverRegistry.Listener first = (context, intent) -> levels.add(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1));
        ReceiverRegistry.Listener second = (context, intent) -> levels.add(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1));
        ReceiverRegistry.INSTANCE.register(new IntentFilter(Intent.ACTION_BATTERY_CHANGED), first);
        shadowOf(Looper.getMainLooper()).idle();
        ReceiverRegistry.INSTANCE.register(new IntentFilter(Intent.ACTION_BATTERY_CHANGED), second);
        shadowOf(Looper.getMainLooper()).idle();
        // Both listeners get 80, including second, which joined after the receiver already
        // existed. This shows the registry passes the current battery intent to each new listener.
        assertEquals(Arrays.asList(80, 80), levels);
        // INSTANCE is a singleton, so the listeners are removed so they do not carry into other
        // tests.
        ReceiverRegistry.INSTANCE.unregister(first);
        ReceiverRegistry.INSTANCE.unregister(second);
    }

    /**
     * Counts receivers registered with the shadow application whose filter includes the action.
     */
    private static int receiversFor(String action) {
        int n = 0;
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.getIntentFilter().hasAction(action)) {
                n++;
            }
        }
        return n;
    }
}
