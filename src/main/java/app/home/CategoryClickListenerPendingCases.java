package app.home;

// Left out of the build (build/left-out.txt): cases of CategoryClickListener for screens not in the
// build yet, moved here verbatim. Move each back into its switch when its screen lands.

import com.ralvonia.decompressionking.ui.decompress.ArchiveListActivity;
import com.ralvonia.decompressionking.ui.files.FilesActivity;
import com.ralvonia.decompressionking.ui.fileselect.AudioSelectActivity;
import com.ralvonia.decompressionking.ui.fileselect.CompressFileSelectActivity;
import com.ralvonia.decompressionking.ui.fileselect.DocumentSelectActivity;
import com.ralvonia.decompressionking.ui.fileselect.DownloadFileActivity;
import com.ralvonia.decompressionking.ui.fileselect.MediaSelectActivity;
import android.content.Intent;
import app.util.ViewBindings;

final class CategoryClickListenerPendingCases {
    // onClick: every card opens an archive selector screen
            case 2:
                if (ViewBindings.canNavigate(homeContentFragment.requireContext())) {
                    homeContentFragment.openActivity(FilesActivity.class);
                    return;
                }
                return;
            case 3:
                if (ViewBindings.canNavigate(homeContentFragment.requireContext())) {
                    // Cases 3 to 5 all open MediaSelectActivity and differ only in the
                    // "media_type" extra (0, 1 or 2). They build their own Intent and call
                    // startActivityWithPermission directly because openActivity cannot add extras.
                    Intent intent = new Intent(homeContentFragment.attachedContext, MediaSelectActivity.class);
                    intent.putExtra("media_type", 0);
                    homeContentFragment.startActivityWithPermission(intent);
                    return;
                }
                return;
            case 4:
                if (ViewBindings.canNavigate(homeContentFragment.requireContext())) {
                    Intent intent2 = new Intent(homeContentFragment.attachedContext, MediaSelectActivity.class);
                    intent2.putExtra("media_type", 1);
                    homeContentFragment.startActivityWithPermission(intent2);
                    return;
                }
                return;
            case 5:
                if (ViewBindings.canNavigate(homeContentFragment.requireContext())) {
                    Intent intent3 = new Intent(homeContentFragment.attachedContext, MediaSelectActivity.class);
                    intent3.putExtra("media_type", 2);
                    homeContentFragment.startActivityWithPermission(intent3);
                    return;
                }
                return;
            case 6:
                if (ViewBindings.canNavigate(homeContentFragment.requireContext())) {
                    homeContentFragment.openActivity(DocumentSelectActivity.class);
                    return;
                }
                return;
            case 7:
                if (ViewBindings.canNavigate(homeContentFragment.requireContext())) {
                    homeContentFragment.openActivity(AudioSelectActivity.class);
                    return;
                }
                return;
            default:
                if (ViewBindings.canNavigate(homeContentFragment.requireContext())) {
                    homeContentFragment.openActivity(DownloadFileActivity.class);
                    return;
                }
                return;
}
