/*
 * A single static MMKV store, id "version", opened on first class load and shared by every caller.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * Version bookkeeping: the last version code run, and the dates of the last update check and config refresh.
 */
public class VersionStore {

    public static final MMKV mmkv = MMKV.mmkvWithID("version");
}
