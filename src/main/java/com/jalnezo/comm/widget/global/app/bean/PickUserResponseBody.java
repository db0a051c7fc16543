package com.jalnezo.comm.widget.global.app.bean;

/** The answer to "pick user": the chat state with the new partner. */
public class PickUserResponseBody extends QueryUserResp {
}
