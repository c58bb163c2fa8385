/*
 * Coroutine body that builds a 200-level waveform for one file on the trim screen and returns it
 * as a float array. It reads the duration with MediaMetadataRetriever and opens the first audio
 * track with MediaExtractor. It then decodes that track with MediaCodec, keeping in each of 200
 * time buckets the largest normalized sample level that falls there. A non-positive duration, no
 * audio track or any thrown Exception gives a flat array of 0.1 values. Retriever, extractor and
 * decoder are released on both the success and failure paths.
 */
package app.audio;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

import com.brisabex.offline.audio.ui.audio.AudioTrimActivity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

public final class AudioWaveformLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The activity is only read through its class; the item supplies inputPath, the file that is
     * decoded.
     */
    public final AudioTrimActivity activity;
    public final ConvertFileItem item;

    public AudioWaveformLoader(AudioTrimActivity audioTrimActivity, ConvertFileItem audioFileItem, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = audioTrimActivity;
        this.item = audioFileItem;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Makes a fresh instance with the same activity and item but a new continuation, which
        // invoke then runs at once.
        return new AudioWaveformLoader(this.activity, this.item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AudioWaveformLoader) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure. The body never suspends, so all of
        // it runs in one pass.
        kotlin.ResultKt.throwOnFailure(obj);
        AudioTrimActivity audioTrimActivity = this.activity;
        String path = this.item.inputPath;
        List formats = AudioTrimActivity.FORMATS;
        audioTrimActivity.getClass();
        MediaMetadataRetriever retriever = null;
        MediaExtractor mediaExtractor = null;
        MediaCodec mediaCodec = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            String extractMetadata = retriever.extractMetadata(9);
            // The duration string is parsed as a long. A null or non-numeric value leaves 0, which
            // takes the flat-waveform path.
            long durationMs = 0L;
            if (extractMetadata != null) {
                Long parsedDuration = kotlin.text.StringsKt.toLongOrNull(extractMetadata);
                if (parsedDuration != null) {
                    durationMs = parsedDuration;
                }
            }
            retriever.release();
            // Already released, so the error paths below leave it alone
            retriever = null;
            // The flat result is returned here before any decoding. This also keeps durationUs, a
            // divisor further down, from being zero.
            if (durationMs <= 0) {
                float[] flatWaveform = new float[200];
                for (int index = 0; index < 200; index++) {
                    flatWaveform[index] = 0.1f;
                }
                return flatWaveform;
            }
            long durationUs = durationMs * 1000;
            // Each bucket starts at 0.1 and is only replaced by a larger peak, so silent stretches
            // stay at 0.1.
            float[] waveform = new float[200];
            for (int index = 0; index < 200; index++) {
                waveform[index] = 0.1f;
            }
            mediaExtractor = new MediaExtractor();
            mediaExtractor.setDataSource(path);
            int trackCount = mediaExtractor.getTrackCount();
            // The first track whose mime starts with "audio/" is chosen, with case counting. A
            // missing mime counts as "", which never matches.
            int trackIndex = -1;
            int track = 0;
            while (true) {
                if (track >= trackCount) {
                    break;
                }
                MediaFormat trackFormat = mediaExtractor.getTrackFormat(track);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(trackFormat, "getTrackFormat(...)");
                String mime = trackFormat.getString("mime");
                if (mime == null) {
                    mime = "";
                }
                if (kotlin.text.StringsKt.startsWith(mime, "audio/", false)) {
                    trackIndex = track;
                    break;
                }
                track++;
            }
            if (trackIndex < 0) {
                mediaExtractor.release();
                float[] flatWaveform = new float[200];
                for (int index = 0; index < 200; index++) {
                    flatWaveform[index] = 0.1f;
                }
                return flatWaveform;
            }
            mediaExtractor.selectTrack(trackIndex);
            MediaFormat audioFormat = mediaExtractor.getTrackFormat(trackIndex);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(audioFormat, "getTrackFormat(...)");
            // getInteger throws when a key is missing, which lands in the Exception handler and
            // returns the flat array.
            int sampleRate = audioFormat.getInteger("sample-rate");
            int channelCount = audioFormat.getInteger("channel-count");
            String audioMime = audioFormat.getString("mime");
            kotlin.jvm.internal.Intrinsics.checkNotNull(audioMime);
            mediaCodec = MediaCodec.createDecoderByType(audioMime);
            mediaCodec.configure(audioFormat, null, null, 0);
            mediaCodec.start();
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            long bucketDurationUs = durationUs / 200;
            boolean outputDone = false;
            boolean inputDone = false;
            while (!outputDone) {
                if (!inputDone) {
                    // Waits up to 10000 µs for a free input buffer. A negative index means none
                    // was ready, so the loop moves on to draining output and tries again next time
                    // round.
                    int inputIndex = mediaCodec.dequeueInputBuffer(10000L);
                    if (inputIndex >= 0) {
                        ByteBuffer inputBuffer = mediaCodec.getInputBuffer(inputIndex);
                        kotlin.jvm.internal.Intrinsics.checkNotNull(inputBuffer);
                        int readSampleData = mediaExtractor.readSampleData(inputBuffer, 0);
                        if (readSampleData < 0) {
                            // Once the extractor has no more samples, an empty buffer is queued
                            // with flag 4 and reading stops. The decoder later reports the same
                            // flag on an output buffer, which ends the loop.
                            mediaCodec.queueInputBuffer(inputIndex, 0, 0, 0L, 4);
                            inputDone = true;
                        } else {
                            // Each sample is queued with the extractor's timestamp before
                            // advancing. The bucket position of every decoded frame comes from
                            // these timestamps.
                            mediaCodec.queueInputBuffer(inputIndex, 0, readSampleData, mediaExtractor.getSampleTime(), 0);
                            mediaExtractor.advance();
                        }
                    }
                }
                int outputIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 10000L);
                if (outputIndex >= 0) {
                    if ((bufferInfo.flags & 4) != 0) {
                        outputDone = true;
                    }
                    ByteBuffer outputBuffer = mediaCodec.getOutputBuffer(outputIndex);
                    if (outputBuffer != null && bufferInfo.size > 0) {
                        // Decoded output is read as little-endian 16-bit samples, interleaved by
                        // channel.
                        outputBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        ShortBuffer shortBuffer = outputBuffer.asShortBuffer();
                        short[] samples = new short[shortBuffer.remaining()];
                        shortBuffer.get(samples);
                        // For example, 2048 stereo shorts give 1024 frames. The floor of 1 still
                        // lets a buffer shorter than one frame be read, and the inner check stops
                        // at the array end.
                        int frameCount = Math.max(samples.length / channelCount, 1);
                        for (int frame = 0; frame < frameCount; frame++) {
                            int frameStart = frame * channelCount;
                            float peak = 0.0f;
                            for (int channel = 0; channel < channelCount; channel++) {
                                int sampleIndex = frameStart + channel;
                                if (sampleIndex >= samples.length) {
                                    break;
                                }
                                // Dividing by 32767 scales samples to about 0..1; a sample of
                                // -32768 comes out slightly above 1.
                                float abs = Math.abs((float) samples[sampleIndex] / Short.MAX_VALUE);
                                if (abs > peak) {
                                    peak = abs;
                                }
                            }
                            // Bucket of the frame's presentation time within the whole duration
                            int bucket = kotlin.ranges.RangesKt.coerceIn((int) ((double) (bufferInfo.presentationTimeUs + (frame * 1000000L) / Math.max(sampleRate, 1)) / durationUs * 200), 0, 199);
                            // For example, a buffer time of 1000000 µs plus frame 22050 at 44100
                            // Hz (500000 µs) is 1500000 µs. In a 10000000 µs file that gives 0.15
                            // × 200 = bucket 30. Times past the end clamp to 199.
                            if (peak > waveform[bucket]) {
                                waveform[bucket] = peak;
                            }
                        }
                    }
                    // Every dequeued output buffer is handed back, or the decoder runs out of
                    // buffers and stalls.
                    mediaCodec.releaseOutputBuffer(outputIndex, false);
                }
            }
            mediaCodec.stop();
            mediaCodec.release();
            // Setting each handle to null after release keeps the handlers below from releasing it
            // a second time.
            mediaCodec = null;
            mediaExtractor.release();
            mediaExtractor = null;
            ArrayList levels = new ArrayList(200);
            for (int index = 0; index < 200; index++) {
                // Floors each level at 0.08 before converting the list to a float array.
                levels.add(Float.valueOf(Math.max(waveform[index], 0.08f)));
            }
            return kotlin.collections.CollectionsKt.toFloatArray(levels);
        } catch (Exception e) {
            float[] fallbackWaveform = new float[200];
            for (int index = 0; index < 200; index++) {
                fallbackWaveform[index] = 0.1f;
            }
            if (mediaCodec != null) {
                try {
                    mediaCodec.stop();
                } catch (Exception ignored) {
                }
            }
            if (mediaCodec != null) {
                try {
                    mediaCodec.release();
                } catch (Exception ignored) {
                }
            }
            if (mediaExtractor != null) {
                try {
                    mediaExtractor.release();
                } catch (Exception ignored) {
                }
            }
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
            return fallbackWaveform;
        } catch (Throwable th) {
            if (mediaCodec != null) {
                try {
                    mediaCodec.stop();
                } catch (Exception ignored) {
                }
            }
            if (mediaCodec != null) {
                try {
                    mediaCodec.release();
                } catch (Exception ignored) {
                }
            }
            if (mediaExtractor != null) {
                try {
                    mediaExtractor.release();
                } catch (Exception ignored) {
                }
            }
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
            throw th;
        }
    }
}
