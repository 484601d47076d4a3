// Stand-in for dddlib's org.dayatang.domain.BaseEntity (not served by any reachable registry): the members this library calls.
package org.dayatang.domain;

public abstract class BaseEntity implements Entity {

    /** The repository bound in {@link InstanceFactory}. */
    public static EntityRepository getRepository() {
        return InstanceFactory.getInstance(EntityRepository.class);
    }
}
