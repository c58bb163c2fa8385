/*
 * Handles dialog button and list taps with one DialogInterface.OnClickListener: kind picks a
 * branch and target is cast to what that branch needs. Branches delete an exported image or video
 * file plus its database record, apply a size preset picked from a list, cancel FFmpeg or archive
 * work and close the screen, store privacy consent, run a callback, finish activities reached
 * through a holder, or open an Intent from a fragment. The index i matters only in kind 4, where
 * it is a list position. AppDatabase.lock is read once up front and used by kinds 5 and 7.
 */
package app.audio.merge;
import android.app.Activity;
import com.brisabex.offline.gif.ui.gif.GifFrameExtractActivity;
import app.ui.binding.SettingsBinding;
import app.image.ui.SizePreset;
import com.brisabex.offline.image.ui.image.ImageSizeActivity;

import android.content.DialogInterface;

import com.brisabex.offline.data.AppDatabase;
import com.brisabex.offline.video.ui.result.VideoResultActivity;
import com.ralvonia.decompressionking.R;

import java.io.File;

import holder.DatabaseHolder;
import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;
import android.content.SharedPreferences;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import kotlin.jvm.functions.Function0;
import com.ralvonia.decompressionking.ui.compress.CompressConfigActivity;
import com.ralvonia.decompressionking.ui.decompress.DecompressActivity;
import app.compress.ui.CompressTaskController;
import app.database.ExportRecordStore;
import com.brisabex.offline.image.ui.result.ImageResultActivity;
import android.content.Intent;
import app.home.HomeContentFragment;
import app.ui.BaseFragment;
import app.ui.ResolutionChipListener;
import com.brisabex.offline.gif.ui.gif.ImagesToGifActivity;

public final class DispatchingDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DispatchingDialogListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DatabaseHolder databaseHolder = AppDatabase.lock;
        switch (this.kind) {
            case 5:
                {
                    ImageResultActivity activity = (ImageResultActivity) this.target;
                    // The file is removed before its record, and both use the same outputPath;
                    // when the file is already gone only the record is removed.
                    File file = new File(activity.outputPath);
                    if (file.exists()) {
                        file.delete();
                    }
                    String path = activity.outputPath;
                    // Any failure while deleting the record is swallowed, so the toast and finish
                    // still run.
                    try {
                        databaseHolder.getInstance(activity).getExportRecordDao().deleteByPath(path);
                    } catch (Exception e) {
                        // database errors are ignored
                    }
                    activity.showToastRes(R.string.imgproc_deleted);
                    activity.finish();
                    return;
                }
            case 4:
                {
                    ImageSizeActivity activity = (ImageSizeActivity) this.target;
                    // i is the tapped list position, so the dialog's items must be in the same
                    // order as socialSizes; an index past its end throws.
                    SizePreset preset = (SizePreset) activity.socialSizes.get(i);
                    // -1 clears the chip selection, since a preset now sets the size, and
                    // updateChipStyles redraws the chips to match.
                    activity.selectedChipIndex = -1;
                    activity.updateChipStyles();
                    // Suppress text watchers while the preset values are filled in.
                    activity.pendingFlag = true;
                    SettingsBinding binding = (SettingsBinding) activity.getBinding();
                    String width = String.valueOf(preset.width);
                    // Width goes into pathInput and height into nameInput; e.g. a 1080 by 1350
                    // preset writes 1080 and 1350.
                    binding.pathInput.setText(width);
                    SettingsBinding binding1 = (SettingsBinding) activity.getBinding();
                    String height = String.valueOf(preset.height);
                    binding1.nameInput.setText(height);
                    activity.pendingFlag = false;
                    ((SettingsBinding) activity.getBinding()).switchOne.setChecked(false);
                    activity.hideLoadingView();
                    activity.applySize();
                    return;
                }
            case 0:
                {
                    AudioMergeProgressActivity activity = (AudioMergeProgressActivity) this.target;
                    // Cancels FFmpeg work through the native call before leaving; kind 2 uses the
                    // same call.
                    FFmpegKitConfig.nativeFFmpegCancel(0L);
                    // Clearing processingStarted matters because DispatchingClickListener kind 0
                    // reads it to choose between asking and finishing at once.
                    activity.processingStarted = false;
                    activity.finish();
                    return;
                }
            case 2:
                {
                    Activity activity = (GifFrameExtractActivity) this.target;
                    FFmpegKitConfig.nativeFFmpegCancel(0L);
                    activity.finish();
                    return;
                }
            case 1:
                {
                    SharedPreferences prefs = (SharedPreferences) this.target;
                    // apply stores the flag in memory at once and writes it to disk in the
                    // background.
                    prefs.edit().putBoolean("privacy_agreed", true).apply();
                    return;
                }
            case 6:
                {
                    // target is any no-argument Kotlin function; its return value is discarded.
                    Function0 onConfirm = (Function0) this.target;
                    onConfirm.invoke();
                    return;
                }
            case 7:
                {
                    VideoResultActivity activity = (VideoResultActivity) this.target;
                    File file = new File(activity.outputPath);
                    if (file.exists()) {
                        file.delete();
                    }
                    String path = activity.outputPath;
                    try {
                        databaseHolder.getInstance(activity).getExportRecordDao().deleteByPath(path);
                    } catch (Exception e) {
                        // database errors are ignored
                    }
                    activity.showToastRes(R.string.vidproc_deleted);
                    activity.finish();
                    return;
                }
            case 8:
                {
                    CompressConfigActivity activity = (CompressConfigActivity) this.target;
                    // archiveCompressor may be null. This branch only sets the cancelled flag and does
                    // not wait for the task to stop.
                    if (activity.archiveCompressor != null) {
                        activity.archiveCompressor.cancelled = true;
                    }
                    // Both flags are cleared and the activity released from the shared
                    // CompressTaskController before finish, so the controller no longer holds it.
                    activity.isCompressing.set(false);
                    activity.isActive.set(false);
                    CompressTaskController.getInstance().release(activity);
                    activity.finish();
                    return;
                }
            case 9:
                ((CompressConfigActivity) ((CompressTaskController) this.target).quaternary).finish();
                return;
            case 10:
                {
                    DecompressActivity activity = (DecompressActivity) this.target;
                    // Mirrors kind 8 for decompression: archiveInspector may be null, and only its
                    // cancelled flag is set.
                    if (activity.archiveInspector != null) {
                        activity.archiveInspector.cancelled = true;
                    }
                    activity.isDecompressing.set(false);
                    activity.isActive.set(false);
                    CompressTaskController.getInstance().release(activity);
                    activity.finish();
                    return;
                }
            case 11:
                ((DecompressActivity) ((ExportRecordStore) this.target).activity).finish();
                return;
            case 3:
                {
                    ImagesToGifActivity activity = (ImagesToGifActivity) this.target;
                    // preferences is read through getValue and cast to SharedPreferences before
                    // the consent flag is written.
                    Object value = activity.preferences.getValue();
                    SharedPreferences.Editor editor = ((SharedPreferences) value).edit();
                    editor.putBoolean("privacy_agreed", true);
                    editor.apply();
                    // apply updates the in-memory preferences at once, so the agreement is already
                    // visible when launchImagePicker runs.
                    activity.launchImagePicker();
                    return;
                }
            default:
                {
                    ResolutionChipListener holder = (ResolutionChipListener) this.target;
                    // A null holder makes the tap do nothing.
                    if (holder != null) {
                        BaseFragment fragment = (HomeContentFragment) holder.fragment;
                        Intent intent = (Intent) holder.intent;
                        // Starts the Intent only while the fragment is attached and its activity
                        // is not finishing; isAdded is tested first, so requireActivity, which
                        // throws on a detached fragment, is reached only when attached.
                        if (fragment.isAdded() && !fragment.requireActivity().isFinishing()) {
                            fragment.startActivity(intent);
                        }
                    }
                    return;
                }
        }
    }
}
