/*
 * Click handler for the buttons of IdPhotoPlateActivity, with action choosing the button: 0 starts
 * the free export of the preview, 1 offers the no-watermark export behind a reward-ad confirm
 * dialog, and any other value closes the screen. Both save paths check in the same order: privacy
 * consent, then the already-saved flag that MarkSavedAction sets, then whether a preview bitmap
 * exists. The first check that fails picks the toast text. On success, action 0 calls exportImage
 * directly and action 1 goes through PlateDownloadAction.
 */
package app.idphoto.task;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brisabex.offline.idphoto.ui.IdPhotoPlateActivity;
import com.google.android.material.button.MaterialButton;
import com.ralvonia.decompressionking.R;

public final class PlateClickListener implements View.OnClickListener {
    public final int action;
    public final IdPhotoPlateActivity activity;

    public PlateClickListener(IdPhotoPlateActivity idPhotoPlateActivity, int i) {
        this.action = i;
        this.activity = idPhotoPlateActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        // Fallback toast for when consent is given and nothing is saved yet but previewBitmap is
        // still null.
        int i2 = R.string.idphoto_plate_build_failed;
        IdPhotoPlateActivity idPhotoPlateActivity = this.activity;
        switch (i) {
            case 0:
                int i3 = IdPhotoPlateActivity.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(idPhotoPlateActivity, "this$0");
                // Consent is checked before the saved flag, so without consent the privacy toast
                // wins even after a save.
                if (!idPhotoPlateActivity.isPrivacyAgreed()) {
                    i2 = R.string.idphoto_privacy_required;
                } else if (idPhotoPlateActivity.exporting) {
                    i2 = R.string.idphoto_already_saved;
                } else {
                    Bitmap bitmap = idPhotoPlateActivity.previewBitmap;
                    if (bitmap != null) {
                        // Passes false for the second argument, and MarkSavedAction 0 is the
                        // completion callback that sets exporting and greys btnFreeDownload.
                        idPhotoPlateActivity.exportImage(bitmap, false, new MarkSavedAction(idPhotoPlateActivity, 0));
                        return;
                    }
                }
                idPhotoPlateActivity.showToastRes(i2);
                return;
            case 1:
                int i4 = IdPhotoPlateActivity.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(idPhotoPlateActivity, "this$0");
                if (!idPhotoPlateActivity.isPrivacyAgreed()) {
                    i2 = R.string.idphoto_privacy_required;
                } else if (idPhotoPlateActivity.plateReady) {
                    i2 = R.string.idphoto_already_saved;
                } else {
                    Bitmap bitmap2 = idPhotoPlateActivity.previewBitmap;
                    if (bitmap2 != null) {
                        // Action 1 plays a reward ad before exporting, so it is only handed to the
                        // confirm button of the dialog below and does not run yet.
                        PlateDownloadAction plateDownloadAction = new PlateDownloadAction(idPhotoPlateActivity, bitmap2, 1);
                        // A finishing activity gets neither the dialog nor a toast.
                        if (idPhotoPlateActivity.isFinishing()) {
                            return;
                        }
                        Dialog dialog = new Dialog(idPhotoPlateActivity, R.style.CommonDialogPrivacy);
                        // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before
                        // setContentView.
                        dialog.requestWindowFeature(1);
                        dialog.setContentView(R.layout.dialog_idphoto_confirm);
                        // Back dismisses the dialog, but a tap outside it does not.
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(false);
                        Window window = dialog.getWindow();
                        if (window != null) {
                            WindowManager.LayoutParams attributes = window.getAttributes();
                            // Dialog spans 90% of the screen width, e.g. 1080 px gives 972 px; the
                            // int cast drops any fraction.
                            attributes.width = (int) (idPhotoPlateActivity.getResources().getDisplayMetrics().widthPixels * 0.9d);
                            window.setAttributes(attributes);
                        }
                        TextView textView = (TextView) dialog.findViewById(R.id.tv_confirm_title);
                        // Each view lookup is null-checked, so a layout without one of these ids
                        // simply leaves that part unset.
                        if (textView != null) {
                            textView.setText(R.string.idphoto_confirm_ad_title);
                        }
                        TextView textView2 = (TextView) dialog.findViewById(R.id.tv_confirm_message);
                        if (textView2 != null) {
                            textView2.setText(R.string.idphoto_confirm_plate_ad_msg);
                        }
                        MaterialButton materialButton = (MaterialButton) dialog.findViewById(R.id.btn_confirm);
                        if (materialButton != null) {
                            materialButton.setText(R.string.idphoto_confirm_ad_ok);
                            // The confirm listener receives both the dialog and the download
                            // action.
                            materialButton.setOnClickListener(new DialogConfirmClickListener(dialog, plateDownloadAction, 2));
                        }
                        MaterialButton materialButton2 = (MaterialButton) dialog.findViewById(R.id.btn_cancel);
                        if (materialButton2 != null) {
                            materialButton2.setText(R.string.idphoto_confirm_cancel);
                            materialButton2.setOnClickListener(new DialogDismissClickListener(dialog, 2));
                        }
                        dialog.show();
                        return;
                    }
                }
                idPhotoPlateActivity.showToastRes(i2);
                return;
            default:
                int i5 = IdPhotoPlateActivity.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(idPhotoPlateActivity, "this$0");
                // Any other action closes the plate screen.
                idPhotoPlateActivity.finish();
                return;
        }
    }
}
