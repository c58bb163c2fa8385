package app.audio.picker;

import android.widget.LinearLayout;

import app.pagebinding.PageViewBinding;

import h1.c2_2;

public final class FolderItemHolder extends c2_2 {
    
    public final PageViewBinding folderBinding;

    public FolderItemHolder(PageViewBinding pageViewBinding) {
        // Holder for a folder row; the binding's root must be a LinearLayout.
        super((LinearLayout) pageViewBinding.root);
        this.folderBinding = pageViewBinding;
    }

    
}
