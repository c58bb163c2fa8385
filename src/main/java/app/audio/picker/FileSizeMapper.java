/*
 * Coroutine body that counts matching files under each folder of the audio browser list. It
 * returns a map from folder path to count, in list order. create makes a fresh instance per run
 * sharing the same fragment and list, invoke starts it with Unit, and invokeSuspend does the whole
 * count without suspending.
 */
package app.audio.picker;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FileSizeMapper extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final List items;
    public final AudioFileBrowserFragment host;

    public FileSizeMapper(AudioFileBrowserFragment audioFileBrowserFragment, List files, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.host = audioFileBrowserFragment;
        this.items = files;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new FileSizeMapper(this.host, this.items, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FileSizeMapper) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    // Maps each folder path to the number of matching files found under it.
    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any counting starts.
        kotlin.ResultKt.throwOnFailure(result);
        // Sizes the map from the list size (10 if it is not a collection), with a floor of 16.
        int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(this.items, 10));
        final Map<String, Integer> map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (BrowserItem item : (Iterable<BrowserItem>) this.items) {
            // Each entry must be a BrowserItem; a repeated path keeps the count from its later
            // entry.
            map.put(item.path, this.host.countMatchingFiles(new File(item.path), 0));
        }
        return map;
    }
}
