/*
 * Immutable one-field holder whose target is set once in the constructor.
 */
package app.splash;

/**
 * Hands the splash screen to the listeners of its privacy dialog.
 */
public final class SplashHolder {
    public final Object target;

    public SplashHolder(Object target) {
        this.target = target;
    }
}
