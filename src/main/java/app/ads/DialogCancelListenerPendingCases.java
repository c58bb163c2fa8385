package app.ads;

// Left out of the build (build/left-out.txt): cases of DialogCancelListener for screens not in the
// build yet, moved here verbatim. Move each back into its switch when its screen lands.

import com.ralvonia.decompressionking.ui.compress.CompressConfigActivity;
import com.ralvonia.decompressionking.ui.decompress.DecompressActivity;
import java.util.HashSet;
import app.dialog.RewardAdManager;

final class DialogCancelListenerPendingCases {
    // onCancel: compress and decompress screens
            case 2:
                String[] options = CompressConfigActivity.COMPRESS_FORMATS;
                return;
            case 3:
                HashSet set = DecompressActivity.supportedExtensions;
                return;
    // onCancel: the format-unlock reward dialog (app/dialog RewardAdManager)
            case 5:
                handler = RewardAdManager.mainHandler;
                break;
            default:
                handler = RewardAdManager.mainHandler;
                return;
}
