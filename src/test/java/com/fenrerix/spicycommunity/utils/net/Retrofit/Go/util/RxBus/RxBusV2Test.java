/*
 * Checks RxBusV2 routing. A listener registered with toObservable gets only events posted under
 * its code whose type matches, and it stops getting them once its unregister returns true or the
 * bus is cleared. Collect records each event and asks to be unregistered once it holds keep of
 * them.
 */
package com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RxBusV2Test {

    private static class Collect implements RxBusV2.OneCallBack {
        final List<Object> events = new ArrayList<>();
        final int keep;

        Collect(int keep) {
            this.keep = keep;
        }

        @Override
        public void call(Object event) {
            events.add(event);
        }

        @Override
        public boolean unregister(Observable observable) {
            return events.size() >= keep;
        }
    }

    @Test
    public void eventsReachOnlyListenersOfTheirCodeAndTypeUntilUnregistered() {
        RxBusV2 bus = RxBusV2.getInstance();
        // Integer.MAX_VALUE makes this listener never ask to be unregistered.
        Collect strings = new Collect(Integer.MAX_VALUE);
        Collect once = new Collect(1);
        bus.toObservable(RxCodeConstants.SEND_RESULT, String.class, strings);
        bus.toObservable(RxCodeConstants.QUITE_QUANZI, Integer.class, once);

        bus.post(RxCodeConstants.SEND_RESULT, "a");
        // The Integer posted under SEND_RESULT is dropped for the String listener.
        bus.post(RxCodeConstants.SEND_RESULT, 1);
        bus.post(RxCodeConstants.QUITE_QUANZI, 4);
        // After receiving 4 the once listener reports itself done, so 5 is not delivered.
        bus.post(RxCodeConstants.QUITE_QUANZI, 5);
        // Deliveries are checked only after the main looper is drained.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.<Object>asList("a"), strings.events);
        assertEquals(Arrays.<Object>asList(4), once.events);

        bus.clear();
        // After clear, the strings listener, which never unregistered itself, gets nothing more.
        bus.post(RxCodeConstants.SEND_RESULT, "b");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.<Object>asList("a"), strings.events);
    }
}
