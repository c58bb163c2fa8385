/*
 * Wraps one call to DocumentConvertActivity.onToolSelected as a zero-argument function. The
 * constructor captures two activities, a ToolItemConfig and a mode. Each invoke passes the three
 * references to that static method and then returns h_2.a. Every branch of the mode switch makes
 * the same call, so mode does not change what invoke does.
 */
package app.document;

import com.ralvonia.formatfactory.ui.document.DocumentConvertActivity;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import toolconfig.ToolItemConfig;

public final class DocumentConvertTask extends Lambda implements kotlin.jvm.functions.Function0 {
    public final DocumentConvertActivity secondaryActivity;
    public final ToolItemConfig listener;
    public final DocumentConvertActivity activity;
    public final int mode;

    public DocumentConvertTask(DocumentConvertActivity activity, DocumentConvertActivity secondaryActivity, ToolItemConfig listener, int mode) {
        // Arity 0 given to Lambda matches Function0, whose invoke takes no arguments.
        super(0);
        this.mode = mode;
        this.activity = activity;
        this.secondaryActivity = secondaryActivity;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        final h_2 unit = h_2.a;

        final DocumentConvertActivity convertActivity = this.activity;
        final DocumentConvertActivity secondaryActivity = this.secondaryActivity;
        final ToolItemConfig listener = this.listener;

        // Both the outer and the inner switch on mode reach the identical onToolSelected call. For
        // example, mode 5 takes the outer default and then the inner default.
        switch (this.mode) {
            case 0:
                switch (this.mode) {
                    case 0:
                        DocumentConvertActivity.onToolSelected(convertActivity, secondaryActivity, listener);
                        break;
                    default:
                        DocumentConvertActivity.onToolSelected(convertActivity, secondaryActivity, listener);
                        break;
                }
                return unit;
            default:
                switch (this.mode) {
                    case 0:
                        DocumentConvertActivity.onToolSelected(convertActivity, secondaryActivity, listener);
                        break;
                    default:
                        DocumentConvertActivity.onToolSelected(convertActivity, secondaryActivity, listener);
                        break;
                }
                return unit;
        }
    }
}
