/*
 * A plain holder of the chat reply envelope; PickUserResponseBody extends it without adding
 * fields, so both share these getters.
 */
package com.jalnezo.comm.widget.global.app.bean;

/** The server's answer to the chat calls: {code, msg, data}; code 0 is success, data the chat state. */
public class QueryUserResp {

    public int code;
    public String msg;
    public ChatSendMsgBody data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ChatSendMsgBody getData() {
        return data;
    }
}
