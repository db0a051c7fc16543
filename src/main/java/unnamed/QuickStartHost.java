/*
 * Drives one settings row for a comma-separated list of quick-start ids. bindView turns the stored
 * ids into titles. A tap shows a dialog with those titles and a pick button, and the pick runs the
 * picker page through Launcher; QuickStartCallback then stores the result and rebinds. initView
 * must run before any tap, because it creates the launcher from the page's activity. key and def
 * are fixed per instance, so a subclass chooses which setting the row edits.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.databinding.CommViewFeatureQuickStartBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of the quick-start items of a design (key: comma-separated ids): shows the chosen items; a tap opens a
 * dialog whose button picks them anew in QuickStartActivity (QuickStartClickListener, QuickStartCallback).
 */
public class QuickStartHost extends BaseFeature<CommViewFeatureQuickStartBinding> {

    public final String key;
    public final String def;
    /**
     * Null until initView creates it.
     */
    public Launcher launcher;

    public QuickStartHost(String key, String def) {
        this.key = key;
        this.def = def;
    }

    @Override
    public void initView(RandomRange settings) {
        // Launcher registers against the activity's registry directly at launch time, which needs
        // no lifecycle owner.
        launcher = new Launcher(page.requireActivity().getActivityResultRegistry());
        binding.getRoot().setOnClickListener(v -> showDialog());
    }

    @Override
    public void bindView(RandomRange settings) {
        binding.itemsTv.setText(names(settings));
    }

    private String names(RandomRange settings) {
        List<String> titles = new ArrayList<>();
        // Ids come from the stored value or def, split on commas. For example "wifi, ,foo" yields
        // only the wifi item, because the parser trims each id and drops blank and unknown ones.
        for (QuickStartItem item : QuickStartItemParser.parseItems(settings.get(key, String.class, def).split(","))) {
            titles.add(item.title);
        }
        // An empty stored string splits into one blank id and so yields no items; the row then
        // shows the default-items text instead of an empty list.
        return titles.isEmpty() ? getHostContext().getString(R.string.quick_items_default) : TextUtils.join(", ", titles);
    }

    private void showDialog() {
        Button pick = new Button(getHostContext());
        pick.setText(R.string.quick_items_pick);
        AlertDialog dialog = new AlertDialog.Builder(getHostContext())
                .setTitle(R.string.quick_items)
                .setMessage(names(getSettings()))
                .setView(pick)
                .create();
        // The listener is built after create() because it needs the dialog object.
        pick.setOnClickListener(new QuickStartClickListener(this, dialog));
        dialog.show();
    }

    /** Starts a page for its result through the host activity's result registry. */
    public static class Launcher {
        private final ActivityResultRegistry registry;

        Launcher(ActivityResultRegistry registry) {
            this.registry = registry;
        }

        /**
         * Each launch registers a fresh launcher under one fixed key, and the result lambda
         * unregisters it before forwarding, which frees the key for the next launch. A one-element
         * list holds the launcher because the lambda is written before register returns and can
         * only capture an effectively final variable.
         */
        public void launch(Intent intent, ActivityResultCallback<ActivityResult> callback) {
            List<ActivityResultLauncher<Intent>> registered = new ArrayList<>(1);
            registered.add(registry.register("quick_start_pick", new ActivityResultContracts.StartActivityForResult(), result -> {
                registered.get(0).unregister();
                callback.onActivityResult(result);
            }));
            // Launches through the launcher just registered; it stays registered until the result
            // comes back.
            registered.get(0).launch(intent);
        }
    }
}
