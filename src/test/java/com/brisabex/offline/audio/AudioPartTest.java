/*
 * Checks that the waveform view draws what a real sound file holds: an external encoder writes two
 * seconds of 8000 Hz audio, the test folds the samples into 100 peak levels, passes them to the
 * view and reads pixels back from a software-drawn bitmap.
 */
package com.brisabex.offline.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.core.content.ContextCompat;

import com.brisabex.offline.audio.ui.widget.WaveformView;
import com.ralvonia.decompressionking.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.RandomAccessFile;

/** The audio part's pieces that are in the build: the waveform view over a sound file made here. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AudioPartTest {

    @Test
    public void waveformDrawsTheLoadedFileSilenceLowAndToneHigh() throws Exception {
        // One second of silence, then one second of a full-scale tone, 16-bit mono PCM.
        File wav = File.createTempFile("wave", ".wav");
        // The tone input [1] is scaled by 8 and concatenated after the silence [0], so the silent
        // second comes first in the file.
        Process p = new ProcessBuilder("ffmpeg", "-y", "-f", "lavfi", "-i", "anullsrc=r=8000:cl=mono:d=1", "-f", "lavfi", "-i",
                "sine=f=440:r=8000:d=1", "-filter_complex", "[1]volume=8[t];[0][t]concat=n=2:v=0:a=1", "-c:a", "pcm_s16le",
                wav.getAbsolutePath()).redirectErrorStream(true).start();
        // Draining the merged output before waiting keeps the child process from blocking on a
        // full pipe.
        p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        // 100 peak amplitudes over the samples after the 44-byte header.
        float[] levels = new float[100];
        try (RandomAccessFile in = new RandomAccessFile(wav, "r")) {
            int count = (int) ((in.length() - 44) / 2);
            for (int i = 0; i < count; i++) {
                in.seek(44 + 2L * i);
                // Little-endian: the low byte is masked to 0..255 while the high byte keeps its
                // sign, so bytes 00 80 give -32768 and a level of exactly 1.0.
                int s = (in.readByte() & 0xff) | (in.readByte() << 8);
                // With 16000 samples, index 7999 lands in bar 49 and index 8000 in bar 50, so
                // silence fills bars 0..49 and the tone fills bars 50..99.
                int bar = i * 100 / count;
                levels[bar] = Math.max(levels[bar], Math.abs(s) / 32768f);
            }
        }
        WaveformView view = new WaveformView(RuntimeEnvironment.getApplication(), null);
        view.setSamples(levels);
        view.layout(0, 0, 400, 100);
        Bitmap bitmap = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int selected = ContextCompat.getColor(view.getContext(), R.color.audio_trim_waveform_selected);
        // Near the top edge: background over the silent half, a tall selected bar over the tone.
        int silentTop = bitmap.getPixel(50, 12);
        int toneTop = bitmap.getPixel(300, 12);
        assertNotEquals(selected, silentTop);
        assertEquals(selected, toneTop);
    }
}
