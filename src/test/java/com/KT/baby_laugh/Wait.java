/*
 * Each helper alternates work on Robolectric's paused main looper with short real sleeps, so
 * results that the app's worker threads post back get delivered; the helpers differ in whether the
 * app clock advances and in what ends the loop.
 */
package com.KT.baby_laugh;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Callable;
import java.util.function.Predicate;

/**
 * Runs the main looper until a condition holds, while the app's background threads (Room,
 * Volley, AsyncTask) do their part.
 */
public class Wait {
    public static void until(Callable<Boolean> condition) throws Exception {
        // The 15 second limit is wall-clock time, not app time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    // Lets the main looper and the background threads run for the given time of the app's clock.
    public static void run(long millis) throws InterruptedException {
        // run(6000) makes 60 steps and sleeps 600 ms of real time; run(150) rounds up to two
        // steps.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    // The first value the live data emits that passes the test.
    public static <T> T value(LiveData<T> data, Predicate<T> test) throws Exception {
        // The empty observer keeps the live data active so it loads its value; it is never
        // removed.
        data.observeForever(value -> { });
        until(() -> data.getValue() != null && test.test(data.getValue()));
        return data.getValue();
    }

    // Lets background work reach the main looper without moving the app's clock, as a fast
    // device would before its first frame.
    public static void settle() throws InterruptedException {
        // 75 rounds of 20 ms take about 1.5 s of real time.
        for (int i = 0; i < 75; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
