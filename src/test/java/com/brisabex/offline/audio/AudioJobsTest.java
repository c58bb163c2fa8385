/*
 * Runs each audio tool end to end under Robolectric, on real sound files. sound() makes each file
 * with ffmpeg and registers its length, because Robolectric's media shadows answer only for data
 * registered with them. Tool screens are driven through their bindings to build a job intent.
 * process() replays that intent on the progress screen until it starts the result screen. The
 * output is then measured with ffprobe or ffmpeg, which must both be on the PATH. Every test
 * shares dir as the folder where sound() writes.
 */
package com.brisabex.offline.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisabex.offline.audio.ui.audio.AudioCompressActivity;
import com.brisabex.offline.audio.ui.audio.AudioFormatConvertActivity;
import com.brisabex.offline.audio.ui.audio.AudioMergeActivity;
import com.brisabex.offline.audio.ui.audio.AudioSpeedActivity;
import com.brisabex.offline.audio.ui.audio.AudioTrimActivity;
import com.brisabex.offline.audio.ui.picker.AudioFilePickerActivity;
import com.brisabex.offline.audio.ui.preview.AudioPreviewActivity;
import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;
import com.brisabex.offline.audio.ui.result.AudioMergeResultActivity;
import com.brisabex.offline.audio.ui.widget.WaveformView;
import com.ralvonia.decompressionking.R;

import app.binding2.ActivityAudioPreviewBinding;
import app.binding2.ActivityAudioSpeedBinding;
import app.binding2.CompressBinding;
import app.binding2.AudioFilePickerBinding;
import app.binding2.AudioMergeResultBinding;
import app.binding2.AudioTrimBinding;
import app.binding2.FilterPanelBinding;
import databinding.ActivityAudioMergeBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Each audio job from the screen that starts it, on sound files made by ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class AudioJobsTest {
    /**
     * Folder that sound() writes into: a new temp folder per test, switched to external storage by
     * the convert test so that the picker can list its file.
     */
    private File dir;

    @Before
    public void setUp() throws Exception {
        // Sends Robolectric's log output to stdout, so the app's logs appear in the test output.
        org.robolectric.shadows.ShadowLog.stream = System.out;
        // Stores privacy consent before any screen opens. commit writes it synchronously, so
        // screens that read it in onCreate already see true.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_config", 0).edit().putBoolean("privacy_agreed", true).commit();
        dir = Files.createTempDirectory("audio").toFile();
    }

    /**
     * Merges stderr into stdout, so ffmpeg's diagnostics, volumedetect's report among them, land
     * in the returned text. All output is read before waitFor, so a full pipe cannot stall the
     * process. The output is also the assertion message, so a failing command shows why.
     */
    private static String run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    private static double probe(File f, String entry) throws Exception {
        // csv=p=0 prints bare values one per line, and only the first line is parsed. For example,
        // format=duration on a two-second tone gives about 2.0, and format=bit_rate gives bits per
        // second.
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", entry, "-of", "csv=p=0", f.getPath()).trim().split("\n")[0]);
    }

    /** A sound file from an ffmpeg lavfi source, with its length and track registered for Robolectric. */
    private File sound(String name, String source, String... codec) throws Exception {
        File f = new File(dir, name);
        // Every file is forced to two channels. Extra codec arguments go after this, just before
        // the output path, so ffmpeg applies them to the output. For example, sound("in.mp3",
        // "sine=f=440:d=3", "-b:a", "320k") runs ffmpeg -y -f lavfi -i sine=f=440:d=3 -ac 2 -b:a
        // 320k followed by the path.
        ArrayList<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-f", "lavfi", "-i", source, "-ac", "2"));
        cmd.addAll(Arrays.asList(codec));
        cmd.add(f.getPath());
        run(cmd.toArray(new String[0]));
        // The probed length in seconds, turned into rounded milliseconds: 2.0 s becomes 2000.
        long ms = Math.round(probe(f, "format=duration") * 1000);
        DataSource ds = DataSource.toDataSource(f.getPath());
        // Registers duration and has-audio for this exact path, so that MediaMetadataRetriever on
        // the same path returns them.
        ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
        // MediaPlayer learns the same length, with a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(ds, new ShadowMediaPlayer.MediaInfo((int) ms, 0));
        return f;
    }

    /** Runs the progress screen on the intent the tool screen builds; returns the result screen's intent. */
    private Intent process(Intent intent) throws Exception {
        // Replaces the component the tool screen set and keeps its extras, so the progress screen
        // runs the job exactly as built.
        intent.setClass(RuntimeEnvironment.getApplication(), AudioMergeProgressActivity.class);
        Activity progress = Robolectric.buildActivity(AudioMergeProgressActivity.class, intent).setup().get();
        // The job runs off the main thread, so the loop both idles the main looper, to deliver
        // posted callbacks, and sleeps in real time. It stops when any activity is started or
        // after 60 seconds.
        long end = System.currentTimeMillis() + 60_000;
        Intent next;
        while ((next = shadowOf(progress).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The first activity the progress screen starts must be the result screen.
        assertEquals(AudioMergeResultActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Builds the two extras that every job needs: input_paths, with the files in argument order,
     * and operation. With no files, input_paths is an empty list.
     */
    private static Intent job(String operation, File... inputs) {
        ArrayList<String> paths = new ArrayList<>();
        for (File f : inputs) paths.add(f.getPath());
        return new Intent().putStringArrayListExtra("input_paths", paths).putExtra("operation", operation);
    }

    private static File output(Intent result) {
        // The first entry of output_paths is taken as the job's output file.
        return new File(result.getStringArrayListExtra("output_paths").get(0));
    }

    /** Taps the chip whose text starts with these words, as the user does. */
    public static void tap(ViewGroup chips, String text) {
        // Clicks every child whose text starts with these words, so a label with more text after
        // them still matches. Every child must be a TextView, or the cast throws.
        for (int k = 0; k < chips.getChildCount(); k++) {
            if (((TextView) chips.getChildAt(k)).getText().toString().startsWith(text)) chips.getChildAt(k).performClick();
        }
    }

    /** One tap on a later chip takes effect: custom compress to M4A (through to the output), 2.0x speed, trim to WAV. */
    @Test
    public void oneTapOnAChipChoosesIt() throws Exception {
        File in = sound("in.wav", "sine=f=440:d=2");
        // One intent naming the same input file opens all three screens below.
        Intent open = new Intent().putExtra("input_path", in.getPath());
        AudioCompressActivity compress = Robolectric.buildActivity(AudioCompressActivity.class, open).setup().get();
        CompressBinding c = (CompressBinding) compress.getBinding();
        tap(c.modeGroup, compress.getString(R.string.audio_compress_mode_custom));
        tap(c.cgFormat, "M4A");
        c.startCompressButton.performClick();
        // The start click must start the job screen, with the chip's label carried as
        // compress_mode.
        Intent job = shadowOf(compress).getNextStartedActivity();
        assertEquals(compress.getString(R.string.audio_compress_mode_custom), job.getStringExtra("compress_mode"));
        // Running the job must write a file with the chosen M4A extension.
        assertTrue(output(process(job)).getName().endsWith(".m4a"));

        AudioSpeedActivity speed = Robolectric.buildActivity(AudioSpeedActivity.class, open).setup().get();
        ActivityAudioSpeedBinding s = (ActivityAudioSpeedBinding) speed.getBinding();
        tap(s.cgSpeedPresets, "2.00x");
        s.btnStartSpeed.performClick();
        // The default of 1f makes a missing tempo extra fail the 2.0 check.
        assertEquals(2.0f, shadowOf(speed).getNextStartedActivity().getFloatExtra("tempo", 1f), 0.001f);

        AudioTrimActivity trim = Robolectric.buildActivity(AudioTrimActivity.class, open).setup().get();
        // The trim screen reads the duration in the background. The loop waits up to 100 rounds of
        // 50 ms, about 5 seconds, for durationMs to become non-zero, since the range fields need
        // it.
        for (int i = 0; i < 100 && trim.durationMs == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        AudioTrimBinding t = (AudioTrimBinding) trim.getBinding();
        tap(t.cgFormat, "WAV");
        // Sets a range of 0 to 1 second, inside the 2-second file, so the start is not refused.
        t.etStartTime.setText("00:00");
        t.etEndTime.setText("00:01");
        t.btnStartTrim.performClick();
        assertEquals("wav", shadowOf(trim).getNextStartedActivity().getStringExtra("output_format"));
    }

    /** The merge screen lays out the two picked files, WAV is chosen, and its start merges them. */
    @Test
    public void mergeScreenListsThePickedFilesAndMergesThem() throws Exception {
        // Two files of 1 and 2 seconds, in the order a then b. The merged output must last their
        // sum of 3 seconds.
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(sound("a.wav", "sine=f=440:d=1").getPath(), sound("b.wav", "sine=f=880:d=2").getPath()));
        AudioMergeActivity merge = Robolectric.buildActivity(AudioMergeActivity.class, new Intent().putStringArrayListExtra("input_paths", paths)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityAudioMergeBinding m = (ActivityAudioMergeBinding) merge.getBinding();
        // RecyclerView creates view holders only after measure and layout. The 4000 px height fits
        // both rows, so position 1 has a holder.
        m.rvFiles.measure(0, 0);
        m.rvFiles.layout(0, 0, 1080, 4000);
        // The second row shows b.wav, so the list keeps the picked order.
        assertEquals("b.wav", ((TextView) m.rvFiles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_file_name)).getText().toString());
        tap(m.cgFormat, "WAV");
        // The phone's free space where the merge writes, which the screen checks first.
        org.robolectric.shadows.ShadowStatFs.registerStats(merge.getExternalFilesDir(android.os.Environment.DIRECTORY_MUSIC), 100_000, 100_000, 100_000);
        m.btnStartMerge.performClick();
        File out = output(process(shadowOf(merge).getNextStartedActivity()));
        assertTrue(out.getName().endsWith(".wav"));
        // 1 s plus 2 s gives 3 s, within 0.15 s.
        assertEquals(3.0, probe(out, "format=duration"), 0.15);
    }

    /** The audio hub, which the home's audio card opens, lists the five tools that the README names. */
    @Test
    public void audioHubListsItsFiveTools() {
        Activity hub = Robolectric.buildActivity(com.ralvonia.formatfactory.ui.audio.AudioConvertActivity.class).setup().get();
        // The hub lists its tools in a RecyclerView, each row holding a left and a right card.
        RecyclerView tools = hub.findViewById(R.id.rv_tools);
        tools.measure(0, 0);
        tools.layout(0, 0, 1080, 4000);
        ArrayList<String> titles = new ArrayList<>();
        // Position 0 is left out of the titles. Only visible cards are counted, so a row holding
        // one tool adds one title.
        for (int row = 1; row < tools.getAdapter().getItemCount(); row++) {
            for (int card : new int[]{R.id.card_left, R.id.card_right}) {
                View view = tools.findViewHolderForAdapterPosition(row).itemView.findViewById(card);
                if (view.getVisibility() == View.VISIBLE) titles.add(((TextView) view.findViewById(R.id.tv_title)).getText().toString());
            }
        }
        // The five titles in row order, left card before right.
        assertEquals(Arrays.asList("格式转换", "音频合并", "音频裁剪", "音频变速", "音频压缩"), titles);
    }

    @Test
    public void compressLowersTheBitrateToTheChosenOne() throws Exception {
        // A 3-second MP3 at 320 kbps, so there is room for the job to bring the bitrate down to
        // 64.
        File in = sound("in.mp3", "sine=f=440:d=3", "-b:a", "320k");
        Intent result = process(job("compress", in).putExtra("compress_mode", "自定义压缩").putExtra("output_format", "mp3")
                .putExtra("bitrate", 64).putExtra("sample_rate", 44100).putExtra("channels", 2));
        // bit_rate is in bits per second, so dividing by 1000 gives kbps. The tolerance of 8
        // accepts 56 to 72.
        assertEquals(64, probe(output(result), "format=bit_rate") / 1000, 8);
        // The original_size extra must exceed the output's length, so the compressed file really
        // is smaller.
        assertTrue(result.getLongExtra("original_size", 0) > output(result).length());
    }

    @Test
    public void compressKeepsAnOggSourceAsVorbis() throws Exception {
        File in = sound("in.ogg", "sine=f=440:d=2", "-c:a", "libvorbis");
        // Only a mode is given, with no output_format. The output must keep the source's OGG
        // container and Vorbis codec.
        File out = output(process(job("compress", in).putExtra("compress_mode", "均衡压缩")));
        assertTrue(out.getName().endsWith(".ogg"));
        assertTrue(run("ffprobe", "-v", "error", "-show_entries", "stream=codec_name", "-of", "csv=p=0", out.getPath()).contains("vorbis"));
    }

    /** From the convert screen: its add button opens the picker, whose folder tab lists the file made in the phone storage; the pick comes back, FLAC is chosen, and the job runs. */
    @Test
    public void convertWritesTheChosenFormat() throws Exception {
        // The file is written at the root of external storage, where the picker's folder tab
        // looks.
        dir = android.os.Environment.getExternalStorageDirectory();
        File in = sound("in.wav", "sine=f=440:d=2");
        // The storage volume, and all-files access granted as the user would in the settings.
        ShadowEnvironment.addExternalDir(dir.getPath());
        Application app = RuntimeEnvironment.getApplication();
        // Grants MANAGE_EXTERNAL_STORAGE through AppOps, so the picker may read the whole volume.
        shadowOf((android.app.AppOpsManager) app.getSystemService(android.content.Context.APP_OPS_SERVICE)).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        AudioFormatConvertActivity screen = Robolectric.buildActivity(AudioFormatConvertActivity.class).setup().get();
        FilterPanelBinding b = (FilterPanelBinding) screen.getBinding();
        // Clicking applyButton must start the picker for a result. The request is read back to
        // open the picker on the same intent.
        b.applyButton.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        AudioFilePickerActivity picker = Robolectric.buildActivity(AudioFilePickerActivity.class, request.intent).setup().get();
        ((AudioFilePickerBinding) picker.getBinding()).viewPager.setCurrentItem(0, false);
        View row = null;
        // The file browser fills its list in the background. The loop waits up to 200 rounds of 50
        // ms, about 10 seconds, for a row whose name equals the file's.
        for (int i = 0; i < 200 && row == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            View page = picker.audioFileBrowserFragment.getView();
            androidx.recyclerview.widget.RecyclerView list = page == null ? null : page.findViewById(R.id.rv_files);
            for (int k = 0; list != null && k < list.getChildCount(); k++) {
                TextView name = list.getChildAt(k).findViewById(R.id.tv_file_name);
                if (name != null && name.getText().toString().equals(in.getName())) row = list.getChildAt(k);
            }
        }
        assertNotNull("the picker lists " + in.getName(), row);
        // Selecting the row and pressing next must finish the picker with RESULT_OK.
        row.performClick();
        ((AudioFilePickerBinding) picker.getBinding()).nextButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Hands the picker's result intent to the convert screen, as the framework would on
        // return.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // Drops activity starts queued so far, so the next started activity read is the job
        // started by the reset button.
        shadowOf(screen).clearNextStartedActivities();

        for (int k = 0; k < b.formatChips.getChildCount(); k++) {
            // Matches the chip text exactly, unlike tap, which matches by prefix.
            if (((TextView) b.formatChips.getChildAt(k)).getText().toString().equals("FLAC")) b.formatChips.getChildAt(k).performClick();
        }
        b.resetButton.performClick();
        File out = output(process(shadowOf(screen).getNextStartedActivity()));
        assertTrue(out.getName().endsWith(".flac"));
        assertTrue(run("ffprobe", "-v", "error", "-show_entries", "stream=codec_name", "-of", "csv=p=0", out.getPath()).contains("flac"));
    }

    @Test
    public void mergeJoinsTheFilesInTheChosenOrder() throws Exception {
        File tone = sound("a.wav", "sine=f=440:d=1");
        File silence = sound("b.wav", "anullsrc=r=44100:cl=stereo:d=2");
        // A 1-second tone then 2 seconds of silence. normalize_volume is false, so the silent part
        // is not raised.
        File out = output(process(job("merge", tone, silence).putExtra("output_format", "wav").putExtra("normalize_volume", false)));
        // 1 s plus 2 s gives 3 s, within 0.1 s.
        assertEquals(3.0, probe(out, "format=duration"), 0.1);
        // Loud first second, silent rest: the tone came first.
        assertTrue(run("ffmpeg", "-t", "1", "-i", out.getPath(), "-af", "volumedetect", "-f", "null", "-").contains("max_volume: -"));
        // From 1.5 s on, the file must show the silence level the test expects, so the tone ends
        // within the first second and the second file followed it.
        assertTrue(run("ffmpeg", "-ss", "1.5", "-i", out.getPath(), "-af", "volumedetect", "-f", "null", "-").contains("max_volume: -91"));
    }

    @Test
    public void speedChangesTheLength() throws Exception {
        File in = sound("in.wav", "sine=f=440:d=4");
        // Tempo 2.0 on a 4-second file gives 4 / 2 = 2 seconds, within 0.15 s.
        File out = output(process(job("speed", in).putExtra("tempo", 2.0f).putExtra("output_format", "mp3")));
        assertEquals(2.0, probe(out, "format=duration"), 0.15);
    }

    /** Speed and pitch together (pitch not kept) on a 48 kHz file, whose rate differs from the 44.1 kHz output. */
    @Test
    public void speedWithPitchHalvesA48kHzFile() throws Exception {
        File in = sound("in.wav", "sine=f=440:d=4", "-ar", "48000");
        File out = output(process(job("speed", in).putExtra("tempo", 2.0f).putExtra("preserve_pitch", false).putExtra("output_format", "wav")));
        // The tolerance is tighter here: reading 48 kHz samples as 44.1 kHz would stretch the
        // result by 48000 / 44100, about 1.088, to roughly 2.18 s, which falls outside 2.0 ± 0.05.
        assertEquals(2.0, probe(out, "format=duration"), 0.05);
    }

    @Test
    public void trimKeepsTheRangeAndRefusesAnEndBeforeTheStart() throws Exception {
        File in = sound("in.wav", "sine=f=440:d=4");
        // Keeps the range from 1000 to 3000 ms of a 4-second file, so the output should last 2
        // seconds.
        File out = output(process(job("trim", in).putExtra("trim_start_ms", 1000L).putExtra("trim_end_ms", 3000L).putExtra("output_format", "mp3")));
        assertEquals(2.0, probe(out, "format=duration"), 0.1);

        // Opened with no intent, the trim screen gets its file through addFile instead of an
        // extra.
        AudioTrimActivity trim = Robolectric.buildActivity(AudioTrimActivity.class).setup().get();
        trim.addFile(in.getPath());
        shadowOf(Looper.getMainLooper()).idle();
        AudioTrimBinding b = (AudioTrimBinding) trim.getBinding();
        // A start of 3 s after an end of 1 s must bring the invalid-range toast and start no job.
        b.etStartTime.setText("00:03");
        b.etEndTime.setText("00:01");
        b.btnStartTrim.performClick();
        assertEquals(trim.getString(R.string.audio_trim_invalid_range), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(trim).getNextStartedActivity());
    }

    /** The trim screen: the end field after the range was dragged to the end, a plain drag of the selection, removing the only file. */
    @Test
    public void trimScreenTakesEditsDragsAndRemoval() throws Exception {
        AudioTrimActivity trim = Robolectric.buildActivity(AudioTrimActivity.class).setup().get();
        trim.addFile(sound("in.wav", "sine=f=440:d=2").getPath());
        for (int i = 0; i < 100 && trim.durationMs == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        AudioTrimBinding b = (AudioTrimBinding) trim.getBinding();
        // Reports a range dragged to the very end, from 0.99 to 1.0 of the file. Losing focus then
        // commits the end field, which must give 1.0 × 2000 = 2000 ms, the full length.
        b.waveformView.getOnRangeChangeListener().invoke(0.99f, 1.0f);
        b.etEndTime.getOnFocusChangeListener().onFocusChange(b.etEndTime, false);
        assertEquals(2000L, trim.endMs);

        // A separate 1000 px wide waveform, whose selection from 0.2 to 0.4 covers 200 to 400 px.
        WaveformView wave = new WaveformView(trim, null);
        wave.setSamples(new float[]{0.5f, 0.5f});
        wave.layout(0, 0, 1000, 100);
        wave.setProgressRange(0.2f, 0.4f);
        long t = SystemClock.uptimeMillis();
        // Pressing at 300 px, inside the selection and off its 200 and 400 px edges, and moving to
        // 400 px shifts the whole selection by 100 px. The start becomes 0.2 + 0.1 = 0.3.
        wave.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 50, 0));
        wave.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 400, 50, 0));
        assertEquals(0.3f, wave.getProgressStart(), 0.001f);

        // Lays out the file list so that row 0 has a holder whose remove button can be clicked.
        // Removing the only file must show the empty layout.
        b.rvFiles.measure(0, 0);
        b.rvFiles.layout(0, 0, 1080, 1000);
        b.rvFiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_remove).performClick();
        assertEquals(View.VISIBLE, b.layoutEmpty.getVisibility());
    }

    @Test
    public void resultScreenSavesThenDeletesTheOutput() throws Exception {
        File out = sound("out.mp3", "sine=f=440:d=1");
        // The output file is passed in as if a trim had made it. The job has no inputs, so
        // input_paths is empty.
        Intent intent = job("trim").putStringArrayListExtra("output_paths", new ArrayList<>(Arrays.asList(out.getPath())));
        AudioMergeResultActivity result = Robolectric.buildActivity(AudioMergeResultActivity.class, intent).setup().get();
        // Saving waits for the reward ad (when the ad config is loaded): watch it through the ad stand-in.
        result.findViewById(R.id.btn_save_local).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_watch_ad).performClick();
        // Saving finishes in the background. Each of up to 400 rounds advances the looper clock
        // 100 ms and sleeps 50 ms, until saved turns true.
        for (int i = 0; i < 400 && !result.saved; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(result.saved);
        File saved = new File(result.outputPath);
        // The saved copy must exist and sit at a path other than the job's output.
        assertTrue(saved.exists() && !saved.equals(out));
        result.findViewById(R.id.btn_delete_result).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(saved.exists());
        assertTrue(result.isFinishing());
    }

    /** The result screen's progress bar goes on moving after the user drags it during playback. */
    @Test
    public void resultProgressMovesOnAfterADrag() throws Exception {
        File out = sound("out.mp3", "sine=f=440:d=4");
        Intent intent = job("trim").putStringArrayListExtra("output_paths", new ArrayList<>(Arrays.asList(out.getPath())));
        AudioMergeResultActivity result = Robolectric.buildActivity(AudioMergeResultActivity.class, intent).setup().get();
        AudioMergeResultBinding b = (AudioMergeResultBinding) result.getBinding();
        b.btnPlayResult.performClick();
        // Starting and stopping tracking on the seek bar acts as a drag during playback.
        shadowOf(b.seekbarResult).getOnSeekBarChangeListener().onStartTrackingTouch(b.seekbarResult);
        shadowOf(b.seekbarResult).getOnSeekBarChangeListener().onStopTrackingTouch(b.seekbarResult);
        int before = b.seekbarResult.getProgress();
        // After one more second of looper time, the bar must have moved past its value after the
        // drag, so the updates resumed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(b.seekbarResult.getProgress() > before);
    }

    @Test
    public void previewPlaysAndSeeks() throws Exception {
        File in = sound("play.mp3", "sine=f=440:d=4");
        AudioPreviewActivity preview = Robolectric.buildActivity(AudioPreviewActivity.class,
                new Intent().putExtra("file_path", in.getPath()).putExtra("file_name", in.getName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityAudioPreviewBinding b = (ActivityAudioPreviewBinding) preview.getBinding();
        b.btnPlayPause.performClick();
        assertTrue(preview.mediaPlayer.isPlaying());
        // Moves the bar to its middle. Stopping tracking makes the screen seek the player there,
        // so the position becomes greater than 0.
        b.seekbarProgress.setProgress(b.seekbarProgress.getMax() / 2);
        shadowOf(b.seekbarProgress).getOnSeekBarChangeListener().onStopTrackingTouch(b.seekbarProgress);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preview.mediaPlayer.getCurrentPosition() > 0);
    }

    @Test
    public void previewNamesAStereoFileStereo() throws Exception {
        File in = sound("stereo.mp3", "sine=f=440:d=1");
        // What a phone reads from this file: one track, holding two channels.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(in.getPath()), MediaMetadataRetriever.METADATA_KEY_NUM_TRACKS, "1");
        // The track format declares 44100 Hz and two channels, with empty sample data, and the
        // screen must label it stereo.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(in.getPath()), MediaFormat.createAudioFormat("audio/mpeg", 44100, 2), new byte[0]);
        AudioPreviewActivity preview = Robolectric.buildActivity(AudioPreviewActivity.class,
                new Intent().putExtra("file_path", in.getPath()).putExtra("file_name", in.getName())).setup().get();
        assertEquals(preview.getString(R.string.audio_preview_info_channel_stereo), ((ActivityAudioPreviewBinding) preview.getBinding()).channelsText.getText().toString());
    }
}
