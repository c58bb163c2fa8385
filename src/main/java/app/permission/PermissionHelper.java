/*
 * Runs exactly one of two callbacks, chosen by ViewBindings.hasStoragePermission at call time. The
 * check and the chosen callback both run synchronously on the caller's thread, and the callback's
 * return value is dropped.
 */
package app.permission;

import android.app.Activity;

import app.util.ViewBindings;
import kotlin.jvm.functions.Function0;

/**
 * The image screens' gate before the picker: the first action runs when storage access is
 * granted, the second when it is not (the picker then asks for it itself).
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static void request(Activity activity, Function0<?> onGranted, Function0<?> onDenied) {
        if (ViewBindings.hasStoragePermission(activity)) {
            onGranted.invoke();
        } else {
            onDenied.invoke();
        }
    }
}
