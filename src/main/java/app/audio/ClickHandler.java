package app.audio;

import app.audio.picker.BrowserItem;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;

import app.audio.picker.AudioFileBrowserFragment;
import app.videopicker.VideoFileBrowserFragment;
import app.filebrowser.DocFileBrowserFragment;
import app.filebrowser.FileItem;
import config.AppConfig;
import media.MediaItem;
import app.jaldetro.DiffItem;
import kotlin.jvm.functions.Function1;
import toolconfig.ToolItemConfig;
import views.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ralvonia.ad.tencent.TencentBannerAdProvider;
import com.ralvonia.decompressionking.App;
import com.ralvonia.decompressionking.R;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Executors;

// Shared click listener; kind selects which action runs on target and argument.
public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; each kind expects its own target and argument types.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Target and argument must match the types the chosen kind casts to, or onClick throws
     * ClassCastException.
     */
    public ClickHandler(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BindingViewHolder bindingViewHolder = (BindingViewHolder) this.target;
                ConvertFileAdapter convertFileAdapter = (ConvertFileAdapter) this.argument;
                // A position of -1 is skipped, so the callback never gets -1.
                int position = bindingViewHolder.getAdapterPosition();
                if (position != -1) {
                    convertFileAdapter.onItemClick.invoke(Integer.valueOf(position));
                    return;
                }
                return;
            case 1:
                AudioFileBrowserFragment audioFileBrowserFragment = (AudioFileBrowserFragment) this.target;
                BrowserItem browserItem = (BrowserItem) this.argument;
                audioFileBrowserFragment.navigateTo(new File(browserItem.path));
                return;
            case 20:
                VideoFileBrowserFragment videoFileBrowserFragment = (VideoFileBrowserFragment) this.target;
                app.videopicker.BrowserItem browserItem2 = (app.videopicker.BrowserItem) this.argument;
                videoFileBrowserFragment.navigateTo(new File(browserItem2.path));
                return;
            case 8:
                DocFileBrowserFragment docFileBrowserFragment = (DocFileBrowserFragment) this.target;
                FileItem fileItem = (FileItem) this.argument;
                docFileBrowserFragment.navigateTo(new File(fileItem.path));
                return;
        }
    }
}
