/*
 * Reads the EXTRA_STREAM Uri through the typed getParcelableExtra, which exists only from API 33.
 */
package compat;

import android.content.Intent;
import android.net.Uri;

/**
 * Typed Intent reads for API 33 and later.
 */
public final class IntentHelper {
    private IntentHelper() {}

    public static Uri getStreamExtra(Intent intent) {
        return intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
    }
}
