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


public final class MultiHandler implements ActivityResultCallback {
    public final int kind;
    public final Object target;

    public MultiHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int kind = this.kind;
        ArrayList arrayList = null;
        Object obj2 = this.target;
        int i = 0;
        switch (kind) {
            case 1:
                AudioConvertActivity audioConvertActivity = (AudioConvertActivity) obj2;
                ActivityResult activityResult2 = (ActivityResult) obj;
                int i3 = AudioConvertActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(audioConvertActivity, "this$0");
                String str2 = audioConvertActivity.category;
                audioConvertActivity.category = "";
                if (activityResult2.getResultCode() == -1) {
                    if (str2.length() == 0) {
                        i = 1;
                    }
                    if (i == 0) {
                        Intent intent3 = activityResult2.getData();
                        if (intent3 != null) {
                            String stringExtra = intent3.getStringExtra("selected_path");
                            ArrayList<String> stringArrayListExtra = intent3.getStringArrayListExtra("selected_paths");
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
            // cases 2 (DocumentConvertActivity), 3 (GifConvertActivity) and default (VideoConvertActivity)
            // wait verbatim in MultiHandlerPendingCases until their pickers land
        }
    }

}
