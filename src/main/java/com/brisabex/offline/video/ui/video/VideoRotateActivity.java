/*
 * Lets the user open a video, preview it in a TextureView and rotate or mirror that preview on
 * screen. setupViews reads an input path from the intent and passes it to loadVideo. loadVideo
 * resolves a cached copy, reads the size and orientation from metadata, resets the transform,
 * reveals the controls and hands the path to the preview controller. applyTransform and
 * updateVideoLayout share the rotationDegrees, scaleX, scaleY, videoWidth and videoHeight fields:
 * the first changes them and posts a runnable to the view, and the second turns them into a view
 * size and transform. The banner helper is bound in setupViews, loaded on every resume and
 * released on destroy along with the player.
 */
package com.brisabex.offline.video.ui.video;

import android.media.MediaMetadataRetriever;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.BannerAdHelper;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.BaseActivity;

import binding.VideoRotateBinding;

import app.activity.callback.CallbackDispatcher;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralvonia.decompressionking.R;


import app.files.FileUtils;

import app.ui.LambdaAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import androidx.activity.result.ActivityResultLauncher;

import app.lazy.LazyValue;

import app.videopreview.VideoPreviewController;

import app.binding.VideoPreviewBinding;

import app.video.listeners.VideoRotateClickListener;
import app.video.listeners.VideoRotatePlayerFactory;
import app.video.listeners.VideoRotateRunnable;

import app.binding2.ToolbarBinding;

public final class VideoRotateActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;
    /**
     * Intent extra that holds the path to open; setupViews ignores it when it is absent or empty,
     * which leaves the screen with no video and the export button disabled.
     */
    private static final String EXTRA_INPUT_PATH = "input_path";
    /**
     * The four option keys are compared with selectedOption in updateOptionStyles, so a
     * selectedOption matching none of them highlights no card.
     */
    private static final String OPTION_MIRROR_HORIZONTAL = "mirror_horizontal";
    private static final String OPTION_MIRROR_VERTICAL = "mirror_vertical";
    private static final String OPTION_ROTATE_LEFT = "rotate_left";
    private static final String OPTION_ROTATE_RIGHT = "rotate_right";
    /**
     * Its value is used as a BannerAdHelper: bound to the banner slot in setupViews, loaded in
     * onResume and released in onDestroy.
     */
    public final LazyValue adManager = new LazyValue(new VideoRotatePlayerFactory(this, 0));
    /**
     * Read only through getVideoPlayer, which casts the value to VideoPreviewController.
     */
    public final LazyValue videoPlayer = new LazyValue(new VideoRotatePlayerFactory(this, 2));
    /**
     * Accumulated rotation, kept in the range 0 to under 360 by applyTransform and reset to 0
     * whenever a video loads.
     */
    public float rotationDegrees = 0.0f;
    /**
     * Mirror state for each axis as a sign, either 1 or -1: each flip negates it, so two flips on
     * the same axis cancel out. loadVideo resets both to 1.
     */
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    /**
     * Displayed dimensions after metadata orientation is applied; 0 means unknown, and
     * updateVideoLayout then does nothing.
     */
    public int videoWidth = 0;
    public int videoHeight = 0;
    /**
     * Empty until loadVideo assigns it; applyTransform ignores every request while it is still
     * empty.
     */
    public String videoPath = "";
    public String selectedOption = OPTION_ROTATE_RIGHT;

    /**
     * Registered while the activity is constructed, because registerForActivityResult must be
     * called before the activity reaches the started state.
     */
    public final ActivityResultLauncher pickVideoLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new CallbackDispatcher(this, 23));

    /**
     * Static accessor that casts the base binding, so code outside the instance can reach the
     * typed views.
     */
    public static final VideoRotateBinding bindingOf(VideoRotateActivity activity) {
        return (VideoRotateBinding) activity.getBinding();
    }

    /**
     * Adds degrees to the stored rotation, then wraps the result. Java's % keeps the sign of the
     * dividend, so 0 - 90 gives -90, which the correction turns into 270; 270 + 90 gives 360 % 360
     * = 0.
     */
    public final void applyTransform(float degrees, boolean flipHorizontal, boolean flipVertical) {
        if (this.videoPath.length() == 0) {
            return;
        }
        // A zero angle skips the arithmetic, so a pure mirror request leaves the rotation
        // unchanged.
        if (degrees != 0.0f) {
            this.rotationDegrees = (this.rotationDegrees + degrees) % 360;
            if (this.rotationDegrees < 0.0f) {
                this.rotationDegrees += 360;
            }
        }
        if (flipHorizontal) {
            this.scaleX = -this.scaleX;
        }
        if (flipVertical) {
            this.scaleY = -this.scaleY;
        }
        // The runnable goes onto the view's message queue and runs on the UI thread after the
        // current work, not inside this call.
        TextureView videoView = (TextureView) ((VideoRotateBinding) getBinding()).videoPreview.videoView;
        videoView.post(new VideoRotateRunnable(this, 0));
    }

    /**
     * Sizes the TextureView so the video still fits its parent after rotation, then applies
     * rotationDegrees, scaleX and scaleY. It returns without touching the view when the view, its
     * parent, the video dimensions or the parent width are missing, for example before the first
     * layout pass, when the parent width is still 0.
     */
    public final void updateVideoLayout() {
        TextureView textureView = (TextureView) ((VideoRotateBinding) getBinding()).videoPreview.videoView;
        if (textureView == null) {
            return;
        }
        ViewParent parent = textureView.getParent();
        View parentView = parent instanceof View ? (View) parent : null;
        if (parentView == null) {
            return;
        }
        if (this.videoWidth <= 0 || this.videoHeight <= 0) {
            return;
        }
        float availableWidth = parentView.getWidth();
        if (availableWidth <= 0.0f) {
            return;
        }
        // The height cap is 280 dp converted to pixels with the display density; at a density of 3
        // it is 840 px.
        float scaleRatio = getResources().getDisplayMetrics().density;
        int maxHeight = (int) (280 * scaleRatio);
        // For a 1920x1080 video in a parent 1080 px wide, the ratio is about 1.778 and the fitted
        // height is 607 px. That is under the 840 px cap, so previewHeight becomes 607.
        float originalRatio = (float) this.videoWidth / this.videoHeight;
        int calculatedHeight = (int) (availableWidth / originalRatio);
        float previewHeight = calculatedHeight > maxHeight ? maxHeight : calculatedHeight;
        if (previewHeight <= 0.0f) {
            return;
        }
        // The int cast keeps only whole degrees; 90 and 270 leave a remainder modulo 180 and count
        // as rotated, while 0 and 180 do not.
        boolean isRotated = ((int) this.rotationDegrees) % 180 != 0;
        if (isRotated) {
            // A quarter-turned view shows its width as height, so the layout size is swapped
            float rotatedRatio = (float) this.videoHeight / this.videoWidth;
            // Fits the rotated picture into the availableWidth by previewHeight box. With
            // 1920x1080 and a 1080x607 box, rotatedRatio is 0.5625 and containerRatio about 1.779,
            // so the height limits the fit and the width becomes 607 * 0.5625 = 341.
            float containerRatio = availableWidth / previewHeight;
            if (rotatedRatio > containerRatio) {
                previewHeight = availableWidth / rotatedRatio;
            } else {
                availableWidth = previewHeight * rotatedRatio;
            }
            // Width and height are assigned crosswise: an unrotated 607x341 view shows as 341 wide
            // and 607 tall once setRotation turns it a quarter turn.
            ViewGroup.LayoutParams layoutParams = textureView.getLayoutParams();
            layoutParams.width = (int) previewHeight;
            layoutParams.height = (int) availableWidth;
            textureView.setLayoutParams(layoutParams);
        } else {
            // With no quarter turn, sizing is left to the controller and only the transform below
            // is applied.
            getVideoPlayer().resizeToVideo(this.videoWidth, this.videoHeight);
        }
        // Rotation and scale act on the view after layout, around its pivot, which by default is
        // the view's center, so the preview turns and flips in place.
        textureView.setRotation(this.rotationDegrees);
        textureView.setScaleX(this.scaleX);
        textureView.setScaleY(this.scaleY);
    }

    public final VideoPreviewController getVideoPlayer() {
        return (VideoPreviewController) this.videoPlayer.getValue();
    }

    /**
     * Opens a video: it resolves the path, checks that the file exists, resets the transform,
     * reads the dimensions, fills the info labels, starts the preview and reveals the editing
     * controls.
     */
    public final void loadVideo(String path) {
        // ensureCachedInput may return null; the original path is then used as given.
        String internalPath = FileUtils.ensureCachedInput(this, path);
        if (internalPath == null) {
            internalPath = path;
        }
        this.videoPath = internalPath;
        // A missing file shows an error toast and stops before the transform reset and before any
        // control is revealed.
        if (!new java.io.File(this.videoPath).exists()) {
            showToastRes(R.string.error_file_not_found);
            return;
        }
        // A new video always starts unrotated and unmirrored, whatever was applied to the previous
        // one.
        this.rotationDegrees = 0.0f;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        java.io.File file = new java.io.File(this.videoPath);
        String videoPath = this.videoPath;
        // Each metadata value is parsed with toIntOrNull, so a missing or non-numeric value
        // becomes 0 and does not throw.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String widthStr = retriever.extractMetadata(18);
            Integer parsedWidth;
            int safeWidth;
            if (widthStr != null && (parsedWidth = StringsKt.toIntOrNull(widthStr)) != null) {
                safeWidth = parsedWidth;
            } else {
                safeWidth = 0;
            }
            String heightStr = retriever.extractMetadata(19);
            Integer parsedHeight;
            int safeHeight;
            if (heightStr != null && (parsedHeight = StringsKt.toIntOrNull(heightStr)) != null) {
                safeHeight = parsedHeight;
            } else {
                safeHeight = 0;
            }
            String orientationStr = retriever.extractMetadata(24);
            Integer parsedOrientation;
            int orientation;
            if (orientationStr != null && (parsedOrientation = StringsKt.toIntOrNull(orientationStr)) != null) {
                orientation = parsedOrientation;
            } else {
                orientation = 0;
            }
            // An orientation of 90 or 270 swaps the stored dimensions, so a 1920x1080 stream
            // tagged 90 is stored as 1080 wide by 1920 high.
            this.videoWidth = (orientation != 90 && orientation != 270) ? safeWidth : safeHeight;
            this.videoHeight = (orientation != 90 && orientation != 270) ? safeHeight : safeWidth;
            TextView resolutionText = ((VideoRotateBinding) getBinding()).tvResolution;
            int resolvedWidth = this.videoWidth;
            // The resolution label stays empty unless both dimensions are positive.
            resolutionText.setText((resolvedWidth > 0 && this.videoHeight > 0)
                    ? getString(R.string.video_resolution_format, Integer.valueOf(resolvedWidth), Integer.valueOf(this.videoHeight)) : "");
            String sourceExt = FileUtils.getExtension(videoPath);
            String upperCase = sourceExt.toUpperCase(Locale.ROOT);
            ((VideoRotateBinding) getBinding()).videoPreview.sourceFormatText.setText(upperCase);
        } catch (Exception e) {
            ((VideoRotateBinding) getBinding()).tvResolution.setText("");
        } finally {
            // release has its own try, so a failure while cleaning up cannot escape the finally
            // block and hide the earlier outcome. Any failure above only clears the resolution
            // label, and the rest of loadVideo still runs.
            try {
                retriever.release();
            } catch (Exception e2) {
            }
        }
        SimpleDateFormat dateFormat = FileUtils.timestampFormat;
        // The size is read from the resolved file after the metadata step.
        String formatFileSize = FileUtils.formatFileSize(file.length());
        ((VideoRotateBinding) getBinding()).tvFileSize.setText(getString(R.string.video_rotate_file_size, formatFileSize));
        ((VideoRotateBinding) getBinding()).tvFileSize.setVisibility(0);
        ((VideoRotateBinding) getBinding()).videoPreview.container.setVisibility(0);
        // Both callbacks are assigned before the controller's loadVideo call, so they are already
        // set when that call runs.
        getVideoPlayer().onPlaybackChanged = new LambdaAdapter(this, 18);
        getVideoPlayer().onErrorCallback = new VideoRotatePlayerFactory(this, 1);
        getVideoPlayer().loadVideo(this.videoPath);
        ((VideoRotateBinding) getBinding()).mirrorButtonsLayout.setVisibility(0);
        ((VideoRotateBinding) getBinding()).rotateButtonsLayout.setVisibility(0);
        ((VideoRotateBinding) getBinding()).tvSectionRotate.setVisibility(0);
        ((VideoRotateBinding) getBinding()).layoutStatusBar.setVisibility(0);
        ((VideoRotateBinding) getBinding()).tvSectionMirror.setVisibility(0);
        ((VideoRotateBinding) getBinding()).dividerTop.setVisibility(0);
        ((VideoRotateBinding) getBinding()).exportButton.setEnabled(true);
        ((VideoRotateBinding) getBinding()).tvSelectedCount.setText(getString(R.string.video_selected_count, 1));
        // The selection returns to rotate right, the same value as the field default, and
        // updateOptionStyles redraws the cards to match.
        this.selectedOption = OPTION_ROTATE_RIGHT;
        updateOptionStyles();
    }

    /**
     * Gives the card whose key equals selectedOption the selected stroke color and a 2 dp stroke;
     * every other card gets the normal color and 1 dp. At a density of 3 that means 6 px against 3
     * px.
     */
    public final void updateOptionStyles() {
        int selectedColor = getResources().getColor(R.color.video_rotate_card_stroke_selected, null);
        int normalColor = getResources().getColor(R.color.video_rotate_card_stroke_normal, null);
        ((VideoRotateBinding) getBinding()).rotateLeftButton.setStrokeColor(Intrinsics.areEqual(this.selectedOption, OPTION_ROTATE_LEFT) ? selectedColor : normalColor);
        ((VideoRotateBinding) getBinding()).rotateRightButton.setStrokeColor(Intrinsics.areEqual(this.selectedOption, OPTION_ROTATE_RIGHT) ? selectedColor : normalColor);
        ((VideoRotateBinding) getBinding()).mirrorVerticalButton.setStrokeColor(Intrinsics.areEqual(this.selectedOption, OPTION_MIRROR_VERTICAL) ? selectedColor : normalColor);
        MaterialCardView materialCardView = ((VideoRotateBinding) getBinding()).mirrorHorizontalButton;
        // selectedColor is overwritten here, so this card must take the last color assignment; any
        // card styled after it would get the normal color.
        if (!Intrinsics.areEqual(this.selectedOption, OPTION_MIRROR_HORIZONTAL)) {
            selectedColor = normalColor;
        }
        materialCardView.setStrokeColor(selectedColor);
        float density = getResources().getDisplayMetrics().density;
        int thickStroke = (int) (2 * density);
        int thinStroke = (int) (1 * density);
        ((VideoRotateBinding) getBinding()).rotateLeftButton.setStrokeWidth(Intrinsics.areEqual(this.selectedOption, OPTION_ROTATE_LEFT) ? thickStroke : thinStroke);
        ((VideoRotateBinding) getBinding()).rotateRightButton.setStrokeWidth(Intrinsics.areEqual(this.selectedOption, OPTION_ROTATE_RIGHT) ? thickStroke : thinStroke);
        ((VideoRotateBinding) getBinding()).mirrorVerticalButton.setStrokeWidth(Intrinsics.areEqual(this.selectedOption, OPTION_MIRROR_VERTICAL) ? thickStroke : thinStroke);
        MaterialCardView materialCardView2 = ((VideoRotateBinding) getBinding()).mirrorHorizontalButton;
        // thickStroke is overwritten in the same way, so the horizontal mirror card has to come
        // last among the width assignments.
        if (!Intrinsics.areEqual(this.selectedOption, OPTION_MIRROR_HORIZONTAL)) {
            thickStroke = thinStroke;
        }
        materialCardView2.setStrokeWidth(thickStroke);
    }

    /**
     * Inflates the layout and looks up each required child in a fixed order. Before each lookup,
     * missingId is set to that view's id, so when a lookup returns null the chain falls through
     * and the exception names the first absent view. Any cast here fails with ClassCastException
     * if the view has an unexpected type.
     */
    @Override // app.base.BaseActivity
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_video_rotate, null, false);
        int missingId = R.id.btn_export;
        MaterialButton exportButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_export);
        if (exportButton != null) {
            missingId = R.id.btn_mirror_horizontal;
            MaterialCardView mirrorHorizontalButton = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.btn_mirror_horizontal);
            if (mirrorHorizontalButton != null) {
                missingId = R.id.btn_mirror_vertical;
                MaterialCardView mirrorVerticalButton = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.btn_mirror_vertical);
                if (mirrorVerticalButton != null) {
                    missingId = R.id.btn_rotate_left;
                    MaterialCardView rotateLeftButton = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.btn_rotate_left);
                    if (rotateLeftButton != null) {
                        missingId = R.id.btn_rotate_right;
                        MaterialCardView rotateRightButton = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.btn_rotate_right);
                        if (rotateRightButton != null) {
                            missingId = R.id.divider_top;
                            View dividerTop = ViewBindings.findChildViewById(view, R.id.divider_top);
                            if (dividerTop != null) {
                                missingId = R.id.layout_ad_banner;
                                View adBannerView = ViewBindings.findChildViewById(view, R.id.layout_ad_banner);
                                if (adBannerView != null) {
                                    FrameLayout adBanner = (FrameLayout) adBannerView;
                                    missingId = R.id.layout_mirror_buttons;
                                    LinearLayout mirrorButtonsLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_mirror_buttons);
                                    if (mirrorButtonsLayout != null) {
                                        missingId = R.id.layout_rotate_buttons;
                                        LinearLayout rotateButtonsLayout = (LinearLayout) ViewBindings.findChildViewById(view,
                                                R.id.layout_rotate_buttons);
                                        if (rotateButtonsLayout != null) {
                                            missingId = R.id.layout_status_bar;
                                            LinearLayout layoutStatusBar = (LinearLayout) ViewBindings.findChildViewById(view,
                                                    R.id.layout_status_bar);
                                            if (layoutStatusBar != null) {
                                                missingId = R.id.layout_video_container;
                                                View videoContainer = ViewBindings.findChildViewById(view, R.id.layout_video_container);
                                                if (videoContainer != null) {
                                                    // The preview container is bound as its own
                                                    // sub-binding, which exposes the TextureView, the
                                                    // format label, the reselect button and the
                                                    // container used elsewhere.
                                                    VideoPreviewBinding videoPreview = VideoPreviewBinding.bind(videoContainer);
                                                    missingId = R.id.toolbar;
                                                    View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar);
                                                    if (toolbarView != null) {
                                                        MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
                                                        ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar, 3);
                                                        missingId = R.id.tv_bottom_desc;
                                                        // tv_bottom_desc must exist for inflation to
                                                        // succeed, but it is not kept in the binding.
                                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_bottom_desc) != null) {
                                                            missingId = R.id.tv_file_size;
                                                            TextView tvFileSize = (TextView) ViewBindings.findChildViewById(view,
                                                                    R.id.tv_file_size);
                                                            if (tvFileSize != null) {
                                                                missingId = R.id.tv_reselect;
                                                                TextView tvReselect = (TextView) ViewBindings.findChildViewById(view,
                                                                        R.id.tv_reselect);
                                                                if (tvReselect != null) {
                                                                    missingId = R.id.tv_resolution;
                                                                    TextView tvResolution = (TextView) ViewBindings.findChildViewById(view,
                                                                            R.id.tv_resolution);
                                                                    if (tvResolution != null) {
                                                                        missingId = R.id.tv_section_mirror;
                                                                        TextView tvSectionMirror = (TextView) ViewBindings.findChildViewById(view,
                                                                                R.id.tv_section_mirror);
                                                                        if (tvSectionMirror != null) {
                                                                            missingId = R.id.tv_section_rotate;
                                                                            TextView tvSectionRotate = (TextView) ViewBindings.findChildViewById(view,
                                                                                    R.id.tv_section_rotate);
                                                                            if (tvSectionRotate != null) {
                                                                                missingId = R.id.tv_selected_count;
                                                                                TextView tvSelectedCount = (TextView) ViewBindings.findChildViewById(view,
                                                                                        R.id.tv_selected_count);
                                                                                if (tvSelectedCount != null) {
                                                                                    return new VideoRotateBinding((LinearLayout) view, exportButton,
                                                                                            mirrorHorizontalButton, mirrorVerticalButton, rotateLeftButton,
                                                                                            rotateRightButton, dividerTop,
                                                                                            mirrorButtonsLayout, rotateButtonsLayout, layoutStatusBar,
                                                                                            videoPreview, toolbarBinding,
                                                                                            tvFileSize, tvReselect, tvResolution, tvSectionMirror,
                                                                                            tvSectionRotate, tvSelectedCount);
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
                }
            }
        }
        // Only reached when a lookup above returned null; the resource name makes the message
        // readable.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Sets the toolbar title and navigation listener, binds the banner helper to the
     * layout_ad_banner slot and disables export until a video loads.
     */
    @Override // app.base.BaseActivity
    public final void setupViews() {
        ((VideoRotateBinding) getBinding()).toolbar.titleToolbar.setTitle(getString(R.string.video_rotate));
        ((VideoRotateBinding) getBinding()).toolbar.titleToolbar.setNavigationOnClickListener(new VideoRotateClickListener(this, 8));
        BannerAdHelper adHelper = (BannerAdHelper) this.adManager.getValue();
        LinearLayout root = ((VideoRotateBinding) getBinding()).rootView;
        BannerAdHelper.bindBottom(adHelper, root, R.id.layout_ad_banner);
        ((VideoRotateBinding) getBinding()).exportButton.setEnabled(false);
        String inputPath = getIntent().getStringExtra(EXTRA_INPUT_PATH);
        if (inputPath != null) {
            String text = inputPath;
            // An empty extra is treated the same as an absent one.
            if (!(text.length() > 0)) {
                text = null;
            }
            if (text != null) {
                // loadVideo runs ensureCachedInput again on the path it receives here.
                String internalPath = FileUtils.ensureCachedInput(this, text);
                loadVideo(internalPath != null ? internalPath : text);
            }
        }
    }

    /**
     * Attaches a VideoRotateClickListener to each control, with a distinct index for each; the
     * toolbar's navigation listener uses a further index, 8, in setupViews.
     */
    @Override // app.base.BaseActivity
    public final void setupData() {
        ((VideoRotateBinding) getBinding()).videoPreview.container.setOnClickListener(new VideoRotateClickListener(this, 0));
        ((VideoRotateBinding) getBinding()).videoPreview.reselectButton.setOnClickListener(new VideoRotateClickListener(this, 1));
        ((VideoRotateBinding) getBinding()).tvReselect.setOnClickListener(new VideoRotateClickListener(this, 2));
        ((VideoRotateBinding) getBinding()).rotateLeftButton.setOnClickListener(new VideoRotateClickListener(this, 3));
        ((VideoRotateBinding) getBinding()).rotateRightButton.setOnClickListener(new VideoRotateClickListener(this, 4));
        ((VideoRotateBinding) getBinding()).mirrorVerticalButton.setOnClickListener(new VideoRotateClickListener(this, 5));
        ((VideoRotateBinding) getBinding()).mirrorHorizontalButton.setOnClickListener(new VideoRotateClickListener(this, 6));
        ((VideoRotateBinding) getBinding()).exportButton.setOnClickListener(new VideoRotateClickListener(this, 7));
    }

    /**
     * The banner is loaded again on every resume, not only on the first start.
     */
    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
        ((BannerAdHelper) this.adManager.getValue()).load();
    }

    @Override // android.app.Activity
    public final void onPause() {
        super.onPause();
        // Playback is paused whenever the activity leaves the foreground.
        getVideoPlayer().pause();
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        ((BannerAdHelper) this.adManager.getValue()).release();
        // The banner and the player are released before super.onDestroy, while the activity is
        // still intact.
        getVideoPlayer().release();
        super.onDestroy();
    }
}
