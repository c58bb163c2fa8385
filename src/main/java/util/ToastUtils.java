/*
 * Shows a toast in one call by building it with Toast.makeText and showing it at once.
 */
package util;

import android.content.Context;
import android.widget.Toast;

/** The short toast the document processing screen shows for a bad start (show(context, text, duration)). */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
