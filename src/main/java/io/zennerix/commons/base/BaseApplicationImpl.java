/*
 * Implements the application service on an EntityRepository injected through the setter, which
 * must run before any method is used. Queries start from a criteria query restricted to enabled
 * rows and add one equality condition per property, while removal deletes the row and disabling
 * delegates to the entity's own disable.
 */
package io.zennerix.commons.base;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.dayatang.domain.CriteriaQuery;
import org.dayatang.domain.EntityRepository;
import org.dayatang.utils.Assert;

public abstract class BaseApplicationImpl implements BaseApplication {

    private EntityRepository repository;

    protected EntityRepository getRepository() {
        return repository;
    }

    @Inject
    public void setRepository(EntityRepository repository) {
        this.repository = repository;
    }

    @Override
    public <T extends AtworkEntity> T getEntity(Class<T> entityClass, String id) {
        return getRepository().get(entityClass, id);
    }

    /**
     * 更新一个实体
     *
     * @param entity 要更新的实体
     * @return 更新后的实体
     */
    @Override
    public <T extends AtworkEntity> T saveEntity(T entity) {
        // Returns whatever the repository's save returns, which is the instance to use afterwards.
        return getRepository().save(entity);
    }

    @Override
    public void removeEntity(AtworkEntity entity) {
        getRepository().remove(entity);
    }

    @Override
    public <T extends AtworkEntity> void removeEntity(Class<T> entityClass, String id) {
        T entity = getEntity(entityClass, id);
        removeEntity(entity);
    }

    @Override
    public void disableEntity(AtworkEntity entity) {
        // Throws with this message when the entity is null, which also covers disableEntity(Class,
        // String) when its lookup returns null.
        Assert.notNull(entity, "The entity to disable is null!");
        entity.disable(new Date());
    }

    @Override
    public <T extends AtworkEntity> void disableEntity(Class<T> entityClass, String id) {
        T entity = getEntity(entityClass, id);
        disableEntity(entity);
    }

    @Override
    public <T extends AtworkEntity> List<T> findAll(Class<T> entityClass) {
        // Passes the disabled filter as the property too, so the same condition appears twice in
        // the query; the result is every enabled entity.
        return findByProperty(entityClass, "metadata.disabled", false);
    }


    @Override
    public <T extends AtworkEntity> List<T> findByProperty(Class<T> entityClass, String propName, Object propValue) {
        return getRepository().createCriteriaQuery(entityClass)
                .eq("metadata.disabled", false)
                .eq(propName, propValue)
                .list();
    }



    @Override
    public <T extends AtworkEntity> List<T> findByProperties(Class<T> entityClass, Map<String, Object> props) {
        CriteriaQuery query = getRepository().createCriteriaQuery(entityClass).eq("metadata.disabled", false);
        // Each entry adds an AND equality condition; an empty map returns every enabled entity of
        // the class.
        for (Map.Entry<String, Object> entry : props.entrySet()) {
            query = query.eq(entry.getKey(), entry.getValue());
        }
        return query.list();
    }


    @Override
    public <T extends AtworkEntity> T getByProperty(Class<T> entityClass, String propName, Object propValue) {
        // Uses singleResult rather than the first element of a list, unlike
        // AtworkEntity.getByProperty.
        return getRepository().createCriteriaQuery(entityClass)
                .eq("metadata.disabled", false)
                .eq(propName, propValue)
                .singleResult();
    }


    @Override
    public <T extends AtworkEntity> T getByProperties(Class<T> entityClass, Map<String, Object> props) {
        CriteriaQuery query = getRepository().createCriteriaQuery(entityClass).eq("metadata.disabled", false);
        for (Map.Entry<String, Object> entry : props.entrySet()) {
            query = query.eq(entry.getKey(), entry.getValue());
        }
        return query.singleResult();
    }



}
