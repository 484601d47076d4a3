// Stand-in for dddlib's org.dayatang.domain.CriteriaQuery (not served by any reachable registry): the members this library calls.
package org.dayatang.domain;

import java.util.List;

public interface CriteriaQuery {

    /** Keeps the entities whose property path (such as "metadata.disabled") equals the value. */
    CriteriaQuery eq(String propName, Object value);

    <T> List<T> list();

    /** The first match, or null when none matches. */
    <T> T singleResult();
}
