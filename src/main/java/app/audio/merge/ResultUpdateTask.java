package app.audio.merge;

import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;

import app.binding.GifFrameExtractBinding;
import app.player.FileNameBuilder;

import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;
import com.google.android.material.chip.Chip;
import com.ralvonia.decompressionking.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

/**
 * Runnable that applies one background result on the UI thread. Kind 0 records one audio denoise
 * result on AudioMergeProgressActivity; kind 1 (any non-zero kind reaches the default branch)
 * shows extracted GIF frames on GifFrameExtractActivity. The fields mean different things per
 * kind.
 */
public final class ResultUpdateTask implements Runnable {
    public final int kind;
    public final boolean flag;
    public final Object target;
    public final Object extra;
    public final File file;
    public final String text;

    /**
     * Kind 0. text is added to vocalPaths and obj to accompanimentPaths. The name of file is what
     * goes into failedFileNames on failure.
     */
    public ResultUpdateTask(boolean flag, String text, String obj, AudioMergeProgressActivity audioMergeProgressActivity, File file) {
        this.kind = 0;
        this.flag = flag;
        this.text = text;
        this.target = obj;
        this.extra = audioMergeProgressActivity;
        this.file = file;
    }


    @Override
    public final void run() {
        List it;
        switch (this.kind) {
            case 0:
                boolean z = this.flag;
                String str = this.text;
                String str2 = (String) this.target;
                AudioMergeProgressActivity audioMergeProgressActivity = (AudioMergeProgressActivity) this.extra;
                File file = this.file;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioMergeProgressActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "$file");
                // Success needs the flag, both paths with text, and both files non-empty. A
                // missing file has length 0, so it also counts as a failure.
                if (!z || str == null || StringsKt.isBlank(str) || str2 == null || StringsKt.isBlank(str2) || new File(str).length() <= 0 || new File(str2).length() <= 0) {
                    ArrayList<String> arrayList = audioMergeProgressActivity.failedFileNames;
                    String name = file.getName();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    arrayList.add(name);
                } else {
                    audioMergeProgressActivity.successCount++;
                    ArrayList<String> arrayList2 = audioMergeProgressActivity.vocalPaths;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(str);
                    arrayList2.add(str);
                    ArrayList<String> arrayList3 = audioMergeProgressActivity.accompanimentPaths;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(str2);
                    arrayList3.add(str2);
                }
                // Advanced on both branches, so one failed file does not stop the queue before the
                // next file is processed.
                audioMergeProgressActivity.currentIndex++;
                AudioMergeProgressActivity.processNextVocal(audioMergeProgressActivity);
                return;
        }
    }
}
