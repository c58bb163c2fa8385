package com.brisabex.offline.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.binding.GifPreviewBinding;

import com.brisabex.offline.gif.ui.preview.GifPreviewActivity;
import com.brisabex.offline.gif.ui.result.GifConvertProgressActivity;
import com.brisabex.offline.gif.ui.result.GifConvertResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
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
public class GifJobsTest {
    private File dir;

    @Before
    public void setUp() {
        dir = RuntimeEnvironment.getApplication().getFilesDir();
    }

    static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        byte[] out;
        try (InputStream in = process.getInputStream()) {
            out = in.readAllBytes();
        }
        assertEquals(new String(out), 0, process.waitFor());
        return new String(out).trim();
    }

    /** A 2 s 160x120 GIF at 10 fps (20 frames), or a clip of the same picture when name ends in .mp4. */
    File media(String name) throws Exception {
        File file = new File(dir, name);
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=2", "-pix_fmt",
                name.endsWith(".mp4") ? "yuv420p" : "rgb8", file.getAbsolutePath());
        return file;
    }

    File picture(String name, String color) throws Exception {
        File file = new File(dir, name);
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=" + color + ":size=64x48", "-frames:v", "1", file.getAbsolutePath());
        return file;
    }

    /** width,height,frames of the first video stream. */
    static String probe(File file) throws Exception {
        return run("ffprobe", "-v", "error", "-count_frames", "-select_streams", "v:0", "-show_entries",
                "stream=width,height,nb_read_frames", "-of", "csv=p=0", file.getAbsolutePath());
    }

    /** Runs the progress screen on a tool's intent; returns the intent of the result screen it opens. */
    static Intent convert(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(GifConvertProgressActivity.class, intent).setup().get();
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                assertEquals(GifConvertResultActivity.class.getName(), next.getComponent().getClassName());
                return next;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no result screen; toast: " + ShadowToast.getTextOfLatestToast());
    }

    static Intent job(String mode) {
        return new Intent(RuntimeEnvironment.getApplication(), GifConvertProgressActivity.class).putExtra("mode", mode);
    }

    static File output(Intent result) {
        File file = new File(result.getStringExtra("output_path"));
        assertTrue(file.getPath(), file.length() > 0);
        return file;
    }

    @Test
    public void videoToGifKeepsTheTrimmedSecondAtTheChosenWidthAndRate() throws Exception {
        Intent result = convert(job("video_to_gif").putExtra("video_path", media("clip.mp4").getPath())
                .putExtra("trim_start", 500L).putExtra("trim_end", 1500L).putExtra("fps", 10).putExtra("width", 120));
        assertEquals("120,90,10", probe(output(result)));
    }

    @Test
    public void imagesToGifMakesOneFramePerPicture() throws Exception {
        ArrayList<String> images = new ArrayList<>(Arrays.asList(picture("a.png", "red").getPath(),
                picture("b.png", "green").getPath(), picture("c.png", "blue").getPath()));
        Intent result = convert(job("images_to_gif").putStringArrayListExtra("image_paths", images)
                .putExtra("frame_delay", 0.5f).putExtra("width", 64));
        assertEquals("64,48,3", probe(output(result)));
    }

    @Test
    public void imagesToGifWithOnePictureEndsWithTheHint() throws Exception {
        ArrayList<String> images = new ArrayList<>(Arrays.asList(picture("a.png", "red").getPath()));
        Activity activity = Robolectric.buildActivity(GifConvertProgressActivity.class,
                job("images_to_gif").putStringArrayListExtra("image_paths", images)).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(com.ralvonia.decompressionking.R.string.itg_no_images), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gifToVideoPadsToTheChosenSize() throws Exception {
        Intent result = convert(job("gif_to_video").putExtra("gif_path", media("in.gif").getPath())
                .putExtra("gtv_width", 320).putExtra("gtv_height", 240).putExtra("gtv_fps", 10));
        assertTrue(result.getBooleanExtra("is_video", false));
        assertTrue(probe(output(result)).startsWith("320,240,"));
    }

    @Test
    public void cropAndTrimCutsTheFrameAndTheTime() throws Exception {
        Intent result = convert(job("gif_crop_trim").putExtra("gif_path", media("in.gif").getPath())
                .putExtra("has_crop", true).putExtra("crop_x", 10).putExtra("crop_y", 10).putExtra("crop_w", 80).putExtra("crop_h", 60)
                .putExtra("has_trim", true).putExtra("trim_start", 500L).putExtra("trim_end", 1500L));
        assertEquals("80,60,10", probe(output(result)));
    }

    @Test
    public void speedHalvesThePlayingTime() throws Exception {
        Intent result = convert(job("gif_speed").putExtra("gif_path", media("in.gif").getPath()).putExtra("speed", 2.0f)
                .putExtra("estimated_duration", 2000L));
        String duration = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", output(result).getPath());
        // The output keeps the source's 10 fps, so the halved 2 s ends on a frame boundary at 1.0 to 1.2 s.
        assertEquals(1.1, Double.parseDouble(duration), 0.15);
    }

    @Test
    public void splitWritesOnePartPerSegment() throws Exception {
        Intent result = convert(job("gif_split").putExtra("gif_path", media("in.gif").getPath()).putExtra("split_segments", 2)
                .putExtra("estimated_duration", 2000L));
        File first = output(result);
        assertTrue(first.getName().contains("_part1_"));
        File second = new File(first.getParent(), first.getName().replace("_part1_", "_part2_"));
        assertEquals("160,120,10", probe(first));
        assertEquals("160,120,10", probe(second));
    }

    @Test
    public void mergeKeepsTheFramesOfEveryGifInOrder() throws Exception {
        ArrayList<String> gifs = new ArrayList<>(Arrays.asList(media("a.gif").getPath(), media("b.gif").getPath()));
        Intent result = convert(job("gif_merge").putStringArrayListExtra("merge_paths", gifs));
        assertEquals("160,120,40", probe(output(result)));
    }

    @Test
    public void compressScalesAndDropsFrames() throws Exception {
        Intent result = convert(job("gif_compress").putExtra("gif_path", media("in.gif").getPath()).putExtra("scale_percent", 50)
                .putExtra("target_fps", 5).putExtra("max_colors", 64));
        assertEquals("80,60,10", probe(output(result)));
    }

    @Test
    public void frameExportWritesTheChosenFramesAsJpeg() throws Exception {
        ArrayList<String> frames = new ArrayList<>(Arrays.asList(picture("f1.png", "red").getPath(), picture("f2.png", "blue").getPath()));
        Intent result = convert(job("gif_frame_export").putStringArrayListExtra("frame_paths", frames).putExtra("export_format", "jpg")
                .putExtra("gif_path", media("clip.gif").getPath()));
        File out = output(result);
        assertTrue(out.getName().endsWith(".jpg"));
        assertEquals(2, out.getParentFile().listFiles((d, n) -> n.startsWith("clip_frame")).length);
    }

    @Test
    public void resultScreenShowsTheGifAndThePreviewPlaysItOnTap() throws Exception {
        File gif = media("done.gif");
        Activity result = Robolectric.buildActivity(GifConvertResultActivity.class, new Intent().putExtra("output_path", gif.getPath())
                .putExtra("tool_id", "gif_speed")).setup().get();
        assertEquals(View.VISIBLE, result.findViewById(com.ralvonia.decompressionking.R.id.iv_gif_preview).getVisibility());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GifPreviewActivity.class)
                .putExtra("file_path", gif.getPath()).putExtra("file_name", gif.getName());
        GifPreviewActivity preview = Robolectric.buildActivity(GifPreviewActivity.class, open).setup().get();
        GifPreviewBinding binding = (GifPreviewBinding) preview.getBinding();
        binding.placeholderView.performClick();
        assertEquals(View.GONE, binding.placeholderView.getVisibility());
        assertEquals(View.VISIBLE, binding.previewView.getVisibility());
        assertNotNull(binding.toolbar.getTitle());
    }
}
