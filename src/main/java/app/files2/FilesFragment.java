/*
 * Embeds a StorageFragment in container_files as a child of this fragment: on a fresh start it
 * creates and adds one, and after recreation it looks up the child the fragment manager restored
 * rather than adding a second one.
 */
package app.files2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import base.ContextAwareBase;
import com.ralvonia.decompressionking.R;
import app.home.StorageFragment;

/**
 * Hosts a [StorageFragment] in the container_files view.
 */
public class FilesFragment extends ContextAwareBase {

    public StorageFragment filesFragment;
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            filesFragment = new StorageFragment();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.container_files, filesFragment);
            // Unlike commit, this does not throw if state was already saved, but the add may then
            // be lost.
            transaction.commitAllowingStateLoss();
        } else {
            filesFragment = (StorageFragment) getChildFragmentManager().findFragmentById(R.id.container_files);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_files, container, false);
    }
}
