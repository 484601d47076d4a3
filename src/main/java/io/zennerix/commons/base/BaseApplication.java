/*
 * Declares lookup, save, remove and disable operations over any AtworkEntity subclass, keyed by
 * entity class and string id or by property values; BaseApplicationImpl implements them on an
 * EntityRepository.
 */
package io.zennerix.commons.base;

import java.util.List;
import java.util.Map;

/**
 * 应用服务层接口
 *
 * 包含基本的增删改查等方法的定义。
 */
public interface BaseApplication {

    <T extends AtworkEntity> T getEntity(Class<T> entityClass, String id);

    <T extends AtworkEntity> T saveEntity(T entity);

    void removeEntity(AtworkEntity entity);

    <T extends AtworkEntity> void removeEntity(Class<T> entityClass, String id);

    /**
     * In the implementation, disabling marks the entity disabled instead of deleting its row,
     * unlike removeEntity.
     */
    void disableEntity(AtworkEntity entity);

    <T extends AtworkEntity> void disableEntity(Class<T> entityClass, String id);

    <T extends AtworkEntity> List<T> findAll(Class<T> entityClass);

    <T extends AtworkEntity> List<T> findByProperty(Class<T> entityClass, String propName, Object propValue);

    <T extends AtworkEntity> List<T> findByProperties(Class<T> entityClass, Map<String, Object> props);

    <T extends AtworkEntity> T getByProperty(Class<T> entityClass, String propName, Object propValue);

    <T extends AtworkEntity> T getByProperties(Class<T> entityClass, Map<String, Object> props);
}
