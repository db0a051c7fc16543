/*
 * Holds a Weibo hot-list response through getters only, with no setters or defaults.
 */
package com.jalnezo.widget.news.data;

import java.util.List;

/** Weibo hot list: {code, msg, data: [{word, hotNum, flag}]}; flag is the badge text ("新", "沸", "热") or empty. */
public class WeiboHotResp {

    private int code;
    private String msg;
    /**
     * Has no initializer, so getData returns null unless the response filled it.
     */
    private List<WeiboHotItem> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<WeiboHotItem> getData() {
        return data;
    }

    public static class WeiboHotItem {
        private String word;
        /**
         * Kept as the string received; nothing here parses it as a number.
         */
        private String hotNum;
        private String flag;

        public String getWord() {
            return word;
        }

        public String getHotNum() {
            return hotNum;
        }

        public String getFlag() {
            return flag;
        }
    }
}
