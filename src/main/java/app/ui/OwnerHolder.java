/*
 * Holds a fragment's owner state and sets it up lazily: the viewModelStore it is given, a
 * lifecycle registry and a saved-state controller. Z, b0 and d each call ensureInitialized first,
 * so the registry and controller are built on the first of those calls, and the initializer runs
 * once right after. c builds new extras on each call from the fragment's Application, the
 * fragment, this holder and the fragment's arguments.
 */
package app.ui;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import app.player.SwitchRunnable;
import za.CoroutineScopes;

import java.util.Map;

public final class OwnerHolder implements androidx.lifecycle.j_2, k1.g_2, androidx.lifecycle.u0_2 {
    public final BaseFragment host;
    public final androidx.lifecycle.t0_2 viewModelStore;
    public final Runnable initializer;
    /**
     * Stays null until ensureInitialized runs, so handleLifecycleEvent needs an earlier call to Z,
     * b0 or d.
     */
    public androidx.lifecycle.x_2 lifecycleRegistry = null;
    public k1.f_2 savedStateController = null;

    public OwnerHolder(BaseFragment fragment, androidx.lifecycle.t0_2 viewModelStore, SwitchRunnable switchRunnable) {
        this.host = fragment;
        this.viewModelStore = viewModelStore;
        this.initializer = switchRunnable;
    }

    @Override
    public final androidx.lifecycle.t0_2 Z() {
        ensureInitialized();
        return this.viewModelStore;
    }

    public final void handleLifecycleEvent(androidx.lifecycle.m_2 event) {
        this.lifecycleRegistry.f(event);
    }

    public final void ensureInitialized() {
        // The null check limits setup to a single run. The registry is created before the
        // controller, and the initializer runs last, after controller.a().
        if (this.lifecycleRegistry == null) {
            this.lifecycleRegistry = new androidx.lifecycle.x_2(this);
            k1.f_2 controller = new k1.f_2(this);
            this.savedStateController = controller;
            controller.a();
            this.initializer.run();
        }
    }

    @Override
    public final androidx.lifecycle.o_2 b0() {
        ensureInitialized();
        return this.lifecycleRegistry;
    }

    @Override
    public final d1.c_2 c() {
        Application application;
        BaseFragment fragment = this.host;
        Context applicationContext = fragment.requireContext().getApplicationContext();
        // Unwrap the context until the Application is found
        while (true) {
            // Walks base contexts until it reaches an Application. Reaching a context that is not
            // a ContextWrapper ends the walk with null, and the Application entry is then left out
            // of the map.
            if (!(applicationContext instanceof ContextWrapper)) {
                application = null;
                break;
            } else if (applicationContext instanceof Application) {
                application = (Application) applicationContext;
                break;
            } else {
                applicationContext = ((ContextWrapper) applicationContext).getBaseContext();
            }
        }
        d1.c_2 extras = new d1.c_2();
        Map linkedHashMap = extras.a;
        if (application != null) {
            linkedHashMap.put(androidx.lifecycle.m0_2.a_3, application);
        }
        linkedHashMap.put(CoroutineScopes.a_3, fragment);
        linkedHashMap.put(CoroutineScopes.b, this);
        Bundle bundle = fragment.arguments;
        // The arguments bundle is added only when the fragment has one.
        if (bundle != null) {
            linkedHashMap.put(CoroutineScopes.c, bundle);
        }
        return extras;
    }

    @Override
    public final k1.e_2 d() {
        ensureInitialized();
        return this.savedStateController.b;
    }
}
