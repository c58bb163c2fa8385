package app.document.convert;

import android.view.View;

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

/**
 * Click handler for the processing screen, chosen by kind. 0 shows source file details, 1 shows
 * output format details, and any other value stops the work and closes the screen.
 */
public final class ProcessingClickListener implements View.OnClickListener {
    public final int kind;
    public final DocConvertProcessingActivity activity;

    public ProcessingClickListener(DocConvertProcessingActivity docConvertProcessingActivity, int i) {
        this.kind = i;
        this.activity = docConvertProcessingActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        DocConvertProcessingActivity docConvertProcessingActivity = this.activity;
        switch (i) {
            case 0:
                return;
            case 1:
                return;
            default:
                int i4 = DocConvertProcessingActivity.ZERO_CONST;
                // The job goes to ae.e_2.h only when one is set; finish() runs either way.
                kotlinx.coroutines.Job job = docConvertProcessingActivity.conversionJob;
                if (job != null) {
                    kotlinx.coroutines.JobKt.cancel(job, null);
                }
                docConvertProcessingActivity.finish();
                return;
        }
    }
}
