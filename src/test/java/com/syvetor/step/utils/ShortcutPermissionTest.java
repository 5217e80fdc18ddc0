/*
 * Checks ShortcutPermission against Robolectric's shadow AppOpsManager. With no mode set,
 * isGranted is expected to be true. An ignored mode for op 10017 must read as denied, and an
 * errored mode as unknown.
 */
package com.syvetor.step.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppOpsManager;

import unnamed.AppContextProvider;

@RunWith(RobolectricTestRunner.class)
public class ShortcutPermissionTest {

    @Test
    public void grantedByDefaultDeniedWhenIgnoredUnknownOtherwise() {
        assertTrue(ShortcutPermission.isGranted());

        // getContext is non-null only if the test application is AppContextProvider and its
        // onCreate has run.
        Context context = AppContextProvider.getContext();
        ShadowAppOpsManager appOps = shadowOf(context.getSystemService(AppOpsManager.class));
        int uid = context.getApplicationInfo().uid;
        // Op 10017 is the same number RomShortcutPermission uses as OP_INSTALL_SHORTCUT; the
        // shadow keys the mode by op, uid and package.
        appOps.setMode(10017, uid, context.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertEquals(ShortcutPermission.STATE_DENIED, ShortcutPermission.getPermissionState(context));

        // Errored is neither allowed nor ignored, so it is expected to map to unknown.
        appOps.setMode(10017, uid, context.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertEquals(ShortcutPermission.STATE_UNKNOWN, ShortcutPermission.getPermissionState(context));
    }
}
