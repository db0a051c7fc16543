/*
 * Builds an exception message from an HTTP error body: the "msg" string of a JSON object body, the
 * raw body text otherwise, or a fixed text when there is no body.
 */
package com.jalnezo.comm.widget.global.extend;

import com.google.gson.JsonParser;

import okhttp3.ResponseBody;

/** A failed server call; the message is the server's "msg" (or its text) from the error body. */
public class HandleException extends RuntimeException {

    public HandleException(ResponseBody errorBody) {
        super(message(errorBody));
    }

    private static String message(ResponseBody errorBody) {
        if (errorBody == null) {
            return "request failed";
        }
        try {
            // string() reads and closes the body, so it is read once and the text is kept for the
            // fallback.
            String text = errorBody.string();
            try {
                return JsonParser.parseString(text).getAsJsonObject().get("msg").getAsString();
            } catch (RuntimeException notJson) {
                return text;
            }
        } catch (java.io.IOException e) {
            return e.toString();
        }
    }
}
