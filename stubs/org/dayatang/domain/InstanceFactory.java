// Stand-in for dddlib's org.dayatang.domain.InstanceFactory (not served by any reachable registry): a plain
// registry of one instance per type, in place of an IoC container.
package org.dayatang.domain;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class InstanceFactory {

    private static final Map<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

    /** Registers the instance that {@link #getInstance(Class)} gives for the type. */
    public static <T> void bind(Class<T> type, T instance) {
        INSTANCES.put(type, instance);
    }

    public static <T> T getInstance(Class<T> type) {
        Object instance = INSTANCES.get(type);
        if (instance == null) {
            throw new IllegalStateException("No instance bound for " + type.getName());
        }
        return type.cast(instance);
    }
}
