/*
 * A settings row with an editable text whose every change is written with putValue under key. The
 * title shows the literal title when it is given, and otherwise the string of titleRes. bindView
 * loads the stored text, falling back to def.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalnezo.comm.widget.global.databinding.CommViewFeatureTextBinding;

/** Shared row of the text settings: the text is saved as it is typed. */
public abstract class TextFeature extends BaseFeature<CommViewFeatureTextBinding> {

    public final String key;
    public final int titleRes;
    public final String title;
    public final String def;
    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit, character by character, stores the whole current text.
            putValue(key, s.toString());
        }
    };

    public TextFeature(String key, int titleRes, String title, String def) {
        this.key = key;
        this.titleRes = titleRes;
        this.title = title;
        this.def = def;
    }

    @Override
    public void initView(RandomRange settings) {
        binding.titleTv.setText(title != null ? title : getHostContext().getString(titleRes));
    }

    @Override
    public void bindView(RandomRange settings) {
        // The watcher is detached while the stored value is loaded, so setText does not fire
        // putValue and write the value back. It is attached again right after.
        binding.textEt.removeTextChangedListener(watcher);
        binding.textEt.setText(settings.get(key, String.class, def));
        binding.textEt.addTextChangedListener(watcher);
    }
}
