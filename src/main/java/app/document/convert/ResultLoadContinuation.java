/*
 * Resumes DocConvertResultActivity.loadPdfPreview after a suspension, carrying the activity along
 * with label, result and L$0.
 */
package app.document.convert;

import com.brisabex.offline.document.ui.result.DocConvertResultActivity;

public final class ResultLoadContinuation extends la.c_2 {
    public final DocConvertResultActivity $activity;
    public DocConvertResultActivity L$0;
    public int label;
    public Object result;

    public ResultLoadContinuation(DocConvertResultActivity newStartPage, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.$activity = newStartPage;
    }

    @Override
    public final Object l(Object $result) {
        this.result = $result;
        // Sets the top bit and leaves the lower bits of label alone; this continuation itself, not
        // a new one, is passed back in with a null first argument.
        this.label |= Integer.MIN_VALUE;
        return DocConvertResultActivity.loadPdfPreview(this.$activity, null, this);
    }
}
