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

            default:
                AudioFileViewHolder audioHolder = (AudioFileViewHolder) holder;
                MediaItem item = (MediaItem) this.items.get(position);
                // In this mode, selected is the HashSet made by the no-arg constructor, and
                // membership is by item id.
                boolean contains = ((Set) this.selected).contains(item.id);
                audioHolder.nameView.setText(item.name);
                // Duration is scaled by 1000 before formatting, so 75 becomes 75000.
                audioHolder.durationView.setText(com.bumptech.glide.c_2.i0(item.duration * 1000L));
                audioHolder.sizeView.setText(com.bumptech.glide.c_2.j0(item.size));
                audioHolder.checkView.setImageResource(contains ? R.drawable.ic_check_circle_selected : R.drawable.ic_check_circle_unselected);
                GradientDrawable drawable = new GradientDrawable();
                // 0 is GradientDrawable.RECTANGLE, rounded by the radius below.
                drawable.setShape(0);
                View audioItemView = audioHolder.a_3;
                // Converts 8 dp to pixels, giving 22 px at density 2.75.
                drawable.setCornerRadius(8 * audioItemView.getResources().getDisplayMetrics().density);
                drawable.setColor(androidx.core.content.ContextCompat.getColor(audioItemView.getContext(), R.color.badgeAudioBg));
                audioHolder.iconView.setBackground(drawable);
                audioItemView.setOnClickListener(new MultiClickListener(this, audioHolder, item, 4));
                break;

            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
                View jpgView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jpg_result, parent, false);
                kotlin.jvm.internal.Intrinsics.checkNotNull(jpgView);
                return new JpgResultViewHolder(jpgView);

            default:
                // Unlike the other modes, parent is not checked here.
                View audioView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_list, parent, false);
                return new AudioFileViewHolder(audioView);

    /**
     * Shows how many audio items are selected. Only valid in mode 2, where host is a MultiHandler
     * or still null. With no handler, nothing is shown.
     */
    public final void refreshSelectionCount() {
        if (((MultiHandler) this.host) != null) {
            MultiHandler handler = (MultiHandler) this.host;
            int size = ((Set) this.selected).size();
            AudioSelectActivity audioSelectActivity = (AudioSelectActivity) handler.cache;
            TextView textView = audioSelectActivity.selectedCountView;
            textView.setText(audioSelectActivity.getString(R.string.selected_count_short, new Object[]{Integer.valueOf(size)}));
        }
    }


    /**
     * Mode 2. Items and selection start empty, and host is set later.
     */
    public MultiTypeListAdapter() {
        this.mode = 2;
        super();
        this.items = new ArrayList();
        this.selected = new HashSet();
    }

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
}
