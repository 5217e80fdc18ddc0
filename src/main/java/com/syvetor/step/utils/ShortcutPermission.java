/*
 * Reports whether the app may create shortcuts by matching the lowercased device manufacturer
 * against a series of names and delegating to a ROM-specific check in RomShortcutPermission. The
 * first name found inside the manufacturer string wins. A device that matches none of the names,
 * or only one of the last two, gets STATE_NOT_SUPPORTED. isGranted and isNotSupported run the same
 * lookup against the application context and each compare the result with one constant.
 */
package com.syvetor.step.utils;

import android.content.Context;
import android.os.Build;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.StringCipher;
import unnamed.AppContextProvider;
import unnamed.RomShortcutPermission;

public class ShortcutPermission {

    private final static String diagnosticPrefix = StringCipher.decrypt(new byte[]{}, new byte[]{});

    /**
     * Lowercased once when the class loads; every branch tests it with contains, so a name matches
     * anywhere inside it, not only as the whole string.
     */
    private final static String manufacturer = Build.MANUFACTURER.toLowerCase();

    /**
     * SOURCE retention keeps this annotation out of compiled classes, so it acts only as a marker
     * in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PermissionResult {
    }


    public final static int STATE_UNKNOWN = -1;

    public final static int STATE_DENIED = 1;

    public final static int STATE_GRANTED = 0;

    public final static int STATE_NOT_SUPPORTED = 2;


    public static boolean isNotSupported() {
        return getPermissionState(AppContextProvider.getContext()) == STATE_NOT_SUPPORTED;
    }

    public static boolean isGranted() {
        // Any other result, including whatever a ROM check reports for an unknown state, counts as
        // not granted.
        return getPermissionState(AppContextProvider.getContext()) == STATE_GRANTED;
    }


    public static int getPermissionState(Context context) {
        String logInfo = StringCipher.decrypt(new byte[]{}, new byte[]{}) + manufacturer + StringCipher.decrypt(new byte[]{}, new byte[]{}) + Build.VERSION.SDK_INT;
        if (manufacturer.contains(StringCipher.decrypt(new byte[]{}, new byte[]{}))) {
            return RomShortcutPermission.checkFirstRom(context);
        } else if (manufacturer.contains(StringCipher.decrypt(new byte[]{}, new byte[]{}))) {
            return RomShortcutPermission.checkSecondRom(context);
        } else if (manufacturer.contains(StringCipher.decrypt(new byte[]{}, new byte[]{}))) {
            return RomShortcutPermission.checkThirdRom(context);
        } else if (manufacturer.contains(StringCipher.decrypt(new byte[]{}, new byte[]{}))) {
            return RomShortcutPermission.checkFourthRom(context);
        } else if (manufacturer.contains(StringCipher.decrypt(new byte[]{}, new byte[]{}))) {

        } else if (manufacturer.contains(StringCipher.decrypt(new byte[]{}, new byte[]{}))) {
            // recognised manufacturer without a dedicated check
        }
        return STATE_NOT_SUPPORTED;
    }


}
