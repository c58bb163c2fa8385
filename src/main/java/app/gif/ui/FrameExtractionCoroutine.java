/*
 * Coroutine body that reads up to ten thumbnails from a video file for the video-to-GIF screen and
 * returns them as a list of bitmaps. create copies the activity, path and duration into a new
 * instance bound to the given continuation. invoke then runs that instance with Unit.
 * invokeSuspend does all the work in one pass and never suspends. A duration of zero or less
 * returns an empty list without opening the file.
 */
package app.gif.ui;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.brisabex.offline.gif.ui.gif.VideoToGifActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

import java.util.ArrayList;

public final class FrameExtractionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
 
 public final VideoToGifActivity activity;
 public final String filePath;
 public final long durationMillis;

 
 public FrameExtractionCoroutine(VideoToGifActivity videoToGifActivity, String str, long j, Continuation continuation) {
 super(2, continuation);
 this.activity = videoToGifActivity;
 this.filePath = str;
 this.durationMillis = j;
 }

 
 @Override 
 public final Continuation create(Object obj, Continuation continuation) {
 return new FrameExtractionCoroutine(this.activity, this.filePath, this.durationMillis, continuation);
 }

 
 @Override 
 public final Object invoke(Object obj, Object obj2) {
 return ((FrameExtractionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
 }

 
 @Override 
 public final Object invokeSuspend(Object obj) {
 // release() declares IOException; it is passed on unchecked
 try {
 Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
 // A failure carried in the resumed result is rethrown before any work starts.
 kotlin.ResultKt.throwOnFailure(obj);
 String path = this.filePath;
 int unsetValue = VideoToGifActivity.UNSET_VALUE;
 ArrayList<Bitmap> frames = new ArrayList<>();
 long duration = this.durationMillis;
 if (duration > 0L) {
 MediaMetadataRetriever retriever = new MediaMetadataRetriever();
 try {
 retriever.setDataSource(path);
 // ten thumbnails spread evenly over the clip
 long step = duration / 10;
 // Times are in milliseconds and are multiplied by 1000 for getFrameAtTime, which takes
 // microseconds. For a 5000 ms clip, step is 500, so frames are requested at 0, 500000 and so on
 // up to 4500000 µs, each snapped to the nearest sync frame. Clips under 10 ms give step 0, so all
 // ten requests hit time 0.
 for (int frameIndex = 0; frameIndex < 10; frameIndex++) {
 Bitmap frameAtTime = retriever.getFrameAtTime(frameIndex * step * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
 if (frameAtTime != null) {
 // Each frame is scaled to 120 by 68 with filtering. The source is recycled only when
 // createScaledBitmap returned a different object, so a bitmap that is still in the list is never
 // recycled.
 Bitmap bitmap = Bitmap.createScaledBitmap(frameAtTime, 120, 68, true);
 Intrinsics.checkNotNullExpressionValue(bitmap, "createScaledBitmap(...)");
 frames.add(bitmap);
 if (!Intrinsics.areEqual(frameAtTime, bitmap)) {
 frameAtTime.recycle();
 }
 }
 }
 } catch (Exception e) {
 // keep the frames read so far
 } finally {
 // The retriever is released on both success and failure, so its native resources are freed even
 // when setDataSource or a frame read throws.
 retriever.release();
 }
 }
 return frames;
 } catch (Throwable thrown) {
 throw sneakyThrow(thrown);
 }
 }

 
 /**
  * Rethrows any Throwable unwrapped by casting it through an unchecked type parameter. Checked
  * exceptions therefore leave invokeSuspend as they are.
  */
 private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
 throw (T) thrown;
 }
}
