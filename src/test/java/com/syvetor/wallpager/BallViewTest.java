/*
 * Draws a BallView 200 times onto a 120 by 90 bitmap and checks that every recorded circle centre
 * stayed at least one radius from each edge.
 */
package com.syvetor.wallpager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class BallViewTest {

    @Test
    public void ballsBounceInsideTheCanvasWhenNoSizeIsGiven() {
        // Zero sizes make the view take the canvas's 120 by 90 as its area on the first draw.
        BallView ballView = new BallView(RuntimeEnvironment.getApplication(), 0, 0);
        Canvas canvas = new Canvas(Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888));
        // At density 1 each ball moves at least 3 px a draw, about 600 px over 200 draws. That is
        // far beyond the 88 by 58 span, so every ball bounces repeatedly.
        for (int frame = 0; frame < 200; frame++) {
            ballView.draw(canvas);
        }
        int radius = ballView.getBallRadius();
        for (int i = 0; i < shadowOf(canvas).getCirclePaintHistoryCount(); i++) {
            ShadowCanvas.CirclePaintHistoryEvent circle = shadowOf(canvas).getDrawnCircle(i);
            // At density 1 the radius is 16 px, so centres must lie from 16 to 104 horizontally
            // and from 16 to 74 vertically.
            assertTrue(circle.centerX >= radius && circle.centerX <= 120 - radius
                    && circle.centerY >= radius && circle.centerY <= 90 - radius);
        }
    }
}
