/*
 * Gson target for the hot-word list answer. Gson fills the private fields by reflection, so their
 * names must match the JSON keys. getData returns null when the answer has no data array.
 */
package unnamed;

import java.util.List;

/** Baidu hot list: {code, msg, data: [{word, hotIndex, label}]}. */
public class BaiduHotResp {

    private int code;
    private String msg;
    private List<BaiduHotWord> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<BaiduHotWord> getData() {
        return data;
    }

    /**
     * hotIndex is kept as a String, so any numeric ranking must be parsed by the caller.
     */
    public static class BaiduHotWord {
        private String word;
        private String hotIndex;
        private String label;

        public String getWord() {
            return word;
        }

        public String getHotIndex() {
            return hotIndex;
        }

        public String getLabel() {
            return label;
        }
    }
}
