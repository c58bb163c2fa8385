package app.filelist;

// Left out of the build (build/left-out.txt): the cases of MultiHandler that name screens not in the
// build yet (the format hubs), moved here verbatim. When a hub lands, move its case (and its imports)
// back into MultiHandler.onActivityResult.

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import com.brisabex.offline.video.ui.video.ExtractAudioActivity;
import com.brisabex.offline.video.ui.video.VideoMergeActivity;
import com.brisabex.offline.video.ui.video.VideoSpeedActivity;
import com.brisabex.offline.video.ui.video.VideoTrimActivity;
import com.ralvonia.formatfactory.ui.document.DocumentConvertActivity;
import com.ralvonia.formatfactory.ui.gif.GifConvertActivity;

import app.gif.ui.GifToolRegistry;
import app.gif.ui.ToolPickerConfig;
import app.tools.ToolCatalog;

final class MultiHandlerPendingCases {
    // cases of: switch (kind) in public final void onActivityResult(Object obj) {
    void pending() {
        switch (kind) {
            case 3:
                GifConvertActivity gifConvertActivity = (GifConvertActivity) obj2;
                ActivityResult activityResult = (ActivityResult) obj;
                int i2 = GifConvertActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(gifConvertActivity, "this$0");
                ToolPickerConfig toolPickerConfig = gifConvertActivity.selectedTool;
                if (toolPickerConfig != null) {
                    gifConvertActivity.selectedTool = null;
                    if (activityResult.getResultCode() == -1) {
                        Intent intent = activityResult.getData();
                        if (intent != null) {
                            arrayList = intent.getStringArrayListExtra("selected_paths");
                        }
                        if (arrayList == null || arrayList.isEmpty()) {
                            return;
                        }
                        Map map = GifToolRegistry.tools;
                        Intrinsics.checkNotNullParameter(arrayList, "paths");
                        Intent intent2 = new Intent(gifConvertActivity, toolPickerConfig.activityClass);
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
    // default case (VideoConvertActivity), in switch (str4): the tools whose screens are not in the build yet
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
                                case "video_merge":
                                    intent8 = new Intent(videoConvertActivity, VideoMergeActivity.class);
                                    intent8.putExtra("input_path", (String) CollectionsKt.first(arrayList));
                                    intent8.putStringArrayListExtra("input_paths", new ArrayList<>(arrayList));
                                    break;
                                case "video_speed":
                                    intent8 = new Intent(videoConvertActivity, VideoSpeedActivity.class);
                                    intent8.putExtra("input_path", (String) CollectionsKt.first(arrayList));
                                    break;
}
