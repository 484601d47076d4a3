// Stand-in for dddlib's org.dayatang.domain.EntityRepository (not served by any reachable registry): the members this library calls.
package org.dayatang.domain;

import java.io.Serializable;
import java.util.List;

public interface EntityRepository {

    <T extends Entity> T save(T entity);

    void remove(Entity entity);

    <T extends Entity> T get(Class<T> clazz, Serializable id);

    <T extends Entity> T load(Class<T> clazz, Serializable id);

    JpqlQuery createJpqlQuery(String jpql);

    CriteriaQuery createCriteriaQuery(Class<? extends Entity> entityClass);

    /** The entities whose properties (paths such as "metadata.disabled") equal the given values. */
    <T extends Entity> List<T> findByProperties(Class<T> clazz, NamedParameters properties);
}
