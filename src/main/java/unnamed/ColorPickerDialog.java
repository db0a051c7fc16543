/*
 * Builds the dialog's content in code: a preview strip 48 dp high over three 0–255 seekbars seeded
 * from the starting colour. Every slider move rebuilds color from the three progresses, keeps the
 * original alpha and repaints the preview. Done dismisses the dialog and reports the current
 * color; Cancel only closes it. Nothing appears until show() is called.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

/**
 * Picks a colour with red, green and blue sliders over a preview swatch; the colour keeps the alpha it came with.
 * "Done" hands the colour to the listener.
 */
public class ColorPickerDialog {

    public interface OnColorPickedListener {
        void onColorPicked(int color);
    }

    private final CommAlertDialog dialog;

    private final View preview;

    /**
     * Holds red, green and blue in that order; update reads them by index.
     */
    private final SeekBar[] channels = new SeekBar[3];

    /**
     * The current colour, rewritten on each slider move; the alpha byte passed to the constructor
     * is carried through unchanged.
     */
    private int color;

    public ColorPickerDialog(Context context, int color, final OnColorPickedListener listener) {
        this.color = color;
        dialog = new CommAlertDialog(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        preview = new View(context);
        content.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (48 * context.getResources().getDisplayMetrics().density)));
        int[] ids = {R.id.color_red_sb, R.id.color_green_sb, R.id.color_blue_sb};
        int[] values = {Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = 0; i < 3; i++) {
            SeekBar bar = new SeekBar(context);
            bar.setId(ids[i]);
            bar.setMax(255);
            // Progress is set before the listener is attached, so seeding the bars does not
            // trigger update.
            bar.setProgress(values[i]);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    update();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            channels[i] = bar;
            content.addView(bar);
        }
        // One explicit call paints the preview with the starting colour once all three bars exist.
        update();
        dialog.setTitle(R.string.pick_color);
        dialog.setCustomView(content);
        dialog.setNegativeText(R.string.cancel);
        dialog.setNegativeListener(ButtonStyle.INSTANCE);
        dialog.setPositiveButton(R.string.done, (d, v) -> {
            d.alertDialog.dismiss();
            // Reports this.color, the last slider state, not the constructor's argument.
            listener.onColorPicked(this.color);
        });
    }

    private void update() {
        // update reads all three bars, so it does nothing until the last one is stored.
        if (channels[2] == null) {
            return;
        }
        // For example, a starting colour of 0x80FF0000 with the sliders at 0, 128 and 255 becomes
        // 0x800080FF.
        color = Color.argb(Color.alpha(color), channels[0].getProgress(), channels[1].getProgress(), channels[2].getProgress());
        preview.setBackgroundColor(color);
    }

    public void show() {
        dialog.alertDialog.show();
    }
}
