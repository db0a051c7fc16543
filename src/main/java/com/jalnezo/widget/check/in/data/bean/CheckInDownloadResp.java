/*
 * Response shape read by field name, with an item list in data and a log list in log. Only getters
 * are present, so a reflection-based deserializer fills the private fields. A list missing from
 * the answer is null, not empty. DataBean carries each item's title, status and create and finish
 * times. LogBean links a log text and its year to an item through checkInItemId.
 */
package com.jalnezo.widget.check.in.data.bean;

import java.util.List;

/** The account's check-in items (data) and logs (log), as the server answers a download or a check-in. */
public class CheckInDownloadResp {
    private int code;
    private String msg;
    /**
     * null when the answer has no data array, so callers must check before iterating.
     */
    private List<DataBean> data;
    /**
     * null when the answer has no log array.
     */
    private List<LogBean> log;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public List<LogBean> getLog() {
        return log;
    }

    public static class DataBean {
        private long checkInItemId;
        private String checkInTitle;
        private int checkInStatus;
        private long checkInCreateTime;
        private long checkInFinishTime;

        public long getCheckInItemId() {
            return checkInItemId;
        }

        public String getCheckInTitle() {
            return checkInTitle;
        }

        public int getCheckInStatus() {
            return checkInStatus;
        }

        public long getCheckInCreateTime() {
            return checkInCreateTime;
        }

        public long getCheckInFinishTime() {
            return checkInFinishTime;
        }
    }

    /**
     * One log entry: its own checkInLogId, the checkInItemId of its item, and checkInYear as the
     * year it belongs to.
     */
    public static class LogBean {
        private long checkInItemId;
        private long checkInLogId;
        private int checkInYear;
        private String checkInLog;

        public long getCheckInItemId() {
            return checkInItemId;
        }

        public long getCheckInLogId() {
            return checkInLogId;
        }

        public int getCheckInYear() {
            return checkInYear;
        }

        public String getCheckInLog() {
            return checkInLog;
        }
    }
}
