/*
 * Shows a short toast from any code by using App.instance as the context, so that instance must be
 * set before the first call.
 */
package app.util;

import android.widget.Toast;

import com.ralvonia.decompressionking.App;

/**
 * Shows a short toast through the application context, so callers need no context of their own.
 */
public final class ToastUtil {
    private ToastUtil() {}

    public static void show(CharSequence text) {
        Toast.makeText(App.instance, text, Toast.LENGTH_SHORT).show();
    }
}
