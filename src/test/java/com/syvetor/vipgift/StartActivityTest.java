/*
 * Expects that creating, starting and resuming StartActivity makes ARouter throw a
 * HandlerException with its invalid-parameter message. The test passes only if the launch reaches
 * the router and fails there.
 */
package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.alibaba.android.arouter.exception.HandlerException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void launchHandsTheHiddenRouteToTheInitialisedRouter() {
        HandlerException e = assertThrows(HandlerException.class,
                () -> Robolectric.buildActivity(StartActivity.class).setup());
        assertEquals("ARouter::Parameter is invalid!", e.getMessage());
    }
}
