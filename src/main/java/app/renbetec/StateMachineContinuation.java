/*
 * Stores the suspended state of PdfPageAdapter.renderPage. When resumed, l saves the result, marks
 * the label and calls renderPage again with this continuation.
 */
package app.renbetec;

public final class StateMachineContinuation extends la.c_2 {

    public final PdfPageAdapter owner;
    public PdfPageAdapter producer;
    public fb.d_2 collector;
    public int stateBits;
    /**
     * Value delivered on resume, for renderPage to read after re-entry.
     */
    public Object result;
    public int label;

    public StateMachineContinuation(PdfPageAdapter pdfPageAdapter, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = pdfPageAdapter;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the suspend function
        int i = this.label | Integer.MIN_VALUE;
        this.label = i;
        return PdfPageAdapter.renderPage(this.owner, 0, this);
    }
}
