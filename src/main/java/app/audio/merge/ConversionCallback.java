/*
 * Adapts two-argument callbacks for three separate uses, chosen by kind. Kinds 0 and 1 take a
 * success flag and a message: kind 0 posts a ResultUpdateTask to the audio merge activity's UI
 * thread with the captured paths and file, and kind 1 posts an ExtractFinishedRunnable to the GIF
 * activity's main handler. Any other kind parses the zip extended timestamp extra from a
 * BufferedSource held in activity and stores up to three times, in milliseconds, into ObjectRef
 * fields. The three Serializable fields change meaning with kind.
 */
package app.audio.merge;


import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;
import app.gif.ui.ExtractFinishedRunnable;
import com.brisabex.offline.gif.ui.gif.GifToImageActivity;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

public final class ConversionCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * Holds the audio merge activity, the GIF activity, or the BufferedSource being read,
     * depending on kind.
     */
    public final Object activity;
    public final Serializable tempFile;
    public final Serializable file;
    public final Serializable text;

    /**
     * Generic constructor: text receives the first Serializable, tempFile the second and file the
     * third, and kind picks the branch taken in invoke.
     */
    public ConversionCallback(Object obj, Serializable serializable, Serializable serializable2, Serializable serializable3, int i) {
        super(2);
        this.kind = i;
        this.activity = obj;
        this.text = serializable;
        this.tempFile = serializable2;
        this.file = serializable3;
    }


    /**
     * Fixes kind to 1 for the GIF path. Its argument order differs from the generic constructor,
     * so file and tempFile are assigned directly by name.
     */
    public ConversionCallback(GifToImageActivity gifToImageActivity, File file, File file2, String str) {
        super(2);
        this.kind = 1;
        this.activity = gifToImageActivity;
        this.file = file;
        this.tempFile = file2;
        this.text = str;
    }

    /**
     * Takes the message first and the flag second, the reverse of invoke, which passes obj2 as the
     * string and obj as the Boolean.
     */
    public final void onResult(String str, boolean z) {
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<anonymous parameter 1>");
                AudioMergeProgressActivity audioMergeProgressActivity = (AudioMergeProgressActivity) this.activity;
                audioMergeProgressActivity.runOnUiThread(new ResultUpdateTask(z, (String) this.text, (String) this.tempFile, audioMergeProgressActivity, (File) this.file));
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "message");
                GifToImageActivity gifToImageActivity = (GifToImageActivity) this.activity;
                gifToImageActivity.mainHandler.post(new ExtractFinishedRunnable(gifToImageActivity, z, (File) this.file, (File) this.tempFile, (String) this.text, str));
                return;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            switch (this.kind) {
                case 0:
                    onResult((String) obj2, ((Boolean) obj).booleanValue());
                    return unit;
                case 1:
                    onResult((String) obj2, ((Boolean) obj).booleanValue());
                    return unit;
                default:
                    int intValue = ((Number) obj).intValue();
                    long longValue = ((Number) obj2).longValue();
                    // 21589 (0x5455) is the zip extended timestamp extra field.
                    if (intValue == 21589) {
                        // Even a bare flags byte needs one byte, so a size below one is rejected
                        // before anything is read.
                        if (longValue < 1L) {
                            throw new IOException("bad zip: extended timestamp extra too short");
                        }
                        okio.BufferedSource extraFieldReader = (okio.BufferedSource) this.activity;
                        // Bits 0, 1 and 2 of the flags byte each mark whether one more timestamp
                        // follows.
                        int readByte = extraFieldReader.readByte() & 255;
                        boolean z = (readByte & 1) == 1;
                        boolean z2 = (readByte & 2) == 2;
                        boolean z3 = (readByte & 4) == 4;
                        // Required size is one flags byte plus four bytes per present timestamp;
                        // for example, flags 0b101 gives 1 + 4 + 4 = 9.
                        long i = z ? 5L : 1L;
                        if (z2) {
                            i += 4L;
                        }
                        if (z3) {
                            i += 4L;
                        }
                        if (longValue < i) {
                            throw new IOException("bad zip: extended timestamp extra too short");
                        }
                        // Each timestamp is a little-endian 32-bit seconds value multiplied by
                        // 1000 to get milliseconds. They are read in bit order 1, 2, 4, matching
                        // the size sum above.
                        if (z) {
                            ((kotlin.jvm.internal.Ref.ObjectRef) this.text).element = extraFieldReader.readIntLe() * 1000L;
                        }
                        if (z2) {
                            ((kotlin.jvm.internal.Ref.ObjectRef) this.tempFile).element = extraFieldReader.readIntLe() * 1000L;
                        }
                        if (z3) {
                            ((kotlin.jvm.internal.Ref.ObjectRef) this.file).element = extraFieldReader.readIntLe() * 1000L;
                        }
                    }
                    return unit;
            }
        } catch (Throwable thrown) {
            // Any throwable, including the IOException above, is rethrown unchecked through the
            // helper so invoke keeps its signature.
            throw sneakyThrow(thrown);
        }
    }

    // Lets g pass checked exceptions on although it declares none.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
