package unnamed;

import java.util.List;

/**
 * Every field is a boxed or reference type, so code, label and hotIndex can be null and need a
 * check before unboxing.
 */
public class HotSearchResp {

    @JsonKey("code")
    private Integer code;

    /**
     * The JSON key is "msg" and is read through getMsg.
     */
    @JsonKey("msg")
    private String message;
    @JsonKey("data")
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
        @JsonKey("word")
        private String word;
        /**
         * The JSON key is "hothum" and is read through getHotThumb.
         */
        @JsonKey("hothum")
        private String hotThumb;

        @JsonKey("label")
        private Integer label;
        @JsonKey("hotindex")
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
