package app.folderpicker;

import content.ContextColorUtils;
import documents.DocumentItem;
import filelist.DocumentViewHolder;
import filelist.OnSelectionChangedListener;
import filelist.SelectionLongClickListener;
import app.audio.MultiClickListener;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.ArrayList;

// Left out of the build (build/left-out.txt): MediaListAdapter's document mode ($kind 1, the
// selectors' document list: DocumentSelectActivity, FileListFragment2), which names classes not in
// the build yet (documents.DocumentItem, content.ContextColorUtils, its merged listeners' cases).
// Moved here verbatim; move each piece back when those screens land.
final class MediaListAdapterPendingCases {
    /**
     * Document mode. Here host stays null until assigned, and while it is null selection changes
     * are not reported.
     */
    public MediaListAdapter() {
        this.$kind = 1;
        this.items = new ArrayList();
        this.selection = new HashSet();
        this.selectMode = false;
    }

    /**
     * Results come out in list order, not in the order the items were selected.
     */
    public final List getSelectedItems() {
        ArrayList selected = new ArrayList();
        for (DocumentItem documentItem : (List<DocumentItem>) this.items) {
            if (((Set) this.selection).contains(documentItem.key)) {
                selected.add(documentItem);
            }
        }
        return selected;
    }

    public final void notifySelectionChanged() {
        OnSelectionChangedListener onSelectionChangedListener = (OnSelectionChangedListener) this.host;
        if (onSelectionChangedListener != null) {
            onSelectionChangedListener.onSelectionChanged(((Set) this.selection).size());
        }
    }

    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        switch (kind) {
            default:
                DocumentViewHolder documentViewHolder = (DocumentViewHolder) viewHolder;
                DocumentItem documentItem = (DocumentItem) list.get(position);
                boolean isSelected = ((Set) serializable).contains(documentItem.key);
                TextView nameView = documentViewHolder.nameView;
                String documentName = documentItem.name;
                nameView.setText(documentName);
                // The L suffix keeps the product in long arithmetic before it is passed on as
                // milliseconds.
                String dateText = com.bumptech.glide.c_2.i0(documentItem.durationSeconds * 1000L);
                TextView docDateView = documentViewHolder.dateView;
                docDateView.setText(dateText);
                String fileSizeText = com.bumptech.glide.c_2.j0(documentItem.sizeBytes);
                TextView sizeView = documentViewHolder.sizeView;
                sizeView.setText(fileSizeText);
                boolean selectMode = this.selectMode;
                ImageView checkIcon = documentViewHolder.checkIcon;
                ImageView moreButton = documentViewHolder.moreButton;
                // Both icons are set on every bind, so a recycled row never keeps the other mode's
                // state.
                if (selectMode) {
                    moreButton.setVisibility(8);
                    checkIcon.setVisibility(0);
                    checkIcon.setImageResource(isSelected ? R.drawable.ic_check_circle_selected : R.drawable.ic_check_circle_unselected);
                } else {
                    moreButton.setVisibility(0);
                    checkIcon.setVisibility(8);
                }
                // toUpperCase() uses the default locale.
                String upperCase = com.bumptech.glide.c_2.q0(documentName).toUpperCase();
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
                        // Unknown extensions are cut to four characters, e.g. "MARKDOWN" becomes
                        // "MARK". Shorter and empty ones stay as they are.
                        if (upperCase.length() > 4) {
                            upperCase = upperCase.substring(0, 4);
                        }
                        colorRes = R.color.badgeDefault;
                        break;
                }
                int color = ContextColorUtils.getColor(itemView.getContext(), colorRes);
                TextView typeView = documentViewHolder.docTypeView;
                typeView.setText(upperCase);
                typeView.setTextColor(color);
                // Worked example of the blend: channel 200 becomes 200 + (int)(55 × 0.88) = 248,
                // and 0 becomes 224.
                GradientDrawable gradientDrawable = new GradientDrawable();
                // Shape 0 is GradientDrawable.RECTANGLE.
                gradientDrawable.setShape(0);
                // An 8 dp radius converted to pixels, e.g. 24 px at density 3.0.
                gradientDrawable.setCornerRadius(((float) 8) * itemView.getResources().getDisplayMetrics().density);
                // badge background: the badge color blended 88% toward white
                gradientDrawable.setColor(Color.rgb(Math.min(Color.red(color) + ((int) ((255 - Color.red(color)) * 0.88f)), 255), Math.min(Color.green(color) + ((int) ((255 - Color.green(color)) * 0.88f)), 255), Math.min(Color.blue(color) + ((int) ((255 - Color.blue(color)) * 0.88f)), 255)));
                documentViewHolder.badgeBackground.setBackground(gradientDrawable);
                // Listeners are recreated on every bind so a recycled row acts on its current
                // item.
                moreButton.setOnClickListener(new ClickHandler(this, 22, documentItem));
                itemView.setOnClickListener(new MultiClickListener(this, documentViewHolder, documentItem, 6));
                itemView.setOnLongClickListener(new SelectionLongClickListener(this, documentViewHolder, documentItem));
                return;
        }
    }

    public final ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int viewType) {
        switch (this.$kind) {
            default:
                return new DocumentViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_document_list, recyclerView, false));
        }
    }

    /**
     * Clearing first means only keys of the current items stay selected. The rows are refreshed
     * before the count is reported.
     */
    public final void selectAll() {
        Set set = (Set) this.selection;
        set.clear();
        for (DocumentItem documentItem : (List<DocumentItem>) this.items) {
            set.add(documentItem.key);
        }
        refresh();
        notifySelectionChanged();
    }

    /**
     * Leaving select mode drops the selection and reports the new count, while entering it keeps
     * the selection. The rows are refreshed either way.
     */
    public final void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (!selectMode) {
            ((Set) this.selection).clear();
            notifySelectionChanged();
        }
        refresh();
    }
}
