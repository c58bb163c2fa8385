/*
 * Receives the four stages of a back gesture: start, progress, cancel and invoke.
 */
package backprogress;

import backevent.BackEventInfo;

public interface BackCallback {
    public abstract void onCancelled();

    public abstract void onInvoked();

    public abstract void onProgressed(BackEventInfo backEvent);

    public abstract void onStarted(BackEventInfo backEvent);
}
