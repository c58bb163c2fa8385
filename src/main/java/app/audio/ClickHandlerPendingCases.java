package app.audio;

import actiondialog.ActionDialog;
import app.dialog.RewardAdManager;
import convert.SourceListAdapter;
import app.filelist.FileListFragment;
import app.filelist.FileListFragment2;
import app.filetask.BackgroundScanTask;
import folderpicker.PickerFileItem;
import app.folderpicker.QuickAccessItem;
import holders.SplashHolder;
import app.image.ui.ImageBucket;
import image.ImagePickerAdapter;
import app.image.ui.StitchStyle;
import image.StitchThumbViewHolder;
import app.spec.Spec;
import app.spec.SpecSource;
import task.MultiTypeListAdapter;
import app.pdf.task.PdfTool;
import task.TaskViewHolder;
import task.ThumbnailViewHolder;
import toast.ToastUtil;
import app.ui.binding2.HtmlToPdfBinding;
import com.brisabex.offline.document.ui.pdf.HtmlToPdfActivity;
import com.brisabex.offline.image.ui.image.ImageBatchProcessActivity;
import com.brisabex.offline.image.ui.image.ImageStitchActivity;
import com.ralvonia.decompressionking.ui.decompress.ArchiveListActivity;
import com.ralvonia.decompressionking.ui.decompress.DecompressActivity;
import com.ralvonia.decompressionking.ui.fileselect.CompressFileSelectActivity;
import com.ralvonia.decompressionking.ui.splash.SplashActivity;

// Left out of the build (build/left-out.txt): ClickHandler's cases for screens not in the build yet.
// Moved here verbatim; move each case back when its screen lands.
final class ClickHandlerPendingCases {
    public final void onClick(View view) {
        switch (this.kind) {
            case 2:
                HtmlToPdfActivity htmlToPdfActivity = (HtmlToPdfActivity) this.target;
                String insertText = (String) this.argument;
                TextInputEditText textInputEditText = ((HtmlToPdfBinding) htmlToPdfActivity.getBinding()).etUrl;
                // EditText reports -1 when it has no selection, so both ends are clamped to 0.
                int selectionStart = textInputEditText.getSelectionStart();
                if (selectionStart < 0) {
                    selectionStart = 0;
                }
                int selectionEnd = textInputEditText.getSelectionEnd();
                if (selectionEnd < 0) {
                    selectionEnd = 0;
                }
                Editable text = textInputEditText.getText();
                if (text != null) {
                    // The min and max of the two ends are used, so a backward selection (start 5,
                    // end 2) still replaces the range 2 to 5.
                    text.replace(selectionStart > selectionEnd ? selectionEnd : selectionStart, selectionStart < selectionEnd ? selectionEnd : selectionStart, insertText);
                }
                // The cursor goes right after the inserted text: start 2 plus a 4-character insert
                // puts it at 6.
                int start = selectionStart > selectionEnd ? selectionEnd : selectionStart;
                int end = insertText.length() + start;
                CharSequence currentText = textInputEditText.getText();
                int textLength = currentText != null ? currentText.length() : 0;
                // Clamped to the current length, since the text may be null and setSelection past
                // the end throws.
                textInputEditText.setSelection(end > textLength ? textLength : end);
                return;
            case 7:
                MultiTypeListAdapter multiTypeListAdapter4 = (MultiTypeListAdapter) this.target;
                PdfTool pdfTool = (PdfTool) this.argument;
                multiTypeListAdapter4.listener.c(pdfTool);
                return;
            case 9:
                SourceListAdapter sourceListAdapter = (SourceListAdapter) this.target;
                File file = (File) this.argument;
                ((kotlin.jvm.functions.Function1) sourceListAdapter.selected).invoke(file);
                return;
            case 11:
                MultiTypeListAdapter multiTypeListAdapter6 = (MultiTypeListAdapter) this.target;
                QuickAccessItem quickAccessItem = (QuickAccessItem) this.argument;
                multiTypeListAdapter6.listener.c(quickAccessItem);
                return;
            case 15:
                ImageBatchProcessActivity imageBatchProcessActivity = (ImageBatchProcessActivity) this.target;
                String format = (String) this.argument;
                // Stored before updateFormatSelection so the refresh sees the new format.
                imageBatchProcessActivity.outputFormat = format;
                imageBatchProcessActivity.updateFormatSelection();
                return;
            case 18:
                ImageStitchActivity imageStitchActivity = (ImageStitchActivity) this.target;
                StitchStyle stitchStyle = (StitchStyle) this.argument;
                // Style id is set before the buttons refresh and the preview is rebuilt.
                imageStitchActivity.selectedStyle = stitchStyle.id;
                imageStitchActivity.updateStyleButtons();
                imageStitchActivity.generatePreview();
                return;
            case 21:
                TencentBannerAdProvider.handleCloseClick((TencentBannerAdProvider) this.target, (ViewGroup) this.argument, view);
                return;
            case 27:
                Dialog dialog2 = (Dialog) this.target;
                Activity activity = (Activity) this.argument;
                // Acceptance is stored and saved before Bugly and the ad SDK are initialised.
                AppConfig.getInstance().setAccepted(true);
                AppConfig.getInstance().save();
                App.Companion.initBugly();
                App.Companion.initAdSdk();
                dialog2.dismiss();
                Intent intent2 = new Intent(activity, (Class<?>) SplashActivity.class);
                intent2.addFlags(268468224);
                // Splash starts before this activity finishes, so the task always has an activity
                // to show.
                activity.startActivity(intent2);
                activity.finish();
                return;
        }
    }
}
