package app.filelist;



import androidx.activity.result.ActivityResultCallback;





import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;


public final class MultiHandler implements ActivityResultCallback {
    public final int kind;
    public final Object target;

    public MultiHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int kind = this.kind;
        ArrayList arrayList = null;
        Object obj2 = this.target;
        int i = 0;
        switch (kind) {
            // cases 1 (AudioConvertActivity), 2 (DocumentConvertActivity), 3 (GifConvertActivity) and default
            // (VideoConvertActivity) wait verbatim in MultiHandlerPendingCases until the format hubs land
        }
    }

}
