/*
 * Keeps one merge-list row's binding for the adapter. The super call makes the binding's root the
 * holder's itemView, so a_3 and itemView are the same view.
 */
package app.pdf.task;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding2.AudioListBinding;

/**
 * Row holder of the merge file list (MultiTypeListAdapter view type 1), under the name the adapter
 * gives it; a_3 is the row view as the adapter reads it.
 */
public final class ImageRequestBuilder extends RecyclerView.ViewHolder {
   public final AudioListBinding binding;
   public final View a_3;

   public ImageRequestBuilder(AudioListBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      this.a_3 = binding.getRoot();
   }
}
