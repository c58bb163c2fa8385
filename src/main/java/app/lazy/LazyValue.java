/*
 * Caches a value from a one-shot initializer using double-checked locking. The object itself marks
 * the unset state, so null is a valid cached value, and the initializer is dropped once it has
 * run.
 */
package app.lazy;

import kotlin.jvm.functions.Function0;

/**
 * A value built by its initializer on the first getValue() call and kept from then on. The first
 * call is synchronized, so the initializer runs once even when several threads ask at once.
 */
public final class LazyValue<T> {
    private Function0<? extends T> initializer;
    private volatile Object value = this;

    public LazyValue(Function0<? extends T> initializer) {
        this.initializer = initializer;
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        Object local = this.value;
        if (local != this) {
            return (T) local;
        }
        synchronized (this) {
            if (this.value == this) {
                // If the initializer throws, value stays unset and the initializer is kept, so a
                // later call tries again.
                this.value = this.initializer.invoke();
                this.initializer = null;
            }
            return (T) this.value;
        }
    }
}
