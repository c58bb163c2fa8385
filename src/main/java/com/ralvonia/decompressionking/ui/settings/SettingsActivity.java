/*
 * Sets up the settings screen. onCreate shows the current compress and decompress paths and the
 * total cache size, and gives each row a SettingsClickListener with kinds 0 to 4. showPathDialog
 * edits one of the two paths, and PathDialogListener calls savePath with the chosen text or the
 * default. savePath stores the value and updates the matching label.
 */
package com.ralvonia.decompressionking.ui.settings;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralvonia.decompressionking.R;

import java.io.File;

import app.files.FileUtils;
import base.BaseActivity;
import config.AppConfig;
import settings.handlers.PathDialogListener;
import settings.handlers.SettingsClickListener;

/**
 * 设置：压缩/解压保存路径、清理缓存、清理记录。
 */
public class SettingsActivity extends BaseActivity {
    public TextView cacheSizeView;
    public TextView compressPathView;
    public TextView decompressPathView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        cacheSizeView = findViewById(R.id.tv_cache_size);
        compressPathView = findViewById(R.id.tv_compress_path);
        decompressPathView = findViewById(R.id.tv_decompress_path);
        findViewById(R.id.iv_back).setOnClickListener(new SettingsClickListener(this, 0));
        findViewById(R.id.item_compress_path).setOnClickListener(new SettingsClickListener(this, 1));
        findViewById(R.id.item_decompress_path).setOnClickListener(new SettingsClickListener(this, 2));
        findViewById(R.id.item_clear_cache).setOnClickListener(new SettingsClickListener(this, 3));
        findViewById(R.id.item_clear_records).setOnClickListener(new SettingsClickListener(this, 4));
        compressPathView.setText(AppConfig.getInstance().getSavePath());
        decompressPathView.setText(AppConfig.getInstance().getDefaultPath());
        // External cache can be null when shared storage is unavailable; sizeOf counts that as 0.
        cacheSizeView.setText(FileUtils.formatFileSize(sizeOf(getCacheDir()) + sizeOf(getExternalCacheDir())));
    }

    /**
     * listFiles() returns null for a plain file, so the file's own length is used. It also returns
     * null for an unreadable folder, which then adds File.length() instead. A folder's own entry
     * size is never added. Example: a folder holding files of 100 and 200 bytes and a subfolder
     * with one 50-byte file gives 350. An empty folder gives an empty array and so 0.
     */
    public static long sizeOf(File file) {
        if (file == null) return 0;
        File[] children = file.listFiles();
        if (children == null) return file.length();
        long total = 0;
        for (File child : children) total += sizeOf(child);
        return total;
    }

    /**
     * true edits the compress save path, false the decompress output path. The neutral button
     * puts the default folder back.
     */
    public final void showPathDialog(boolean isCompression) {
        // The field starts with the current value, so confirming without edits saves the same path
        // again.
        EditText input = new EditText(this);
        input.setText(isCompression ? AppConfig.getInstance().getSavePath() : AppConfig.getInstance().getDefaultPath());
        // The default is the storage root plus "Compress" or "Decompress", joined with the
        // platform separator.
        String defaultPath = AppConfig.getInstance().getStorageRoot() + File.separator + (isCompression ? "Compress" : "Decompress");
        // The positive listener reads the text from the field, while the neutral one carries the
        // fixed default path. Cancel has no listener and only dismisses the dialog.
        new AlertDialog.Builder(this, R.style.AppDialogTheme)
                .setTitle(isCompression ? R.string.settings_compress_path : R.string.settings_decompress_path)
                .setView(input)
                .setPositiveButton(R.string.confirm, new PathDialogListener(this, input, isCompression))
                .setNeutralButton(R.string.settings_default_path, new PathDialogListener(this, isCompression, defaultPath))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public final void savePath(String path, boolean isCompression) {
        // The two paths use separate keys in AppConfig's preferences: compress_save_path and
        // decompress_save_path.
        AppConfig.getInstance().prefs.edit().putString(isCompression ? "compress_save_path" : "decompress_save_path", path).apply();
        // The output path is also where the format tools save (FileUtils.getToolOutputDir).
        if (!isCompression) getSharedPreferences("app_settings", MODE_PRIVATE).edit().putString("output_path", path).apply();
        (isCompression ? compressPathView : decompressPathView).setText(path);
    }
}
