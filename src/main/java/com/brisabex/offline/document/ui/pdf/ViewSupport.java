/*
 * A static-only forwarder: findChildViewById passes root and id straight to
 * ViewBindings.findChildViewById and returns its result unchanged.
 */
package com.brisabex.offline.document.ui.pdf;

import android.view.View;

/**
 * The view lookup that the redaction screen's binding code calls by this name; it hands on to
 * androidx.viewbinding.ViewBindings.
 */
public final class ViewSupport {
    private ViewSupport() {
    }

    public static View findChildViewById(View root, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(root, id);
    }
}
