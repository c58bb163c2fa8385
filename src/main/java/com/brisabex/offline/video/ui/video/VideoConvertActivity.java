/*
 * Drives a screen where the user picks one video, previews it, and sets container, video, audio
 * and subtitle options for a conversion. createBinding inflates the layout and checks that every
 * required child is present. setupViews sets up the toolbar, banner and three tabs, resets every
 * option row to its default text, and passes any path carried by the launching intent to
 * loadSourceFile. loadSourceFile resolves the path, starts the preview player, unlocks the start
 * button and fills the "original" rows from MediaMetadataRetriever values. The build*Options
 * methods return parallel label/value arrays for each container or codec, and
 * validateSelectionsForCodec uses them to clear choices the effective codec cannot take; option
 * state lives in public fields that the listeners built with this activity can reach.
 */
package com.brisabex.offline.video.ui.video;

import kotlin.text.StringsKt;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ads.BannerAdHelper;

import app.base.BaseActivity;

import app.binding.VideoPreviewBinding;

import app.binding.editor.EditorBinding;

import app.binding.row.OptionRowBinding;

import app.binding2.ToolbarBinding;


import app.files.FileUtils;

import app.pdf.task.TabSelectedListener;

import callbacks.ProgressCallback;

import app.video.listeners.ConvertOptionListener;

import app.video.listeners.VideoConvertPlayerFactory;

import app.video.listeners.VideoConvertResultHandler;

import app.video.listeners.VideoConvertTextSetter;

import app.audio.merge.DialogActionListener;

import app.videopreview.VideoPreviewController;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import com.ralvonia.decompressionking.R;

import java.io.File;
import java.util.Locale;

/**
 * Video convert — option cards + player.
 */
public final class VideoConvertActivity extends BaseActivity<EditorBinding> {

    /**
     * Intent extra key read in setupViews. A missing or empty value leaves the screen with nothing
     * loaded and the start button disabled.
     */
    private static final String EXTRA_INPUT_PATH = "input_path";

    public static final int DEFAULT_INDEX = 0;

    /**
     * Both holders are built from the same factory class and told apart only by the integer. This
     * holder's value is cast to BannerAdHelper and the other's to VideoPreviewController in
     * getPlayer, so each selector must stay in step with its cast.
     */
    public final app.lazy.LazyValue adBannerHolder = new app.lazy.LazyValue(new VideoConvertPlayerFactory(this, 0));
    public final app.lazy.LazyValue playerHolder = new app.lazy.LazyValue(new VideoConvertPlayerFactory(this, 1));

    /**
     * Registered as a field initialiser so the launcher exists before the activity starts, which
     * registerForActivityResult requires. Results go to VideoConvertResultHandler with selector 0
     * here and 1 for the subtitle launcher below.
     */
    public final androidx.activity.result.ActivityResultLauncher pickVideoLauncher = registerForActivityResult(
        new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
        new VideoConvertResultHandler(this, 0));

    public final androidx.activity.result.ActivityResultLauncher pickSubtitleLauncher = registerForActivityResult(
        new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
        new VideoConvertResultHandler(this, 1));

    /**
     * Source width in pixels from metadata. It is 0 when the key is missing or unparseable, and a
     * 0 here makes the resolution row show "--" instead of the original size.
     */
    public int sourceWidth;

    /**
     * Shown together with sourceWidth in the original-resolution text, but only sourceWidth is
     * tested for being above 0 before that text is used.
     */
    public int sourceHeight;

    /**
     * Overall bitrate divided by 1000 with integer truncation, so 4,500,000 bps becomes 4500 and
     * 999 bps becomes 0, which shows as "--".
     */
    public int sourceBitrateKbps;

    /**
     * Whole frames per second, truncated from the float metadata, so 29.97 becomes 29. It falls
     * back to 30 when the key is absent or unparseable, unlike the other source fields, which fall
     * back to 0.
     */
    public int sourceFrameRate;

    /**
     * Sample rate in Hz as reported by metadata, or 0 when unknown.
     */
    public int sourceSampleRate;

    /**
     * Estimated audio bitrate in kbps, taken as a quarter of the overall bitrate: 4,500,000 bps
     * gives 4500000 * 25 / 100 / 1000 = 1125.
     */
    public int sourceAudioBitrate;

    /**
     * Path actually loaded. It is the cached copy from FileUtils.ensureCachedInput when that
     * returns non-null, otherwise the path given to loadSourceFile.
     */
    public String inputPath = "";

    /**
     * Compared with "webm" in validateSelectionsForCodec to decide which codec "auto" stands for;
     * nothing in this class assigns it.
     */
    public String inputExtension = "";

    /**
     * "auto" means no explicit encoder. validateSelectionsForCodec then treats it as libvpx-vp9 or
     * mpeg4 when checking the other video options.
     */
    public String videoCodec = "auto";

    /**
     * Holds one of the resolution values. "" means keep the source size, and
     * validateSelectionsForCodec never clears an empty choice.
     */
    public String selectedResolution = "";

    public String selectedVideoBitrate = "";

    public String selectedFrameRate = "";

    /**
     * Starts at the same escaped string as rotateLabels[0] and yesNoLabels[0], the first entry of
     * those lists; the flip, CRF, deinterlace, audio-disable, denoise and subtitle flags start the
     * same way.
     */
    public String videoRotate = "\u5426";

    public String videoHorizontalFlip = "\u5426";

    public String videoVerticalFlip = "\u5426";

    public String videoCrf = "\u5426";

    public String videoDeinterlace = "\u5426";

    /**
     * Like videoCodec, "auto" leaves the audio encoder choice open.
     */
    public String audioCodec = "auto";

    public String selectedSampleRate = "";

    public String selectedAudioBitrate = "";

    /**
     * Equals channelValues[0], the first channel option.
     */
    public String audioChannels = "2";

    public String audioDisabled = "\u5426";

    /**
     * Equals the "100" that refreshSelectionsForCodec writes into the volume row.
     */
    public String audioVolume = "100";

    /**
     * The fade fields start at a second escaped string, distinct from the one the yes/no fields
     * use.
     */
    public String fadeInOption = "\u5173\u95ed";

    public String fadeOutOption = "\u5173\u95ed";

    public String audioDenoise = "\u5426";

    /**
     * Empty until a subtitle file is chosen.
     */
    public String subtitlePath = "";

    public String subtitleEnabled = "\u5426";

    /**
     * Left empty here. loadSourceFile writes the default name, the source file name without its
     * extension, into a row rather than into this field.
     */
    public String outputFileName = "";

    /**
     * Display text built from the MIME type in loadSourceFile, for example "video/quicktime" gives
     * "QUICKTIME".
     */
    public String sourceFormatName = "";

    /**
     * Labels and extensions are parallel arrays, so index i of one names index i of the other and
     * both must change together.
     */
    public final String[] containerLabels = {"MP4", "MKV", "MOV", "WEBM", "AVI"};
    public final String[] containerExtensions = {"mp4", "mkv", "mov", "webm", "avi"};

    /**
     * Index 0 of each label/value pair is the keep-source choice and maps to "". The other values
     * start with the target width, for example "1280:-2" for the 1280-wide entry.
     */
    public final String[] resolutionLabels = {"\u539f\u59cb\u5206\u8fa8\u7387", "3840\u00D72160(4K)", "1920\u00D71080", "1280\u00D7720", "854\u00D7480", "640\u00D7360"};
    public final String[] resolutionValues = {"", "3840:-2", "1920:-2", "1280:-2", "854:-2", "640:-2"};

    /**
     * Values carry a "k" suffix, so "5000k" corresponds to the 5000 kbps label at the same index.
     */
    public final String[] bitrateLabels = {"\u539f\u59cb\u7801\u7387", "8000 kbps", "5000 kbps", "3200 kbps", "2000 kbps", "1000 kbps", "500 kbps"};
    public final String[] bitrateValues = {"", "8000k", "5000k", "3200k", "2000k", "1000k", "500k"};

    /**
     * Frame rate values are plain numbers as strings, and "" again keeps the source rate.
     */
    public final String[] frameRateLabels = {"\u539f\u59cb\u5e27\u7387", "60 fps", "30 fps", "24 fps", "15 fps"};
    public final String[] frameRateValues = {"", "60", "30", "24", "15"};

    public final String[] sampleRateLabels = {"\u539f\u59cb\u91c7\u6837\u7387", "48000 Hz", "44100 Hz", "22050 Hz", "16000 Hz"};
    public final String[] sampleRateValues = {"", "48000", "44100", "22050", "16000"};

    /**
     * Audio bitrate values follow the same "k" form, e.g. "192k" for the 192 kbps label.
     */
    public final String[] audioBitrateLabels = {"\u539f\u59cb\u6bd4\u7279\u7387", "320 kbps", "256 kbps", "192 kbps", "128 kbps", "96 kbps"};
    public final String[] audioBitrateValues = {"", "320k", "256k", "192k", "128k", "96k"};

    /**
     * Channel values are the channel counts "2", "1" and "6", matching labels that show 2.0, 1.0
     * and 5.1.
     */
    public final String[] channelLabels = {"\u7acb\u4f53\u58f0 (2.0)", "\u5355\u58f0\u9053 (1.0)", "5.1\u58f0\u9053"};
    public final String[] channelValues = {"2", "1", "6"};

    /**
     * Rotation and yes/no options have labels only, with no value array; the related fields
     * default to the first label text.
     */
    public final String[] rotateLabels = {"\u5426", "\u987a\u65f6\u948890\u00B0", "180\u00B0", "\u9006\u65f6\u948890\u00B0"};

    public final String[] yesNoLabels = {"\u5426", "\u662f"};

    /**
     * Static accessor so code holding only the activity reference can reach its binding.
     */
    public static final EditorBinding bindingOf(VideoConvertActivity activity) {
        return activity.getBinding();
    }

    @Override
    public final EditorBinding createBinding() {
        // Inflated with no parent and not attached. The root is cast to LinearLayout when the
        // binding is built, so the layout's root view must be one.
        View view = getLayoutInflater().inflate(R.layout.activity_video_convert, null, false);
        // Every required child is looked up in turn; the first missing one is reported by its id
        int id;
        // Each failed lookup breaks out of this block with id still naming the child that failed.
        // Falling through to the end of the block returns the finished binding instead.
        missing:
        {
            View child;

            id = R.id.btn_start;
            MaterialButton btnStart = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (btnStart == null) {
                break missing;
            }

            id = R.id.content_audio;
            LinearLayout contentAudio = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (contentAudio == null) {
                break missing;
            }

            id = R.id.content_subtitle;
            LinearLayout contentSubtitle = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (contentSubtitle == null) {
                break missing;
            }

            id = R.id.content_video;
            LinearLayout contentVideo = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (contentVideo == null) {
                break missing;
            }

            // Checked only for presence and not kept in the binding; setupViews later passes this
            // id to BannerAdHelper.bindBottom.
            id = R.id.layout_ad_banner;
            if (androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missing;
            }

            id = R.id.layout_audio_more;
            LinearLayout layoutAudioMore = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (layoutAudioMore == null) {
                break missing;
            }

            id = R.id.layout_video_container;
            child = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (child == null) {
                break missing;
            }
            // Included layouts are wrapped in their own binding classes through bind rather than
            // cast to a view type.
            VideoPreviewBinding videoPreview = VideoPreviewBinding.bind(child);

            id = R.id.layout_video_more;
            LinearLayout layoutVideoMore = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (layoutVideoMore == null) {
                break missing;
            }

            id = R.id.row_audio_bitrate;
            child = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (child == null) {
                break missing;
            }
            OptionRowBinding rowAudioBitrate = OptionRowBinding.bind(child);

            id = R.id.row_audio_channel;
            child = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (child == null) {
                break missing;
            }
            OptionRowBinding rowAudioChannel = OptionRowBinding.bind(child);

            id = R.id.row_audio_codec;
            child = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (child == null) {
                break missing;
            }
            OptionRowBinding rowAudioCodec = OptionRowBinding.bind(child);

            id = R.id.row_audio_denoise;
            child = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (child == null) {
                break missing;
            }
            OptionRowBinding rowAudioDenoise = OptionRowBinding.bind(child);

            id = R.id.row_audio_disable;
            child = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (child == null) {
                break missing;
            }
            OptionRowBinding rowAudioDisable = OptionRowBinding.bind(child);

            id = R.id.row_audio_fade_in;
            child = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (child == null) {
                break missing;
            }
            OptionRowBinding rowAudioFadeIn = OptionRowBinding.bind(child);

            id = R.id.row_audio_fade_out;
            child = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (child == null) {
                break missing;
            }
            OptionRowBinding rowAudioFadeOut = OptionRowBinding.bind(child);

            id = R.id.row_audio_sample_rate;
            child = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (child == null) {
                break missing;
            }
            OptionRowBinding rowAudioSampleRate = OptionRowBinding.bind(child);

            id = R.id.row_audio_volume;
            child = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (child == null) {
                break missing;
            }
            OptionRowBinding rowAudioVolume = OptionRowBinding.bind(child);

            id = R.id.row_subtitle_add;
            child = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (child == null) {
                break missing;
            }
            OptionRowBinding rowSubtitleAdd = OptionRowBinding.bind(child);

            id = R.id.row_subtitle_select;
            child = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (child == null) {
                break missing;
            }
            OptionRowBinding rowSubtitleSelect = OptionRowBinding.bind(child);

            id = R.id.row_video_bitrate;
            child = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (child == null) {
                break missing;
            }
            OptionRowBinding rowVideoBitrate = OptionRowBinding.bind(child);

            id = R.id.row_video_codec;
            child = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (child == null) {
                break missing;
            }
            OptionRowBinding rowVideoCodec = OptionRowBinding.bind(child);

            id = R.id.row_video_crf;
            child = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (child == null) {
                break missing;
            }
            OptionRowBinding rowVideoCrf = OptionRowBinding.bind(child);

            id = R.id.row_video_deinterlace;
            child = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (child == null) {
                break missing;
            }
            OptionRowBinding rowVideoDeinterlace = OptionRowBinding.bind(child);

            id = R.id.row_video_filename;
            child = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (child == null) {
                break missing;
            }
            OptionRowBinding rowVideoFilename = OptionRowBinding.bind(child);

            id = R.id.row_video_format;
            child = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (child == null) {
                break missing;
            }
            OptionRowBinding rowVideoFormat = OptionRowBinding.bind(child);

            id = R.id.row_video_framerate;
            child = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (child == null) {
                break missing;
            }
            OptionRowBinding rowVideoFramerate = OptionRowBinding.bind(child);

            id = R.id.row_video_hflip;
            child = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (child == null) {
                break missing;
            }
            OptionRowBinding rowVideoHflip = OptionRowBinding.bind(child);

            id = R.id.row_video_resolution;
            child = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (child == null) {
                break missing;
            }
            OptionRowBinding rowVideoResolution = OptionRowBinding.bind(child);

            id = R.id.row_video_rotate;
            child = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (child == null) {
                break missing;
            }
            OptionRowBinding rowVideoRotate = OptionRowBinding.bind(child);

            id = R.id.row_video_vflip;
            child = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (child == null) {
                break missing;
            }
            OptionRowBinding rowVideoVflip = OptionRowBinding.bind(child);

            id = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tabLayout == null) {
                break missing;
            }

            id = R.id.toolbar;
            child = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (child == null) {
                break missing;
            }
            MaterialToolbar toolbar = (MaterialToolbar) child;
            // The same toolbar view is passed as both view arguments of ToolbarBinding.
            ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar, 3);

            // Like layout_ad_banner, this id and tv_video_hint below are checked for presence
            // only.
            id = R.id.tv_audio_help;
            if (androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missing;
            }

            id = R.id.tv_audio_more;
            TextView tvAudioMore = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvAudioMore == null) {
                break missing;
            }

            id = R.id.tv_selected_count;
            TextView tvSelectedCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvSelectedCount == null) {
                break missing;
            }

            id = R.id.tv_video_help;
            TextView tvVideoHelp = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvVideoHelp == null) {
                break missing;
            }

            id = R.id.tv_video_hint;
            if (androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missing;
            }

            id = R.id.tv_video_more;
            TextView tvVideoMore = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tvVideoMore == null) {
                break missing;
            }

            // Argument order must match EditorBinding's constructor. The binding exposes these
            // views under its own field names, and those are the names used in setupData,
            // setupViews and loadSourceFile.
            return new EditorBinding((LinearLayout) view, btnStart, contentAudio, contentSubtitle, contentVideo,
                layoutAudioMore, videoPreview, layoutVideoMore, rowAudioBitrate, rowAudioChannel, rowAudioCodec,
                rowAudioDenoise, rowAudioDisable, rowAudioFadeIn, rowAudioFadeOut, rowAudioSampleRate,
                rowAudioVolume, rowSubtitleAdd, rowSubtitleSelect, rowVideoBitrate, rowVideoCodec, rowVideoCrf,
                rowVideoDeinterlace, rowVideoFilename, rowVideoFormat, rowVideoFramerate, rowVideoHflip,
                rowVideoResolution, rowVideoRotate, rowVideoVflip, tabLayout, toolbarBinding, tvAudioMore,
                tvSelectedCount, tvVideoHelp, tvVideoMore);
        }
        // Reached only through a break. getResourceName turns the failing id into its full
        // resource name for the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupData() {
        // Each ConvertOptionListener gets this activity and an integer that selects its action.
        // Indices 1 to 26 each appear exactly once in this method, and 0 is used for toolbar
        // navigation in setupViews, so reusing or changing a number changes what a view does when
        // clicked.
        getBinding().videoPreview.container.setOnClickListener(new ConvertOptionListener(this, 1));

        getBinding().videoPreview.reselectButton.setOnClickListener(new ConvertOptionListener(this, 12));

        getBinding().actionButton.setOnClickListener(new ConvertOptionListener(this, 19));

        getBinding().controlRow17.root.setOnClickListener(new ConvertOptionListener(this, 20));

        getBinding().controlRow13.root.setOnClickListener(new ConvertOptionListener(this, 21));

        getBinding().controlRow20.root.setOnClickListener(new ConvertOptionListener(this, 22));

        getBinding().controlRow12.root.setOnClickListener(new ConvertOptionListener(this, 23));

        getBinding().controlRow18.root.setOnClickListener(new ConvertOptionListener(this, 24));

        getBinding().controlRow21.root.setOnClickListener(new ConvertOptionListener(this, 25));

        getBinding().controlRow19.root.setOnClickListener(new ConvertOptionListener(this, 26));

        getBinding().controlRow22.root.setOnClickListener(new ConvertOptionListener(this, 2));

        getBinding().controlRow14.root.setOnClickListener(new ConvertOptionListener(this, 3));

        getBinding().controlRow15.root.setOnClickListener(new ConvertOptionListener(this, 4));

        getBinding().statusText.setOnClickListener(new ConvertOptionListener(this, 5));

        getBinding().titleText.setOnClickListener(new ConvertOptionListener(this, 6));

        getBinding().controlRow3.root.setOnClickListener(new ConvertOptionListener(this, 7));

        getBinding().controlRow8.root.setOnClickListener(new ConvertOptionListener(this, 8));

        getBinding().controlRow1.root.setOnClickListener(new ConvertOptionListener(this, 9));

        getBinding().controlRow2.root.setOnClickListener(new ConvertOptionListener(this, 10));

        getBinding().controlRow5.root.setOnClickListener(new ConvertOptionListener(this, 11));

        getBinding().controlRow9.root.setOnClickListener(new ConvertOptionListener(this, 13));

        getBinding().controlRow6.root.setOnClickListener(new ConvertOptionListener(this, 14));

        getBinding().controlRow7.root.setOnClickListener(new ConvertOptionListener(this, 15));

        getBinding().controlRow4.root.setOnClickListener(new ConvertOptionListener(this, 16));

        getBinding().controlRow10.root.setOnClickListener(new ConvertOptionListener(this, 17));

        getBinding().durationText.setOnClickListener(new ConvertOptionListener(this, 18));
    }

    @Override
    public final void setupViews() {
        // Sets the title first and then reads the same toolbar again to attach the navigation
        // listener, which uses selector 0.
        getBinding().detailsBinding.titleToolbar.setTitle(getString(R.string.video_format_convert));
        Toolbar toolbar = getBinding().detailsBinding.titleToolbar;
        toolbar.setNavigationOnClickListener(new ConvertOptionListener(this, 0));

        // Reading adBannerHolder obtains the banner helper. bindBottom receives it together with
        // the root and the banner container id.
        BannerAdHelper adHelper = (BannerAdHelper) adBannerHolder.getValue();
        LinearLayout root = getBinding().root;
        BannerAdHelper.bindBottom(adHelper, root, R.id.layout_ad_banner);

        // Start stays disabled until loadSourceFile enables it, so nothing can be started without
        // a loaded source.
        getBinding().actionButton.setEnabled(false);

        // The counter shows 0 until a file loads; loadSourceFile then sets it to 1.
        getBinding().subtitleText.setText(getString(R.string.video_convert_selected_count, 0));

        // Tabs are added in the order video, audio, subtitle, so they sit at positions 0, 1 and 2
        // when TabSelectedListener receives them.
        com.google.android.material.tabs.TabLayout.Tab videoTab = getBinding().tabLayout.newTab();
        videoTab.setText(getString(R.string.video_convert_tab_video));
        getBinding().tabLayout.addTab(videoTab);
        com.google.android.material.tabs.TabLayout.Tab audioTab = getBinding().tabLayout.newTab();
        audioTab.setText(getString(R.string.video_convert_tab_audio));
        getBinding().tabLayout.addTab(audioTab);
        com.google.android.material.tabs.TabLayout.Tab subtitleTab = getBinding().tabLayout.newTab();
        subtitleTab.setText(getString(R.string.video_convert_tab_subtitle));
        getBinding().tabLayout.addTab(subtitleTab);
        getBinding().tabLayout.addOnTabSelectedListener(new TabSelectedListener(this, 5));

        // Must run before loadSourceFile. It writes "--" and default texts into the same rows that
        // loadSourceFile fills with source values, so the reverse order would wipe those values.
        refreshSelectionsForCodec();

        String inputPath = getIntent().getStringExtra(EXTRA_INPUT_PATH);
        if (inputPath != null && !inputPath.isEmpty()) {
            loadSourceFile(inputPath);
        }
    }

    /**
     * Makes filePath the current source. It may run again for another file, and each source field
     * is only overwritten once its metadata step is reached.
     */
    public final void loadSourceFile(String filePath) {
        // A null result keeps the caller's path unchanged.
        String resolvedPath = FileUtils.ensureCachedInput(this, filePath);
        if (resolvedPath != null) {
            filePath = resolvedPath;
        }

        inputPath = filePath;

        // Kept only for the file-name row filled after the retriever is closed.
        File file = new File(filePath);

        getBinding().videoPreview.container.setVisibility(View.VISIBLE);

        // The playback and error callbacks are set before loadVideo so they are in place when
        // loading starts. The error callback is built with the resolved path.
        getPlayer().onPlaybackChanged = app.videopreview.PlaybackListeners.NONE;
        getPlayer().onErrorCallback = new ProgressCallback(filePath, 2, this);
        getPlayer().loadVideo(filePath);

        // Tabs, footer and start button are revealed before any metadata is read, so they stay
        // usable even if reading fails.
        getBinding().tabLayout.setVisibility(View.VISIBLE);
        getBinding().footerContainer.setVisibility(View.VISIBLE);
        getBinding().actionButton.setEnabled(true);
        getBinding().subtitleText.setText(getString(R.string.video_convert_selected_count, 1));

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The inner catch keeps an unreadable file from ending the load: the preview has
            // already started, and only the source-format text switches to unknown. Fields
            // assigned before the failure keep their new values, and later ones keep the values
            // from the previous load, or 0 if none.
            try {
                retriever.setDataSource(filePath);

                String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                // toIntOrNull gives null for non-numeric text, so "abc" and a missing key both end
                // at 0.
                Integer parsedWidth = width != null ? kotlin.text.StringsKt.toIntOrNull(width) : null;
                sourceWidth = parsedWidth != null ? parsedWidth : 0;

                String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                Integer parsedHeight = height != null ? kotlin.text.StringsKt.toIntOrNull(height) : null;
                sourceHeight = parsedHeight != null ? parsedHeight : 0;

                String bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                Integer parsedBitrate = bitrate != null ? kotlin.text.StringsKt.toIntOrNull(bitrate) : null;
                sourceBitrateKbps = (parsedBitrate != null ? parsedBitrate : 0) / 1000;

                String sampleRate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_SAMPLERATE);
                Integer parsedSampleRate = sampleRate != null ? kotlin.text.StringsKt.toIntOrNull(sampleRate) : null;
                sourceSampleRate = parsedSampleRate != null ? parsedSampleRate : 0;

                String frameRate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
                Float parsedFrameRate = frameRate != null ? kotlin.text.StringsKt.toFloatOrNull(frameRate) : null;
                // The cast drops the fraction, so 23.976 becomes 23.
                sourceFrameRate = parsedFrameRate != null ? (int) parsedFrameRate.floatValue() : 30;

                // Reads the same key as the bitrate above; the quarter split below turns the
                // overall figure into the audio estimate.
                String audioBitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                Integer parsedAudioBitrate = audioBitrate != null ? kotlin.text.StringsKt.toIntOrNull(audioBitrate) : null;
                int totalBitrate = parsedAudioBitrate != null ? parsedAudioBitrate : 0;
                // Audio bitrate is estimated as a quarter of the overall bitrate, in kbps
                sourceAudioBitrate = totalBitrate > 0 ? totalBitrate * 25 / 100 / 1000 : 0;

                String mime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                if (mime == null) {
                    mime = "";
                }
                String formatDisplay;
                // Checks run in order and match case-sensitively, so any MIME type containing
                // "mp4" wins before the later checks; "video/mp4" gives "MP4/H.264(AVC)" and
                // "video/x-matroska" gives "MKV".
                if (kotlin.text.StringsKt.contains(mime, "mp4", false)) {
                    formatDisplay = "MP4/H.264(AVC)";
                } else if (kotlin.text.StringsKt.contains(mime, "webm", false)) {
                    formatDisplay = "WEBM/VP9";
                } else if (kotlin.text.StringsKt.contains(mime, "matroska", false)) {
                    formatDisplay = "MKV";
                } else {
                    // Otherwise the text after the last "/" is upper-cased, or the whole string if
                    // there is no "/". An empty MIME type gives an empty name.
                    formatDisplay = kotlin.text.StringsKt.substringAfterLast(mime, "/", mime).toUpperCase(Locale.ROOT);
                }
                sourceFormatName = formatDisplay;

                getBinding().videoPreview.sourceFormatText.setText(
                    getString(R.string.video_convert_source_format, sourceFormatName)
                );

                // Each "original" row shows the formatted source value only when it is above 0,
                // and "--" otherwise.
                getBinding().controlRow20.value.setText(sourceWidth > 0
                    ? getString(R.string.video_convert_original_resolution, sourceWidth, sourceHeight)
                    : "--");
                getBinding().controlRow12.value.setText(sourceBitrateKbps > 0
                    ? getString(R.string.video_convert_original_bitrate, sourceBitrateKbps)
                    : "--");
                getBinding().controlRow18.value.setText(sourceFrameRate > 0
                    ? getString(R.string.video_convert_original_framerate, sourceFrameRate)
                    : "--");
                getBinding().controlRow8.value.setText(sourceSampleRate > 0
                    ? getString(R.string.video_convert_original_sample_rate, sourceSampleRate)
                    : "--");
                getBinding().controlRow1.value.setText(sourceAudioBitrate > 0
                    ? getString(R.string.video_convert_original_audio_bitrate, sourceAudioBitrate)
                    : "--");
            } catch (Exception e) {
                getBinding().videoPreview.sourceFormatText.setText(
                    getString(R.string.video_convert_source_format_unknown)
                );
            }
        } catch (Throwable t) {
            // Follows Kotlin's use pattern: it closes the retriever, adds any close failure to t
            // as suppressed, then rethrows. Only throwables that escape the inner catch, which
            // handles Exception, reach here.
            kotlin.jdk7.AutoCloseableKt.closeFinally(retriever, t);
            throw t;
        }
        // On the normal path the retriever is closed with no pending throwable.
        kotlin.jdk7.AutoCloseableKt.closeFinally(retriever, null);

        // Runs even when the metadata read failed. Only the last extension is dropped, so
        // "clip.final.mp4" shows as "clip.final".
        getBinding().controlRow16.value.setText(kotlin.io.FilesKt.getNameWithoutExtension(file));
    }

    /**
     * Writes every option row's label and default text. It reads and changes no selection fields,
     * so resetting option state also needs the fields reset separately.
     */
    public final void refreshSelectionsForCodec() {
        getBinding().controlRow17.label.setText(getString(R.string.video_convert_format_label));
        getBinding().controlRow17.value.setText(getString(R.string.video_convert_format_hint));
        // Only the format row's value gets the primary colour in this method.
        getBinding().controlRow17.value.setTextColor(getResources().getColor(R.color.primary, null));

        getBinding().controlRow13.label.setText(getString(R.string.video_convert_codec_label));
        getBinding().controlRow13.value.setText(getString(R.string.video_convert_default_auto));

        getBinding().controlRow16.label.setText(getString(R.string.video_convert_filename_label));
        getBinding().controlRow16.value.setText("--");

        getBinding().controlRow20.label.setText(getString(R.string.video_convert_resolution_label));
        getBinding().controlRow20.value.setText("--");

        getBinding().controlRow12.label.setText(getString(R.string.video_convert_bitrate_label));
        getBinding().controlRow12.value.setText("--");

        getBinding().controlRow18.label.setText(getString(R.string.video_convert_framerate_label));
        getBinding().controlRow18.value.setText("--");

        getBinding().controlRow21.label.setText(getString(R.string.video_convert_rotate_label));
        getBinding().controlRow21.value.setText(getString(R.string.video_convert_default_no));

        getBinding().controlRow19.label.setText(getString(R.string.video_convert_hflip_label));
        getBinding().controlRow19.value.setText(getString(R.string.video_convert_default_no));

        getBinding().controlRow22.label.setText(getString(R.string.video_convert_vflip_label));
        getBinding().controlRow22.value.setText(getString(R.string.video_convert_default_no));

        getBinding().controlRow14.label.setText(getString(R.string.video_convert_crf_label));
        getBinding().controlRow14.value.setText(getString(R.string.video_convert_default_no));

        getBinding().controlRow15.label.setText(getString(R.string.video_convert_deinterlace_label));
        getBinding().controlRow15.value.setText(getString(R.string.video_convert_default_no));

        getBinding().controlRow3.label.setText(getString(R.string.video_convert_audio_codec_label));
        getBinding().controlRow3.value.setText(getString(R.string.video_convert_default_auto));

        getBinding().controlRow8.label.setText(getString(R.string.video_convert_sample_rate_label));
        getBinding().controlRow8.value.setText("--");

        getBinding().controlRow1.label.setText(getString(R.string.video_convert_audio_bitrate_label));
        getBinding().controlRow1.value.setText("--");

        getBinding().controlRow2.label.setText(getString(R.string.video_convert_channel_label));
        getBinding().controlRow2.value.setText(getString(R.string.video_convert_default_stereo));
        getBinding().controlRow5.label.setText(getString(R.string.video_convert_audio_disable_label));
        getBinding().controlRow5.value.setText(getString(R.string.video_convert_default_no));
        getBinding().controlRow9.label.setText(getString(R.string.video_convert_volume_label));
        getBinding().controlRow9.value.setText("100");

        getBinding().controlRow6.label.setText(getString(R.string.video_convert_fade_in_label));
        getBinding().controlRow6.value.setText(getString(R.string.video_convert_default_close));
        getBinding().controlRow7.label.setText(getString(R.string.video_convert_fade_out_label));
        getBinding().controlRow7.value.setText(getString(R.string.video_convert_default_close));
        getBinding().controlRow4.label.setText(getString(R.string.video_convert_denoise_label));
        getBinding().controlRow4.value.setText(getString(R.string.video_convert_default_no));
        getBinding().controlRow10.label.setText(getString(R.string.video_convert_subtitle_add_label));
        getBinding().controlRow10.value.setText(getString(R.string.video_convert_subtitle_add_hint));
        getBinding().controlRow11.label.setText(getString(R.string.video_convert_subtitle_select_label));
        getBinding().controlRow11.value.setText(getString(R.string.video_convert_default_auto));
    }

    /**
     * Builds a one-shot list dialog. The listener is built with the setter and with the same
     * options array given to setItems, so a clicked index lines up with the entry shown.
     */
    public final void showSingleChoiceDialog(String title, String[] options, VideoConvertTextSetter setter) {
        com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(this);
        builder.setTitle(title);

        builder.setItems((CharSequence[]) options, new DialogActionListener(setter, 7, options));
        builder.show();
    }

    /**
     * The controller comes from playerHolder, built with VideoConvertPlayerFactory selector 1.
     */
    public final VideoPreviewController getPlayer() {
        return (VideoPreviewController) playerHolder.getValue();
    }

    @Override
    public final void onDestroy() {
        ((BannerAdHelper) adBannerHolder.getValue()).release();
        getPlayer().release();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Pauses the preview each time the activity leaves the foreground; onResume does not
        // restart it.
        super.onPause();
        getPlayer().pause();
    }

    @Override
    public final void onResume() {
        // The banner is loaded on every resume, not only the first.
        super.onResume();
        ((BannerAdHelper) adBannerHolder.getValue()).load();
    }

    /**
     * Returns Pair(labels, values) with matching lengths, where index 0 maps to "" for automatic.
     * "webm" offers VP9 only, "mkv" offers MPEG4 and VP9, and anything else, including null,
     * offers MPEG4 only.
     */
    public final kotlin.Pair buildVideoCodecOptions(String container) {
        if (kotlin.jvm.internal.Intrinsics.areEqual(container, "webm")) {
            return new kotlin.Pair(new String[]{"\u81ea\u52a8", "VP9"}, new String[]{"", "libvpx-vp9"});
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(container, "mkv")) {
            return new kotlin.Pair(new String[]{"\u81ea\u52a8", "MPEG4", "VP9"}, new String[]{"", "mpeg4", "libvpx-vp9"});
        } else {
            return new kotlin.Pair(new String[]{"\u81ea\u52a8", "MPEG4"}, new String[]{"", "mpeg4"});
        }
    }

    /**
     * "webm" offers Vorbis only, "avi" offers MP3 then AAC, and every other container offers AAC,
     * MP3 and Vorbis in that order.
     */
    public final kotlin.Pair buildAudioCodecOptions(String container) {
        if (kotlin.jvm.internal.Intrinsics.areEqual(container, "webm")) {
            return new kotlin.Pair(new String[]{"\u81ea\u52a8", "Vorbis"}, new String[]{"", "libvorbis"});
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(container, "avi")) {
            return new kotlin.Pair(new String[]{"\u81ea\u52a8", "MP3(libmp3lame)", "AAC"}, new String[]{"", "libmp3lame", "aac"});
        } else {
            return new kotlin.Pair(new String[]{"\u81ea\u52a8", "AAC", "MP3(libmp3lame)", "Vorbis"}, new String[]{"", "aac", "libmp3lame", "libvorbis"});
        }
    }

    /**
     * Only "mpeg4" gets the reduced list without the 4K entry. Any other codec, including
     * libvpx-vp9, gets the field arrays themselves rather than copies, so a caller writing into
     * them would change the shared tables.
     */
    public final kotlin.Pair buildResolutionOptions(String codec) {
        if (kotlin.jvm.internal.Intrinsics.areEqual(codec, "mpeg4")) {
            return new kotlin.Pair(new String[]{"\u539f\u59cb\u5206\u8fa8\u7387", "1920\u00D71080", "1280\u00D7720", "854\u00D7480", "640\u00D7360"}, new String[]{"", "1920:-2", "1280:-2", "854:-2", "640:-2"});
        } else {
            return new kotlin.Pair(resolutionLabels, resolutionValues);
        }
    }

    /**
     * "mpeg4" drops the 8000k and 5000k entries and keeps 3200k down to 500k.
     */
    public final kotlin.Pair buildVideoBitrateOptions(String codec) {
        if (kotlin.jvm.internal.Intrinsics.areEqual(codec, "mpeg4")) {
            return new kotlin.Pair(new String[]{"\u539f\u59cb\u7801\u7387", "3200 kbps", "2000 kbps", "1000 kbps", "500 kbps"}, new String[]{"", "3200k", "2000k", "1000k", "500k"});
        } else {
            return new kotlin.Pair(bitrateLabels, bitrateValues);
        }
    }

    /**
     * "mpeg4" drops the 60 fps entry and keeps 30, 24 and 15.
     */
    public final kotlin.Pair buildFrameRateOptions(String codec) {
        if (kotlin.jvm.internal.Intrinsics.areEqual(codec, "mpeg4")) {
            return new kotlin.Pair(new String[]{"\u539f\u59cb\u5e27\u7387", "30 fps", "24 fps", "15 fps"}, new String[]{"", "30", "24", "15"});
        } else {
            return new kotlin.Pair(frameRateLabels, frameRateValues);
        }
    }

    /** Clears resolution, bitrate and frame rate choices the effective video codec does not offer. */
    public final void validateSelectionsForCodec() {
        // Resolves "auto" to the codec the checks assume: "libvpx-vp9" when inputExtension is
        // "webm", "mpeg4" otherwise. An explicit codec is used as it is.
        String codec;
        if (kotlin.jvm.internal.Intrinsics.areEqual(videoCodec, "auto")) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(inputExtension, "webm")) {
                codec = "libvpx-vp9";
            } else {
                codec = "mpeg4";
            }
        } else {
            codec = videoCodec;
        }

        // Only a non-empty choice missing from the allowed values is cleared. For example,
        // "3840:-2" under mpeg4 becomes "", and the row falls back to the original size text, or
        // "--" when sourceWidth is 0.
        String[] allowedResolutions = (String[]) buildResolutionOptions(codec).getSecond();
        if (selectedResolution.length() > 0 && !kotlin.collections.ArraysKt.contains(allowedResolutions, selectedResolution)) {
            selectedResolution = "";
            getBinding().controlRow20.value.setText(sourceWidth > 0
                ? getString(R.string.video_convert_original_resolution, sourceWidth, sourceHeight)
                : "--");
        }

        // Under mpeg4, "8000k" is cleared and the row falls back to the source bitrate text, while
        // "3200k" is kept.
        String[] allowedBitrates = (String[]) buildVideoBitrateOptions(codec).getSecond();
        if (selectedVideoBitrate.length() > 0 && !kotlin.collections.ArraysKt.contains(allowedBitrates, selectedVideoBitrate)) {
            selectedVideoBitrate = "";
            getBinding().controlRow12.value.setText(sourceBitrateKbps > 0
                ? getString(R.string.video_convert_original_bitrate, sourceBitrateKbps)
                : "--");
        }

        // Under mpeg4, "60" is cleared and the row shows the source frame rate, while "30" is
        // kept; any codec other than mpeg4 keeps every frame rate choice.
        String[] allowedFrameRates = (String[]) buildFrameRateOptions(codec).getSecond();
        if (selectedFrameRate.length() > 0 && !kotlin.collections.ArraysKt.contains(allowedFrameRates, selectedFrameRate)) {
            selectedFrameRate = "";
            getBinding().controlRow18.value.setText(sourceFrameRate > 0
                ? getString(R.string.video_convert_original_framerate, sourceFrameRate)
                : "--");
        }
    }
}
