// Stand-in for dddlib's JPA repository (not served by any reachable registry): an EntityRepository that does
// the work through a JPA EntityManager; a write runs in a transaction of its own when none is active.
package org.dayatang.persistence;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;
import javax.persistence.Query;

import org.dayatang.domain.CriteriaQuery;
import org.dayatang.domain.Entity;
import org.dayatang.domain.EntityRepository;
import org.dayatang.domain.JpqlQuery;
import org.dayatang.domain.NamedParameters;

public class JpaEntityRepository implements EntityRepository {

    private final EntityManager entityManager;

    public JpaEntityRepository(EntityManager entityManager) {
        this.entityManager = entityManager;
    }

    private <R> R write(Supplier<R> work) {
        EntityTransaction transaction = entityManager.getTransaction();
        if (transaction.isActive()) {
            return work.get();
        }
        transaction.begin();
        try {
            R result = work.get();
            transaction.commit();
            return result;
        } catch (RuntimeException e) {
            if (transaction.isActive()) {
                transaction.rollback();
            }
            throw e;
        }
    }

    @Override
    public <T extends Entity> T save(T entity) {
        return write(() -> {
            if (get(entity.getClass(), entity.getId()) == null) {
                entityManager.persist(entity);
                return entity;
            }
            return entityManager.merge(entity);
        });
    }

    @Override
    public void remove(Entity entity) {
        write(() -> {
            entityManager.remove(entityManager.contains(entity) ? entity : entityManager.merge(entity));
            return null;
        });
    }

    @Override
    public <T extends Entity> T get(Class<T> clazz, Serializable id) {
        return entityManager.find(clazz, id);
    }

    @Override
    public <T extends Entity> T load(Class<T> clazz, Serializable id) {
        return entityManager.getReference(clazz, id);
    }

    @Override
    public JpqlQuery createJpqlQuery(String jpql) {
        return new Jpql(new StringBuilder(jpql));
    }

    @Override
    public CriteriaQuery createCriteriaQuery(Class<? extends Entity> entityClass) {
        return new Criteria(entityClass);
    }

    @Override
    public <T extends Entity> List<T> findByProperties(Class<T> clazz, NamedParameters properties) {
        CriteriaQuery query = createCriteriaQuery(clazz);
        properties.getParams().forEach(query::eq);
        return query.list();
    }

    private class Jpql implements JpqlQuery {

        final StringBuilder jpql;

        final Map<String, Object> parameters = new LinkedHashMap<>();

        Jpql(StringBuilder jpql) {
            this.jpql = jpql;
        }

        @Override
        public JpqlQuery addParameter(String name, Object value) {
            parameters.put(name, value);
            return this;
        }

        Query query() {
            Query query = entityManager.createQuery(jpql.toString());
            parameters.forEach(query::setParameter);
            return query;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T singleResult() {
            List<?> rows = query().setMaxResults(1).getResultList();
            return rows.isEmpty() ? null : (T) rows.get(0);
        }

        @Override
        public int executeUpdate() {
            return write(() -> query().executeUpdate());
        }
    }

    private class Criteria extends Jpql implements CriteriaQuery {

        Criteria(Class<?> entityClass) {
            super(new StringBuilder("SELECT o FROM ").append(entityClass.getSimpleName()).append(" o WHERE 1 = 1"));
        }

        @Override
        public CriteriaQuery eq(String propName, Object value) {
            String name = "p" + parameters.size();
            jpql.append(" AND o.").append(propName).append(" = :").append(name);
            addParameter(name, value);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> List<T> list() {
            return query().getResultList();
        }
    }
}
