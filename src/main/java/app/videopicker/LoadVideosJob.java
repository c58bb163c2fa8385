/*
 * Coroutine body that lists the device's videos from MediaStore for VideoListFragment as VideoItem
 * records, newest modification first. It runs to completion in one invokeSuspend call without
 * suspending. It returns an empty list when the fragment has no context, the activity is gone or
 * video permission is missing. Rows lacking a name or path, or whose file no longer exists on
 * disk, are dropped.
 */
package app.videopicker;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import app.util.ViewBindings;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.util.ArrayList;

public final class LoadVideosJob extends ContinuationImpl implements Function2 {
    public final VideoListFragment this$0;

    public LoadVideosJob(VideoListFragment videoListFragment, Continuation continuation) {
        super(continuation);
        this.this$0 = videoListFragment;
    }

    /**
     * Each launch gets a fresh instance bound to the same fragment; invoke creates one and runs it
     * at once with Unit as input.
     */
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new LoadVideosJob(this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((LoadVideosJob) create((CoroutineScope) p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before any query is made.
        ResultKt.throwOnFailure(obj);
        int i = VideoListFragment.INIT_MARKER;
        VideoListFragment videoListFragment = this.this$0;
        videoListFragment.getClass();
        ArrayList arrayList = new ArrayList();
        Context context = videoListFragment.getContext();
        if (context != null) {
            FragmentActivity parentWindow = videoListFragment.getActivity();
            if (parentWindow != null && ViewBindings.hasVideoPermission(parentWindow)) {
                String[] strArr = {"_id", "_display_name", "_data", "_size", "duration", "date_modified"};
                try {
                    // Sorting by date_modified DESC inside the query gives the newest-first order
                    // without a later sort.
                    Cursor query = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, strArr, null, null, "date_modified DESC");
                    // A null cursor means the provider returned nothing, and the empty list is
                    // returned.
                    if (query == null) {
                        return arrayList;
                    }
                    try {
                        // Column indexes are resolved once before the loop; a missing column
                        // throws, the cursor is closed below and the outer catch ends the load.
                        int columnIndexOrThrow = query.getColumnIndexOrThrow("_display_name");
                        int columnIndexOrThrow2 = query.getColumnIndexOrThrow("_data");
                        int columnIndexOrThrow3 = query.getColumnIndexOrThrow("_size");
                        int columnIndexOrThrow4 = query.getColumnIndexOrThrow("duration");
                        int columnIndexOrThrow5 = query.getColumnIndexOrThrow("date_modified");
                        while (query.moveToNext()) {
                            String string = query.getString(columnIndexOrThrow);
                            if (string != null) {
                                String string2 = query.getString(columnIndexOrThrow2);
                                if (string2 != null) {
                                    long j = query.getLong(columnIndexOrThrow3);
                                    long j2 = query.getLong(columnIndexOrThrow4);
                                    long j3 = query.getLong(columnIndexOrThrow5);
                                    File file = new File(string2);
                                    if (file.exists()) {
                                        // A non-positive stored size falls back to the file's
                                        // length on disk.
                                        if (j <= 0) {
                                            j = file.length();
                                        }
                                        // date_modified is read in seconds and multiplied by 1000
                                        // to get milliseconds, e.g. 1000 becomes 1000000; the
                                        // duration is passed through unchanged.
                                        arrayList.add(new VideoItem(string, string2, j, j2, j3 * 1000));
                                    }
                                }
                            }
                        }
                    } catch (Throwable th) {
                        // On any failure inside the loop the cursor is closed with the error
                        // passed along, so a close error is attached to it rather than replacing
                        // it, and the error is rethrown to the outer catch.
                        kotlin.io.CloseableKt.closeFinally(query, th);
                        throw th;
                    }
                    // On the normal path the cursor is closed once all rows are read.
                    kotlin.io.CloseableKt.closeFinally(query, null);
                } catch (Exception e) {
                    // a failed query or read keeps the videos collected so far
                }
            }
        }
        return arrayList;
    }
}
