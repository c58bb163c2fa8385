package app.audio.picker;

import com.brisabex.offline.video.ui.picker.VideoFilePickerActivity;
import app.videopicker.ItemViewHolder;
import app.videopicker.LayoutViewHolder;
import app.videopicker.VideoBrowserItem;
import app.videopicker.VideoFileBrowserFragment;
import app.videopicker.VideoPickerListener;

// Left out of the build (build/left-out.txt): FileListAdapter's cases for screens not in the build yet.
// Moved here verbatim; move each case back when its screen lands.
final class FileListAdapterPendingCases {
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            default:
                VideoBrowserItem item3 = (VideoBrowserItem) items.get(position);
                if (holder instanceof LayoutViewHolder) {
                    PageViewBinding holderBinding = ((LayoutViewHolder) holder).binding;

                    ((ImageView) holderBinding.iconView).setImageResource(R.drawable.ic_folder);
                    ((ImageView) holderBinding.iconView).clearColorFilter();

                    holderBinding.nameText.setText(item3.name);

                    holderBinding.detailView.setVisibility(View.VISIBLE);
                    holderBinding.infoText.setVisibility(View.VISIBLE);

                    long date = item3.date;
                    String date2 = this.formatDate(date);
                    int children = item3.childCount;
                    if (children > 0) {
                        holderBinding.infoText.setText(date2 + "  " + ((VideoFileBrowserFragment) this.host).getString(R.string.video_picker_item_count,
                                children));
                    } else {
                        holderBinding.infoText.setText(date2 + "  " + ((VideoFileBrowserFragment) this.host).getString(R.string.video_picker_loading));
                    }
                    VideoFileBrowserFragment clickListener = ((VideoFileBrowserFragment) this.host);
                    itemView.setOnClickListener(new ClickHandler(clickListener, 20, item3));
                    return;
                } else if (holder instanceof ItemViewHolder) {
                    boolean isSelected = false;

                    androidx.fragment.app.Fragment clickListener = ((VideoFileBrowserFragment) this.host);
                    Object hostActivity = clickListener.getActivity();
                    if (!(hostActivity instanceof VideoPickerListener)) {
                        hostActivity = null;
                    }
                    VideoPickerListener host = (VideoPickerListener) hostActivity;

                    if (host != null) {
                        String itemPath = item3.path;
                        VideoFilePickerActivity picker = (VideoFilePickerActivity) host;
                        // Video mode asks the activity through isSelected instead of reading a
                        // path list.
                        if (picker.isSelected(itemPath)) {
                            isSelected = true;
                        }
                    }

                    DocFilePickerItemBinding holderBinding = ((ItemViewHolder) holder).binding;

                    holderBinding.tvFileName.setText(item3.name);

                    SimpleDateFormat format = app.files.FileUtils.timestampFormat;
                    String formattedSize = app.files.FileUtils.formatFileSize(item3.size);
                    holderBinding.tvFileSize.setText(formattedSize);

                    String formattedDate = formatDate(item3.date);
                    holderBinding.tvFileDate.setText(formattedDate);
                    holderBinding.ivFileIcon.setImageResource(this.iconRes);

                    int icon = !isSelected ? R.drawable.ic_radio_unchecked : R.drawable.ic_radio_checked;
                    holderBinding.ivCheck.setImageResource(icon);

                    // Mode 1 of PickerItemClickListener expects the video fragment, a
                    // VideoBrowserItem, this adapter and the holder, in this order.
                    PickerItemClickListener fileClickListener = new PickerItemClickListener(
                            ((VideoFileBrowserFragment) this.host), item3, this, holder, 1);
                    itemView.setOnClickListener(fileClickListener);
                }
        }
    }

    public final int getItemViewType(int position) {
        return switch (mode) {
            default ->
                    !((VideoBrowserItem) this.items.get(position)).isDir ? generalItemCount : 0;
        };
    }

    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        return switch (mode) {
            default -> {
                if (viewType == 0) {
                    PageViewBinding pageBinding = PageViewBinding.inflate(inflater, parent);

                    yield new LayoutViewHolder(pageBinding);
                } else {
                    View view = inflater.inflate(R.layout.item_video_file_picker, parent, false);

                    // Same lookup chain as the audio layout; id names the first missing view in
                    // the thrown message.
                    int id = R.id.iv_check;
                    ImageView checkView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_check);
                    if (checkView != null) {
                        id = R.id.iv_file_icon;
                        ImageView iconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_file_icon);
                        if (iconView != null) {
                            id = R.id.tv_file_date;
                            TextView dateView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_file_date);
                            if (dateView != null) {
                                id = R.id.tv_file_name;
                                TextView nameView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_file_name);
                                if (nameView != null) {
                                    id = R.id.tv_file_size;
                                    TextView sizeView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_file_size);
                                    if (sizeView != null) {
                                        DocFilePickerItemBinding itemBinding = new DocFilePickerItemBinding((LinearLayout) view, checkView, iconView, dateView, nameView, sizeView, 3);

                                        yield new ItemViewHolder(itemBinding);
                                    }
                                }
                            }
                        }
                    }

                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                }
            }
        };
    }

    /**
     * Video mode; every file row shows the video icon.
     */
    public FileListAdapter(VideoFileBrowserFragment videoFileBrowserFragment, ArrayList folderViewArray) {
        this.mode = 2;
        this.viewType = 1;
        this.host = videoFileBrowserFragment;
        this.items = folderViewArray;
        this.iconRes = R.drawable.ic_video_module;
    }
}
