/*
 * Coroutine body that maps each BrowserItem's path to the number the fragment's countVideoFiles
 * returns for that file, called with 0 as its second argument. The result is a LinkedHashMap, so
 * iteration follows the order of the input list. The whole body runs in one invokeSuspend call
 * without suspending.
 */
package app.videopicker;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import app.util.FileUtils;
import app.util.ViewBindings;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PathCountJob extends ContinuationImpl implements Function2 {
    public final List $items;
    public final VideoFileBrowserFragment this$0;

    public PathCountJob(VideoFileBrowserFragment videoFileBrowserFragment, List list, Continuation continuation) {
        super(continuation);
        this.this$0 = videoFileBrowserFragment;
        this.$items = list;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new PathCountJob(this.this$0, this.$items, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((PathCountJob) create((CoroutineScope) p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List<BrowserItem> list = this.$items;
        // The capacity is derived from the list size and floored at 16, so small lists get the
        // default table size and larger ones avoid rehashing while entries are added.
        int capacity = ViewBindings.mapCapacity(FileUtils.collectionSizeOrDefault(list));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        for (BrowserItem browserItem : list) {
            String str = browserItem.path;
            File file = new File(browserItem.path);
            Set videoExtensions = VideoFileBrowserFragment.VIDEO_EXTENSIONS;
            int count = this.this$0.countVideoFiles(file, 0);
            // Entries are keyed by path, so when paths repeat, the count from the last occurrence
            // is kept.
            linkedHashMap.put(str, new Integer(count));
        }
        return linkedHashMap;
    }
}
