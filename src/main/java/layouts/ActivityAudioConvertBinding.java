/*
 * Keeps three views that its creator finds and passes in; it does no lookup itself, and getRoot
 * returns the root it was given.
 */
package layouts;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * The views of a format hub screen that the activity keeps: the root, the tool list and the
 * toolbar.
 */
public final class ActivityAudioConvertBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView rvTools;
    public final MaterialToolbar toolbar;

    /**
     * Nothing here checks the arguments, so a null view stays null and fails only when a caller
     * uses that field.
     */
    public ActivityAudioConvertBinding(LinearLayout root, RecyclerView rvTools, MaterialToolbar toolbar) {
        this.root = root;
        this.rvTools = rvTools;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
