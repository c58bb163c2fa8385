package app.renbetec;

import java.io.File;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import ra.p;

import za.r_2;

/**
 * Lists the zip's entries through two filters and two transforms. Any failure opening or reading
 * the zip gives the empty list.
 */
public final class ZipEntryLister extends la.g_2 implements p {

    public final String zipPath;

    public ZipEntryLister(String str, ja.e_2 continuation) {
        super(continuation);
        this.zipPath = str;
    }

    @Override
    public final ja.e_2 a(Object obj, ja.e_2 continuation) {
        return new ZipEntryLister(this.zipPath, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((ZipEntryLister) a((r_2) obj, (ja.e_2) obj2)).l(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object l(Object obj) {
        List emptyList;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            ZipFile zipFile = new ZipFile(new File(this.zipPath));
            try {
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(entries, "entries(...)");
                xa.e_2 entrySequence = ga.k_2.X1(new ga.j_2(entries));
                k0.c1_2 firstPredicate = k0.c1_2.m;
                xa.d_2 filtered = new xa.d_2(entrySequence, true, firstPredicate);
                y.h_2 firstTransform = new y.h_2(17);
                xa.i_2 mapped = new xa.i_2(filtered, firstTransform);
                // This transform is given the open zipFile. The list is therefore collected at the
                // next step, before the zip is closed after the try.
                a1.j_2 secondTransform = new a1.j_2(zipFile, 7);
                xa.i_2 mappedAgain = new xa.i_2(mapped, secondTransform);
                k0.c1_2 secondPredicate = k0.c1_2.w;
                emptyList = xa.g_2.e2(new xa.d_2(mappedAgain, false, secondPredicate));
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    kotlin.io.CloseableKt.closeFinally(zipFile, th);
                    throw th2;
                }
            }
            kotlin.io.CloseableKt.closeFinally(zipFile, null);
        } catch (Exception unused) {
            // Any exception, including a missing or corrupt file, gives an empty list instead of
            // propagating.
            emptyList = ga.q_2.a_3;
        }
        return emptyList;
    }
}
