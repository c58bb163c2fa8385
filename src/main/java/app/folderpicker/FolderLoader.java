/*
 * Coroutine body that lists one directory for the browser and returns its visible entries as
 * FileItem objects, directories first and files after. invoke makes a fresh copy bound to the same
 * fragment and root and runs invokeSuspend at once; nothing inside suspends, so the whole listing
 * runs on whatever dispatcher starts it. Entries whose names begin with a dot are dropped, and
 * each group is sorted with its own IntComparator before the two lists are joined.
 */
package app.folderpicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sorting.IntComparator;

public final class FolderLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final GifFileBrowserFragment this$0;
    public final File $root;

    public FolderLoader(GifFileBrowserFragment gifFileFragment, File file, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = gifFileFragment;
        this.$root = file;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new FolderLoader(this.this$0, this.$root, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FolderLoader) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        int i = GifFileBrowserFragment.DEFAULT_PAGE;
        GifFileBrowserFragment gifFileFragment = this.this$0;
        gifFileFragment.getClass();
        // listFiles returns null when root is not a readable directory; that case, like an empty
        // folder, yields an empty result.
        File[] listFiles = this.$root.listFiles();
        List list = kotlin.collections.CollectionsKt.emptyList();
        if (listFiles != null) {
            int length = listFiles.length;
            if (length != 0) {
                // The three branches only pick a list type; iteration order matches the array in
                // each.
                if (length != 1) {
                    List arrayAsCollection = java.util.Arrays.asList(listFiles);
                    list = new ArrayList<>(arrayAsCollection);
                } else {
                    list = kotlin.collections.CollectionsKt.listOf(listFiles[0]);
                }
            }
        }
        ArrayList arrayList = new ArrayList<>();
        ArrayList arrayList2 = new ArrayList<>();
        for (File file2 : (List<File>) list) {
            String name = file2.getName();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
            if (!kotlin.text.StringsKt.startsWith(name, ".", false)) {
                if (file2.isDirectory()) {
                    File[] listFiles2 = file2.listFiles();
                    // The count includes hidden children and is 0 when the subdirectory cannot be
                    // listed; for example a folder holding .nomedia and a.gif gets 2.
                    int length2 = listFiles2 != null ? listFiles2.length : 0;
                    String name2 = file2.getName();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name2, "getName(...)");
                    arrayList.add(new FileItem(file2, true, name2, file2.lastModified(), 0, length2));
                } else {
                    String name3 = file2.getName();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name3, "getName(...)");
                    arrayList2.add(new FileItem(file2, false, name3, file2.lastModified(), file2.length(), 0));
                }
            }
        }
        // Sorting is skipped for zero or one element, where the order cannot change.
        if (arrayList.size() > 1) {
            kotlin.collections.CollectionsKt.sortWith(arrayList, new IntComparator(22));
        }
        if (arrayList2.size() > 1) {
            kotlin.collections.CollectionsKt.sortWith(arrayList2, new IntComparator(24));
        }
        // All directories come before all files, e.g. a root holding a.gif, photos/ and .thumbs
        // yields [photos/, a.gif].
        return kotlin.collections.CollectionsKt.plus(arrayList, arrayList2);
    }
}
