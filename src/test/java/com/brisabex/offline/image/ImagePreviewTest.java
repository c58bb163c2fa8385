/*
 * Checks the picture preview screen in Robolectric. A 400 × 300 PNG is written to the app's files
 * directory, and the screen is opened on it through the file_path and file_name extras. The test
 * then reads the info line, clicks share and inspects the intent that the click starts.
 */
package com.brisabex.offline.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.brisabex.offline.image.ui.preview.ImagePreviewActivity;
import com.ralvonia.decompressionking.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The preview screen that the result screen opens with a saved picture: its info line and its
 * share button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImagePreviewTest {

    @Test
    public void previewShowsFormatAndSizeAndSharesThePicture() throws Exception {
        // The PNG format ignores the quality value of 100, so only the 400 × 300 dimensions
        // matter, and the info line must report them.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class)
                .putExtra("file_path", file.getPath()).putExtra("file_name", file.getName());
        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        String info = ((TextView) activity.findViewById(R.id.tv_image_info)).getText().toString();
        // Only the prefix is fixed: the format and the dimensions, separated by middle dots.
        // Whatever follows the last separator is not checked.
        assertTrue(info, info.startsWith("PNG · 400 × 300 · "));
        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
    }
}
