/*
 * Record that pairs a key type and a value type with a factory in final fields;
 * BindingRegistry.findMatching filters these records by assignability.
 */
package app.registry;

import t2.ComponentFactory;

public final class ProviderBinding {

    public final Class          keyType;
    public final Class          valueType;
    public final ComponentFactory factory;

    public ProviderBinding(Class keyType, Class valueType, ComponentFactory componentFactory) {
        this.keyType   = keyType;
        this.valueType = valueType;
        this.factory   = componentFactory;
    }
}
