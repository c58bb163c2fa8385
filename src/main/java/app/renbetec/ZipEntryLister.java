/*
 * Runs as a coroutine body that opens the file at the captured path as a zip archive. Each entry
 * under ppt/media/, the media folder of a pptx package, is decoded into a Bitmap. The bitmaps come
 * back in the order the archive lists its entries, with no sorting. Any exception while opening or
 * reading gives an empty list instead. The archive is closed whenever it was opened.
 */
package app.renbetec;

import java.io.File;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ZipEntryLister extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final String zipPath;

    public ZipEntryLister(String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.zipPath = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ZipEntryLister(this.zipPath, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ZipEntryLister) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List emptyList;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            // A missing file or one that is not a zip throws here, and the outer catch turns that
            // into an empty list.
            ZipFile zipFile = new ZipFile(new File(this.zipPath));
            try {
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(entries, "entries(...)");
                // The slide pictures under ppt/media/ are decoded while the zip is open; entries that
                // do not decode are dropped.
                emptyList = new java.util.ArrayList();
                for (ZipEntry entry : java.util.Collections.list(entries)) {
                    if (entry.getName().startsWith("ppt/media/")) {
                        // Decoded without options, so each picture is held at full size, and all
                        // of them stay in memory together in the returned list.
                        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeStream(zipFile.getInputStream(entry));
                        if (bitmap != null) {
                            emptyList.add(bitmap);
                        }
                    }
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    // Closes the archive with the original error attached before rethrowing. An
                    // Exception then becomes an empty list below, while an Error propagates.
                    kotlin.io.CloseableKt.closeFinally(zipFile, th);
                    throw th2;
                }
            }
            kotlin.io.CloseableKt.closeFinally(zipFile, null);
        } catch (Exception unused) {
            // This fallback list is immutable, unlike the ArrayList returned on success, so
            // callers must not add to the result.
            emptyList = java.util.Collections.emptyList();
        }
        return emptyList;
    }
}
