/*
 * Routes the framework's view creation into a two-argument hook that returns no view unless a
 * subclass overrides it.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments. Subclasses build their view in the two-argument onCreateView; the
 * saved state is handed to onViewCreated instead.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * This method is final, so a subclass cannot take the Bundle here and must override the
     * two-argument form instead.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }
}
