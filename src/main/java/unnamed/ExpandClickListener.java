/*
 * Each click toggles exportBody between visible and gone, and rotates expandBtn by 180 degrees
 * while the body is open.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.databinding.ActivityDesignViewExportBinding;

/** Opens or folds the body of the export panel. */
public class ExpandClickListener implements View.OnClickListener {

    private final ActivityDesignViewExportBinding binding;

    public ExpandClickListener(ActivityDesignViewExportBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        // Any state other than VISIBLE, INVISIBLE included, counts as closed, so the click opens
        // it.
        boolean open = binding.exportBody.getVisibility() != View.VISIBLE;
        binding.exportBody.setVisibility(open ? View.VISIBLE : View.GONE);
        binding.expandBtn.setRotation(open ? 180f : 0f);
    }
}
