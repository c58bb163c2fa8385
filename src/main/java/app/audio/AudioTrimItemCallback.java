/*
 * A one-argument callback for the audio trim screen, where classId picks what the argument is. Id
 * 0 receives a list position and removes that file. It then updates the adapter, the summary and,
 * when needed, the empty view or the waveform and details for the new first file. Every other id
 * receives a ConvertFileItem and opens a preview of its input path.
 */
package app.audio;

import android.view.View;

import com.brisabex.offline.audio.ui.audio.AudioTrimActivity;

import app.binding2.AudioTrimBinding;

public final class AudioTrimItemCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * With 0 the argument must be a Number; otherwise it must be a ConvertFileItem. Any other
     * argument type fails its cast.
     */
    public final int classId;
    public final AudioTrimActivity activity;

    public AudioTrimItemCallback(AudioTrimActivity audioTrimActivity, int i) {
        super(1);
        this.classId = i;
        this.activity = audioTrimActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                int intValue = ((Number) obj).intValue();
                AudioTrimActivity audioTrimActivity = this.activity;
                // intValue is a primitive int, so this removes by position rather than by value.
                audioTrimActivity.files.remove(intValue);
                androidx.recyclerview.widget.RecyclerView.Adapter fileAdapter = audioTrimActivity.fileAdapter;
                // fileAdapter is set up later by the activity. If it is still null, this throws
                // UninitializedPropertyAccessException, after the file has already been removed
                // from files.
                if (fileAdapter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileAdapter");
                    throw null;
                }
                fileAdapter.notifyItemRemoved(intValue);
                audioTrimActivity.updateSummary();
                // An empty list hides the trim controls and shows the empty layout. When position
                // 0 was removed and files remain, index 0 now holds a different file, so its
                // waveform and details are loaded again; removing any other position leaves them
                // as they are.
                if (audioTrimActivity.files.isEmpty()) {
                    audioTrimActivity.hideTrimControls();
                    ((AudioTrimBinding) audioTrimActivity.getBinding()).layoutEmpty.setVisibility(View.VISIBLE);
                } else if (intValue == 0 && (!audioTrimActivity.files.isEmpty())) {
                    AudioTrimActivity.startWaveformLoad(audioTrimActivity);
                    AudioTrimActivity.showFileDetails(audioTrimActivity);
                }
                return unit;
            case 1:
                onItemClick((ConvertFileItem) obj);
                return unit;
            default:
                onItemClick((ConvertFileItem) obj);
                return unit;
        }
    }

    public final void onItemClick(ConvertFileItem item) {
        switch (this.classId) {
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
                // Both branches are identical and preview the item's inputPath under its name.
                AudioTrimActivity.openPreview(this.activity, item.inputPath, item.name);
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
                AudioTrimActivity.openPreview(this.activity, item.inputPath, item.name);
                return;
        }
    }
}
