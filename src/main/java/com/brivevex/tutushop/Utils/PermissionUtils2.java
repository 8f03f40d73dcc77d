/*
 * Checks runtime permissions through ContextCompat.
 */
package com.brivevex.tutushop.Utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限检查
 */
public class PermissionUtils2 {

    /**
     * 所有权限都已授予时为true
     */
    public static boolean isGranted(Context context, String... permissions) {
        // Stops at the first permission that is not granted; with no permissions passed the loop
        // is skipped and the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
