/*
 * Decides whether two possibly null entities count as the same by null checks, reference identity,
 * then type and id.
 */
package io.zennerix.commons.utils;

import org.dayatang.domain.Entity;

public class EntityEquivalenceDecider {
    private Entity entity1;
    private Entity entity2;

    public EntityEquivalenceDecider(Entity entity1, Entity entity2) {
        this.entity1 = entity1;
        this.entity2 = entity2;
    }

    /**
     * The type test is one-way: base then subclass with equal ids gives true, the reverse order
     * gives false.
     */
    public boolean areEqual() {
        if (entity1 == null && entity2 == null) {
            return true;
        }
        if (entity1 == null || entity2 == null) {
            return false;
        }
        if (entity1 == entity2) {
            return true;
        }
        // 只有类型相同且id相同才表示两个实体相等
        return entity1.getClass().isAssignableFrom(entity2.getClass()) && entity1.getId() != null && entity1.getId().equals(entity2
                .getId());
    }
}
