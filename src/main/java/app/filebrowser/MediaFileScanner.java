/*
 * Queries the device's MediaStore for files that match the fragment's type and returns them as a
 * list of DocFileItem. It is the body of a coroutine: create and invoke only build a fresh
 * instance and call invokeSuspend, which does the whole query in one step without suspending. Any
 * exception is caught and ignored, so the caller gets whatever was collected up to that point,
 * which may be an empty list.
 */
package app.filebrowser;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import sorting.IntComparator;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

public final class MediaFileScanner extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DocFileListFragment fragment;

    public MediaFileScanner(DocFileListFragment docFileListFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = docFileListFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MediaFileScanner(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MediaFileScanner) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Cursor cursor;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in on resume; on a normal start it returns without doing
        // anything.
        kotlin.ResultKt.throwOnFailure(obj);
        ArrayList files = new ArrayList();
        DocFileListFragment fragment = this.fragment;
        // Paths already added, so each file is listed once
        LinkedHashSet seenPaths = new LinkedHashSet();
        try {
            Context appContext = fragment.getContext();
            // A detached fragment has no context, and the result is then an empty list.
            if (appContext != null) {
                String[] projection = {"_display_name", "_data", "_size", "date_modified"};
                Collection mimeTypes = fragment.getMimeTypes();
                if (!mimeTypes.isEmpty()) {
                    // The selection has one "mime_type = ?" test per type, joined with OR; for
                    // example, two types give "mime_type = ? OR mime_type = ?".
                    String selection = kotlin.collections.CollectionsKt.joinToString(mimeTypes, " OR ", "", "", -1, "...", mimeType -> "mime_type = ?");
                    // The values fill the placeholders in list order.
                    String[] selectionArgs = (String[]) mimeTypes.toArray(new String[0]);
                    // Rows come newest first by modification time. The cursor may be null, in
                    // which case nothing is added.
                    cursor = appContext.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, selection, selectionArgs, "date_modified DESC");
                    if (cursor != null) {
                        try {
                            // Throws if a column is missing; the outer catch absorbs this, leaving
                            // an empty list.
                            int nameColumn = cursor.getColumnIndexOrThrow("_display_name");
                            int pathColumn = cursor.getColumnIndexOrThrow("_data");
                            int sizeColumn = cursor.getColumnIndexOrThrow("_size");
                            // Values in this column are seconds and are scaled by 1000 below; for
                            // example, 90 becomes 90000 ms, the unit DocFileAdapter formats.
                            int dateColumn = cursor.getColumnIndexOrThrow("date_modified");
                            while (cursor.moveToNext()) {
                                String path = cursor.getString(pathColumn);
                                // Rows with a null path are dropped, and a repeated path keeps its
                                // first row, which is the newest given the sort order.
                                if (path != null && !seenPaths.contains(path)) {
                                    String name = cursor.getString(nameColumn);
                                    // A row without a display name is skipped and its path is not
                                    // recorded, so a later row with the same path can still be
                                    // added.
                                    if (name == null) {
                                        continue;
                                    } else {
                                        // date_modified is in seconds
                                        files.add(new DocFileItem(name, cursor.getLong(sizeColumn), cursor.getLong(dateColumn) * 1000, path));
                                        seenPaths.add(path);
                                    }
                                }
                            }
                        } catch (Throwable error) {
                            // Closes the cursor with the error attached, then rethrows the error
                            // to the outer catch.
                            try {
                                throw error;
                            } catch (Throwable rethrown) {
                                kotlin.io.CloseableKt.closeFinally(cursor, error);
                                throw rethrown;
                            }
                        }
                        // On the normal path the cursor is closed here.
                        kotlin.io.CloseableKt.closeFinally(cursor, null);
                    }
                }
            }
        } catch (Exception unused) {
        }
        // Sorted with the same comparator that applyFilter uses, so both lists share one order.
        if (files.size() > 1) {
            kotlin.collections.CollectionsKt.sortWith(files, new IntComparator(15));
        }
        return files;
    }
}
