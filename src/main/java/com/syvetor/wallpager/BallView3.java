/*
 * Renders a BallView onto a surface from a dedicated HandlerThread; the surface is either the
 * view's own or one handed in by a wallpaper engine. Once the surface exists, a RefreshThread
 * draws one frame and then starts an endlessly repeating ValueAnimator. Every animator update
 * posts the next draw, so frames follow the animation clock until refreshing stops. drawFrame and
 * surfaceDestroyed lock on the view, so teardown waits for any frame in progress. Visibility
 * changes are queued on the render thread so they apply in the order they arrive.
 */
package com.syvetor.wallpager;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import java.util.function.BooleanSupplier;

import unnamed.StringCipher;

public class BallView3 extends SurfaceView implements SurfaceHolder.Callback {
    private BallView ballView;
    /**
     * The holder frames are drawn to; it starts as the view's own holder and is replaced by
     * setSurfaceHolder or attachSurfaceHolder.
     */
    private SurfaceHolder surfaceHolder;

    private void drawFrame() {
        // Shares the view's lock with surfaceDestroyed, so the render thread is not quit in the
        // middle of a frame.
        synchronized (this) {
            Canvas canvas = null;
            try {
                surfaceHolder.setFormat(PixelFormat.RGBA_8888);
                // lockCanvas returns null when the surface is not ready, and the frame is then
                // skipped.
                canvas = surfaceHolder.lockCanvas();
                if (canvas != null) {
                    canvas.drawColor(Color.TRANSPARENT);
                    ballView.draw(canvas);
                }
            } catch (Exception e) {
                // Failures are swallowed so no exception escapes into the render thread's looper.
                StringCipher.decrypt(new byte[]{}, new byte[]{});
            } finally {
                if (surfaceHolder != null) {
                    try {
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    } catch (Exception e) {
                        StringCipher.decrypt(new byte[]{}, new byte[]{});
                    }
                }
            }
        }
    }

    /**
     * A HandlerThread that repeats a draw runnable; postRefresh clears anything still queued
     * before posting, so at most one draw waits at a time.
     */
    public static class RefreshThread extends HandlerThread implements ValueAnimator.AnimatorUpdateListener {

        private final Runnable refreshRunnable;
        private Handler handler;
        private ValueAnimator animator;

        public RefreshThread(Runnable runnable) {
            super(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            refreshRunnable = runnable;
        }


        /**
         * Draws once, then makes sure the animator is running so that further frames follow.
         */
        private void runThenAnimate(Runnable runnable) {
            runnable.run();
            startAnimator();
        }

        private void startAnimator() {
            // Keeps one animator per thread, so repeated posts reuse the running one; a thread
            // built without a runnable draws once and stops.
            if (refreshRunnable != null && animator == null) {
                // Created on the render thread, so its updates arrive on that thread's looper; the
                // 0-to-1 values are never read and serve only as a frame tick.
                animator = ValueAnimator.ofInt(0, 1);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.addUpdateListener(this);
                animator.start();
            }
        }

        public void postRefresh(Runnable runnable) {
            // Created lazily; getLooper blocks until the thread's looper is ready, and
            // stopRefreshing nulls the handler so the next call makes a fresh one.
            if (handler == null) {
                handler = new Handler(getLooper());
            }
            handler.removeCallbacksAndMessages(null);
            handler.post(()->runThenAnimate(runnable));
        }

        /**
         * A later postRefresh restarts the loop from scratch with a new handler and animator.
         */
        public void stopRefreshing() {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        }

        @Override
        public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
            postRefresh(refreshRunnable);
        }
    }

    private RefreshThread renderThread;

    public BallView3(Context context) {
        this(context, null);
    }

    public BallView3(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BallView3(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public BallView3(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        surfaceHolder = super.getHolder();
        surfaceHolder.addCallback(this);
        ballView = new BallView(context,0,0);
        ballView.setBackgroundColor(Color.TRANSPARENT);
    }

    public int getBallCount(){
        return ballView.getBallCount();
    }

    @Override
    public SurfaceHolder getHolder() {
        // Falls back to the superclass holder while the field is still null, as it is during the
        // superclass constructor.
        if (surfaceHolder != null) {
            return surfaceHolder;
        }
        return super.getHolder();
    }

    public int getBallRadius(){
        return ballView.getBallRadius();
    }

    /**
     * 自定义SurfaceHolder
     */
    public void setSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
        // Registering as the callback lets the new holder's surface events start and stop the
        // render thread.
        surfaceHolder.addCallback(this);
    }

    /**
     * Draws on a wallpaper engine's holder; the engine forwards the surface events itself.
     */
    public void attachSurfaceHolder(SurfaceHolder holder, BooleanSupplier isPreview) {
        surfaceHolder = holder;
    }

    public void setWallpaperVisible(boolean visible) {
        // Read once so that a concurrent surfaceDestroyed cannot null it mid-call; changes
        // arriving before surfaceCreated or after surfaceDestroyed are dropped.
        RefreshThread thread = renderThread;
        if (thread == null) {
            return;
        }
        // on the render thread, where its animator runs, in the order the changes come
        new Handler(thread.getLooper()).post(() -> {
            if (visible) {
                // Restarts drawing even after an earlier stop, because postRefresh rebuilds the
                // handler and animator.
                thread.postRefresh(this::drawFrame);
            } else {
                thread.stopRefreshing();
            }
        });
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // A second surfaceCreated with no destroy in between stops and quits the old thread, so
        // only the new loop keeps drawing.
        if (renderThread !=null){
            renderThread.stopRefreshing();
            renderThread.quitSafely();
            renderThread = null;
        }
        renderThread = new RefreshThread(this::drawFrame);
        renderThread.start();
        // getLooper inside postRefresh waits until the just-started thread has its looper, so
        // posting right after start does not race it.
        renderThread.postRefresh(this::drawFrame);
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        synchronized (this) {
            if (renderThread != null) {
                // quitSafely lets messages already due run and then ends the looper; the null
                // field turns later setWallpaperVisible calls into no-ops until the next
                // surfaceCreated.
                renderThread.quitSafely();
                renderThread = null;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
