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
            default:
                CompressFileSelectActivity selectActivity = (CompressFileSelectActivity) this.target;
                selectActivity.selectCategory(this.position);
                return;
        }
    }
}
