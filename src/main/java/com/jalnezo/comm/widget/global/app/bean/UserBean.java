/*
 * Public-field holder for the account/info reply, with no getters or logic, so its fields are read
 * directly.
 */
package com.jalnezo.comm.widget.global.app.bean;

/** The logged-in user as the server describes it (account/info). */
public class UserBean {

    public String account;

    public String nick;

    /** The bound phone number; null while none is bound. */
    public String phone;

    /** When the account was created, in epoch millis. */
    public long createTime;
}
