/*
 * Draws an audio waveform as a row of vertical bars with a selectable span, fade overlays, a time
 * ruler, span handles and a playhead, and lets the user drag either span edge or slide the whole
 * span by touch. Callers push state through the setters (samples, span fractions, playhead
 * fraction, and total duration and fade lengths in milliseconds), and each setter triggers a
 * redraw. All horizontal positions are fractions of the view width in 0..1, so state does not
 * depend on pixel size. onTouchEvent picks a drag mode on ACTION_DOWN, updates
 * progressStart/progressEnd on each move, reports them to the listener and invalidates; onDraw
 * reads the same fields back.
 */
package com.brisabex.offline.audio.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;


import com.ralvonia.decompressionking.R;

import java.util.Arrays;


import kotlin.jvm.functions.Function2;


public final class WaveformView extends View {
   /**
    * Idle mode set on ACTION_UP/CANCEL; a move in this mode changes nothing but still notifies the
    * listener and redraws.
    */
   private static final int DRAG_NONE = 0;

   // Drag modes: left handle, right handle, move the whole selection.
   private static final int MODE_SELECT = 1;

   private static final int MODE_PINCH = 2;

   private static final int MODE_PAN = 3;

   /**
    * Paint flag 1 is ANTI_ALIAS_FLAG, so every paint here draws with anti-aliasing.
    */
   public final Paint barPaint = new Paint(1);
   public final Paint selectedBarPaint = new Paint(1);
   public final Paint backgroundPaint = new Paint(1);
   public final Paint handlePaint = new Paint(1);
   /**
    * These pixel sizes are fixed in the constructor from the display density, so they follow the
    * screen scale.
    */
   public final float barWidth;
   public final float barGap;
   public final float minBarHeight;
   /**
    * Horizontal distance of 28dp within which a touch-down grabs a span edge; on a 3.0-density
    * screen that is 84 px.
    */
   public final float touchSlop;
   public final Paint playheadPaint = new Paint(1);
   public final float playheadWidth;
   public final float playheadHeadSize;
   public final float timelineTickLength;
   public final Paint tickPaint = new Paint(1);
   public final Paint labelPaint = new Paint(1);
   public final Paint timelineLinePaint = new Paint(1);
   public final Paint fadePaint = new Paint(1);
   /**
    * Amplitudes are multiplied by the maximum bar half-height, so values around 0..1 fill the
    * view. It starts as an empty array, which draws a flat placeholder and disables touch editing.
    */
   public float[] samples;
   /**
    * Span edges as width fractions; start 0 and end 1 by default, so the full width is selected at
    * first.
    */
   public float progressStart;
   public float progressEnd;
   /**
    * Playhead as a width fraction; negative values hide it, and -1 is the initial hidden state.
    */
   public float playheadPosition;
   public long durationMs;
   /**
    * Fade-in and fade-out lengths in milliseconds, laid inward from the span edges; 0 means no
    * fade on that side.
    */
   public long rangeStartMs;
   public long rangeEndMs;
   public int dragMode;
   /**
    * Finger position at the previous event, kept as a width fraction rather than pixels; pan mode
    * derives each move's offset from it.
    */
   public float lastTouchX;
   /**
    * Called with (progressStart, progressEnd) as boxed Floats on every ACTION_MOVE; may be null.
    */
   public Function2 onRangeChangeListener;

   public WaveformView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      this.samples = new float[0];
      this.progressEnd = 1.0F;
      this.playheadPosition = -1.0F;
      // Attribute indexes 1, 2, 0 and 3 give the bar, selected, background and handle colours;
      // each falls back to a colour resource when unset.
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaveformView);
      int barColor = typedArray.getColor(1, androidx.core.content.ContextCompat.getColor(context, R.color.audio_trim_waveform_bar));
      int selectedColor = typedArray.getColor(2, androidx.core.content.ContextCompat.getColor(context, R.color.audio_trim_waveform_selected));
      int backgroundColor = typedArray.getColor(0, androidx.core.content.ContextCompat.getColor(context, R.color.audio_trim_waveform_bg));
      int handleColor = typedArray.getColor(3, androidx.core.content.ContextCompat.getColor(context, R.color.audio_trim_waveform_thumb));
      // All colours are read before recycling; the TypedArray must not be touched after this.
      typedArray.recycle();
      this.barPaint.setColor(barColor);
      this.selectedBarPaint.setColor(selectedColor);
      this.backgroundPaint.setColor(backgroundColor);
      this.handlePaint.setColor(handleColor);
      this.playheadPaint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.audio_trim_waveform_playhead));
      this.playheadPaint.setStyle(Paint.Style.FILL);
      this.tickPaint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.audio_trim_timeline_tick));
      this.tickPaint.setStyle(Paint.Style.STROKE);
      this.labelPaint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.audio_trim_timeline_label));
      this.labelPaint.setTextAlign(Paint.Align.CENTER);
      this.timelineLinePaint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.audio_trim_timeline_tick));
      this.timelineLinePaint.setStyle(Paint.Style.STROKE);
      this.fadePaint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.audio_trim_fade_overlay));
      float density = this.getResources().getDisplayMetrics().density;
      this.barWidth = 3.0F * density;
      this.barGap = 1.0F * density;
      this.minBarHeight = 2.0F * density;
      this.touchSlop = 28.0F * density;
      // The playhead line reuses the 2dp minimum bar height as its width.
      this.playheadWidth = this.minBarHeight;
      this.playheadHeadSize = 8.0F * density;
      this.timelineTickLength = 6.0F * density;
      this.labelPaint.setTextSize(9.0F * density);
      this.timelineLinePaint.setStrokeWidth(0.5F * density);
      // Tick strokes reuse the 1dp bar gap as their width.
      this.tickPaint.setStrokeWidth(this.barGap);
   }

   /**
    * Stores the array as given and redraws; bars are resampled from it on every draw, so its
    * length need not match the view width.
    */
   public final void setSamples(float[] data) {
      this.samples = data;
      this.invalidate();
   }

   /**
    * Clamps both edges to 0..1 but does not order them; with start above end no bar is highlighted
    * and the fade overlays are skipped.
    */
   public final void setProgressRange(float start, float end) {
      this.progressStart = kotlin.ranges.RangesKt.coerceIn(start, 0.0F, 1.0F);
      this.progressEnd = kotlin.ranges.RangesKt.coerceIn(end, 0.0F, 1.0F);
      this.invalidate();
   }

   /**
    * Clamps to -1..1; any value below 0 hides the playhead in onDraw.
    */
   public final void setPlayheadPosition(float position) {
      this.playheadPosition = kotlin.ranges.RangesKt.coerceIn(position, -1.0F, 1.0F);
      this.invalidate();
   }

   /**
    * A duration of 0 or less turns off both the fade overlays and the time ruler.
    */
   public final void setDurationMs(long durationMs) {
      this.durationMs = durationMs;
      this.invalidate();
   }

   /**
    * Negative lengths are stored as 0, which turns off that side's fade.
    */
   public final void setRangeMs(long startMs, long endMs) {
      this.rangeStartMs = startMs >= 0L ? startMs : 0L;
      this.rangeEndMs = endMs >= 0L ? endMs : 0L;
      this.invalidate();
   }

   public final Function2 getOnRangeChangeListener() {
      return this.onRangeChangeListener;
   }

   public final void setOnRangeChangeListener(Function2 listener) {
      this.onRangeChangeListener = listener;
   }

   public final float getProgressStart() {
      return this.progressStart;
   }

   public final float getProgressEnd() {
      return this.progressEnd;
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      float w = (float)this.getWidth();
      float h = (float)this.getHeight();
      canvas.drawRect(0.0F, 0.0F, w, h, this.backgroundPaint);
      // With no samples, draws a flat row of minimum-height bars as a placeholder; h is halved
      // here and used as the centre line.
      if (this.samples.length == 0) {
         h /= 2.0F;
         float step = this.barWidth + this.barGap;
         // Only whole bars are counted: 400 px at density 1 with a 4 px step gives 100 bars.
         int fakeBars = (int)(w / step);

         for(int i = 0; i < fakeBars; ++i) {
            float x = (float)i * step;
            canvas.drawRect(x, h - this.minBarHeight, x + this.barWidth, h + this.minBarHeight, this.barPaint);
         }
      } else {
         float step = this.barWidth + this.barGap;
         int barCount = (int)(w / step);
         // At least one bar, so sampleStep below stays finite on a very narrow view.
         if (barCount < 1) {
            barCount = 1;
         }

         // Nearest-lower resampling: 1000 samples over 250 bars gives sampleStep 4, so bar i shows
         // samples[4*i] and the samples in between are skipped.
         float sampleStep = (float)this.samples.length / (float)barCount;
         float centerY = h / 2.0F;
         // Leaves 4dp above and below, so full-amplitude bars stop short of the view edges.
         float maxBarHeight = centerY - this.getResources().getDisplayMetrics().density * 4.0F;
         float selStart = this.progressStart * w;
         float selEnd = this.progressEnd * w;
         int i = 0;

         while(i < barCount) {
            int srcIdx = (int)((float)i * sampleStep);
            int lastIndex = this.samples.length - 1;
            // Float rounding of i * sampleStep can land past the end, so the index is clamped to
            // the last sample.
            if (srcIdx > lastIndex) {
               srcIdx = lastIndex;
            }

            float amp = this.samples[srcIdx];
            float barH = amp * maxBarHeight;
            // Silent stretches still get a visible 2dp bar.
            if (barH < this.minBarHeight) {
               barH = this.minBarHeight;
            }

            float x = (float)i * step;
            // Highlighting tests the bar's left edge only, so a bar straddling selStart stays
            // unhighlighted.
            Paint paint = selStart <= x && x <= selEnd ? this.selectedBarPaint : this.barPaint;
            canvas.drawRect(x, centerY - barH, x + this.barWidth, centerY + barH, paint);
            ++i;
         }

         canvas.drawLine(0.0F, centerY, w, centerY, this.timelineLinePaint);
         // Fade-in/fade-out overlays inside the selection, drawn as 20 alpha steps.
         if ((this.rangeStartMs > 0L || this.rangeEndMs > 0L) && this.durationMs > 0L && !(selEnd - selStart <= 0.0F)) {
            float viewWidth;
            if (this.rangeStartMs > 0L && this.progressStart < this.progressEnd) {
               // Fade width is rangeStartMs/durationMs of the full view width, capped at the
               // span's fraction: duration 10000, fade 2000 and span 0.2..0.8 on 500 px give a
               // fade covering 100 px from selStart.
               float fadeFraction = kotlin.ranges.RangesKt.coerceIn((float)this.rangeStartMs / (float)this.durationMs, 0.0F, this.progressEnd - this.progressStart);
               viewWidth = (float)this.getWidth();
               float fadeEndX = selStart + viewWidth * fadeFraction;
               if (fadeEndX > selEnd) {
                  fadeEndX = selEnd;
               }

               float segmentWidth = (fadeEndX - selStart) / 20.0F;
               if (segmentWidth > 0.0F) {
                  for(i = 0; i < 20; ++i) {
                     // Alpha falls from 180 at selStart to 9 in the last step, so the overlay is
                     // darkest at the span edge.
                     this.fadePaint.setAlpha((int)((1.0F - (float)i / 20.0F) * 180.0F));
                     float left = selStart + (float)i * segmentWidth;
                     float right = selStart + (float)(i + 1) * segmentWidth;
                     canvas.drawRect(left, 0.0F, right, h, this.fadePaint);
                  }
               }
            }

            if (this.rangeEndMs > 0L && this.progressStart < this.progressEnd) {
               // Mirrors the fade-in: the width comes from rangeEndMs, is laid back from selEnd
               // and is clamped at selStart.
               float fadeFraction = kotlin.ranges.RangesKt.coerceIn((float)this.rangeEndMs / (float)this.durationMs, 0.0F, this.progressEnd - this.progressStart);
               viewWidth = (float)this.getWidth();
               float fadeStartX = selEnd - fadeFraction * viewWidth;
               if (fadeStartX < selStart) {
                  fadeStartX = selStart;
               }

               float segmentWidth = (selEnd - fadeStartX) / 20.0F;
               if (segmentWidth > 0.0F) {
                  for(i = 0; i < 20; ++i) {
                     // Alpha rises from 0 to 171 toward selEnd, darkest at the right edge.
                     this.fadePaint.setAlpha((int)((float)i / 20.0F * 180.0F));
                     float left = fadeStartX + (float)i * segmentWidth;
                     float right = fadeStartX + (float)(i + 1) * segmentWidth;
                     canvas.drawRect(left, 0.0F, right, h, this.fadePaint);
                  }
               }
            }
         }

         if (this.durationMs > 0L) {
            // Tick spacing grows with length; later checks override earlier ones, so over 10 s
            // ticks fall every 5 s, over 30 s every 10 s, over 120 s every 30 s, over 300 s every
            // minute and over 600 s every 2 minutes.
            long totalSec = this.durationMs / (long)1000;
            long tickMs = 1000L;
            if (totalSec > 10L) {
               tickMs = 5000L;
            }

            if (totalSec > 30L) {
               tickMs = 10000L;
            }

            if (totalSec > 120L) {
               tickMs = 30000L;
            }

            if (totalSec > 300L) {
               tickMs = 60000L;
            }

            if (totalSec > 600L) {
               tickMs = 120000L;
            }

            float labelY = h - this.getResources().getDisplayMetrics().density * 2.0F;

            // Ticks start one interval in and stop before the end, so none sits at 0 or at
            // durationMs: 25 s with 5 s ticks draws 5, 10, 15 and 20.
            for(long tickTime = tickMs; tickTime < this.durationMs; tickTime += tickMs) {
               float x = (float)tickTime / (float)this.durationMs * w;
               canvas.drawLine(x, h - this.timelineTickLength, x, h, this.tickPaint);
               long sec = tickTime / (long)1000;
               long min = sec / (long)60;
               sec %= (long)60;
               String label;
               // Labels use m:ss from one minute on (90000 ms gives "1:30"), otherwise seconds
               // with an s suffix ("45s").
               if (min > 0L) {
                  String secondsText = String.format("%02d", Arrays.copyOf(new Object[]{sec}, 1));
                  label = min + ":" + secondsText;
               } else {
                  label = sec + "s";
               }

               // The label sits above the tick, 2dp above the tick top plus a further 2dp.
               canvas.drawText(label, x, labelY - this.timelineTickLength - this.getResources().getDisplayMetrics().density * 2.0F, this.labelPaint);
            }
         }

         // Handles are 4dp-wide translucent bars centred on each edge; alpha is restored
         // afterwards because the paint is reused on every draw.
         this.handlePaint.setAlpha(180);
         canvas.drawRect(selStart - this.getResources().getDisplayMetrics().density * 2.0F, 0.0F, selStart + this.getResources().getDisplayMetrics().density * 2.0F, h, this.handlePaint);
         canvas.drawRect(selEnd - this.getResources().getDisplayMetrics().density * 2.0F, 0.0F, selEnd + this.getResources().getDisplayMetrics().density * 2.0F, h, this.handlePaint);
         this.handlePaint.setAlpha(255);
         // The playhead uses the full view width, not the span: a thin line plus a downward
         // triangle of half-width playheadHeadSize at the top.
         if (this.playheadPosition >= 0.0F) {
            float pos = w * this.playheadPosition;
            float halfW = this.playheadWidth / 2.0F;
            canvas.drawRect(pos - halfW, 0.0F, pos + halfW, h, this.playheadPaint);
            Path headPath = new Path();
            float hs = this.playheadHeadSize;
            headPath.moveTo(pos - hs, 0.0F);
            headPath.lineTo(pos + hs, 0.0F);
            headPath.lineTo(pos, hs);
            headPath.close();
            canvas.drawPath(headPath, this.playheadPaint);
         }

      }
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      // Without samples, touches go to the default View handling and the span cannot be edited.
      if (this.samples.length == 0) {
         return super.onTouchEvent(event);
      } else {
         float width = (float)this.getWidth();
         float w = width;
         // Guards the division below against a zero width before layout.
         if (width < 1.0F) {
            w = 1.0F;
         }

         float fraction = kotlin.ranges.RangesKt.coerceIn(event.getX() / w, 0.0F, 1.0F);
         switch (event.getActionMasked()) {
            // ACTION_DOWN. Edge choice order: the left edge within slop wins, then the right edge,
            // then a touch inside the span pans, else the nearer edge. When both edges are within
            // slop, as on a narrow span, the left one is picked.
            case 0: {
               float selStart = this.progressStart * w;
               float selEnd = this.progressEnd * w;
               float touchX = event.getX();
               float distLeft = Math.abs(touchX - selStart);
               float distRight = Math.abs(touchX - selEnd);
               if (distLeft <= this.touchSlop) {
                  this.dragMode = MODE_SELECT;
               } else if (distRight <= this.touchSlop) {
                  this.dragMode = MODE_PINCH;
               } else if (touchX >= selStart && touchX <= selEnd) {
                  this.dragMode = MODE_PAN;
               } else {
                  this.dragMode = distLeft < distRight ? MODE_SELECT : MODE_PINCH;
               }

               this.lastTouchX = fraction;
               ViewParent parent = this.getParent();
               if (parent != null) {
                  // Stops scrolling parents from taking the gesture during the drag; this is
                  // released on UP or CANCEL.
                  parent.requestDisallowInterceptTouchEvent(true);
               }

               return true;
            }
            // ACTION_UP and ACTION_CANCEL end the drag.
            case 1:
            case 3: {
               this.dragMode = DRAG_NONE;
               ViewParent parent = this.getParent();
               if (parent != null) {
                  parent.requestDisallowInterceptTouchEvent(false);
               }

               return true;
            }
            // ACTION_MOVE.
            case 2:
               switch (this.dragMode) {
                  case 1:
                     // Keeps start at least 0.001 below end, so the span never shrinks to zero
                     // width.
                     float maxStart = this.progressEnd - 0.001F;
                     if (maxStart < 0.0F) {
                        maxStart = 0.0F;
                     }

                     this.progressStart = kotlin.ranges.RangesKt.coerceIn(fraction, 0.0F, maxStart);
                     break;
                  case 2:
                     // Keeps end at least 0.001 above start, capped at 1.
                     float minEnd = this.progressStart + 0.001F;
                     if (minEnd > 1.0F) {
                        minEnd = 1.0F;
                     }

                     this.progressEnd = kotlin.ranges.RangesKt.coerceIn(fraction, minEnd, 1.0F);
                     break;
                  case 3:
                     // Span width captured before moving, floored at 0.001.
                     float sel = kotlin.ranges.RangesKt.coerceIn(this.progressEnd - this.progressStart, 0.001F, 1.0F);
                     float offset = fraction - this.lastTouchX;
                     float newStart = this.progressStart + offset;
                     float newEnd = this.progressEnd + offset;
                     // Pushes the pair back in bounds: with span 0.3..0.5 and a move of -0.4,
                     // newStart -0.1 becomes 0 and newEnd 0.1 becomes 0.2.
                     if (newStart < 0.0F) {
                        newEnd -= newStart;
                        newStart = 0.0F;
                     }

                     if (newEnd > 1.0F) {
                        newStart -= newEnd - 1.0F;
                        newEnd = 1.0F;
                     }

                     // The new position is stored whenever the finger moved, clamped so the span
                     // keeps the original width; lastTouchX is updated either way.
                     if (offset != 0.0F) {
                        newStart = kotlin.ranges.RangesKt.coerceIn(newStart, 0.0F, 1.0F - sel);
                        this.progressStart = newStart;
                        this.progressEnd = kotlin.ranges.RangesKt.coerceIn(newStart + sel, newStart + 0.001F, 1.0F);
                     }

                     this.lastTouchX = fraction;
                     break;
                  default:
                     break;
               }

               // The listener runs on every move, in any mode, before the redraw is requested.
               Function2 listener = this.onRangeChangeListener;
               if (listener != null) {
                  listener.invoke(this.progressStart, this.progressEnd);
               }

               this.invalidate();
               return true;
            // Other actions, such as extra pointers, go to the default View handling.
            default:
               return super.onTouchEvent(event);
         }
      }
   }
}
