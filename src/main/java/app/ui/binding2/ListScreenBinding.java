package app.ui.binding2;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds the list screen's views. getRoot() returns the coordinator root, never the list or toolbar.
 */
public final class ListScreenBinding implements androidx.viewbinding.ViewBinding {
   public final CoordinatorLayout root;
   public final RecyclerView list;
   public final MaterialToolbar toolbar;

   public ListScreenBinding(CoordinatorLayout root, RecyclerView list, MaterialToolbar toolbar) {
      this.root = root;
      this.list = list;
      this.toolbar = toolbar;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
