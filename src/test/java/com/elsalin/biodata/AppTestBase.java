/*
 * Gives every test class a fresh start and helpers that drive the real screens under Robolectric.
 * Each test first resets the shared singletons and the storage state. It then builds MainActivity
 * through launchMain, taps drawer items with tapDrawer and completes Dexter permission checks with
 * runDexter. Every helper ends by idling the main looper, so posted work has run before the test
 * asserts.
 */
package com.elsalin.biodata;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.gartenix.library.core.AndroidRate;
import com.gartenix.library.core.RateConfig;
import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import app.snackbar.SnackbarManager;

/**
 * Shared start for the app's tests: statics reset, storage mounted, and MainActivity launched as the
 * app starts it. The drawer banner turns for ever, so it is stopped before the main looper idles.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Runs before each test: nulling these instances makes the code under test build new ones
     * rather than reuse ones left by an earlier test.
     */
    @Before
    public void resetStatics() {
        RateConfig.instance = null;
        AndroidRate.instanceRef = null;
        SnackbarManager.instance = null;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static MainActivity launchMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class)
                .create().start().postCreate(null).resume();
        // The cancel sits between resume and visible() so that idle() never meets the endless
        // banner animation.
        controller.get().bannerImage.animate().cancel();
        controller.visible();
        idle();
        return controller.get();
    }

    /** Taps a drawer item; the drawer handler starts the banner again, so it is stopped. */
    public static void tapDrawer(MainActivity activity, int itemId) {
        activity.navigationView.getMenu().performIdentifierAction(itemId, 0);
        activity.bannerImage.animate().cancel();
        idle();
    }

    /** Runs the DexterActivity that a Dexter check started, as Android would. */
    public static void runDexter(android.app.Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Robolectric.buildActivity(DexterActivity.class, intent).setup();
        idle();
    }
}
