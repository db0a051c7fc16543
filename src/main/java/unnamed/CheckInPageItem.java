/*
 * A settings row whose only job is navigation: it shows a title with ">" and starts the given
 * activity class when tapped.
 */
package unnamed;

import android.content.Intent;

import com.jalnezo.comm.widget.global.databinding.CommViewFeatureEntryBinding;

/** A row of the check-in design page that opens one of the check-in item pages. */
public class CheckInPageItem extends BaseFeature<CommViewFeatureEntryBinding> {

    public final String title;
    public final Class<?> activity;

    public CheckInPageItem(String title, Class<?> activity) {
        this.title = title;
        this.activity = activity;
    }

    @Override
    public void initView(RandomRange settings) {
        binding.titleTv.setText(title);
        binding.valueTv.setText(">");
        // The target is the Class passed to the constructor; it is started from the host context
        // through an explicit Intent.
        binding.getRoot().setOnClickListener(v -> getHostContext().startActivity(new Intent(getHostContext(), activity)));
    }
}
