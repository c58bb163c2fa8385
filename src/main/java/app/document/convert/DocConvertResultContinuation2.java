/*
 * Continuation state object for a suspending call into
 * DocConvertResultActivity.loadPlainTextPreview. Each resume stores the incoming result and
 * re-enters that method with itself, so the method's state machine picks up where it suspended.
 */
package app.document.convert;

import com.brisabex.offline.document.ui.result.DocConvertResultActivity;

import app.continuation.Continuation;
import app.coroutines.BaseContinuationImpl;

public final class DocConvertResultContinuation2 extends BaseContinuationImpl {
    public DocConvertResultActivity activity;
    public Object result;
    public int label;
    public final DocConvertResultActivity activity2;

    public DocConvertResultContinuation2(DocConvertResultActivity docConvertResultActivity, Continuation<? super DocConvertResultContinuation2> continuation) {
        super(continuation);
        this.activity2 = docConvertResultActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resume rather than a first call.
        this.label |= Integer.MIN_VALUE;
        return DocConvertResultActivity.loadPlainTextPreview(this.activity2, null, this);
    }
}
