/*
 * Helper for the screen tests. main builds the launcher activity from the package's launch intent.
 * start loads the class named in an intent's component and drives it through setup. next replays
 * the last intent an activity sent. idle and await run the main looper. Because screens start from
 * real intents, they get the same extras the app sends. After a click, call idle or next before
 * asserting, since nothing queued runs on its own.
 */
package com.quanefen.mobsecretary.huawei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** Starts screens as the app does: the launcher's MAIN/LAUNCHER intent, and each intent a screen sends. */
public final class Launch {
    private Launch() {
    }

    /** The manifest's launcher activity, started through its intent and taken to resumed. */
    public static ActivityController<MainActivity> main() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<MainActivity> controller = start(intent);
        // idle runs what setup posted so the screen is settled. Delayed messages stay queued until
        // their time comes.
        idle();
        return controller;
    }

    /** Starts the activity that the intent names, taken to resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> start(Intent intent) {
        try {
            // The cast is unchecked. A wrong T shows up only as a ClassCastException where the
            // caller uses the activity.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start, post-create, resume and visible.
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that the given one asked for last. */
    public static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity takes the intent off the recorded queue. A second next with no
        // new start in between therefore fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        T activity = Launch.<T>start(intent).get();
        idle();
        return activity;
    }

    /** Runs what is due on the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds (work on other threads lands there), at most 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before the first sleep, so one that already holds returns at
        // once. Otherwise there are up to 1000 rounds of a 10 ms sleep followed by idle, about 10
        // s plus the time the work takes.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // The loop can end on its count, so the condition is checked once more before failing.
        if (!done.getAsBoolean()) {
            throw new AssertionError("condition not met in time");
        }
    }
}
