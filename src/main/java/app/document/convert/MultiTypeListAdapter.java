/*
 * One RecyclerView adapter serves three kinds of list, chosen by which constructor is used and
 * kept in mode: image files of a PDF-to-JPG result, image Uris in the ID-photo album, and audio
 * items with multi-select. Every callback switches on mode, so within one instance all rows share
 * the same layout, holder type and item type. The untyped fields selected and host hold different
 * objects per mode, and each branch casts them to what its own constructor stored. items holds
 * File, Uri or MediaItem values to match.
 */
package app.document.convert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.ClickHandler;
import app.audio.MultiClickListener;
import filelist.AudioFileViewHolder;
import filelist.FileLongClickListener;
import app.filelist.MultiHandler;
import pdf.DocumentHelper;
import app.idphoto.task.BindingViewHolder;
import app.ui.binding2.ContainerBinding;

import com.brisabex.offline.idphoto.ui.IdPhotoAlbumActivity;
import com.ralvonia.decompressionking.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import media.MediaItem;
import com.ralvonia.decompressionking.ui.fileselect.AudioSelectActivity;

public final class MultiTypeListAdapter extends RecyclerView.Adapter {
    /**
     * Mode 0 stores the onShare function here, mode 1 the album callback, and mode 2 a HashSet of
     * selected item paths.
     */
    public final Object selected;
    /**
     * Set to 0, 1 or 2 by the constructor; anything other than 0 or 1 takes the audio branch.
     */
    public final int mode;
    public final List items;
    /**
     * Mode 0 stores onDelete here and mode 1 the album activity; mode 2 leaves it null until it is
     * assigned from outside.
     */
    public Object host;

    @Override
    public final int getItemCount() {
        // Every branch returns the list size, so the count is the same in all modes.
        switch (this.mode) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                JpgResultViewHolder jpgHolder = (JpgResultViewHolder) holder;
                File file = (File) this.items.get(position);
                jpgHolder.nameView.setText(file.getName());
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at a quarter of each dimension, e.g. a 4000×3000 image as 1000×750,
                // which keeps row bitmaps small.
                options.inSampleSize = 4;
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                // When the file cannot be decoded, decodeFile returns null and the view keeps
                // whatever image it already shows.
                if (bitmap != null) {
                    jpgHolder.thumbnailView.setImageBitmap(bitmap);
                }
                View jpgItemView = jpgHolder.itemView;
                // Listeners are set again on every bind, so a reused row acts on the file now at
                // its position.
                jpgItemView.setOnClickListener(new ClickHandler(this, 9, file));
                jpgItemView.setOnLongClickListener(new FileLongClickListener(this, file, 0));
                break;
            case 1:
                BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
                Uri uri = (Uri) this.items.get(position);
                // areEqual is null-safe, so while there is no selectedUri no row is marked
                // selected.
                boolean isSelected = kotlin.jvm.internal.Intrinsics.areEqual(uri, ((IdPhotoAlbumActivity) this.host).selectedUri);
                ContainerBinding binding = bindingViewHolder.binding;
                AppCompatImageView thumbView = (AppCompatImageView) binding.bodyView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(thumbView, "ivThumb");
                coil.ImageLoader imageLoader = coil.Coil.imageLoader(thumbView.getContext());
                coil.request.ImageRequest.Builder request = new coil.request.ImageRequest.Builder(thumbView.getContext());
                request.data(uri);
                request.target(thumbView);
                request.crossfade(true);
                // Coil loads the Uri asynchronously into the thumbnail at a requested size of 512
                // by 512, fading it in.
                request.size(512, 512);
                imageLoader.enqueue(request.build());
                // 0 is View.VISIBLE and 8 is View.GONE, so both overlay views appear only on the
                // row whose Uri matches the activity's selection.
                binding.footerView.setVisibility(isSelected ? 0 : 8);
                ((ImageView) binding.headerView).setVisibility(isSelected ? 0 : 8);
                ((ConstraintLayout) binding.container).setOnClickListener(new ClickHandler(this, 13, uri));
                break;
            default:
                AudioFileViewHolder audioHolder = (AudioFileViewHolder) holder;
                MediaItem item = (MediaItem) this.items.get(position);
                // In this mode, selected is the HashSet made by the no-arg constructor, and
                // membership is by item path.
                boolean contains = ((Set) this.selected).contains(item.path);
                audioHolder.nameView.setText(item.name);
                audioHolder.dateView.setText(android.text.format.DateUtils.formatElapsedTime(item.duration * 1000L / 1000));
                audioHolder.sizeView.setText(app.files.FileUtils.formatFileSize(item.size));
                audioHolder.checkIcon.setImageResource(contains ? R.drawable.ic_check_circle_selected : R.drawable.ic_check_circle_unselected);
                GradientDrawable drawable = new GradientDrawable();
                // Shape 0 is GradientDrawable.RECTANGLE; the 8 dp corner radius is turned into
                // pixels, e.g. 22 px at density 2.75.
                drawable.setShape(0);
                View audioItemView = audioHolder.itemView;
                drawable.setCornerRadius(8 * audioItemView.getResources().getDisplayMetrics().density);
                drawable.setColor(androidx.core.content.ContextCompat.getColor(audioItemView.getContext(), R.color.badgeAudioBg));
                audioHolder.iconBackground.setBackground(drawable);
                audioItemView.setOnClickListener(new MultiClickListener(this, audioHolder, item, 4));
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // The layout follows mode, not viewType, because one adapter shows only one kind of row.
        switch (this.mode) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
                View jpgView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jpg_result, parent, false);
                kotlin.jvm.internal.Intrinsics.checkNotNull(jpgView);
                return new JpgResultViewHolder(jpgView);
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
                View albumView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_idphoto_album, parent, false);
                // missingId tracks the lookup in progress, so the exception below names the first
                // id not found, e.g. ivThumb when only ivCheck exists.
                int missingId = R.id.ivCheck;
                ImageView checkView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(albumView, R.id.ivCheck);
                if (checkView != null) {
                    missingId = R.id.ivThumb;
                    AppCompatImageView thumbView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(albumView, R.id.ivThumb);
                    if (thumbView != null) {
                        missingId = R.id.vDim;
                        View dimView = androidx.viewbinding.ViewBindings.findChildViewById(albumView, R.id.vDim);
                        if (dimView != null) {
                            ConstraintLayout layout = (ConstraintLayout) albumView;
                            return new BindingViewHolder(new ContainerBinding(layout, checkView, thumbView, dimView, 1));
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(albumView.getResources().getResourceName(missingId)));
            default:
                View audioView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_list, parent, false);
                return new AudioFileViewHolder(audioView);
        }
    }

    /**
     * Mode 0 keeps the caller's file list by reference, so changes to that list show up after a
     * notify.
     */
    public MultiTypeListAdapter(ArrayList arrayList, kotlin.jvm.functions.Function1 onShare, kotlin.jvm.functions.Function1 onDelete) {
        super();
        this.mode = 0;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "files");
        this.items = arrayList;
        this.selected = onShare;
        this.host = onDelete;
    }
    /**
     * Mode 1 starts with an empty items list that has to be filled through the items field.
     */
    public MultiTypeListAdapter(IdPhotoAlbumActivity idPhotoAlbumActivity, kotlin.jvm.functions.Function1 pdfPreviewActionCallback) {
        super();
        this.mode = 1;
        this.host = idPhotoAlbumActivity;
        this.selected = pdfPreviewActionCallback;
        this.items = new ArrayList();
    }


    /**
     * Relies on mode 2 state: selected as the Set and host as a MultiHandler whose target is an
     * AudioSelectActivity. With host null, as after the no-arg constructor, nothing happens; with
     * three paths selected, the count view shows selected_count_short formatted with 3.
     */
    public final void refreshSelectionCount() {
        if (((MultiHandler) this.host) != null) {
            MultiHandler handler = (MultiHandler) this.host;
            int size = ((Set) this.selected).size();
            AudioSelectActivity audioSelectActivity = (AudioSelectActivity) handler.target;
            TextView textView = audioSelectActivity.selectedCountView;
            textView.setText(audioSelectActivity.getString(R.string.selected_count_short, new Object[]{Integer.valueOf(size)}));
        }
    }

    /**
     * In mode 2, items and the selection set start empty and host stays null.
     */
    public MultiTypeListAdapter() {
        super();
        this.mode = 2;
        this.items = new ArrayList();
        this.selected = new HashSet();
    }
}
