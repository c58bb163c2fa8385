/*
 * Turns a video picker result into a file path that VideoToGifActivity can load, and applies chip
 * choices for frame preset, fps and loop count. onActivityResult tries the selected_paths list
 * first and then the intent's content Uri: it queries the _data column for a direct path and, when
 * none is usable, streams the content into a new .mp4 file in the cache directory. The path found
 * is passed to loadVideo, and the Uri route shows an error toast when it produces no file.
 * onCheckedChanged uses kind to pick which activity field the checked chip's tag updates.
 */
package app.gif.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.brisabex.offline.gif.ui.gif.VideoToGifActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ralvonia.decompressionking.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import app.binding.VideoToGifBinding;
import options.GifFrameOption;

public final class VideoToGifResultListener implements androidx.activity.result.ActivityResultCallback, ChipGroup.OnCheckedStateChangeListener {

    /**
     * In onCheckedChanged, 1 selects the frame preset, 2 the fps and any other value the loop
     * count.
     */
    public final int kind;
    public final VideoToGifActivity activity;

    public VideoToGifResultListener(VideoToGifActivity videoToGifActivity, int i) {
        this.kind = i;
        this.activity = videoToGifActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        VideoToGifActivity videoToGifActivity = this.activity;
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
        // If result.getResultCode() is not -1 and no video is loaded yet, the empty view is shown again; a -1
        // result with no intent does nothing.
        if (result.getResultCode() == -1) {
            Intent intent2 = result.getData();
            if (intent2 != null) {
                ArrayList<String> stringArrayListExtra = intent2.getStringArrayListExtra("selected_paths");
                String copiedPath = null;
                String firstPath;
                if (stringArrayListExtra != null) {
                    firstPath = (String) kotlin.collections.CollectionsKt.firstOrNull(stringArrayListExtra);
                } else {
                    firstPath = null;
                }
                // Only the first selected path is tried, and only when it exists on disk;
                // otherwise the intent's Uri is used.
                if (firstPath != null && app.util.StringUtils.exists(firstPath)) {
                    videoToGifActivity.loadVideo(firstPath);
                } else {
                    // With neither a usable path nor a Uri, nothing is loaded and no toast is
                    // shown.
                    Uri data = intent2.getData();
                    if (data != null) {
                        int sdkInt = Build.VERSION.SDK_INT;
                        String[] strArr = new String[]{"_data"};
                        // Only the _data column is requested, and a cursor with no rows leaves
                        // string null.
                        Cursor cursor = videoToGifActivity.getContentResolver().query(data, strArr, null, null, null);
                        String string = null;
                        if (cursor != null) {
                            try {
                                if (cursor.moveToFirst()) {
                                    string = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                                }
                            } catch (Throwable th) {
                                // closeFinally closes the cursor while keeping th as the primary
                                // exception, as Kotlin's use block does.
                                kotlin.io.CloseableKt.closeFinally(cursor, th);
                                throw th;
                            }
                            kotlin.io.CloseableKt.closeFinally(cursor, null);
                        }
                        // From API 29 on, only a valid path from the _data column is used
                        if (sdkInt >= 29 && (string == null || !app.util.StringUtils.exists(string))) {
                            string = null;
                        }
                        if (string != null) {
                            videoToGifActivity.loadVideo(string);
                        } else {
                            // Copy the content into the cache directory
                            try {
                                InputStream openInputStream = videoToGifActivity.getContentResolver().openInputStream(data);
                                if (openInputStream != null) {
                                    File cacheDir = videoToGifActivity.getCacheDir();
                                    if (!cacheDir.exists()) {
                                        cacheDir.mkdirs();
                                    }
                                    // currentTimeMillis gives picks made in different milliseconds
                                    // different names, and the .mp4 suffix is fixed whatever the
                                    // content is.
                                    File file = new File(cacheDir, "vtg_video_" + System.currentTimeMillis() + ".mp4");
                                    FileOutputStream openOutputStream = new FileOutputStream(file);
                                    try {
                                        // Copies in 8192-byte chunks until read returns -1,
                                        // writing only the count read each time so the last short
                                        // chunk is not padded.
                                        byte[] bArr = new byte[8192];
                                        while (true) {
                                            int read = openInputStream.read(bArr);
                                            if (read == -1) {
                                                break;
                                            }
                                            openOutputStream.write(bArr, 0, read);
                                        }
                                    } catch (Throwable th) {
                                        kotlin.io.CloseableKt.closeFinally(openOutputStream, th);
                                        throw th;
                                    }
                                    // The output stream is closed before copiedPath is set, so
                                    // loadVideo only ever gets a closed file.
                                    kotlin.io.CloseableKt.closeFinally(openOutputStream, null);
                                    openInputStream.close();
                                    copiedPath = file.getAbsolutePath();
                                }
                            } catch (Exception e) {
                                // copiedPath stays null and an error is shown below
                            }
                            if (copiedPath != null) {
                                videoToGifActivity.loadVideo(copiedPath);
                            } else {
                                videoToGifActivity.showToastRes(R.string.vtg_uri_read_failed);
                            }
                        }
                    }
                }
            }
        } else if (videoToGifActivity.videoPath.length() == 0) {
            ((VideoToGifBinding) videoToGifActivity.getBinding()).emptyView.setVisibility(0);
        }
    }

    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, java.util.List arrayList) {
        Integer value = null;
        GifFrameOption option = null;
        int i = 0;
        VideoToGifActivity videoToGifActivity = this.activity;
        switch (this.kind) {
            case 1:
                if (!arrayList.isEmpty()) {
                    int intValue = ((Number) arrayList.get(0)).intValue();
                    Chip chip = chipGroup.findViewById(intValue);
                    Object tag;
                    if (chip != null) {
                        tag = chip.getTag();
                    } else {
                        tag = null;
                    }
                    if (tag instanceof GifFrameOption) {
                        option = (GifFrameOption) tag;
                    }
                    // A chip without a GifFrameOption tag keeps the current preset rather than
                    // clearing it.
                    videoToGifActivity.selectedPreset = option == null ? videoToGifActivity.selectedPreset : option;
                }
                return;
            case 2:
                if (!arrayList.isEmpty()) {
                    int intValue2 = ((Number) arrayList.get(0)).intValue();
                    Chip chip2 = chipGroup.findViewById(intValue2);
                    Object tag;
                    if (chip2 != null) {
                        tag = chip2.getTag();
                    } else {
                        tag = null;
                    }
                    if (tag instanceof Integer) {
                        value = (Integer) tag;
                    }
                    // A chip without an Integer tag leaves fps as it was.
                    videoToGifActivity.fps = value != null ? value.intValue() : videoToGifActivity.fps;
                }
                return;
            default:
                if (!arrayList.isEmpty()) {
                    int intValue3 = ((Number) arrayList.get(0)).intValue();
                    Chip chip3 = chipGroup.findViewById(intValue3);
                    Object tag;
                    if (chip3 != null) {
                        tag = chip3.getTag();
                    } else {
                        tag = null;
                    }
                    if (tag instanceof Integer) {
                        value = (Integer) tag;
                    }
                    // Unlike the preset and fps cases, an untagged chip here resets loopCount to
                    // 0.
                    videoToGifActivity.loopCount = value != null ? value.intValue() : i;
                }
                return;
        }
    }
}
