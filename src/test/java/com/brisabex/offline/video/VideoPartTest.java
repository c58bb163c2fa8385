/*
 * Checks three video pieces under Robolectric: the crop overlay's ratio locking and the crop
 * fractions it reports, the processing service's foreground progress notification, and thumbnail
 * extraction from a real clip. The overlay tests set the image rectangle directly before any ratio
 * call, because the fractions are measured against it. The thumbnail test runs an ffmpeg binary on
 * the machine running the tests to build its clip, so that binary must be on the PATH.
 */
package com.brisabex.offline.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.brisabex.offline.video.service.FFmpegProcessService;
import com.brisabex.offline.video.ui.widget.CropOverlayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import app.video.ThumbnailExtractor;

/** The video part's pieces that the screens stand on: the crop overlay, the progress service, the thumbnail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoPartTest {

    @Test
    public void cropRatioCentresTheBoxAndReportsItsFractions() {
        // Built with no AttributeSet and never attached to a window, so the image rectangle set
        // below is the only geometry the overlay has.
        CropOverlayView overlay = new CropOverlayView(RuntimeEnvironment.getApplication(), null);
        AtomicReference<float[]> reported = new AtomicReference<>();
        // The callback returns kotlin.Unit and receives its four edges boxed, hence the Float
        // casts; it keeps the last report so it can be compared with getCropFractions afterwards.
        overlay.setOnCropChanged((l, t, r, b) -> {
            reported.set(new float[]{(Float) l, (Float) t, (Float) r, (Float) b});
            return kotlin.Unit.INSTANCE;
        });
        overlay.imageRect.set(0f, 0f, 320f, 240f);
        overlay.setCropRatio("1:1");
        // A 1:1 box on a 320x240 image is 240 square and centred, so left is 40 and right is 280.
        // That gives fractions of 40/320 = 0.125 and 280/320 = 0.875, with top 0 and bottom 1.
        assertArrayEquals(new float[]{0.125f, 0f, 0.875f, 1f}, overlay.getCropFractions(), 1e-4f);
        // Setting the ratio must itself fire the callback, with the same fractions the overlay
        // reports.
        assertArrayEquals(overlay.getCropFractions(), reported.get(), 1e-4f);
        // "自由" (free) unlocks the ratio and leaves the box where it is.
        overlay.setCropRatio("自由");
        // An aspect ratio of 0 is how the overlay reports that no ratio is locked.
        assertEquals(0f, overlay.getAspectRatio(), 0f);
        assertArrayEquals(new float[]{0.125f, 0f, 0.875f, 1f}, overlay.getCropFractions(), 1e-4f);
    }

    /** With 1:1 locked, a corner dragged past the image border stops there and the box stays square. */
    @Test
    public void lockedRatioHoldsWhenACornerIsDraggedPastTheBorder() {
        CropOverlayView overlay = new CropOverlayView(RuntimeEnvironment.getApplication(), null);
        overlay.imageRect.set(0f, 0f, 320f, 240f);
        overlay.setCropRatio("1:1");
        // The down lands on the box's bottom-right corner (280, 240); the move then pulls it 30 px
        // right and 30 px down, beyond the 240 px image bottom.
        overlay.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 280f, 240f, 0));
        overlay.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 310f, 270f, 0));
        overlay.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 310f, 270f, 0));
        // The box can't grow taller than the 240 px image, so the locked square keeps its size and
        // the fractions stay as they were.
        assertArrayEquals(new float[]{0.125f, 0f, 0.875f, 1f}, overlay.getCropFractions(), 1e-4f);
    }

    @Test
    public void processingServiceKeepsAProgressNotificationUp() {
        // Started with the builder's default intent, so the service must go foreground on its own
        // when it starts.
        FFmpegProcessService service = Robolectric.buildService(FFmpegProcessService.class).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        // The title reads "processing video". A maximum of 100 means progress is counted in
        // percent, and the ongoing flag keeps the notification from being swiped away.
        assertEquals("正在处理视频", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(100, notification.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }

    @Test
    public void thumbnailFallsBackToFfmpegForAFrame() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "thumb.mp4");
        // lavfi's testsrc source synthesises a 2-second 320x240 pattern at 25 fps, encoded as
        // MPEG-4 into the app's cache directory; inheritIO sends ffmpeg's errors to the test
        // output.
        Process process = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=2",
                "-c:v", "mpeg4", "-pix_fmt", "yuv420p", clip.getAbsolutePath()).inheritIO().start();
        // A non-zero exit means no clip was written, so the test stops here rather than blaming
        // the extractor.
        assertEquals(0, process.waitFor());
        Bitmap bitmap = ThumbnailExtractor.extractThumbnail(RuntimeEnvironment.getApplication(), clip.getAbsolutePath());
        assertNotNull(bitmap);
    }
}
