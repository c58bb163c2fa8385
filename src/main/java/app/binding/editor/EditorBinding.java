package app.binding.editor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.VideoPreviewBinding;

import app.binding2.ToolbarBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import app.viewbinding.ViewBinding;

import app.controls.ControlRow;

/**
 * This is the editor screen binding. It holds one nested VideoPreviewBinding, whose variant
 * decides the concrete widget types in that sub-binding, plus twenty-two numbered control rows.
 */
public final class EditorBinding implements ViewBinding {
  public final LinearLayout root;
  public final MaterialButton actionButton;
  public final LinearLayout optionsContainer;
  public final LinearLayout leftPanel;
  public final LinearLayout centerPanel;
  public final LinearLayout rightPanel;
  public final VideoPreviewBinding videoPreview;
  public final LinearLayout footerContainer;
  public final ControlRow controlRow1;
  public final ControlRow controlRow2;
  public final ControlRow controlRow3;
  public final ControlRow controlRow4;
  public final ControlRow controlRow5;
  public final ControlRow controlRow6;
  public final ControlRow controlRow7;
  public final ControlRow controlRow8;
  public final ControlRow controlRow9;
  public final ControlRow controlRow10;
  public final ControlRow controlRow11;
  public final ControlRow controlRow12;
  public final ControlRow controlRow13;
  public final ControlRow controlRow14;
  public final ControlRow controlRow15;
  public final ControlRow controlRow16;
  public final ControlRow controlRow17;
  public final ControlRow controlRow18;
  public final ControlRow controlRow19;
  public final ControlRow controlRow20;
  public final ControlRow controlRow21;
  public final ControlRow controlRow22;
  public final TabLayout tabLayout;
  public final ToolbarBinding detailsBinding;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView durationText;
  public final TextView statusText;

  /**
   * Arguments are positional and stored unchecked. The twenty-two ControlRow parameters share one
   * type, so reordering them compiles but shifts every row to the wrong field. The numbering of
   * controlRow fields follows the argument order, not any order in the layout file.
   */
  public EditorBinding(LinearLayout root, MaterialButton actionButton,
      LinearLayout optionsContainer, LinearLayout leftPanel,
      LinearLayout centerPanel, LinearLayout rightPanel,
      VideoPreviewBinding videoPreview, LinearLayout footerContainer,
      ControlRow controlRow1, ControlRow controlRow2, ControlRow controlRow3,
      ControlRow controlRow4, ControlRow controlRow5, ControlRow controlRow6,
      ControlRow controlRow7, ControlRow controlRow8, ControlRow controlRow9,
      ControlRow controlRow10, ControlRow controlRow11, ControlRow controlRow12,
      ControlRow controlRow13, ControlRow controlRow14,
      ControlRow controlRow15, ControlRow controlRow16,
      ControlRow controlRow17, ControlRow controlRow18,
      ControlRow controlRow19, ControlRow controlRow20,
      ControlRow controlRow21, ControlRow controlRow22, TabLayout tabLayout,
      ToolbarBinding detailsBinding, TextView titleText,
      TextView subtitleText, TextView durationText, TextView statusText) {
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
   * This returns the outer LinearLayout that holds the whole editor.
   */
  @Override
  public final View getRoot() {
    return root;
  }

}
