/*
 * Turns a home card index into a screen launch. onClick reads the stored index and owner fragment
 * and checks ViewBindings.canNavigate. It then either passes a target class to owner.openActivity
 * or builds a MediaSelectActivity Intent with a "media_type" extra and passes it to
 * owner.startActivityWithPermission. Both routes end in the fragment's storage-permission check,
 * so a card tap opens a screen only after canNavigate and that check both pass.
 */
package app.home;

import android.view.View;
import com.ralvonia.decompressionking.ui.fileselect.CompressFileSelectActivity;
import app.util.ViewBindings;
import com.ralvonia.decompressionking.ui.decompress.ArchiveListActivity;
import com.ralvonia.decompressionking.ui.fileselect.MediaSelectActivity;
import android.content.Intent;
import com.ralvonia.decompressionking.ui.fileselect.DownloadFileActivity;
import com.ralvonia.decompressionking.ui.fileselect.DocumentSelectActivity;
import com.ralvonia.decompressionking.ui.fileselect.AudioSelectActivity;
import com.ralvonia.decompressionking.ui.files.FilesActivity;



/**
 * One listener class serves all nine home cards. The index picks the target screen, and every
 * branch first passes the fragment's requireContext() to ViewBindings.canNavigate and does nothing when that
 * returns false.
 */
public final class CategoryClickListener implements View.OnClickListener {
    /**
     * Values 0 to 7 each select their own case. Any other value falls to default and opens
     * DownloadFileActivity; HomeContentFragment passes 8 for the download card.
     */
    public final int index;
    /**
     * Supplies the context and both launch methods. requireContext() throws IllegalStateException
     * if the fragment is no longer attached when a click arrives.
     */
    public final HomeContentFragment owner;

    public CategoryClickListener(HomeContentFragment homeContentFragment, int i) {
        this.index = i;
        this.owner = homeContentFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        HomeContentFragment homeContentFragment = this.owner;
        // Each case returns on both outcomes, so exactly one target is considered per click and a
        // false canNavigate result does nothing.
        switch (i) {
            case 0:
                if (ViewBindings.canNavigate(homeContentFragment.requireContext())) {
                    homeContentFragment.openActivity(CompressFileSelectActivity.class);
                    return;
                }
                return;
            case 1:
                if (ViewBindings.canNavigate(homeContentFragment.requireContext())) {
                    homeContentFragment.openActivity(ArchiveListActivity.class);
                    return;
                }
                return;
            case 2:
                if (ViewBindings.canNavigate(homeContentFragment.requireContext())) {
                    homeContentFragment.openActivity(FilesActivity.class);
                    return;
                }
                return;
            case 3:
                if (ViewBindings.canNavigate(homeContentFragment.requireContext())) {
                    // Cases 3, 4 and 5 share MediaSelectActivity and differ only in the media_type
                    // extra (0, 1, 2). Per the ids HomeContentFragment binds, these are the image,
                    // video and pdf cards. The Intent is built from owner.attachedContext, while
                    // the gate uses requireContext().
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
            // Reached by index 8 and by any other value outside 0 to 7.
            default:
                if (ViewBindings.canNavigate(homeContentFragment.requireContext())) {
                    homeContentFragment.openActivity(DownloadFileActivity.class);
                    return;
                }
                return;
        }
    }
}
