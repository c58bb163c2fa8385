/*
 * Backs a RecyclerView of PDF page cards that have drag handles. Each entry in pages is a page
 * index in the source PDF, or -1 for a blank page. The constructor opens the PDF once and keeps a
 * PDFRenderer for it. onBindViewHolder shows a cached thumbnail or launches a
 * ThumbnailLoadCoroutine in the given scope, and records that job in jobMap by adapter position so
 * a later bind or a recycle can cancel it. release undoes all of this: it cancels the jobs,
 * empties the cache and closes the document.
 */
package app.pdf.task;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.ralvonia.decompressionking.R;

import app.ui.binding2.CardItemBinding;
import app.audio.ClickHandler;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

public final class PageOrganizeAdapter extends RecyclerView.Adapter {
    public androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper;
    public final List pages;
    public final kotlinx.coroutines.CoroutineScope lifecycleOwner;
    public final kotlin.jvm.functions.Function0 onPageSelected;

    /**
     * 跟踪当前被选中的页面索引
     */
    public final LinkedHashSet selectedPages;
    /**
     * Created unlocked. None of this class's own methods lock it.
     */
    public final kotlinx.coroutines.sync.Mutex renderMutex;

    /**
     * 缩略图缓存
     */
    public final BitmapCache bitmapCache;

    /**
     * 进行中的加载任务
     */
    public final LinkedHashMap jobMap;
    /**
     * Both stay null if the constructor fails to open the file, and they are set back to null by
     * release.
     */
    public com.tom_roush.pdfbox.pdmodel.PDDocument pdfDocument;
    public com.tom_roush.pdfbox.rendering.PDFRenderer renderer;

    public PageOrganizeAdapter(List pages, kotlinx.coroutines.CoroutineScope lifecycleOwner, String pdfPath,
            kotlin.jvm.functions.Function0 onPageSelected) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfPath, "pdfPath");
        this.pages = pages;
        this.lifecycleOwner = lifecycleOwner;
        this.onPageSelected = onPageSelected;
        selectedPages = new LinkedHashSet<>();
        renderMutex = kotlinx.coroutines.sync.MutexKt.Mutex(false);
        // 缓存容量：最大堆内存的 1/16（KB）
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 16);
        // As a worked case, a 268435456-byte max heap gives 268435456 / 1024 = 262144, and 262144
        // / 16 = 16384 as the capacity.
        bitmapCache = new BitmapCache(cacheSize, 0);
        jobMap = new LinkedHashMap<>();
        try {
            // A load failure is only logged. The adapter is still built, and pdfDocument and
            // renderer stay null.
            com.tom_roush.pdfbox.pdmodel.PDDocument document = this.pdfDocument = com.tom_roush.pdfbox.pdmodel.PDDocument.load(new File(pdfPath));
            renderer = new com.tom_roush.pdfbox.rendering.PDFRenderer(document);
        } catch (Exception e) {
            Log.e("PageOrganizeAdapter", "Failed to open PDF", e);
        }
    }

    @Override
    public final int getItemCount() {
        return pages.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // The entry is the source page index, but the label uses position + 1, so cards are
        // numbered in their current order.
        int pageIndex = ((Number) pages.get(position)).intValue();
        CardItemBinding binding = holder.binding;
        binding.tvPageNumber.setText("\u7b2c " + (position + 1) + " \u9875");
        // Selection is tracked by adapter position, not by page index. A selected card gets the
        // primary stroke, an unselected blank page gets the divider stroke, and other cards get a
        // transparent one.
        int colorRes = selectedPages.contains(Integer.valueOf(position)) ? R.color.primary
                : pageIndex == -1 ? R.color.divider : android.R.color.transparent;
        View itemView = holder.itemView;
        int strokeColor = androidx.core.content.ContextCompat.getColor(itemView.getContext(), colorRes);
        binding.cardPage.setStrokeColor(strokeColor);
        ImageView thumbnail = binding.ivThumbnail;
        // 页码为 -1 时显示为空白页
        if (pageIndex == -1) {
            thumbnail.setImageDrawable(null);
            thumbnail.setBackgroundColor(-1);
        } else {
            // The cache is keyed by page index, so two positions showing the same source page
            // share one bitmap.
            Bitmap bitmap = (Bitmap) bitmapCache.get(pageIndex);
            if (bitmap != null) {
                thumbnail.setImageBitmap(bitmap);
            } else {
                // The old image is cleared so a reused holder does not show another page's
                // thumbnail while the load runs.
                thumbnail.setImageBitmap(null);
                Integer key = position;
                LinkedHashMap jobMap = this.jobMap;
                // Jobs are keyed by position. Any earlier load for this position is cancelled, and
                // put replaces its entry, so at most one load per position stays tracked.
                kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) jobMap.get(key);
                if (job != null) {
                    kotlinx.coroutines.JobKt.cancel(job, null);
                }
                Integer newKey = position;
                ThumbnailLoadCoroutine task = new ThumbnailLoadCoroutine(this, pageIndex, holder, position, null);
                jobMap.put(newKey, kotlinx.coroutines.BuildersKt.launch(this.lifecycleOwner, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, task));
            }
        }
        // Listeners are created fresh on each bind so they capture the current holder.
        // ClickHandler gets code 5 and this adapter.
        DragHandleTouchListener touchListener = new DragHandleTouchListener(this, holder);
        binding.ivDragHandle.setOnTouchListener(touchListener);
        itemView.setOnClickListener(new ClickHandler(holder, 5, this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pdf_page_organize, parent, false);
        // missingId always names the view currently being looked up, so the exception reports the
        // first required child that is missing.
        int missingId = R.id.card_page;
        MaterialCardView cardPage = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.card_page);
        if (cardPage != null) {
            missingId = R.id.iv_drag_handle;
            ImageView dragHandle = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_drag_handle);
            if (dragHandle != null) {
                missingId = R.id.iv_thumbnail;
                ImageView thumbnail = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_thumbnail);
                if (thumbnail != null) {
                    missingId = R.id.tv_page_number;
                    TextView pageNumber = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_page_number);
                    if (pageNumber != null) {
                        CardItemBinding binding = new CardItemBinding((FrameLayout) view,
                                cardPage, dragHandle, thumbnail, pageNumber, 0);
                        return new ItemViewHolder(binding);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        holder.binding.ivThumbnail.setImageBitmap(null);
        // After an item is removed this can be RecyclerView.NO_POSITION (-1). Jobs are never
        // stored under -1 here, so the lookup then finds nothing.
        int position = holder.getAdapterPosition();
        Integer key = position;
        LinkedHashMap jobMap = this.jobMap;
        kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) jobMap.get(key);
        if (job != null) {
            kotlinx.coroutines.JobKt.cancel(job, null);
        }
        // The entry is removed even when no job was found, so jobMap does not keep entries for
        // recycled holders.
        jobMap.remove(Integer.valueOf(position));
    }

    /**
     * Errors from close are swallowed, and both PDF fields are nulled either way. Calling this a
     * second time only repeats an empty cancel loop and a cache eviction.
     */
    public final void release() {
        LinkedHashMap jobMap = this.jobMap;
        Iterator iterator = jobMap.values().iterator();
        while (iterator.hasNext()) {
            kotlinx.coroutines.JobKt.cancel((kotlinx.coroutines.Job) iterator.next(), null);
        }
        jobMap.clear();
        bitmapCache.evictAll();
        try {
            com.tom_roush.pdfbox.pdmodel.PDDocument document = this.pdfDocument;
            if (document != null) {
                document.close();
            }
        } catch (Exception ignored) {}
        this.pdfDocument = null;
        renderer = null;
    }
}
