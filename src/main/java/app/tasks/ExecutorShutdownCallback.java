/*
 * Wraps another CoroutineScopes callback and shuts down a thread pool once either outcome is
 * reported. Each callback forwards to the delegate first, then calls shutdown in finally, so the
 * pool stops even if the delegate throws. Shutdown still lets already submitted tasks run but
 * accepts no new ones.
 */
package app.tasks;

import app.compress.ui.CompressTaskController;
import async.CoroutineScopes;
import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorShutdownCallback extends CoroutineScopes {
    public final CoroutineScopes delegate;
    public final ThreadPoolExecutor executor;

    public ExecutorShutdownCallback(CoroutineScopes coroutineScopes, ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = coroutineScopes;
        this.executor = threadPoolExecutor;
    }

    @Override
    public final void onFailed(Throwable error) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onFailed(error);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }

    @Override
    public final void onInitialized(CompressTaskController controller) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onInitialized(controller);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }
}
