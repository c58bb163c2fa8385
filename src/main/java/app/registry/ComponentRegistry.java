/*
 * Holds shared registry state: a resolvers object of type f_2, an AtomicReference named current,
 * and a static DEFAULT_CONFIG built only from Object.class types with one ComponentEntry whose
 * list is empty.
 */
package app.registry;

import androidx.lifecycle.m0_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import o.f_2;

import v2.ComponentConfig;
import v2.ComponentEntry;

public final class ComponentRegistry {

    // ── 状态 ─────────────────────────────────────────────────────────────

    public final f_2 resolvers = new f_2();

    /**
     * Holds null until it is set; the AtomicReference lets threads read and replace the value
     * atomically.
     */
    public final AtomicReference current = new AtomicReference<>();

    // ── 默认配置 ──────────────────────────────────────────────────────────

    public static final ComponentConfig DEFAULT_CONFIG = new ComponentConfig(
            Object.class, Object.class, Object.class,
            Collections.singletonList(
                    new ComponentEntry(
                            Object.class, Object.class, Object.class,
                            Collections.emptyList(),
                            new m0_2(),
                            null
                    )
            ),
            null
    );

}
