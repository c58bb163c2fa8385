/*
 * End-to-end Robolectric tests of the GIF tools: ffmpeg's lavfi test sources make real GIFs, clips
 * and pictures in the app's files folder, the tool screens run on them, and ffprobe measures what
 * comes out. Most tests follow one chain: open builds a tool screen on the picked paths, tap
 * presses its start button and returns the progress intent, convert runs that intent until the
 * result screen is started, and output reads the file named there. The main looper is idled by
 * hand in polling loops, because the screens post work back from other threads. Every process call
 * needs ffmpeg and ffprobe on the PATH of the JVM running the tests.
 */
package com.brisabex.offline.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import app.binding.GifPreviewBinding;
import app.binding.VideoToGifBinding;
import android.media.MediaMetadataRetriever;
import com.brisabex.offline.gif.ui.gif.VideoToGifActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import app.binding.ActivityGifCropTrimBinding;
import com.brisabex.offline.gif.ui.gif.GifCompressActivity;
import com.brisabex.offline.gif.ui.gif.GifToImageActivity;
import com.brisabex.offline.gif.ui.gif.GifFrameExtractActivity;
import app.binding.GifToImageBinding;
import com.brisabex.offline.gif.ui.gif.GifCropTrimActivity;
import com.brisabex.offline.gif.ui.gif.GifMergeActivity;
import com.brisabex.offline.gif.ui.gif.GifSpeedActivity;
import com.brisabex.offline.gif.ui.gif.GifSplitActivity;
import com.brisabex.offline.gif.ui.gif.GifToVideoActivity;
import com.brisabex.offline.gif.ui.gif.ImagesToGifActivity;
import com.brisabex.offline.gif.ui.gif.picker.GifMediaPickerActivity;
import com.brisabex.offline.gif.ui.preview.GifPreviewActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.ralvonia.decompressionking.R;
import databinding.ActivityGifSpeedBinding;
import com.brisabex.offline.gif.ui.result.GifConvertProgressActivity;
import com.brisabex.offline.gif.ui.result.GifConvertResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The GIF jobs on GIFs, pictures and clips made here with ffmpeg's test sources: each runs in the
 * progress screen on the extras its tool screen puts in the intent, and the file that the result
 * screen gets is measured with ffprobe.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifJobsTest {
    /**
     * The application's files folder, where every generated input is written; setUp reads it again
     * for each test.
     */
    private File dir;

    /**
     * Runs before each test, so helpers that write media find the folder of the current
     * Robolectric application.
     */
    @Before
    public void setUp() {
        dir = RuntimeEnvironment.getApplication().getFilesDir();
    }

    /**
     * Runs an external command and returns its whole output, trimmed, failing the test on any
     * non-zero exit status. For a probe that prints "160,120,20" and a newline, the result is
     * "160,120,20".
     */
    static String run(String... command) throws Exception {
        // Merging stderr into stdout puts ffmpeg's error text into the assertion message, and
        // leaves one pipe to drain, not two.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        byte[] out;
        try (InputStream in = process.getInputStream()) {
            // The output is read to its end before waitFor, so a child that writes a lot cannot
            // block on a full pipe while the test waits for it to exit.
            out = in.readAllBytes();
        }
        // The captured output is the message of the assertion, so a failing command shows what it
        // printed.
        assertEquals(new String(out), 0, process.waitFor());
        return new String(out).trim();
    }

    /** A 2 s 160x120 GIF at 10 fps (20 frames), or a clip of the same picture when name ends in .mp4. */
    File media(String name) throws Exception {
        // The picture is testsrc at 160x120, 10 fps for 2 s, which gives 20 frames; -y overwrites,
        // so tests may reuse a name such as in.gif.
        File file = new File(dir, name);
        // ffmpeg picks the container from the file's extension; rgb8 gives an 8-bit palette
        // picture for a GIF, and yuv420p gives a common pixel format for an .mp4.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=2", "-pix_fmt",
                name.endsWith(".mp4") ? "yuv420p" : "rgb8", file.getAbsolutePath());
        return file;
    }

    /**
     * Writes one frame of a solid colour at 64x48, in whatever format the extension names: a PNG
     * for a.png, and a single-frame GIF for b.gif in the merge test.
     */
    File picture(String name, String color) throws Exception {
        File file = new File(dir, name);
        // -frames:v 1 stops the endless colour source after one frame, so the output holds exactly
        // one picture.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=" + color + ":size=64x48", "-frames:v", "1", file.getAbsolutePath());
        return file;
    }

    /** width,height,frames of the first video stream. */
    static String probe(File file) throws Exception {
        // -count_frames makes ffprobe decode the stream to fill nb_read_frames, and csv=p=0 drops
        // the section name, so a 2 s test GIF reads "160,120,20".
        return run("ffprobe", "-v", "error", "-count_frames", "-select_streams", "v:0", "-show_entries",
                "stream=width,height,nb_read_frames", "-of", "csv=p=0", file.getAbsolutePath());
    }

    /** Runs the progress screen on a tool's intent; returns the intent of the result screen it opens. */
    static Intent convert(Intent intent) throws Exception {
        // setup() takes the progress screen through create, start and resume; the job then runs on
        // its own thread and posts back to the main looper.
        Activity activity = Robolectric.buildActivity(GifConvertProgressActivity.class, intent).setup().get();
        // Polls up to 600 times with a 100 ms sleep, about a minute, for the progress screen to
        // start the next screen.
        for (int i = 0; i < 600; i++) {
            // Posted callbacks run only when the paused main looper is idled; without this, the
            // result screen would never be started.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // Any screen started other than the result screen fails here instead of being
                // returned.
                assertEquals(GifConvertResultActivity.class.getName(), next.getComponent().getClassName());
                return next;
            }
            Thread.sleep(100);
        }
        // When the minute runs out, the latest toast is reported, since the progress screen
        // reports failures that way.
        throw new AssertionError("no result screen; toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Opens a tool screen as the picker hands it its files: one picked path, or a list. */
    static Activity open(Class<? extends Activity> tool, Intent picked) throws Exception {
        // Sets the agreement flag in app_config before the screen is built; the agreement test
        // below, which skips this, sees a dialog first.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_config", 0).edit().putBoolean("privacy_agreed", true).commit();
        // setClass points the picked intent at the tool, so one intent helper serves every tool
        // screen.
        Activity screen = Robolectric.buildActivity(tool, picked.setClass(RuntimeEnvironment.getApplication(), tool)).setup().get();
        // The screens read the picked file's size, frames and duration off the main thread.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Taps the screen's start button; returns the intent of the progress screen it opens. */
    static Intent tap(Activity screen, int button) {
        // Clicking runs the listener at once, and the idle runs anything it posted before the
        // started screen is read.
        screen.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // A missing progress intent usually means the screen refused with a toast, so the toast
        // text is the failure message.
        assertNotNull("no progress screen; toast: " + ShadowToast.getTextOfLatestToast(), next);
        assertEquals(GifConvertProgressActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Single-file tools read one path under extra_preselected_path; the list tools read
     * extra_preselected_paths, an array list.
     */
    static Intent picked(File file) {
        return new Intent().putExtra("extra_preselected_path", file.getPath());
    }

    /**
     * Builds a progress intent directly with a mode, skipping the tool screen, so tests can hand
     * the job input that a screen would not send.
     */
    static Intent job(String mode) {
        return new Intent(RuntimeEnvironment.getApplication(), GifConvertProgressActivity.class).putExtra("mode", mode);
    }

    /**
     * Takes output_path from the result intent and requires a non-empty file, with the path as the
     * assertion message.
     */
    static File output(Intent result) {
        File file = new File(result.getStringExtra("output_path"));
        assertTrue(file.getPath(), file.length() > 0);
        return file;
    }

    @Test
    public void videoToGifKeepsTheTrimmedSecondAtTheChosenWidthAndRate() throws Exception {
        // The .mp4 name makes media write a yuv420p clip instead of a GIF.
        File clip = media("clip.mp4");
        // Robolectric's retriever and player know a file only as registered: the clip's 2 s, 160x120.
        DataSource source = DataSource.toDataSource(clip.getPath());
        // The registered values must match the clip: 2000 ms long at 160x120.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "160");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "120");
        // MediaInfo(2000, 0) gives the shadow player a 2000 ms length for the same source.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(2000, 0));
        Application app = RuntimeEnvironment.getApplication();
        // Registers the files folder as external storage, grants the manage-external-storage app
        // op, and gives StatFs block counts for the Movies folder, so storage queries made by the
        // screen get answers.
        ShadowEnvironment.addExternalDir(dir.getPath());
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowStatFs.registerStats(app.getExternalFilesDir("Movies"), 100_000, 100_000, 100_000);
        // Opened plainly, the screen shows only its empty view and opens the picker, which hands back the clip.
        VideoToGifActivity screen = (VideoToGifActivity) open(VideoToGifActivity.class, new Intent());
        // getBinding exposes the screen's views, so the test can drive the timeline and chips
        // directly.
        VideoToGifBinding views = (VideoToGifBinding) screen.getBinding();
        View[] rows = {views.layoutPlaybackControls, views.layoutTimeline, views.layoutTrimControls, views.layoutParams};
        assertEquals(View.VISIBLE, views.layoutEmpty.getVisibility());
        // Before a clip is chosen, the playback, timeline, trim and parameter rows are all hidden.
        for (View row : rows) assertEquals(View.GONE, row.getVisibility());
        // Answers the picker that the plain open started with RESULT_OK and the clip's path, as
        // the picker itself would.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selected_paths", new ArrayList<>(Arrays.asList(clip.getPath()))));
        assertEquals(View.GONE, views.layoutEmpty.getVisibility());
        for (View row : rows) assertEquals(View.VISIBLE, row.getVisibility());
        // The timeline dragged to the middle second; the first frame-rate chip (10 fps).
        views.trimTimeline.onTrimChanged.invoke(0.25f, 0.75f);
        views.chipGroupFps.getChildAt(0).performClick();
        Intent result = convert(tap(screen, R.id.btn_export));
        // No size fits inside 160x120, so the one size offered, whose chip is checked (1080 wide), is used.
        assertEquals("1080,810,10", probe(output(result)));
    }

    @Test
    public void imagesToGifMakesOneFramePerPicture() throws Exception {
        // Three 64x48 pictures of different colours, each one frame.
        ArrayList<String> images = new ArrayList<>(Arrays.asList(picture("a.png", "red").getPath(),
                picture("b.png", "green").getPath(), picture("c.png", "blue").getPath()));
        // The list goes in through extra_preselected_paths, and the convert button starts the job.
        Intent result = convert(tap(open(ImagesToGifActivity.class, new Intent().putStringArrayListExtra("extra_preselected_paths", images)), R.id.btn_convert));
        // The default frame is 480 wide; narrower pictures stay at their size, centred.
        assertEquals("480,48,3", probe(output(result)));
    }

    @Test
    public void imagesToGifWithOnePictureEndsWithTheHint() throws Exception {
        ArrayList<String> images = new ArrayList<>(Arrays.asList(picture("a.png", "red").getPath()));
        // Built straight on the progress screen with a single path, so the screen's own checks are
        // bypassed.
        Activity activity = Robolectric.buildActivity(GifConvertProgressActivity.class,
                job("images_to_gif").putStringArrayListExtra("image_paths", images)).setup().get();
        // The job stops during setup: the screen finishes at once and shows the no-images hint, so
        // this mode needs at least two pictures.
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(com.ralvonia.decompressionking.R.string.itg_no_images), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imagesToGifKeepsTheFramesAfterAPictureThatCannotBeRead() throws Exception {
        // The middle picture is written first so it can be deleted after its path is already in
        // the list.
        File gone = picture("b.png", "green");
        ArrayList<String> images = new ArrayList<>(Arrays.asList(picture("a.png", "red").getPath(), gone.getPath(), picture("c.png", "blue").getPath()));
        gone.delete(); // removed from storage after it was picked
        // Three paths with one file gone give two frames; the missing picture is skipped, not
        // fatal.
        assertEquals("480,48,2", probe(output(convert(job("images_to_gif").putStringArrayListExtra("image_paths", images)))));
    }

    @Test
    public void imagesToGifTapOnARowOfAClearedListIsIgnored() throws Exception {
        // Two pictures, so the list has a second row to hold on to.
        ArrayList<String> images = new ArrayList<>(Arrays.asList(picture("a.png", "red").getPath(), picture("b.png", "green").getPath()));
        Activity screen = open(ImagesToGifActivity.class, new Intent().putStringArrayListExtra("extra_preselected_paths", images));
        RecyclerView list = screen.findViewById(R.id.rv_images);
        // measure and layout give the RecyclerView a size, so it binds view holders that
        // findViewHolderForAdapterPosition can return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 400);
        // The second row's view is kept before the list is cleared, to click a view whose adapter
        // position no longer exists.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        screen.findViewById(R.id.btn_clear).performClick();
        row.performClick();
        // After the click on the stale row, the list is still empty, and the click did not throw.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void gifToVideoKeepsTheOriginalSize() throws Exception {
        // is_video in the result intent tells the result screen the output is a clip.
        Intent result = convert(tap(open(GifToVideoActivity.class, picked(media("in.gif"))), R.id.btn_export));
        assertTrue(result.getBooleanExtra("is_video", false));
        // Only size is checked; the frame count of the video is left open.
        assertTrue(probe(output(result)).startsWith("160,120,"));
    }

    @Test
    public void cropAndTrimCutsTheFrameAndTheTime() throws Exception {
        // The GIF is 160x120, 2 s at 10 fps, 20 frames.
        GifCropTrimActivity screen = (GifCropTrimActivity) open(GifCropTrimActivity.class, picked(media("in.gif")));
        ActivityGifCropTrimBinding views = (ActivityGifCropTrimBinding) screen.getBinding();
        // What the timeline and the crop frame report as the user drags them: the first second
        // (of the length the screen estimates from the file size) and the middle quarter, 80x60.
        views.trimTimeline.onTrimChanged.invoke(0f, 1000f / screen.sliderMax);
        views.cropOverlay.onCropChanged.invoke(0.25f, 0.25f, 0.75f, 0.75f);
        // The middle quarter of 160x120 is 80x60, and one second at 10 fps leaves 10 frames.
        Intent result = convert(tap(screen, R.id.btn_export));
        assertEquals("80,60,10", probe(output(result)));
    }

    /** The crop screen shown and laid out, on its crop tab. */
    GifCropTrimActivity cropScreen() throws Exception {
        // Same agreement flag as open, set here because this helper builds the screen itself.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_config", 0).edit().putBoolean("privacy_agreed", true).commit();
        // visible() attaches the window, so views are measured and laid out and the crop overlay
        // can get bounds.
        GifCropTrimActivity screen = Robolectric.buildActivity(GifCropTrimActivity.class, picked(media("in.gif"))
                .setClass(RuntimeEnvironment.getApplication(), GifCropTrimActivity.class)).setup().visible().get();
        ActivityGifCropTrimBinding views = (ActivityGifCropTrimBinding) screen.getBinding();
        // Selects the crop tab and idles, up to 100 times at 50 ms, until the overlay reports
        // non-empty bounds.
        for (int i = 0; i < 100 && views.cropOverlay.bounds.isEmpty(); i++) {
            views.tabLayout.getTabAt(1).select();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Fails here, before any drag, if the overlay never laid out.
        assertTrue(!views.cropOverlay.bounds.isEmpty());
        return screen;
    }

    @Test
    public void cropKeepsTheFrameAcrossATabSwitch() throws Exception {
        GifCropTrimActivity screen = cropScreen();
        ActivityGifCropTrimBinding views = (ActivityGifCropTrimBinding) screen.getBinding();
        // The middle quarter again, then a trip to the first tab and back.
        views.cropOverlay.onCropChanged.invoke(0.25f, 0.25f, 0.75f, 0.75f);
        views.tabLayout.getTabAt(0).select();
        views.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The 80x60 crop survives the tab switch, and with the trim untouched all 20 frames
        // remain.
        assertEquals("80,60,20", probe(output(convert(tap(screen, R.id.btn_export)))));
    }

    @Test
    public void cropCornerDraggedOutAndInKeepsTheLockedRatio() throws Exception {
        GifCropTrimActivity screen = cropScreen();
        ActivityGifCropTrimBinding views = (ActivityGifCropTrimBinding) screen.getBinding();
        // The second ratio chip locks a square crop.
        views.chipGroupRatio.getChildAt(1).performClick(); // 1:1, as high as the picture
        // cropRect is read live, so each pass of the loop below starts at the corner where the
        // last drag ended.
        android.graphics.RectF crop = views.cropOverlay.cropRect;
        // Step +30 drags out past the picture and -30 drags back in, each as one down, move, up
        // gesture.
        for (float step : new float[]{30f, -30f}) { // the bottom-right corner, out past the picture and back in
            float x = crop.right, y = crop.bottom;
            for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP}) {
                // ACTION_DOWN lands on the corner; move and up are offset by step in x and step/3
                // in y, so an unlocked drag would change the shape.
                float at = action == android.view.MotionEvent.ACTION_DOWN ? 0f : step;
                views.cropOverlay.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x + at, y + at / 3, 0));
            }
        }
        String[] size = probe(output(convert(tap(screen, R.id.btn_export)))).split(",");
        // With the 1:1 lock, width and height of the output differ by at most one pixel.
        assertEquals(Integer.parseInt(size[0]), Integer.parseInt(size[1]), 1);
    }

    @Test
    public void speedHalvesThePlayingTime() throws Exception {
        GifSpeedActivity screen = (GifSpeedActivity) open(GifSpeedActivity.class, picked(media("in.gif")));
        ((ActivityGifSpeedBinding) screen.getBinding()).chipGroupPreset.getChildAt(4).performClick(); // 2.0x
        Intent result = convert(tap(screen, R.id.btn_export));
        // ffprobe prints the container duration in seconds.
        String duration = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", output(result).getPath());
        // The output keeps the source's 10 fps, so the halved 2 s ends on a frame boundary at 1.0 to 1.2 s.
        assertEquals(1.1, Double.parseDouble(duration), 0.15);
    }

    @Test
    public void splitCutsAtTheEstimatedDuration() throws Exception {
        // The split screen's action button starts the job at once with its defaults.
        Intent result = convert(tap(open(GifSplitActivity.class, picked(media("in.gif"))), R.id.btn_action));
        File first = output(result);
        // The first output's name carries the _part1_ tag.
        assertTrue(first.getName().contains("_part1_"));
        // From API 28 the length is estimated from the file size (30 s here), so part 1 holds all 2 s.
        assertEquals("160,120,20", probe(first));
    }

    @Test
    public void mergeKeepsTheFramesOfEveryGifInOrder() throws Exception {
        // Two 20-frame 160x120 GIFs.
        ArrayList<String> gifs = new ArrayList<>(Arrays.asList(media("a.gif").getPath(), media("b.gif").getPath()));
        Intent result = convert(tap(open(GifMergeActivity.class, new Intent().putStringArrayListExtra("extra_preselected_paths", gifs)), R.id.btn_action));
        // 20 + 20 = 40 frames, at the shared 160x120 size.
        assertEquals("160,120,40", probe(output(result)));
    }

    @Test
    public void compressScalesToTheDefaultPercent() throws Exception {
        // The compress button on its defaults.
        Intent result = convert(tap(open(GifCompressActivity.class, picked(media("in.gif"))), R.id.btn_compress));
        // 128x96 is 80% of 160x120, so the default scale is 80%.
        assertEquals("128,96,20", probe(output(result)));
    }

    @Test
    public void compressScalesToThePercentOnTheSlider() throws Exception {
        Activity screen = open(GifCompressActivity.class, picked(media("in.gif")));
        ((com.google.android.material.slider.Slider) screen.findViewById(R.id.slider_scale)).setValue(50);
        Intent result = convert(tap(screen, R.id.btn_compress));
        assertEquals("80,60,20", probe(output(result)));
    }

    @Test
    public void gifToImageExportsEverySelectedFrameAsJpeg() throws Exception {
        GifToImageActivity screen = (GifToImageActivity) open(GifToImageActivity.class, picked(media("clip.gif")));
        // ffmpeg splits the GIF into its frames off the main thread.
        for (int i = 0; i < 300 && screen.frameCount == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        GifToImageBinding views = (GifToImageBinding) screen.getBinding();
        // The second tab holds the batch options, and the second format chip there gives .jpg
        // files.
        views.tabLayout.getTabAt(1).select();
        views.chipGroupFormatBatch.getChildAt(1).performClick();
        // Select-all marks every frame, so all 20 are exported.
        views.btnSelectAll.performClick();
        File out = output(convert(tap(screen, R.id.btn_export)));
        assertTrue(out.getName().endsWith(".jpg"));
        // Every frame file shares the clip_frame prefix from the source's base name, in the
        // output's folder.
        File[] frames = out.getParentFile().listFiles((d, n) -> n.startsWith("clip_frame"));
        assertEquals(20, frames.length);
        for (File frame : frames) {
            assertTrue(frame.getName(), frame.length() > 0);
        }
        // listFiles promises no order, so any frame serves; each is one 160x120 picture.
        assertEquals("160,120,1", probe(frames[0]));
    }

    @Test
    public void frameExtractExportsEveryFrameAsPng() throws Exception {
        GifFrameExtractActivity screen = (GifFrameExtractActivity) open(GifFrameExtractActivity.class, picked(media("clip.gif")));
        // Waits up to about 30 s for the frame list to fill.
        for (int i = 0; i < 300 && screen.frames.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        screen.findViewById(R.id.btn_select_all).performClick();
        File out = output(convert(tap(screen, R.id.btn_export)));
        // Only PNG files with the clip_frame prefix count.
        File[] frames = out.getParentFile().listFiles((d, n) -> n.startsWith("clip_frame") && n.endsWith(".png"));
        assertEquals(20, frames.length);
        // frames[19] is the last of the 20, by array index.
        assertEquals("160,120,1", probe(frames[19]));
    }

    @Test
    public void pickerHandsBackTheFileTappedInItsBrowser() throws Exception {
        // The clip is copied to the external storage root, where the picker's file browser can
        // list it.
        File clip = new File(Environment.getExternalStorageDirectory(), "clip.mp4");
        clip.getParentFile().mkdirs();
        java.nio.file.Files.copy(media("clip.mp4").toPath(), clip.toPath());
        // The clip's folder is registered as external storage so file queries under it are
        // answered.
        ShadowEnvironment.addExternalDir(clip.getParent());
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("app_config", 0).edit().putBoolean("privacy_agreed", true).commit();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        Intent intent = GifMediaPickerActivity.createIntent(app, "video", false, 1, "GIF", null);
        GifMediaPickerActivity picker = Robolectric.buildActivity(GifMediaPickerActivity.class, intent).setup().visible().get();
        // Posted, so the switch to the first page happens after layout, with no page animation.
        picker.findViewById(R.id.view_pager).post(() -> ((androidx.viewpager2.widget.ViewPager2) picker.findViewById(R.id.view_pager)).setCurrentItem(0, false));
        // Up to 100 idles at 20 ms, until the browser fragment has its adapter.
        for (int i = 0; i < 100 && picker.fileBrowserFragment.adapter == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // indexOf finds the clip by comparing a FileItem built from the same file, name, modified
        // time and length with the listed items.
        int row = picker.fileBrowserFragment.fileList.indexOf(new app.folderpicker.FileItem(clip, false, "clip.mp4", clip.lastModified(), clip.length(), 0));
        RecyclerView files = picker.fileBrowserFragment.binding.rvFiles;
        // Scrolling binds the clip's row, so the next lookup finds its view holder.
        files.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        files.findViewHolderForAdapterPosition(row).itemView.performClick();
        // btn_next finishes the pick; the result code and paths are read from the shadow.
        picker.findViewById(R.id.btn_next).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker hands back the clip's absolute path, one entry in selected_paths.
        assertEquals(Arrays.asList(clip.getAbsolutePath()), shadowOf(picker).getResultIntent().getStringArrayListExtra("selected_paths"));
    }

    @Test
    public void browserQuickAccessTileOpensItsFolder() throws Exception {
        // The public Downloads folder under the shadow's external storage; mkdirs so the copy has
        // somewhere to land.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        File clip = new File(downloads, "saved.mp4");
        java.nio.file.Files.copy(media("clip.mp4").toPath(), clip.toPath());
        // Downloads is registered as external storage so its listing is answered.
        ShadowEnvironment.addExternalDir(downloads.getPath());
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("app_config", 0).edit().putBoolean("privacy_agreed", true).commit();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        GifMediaPickerActivity picker = Robolectric.buildActivity(GifMediaPickerActivity.class,
                GifMediaPickerActivity.createIntent(app, "video", false, 1, "GIF", null)).setup().visible().get();
        picker.findViewById(R.id.view_pager).post(() -> ((androidx.viewpager2.widget.ViewPager2) picker.findViewById(R.id.view_pager)).setCurrentItem(0, false));
        // Same wait as the picker test, for the browser to get its adapter.
        for (int i = 0; i < 100 && picker.fileBrowserFragment.adapter == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        RecyclerView tiles = picker.fileBrowserFragment.binding.rvQuickAccess;
        // The quick-access strip shows four tiles; the last, index 3, is Downloads.
        assertEquals(4, tiles.getAdapter().getItemCount());
        tiles.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        tiles.findViewHolderForAdapterPosition(3).itemView.performClick(); // Downloads
        // Up to 2 s for the list to reload with the one file copied in.
        for (int i = 0; i < 100 && picker.fileBrowserFragment.fileList.size() != 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(downloads, picker.fileBrowserFragment.currentDir);
        // The single listed entry is the copied clip.
        assertEquals(clip, ((app.folderpicker.FileItem) picker.fileBrowserFragment.fileList.get(0)).file);
    }

    @Test
    public void resultScreenShowsTheGifAndThePreviewPlaysItOnTap() throws Exception {
        File gif = media("done.gif");
        // output_path and tool_id are the extras the progress screen passes on.
        Activity result = Robolectric.buildActivity(GifConvertResultActivity.class, new Intent().putExtra("output_path", gif.getPath())
                .putExtra("tool_id", "gif_speed")).setup().get();
        // A GIF result shows the GIF preview view.
        assertEquals(View.VISIBLE, result.findViewById(com.ralvonia.decompressionking.R.id.iv_gif_preview).getVisibility());
        // The preview screen is opened with the path and the name it shows.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GifPreviewActivity.class)
                .putExtra("file_path", gif.getPath()).putExtra("file_name", gif.getName());
        GifPreviewActivity preview = Robolectric.buildActivity(GifPreviewActivity.class, open).setup().get();
        GifPreviewBinding binding = (GifPreviewBinding) preview.getBinding();
        // A tap on the placeholder hides it and shows the playing view.
        binding.placeholderView.performClick();
        assertEquals(View.GONE, binding.placeholderView.getVisibility());
        assertEquals(View.VISIBLE, binding.previewView.getVisibility());
        // The toolbar has a title once the preview is open.
        assertNotNull(binding.toolbar.getTitle());
    }
    @Test
    public void splitTakesTheGifPickedAgainRefusesAnotherTypeAndClosesOnBack() throws Exception {
        // Two GIFs, and a PNG as the type the screen must refuse.
        File first = media("a.gif"), second = media("b.gif");
        GifSplitActivity screen = (GifSplitActivity) open(GifSplitActivity.class, picked(first));
        for (File file : Arrays.asList(second, picture("c.png", "red"))) {
            // Each reselect tap starts the picker for a result, which the shadow pops and answers
            // with one path.
            screen.findViewById(R.id.tv_reselect).performClick();
            Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
            shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected_paths", new ArrayList<>(Arrays.asList(file.getPath()))));
        }
        // The GIF is taken; the picture after it is refused with a toast and the GIF stays.
        assertEquals(second.getPath(), screen.selectedPath);
        // The PNG is refused with the invalid-format toast, and selectedPath keeps the second GIF.
        assertEquals(screen.getString(R.string.gms_invalid_format), ShadowToast.getTextOfLatestToast());
        // Back from the dispatcher finishes the screen.
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theReverseSwitchesOfSpeedAndGifToVideoReachTheJob() throws Exception {
        // Both screens share the reverse switch id and the export button id.
        for (Class<? extends Activity> tool : Arrays.asList(GifSpeedActivity.class, GifToVideoActivity.class)) {
            Activity screen = open(tool, picked(media("in.gif")));
            screen.findViewById(R.id.switch_reverse).performClick();
            // Only the progress intent is checked: the reverse extra is true after one tap on the
            // switch.
            assertTrue(tool.getSimpleName(), tap(screen, R.id.btn_export).getBooleanExtra("reverse", false));
        }
    }

    @Test
    public void imagesToGifAsksForAgreementThenPicksShowsATappedPictureAndRemovesOne() throws Exception {
        ArrayList<String> images = new ArrayList<>(Arrays.asList(picture("a.png", "red").getPath(), picture("b.png", "green").getPath()));
        // Built without open, so the agreement flag is unset, and visible() so the list lays out.
        ImagesToGifActivity screen = Robolectric.buildActivity(ImagesToGifActivity.class, new Intent(RuntimeEnvironment.getApplication(), ImagesToGifActivity.class)
                .putStringArrayListExtra("extra_preselected_paths", images)).setup().visible().get();
        screen.findViewById(R.id.btn_add_more).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GifMediaPickerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        RecyclerView list = screen.findViewById(R.id.rv_images);
        // A tap on the second row shows that picture in the preview.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        android.widget.TextView index = screen.findViewById(R.id.tv_preview_index);
        assertEquals(View.VISIBLE, index.getVisibility());
        // The preview index counts from one, so the second picture shows a 2.
        assertTrue(index.getText().toString(), index.getText().toString().contains("2"));
        // The first picture's remove button
        ((app.gif.ui.ImageSequenceViewHolder) list.findViewHolderForAdapterPosition(0)).binding.leadingImage.performClick();
        // Removing the first picture leaves only the second path in the adapter's paths.
        assertEquals(Arrays.asList(images.get(1)), screen.imageAdapter.paths);
    }

    @Test
    public void mergeLeavesOutTheGifRemovedFromTheList() throws Exception {
        // The middle entry is a one-frame GIF, so the test would see its frame if it stayed in.
        ArrayList<String> gifs = new ArrayList<>(Arrays.asList(media("a.gif").getPath(), picture("b.gif", "red").getPath(), media("c.gif").getPath()));
        GifMergeActivity screen = (GifMergeActivity) open(GifMergeActivity.class, new Intent().putStringArrayListExtra("extra_preselected_paths", gifs));
        RecyclerView list = screen.findViewById(R.id.rv_merge_list);
        // Measured and laid out, so row 1's view holder exists.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 400);
        ((app.gif.ui.ImageSequenceViewHolder) list.findViewHolderForAdapterPosition(1)).binding.leadingImage.performClick();
        // With the middle GIF removed, 20 + 20 = 40 frames, at the shared 160x120.
        assertEquals("160,120,40", probe(output(convert(tap(screen, R.id.btn_action)))));
    }

    @Test
    public void frameExtractExportsOnlyTheTappedFrame() throws Exception {
        GifFrameExtractActivity screen = (GifFrameExtractActivity) open(GifFrameExtractActivity.class, picked(media("pick.gif")));
        // Waits up to about 30 s for the frames to load.
        for (int i = 0; i < 300 && screen.frames.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = screen.findViewById(R.id.rv_frames);
        list.measure(0, 0);
        // 4000 tall, so the fourth row is laid out and bound.
        list.layout(0, 0, 1080, 4000);
        // Tapping one frame selects just that frame.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        File out = output(convert(tap(screen, R.id.btn_export)));
        // Exactly one PNG with the pick_frame prefix is written.
        assertEquals(1, out.getParentFile().listFiles((d, n) -> n.startsWith("pick_frame") && n.endsWith(".png")).length);
    }

    @Test
    public void frameExtractProgressThatArrivesAfterTheScreenClosesIsDropped() throws Exception {
        GifFrameExtractActivity screen = (GifFrameExtractActivity) open(GifFrameExtractActivity.class, picked(media("pick.gif")));
        // The screen is finished before the progress arrives.
        screen.finish();
        // The extraction's progress callback, as ffmpeg's statistics reach it: the update it posts runs without a crash
        new app.gif.ui.GifFrameSelectionHandler(screen, 2).invoke(5);
        // The test passes when the posted update runs without throwing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gifScreensSpeakInTheWordsOfTheirCards() throws Exception {
        // Checks the screen's toolbar title and chip labels.
        GifSpeedActivity screen = (GifSpeedActivity) open(GifSpeedActivity.class, picked(media("in.gif")));
        ActivityGifSpeedBinding views = (ActivityGifSpeedBinding) screen.getBinding();
        // The toolbar title comes from the tool_gif_speed string.
        assertEquals(screen.getString(R.string.tool_gif_speed), views.toolbarBinding.titleToolbar.getTitle().toString());
        // The fifth preset chip reads 2.0x, the chip the speed test taps.
        assertEquals("2.0x", ((android.widget.TextView) views.chipGroupPreset.getChildAt(4)).getText().toString());
        assertEquals("无限循环", ((android.widget.TextView) views.chipGroupLoop.getChildAt(0)).getText().toString());
    }

    /** The result screen of a GIF in the files folder, as the progress screen opens it. */
    static GifConvertResultActivity result(File gif) {
        // tool_id gif_speed decides the tool output folder used by the save tests.
        return Robolectric.buildActivity(GifConvertResultActivity.class, new Intent().putExtra("output_path", gif.getPath())
                .putExtra("tool_id", "gif_speed")).setup().get();
    }

    /**
     * Idles and sleeps up to 200 times at 50 ms, about 10 s, until done holds; then asserts it,
     * with the latest toast as the message.
     */
    static void idleUntil(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }

    @Test
    public void saveToAlbumKeepsTheScreenAndTheFile() throws Exception {
        GifConvertResultActivity screen = result(media("done.gif"));
        // The save runs off the main thread, and the label shows the success text when it ends.
        screen.findViewById(R.id.btn_save_album).performClick();
        android.widget.TextView label = screen.findViewById(R.id.tv_save_album_label);
        // contentEquals takes the label's CharSequence as it is, without converting it to a
        // String.
        idleUntil(() -> screen.getString(R.string.gcr_saved_album_success).contentEquals(label.getText()));
        assertTrue(!screen.isFinishing() && new File(screen.outputPath).length() > 0);
        // The saved file stays in the gif_speed tool output folder.
        assertEquals(app.files.FileUtils.getToolOutputDir(screen, "gif_speed"), new File(screen.outputPath).getParentFile());
    }

    @Test
    public void anUnsavedResultOutlivesARotation() throws Exception {
        File gif = media("done.gif");
        // recreate() rebuilds the screen as after a configuration change.
        org.robolectric.android.controller.ActivityController<GifConvertResultActivity> screen = Robolectric.buildActivity(GifConvertResultActivity.class,
                new Intent().putExtra("output_path", gif.getPath()).putExtra("tool_id", "gif_speed")).setup().recreate();
        // After recreation the unsaved file still exists and the screen is not finishing.
        assertTrue(gif.exists() && !screen.get().isFinishing());
    }

    @Test
    public void renamedResultKeepsItsExportRecord() throws Exception {
        GifConvertResultActivity screen = result(media("done.gif"));
        // Saving locally sets isExported, which the next wait polls before renaming.
        screen.findViewById(R.id.btn_save_local).performClick();
        idleUntil(() -> screen.isExported);
        screen.findViewById(R.id.btn_rename).performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ArrayList<View> name = new ArrayList<>(); // the name field holds the file's base name
        // The dialog's name field is found by its text, the base name done without the extension.
        dialog.getWindow().getDecorView().findViewsWithText(name, "done", View.FIND_VIEWS_WITH_TEXT);
        ((android.widget.EditText) name.get(0)).setText("renamed");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The rename is done when the success toast shows.
        idleUntil(() -> screen.getString(R.string.gcr_rename_success).equals(ShadowToast.getTextOfLatestToast()));
        // The DAO is called on a worker thread, and get() blocks until the records are back.
        java.util.List<?> records = java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> com.brisabex.offline.data.AppDatabase.lock
                .getInstance(screen).getExportRecordDao().getAllRecords()).get();
        // Other tests' records may be present, so the checks test containment, not the whole list.
        ArrayList<String> paths = new ArrayList<>(); // the database outlives a test: other tests' records stay
        for (Object record : records) {
            paths.add(((com.brisabex.offline.model.ExportRecord) record).filePath);
        }
        File dir = app.files.FileUtils.getToolOutputDir(screen, "gif_speed");
        // The renamed file is recorded under the new name, in the same folder.
        assertTrue(paths.toString(), paths.contains(new File(dir, "renamed.gif").getAbsolutePath()));
        // No record keeps the old name.
        assertTrue(paths.toString(), !paths.contains(new File(dir, "done.gif").getAbsolutePath()));
    }

    /**
     * Parses ffprobe's duration; the text uses a point, whatever the JVM's locale.
     */
    static double duration(File file) throws Exception {
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.getPath()));
    }

    @Test
    public void gifToVideoLoopedThreeTimesLastsThreeTimesTheGif() throws Exception {
        GifToVideoActivity screen = (GifToVideoActivity) open(GifToVideoActivity.class, picked(media("in.gif")));
        ((com.google.android.material.chip.ChipGroup) screen.findViewById(R.id.chip_group_loop)).getChildAt(1).performClick(); // 3次
        // 2 s played three times gives 6 s, within 0.2 s.
        assertEquals(6.0, duration(output(convert(tap(screen, R.id.btn_export)))), 0.2);
    }

    @Test
    public void imagesToGifShowsEachPictureForTheChosenDelay() throws Exception {
        ArrayList<String> images = new ArrayList<>(Arrays.asList(picture("a.png", "red").getPath(),
                picture("b.png", "green").getPath(), picture("c.png", "blue").getPath()));
        Activity screen = open(ImagesToGifActivity.class, new Intent().putStringArrayListExtra("extra_preselected_paths", images));
        ((com.google.android.material.slider.Slider) screen.findViewById(R.id.slider_frame_delay)).setValue(0.75f);
        // Three pictures at 0.75 s each give 2.25 s.
        assertEquals(2.25, duration(output(convert(tap(screen, R.id.btn_convert)))), 0.05);
    }

    @Test
    public void splitAndLoopedGifToVideoRunWhereTheLocaleWritesADecimalComma() throws Exception {
        // The default locale is global to the JVM, so it is saved here and restored in finally,
        // where a failing assertion still restores it for later tests.
        java.util.Locale before = java.util.Locale.getDefault();
        // The German locale writes 1.5 as "1,5", which would break numbers formatted into ffmpeg
        // arguments with it.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            // The split still yields all 20 frames at 160x120.
            assertEquals("160,120,20", probe(output(convert(tap(open(GifSplitActivity.class, picked(media("in.gif"))), R.id.btn_action)))));
            Activity screen = open(GifToVideoActivity.class, picked(media("in.gif")));
            ((com.google.android.material.chip.ChipGroup) screen.findViewById(R.id.chip_group_loop)).getChildAt(1).performClick(); // 3次
            // Three plays of the 2 s GIF still give 6 s.
            assertEquals(6.0, duration(output(convert(tap(screen, R.id.btn_export)))), 0.2);
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    /** The repeat count of a GIF's NETSCAPE2.0 block (0 = forever). */
    static int loops(File gif) throws Exception {
        // Read as ISO-8859-1, each byte maps to one char, so the string's indices are byte
        // offsets.
        byte[] bytes = java.nio.file.Files.readAllBytes(gif.toPath());
        int at = new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1).indexOf("NETSCAPE2.0");
        // NETSCAPE2.0 is 11 bytes, then a size byte and a sub-block id byte, so the count is the
        // little-endian pair at offsets 13 and 14: bytes 3 and 0 give 3. The block must be
        // present.
        return (bytes[at + 13] & 0xFF) | (bytes[at + 14] & 0xFF) << 8;
    }

    @Test
    public void speedAndMergeWriteTheLoopCountOfTheirChips() throws Exception {
        Activity speed = open(GifSpeedActivity.class, picked(media("in.gif")));
        ((com.google.android.material.chip.ChipGroup) speed.findViewById(R.id.chip_group_loop)).getChildAt(2).performClick(); // 3次
        assertEquals(3, loops(output(convert(tap(speed, R.id.btn_export)))));
        ArrayList<String> gifs = new ArrayList<>(Arrays.asList(media("a.gif").getPath(), media("b.gif").getPath()));
        Activity merge = open(GifMergeActivity.class, new Intent().putStringArrayListExtra("extra_preselected_paths", gifs));
        ((com.google.android.material.chip.ChipGroup) merge.findViewById(R.id.chip_group_merge_loop)).getChildAt(3).performClick(); // 5次
        assertEquals(5, loops(output(convert(tap(merge, R.id.btn_action)))));
    }
}
