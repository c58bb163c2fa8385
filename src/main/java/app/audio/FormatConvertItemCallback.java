/*
 * A one-argument callback for the audio format convert screen, where classId picks what the
 * argument is and what happens. Id 0 receives a list position. After the privacy check and a range
 * check, it removes that file and refreshes the adapter, the file state and the bottom count. Id 1
 * previews an item's outputPath, and any other id previews its inputPath.
 */
package app.audio;

import com.brisabex.offline.audio.ui.audio.AudioFormatConvertActivity;

import java.util.ArrayList;
import java.util.List;

public final class FormatConvertItemCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * With 0 the argument must be a Number; otherwise it must be a ConvertFileItem.
     */
    public final int classId;
    public final AudioFormatConvertActivity activity;

    public FormatConvertItemCallback(AudioFormatConvertActivity audioFormatConvertActivity, int i) {
        super(1);
        this.classId = i;
        this.activity = audioFormatConvertActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.classId) {
            case 0: {
                int position = ((Number) obj).intValue();
                List list = AudioFormatConvertActivity.supportedFormats;
                AudioFormatConvertActivity audioFormatConvertActivity = this.activity;
                // Does nothing without privacy agreement or when the position is outside 0 up to
                // size minus one, so a stale position after an earlier removal is ignored.
                if (!audioFormatConvertActivity.isPrivacyAgreed() || position < 0 || position >= audioFormatConvertActivity.selectedFiles.size()) {
                    return unit;
                }
                ArrayList selectedFiles = audioFormatConvertActivity.selectedFiles;
                selectedFiles.remove(position);
                androidx.recyclerview.widget.RecyclerView.Adapter fileAdapter = audioFormatConvertActivity.fileAdapter;
                // fileAdapter is set up later by the activity. If it is still null, this throws
                // after selectedFiles has already shrunk.
                if (fileAdapter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileAdapter");
                    throw null;
                }
                fileAdapter.notifyItemRemoved(position);
                androidx.recyclerview.widget.RecyclerView.Adapter fileAdapter2 = audioFormatConvertActivity.fileAdapter;
                if (fileAdapter2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileAdapter");
                    throw null;
                }
                // Items after the removed one have moved up, so they are rebound to show their new
                // positions. For example, removing index 1 of 5 leaves 4, so positions 1 to 3 are
                // rebound.
                fileAdapter2.notifyItemRangeChanged(position, selectedFiles.size() - position);
                audioFormatConvertActivity.updateFileState();
                audioFormatConvertActivity.updateBottomCount();
                return unit;
            }
            case 1:
                onItemClick((ConvertFileItem) obj);
                return unit;
            default:
                onItemClick((ConvertFileItem) obj);
                return unit;
        }
    }

    /**
     * The two branches differ only in the path previewed: id 1 uses outputPath, and every other id
     * uses inputPath.
     */
    public final void onItemClick(ConvertFileItem item) {
        switch (this.classId) {
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
                AudioFormatConvertActivity.openPreview(this.activity, item.outputPath, item.name);
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
                AudioFormatConvertActivity.openPreview(this.activity, item.inputPath, item.name);
                return;
        }
    }
}
