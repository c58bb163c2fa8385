/*
 * Loads the device's media into a list of MediaItem entries for a MediaSearchFragment, as the body
 * of a Kotlin coroutine. invoke builds a fresh instance through create and runs invokeSuspend at
 * once. That body never suspends and returns its list as the coroutine's result. The fragment's
 * mediaType picks the branch: "video" queries the video collection with durations, and any other
 * value queries images, narrowed by the fragment's mimeFilter when that array is non-empty. Both
 * branches sort newest first, skip rows without a name or path or whose file is gone, and close
 * the cursor whether the loop ends normally or throws.
 */
package app.folderpicker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import app.format.ExtensionFormatter;

public final class MediaListLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Only read, for its mediaType, its mimeFilter and its Context; the loader never writes to it.
     */
    public final MediaSearchFragment fragment;

    public MediaListLoader(MediaSearchFragment fragment, kotlin.coroutines.Continuation continuation) {
        // The 2 is the lambda's arity, matching the scope and continuation that invoke receives.
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The value argument is ignored: the new instance keeps the same fragment and takes only
        // the new continuation.
        return new MediaListLoader(fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The work runs on a fresh instance from create, so each start gets its own object; the
        // scope argument is only cast and handed to create.
        return ((MediaListLoader) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so no query runs in that case.
        kotlin.ResultKt.throwOnFailure(result);
        MediaSearchFragment mediaSearchFragment = fragment;
        // Only the exact string "video" selects the video branch; null or any other type falls
        // through to the image query below.
        boolean isVideo = kotlin.jvm.internal.Intrinsics.areEqual(mediaSearchFragment.mediaType, "video");
        ContentResolver resolver;
        if (isVideo) {
            ArrayList videos = new ArrayList<MediaItem>();
            // A null context, as when the fragment is not attached, makes the method return the
            // empty list instead of failing.
            Context context = mediaSearchFragment.getContext();
            if (context != null) {
                String[] projection = {"_id", "_display_name", "_data", "_size", "duration", "date_modified", "mime_type"};
                android.net.Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                // Larger date_modified values come first, so the newest files lead the list.
                String sortOrder = "date_modified ".concat("DESC");
                resolver = context.getContentResolver();
                // query can return null, and then the empty list is returned unchanged.
                Cursor cursor = resolver.query(uri, projection, null, null, sortOrder);
                if (cursor != null) {
                    try {
                        // getColumnIndexOrThrow throws IllegalArgumentException for an absent
                        // column; it runs inside the try, so the cursor is still closed in that
                        // case.
                        int nameIndex = cursor.getColumnIndexOrThrow("_display_name");
                        int dataIndex = cursor.getColumnIndexOrThrow("_data");
                        int sizeIndex = cursor.getColumnIndexOrThrow("_size");
                        int durationIndex = cursor.getColumnIndexOrThrow("duration");
                        int modifiedIndex = cursor.getColumnIndexOrThrow("date_modified");
                        int mimeIndex = cursor.getColumnIndexOrThrow("mime_type");
                        while (cursor.moveToNext()) {
                            String name = cursor.getString(nameIndex);
                            // Rows with a null display name, or a null path below, are skipped
                            // without any error.
                            if (name != null) {
                                String path = cursor.getString(dataIndex);
                                if (path != null) {
                                    long size = cursor.getLong(sizeIndex);
                                    long duration = cursor.getLong(durationIndex);
                                    // MediaStore keeps the modification time in seconds
                                    long modified = cursor.getLong(modifiedIndex) * 1000;
                                    String mimeType = cursor.getString(mimeIndex);
                                    if (mimeType == null) {
                                        // A missing MIME type is stored as an empty string, so
                                        // MediaItem never receives null for it.
                                        mimeType = "";
                                    }
                                    File file = new File(path);
                                    // Rows whose file no longer exists on disk are dropped, so the
                                    // list can be shorter than the cursor.
                                    if (file.exists()) {
                                        // A reported size of zero or below falls back to the
                                        // length on disk; e.g. size 0 for a 2048-byte file gives
                                        // 2048.
                                        long fileSize = size <= 0 ? file.length() : size;
                                        // Takes the text after the last dot and upper-cases it
                                        // with the root locale, so the result doesn't change with
                                        // the device language; "clip.final.mp4" gives "MP4", and a
                                        // name without a dot gives "".
                                        String extension = kotlin.text.StringsKt.substringAfterLast(name, '.', "").toUpperCase(Locale.ROOT);
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                                        videos.add(new MediaItem(name, path, fileSize, duration, modified, extension, mimeType));
                                    }
                                }
                            }
                        }
                    } catch (Throwable error) {
                        // The error is rethrown only after closeFinally has closed the cursor; any
                        // failure from close is added as a suppressed exception, so the first
                        // error is not hidden.
                        try {
                            throw error;
                        } finally {
                            kotlin.io.CloseableKt.closeFinally(cursor, error);
                        }
                    }
                    // Normal path: the cursor is closed once the loop has read every row.
                    kotlin.io.CloseableKt.closeFinally(cursor, null);
                }
            }
            return videos;
        }
        ArrayList images = new ArrayList<MediaItem>();
        Context imageContext = mediaSearchFragment.getContext();
        if (imageContext != null) {
            String[] imageProjection = {"_id", "_display_name", "_data", "_size", "date_modified", "mime_type"};
            android.net.Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String imageSortOrder = "date_modified ".concat("DESC");
            String[] mimeTypes = mediaSearchFragment.mimeFilter;
            String selection = null;
            String[] selectionArgs = null;
            // The filter applies only when the array exists and is non-empty; the XOR with true
            // negates the emptiness test.
            if (mimeTypes != null && (mimeTypes.length == 0) ^ true) {
                // the MIME types themselves are passed as selection arguments
                selection = "mime_type IN (" + kotlin.collections.ArraysKt.joinToString(mimeTypes, ",", "", "", -1, "...", ExtensionFormatter.LIST_MIME_ARG) + ")";
                // Each entry is mapped through ExtensionFormatter.LIST_MIME_ARG and joined with
                // commas, with no limit and so no truncation; because the filter array itself is
                // bound, the joined list must hold one ? per entry, e.g. two types give two bound
                // values.
                selectionArgs = mediaSearchFragment.mimeFilter;
            }
            Cursor imageCursor = imageContext.getContentResolver().query(imageUri, imageProjection, selection, selectionArgs, imageSortOrder);
            if (imageCursor != null) {
                try {
                    int nameIndex = imageCursor.getColumnIndexOrThrow("_display_name");
                    int dataIndex = imageCursor.getColumnIndexOrThrow("_data");
                    int sizeIndex = imageCursor.getColumnIndexOrThrow("_size");
                    int modifiedIndex = imageCursor.getColumnIndexOrThrow("date_modified");
                    int mimeIndex = imageCursor.getColumnIndexOrThrow("mime_type");
                    while (imageCursor.moveToNext()) {
                        String name = imageCursor.getString(nameIndex);
                        if (name != null) {
                            String path = imageCursor.getString(dataIndex);
                            if (path != null) {
                                long size = imageCursor.getLong(sizeIndex);
                                // Seconds times 1000 gives milliseconds, e.g. 5 becomes 5000.
                                long modified = imageCursor.getLong(modifiedIndex) * 1000;
                                String mimeType = imageCursor.getString(mimeIndex);
                                if (mimeType == null) {
                                    mimeType = "";
                                }
                                File file = new File(path);
                                if (file.exists()) {
                                    long fileSize = size <= 0 ? file.length() : size;
                                    String extension = kotlin.text.StringsKt.substringAfterLast(name, '.', "").toUpperCase(Locale.ROOT);
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                                    // Images always get a duration of 0; the other fields follow
                                    // the same rules as the video branch.
                                    images.add(new MediaItem(name, path, fileSize, 0, modified, extension, mimeType));
                                }
                            }
                        }
                    }
                } catch (Throwable error) {
                    try {
                        throw error;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(imageCursor, error);
                    }
                }
                kotlin.io.CloseableKt.closeFinally(imageCursor, null);
            }
        }
        // Empty when there was no context, no cursor or no matching file.
        return images;
    }
}
