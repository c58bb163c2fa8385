/*
 * Wraps a ThreadPoolExecutor and forwards every ExecutorService call to it, including toString,
 * returning its result or letting its exception pass unchanged. The instance keeps no state beyond
 * the wrapped pool. Lifecycle therefore belongs wholly to that pool: shutting down through this
 * wrapper shuts down the pool for every other holder of it, and isShutdown or isTerminated report
 * the pool's own state.
 */
package app.concurrent;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Forwards every call to a wrapped {@link ExecutorService}.
 */
public final class DelegatingExecutorService implements ExecutorService {
   public static volatile int activeCount;
   /**
    * Ten seconds in milliseconds, which is 10000.
    */
   public static final long keepAliveMillis = TimeUnit.SECONDS.toMillis(10);

   public final ExecutorService delegate;

   /**
    * Only a ThreadPoolExecutor is accepted, but it is stored under the ExecutorService type, so
    * later calls reach only interface methods.
    */
   public DelegatingExecutorService(ThreadPoolExecutor delegate) {
      this.delegate = delegate;
   }

   public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
      return this.delegate.awaitTermination(timeout, unit);
   }

   public final void execute(Runnable task) {
      this.delegate.execute(task);
   }

   public final boolean isShutdown() {
      return this.delegate.isShutdown();
   }

   public final boolean isTerminated() {
      return this.delegate.isTerminated();
   }

   public final void shutdown() {
      this.delegate.shutdown();
   }

   /**
    * Returns the tasks the pool had queued but not started, per the ExecutorService contract;
    * those tasks are not run.
    */
   public final List shutdownNow() {
      return this.delegate.shutdownNow();
   }

   public final String toString() {
      return this.delegate.toString();
   }

   /**
    * Blocks until every task has finished, normally or by throwing, then returns their futures in
    * the collection's iteration order.
    */
   public final List invokeAll(Collection tasks) throws InterruptedException {
      return this.delegate.invokeAll(tasks);
   }

   /**
    * Returns the result of one task that completed without throwing; if none did, an
    * ExecutionException comes back from the pool.
    */
   public final Object invokeAny(Collection tasks) throws InterruptedException, ExecutionException {
      return this.delegate.invokeAny(tasks);
   }

   public final Future submit(Runnable task) {
      return this.delegate.submit(task);
   }

   public final List invokeAll(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException {
      return this.delegate.invokeAll(tasks, timeout, unit);
   }

   public final Object invokeAny(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
      return this.delegate.invokeAny(tasks, timeout, unit);
   }

   public final Future submit(Runnable task, Object result) {
      return this.delegate.submit(task, result);
   }

   public final Future submit(Callable task) {
      return this.delegate.submit(task);
   }
}
