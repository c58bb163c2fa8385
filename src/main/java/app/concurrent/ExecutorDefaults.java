package app.concurrent;

import n6.e_2;

/**
 * Holds the default policy handed to {@link NamedThreadFactory}.
 */
public interface ExecutorDefaults {
   /**
    * One instance, shared by every NamedThreadFactory.
    */
   e_2 defaultPolicy = new e_2(21);
}
