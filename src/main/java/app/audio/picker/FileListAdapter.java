/*
 * Feeds a RecyclerView for three file pickers, fixed once by the constructor in mode: 0 audio, 1
 * document, 2 video. getItemViewType maps folders to 0 and files to viewType, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder fills it from the current mode's item class.
 * File rows read the host activity's selection to show a radio icon, and they install a listener
 * that toggles it. Folder rows install a ClickHandler on the host fragment. The item list is
 * shared by reference with the caller and is replaced wholesale by setItems.
 */
package app.audio.picker;


import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisabex.offline.audio.ui.picker.AudioFilePickerActivity;
import com.brisabex.offline.document.ui.picker.PdfPickerActivity;
import com.ralvonia.decompressionking.R;


import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.audio.ClickHandler;
import app.filebrowser.DocFileBrowserFragment;
import app.docpicker.DocFileHolder;
import app.docpicker.DocFolderHolder;
import app.docpicker.DocItemClickListener;
import app.filebrowser.FileItem;
import app.filebrowser.PdfPickerListener;
import app.binding2.DocFilePickerItemBinding;
import app.pagebinding.PageViewBinding;
import app.player.FileNameBuilder;
import com.brisabex.offline.video.ui.picker.VideoFilePickerActivity;
import app.videopicker.ItemViewHolder;
import app.videopicker.LayoutViewHolder;
import app.videopicker.VideoFileBrowserFragment;
import app.videopicker.VideoPickerListener;

/**
 * RecyclerView 文件列表 Adapter。
 *
 * 支持文件夹导航，显示文件名/大小/修改日期。
 */
public final class FileListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    /**
     * Drawable shown on every file row; each constructor fixes it for its picker kind.
     */
    public final int iconRes;
    /**
     * Owning fragment; each mode casts it to its own fragment class, so it must match the mode set
     * by the same constructor.
     */
    public final androidx.fragment.app.Fragment host;
    /**
     * View type returned for file entries; folders always get 0, and onCreateViewHolder treats any
     * value other than 0 as a file row.
     */
    public final int viewType;
    /**
     * Holds BrowserItem in mode 0, FileItem in mode 1 and app.videopicker.BrowserItem in mode 2.
     * It is the caller's own list, stored without copying, so changes made through either
     * reference appear here on the next bind.
     */
    public List items;


    /**
     * Pattern yyyy-MM-dd in the default locale as read at construction time; formatDate uses it
     * for every row.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * Picker kind: 0 audio, 1 document, 2 video. Every switch sends any value other than 0 and 1
     * to the video branch.
     */
    public final int mode;

    /**
     * Audio picker; items must be BrowserItem, and folder rows take their strings from the audio
     * fragment.
     */
    public FileListAdapter(AudioFileBrowserFragment audioFileBrowserFragment, ArrayList folderViewArray) {
        this.mode = 0;
        this.viewType = 1;
        this.host = audioFileBrowserFragment;
        this.items = folderViewArray;
        this.iconRes = R.drawable.ic_audio_module;
    }

    /**
     * Video picker; items must be app.videopicker.BrowserItem.
     */
    public FileListAdapter(VideoFileBrowserFragment videoFileBrowserFragment, ArrayList folderViewArray) {
        this.mode = 2;
        this.viewType = 1;
        this.host = videoFileBrowserFragment;
        this.items = folderViewArray;
        this.iconRes = R.drawable.ic_video_module;
    }

    /**
     * Document picker; items must be FileItem, and the file icon follows the fragment's fileType.
     */
    public FileListAdapter(DocFileBrowserFragment docFileBrowserFragment, ArrayList folderViewArray) {
        this.mode = 1;
        this.viewType = 1;
        this.host = docFileBrowserFragment;
        this.items = folderViewArray;
        // fileType is read once here, so it must be set before the adapter is built. An
        // unrecognized value falls back to the PDF icon, and a null one throws
        // NullPointerException, as switching on a null String does.
        this.iconRes = switch (((DocFileBrowserFragment) this.host).fileType) {
            case "pdf" -> R.drawable.ic_pdf_module;
            case "word" -> R.drawable.ic_word_to_pdf;
            case "excel" -> R.drawable.ic_excel_to_pdf;
            case "html" -> R.drawable.ic_pdf_html;
            case "txt" -> R.drawable.ic_txt_to_pdf;
            case "ppt" -> R.drawable.ic_ppt_to_pdf;
            case "image" -> R.drawable.ic_image_to_pdf;
            default -> R.drawable.ic_pdf_module;
        };
    }

    /**
     * All three branches do the same thing: swap the list reference and redraw every row, since no
     * per-item difference is computed.
     */
    public final void setItems(ArrayList value) {
        switch (mode) {
            case 0:
                this.items = value;
                this.notifyDataSetChanged();
                return;
            case 1:
                this.items = value;
                this.notifyDataSetChanged();
                return;
            default:
                this.items = value;
                this.notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        // The mode only chooses among identical branches; the count is the current list's size.
        return switch (mode) {
            case 0 -> this.items.size();
            case 1 -> this.items.size();
            default -> this.items.size();
        };
    }




    @Override
    public final int getItemViewType(int position) {
        // Returns 0 for a directory and viewType (1) for a file, so onCreateViewHolder can pick
        // the holder. The cast must match the mode's item class; for example, a FileItem list in
        // mode 0 throws ClassCastException.
        int generalItemCount = this.viewType;
        return switch (mode) {
            case 1 ->
                    !((FileItem) this.items.get(position)).isDirectory ? generalItemCount : 0;
            case 0 ->
                    !((BrowserItem) this.items.get(position)).isDir ? generalItemCount : 0;
            default ->
                    !((app.videopicker.BrowserItem) this.items.get(position)).isDir ? generalItemCount : 0;
        };
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        // Every folder and file branch below replaces the row's click listener, so a reused view
        // does not keep the previous item's listener.
        View itemView = holder.itemView;

        switch (mode) {
            case 0:
                BrowserItem item = (BrowserItem) items.get(position);
                // The holder class decides the row kind, matching the view type chosen in
                // getItemViewType; a holder of any other class is left untouched.
                if (holder instanceof FolderItemHolder) {
                    PageViewBinding holderBinding = ((FolderItemHolder) holder).folderBinding;

                    ((ImageView) holderBinding.iconView).setImageResource(R.drawable.ic_folder);
                    ((ImageView) holderBinding.iconView).clearColorFilter();

                    holderBinding.nameText.setText(item.name);

                    // Set on every bind so the row does not depend on the state its reused view
                    // had.
                    holderBinding.detailView.setVisibility(View.VISIBLE);
                    holderBinding.infoText.setVisibility(View.VISIBLE);

                    long date = item.date;
                    String date2 = this.formatDate(date);
                    int children = item.childCount;
                    // A count of zero or less reads as not yet counted. For example, date 0 with
                    // childCount 0 gives an empty date, two spaces and the loading text.
                    if (children > 0) {
                        holderBinding.infoText.setText(
                                date2 + "  " + ((AudioFileBrowserFragment) this.host).getString(R.string.audio_picker_browser_item_count,
                                        children));
                    } else {
                        holderBinding.infoText.setText(
                                date2 + "  " + ((AudioFileBrowserFragment) this.host).getString(R.string.audio_picker_browser_loading));
                    }
                    AudioFileBrowserFragment folderClickListener = ((AudioFileBrowserFragment) this.host);
                    itemView.setOnClickListener(new ClickHandler(folderClickListener, 1, item));
                    return;
                } else if (holder instanceof AudioItemHolder) {
                    boolean isSelected = false;

                    androidx.fragment.app.Fragment clickListener =
                            ((AudioFileBrowserFragment) this.host);
                    Object hostActivity = clickListener.getActivity();
                    // Only an activity implementing PathSelectionListener can report selection.
                    // Any other activity, or none once the fragment is detached, leaves the row
                    // unselected.
                    if (!(hostActivity instanceof PathSelectionListener)) {
                        hostActivity = null;
                    }
                    PathSelectionListener host = (PathSelectionListener) hostActivity;

                    if (host != null) {
                        String itemPath = item.path;
                        // The listener must be an AudioFilePickerActivity because its
                        // selectedPaths list is read directly; another implementation throws
                        // ClassCastException here.
                        AudioFilePickerActivity picker = (AudioFilePickerActivity) host;
                        // Throws if the item path is null, before the lookup.
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemPath, "path");
                        // Selection is a membership test on the activity's path list, so the icon
                        // reflects it only as of this bind. PickerItemClickListener calls
                        // notifyItemChanged after a toggle to refresh it.
                        if (picker.selectedPaths.contains(itemPath)) {
                            isSelected = true;
                        }
                    }

                    DocFilePickerItemBinding holderBinding = ((AudioItemHolder) holder).audioBinding;

                    holderBinding.tvFileName.setText(item.name);

                    SimpleDateFormat format = app.files.FileUtils.timestampFormat;
                    // Size and date texts come from shared helpers; a date of zero or less leaves
                    // the date field empty.
                    String formattedSize = app.files.FileUtils.formatFileSize(item.size);
                    holderBinding.tvFileSize.setText(formattedSize);

                    String formattedDate = formatDate(item.date);
                    holderBinding.tvFileDate.setText(formattedDate);
                    holderBinding.ivFileIcon.setImageResource(this.iconRes);

                    // Checked radio icon for a selected path, unchecked otherwise.
                    int icon = !isSelected ? R.drawable.ic_radio_unchecked : R.drawable.ic_radio_checked;
                    holderBinding.ivCheck.setImageResource(icon);

                    // Mode 0 of PickerItemClickListener casts these to the audio fragment,
                    // BrowserItem, this adapter and androidx.recyclerview.widget.RecyclerView.ViewHolder, so this order must not change.
                    PickerItemClickListener fileClickListener = new PickerItemClickListener(
                            ((AudioFileBrowserFragment) this.host), item, this, holder, 0);
                    itemView.setOnClickListener(fileClickListener);
                    return;
                }
                return;
            case 1:
                FileItem item2 = (FileItem) items.get(position);
                if (holder instanceof DocFolderHolder) {
                    // Same layout as the audio folder row, but here the count and placeholder
                    // texts are built in code rather than taken from string resources.
                    PageViewBinding holderBinding = ((DocFolderHolder) holder).binding;

                    ((ImageView) holderBinding.iconView).setImageResource(R.drawable.ic_folder);
                    ((ImageView) holderBinding.iconView).clearColorFilter();

                    holderBinding.nameText.setText(item2.name);

                    holderBinding.detailView.setVisibility(View.VISIBLE);
                    holderBinding.infoText.setVisibility(View.VISIBLE);

                    long date = item2.dateModified;
                    String date2 = this.formatDate(date);
                    int children = item2.itemCount;
                    // With children, FileNameBuilder.finish builds the text from the date, two
                    // spaces, the count and the character 项. With zero or less, date 0 gives just
                    // two spaces and three dots.
                    if (children > 0) {
                        holderBinding.infoText.setText(FileNameBuilder.finish(new StringBuilder().append(date2).append("  "), children, '项'));
                    } else {
                        holderBinding.infoText.setText(date2.concat("  ..."));
                    }
                    DocFileBrowserFragment viewClickListener = ((DocFileBrowserFragment) this.host);
                    itemView.setOnClickListener(new ClickHandler(viewClickListener, 8, item2));
                    return;
                } else if (holder instanceof DocFileHolder) {
                    boolean isSelected = false;

                    DocFileBrowserFragment clickListener = ((DocFileBrowserFragment) this.host);
                    // Same selection lookup as in mode 0, going through PdfPickerListener and
                    // PdfPickerActivity.selectedPaths.
                    Object hostActivity = clickListener.getActivity();
                    if (!(hostActivity instanceof PdfPickerListener)) {
                        hostActivity = null;
                    }
                    PdfPickerListener host = (PdfPickerListener) hostActivity;

                    if (host != null) {
                        String itemPath = item2.path;
                        // The listener must be a PdfPickerActivity, or this cast throws
                        // ClassCastException.
                        PdfPickerActivity picker = (PdfPickerActivity) host;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemPath, "path");
                        if (picker.selectedPaths.contains(itemPath)) {
                            isSelected = true;
                        }
                    }

                    DocFilePickerItemBinding holderBinding = ((DocFileHolder) holder).binding;

                    holderBinding.tvFileName.setText(item2.name);

                    SimpleDateFormat format = app.files.FileUtils.timestampFormat;
                    String formattedSize = app.files.FileUtils.formatFileSize(item2.size);
                    holderBinding.tvFileSize.setText(formattedSize);

                    String formattedDate = formatDate(item2.dateModified);
                    holderBinding.tvFileDate.setText(formattedDate);
                    holderBinding.ivFileIcon.setImageResource(this.iconRes);

                    int icon = !isSelected ? R.drawable.ic_radio_unchecked : R.drawable.ic_radio_checked;
                    holderBinding.ivCheck.setImageResource(icon);

                    // The listener receives the host, which may be null, and the selection state
                    // as computed at this bind.
                    DocItemClickListener fileClickListener = new DocItemClickListener(host, item2, isSelected, this, 0);
                    itemView.setOnClickListener(fileClickListener);
                    return;
                }
                return;
            default:
                // Video rows mirror the audio ones, using the video fragment's strings and
                // app.videopicker.BrowserItem.
                app.videopicker.BrowserItem item3 = (app.videopicker.BrowserItem) items.get(position);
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
                        // Zero or fewer children show the loading string in place of the count.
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
                        // The listener must be a VideoFilePickerActivity; selection is queried
                        // through its isSelected rather than by a list lookup.
                        VideoFilePickerActivity picker = (VideoFilePickerActivity) host;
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

                    // Mode 1 of PickerItemClickListener casts these to the video fragment, the
                    // video BrowserItem, this adapter and a ViewHolder, then to ItemViewHolder, so
                    // the order must not change.
                    PickerItemClickListener fileClickListener = new PickerItemClickListener(
                            ((VideoFileBrowserFragment) this.host), item3, this, holder, 1);
                    itemView.setOnClickListener(fileClickListener);
                }
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // Throws if parent is null; parent's context provides the inflater for every row layout.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return switch (mode) {
            // Document rows use the inflate methods of both bindings.
            case 1 -> {
                // viewType 0 is a folder; any other value becomes a file row.
                if (viewType == 0) {
                    PageViewBinding pageBinding = PageViewBinding.inflate(inflater, parent);
                    yield new DocFolderHolder(pageBinding);
                }
                DocFilePickerItemBinding itemBinding = DocFilePickerItemBinding.inflate(inflater, parent);
                yield new DocFileHolder(itemBinding);
            }
            case 0 -> {
                if (viewType == 0) {
                    PageViewBinding pageBinding = PageViewBinding.inflate(inflater, parent);

                    yield new FolderItemHolder(pageBinding);
                } else {
                    // Inflated without attaching, since RecyclerView adds the view itself; each
                    // required child is then looked up by hand.
                    View view = inflater.inflate(R.layout.item_audio_file_picker_browser, parent, false);

                    // id always holds the child being looked up, so the exception below names the
                    // first missing one. For example, with iv_check present and iv_file_icon
                    // absent, it reports iv_file_icon.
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
                                        // The layout root must be a LinearLayout, or this cast
                                        // throws ClassCastException.
                                        DocFilePickerItemBinding itemBinding = new DocFilePickerItemBinding((LinearLayout) view, checkView, iconView, dateView, nameView, sizeView, 0);

                                        yield new AudioItemHolder(itemBinding);
                                    }
                                }
                            }
                        }
                    }

                    // Reached only when one of the five required children is missing.
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                }
            }
            default -> {
                if (viewType == 0) {
                    PageViewBinding pageBinding = PageViewBinding.inflate(inflater, parent);

                    yield new LayoutViewHolder(pageBinding);
                } else {
                    // Video file rows run the same five child checks on item_video_file_picker and
                    // produce an ItemViewHolder.
                    View view = inflater.inflate(R.layout.item_video_file_picker, parent, false);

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
     * Gives yyyy-MM-dd for a positive millisecond timestamp and an empty string otherwise; all
     * three mode branches are identical. For example, 0 gives an empty string, so a folder row
     * then shows only the separator and its count text.
     */
    public final String formatDate(long timestamp) {
        DateFormat dateFormat = this.dateFormat;

        return switch (mode) {
            case 0 -> {
                String formatted = "";
                if (timestamp > 0L) {
                    Date date = new Date(timestamp);
                    formatted = dateFormat.format(date);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
                }
                yield formatted;
            }
            case 1 -> {
                String formatted = "";
                if (timestamp > 0L) {
                    Date date = new Date(timestamp);
                    formatted = dateFormat.format(date);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
                }
                yield formatted;
            }
            default -> {
                String formatted = "";
                if (timestamp > 0L) {
                    Date date = new Date(timestamp);
                    formatted = dateFormat.format(date);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
                }
                yield formatted;
            }
        };
    }

    /**
     * Returns the live list, not a copy, so callers see and can change what the adapter displays.
     * After changing it, a notify call is needed for the rows to update.
     */
    public final List getItems() {
        return switch (mode) {
            case 0 -> this.items;
            case 1 -> this.items;
            default -> this.items;
        };
    }

}
