package app.player;








/**
 * A Runnable whose behaviour is chosen by kind. The target must have the type that kind expects,
 * or the cast throws ClassCastException.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
        }
    }
}
