// Stand-in for dddlib's org.dayatang.domain.JpqlQuery (not served by any reachable registry): the members this library calls.
package org.dayatang.domain;

public interface JpqlQuery {

    JpqlQuery addParameter(String name, Object value);

    /** The first row, or null when no row matches. */
    <T> T singleResult();

    int executeUpdate();
}
