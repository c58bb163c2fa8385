/*
 * Turns a picked document into a path it can read. A file Uri passes straight through; for any
 * other Uri the display name is queried, and the content is then streamed into a cache subfolder
 * under that name, replacing any earlier copy with the same name.
 */
package com.brisabex.offline.document.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked document Uri into a file path: a file Uri gives its path, a content Uri is copied
 * into the cache under its display name. Null when it can't be read.
 */
public final class FileAdapter {
    private FileAdapter() {
    }

    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Fallback name built from the current time in milliseconds. It is used when the query
        // throws, returns no row or returns a null name.
        String name = "picked_" + System.currentTimeMillis() + ".pdf";
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
        }
        File dir = new File(context.getCacheDir(), "picked_documents");
        dir.mkdirs();
        // getName keeps only the last path segment, so a display name such as "a/b.pdf" still
        // lands inside the folder as "b.pdf".
        File out = new File(dir, new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
