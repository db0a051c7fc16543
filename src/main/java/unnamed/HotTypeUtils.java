/*
 * One switch row per hot-list source. Every row shares the hot_pick_flag key and changes only its
 * own bit.
 */
package unnamed;

/**
 * The hot-list sources a design hides: a bit mask under "hot_pick_flag" (bit 0 Weibo, 1 Douyin, 2 Baidu, 3 Zhihu,
 * 4 Bilibili; a set bit hides the source). One row per source, switched on while the source shows.
 */
public class HotTypeUtils extends SwitchFeature {

    public final int bit;

    public HotTypeUtils(int bit, String title) {
        // All rows write the same key and differ only in bit. Their starting flag of 0 means no
        // source is hidden.
        super("hot_pick_flag", 0, title, true);
        this.bit = bit;
    }

    public static int getPickFlag(RandomRange settings) {
        return settings.get("hot_pick_flag", int.class, 0);
    }

    @Override
    public void bindView(RandomRange settings) {
        // The listener is removed before setChecked, so setting the state from the stored flag
        // does not write the flag back.
        binding.switchBtn.setOnCheckedChangeListener(null);
        binding.switchBtn.setChecked(!BitUtils.isBitSet(getPickFlag(settings), bit));
        binding.switchBtn.setOnCheckedChangeListener((button, shown) -> {
            // The flag is read fresh at each toggle, so bits changed by the other rows are kept.
            // For example, with flag 5 (Weibo and Baidu hidden), switching bit 2 on gives 5 & ~4 =
            // 1.
            int flag = getPickFlag(getSettings());
            putValue(key, shown ? flag & ~(1 << bit) : flag | (1 << bit));
        });
    }
}
