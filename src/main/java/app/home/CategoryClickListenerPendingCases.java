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
}
