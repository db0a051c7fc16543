/*
 * Builds a colour row for any pair of setting keys. initView fills the palette once and wires the
 * swatch clicks and the alpha seekbar. Every change is written with putValue and then redrawn
 * through bindView from the settings. Subclasses only choose the keys, titles and defaults, and a
 * null alphaKey turns the row into an opaque-only picker.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.jalnezo.comm.widget.global.databinding.CommViewFeatureColorBinding;
import com.jalnezo.comm.widget.global.view.ControlSeekbar;

/**
 * Shared row of the colour settings: a swatch of the stored colour, a palette to pick from and, where the setting
 * has one, an alpha seekbar. The colour is stored as RGB under key, the alpha (0-255) under alphaKey.
 */
public abstract class ColorFeature extends BaseFeature<CommViewFeatureColorBinding> {

    /**
     * Plain RGB values with no alpha byte; they are made opaque only for display in the swatches.
     */
    public static final int[] PALETTE = {0xFFFFFF, 0x000000, 0x9E9E9E, 0xF44336, 0xFF9800, 0xFFEB3B, 0x4CAF50, 0x2196F3, 0x9C27B0};

    public final String key;
    public final String alphaKey;
    public final int titleRes;
    public final String title;
    public final String alphaTitle;
    public final int defRgb;
    public final int defAlpha;

    public ColorFeature(String key, String alphaKey, int titleRes, String title, String alphaTitle, int defRgb, int defAlpha) {
        this.key = key;
        this.alphaKey = alphaKey;
        this.titleRes = titleRes;
        this.title = title;
        this.alphaTitle = alphaTitle;
        this.defRgb = defRgb;
        this.defAlpha = defAlpha;
    }

    @Override
    public void initView(RandomRange settings) {
        // An explicit title takes precedence over titleRes, so subclasses that pass a string can
        // give 0 as titleRes.
        binding.titleTv.setText(title != null ? title : getHostContext().getString(titleRes));
        for (final int rgb : PALETTE) {
            View swatch = new View(getHostContext());
            swatch.setBackgroundColor(0xFF000000 | rgb);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            lp.setMargins(4, 0, 4, 0);
            // Writes the bare RGB and leaves any stored alpha untouched, then refreshes the row
            // from the current settings.
            swatch.setOnClickListener(v -> {
                putValue(key, rgb);
                bindView(getSettings());
            });
            binding.palette.addView(swatch, lp);
        }
        // Without an alpha key the alpha controls are hidden, and the early return leaves the
        // seekbar without a listener.
        if (alphaKey == null) {
            binding.alphaTitleTv.setVisibility(View.GONE);
            binding.alphaSeekbar.setVisibility(View.GONE);
            return;
        }
        binding.alphaTitleTv.setText(alphaTitle);
        binding.alphaSeekbar.setOnListener(new ControlSeekbar.OnSeekListener() {
            @Override
            public void onProgressChanged(int progress) {
                putValue(alphaKey, progress);
                bindView(getSettings());
            }

            @Override
            public void onStartTrackingTouch(int progress) {
            }

            @Override
            public void onStopTrackingTouch(int progress) {
            }
        });
    }

    @Override
    public void bindView(RandomRange settings) {
        // Masked so that only the RGB bytes count even if a stored value carries a top byte; alpha
        // always comes from its own key.
        int rgb = settings.get(key, int.class, defRgb) & 0xFFFFFF;
        // No alpha key means fully opaque: for example, rgb 0x2196F3 is shown as 0xFF2196F3.
        int alpha = alphaKey == null ? 255 : settings.get(alphaKey, int.class, defAlpha);
        binding.colorView.setBackgroundColor((alpha << 24) | rgb);
        if (alphaKey != null) {
            binding.alphaSeekbar.setProgress(alpha);
        }
    }
}
