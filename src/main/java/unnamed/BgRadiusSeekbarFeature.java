/*
 * Drives a seekbar that edits the background corner radius stored under the "bg_radius" key.
 * initView applies the optional min and max bounds and registers a listener whose three callbacks
 * all lead to onRadiusChanged. bindView then sets the seekbar from the stored value, or from
 * defaultRadius when none is stored. onRadiusChanged writes the new value only when
 * ActivationUtils reports the host context as active. Otherwise it puts the saved value back on
 * the seekbar, so an inactive host cannot change the radius.
 */
package unnamed;

import com.jalnezo.comm.widget.global.databinding.CommViewFeatureBgRadiusBinding;
import com.jalnezo.comm.widget.global.view.ControlSeekbar;

public class BgRadiusSeekbarFeature
        extends BaseFeature<CommViewFeatureBgRadiusBinding>
{
    public final int defaultRadius;
    /**
     * Null leaves the seekbar's own bound unchanged in initView; only the three-argument
     * constructor sets these.
     */
    public Integer minRadius;
    public Integer maxRadius;

    /**
     * Without an argument, an unstored radius falls back to 15.
     */
    public BgRadiusSeekbarFeature() { defaultRadius = 15; }
    public BgRadiusSeekbarFeature(int defaultRadius) {
        this.defaultRadius = defaultRadius;
    }

    public BgRadiusSeekbarFeature(int defaultRadius, int minRadius, int maxRadius) {
        this.defaultRadius = defaultRadius;
        this.minRadius = minRadius;
        this.maxRadius = maxRadius;
    }

    @Override
    public void bindView(RandomRange settings) {
        int radius = loadRadius(settings, defaultRadius);
        binding.controlSeekbar.setProgress(radius);
    }

    @Override
    public void initView(RandomRange settings) {
        if(minRadius != null) binding.controlSeekbar.setMin(minRadius);
        if(maxRadius != null) binding.controlSeekbar.setMax(maxRadius);
        // Start, move and stop all take the same path, so a touch that begins and ends without
        // moving still runs the activation check.
        binding.controlSeekbar.setOnListener(new ControlSeekbar.OnSeekListener() {
            @Override
            public void onProgressChanged(int progress) {
                onRadiusChanged(BgRadiusSeekbarFeature.this, progress);
            }

            @Override
            public void onStartTrackingTouch(int progress) {
                onRadiusChanged(BgRadiusSeekbarFeature.this, progress);
            }

            @Override
            public void onStopTrackingTouch(int progress) {
                onRadiusChanged(BgRadiusSeekbarFeature.this, progress);
            }
        });
    }

    public static void onRadiusChanged(BgRadiusSeekbarFeature feature, int radius) {
        if(ActivationUtils.isActive(feature.getHostContext())) {
            feature.putValue("bg_radius", radius);
        }
        else {
            // Not activated: revert the seekbar to the stored radius
            int savedRadius = loadRadius(feature.getSettings(), feature.defaultRadius);
            feature.binding.controlSeekbar.setProgress(savedRadius);
        }
    }

    /**
     * Writes the same key that loadRadius reads, directly into settings rather than through
     * putValue.
     */
    public static void saveRadius(RandomRange settings, int radius) {
        settings.put("bg_radius", radius);
    }
    public static int loadRadius(RandomRange settings, int defRadius) {
        // Returns defRadius when nothing is stored, for example 15 for a feature built with no
        // arguments.
        return settings.get("bg_radius", int.class, defRadius);
    }
}
