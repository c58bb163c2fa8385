/*
 * Handles clicks on the controls of VideoConvertActivity, with the kind fixed at construction
 * naming the control. Most kinds open a picker. Yes/no choices go through showSingleChoiceDialog
 * with a VideoConvertTextSetter, and list choices go through a MaterialAlertDialogBuilder whose
 * item listener receives the pick. In several lists the first item is relabelled with the source
 * file's own value when that value is known. Lists that depend on the codec ask the activity's
 * build…Options methods for label and value arrays. Kind 19 reads every stored option back from
 * the activity, checks that a file and a format are set, and starts VideoProcessingActivity with
 * them as intent extras.
 */
package app.video.listeners;

import kotlin.text.StringsKt;
import android.content.Intent;
import android.view.View;

import app.binding.editor.EditorBinding;

import com.brisabex.offline.video.ui.result.VideoProcessingActivity;
import com.brisabex.offline.video.ui.video.VideoConvertActivity;
import com.ralvonia.decompressionking.R;

import java.util.ArrayList;
import java.util.List;

public final class ConvertOptionListener implements View.OnClickListener {
    /**
     * Fixed per control and read on every click to pick the branch.
     */
    public final int kind;
    public final VideoConvertActivity activity;

    public ConvertOptionListener(VideoConvertActivity videoConvertActivity, int i10) {
        this.kind = i10;
        this.activity = videoConvertActivity;
    }

    @Override
    public final void onClick(View view) {
        int i10 = this.kind;
        VideoConvertActivity videoConvertActivity = this.activity;
        switch (i10) {
            case 0:
                // Kind 0 leaves the screen without starting any conversion.
                videoConvertActivity.finish();
                return;
            case 1:
                // Playback is toggled only once a file has been chosen; with an empty inputPath
                // the click is ignored.
                if (videoConvertActivity.inputPath.length() > 0) {
                    videoConvertActivity.getPlayer().togglePlayback();
                    return;
                }
                return;
            case 2:
                String string = videoConvertActivity.getString(R.string.video_convert_vflip_label);
                // The setter kind differs from this listener's kind: 2 uses setter 1, 3 uses 2, 4
                // uses 3, 11 uses 4, 14 uses 5, 15 uses 6, 16 uses 7, and the default branch uses
                // 0.
                videoConvertActivity.showSingleChoiceDialog(string, videoConvertActivity.yesNoLabels, new VideoConvertTextSetter(videoConvertActivity, 1));
                return;
            case 3:
                String string2 = videoConvertActivity.getString(R.string.video_convert_crf_label);
                videoConvertActivity.showSingleChoiceDialog(string2, videoConvertActivity.yesNoLabels, new VideoConvertTextSetter(videoConvertActivity, 2));
                return;
            case 4:
                String string3 = videoConvertActivity.getString(R.string.video_convert_deinterlace_label);
                videoConvertActivity.showSingleChoiceDialog(string3, videoConvertActivity.yesNoLabels, new VideoConvertTextSetter(videoConvertActivity, 3));
                return;
            case 5:
                View layoutVideoMore = ((EditorBinding) videoConvertActivity.getBinding()).footerContainer;
                // Toggles between VISIBLE (0) and GONE (8); a view that is INVISIBLE counts as
                // hidden and becomes VISIBLE.
                layoutVideoMore.setVisibility(layoutVideoMore.getVisibility() == 0 ? 8 : 0);
                return;
            case 6:
                View layoutAudioMore = ((EditorBinding) videoConvertActivity.getBinding()).rightPanel;
                layoutAudioMore.setVisibility(layoutAudioMore.getVisibility() == 0 ? 8 : 0);
                return;
            case 7:
                // The audio codec list depends on the output format, so without one a toast asks
                // the user to pick a format first.
                if (videoConvertActivity.inputExtension.length() != 0) {
                    kotlin.Pair buildAudioCodecOptions = videoConvertActivity.buildAudioCodecOptions(videoConvertActivity.inputExtension);
                    String[] strArr = (String[]) buildAudioCodecOptions.getFirst();
                    String[] strArr2 = (String[]) buildAudioCodecOptions.getSecond();
                    com.google.android.material.dialog.MaterialAlertDialogBuilder alertDialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(videoConvertActivity);
                    alertDialogBuilder.setTitle(videoConvertActivity.getString(R.string.video_convert_picker_audio_codec));
                    // The first array from buildAudioCodecOptions is what the list shows; both
                    // arrays go to VideoConvertOptionsListener kind 3, with the second array
                    // passed first.
                    alertDialogBuilder.setItems((CharSequence[]) strArr, new VideoConvertOptionsListener(videoConvertActivity, strArr2, strArr, 3));
                    alertDialogBuilder.show();
                    return;
                }
                String string4 = videoConvertActivity.getString(R.string.video_convert_toast_select_format);
                videoConvertActivity.showToast(string4);
                return;
            case 8:
                String[] strArr3 = videoConvertActivity.sampleRateLabels;
                // The labels are copied into a new list, so relabelling item 0 leaves the
                // activity's sampleRateLabels array unchanged.
                ArrayList arrayList = new ArrayList(strArr3.length);
                int i20 = 0;
                for (String str : strArr3) {
                    int i21 = i20 + 1;
                    // Only item 0 is relabelled, and only when sourceSampleRate is positive; e.g.
                    // 44100 is formatted into item 0 through the original-sample-rate string,
                    // while 0 keeps the stock label.
                    if (i20 == 0) {
                        int i22 = videoConvertActivity.sourceSampleRate;
                        if (i22 > 0) {
                            str = videoConvertActivity.getString(R.string.video_convert_original_sample_rate, i22);
                        }
                    }
                    arrayList.add(str);
                    i20 = i21;
                }
                // toArray with an empty String array yields a String[] of the list's size, as
                // setItems needs.
                String[] strArr4 = (String[]) arrayList.toArray(new String[0]);
                com.google.android.material.dialog.MaterialAlertDialogBuilder alertDialogBuilder2 = new com.google.android.material.dialog.MaterialAlertDialogBuilder(videoConvertActivity);
                alertDialogBuilder2.setTitle(videoConvertActivity.getString(R.string.video_convert_picker_sample_rate));
                // The listener receives the relabelled array, so it sees the same texts the list
                // shows.
                alertDialogBuilder2.setItems((CharSequence[]) strArr4, new VideoConvertOptionListener(videoConvertActivity, strArr4, 1));
                alertDialogBuilder2.show();
                return;
            case 9:
                String[] strArr5 = videoConvertActivity.audioBitrateLabels;
                ArrayList arrayList2 = new ArrayList(strArr5.length);
                int i24 = 0;
                for (String str2 : strArr5) {
                    int i25 = i24 + 1;
                    if (i24 == 0) {
                        // Same pattern as the sample rate list: item 0 shows the source audio
                        // bitrate only when it is above zero.
                        int i26 = videoConvertActivity.sourceAudioBitrate;
                        if (i26 > 0) {
                            str2 = videoConvertActivity.getString(R.string.video_convert_original_audio_bitrate, i26);
                        }
                    }
                    arrayList2.add(str2);
                    i24 = i25;
                }
                String[] strArr6 = (String[]) arrayList2.toArray(new String[0]);
                com.google.android.material.dialog.MaterialAlertDialogBuilder alertDialogBuilder3 = new com.google.android.material.dialog.MaterialAlertDialogBuilder(videoConvertActivity);
                alertDialogBuilder3.setTitle(videoConvertActivity.getString(R.string.video_convert_picker_audio_bitrate));
                // VideoConvertOptionListener kind 2 receives the bitrate texts, while kind 1
                // receives sample rates and kind 0 volumes.
                alertDialogBuilder3.setItems((CharSequence[]) strArr6, new VideoConvertOptionListener(videoConvertActivity, strArr6, 2));
                alertDialogBuilder3.show();
                return;
            case 10:
                com.google.android.material.dialog.MaterialAlertDialogBuilder alertDialogBuilder4 = new com.google.android.material.dialog.MaterialAlertDialogBuilder(videoConvertActivity);
                alertDialogBuilder4.setTitle(videoConvertActivity.getString(R.string.video_convert_picker_channel));
                // Channel labels are shown as they are, with no source-value relabelling.
                alertDialogBuilder4.setItems((CharSequence[]) videoConvertActivity.channelLabels, new VideoConvertFormatListener(videoConvertActivity, 1));
                alertDialogBuilder4.show();
                return;
            case 11:
                String string5 = videoConvertActivity.getString(R.string.video_convert_audio_disable_label);
                videoConvertActivity.showSingleChoiceDialog(string5, videoConvertActivity.yesNoLabels, new VideoConvertTextSetter(videoConvertActivity, 4));
                return;
            case 12:
                // The current file, if any, is handed to the picker as a one-item list; with no
                // file the argument is null.
                List singletonList = videoConvertActivity.inputPath.length() > 0 ? kotlin.collections.CollectionsKt.listOf(videoConvertActivity.inputPath) : null;
                String string6 = videoConvertActivity.getString(R.string.video_format_convert);
                // The picked result comes back through the callback registered for
                // pickVideoLauncher, not through this listener.
                videoConvertActivity.pickVideoLauncher.launch(com.brisabex.offline.video.ui.picker.VideoFilePickerActivity.createIntent(videoConvertActivity, string6, false, 1, singletonList));
                return;
            case 13:
                // The volume choices are fixed literals rather than activity fields, and the same
                // array serves as both the list items and the listener data.
                String[] strArr7 = {"100", "150", "200", "50", "25"};
                com.google.android.material.dialog.MaterialAlertDialogBuilder alertDialogBuilder5 = new com.google.android.material.dialog.MaterialAlertDialogBuilder(videoConvertActivity);
                alertDialogBuilder5.setTitle(videoConvertActivity.getString(R.string.video_convert_picker_volume));
                alertDialogBuilder5.setItems((CharSequence[]) strArr7, new VideoConvertOptionListener(videoConvertActivity, strArr7, 0));
                alertDialogBuilder5.show();
                return;
            case 14:
                String string7 = videoConvertActivity.getString(R.string.video_convert_fade_in_label);
                String string8 = videoConvertActivity.getString(R.string.video_convert_default_close);
                // The second option is the same literal that kind 19 compares fadeInOption with to
                // set the fade-in extra.
                videoConvertActivity.showSingleChoiceDialog(string7, new String[]{string8, "开启"}, new VideoConvertTextSetter(videoConvertActivity, 5));
                return;
            case 15:
                String string9 = videoConvertActivity.getString(R.string.video_convert_fade_out_label);
                String string10 = videoConvertActivity.getString(R.string.video_convert_default_close);
                videoConvertActivity.showSingleChoiceDialog(string9, new String[]{string10, "开启"}, new VideoConvertTextSetter(videoConvertActivity, 6));
                return;
            case 16:
                String string11 = videoConvertActivity.getString(R.string.video_convert_denoise_label);
                videoConvertActivity.showSingleChoiceDialog(string11, videoConvertActivity.yesNoLabels, new VideoConvertTextSetter(videoConvertActivity, 7));
                return;
            case 17:
                // ACTION_GET_CONTENT with the wildcard type lets any file be browsed, while
                // EXTRA_MIME_TYPES narrows the offered files to the listed types; the result goes
                // to pickSubtitleLauncher.
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"application/x-subtitle", "text/srt", "text/plain", "application/octet-stream"});
                videoConvertActivity.pickSubtitleLauncher.launch(intent);
                return;
            case 18:
                com.google.android.material.dialog.MaterialAlertDialogBuilder alertDialogBuilder6 = new com.google.android.material.dialog.MaterialAlertDialogBuilder(videoConvertActivity);
                alertDialogBuilder6.setTitle(videoConvertActivity.getString(R.string.video_convert_help_title));
                alertDialogBuilder6.setMessage(videoConvertActivity.getString(R.string.video_convert_help_message));
                // A null listener makes the close button only dismiss the dialog.
                alertDialogBuilder6.setPositiveButton(R.string.video_convert_btn_close, null);
                alertDialogBuilder6.show();
                return;
            case 19:
                // Checks run in order: a missing file is reported before a missing format, and
                // nothing starts until both are set.
                if (videoConvertActivity.inputPath.length() == 0) {
                    String string12 = videoConvertActivity.getString(R.string.video_convert_toast_select_file);
                    videoConvertActivity.showToast(string12);
                    return;
                } else if (videoConvertActivity.inputExtension.length() == 0) {
                    String string13 = videoConvertActivity.getString(R.string.video_convert_toast_select_format);
                    videoConvertActivity.showToast(string13);
                    return;
                } else {
                    // Every value is read at click time, so options changed afterwards apply only
                    // to the next start.
                    Intent intent2 = new Intent(videoConvertActivity, VideoProcessingActivity.class);
                    intent2.putExtra("tool_id", "video_format_convert");
                    intent2.putExtra("input_path", videoConvertActivity.inputPath);
                    // The chosen extension is sent both as the output extension and as the format.
                    intent2.putExtra("extra_output_ext", videoConvertActivity.inputExtension);
                    intent2.putExtra("extra_format", videoConvertActivity.inputExtension);
                    String str3 = videoConvertActivity.videoCodec;
                    // A codec of auto is sent as an empty string; e.g. auto becomes an empty
                    // extra, while mpeg4 passes through unchanged.
                    intent2.putExtra("extra_video_codec", kotlin.jvm.internal.Intrinsics.areEqual(str3, "auto") ? "" : str3);
                    // Resolution and video bitrate are sent as stored, while the frame rate below
                    // is converted to an int first.
                    intent2.putExtra("extra_resolution", videoConvertActivity.selectedResolution);
                    intent2.putExtra("extra_video_bitrate", videoConvertActivity.selectedVideoBitrate);
                    String str5 = videoConvertActivity.selectedFrameRate;
                    // An empty or non-numeric frame rate is sent as 0
                    int frameRate = 0;
                    if (str5.length() != 0) {
                        // e.g. 30 gives 30, while 29.97 also gives 0 because toIntOrNull accepts
                        // only whole numbers.
                        Integer parsedFrameRate = kotlin.text.StringsKt.toIntOrNull(str5);
                        if (parsedFrameRate != null) {
                            frameRate = parsedFrameRate;
                        }
                    }
                    intent2.putExtra("extra_framerate", frameRate);
                    // Rotation, CRF, sample rate, audio bitrate, channels and volume are also sent
                    // as stored, with no conversion.
                    intent2.putExtra("extra_rotate", videoConvertActivity.videoRotate);
                    // Yes/no options are stored as text, so each boolean extra is true only when
                    // the stored value equals the literal compared here; any other value,
                    // including null, yields false.
                    intent2.putExtra("extra_hflip", kotlin.jvm.internal.Intrinsics.areEqual(videoConvertActivity.videoHorizontalFlip, "是"));
                    intent2.putExtra("extra_vflip", kotlin.jvm.internal.Intrinsics.areEqual(videoConvertActivity.videoVerticalFlip, "是"));
                    intent2.putExtra("extra_crf", videoConvertActivity.videoCrf);
                    intent2.putExtra("extra_deinterlace", kotlin.jvm.internal.Intrinsics.areEqual(videoConvertActivity.videoDeinterlace, "是"));
                    String str6 = videoConvertActivity.audioCodec;
                    // An audio codec of auto is likewise sent as an empty string.
                    intent2.putExtra("extra_audio_codec", kotlin.jvm.internal.Intrinsics.areEqual(str6, "auto") ? "" : str6);
                    intent2.putExtra("extra_audio_sample_rate", videoConvertActivity.selectedSampleRate);
                    intent2.putExtra("extra_audio_bitrate", videoConvertActivity.selectedAudioBitrate);
                    intent2.putExtra("extra_audio_channel", videoConvertActivity.audioChannels);
                    intent2.putExtra("extra_audio_disable", kotlin.jvm.internal.Intrinsics.areEqual(videoConvertActivity.audioDisabled, "是"));
                    intent2.putExtra("extra_audio_volume", videoConvertActivity.audioVolume);
                    // The fade flags compare against the second option offered by the fade dialogs
                    // of kinds 14 and 15.
                    intent2.putExtra("extra_audio_fade_in", kotlin.jvm.internal.Intrinsics.areEqual(videoConvertActivity.fadeInOption, "开启"));
                    intent2.putExtra("extra_audio_fade_out", kotlin.jvm.internal.Intrinsics.areEqual(videoConvertActivity.fadeOutOption, "开启"));
                    intent2.putExtra("extra_audio_denoise", kotlin.jvm.internal.Intrinsics.areEqual(videoConvertActivity.audioDenoise, "是"));
                    intent2.putExtra("extra_subtitle_path", videoConvertActivity.subtitlePath);
                    videoConvertActivity.startActivity(intent2);
                    return;
                }
            case 20:
                com.google.android.material.dialog.MaterialAlertDialogBuilder alertDialogBuilder7 = new com.google.android.material.dialog.MaterialAlertDialogBuilder(videoConvertActivity);
                alertDialogBuilder7.setTitle(videoConvertActivity.getString(R.string.video_convert_picker_format));
                // Container formats use VideoConvertFormatListener kind 2; kind 1 handles channels
                // and kind 0 rotation.
                alertDialogBuilder7.setItems((CharSequence[]) videoConvertActivity.containerLabels, new VideoConvertFormatListener(videoConvertActivity, 2));
                alertDialogBuilder7.show();
                return;
            case 21:
                // The video codec list also depends on the format, so this picker needs one first.
                if (videoConvertActivity.inputExtension.length() == 0) {
                    String string14 = videoConvertActivity.getString(R.string.video_convert_toast_select_format);
                    videoConvertActivity.showToast(string14);
                    return;
                }
                // buildVideoCodecOptions receives the raw extension, whereas the resolution,
                // bitrate and frame-rate builders receive a codec name.
                kotlin.Pair buildVideoCodecOptions = videoConvertActivity.buildVideoCodecOptions(videoConvertActivity.inputExtension);
                String[] strArr8 = (String[]) buildVideoCodecOptions.getFirst();
                String[] strArr9 = (String[]) buildVideoCodecOptions.getSecond();
                com.google.android.material.dialog.MaterialAlertDialogBuilder alertDialogBuilder8 = new com.google.android.material.dialog.MaterialAlertDialogBuilder(videoConvertActivity);
                alertDialogBuilder8.setTitle(videoConvertActivity.getString(R.string.video_convert_picker_codec));
                // Codec choices go to VideoConvertOptionsListener kind 0; the other kinds of that
                // listener are 1 resolution, 2 frame rate, 3 audio codec and 4 video bitrate.
                alertDialogBuilder8.setItems((CharSequence[]) strArr8, new VideoConvertOptionsListener(videoConvertActivity, strArr9, strArr8, 0));
                alertDialogBuilder8.show();
                return;
            case 22:
                // Options follow the chosen codec, or the container's default codec when set to auto
                kotlin.Pair buildResolutionOptions = videoConvertActivity.buildResolutionOptions(kotlin.jvm.internal.Intrinsics.areEqual(videoConvertActivity.videoCodec, "auto") ? kotlin.jvm.internal.Intrinsics.areEqual(videoConvertActivity.inputExtension, "webm") ^ true ? "mpeg4" : "libvpx-vp9" : videoConvertActivity.videoCodec);
                String[] strArr10 = (String[]) buildResolutionOptions.getFirst();
                String[] strArr11 = (String[]) buildResolutionOptions.getSecond();
                // Copied as in the sample rate list, so relabelling does not write into the array
                // the builder returned.
                ArrayList arrayList3 = new ArrayList(strArr10.length);
                int i41 = 0;
                for (String str7 : strArr10) {
                    int i42 = i41 + 1;
                    if (i41 == 0) {
                        // Item 0 shows the source size only when sourceWidth is positive, with
                        // sourceHeight used as it is; e.g. 1920 and 1080 fill the
                        // original-resolution string.
                        int i43 = videoConvertActivity.sourceWidth;
                        if (i43 > 0) {
                            str7 = videoConvertActivity.getString(R.string.video_convert_original_resolution, Integer.valueOf(i43), Integer.valueOf(videoConvertActivity.sourceHeight));
                        }
                    }
                    arrayList3.add(str7);
                    i41 = i42;
                }
                String[] strArr12 = (String[]) arrayList3.toArray(new String[0]);
                com.google.android.material.dialog.MaterialAlertDialogBuilder alertDialogBuilder9 = new com.google.android.material.dialog.MaterialAlertDialogBuilder(videoConvertActivity);
                alertDialogBuilder9.setTitle(videoConvertActivity.getString(R.string.video_convert_picker_resolution));
                // The listener gets the value array from the pair's second slot, plus the
                // relabelled display texts.
                alertDialogBuilder9.setItems((CharSequence[]) strArr12, new VideoConvertOptionsListener(videoConvertActivity, strArr11, strArr12, 1));
                alertDialogBuilder9.show();
                return;
            case 23:
                // Same codec choice as the resolution list: auto with webm gives libvpx-vp9, auto
                // with any other format gives mpeg4, and any other codec is used directly.
                kotlin.Pair buildVideoBitrateOptions = videoConvertActivity.buildVideoBitrateOptions(kotlin.jvm.internal.Intrinsics.areEqual(videoConvertActivity.videoCodec, "auto") ? kotlin.jvm.internal.Intrinsics.areEqual(videoConvertActivity.inputExtension, "webm") ^ true ? "mpeg4" : "libvpx-vp9" : videoConvertActivity.videoCodec);
                String[] strArr13 = (String[]) buildVideoBitrateOptions.getFirst();
                String[] strArr14 = (String[]) buildVideoBitrateOptions.getSecond();
                ArrayList arrayList4 = new ArrayList(strArr13.length);
                int i45 = 0;
                for (String str8 : strArr13) {
                    int i46 = i45 + 1;
                    if (i45 == 0) {
                        // Item 0 shows sourceBitrateKbps only when it is above zero.
                        int i47 = videoConvertActivity.sourceBitrateKbps;
                        if (i47 > 0) {
                            str8 = videoConvertActivity.getString(R.string.video_convert_original_bitrate, Integer.valueOf(i47));
                        }
                    }
                    arrayList4.add(str8);
                    i45 = i46;
                }
                String[] strArr15 = (String[]) arrayList4.toArray(new String[0]);
                com.google.android.material.dialog.MaterialAlertDialogBuilder alertDialogBuilder10 = new com.google.android.material.dialog.MaterialAlertDialogBuilder(videoConvertActivity);
                alertDialogBuilder10.setTitle(videoConvertActivity.getString(R.string.video_convert_picker_bitrate));
                alertDialogBuilder10.setItems((CharSequence[]) strArr15, new VideoConvertOptionsListener(videoConvertActivity, strArr14, strArr15, 4));
                alertDialogBuilder10.show();
                return;
            case 24:
                // The frame rate options also follow the effective codec, resolved the same way as
                // for bitrate.
                kotlin.Pair buildFrameRateOptions = videoConvertActivity.buildFrameRateOptions(kotlin.jvm.internal.Intrinsics.areEqual(videoConvertActivity.videoCodec, "auto") ? kotlin.jvm.internal.Intrinsics.areEqual(videoConvertActivity.inputExtension, "webm") ^ true ? "mpeg4" : "libvpx-vp9" : videoConvertActivity.videoCodec);
                String[] strArr16 = (String[]) buildFrameRateOptions.getFirst();
                String[] strArr17 = (String[]) buildFrameRateOptions.getSecond();
                ArrayList arrayList5 = new ArrayList(strArr16.length);
                int i49 = 0;
                for (String str9 : strArr16) {
                    int i50 = i49 + 1;
                    if (i49 == 0) {
                        // Item 0 shows sourceFrameRate only when it is positive; e.g. 30 fills the
                        // original-frame-rate string.
                        int i51 = videoConvertActivity.sourceFrameRate;
                        if (i51 > 0) {
                            str9 = videoConvertActivity.getString(R.string.video_convert_original_framerate, Integer.valueOf(i51));
                        }
                    }
                    arrayList5.add(str9);
                    i49 = i50;
                }
                String[] strArr18 = (String[]) arrayList5.toArray(new String[0]);
                com.google.android.material.dialog.MaterialAlertDialogBuilder alertDialogBuilder11 = new com.google.android.material.dialog.MaterialAlertDialogBuilder(videoConvertActivity);
                alertDialogBuilder11.setTitle(videoConvertActivity.getString(R.string.video_convert_picker_framerate));
                alertDialogBuilder11.setItems((CharSequence[]) strArr18, new VideoConvertOptionsListener(videoConvertActivity, strArr17, strArr18, 2));
                alertDialogBuilder11.show();
                return;
            case 25:
                com.google.android.material.dialog.MaterialAlertDialogBuilder alertDialogBuilder12 = new com.google.android.material.dialog.MaterialAlertDialogBuilder(videoConvertActivity);
                alertDialogBuilder12.setTitle(videoConvertActivity.getString(R.string.video_convert_picker_rotate));
                alertDialogBuilder12.setItems((CharSequence[]) videoConvertActivity.rotateLabels, new VideoConvertFormatListener(videoConvertActivity, 0));
                alertDialogBuilder12.show();
                return;
            default:
                // Reached for any kind above 25 or below 0, which opens the horizontal flip choice
                // with setter kind 0.
                String string15 = videoConvertActivity.getString(R.string.video_convert_hflip_label);
                videoConvertActivity.showSingleChoiceDialog(string15, videoConvertActivity.yesNoLabels, new VideoConvertTextSetter(videoConvertActivity, 0));
                return;
        }
    }
}
