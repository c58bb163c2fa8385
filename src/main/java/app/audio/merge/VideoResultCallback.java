package app.audio.merge;




import java.io.Serializable;

/**
 * Kind 0 passes the result to the UI thread as a ConvertCompletionTask. Kind 1 records failures in
 * two holders. Any other kind finishes a VideoProcessingActivity run, with path being the output
 * file.
 */
public final class VideoResultCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Serializable path;
    public final Object target;

    public VideoResultCallback(Object obj, Serializable serializable, int i) {
        super(2);
        this.kind = i;
        this.target = obj;
        this.path = serializable;
    }

    public final void onResult(String str, boolean z) {
        switch (this.kind) {
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "msg");
                // Successes leave the holders untouched, so a later success never clears an
                // earlier failure. Each failure overwrites the stored message, so the last one
                // wins.
                if (z) {
                    return;
                }
                ((kotlin.jvm.internal.Ref.BooleanRef) this.target).element = false;
                ((kotlin.jvm.internal.Ref.ObjectRef) this.path).element = str;
                return;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj2;
        switch (this.kind) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                onResult(str, booleanValue);
                return kotlin.Unit.INSTANCE;
            case 1:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                onResult(str, booleanValue2);
                return kotlin.Unit.INSTANCE;
            default:
                boolean booleanValue3 = ((Boolean) obj).booleanValue();
                onResult(str, booleanValue3);
                return kotlin.Unit.INSTANCE;
        }
    }
}
