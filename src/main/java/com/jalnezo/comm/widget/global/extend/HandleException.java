package com.jalnezo.comm.widget.global.extend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.ResponseBody;

/** A failed server call: the message is the "msg" of the server's error body, or the body itself. */
public class HandleException extends RuntimeException {

    public HandleException(ResponseBody errorBody) {
        super(message(errorBody));
    }

    private static String message(ResponseBody errorBody) {
        if (errorBody == null) {
            return null;
        }
        try {
            String text = errorBody.string();
            try {
                JsonObject json = JsonParser.parseString(text).getAsJsonObject();
                return json.has("msg") ? json.get("msg").getAsString() : text;
            } catch (RuntimeException notJson) {
                return text;
            }
        } catch (java.io.IOException e) {
            return e.getMessage();
        }
    }
}
