/*
 * Launches whichever activity the manifest marks as launcher, as a device does, and lets a few
 * frames run. It then prints every visible, non-empty text in the view tree and renders the decor
 * view into a PNG. The Choreographer is paused, so frames advance only as the loop moves the
 * looper's clock by 6 × 17 ms. The bitmap takes whatever size the decor view has after those
 * frames. The output path comes from the screen.png system property, with target/screen.png as the
 * default.
 */
package com.elsalin.biodata;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start under Robolectric (README): launches the manifest's launcher activity the way a device
 * does, prints the texts its screen shows and writes target/screen.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // launch is null when the package has no launcher activity, so this line then throws
        // NullPointerException.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The drawer banner turns for ever; frames run only as the clock is moved on.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // A few frames: the toolbar's menu is filled in one frame and laid out in the next.
        for (int frame = 0; frame < 6; frame++) {
            // 17 ms is about one 60 Hz frame; 6 of them cover the two frames the menu needs, with
            // room to spare.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen of " + cls.getSimpleName() + ":");
        printTexts(root);
        // createBitmap throws IllegalArgumentException if the decor view was never laid out and
        // has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("screen.png", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
