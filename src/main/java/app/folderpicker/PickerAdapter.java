/*
 * One RecyclerView adapter serving three different lists, picked by the constructor and kept in
 * viewType: image buckets (1), the file browser's FileItem rows (0) and a selectable media list
 * (2). The untyped fields items, selection, host and callback change meaning with the mode, and
 * every method switches on viewType before casting them, so each value must match what its
 * constructor stored. onCreateViewHolder inflates the mode's row layout, and onBindViewHolder
 * fills it from the item at that position and attaches a fresh click listener.
 */
package app.folderpicker;
import app.image.ui.PickerItemAction;
import app.image.ui.ImageBucket;
import app.image.ui.FolderViewHolder;
import com.brisabex.offline.image.ui.image.ImagePickerActivity;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisabex.offline.gif.ui.gif.picker.GifMediaPickerActivity;
import com.ralvonia.decompressionking.R;

import app.audio.ClickHandler;
import app.audio.MultiClickListener;
import filelist.AudioListAdapter;
import media.MediaItem;
import app.files.FileUtils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class PickerAdapter extends RecyclerView.Adapter {

    /**
     * Set only by the constructors; it is not the view type RecyclerView passes to
     * onCreateViewHolder, which is ignored here.
     */
    public final int viewType;

    public final List items;

    /**
     * Current bucket id String in mode 1, mediaType String in mode 0, and a HashSet of selected
     * paths in mode 2.
     */
    public final Serializable selection;

    /**
     * ImagePickerActivity in mode 1, BrowserHost in mode 0, Context in mode 2; mode 0 casts it to
     * GifMediaPickerActivity when binding files.
     */
    public final Object host;

    public Object callback;

    /**
     * Bucket mode: the current bucket id is stored in selection to place the check mark, and
     * callback is kept for the row click handler.
     */
    public PickerAdapter(final ImagePickerActivity activity, final List<ImageBucket> buckets, final String currentBucketId, final PickerItemAction callback) {
        this.viewType = 1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buckets, "items");
        this.host = activity;
        this.items = buckets;
        this.selection = (Serializable)currentBucketId;
        this.callback = callback;
    }

    /**
     * File-browser mode: mediaType is kept in selection to choose file icons, and host supplies
     * the current selection.
     */
    public PickerAdapter(List items, BrowserHost host, String mediaType, FolderClickHandler callback) {
        this.viewType = 0;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        this.items = items;
        this.host = host;
        this.selection = (Serializable)mediaType;
        this.callback = callback;
    }

    /**
     * Media-list mode starts with an empty list and an empty selection set; the context is later
     * used to inflate rows.
     */
    public PickerAdapter(Context context) {
        this.viewType = 2;
        this.items = new ArrayList();
        this.selection = new HashSet();
        this.host = context;
    }

    @Override
    public final int getItemCount() {
        // All three modes report the size of the same items list, which the constructors store
        // without copying; changes to it need a notify call to appear.
        switch (this.viewType) {
            case 0: {
                return this.items.size();
            }
            case 1: {
                return this.items.size();
            }
            default: {
                return this.items.size();
            }
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        switch (this.viewType) {
            case 0: {
                final GifFolderViewHolder holder = (GifFolderViewHolder)viewHolder;
                final FileItem fileItem = (FileItem)this.items.get(position);
                holder.folderName.setText(fileItem.name);
                if (fileItem.isDirectory) {
                    holder.folderIcon.setImageResource(R.drawable.ic_folder_yellow);
                    // Directory info is the modified date, two spaces, then the child count
                    // followed by a suffix character.
                    holder.folderInfo.setText((CharSequence)(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(fileItem.dateModified)) + "  " + fileItem.childCount + "\u9879"));
                    // Visibility values 0 and 8 are View.VISIBLE and View.GONE: folders show the
                    // arrow and hide the check area, files the reverse.
                    holder.arrowIcon.setVisibility(0);
                    holder.checkLayout.setVisibility(8);
                }
                else {
                    final SimpleDateFormat timestampFormat = FileUtils.timestampFormat;
                    final String extension = FileUtils.getExtension(fileItem.name);
                    // Locale.ROOT keeps the uppercasing independent of the device language.
                    final String extension2 = extension.toUpperCase(Locale.ROOT);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(extension2, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                    final String formatFileSize = FileUtils.formatFileSize(fileItem.size);
                    final String mediaType = (String)this.selection;
                    int imageResource;
                    // Only mediaType "image" gets the image label; "video" and any other value
                    // fall back to the video label.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(mediaType, "video") || !kotlin.jvm.internal.Intrinsics.areEqual(mediaType, "image")) {
                        imageResource = R.drawable.ic_video_label;
                    }
                    else {
                        imageResource = R.drawable.ic_image_label;
                    }
                    holder.folderIcon.setImageResource(imageResource);
                    holder.folderInfo.setText((CharSequence)(extension2 + "  " + formatFileSize + "  " + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(fileItem.dateModified))));
                    holder.arrowIcon.setVisibility(8);
                    holder.checkLayout.setVisibility(0);
                    final BrowserHost browserHost = (BrowserHost)this.host;
                    boolean selected;
                    // Selection is checked by absolute path in the host activity, the same key
                    // FolderClickHandler toggles; with no host every file shows unselected.
                    if (browserHost != null) {
                        final String absolutePath = fileItem.file.getAbsolutePath();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                        selected = ((GifMediaPickerActivity)browserHost).selectedPaths.contains(absolutePath);
                    }
                    else {
                        selected = false;
                    }
                    holder.radioView.setSelected(selected);
                    holder.checkIcon.setVisibility(selected ? 0 : 8);
                }
                // A new listener is set on each bind so a recycled row does not keep the listener
                // of the item it showed before.
                holder.itemView.setOnClickListener(new ClickHandler(this, 10, fileItem));
                return;
            }
            case 1: {
                final FolderViewHolder folderViewHolder = (FolderViewHolder)viewHolder;
                final ImageBucket imageBucket = (ImageBucket)this.items.get(position);
                folderViewHolder.nameView.setText((CharSequence)imageBucket.name);
                final View itemView = folderViewHolder.itemView;
                final TextView countView = folderViewHolder.countView;
                final Context context = itemView.getContext();
                final Object[] args = { imageBucket.count };
                // The bucket count is formatted into the picker_total_count string resource as its
                // one argument.
                countView.setText((CharSequence)context.getString(R.string.picker_total_count, args));
                final ImageView imageView = folderViewHolder.coverView;
                final Uri coverUri = imageBucket.coverUri;
                // Coil loads the cover at 112 by 112 without crossfade; with no cover the static
                // folder icon replaces whatever image a recycled row held.
                if (coverUri != null) {
                    final coil.ImageLoader imageLoader = coil.Coil.imageLoader(imageView.getContext());
                    final coil.request.ImageRequest.Builder imageRequestBuilder = new coil.request.ImageRequest.Builder(imageView.getContext());
                    imageRequestBuilder.data(coverUri);
                    imageRequestBuilder.target(imageView);
                    imageRequestBuilder.crossfade(false);
                    imageRequestBuilder.size(112, 112);
                    imageLoader.enqueue(imageRequestBuilder.build());
                }
                else {
                    imageView.setImageResource(R.drawable.ic_picker_folder);
                }
                final View checkView = folderViewHolder.checkView;
                // The check mark is shown only for the bucket whose id equals the current bucket
                // id held in selection.
                checkView.setVisibility(!kotlin.jvm.internal.Intrinsics.areEqual(imageBucket.id, (String)this.selection) ? 8 : 0);
                itemView.setOnClickListener(new ClickHandler(this, 16, imageBucket));
                return;
            }
            default: {
                final AudioListAdapter audioListAdapter = (AudioListAdapter)viewHolder;
                final MediaItem mediaItem = (MediaItem)this.items.get(position);
                // Selection is looked up by path (the set case 9 of MultiClickListener fills), not by position.
                final boolean contains = ((Set)this.selection).contains(mediaItem.path);
                audioListAdapter.titleView.setText((CharSequence)mediaItem.name);
                // Duration is scaled by 1000 in long arithmetic before formatDuration, e.g. 90
                // becomes 90000.
                final String durationText = FileUtils.formatDuration(mediaItem.duration * 1000L);
                final TextView durationView = audioListAdapter.durationView;
                durationView.setText((CharSequence)durationText);
                final String sizeText = FileUtils.formatFileSize(mediaItem.size);
                final TextView sizeView = audioListAdapter.sizeView;
                sizeView.setText((CharSequence)sizeText);
                final ImageView checkView2 = audioListAdapter.checkView;
                int imageResource2;
                // Selected and unselected items differ only in which check-circle drawable is
                // shown.
                if (contains) {
                    imageResource2 = R.drawable.ic_check_circle_selected;
                }
                else {
                    imageResource2 = R.drawable.ic_check_circle_unselected;
                }
                checkView2.setImageResource(imageResource2);
                audioListAdapter.itemView.setOnClickListener(new MultiClickListener(this, audioListAdapter, mediaItem, 9));
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final android.view.ViewGroup recyclerView, final int n) {
        switch (this.viewType) {
            default: {
                // Mode 2 inflates through the Context stored in host, so that constructor's
                // context must be able to inflate layouts; the other modes use the parent's
                // context.
                return new AudioListAdapter(LayoutInflater.from((Context) this.host).inflate(R.layout.item_pdf_list, recyclerView, false));
            }
            case 1: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "parent");
                final View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_picker_folder, recyclerView, false);
                kotlin.jvm.internal.Intrinsics.checkNotNull(inflate);
                return new FolderViewHolder(inflate);
            }
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "parent");
                final View inflate2 = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_gif_folder, recyclerView, false);
                kotlin.jvm.internal.Intrinsics.checkNotNull(inflate2);
                return new GifFolderViewHolder(inflate2);
            }
        }
    }
}
