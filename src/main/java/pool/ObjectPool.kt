/*
 * Keeps a fixed-capacity stack of reusable instances: release pushes onto the array, and acquire
 * pops the most recently released one.
 */
package pool

import androidx.core.util.Pools

internal class ObjectPool<T : Any>(
    maxSize: Int,
    private val mode: Int,
) : Pools.Pool<T> {
    private val items: Array<Any?>
    private var size = 0

    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxSize)
    }

    // Only pools created with a non-zero mode reject an instance that is already pooled.
    override fun release(instance: T): Boolean {
        // The duplicate scan is linear in the pooled count and throws IllegalStateException on a
        // match.
        if (mode != 0) {
            for (i in 0..<size) {
                if (items[i] === instance) {
                    error("Already in the pool!")
                }
            }
        }
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        // When the pool is full, the instance is not stored and the caller gets false.
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun acquire(): T? {
        if (size > 0) {
            size--
            val item = items[size]
            // The slot is cleared so the pool keeps no reference to an instance it has handed out.
            items[size] = null
            return item as T
        }
        return null
    }
}
