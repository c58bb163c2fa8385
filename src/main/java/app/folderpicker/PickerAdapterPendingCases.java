package app.folderpicker;

import com.brisabex.offline.image.ui.image.ImagePickerActivity;
import app.image.ui.FolderViewHolder;
import app.image.ui.ImageBucket;
import app.image.ui.PickerItemAction;
import filelist.AudioListAdapter;
import app.audio.MultiClickListener;
import media.MediaItem;

// Left out of the build (build/left-out.txt): PickerAdapter's image-bucket mode (viewType 1,
// ImagePickerActivity) and audio mode (viewType 2, the selectors' media list), which name classes
// not in the build yet. Moved here verbatim; move each back when its screen lands.
final class PickerAdapterPendingCases {
    /**
     * Image-bucket mode: selection holds the current bucket id, used to mark that bucket.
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
     * Audio mode: starts with an empty item list and an empty id set. callback is left unset, and
     * host must be a Context because rows are inflated from it.
     */
    public PickerAdapter(Context context) {
        this.viewType = 2;
        this.items = new ArrayList();
        this.selection = new HashSet();
        this.host = context;
    }

    public final void k(final c2_2 viewHolder, final int position) {
        switch (this.viewType) {
            case 1: {
                final FolderViewHolder folderViewHolder = (FolderViewHolder)viewHolder;
                final ImageBucket imageBucket = (ImageBucket)this.items.get(position);
                folderViewHolder.nameView.setText((CharSequence)imageBucket.name);
                final View itemView = folderViewHolder.a_3;
                final TextView countView = folderViewHolder.countView;
                final Context context = itemView.getContext();
                final Object[] args = { imageBucket.count };
                countView.setText((CharSequence)context.getString(R.string.picker_total_count, args));
                final ImageView imageView = folderViewHolder.coverView;
                final Uri coverUri = imageBucket.coverUri;
                // Buckets with a cover are loaded at 112 by 112. Without one, the static folder
                // icon is set, which also clears a recycled image.
                if (coverUri != null) {
                    final y1.m_2 imageLoader = ue.e_2.w(imageView.getContext());
                    final i2.i_2 imageRequestBuilder = new i2.i_2(imageView.getContext());
                    imageRequestBuilder.c = coverUri;
                    imageRequestBuilder.d(imageView);
                    imageRequestBuilder.b(false);
                    imageRequestBuilder.c(za.t_2.a(112, 112));
                    imageLoader.b(imageRequestBuilder.a());
                }
                else {
                    imageView.setImageResource(R.drawable.ic_picker_folder);
                }
                final View checkView = folderViewHolder.checkView;
                // The check mark is shown only on the bucket whose id equals the current
                // selection.
                checkView.setVisibility(!kotlin.jvm.internal.Intrinsics.areEqual(imageBucket.id, (String)this.selection) ? 8 : 0);
                itemView.setOnClickListener(new ClickHandler(this, 16, imageBucket));
                return;
            }
            default: {
                final AudioListAdapter audioListAdapter = (AudioListAdapter)viewHolder;
                final MediaItem mediaItem = (MediaItem)this.items.get(position);
                // Selection is looked up by media id, not by position.
                final boolean contains = ((Set)this.selection).contains(mediaItem.id);
                audioListAdapter.titleView.setText((CharSequence)mediaItem.title);
                // Duration is scaled by 1000 in long arithmetic, for example 90 becomes 90000.
                final String durationText = com.bumptech.glide.c_2.i0(mediaItem.duration * 1000L);
                final TextView durationView = audioListAdapter.durationView;
                durationView.setText((CharSequence)durationText);
                final String sizeText = com.bumptech.glide.c_2.j0(mediaItem.size);
                final TextView sizeView = audioListAdapter.sizeView;
                sizeView.setText((CharSequence)sizeText);
                final ImageView checkView2 = audioListAdapter.checkView;
                int imageResource2;
                if (contains) {
                    imageResource2 = R.drawable.ic_check_circle_selected;
                }
                else {
                    imageResource2 = R.drawable.ic_check_circle_unselected;
                }
                checkView2.setImageResource(imageResource2);
                audioListAdapter.a_3.setOnClickListener(new MultiClickListener(this, audioListAdapter, mediaItem, 9));
                return;
            }
        }
    }

    public final c2_2 m(final RecyclerView recyclerView, final int n) {
        switch (this.viewType) {
            // The default branch serves audio mode. The view type argument n is ignored, and host
            // is used as the Context.
            default: {
                return new AudioListAdapter(LayoutInflater.from((Context) this.host).inflate(R.layout.item_pdf_list, recyclerView, false));
            }
            case 1: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "parent");
                final View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_picker_folder, recyclerView, false);
                kotlin.jvm.internal.Intrinsics.checkNotNull(inflate);
                return new FolderViewHolder(inflate);
            }
        }
    }
}
