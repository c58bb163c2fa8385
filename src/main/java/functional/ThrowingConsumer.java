/*
 * Declares a one-argument action that may throw IOException, unlike Consumer.
 */
package functional;

import java.io.IOException;

public interface ThrowingConsumer {
    void accept(Object obj) throws IOException;
}
