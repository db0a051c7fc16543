/*
 * Base class of a rendered widget: subclasses produce RemoteViews from WidgetRenderArgs and
 * override lifecycle, click, adapter and refresh hooks that do nothing by default. Rendering is
 * not done here; refresh hands the instance to AppWidgetCenter. The class builds the tap
 * PendingIntent, which opens the design page directly or, in double-click mode, sends a broadcast.
 * It also resolves the per-design files directory and reads its own WidgetInfo3, WidgetBinding and
 * ProviderClass annotations to describe itself.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;
import com.xxxlin.core.utils.ToastUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The base of every widget. One instance renders one design (serialId): a home instance per placed system id and
 * one preview instance (systemWidgetId == -1) for the in-app screens. Only AppWidgetCenter creates instances.
 */
public abstract class BaseClockWidget {

    /** Fired after every (re)render of an instance. */
    public interface OnChangeListener {
        void onChanged();
    }

    /** Application context. */
    public Context context;
    /** AppWidget id; -1 = the preview instance. */
    public int systemWidgetId;
    /** Design id; null for the SDK's slot widgets. */
    public String serialId;
    public KeyValueStore store;
    /**
     * Copy-on-write, so a listener can add or remove itself while the list is being iterated,
     * without ConcurrentModificationException.
     */
    public final List<OnChangeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * A ready-made Runnable that calls refresh, for posting or scheduling a re-render.
     */
    public final Runnable listener = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public BaseClockWidget(Context context, int systemWidgetId) {
        // Keeps the application context so the instance does not hold on to an activity or service
        // that may be destroyed.
        this.context = context.getApplicationContext();
        this.systemWidgetId = systemWidgetId;
    }

    /** The home-screen RemoteViews. */
    public abstract RemoteWidgetView buildRemoteViews(WidgetRenderArgs args);

    /** The in-app live view. */
    public View createView(WidgetRenderArgs args) {
        // Inflates the RemoteViews locally with no parent, so the live view matches what the home
        // screen gets.
        return buildRemoteViews(args).apply(args.context, null);
    }

    /** The catalogue / design thumbnail. */
    public View createPreview(WidgetRenderArgs args) {
        // Subclasses override this when the thumbnail should differ from the live view.
        return createView(args);
    }

    /** A routed tap on a top-level view; intent carries the extras given to setClickIntent. */
    public void onClick(Context context, Intent intent, int viewId) {
    }

    /** A routed tap inside a collection row. */
    public void onItemClick(Context context, Intent intent, int appWidgetId, int viewId, int position) {
    }

    /** Data source of the collection bound with setRemoteAdapter(viewId, tag). */
    public WidgetAdapter createAdapter(String tag) {
        // Null by default: a widget that binds a collection must override this for the tag it
        // used.
        return null;
    }

    public void onStart(RandomRange settings) {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onSettingsChanged(RandomRange settings) {
    }

    public void onDisabled() {
    }

    public void onAction(String action, Bundle data) {
    }

    /** Periodic system update; true = render now. */
    public boolean onRefresh(RandomRange settings) {
        // Default true means every periodic update re-renders; an override can return false to
        // skip renders when nothing changed.
        return true;
    }

    /** Fetch fresh data: called once right after onStart of a home instance. */
    public void onDataRefresh(RandomRange settings) {
    }

    /** The live, persisted settings of the design. */
    public RandomRange getSettings() {
        // Looked up by serialId, so the result only refers to a design once serialId is set.
        return AppWidgetCenter.INSTANCE.getSettings(serialId);
    }

    public boolean isPreview() {
        return systemWidgetId == -1;
    }

    public boolean isLocked() {
        // Reads a global flag, so every instance reports the same value.
        return SettingsStore.isLocked();
    }

    /**
     * The default tap: opens the design page of this widget. In double-click mode a broadcast to the provider,
     * which opens it on the second tap.
     */
    public PendingIntent getClickIntent() {
        // The config is read on each call, so a mode change applies to the next intent built.
        if (AppWidgetCenter.INSTANCE.config.doubleClick) {
            Intent intent = new Intent(SDKWidgetProvider.ACTION_DEFAULT_CLICK);
            intent.setClass(context, SDKWidgetProvider.class);
            // The provider identifies the tapped instance by these two extras.
            intent.putExtra("_system_widget_id", systemWidgetId);
            intent.putExtra("_serial_id", serialId);
            // A fresh request code per intent keeps PendingIntents of different widgets apart;
            // with a shared code, FLAG_UPDATE_CURRENT would overwrite the extras of the others.
            // FLAG_IMMUTABLE is required for PendingIntents on API 31+.
            return PendingIntent.getBroadcast(context, UsageStatsUtils.nextRequestCode(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        // Without double-click mode the tap starts the design activity directly.
        return PendingIntent.getActivity(context, UsageStatsUtils.nextRequestCode(), designIntent(null),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Starts the design page of this widget now; a non-null tabTitle selects that tab. */
    public void launchDefault(Context context, String tabTitle) {
        // designIntent adds FLAG_ACTIVITY_NEW_TASK, so context may be a non-activity such as the
        // application.
        context.startActivity(designIntent(tabTitle));
    }

    protected Intent designIntent(String tabTitle) {
        Intent intent = new Intent();
        // The activity is named by a class-name string, so renaming or moving that activity breaks
        // this intent only at runtime.
        intent.setComponent(new ComponentName(context, "com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity"));
        // Required when starting an activity from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A preview has no system id, so its page is addressed by the widget type's annotated id;
        // a home instance is addressed by its system id.
        if (isPreview()) {
            // Throws NullPointerException when the class has no WidgetInfo3 annotation.
            intent.putExtra("_widgetId", getWidgetInfo().widgetId());
        } else {
            intent.setData(Uri.parse("dialogwidget://design?_system_widget_id=" + systemWidgetId));
        }
        if (tabTitle != null) {
            // BaseSettingsFragment.initialTab matches this value against the tab titles.
            intent.putExtra("_tab", tabTitle);
        }
        return intent;
    }

    /** Re-renders on the render thread: a home instance is pushed to the launcher; then listeners.onChanged(). */
    public void refresh() {
        // Does not render on the calling thread.
        AppWidgetCenter.INSTANCE.render(this);
    }

    /** After setRemoteAdapter: tells the launcher the collection's data changed. */
    public void bindList(int listViewId) {
        // A preview has no launcher-side collection to notify.
        if (!isPreview()) {
            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(systemWidgetId, listViewId);
        }
    }

    public void showToast(int resId, Object... formatArgs) {
        // Formats the string resource with formatArgs, then shows a short toast.
        ToastUtils.show(context.getString(resId, formatArgs), Toast.LENGTH_SHORT);
    }

    public void showToast(Context context, String text) {
        ToastUtils.show(text, Toast.LENGTH_SHORT);
    }

    /** &lt;filesDir&gt;/widget/&lt;serialId&gt;/, created on demand. */
    public File getWidgetDir() {
        // A null serialId yields the directory widget/null, so this belongs to designed widgets
        // only.
        File dir = new File(context.getFilesDir(), "widget/" + serialId);
        // Creates missing parents too; an existing directory is left as it is.
        dir.mkdirs();
        return dir;
    }

    public File getCoverFile() {
        // Only builds the path; the file itself may not exist.
        return new File(getWidgetDir(), "cover");
    }

    public WidgetInfo3 getWidgetInfo() {
        // Reads the annotation on the concrete subclass; null when it has none.
        return getClass().getAnnotation(WidgetInfo3.class);
    }

    public Class<? extends WidgetFragmentBase> designFragmentClass() {
        // Null when there is no WidgetBinding annotation, meaning no design page class.
        WidgetBinding binding = getClass().getAnnotation(WidgetBinding.class);
        return binding == null ? null : binding.value();
    }

    public Class<?> providerClass() {
        // Null when there is no ProviderClass annotation.
        ProviderClass provider = getClass().getAnnotation(ProviderClass.class);
        return provider == null ? null : provider.value();
    }
}
