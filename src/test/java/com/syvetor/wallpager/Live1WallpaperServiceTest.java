/*
 * Drives a wallpaper engine through create, surface creation, hiding, showing and surface
 * destruction. The test swaps the BallView3 inside the engine onto a bitmap-backed holder so every
 * locked frame can be inspected. Frames advance only when the test moves the paused Choreographer
 * clock, and it counts locked canvases to prove drawing starts, stops while hidden and resumes.
 */
package com.syvetor.wallpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.android.internal.view.BaseSurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class Live1WallpaperServiceTest {

    /** A surface whose frames are canvases over bitmaps; the engine's own surface gives none here. */
    private static class BitmapHolder extends BaseSurfaceHolder {
        /**
         * Copy-on-write, so the test thread can read the size and entries while lockCanvas adds
         * frames from the drawing side.
         */
        final List<Canvas> frames = new CopyOnWriteArrayList<>();

        @Override public Canvas lockCanvas() {
            frames.add(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));
            return frames.get(frames.size() - 1);
        }
        @Override public void unlockCanvasAndPost(Canvas canvas) { }
        @Override public boolean isCreating() { return false; }
        @Override public void onUpdateSurface() { }
        @Override public void onRelayoutContainer() { }
        @Override public void setKeepScreenOn(boolean screenOn) { }
        @Override public boolean onAllowLockCanvas() { return true; }
    }

    @Test
    public void engineDrawsMovingBallsUntilHidden() throws Exception {
        // With the Choreographer paused, frame callbacks run only when the clock is advanced,
        // which lets the test step frames one by one.
        ShadowChoreographer.setPaused(true);
        Live1WallpaperService service = Robolectric.setupService(Live1WallpaperService.class);
        Live1WallpaperService.LiveEngine engine = (Live1WallpaperService.LiveEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        // The engine's surfaceView field is private, so reflection fetches the BallView3 to
        // redirect it to the bitmap holder.
        Field field = Live1WallpaperService.LiveEngine.class.getDeclaredField("surfaceView");
        field.setAccessible(true);
        BallView3 ballView = (BallView3) field.get(engine);
        BitmapHolder holder = new BitmapHolder();
        ballView.setSurfaceHolder(holder);

        engine.onSurfaceCreated(engine.getSurfaceHolder());
        assertTrue(advanceUntil(holder, 5) >= 5);
        ShadowCanvas first = shadowOf(holder.frames.get(0));
        ShadowCanvas later = shadowOf(holder.frames.get(4));
        // The first frame must hold one circle per ball, each with the view's radius.
        assertEquals(ballView.getBallCount(), first.getCirclePaintHistoryCount());
        assertEquals(ballView.getBallRadius(), first.getDrawnCircle(0).radius, 0f);
        // The first ball's centre differing between frames 0 and 4 shows that the balls move
        // between frames.
        assertNotEquals(first.getDrawnCircle(0).centerX, later.getDrawnCircle(0).centerX, 0f);

        engine.onVisibilityChanged(false);
        // The pause lets any frame already under way finish before the count is taken.
        Thread.sleep(300);
        int hidden = holder.frames.size();
        // A limit of Integer.MAX_VALUE forces all 20 clock steps, and the count must not grow
        // while hidden.
        assertEquals(hidden, advanceUntil(holder, Integer.MAX_VALUE));

        engine.onVisibilityChanged(true);
        assertTrue(advanceUntil(holder, hidden + 5) >= hidden + 5);
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
    }

    /** Moves the clock a frame at a time, 20 frames at most, until that many frames are drawn. */
    private static int advanceUntil(BitmapHolder holder, int frames) throws InterruptedException {
        for (int i = 0; i < 20 && holder.frames.size() < frames; i++) {
            ShadowSystemClock.advanceBy(ShadowChoreographer.getFrameDelay());
            // The sleep gives the drawing side time to lock a canvas before the size is checked
            // again.
            Thread.sleep(50);
        }
        // May be below the target if 20 steps pass without enough frames, which the callers'
        // assertions catch.
        return holder.frames.size();
    }
}
