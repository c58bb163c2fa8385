/*
 * Packs one rotate-grid load's arguments into the function shape a coroutine launch takes, so the
 * adapter can hand the whole job to the launcher. invoke drops the scope and the constructor's
 * continuation. It forwards the adapter, cache key, holder, page index and rotation with the
 * call's own continuation, and returns whatever the Kotlin function returns.
 */
package app.pdf.task;

/**
 * The rotate grid's load of one page picture, as PageRotateAdapter launches it: runs
 * loadAndRotateBitmap (PageBitmapLoad.kt) for the holder, page and angle.
 */
public final class PageBitmapLoad implements kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {
    public final PageRotateAdapter adapter;
    public final String cacheKey;
    public final FrameViewHolder holder;
    public final int pageIndex;
    public final int rotation;

    public PageBitmapLoad(PageRotateAdapter adapter, String cacheKey, FrameViewHolder holder, int pageIndex, int rotation, kotlin.coroutines.Continuation continuation) {
        this.adapter = adapter;
        this.cacheKey = cacheKey;
        this.holder = holder;
        this.pageIndex = pageIndex;
        this.rotation = rotation;
    }

    @Override
    public Object invoke(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return PageBitmapLoadKt.loadAndRotateBitmap(adapter, cacheKey, holder, pageIndex, rotation, continuation);
    }
}
