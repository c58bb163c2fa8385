/*
 * The clicked view must sit inside a parent that is itself a View, or the cast throws
 * ClassCastException.
 */
package app.archive.ui;

import android.view.View;

import com.ralvonia.decompressionking.ui.decompress.ExternalImportActivity;

/**
 * Hides the parent container of the clicked view.
 */
public final class HideParentClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int index = ExternalImportActivity.DEFAULT_INDEX;
        ((View) view.getParent()).setVisibility(View.GONE);
    }
}
