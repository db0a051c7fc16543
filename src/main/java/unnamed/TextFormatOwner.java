/*
 * A row showing the current text_format, defaulting to "%d", and opening an edit dialog on tap. A
 * new DialogBuilder and TextFormatDialogListener are built on each click, and the current text is
 * loaded into the dialog's editText before it shows. putValue is overridden so any saved change
 * re-binds the row at once.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.count.tool.databinding.AppwidgetCountToolViewFeatureTextFormatBinding;

/** How the count is shown (text_format, a String.format pattern with one %d), edited in a dialog. */
public class TextFormatOwner extends BaseFeature<AppwidgetCountToolViewFeatureTextFormatBinding> {

    @Override
    public void initView(RandomRange settings) {
        binding.getRoot().setOnClickListener(v -> {
            DialogBuilder dw = new DialogBuilder(getHostContext());
            dw.setTitle(R.string.design_text_format);
            // The buttons get null click handlers here; the dialog's callbacks are set to the
            // listener below.
            dw.setPositiveButton("确认", null);
            dw.setNegativeButton("重置", null);
            dw.setNeutralButton("插入%d", null);
            TextFormatDialogListener listener = new TextFormatDialogListener(this);
            dw.callbacks = listener;
            listener.loadCurrentText(dw.editText);
            dw.showDialog();
        });
    }

    @Override
    public void bindView(RandomRange settings) {
        binding.textContent.setText(settings.get("text_format", String.class, "%d"));
    }

    @Override
    public void putValue(String key, Object value) {
        super.putValue(key, value);
        // Re-binding after the save keeps the row's label in step with the stored pattern.
        bindView(getSettings());
    }
}
