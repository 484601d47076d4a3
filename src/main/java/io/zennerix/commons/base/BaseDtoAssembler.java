/*
 * Maps DTO D to a new or existing entity E and back.
 */
package io.zennerix.commons.base;

public interface BaseDtoAssembler<E,D> {

    E dto2entity(D dto);

    void dto2entity(D dto, E entity);

    D entity2dto(E entity);
}
