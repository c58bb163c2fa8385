/*
 * Coroutine body that reads a file's whole content as UTF-8 and returns it after passing it
 * through TextUtils2.truncate with 5000, giving the text for a preview. Any exception while
 * reading or truncating leaves the result as the empty string, so read errors reach the caller as
 * an empty String rather than a throw.
 */
package app.document.convert;

import java.io.File;

import app.base.Unit;
import app.checks.Intrinsics;
import app.continuation.Continuation;
import app.coroutines.ContinuationImpl;
import app.fileio.CollectionUtils;
import app.functions.Function2;
import app.intrinsics.CoroutineSingletons;
import app.scope.CoroutineScope;
import app.text.Charsets;
import app.text.TextUtils2;

public final class ReadFileTextCoroutine extends ContinuationImpl implements Function2<CoroutineScope, Continuation<? super String>, Object> {
    public final File $file;

    public ReadFileTextCoroutine(File file, Continuation<? super ReadFileTextCoroutine> continuation) {
        super(continuation);
        this.$file = file;
    }

    /**
     * create keeps only the file; the scope is dropped.
     */
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new ReadFileTextCoroutine(this.$file, (Continuation<? super ReadFileTextCoroutine>) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super String> continuation) {
        return ((ReadFileTextCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Intrinsics.throwOnFailure(obj);
        String raw = "";
        try {
            // The whole file is loaded into memory before it is passed to truncate, so a large
            // file costs its full size to read.
            String text = CollectionUtils.readText(this.$file, Charsets.UTF_8);
            raw = TextUtils2.truncate(5000, text);
        } catch (Exception e) {
            // an unreadable file gives an empty preview
        }
        return raw;
    }
}
