/*
 * Searches device media by display name for a MediaSearchFragment, as the body of a Kotlin
 * coroutine, returning a list of MediaItem entries. invoke builds a fresh instance through create
 * and runs invokeSuspend directly, and that body never suspends. The fragment's mediaType picks
 * videos for "video" and images otherwise, and the query becomes a LIKE pattern that matches the
 * text anywhere in the name. For images, a non-empty mimeFilter adds a MIME condition whose values
 * follow the pattern in the argument array. Both branches sort newest first, build entries the
 * same way and close the cursor on every exit.
 */
package app.folderpicker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.format.ExtensionFormatter;

public final class MediaSearchLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Only read, for its mediaType, mimeFilter and Context.
     */
    public final MediaSearchFragment fragment;
    /**
     * Raw search text; it gets a % on each side when the LIKE argument is built.
     */
    public final String query;

    public MediaSearchLoader(MediaSearchFragment fragment, String query, kotlin.coroutines.Continuation continuation) {
        // The 2 is the lambda's arity, matching the scope and continuation of invoke.
        super(2, continuation);
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Keeps fragment and query and takes only the new continuation; value is ignored.
        return new MediaSearchLoader(fragment, query, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs on a fresh instance from create, so each start gets its own object.
        return ((MediaSearchLoader) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before any query runs.
        kotlin.ResultKt.throwOnFailure(result);
        MediaSearchFragment mediaSearchFragment = fragment;
        String searchText = query;
        ContentResolver resolver;
        // Only the exact string "video" takes this branch; anything else, null included, searches
        // images.
        if (kotlin.jvm.internal.Intrinsics.areEqual(mediaSearchFragment.mediaType, "video")) {
            ArrayList videos = new ArrayList<MediaItem>();
            Context context = mediaSearchFragment.getContext();
            if (context != null) {
                String[] projection = {"_id", "_display_name", "_data", "_size", "duration", "date_modified", "mime_type"};
                android.net.Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                String sortOrder = "date_modified ".concat("DESC");
                // The text is bound as an argument, not spliced into the SQL; e.g. "cat" becomes
                // "%cat%" and matches "my_cat.jpg". A % or _ typed in the query also acts as a
                // LIKE wildcard.
                String[] nameArgs = new String[]{"%" + searchText + "%"};

                resolver = context.getContentResolver();
                // A null cursor here, or a null context above, leaves the list empty.
                Cursor cursor = resolver.query(uri, projection, "_display_name LIKE ?", nameArgs, sortOrder);
                if (cursor != null) {
                    try {
                        // A missing column throws inside the try, so the cursor is still closed.
                        int nameIndex = cursor.getColumnIndexOrThrow("_display_name");
                        int dataIndex = cursor.getColumnIndexOrThrow("_data");
                        int sizeIndex = cursor.getColumnIndexOrThrow("_size");
                        int durationIndex = cursor.getColumnIndexOrThrow("duration");
                        int modifiedIndex = cursor.getColumnIndexOrThrow("date_modified");
                        int mimeIndex = cursor.getColumnIndexOrThrow("mime_type");
                        while (cursor.moveToNext()) {
                            String name = cursor.getString(nameIndex);
                            if (name != null) {
                                String path = cursor.getString(dataIndex);
                                if (path != null) {
                                    long size = cursor.getLong(sizeIndex);
                                    long duration = cursor.getLong(durationIndex);
                                    // MediaStore keeps the modification time in seconds
                                    long modified = cursor.getLong(modifiedIndex) * 1000;
                                    String mimeType = cursor.getString(mimeIndex);
                                    if (mimeType == null) {
                                        mimeType = "";
                                    }
                                    File file = new File(path);
                                    // Rows whose file is gone are dropped; rows with a null name
                                    // or path never reach this point.
                                    if (file.exists()) {
                                        // A size of zero or below falls back to the length on
                                        // disk, e.g. 0 becomes a 2048-byte file's 2048.
                                        long fileSize = size <= 0 ? file.length() : size;
                                        // Upper-cased with the root locale: "a.b.mkv" gives "MKV",
                                        // and a name without a dot gives "".
                                        String extension = kotlin.text.StringsKt.substringAfterLast(name, '.', "").toUpperCase(Locale.ROOT);
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                                        videos.add(new MediaItem(name, path, fileSize, duration, modified, extension, mimeType));
                                    }
                                }
                            }
                        }
                    } catch (Throwable error) {
                        try {
                            // Rethrown after closeFinally closes the cursor and attaches any close
                            // failure as a suppressed exception.
                            throw error;
                        } finally {
                            kotlin.io.CloseableKt.closeFinally(cursor, error);
                        }
                    }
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
            String selection;
            String[] mimeTypes = mediaSearchFragment.mimeFilter;
            String[] selectionArgs;
            // Null or empty filter: only the name condition, with a single argument.
            if (mimeTypes == null || mimeTypes.length == 0) {
                selectionArgs = new String[]{"%" + searchText + "%"};
                selection = "_display_name LIKE ?";
            } else {
                // The name placeholder comes before the IN list, matching the argument order built
                // below; each filter entry is mapped through ExtensionFormatter.SEARCH_MIME_ARG
                // and joined with commas, without truncation.
                selection = "_display_name LIKE ? AND mime_type IN (" + kotlin.collections.ArraysKt.joinToString(mimeTypes, ",", "", "", -1, "...", ExtensionFormatter.SEARCH_MIME_ARG) + ")";
                String[] nameArgs = new String[]{"%" + searchText + "%"};
                String[] filter = mediaSearchFragment.mimeFilter;
                // Cannot fail here, because this branch is reached only with a non-null, non-empty
                // filter.
                kotlin.jvm.internal.Intrinsics.checkNotNull(filter);
                int length = filter.length;
                // the name pattern comes first, followed by the MIME types
                Object[] combined = Arrays.copyOf(nameArgs, length + 1);
                System.arraycopy(filter, 0, combined, 1, length);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(combined, "result");
                // The cast holds because copyOf keeps the String[] runtime type of nameArgs.
                selectionArgs = (String[]) combined;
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
                                    // Images always carry a duration of 0.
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
        // Empty when the context or cursor was missing or no existing file matched.
        return images;
    }
}
