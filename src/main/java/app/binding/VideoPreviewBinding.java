/*
 * Binds the children of a video preview layout, or of a second layout that reuses the same fields,
 * into one object. bind walks the view tree by resource id, builds the binding through the first
 * constructor, and fails as soon as a child is absent, naming that child's id. The second
 * constructor fills the same fields from different widget types. variant records which constructor
 * ran, so callers know how to cast the fields typed as View. getRoot and getRootLayout both return
 * root.
 */
package app.binding;

import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.ralvonia.decompressionking.R;

import androidx.viewbinding.ViewBinding;

public final class VideoPreviewBinding implements ViewBinding {
  // Which of the two layouts sharing this binding it was built from (1 or 0).
  public final int variant;
  public final LinearLayout root;
  /**
   * Several fields are typed View because the two constructors store different widgets in them.
   * For example, seekBar is a SeekBar when variant is 1 but a LinearLayout when it is 0, so check
   * variant before casting.
   */
  public final View playPauseButton;
  public final TextView reselectButton;
  public final ImageView thumbnailFallback;
  public final LinearLayout container;
  public final View seekBar;
  public final TextView currentTimeText;
  public final View previewUnsupported;
  public final TextView sourceFormatText;
  public final View totalTimeText;
  public final View videoView;

  public VideoPreviewBinding(LinearLayout root, ImageButton playPauseButton, TextView reselectButton, ImageView thumbnailFallback, LinearLayout container, SeekBar seekBar, TextView currentTimeText, TextView previewUnsupported, TextView sourceFormatText, TextView totalTimeText, TextureView videoView) {
    this.variant = 1;
    this.root = root;
    this.playPauseButton = playPauseButton;
    this.reselectButton = reselectButton;
    this.thumbnailFallback = thumbnailFallback;
    this.container = container;
    this.seekBar = seekBar;
    this.currentTimeText = currentTimeText;
    this.previewUnsupported = previewUnsupported;
    this.sourceFormatText = sourceFormatText;
    this.totalTimeText = totalTimeText;
    this.videoView = videoView;
  }

  /**
   * The variant 0 constructor, not reached from bind. Here sourceFormatText holds an EditText,
   * totalTimeText a ProgressBar and videoView a RecyclerView, so code written for variant 1 must
   * not assume the text or texture types.
   */
  public VideoPreviewBinding(LinearLayout root, LinearLayout container, EditText sourceFormatText, ImageView thumbnailFallback, LinearLayout playPauseButton, LinearLayout seekBar, LinearLayout previewUnsupported, ProgressBar totalTimeText, RecyclerView videoView, TextView reselectButton, TextView currentTimeText) {
    this.variant = 0;
    this.root = root;
    this.container = container;
    this.sourceFormatText = sourceFormatText;
    this.thumbnailFallback = thumbnailFallback;
    this.playPauseButton = playPauseButton;
    this.seekBar = seekBar;
    this.previewUnsupported = previewUnsupported;
    this.totalTimeText = totalTimeText;
    this.videoView = videoView;
    this.reselectButton = reselectButton;
    this.currentTimeText = currentTimeText;
  }

  @Override
  public final View getRoot() {
    // The switch has only a default branch, so both variants return root.
    switch (variant) {
      default:
        return root;
    }
  }

  public final LinearLayout getRootLayout() {
    return root;
  }

  public static VideoPreviewBinding bind(View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block while id still names the missing view,
    // so the code after the block reports exactly that one.
    missingId: {
      id = R.id.btn_play_pause;
      ImageButton playPauseButton;
      playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.btn_reselect_video;
      TextView reselectButton;
      reselectButton = ViewBindings.findChildViewById(rootView, id);
      if (reselectButton == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail_fallback;
      ImageView thumbnailFallback;
      thumbnailFallback = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailFallback == null) {
        break missingId;
      }

      // The cast runs only after the first three lookups succeed. A root that is not a
      // LinearLayout throws ClassCastException here, not the missing-view error.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.seekbar_video;
      SeekBar seekBar;
      seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView currentTimeText;
      currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = R.id.tv_preview_unsupported;
      TextView previewUnsupported;
      previewUnsupported = ViewBindings.findChildViewById(rootView, id);
      if (previewUnsupported == null) {
        break missingId;
      }

      id = R.id.tv_source_format;
      TextView sourceFormatText;
      sourceFormatText = ViewBindings.findChildViewById(rootView, id);
      if (sourceFormatText == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView totalTimeText;
      totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      id = R.id.video_view;
      TextureView videoView;
      videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // rootView is passed both as root and, through the cast local, as container, so in an
      // instance built by bind the two fields are the same object.
      return new VideoPreviewBinding((LinearLayout) rootView, playPauseButton, reselectButton,
          thumbnailFallback, root, seekBar, currentTimeText, previewUnsupported, sourceFormatText, totalTimeText, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
