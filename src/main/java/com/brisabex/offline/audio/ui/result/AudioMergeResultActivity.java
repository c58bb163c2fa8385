/*
 * Shows the outcome of an audio operation (merge, format conversion, compression, trim, speed
 * change or denoise) whose output paths, counts and sizes arrive as intent extras. setupViews
 * reads those extras, fills the result labels for the operation and prepares a MediaPlayer preview
 * of the first output, hiding the playback controls when preparation fails. exportFiles copies the
 * outputs into a per-operation tool folder under collision-free names, records each copy in the
 * database, deletes the originals and sets the saved flag. updateSaveButton uses that flag to
 * enable rename, share and delete. Playback pauses on pause and stop; onDestroy releases it,
 * deletes unsaved outputs and empties the share_tmp cache folder.
 */
package com.brisabex.offline.audio.ui.result;

import app.audio.merge.ResultActionClickListener;
import app.audio.merge.ShareResultFunction;
import app.ads.BannerAdHelper;
import app.base.BaseActivity;
import androidx.viewbinding.ViewBinding;
import navigation.BackPressCallback;
import app.binding2.AudioMergeResultBinding;
import app.binding2.ToolbarBinding;
import app.audio.SeekBarListener;
import app.player.DeferredTask;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;



import com.brisabex.offline.data.AppDatabase;
import com.brisabex.offline.model.ExportRecord;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.ralvonia.decompressionking.R;


import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.LazyKt;


import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import preview.listeners.PlaybackCompletionListener;



/**
 * The saved flag ties the screen together: export sets it, the action buttons read it, and
 * onDestroy reads it to decide whether outputPaths are still temporary and must be deleted.
 */
public final class AudioMergeResultActivity extends BaseActivity {

    /**
     * Built lazily from ShareResultFunction index 0; it is bound in setupViews, loaded on every
     * resume and released in onDestroy.
     */
    public final Lazy    adBannerLazy;
    /**
     * Every output path passed in through the output_paths extra. After a successful export it
     * holds the exported copies instead, so onDestroy never deletes saved files.
     */
    public final ArrayList outputPaths;

    public static final int DEFAULT_POSITION = 0;
    /**
     * Built from ShareResultFunction index 1; onDestroy reads it once through getValue.
     */
    public final Lazy    lazyHelper;
    /**
     * Single-thread executor owned by this screen; onDestroy shuts it down with shutdownNow.
     */
    public final ExecutorService executor     = Executors.newSingleThreadExecutor();

    /**
     * Operation key from the intent. It selects every label, failure message and export folder
     * through the switch statements below, and any unknown key falls back to the merge variants.
     */
    public String operation  = "merge";
    /**
     * Both counts default to outputPaths.size() when the intent omits them. The file count label
     * shows inputCount for merge and successCount for any other operation.
     */
    public int inputCount;
    public int successCount;
    /**
     * Byte sizes used only by the compress label; an originalSize of zero or less suppresses the
     * percentage.
     */
    public long originalSize;
    public long compressedSize;
    /**
     * Lower-case extension of the output, shown upper-cased in the format label.
     */
    public String outputFormat  = "mp3";
    /**
     * First entry of outputPaths, or empty when there is none. The preview, file name labels and
     * single-file export all use it, and an empty value makes setupViews finish the screen.
     */
    public String outputPath    = "";
    public       boolean    previewReady = false;
    /**
     * Starts false, so rename, share and delete stay disabled until exportFiles succeeds.
     */
    public       boolean    saved        = false;
    
    /** MediaPlayer 用于播放预览音频 */
    public MediaPlayer mediaPlayer = null;
    /**
     * Handler on the main looper; progressTask is removed from it whenever playback stops and
     * again in onDestroy.
     */
    public final Handler      mainHandler         = new Handler(Looper.getMainLooper());
    /**
     * Task created with index 15; stopPlayback cancels it by removing it from mainHandler.
     */
    public final DeferredTask progressTask;
    /**
     * Back-press callback created with index 2 and registered with the dispatcher in setupViews.
     */
    public final BackPressCallback    backCallback        = new BackPressCallback(this, 2);



    /**
     * Lazy helpers are only declared here, so nothing is built until first use in setupViews,
     * onResume or onDestroy.
     */
    public AudioMergeResultActivity() {
        this.adBannerLazy = LazyKt.lazy(new ShareResultFunction(this, 0));
        this.lazyHelper = LazyKt.lazy(new ShareResultFunction(this, 1));
        this.outputPaths = new ArrayList<>();
        this.progressTask = new DeferredTask(this, 15);
    }

    /**
     * Converts milliseconds to whole minutes and seconds with integer division. For example 125000
     * ms gives 125 s, which formats as 02:05; minutes are not wrapped into hours, so 3725000 ms
     * gives 62:05.
     */
    public static String formatDuration(int i) {
        Object[] objArr = {Integer.valueOf(i / 1000 / 60), Integer.valueOf((i / 1000) % 60)};
        return app.util.StringUtils.format(objArr, 2, "%02d:%02d", "format(format, *args)");
    }

    /**
     * 生成唯一的文件名，如果存在重名，添加数字后缀
     */
    public static File uniqueFile(File file, String name) {
        File candidate = new File(file, name);
        if (!candidate.exists()) return candidate;

        // With no dot, the base is the whole name and the extension is empty. For example, if
        // song.mp3 exists the loop tries song(1).mp3, then song(2).mp3; notes becomes notes(1);
        // archive.tar.gz becomes archive.tar(1).gz because only the last dot splits.
        String baseName  = kotlin.text.StringsKt.substringBeforeLast(name, '.', name);
        String extension = kotlin.text.StringsKt.substringAfterLast(name, '.', "");
        int counter = 1;

        // The counter rises until a free name is found, so the returned file does not exist at the
        // time of the check, which lets exportFiles copy with overwrite disabled.
        while (candidate.exists()) {
            String newName;
            if (extension.length() > 0) {
                newName = baseName + "(" + counter + ")" + "." + extension;
            } else {
                newName = baseName + "(" + counter + ")";
            }
            candidate = new File(file, newName);
            counter++;
        }

        return candidate;
    }

    /**
     * 将导出文件的信息写入数据库，失败时忽略
     */
    public final void saveExportRecord(File file, String operationTag) {
        // The record stores the exported file's name, absolute path, current length, operation tag
        // and the current time in milliseconds.
        try {
            String name = file.getName();
            String path = file.getAbsolutePath();
            long    length    = file.length();
            long    timestamp = System.currentTimeMillis();
            ExportRecord record = new ExportRecord(name, path, length, operationTag, timestamp);
            // The insert runs on the calling thread.
            AppDatabase.lock.getInstance(this).getExportRecordDao().insert(record);
        } catch (Exception e) {
        }
    }

    /**
     * Inflates the layout without a parent and looks up each required child in order. missingId is
     * updated before every lookup, so when any view is absent the label break leaves the block and
     * the exception names the first missing ID.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_audio_merge_result, null, false);
        // 逐个查找必需的子视图，缺失时记下其 ID 并抛出异常
        int missingId;
        missingView:
        {
            missingId = R.id.btn_delete_result;
            LinearLayout btnDeleteResult = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (btnDeleteResult == null) break missingView;
            missingId = R.id.btn_info_result;
            LinearLayout btnInfoResult = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (btnInfoResult == null) break missingView;
            missingId = R.id.btn_play_result;
            ImageView btnPlayResult = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (btnPlayResult == null) break missingView;
            missingId = R.id.btn_rename_result;
            LinearLayout btnRenameResult = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (btnRenameResult == null) break missingView;
            missingId = R.id.btn_save_local;
            MaterialButton btnSaveLocal = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (btnSaveLocal == null) break missingView;
            missingId = R.id.btn_share_result;
            LinearLayout btnShareResult = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (btnShareResult == null) break missingView;
            missingId = R.id.layout_ad_banner;
            // The banner container and scroll view are only checked for presence, not passed to
            // the binding; setupViews finds the banner container by ID instead.
            if ((FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) == null) break missingView;
            missingId = R.id.layout_result;
            if ((ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) == null) break missingView;
            missingId = R.id.seekbar_result;
            SeekBar seekbarResult = (SeekBar) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (seekbarResult == null) break missingView;
            missingId = R.id.toolbar;
            View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (toolbarView == null) break missingView;
            MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
            // The toolbar view is passed twice, as both root and toolbar, when wrapping it in
            // ToolbarBinding.
            ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar, 0);
            missingId = R.id.tv_current_time;
            TextView tvCurrentTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvCurrentTime == null) break missingView;
            missingId = R.id.tv_output_filename;
            TextView tvOutputFilename = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvOutputFilename == null) break missingView;
            missingId = R.id.tv_output_info;
            TextView tvOutputInfo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvOutputInfo == null) break missingView;
            missingId = R.id.tv_result_count_hint;
            TextView tvResultCountHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvResultCountHint == null) break missingView;
            missingId = R.id.tv_result_file_count;
            TextView tvResultFileCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvResultFileCount == null) break missingView;
            missingId = R.id.tv_result_filename;
            TextView tvResultFilename = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvResultFilename == null) break missingView;
            missingId = R.id.tv_result_format_hint;
            TextView tvResultFormatHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvResultFormatHint == null) break missingView;
            missingId = R.id.tv_result_output_format;
            TextView tvResultOutputFormat = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvResultOutputFormat == null) break missingView;
            missingId = R.id.tv_saved_percent;
            TextView tvSavedPercent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvSavedPercent == null) break missingView;
            missingId = R.id.tv_total_time;
            TextView tvTotalTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvTotalTime == null) break missingView;
            // The root view must be a LinearLayout; setupViews reads it back as rootView.
            return new AudioMergeResultBinding((LinearLayout) view, btnDeleteResult, btnInfoResult, btnPlayResult,
                    btnRenameResult, btnSaveLocal, btnShareResult, seekbarResult, toolbarBinding, tvCurrentTime,
                    tvOutputFilename, tvOutputInfo, tvResultCountHint, tvResultFileCount, tvResultFilename,
                    tvResultFormatHint, tvResultOutputFormat, tvSavedPercent, tvTotalTime);
        }
        // Reached only through a break, with missingId holding the lookup that returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Each control gets its own ResultActionClickListener built with this activity and an index
     * from 0 to 6, so changing or reordering an index changes which control it is attached to.
     */
    @Override
    public final void setupData() {
        ((AudioMergeResultBinding) getBinding()).toolbar.titleToolbar.setNavigationOnClickListener(new ResultActionClickListener(this, 0));
        ((AudioMergeResultBinding) getBinding()).btnPlayResult.setOnClickListener(new ResultActionClickListener(this, 1));
        ((AudioMergeResultBinding) getBinding()).btnSaveLocal.setOnClickListener(new ResultActionClickListener(this, 2));
        ((AudioMergeResultBinding) getBinding()).btnRenameResult.setOnClickListener(new ResultActionClickListener(this, 3));
        ((AudioMergeResultBinding) getBinding()).btnShareResult.setOnClickListener(new ResultActionClickListener(this, 4));
        ((AudioMergeResultBinding) getBinding()).btnInfoResult.setOnClickListener(new ResultActionClickListener(this, 5));
        ((AudioMergeResultBinding) getBinding()).btnDeleteResult.setOnClickListener(new ResultActionClickListener(this, 6));
    }

    /**
     * Runs once per creation; the order matters because the counts and format fall back on
     * outputPaths, and outputPath must be known before the early exit and the preview.
     */
    @Override
    public final void setupViews() {
        // Registering with this activity as owner ties the callback to the activity lifecycle.
        getOnBackPressedDispatcher().addCallback(this, this.backCallback);
        ((AudioMergeResultBinding) getBinding()).toolbar.titleToolbar.setTitle(getString(R.string.audio_result_title));

        BannerAdHelper bannerAdHelper = (BannerAdHelper) this.adBannerLazy.getValue();
        LinearLayout    root          = ((AudioMergeResultBinding) getBinding()).rootView;

        BannerAdHelper.bindBottom(bannerAdHelper, root, R.id.layout_ad_banner);

        // A missing operation extra means merge.
        String stringExtra = getIntent().getStringExtra("operation");
        if (stringExtra == null) stringExtra = "merge";
        this.operation = stringExtra;

        this.outputPaths.clear();
        ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra("output_paths");
        if (stringArrayListExtra != null) {
            this.outputPaths.addAll(stringArrayListExtra);
        }

        // Defaults use the size of outputPaths, so the list must be filled first; with no
        // output_paths extra both counts default to 0.
        this.inputCount = getIntent().getIntExtra("input_count", outputPaths.size());
        this.successCount = getIntent().getIntExtra("success_count", outputPaths.size());
        this.outputFormat = getIntent().getStringExtra("output_format");
        if (this.outputFormat == null) {
            // Without an output_format extra, the format comes from the first path's extension:
            // /x/a.wav gives wav, and a path without a dot gives mp3. An empty list yields null,
            // which the next check turns into mp3.
            String str = (String) kotlin.collections.CollectionsKt.firstOrNull(this.outputPaths);
            this.outputFormat = str != null ? kotlin.text.StringsKt.substringAfterLast(str, '.', "mp3") : null;
        }
        if (this.outputFormat == null) {
            this.outputFormat = "mp3";
        }
        // Only the first output drives the preview and the file name labels, even when several
        // outputs exist.
        String str2 = (String) kotlin.collections.CollectionsKt.firstOrNull(this.outputPaths);
        if (str2 == null) str2 = "";
        this.outputPath = str2;
        this.originalSize = getIntent().getLongExtra("original_size", 0L);
        this.compressedSize = getIntent().getLongExtra("compressed_size", 0L);

        // No output means the operation produced nothing, so an operation-specific failure message
        // is shown and the screen closes before any label or player is set up.
        if (this.outputPath.isEmpty()) {
            showToast(getString(
                    switch (this.operation) {
                        case "format_convert" -> R.string.audio_result_convert_failed;
                        case "compress" -> R.string.audio_result_compress_failed;
                        case "trim" -> R.string.audio_result_trim_failed;
                        case "speed" -> R.string.audio_result_speed_failed;
                        case "denoise" -> R.string.audio_result_denoise_failed;
                        default -> R.string.audio_result_merge_failed;
                    }));
            finish();
            return;
        }

        ((AudioMergeResultBinding) getBinding()).tvResultFileCount.setText(
                !kotlin.jvm.internal.Intrinsics.areEqual(this.operation, "merge")
                        ? getString(R.string.audio_result_file_count_format, Integer.valueOf(this.successCount))
                        : getString(R.string.audio_result_file_count_format, Integer.valueOf(this.inputCount)));

        // Locale.ROOT keeps the upper-casing independent of the device language.
        String resultFormat = this.outputFormat;
        Locale    locale = Locale.ROOT;
        String upperCase2 = resultFormat.toUpperCase(locale);
        ((AudioMergeResultBinding) getBinding()).tvResultOutputFormat.setText(upperCase2);
        String str3 = this.operation;
        int beforeTextRes = switch (str3) {
            case "format_convert" -> R.string.audio_result_before_convert;
            case "compress" -> R.string.audio_result_before_compress;
            case "trim" -> R.string.audio_result_before_trim;
            case "speed" -> R.string.audio_result_before_speed;
            case "denoise" -> R.string.audio_result_before_denoise;
            default -> R.string.audio_result_before_merge;
        };

        String beforeText = getString(beforeTextRes);
        ((AudioMergeResultBinding) getBinding()).tvResultCountHint.setText(beforeText);


        String str4 = this.operation;
        int afterTextRes = switch (str4) {
            case "format_convert" -> R.string.audio_result_after_convert_format;
            case "compress" -> R.string.audio_result_after_compress_format;
            case "trim" -> R.string.audio_result_after_trim_format;
            case "speed" -> R.string.audio_result_after_speed_format;
            case "denoise" -> R.string.audio_result_after_denoise_format;
            default -> R.string.audio_result_output_format_label;
        };
        String afterText = getString(afterTextRes);
        ((AudioMergeResultBinding) getBinding()).tvResultFormatHint.setText(afterText);
        String str5 = this.operation;
        String resultText = switch (str5) {
            case "format_convert" -> getString(R.string.audio_result_convert_done);
            case "compress" -> {
                if (this.originalSize > 0) {
                    // Long arithmetic before the int cast: 1000 bytes reduced to 250 gives (750 ×
                    // 100) / 1000 = 75 percent saved, truncated toward zero.
                    int i = (int) ((this.originalSize - this.compressedSize) * 100 / this.originalSize);
                    yield getString(R.string.audio_result_compress_done_with_saved, Integer.valueOf(i));
                } else {
                    yield getString(R.string.audio_result_compress_done);
                }
            }
            case "trim" -> getString(R.string.audio_result_trim_done);
            case "speed" -> getString(R.string.audio_result_speed_done);
            case "denoise" -> getString(R.string.audio_result_denoise_done);
            default -> getString(R.string.audio_result_merge_done);
        };
        ((AudioMergeResultBinding) getBinding()).tvSavedPercent.setText(resultText);

        // The toolbar title set earlier from a string resource is replaced here by the output file
        // name.
        TextView textView = ((AudioMergeResultBinding) getBinding()).tvResultFilename;
        String   name     = new File(this.outputPath).getName();
        textView.setText(name);
        ((AudioMergeResultBinding) getBinding()).toolbar.titleToolbar.setTitle(new File(this.outputPath).getName());


        File file = new File(this.outputPath);
        ((AudioMergeResultBinding) getBinding()).tvOutputFilename.setText(file.getName());

        AudioMergeResultBinding audioMergeResultBinding = (AudioMergeResultBinding) getBinding();
        String upperCase3 = kotlin.io.FilesKt.getExtension(file).toUpperCase(locale);
        // The info line shows the upper-cased extension and the formatted size read from disk, for
        // example MP3 · followed by the size text.
        audioMergeResultBinding.tvOutputInfo.setText((upperCase3 + " · ") + app.files.FileUtils.formatFileSize(file.length()));

        //释放旧播放器，再用 MediaPlayer 准备输出文件的预览
        stopPlayback(true);
        // prepare() runs synchronously on the main thread; the player is stored in mediaPlayer
        // only after it succeeds.
        try {
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(this.outputPath);
            player.prepare();
            player.setOnCompletionListener(new PlaybackCompletionListener(this, 1));
            this.mediaPlayer = player;

            ProgressBar progressBarResult = ((AudioMergeResultBinding) getBinding()).seekbarResult;
            MediaPlayer player2 = mediaPlayer;
            // The seek bar range is the duration in milliseconds, the same unit formatDuration
            // expects.
            progressBarResult.setMax(player2.getDuration());
            TextView textView2 = ((AudioMergeResultBinding) getBinding()).tvTotalTime;
            MediaPlayer          player3 = this.mediaPlayer;
            textView2.setText(formatDuration(player3.getDuration()));

            ((AudioMergeResultBinding) getBinding()).seekbarResult.setOnSeekBarChangeListener(new SeekBarListener(this, 1));
        } catch (Exception unused) {
            // The field is only set after prepare succeeds, so this release covers failures in the
            // steps after it, such as reading the duration or attaching the seek bar listener.
            if (this.mediaPlayer != null) {
                MediaPlayer mediaPlayer = this.mediaPlayer;
                mediaPlayer.release();
            }
            this.mediaPlayer = null;
            ((AudioMergeResultBinding) getBinding()).btnPlayResult.setVisibility(8);
            ((AudioMergeResultBinding) getBinding()).seekbarResult.setVisibility(8);
            ((AudioMergeResultBinding) getBinding()).tvCurrentTime.setVisibility(8);
            ((AudioMergeResultBinding) getBinding()).tvTotalTime.setVisibility(8);

            AudioMergeResultBinding binding = (AudioMergeResultBinding) getBinding();
            String upperCase = kotlin.io.FilesKt.getExtension(file).toUpperCase(Locale.ROOT);
            // Replaces the info line so it also says preview is not supported, while keeping the
            // extension and size.
            String str6 = upperCase + " · " + app.files.FileUtils.formatFileSize(file.length()) + " · " + getString(R.string.audio_result_preview_unsupported);
            binding.tvOutputInfo.setText(str6);
        }

        // Reached only when an output exists; sets the buttons for the current saved state, which
        // is false on a fresh screen.
        updateSaveButton();
    }

    /**
     * Maps the operation to a record tag; unlike the folder tag in exportFiles, an unknown
     * operation maps to audio_result instead of audio_merge.
     */
    public final String getOperationTag() {
        return switch (this.operation) {
            case "format_convert" -> "audio_format_convert";
            case "compress" -> "audio_compress";
            case "trim" -> "audio_trim";
            case "merge" -> "audio_merge";
            case "speed" -> "audio_speed";
            case "denoise" -> "audio_denoise";
            default -> "audio_result";
        };
    }

    /**
     * Returns false when there is no output or a source file is gone. Copy failures from copyTo
     * are not caught here, so they reach the caller as exceptions.
     */
    public final boolean exportFiles() {
        if (this.outputPath.length() == 0) return false;
        String pathTag = switch (this.operation) {
            case "format_convert" -> "audio_format_convert";
            case "compress" -> "audio_compress";
            case "trim" -> "audio_trim";
            case "speed" -> "audio_speed";
            case "denoise" -> "audio_denoise";
            default -> "audio_merge";
        };
        // The per-operation output folder comes from the path tag; the same tag is stored on each
        // export record.
        File toolOutputDir = app.files.FileUtils.getToolOutputDir(this, pathTag);
        // Every operation except merge takes the multi-file branch, which exports each entry of
        // outputPaths; merge exports only outputPath.
        boolean isMultiOutput = !kotlin.jvm.internal.Intrinsics.areEqual( this.operation, "merge");
        ArrayList arrayList = this.outputPaths;
        if (isMultiOutput && !arrayList.isEmpty()) {
            ArrayList arrayList2 = new ArrayList();
            for (Object next : arrayList) {
                String absolutePath = (String) next;
                File file = new File(absolutePath);
                if (!file.exists()) return false;
                String name = file.getName();
                File uniqueFile = uniqueFile(toolOutputDir, name);
                // Overwrite is false and the buffer is 8192 bytes; uniqueFile has just picked a
                // free name, so the target should not exist.
                kotlin.io.FilesKt.copyTo(file, uniqueFile, false, 8192);
                saveExportRecord(uniqueFile, pathTag);
                String absolutePath2 = uniqueFile.getAbsolutePath();
                arrayList2.add(absolutePath2);
            }
            // For each source that still exists, looks up the copy with the same file name. If
            // none matches, because uniqueFile added a suffix, obj becomes null and the paths
            // compare unequal. For example /cache/a.mp3 copied to /out/a.mp3 matches by name, the
            // paths differ, and the source is deleted; a copy named a(1).mp3 finds no match and
            // the source is deleted as well.
            for (Object obj : arrayList) {
                File file2 = new File((String) obj);
                if (file2.exists()) {
                    String absolutePath3 = file2.getAbsolutePath();
                    Iterator it = arrayList2.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            obj = null;
                            break;
                        }
                        obj = it.next();
                        if (kotlin.jvm.internal.Intrinsics.areEqual(new File((String) obj).getName(), file2.getName())) {
                            break;
                        }
                    }
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(absolutePath3, (String) obj)) {
                        file2.delete();
                    }
                }
            }
            // From here on the list and outputPath point at the exported copies, which onDestroy
            // keeps because saved becomes true.
            arrayList.clear();
            arrayList.addAll(arrayList2);
            String str = (String) kotlin.collections.CollectionsKt.firstOrNull(arrayList2);
            if (str == null) str = "";
            this.outputPath = str;
        }
        else {
            // Merge path, also taken when outputPaths is empty: moves the single output by
            // copy-then-delete.
            File file3 = new File(this.outputPath);
            if (!file3.exists()) return false;
            String name3 = file3.getName();
            File uniqueFile2 = uniqueFile(toolOutputDir, name3);
            kotlin.io.FilesKt.copyTo(file3, uniqueFile2, false, 8192);
            saveExportRecord(uniqueFile2, pathTag);
            // The source is only deleted when its path differs from the copy, so a file already at
            // its export location is never removed.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(file3.getAbsolutePath(), uniqueFile2.getAbsolutePath())) {
                file3.delete();
            }
            String absolutePath4 = uniqueFile2.getAbsolutePath();
            this.outputPath = absolutePath4;
            arrayList.clear();
            arrayList.add(this.outputPath);
        }
        // Set only after every copy succeeded.
        saved = true;
        return true;
    }

    /**
     * 停止播放音频
     * @param releaseCompletely 是否完全释放MediaPlayer资源
     */
    public final void stopPlayback(boolean releaseCompletely) {
        // The field is read once into a local and written back once at the end, so a full release
        // leaves mediaPlayer null while a plain stop keeps the paused player for later resumption.
        MediaPlayer player = this.mediaPlayer;
        Handler localHandler = mainHandler;
        // Function built with ShareResultFunction index 4; it is invoked only when the player is
        // actually playing.
        Function0 updateUI = new ShareResultFunction(this, 4);

        //停止播放并更新UI
        if (player != null) {
            // isPlaying throws IllegalStateException on a player in an invalid state, so the check
            // and pause are wrapped and failures ignored.
            try {
                if (player.isPlaying()) {
                    updateUI.invoke();
                    player.pause();
                }
            } catch (Exception ignored) {}
        }

        //取消延迟任务
        if (localHandler != null && progressTask != null) {
            // Cancels any pending progressTask so it does not run while playback is stopped.
            localHandler.removeCallbacks(progressTask);
        }

        //可选：完全销毁 MediaPlayer
        if (releaseCompletely) {
            if (player != null) {
                try { player.release(); } catch (Exception ignored) {}
            }
            // Dropping the reference after release means later calls skip the player entirely.
            player = null;
        }

        //统一赋值
        mediaPlayer = player;
    }

    /**
     * Called at the end of setupViews with the current saved flag.
     */
    public final void updateSaveButton() {
        boolean isSaved = this.saved;
        // Unsaved actions are drawn at 40 percent opacity and made unclickable, while staying
        // visible.
        float alpha = isSaved ? 1.0f : 0.4f;

        ((AudioMergeResultBinding) getBinding()).btnRenameResult.setClickable(isSaved);
        ((AudioMergeResultBinding) getBinding()).btnRenameResult.setAlpha(alpha);
        ((AudioMergeResultBinding) getBinding()).btnShareResult.setClickable(isSaved);
        ((AudioMergeResultBinding) getBinding()).btnShareResult.setAlpha(alpha);
        ((AudioMergeResultBinding) getBinding()).btnDeleteResult.setClickable(isSaved);
        ((AudioMergeResultBinding) getBinding()).btnDeleteResult.setAlpha(alpha);

        ((AudioMergeResultBinding) getBinding()).btnSaveLocal.setEnabled(!saved);
        ((AudioMergeResultBinding) getBinding()).btnSaveLocal.setText(getString(saved ? R.string.audio_result_saved_local : R.string.audio_result_save_local));
    }

    /**
     * Teardown runs in this order: release the banner, touch lazyHelper, cancel the progress task,
     * release the player, shut down the executor, then delete files; super.onDestroy runs last.
     */
    @Override
    public final void onDestroy() {
        ((BannerAdHelper) this.adBannerLazy.getValue()).release();
        // Forces initialisation of the lazy helper; the value is not used here.
        this.lazyHelper.getValue();
        this.mainHandler.removeCallbacks(progressTask);
        stopPlayback(true);
        // shutdownNow interrupts any running task and drops queued ones.
        this.executor.shutdownNow();
        try {
            //未保存时删除临时输出文件
            if (!this.saved) {
                // Unsaved outputs are treated as temporary and removed. After a successful export,
                // saved is true and outputPaths holds the exported copies, so they are kept.
                for (Object obj : this.outputPaths) {
                    File file = new File((String) obj);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
            
            // Clears only the direct children of cache/share_tmp; File.delete fails on a non-empty
            // subfolder, and any exception here is swallowed so super.onDestroy still runs.
            File file2 = new File(getCacheDir(), "share_tmp");
            if (file2.exists() && file2.isDirectory()) {
                File[] listFiles = file2.listFiles();
                if (listFiles != null) {
                    for (File file3 : listFiles) {
                        file3.delete();
                    }
                }
            }
        } catch (Exception unused) {
        }
        super.onDestroy();
    }

    /**
     * The banner is loaded again on every resume, not just the first one.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ((BannerAdHelper) this.adBannerLazy.getValue()).load();
    }

    /**
     * Pauses without releasing, so the prepared player survives a return to the foreground.
     */
    @Override
    public final void onPause() {
        super.onPause();
        stopPlayback(false);
    }

    /**
     * Repeats the non-releasing stop in case playback continued after onPause.
     */
    @Override
    public final void onStop() {
        super.onStop();
        stopPlayback(false);
    }
}
