package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * Whether the app may read BLE and Wi-Fi scan results, which Android gives only with the fine
 * location permission.
 */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static boolean isGranted(Context context) {
        return context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}
