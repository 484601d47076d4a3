// Stand-in for dddlib's org.dayatang.utils.Assert (not served by any reachable registry): the members this library calls.
package org.dayatang.utils;

import java.util.Collection;

public final class Assert {

    public static void notNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void notEmpty(Collection<?> collection, String message) {
        if (collection == null || collection.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }
}
