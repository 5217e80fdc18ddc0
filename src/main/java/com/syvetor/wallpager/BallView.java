/*
 * Animates six coloured balls. Their positions and velocities live in parallel arrays that persist
 * between draws. Every onDraw moves each ball by one step, bounces it and paints it, so the motion
 * runs only as fast as the caller redraws. Placement happens once, on the first draw after the
 * area size is known.
 */
package com.syvetor.wallpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.Random;

/** Balls that move a step at each draw and bounce off the area's edges; a size of 0 is the canvas's. */
public class BallView extends View {

    private static final int BALL_COUNT = 6;
    private static final float BALL_RADIUS_DP = 16f;
    private static final float MAX_SPEED_DP = 6f;
    private static final int[] BALL_COLORS = {
            Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA
    };

    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Per-ball state is indexed from 0 to BALL_COUNT - 1. Ball i is painted with BALL_COLORS[i],
     * so the colour table needs at least BALL_COUNT entries.
     */
    private final float[] x = new float[BALL_COUNT];
    private final float[] y = new float[BALL_COUNT];
    private final float[] dx = new float[BALL_COUNT];
    private final float[] dy = new float[BALL_COUNT];
    private final int ballRadius;
    private final float maxSpeed;
    private int areaWidth;
    private int areaHeight;
    private boolean placed;

    public BallView(Context context, int width, int height) {
        super(context);
        // Converts dp to pixels: at density 2 the radius is 32 px and the top speed is 12 px per
        // draw.
        float density = context.getResources().getDisplayMetrics().density;
        ballRadius = Math.round(BALL_RADIUS_DP * density);
        maxSpeed = MAX_SPEED_DP * density;
        areaWidth = width;
        areaHeight = height;
    }

    public int getBallCount() {
        return BALL_COUNT;
    }

    public int getBallRadius() {
        return ballRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The size is read from the canvas only while either dimension is still 0, so a size given
        // to the constructor is never overridden.
        if (areaWidth == 0 || areaHeight == 0) {
            areaWidth = canvas.getWidth();
            areaHeight = canvas.getHeight();
        }
        if (!placed) {
            placeBalls();
        }
        for (int i = 0; i < BALL_COUNT; i++) {
            x[i] += dx[i];
            y[i] += dy[i];
            // An overshoot reverses the velocity and clamps the centre back inside. With a radius
            // of 16 and a width of 120, x = 108 becomes 104 and dx flips sign.
            if (x[i] < ballRadius || x[i] > areaWidth - ballRadius) {
                dx[i] = -dx[i];
                x[i] = Math.max(ballRadius, Math.min(x[i], areaWidth - ballRadius));
            }
            if (y[i] < ballRadius || y[i] > areaHeight - ballRadius) {
                dy[i] = -dy[i];
                y[i] = Math.max(ballRadius, Math.min(y[i], areaHeight - ballRadius));
            }
            paint.setColor(BALL_COLORS[i]);
            canvas.drawCircle(x[i], y[i], ballRadius, paint);
        }
    }

    private void placeBalls() {
        for (int i = 0; i < BALL_COUNT; i++) {
            // The centre starts uniformly in [radius, size - radius]. Math.max(0, ...) keeps an
            // area narrower than two radii from giving a negative span, which places the ball at
            // the radius.
            x[i] = ballRadius + random.nextFloat() * Math.max(0, areaWidth - 2 * ballRadius);
            y[i] = ballRadius + random.nextFloat() * Math.max(0, areaHeight - 2 * ballRadius);
            dx[i] = randomSpeed();
            dy[i] = randomSpeed();
        }
        placed = true;
    }

    private float randomSpeed() {
        // nextFloat is in [0, 1), so the magnitude lies in [maxSpeed / 2, maxSpeed). With maxSpeed
        // 6 and a draw of 0.5, the speed is 6 * 1.5 / 2 = 4.5, with a random sign.
        return (random.nextBoolean() ? 1 : -1) * maxSpeed * (1 + random.nextFloat()) / 2;
    }
}
