package app.audio.picker;

import android.widget.LinearLayout;

import app.pagebinding.PageViewBinding;


public final class FolderItemHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    
    public final PageViewBinding folderBinding;

    public FolderItemHolder(PageViewBinding pageViewBinding) {
        // Holder for a folder row; the binding's root must be a LinearLayout.
        super((LinearLayout) pageViewBinding.rootView);
        this.folderBinding = pageViewBinding;
    }

    
}
