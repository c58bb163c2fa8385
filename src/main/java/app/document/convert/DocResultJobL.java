/*
 * Holds the suspended state of DocConvertResultActivity.loadExcelText. When resumed, l stores the
 * value it was resumed with and calls loadExcelText again with this object, which carries
 * labelState so the call can pick up where it stopped.
 */
package app.document.convert;

import com.brisabex.offline.document.ui.result.DocConvertResultActivity;

/**
 * DocConvertResultActivity.loadExcelText 挂起函数的续体。
 */
public final class DocResultJobL extends la.c_2 {
    public Object result;
    /**
     * Saved resume point for loadExcelText.
     */
    public int labelState;
    public final DocConvertResultActivity activity;
    public DocConvertResultActivity activityRef;

    public DocResultJobL(DocConvertResultActivity activity, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object l(Object result) {
        // 保存恢复结果并置位最高位，然后重新进入挂起函数
        this.result = result;
        // Setting the sign bit lets loadExcelText tell this object apart as its own resumed state
        // rather than a continuation handed in by a caller.
        this.labelState |= 0x80000000;
        return DocConvertResultActivity.loadExcelText(this.activity, null, this);
    }
}
