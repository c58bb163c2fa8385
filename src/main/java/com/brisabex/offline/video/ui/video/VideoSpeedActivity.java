/*
 * Runs a screen where the user picks a video, previews it and chooses a playback speed from preset
 * chips before export. createBinding builds the typed view holder that the other methods read
 * through getBinding. setupViews starts in an empty state, hides the speed controls and loads the
 * video named by the input_path extra when one is given. loadVideo shows those controls, hands the
 * path to the lazily built preview controller and enables export. The fields inputPath,
 * playbackSpeed and mediaPlayer are shared state, and click, chip and picker-result handling is
 * passed to separate listener classes.
 */
package com.brisabex.offline.video.ui.video;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;


import app.ads.BannerAdHelper;

import app.base.BaseActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ralvonia.decompressionking.R;

import androidx.activity.result.contract.ActivityResultContracts;

import app.binding.VideoPreviewBinding;

import app.binding.editor.VideoSpeedBinding;

import app.lazy.LazyValue;

import app.videopreview.PlaybackListeners;
import app.videopreview.PreviewCallbacks;
import app.videopreview.VideoPreviewController;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.util.StringUtils;

import app.video.listeners.VideoSpeedResultHandler;
import app.video.listeners.VideoSpeedClickListener;
import app.video.listeners.VideoSpeedPlayerFactory;

import app.binding2.ToolbarBinding;

import kotlin.text.StringsKt;


import app.video.VideoPresets;

import callbacks.ProgressCallback;

import app.files.FileUtils;

public final class VideoSpeedActivity extends BaseActivity implements PreviewCallbacks {
   public static final int DEFAULT_ZERO = 0;
   /**
    * Built on its first read through getPlayer; onPause and onDestroy also read it, so it exists
    * by then even if no video was ever loaded.
    */
   public final LazyValue playerLazy = new LazyValue(new VideoSpeedPlayerFactory(this, 1));
   /**
    * Set by onPrepared and cleared by onError and onDestroy, so null means no prepared player is
    * available.
    */
   public MediaPlayer mediaPlayer;
   /**
    * Starts at 1.0 and is reset to 1.0 by addSpeedChips so that it matches the chip that starts
    * checked.
    */
   public float playbackSpeed = 1.0f;
   public final LazyValue adBannerLazy = new LazyValue(new VideoSpeedPlayerFactory(this, 0));
   /**
    * Empty until loadVideo runs; shareVideo passes no preselected path while it is empty.
    */
   public String inputPath = "";
   public final androidx.activity.result.ActivityResultLauncher shareLauncher;

   public VideoSpeedActivity() {
      // registerForActivityResult must be called before the activity reaches STARTED, which is why
      // the launcher is created here in the constructor.
      this.shareLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new VideoSpeedResultHandler(this));
   }

   // Gives the listener classes access to the typed binding.
   public static final VideoSpeedBinding bindingOf(VideoSpeedActivity activity) {
      return (VideoSpeedBinding)activity.getBinding();
   }

   @Override
   public final androidx.viewbinding.ViewBinding createBinding() {
      // Inflated with no parent and attachToRoot false; the root is cast to LinearLayout when the
      // binding is built.
      View view = this.getLayoutInflater().inflate(R.layout.activity_video_speed, null, false);
      // missingId is set before each lookup, so when a lookup returns null the exception below
      // names the resource of the first absent view.
      int missingId = R.id.btn_export;
      MaterialButton buttonExport = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_export);
      if (buttonExport != null) {
         missingId = R.id.chip_group_speed;
         ChipGroup chipGroupSpeed = (ChipGroup)androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
         if (chipGroupSpeed != null) {
            missingId = R.id.divider_top;
            View dividerTop = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (dividerTop != null) {
               missingId = R.id.layout_ad_banner;
               View adBannerView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
               if (adBannerView != null) {
                  FrameLayout layoutAdBanner = (FrameLayout)adBannerView;
                  missingId = R.id.layout_empty_state;
                  FrameLayout emptyStateLayout = (FrameLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                  if (emptyStateLayout != null) {
                     missingId = R.id.layout_speed_display;
                     LinearLayout speedDisplayLayout = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                     if (speedDisplayLayout != null) {
                        missingId = R.id.layout_video_container;
                        View videoContainerView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                        if (videoContainerView != null) {
                           // The container view is bound as a nested VideoPreviewBinding, which
                           // supplies the container, reselectButton and sourceFormatText used
                           // later.
                           VideoPreviewBinding videoPreview = VideoPreviewBinding.bind(videoContainerView);
                           missingId = R.id.toolbar;
                           View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                           if (toolbarView != null) {
                              MaterialToolbar toolbar = (MaterialToolbar)toolbarView;
                              ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar, 3);
                              missingId = R.id.tv_bottom_desc;
                              TextView tvBottomDesc = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                              if (tvBottomDesc != null) {
                                 missingId = R.id.tv_empty_action;
                                 TextView tvEmptyAction = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                 if (tvEmptyAction != null) {
                                    missingId = R.id.tv_section_speed;
                                    TextView tvSectionSpeed = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                    if (tvSectionSpeed != null) {
                                       missingId = R.id.tv_selected_count;
                                       TextView tvSelectedCount = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                       if (tvSelectedCount != null) {
                                          missingId = R.id.tv_speed_display;
                                          TextView tvSpeedDisplay = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                          if (tvSpeedDisplay != null) {
                                             missingId = R.id.tv_speed_hint;
                                             TextView tvSpeedHint = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                             if (tvSpeedHint != null) {
                                                return new VideoSpeedBinding((LinearLayout)view, buttonExport, chipGroupSpeed, dividerTop, emptyStateLayout, speedDisplayLayout, videoPreview, toolbarBinding, tvEmptyAction, tvSectionSpeed, tvSelectedCount, tvSpeedDisplay, tvSpeedHint);
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when one of the lookups above returned null.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void setupViews() {
      ((VideoSpeedBinding)this.getBinding()).toolbarBinding.titleToolbar.setTitle((CharSequence)this.getString(R.string.video_speed));
      ((VideoSpeedBinding)this.getBinding()).toolbarBinding.titleToolbar.setNavigationOnClickListener(new VideoSpeedClickListener(this, 0));
      // The first read of adBannerLazy creates the banner helper, which is then attached to the
      // root inside the layout_ad_banner slot.
      BannerAdHelper.bindBottom((BannerAdHelper)this.adBannerLazy.getValue(), ((VideoSpeedBinding)this.getBinding()).rootLayout, R.id.layout_ad_banner);
      ((VideoSpeedBinding)this.getBinding()).btnExport.setEnabled(false);
      // Chips are built here while the group is still hidden; the setVisibility calls that follow
      // use 0 for VISIBLE and 8 for GONE, giving an empty state with only the empty-state layout
      // shown.
      this.addSpeedChips();
      ((VideoSpeedBinding)this.getBinding()).emptyStateLayout.setVisibility(0);
      ((VideoSpeedBinding)this.getBinding()).videoPreview.getRoot().setVisibility(8);
      ((VideoSpeedBinding)this.getBinding()).dividerTop.setVisibility(8);
      ((VideoSpeedBinding)this.getBinding()).sectionSpeedText.setVisibility(8);
      ((VideoSpeedBinding)this.getBinding()).chipGroup.setVisibility(8);
      ((VideoSpeedBinding)this.getBinding()).speedDisplayLayout.setVisibility(8);
      ((VideoSpeedBinding)this.getBinding()).speedHintText.setVisibility(8);
      // An empty extra is treated like a missing one, so loadVideo runs only for a non-empty path,
      // for example "/v/a.mp4", and is skipped for "".
      String inputExtra = this.getIntent().getStringExtra("input_path");
      if (inputExtra != null) {
         if (inputExtra.length() <= 0) {
            inputExtra = null;
         }

         if (inputExtra != null) {
            this.loadVideo(inputExtra);
         }
      }

   }

   @Override
   public final void setupData() {
      ((VideoSpeedBinding)this.getBinding()).emptyActionText.setOnClickListener(new VideoSpeedClickListener(this, 1));
      ((VideoSpeedBinding)this.getBinding()).videoPreview.container.setOnClickListener(new VideoSpeedClickListener(this, 2));
      ((VideoSpeedBinding)this.getBinding()).videoPreview.reselectButton.setOnClickListener(new VideoSpeedClickListener(this, 3));
      ((VideoSpeedBinding)this.getBinding()).chipGroup.setOnCheckedStateChangeListener(new VideoSpeedResultHandler(this));
      ((VideoSpeedBinding)this.getBinding()).btnExport.setOnClickListener(new VideoSpeedClickListener(this, 4));
   }

   public final VideoPreviewController getPlayer() {
      return (VideoPreviewController)this.playerLazy.getValue();
   }

   public final void loadVideo(String path) {
      // ensureCachedInput may return a replacement path; when it returns null, the caller's path
      // is kept.
      String cachedPath = FileUtils.ensureCachedInput(this, path);
      if (cachedPath != null) {
         path = cachedPath;
      }

      // Stored before the validity check, so inputPath holds the last path tried even when it
      // fails the check below.
      this.inputPath = path;
      // An invalid path only shows a toast, and the layout and export button keep their current
      // state.
      if (!StringUtils.isValidPath(path)) {
         this.showToastRes(R.string.error_file_not_found);
      } else {
         // Reads the video width and height; failures are ignored.
         MediaMetadataRetriever retriever = new MediaMetadataRetriever();
         try {
            retriever.setDataSource(path);
            String width = retriever.extractMetadata(18);
            if (width != null) {
               Integer parsedWidth = StringsKt.toIntOrNull(width);
               if (parsedWidth != null) {
                  parsedWidth.intValue();
               }
            }

            String height = retriever.extractMetadata(19);
            if (height != null) {
               Integer parsedHeight = StringsKt.toIntOrNull(height);
               if (parsedHeight != null) {
                  parsedHeight.intValue();
               }
            }
         } catch (Exception e) {
         } finally {
            try {
               retriever.release();
            } catch (Exception e) {
            }
         }

         // The text after the last '.' is upper-cased with Locale.ROOT so the result does not vary
         // with the device locale, for example "/v/clip.mp4" gives "MP4". With no dot the result
         // is "" and the label is left as it was.
         String extension = StringsKt.substringAfterLast(path, '.', "").toUpperCase(Locale.ROOT);
         if (extension.length() > 0) {
            ((VideoSpeedBinding)this.getBinding()).videoPreview.sourceFormatText.setText((CharSequence)extension);
         }

         ((VideoSpeedBinding)this.getBinding()).emptyStateLayout.setVisibility(8);
         ((VideoSpeedBinding)this.getBinding()).videoPreview.getRoot().setVisibility(0);
         ((VideoSpeedBinding)this.getBinding()).dividerTop.setVisibility(0);
         ((VideoSpeedBinding)this.getBinding()).sectionSpeedText.setVisibility(0);
         ((VideoSpeedBinding)this.getBinding()).chipGroup.setVisibility(0);
         ((VideoSpeedBinding)this.getBinding()).speedDisplayLayout.setVisibility(0);
         ((VideoSpeedBinding)this.getBinding()).speedHintText.setVisibility(0);
         // The callbacks are set before loadVideo so that they are in place for this load; the
         // error callback receives the path.
         this.getPlayer().onPlaybackChanged = PlaybackListeners.NONE;
         this.getPlayer().onErrorCallback = new ProgressCallback(path, 4, this);
         this.getPlayer().loadVideo(path);
         ((VideoSpeedBinding)this.getBinding()).selectedCountText.setText((CharSequence)this.getString(R.string.video_selected_count, 1));
         ((VideoSpeedBinding)this.getBinding()).btnExport.setEnabled(true);
      }
   }

   public final void shareVideo() {
      // Stays null when no video has been loaded; otherwise it is a one-element list holding
      // inputPath.
      List shareUris = null;
      if (inputPath.length() > 0) {
         shareUris = kotlin.collections.CollectionsKt.listOf(inputPath);
      }

      String title = this.getString(R.string.video_speed);
      // Builds a picker intent titled with the screen name that carries the current path, and
      // launches it so the result arrives at VideoSpeedResultHandler.
      Intent shareIntent = com.brisabex.offline.video.ui.picker.VideoFilePickerActivity.createIntent(this, title, false, 1, shareUris);
      shareLauncher.launch(shareIntent);
   }

   public final void addSpeedChips() {
      ChipGroup chipGroup = ((VideoSpeedBinding)this.getBinding()).chipGroup;
      // Clearing first lets the method run again without duplicating chips.
      chipGroup.removeAllViews();
      Iterator speedIterator = VideoPresets.SPEED_FACTORS.iterator();
      int index = 0;

      while(speedIterator.hasNext()) {
         Object item = speedIterator.next();
         int nextIndex = index + 1;
         // The index is only checked for overflow and is not otherwise used.
         if (index < 0) {
            kotlin.collections.CollectionsKt.throwIndexOverflow();
         }

         float speed = ((Number)item).floatValue();
         Chip chip = new Chip(this, null);
         chip.setText((CharSequence)this.getString(R.string.video_speed_display_format, speed));
         chip.setCheckable(true);
         // The tag keeps the speed as a boxed Float so that a chip's value can be read back from
         // the view.
         chip.setTag(speed);
         // A generated id gives each chip a unique id, which ChipGroup needs to track which chip
         // is checked.
         chip.setId(View.generateViewId());
         // Exact float comparison: only a preset equal to 1.0 starts checked, which matches the
         // reset of playbackSpeed below.
         if (speed == 1.0F) {
            chip.setChecked(true);
         }

         chipGroup.addView((View)chip);
         index = nextIndex;
      }

      this.playbackSpeed = 1.0F;
   }

   @Override
   public final void onPlay() {
   }

   @Override
   public final void onPause2() {
   }

   @Override
   public final void onError() {
      // Drops the reference so nothing keeps using a player that reported an error.
      this.mediaPlayer = null;
   }

   @Override
   public final void onPrepared(MediaPlayer mp) {
      this.mediaPlayer = mp;
   }

   @Override
   public final void onDestroy() {
      ((BannerAdHelper)this.adBannerLazy.getValue()).release();
      // The banner is released first, then the preview controller, and the player reference is
      // cleared before the superclass teardown.
      this.getPlayer().release();
      this.mediaPlayer = null;
      super.onDestroy();
   }

   @Override
   public final void onPause() {
      super.onPause();
      // Pauses preview playback each time the activity leaves the foreground.
      this.getPlayer().pause();
   }

   @Override
   public final void onResume() {
      super.onResume();
      ((BannerAdHelper)this.adBannerLazy.getValue()).load();
   }
}
