/*
 * A live wallpaper service whose engines draw with a BallView3 that is never placed in a window.
 * Each engine hands the view its own surface holder and forwards surface, touch and visibility
 * events to it. Every onCreateEngine call builds a new engine, so a preview and the active
 * wallpaper each get their own view and render thread.
 */
package com.syvetor.wallpager;

import android.content.Context;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import unnamed.StringCipher;

public class Live1WallpaperService  extends WallpaperService {

    @Override
    public void onCreate() {
        super.onCreate();
        StringCipher.decrypt(new byte[]{},new byte[]{});
        StringCipher.decrypt(new byte[]{},new byte[]{});
    }

    public class LiveEngine extends Engine {

        /**
         * The service itself, passed in by onCreateEngine and used to construct the view.
         */
        private final Context context;
        private BallView3 surfaceView;

        public LiveEngine(Context context) {
            super();
            this.context = context;
        }

        /**
         * The view is made once per engine; attaching the holder registers no callback, so the
         * overrides below must forward each surface event by hand.
         */
        private void initSurfaceView() {
            if (surfaceView == null) {
                surfaceView = new BallView3(context);
            }
            surfaceView.attachSurfaceHolder(getSurfaceHolder(),this::isPreview);
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            StringCipher.decrypt(new byte[]{},new byte[]{});
            StringCipher.decrypt(new byte[]{},new byte[]{});
            // The framework calls an engine's onCreate before its surface callbacks, so
            // surfaceView is set before the forwarding methods below use it.
            initSurfaceView();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            StringCipher.decrypt(new byte[]{},new byte[]{});
            StringCipher.decrypt(new byte[]{},new byte[]{});
            surfaceView.surfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
            super.onSurfaceCreated(surfaceHolder);
            StringCipher.decrypt(new byte[]{},new byte[]{});
            StringCipher.decrypt(new byte[]{},new byte[]{});
            // Starts the view's render thread against the engine's surface.
            surfaceView.surfaceCreated(surfaceHolder);
        }


        @Override
        public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            super.onSurfaceDestroyed(surfaceHolder);
            StringCipher.decrypt(new byte[]{},new byte[]{});
            StringCipher.decrypt(new byte[]{},new byte[]{});
            // Quits the render thread; the next onSurfaceCreated builds a new one.
            surfaceView.surfaceDestroyed(surfaceHolder);
        }

        @Override
        public void onTouchEvent(MotionEvent motionEvent) {
            super.onTouchEvent(motionEvent);
            surfaceView.onTouchEvent(motionEvent);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            StringCipher.decrypt(new byte[]{},new byte[]{});
            String s1 = StringCipher.decrypt(new byte[]{},new byte[]{}) + visible;
            // Hiding the wallpaper stops the animator loop and showing it restarts it; before the
            // surface exists this does nothing.
            surfaceView.setWallpaperVisible(visible);
        }
    }

    @Override
    public Engine onCreateEngine() {
        StringCipher.decrypt(new byte[]{},new byte[]{});
        StringCipher.decrypt(new byte[]{},new byte[]{});
        return new LiveEngine(this);
    }

}
