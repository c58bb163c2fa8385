/*
 * Holds the views of one screen in public final fields fixed by the constructor; most of them are
 * nested OptionRowBinding rows for output settings. Sixteen extra fields give second names to
 * thirteen rows (one row gets two), the preview binding and the format hint. The constructor fills
 * each group of names from one argument with a chained assignment. A caller reaches the same
 * object through any of its names, so text or visibility set through one is seen through the
 * others. getRoot returns the LinearLayout passed first.
 */
package app.binding.editor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.VideoPreviewBinding;

import app.binding.row.OptionRowBinding;

import app.binding2.ToolbarBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_extract_audio, built by ExtractAudioActivity.createBinding. The listeners of
 * the screen read several views under other names; those names point at the same views.
 */
public final class ExtractAudioBinding implements ViewBinding {
  public final LinearLayout root;
  public final MaterialButton btnStart;
  public final ChipGroup chipGroupQuality;
  public final LinearLayout layoutEmptyState;
  public final LinearLayout layoutMoreSettings;
  public final VideoPreviewBinding layoutVideoContainer;
  /**
   * Each row field is a whole OptionRowBinding, so its texts are reached as rowVolume.label,
   * rowVolume.value and so on.
   */
  public final OptionRowBinding rowBitrate;
  public final OptionRowBinding rowChannel;
  public final OptionRowBinding rowCodec;
  public final OptionRowBinding rowDenoise;
  public final OptionRowBinding rowFadeIn;
  public final OptionRowBinding rowFadeOut;
  public final OptionRowBinding rowFilename;
  public final OptionRowBinding rowNormalize;
  public final OptionRowBinding rowSampleRate;
  public final OptionRowBinding rowTargetFormat;
  public final OptionRowBinding rowTrimEnd;
  public final OptionRowBinding rowTrimStart;
  public final OptionRowBinding rowVolume;
  public final ToolbarBinding toolbar;
  public final TextView tvEmptyAction;
  public final TextView tvEstimatedSize;
  public final TextView tvFormatHint;
  public final TextView tvHelp;
  public final TextView tvMoreSettings;
  public final TextView tvSelectedCount;

  // The names the listeners use for the same views.
  public final VideoPreviewBinding previewPanel;
  /**
   * Alias of rowTargetFormat, despite the different stem.
   */
  public final OptionRowBinding formatRow;
  public final OptionRowBinding codecRow;
  /**
   * Differs from rowFilename only in the case of N. It, rowFilename and outputNameRow all hold the
   * one row passed as rowFilename.
   */
  public final OptionRowBinding rowFileName;
  public final OptionRowBinding outputNameRow;
  public final OptionRowBinding sampleRateRow;
  public final OptionRowBinding bitrateRow;
  public final OptionRowBinding channelRow;
  public final OptionRowBinding volumeRow;
  public final OptionRowBinding trimStartRow;
  public final OptionRowBinding trimEndRow;
  public final OptionRowBinding fadeInRow;
  public final OptionRowBinding fadeOutRow;
  public final OptionRowBinding denoiseRow;
  public final OptionRowBinding normalizeRow;
  public final TextView tvHint;

  /**
   * Twenty-six arguments fill forty-two fields. The thirteen OptionRowBinding parameters are
   * interchangeable to the compiler and come in alphabetical order, so rowTrimEnd precedes
   * rowTrimStart. A call that swaps them compiles and binds each trim row to the other's fields.
   */
  public ExtractAudioBinding(LinearLayout root, MaterialButton btnStart, ChipGroup chipGroupQuality,
      LinearLayout layoutEmptyState, LinearLayout layoutMoreSettings, VideoPreviewBinding layoutVideoContainer,
      OptionRowBinding rowBitrate, OptionRowBinding rowChannel, OptionRowBinding rowCodec,
      OptionRowBinding rowDenoise, OptionRowBinding rowFadeIn, OptionRowBinding rowFadeOut,
      OptionRowBinding rowFilename, OptionRowBinding rowNormalize, OptionRowBinding rowSampleRate,
      OptionRowBinding rowTargetFormat, OptionRowBinding rowTrimEnd, OptionRowBinding rowTrimStart,
      OptionRowBinding rowVolume, ToolbarBinding toolbar, TextView tvEmptyAction, TextView tvEstimatedSize,
      TextView tvFormatHint, TextView tvHelp, TextView tvMoreSettings, TextView tvSelectedCount) {
    this.root = root;
    this.btnStart = btnStart;
    this.chipGroupQuality = chipGroupQuality;
    this.layoutEmptyState = layoutEmptyState;
    this.layoutMoreSettings = layoutMoreSettings;
    // A chained assignment evaluates right to left, storing the argument in previewPanel and then
    // in layoutVideoContainer. Every alias is final, so a new alias field must also be assigned in
    // this constructor or the class will not compile.
    this.layoutVideoContainer = this.previewPanel = layoutVideoContainer;
    this.rowBitrate = this.bitrateRow = rowBitrate;
    this.rowChannel = this.channelRow = rowChannel;
    this.rowCodec = this.codecRow = rowCodec;
    this.rowDenoise = this.denoiseRow = rowDenoise;
    this.rowFadeIn = this.fadeInRow = rowFadeIn;
    this.rowFadeOut = this.fadeOutRow = rowFadeOut;
    this.rowFilename = this.rowFileName = this.outputNameRow = rowFilename;
    this.rowNormalize = this.normalizeRow = rowNormalize;
    this.rowSampleRate = this.sampleRateRow = rowSampleRate;
    this.rowTargetFormat = this.formatRow = rowTargetFormat;
    this.rowTrimEnd = this.trimEndRow = rowTrimEnd;
    this.rowTrimStart = this.trimStartRow = rowTrimStart;
    this.rowVolume = this.volumeRow = rowVolume;
    this.toolbar = toolbar;
    this.tvEmptyAction = tvEmptyAction;
    this.tvEstimatedSize = tvEstimatedSize;
    // tvHint is the only TextView alias; the other text views have one name each.
    this.tvFormatHint = this.tvHint = tvFormatHint;
    this.tvHelp = tvHelp;
    this.tvMoreSettings = tvMoreSettings;
    this.tvSelectedCount = tvSelectedCount;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
