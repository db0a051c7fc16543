/*
 * Starts the page host under its dialog theme with only "_page" set. No widget ids, no header and
 * no caller extras are passed. FLAG_ACTIVITY_NEW_TASK is always added, because ctx may not be an
 * Activity.
 */
package com.jalnezo.comm.widget.sdk.dialogactivity;

import android.content.Context;
import android.content.Intent;

import com.jalnezo.comm.widget.sdk.activity.SDKFunctionActivity;

/** The function-page host with a dialog theme (manifest). */
public class DialogActivity extends SDKFunctionActivity {

    public static void show(Context ctx, Class<?> page) {
        Intent intent = new Intent(ctx, DialogActivity.class);
        intent.putExtra("_page", page.getName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }
}
