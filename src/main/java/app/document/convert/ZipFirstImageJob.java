/*
 * Opens a file as a ZIP archive and decodes into a Bitmap the single entry that comes first after
 * filtering and sorting; it returns null when no entry qualifies, when the entry does not decode,
 * or when opening or reading throws an Exception.
 */
package app.document.convert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.support.ExtensionFormatter;
import app.util.IntComparator;

import java.io.File;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipFirstImageJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final File $file;

    public ZipFirstImageJob(File newStartPage, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$file = newStartPage;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ZipFirstImageJob(this.$file, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ZipFirstImageJob) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        try {
            // closeFinally closes each Closeable on both paths; on failure it closes the resource
            // and rethrows the original error.
            ZipFile zipFile = new ZipFile(this.$file);
            Bitmap bitmap;
            try {
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(entries, "entries(...)");
                // First matching entry after filtering and sorting
                Iterator it = new xa.i_2(new xa.d_2(ga.k_2.X1(new ga.j_2(entries)), true, ExtensionFormatter.INSTANCE), new IntComparator(18)).iterator();
                // Only the head of the sorted sequence is taken, so at most one entry's stream is
                // opened.
                ZipEntry zipEntry = it.hasNext() ? (ZipEntry) it.next() : null;
                if (zipEntry == null) {
                    bitmap = null;
                } else {
                    InputStream inputStream = zipFile.getInputStream(zipEntry);
                    try {
                        // decodeStream returns null for data that is not a readable image, and
                        // that null becomes the job's result.
                        bitmap = BitmapFactory.decodeStream(inputStream);
                    } catch (Throwable e) {
                        kotlin.io.CloseableKt.closeFinally(inputStream, e);
                        throw e;
                    }
                    kotlin.io.CloseableKt.closeFinally(inputStream, null);
                }
            } catch (Throwable e) {
                kotlin.io.CloseableKt.closeFinally(zipFile, e);
                throw e;
            }
            kotlin.io.CloseableKt.closeFinally(zipFile, null);
            return bitmap;
        } catch (Exception unused) {
            // Exceptions from opening the archive, reading the entry or the helpers all become
            // null; an Error thrown inside passes through the inner rethrows and is not caught
            // here.
            return null;
        }
    }
}
