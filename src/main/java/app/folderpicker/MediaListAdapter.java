/*
 * Drives RecyclerView rows for two different lists, chosen by kind: kind 0 shows GIF picker media
 * as MediaItem rows in GifViewHolder, and kind 1 shows documents as media.MediaItem rows in
 * DocumentViewHolder. Several fields change meaning with kind. selection holds the media type
 * string for kind 0 but a set of selected paths for kind 1. host is the picker's BrowserHost for
 * kind 0 but a selection-change listener for kind 1. Kind 0 reads selection from the host activity
 * at bind time, while kind 1 keeps its own path set, which selectAll and setSelectMode change
 * before refreshing rows and reporting the count.
 */
package app.folderpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.ClickHandler;
import app.files.FileUtils;
import app.filebrowser.ItemClickListener;
import coil.ImageLoader;
import coil.request.ImageRequest;
import app.player.FileNameBuilder;
import com.brisabex.offline.gif.ui.gif.picker.GifMediaPickerActivity;
import com.ralvonia.decompressionking.R;
import coil.decode.VideoFrameDecoder;
import androidx.viewbinding.ViewBindings;
import pdf.DocumentHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import filelist.SelectionLongClickListener;
import filelist.OnSelectionChangedListener;
import filelist.DocumentViewHolder;
import app.audio.MultiClickListener;
import android.graphics.drawable.GradientDrawable;
import android.graphics.Color;
import java.util.Set;
import java.util.HashSet;

public final class MediaListAdapter extends RecyclerView.Adapter {
    /**
     * 0 for the picker media list, 1 for the document list; each constructor fixes it, and every
     * switch below branches on it.
     */
    public final int $kind;
    /**
     * Kind 0 only: a yyyy-MM-dd formatter in the device's default locale, created by the picker
     * constructor.
     */
    public Object dateFormat;
    public Object host;
    /**
     * Kind 0 only: a Coil loader with video frame decoding, built lazily on the first video row
     * and reused for later rows.
     */
    public Object imageLoader;
    public Object itemListener;
    public final List items;
    /**
     * Typed as Serializable because it holds either a String (the kind 0 media type) or a HashSet
     * of paths (kind 1).
     */
    public final Serializable selection;
    public boolean selectMode;

    /**
     * Document-list constructor: starts empty with no host, so selection changes are not reported
     * until host is assigned.
     */
    public MediaListAdapter() {
        this.$kind = 1;
        this.items = new ArrayList();
        this.selection = new HashSet();
        this.selectMode = false;
    }

    /**
     * Picker constructor: keeps the caller's list object itself, so setItems later changes that
     * same list.
     */
    public MediaListAdapter(List items, String mediaType, boolean selectMode, BrowserHost browserHost, MediaItemCheckListener mediaItemCheckListener) {
        this.$kind = 0;
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        this.items = items;
        this.selection = mediaType;
        this.selectMode = selectMode;
        this.host = browserHost;
        this.itemListener = mediaItemCheckListener;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    /**
     * Splits whole seconds into hours, minutes and seconds, dropping leftover milliseconds; the
     * hour field appears only when non-zero. Example: 3725000 ms is 3725 s, giving 1 h with 125 s
     * left, then 2 min and 5 s, so 01:02:05; 125000 ms gives 02:05.
     */
    public final String formatDuration(long millis) {
        long totalSeconds = millis / 1000;
        long secondsPerHour = 3600;
        long hours = totalSeconds / secondsPerHour;
        long hourRemainder = totalSeconds % secondsPerHour;
        long secondsPerMinute = 60;
        long minutes = hourRemainder / secondsPerMinute;
        long seconds = totalSeconds % secondsPerMinute;
        if (hours > 0) {
            String formatted = String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3));
            Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
            return formatted;
        }
        String shortFormatted = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
        Intrinsics.checkNotNullExpressionValue(shortFormatted, "format(format, *args)");
        return shortFormatted;
    }

    /**
     * Kind 1 only: returns, in list order, the items whose path is in the selection set; a
     * selected path whose item is no longer listed is skipped.
     */
    public final List getSelectedItems() {
        ArrayList selected = new ArrayList();
        for (media.MediaItem documentItem : (List<media.MediaItem>) this.items) {
            if (((Set) this.selection).contains(documentItem.path)) {
                selected.add(documentItem);
            }
        }
        return selected;
    }


    /**
     * Reports the selection size when host is set, in which case host must be an
     * OnSelectionChangedListener.
     */
    public final void notifySelectionChanged() {
        OnSelectionChangedListener onSelectionChangedListener = (OnSelectionChangedListener) this.host;
        if (onSelectionChangedListener != null) {
            onSelectionChangedListener.onSelectionChanged(((Set) this.selection).size());
        }
    }


    @Override // recycler.FileAdapter
    public final int getItemCount() {
        switch (this.$kind) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override // recycler.FileAdapter
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        int kind = this.$kind;
        Serializable serializable = this.selection;
        List list = this.items;
        switch (kind) {
            case 0:
                GifViewHolder gifViewHolder = (GifViewHolder) viewHolder;
                MediaItem mediaItem = (MediaItem) list.get(position);
                BrowserHost browserHost = (BrowserHost) this.host;
                // Kind 0 takes the checked state from the host activity's selectedPaths, not from
                // this adapter; without a host every row shows unchecked.
                boolean contains = browserHost != null ? ((GifMediaPickerActivity) browserHost).selectedPaths.contains(mediaItem.path) : false;
                // The selection field holds the media type here; only the exact string video takes
                // the video branch.
                boolean isVideo = Intrinsics.areEqual((String) serializable, "video");
                View view = gifViewHolder.itemView;
                ImageView thumbnailView = gifViewHolder.thumbnail;
                TextView durationView = gifViewHolder.duration;
                if (isVideo) {
                    // Built once and cached in imageLoader; its component registry adds
                    // VideoFrameDecoder so a video file can be decoded into a frame thumbnail.
                    if (((ImageLoader) this.imageLoader) == null) {
                        Context context = view.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        ImageLoader.Builder imageLoaderFactory = new ImageLoader.Builder(context);
                        ArrayList firstComponents = new ArrayList();
                        ArrayList secondComponents = new ArrayList();
                        ArrayList thirdComponents = new ArrayList();
                        ArrayList fourthComponents = new ArrayList();
                        ArrayList frameComponents = new ArrayList();
                        frameComponents.add(new VideoFrameDecoder.Factory());
                        imageLoaderFactory.components(new coil.ComponentRegistry.Builder().add((coil.decode.Decoder.Factory) frameComponents.get(0)).build());
                        this.imageLoader = imageLoaderFactory.build();
                    }
                    File file = new File(mediaItem.path);
                    ImageLoader imageLoader = (ImageLoader) this.imageLoader;
                    Intrinsics.checkNotNull(imageLoader);
                    Context thumbnailContext = thumbnailView.getContext();
                    ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(thumbnailContext);
                    imageRequestBuilder.data(file);
                    imageRequestBuilder.target(thumbnailView);
                    imageRequestBuilder.crossfade(true);
                    // enqueue loads asynchronously into the row's ImageView and crossfades the
                    // result in.
                    imageLoader.enqueue(imageRequestBuilder.build());
                    // 0 is View.VISIBLE; video rows always show the duration badge, even when it
                    // formats as 00:00.
                    durationView.setVisibility(0);
                    durationView.setText(formatDuration(mediaItem.durationMs));
                } else {
                    File imageFile = new File(mediaItem.path);
                    // Images go through Coil's shared loader for the view's context, not the
                    // cached video loader; 8 below is View.GONE, hiding the badge.
                    ImageLoader loader = coil.Coil.imageLoader(thumbnailView.getContext());
                    Context imageContext = thumbnailView.getContext();
                    ImageRequest.Builder fileRequestBuilder = new ImageRequest.Builder(imageContext);
                    fileRequestBuilder.data(imageFile);
                    fileRequestBuilder.target(thumbnailView);
                    fileRequestBuilder.crossfade(true);
                    loader.enqueue(fileRequestBuilder.build());
                    durationView.setVisibility(8);
                }
                String name = mediaItem.name;
                gifViewHolder.name.setText(name);
                String sizeText = FileUtils.formatFileSize(mediaItem.size);
                long durationMs = mediaItem.durationMs;
                String format = mediaItem.format;
                // With a positive duration the detail text starts from
                // FileNameBuilder.begin(format, two spaces) and adds the formatted duration;
                // otherwise it starts with the format alone; the size always follows after two
                // spaces.
                StringBuilder builder = durationMs > 0 ? FileNameBuilder.begin(format, "  ") : new StringBuilder();
                builder.append(durationMs > 0 ? formatDuration(durationMs) : format);
                builder.append("  ");
                builder.append(sizeText);
                gifViewHolder.detail.setText(builder.toString());
                TextView dateView = gifViewHolder.date;
                dateView.setVisibility(0);
                // dateModified goes to Date as milliseconds here, whereas the document branch
                // multiplies its value by 1000.
                dateView.setText(((SimpleDateFormat) this.dateFormat).format(new Date(mediaItem.dateModified)));
                gifViewHolder.radio.setSelected(contains);
                gifViewHolder.check.setVisibility(contains ? 0 : 8);
                // Row clicks go to ItemClickListener with this item and the selected state read
                // during this bind.
                view.setOnClickListener(new ItemClickListener(this, mediaItem, contains, 1));
                return;
            default:
                DocumentViewHolder documentViewHolder = (DocumentViewHolder) viewHolder;
                media.MediaItem documentItem = (media.MediaItem) list.get(position);
                // Kind 1 reads selection from its own path set, and below it treats the item's
                // dateModified as seconds, scaling by 1000 before formatting.
                boolean isSelected = ((Set) serializable).contains(documentItem.path);
                TextView nameView = documentViewHolder.nameView;
                String documentName = documentItem.name;
                nameView.setText(documentName);
                String dateText = FileUtils.formatDate(documentItem.dateModified * 1000L);
                TextView docDateView = documentViewHolder.dateView;
                docDateView.setText(dateText);
                String fileSizeText = FileUtils.formatFileSize(documentItem.size);
                TextView sizeView = documentViewHolder.sizeView;
                sizeView.setText(fileSizeText);
                boolean selectMode = this.selectMode;
                ImageView checkIcon = documentViewHolder.checkIcon;
                ImageView moreButton = documentViewHolder.moreButton;
                // In select mode the overflow button is hidden and a check icon shows the row's
                // state; outside it the overflow button returns and the icon is hidden.
                if (selectMode) {
                    moreButton.setVisibility(8);
                    checkIcon.setVisibility(0);
                    checkIcon.setImageResource(isSelected ? R.drawable.ic_check_circle_selected : R.drawable.ic_check_circle_unselected);
                } else {
                    moreButton.setVisibility(0);
                    checkIcon.setVisibility(8);
                }
                // The uppercased extension picks a badge label and color; related extensions share
                // one label, e.g. DOCX shows DOC and LOG shows TXT.
                String upperCase = FileUtils.getExtension(documentName).toUpperCase();
                View itemView = documentViewHolder.itemView;
                int colorRes;
                // badge label and color by file extension
                switch (upperCase) {
                    case "DOC":
                    case "DOCX":
                        colorRes = R.color.badgeDoc;
                        upperCase = "DOC";
                        break;
                    case "XLS":
                    case "XLSX":
                        colorRes = R.color.badgeXls;
                        upperCase = "XLS";
                        break;
                    case "PDF":
                        colorRes = R.color.badgePdf;
                        upperCase = "PDF";
                        break;
                    case "PPT":
                    case "PPTX":
                        colorRes = R.color.badgePpt;
                        upperCase = "PPT";
                        break;
                    case "CSV":
                    case "LOG":
                    case "TXT":
                        colorRes = R.color.badgeTxt;
                        upperCase = "TXT";
                        break;
                    case "HTM":
                    case "HTML":
                        upperCase = "HTML";
                        colorRes = R.color.badgeHtml;
                        break;
                    default:
                        // Unknown extensions keep their own text, cut to four characters, e.g.
                        // TORRENT becomes TORR.
                        if (upperCase.length() > 4) {
                            upperCase = upperCase.substring(0, 4);
                        }
                        colorRes = R.color.badgeDefault;
                        break;
                }
                int color = androidx.core.content.ContextCompat.getColor(itemView.getContext(), colorRes);
                TextView typeView = documentViewHolder.docTypeView;
                typeView.setText(upperCase);
                typeView.setTextColor(color);
                GradientDrawable gradientDrawable = new GradientDrawable();
                // Shape 0 is GradientDrawable.RECTANGLE; the radius is 8 dp converted to pixels by
                // the display density, e.g. 24 px at density 3.
                gradientDrawable.setShape(0);
                gradientDrawable.setCornerRadius(((float) 8) * itemView.getResources().getDisplayMetrics().density);
                // badge background: the badge color blended 88% toward white
                gradientDrawable.setColor(Color.rgb(Math.min(Color.red(color) + ((int) ((255 - Color.red(color)) * 0.88f)), 255), Math.min(Color.green(color) + ((int) ((255 - Color.green(color)) * 0.88f)), 255), Math.min(Color.blue(color) + ((int) ((255 - Color.blue(color)) * 0.88f)), 255)));
                // Worked blend: a red channel of 200 becomes 200 + (int)(55 × 0.88) = 248, so dark
                // badge colors yield pale backgrounds; Math.min keeps each channel at or below
                // 255.
                documentViewHolder.badgeBackground.setBackground(gradientDrawable);
                // Each row gets its own overflow, click and long-click handlers bound to this
                // item; click and long click also receive the holder.
                moreButton.setOnClickListener(new ClickHandler(this, 22, documentItem));
                itemView.setOnClickListener(new MultiClickListener(this, documentViewHolder, documentItem, 6));
                itemView.setOnLongClickListener(new SelectionLongClickListener(this, documentViewHolder, documentItem));
                return;
        }
    }

    @Override // recycler.FileAdapter
    public final ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int viewType) {
        switch (this.$kind) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_gif_media, recyclerView, false);
                Intrinsics.checkNotNull(inflate);
                return new GifViewHolder(inflate);
            default:
                return new DocumentViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_document_list, recyclerView, false));
        }
    }

    /**
     * Replaces the contents of items in place, and a null list just empties it; for kind 0 this
     * also changes the list passed to the constructor.
     */
    public final void setItems(List list) {
        List current = this.items;
        current.clear();
        if (list != null) {
            current.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Kind 1 only: rebuilds the set from every listed path, refreshes all rows and then reports
     * the new count.
     */
    public final void selectAll() {
        Set set = (Set) this.selection;
        set.clear();
        for (media.MediaItem documentItem : (List<media.MediaItem>) this.items) {
            set.add(documentItem.path);
        }
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    /**
     * Leaving select mode clears the selection and reports a count of 0 before redrawing; entering
     * it keeps any existing selection.
     */
    public final void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (!selectMode) {
            ((Set) this.selection).clear();
            notifySelectionChanged();
        }
        notifyDataSetChanged();
    }
}
