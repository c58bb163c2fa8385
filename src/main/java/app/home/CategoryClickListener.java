package app.home;

import android.view.View;
import com.ralvonia.decompressionking.ui.fileselect.CompressFileSelectActivity;
import app.util.ViewBindings;
import com.ralvonia.decompressionking.ui.decompress.ArchiveListActivity;



/**
 * One listener class serves all nine home cards. The index picks the target screen, and every
 * branch first passes the fragment's requireContext() to ViewBindings.canNavigate and does nothing when that
 * returns false.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final int index;
    public final HomeContentFragment owner;

    public CategoryClickListener(HomeContentFragment homeContentFragment, int i) {
        this.index = i;
        this.owner = homeContentFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        HomeContentFragment homeContentFragment = this.owner;
        // Indices must match the ones passed in HomeContentFragment.E. Values 0 to 7 map to fixed
        // screens, and any other value, including 8, falls to the default and opens
        // DownloadFileActivity. The cases wait in CategoryClickListenerPendingCases until those
        // screens are in the build; until then a tap does nothing.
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
        }
    }
}
