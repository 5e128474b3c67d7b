/*
 * Drives CountDownTimerListener on the main looper's clock and records every tick and finish
 * through the MyCallBack. The test checks the tick count and elapsed time, that pause stops ticks,
 * that reStart counts from 90000 again, a single finish after the full count, and that destroying
 * the activity's lifecycle stops a running timer. The timer starts from its constructor without a
 * separate call.
 */
package com.dalreno.idiom.utils.timer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dalreno.idiom.AppTestCase;
import com.dalreno.idiom.utils.MyCallBack;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class CountDownTimerListenerTest extends AppTestCase {
    private final List<Long> ticks = new ArrayList<>();
    private int finished;

    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void countsNinetySecondsDownWithPauseRestartAndStop() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        CountDownTimerListener timer = new CountDownTimerListener(controller.get(), controller.get().getLifecycle(),
                new MyCallBack<Long>() {
                    @Override
                    public void onSuccess(Long millisUntilFinished) {
                        ticks.add(millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        finished++;
                    }
                });
        // After 3000 ms the first tick reports 90000 and four ticks are expected: one at the start
        // and one per second.
        pass(3000);
        assertEquals(90000L, (long) ticks.get(0));
        assertEquals(4, ticks.size());
        // Elapsed time must be 3000 ms give or take 100.
        assertEquals(3000, timer.getSpendTime(), 100);

        timer.pause();
        int ticked = ticks.size();
        pass(5000);
        // While paused, 5000 ms pass with no tick.
        assertEquals(ticked, ticks.size());

        timer.reStart();
        pass(1500);
        assertEquals(90000L, (long) ticks.get(ticked));
        // 1500 ms after reStart the elapsed time is expected near 1000, so it moves in whole
        // seconds with the ticks.
        assertEquals(1000, timer.getSpendTime(), 100);

        pass(90000);
        assertEquals(1, finished);
        // At the end the elapsed time equals the full 90000 ms, and onFinish has run once.
        assertEquals(90000, timer.getSpendTime());

        timer.reStart();
        // Destroying the lifecycle stops the restarted timer: no ticks and no second finish
        // follow.
        controller.destroy();
        ticked = ticks.size();
        pass(100000);
        assertEquals(ticked, ticks.size());
        assertEquals(1, finished);
    }
}
