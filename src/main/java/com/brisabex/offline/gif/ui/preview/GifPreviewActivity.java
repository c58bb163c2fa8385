/*
 * Shows one GIF. setupViews titles the toolbar from the intent and wires the navigation icon and
 * the placeholder to click listeners of kind 0 and kind 1. startPreview builds a Coil image loader
 * with a decoder that can play animated images, then loads the file named in the intent into the
 * preview view and reports the result to a request listener.
 */
package com.brisabex.offline.gif.ui.preview;

import android.os.Build;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import app.base.BaseActivity;
import app.binding.GifPreviewBinding;

import coil.ComponentRegistry;
import coil.ImageLoader;
import coil.decode.GifDecoder;
import coil.decode.ImageDecoderDecoder;
import coil.request.ImageRequest;

import gif.preview.GifPreviewClickListener;
import gif.preview.GifPreviewTaskCallback;

import java.io.File;

/**
 * Full-screen preview of one GIF or frame. Extras: "file_path" (the file) and "file_name" (the
 * title). The GIF plays once the placeholder is tapped; a failed load shows a toast.
 */
public final class GifPreviewActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    @Override
    public final ViewBinding createBinding() {
        return GifPreviewBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {
        GifPreviewBinding binding = (GifPreviewBinding) getBinding();
        String name = getIntent().getStringExtra("file_name");
        // A missing title extra gives an empty title rather than null.
        binding.toolbar.setTitle(name != null ? name : "");
        binding.toolbar.setNavigationOnClickListener(new GifPreviewClickListener(this, 0));
        binding.placeholderView.setOnClickListener(new GifPreviewClickListener(this, 1));
    }

    /** Plays the file of "file_path" in the preview view. */
    public final void startPreview() {
        ImageView view = ((GifPreviewBinding) getBinding()).previewView;
        // On API 28 and up, animated images are decoded with the platform ImageDecoder; older
        // versions use Coil's own GifDecoder. A new loader is built on every call.
        ImageLoader loader = new ImageLoader.Builder(this).components(new ComponentRegistry.Builder()
                .add(Build.VERSION.SDK_INT >= 28 ? new ImageDecoderDecoder.Factory() : new GifDecoder.Factory()).build()).build();
        // The "file_path" extra must be present, because new File(null) throws a
        // NullPointerException before any load starts.
        loader.enqueue(new ImageRequest.Builder(this).data(new File(getIntent().getStringExtra("file_path")))
                .target(view).listener(new GifPreviewTaskCallback(this)).build());
    }
}
