/*
 * Reads the app-op mode of OP_INSTALL_SHORTCUT for this app's uid and package and maps it onto
 * ShortcutPermission states. All four public checks go through the same private lookup, so they
 * always return identical results.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;

import com.syvetor.step.utils.ShortcutPermission;

import java.lang.reflect.Method;

public class RomShortcutPermission {

    private static final int OP_INSTALL_SHORTCUT = 10017;

    public static int checkFirstRom(Context context) {
        return checkShortcutOp(context);
    }

    public static int checkSecondRom(Context context) {
        return checkShortcutOp(context);
    }

    public static int checkThirdRom(Context context) {
        return checkShortcutOp(context);
    }

    public static int checkFourthRom(Context context) {
        return checkShortcutOp(context);
    }

    private static int checkShortcutOp(Context context) {
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // The int-op overload is found by reflection. Its Object result is unboxed, so a null
            // return throws a NullPointerException, which the catch also turns into unknown.
            Method checkOpNoThrow = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            int mode = (int) checkOpNoThrow.invoke(appOps, OP_INSTALL_SHORTCUT,
                    context.getApplicationInfo().uid, context.getPackageName());
            // Only MODE_ALLOWED and MODE_IGNORED decide the state; MODE_ERRORED, MODE_DEFAULT or
            // any other mode falls through to unknown.
            if (mode == AppOpsManager.MODE_ALLOWED) {
                return ShortcutPermission.STATE_GRANTED;
            } else if (mode == AppOpsManager.MODE_IGNORED) {
                return ShortcutPermission.STATE_DENIED;
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // the hidden API is missing on this device: the state stays unknown
        }
        return ShortcutPermission.STATE_UNKNOWN;
    }
}
