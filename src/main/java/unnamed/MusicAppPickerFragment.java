/*
 * Builds its layout in code: a permission status line, a button to the system notification-access
 * settings, and a scrolling list of music apps. The list is filled once in onCreateView, while the
 * status text is refreshed in onResume so that it updates after the user returns from settings.
 * Tapping a row writes the package into the design named by _serial_id, saves and refreshes that
 * widget, then finishes the activity.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.service.CommNotificationListenerService;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Function page of the music widget: asks for notification access (without it no media session can be read) and
 * lists the installed music apps; the one tapped is stored in the design (launch_app_package_name).
 */
public class MusicAppPickerFragment extends BaseFragment {

    public LinearLayout appList;
    public TextView permissionTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        permissionTv = new TextView(requireContext());
        root.addView(permissionTv);
        Button grant = new Button(requireContext());
        grant.setText(R.string.music_grant_permission);
        grant.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)));
        root.addView(grant);
        ScrollView scroll = new ScrollView(requireContext());
        appList = new LinearLayout(requireContext());
        appList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(appList);
        // Height 0 with weight 1 lets the list take the space left below the status line and the
        // button.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // With no arguments or no _serial_id, serialId stays null, and the rows then only close
        // the page.
        String serialId = getArguments() == null ? null : getArguments().getString("_serial_id");
        PackageManager pm = requireContext().getPackageManager();
        for (Map.Entry<String, CharSequence> app : musicApps(pm).entrySet()) {
            TextView row = new TextView(requireContext());
            row.setText(app.getValue());
            row.setPadding(0, 24, 0, 24);
            row.setOnClickListener(v -> {
                // opened without a design (DialogActivity): nothing to store the choice in
                if (serialId != null) {
                    RandomRange settings = AppWidgetCenter.INSTANCE.getSettings(serialId);
                    // Put, save, then refresh, in that order, so the widget is redrawn only after
                    // the stored design holds the new package.
                    settings.put("launch_app_package_name", app.getKey());
                    AppWidgetCenter.INSTANCE.saveSettings(serialId);
                    AppWidgetCenter.INSTANCE.refresh(serialId);
                }
                // Finishes in both cases, so one tap always leaves the page.
                requireActivity().finish();
            });
            appList.addView(row);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, because the button leaves for system settings and access may
        // have changed by the time the user returns.
        permissionTv.setText(ColorUtils2.isServiceEnabled(requireContext(), CommNotificationListenerService.class)
                ? R.string.music_permission_on : R.string.not_music_permissions);
    }

    /** Package -> label of the apps that are music players (APP_MUSIC launchers, or players of audio files). */
    private static Map<String, CharSequence> musicApps(PackageManager pm) {
        List<ResolveInfo> found = new ArrayList<>(pm.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_MUSIC), 0));
        found.addAll(pm.queryIntentActivities(
                new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file:///music.mp3"), "audio/*"), 0));
        // LinkedHashMap keeps the query order, and the containsKey check keeps the first label
        // when a package matches both queries or has several activities.
        Map<String, CharSequence> apps = new LinkedHashMap<>();
        for (ResolveInfo info : found) {
            if (!apps.containsKey(info.activityInfo.packageName)) {
                apps.put(info.activityInfo.packageName, info.loadLabel(pm));
            }
        }
        return apps;
    }
}
