/*
 * Shows each page of one PDF as a selectable thumbnail card in a RecyclerView. The constructor
 * opens the document once. onBindViewHolder takes selection from the shared selectedPages set and
 * the angle from pageRotations. It uses a cached thumbnail when one exists, and otherwise launches
 * a PageBitmapLoad job in scope, tracked per position in loadJobs. Taps on the card or checkbox
 * run a PageToggleTask that flips that page's selection. release cancels the jobs, empties the
 * cache and closes the document.
 */
package app.pdf.task;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.ralvonia.decompressionking.R;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import app.ui.binding.PageViewBinding;

public final class PageRotateAdapter extends RecyclerView.Adapter {
   /**
    * Holds selected 0-based positions. It is shared with the caller and edited in place by
    * PageToggleTask.
    */
   public final Set selectedPages;
   /**
    * Maps a 0-based position to a rotation angle in degrees; a missing entry means 0.
    */
   public final Map pageRotations;
   public final kotlinx.coroutines.CoroutineScope scope;
   public final kotlin.jvm.functions.Function0 onChanged;
   public final int itemCount;
   public final kotlinx.coroutines.sync.Mutex lock;
   public final BitmapCache bitmapCache;
   /**
    * Keeps one running load job per position, so a rebind or recycle of that position can cancel
    * it.
    */
   public final LinkedHashMap loadJobs;
   public com.tom_roush.pdfbox.pdmodel.PDDocument document;
   public com.tom_roush.pdfbox.rendering.PDFRenderer reader;

   public PageRotateAdapter(int itemCount, LinkedHashSet selectedPages, LinkedHashMap pageRotations, kotlinx.coroutines.CoroutineScope scope, String pdfPath, kotlin.jvm.functions.Function0 onChanged) {
		super();
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedPages, "selectedPages");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageRotations, "pageRotations");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfPath, "pdfPath");
		this.itemCount = itemCount;
		this.selectedPages = selectedPages;
		this.pageRotations = pageRotations;
		this.scope = scope;
		this.onChanged = onChanged;
		this.lock = kotlinx.coroutines.sync.MutexKt.Mutex(false);
		// Cache size is a sixteenth of the maximum heap, in kilobytes
		int maxSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 16);
		// With a 512 MiB heap limit, maxSize is 536870912 / 1024 / 16 = 32768.
		this.bitmapCache = new BitmapCache(maxSize, 1);
		this.loadJobs = new LinkedHashMap();
		try {
			this.document = com.tom_roush.pdfbox.pdmodel.PDDocument.load(new File(pdfPath));
			com.tom_roush.pdfbox.pdmodel.PDDocument pdfDocument = this.document;
			this.reader = new com.tom_roush.pdfbox.rendering.PDFRenderer(pdfDocument);
		} catch (Exception ex) {
			Log.e("PageRotateAdapter", "Failed to open PDF", ex);
		}
	}

	@Override
	public int getItemCount() {
		return this.itemCount;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		FrameViewHolder frameHolder = (FrameViewHolder) holder;
		boolean isSelected = this.selectedPages.contains(position);
		Integer rotatePage = (Integer) this.pageRotations.get(position);
		int angle = rotatePage != null ? rotatePage.intValue() : 0;

		PageViewBinding binding = (PageViewBinding) frameHolder.binding;
		// The label shows a 1-based number, so position 0 reads as page 1.
		binding.pageNumberText.setText("第 " + (position + 1) + " 页");
		CheckBox checkBox = (CheckBox) binding.checkBox;
		checkBox.setChecked(isSelected);
		int colorRes = isSelected ? R.color.primary : android.R.color.transparent;
		MaterialCardView card = (MaterialCardView) binding.card;
		card.setStrokeColor(androidx.core.content.ContextCompat.getColor(frameHolder.itemView.getContext(), colorRes));
		// The key pairs page and angle, e.g. position 3 at 90 degrees gives "3_90", so a cached
		// bitmap is reused only for the same rotation.
		String cacheKey = position + "_" + angle;
		Bitmap cachedBitmap = (Bitmap) this.bitmapCache.get(cacheKey);
		ImageView imageView = binding.imageView;
		if (cachedBitmap != null) {
			imageView.setImageBitmap(cachedBitmap);
			imageView.setRotation(angle);
		} else {
			// Clearing the image and rotation first keeps a reused view from showing another page
			// while this one loads.
			imageView.setImageBitmap(null);
			imageView.setRotation(0f);
			LinkedHashMap jobMap = this.loadJobs;
			kotlinx.coroutines.Job oldJob = (kotlinx.coroutines.Job) jobMap.get(position);
			// Only one load per position runs: a job left from an earlier bind of this position is
			// cancelled before the new one replaces it in the map.
			if (oldJob != null) {
				kotlinx.coroutines.JobKt.cancel(oldJob, null);
			}
			PageBitmapLoad loader = new PageBitmapLoad(this, cacheKey, frameHolder, position, angle, null);
			jobMap.put(position, kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, loader));
		}
		// Mode 0 makes PageToggleTask treat its owner as this adapter. The same task serves both
		// the checkbox and the whole item.
		PageToggleTask toggleTask = new PageToggleTask(this, position, 0);
		checkBox.setOnClickListener(new ActionClickListener(toggleTask, 0));
		frameHolder.itemView.setOnClickListener(new ActionClickListener(toggleTask, 1));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		PageViewBinding binding = PageViewBinding.inflate(inflater, parent);
		return new FrameViewHolder(binding);
	}

	@Override
	public void onViewRecycled(RecyclerView.ViewHolder rawHolder) {
		FrameViewHolder holder = (FrameViewHolder) rawHolder;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
		PageViewBinding binding = holder.binding;
		binding.imageView.setImageBitmap(null);
		binding.imageView.setRotation(0f);
		// getAdapterPosition gives NO_POSITION (-1) when the holder has no position. The map has
		// no entry for -1, so nothing is cancelled.
		int position = holder.getAdapterPosition();
		LinkedHashMap jobs = this.loadJobs;
		kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) jobs.get(position);
		if (job != null) {
			kotlinx.coroutines.JobKt.cancel(job, null);
		}
		jobs.remove(position);
	}

	public final void release() {
		// Every pending load is cancelled before the cache is emptied and the document closed.
		for (Object job : this.loadJobs.values()) {
			kotlinx.coroutines.JobKt.cancel((kotlinx.coroutines.Job) job, null);
		}
		this.loadJobs.clear();
		this.bitmapCache.evictAll();
		// Errors while closing are swallowed so the fields are still cleared.
		try {
			com.tom_roush.pdfbox.pdmodel.PDDocument pdfDocument = this.document;
			if (pdfDocument != null) {
				pdfDocument.close();
			}
		} catch (Exception ignored) {
		}
		this.document = null;
		this.reader = null;
	}
}
