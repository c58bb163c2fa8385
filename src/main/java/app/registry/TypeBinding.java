/*
 * Pairs a class with a BatchItemResult handler in final fields set only by the constructor.
 */
package app.registry;

import t2.BatchItemResult;

public final class TypeBinding {

    public final Class      type;
    public final BatchItemResult handler;

    public TypeBinding(Class type, BatchItemResult handler) {
        this.type    = type;
        this.handler = handler;
    }
}
