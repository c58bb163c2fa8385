/*
 * Holds the split result screen's views as final fields, set once from the constructor, with the
 * save-all button stored under three names.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_split_result.xml that SplitResultActivity looks up; getRoot() returns the root
 * view. The save button is also kept under the names the save steps read (button, saveButton).
 */
public final class SplitResultBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final MaterialButton btnDeleteAll;
    public final MaterialButton btnSaveAll;
    public final MaterialButton btnShareAll;
    public final RecyclerView rvFiles;
    public final MaterialToolbar toolbar;
    public final TextView tvResultInfo;
    /**
     * button, saveButton and btnSaveAll are one MaterialButton, so a listener set through one of
     * them replaces any listener set through another.
     */
    public final MaterialButton button;
    public final MaterialButton saveButton;

    /**
     * Arguments are stored unchanged with no null check; the two aliases copy btnSaveAll after the
     * other fields are set.
     */
    public SplitResultBinding(LinearLayout root, MaterialButton btnDeleteAll, MaterialButton btnSaveAll, MaterialButton btnShareAll, RecyclerView rvFiles, MaterialToolbar toolbar, TextView tvResultInfo) {
        this.root = root;
        this.btnDeleteAll = btnDeleteAll;
        this.btnSaveAll = btnSaveAll;
        this.btnShareAll = btnShareAll;
        this.rvFiles = rvFiles;
        this.toolbar = toolbar;
        this.tvResultInfo = tvResultInfo;
        this.button = btnSaveAll;
        this.saveButton = btnSaveAll;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
