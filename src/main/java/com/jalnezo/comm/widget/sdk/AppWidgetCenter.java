/*
 * A process-wide singleton that maps home-screen widget slots to widget designs and keeps one live
 * BaseClockWidget per slot and one preview instance per design. State is loaded lazily from
 * SdkStorage by load, which public entries reach through ensureLoaded or loadIfNeeded; a reload
 * stops and drops every live instance and cached settings map. Slot instances are created on
 * demand by getHomeInstance, which decides what a new slot shows, and are rendered on a single
 * background executor that pushes RemoteViews to AppWidgetManager and then runs each instance's
 * change listeners. Settings maps are cached per serialId; saveSettings persists the cached map
 * and calls onSettingsChanged on every live instance of that design.
 */
package com.jalnezo.comm.widget.sdk;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.app.config.WidgetTypeEnumPlus;
import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;
import com.jalnezo.comm.widget.sdk.utils.SDKWidgetMMKVUtils;
import com.jalnezo.widget.config.ConfigWidget;
import com.jalnezo.widget.config.PrivacyPolicyTipWidget;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BaseClockWidget;
import unnamed.DarkModeConfig;
import unnamed.KeyValueStore;
import unnamed.Pair;
import unnamed.PendingWidgetInfo;
import unnamed.RandomRange;
import unnamed.SdkStorage;
import unnamed.SettingsStore;
import unnamed.WidgetClass;
import unnamed.WidgetDescriptor;
import unnamed.CatalogueEntry;
import unnamed.WidgetInfo3;
import unnamed.DesignInfo;
import unnamed.WidgetRenderArgs;

/**
 * The widget runtime: the catalogue (class by @WidgetInfo3.widgetId), the designs (serialId -> catalogue id,
 * settings, extra), the bindings (system id -> serialId), the live instances, rendering, and the pin hand-shake
 * with the launcher. Persisted in SdkStorage.
 */
public class AppWidgetCenter {

    /**
     * Created eagerly but holds no context or storage until a load runs.
     */
    public static final AppWidgetCenter INSTANCE = new AppWidgetCenter();

    /**
     * Filled from SettingsStore on every load.
     */
    public static class Config {
        public boolean doubleClick;
    }

    public Context context;
    public SdkStorage storage;
    public final Config config = new Config();
    public boolean vibrateEnabled;
    /**
     * A design waiting for the launcher to place it; the next new slot with no binding and no
     * provider annotation consumes it through takePendingWidget.
     */
    public PendingWidgetInfo pendingWidget;
    /** Every render runs here: render hooks may block on image loads. */
    public final ExecutorService renderThread = Executors.newSingleThreadExecutor();

    /**
     * Catalogue id from the WidgetInfo3 annotation to widget class, in insertion order. A later
     * put with the same id replaces the class, so ids must differ across the enum and the two
     * extra classes.
     */
    private final Map<Integer, Class<? extends BaseClockWidget>> catalogue = new LinkedHashMap<>();
    /**
     * Live instance per system widget id. Concurrent maps because the render thread and the
     * caller's thread both read them; creation and removal go through synchronized methods.
     */
    private final Map<Integer, BaseClockWidget> homeInstances = new ConcurrentHashMap<>();
    /**
     * Preview instance per serialId, created by getPreviewInstance with system id -1.
     */
    private final Map<String, BaseClockWidget> previewInstances = new ConcurrentHashMap<>();
    /**
     * Settings maps per serialId, parsed from storage on the first getSettings and reused
     * afterwards.
     */
    private final Map<String, RandomRange> settings = new ConcurrentHashMap<>();
    /**
     * Slot of the last unanswered default tap, for double-tap detection in dispatchClick; -1 means
     * there is none.
     */
    private int lastDefaultClickId = -1;
    private long lastDefaultClickTime;

    private AppWidgetCenter() {
    }

    /** App start: loads storage and config, builds the catalogue and renders every placed slot. */
    public void init(Activity activity) {
        // Loads unconditionally, unlike ensureLoaded, so a second init stops every live instance
        // and starts over.
        load(activity.getApplicationContext());
        refreshAll();
    }

    /** The in-app host: the preview instances are released when it is destroyed. */
    public void attach(final Activity activity) {
        ensureLoaded(activity);
        // The callback sees every activity of the app, so it compares against this one and
        // unregisters itself once that activity is destroyed.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    // Every preview instance is stopped, not only those this activity showed,
                    // because previews are not tracked per host.
                    for (BaseClockWidget widget : previewInstances.values()) {
                        widget.onStop();
                    }
                    previewInstances.clear();
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }

    /** Loads the state of this process (a provider or service may run before any activity). */
    public synchronized void ensureLoaded(Context ctx) {
        // Reloads only when nothing is loaded yet or a different application context arrives; a
        // repeat call with the same context does nothing.
        if (storage == null || context != ctx.getApplicationContext()) {
            load(ctx.getApplicationContext());
        }
    }

    private synchronized void load(Context appContext) {
        // Stops each live instance before dropping it; new instances are then created lazily
        // against the new storage.
        for (BaseClockWidget widget : homeInstances.values()) {
            widget.onStop();
        }
        for (BaseClockWidget widget : previewInstances.values()) {
            widget.onStop();
        }
        homeInstances.clear();
        previewInstances.clear();
        settings.clear();
        context = appContext;
        storage = new SdkStorage(appContext);
        config.doubleClick = SettingsStore.isDoubleClickEnabled();
        vibrateEnabled = SettingsStore.mmkv.getBoolean("enable_vibrator", false);
        catalogue.clear();
        for (WidgetTypeEnumPlus type : WidgetTypeEnumPlus.values()) {
            // Each enum class must carry WidgetInfo3, whose widgetId becomes its catalogue key.
            catalogue.put(type.widgetClass.getAnnotation(WidgetInfo3.class).widgetId(), type.widgetClass);
        }
        // These two are added outside the enum because getHomeInstance falls back to them for
        // consent and for unbound slots.
        catalogue.put(ConfigWidget.class.getAnnotation(WidgetInfo3.class).widgetId(), ConfigWidget.class);
        catalogue.put(PrivacyPolicyTipWidget.class.getAnnotation(WidgetInfo3.class).widgetId(), PrivacyPolicyTipWidget.class);
    }

    private Context loadIfNeeded() {
        if (context == null) {
            // Falls back to the static application context when nothing has loaded state yet; that
            // context must be set by then.
            ensureLoaded(UsageStatsUtils.getAppContext());
        }
        return context;
    }

    /** The catalogue class of a catalogue id, or null. */
    public Class<? extends BaseClockWidget> getWidgetClass(int widgetId) {
        loadIfNeeded();
        return catalogue.get(widgetId);
    }

    /** The design bound to that slot, with its preview instance. */
    public DesignInfo getBySystemWidgetId(int systemWidgetId) {
        loadIfNeeded();
        String serialId = storage.getBinding(systemWidgetId);
        if (serialId == null) {
            // An unbound slot is an error here, whereas getHomeInstance picks a fallback instead.
            throw new IllegalArgumentException("no design bound to system widget id " + systemWidgetId);
        }
        return describe(serialId);
    }

    /** A new draft design (new serialId, empty settings) of catalogue entry widgetId; key = serialId. */
    public Pair<String, DesignInfo> createDraft(int widgetId) {
        loadIfNeeded();
        if (catalogue.get(widgetId) == null) {
            throw new IllegalArgumentException("no widget in the catalogue with id " + widgetId);
        }
        // The catalogue id is stored before describe, which reads it back; the serialId is also
        // recorded as a draft.
        String serialId = UUID.randomUUID().toString();
        storage.putWidgetId(serialId, widgetId);
        storage.addDraft(serialId);
        // describe also creates and starts the preview instance of the new serialId.
        return new Pair<>(serialId, describe(serialId));
    }

    private DesignInfo describe(String serialId) {
        DesignInfo info = new DesignInfo();
        info.serialId = serialId;
        info.descriptor = new WidgetDescriptor();
        // The descriptor's name is the serialId itself.
        info.descriptor.name = serialId;
        info.descriptor.widgetId = storage.getWidgetId(serialId);
        info.widget = getPreviewInstance(serialId);
        info.isExtra = false;
        return info;
    }

    /** The design's extra map (empty if none). */
    public RandomRange getExtra(String serialId) {
        loadIfNeeded();
        // Built from storage on every call instead of being cached like settings.
        return new RandomRange(storage.getExtra(serialId));
    }

    /** The live settings of a design; slot widgets (no serialId) get an empty map. */
    public RandomRange getSettings(String serialId) {
        loadIfNeeded();
        if (serialId == null) {
            // A new empty map on each call, never cached, so nothing put into it reaches the next
            // call or storage.
            return new RandomRange();
        }
        RandomRange range = settings.get(serialId);
        if (range == null) {
            // After the first parse every call returns this same cached object, so callers edit it
            // in place and then call saveSettings.
            range = new RandomRange(storage.getSettings(serialId));
            settings.put(serialId, range);
        }
        return range;
    }

    /** Persists the design's settings and tells every live instance of it (onSettingsChanged). */
    public void saveSettings(String serialId) {
        RandomRange range = getSettings(serialId);
        // Stored as its string form, which getSettings parses back through the RandomRange
        // constructor.
        storage.putSettings(serialId, range.toString());
        // Home and preview instances are gathered into one list so instances of the design in both
        // maps are notified alike.
        List<BaseClockWidget> widgets = new ArrayList<>(homeInstances.values());
        widgets.addAll(previewInstances.values());
        for (BaseClockWidget widget : widgets) {
            if (TextUtils.equals(widget.serialId, serialId)) {
                widget.onSettingsChanged(range);
            }
        }
    }

    /** The catalogue entry of a widget class. */
    public CatalogueEntry getWidgetInfo(Class<?> widgetClass) {
        CatalogueEntry info = new CatalogueEntry();
        info.widgetClass = widgetClass;
        info.info = widgetClass.getAnnotation(WidgetInfo3.class);
        info.title = info.info.widgetName();
        // widgetType stays null for classes outside the enum, such as ConfigWidget; if several
        // entries share the class, the last one wins.
        for (WidgetTypeEnumPlus type : WidgetTypeEnumPlus.values()) {
            if (type.widgetClass == widgetClass) {
                info.widgetType = type;
            }
        }
        return info;
    }

    /** Re-renders every instance of that design. */
    public void refresh(String serialId) {
        for (BaseClockWidget widget : homeInstances.values()) {
            if (TextUtils.equals(widget.serialId, serialId)) {
                widget.refresh();
            }
        }
        // The preview map is keyed by serialId, so one lookup covers it, while home instances need
        // a scan.
        BaseClockWidget preview = previewInstances.get(serialId);
        if (preview != null) {
            preview.refresh();
        }
    }

    /** Re-renders every home instance of that class. */
    public void updateWidgets(Class<? extends BaseClockWidget> widgetClass) {
        for (BaseClockWidget widget : homeInstances.values()) {
            if (widget.getClass() == widgetClass) {
                widget.refresh();
            }
        }
    }

    /** Whether a slot shows a design of that class. */
    public boolean hasHomeInstance(Class<? extends BaseClockWidget> widgetClass) {
        for (BaseClockWidget widget : homeInstances.values()) {
            if (widget.getClass() == widgetClass) {
                return true;
            }
        }
        return false;
    }

    /** Re-renders the home instance of that slot. */
    public void notifyWidgetUpdate(final int appWidgetId) {
        renderThread.execute(new Runnable() {
            @Override
            public void run() {
                // getHomeInstance runs on the render thread here, so a slot's instance may be
                // created on that thread.
                renderNow(getHomeInstance(appWidgetId));
            }
        });
    }

    /** Re-renders every placed slot; the slot widgets are mapped again (consent given, design bound since). */
    public void refreshAll() {
        loadIfNeeded();
        // Slots are read on the caller's thread; the loop itself runs later on the render thread.
        final Map<Integer, String> slots = storage.getSlots();
        renderThread.execute(new Runnable() {
            @Override
            public void run() {
                for (Map.Entry<Integer, String> slot : slots.entrySet()) {
                    BaseClockWidget widget = homeInstances.get(slot.getKey());
                    // A slot whose instance is an SDKDefaultWidget is released so getHomeInstance
                    // chooses again; other instances are kept and only re-rendered.
                    if (widget instanceof SDKDefaultWidget) {
                        release(slot.getKey());
                    }
                    renderNow(getHomeInstance(slot.getKey()));
                }
            }
        });
    }

    /** Binds a design to a slot and renders it there. */
    public void bind(final int systemWidgetId, String serialId) {
        loadIfNeeded();
        // The binding is stored at once; release and re-creation run on the render thread, after
        // any renders already queued there.
        storage.putBinding(systemWidgetId, serialId);
        renderThread.execute(new Runnable() {
            @Override
            public void run() {
                release(systemWidgetId);
                renderNow(getHomeInstance(systemWidgetId));
            }
        });
    }

    /** The live instance of a slot, created if needed. */
    public BaseClockWidget getHomeInstance(int systemWidgetId) {
        loadIfNeeded();
        // Passes the stored provider class name, so the two-argument overload writes back the
        // value already stored.
        return getHomeInstance(systemWidgetId, storage.getSlots().get(systemWidgetId));
    }

    /**
     * The live instance of a slot. A new one shows: the privacy tip until consent; else the bound design; else a
     * new design of the provider's @WidgetClass; else the design waiting for the launcher (pinWidget); else
     * ConfigWidget.
     */
    public synchronized BaseClockWidget getHomeInstance(int systemWidgetId, String providerClassName) {
        // An existing instance is returned as is; the choice below is made once per slot per load.
        BaseClockWidget widget = homeInstances.get(systemWidgetId);
        if (widget != null) {
            return widget;
        }
        if (providerClassName != null) {
            // Records the slot under its provider class; refreshAll iterates these records.
            storage.putSlot(systemWidgetId, providerClassName);
        }
        Class<? extends BaseClockWidget> widgetClass;
        String serialId = storage.getBinding(systemWidgetId);
        WidgetClass providerWidget = providerAnnotation(providerClassName);
        // Until privacy consent every slot shows the tip with no design, even a bound one; the
        // stored binding is kept for later.
        if (!DarkModeConfig.isPrivacyAgreed()) {
            widgetClass = PrivacyPolicyTipWidget.class;
            serialId = null;
        } else if (serialId != null) {
            widgetClass = catalogue.get(storage.getWidgetId(serialId));
        } else if (providerWidget != null) {
            // A provider annotated with @WidgetClass gets a new design bound at once, so later
            // creations of this slot take the bound branch.
            widgetClass = providerWidget.value();
            serialId = UUID.randomUUID().toString();
            storage.putWidgetId(serialId, widgetClass.getAnnotation(WidgetInfo3.class).widgetId());
            storage.putBinding(systemWidgetId, serialId);
        } else if ((serialId = takePendingWidget()) != null) {
            storage.putBinding(systemWidgetId, serialId);
            widgetClass = catalogue.get(storage.getWidgetId(serialId));
            Intent success = new Intent("widget_center__create_widget_success");
            success.setPackage(context.getPackageName());
            context.sendBroadcast(success);
        } else {
            widgetClass = ConfigWidget.class;
        }
        // A pending design whose catalogue id has no class also ends here; serialId is dropped so
        // ConfigWidget gets a slot-keyed store.
        if (widgetClass == null) {
            // the bound design's class is not in this build's catalogue
            widgetClass = ConfigWidget.class;
            serialId = null;
        }
        widget = create(widgetClass, systemWidgetId, serialId);
        homeInstances.put(systemWidgetId, widget);
        // onStart gets the settings first; designless instances such as the tip or ConfigWidget
        // skip onDataRefresh.
        widget.onStart(widget.getSettings());
        if (serialId != null) {
            widget.onDataRefresh(widget.getSettings());
        }
        return widget;
    }

    private WidgetClass providerAnnotation(String providerClassName) {
        try {
            // A provider class name that no longer resolves is treated like no annotation.
            return providerClassName == null ? null : Class.forName(providerClassName).getAnnotation(WidgetClass.class);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** The serialId of the design waiting for the launcher (memory, else MMKV "will_create_widget"); clears both. */
    private String takePendingWidget() {
        // Both sources are read and cleared before either is used, so one pending design is taken
        // by exactly one slot; the in-memory one wins over the MMKV one.
        PendingWidgetInfo pending = pendingWidget;
        String json = SDKWidgetMMKVUtils.mmkv.decodeString("will_create_widget", null);
        pendingWidget = null;
        SDKWidgetMMKVUtils.mmkv.removeValueForKey("will_create_widget");
        if (pending != null) {
            // 0 means no catalogue id is stored yet; an existing id is never overwritten.
            if (storage.getWidgetId(pending.serialId) == 0) {
                storage.putWidgetId(pending.serialId, pending.widgetId);
            }
            if (pending.extra != null) {
                storage.putExtra(pending.serialId, pending.extra.toString());
            }
            return pending.serialId;
        }
        if (json != null) {
            SDKWidgetMMKVUtils.WillCreateWidgetBean bean = new Gson().fromJson(json, SDKWidgetMMKVUtils.WillCreateWidgetBean.class);
            if (storage.getWidgetId(bean.serialId) == 0) {
                storage.putWidgetId(bean.serialId, bean.widgetId);
            }
            return bean.serialId;
        }
        return null;
    }

    private synchronized BaseClockWidget getPreviewInstance(String serialId) {
        BaseClockWidget widget = previewInstances.get(serialId);
        if (widget == null) {
            // -1 marks a preview with no slot; dispatchClick uses the same -1 to route taps to
            // previews.
            widget = create(catalogue.get(storage.getWidgetId(serialId)), -1, serialId);
            previewInstances.put(serialId, widget);
            widget.onStart(widget.getSettings());
        }
        return widget;
    }

    private BaseClockWidget create(Class<? extends BaseClockWidget> widgetClass, int systemWidgetId, String serialId) {
        try {
            // Every widget class needs a public (Context, int) constructor; otherwise creation
            // fails with IllegalStateException.
            BaseClockWidget widget = widgetClass.getConstructor(Context.class, int.class).newInstance(context, systemWidgetId);
            widget.serialId = serialId;
            // Designs key their store by serialId and designless slots by slot id: slot 42 without
            // a design uses "sys_42".
            widget.store = new KeyValueStore(serialId != null ? serialId : "sys_" + systemWidgetId);
            return widget;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + widgetClass, e);
        }
    }

    /** Releases the live instance of a slot. */
    private synchronized void release(int systemWidgetId) {
        BaseClockWidget widget = homeInstances.remove(systemWidgetId);
        if (widget != null) {
            widget.onStop();
        }
    }

    /** The launcher deleted the slot. */
    public void delete(int systemWidgetId) {
        loadIfNeeded();
        // onDisabled runs before onStop, then the binding and slot record go; the design's own
        // stored data stays.
        BaseClockWidget widget = homeInstances.get(systemWidgetId);
        if (widget != null) {
            widget.onDisabled();
        }
        release(systemWidgetId);
        storage.removeBinding(systemWidgetId);
        storage.removeSlot(systemWidgetId);
    }

    /** Renders on the render thread. */
    public void render(final BaseClockWidget widget) {
        renderThread.execute(new Runnable() {
            @Override
            public void run() {
                renderNow(widget);
            }
        });
    }

    /** Renders now, on the calling (render) thread: a home instance is pushed to the launcher; then the listeners. */
    public void renderNow(BaseClockWidget widget) {
        if (!widget.isPreview()) {
            // Previews are never pushed to the launcher; for them only the change listeners run.
            AppWidgetManager.getInstance(context).updateAppWidget(widget.systemWidgetId, widget.buildRemoteViews(homeArgs(widget)));
        }
        for (BaseClockWidget.OnChangeListener listener : widget.listeners) {
            listener.onChanged();
        }
    }

    /** Render args of a home instance: the slot's size from the launcher's options (before them: the design's). */
    public WidgetRenderArgs homeArgs(BaseClockWidget widget) {
        Bundle options = AppWidgetManager.getInstance(context).getAppWidgetOptions(widget.systemWidgetId);
        int widthDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        // Width takes the launcher's minimum and height its maximum; if either is 0, both come
        // from the design's preview size, e.g. previewWidth 4 and previewHeight 2 give 250 by 110
        // dp.
        int heightDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
        if (widthDp == 0 || heightDp == 0) {
            WidgetInfo3 info = widget.getWidgetInfo();
            widthDp = info.previewWidth() * 70 - 30;
            heightDp = info.previewHeight() * 70 - 30;
        }
        float density = context.getResources().getDisplayMetrics().density;
        // dp become pixels at the app context's density, truncated: 250 dp at density 3.0 is 750
        // px.
        return new WidgetRenderArgs(context, widget.getSettings(), new Point((int) (widthDp * density), (int) (heightDp * density)), 0);
    }

    /** An app-wide event (ACTION_LOGIN, ACTION_LOGOUT) for every live instance. */
    public void sendAction(String action, Bundle data) {
        List<BaseClockWidget> widgets = new ArrayList<>(homeInstances.values());
        widgets.addAll(previewInstances.values());
        for (BaseClockWidget widget : widgets) {
            widget.onAction(action, data);
        }
    }

    /**
     * A routed tap (SDKWidgetProvider): "_page" opens that page; else the instance (by id, or the preview instance
     * by serialId when the id is -1) gets onClick / onItemClick; the default tap in double-click mode opens the
     * design page on a second tap of the same slot within 500 ms.
     */
    public void dispatchClick(Context ctx, Intent intent) {
        ensureLoaded(ctx);
        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
            // A 30 ms vibration at default amplitude precedes any routing, when enabled in
            // settings.
            vibrator.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        int systemWidgetId = intent.getIntExtra("_system_widget_id", -1);
        // Id -1 routes to the preview instance by serialId; any other id gets or creates that
        // slot's instance.
        BaseClockWidget widget = systemWidgetId == -1
                ? getPreviewInstance(intent.getStringExtra("_serial_id")) : getHomeInstance(systemWidgetId);
        String page = intent.getStringExtra("_page");
        if (page != null) {
            try {
                // A _page extra takes precedence over every click action; a class name that does
                // not resolve becomes an IllegalArgumentException.
                SDKFunctionActivity.start(widget, ctx, Class.forName(page), intent);
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(page, e);
            }
            return;
        }
        int viewId = intent.getIntExtra("_view_id", 0);
        if (SDKWidgetProvider.ACTION_ITEM_CLICK.equals(intent.getAction())) {
            widget.onItemClick(ctx, intent, systemWidgetId, viewId, intent.getIntExtra("_position", -1));
        } else if (SDKWidgetProvider.ACTION_DEFAULT_CLICK.equals(intent.getAction())) {
            long now = SystemClock.elapsedRealtime();
            // Taps at 1000 and 1400 ms on the same slot launch the default and reset the state;
            // taps at 1000 and 1600 ms make the second a new first tap.
            if (lastDefaultClickId == systemWidgetId && now - lastDefaultClickTime <= 500) {
                lastDefaultClickId = -1;
                widget.launchDefault(ctx, null);
            } else {
                lastDefaultClickId = systemWidgetId;
                lastDefaultClickTime = now;
            }
        } else {
            widget.onClick(ctx, intent, viewId);
        }
    }
}
