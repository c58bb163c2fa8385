/*
 * Handles every click on the audio-extraction screen, with the type index given at construction
 * binding each listener instance to one control. Most cases read state held on the activity, such
 * as the input path, duration, chosen format and option strings, and open a picker dialog whose
 * selection listener writes the choice back to the activity. Case 10 instead packs that state into
 * an Intent for the processing screen. Trim, codec and send actions check their preconditions
 * first and show a toast when no file or format is chosen. Any index not matched, 19 or above or
 * negative, opens the volume picker.
 */
package app.video.listeners;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.audio.merge.DialogActionListener;
import app.binding.editor.ExtractAudioBinding;
import com.brisabex.offline.video.ui.result.VideoProcessingActivity;
import com.brisabex.offline.video.ui.video.ExtractAudioActivity;
import com.ralvonia.decompressionking.R;

import kotlin.Pair;
import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Objects;

public final class ExtractAudioClickListener implements View.OnClickListener {
    public final ExtractAudioActivity activity;
    public final int type;

    public ExtractAudioClickListener(ExtractAudioActivity extractAudioActivity, int i) {
        this.type = i;
        this.activity = extractAudioActivity;
    }

    @Override
    public final void onClick(View view) {
        // The type is fixed at construction and picks exactly one case; one class serves every
        // control, so each view must be given the index of its own action.
        int type = this.type;
        // Default toast for case 10: if the input path is empty it becomes the select-file
        // message; if a path exists but selectedFormat is empty it stays as is, so the user is
        // told to pick a format.
        int messageRes = R.string.video_extract_audio_toast_select_format;
        ExtractAudioActivity activity = this.activity;
        switch (type) {
            case 0: {
                int i2 = ExtractAudioActivity.ZERO_INT;
                // Goes through the back dispatcher rather than finish(), so any registered back
                // callbacks run before the screen closes.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 1: {
                int i2 = ExtractAudioActivity.ZERO_INT;
                // Playback is toggled only once an input path is set; with an empty path the click
                // is ignored without a toast.
                if (activity.inputPath.length() > 0) {
                    activity.getEngine().togglePlayback();
                }
                return;
            }
            case 2: {
                int i2 = ExtractAudioActivity.ZERO_INT;
                // durationMs stays at or below zero until a source has been probed, and a new pick
                // resets it to 0, so trimming is refused with the select-file toast.
                if (activity.durationMs <= 0L) {
                    activity.showToast(activity.getString(R.string.video_extract_audio_toast_select_file));
                } else {
                    // true builds the start-point choices; the Pair's first part is the
                    // CharSequence[] of labels shown, and the whole Pair goes to the trim listener
                    // together with mode 0 for the start point.
                    Pair trimOptions = activity.buildTrimOptions(true);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(activity.getString(R.string.video_extract_audio_picker_trim_start));
                    builder.setItems((CharSequence[]) trimOptions.getFirst(), new ExtractAudioTrimListener(activity, trimOptions, 0));
                    builder.show();
                }
                return;
            }
            case 3: {
                int i2 = ExtractAudioActivity.ZERO_INT;
                if (activity.durationMs <= 0L) {
                    activity.showToast(activity.getString(R.string.video_extract_audio_toast_select_file));
                } else {
                    // Same as the start picker, with false for the end-point choices and mode 1 on
                    // the listener.
                    Pair trimOptions = activity.buildTrimOptions(false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(activity.getString(R.string.video_extract_audio_picker_trim_end));
                    builder.setItems((CharSequence[]) trimOptions.getFirst(), new ExtractAudioTrimListener(activity, trimOptions, 1));
                    builder.show();
                }
                return;
            }
            case 4: {
                int i2 = ExtractAudioActivity.ZERO_INT;
                View moreSettings = ((ExtractAudioBinding) activity.getBinding()).layoutMoreSettings;
                // Flips between VISIBLE and GONE; an INVISIBLE panel is treated as hidden and
                // becomes VISIBLE.
                moreSettings.setVisibility(moreSettings.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                return;
            }
            case 5: {
                int i2 = ExtractAudioActivity.ZERO_INT;
                String title = activity.getString(R.string.video_extract_audio_fade_in_label);
                // Cases 5 to 8 each use their own setter index, the one of their row (fade in 0, fade
                // out 1, denoise 3, normalize 2). The last listener argument
                // is 0 for toggleLabels and 1 for normalizeLabels; keep each pair matched to its
                // array.
                ExtractAudioTextSetter setter = new ExtractAudioTextSetter(activity, 0);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(title);
                builder.setItems(activity.toggleLabels, new ExtractAudioSelectionListener(setter, activity, 0));
                builder.show();
                return;
            }
            case 6: {
                int i2 = ExtractAudioActivity.ZERO_INT;
                String title = activity.getString(R.string.video_extract_audio_fade_out_label);
                ExtractAudioTextSetter setter = new ExtractAudioTextSetter(activity, 1);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(title);
                builder.setItems(activity.toggleLabels, new ExtractAudioSelectionListener(setter, activity, 0));
                builder.show();
                return;
            }
            case 7: {
                int i2 = ExtractAudioActivity.ZERO_INT;
                String title = activity.getString(R.string.video_extract_audio_denoise_label);
                ExtractAudioTextSetter setter = new ExtractAudioTextSetter(activity, 3);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(title);
                builder.setItems(activity.normalizeLabels, new ExtractAudioSelectionListener(setter, activity, 1));
                builder.show();
                return;
            }
            case 8: {
                int i2 = ExtractAudioActivity.ZERO_INT;
                String title = activity.getString(R.string.video_extract_audio_normalize_label);
                ExtractAudioTextSetter setter = new ExtractAudioTextSetter(activity, 2);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(title);
                builder.setItems(activity.normalizeLabels, new ExtractAudioSelectionListener(setter, activity, 1));
                builder.show();
                return;
            }
            case 9: {
                int i2 = ExtractAudioActivity.ZERO_INT;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(activity.getString(R.string.video_extract_audio_help_title));
                builder.setMessage(activity.getString(R.string.video_extract_audio_help_message));
                // A null listener on the close button only dismisses the dialog.
                builder.setNegativeButton(activity.getString(R.string.video_extract_audio_btn_close), null);
                builder.show();
                return;
            }
            case 10: {
                int i2 = ExtractAudioActivity.ZERO_INT;
                if (activity.inputPath.length() == 0) {
                    messageRes = R.string.video_extract_audio_toast_select_file;
                } else if (activity.selectedFormat.length() != 0) {
                    // Both input and format are set at this point, so the whole configuration goes
                    // to the processing screen as string-keyed extras, tagged with tool_id
                    // video_extract_audio.
                    Intent intent = new Intent(activity, VideoProcessingActivity.class);
                    intent.putExtra("tool_id", "video_extract_audio");
                    intent.putExtra("input_path", activity.inputPath);
                    intent.putExtra("extra_audio_format", activity.selectedFormat);
                    // The chosen format doubles as the output file extension; for example, a
                    // format of mp3 gives an output extension of mp3.
                    intent.putExtra("extra_output_ext", activity.selectedFormat);
                    // The codec key auto is sent as an empty string; any other codec name is
                    // passed through unchanged.
                    intent.putExtra("extra_audio_codec", Objects.equals(activity.codecName, "auto") ? "" : activity.codecName);
                    // counter holds the chosen sample rate in Hz: a quality preset stores its rate
                    // there, and a new pick resets it to 0.
                    intent.putExtra("extra_audio_sample_rate", activity.counter);
                    intent.putExtra("extra_audio_bitrate", activity.bitrateOption);
                    intent.putExtra("extra_audio_channel", activity.channelOption);
                    intent.putExtra("extra_audio_volume", activity.volumeOption);
                    // The four effect flags go out as booleans. Each is true only when its stored
                    // option string equals its one fixed literal; any other value, including the
                    // reset defaults set on a new pick, sends false.
                    intent.putExtra("extra_audio_fade_in", Objects.equals(activity.fadeInOption, "开启"));
                    intent.putExtra("extra_audio_fade_out", Objects.equals(activity.fadeOutOption, "开启"));
                    intent.putExtra("extra_audio_denoise", Objects.equals(activity.denoiseOption, "是"));
                    intent.putExtra("extra_audio_normalize", Objects.equals(activity.normalizeOption, "是"));
                    // Trim bounds go out in milliseconds as stored; after a new pick both are 0
                    // until the trim pickers set them.
                    intent.putExtra("extra_audio_trim_start_ms", activity.trimStartMs);
                    intent.putExtra("extra_audio_trim_end_ms", activity.trimEndMs);
                    activity.startActivity(intent);
                    return;
                }
                // No input file or no output format chosen yet.
                activity.showToast(activity.getString(messageRes));
                return;
            }
            case 11: {
                int i2 = ExtractAudioActivity.ZERO_INT;
                // Cases 11 and 12 both open the file picker, so two separate controls share this
                // action.
                activity.openFilePicker();
                return;
            }
            case 12: {
                int i2 = ExtractAudioActivity.ZERO_INT;
                activity.openFilePicker();
                return;
            }
            case 13: {
                int i2 = ExtractAudioActivity.ZERO_INT;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(activity.getString(R.string.video_extract_audio_picker_format));
                // The choice-listener mode picks which setting the selection updates: 1 for format
                // here, 2 for channel and 0 for volume further down.
                builder.setItems(activity.formatLabels, new ExtractAudioChoiceListener(activity, 1));
                builder.show();
                return;
            }
            case 14: {
                int i2 = ExtractAudioActivity.ZERO_INT;
                // A codec can only be chosen after a format, because the codec list is looked up
                // by format.
                if (activity.selectedFormat.length() == 0) {
                    activity.showToast(activity.getString(R.string.video_extract_audio_toast_select_format));
                } else {
                    // codecByFormat maps a format to its codec labels; a format with no entry
                    // falls back to a one-item list holding the localized auto label.
                    String[] codecs = (String[]) activity.codecByFormat.get(activity.selectedFormat);
                    if (codecs == null) {
                        codecs = new String[]{activity.getString(R.string.video_extract_audio_default_auto)};
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(activity.getString(R.string.video_extract_audio_picker_codec));
                    // The listener receives the exact array shown, with mode 2 for codec, where
                    // sample rate uses 0 and bitrate 1.
                    builder.setItems(codecs, new ExtractAudioOptionListener(activity, codecs, 2));
                    builder.show();
                }
                return;
            }
            case 15: {
                int i2 = ExtractAudioActivity.ZERO_INT;
                EditText text = new EditText(activity);
                text.setHint(activity.getString(R.string.video_extract_audio_filename_edit_hint));
                // Prefills the field with the file name currently shown in its settings row, so
                // the user edits it rather than retyping it.
                text.setText(Editable.Factory.getInstance().newEditable(((ExtractAudioBinding) activity.getBinding()).rowFileName.tvValue.getText().toString()));
                text.setSingleLine();
                // setPadding takes pixels, so this inset does not scale with screen density.
                text.setPadding(48, 24, 48, 24);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(activity.getString(R.string.video_extract_audio_filename_edit_title));
                builder.setView(text);
                // DialogActionListener with mode 6 receives the EditText and the activity; cancel
                // has no listener and only closes the dialog.
                builder.setPositiveButton(R.string.vidproc_rename, new DialogActionListener(text, 6, activity));
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.show();
                return;
            }
            case 16: {
                int i2 = ExtractAudioActivity.ZERO_INT;
                String[] sampleRates = activity.sampleRateLabels;
                // Labels are copied into a new list, so replacing the first one never alters the
                // activity's own sampleRateLabels array.
                ArrayList<String> list = new ArrayList<>(sampleRates.length);
                int index = 0;
                for (String label : sampleRates) {
                    int next = index + 1;
                    // The first entry stands for the source's own sample rate once it is known.
                    if (index == 0) {
                        int originalSampleRate = activity.sampleRate;
                        // Only a known source rate above zero replaces the entry. For example, a
                        // 44100 Hz source formats the original-sample-rate string with 44100,
                        // while 0 keeps the stock label.
                        if (originalSampleRate > 0) {
                            label = activity.getString(R.string.video_extract_audio_original_sample_rate,
                                    Integer.valueOf(originalSampleRate));
                        }
                    }
                    list.add(label);
                    index = next;
                }
                String[] labels = list.toArray(new String[0]);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(activity.getString(R.string.video_extract_audio_picker_sample_rate));
                builder.setItems(labels, new ExtractAudioOptionListener(activity, labels, 0));
                builder.show();
                return;
            }
            case 17: {
                int i2 = ExtractAudioActivity.ZERO_INT;
                String[] bitrates = activity.bitrateLabels;
                ArrayList<String> list = new ArrayList<>(bitrates.length);
                int index = 0;
                for (String label : bitrates) {
                    int next = index + 1;
                    // The first entry stands for the source's own bitrate once it is known.
                    if (index == 0) {
                        int originalBitrate = activity.sourceBitrate;
                        if (originalBitrate > 0) {
                            // Integer division turns bits per second into kbps; for example,
                            // 128000 gives 128 and 127999 gives 127.
                            label = activity.getString(R.string.video_extract_audio_original_bitrate,
                                    Integer.valueOf(originalBitrate / 1000));
                        }
                    }
                    list.add(label);
                    index = next;
                }
                String[] labels = list.toArray(new String[0]);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(activity.getString(R.string.video_extract_audio_picker_bitrate));
                builder.setItems(labels, new ExtractAudioOptionListener(activity, labels, 1));
                builder.show();
                return;
            }
            case 18: {
                int i2 = ExtractAudioActivity.ZERO_INT;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(activity.getString(R.string.video_extract_audio_picker_channel));
                builder.setItems(activity.channelLabels, new ExtractAudioChoiceListener(activity, 2));
                builder.show();
                return;
            }
            default: {
                int i2 = ExtractAudioActivity.ZERO_INT;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(activity.getString(R.string.video_extract_audio_picker_volume));
                // Every type not handled above lands here and opens the volume picker with choice
                // mode 0.
                builder.setItems(activity.volumeLabels, new ExtractAudioChoiceListener(activity, 0));
                builder.show();
                return;
            }
        }
    }
}
