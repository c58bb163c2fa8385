/*
 * Coroutine body that searches external storage for entries matching a keyword and returns them as
 * FileItem objects, directories first. The keyword is lowercased, an extension list is chosen from
 * the fragment's mediaType, and GifFileBrowserFragment.collectFiles fills a result list starting
 * at the storage root. The results are then split into directories and files, each sorted with its
 * own IntComparator, and joined. Nothing suspends, so invoke runs the whole search on the calling
 * dispatcher.
 */
package app.folderpicker;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import sorting.IntComparator;

public final class MediaScanner extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final GifFileBrowserFragment this$0;
    public final String $keyword;

    public MediaScanner(GifFileBrowserFragment gifFileFragment, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = gifFileFragment;
        this.$keyword = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new MediaScanner(this.this$0, this.$keyword, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MediaScanner) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        int i = GifFileBrowserFragment.DEFAULT_PAGE;
        GifFileBrowserFragment gifFileFragment = this.this$0;
        gifFileFragment.getClass();
        ArrayList arrayList = new ArrayList();
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        Locale locale = Locale.getDefault();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        String str = this.$keyword;
        String lowerCase = str.toLowerCase(locale);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        String str2 = gifFileFragment.mediaType;
        // Only the exact values "video" and "image" select an extension list; any other mediaType
        // passes an empty list to collectFiles.
        List listOf = kotlin.jvm.internal.Intrinsics.areEqual(str2, "video")
                ? kotlin.collections.CollectionsKt.listOf(new String[]{"mp4", "avi", "mkv", "mov", "wmv", "flv", "webm", "3gp", "m4v", "ts"})
                : kotlin.jvm.internal.Intrinsics.areEqual(str2, "image")
                ? kotlin.collections.CollectionsKt.listOf(new String[]{"jpg", "jpeg", "png", "bmp", "webp", "gif", "tiff", "heic", "heif"}) : kotlin.collections.CollectionsKt.emptyList();
        kotlin.jvm.internal.Intrinsics.checkNotNull(externalStorageDirectory);
        // collectFiles adds its FileItem results to arrayList, which both passes below read.
        GifFileBrowserFragment.collectFiles(arrayList, lowerCase, listOf, externalStorageDirectory, 0);
        Iterator it = arrayList.iterator();
        ArrayList arrayList2 = new ArrayList();
        // First pass keeps only directories; sortedWith returns a new sorted list and leaves
        // arrayList as it was.
        while (true) {
            boolean z = false;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (((FileItem) next).isDirectory) {
                z = true;
            }
            if (z) {
                arrayList2.add(next);
            }
        }
        List sortedWith = kotlin.collections.CollectionsKt.sortedWith(arrayList2, new IntComparator(28));
        Iterator it2 = arrayList.iterator();
        ArrayList arrayList3 = new ArrayList();
        // Second pass keeps only non-directories, so every result lands in exactly one of the two
        // groups; the return happens once this iterator runs out.
        while (true) {
            boolean z2 = true;
            if (!it2.hasNext()) {
                return kotlin.collections.CollectionsKt.plus(sortedWith, kotlin.collections.CollectionsKt.sortedWith(arrayList3, new IntComparator(29)));
            }
            Object next2 = it2.next();
            if (((FileItem) next2).isDirectory) {
                z2 = false;
            }
            if (z2) {
                arrayList3.add(next2);
            }
        }
    }
}
