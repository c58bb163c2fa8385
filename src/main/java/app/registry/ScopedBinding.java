/*
 * Pairs a class with a ScopeProvider in two final fields set only by the constructor.
 */
package app.registry;

import t2.ScopeProvider;

public final class ScopedBinding {

    public final Class        type;
    public final ScopeProvider scope;

    public ScopedBinding(Class type, ScopeProvider scopeProvider) {
        this.type  = type;
        this.scope = scopeProvider;
    }
}
