/*
 * Keeps fixed references to the children of one inflated layout with a LinearLayout at the top.
 * Among them are a nested video preview binding, two SeekBars and a toolbar binding. The
 * constructor only assigns fields, and getRoot returns that LinearLayout.
 */
package app.binding.editor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.binding.VideoPreviewBinding;

import app.binding2.ToolbarBinding;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class PlayerControlsBinding implements ViewBinding {
  public final LinearLayout root;
  public final MaterialButton actionButton;
  public final View divider;
  public final LinearLayout leftPanel;
  public final LinearLayout centerPanel;
  public final LinearLayout rightPanel;
  public final LinearLayout topPanel;
  public final LinearLayout bottomPanel;
  /**
   * Its variant field decides which widget types sit behind its View-typed fields, so check it
   * before casting them.
   */
  public final VideoPreviewBinding videoPreview;
  /**
   * Two separate SeekBars of the same type; swapping their constructor arguments compiles and
   * binds each one to the other's field.
   */
  public final SeekBar startSeekBar;
  public final SeekBar endSeekBar;
  public final ToolbarBinding controlsBinding;
  public final TextView currentTimeText;
  public final TextView totalTimeText;
  public final TextView statusText;
  public final TextView hintText;

  /**
   * Five LinearLayouts, two SeekBars and four TextViews are passed by position, so ordering
   * mistakes compile without error.
   */
  public PlayerControlsBinding(LinearLayout root, MaterialButton actionButton,
      View divider, LinearLayout leftPanel, LinearLayout centerPanel,
      LinearLayout rightPanel, LinearLayout topPanel,
      LinearLayout bottomPanel, VideoPreviewBinding videoPreview,
      SeekBar startSeekBar, SeekBar endSeekBar,
      ToolbarBinding controlsBinding, TextView currentTimeText,
      TextView totalTimeText, TextView statusText, TextView hintText) {
    this.root = root;
    this.actionButton = actionButton;
    this.divider = divider;
    this.leftPanel = leftPanel;
    this.centerPanel = centerPanel;
    this.rightPanel = rightPanel;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.videoPreview = videoPreview;
    this.startSeekBar = startSeekBar;
    this.endSeekBar = endSeekBar;
    this.controlsBinding = controlsBinding;
    this.currentTimeText = currentTimeText;
    this.totalTimeText = totalTimeText;
    this.statusText = statusText;
    this.hintText = hintText;
  }

  @Override
  public final View getRoot() {
    return root;
  }

}
