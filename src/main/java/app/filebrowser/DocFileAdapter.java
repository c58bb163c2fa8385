/*
 * Shows document files as picker rows in a RecyclerView, reading from a list that the owning
 * fragment fills and refreshes. The constructor picks one icon for every row from the fragment's
 * file type, so that type must already be set when the adapter is built. Each bind looks up the
 * row's selected state in the host activity's selected paths and gives the item and that state to
 * the row's click listener, so a changed selection only shows once the row is bound again.
 */
package app.filebrowser;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.ViewActionCallback;
import app.binding2.DocFilePickerItemBinding;
import app.files.FileUtils;

import com.brisabex.offline.document.ui.picker.PdfPickerActivity;
import com.ralvonia.decompressionking.R;


import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import kotlin.jvm.functions.Function2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;


public final class DocFileAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference and not copied: the fragment passes its filteredFiles list, so refilling
     * that list and calling notifyDataSetChanged changes what is shown.
     */
    public final List items;
    public final DocFileListFragment fragment;
    public final Function2 itemClickListener;
    public final SimpleDateFormat dateFormat;
    public final int typeIcon;

    public DocFileAdapter(DocFileListFragment fragment, ArrayList items, ViewActionCallback viewActionCallback) {
        this.fragment = fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.itemClickListener = viewActionCallback;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        int fallbackIcon;
        // The keys match those in DocFileListFragment.getMimeTypes, and an unknown type falls
        // through to the PDF icon, the same as "pdf".
        switch (fragment.fileType) {
            case "word":
                fallbackIcon = R.drawable.ic_word_to_pdf;
                break;
            case "excel":
                fallbackIcon = R.drawable.ic_excel_to_pdf;
                break;
            case "ppt":
                fallbackIcon = R.drawable.ic_ppt_to_pdf;
                break;
            case "image":
                fallbackIcon = R.drawable.ic_image_to_pdf;
                break;
            case "html":
                fallbackIcon = R.drawable.ic_pdf_html;
                break;
            case "txt":
                fallbackIcon = R.drawable.ic_txt_to_pdf;
                break;
            case "pdf":
            default:
                fallbackIcon = R.drawable.ic_pdf_module;
                break;
        }
        this.typeIcon = fallbackIcon;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        boolean selected;
        RenderPageJob holder = (RenderPageJob) viewHolder;
        DocFileItem item = (DocFileItem) this.items.get(i);
        androidx.fragment.app.FragmentActivity hostActivity = this.fragment.getActivity();
        // Selection state lives in the host activity, so without a listener host every row shows
        // unchecked.
        PdfPickerListener pdfPickerListener = hostActivity instanceof PdfPickerListener ? (PdfPickerListener) hostActivity : null;
        if (pdfPickerListener != null) {
            String path = item.path;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "path");
            // The cast assumes that any host implementing the listener is a PdfPickerActivity; the
            // row is checked when its exact path is in the selected list.
            selected = ((PdfPickerActivity) pdfPickerListener).selectedPaths.contains(path);
        } else {
            selected = false;
        }
        DocFilePickerItemBinding binding = holder.binding;
        binding.tvFileName.setText(item.name);
        binding.tvFileSize.setText(FileUtils.formatFileSize(item.size));
        // A date of zero or less is treated as unknown and leaves the field blank rather than
        // formatting the epoch.
        binding.tvFileDate.setText(item.date <= 0 ? "" : this.dateFormat.format(new Date(item.date)));
        binding.ivFileIcon.setImageResource(this.typeIcon);
        binding.ivCheck.setImageResource(selected ? R.drawable.ic_radio_checked : R.drawable.ic_radio_unchecked);
        // The selected flag is passed by value as of this bind, so the row must be rebound after
        // the selection changes.
        binding.rootView.setOnClickListener(new GifImageLoader(this, item, selected, 0));
    }

    @Override
    public final ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        DocFilePickerItemBinding binding = DocFilePickerItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        return new RenderPageJob(binding);
    }
}
