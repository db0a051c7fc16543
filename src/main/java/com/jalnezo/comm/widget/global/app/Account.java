/*
 * Keeps the login session in the account store: save writes the token before the user, clear
 * removes both keys, and getNickname builds on getUser, which decodes the stored JSON.
 */
package com.jalnezo.comm.widget.global.app;

import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.app.bean.UserBean;
import com.tencent.mmkv.MMKV;

/**
 * The login session (server token and user), kept in MMKV "account" so it outlives the process. Every read goes
 * to the store, so all screens and widgets see the same state.
 */
public class Account {

    private static MMKV kv() {
        return MMKV.mmkvWithID("account");
    }

    public boolean isLoggedIn() {
        // Only the token decides; a stored user without a token does not count as logged in.
        return getToken() != null;
    }

    public String getToken() {
        return kv().decodeString("token", null);
    }

    public UserBean getUser() {
        String json = kv().decodeString("user", null);
        // The user is stored as Gson JSON; an absent key gives null.
        return json == null ? null : new Gson().fromJson(json, UserBean.class);
    }

    /** The user's nick; "" while logged out. */
    public String getNickname() {
        UserBean user = getUser();
        return user == null || user.nick == null ? "" : user.nick;
    }

    public void save(String token, UserBean user) {
        kv().encode("token", token);
        setUser(user);
    }

    public void setUser(UserBean user) {
        kv().encode("user", new Gson().toJson(user));
    }

    public void clear() {
        kv().removeValueForKey("token");
        kv().removeValueForKey("user");
    }
}
