/*
 * Builds and hosts a widget's function page. The static helpers build an intent that names the
 * page's Fragment class in "_page" and adds the widget's ids. They either start that intent at
 * once or wrap it in a PendingIntent. onCreate reads the intent back, places an optional toolbar
 * above a container that fills the rest, instantiates the named Fragment and passes it every extra
 * as arguments. The page is added only on a fresh start, because after a restore the fragment
 * manager brings back the existing one.
 */
package com.jalnezo.comm.widget.sdk.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import unnamed.BaseClockWidget;

/**
 * Hosts one function page (a Fragment named by "_page") for a widget. "_with_header" adds a toolbar; the
 * intent's extras ("_system_widget_id", "_serial_id" and the caller's) become the page's arguments.
 */
public class SDKFunctionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (getIntent().getBooleanExtra("_with_header", false)) {
            Toolbar toolbar = new Toolbar(this);
            toolbar.setTitle(getTitle());
            root.addView(toolbar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        FrameLayout container = new FrameLayout(this);
        // The container needs an id so the fragment transaction can target it.
        container.setId(View.generateViewId());
        // A height of 0 with weight 1 makes the container take all the space left under the
        // toolbar.
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        if (savedInstanceState == null) {
            Fragment page = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra("_page"));
            // All extras pass through, so the page sees "_page", "_with_header",
            // "_system_widget_id", "_serial_id" and any extras from the caller.
            page.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(container.getId(), page).commit();
        }
    }

    static Intent createIntent(Context ctx, Class<?> host, BaseClockWidget widget, Class<?> page, Intent extras, boolean withHeader) {
        Intent intent = new Intent(ctx, host);
        // Only the extras of extras are copied, not its component or action. The keys put below
        // come after them, so they overwrite any caller value with the same name.
        if (extras != null && extras.getExtras() != null) {
            intent.putExtras(extras.getExtras());
        }
        intent.putExtra("_page", page.getName());
        if (withHeader) {
            intent.putExtra("_with_header", true);
        }
        intent.putExtra("_system_widget_id", widget.systemWidgetId);
        intent.putExtra("_serial_id", widget.serialId);
        // Starting an activity from a context that is not an Activity, such as a service or the
        // app context, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void start(BaseClockWidget widget, Context ctx, Class<?> page, Intent extras) {
        ctx.startActivity(createIntent(ctx, SDKFunctionActivity.class, widget, page, extras, false));
    }

    public static void startFunctionWithHeader(BaseClockWidget widget, Context ctx, Class<?> page, Intent extras) {
        ctx.startActivity(createIntent(ctx, SDKFunctionActivity.class, widget, page, extras, true));
    }

    public static PendingIntent getPendingIntent(BaseClockWidget widget, Class<?> page) {
        return getPendingIntent(widget, page, null);
    }

    /** Only the extras of extras are copied (its component may name a Fragment). */
    public static PendingIntent getPendingIntent(BaseClockWidget widget, Class<?> page, Intent extras) {
        Intent intent = createIntent(widget.context, SDKFunctionActivity.class, widget, page, extras, false);
        // PendingIntents with the same component and request code match whatever their extras, so
        // reusing a code would let FLAG_UPDATE_CURRENT overwrite an earlier one's extras. A new
        // code is taken on each call.
        return PendingIntent.getActivity(widget.context, UsageStatsUtils.nextRequestCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** A row click intent that opens the page (routed taps carrying "_page"). */
    public static Intent createFunctionIntent(Class<?> page) {
        // No component is set. The intent carries only extras, for a routed tap to read.
        return new Intent().putExtra("_page", page.getName());
    }

    public static Intent createHeaderFunctionIntent(Class<?> page) {
        // Same as createFunctionIntent, but the hosted page also gets the toolbar.
        return createFunctionIntent(page).putExtra("_with_header", true);
    }
}
