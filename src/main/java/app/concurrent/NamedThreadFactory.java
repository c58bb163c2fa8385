/*
 * Creates threads through a wrapped factory, passing it the given runnable inside a wrapper object
 * and naming each thread from a fixed prefix, namePrefix and a per-factory counter. The counter is
 * an AtomicInteger, so threads created concurrently still get distinct numbers.
 */
package app.concurrent;

import androidx.appcompat.widget.k_2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import n6.e_2;

public final class NamedThreadFactory implements ThreadFactory {
   public final boolean daemon;
   public final ThreadFactory delegate;
   public final String namePrefix;
   public final ExecutorDefaults policy;
   public final AtomicInteger threadCounter;

   public NamedThreadFactory(v2.a_2 delegate, String namePrefix, boolean daemon) {
      e_2 defaultPolicy = ExecutorDefaults.defaultPolicy;
      this.threadCounter = new AtomicInteger();
      this.delegate = delegate;
      this.namePrefix = namePrefix;
      this.policy = defaultPolicy;
      this.daemon = daemon;
   }

   @Override
   public final Thread newThread(Runnable runnable) {
      k_2 wrapped = new k_2(this, 6, runnable);
      Thread thread = this.delegate.newThread(wrapped);
      AtomicInteger atomicInteger = this.threadCounter;
      // getAndIncrement returns the old value, so the first thread ends in -thread-0, the second
      // in -thread-1, and so on.
      String name = "glide-" + this.namePrefix + "-thread-" + atomicInteger.getAndIncrement();
      thread.setName(name);
      return thread;
   }
}
