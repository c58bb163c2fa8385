/*
 * Holds the views of a list screen: a ConstraintLayout root, four nested card bindings, a
 * RecyclerView and a toolbar. It offers no bind method, so callers build it through the
 * constructor with views they have already found.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardItemBinding cardOne;

  @NonNull
  public final CardItemBinding cardThree;

  @NonNull
  public final CardItemBinding cardTwo;

  @NonNull
  public final CardItemBinding fourthCard;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Cards are taken in the order one, two, three, fourth, which differs from the field order;
   * positional callers must follow this order.
   */
  public ListScreenBinding(@NonNull ConstraintLayout rootView, @NonNull CardItemBinding cardOne,
      @NonNull CardItemBinding cardTwo, @NonNull CardItemBinding cardThree,
      @NonNull CardItemBinding fourthCard, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.cardThree = cardThree;
    this.cardTwo = cardTwo;
    this.fourthCard = fourthCard;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
