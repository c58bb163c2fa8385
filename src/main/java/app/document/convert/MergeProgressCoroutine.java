/*
 * Updates the PDF merge progress screen from one progress value. The value is clamped to 0–100 and
 * shown on the progress bar and as a percentage label. It is then combined with the time since the
 * activity's startTime to estimate how long is left. The body has no suspension point, so each run
 * completes in one pass; invoke builds a fresh instance through create and runs it with Unit.
 */
package app.document.convert;

import android.widget.TextView;

import com.brisabex.offline.document.ui.result.PdfMergeProcessingActivity;

import app.ui.binding2.PdfMergeProcessingBinding;

public final class MergeProgressCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PdfMergeProcessingActivity activity;
    public final int progress;

    public MergeProgressCoroutine(PdfMergeProcessingActivity pdfMergeProcessingActivity, int i, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = pdfMergeProcessingActivity;
        this.progress = i;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new MergeProgressCoroutine(this.activity, this.progress, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        int marker = PdfMergeProcessingActivity.initMarker;
        PdfMergeProcessingActivity mergeActivity = this.activity;
        // Clamping keeps out-of-range input from reaching the bar or the estimate; for example,
        // 130 becomes 100 and -5 becomes 0.
        int percent = kotlin.ranges.RangesKt.coerceIn(this.progress, 0, 100);
        ((PdfMergeProcessingBinding) mergeActivity.getBinding()).progressBar.setProgress(percent, true);
        PdfMergeProcessingBinding binding = (PdfMergeProcessingBinding) mergeActivity.getBinding();
        String percentText = percent + "%";
        binding.progressText.setText(percentText);
        long elapsed = System.currentTimeMillis() - mergeActivity.startTime;
        String remainingText;
        TextView remainingView;
        // Estimate the remaining time from the elapsed time and the current progress
        if (1 <= percent && percent < 100 && elapsed > 1500L) {
            // Projected total time minus elapsed time: with 20000 ms elapsed at 25%, 100*20000/25
            // = 80000, and minus 20000 this leaves 60000 ms, or 60 s.
            long remainingSeconds = (100L * elapsed / percent - elapsed) / 1000;
            StringBuilder builder;
            // Under a minute shows seconds, under an hour whole minutes, otherwise whole hours.
            // Division truncates, so the 60 s example shows 1 minute and so does 119 s.
            if (remainingSeconds < 60L) {
                builder = new StringBuilder("预计还需");
                builder.append(remainingSeconds);
                builder.append('秒');
            } else {
                String unit;
                if (remainingSeconds < 3600L) {
                    builder = new StringBuilder("预计还需");
                    builder.append(remainingSeconds / 60);
                    unit = "分钟";
                } else {
                    builder = new StringBuilder("预计还需");
                    builder.append(remainingSeconds / 3600);
                    unit = "小时";
                }
                builder.append(unit);
            }
            remainingText = builder.toString();
            remainingView = ((PdfMergeProcessingBinding) mergeActivity.getBinding()).remainingTimeText;
            remainingView.setText(remainingText);
        } else if (percent >= 100) {
            ((PdfMergeProcessingBinding) mergeActivity.getBinding()).statusText.setText("即将完成");
            remainingView = ((PdfMergeProcessingBinding) mergeActivity.getBinding()).remainingTimeText;
            remainingText = "";
            remainingView.setText(remainingText);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MergeProgressCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
