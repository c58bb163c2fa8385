/*
 * Builds the Bundle saved for a component, picking by the integer action what to save from the
 * held target. Action 0 captures a result registry's request codes, keys, launched keys and
 * pending results. Action 1 flushes fragment state, moves the lifecycle to stopped and saves
 * nothing. Any other action delegates to the target's saveAllState.
 */
package app.player;

import app.result.ResultRegistry;
import app.savedstate.SavedStateProvider;
import app.ui.FragmentStore;
import app.ui.HostActivity;

import android.os.Bundle;

import androidx.lifecycle.m_2;

import java.util.ArrayList;

public final class StateSaver implements SavedStateProvider {
    public final int action;
    public final Object target;

    public StateSaver(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // app.savedstate.SavedStateProvider
    public final Bundle saveState() {
        switch (this.action) {
            case 0:
                RenameFailureTask activityResultRegistryFragment = (RenameFailureTask) this.target;
                activityResultRegistryFragment.getClass();
                Bundle bundle = new Bundle();
                ResultRegistry resultRegistry = activityResultRegistryFragment.activityResultRegistry;
                resultRegistry.getClass();
                // Codes and keys are copied from the same map with no change in between, so the
                // two lists pair up by index: the i-th code belongs to the i-th key.
                bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList<>(resultRegistry.keyToRc.values()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<>(resultRegistry.keyToRc.keySet()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(resultRegistry.launchedKeys));
                // The pending results are cloned, so later additions or removals in the registry
                // do not alter the saved bundle.
                bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", (Bundle) resultRegistry.pendingResults.clone());
                return bundle;
            case 1:
                HostActivity hostActivity = (HostActivity) this.target;
                // The empty loop body is deliberate: markState is called again and again until it
                // returns false.
                do {
                } while (HostActivity.markState(hostActivity.getSupportFragmentManager()));
                // ON_STOP is dispatched only after fragment state has been marked, and the bundle
                // returned is empty.
                hostActivity.lifecycleRegistry.f(m_2.ON_STOP);
                return new Bundle();
            default:
                return ((FragmentStore) this.target).saveAllState();
        }
    }
}
