package app.document.convert;

// Left out of the build (build/left-out.txt): MultiTypeListAdapter's modes 0 (JPG result files) and
// 2 (audio select list) with their constructors and refreshSelectionCount, moved here verbatim so
// that mode 1 (the ID photo album) builds. Move each back when its screen lands: the bind and
// create cases into onBindViewHolder/onCreateViewHolder, the rest into the class.

import app.audio.model.MediaItem;
import com.ralvonia.decompressionking.ui.fileselect.AudioSelectActivity;

final class MultiTypeListAdapterPendingCases {
            case 0:
                JpgResultViewHolder jpgHolder = (JpgResultViewHolder) holder;
                File file = (File) this.items.get(position);
                jpgHolder.nameView.setText(file.getName());
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at a quarter of each side, so 4000x3000 becomes 1000x750, a sixteenth of
                // the pixels.
                options.inSampleSize = 4;
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                // decodeFile returns null for an unreadable or non-image file, and the thumbnail
                // is then left as it was.
                if (bitmap != null) {
                    jpgHolder.thumbnailView.setImageBitmap(bitmap);
                }
                View jpgItemView = jpgHolder.a_3;
                jpgItemView.setOnClickListener(new ClickHandler(this, 9, file));
                jpgItemView.setOnLongClickListener(new FileLongClickListener(this, file, 0));
                break;


            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
                View jpgView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jpg_result, parent, false);
                kotlin.jvm.internal.Intrinsics.checkNotNull(jpgView);
                return new JpgResultViewHolder(jpgView);





    /**
     * Mode 0. Keeps the caller's list itself, so later changes to that list are seen by the
     * adapter.
     */
    public MultiTypeListAdapter(ArrayList arrayList, FileActionCallback onShare, FileActionCallback onDelete) {
        this.mode = 0;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "files");
        super();
        this.items = arrayList;
        this.selected = onShare;
        this.host = onDelete;
    }
    // from MultiTypeListAdapter.onCreateViewHolder, after its switch (unreachable once mode 2 is back):
        // The other modes' holders wait in MultiTypeListAdapterPendingCases
        return null;
}
