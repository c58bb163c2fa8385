/*
 * Wraps a single MaterialToolbar that is both the layout root and the titled toolbar. The two
 * static factories differ only in the variant they record, 1 or 3. Each casts the given view, so
 * passing anything other than a MaterialToolbar throws ClassCastException.
 */
package app.binding2;

import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
    // Identifies which layout this binding was created for.
    public final int variant;
    public final MaterialToolbar rootView;
    public final MaterialToolbar titleToolbar;
    // The name most screens read the same toolbar under.
    public final MaterialToolbar toolbar;

    /**
     * rootView could differ from the toolbar fields here, but both factories pass the same object
     * twice.
     */
    public ToolbarBinding(MaterialToolbar materialToolbar, MaterialToolbar materialToolbar2, int i3) {
        this.variant = i3;
        this.rootView = materialToolbar;
        this.titleToolbar = materialToolbar2;
        this.toolbar = materialToolbar2;
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static ToolbarBinding bindDefault(View view) {
        MaterialToolbar materialToolbar = (MaterialToolbar) view;
        return new ToolbarBinding(materialToolbar, materialToolbar, 1);
    }

    public static ToolbarBinding bindAlternate(View view) {
        MaterialToolbar materialToolbar = (MaterialToolbar) view;
        return new ToolbarBinding(materialToolbar, materialToolbar, 3);
    }
}
