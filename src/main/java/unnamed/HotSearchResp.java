/*
 * Gson model of a hot-search response: a status code, a message read from the "msg" key and a list
 * of hot words. Each hot word has a word, a string from the "hothum" key, a label and a hot index.
 * Values are set only by deserialization; both classes expose getters and no setters.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotSearchResp {

    /**
     * Boxed, so a key missing from the JSON leaves it null rather than 0.
     */
    @SerializedName("code")
    private Integer code;

    @SerializedName("msg")
    private String message;
    @SerializedName("data")
    private List<HotWord> data;

    public Integer getCode() {
        return code;
    }

    public List<HotWord> getData() {
        return data;
    }

    public String getMsg() {
        return message;
    }

    public static class HotWord {
        @SerializedName("word")
        private String word;
        @SerializedName("hothum")
        private String hotThumb;

        @SerializedName("label")
        private Integer label;
        @SerializedName("hotindex")
        private Integer hotIndex;

        public String getHotThumb() {
            return hotThumb;
        }

        public Integer getHotIndex() {
            return hotIndex;
        }

        public Integer getLabel() {
            return label;
        }

        public String getWord() {
            return word;
        }
    }
}
