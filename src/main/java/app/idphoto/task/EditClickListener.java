/*
 * Handles the buttons of the ID photo editor, chosen by type: 0 closes the editor, 1 scrolls to
 * the download section, 2 opens the plate screen, 3 offers the free watermarked save and any other
 * type the ad-backed save without watermark. Types 2 and up require privacy consent, and each save
 * can be made once, tracked by the activity's freeSaved and noWatermarkSaved flags.
 */
package app.idphoto.task;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.brisabex.offline.idphoto.ui.IdPhotoEditActivity;
import com.brisabex.offline.idphoto.ui.IdPhotoPlateActivity;
import com.ralvonia.decompressionking.R;

import ui.binding.ActivityIdphotoEditBinding;

public final class EditClickListener implements View.OnClickListener {
    public final int type;
    public final IdPhotoEditActivity activity;

    public EditClickListener(IdPhotoEditActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        IdPhotoEditActivity activity = this.activity;
        switch (this.type) {
            case 0:
                activity.finish();
                return;
            case 1:
                // Scrolls so the download section sits 120 px below the top, clamped at 0; e.g. a
                // section at top 80 gives -40 and scrolls to 0.
                int top = ((ActivityIdphotoEditBinding) activity.getBinding()).downloadSection.getTop() - 120;
                ((ActivityIdphotoEditBinding) activity.getBinding()).scrollView.smoothScrollTo(0, top < 0 ? 0 : top);
                return;
            case 2:
                if (!activity.isPrivacyAgreed()) {
                    activity.showToastRes(R.string.idphoto_privacy_required);
                    return;
                } else {
                    activity.startActivity(new Intent(activity, IdPhotoPlateActivity.class));
                    return;
                }
            case 3:
                // The message starts as already saved and is replaced only when consent is
                // missing; the toast is reached in just those two cases.
                int directMessageRes = R.string.idphoto_already_saved;
                if (!activity.isPrivacyAgreed()) {
                    directMessageRes = R.string.idphoto_privacy_required;
                } else if (!activity.freeSaved) {
                    Bitmap bitmap = activity.previewBitmap;
                    // With no preview bitmap yet, the click is ignored without a toast.
                    if (bitmap == null) {
                        return;
                    }
                    // Confirming runs a kind 0 BitmapAction, which exports directly and then marks
                    // the free button saved.
                    activity.showConfirmDialog(R.string.idphoto_confirm_direct_title, R.string.idphoto_confirm_direct_msg,
                            R.string.idphoto_confirm_direct_ok, new BitmapAction(activity, bitmap, 0));
                    return;
                }
                activity.showToastRes(directMessageRes);
                return;
            default:
                int adMessageRes = R.string.idphoto_already_saved;
                if (!activity.isPrivacyAgreed()) {
                    adMessageRes = R.string.idphoto_privacy_required;
                } else if (!activity.noWatermarkSaved) {
                    Bitmap bitmap2 = activity.previewBitmap;
                    if (bitmap2 == null) {
                        return;
                    }
                    activity.showConfirmDialog(R.string.idphoto_confirm_ad_title, R.string.idphoto_confirm_ad_msg,
                            R.string.idphoto_confirm_ad_ok, new BitmapAction(activity, bitmap2, 2));
                    return;
                }
                activity.showToastRes(adMessageRes);
                return;
        }
    }
}
