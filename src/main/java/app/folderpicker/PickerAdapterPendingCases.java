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
        }
    }
}
