/*
 * A plain data holder with public fields and getters and no logic; QueryUserResp.data carries it,
 * so each chat reply's state is read through it.
 */
package com.jalnezo.comm.widget.global.app.bean;

/**
 * One chat state as the server sends it to a user: the event type ("ping", "online", "send"), the partner's last
 * message and nick, and the user's own last message.
 */
public class ChatSendMsgBody {

    public String type;
    public String otherMsg;
    public String otherNick;
    public String selfMsg;

    public String getType() {
        return type;
    }

    public String getOtherMsg() {
        return otherMsg;
    }

    public String getOtherNick() {
        return otherNick;
    }

    public String getSelfMsg() {
        return selfMsg;
    }
}
