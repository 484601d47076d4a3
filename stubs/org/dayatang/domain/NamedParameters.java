// Stand-in for dddlib's org.dayatang.domain.NamedParameters (not served by any reachable registry): the members this library calls.
package org.dayatang.domain;

import java.util.HashMap;
import java.util.Map;

public final class NamedParameters {

    private final Map<String, Object> params;

    private NamedParameters(Map<String, Object> params) {
        this.params = params;
    }

    public static NamedParameters create(Map<String, Object> params) {
        return new NamedParameters(new HashMap<>(params));
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
