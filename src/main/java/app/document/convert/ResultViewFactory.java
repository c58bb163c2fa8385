/*
 * Zero-argument lambda whose kind selects what invoke produces for the result screen. Kind 0 gives
 * a BannerAdHelper; kind 1 starts background work on the result file and returns Unit; any other
 * kind gives a RewardAdHelper. Callers must cast the Object result to the type their kind returns.
 */
package app.document.convert;

import app.ads.BannerAdHelper;
import app.ads.RewardAdHelper;
import app.player.SwitchRunnable;
import app.ui.binding2.DocConvertResultBinding;
import com.brisabex.offline.document.ui.result.DocConvertResultActivity;

import java.io.File;

public final class ResultViewFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final DocConvertResultActivity activity;

    public ResultViewFactory(DocConvertResultActivity docConvertResultActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = docConvertResultActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        DocConvertResultActivity docConvertResultActivity = this.activity;
        switch (i) {
            case 0:
                return new BannerAdHelper(docConvertResultActivity);
            case 1:
                int i2 = DocConvertResultActivity.REQUEST_CODE;
                docConvertResultActivity.getClass();
                // Work starts only when outputPath names an existing file; otherwise the user gets
                // a toast and nothing changes.
                if (new File(docConvertResultActivity.outputPath).exists()) {
                    ((DocConvertResultBinding) docConvertResultActivity.getBinding()).convertButton.setEnabled(false);
                    ((DocConvertResultBinding) docConvertResultActivity.getBinding()).convertButton.setIcon(b0.a_2.b(docConvertResultActivity, android.R.drawable.ic_menu_rotate));
                    // The button is disabled first so further taps cannot queue a second task.
                    docConvertResultActivity.executor.execute(new SwitchRunnable(docConvertResultActivity, 12));
                } else {
                    docConvertResultActivity.showToast("文件不存在");
                }
                return kotlin.Unit.INSTANCE;
            default:
                return new RewardAdHelper(docConvertResultActivity);
        }
    }
}
