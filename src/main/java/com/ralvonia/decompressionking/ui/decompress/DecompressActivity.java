/*
 * Shows one archive given by the "file_path" extra and starts extracting it in the background.
 * onCreate checks that the path exists and works out the extension, including compound tar forms.
 * It uses supportedExtensions and AppConfig to decide whether the format lock UI applies, and
 * probes the archive for encryption to show or hide the password card. startDecompression picks a
 * free output folder and checks free space and the password. It then registers a task with
 * CompressTaskController, starts TaskService in the foreground and queues the worker on the
 * controller's executor. isDecompressing makes the back key ask for confirmation, and isActive is
 * cleared when the activity is destroyed.
 */
package com.ralvonia.decompressionking.ui.decompress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;


import app.archive.ArchiveHelper;
import app.archive.ui.DecompressClickListener;
import androidx.appcompat.app.AlertDialog;
import app.audio.merge.DispatchingDialogListener;
import app.compress.ui.CompressTaskController;
import app.compress.ui.DecompressTask;
import app.dialog.RewardAdManager;

import base.BaseActivity;

import app.files.FileUtils;
import com.google.android.material.button.MaterialButton;
import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.service.TaskService;

import config.AppConfig;

import app.util.ToastUtil;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import net.lingala.zip4j.ZipFile;
import net.sf.sevenzipjbinding.IInArchive;
import net.sf.sevenzipjbinding.PropID;
import net.sf.sevenzipjbinding.SevenZip;
import net.sf.sevenzipjbinding.impl.RandomAccessFileInStream;

public class DecompressActivity extends BaseActivity {

    public volatile ArchiveHelper archiveInspector;
    /**
     * Set true when startDecompression launches a task; while true, onBackPressed shows a
     * confirmation dialog instead of leaving.
     */
    public final AtomicBoolean isDecompressing = new AtomicBoolean(false);
    /**
     * Cleared in onDestroy and set true again just before the worker is queued; the worker is
     * constructed with this activity.
     */
    public final AtomicBoolean isActive = new AtomicBoolean(true);

    /**
     * outputDirectory starts as the AppConfig default path; taskId is rebuilt on every start as
     * "decompress_" plus the current time in milliseconds.
     */
    public String filePath, outputDirectory, taskId, fileExtension;
    /**
     * Result of the encryption probe in onCreate; it decides both the password card's visibility
     * and whether startDecompression demands a non-empty password.
     */
    public boolean passwordRequired;
    /**
     * True when the extension is in supportedExtensions, meaning the format is subject to the
     * unlock check, not that it is currently locked.
     */
    public boolean formatLocked;

    /**
     * Extensions that fall under the format lock, including compound tar forms; zip and rar are
     * not members, so they never show the lock UI.
     */
    public static final HashSet supportedExtensions;

    public TextView fileNameText, fileInfoText, defaultPathText, progressText;
    public TextView formatLockHintText;
    public RadioButton defaultPathRadio;
    public CardView passwordCard;
    public EditText passwordInput;
    public LinearLayout progressLayout;
    public ProgressBar progressBar;
    public MaterialButton startButton;

    @Override
    public final void onContentReady() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decompress);

        filePath = getIntent().getStringExtra("file_path");
        // A missing extra or a path that no longer exists shows a toast and finishes; the return
        // skips all view setup and leaves fileExtension null.
        if (filePath == null || !new File(filePath).exists()) {
            ToastUtil.show(getString(R.string.error_file_not_found));
            finish();
            return;
        }

        findViewById(R.id.iv_back).setOnClickListener(new DecompressClickListener(this, 0));

        fileNameText = findViewById(R.id.tv_file_name);
        fileInfoText = findViewById(R.id.tv_file_info);
        defaultPathRadio = findViewById(R.id.rb_default_path);
        defaultPathText = findViewById(R.id.tv_default_path);
        passwordCard = findViewById(R.id.card_password);
        passwordInput = findViewById(R.id.et_password);
        progressLayout = findViewById(R.id.layout_progress);
        progressBar = findViewById(R.id.progress_bar);
        progressText = findViewById(R.id.tv_progress);
        startButton = findViewById(R.id.btn_start_decompress);
        formatLockHintText = findViewById(R.id.tv_format_lock_hint);

        AppConfig config = AppConfig.getInstance();
        outputDirectory = config.getDefaultPath();
        defaultPathText.setText(outputDirectory);
        defaultPathRadio.setChecked(true);

        findViewById(R.id.layout_preview).setOnClickListener(new DecompressClickListener(this, 1));

        startButton.setOnClickListener(new DecompressClickListener(this, 2));

        File file = new File(filePath);
        fileNameText.setText(file.getName());

        // Multi-part extensions such as tar.gz are matched before falling back to the last dot
        String extension = null;
        String lowerPath = filePath.toLowerCase(Locale.ROOT);
        String[] compoundExtensions = {"tar.gz", "tar.bz2", "tar.xz", "tar.lzma", "tar.zst"};
        // For "/x/Backup.TAR.GZ" the lowered path ends with ".tar.gz", so the extension becomes
        // "tar.gz" rather than "gz".
        for (String compound : compoundExtensions) {
            if (lowerPath.endsWith("." + compound)) {
                extension = compound;
                break;
            }
        }
        // Without a compound match the text after the last dot is used: "Report.ZIP" gives "zip",
        // and a name with no dot gives an empty string.
        if (extension == null) {
            int lastDot = filePath.lastIndexOf('.');
            extension = lastDot >= 0 ? filePath.substring(lastDot + 1).toLowerCase(Locale.ROOT) : "";
        }
        fileExtension = extension;
        formatLocked = supportedExtensions.contains(fileExtension);
        String sizeStr = FileUtils.formatFileSize(file.length());
        fileInfoText.setText(fileExtension.toUpperCase(Locale.ROOT) + " | " + sizeStr);
        // Only lock-set formats get the locked or unlocked label; every other format is passed to
        // updateFormatLockUi as unlocked.
        if (formatLocked) {
            boolean unlocked = config.isFormatUnlocked();
            fileInfoText.append(" | "
                    + (unlocked ? getString(R.string.decompress_format_unlocked)
                    : getString(R.string.decompress_format_locked)));
            updateFormatLockUi(unlocked);
        } else {
            updateFormatLockUi(true);
        }

        // Detect whether the archive needs a password; any failure counts as not encrypted
        boolean encrypted = false;
        // Zip files are probed with zip4j and other formats with 7-Zip-JBinding; close failures
        // are swallowed so they cannot change the result.
        if ("zip".equals(ArchiveHelper.getExtension(filePath))) {
            try {
                ZipFile zipFile = new ZipFile(filePath);
                try {
                    encrypted = zipFile.isEncrypted();
                } finally {
                    try {
                        zipFile.close();
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception e) {
                encrypted = false;
            }
        } else {
            RandomAccessFile randomAccessFile = null;
            IInArchive archive = null;
            try {
                randomAccessFile = new RandomAccessFile(filePath, "r");
                // A null format lets 7-Zip-JBinding detect the archive type from the stream
                // itself.
                archive = SevenZip.openInArchive(null, new RandomAccessFileInStream(randomAccessFile));
                int numberOfItems = archive.getNumberOfItems();
                // Scanning stops at the first item whose ENCRYPTED property is true; a null
                // property counts as not encrypted.
                for (int i = 0; i < numberOfItems; i++) {
                    Boolean itemEncrypted = (Boolean) archive.getProperty(i, PropID.ENCRYPTED);
                    if (itemEncrypted != null && itemEncrypted) {
                        encrypted = true;
                        break;
                    }
                }
            } catch (Exception e) {
                // Open or read failures are logged and leave encrypted false, so the password card
                // stays hidden.
                Log.w("DecompressEngine", "isEncrypted check failed", e);
            } finally {
                // The archive is closed before the RandomAccessFile it reads from, each in its own
                // try, so one failure does not skip the other close.
                if (archive != null) {
                    try {
                        archive.close();
                    } catch (Exception ignored) {
                    }
                }
                if (randomAccessFile != null) {
                    try {
                        randomAccessFile.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        passwordRequired = encrypted;
        passwordCard.setVisibility(passwordRequired ? View.VISIBLE : View.GONE);

        if (ArchiveHelper.isSplitArchive(filePath)) {
            fileInfoText.append(" | " + getString(R.string.split_archive_label));
        }
    }

    /**
     * Each failed check returns before the button is disabled, so the user can correct the problem
     * and tap again.
     */
    public final void startDecompression() {
        FileUtils.ensureDir(outputDirectory);

        String folderName = new File(filePath).getName();
        // Only the last extension is stripped, and only when the dot is not the first character:
        // "photos.tar.gz" becomes "photos.tar", while ".hidden" stays whole.
        int lastDot = folderName.lastIndexOf('.');
        if (lastDot > 0) folderName = folderName.substring(0, lastDot);

        String baseOutDir = outputDirectory + File.separator + folderName;
        File outDir = new File(baseOutDir);
        int suffix = 1;
        // Numbered suffixes are tried in order until a free name is found: "photos", then
        // "photos(1)", "photos(2)" and so on.
        while (outDir.exists()) {
            baseOutDir = outputDirectory + File.separator + folderName + "(" + suffix + ")";
            outDir = new File(baseOutDir);
            suffix++;
        }
        outDir.mkdirs();

        // Require free space of twice the archive size
        File srcFile = new File(filePath);
        long availableBytes = FileUtils.getAvailableBytes();
        // Example: a 300 MB archive needs at least 600 MB reported free, so with 500 MB available
        // the start is refused.
        if (srcFile.length() * 2 > availableBytes) {
            ToastUtil.show(getString(R.string.error_storage_full));
            return;
        }

        // The password is read only when the probe found encryption; otherwise the worker gets
        // null. An empty entry stops the start with a prompt.
        String password = passwordRequired ? passwordInput.getText().toString() : null;

        if (passwordRequired && (password == null || password.isEmpty())) {
            ToastUtil.show(getString(R.string.toast_enter_decompress_password));
            return;
        }

        // The UI switches to the running state only after all checks pass, and the disabled button
        // keeps a second tap from launching another task.
        startButton.setEnabled(false);
        progressLayout.setVisibility(View.VISIBLE);
        taskId = "decompress_" + System.currentTimeMillis();

        isDecompressing.set(true);

        String taskUuid = taskId;
        String taskName = getString(R.string.task_status_decompressing) + " " + new File(filePath).getName();
        CompressTaskController taskController = CompressTaskController.getInstance();
        FileUtils.getExtension(filePath).toUpperCase();
        DecompressTask task = new DecompressTask();
        // A task record in state 0 is put into the controller's shared map under taskId before the
        // service and worker start.
        task.state = 0;
        ((ConcurrentHashMap) taskController.primary).put(taskUuid, task);

        Intent intent = new Intent(this, TaskService.class);
        intent.setAction("action_start");
        intent.putExtra("title", taskName);
        // Android requires a service started this way to call startForeground soon after; the
        // intent carries the "action_start" action and the display title.
        startForegroundService(intent);
        Context applicationContext = getApplicationContext();
        isActive.set(true);
        ((ExecutorService) taskController.quaternary).execute(
                new app.ads.DecompressTask(this, baseOutDir, password, taskController, applicationContext, taskName));
    }

    /**
     * Both branches leave the start button enabled. A locked format only changes the button label
     * and shows the hint, with the extension in upper case, and the lock card. The lock views are
     * null-checked, so a layout without them still works.
     */
    public final void updateFormatLockUi(boolean unlocked) {
        if (!formatLocked || unlocked) {
            startButton.setText(R.string.btn_start_decompress);
            startButton.setEnabled(true);
            if (formatLockHintText != null) {
                formatLockHintText.setVisibility(View.GONE);
            }
            CardView formatLockCard = findViewById(R.id.card_format_lock);
            if (formatLockCard != null) formatLockCard.setVisibility(View.GONE);
        } else {
            startButton.setText(R.string.decompress_format_locked_btn);
            startButton.setEnabled(true);
            if (formatLockHintText != null) {
                formatLockHintText.setVisibility(View.VISIBLE);
                formatLockHintText.setText(getString(R.string.decompress_format_lock_hint,
                        fileExtension.toUpperCase(Locale.ROOT)));
            }
            CardView formatLockCard = findViewById(R.id.card_format_lock);
            if (formatLockCard != null) formatLockCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The unlock flag is read again on each resume, so the UI reflects an unlock made while
        // the activity was in the background. Nothing is done for non-lock formats or after
        // onCreate finished early.
        if (!formatLocked || fileExtension == null) return;
        AppConfig config = AppConfig.getInstance();
        boolean unlocked = config.isFormatUnlocked();
        updateFormatLockUi(unlocked);
    }

    @Override
    public final void onDestroy() {
        // Cleared before super.onDestroy, so the flag is already false while teardown runs.
        isActive.set(false);
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        if (RewardAdManager.adInFlight) {
            return; // 广告在途中，不处理返回键
        }
        // During a run the back key opens a non-cancelable dialog. The positive button goes to
        // DispatchingDialogListener, and the negative one only dismisses it.
        if (isDecompressing.get()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppDialogTheme);
            builder.setMessage(getString(R.string.task_exit_confirm_decompress));
            builder.setPositiveButton(getString(R.string.task_exit), new DispatchingDialogListener(this, 10));
            builder.setNegativeButton(getString(R.string.task_keep_waiting), null);
            builder.setCancelable(false);
            builder.show();
            return;
        }
        super.onBackPressed();
    }

    static {
        HashSet rawExts = new HashSet<String>();
        rawExts.add("zip");
        rawExts.add("rar");
        // Entries are lowercase to match the lowercased extension that onCreate looks up.
        supportedExtensions = new HashSet<String>();
        Collections.addAll(supportedExtensions, "7z", "tar", "gz", "tgz", "gzip", "tar.gz", "tar.bz2",
                "apk", "jar", "war", "iso", "cab", "arj", "cpio", "rpm", "deb",
                "lzh", "lha", "wim", "z", "xz", "lzma", "bz2", "bzip2",
                "zst", "tar.xz", "tar.zst", "tar.lzma", "xpi", "epub", "odt", "ods", "odp",
                "docx", "xlsx", "pptx");
    }
}
