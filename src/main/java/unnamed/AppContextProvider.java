/*
 * Application that stores itself in a static field and initialises ARouter on creation; getContext
 * returns null until onCreate has run.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class AppContextProvider extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        ARouter.init(this);
    }

    public static Context getContext() {
        return context;
    }
}
