/*
 * A suspend lambda that saves a single bitmap as PNG into a given file. Calling create binds the
 * same file and bitmap to a fresh continuation, and invoke starts that fresh instance right away.
 * Nothing in the body suspends, so it runs to the end in one step on the dispatcher picked by
 * whoever launches it.
 */
package app.image.ui;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

// Writes the bitmap to the file as PNG and returns whether it succeeded.
public final class SavePngCoroutineCopy extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final File file;
    public final Bitmap bitmap;

    public SavePngCoroutineCopy(File file, Bitmap bitmap, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.file = file;
        this.bitmap = bitmap;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SavePngCoroutineCopy(file, bitmap, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SavePngCoroutineCopy) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // Creating the stream makes or truncates the file. If it cannot be opened, that
            // exception goes up to the caller and no bytes are written.
            FileOutputStream stream = new FileOutputStream(file);
            Boolean saved;
            try {
                // The 100 quality value has no effect for lossless PNG. compress reports success
                // as a boolean, which is boxed here for the Object return.
                saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            } catch (Throwable e) {
                // The stream is closed with the failure recorded as the cause before it is thrown
                // again, so a write error is never turned into false.
                kotlin.io.CloseableKt.closeFinally(stream, e);
                throw e;
            }
            // Closing happens before the return, so the file is closed once the caller reads the
            // result.
            kotlin.io.CloseableKt.closeFinally(stream, null);
            return saved;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
