/*
 * Fragment base that stores the Context passed to onAttach in a field, where subclasses can read
 * it after attachment.
 */
package base;

import android.content.Context;

import app.ui.BaseFragment;

public abstract class ContextAwareBase extends BaseFragment {
    public Context attachedContext;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.attachedContext = context;
    }
}
