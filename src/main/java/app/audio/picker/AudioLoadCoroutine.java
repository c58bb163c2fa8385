/*
 * Coroutine body that queries MediaStore for external audio files and returns an ArrayList of
 * AudioItem, newest first, as its result. invoke builds a fresh instance through create and runs
 * invokeSuspend with Unit, which completes without suspending. It yields an empty list when the
 * fragment has no context or activity, when storage permission is missing, or when the query
 * returns null. If the query fails, the error is logged and whatever was collected before the
 * failure is returned.
 */
package app.audio.picker;


import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import app.media.format.MediaTypes;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

public final class AudioLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AudioListFragment fragment;

    public AudioLoadCoroutine(AudioListFragment fragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new AudioLoadCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AudioLoadCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Propagates any failure passed in as the resume value before loading starts.
        kotlin.ResultKt.throwOnFailure(result);
                androidx.fragment.app.Fragment owner = this.fragment;
        owner.getClass();
        ArrayList items = new ArrayList();
        Context context = owner.getContext();
        if (context != null) {
            androidx.fragment.app.FragmentActivity activity = owner.getActivity();
            // Without an attached activity holding storage permission, nothing is queried and the
            // empty list is returned.
            if (activity != null && app.util.ViewBindings.hasStoragePermission(activity)) {
                Set set = kotlin.collections.CollectionsKt.toSet(MediaTypes.audioExtensions);
                String[] projection = {"_id", "_display_name", "_data", "_size", "duration", "date_modified"};
                try {
                    // Sorting on date_modified descending makes the resulting list newest first.
                    Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_modified DESC");
                    if (cursor != null) {
                        try {
                            int nameColumn = cursor.getColumnIndexOrThrow("_display_name");
                            int pathColumn = cursor.getColumnIndexOrThrow("_data");
                            int sizeColumn = cursor.getColumnIndexOrThrow("_size");
                            int durationColumn = cursor.getColumnIndexOrThrow("duration");
                            int dateColumn = cursor.getColumnIndexOrThrow("date_modified");
                            while (cursor.moveToNext()) {
                                String name = cursor.getString(nameColumn);
                                if (name != null) {
                                    String path = cursor.getString(pathColumn);
                                    if (path != null) {
                                        // The extension is the text after the last dot, in lower
                                        // case, or empty if the name has no dot. For example,
                                        // "Song.MP3" gives "mp3". Only extensions in
                                        // MediaTypes.audioExtensions pass.
                                        String ext = kotlin.text.StringsKt.substringAfterLast(name, '.', "").toLowerCase(Locale.ROOT);
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ext, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                                        if (set.contains(ext)) {
                                            File file = new File(path);
                                            // Rows whose path no longer exists on disk are
                                            // skipped, so the list only offers files that can be
                                            // opened.
                                            if (file.exists()) {
                                                Long size = cursor.getLong(sizeColumn);
                                                // Falls back to the file length when MediaStore reports no size
                                                Long positiveSize = true ^ (size.longValue() > 0) ? null : size;
                                                // For example, a reported size of 0 yields
                                                // file.length(), while 4096 is kept as is.
                                                long sizeBytes = positiveSize != null ? positiveSize.longValue() : file.length();
                                                // date_modified is in seconds and is multiplied by
                                                // 1000 to get milliseconds; for example, 1,000 s
                                                // becomes 1,000,000 ms.
                                                AudioItem audioItem = new AudioItem(sizeBytes, cursor.getLong(durationColumn), cursor.getLong(dateColumn) * 1000, name, path, ext);

                                                items.add(audioItem);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Throwable th) {
                            // The cursor is closed before the error is rethrown, and the outer
                            // catch then logs any Exception. Items added before the failure stay
                            // in the list.
                            kotlin.io.CloseableKt.closeFinally(cursor, th);
                            throw th;
                        }
                        kotlin.io.CloseableKt.closeFinally(cursor, null);
                    }
                } catch (Exception e) {
                    Log.w("AudioListFragment", "MediaStore查询失败", e);
                }
            }
        }

        return items;
    }
}
