/*
 * Drives a whole app start under Robolectric and saves two screenshots. It launches the launcher
 * activity, lets the main looper run for one second and draws the activity plus any showing dialog
 * into a PNG. It then taps the dialog's positive button and draws again. writeScreen composes the
 * windows itself, because each window draws only its own view tree.
 */
package com.example.raccoon.dialogwidget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The start command (not a test; run it with `mvn -B test -Dtest=StartScreen`). Robolectric plays the phone:
 * the launcher starts the app's launcher activity from its launch intent, the screen is drawn (windows on top
 * of each other, a dialog over a dimmed activity) into target/start-screen.png; then the user taps the
 * dialog's right-hand button and the screen goes to target/start-screen-after.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartScreen {

    @Test
    public void start() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The app's own launch intent names the launcher activity, so no activity class is written
        // in the code.
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcherActivity = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcherActivity, launch).setup().get();
        // Advances the main looper's clock by one second, so posted and delayed start-up work,
        // such as showing a dialog, runs before the shot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        writeScreen(activity, new File("target/start-screen.png"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // The button id is looked up by its resource name at run time.
            View button = dialog.findViewById(ctx.getResources().getIdentifier("positive_btn", "id", ctx.getPackageName()));
            button.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        writeScreen(activity, new File("target/start-screen-after.png"));
    }

    private static void writeScreen(Activity activity, File file) throws IOException {
        View screen = activity.getWindow().getDecorView();
        // With the xhdpi qualifier (2 px per dp), the 360x740 dp screen gives a 720x1480 px
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // 0x99000000 is black at alpha 153 of 255, about a 60 % dim over the activity.
            canvas.drawColor(0x99000000);
            View window = dialog.getWindow().getDecorView();
            canvas.save();
            // Centres the dialog: a 720 px bitmap and a 600 px dialog window give a shift of (720
            // - 600) / 2 = 60 px. save and restore keep the shift from outliving this window.
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start screen: " + file.getAbsolutePath());
    }
}
