/*
 * Shows PDF page thumbnails with a checkable selection. The constructor opens the PDF at pdfPath
 * once and keeps the document and renderer. Each bind reads the shared selectedPages set to style
 * the item, then either shows a cached bitmap or launches a BitmapLoadTask in the caller's scope,
 * recording that job in renderJobs by position. onViewRecycled cancels the job for one position.
 * release ends the adapter's use: it cancels every job, empties the cache and closes the document.
 */
package app.pdf.task;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PageViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.ralvonia.decompressionking.R;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public final class PageSelectAdapter extends RecyclerView.Adapter {
    public final int pageCount;
    /**
     * Holds the caller's set itself, not a copy, so changes the caller makes show on the next
     * bind. Membership is tested with boxed 0-based positions.
     */
    public final Set selectedPages;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final kotlin.jvm.functions.Function0 callback;
    public final kotlinx.coroutines.sync.Mutex renderLock;
    public final BitmapCache bitmapCache;
    /**
     * Maps a 0-based page position to the Job rendering its thumbnail. At most one job per
     * position is kept, because a new launch replaces the earlier entry.
     */
    public final LinkedHashMap renderJobs;
    /**
     * Both stay null if the constructor fails to load the file, and release sets them to null
     * again.
     */
    public com.tom_roush.pdfbox.pdmodel.PDDocument document;
    public com.tom_roush.pdfbox.rendering.PDFRenderer renderer;

    @Override
    public int getItemCount() {
        // The count comes from the constructor argument, not from the loaded document, so the list
        // still has pageCount items when loading failed.
        return this.pageCount;
    }

    public PageSelectAdapter(int i, LinkedHashSet selectedPages, kotlinx.coroutines.CoroutineScope scope, String pdfPath, kotlin.jvm.functions.Function0 callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedPages, "selectedPages");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfPath, "pdfPath");
        this.pageCount = i;
        this.selectedPages = selectedPages;
        this.scope = scope;
        this.callback = callback;
        this.renderLock = kotlinx.coroutines.sync.MutexKt.Mutex(false);
        // The first argument is the maximum heap in kilobytes divided by 16. With a 256 MiB heap
        // that is 268435456 / 1024 / 16 = 16384.
        this.bitmapCache = new BitmapCache((int) ((Runtime.getRuntime().maxMemory() / 1024) / 16), 2);
        this.renderJobs = new LinkedHashMap();
        // A load failure is only logged. The adapter is still built, with document and renderer
        // left null.
        try {
            com.tom_roush.pdfbox.pdmodel.PDDocument pdfDocumentOpen = com.tom_roush.pdfbox.pdmodel.PDDocument.load(new File(pdfPath));
            this.document = pdfDocumentOpen;
            this.renderer = new com.tom_roush.pdfbox.rendering.PDFRenderer(pdfDocumentOpen);
        } catch (Exception e) {
            Log.e("PageSelectAdapter", "Failed to open PDF", e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        return new PdfToolViewHolder(PageViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PdfToolViewHolder pdfToolViewHolder = (PdfToolViewHolder) viewHolder;
        // Position i is 0-based, and the label shows i + 1, so position 0 reads as page 1.
        boolean zContains = this.selectedPages.contains(Integer.valueOf(i));
        PageViewBinding pageViewBinding = pdfToolViewHolder.binding;
        pageViewBinding.pageLabel.setText("第 " + (i + 1) + " 页");
        CheckBox checkBox = (CheckBox) pageViewBinding.checkBox;
        checkBox.setChecked(zContains);
        // Selected items get the primary stroke colour and others a transparent one, so the border
        // alone marks selection.
        int iColor = androidx.core.content.ContextCompat.getColor(pdfToolViewHolder.itemView.getContext(), zContains ? R.color.primary : android.R.color.transparent);
        MaterialCardView card = (MaterialCardView) pageViewBinding.card;
        card.setStrokeColor(iColor);
        Bitmap bitmap = (Bitmap) this.bitmapCache.get(Integer.valueOf(i));
        ImageView thumbnail = pageViewBinding.thumbnail;
        if (bitmap != null) {
            thumbnail.setImageBitmap(bitmap);
        } else {
            // Clearing first keeps a reused holder from showing the previous page's image while
            // the new one renders.
            thumbnail.setImageBitmap(null);
            kotlinx.coroutines.Job cacheEntry = (kotlinx.coroutines.Job) this.renderJobs.get(Integer.valueOf(i));
            // Any earlier job for this position is cancelled before a new one is launched, so only
            // the latest bind's task keeps running for it.
            if (cacheEntry != null) {
                kotlinx.coroutines.JobKt.cancel(cacheEntry, null);
            }
            this.renderJobs.put(Integer.valueOf(i), kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BitmapLoadTask(this, i, pdfToolViewHolder, null)));
        }
        // One PageToggleTask for this position is shared by the checkbox and the whole item, each
        // wrapped in an ActionClickListener with its own variant number.
        final PageToggleTask pageToggle = new PageToggleTask(this, i, 1);
        checkBox.setOnClickListener(new ActionClickListener(pageToggle, 2));
        pdfToolViewHolder.itemView.setOnClickListener(new ActionClickListener(pageToggle, 3));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        PdfToolViewHolder pdfToolViewHolder = (PdfToolViewHolder) holder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfToolViewHolder, "holder");
        pdfToolViewHolder.binding.thumbnail.setImageBitmap(null);
        // The job is looked up by the holder's adapter position at recycle time, then cancelled
        // and removed from renderJobs.
        int position = pdfToolViewHolder.getAdapterPosition();
        kotlinx.coroutines.Job cacheEntry = (kotlinx.coroutines.Job) this.renderJobs.get(Integer.valueOf(position));
        if (cacheEntry != null) {
            kotlinx.coroutines.JobKt.cancel(cacheEntry, null);
        }
        this.renderJobs.remove(Integer.valueOf(position));
    }

    /**
     * Cancels every tracked job, empties renderJobs and the bitmap cache, then closes the
     * document. Any close exception is swallowed, and document and renderer end up null whether or
     * not closing succeeded.
     */
    public final void release() {
        LinkedHashMap linkedHashMap = this.renderJobs;
        Iterator it = linkedHashMap.values().iterator();
        while (it.hasNext()) {
            kotlinx.coroutines.JobKt.cancel((kotlinx.coroutines.Job) it.next(), null);
        }
        linkedHashMap.clear();
        this.bitmapCache.evictAll();
        try {
            com.tom_roush.pdfbox.pdmodel.PDDocument pdfDocument = this.document;
            if (pdfDocument != null) {
                pdfDocument.close();
            }
        } catch (Exception unused) {
        }
        this.document = null;
        this.renderer = null;
    }
}
