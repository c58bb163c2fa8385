/*
 * Stores lists of bindings under string keys, keeps the order in which each key was first added,
 * and searches them by type. getOrAddBucket returns the live list for a key and creates it on
 * first use. findMatching walks the buckets in key order and collects matching value types, each
 * at most once. Both methods lock the instance.
 */
package app.registry;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;

public final class BindingRegistry {

    /**
     * Gives buckets a stable first-added order, since neither map type keeps one.
     */
    public final ArrayList       keyOrder;
    public final AbstractMap buckets;

    /** mode 为 1 时按引用比较键，否则按 equals 比较。 */
    public BindingRegistry(int mode) {
        if (mode == 1) {
            this.keyOrder = new ArrayList();
            this.buckets = new IdentityHashMap();
        } else {
            this.keyOrder = new ArrayList();
            this.buckets = new HashMap();
        }
    }

    /** 按键获取或创建绑定桶（插入有序） */
    public final synchronized List getOrAddBucket(String key) {
        if (!buckets.containsKey(key)) {
            keyOrder.add(key);
        }
        List bucket = (List) buckets.get(key);
        if (bucket == null) {
            bucket = new ArrayList();
            buckets.put(key, bucket);
        }
        return bucket;
    }

    /** 返回所有不重复的值类型，满足：binding.keyType.isAssignableFrom(type) && targetType.isAssignableFrom(binding.valueType) */
    public final synchronized ArrayList findMatching(Class type, Class targetType) {
        ArrayList result = new ArrayList();
        for (String token : (ArrayList<String>) keyOrder) {
            List bucket = (List) buckets.get(token);
            if (bucket == null) continue;
            for (Object element : bucket) {
                // Every element in the buckets must be a ProviderBinding, or this cast throws
                // ClassCastException.
                ProviderBinding binding = (ProviderBinding) element;
                boolean cond1 = binding.keyType.isAssignableFrom(type);
                boolean cond2 = targetType.isAssignableFrom(binding.valueType);
                // For example, keyType Object, valueType String, type Integer and target
                // CharSequence pass both tests and add String once.
                if (cond1 && cond2 && !result.contains(binding.valueType)) {
                    result.add(binding.valueType);
                }
            }
        }
        return result;
    }
}
