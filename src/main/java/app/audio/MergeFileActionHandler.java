/*
 * A Function1 callback for the audio merge list whose behavior depends on kind, and invoke always
 * returns Unit. Kind 1 takes a ConvertFileItem and opens it in AudioPreviewActivity once the
 * privacy agreement and file checks pass. Every other kind takes a row position and passes it to
 * applyFileOperation. There, 0 removes that row from the activity's files, 2 moves it up one
 * place, and any other kind moves it down one place.
 */
package app.audio;

import android.content.Intent;

import com.brisabex.offline.audio.ui.audio.AudioMergeActivity;
import com.brisabex.offline.audio.ui.preview.AudioPreviewActivity;
import com.ralvonia.decompressionking.R;

import java.util.ArrayList;
import java.util.List;

public final class MergeFileActionHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Read twice: invoke uses it to decide whether the argument is a position or an item, and
     * applyFileOperation switches on it again. A direct applyFileOperation call with kind 1 falls
     * to the move-down branch.
     */
    public final int kind;

    public final AudioMergeActivity activity;

    public MergeFileActionHandler(AudioMergeActivity activity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0:
                // The argument must be a Number; anything else throws ClassCastException.
                intValue = ((Number) obj).intValue();
                applyFileOperation(intValue);
                break;
            case 1:
                ConvertFileItem item = (ConvertFileItem) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
                List formatOptions = AudioMergeActivity.formatOptions;
                AudioMergeActivity activity = this.activity;
                // Preview needs privacy agreement, a non-empty input path and app.util.StringUtils.exists(inputPath)
                // returning true. Otherwise only the privacy toast can appear.
                if (!activity.isPrivacyAgreed()) {
                    activity.showToastRes(R.string.audio_merge_privacy_required);
                } else {
                    String inputPath = item.inputPath;
                    if (inputPath.length() != 0 && app.util.StringUtils.exists(inputPath)) {
                        Intent intent = new Intent(activity, AudioPreviewActivity.class);
                        intent.putExtra("file_path", inputPath);
                        intent.putExtra("file_name", item.name);
                        activity.startActivity(intent);
                    }
                }
                break;
            case 2:
                intValue = ((Number) obj).intValue();
                applyFileOperation(intValue);
                break;
            default:
                intValue = ((Number) obj).intValue();
                applyFileOperation(intValue);
                break;
        }
        return unit;
    }

    /**
     * operation is a row index into the list, not an operation code.
     */
    public final void applyFileOperation(int operation) {
        int kind = this.kind;
        AudioMergeActivity activity = this.activity;
        switch (kind) {
            case 0:
                // An out-of-range index, such as -1 or files.size(), is ignored and changes
                // nothing.
                if (operation >= 0 && operation < activity.files.size()) {
                    activity.files.remove(operation);
                    // The row is already removed from files before the adapter is checked, so a
                    // missing adapter throws with the list already shorter.
                    androidx.recyclerview.widget.RecyclerView.Adapter fileAdapter = activity.fileAdapter;
                    if (fileAdapter != null) {
                        fileAdapter.notifyItemRemoved(operation);
                        ArrayList arrayList = activity.files;
                        // When the last row was removed, no rows follow it and no range update is
                        // sent.
                        if (operation < arrayList.size()) {
                            androidx.recyclerview.widget.RecyclerView.Adapter fileAdapter2 = activity.fileAdapter;
                            if (fileAdapter2 != null) {
                                // Rebinds every row after the removed one so each shows its new
                                // position; for example, removing index 1 from 5 rows leaves 4 and
                                // rebinds indices 1 to 3.
                                fileAdapter2.notifyItemRangeChanged(operation, arrayList.size() - operation);
                            } else {
                                // Throws UninitializedPropertyAccessException, Kotlin's error for
                                // reading a lateinit property before it is set.
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileAdapter");
                                throw null;
                            }
                        }
                        activity.refreshSummary();
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileAdapter");
                        throw null;
                    }
                }
                break;
            case 2:
                AudioMergeAdapter fileAdapter3 = activity.fileAdapter;
                if (fileAdapter3 != null) {
                    // Index 0 is excluded because it has no row above it; with 3 items, only
                    // positions 1 and 2 can move up.
                    if (operation > 0 && operation < fileAdapter3.items.size()) {
                        fileAdapter3.moveItem(operation, operation - 1);
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileAdapter");
                    throw null;
                }
                break;
            default:
                AudioMergeAdapter fileAdapter4 = activity.fileAdapter;
                if (fileAdapter4 != null) {
                    // The upper bound is kotlin.collections.CollectionsKt.getLastIndex(items), exclusive.
                    if (operation >= 0 && operation < kotlin.collections.CollectionsKt.getLastIndex(fileAdapter4.items)) {
                        // The last index is excluded because it has no row below it; with 3 items,
                        // getLastIndex is 2, so only positions 0 and 1 can move down.
                        fileAdapter4.moveItem(operation, operation + 1);
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileAdapter");
                    throw null;
                }
                break;
        }
    }
}
