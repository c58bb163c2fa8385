/*
 * Receives the results of two launched activities on the video-convert screen, chosen by kind.
 * Kind 0 takes a picked video path and, if there is one, resets every conversion option to its
 * default, refreshes the codec selections, then loads the file. Any other kind takes a picked
 * subtitle Uri, copies its content into the app cache directory and stores the copy's absolute
 * path in subtitlePath. On failure it stores an empty path and shows a toast. Both kinds do
 * nothing unless the result code is -1, which is Activity.RESULT_OK.
 */
package app.video.listeners;

import kotlin.text.StringsKt;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.TextView;

import com.brisabex.offline.video.ui.video.VideoConvertActivity;
import com.ralvonia.decompressionking.R;

import app.binding.editor.EditorBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public final class VideoConvertResultHandler implements androidx.activity.result.ActivityResultCallback {
    public final int kind;
    public final com.brisabex.offline.video.ui.video.VideoConvertActivity activity;

    public VideoConvertResultHandler(com.brisabex.offline.video.ui.video.VideoConvertActivity videoConvertActivity, int i) {
        this.kind = i;
        this.activity = videoConvertActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Uri data;
        com.brisabex.offline.video.ui.video.VideoConvertActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // A cancelled or failed pick leaves all current settings and the loaded file
                // untouched.
                if (activityResult.getResultCode() == -1) {
                    Intent data2 = activityResult.getData();
                    if (data2 != null) {
                        ArrayList<String> stringArrayListExtra = data2.getStringArrayListExtra("selected_paths");
                        String stringExtra = data2.getStringExtra("selected_path");
                        if (stringArrayListExtra != null) {
                            // The first entry of "selected_paths" wins over "selected_path". For
                            // example, with ["/a.mp4", "/b.mp4"] and "/c.mp4" the path is
                            // "/a.mp4". An empty list gives null and keeps "selected_path".
                            String str2 = (String) kotlin.collections.CollectionsKt.firstOrNull(stringArrayListExtra);
                            if (str2 != null) {
                                stringExtra = str2;
                            }
                        }
                        boolean isEmpty = true;
                        // A null or empty path returns without resetting anything.
                        if (stringExtra != null && stringExtra.length() != 0) {
                            isEmpty = false;
                        }
                        if (!isEmpty) {
                            // Every option returns to its default before the new file loads, so
                            // choices made for the previous file do not carry over. Clearing the
                            // extension means the container must be picked again.
                            activity.inputExtension = "";
                            activity.videoCodec = "auto";
                            activity.selectedResolution = "";
                            activity.selectedVideoBitrate = "";
                            activity.selectedFrameRate = "";
                            activity.videoDeinterlace = "否";
                            activity.videoHorizontalFlip = "否";
                            activity.videoVerticalFlip = "否";
                            activity.videoRotate = "否";
                            activity.audioDisabled = "否";
                            activity.audioCodec = "auto";
                            activity.selectedSampleRate = "";
                            activity.selectedAudioBitrate = "";
                            activity.audioChannels = "2";
                            activity.audioDenoise = "否";
                            activity.audioVolume = "100";
                            activity.fadeInOption = "关闭";
                            activity.fadeOutOption = "关闭";
                            activity.subtitleEnabled = "否";
                            activity.subtitlePath = "";
                            // Refreshes with the reset codecs before loadSourceFile runs.
                            activity.refreshSelectionsForCodec();
                            activity.loadSourceFile(stringExtra);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                androidx.activity.result.ActivityResult activityResult2 = (androidx.activity.result.ActivityResult) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Same result-code gate as kind 0. A result without a data Uri also returns
                // without touching subtitlePath.
                if (activityResult2.getResultCode() != -1) {
                    return;
                }
                Intent data3 = activityResult2.getData();
                if (data3 == null || (data = data3.getData()) == null) {
                    return;
                }
                // Stays null if the stream cannot be opened or if any step below throws. It then
                // becomes "" further down.
                String str3 = null;
                // Copies the picked content into the cache directory
                try {
                    // Any exception from here to the copy is caught below and only printed.
                    InputStream openInputStream = activity.getContentResolver().openInputStream(data);
                    if (openInputStream != null) {
                        String str = null;
                        Cursor query = activity.getContentResolver().query(data, null, null, null, null);
                        if (query != null) {
                            boolean hasDisplayName = false;
                            try {
                                if (query.moveToFirst()) {
                                    // "_display_name" is the standard OpenableColumns display-name
                                    // column. A missing column gives -1 and is skipped.
                                    int columnIndex = query.getColumnIndex("_display_name");
                                    if (columnIndex >= 0) {
                                        str = query.getString(columnIndex);
                                        hasDisplayName = true;
                                    }
                                }
                            } catch (Throwable th) {
                                // closeFinally closes the cursor on the error path and rethrows.
                                // The call after the try closes it on the normal path.
                                kotlin.io.CloseableKt.closeFinally(query, th);
                                throw th;
                            }
                            kotlin.io.CloseableKt.closeFinally(query, null);
                            // When the cursor gave no name, the name falls back to the text after
                            // the last '/' in the Uri's last segment, or the whole segment if it
                            // has no '/'. For example, "docs/movie.srt" gives "movie.srt". If the
                            // query returned no cursor, this fallback is skipped and the default
                            // below applies.
                            if (!hasDisplayName) {
                                String lastPathSegment = data.getLastPathSegment();
                                if (lastPathSegment != null) {
                                    str = StringsKt.substringAfterLast(lastPathSegment, '/', lastPathSegment);
                                }
                            }
                        }
                        if (str == null) {
                            str = "input_file";
                        }
                        // getName strips any directory parts, so the copy always sits directly in
                        // the cache directory. A later pick with the same name writes over the
                        // earlier copy, because FileOutputStream truncates an existing file.
                        File file = new File(activity.getCacheDir(), new File(str).getName());
                        File parentFile = file.getParentFile();
                        if (parentFile != null) {
                            parentFile.mkdirs();
                        }
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        try {
                            // Streams the content in 8192-byte chunks. closeFinally closes the
                            // output stream if the copy throws.
                            kotlin.io.ByteStreamsKt.copyTo(openInputStream, fileOutputStream, 8192);
                        } catch (Throwable th) {
                            kotlin.io.CloseableKt.closeFinally(fileOutputStream, th);
                            throw th;
                        }
                        kotlin.io.CloseableKt.closeFinally(fileOutputStream, null);
                        openInputStream.close();
                        str3 = file.getAbsolutePath();
                    }
                } catch (Exception e) {
                    // On failure the path stays null and becomes empty below.
                    e.printStackTrace();
                }
                if (str3 == null) {
                    str3 = "";
                }
                // Set even on failure, so a failed pick clears any subtitle chosen before.
                activity.subtitlePath = str3;
                if (str3.length() == 0) {
                    activity.showToastRes(R.string.error_file_not_found);
                    return;
                } else {
                    TextView textView = ((EditorBinding) activity.getBinding()).controlRow10.valueText;
                    String segment = data.getLastPathSegment();
                    // The label shows the Uri's last path segment, not the display name found
                    // above. It falls back to the hint text when the Uri has no segment.
                    textView.setText(segment == null ? activity.getString(R.string.video_convert_subtitle_add_hint) : segment);
                    return;
                }
        }
    }
}
