/*
 * Function1 that turns a DocProgress into a coroutine on the main dispatcher that shows its
 * percent on a DocConvertProcessingActivity. Conversion jobs call report, which goes through
 * invoke to dispatchProgress. Every path launches a ProgressUpdateJobC in the given scope, so
 * stepIndex does not change what runs. report returns as soon as the launch is queued, so the
 * screen updates later on the main thread.
 */
package app.document.convert;

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

import app.jaldetro.DocProgress;

/**
 * 进度回调中继器。
 * 接收进度值，启动协程更新 UI 进度显示。
 */
public final class ProgressRelay extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final kotlinx.coroutines.CoroutineScope scope;
    public final DocConvertProcessingActivity activity;
    /**
     * Callers shown pass 0 and 7; neither value changes the outcome.
     */
    public final int stepIndex;

    public ProgressRelay(kotlinx.coroutines.CoroutineScope scope, DocConvertProcessingActivity activity, int stepIndex) {
        super(1);
        this.stepIndex = stepIndex;
        this.scope = scope;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object progress) {
        // Every branch makes the same call, so c always dispatches and always returns kotlin.Unit.INSTANCE.
        switch (stepIndex) {
            case 0: dispatchProgress((DocProgress) progress); break;
            case 1: dispatchProgress((DocProgress) progress); break;
            case 3: dispatchProgress((DocProgress) progress); break;
            case 4: dispatchProgress((DocProgress) progress); break;
            case 5: dispatchProgress((DocProgress) progress); break;
            case 6: dispatchProgress((DocProgress) progress); break;
            case 7: dispatchProgress((DocProgress) progress); break;
            case 8: dispatchProgress((DocProgress) progress); break;
            case 9: dispatchProgress((DocProgress) progress); break;
            default: dispatchProgress((DocProgress) progress); break;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Launching in the caller's scope makes each update a child of it, so cancelling that scope
     * also cancels updates not yet run.
     */
    public final void dispatchProgress(DocProgress progress) {
        final DocConvertProcessingActivity act = this.activity;
        final kotlinx.coroutines.CoroutineScope s = this.scope;
        switch (stepIndex) {
            case 9: {
                // Dispatchers.Main runs the update on Android's main thread whatever thread report
                // was called from.
                kotlinx.coroutines.BuildersKt.launch(s, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ProgressUpdateJobC(act, progress, null));
                break;
            }
            default: {
                kotlinx.coroutines.BuildersKt.launch(s, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ProgressUpdateJobC(act, progress, null));
                break;
            }
        }
    }

    /** The form the conversion jobs call: one progress step, shown on the processing screen. */
    public final void report(DocProgress progress) {
        invoke(progress);
    }
}
