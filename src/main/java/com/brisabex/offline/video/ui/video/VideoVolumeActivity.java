/*
 * Runs a screen where the user picks a video, previews it and sets a volume change either in
 * decibels or as a percentage ratio before export. createBinding builds the typed view holder,
 * setupViews disables export and loads any input_path extra, and loadVideo resets both controls
 * and shows the group picked by dbMode. When the preview controller prepares a MediaPlayer,
 * onPrepared stores it and attaches a LoudnessEnhancer to its audio session. applyVolume then
 * turns the current setting into a player volume for cuts or an enhancer gain for boosts, and is
 * re-run from the onPause2 callback. onDestroy releases the enhancer, the banner and the
 * controller.
 */
package com.brisabex.offline.video.ui.video;

import app.ui.LambdaAdapter;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.audiofx.LoudnessEnhancer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.base.BaseActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.ralvonia.decompressionking.R;


import app.binding.VideoPreviewBinding;

import app.binding.editor.PlayerControlsBinding;

import app.lazy.LazyValue;

import app.videopreview.PreviewCallbacks;
import app.videopreview.VideoPreviewController;

import java.io.File;
import java.util.Locale;


import app.video.listeners.VideoVolumeClickListener;
import app.video.listeners.VideoVolumeSeekListener;
import app.video.listeners.VideoVolumePlayerFactory;

import app.activity.callback.CallbackDispatcher;

import app.binding2.ToolbarBinding;

import kotlin.text.StringsKt;

import callbacks.ProgressCallback;


import app.ads.BannerAdHelper;

public final class VideoVolumeActivity extends BaseActivity implements PreviewCallbacks {
   public static final int DEFAULT_ZERO = 0;
   /**
    * Built on its first read through getPlayer; onPause and onDestroy also read it, so it exists
    * by then even if no video was loaded.
    */
   public final LazyValue playerLazy = new LazyValue(new VideoVolumePlayerFactory(this, 1));
   public MediaPlayer mediaPlayer;
   /**
    * Created in onPrepared for the player's audio session and used only for boosts; it stays null
    * if creating it threw.
    */
   public LoudnessEnhancer loudnessEnhancer;
   /**
    * Picks whether applyVolume reads gainDb or ratioPercent, and which control group loadVideo
    * shows.
    */
   public boolean dbMode = true;
   /**
    * Gain in decibels, reset to 0 on each loadVideo; positive values are applied through the
    * enhancer.
    */
   public int gainDb;
   /**
    * Percentage of the original loudness, where 100 means unchanged; it is reset to 100 on each
    * loadVideo.
    */
   public int ratioPercent = 100;
   public final LazyValue adBannerLazy = new LazyValue(new VideoVolumePlayerFactory(this, 0));
   public String inputPath = "";
   public final androidx.activity.result.ActivityResultLauncher pickerLauncher;

   public VideoVolumeActivity() {
      // Registered in the constructor because result launchers must exist before the activity
      // reaches STARTED.
      this.pickerLauncher = this.registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new CallbackDispatcher(this, 25));
   }

   // Gives the listener classes access to the typed binding.
   public static final PlayerControlsBinding bindingOf(VideoVolumeActivity activity) {
      return (PlayerControlsBinding)activity.getBinding();
   }

   @Override
   public final androidx.viewbinding.ViewBinding createBinding() {
      View view = this.getLayoutInflater().inflate(R.layout.activity_video_volume, null, false);
      // missingId is set before each lookup, so the exception below names the first absent view.
      int missingId = R.id.btn_export;
      MaterialButton buttonExport = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_export);
      if (buttonExport != null) {
         missingId = R.id.divider_top;
         View dividerTop = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
         if (dividerTop != null) {
            missingId = R.id.layout_ad_banner;
            View adBannerView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (adBannerView != null) {
               FrameLayout layoutAdBanner = (FrameLayout)adBannerView;
               missingId = R.id.layout_db_labels;
               LinearLayout layoutDbLabels = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
               if (layoutDbLabels != null) {
                  missingId = R.id.layout_db_value;
                  LinearLayout layoutDbValue = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                  if (layoutDbValue != null) {
                     missingId = R.id.layout_mode;
                     LinearLayout layoutMode = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                     if (layoutMode != null) {
                        missingId = R.id.layout_ratio_labels;
                        LinearLayout layoutRatioLabels = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                        if (layoutRatioLabels != null) {
                           missingId = R.id.layout_ratio_value;
                           LinearLayout layoutRatioValue = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                           if (layoutRatioValue != null) {
                              missingId = R.id.layout_video_container;
                              View videoContainerView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                              if (videoContainerView != null) {
                                 // The container view is bound as a nested VideoPreviewBinding,
                                 // which supplies the container, reselectButton and
                                 // sourceFormatText used later.
                                 VideoPreviewBinding videoPreview = VideoPreviewBinding.bind(videoContainerView);
                                 missingId = R.id.seekbar_ratio;
                                 SeekBar seekbarRatio = (SeekBar)androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                 if (seekbarRatio != null) {
                                    missingId = R.id.seekbar_volume;
                                    SeekBar seekbarVolume = (SeekBar)androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                    if (seekbarVolume != null) {
                                       missingId = R.id.toolbar;
                                       View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                       if (toolbarView != null) {
                                          MaterialToolbar toolbar = (MaterialToolbar)toolbarView;
                                          ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar, 3);
                                          missingId = R.id.tv_db_display;
                                          TextView tvDbDisplay = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                          if (tvDbDisplay != null) {
                                             missingId = R.id.tv_mode_value;
                                             TextView tvModeValue = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                             if (tvModeValue != null) {
                                                missingId = R.id.tv_ratio_display;
                                                TextView tvRatioDisplay = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                                if (tvRatioDisplay != null) {
                                                   missingId = R.id.tv_selected_count;
                                                   TextView tvSelectedCount = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
                                                   if (tvSelectedCount != null) {
                                                      return new PlayerControlsBinding((LinearLayout)view, buttonExport, dividerTop, layoutDbLabels, layoutDbValue, layoutMode, layoutRatioLabels, layoutRatioValue, videoPreview, seekbarRatio, seekbarVolume, toolbarBinding, tvDbDisplay, tvModeValue, tvRatioDisplay, tvSelectedCount);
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
         }
      }

      // Reached only when one of the lookups above returned null.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void setupViews() {
      ((PlayerControlsBinding)this.getBinding()).controlsBinding.titleToolbar.setTitle((CharSequence)this.getString(R.string.video_volume));
      ((PlayerControlsBinding)this.getBinding()).controlsBinding.titleToolbar.setNavigationOnClickListener(new VideoVolumeClickListener(this, 4));
      // The first read of adBannerLazy creates the banner helper and attaches it in the
      // layout_ad_banner slot.
      BannerAdHelper.bindBottom((BannerAdHelper)this.adBannerLazy.getValue(), ((PlayerControlsBinding)this.getBinding()).root, R.id.layout_ad_banner);
      ((PlayerControlsBinding)this.getBinding()).actionButton.setEnabled(false);
      ((PlayerControlsBinding)this.getBinding()).hintText.setText((CharSequence)this.getString(R.string.video_volume_selected_count, 0));
      // An empty extra is skipped like a missing one, so only a non-empty path reaches loadVideo.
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
      ((PlayerControlsBinding)this.getBinding()).videoPreview.container.setOnClickListener(new VideoVolumeClickListener(this, 0));
      ((PlayerControlsBinding)this.getBinding()).videoPreview.reselectButton.setOnClickListener(new VideoVolumeClickListener(this, 1));
      ((PlayerControlsBinding)this.getBinding()).actionButton.setOnClickListener(new VideoVolumeClickListener(this, 2));
      ((PlayerControlsBinding)this.getBinding()).rightPanel.setOnClickListener(new VideoVolumeClickListener(this, 3));
      ((PlayerControlsBinding)this.getBinding()).endSeekBar.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener)(new VideoVolumeSeekListener(this, 0)));
      ((PlayerControlsBinding)this.getBinding()).startSeekBar.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener)(new VideoVolumeSeekListener(this, 1)));
   }

   public final VideoPreviewController getPlayer() {
      return (VideoPreviewController)this.playerLazy.getValue();
   }

   public final void loadVideo(String path) {
      // A non-null result from ensureCachedInput replaces the caller's path; null keeps the
      // original path.
      String cachedPath = app.files.FileUtils.ensureCachedInput(this, path);
      if (cachedPath != null) {
         path = cachedPath;
      }

      // Stored before the validity check, so onError can still build its message from the path
      // that was tried.
      this.inputPath = path;
      if (!app.util.StringUtils.isValidPath(path)) {
         this.showToastRes(R.string.error_file_not_found);
      } else {
         File file = new File(path);
         ((PlayerControlsBinding)this.getBinding()).videoPreview.container.setVisibility(0);
         // The playback and error callbacks are set before the controller starts loading, so they
         // apply to this load.
         this.getPlayer().onPlaybackChanged = new LambdaAdapter(this, 20);
         this.getPlayer().onErrorCallback = new ProgressCallback(path, 6, this);
         this.getPlayer().loadVideo(path);
         ((PlayerControlsBinding)this.getBinding()).divider.setVisibility(0);
         ((PlayerControlsBinding)this.getBinding()).rightPanel.setVisibility(0);
         // Only the group matching dbMode is made visible here; the other group is not hidden by
         // this method.
         if (this.dbMode) {
            ((PlayerControlsBinding)this.getBinding()).centerPanel.setVisibility(0);
            ((PlayerControlsBinding)this.getBinding()).endSeekBar.setVisibility(0);
            ((PlayerControlsBinding)this.getBinding()).leftPanel.setVisibility(0);
         } else {
            ((PlayerControlsBinding)this.getBinding()).bottomPanel.setVisibility(0);
            ((PlayerControlsBinding)this.getBinding()).startSeekBar.setVisibility(0);
            ((PlayerControlsBinding)this.getBinding()).topPanel.setVisibility(0);
         }

         // Each new video starts from no change: gain 0 dB and ratio 100%, with both seek bars and
         // labels set to match.
         this.gainDb = 0;
         ((PlayerControlsBinding)this.getBinding()).endSeekBar.setProgress(30);
         ((PlayerControlsBinding)this.getBinding()).currentTimeText.setText((CharSequence)this.getString(R.string.video_volume_db_display_zero));
         this.ratioPercent = 100;
         ((PlayerControlsBinding)this.getBinding()).startSeekBar.setProgress(100);
         ((PlayerControlsBinding)this.getBinding()).statusText.setText((CharSequence)this.getString(R.string.video_volume_ratio_display, 100));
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
         } catch (Throwable t) {
            try {
               throw t;
            } finally {
               kotlin.jdk7.AutoCloseableKt.closeFinally(retriever, t);
            }
         }

         // Closes the retriever on the normal path and after a swallowed Exception.
         kotlin.jdk7.AutoCloseableKt.closeFinally(retriever, null);
         TextView sourceFormatText = ((PlayerControlsBinding)this.getBinding()).videoPreview.sourceFormatText;
         // getExtension takes the text after the last '.' in the file name, for example "clip.mov"
         // gives "MOV"; with no dot the label is set to "".
         String extension = kotlin.io.FilesKt.getExtension(file).toUpperCase(Locale.ROOT);
         sourceFormatText.setText((CharSequence)extension);
         ((PlayerControlsBinding)this.getBinding()).hintText.setText((CharSequence)this.getString(R.string.video_volume_selected_count, 1));
         ((PlayerControlsBinding)this.getBinding()).actionButton.setEnabled(true);
      }
   }

   /**
    * Does nothing until onPrepared has supplied a player.
    */
   public final void applyVolume() {
      MediaPlayer player = this.mediaPlayer;
      if (player != null) {
         float targetGainDb;
         if (this.dbMode) {
            targetGainDb = (float)this.gainDb;
         } else {
            int ratio = this.ratioPercent;
            // A ratio of 0 or below maps to -100 dB, which becomes near-silence instead of
            // log10(0).
            if (ratio <= 0) {
               targetGainDb = -100.0F;
            } else {
               // Converts the ratio to decibels as 20·log10(ratio/100): 50 gives about -6.02 dB
               // and 200 gives about +6.02 dB.
               targetGainDb = (float)(Math.log10((double)ratio / 100.0) * 20.0);
            }
         }

         // Cuts go through the player volume, boosts through the loudness enhancer in millibels.
         if (targetGainDb <= 0.0F) {
            // Converts decibels back to linear volume and clamps it to 0..1: -6.02 dB gives 0.5,
            // and -100 dB gives 0.00001.
            float volume = kotlin.ranges.RangesKt.coerceIn((float)Math.pow(10.0, (double)targetGainDb / 20.0), 0.0F, 1.0F);
            player.setVolume(volume, volume);
            LoudnessEnhancer enhancer = this.loudnessEnhancer;
            if (enhancer != null) {
               // The enhancer gain is set to 0 so that an earlier boost does not stay on during a
               // cut.
               enhancer.setTargetGain(0);
            }
         } else {
            // The player stays at full volume and the boost comes only from the enhancer.
            player.setVolume(1.0F, 1.0F);
            // The cast truncates toward zero, so 6.02 dB becomes 602 millibels.
            int gainMillibels = (int)(targetGainDb * 100);
            try {
               LoudnessEnhancer enhancer = this.loudnessEnhancer;
               if (enhancer != null) {
                  enhancer.setTargetGain(gainMillibels);
               }
            } catch (Exception e) {
            }
         }
      }
   }

   @Override
   public final void onPause2() {
      // Re-applies the current volume setting whenever the preview controller reports this
      // callback.
      this.applyVolume();
   }

   @Override
   public final void onError() {
      // The message uses the upper-cased text after the last '.' of inputPath, for example
      // "/v/a.mkv" gives "MKV".
      String extension = StringsKt.substringAfterLast(this.inputPath, '.', "").toUpperCase(Locale.ROOT);
      String message = this.getString(R.string.video_preview_format_unsupported, extension);
      this.showToast(message);
   }

   @Override
   public final void onPrepared(MediaPlayer mp) {
      this.mediaPlayer = mp;
      // The enhancer must share the player's audio session for its gain to affect this playback.
      int audioSessionId = mp.getAudioSessionId();
      try {
         // Any earlier enhancer is released first, so at most one is held at a time.
         LoudnessEnhancer previous = this.loudnessEnhancer;
         if (previous != null) {
            previous.release();
            this.loudnessEnhancer = null;
         }

         // If construction throws, the field stays null because the old one was already released,
         // and later boosts have no effect.
         LoudnessEnhancer enhancer = new LoudnessEnhancer(audioSessionId);
         enhancer.setEnabled(true);
         this.loudnessEnhancer = enhancer;
      } catch (Exception e) {
      }
   }

   @Override
   public final void onPlay() {
   }

   @Override
   public final void onDestroy() {
      ((BannerAdHelper)this.adBannerLazy.getValue()).release();

      // Release failures are ignored so that the remaining teardown still runs.
      try {
         LoudnessEnhancer enhancer = this.loudnessEnhancer;
         if (enhancer != null) {
            enhancer.release();
         }
      } catch (Exception e) {
      }

      // Both references are cleared before the controller is released and before the superclass
      // teardown.
      this.loudnessEnhancer = null;
      this.mediaPlayer = null;
      this.getPlayer().release();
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
      // After the superclass resume, a banner load is requested on every resume.
      super.onResume();
      ((BannerAdHelper)this.adBannerLazy.getValue()).load();
   }
}
