/*
 * Turns the result of a file picker into the launch of a tool screen for one of four host
 * activities, chosen by kind: 1 audio, 2 document, 3 GIF and any other value video. Each host
 * keeps the chosen tool in a field (category or selectedTool). The callback reads that field and
 * clears it before acting, so a later result cannot reuse an old choice. Only RESULT_OK with data
 * goes on: the paths are read from the picker's extras and passed to the tool activity, either as
 * one input path or as the whole list.
 */
package app.filelist;



import androidx.activity.result.ActivityResultCallback;





import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import android.content.Intent;
import androidx.activity.result.ActivityResult;
import kotlin.collections.CollectionsKt;
import com.brisabex.offline.audio.ui.audio.AudioCompressActivity;
import com.brisabex.offline.audio.ui.audio.AudioFormatConvertActivity;
import com.brisabex.offline.audio.ui.audio.AudioMergeActivity;
import com.brisabex.offline.audio.ui.audio.AudioSpeedActivity;
import com.brisabex.offline.audio.ui.audio.AudioTrimActivity;
import com.ralvonia.formatfactory.ui.audio.AudioConvertActivity;
import com.brisabex.offline.video.ui.video.VideoCompressActivity;
import com.brisabex.offline.video.ui.video.VideoCropActivity;
import com.brisabex.offline.video.ui.video.VideoRotateActivity;
import com.brisabex.offline.video.ui.video.VideoVolumeActivity;
import com.brisabex.offline.video.ui.video.VideoTrimActivity;
import com.brisabex.offline.video.ui.video.VideoSpeedActivity;
import com.brisabex.offline.video.ui.video.VideoMergeActivity;
import com.brisabex.offline.video.ui.video.ExtractAudioActivity;
import com.ralvonia.decompressionking.R;
import com.ralvonia.formatfactory.ui.video.VideoConvertActivity;
import java.util.Map;
import com.ralvonia.formatfactory.ui.document.DocumentConvertActivity;
import com.ralvonia.formatfactory.ui.gif.GifConvertActivity;
import app.gif.ui.GifToolRegistry;
import app.gif.ui.ToolPickerConfig;
import app.tools.ToolCatalog;


public final class MultiHandler implements ActivityResultCallback {
    public final int kind;
    public final Object target;

    /**
     * obj is the host activity; one that doesn't match kind causes a ClassCastException when the
     * first result arrives.
     */
    public MultiHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int kind = this.kind;
        // arrayList starts null and later holds the picked paths; i is used as a flag that becomes
        // 1 when no tool key is pending.
        ArrayList arrayList = null;
        Object obj2 = this.target;
        int i = 0;
        switch (kind) {
            case 1:
                AudioConvertActivity audioConvertActivity = (AudioConvertActivity) obj2;
                ActivityResult activityResult2 = (ActivityResult) obj;
                int i3 = AudioConvertActivity.DEFAULT_MODE;
                // Throws at once if the captured host is null.
                Intrinsics.checkNotNullParameter(audioConvertActivity, "this$0");
                // The tool key is read and reset to an empty string before the result code is
                // checked, so a cancelled pick also forgets the choice.
                String str2 = audioConvertActivity.category;
                audioConvertActivity.category = "";
                // -1 is Activity.RESULT_OK; any other result code ends handling here.
                if (activityResult2.getResultCode() == -1) {
                    if (str2.length() == 0) {
                        i = 1;
                    }
                    if (i == 0) {
                        Intent intent3 = activityResult2.getData();
                        if (intent3 != null) {
                            String stringExtra = intent3.getStringExtra("selected_path");
                            ArrayList<String> stringArrayListExtra = intent3.getStringArrayListExtra("selected_paths");
                            // A non-empty selected_paths list wins over selected_path. The single
                            // path is wrapped in a one-item list only when the list is missing or
                            // empty, and with neither present the result is dropped. Example:
                            // selected_paths [] and selected_path "a.mp3" give ["a.mp3"].
                            if (stringArrayListExtra != null && (!stringArrayListExtra.isEmpty())) {
                                arrayList = stringArrayListExtra;
                            }
                            if (arrayList == null) {
                                if (stringExtra == null) {
                                    return;
                                }
                                arrayList = CollectionsKt.arrayListOf(new String[]{stringExtra});
                            }
                            Intent intent4 = null;
                            // Only merge receives the whole list; the other audio tools get the
                            // first path as input_path. An unknown key leaves intent4 null, and
                            // nothing starts and no message is shown.
                            switch (str2) {
                                case "audio_format_convert":
                                    intent4 = new Intent(audioConvertActivity, AudioFormatConvertActivity.class);
                                    intent4.putExtra("input_path", (String) CollectionsKt.first(arrayList));
                                    break;
                                case "audio_merge":
                                    intent4 = new Intent(audioConvertActivity, AudioMergeActivity.class);
                                    intent4.putStringArrayListExtra("input_paths", arrayList);
                                    break;
                                case "audio_speed":
                                    intent4 = new Intent(audioConvertActivity, AudioSpeedActivity.class);
                                    intent4.putExtra("input_path", (String) CollectionsKt.first(arrayList));
                                    break;
                                case "audio_trim":
                                    intent4 = new Intent(audioConvertActivity, AudioTrimActivity.class);
                                    intent4.putExtra("input_path", (String) CollectionsKt.first(arrayList));
                                    break;
                                case "audio_compress":
                                    intent4 = new Intent(audioConvertActivity, AudioCompressActivity.class);
                                    intent4.putExtra("input_path", (String) CollectionsKt.first(arrayList));
                                    break;
                            }
                            if (intent4 == null) {
                                return;
                            }
                            audioConvertActivity.startActivity(intent4);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Handles the video host. Although this label comes before cases 3 and 2 in the
            // source, Java matches those cases by value, so only kinds other than 1, 2 and 3 land
            // here.
            default:
                VideoConvertActivity videoConvertActivity = (VideoConvertActivity) obj2;
                ActivityResult activityResult4 = (ActivityResult) obj;
                int i5 = VideoConvertActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(videoConvertActivity, "this$0");
                // Same read-then-clear order as the audio branch, using selectedTool as the key.
                String str4 = videoConvertActivity.selectedTool;
                videoConvertActivity.selectedTool = "";
                if (activityResult4.getResultCode() == -1) {
                    if (str4.length() == 0) {
                        i = 1;
                    }
                    if (i == 0) {
                        Intent intent7 = activityResult4.getData();
                        if (intent7 != null) {
                            String stringExtra2 = intent7.getStringExtra("selected_path");
                            ArrayList<String> stringArrayListExtra2 = intent7.getStringArrayListExtra("selected_paths");
                            if (stringArrayListExtra2 != null && (!stringArrayListExtra2.isEmpty())) {
                                arrayList = stringArrayListExtra2;
                            }
                            if (arrayList == null) {
                                if (stringExtra2 == null) {
                                    return;
                                }
                                arrayList = CollectionsKt.arrayListOf(new String[]{stringExtra2});
                            }
                            Intent intent8 = null;
                            // Nine keys map to video tools, each given the first path as
                            // input_path. Format convert targets the activity of the same simple
                            // name in the other package, not this host class.
                            switch (str4) {
                                case "video_crop":
                                    intent8 = new Intent(videoConvertActivity, VideoCropActivity.class);
                                    intent8.putExtra("input_path", (String) CollectionsKt.first(arrayList));
                                    break;
                                case "video_trim":
                                    intent8 = new Intent(videoConvertActivity, VideoTrimActivity.class);
                                    intent8.putExtra("input_path", (String) CollectionsKt.first(arrayList));
                                    break;
                                case "video_format_convert":
                                    intent8 = new Intent(videoConvertActivity, com.brisabex.offline.video.ui.video.VideoConvertActivity.class);
                                    intent8.putExtra("input_path", (String) CollectionsKt.first(arrayList));
                                    break;
                                case "video_extract_audio":
                                    intent8 = new Intent(videoConvertActivity, ExtractAudioActivity.class);
                                    intent8.putExtra("input_path", (String) CollectionsKt.first(arrayList));
                                    break;
                                case "video_rotate":
                                    intent8 = new Intent(videoConvertActivity, VideoRotateActivity.class);
                                    intent8.putExtra("input_path", (String) CollectionsKt.first(arrayList));
                                    break;
                                case "video_volume":
                                    intent8 = new Intent(videoConvertActivity, VideoVolumeActivity.class);
                                    intent8.putExtra("input_path", (String) CollectionsKt.first(arrayList));
                                    break;
                                case "video_merge":
                                    intent8 = new Intent(videoConvertActivity, VideoMergeActivity.class);
                                    intent8.putExtra("input_path", (String) CollectionsKt.first(arrayList));
                                    // Merge gets the first path as input_path and also a fresh
                                    // copy of the whole list as input_paths.
                                    intent8.putStringArrayListExtra("input_paths", new ArrayList<>(arrayList));
                                    break;
                                case "video_speed":
                                    intent8 = new Intent(videoConvertActivity, VideoSpeedActivity.class);
                                    intent8.putExtra("input_path", (String) CollectionsKt.first(arrayList));
                                    break;
                                case "video_compress":
                                    intent8 = new Intent(videoConvertActivity, VideoCompressActivity.class);
                                    intent8.putExtra("input_path", (String) CollectionsKt.first(arrayList));
                                    break;
                            }
                            // Unlike the audio branch, an unknown key shows a coming-soon toast
                            // instead of returning silently.
                            if (intent8 == null) {
                                videoConvertActivity.showToastRes(R.string.toast_feature_coming_soon);
                                return;
                            } else {
                                videoConvertActivity.startActivity(intent8);
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                GifConvertActivity gifConvertActivity = (GifConvertActivity) obj2;
                ActivityResult activityResult = (ActivityResult) obj;
                int i2 = GifConvertActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(gifConvertActivity, "this$0");
                // The GIF host keeps a ToolPickerConfig, not a string; when it is null the result
                // is ignored and nothing is cleared.
                ToolPickerConfig toolPickerConfig = gifConvertActivity.selectedTool;
                if (toolPickerConfig != null) {
                    gifConvertActivity.selectedTool = null;
                    if (activityResult.getResultCode() == -1) {
                        Intent intent = activityResult.getData();
                        if (intent != null) {
                            // Only selected_paths is read here, so a result carrying just
                            // selected_path is dropped by the empty check below.
                            arrayList = intent.getStringArrayListExtra("selected_paths");
                        }
                        if (arrayList == null || arrayList.isEmpty()) {
                            return;
                        }
                        Map map = GifToolRegistry.tools;
                        Intrinsics.checkNotNullParameter(arrayList, "paths");
                        // The tool screen class comes from the config's activityClass, so this
                        // branch needs no switch per tool.
                        Intent intent2 = new Intent(gifConvertActivity, toolPickerConfig.activityClass);
                        // allowMultiple picks the handoff: the whole list under
                        // extra_preselected_paths, or only the first path under
                        // extra_preselected_path, with an empty string in place of a null first
                        // element.
                        if (toolPickerConfig.allowMultiple) {
                            intent2.putStringArrayListExtra("extra_preselected_paths", arrayList);
                        } else {
                            String str = (String) CollectionsKt.firstOrNull(arrayList);
                            intent2.putExtra("extra_preselected_path", str != null ? str : "");
                        }
                        gifConvertActivity.startActivity(intent2);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                DocumentConvertActivity documentConvertActivity = (DocumentConvertActivity) obj2;
                ActivityResult activityResult3 = (ActivityResult) obj;
                int i4 = DocumentConvertActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(documentConvertActivity, "this$0");
                // Follows the GIF branch but uses the ToolPickerConfig type from app.tools, with
                // the same clear-then-check order and the same single or multiple path handoff.
                app.tools.ToolPickerConfig toolPickerConfig2 = documentConvertActivity.selectedTool;
                if (toolPickerConfig2 != null) {
                    documentConvertActivity.selectedTool = null;
                    if (activityResult3.getResultCode() == -1) {
                        Intent intent5 = activityResult3.getData();
                        if (intent5 != null) {
                            arrayList = intent5.getStringArrayListExtra("selected_paths");
                        }
                        if (arrayList == null || arrayList.isEmpty()) {
                            return;
                        }
                        Map map2 = ToolCatalog.tools;
                        Intrinsics.checkNotNullParameter(arrayList, "paths");
                        Intent intent6 = new Intent(documentConvertActivity, toolPickerConfig2.activityClass);
                        if (toolPickerConfig2.allowMultiple) {
                            intent6.putStringArrayListExtra("extra_preselected_paths", arrayList);
                        } else {
                            String str3 = (String) CollectionsKt.firstOrNull(arrayList);
                            intent6.putExtra("extra_preselected_path", str3 != null ? str3 : "");
                        }
                        documentConvertActivity.startActivity(intent6);
                        return;
                    }
                    return;
                }
                return;
        }
    }

}
