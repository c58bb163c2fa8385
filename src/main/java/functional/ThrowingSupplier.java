/*
 * A value source whose get may throw IOException; asSupplier wraps it as a kind-0 FieldSupplier.
 */
package functional;

import java.io.IOException;
import java.util.function.Supplier;

public interface ThrowingSupplier {
    default Supplier asSupplier() {
        return new FieldSupplier(this, 0);
    }

    Object get() throws IOException;
}
