/*
 * Inflates the home layout and, on first creation only, places a new HomeContentFragment into
 * container_home through the child fragment manager.
 */
package app.home;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.ContextAwareBase;

import com.ralvonia.decompressionking.R;

/**
 * Hosts {@link HomeContentFragment} in the home container.
 */
public class HomeFragment extends ContextAwareBase {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // After recreation the child fragment manager restores the earlier HomeContentFragment, so
        // skipping the transaction avoids a second instance. commitAllowingStateLoss does not
        // throw if state was already saved.
        if (savedInstanceState == null) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.container_home, new HomeContentFragment());
            ft.commitAllowingStateLoss();
        }
    }
}
