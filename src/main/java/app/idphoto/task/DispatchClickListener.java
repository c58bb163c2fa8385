package app.idphoto.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.view.View;
import android.view.ViewParent;

import com.ralvonia.decompressionking.R;
import com.ralvonia.decompressionking.ui.fileselect.CompressFileSelectActivity;

import java.util.ArrayList;
import java.util.Locale;

import app.files.FileUtils;
import app.spec.Spec;
import ui.binding.ActivityIdphotoEditBinding;
import com.brisabex.offline.idphoto.ui.IdPhotoEditActivity;

/**
 * Shared click handler. type decides both which class target is cast to and the action taken, and
 * position indexes that target's list. A target that does not match its type throws
 * ClassCastException.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final int position;

    public DispatchClickListener(int position, int type, Object target) {
        this.type = type;
        this.target = target;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                IdPhotoEditActivity editActivity = (IdPhotoEditActivity) this.target;
                Spec spec = editActivity.spec;
                // Nothing happens when l2 gives null or the tapped color is already selected.
                Integer num = (Integer) kotlin.collections.CollectionsKt.getOrNull(spec.colors, this.position);
                if (num != null) {
                    int intValue = num.intValue();
                    if (intValue != editActivity.selectedColor) {
                        // The color is stored before the load starts, so a repeated tap on it is
                        // ignored while loading. 0 is View.VISIBLE for the loading layout.
                        editActivity.selectedColor = intValue;
                        ((ActivityIdphotoEditBinding) editActivity.getBinding()).loadingLayout.setVisibility(0);
                        ((ActivityIdphotoEditBinding) editActivity.getBinding()).loadingText.setText(editActivity.getString(R.string.idphoto_decoding));
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(editActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadMattedPhoto(intValue, editActivity, null));
                        return;
                    }
                    return;
                }
                return;
            default:
                CompressFileSelectActivity selectActivity = (CompressFileSelectActivity) this.target;
                selectActivity.selectCategory(this.position);
                return;
        }
    }
}
