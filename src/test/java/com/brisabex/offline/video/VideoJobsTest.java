/*
 * Drives each video tool's screen under Robolectric on real clips that ffmpeg writes to disk, then
 * lets the processing screen run its own job and checks the output with ffprobe. The helpers run
 * external commands (run, probe, duration, meanVolume), make clips (clip, clipWithAudio) and push
 * a tool's intent through the processing screen until it starts the result screen (process). The
 * picker tests first grant the all-files storage app op, then point the working folder at external
 * storage so the picker can find the files written there. The video list is fed through the static
 * MediaIndex provider, so tests that use it clear its list first. ffmpeg and ffprobe must be on
 * the PATH, because ProcessBuilder is given bare program names.
 */
package com.brisabex.offline.video;

import com.ralvonia.decompressionking.ui.ArchiveJobsTest.MediaIndex;
import static com.brisabex.offline.audio.AudioJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;
import android.media.MediaMetadataRetriever;

import androidx.appcompat.app.AlertDialog;

import app.binding.editor.ExtractAudioBinding;
import app.binding.editor.PlayerControlsBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.brisabex.offline.video.ui.picker.VideoFilePickerActivity;
import com.ralvonia.decompressionking.R;
import com.brisabex.offline.video.ui.result.VideoProcessingActivity;
import com.brisabex.offline.video.ui.result.VideoResultActivity;
import com.brisabex.offline.video.ui.video.ExtractAudioActivity;
import com.brisabex.offline.video.ui.video.VideoCompressActivity;
import com.brisabex.offline.video.ui.video.VideoConvertActivity;
import com.brisabex.offline.video.ui.video.VideoCropActivity;
import com.brisabex.offline.video.ui.video.VideoMergeActivity;
import com.brisabex.offline.video.ui.video.VideoRotateActivity;
import com.brisabex.offline.video.ui.video.VideoSpeedActivity;
import com.brisabex.offline.video.ui.video.VideoTrimActivity;
import com.brisabex.offline.video.ui.video.VideoVolumeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import binding.VideoRotateBinding;

/**
 * The video tools on short clips made here with ffmpeg's test sources: each tool screen hands its
 * choice to VideoProcessingActivity, which runs ffmpeg and opens the result screen; the output is
 * measured with ffprobe.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoJobsTest {

    /**
     * Folder that clip writes into. setUp sets it to the app's files folder; the picker tests
     * repoint it at external storage before making their clips.
     */
    private File dir;

    @Before
    public void setUp() {
        // JUnit makes a fresh test instance per method, so each test starts from this folder
        // whatever an earlier test set.
        dir = RuntimeEnvironment.getApplication().getFilesDir();
    }

    /**
     * Runs an external program and returns its combined output, trimmed. If the exit code is not
     * 0, the test fails and the output becomes the failure message, so ffmpeg's error text shows
     * up in the report.
     */
    static String run(String... command) throws Exception {
        // stderr is merged into stdout, which lets one stream carry everything; meanVolume depends
        // on this, since ffmpeg prints its volumedetect figures on stderr.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        byte[] out;
        try (InputStream in = process.getInputStream()) {
            // The output is drained before waitFor. A child process that fills an unread pipe
            // blocks, and waiting first could then hang forever.
            out = in.readAllBytes();
        }
        assertEquals(new String(out), 0, process.waitFor());
        return new String(out).trim();
    }

    /** A 4 s 320x240 clip with a 440 Hz tone. */
    File clip(String name) throws Exception {
        // The clip is written inside dir, so where it lands depends on what the calling test set
        // dir to.
        File file = new File(dir, name);
        // Two lavfi sources: a test pattern at 320x240, 25 fps, 4 s, and a 440 Hz sine for 4 s.
        // Video is encoded as mpeg4 at quality 3 in yuv420p and audio as AAC; -shortest ends the
        // file with the shorter input, and -y overwrites an old file of the same name.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=4", "-f", "lavfi",
                "-i", "sine=frequency=440:duration=4", "-c:v", "mpeg4", "-q:v", "3", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest",
                file.getAbsolutePath());
        return file;
    }

    /**
     * Reads the given entries from the first video stream only, as bare comma-separated values,
     * e.g. "stream=width,height" on the 320x240 clip gives "320,240". A file with no video stream
     * gives "", which the extract-audio test uses to show that no video is left.
     */
    static String probe(File file, String entries) throws Exception {
        return run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", entries, "-of", "csv=p=0", file.getAbsolutePath());
    }

    /**
     * Container duration in seconds, e.g. ffprobe's "4.000000" becomes 4.0; callers compare it
     * with a 0.3 s tolerance to allow for encoder frame and packet padding.
     */
    static double duration(File file) throws Exception {
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.getAbsolutePath()));
    }

    /** Runs the processing screen on the intent a tool screen built and returns the output that the result screen gets. */
    static File process(Intent intent) throws Exception {
        // setup() takes the screen through create, start and resume, which is expected to start
        // the job; the work finishes later, so the result is polled below.
        Activity activity = Robolectric.buildActivity(VideoProcessingActivity.class, intent).setup().get();
        Intent next = null;
        // Up to 1200 rounds with 50 ms of real sleep each, so about a minute of wall time before
        // the test gives up.
        for (int i = 0; i < 1200 && next == null; i++) {
            // Runs the callbacks that work off the main thread has posted to the main looper;
            // without this, a start of the result screen posted from there would never happen.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so any other screen started
            // along the way is consumed here and dropped below, and the loop keeps waiting for the
            // result screen.
            next = shadowOf(activity).getNextStartedActivity();
            if (next != null && !VideoResultActivity.class.getName().equals(next.getComponent().getClassName())) {
                next = null;
            }
            Thread.sleep(50);
        }
        assertNotNull("no result screen", next);
        // The result screen's output_path extra names the produced file; the file must exist and
        // be non-empty.
        File output = new File(next.getStringExtra("output_path"));
        assertTrue(output.length() > 0);
        return output;
    }

    static Intent tool(String toolId, File input) {
        // Builds a processing intent straight from a tool id, with the fourth argument left null,
        // for tests that skip the tool screen; callers add the tool's own extras afterwards.
        return VideoProcessingActivity.createIntent(RuntimeEnvironment.getApplication(), toolId, input.getAbsolutePath(), null);
    }

    /** The rotate screen's pick button opens the picker; its file tab lists the clip, and the picked clip is rotated. */
    @Test
    public void rotateTurnsThePickedClipAQuarter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the all-files storage app op through the AppOps shadow, so the picker treats
        // external storage as readable.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // dir is switched to external storage before clip runs, so the clip is written where the
        // picker's file tab looks.
        dir = Environment.getExternalStorageDirectory();
        ShadowEnvironment.addExternalDir(dir.getPath());
        File input = clip("r.mp4");
        VideoRotateActivity screen = Robolectric.buildActivity(VideoRotateActivity.class).setup().get();
        VideoRotateBinding binding = VideoRotateActivity.bindingOf(screen);
        // The preview's pick button starts the picker; the intent it started is caught next and
        // reused both to build the picker and to route its result back.
        binding.videoPreview.reselectButton.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        VideoFilePickerActivity picker = Robolectric.buildActivity(VideoFilePickerActivity.class, open).setup().get();
        // The picker opens on its video-list tab; the user switches to the file tab.
        ((com.google.android.material.tabs.TabLayout) picker.findViewById(R.id.tab_layout)).getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = picker.findViewById(R.id.rv_files);
        RecyclerView.ViewHolder row = null;
        // The listing fills in asynchronously: up to 100 rounds of 50 ms real sleep plus 50 ms of
        // looper time, until the first row is bound.
        for (int i = 0; i < 100 && row == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            row = list.findViewHolderForAdapterPosition(0);
        }
        // The clip must be the first row, so the file tab's listing is expected to show r.mp4 at
        // position 0.
        assertEquals(input.getName(), ((TextView) row.itemView.findViewById(R.id.tv_file_name)).getText().toString());
        row.itemView.performClick();
        picker.findViewById(R.id.btn_next).performClick();
        // Returns the picker's result intent to the rotate screen as if the picker had finished
        // with RESULT_OK.
        shadowOf(screen).receiveResult(open, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The path the rotate screen keeps may differ in form from the one written, so the check
        // is that it names a file with the same length as the clip.
        assertEquals(input.length(), new File(screen.videoPath).length());
        binding.rotateRightButton.performClick();
        binding.exportButton.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // One tap on rotate-right gives 90 in the intent's extra_rotation.
        assertEquals(90, intent.getIntExtra("extra_rotation", 0));
        // A quarter turn swaps the sides: 320x240 becomes width 240, height 320.
        assertEquals("240,320", probe(process(intent), "stream=width,height"));
    }

    /** The video hub's compress tool opens the picker on its video-list tab, which lists the media index's clips; a tap selects one and Next hands it to the compress screen. */
    @Test
    public void hubPicksAVideoFromTheListTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        dir = Environment.getExternalStorageDirectory();
        ShadowEnvironment.addExternalDir(dir.getPath());
        File input = clip("list.mp4");
        // MediaIndex.files is static and outlives a single test, so it is cleared before this clip
        // is added.
        MediaIndex.files.clear();
        MediaIndex.files.add(input);
        // Registers MediaIndex under the "media" authority, the one MediaStore uses, so the
        // picker's media queries reach it.
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        // the video hub
        Activity hub = Robolectric.buildActivity(com.ralvonia.formatfactory.ui.video.VideoConvertActivity.class).setup().get();
        RecyclerView tools = hub.findViewById(R.id.rv_tools);
        // A RecyclerView makes view holders only during layout; measuring and laying it out at
        // 1080x4000 makes the rows exist so one can be clicked.
        tools.measure(0, 0);
        tools.layout(0, 0, 1080, 4000);
        // The card_right card of the row at adapter position 1 is the compress tool, as the hub is
        // laid out here.
        tools.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_right).performClick();
        Intent open = shadowOf(hub).getNextStartedActivity();
        VideoFilePickerActivity picker = Robolectric.buildActivity(VideoFilePickerActivity.class, open).setup().get();
        RecyclerView.ViewHolder row = null;
        // The list fragment's view may not be inflated yet, so the RecyclerView is looked up again
        // each round and may be null.
        for (int i = 0; i < 100 && row == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            RecyclerView list = picker.findViewById(R.id.rv_videos);
            row = list == null ? null : list.findViewHolderForAdapterPosition(0);
        }
        assertEquals(input.getName(), ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
        // The 4 s clip shows as "00:04", as minutes and seconds.
        assertEquals("00:04", ((TextView) row.itemView.findViewById(R.id.tv_duration)).getText().toString());
        row.itemView.performClick();
        // A single tap makes the clip the only selected path.
        assertEquals(Arrays.asList(input.getAbsolutePath()), picker.selectedPaths);
        picker.findViewById(R.id.btn_next).performClick();
        shadowOf(hub).receiveResult(open, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // After the picker result returns, the hub starts the compress screen and passes the
        // picked file as input_path.
        Intent tool = shadowOf(hub).getNextStartedActivity();
        assertEquals(VideoCompressActivity.class.getName(), tool.getComponent().getClassName());
        assertEquals(input.getAbsolutePath(), tool.getStringExtra("input_path"));
    }

    /** The list tab's search keeps the videos whose name holds the typed words in any case; a query nothing matches says so. */
    @Test
    public void listTabSearchKeepsTheMatchingNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        dir = Environment.getExternalStorageDirectory();
        ShadowEnvironment.addExternalDir(dir.getPath());
        MediaIndex.files.clear();
        // Two 16-byte placeholder files; the list tab's search here only depends on the names the
        // index gives it, not on media content.
        for (String name : new String[]{"Holiday.mp4", "work.mp4"}) {
            File file = new File(dir, name);
            java.nio.file.Files.write(file.toPath(), new byte[16]);
            MediaIndex.files.add(file);
        }
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        VideoFilePickerActivity picker = Robolectric.buildActivity(VideoFilePickerActivity.class).setup().get();
        // Waits until the list fragment has created its adapter, which happens after the index
        // query has run.
        for (int i = 0; i < 100 && picker.videoListFragment.adapter == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(2, picker.videoListFragment.adapter.getItemCount());
        // The query " holi " has surrounding spaces and is lower case, yet it must keep
        // "Holiday.mp4" and drop "work.mp4": the spaces are trimmed and case is ignored.
        picker.videoListFragment.binding.etSearch.setText(" holi ");
        // 400 ms of looper time lets any filtering posted with a delay run before the count is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, picker.videoListFragment.adapter.getItemCount());
        assertEquals("Holiday.mp4", ((app.videopicker.VideoItem) picker.videoListFragment.adapter.videos.get(0)).name);
        picker.videoListFragment.binding.etSearch.setText("beach");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // With nothing matching, the empty-state text is the no-result string formatted with the
        // typed query.
        assertEquals(picker.getString(R.string.video_picker_search_no_result_video, "beach"), picker.videoListFragment.binding.tvEmpty.getText().toString());
    }

    /** The file tab's Downloads chip lists the Downloads folder, and a search typed there filters that folder. */
    @Test
    public void downloadsChipListsTheDownloadsFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        // A video in the storage root, so a listing of the root would differ from the Downloads
        // listing checked below.
        java.nio.file.Files.write(new File(Environment.getExternalStorageDirectory(), "r.mp4").toPath(), new byte[16]);
        dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        java.nio.file.Files.write(new File(dir, "d.mp4").toPath(), new byte[16]);
        // A default start of the picker, with no intent extras, is enough to reach the file tab.
        VideoFilePickerActivity picker = Robolectric.buildActivity(VideoFilePickerActivity.class).setup().get();
        ((com.google.android.material.tabs.TabLayout) picker.findViewById(R.id.tab_layout)).getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View browser = picker.videoFileBrowserFragment.requireView();
        browser.findViewById(R.id.chip_downloads).performClick();
        // The chip switches the listing to the Downloads folder, whose only file is d.mp4.
        assertEquals(Arrays.asList("d.mp4"), browserRows(browser));
        ((TextView) browser.findViewById(R.id.et_search)).setText("d.");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // "d." is matched against the names in the Downloads folder, so d.mp4 stays.
        assertEquals(Arrays.asList("d.mp4"), browserRows(browser));
    }

    /** The names the file tab lists once its listing has run. */
    static java.util.List<String> browserRows(android.view.View browser) throws Exception {
        java.util.List<String> names = new ArrayList<>();
        // Waits about a second of real time, 20 rounds of 50 ms sleep plus 50 ms of looper time
        // each, for the background listing to post its rows; the result is whatever is listed by
        // then.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Reads the adapter's item list directly instead of bound views, so rows that would sit
        // off-screen are counted too.
        for (Object item : ((app.audio.picker.FileListAdapter) ((RecyclerView) browser.findViewById(R.id.rv_files)).getAdapter()).items) {
            names.add(((app.videopicker.BrowserItem) item).name);
        }
        return names;
    }

    @Test
    public void speedDoublesThePace() throws Exception {
        File input = clip("s.mp4");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), VideoSpeedActivity.class).putExtra("input_path", input.getAbsolutePath());
        VideoSpeedActivity screen = Robolectric.buildActivity(VideoSpeedActivity.class, start).setup().get();
        // Sets the speed field directly, without a chip, to test the export path on its own; 4 s
        // at 2.0x gives about 2 s.
        screen.playbackSpeed = 2.0f;
        VideoSpeedActivity.bindingOf(screen).btnExport.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(2.0, duration(process(intent)), 0.3);
    }

    /** One tap on a later chip takes effect: extreme compress, the 1:1 crop, 2.0x speed (through to the output). */
    @Test
    public void oneTapOnAChipChoosesIt() throws Exception {
        // One start intent with no component serves all three screens, since each only reads
        // input_path from it.
        Intent start = new Intent().putExtra("input_path", clip("ch.mp4").getAbsolutePath());
        VideoCompressActivity compress = Robolectric.buildActivity(VideoCompressActivity.class, start).setup().get();
        // tap picks the chip with the given label in the group; the exported intent must then
        // carry that chip's value.
        tap(VideoCompressActivity.getCompressBinding(compress).compressChipGroup, compress.getString(R.string.compress_extreme_label));
        VideoCompressActivity.getCompressBinding(compress).exportButton.performClick();
        assertEquals("extreme", shadowOf(compress).getNextStartedActivity().getStringExtra("extra_compress_level"));
        VideoCropActivity crop = Robolectric.buildActivity(VideoCropActivity.class, start).setup().get();
        tap(VideoCropActivity.bindingOf(crop).filterChips, "1:1");
        VideoCropActivity.bindingOf(crop).actionButton.performClick();
        assertEquals("1:1", shadowOf(crop).getNextStartedActivity().getStringExtra("extra_crop_ratio"));
        VideoSpeedActivity speed = Robolectric.buildActivity(VideoSpeedActivity.class, start).setup().get();
        tap(VideoSpeedActivity.bindingOf(speed).chipGroup, "2.0x");
        VideoSpeedActivity.bindingOf(speed).btnExport.performClick();
        // The 2.0x chip must reach the processing run: the 4 s clip comes out near 2 s.
        assertEquals(2.0, duration(process(shadowOf(speed).getNextStartedActivity())), 0.3);
    }

    @Test
    public void compressKeepsTheClip() throws Exception {
        File input = clip("c.mp4");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), VideoCompressActivity.class).putExtra("input_path", input.getAbsolutePath());
        VideoCompressActivity screen = Robolectric.buildActivity(VideoCompressActivity.class, start).setup().get();
        // Sets the level field directly; even the extreme level must keep the mpeg4 codec, the
        // 320x240 size and the full 4 s.
        screen.selectedLevel = "extreme";
        VideoCompressActivity.getCompressBinding(screen).exportButton.performClick();
        File output = process(shadowOf(screen).getNextStartedActivity());
        assertEquals("mpeg4,320,240", probe(output, "stream=codec_name,width,height"));
        assertEquals(4.0, duration(output), 0.3);
    }

    @Test
    public void convertWritesTheChosenFormatAndSize() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), VideoConvertActivity.class).putExtra("input_path", clip("v.mp4").getAbsolutePath());
        VideoConvertActivity screen = Robolectric.buildActivity(VideoConvertActivity.class, start).setup().get();
        // inputExtension is set to webm and steers the output format; the output name must end in
        // .webm and its video must be VP9.
        screen.inputExtension = "webm";
        // An ffmpeg-style scale value: width 160 and height -2, which keeps the aspect ratio and
        // rounds to an even number, so 240 x 160 / 320 gives 120.
        screen.selectedResolution = "160:-2";
        VideoConvertActivity.bindingOf(screen).actionButton.performClick();
        File output = process(shadowOf(screen).getNextStartedActivity());
        assertTrue(output.getName().endsWith(".webm"));
        assertEquals("vp9,160,120", probe(output, "stream=codec_name,width,height"));
    }

    @Test
    public void convertOffersTheVideoBitrates() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), VideoConvertActivity.class).putExtra("input_path", clip("vb.mp4").getAbsolutePath());
        VideoConvertActivity screen = Robolectric.buildActivity(VideoConvertActivity.class, start).setup().get();
        screen.inputExtension = "mp4";
        // This row's tap opens a dialog of video bitrates; the item at position 4 must be "500k".
        VideoConvertActivity.bindingOf(screen).controlRow12.root.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 4, 4);
        VideoConvertActivity.bindingOf(screen).actionButton.performClick();
        assertEquals("500k", shadowOf(screen).getNextStartedActivity().getStringExtra("extra_video_bitrate"));
    }

    /** A subtitle picked through the content picker, a chosen sample rate and the fade-out all reach the converted file. */
    @Test
    public void convertAddsThePickedSubtitleAtTheChosenRate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, VideoConvertActivity.class).putExtra("input_path", clip("vs.mp4").getAbsolutePath());
        VideoConvertActivity screen = Robolectric.buildActivity(VideoConvertActivity.class, start).setup().get();
        screen.inputExtension = "mp4";
        // The fade-out option is set straight on the field with the value the screen compares
        // against, so the output's last half second should be quieter.
        screen.fadeOutOption = "开启";
        // This row's dialog picks the sample rate; position 3 must give the 22050 Hz checked
        // below.
        VideoConvertActivity.bindingOf(screen).controlRow8.root.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        android.net.Uri subtitle = android.net.Uri.parse("content://docs/subtitle.srt");
        // The content resolver shadow returns this one-cue SRT text when the subtitle uri is
        // opened.
        shadowOf(app.getContentResolver()).registerInputStream(subtitle, new java.io.ByteArrayInputStream("1\n00:00:00,000 --> 00:00:03,000\nHello\n".getBytes()));
        VideoConvertActivity.bindingOf(screen).controlRow10.root.performClick();
        // Answers the content picker that row 10 started, handing back the registered subtitle
        // uri.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(subtitle));
        VideoConvertActivity.bindingOf(screen).actionButton.performClick();
        // The processing screen reads the clip's length through a descriptor.
        org.robolectric.shadows.util.DataSource.setFileDescriptorTransform((fd, offset) -> "clip");
        // Gives the retriever a 4000 ms duration for that descriptor source.
        ShadowMediaMetadataRetriever.addMetadata(org.robolectric.shadows.util.DataSource.toDataSource("clip"), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        File output = process(shadowOf(screen).getNextStartedActivity());
        // The output must hold a subtitle stream, read from the first subtitle stream only.
        assertEquals("subtitle", run("ffprobe", "-v", "error", "-select_streams", "s:0", "-show_entries", "stream=codec_type", "-of", "csv=p=0", output.getAbsolutePath()));
        assertEquals("22050", run("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries", "stream=sample_rate", "-of", "csv=p=0", output.getAbsolutePath()));
        // -sseof -0.5 starts reading half a second before the end; the fade-out makes that tail at
        // least 10 dB quieter on average than the whole clip.
        assertTrue(meanVolume(output, "-sseof", "-0.5") < meanVolume(output) - 10);
    }

    @Test
    public void cropKeepsTheCentredSquare() throws Exception {
        // Skips the crop screen and sends the ratio straight to processing; a centred 1:1 crop of
        // 320x240 keeps the full height, giving 240x240.
        File output = process(tool("video_crop", clip("cr.mp4")).putExtra("extra_crop_ratio", "1:1"));
        assertEquals("240,240", probe(output, "stream=width,height"));
    }

    @Test
    public void mergeJoinsTheClipsInOrder() throws Exception {
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(clip("m1.mp4").getAbsolutePath(), clip("m2.mp4").getAbsolutePath()));
        // Clip order in the list is the order the merge is given; two 4 s clips must give about 8
        // s.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), VideoMergeActivity.class).putStringArrayListExtra("input_paths", paths);
        VideoMergeActivity screen = Robolectric.buildActivity(VideoMergeActivity.class, start).setup().get();
        VideoMergeActivity.getBinding(screen).btnExport.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(8.0, duration(process(intent)), 0.3);
    }

    @Test
    public void trimKeepsTheChosenRange() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), VideoTrimActivity.class).putExtra("input_path", clip("t.mp4").getAbsolutePath());
        VideoTrimActivity screen = Robolectric.buildActivity(VideoTrimActivity.class, start).setup().get();
        // The player reports the clip's length, then the user drags the range to 25%..75%.
        screen.getPlayer().onPlaybackChanged.invoke(4000L);
        // 25% to 75% of 4000 ms is 1000 ms to 3000 ms, so the output should run about 2 s.
        VideoTrimActivity.bindingOf(screen).rangeSlider.setValues(25f, 75f);
        VideoTrimActivity.bindingOf(screen).btnExport.performClick();
        assertEquals(2.0, duration(process(shadowOf(screen).getNextStartedActivity())), 0.3);
    }

    /** The trim screen's format row picks MKV, and the trimmed clip is a Matroska file. */
    @Test
    public void trimSavesTheChosenFormat() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), VideoTrimActivity.class).putExtra("input_path", clip("tk.mp4").getAbsolutePath());
        VideoTrimActivity screen = Robolectric.buildActivity(VideoTrimActivity.class, start).setup().get();
        screen.getPlayer().onPlaybackChanged.invoke(4000L);
        VideoTrimActivity.bindingOf(screen).rowFormat.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        VideoTrimActivity.bindingOf(screen).btnExport.performClick();
        File output = process(shadowOf(screen).getNextStartedActivity());
        assertTrue(output.getName().endsWith(".mkv"));
        // ffprobe names the Matroska demuxer "matroska,webm", so only "matroska" is looked for.
        assertTrue(run("ffprobe", "-v", "error", "-show_entries", "format=format_name", "-of", "csv=p=0", output.getAbsolutePath()).contains("matroska"));
    }

    /** Both volume bars reach the ends that their offsets imply: +30 dB and 200 %. */
    @Test
    public void volumeBarsReachTheirEnds() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), VideoVolumeActivity.class).putExtra("input_path", clip("ve.mp4").getAbsolutePath());
        VideoVolumeActivity screen = Robolectric.buildActivity(VideoVolumeActivity.class, start).setup().get();
        PlayerControlsBinding bars = VideoVolumeActivity.bindingOf(screen);
        // Both seek bars are pushed to their maximum; the screen's fields must then read +30 dB
        // and 200 percent.
        bars.endSeekBar.setProgress(bars.endSeekBar.getMax());
        bars.startSeekBar.setProgress(bars.startSeekBar.getMax());
        assertEquals(30, screen.gainDb);
        assertEquals(200, screen.ratioPercent);
    }

    @Test
    public void volumeLowersTheLoudness() throws Exception {
        File input = clip("vo.mp4");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), VideoVolumeActivity.class).putExtra("input_path", input.getAbsolutePath());
        VideoVolumeActivity screen = Robolectric.buildActivity(VideoVolumeActivity.class, start).setup().get();
        // With dbMode off the ratio path is used, and ratioPercent 25 is sent as a volume factor
        // of 0.25.
        screen.dbMode = false;
        screen.ratioPercent = 25;
        VideoVolumeActivity.bindingOf(screen).actionButton.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(0.25f, intent.getFloatExtra("extra_volume", 1f), 0.001f);
        File output = process(intent);
        // A factor of 0.25 on sample amplitude is about -12 dB (20 x log10 0.25); the test asks
        // for at least 6 dB lower, leaving room for encoding.
        assertTrue(meanVolume(output) < meanVolume(input) - 6);
    }

    /** A clip whose sound and 4 s length the retriever reports (Robolectric's retriever reads no media: it is given what ffprobe reports). */
    File clipWithAudio(String name) throws Exception {
        File input = clip(name);
        // The shadow retriever holds metadata per path; the screen reads from it that the clip has
        // audio and lasts 4000 ms.
        ShadowMediaMetadataRetriever.addMetadata(input.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
        ShadowMediaMetadataRetriever.addMetadata(input.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        return input;
    }

    /** The extract-audio screen, opened on the clip as the video hub's pick result opens it. */
    static ExtractAudioActivity extractAudio(File input) {
        // Only input_path is passed, the extra the video hub's pick result gives this screen.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ExtractAudioActivity.class).putExtra("input_path", input.getAbsolutePath());
        return Robolectric.buildActivity(ExtractAudioActivity.class, start).setup().get();
    }

    /** Opened as the video hub's pick result opens it; the format row's dialog picks MP3, start hands on to processing. */
    @Test
    public void extractAudioWritesAnAudioOnlyFile() throws Exception {
        File input = clipWithAudio("a.mp4");
        ExtractAudioActivity screen = extractAudio(input);
        ExtractAudioBinding binding = ExtractAudioActivity.bindingOf(screen);
        binding.rowTargetFormat.root.performClick();
        ListView formats = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 0 in the format dialog is MP3, and the row must then show "MP3".
        formats.performItemClick(null, 0, 0);
        assertEquals("MP3", binding.rowTargetFormat.value.getText().toString());
        // Start is enabled because the retriever reports a sound track.
        assertTrue(binding.btnStart.isEnabled());
        binding.btnStart.performClick();
        File output = process(shadowOf(screen).getNextStartedActivity());
        assertTrue(output.getName().endsWith(".mp3"));
        // probe looks only at the first video stream, so an empty answer means the MP3 has no
        // video stream at all.
        assertEquals("", probe(output, "stream=codec_type"));
        assertEquals(4.0, duration(output), 0.3);
    }

    /** A range with only an end, at 00:02, extracts the first two seconds. */
    @Test
    public void extractAudioKeepsAnEndOnlyRange() throws Exception {
        File input = clipWithAudio("ae.mp4");
        ExtractAudioActivity screen = extractAudio(input);
        ExtractAudioBinding binding = ExtractAudioActivity.bindingOf(screen);
        // The trim-end row's dialog item 2 sets an end of 00:02 with no start, so extraction runs
        // from 0 to 2 s.
        binding.rowTrimEnd.root.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        binding.rowTargetFormat.root.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        binding.btnStart.performClick();
        assertEquals(2.0, duration(process(shadowOf(screen).getNextStartedActivity())), 0.3);
    }

    /** A clip without a sound track leaves the start button off and says why. */
    @Test
    public void extractAudioRefusesAClipWithoutSound() throws Exception {
        File input = new File(dir, "mute.mp4");
        // A 1 s video-only clip at 160x120 with no audio input; it is written to the app files
        // folder that setUp chose.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=25:duration=1", "-c:v", "mpeg4", input.getAbsolutePath());
        // The retriever is told there is no audio, which is what the screen checks when it opens.
        ShadowMediaMetadataRetriever.addMetadata(input.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "no");
        ExtractAudioActivity screen = extractAudio(input);
        assertFalse(ExtractAudioActivity.bindingOf(screen).btnStart.isEnabled());
        // The screen must show the no-audio-track toast as its latest toast.
        assertEquals(screen.getString(R.string.video_extract_audio_toast_no_audio_track), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMissingInputEndsWithoutAResult() throws Exception {
        // none.mp4 is never created, so the processing screen gets a path that does not exist.
        Intent intent = tool("video_rotate", new File(dir, "none.mp4")).putExtra("extra_rotation", 90);
        Activity activity = Robolectric.buildActivity(VideoProcessingActivity.class, intent).setup().get();
        // Up to 200 rounds of looper idling and 50 ms sleep while waiting for the screen to finish
        // by itself.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Finishing may start no screen or some other screen; it must not be the result screen.
        assertFalse(next != null && VideoResultActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    /**
     * Mean loudness of a file's audio in dB as ffmpeg's volumedetect filter reports it; any seek
     * arguments go before -i so they act on the input.
     */
    static double meanVolume(File file, String... seek) throws Exception {
        // -v info is needed, since volumedetect prints its figures at info level and a lower level
        // would hide them.
        ArrayList<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "info"));
        command.addAll(Arrays.asList(seek));
        // -vn drops the video and the null muxer writes nothing, so only the audio is decoded and
        // measured.
        command.addAll(Arrays.asList("-i", file.getAbsolutePath(), "-af", "volumedetect", "-vn", "-f", "null", "-"));
        String log = run(command.toArray(new String[0]));
        // Skips the 12 characters of "mean_volume:" and reads up to "dB", e.g. "mean_volume: -20.5
        // dB" gives -20.5.
        String line = log.substring(log.indexOf("mean_volume:") + 12);
        return Double.parseDouble(line.substring(0, line.indexOf("dB")).trim());
    }
}
