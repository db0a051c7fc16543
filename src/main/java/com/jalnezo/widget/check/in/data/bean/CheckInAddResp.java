/*
 * Response shape read by field name. The fields are private and have only getters, so a
 * reflection-based deserializer fills them. A field missing from the answer stays 0 or null.
 */
package com.jalnezo.widget.check.in.data.bean;

/** The server's answer to "add a check-in item": {code, msg, data: the new item}. */
public class CheckInAddResp {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The item as the server created it: its id, creation time and title.
     */
    public static class DataBean {
        private long checkInItemId;
        private long checkInCreateTime;
        private String checkInTitle;

        public long getCheckInItemId() {
            return checkInItemId;
        }

        public long getCheckInCreateTime() {
            return checkInCreateTime;
        }

        public String getCheckInTitle() {
            return checkInTitle;
        }
    }
}
