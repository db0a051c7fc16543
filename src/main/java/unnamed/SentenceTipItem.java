/*
 * A settings row that only shows its tip text. The value column is hidden, and no click or binding
 * is set up.
 */
package unnamed;

import android.view.View;

import com.jalnezo.comm.widget.global.databinding.CommViewFeatureEntryBinding;

/** A read-only tip row. */
public class SentenceTipItem extends BaseFeature<CommViewFeatureEntryBinding> {

    public final String tip;

    public SentenceTipItem(String tip) {
        this.tip = tip;
    }

    @Override
    public void initView(RandomRange settings) {
        binding.titleTv.setText(tip);
        binding.valueTv.setVisibility(View.GONE);
    }
}
