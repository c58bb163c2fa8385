/*
 * Inflates the GIF preview layout and finds its three views by id in one static call. It returns
 * them as a binding whose root is the inflated LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.ralvonia.decompressionking.R;

/**
 * Views of activity_gif_preview: the toolbar, the tap-to-play placeholder and the GIF view.
 */
public final class GifPreviewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final View placeholderView;
    public final ImageView previewView;

    public GifPreviewBinding(LinearLayout rootView, MaterialToolbar toolbar, View placeholderView, ImageView previewView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.placeholderView = placeholderView;
        this.previewView = previewView;
    }

    public static GifPreviewBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the layout's own root is returned unattached,
        // so the caller must place it, for example with setContentView.
        View view = inflater.inflate(R.layout.activity_gif_preview, null, false);
        // The cast requires the layout's root to be a LinearLayout, or it throws
        // ClassCastException. findViewById returns null for an id the layout lacks, and that null
        // is stored.
        return new GifPreviewBinding((LinearLayout) view, view.findViewById(R.id.toolbar),
                view.findViewById(R.id.layout_placeholder), view.findViewById(R.id.iv_gif_preview));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
