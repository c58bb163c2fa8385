package app.activity.callback;

import com.brisabex.offline.video.ui.video.VideoTrimActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import androidx.recyclerview.widget.RecyclerView;
import app.base.BaseActivity;
import kotlin.collections.CollectionsKt;
import app.files.FileUtils;
import app.archive.ExtractCallback;
import app.ui.BaseFragment;
import app.ui.binding.ImageCropBinding;
import app.ui.binding.ImageDpiBinding;
import app.ui.binding.ImageFormatBinding;
import app.ui.binding.InputDialogBinding;
import app.ui.binding.SettingsBinding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.google.android.material.chip.ChipGroup;
import com.brisabex.offline.document.ui.pdf.PdfWatermarkActivity;
import com.brisabex.offline.video.ui.video.VideoRotateActivity;
import com.brisabex.offline.video.ui.video.VideoVolumeActivity;
import com.ralvonia.decompressionking.R;


import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.sf.sevenzipjbinding.ISequentialOutStream;
import net.sf.sevenzipjbinding.SevenZipException;


/** Shared callback implementation; {@code kind} selects which screen the target belongs to. */
public final class CallbackDispatcher implements ChipGroup.OnCheckedStateChangeListener, ActivityResultCallback, ISequentialOutStream {

    public final Object target;
    public final int kind;

    /**
     * The kind passed here must match the type of target, because each callback casts target to
     * one fixed class for that kind. A mismatch throws ClassCastException on the first callback,
     * not here.
     */
    public  CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public void onActivityResult(Object o) {
        // kind picks both the cast and the handling. Any kind not listed below falls to the
        // default branch, which casts target to VideoVolumeActivity.
        switch (kind) {
            case 23: {
                VideoRotateActivity activity = (VideoRotateActivity) target;
                int i2 = VideoRotateActivity.DEFAULT_STATE;
                ActivityResult result = (ActivityResult) o;
                if (result.getResultCode() != -1) return;
                Intent intent = result.getData();
                String stringExtra = intent != null ? intent.getStringExtra("selected_path") : null;
                if (stringExtra == null || stringExtra.length() == 0) {
                    return;
                }
                activity.loadVideo(stringExtra);
                return;
            }
            case 24: {
                VideoTrimActivity activity = (VideoTrimActivity) target;
                int i2 = VideoTrimActivity.DEFAULT_INDEX;
                ActivityResult result_13 = (ActivityResult) o;
                if (result_13.getResultCode() != -1) return;
                Intent intent = result_13.getData();
                // The first entry of "selected_paths" overrides "selected_path". A null or empty
                // result leaves the current video and trim state untouched.
                if (intent == null) return;
                List<String> multi = intent.getStringArrayListExtra("selected_paths");
                String path = intent.getStringExtra("selected_path");
                if (multi != null) {
                    String first = (String) CollectionsKt.firstOrNull(multi);
                    if (first != null) {
                        path = first;
                    }
                }
                if (path == null || path.length() == 0) {
                    return;
                }
                // The trim range, mode, output settings and file name are reset before loading, so
                // settings made for the previous video are not carried over to the new one.
                activity.startMs = 0L;
                activity.endMs = 0L;
                activity.durationMs = 0L;
                activity.isStartMode = true;
                activity.outputFormat = "mp4";
                activity.videoCodec = "MPEG-4";
                activity.audioCodec = "AAC (Advanced Audio Coding)";
                activity.fileName = "";
                activity.loadVideo(path);
                return;
            }
            default: {
                // This branch handles every kind not matched above.
                VideoVolumeActivity activity = (VideoVolumeActivity) target;
                int i2 = VideoVolumeActivity.DEFAULT_ZERO;
                ActivityResult result_14 = (ActivityResult) o;
                if (result_14.getResultCode() != -1) return;
                Intent intent = result_14.getData();
                // The path is resolved the same way as for trimming: the first multi-select entry
                // wins over the single path, and an empty result returns with nothing changed.
                if (intent == null) return;
                List<String> multi = intent.getStringArrayListExtra("selected_paths");
                String path = intent.getStringExtra("selected_path");
                if (multi != null) {
                    String first = (String) CollectionsKt.firstOrNull(multi);
                    if (first != null) {
                        path = first;
                    }
                }
                if (path == null || path.length() == 0) {
                    return;
                }
                // Gain goes back to 0 dB, the ratio to 100 percent, and dB mode is selected,
                // before the new video is loaded.
                activity.gainDb = 0;
                activity.ratioPercent = 100;
                activity.dbMode = true;
                AudioEffect audioEffect = activity.loudnessEnhancer;
                if (audioEffect != null) {
                    // The audio effect holds native resources, so it is released before the
                    // reference is dropped. Setting the field to null afterwards keeps it from
                    // being released twice.
                    audioEffect.release();
                }
                activity.loudnessEnhancer = null;
                activity.mediaPlayer = null;
                activity.loadVideo(path);
                return;
            }
        }
    }


    @Override
    public void onCheckedChanged(ChipGroup chip_group_1, List chip_group) {
        switch (kind) {
            default:
                PdfWatermarkActivity activity_6 = (PdfWatermarkActivity) target;
                int i6 = PdfWatermarkActivity.DEFAULT_MODE;
                // Density is 0 for sparse and 2 for dense. Any other selection, including none,
                // gives 1. Because contains is used, sparse wins if both ids are present.
                if (chip_group.contains(R.id.chip_density_sparse)) {
                    activity_6.density = 0;
                } else {
                    activity_6.density = chip_group.contains(R.id.chip_density_dense) ? 2 : 1;
                }
                // The preview is re-rendered on every change, including one that leaves density
                // the same.
                activity_6.renderPreview();
                return;
        }
    }

    @Override
    public int write(byte[] data) throws SevenZipException {
        ExtractCallback slideText = (ExtractCallback) target;
        try {
            OutputStream outputStream = slideText.outputStream;
            if (outputStream != null) {
                outputStream.write(data);
            }
        } catch (IOException e) {
            // The IOException is wrapped because write may only throw SevenZipException. Throwing
            // it aborts the extraction in progress, with the original exception kept as the cause.
            throw new SevenZipException("写入文件失败", e);
        }
        return data.length;
    }

}
