/*
 * Gathers the views of one screen into a single immutable object: plain views plus nested bindings
 * for a video preview, a toolbar and twenty-two option rows. The constructor copies each argument
 * to a public final field, and getRoot returns the top LinearLayout. No lookup or check happens
 * here, so the code that inflates the layout must supply every part. Nested bindings must be built
 * first, because their finished objects are passed in.
 */
package app.binding.editor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.VideoPreviewBinding;

import app.binding2.ToolbarBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

import app.binding.row.OptionRowBinding;

public final class EditorBinding implements ViewBinding {
  public final LinearLayout root;
  public final MaterialButton actionButton;
  public final LinearLayout optionsContainer;
  public final LinearLayout leftPanel;
  public final LinearLayout centerPanel;
  public final LinearLayout rightPanel;
  /**
   * A whole VideoPreviewBinding rather than a view. Its variant field tells which of its two
   * layouts it was built from, and that decides how its View-typed fields may be cast.
   */
  public final VideoPreviewBinding videoPreview;
  public final LinearLayout footerContainer;
  /**
   * Each row is its own binding object, so row widgets are reached as a controlRow field plus that
   * binding's own fields. There is no array, so code that handles every row must name each field.
   */
  public final OptionRowBinding controlRow1;
  public final OptionRowBinding controlRow2;
  public final OptionRowBinding controlRow3;
  public final OptionRowBinding controlRow4;
  public final OptionRowBinding controlRow5;
  public final OptionRowBinding controlRow6;
  public final OptionRowBinding controlRow7;
  public final OptionRowBinding controlRow8;
  public final OptionRowBinding controlRow9;
  public final OptionRowBinding controlRow10;
  public final OptionRowBinding controlRow11;
  public final OptionRowBinding controlRow12;
  public final OptionRowBinding controlRow13;
  public final OptionRowBinding controlRow14;
  public final OptionRowBinding controlRow15;
  public final OptionRowBinding controlRow16;
  public final OptionRowBinding controlRow17;
  public final OptionRowBinding controlRow18;
  public final OptionRowBinding controlRow19;
  public final OptionRowBinding controlRow20;
  public final OptionRowBinding controlRow21;
  public final OptionRowBinding controlRow22;
  public final TabLayout tabLayout;
  /**
   * Holds the toolbar's binding object, not a view.
   */
  public final ToolbarBinding detailsBinding;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView durationText;
  public final TextView statusText;

  /**
   * Arguments are positional and stored unchecked. The twenty-two OptionRowBinding parameters share one
   * type, so reordering them compiles but shifts every row to the wrong field. The numbering of
   * controlRow fields follows the argument order, not any order in the layout file.
   */
  public EditorBinding(LinearLayout root, MaterialButton actionButton,
      LinearLayout optionsContainer, LinearLayout leftPanel,
      LinearLayout centerPanel, LinearLayout rightPanel,
      VideoPreviewBinding videoPreview, LinearLayout footerContainer,
      OptionRowBinding controlRow1, OptionRowBinding controlRow2, OptionRowBinding controlRow3,
      OptionRowBinding controlRow4, OptionRowBinding controlRow5, OptionRowBinding controlRow6,
      OptionRowBinding controlRow7, OptionRowBinding controlRow8, OptionRowBinding controlRow9,
      OptionRowBinding controlRow10, OptionRowBinding controlRow11, OptionRowBinding controlRow12,
      OptionRowBinding controlRow13, OptionRowBinding controlRow14,
      OptionRowBinding controlRow15, OptionRowBinding controlRow16,
      OptionRowBinding controlRow17, OptionRowBinding controlRow18,
      OptionRowBinding controlRow19, OptionRowBinding controlRow20,
      OptionRowBinding controlRow21, OptionRowBinding controlRow22, TabLayout tabLayout,
      ToolbarBinding detailsBinding, TextView titleText,
      TextView subtitleText, TextView durationText, TextView statusText) {
    // Plain assignments in declaration order. A null argument is stored as is and only shows up
    // when a caller dereferences the field.
    this.root = root;
    this.actionButton = actionButton;
    this.optionsContainer = optionsContainer;
    this.leftPanel = leftPanel;
    this.centerPanel = centerPanel;
    this.rightPanel = rightPanel;
    this.videoPreview = videoPreview;
    this.footerContainer = footerContainer;
    this.controlRow1 = controlRow1;
    this.controlRow2 = controlRow2;
    this.controlRow3 = controlRow3;
    this.controlRow4 = controlRow4;
    this.controlRow5 = controlRow5;
    this.controlRow6 = controlRow6;
    this.controlRow7 = controlRow7;
    this.controlRow8 = controlRow8;
    this.controlRow9 = controlRow9;
    this.controlRow10 = controlRow10;
    this.controlRow11 = controlRow11;
    this.controlRow12 = controlRow12;
    this.controlRow13 = controlRow13;
    this.controlRow14 = controlRow14;
    this.controlRow15 = controlRow15;
    this.controlRow16 = controlRow16;
    this.controlRow17 = controlRow17;
    this.controlRow18 = controlRow18;
    this.controlRow19 = controlRow19;
    this.controlRow20 = controlRow20;
    this.controlRow21 = controlRow21;
    this.controlRow22 = controlRow22;
    this.tabLayout = tabLayout;
    this.detailsBinding = detailsBinding;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.durationText = durationText;
    this.statusText = statusText;
  }

  /**
   * Returns the top LinearLayout, which the ViewBinding contract treats as the whole hierarchy.
   */
  @Override
  public final View getRoot() {
    return root;
  }

}
