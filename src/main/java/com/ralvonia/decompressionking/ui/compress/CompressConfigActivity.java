/*
 * Shows the files passed in the launching intent as preselected rows, lets the user pick an output
 * format from chips and set an archive name, password and split size, then starts compression in
 * the background. The selected format drives the chip styling, the start button text, the output
 * extension and which option cards are visible: the password card follows
 * ArchiveCompressor.archiveExtensions and the split card follows zipFamilyExtensions. Starting a
 * task registers a DecompressTask under a timestamp id in the CompressTaskController map, starts
 * TaskService in the foreground and hands a CompressTask to the controller's executor. While
 * isCompressing is set, the back button asks for confirmation instead of leaving.
 */
package com.ralvonia.decompressionking.ui.compress;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import action.ActionClickListener;
import filelist.CompressFileAdapter;
import app.dialog.RewardAdManager;
import app.archive.ArchiveCompressor;
import base.BaseActivity;
import app.audio.merge.DispatchingDialogListener;
import config.AppConfig;
import androidx.appcompat.app.AlertDialog;
import loader.GifImageLoader;
import app.player.FileNameBuilder;

import app.files.FileUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ralvonia.decompressionking.R;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import android.content.Intent;

import app.compress.ui.CompressTaskController;
import app.compress.ui.DecompressTask;
import app.util.ToastUtil;
import com.ralvonia.decompressionking.service.TaskService;
import compress.task.CompressTask;

public class CompressConfigActivity extends BaseActivity {

    /**
     * Standard formats, offered to every user in this chip order; the default selectedFormat "zip"
     * is the first of them.
     */
    public static final String[] COMPRESS_FORMATS = {"zip", "7z", "tar", "tar.gz", "tar.bz2", "tar.xz"};
    /**
     * Added after the standard chips; when AppConfig reports no VIP status, unselected chips here
     * get a lock icon and an extra text tag.
     */
    public static final String[] PREMIUM_FORMATS = {"jar", "xpi", "odt", "ods", "epub"};
    /**
     * Indexed by spinner position. Index 0 means no split: the spinner shows a localized label
     * there, and startCompression never parses that slot.
     */
    public static final String[] SPLIT_SIZES = {"", "5", "10", "24", "50", "100", "500"};

    /**
     * Filled from the intent's "file_paths" and handed to the adapter through setFiles.
     */
    public final ArrayList<File> selectedFiles = new ArrayList<>();
    public CompressFileAdapter selectedFilesAdapter;

    public ChipGroup formatChipGroup;
    public CardView passwordCard;
    public CardView splitCard;
    /**
     * Chosen format, without a dot; it decides the output extension, the checked chip, the button
     * text and which cards updateFieldVisibility shows.
     */
    public String selectedFormat = "zip";

    public EditText archiveNameInput;
    public EditText passwordInput;
    public Spinner splitSizeSpinner;
    public MaterialButton startButton;
    public View progressLayout;
    public ProgressBar progressBar;
    public TextView progressText;
    public RecyclerView selectedFilesList;
    public TextView savePathText;

    /**
     * Declared volatile, so a value stored from any thread is visible to the others without
     * locking.
     */
    public volatile ArchiveCompressor archiveCompressor;
    /**
     * Set when a task is queued; onBackPressed reads it to decide whether to confirm before
     * leaving.
     */
    public final AtomicBoolean isCompressing = new AtomicBoolean(false);
    /**
     * Cleared in onDestroy and set again each time a task is started.
     */
    public final AtomicBoolean isActive = new AtomicBoolean(true);
    public String outputName;
    /**
     * Built as "compress_" plus the millisecond clock, and used as the key of the placeholder
     * entry in the controller map.
     */
    public String taskId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compress_config);

        ArrayList<String> filePaths = getIntent().getStringArrayListExtra("file_paths");
        getIntent().getIntExtra("compress_type", 0);

        // Without the extra the list stays empty: the title then shows a count of 0 and no default
        // name is filled in.
        if (filePaths != null) {
            for (String p : filePaths) {
                selectedFiles.add(new File(p));
            }
        }

        findViewById(R.id.iv_back).setOnClickListener(new ActionClickListener(this, 0));
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(
            getString(R.string.compress_count_title, selectedFiles.size()));

        selectedFilesList = findViewById(R.id.rv_selected_files);
        if (selectedFilesList != null) {
            selectedFilesList.setLayoutManager(new LinearLayoutManager(this));
            selectedFilesAdapter = new CompressFileAdapter(this);
            selectedFilesAdapter.setFiles(selectedFiles);
            // Each incoming path is toggled once after setFiles, so the list opens with the passed
            // files marked.
            for (File f : selectedFiles) {
                selectedFilesAdapter.toggleSelection(f.getAbsolutePath());
            }
            selectedFilesList.setAdapter(selectedFilesAdapter);
        }

        archiveNameInput = findViewById(R.id.et_archive_name);
        savePathText = findViewById(R.id.tv_save_path);
        passwordInput = findViewById(R.id.et_password);
        splitSizeSpinner = findViewById(R.id.spinner_split_size);
        startButton = findViewById(R.id.btn_start_compress);
        progressLayout = findViewById(R.id.layout_progress);
        progressBar = findViewById(R.id.progress_bar);
        progressText = findViewById(R.id.tv_progress);
        formatChipGroup = findViewById(R.id.chip_group_format);
        passwordCard = findViewById(R.id.card_password);
        splitCard = findViewById(R.id.card_split);

        buildFormatChips();

        String zeroLabel = getString(R.string.no_split);
        // The static array is cloned so that only the spinner copy gets the label at index 0, e.g.
        // the spinner shows [no-split label, 5, 10, 24, ...].
        String[] splitOptions = SPLIT_SIZES.clone();
        splitOptions[0] = zeroLabel;
        ArrayAdapter<String> splitAdapter = new ArrayAdapter<>(this,
            android.R.layout.simple_spinner_item, splitOptions);
        splitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        splitSizeSpinner.setAdapter(splitAdapter);

        findViewById(R.id.iv_split_help).setOnClickListener(new ActionClickListener(this, 1));
        startButton.setOnClickListener(new ActionClickListener(this, 2));

        updateStartButtonText();

        // Makes the save path readable: the external storage root becomes a localized label and
        // each "/" becomes ">", e.g. root + "/Download/Out" becomes "label>Download>Out".
        String path = AppConfig.getInstance().getSavePath()
            .replace(Environment.getExternalStorageDirectory().getAbsolutePath(),
                getString(R.string.path_phone_storage))
            .replace("/", ">");
        savePathText.setText(path);

        if (!selectedFiles.isEmpty()) {
            // One file gives that file's base name; several give "archive_" followed by the
            // millisecond clock.
            String defaultName = selectedFiles.size() == 1
                ? FileUtils.getBaseName(selectedFiles.get(0).getName())
                : "archive_" + System.currentTimeMillis();
            archiveNameInput.setText(defaultName);
        }

        buildFormatChips();
        // Runs once the views and chips exist, so the cards match the initial "zip" format.
        updateFieldVisibility();
    }

    /**
     * Reads the name, the password and split size of the visible cards, registers the task and
     * runs it on the controller's executor, as DecompressActivity does.
     */
    public final void startCompression() {
        String name = archiveNameInput.getText().toString().trim();
        // A blank or whitespace-only name stops here, before any button, flag or task state
        // changes.
        if (name.isEmpty()) {
            ToastUtil.show(getString(R.string.toast_enter_archive_name));
            return;
        }
        outputName = name;
        // E.g. save path "/sdcard/Out", name "photos" and format "tar.gz" give
        // "/sdcard/Out/photos.tar.gz".
        String outputPath = AppConfig.getInstance().getSavePath() + File.separator + name + "." + selectedFormat;
        // A hidden password card yields null, so the format decides whether any password reaches
        // the task.
        String password = passwordCard.getVisibility() == View.VISIBLE ? passwordInput.getText().toString() : null;
        int position = splitSizeSpinner.getSelectedItemPosition();
        // Position 0 gives 0 (no split); position 3 gives Integer.parseInt("24") = 24.
        int splitSize = position > 0 ? Integer.parseInt(SPLIT_SIZES[position]) : 0;
        // The button is disabled and progress is shown before anything is queued, so a second tap
        // cannot start another task.
        startButton.setEnabled(false);
        progressLayout.setVisibility(View.VISIBLE);
        taskId = "compress_" + System.currentTimeMillis();
        isCompressing.set(true);
        String taskName = getString(R.string.task_status_compressing) + " " + name;
        CompressTaskController taskController = CompressTaskController.getInstance();
        ((ConcurrentHashMap) taskController.primary).put(taskId, new DecompressTask());
        Intent intent = new Intent(this, TaskService.class);
        intent.setAction("action_start");
        intent.putExtra("title", taskName);
        startForegroundService(intent);
        isActive.set(true);
        ((ExecutorService) taskController.quaternary).execute(new CompressTask(this, outputPath, selectedFormat,
            password, splitSize, taskController, getApplicationContext(), taskName));
    }

    // ========== Format chips ==========

    public final void buildFormatChips() {
        // Clears the group first, so a repeated call rebuilds the chips instead of adding
        // duplicates.
        formatChipGroup.removeAllViews();
        for (String format : COMPRESS_FORMATS) {
            formatChipGroup.addView(createFormatChip(format, false));
        }
        // VIP status is read on every rebuild, so the lock state follows the current config.
        boolean isVip = AppConfig.getInstance().isVip();
        for (String format : PREMIUM_FORMATS) {
            formatChipGroup.addView(createFormatChip(format, !isVip));
        }
    }

    /**
     * The lock styling applies only to unselected chips: a chip whose format equals selectedFormat
     * always gets the checked, primary-colored look.
     */
    public final Chip createFormatChip(String format, boolean isLocked) {
        Chip chip = new Chip(this, null);
        chip.setCheckable(true);
        chip.setCheckedIconVisible(false);
        chip.setChipBackgroundColorResource(android.R.color.transparent);
        chip.setChipStrokeWidth(2f);
        chip.setTextSize(13f);

        if (format.equals(selectedFormat)) {
            chip.setChecked(true);
            chip.setText(format);
            chip.setChipStrokeColorResource(R.color.colorPrimary);
            chip.setTextColor(getResources().getColor(R.color.colorPrimary, null));
        } else {
            chip.setChecked(false);
            if (isLocked) {
                chip.setText(FileNameBuilder.concat(format, " ")
                    .append(getString(R.string.compress_format_ad_tag)).toString());
                chip.setChipIconResource(R.drawable.ic_lock_small);
                // Converts dp to pixels, rounding to the nearest pixel: at density 2.0, 14dp gives
                // 28.5, which truncates to 28.
                chip.setChipIconSize((int) (14 * getResources().getDisplayMetrics().density + 0.5f));
                chip.setIconStartPadding((int) (2 * getResources().getDisplayMetrics().density + 0.5f));
                chip.setChipStrokeColorResource(R.color.colorDivider);
                chip.setTextColor(getResources().getColor(R.color.textHint, null));
            } else {
                chip.setText(format);
                chip.setChipStrokeColorResource(R.color.colorDivider);
                chip.setTextColor(getResources().getColor(R.color.textPrimary, null));
            }
        }

        // The listener receives the lock flag and the format, so the locked and unlocked click
        // paths are decided there rather than here.
        chip.setOnClickListener(new GifImageLoader(this, isLocked, format));
        return chip;
    }

    public final void updateStartButtonText() {
        startButton.setText(getString(R.string.btn_start_compress_format, selectedFormat));
    }

    // ========== Field visibility ==========

    public final void updateFieldVisibility() {
        // Matching is lowercase and a null format counts as "", which matches neither set, so both
        // cards get hidden.
        boolean isArchive = ArchiveCompressor.archiveExtensions.contains(
            selectedFormat != null ? selectedFormat.toLowerCase() : "");
        boolean isZipFamily = ArchiveCompressor.zipFamilyExtensions.contains(
            selectedFormat != null ? selectedFormat.toLowerCase() : "");

        if (passwordCard != null) {
            passwordCard.setVisibility(isArchive ? View.VISIBLE : View.GONE);
        }
        // The password is wiped when its card is hidden, so the field starts empty if that card
        // shows again.
        if (!isArchive && passwordInput != null) {
            passwordInput.setText("");
        }
        if (splitCard != null) {
            splitCard.setVisibility(isZipFamily ? View.VISIBLE : View.GONE);
        }
        // Resetting to position 0 means a hidden split card always leaves "no split" selected.
        if (!isZipFamily && splitSizeSpinner != null) {
            splitSizeSpinner.setSelection(0);
        }
    }

    // ========== Lifecycle ==========

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        // The flag is cleared before super.onDestroy runs.
        isActive.set(false);
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Back presses are ignored while RewardAdManager.adInFlight is true.
        if (RewardAdManager.adInFlight) {
            return;
        }
        if (isCompressing.get()) {
            // The dialog cannot be dismissed by tapping outside. "Keep waiting" only closes it,
            // and "exit" goes to DispatchingDialogListener with code 8.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppDialogTheme);
            builder.setMessage(getString(R.string.task_exit_confirm_compress));
            builder.setPositiveButton(getString(R.string.task_exit),
                new DispatchingDialogListener(this, 8));
            builder.setNegativeButton(getString(R.string.task_keep_waiting), null);
            builder.setCancelable(false);
            builder.show();
        } else {
            super.onBackPressed();
        }
    }

}
