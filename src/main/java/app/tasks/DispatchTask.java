package app.tasks;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.activity.callback.CallbackDispatcher;
import app.files.FileLength;
import app.ui.LambdaAdapter;
import kotlin.collections.CollectionsKt;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.ralvonia.decompressionking.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Ref;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs one of thirteen small tasks chosen by kind. arg1 to arg3 are cast to the types that case
 * expects, so a caller must pass matching objects or run() throws ClassCastException.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object arg1, arg2, arg3;

    /**
     * The objects come first and kind comes last. Kinds other than 4 to 10 and 12 fall to the default
     * media-select case.
     */
    public DispatchTask(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
    }

    @Override
    public final void run() {
        Object second = this.arg2;
        Object third = this.arg3;
        Object first = this.arg1;
        switch (this.kind) {
        }
    }
}
