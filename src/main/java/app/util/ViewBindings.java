/*
 * Checks and requests the storage permission, choosing by API level: 30 and above use
 * Environment.isExternalStorageManager and the all-files settings screen, older levels the runtime
 * permissions. The has and request variants under other names all forward to these two methods, so
 * every screen asks for the same thing. isAllGranted reads the array that a runtime request
 * delivers to onRequestPermissionsResult. The settings screen returns through onActivityResult
 * with no such array, so there hasStoragePermission is the check to make again.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The storage permission that the file browsers and pickers need. From Android 11 on that is
 * all-files access, granted in the system settings (result under request code 1002); before it,
 * the runtime read and write permissions (result under request code 1001).
 */
public final class ViewBindings {
    private ViewBindings() {}

    /** False once the context is an activity that is finishing or destroyed, so no screen opens from it. */
    public static boolean canNavigate(Context context) {
        // A context that is not an Activity, such as the application, always passes. An activity
        // passes only while it is neither finishing nor destroyed.
        return !(context instanceof Activity) || (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed());
    }

    public static boolean hasStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= 30) {
            return Environment.isExternalStorageManager();
        }
        // Below API 30 the read permission alone decides the answer, even though the request also
        // asks for write.
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Same check under another name. Media and video access need nothing here beyond storage.
     */
    public static boolean hasPermission(Context context) {
        return hasStoragePermission(context);
    }

    public static boolean hasMediaPermission(Context context) {
        return hasStoragePermission(context);
    }

    public static boolean hasVideoPermission(Context context) {
        return hasStoragePermission(context);
    }

    public static void requestStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= 30) {
            // The package: URI opens this app's own entry on the all-files access page instead of
            // the list of every app.
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, 1002);
            // Returning here keeps the runtime dialog from also showing on API 30 and above.
            return;
        }
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1001);
    }

    public static void requestPermission(Activity activity) {
        requestStoragePermission(activity);
    }

    public static void requestMediaPermission(Activity activity) {
        requestStoragePermission(activity);
    }

    /** True when every requested permission was granted, false for an empty (cancelled) result. */
    public static boolean isAllGranted(int[] grantResults) {
        // An empty array comes back when the request is interrupted. Without this check the loop
        // below would run zero times and return true.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Alias of isAllGranted.
     */
    public static boolean allGranted(int[] grantResults) {
        return isAllGranted(grantResults);
    }
}
