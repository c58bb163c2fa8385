package app.filelist;

// Left out of the build (build/left-out.txt): the cases of MultiHandler that name screens not in the
// build yet (the format hubs), moved here verbatim. When a hub lands, move its case (and its imports)
// back into MultiHandler.onActivityResult.

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import com.brisabex.offline.video.ui.video.ExtractAudioActivity;


final class MultiHandlerPendingCases {
    // cases of: switch (kind) in public final void onActivityResult(Object obj) {
    void pending() {
        switch (kind) {
        }
    }
    // default case (VideoConvertActivity), in switch (str4): the tools whose screens are not in the build yet
                                case "video_extract_audio":
                                    intent8 = new Intent(videoConvertActivity, ExtractAudioActivity.class);
                                    intent8.putExtra("input_path", (String) CollectionsKt.first(arrayList));
                                    break;
}
