/*
 * Base class for JPA domain entities that gives each one a random UUID string id, an
 * optimistic-lock version and embedded metadata with created, modified and expiry times plus a
 * disabled flag. Entities are soft-disabled: disable and enable change the in-memory metadata,
 * then push the new state to the row with a bulk JPQL update. Several lookups (of, existed,
 * findAll, createCriteriaQuery) filter out disabled rows. Static finders and instance persistence
 * methods all go through getRepository from BaseEntity, and fire posts events to the bus from
 * EventBusHolder.
 */
package io.zennerix.commons.base;

import io.zennerix.commons.event.DashboardEvent;
import io.zennerix.commons.event.EventBusHolder;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import javax.persistence.Embedded;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.Version;

import org.dayatang.domain.BaseEntity;
import org.dayatang.domain.CriteriaQuery;
import org.dayatang.domain.JpqlQuery;
import org.dayatang.domain.NamedParameters;

/**
 * 应用中领域模型的基类
 *
 * <ul>
 * <li> 所有领域实体的标识为 {@link String} 型的 {@code ID}。在具体的主键策略上，一般建议使用 {@link java.util.UUID} 的字符串形式
 * </li>
 * <li> 所有领域实体都需要声明 {@link javax.persistence.Version 自增长} 类型的属性，以实现 <b>JPA</b> 的乐观锁机制
 * </li>
 * <li> JPA 规范强制的 {@link javax.persistence.Entity 实体} 不能被final修饰，规范支持使用编译字节码插人的方式来实现延迟字段的读取策略
 * </li>
 * </ul>
 *
 * @see BaseEntity
 */
@MappedSuperclass
public abstract class AtworkEntity extends BaseEntity {

    /**
     * JPQL SET fragment that marks rows disabled and binds :expired and :lastModified; it refers
     * to alias o, so it needs an UPDATE prefix declaring that alias.
     */
    protected static final String DISABLED_ENTITY = " SET o.metadata.disabled = true , o.metadata.expired = :expired , o.metadata.lastModified = :lastModified ";

    /**
     * Appended to a WHERE clause to keep only enabled rows; it starts with AND, so it must follow
     * an existing condition on alias o.
     */
    protected static final String ENABLE_QUERY = " AND o.metadata.disabled = false ";

    /**
     * Bound as the parameter name for :id in of(), so its value must stay equal to that
     * placeholder.
     */
    public final static String ID_FIELD = "id";

    public final static String VERSION_FIELD = "version";

    @Id
    private String id = UUID.randomUUID().toString();

    /**
     * JPA raises this on each flush of a changed entity and rejects stale updates; resetState's
     * bulk query does not change it.
     */
    @Version
    private int version;
    @Embedded
    private AtworkEntityMetadata metadata = new AtworkEntityMetadata();

    public AtworkEntity() {
        this(new Date());
    }

    /**
     * The metadata field initializer has already stamped the current time; this call overwrites
     * created and lastModified with the given date, e.g. new Date(0) leaves both at 0.
     */
    public AtworkEntity(Date created) {
        metadata.create(created);
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }


    public long getCreated() {
        return metadata.getCreated();
    }

    public long getLastModified() {
        return metadata.getLastModified();
    }

    public long getExpired() {
        return metadata.getExpired();
    }

    public void setCreated(Date date) {
        this.metadata.create(date);
    }

    public void setLastModified(Date date) {
        this.metadata.update(date);
    }

    public void setCreated(long date) {
        this.metadata.create(date);
    }

    public void setLastModified(long date) {
        this.metadata.update(date);
    }

    public void setExpired(long date) {
        this.metadata.setExpired(date);
    }

    public void setExpired(Date date) {
        this.metadata.setExpired(date.getTime());
    }

    public void setDisabled(boolean disabled) {
        this.metadata.setDisabled(disabled);
    }


    public AtworkEntityMetadata metadata() {
        return metadata;
    }

    public boolean isDisabled() {
        return metadata.isDisabled();
    }

    protected static void fire(DashboardEvent event) {
        EventBusHolder.get().post(event);
    }

    /**
     * Changes the in-memory metadata first, then writes disabled and expired to the row; the row's
     * lastModified becomes the current time, not the given date.
     */
    public void disable(Date date) {
        metadata.disable(date);
        resetState(metadata.isDisabled(), metadata.getExpired());
    }

    public void disable() {
        metadata.disable();
        resetState(metadata.isDisabled(), metadata.getExpired());
    }

    public void enable() {
        metadata.enable();
        resetState(metadata.isDisabled(), metadata.getExpired());
    }

    /**
     * Stamps lastModified with the current time before handing the entity to the repository.
     */
    public void save() {
        metadata.update();
        getRepository().save(this);
    }


    /**
     * Builds the UPDATE from the class's simple name, so the JPA entity name must match it;
     * lastModified is stamped at call time, and the row is changed directly rather than through
     * save.
     */
    public void resetState(boolean disabled, long expired) {
        getRepository().createJpqlQuery(
                new StringBuilder("UPDATE ").append(getClass().getSimpleName()).append(" o ")
                        .append(" SET o.metadata.disabled = :disabled , o.metadata.expired = :expired , o.metadata.lastModified = :lastModified ")
                        .append("WHERE o.id = :id")
                        .toString())
                .addParameter("disabled", disabled)
                .addParameter("expired", expired)
                .addParameter("lastModified", System.currentTimeMillis())
                .addParameter("id", this.getId())
                .executeUpdate();
    }

    /**
     * Returns false for a null id or a numeric zero id; otherwise true only if an enabled row with
     * this id exists, so unsaved and disabled entities both report false.
     */
    public boolean existed() {
        Serializable id = getId();
        return id == null
                ? false
                : ((id instanceof Number) && (((Number) id).intValue() == 0)) ? false : exists(getId());
    }

    private boolean exists(Serializable id) {
        long count = getRepository().createJpqlQuery(
                new StringBuilder("SELECT COUNT(*) FROM ").append(getClass().getSimpleName()).append(" o ")
                        .append("WHERE o.id = :id ")
                        .append(AtworkEntity.ENABLE_QUERY)
                        .toString())
                .addParameter("id", id)
                .singleResult();
        return count > 0;
    }

    public void remove() {
        getRepository().remove(this);
    }


    public static <T extends AtworkEntity> T get(Class<T> entityClass, String id) {
        return getRepository().get(entityClass, id);
    }

    /**
     * 返回可选类型的指定ID对象
     *
     * @param entityClass 实体类
     * @param id          主键id
     * @param <T>
     * @return java jdk1.8 的optional
     */
    public static <T extends AtworkEntity> Optional<T> of(Class<T> entityClass, String id) {
        // Queries by id with the enabled filter, so a disabled entity yields Optional.empty just
        // like a missing one.
        T t = getRepository().createJpqlQuery(
                new StringBuilder("FROM ").append(entityClass.getSimpleName()).append(" o ")
                        .append("WHERE o.id = :id ")
                        .append(AtworkEntity.ENABLE_QUERY)
                        .toString())
                .addParameter(ID_FIELD, id)
                .singleResult();
        if (t == null) {
            return Optional.empty();
        }
        return Optional.of(t);

    }

    public static <T extends AtworkEntity> T load(Class<T> entityClass, String id) {
        return getRepository().load(entityClass, id);
    }


    public static <T extends AtworkEntity> List<T> findAll(Class<T> clazz) {
        return createCriteriaQuery(clazz).list();
    }


    public static <T extends AtworkEntity> List<T> findByProperty(Class<T> clazz,
                                                                  String propName,
                                                                  Object value) {
        Map<String, Object> propValues = new HashMap<>();
        propValues.put(propName, value);
        return findByProperties(clazz, propValues);
    }


    /**
     * Copies propValues into a new map before building the parameters; unlike findAll, no disabled
     * filter is added here.
     */
    public static <T extends AtworkEntity> List<T> findByProperties(Class<T> clazz,
                                                                    Map<String, Object> propValues) {
        Map<String, Object> newProps = new HashMap<>();
        newProps.putAll(propValues);
        return getRepository().findByProperties(clazz, NamedParameters.create(newProps));
    }

    public static <T extends AtworkEntity> T getByProperty(Class<T> clazz,
                                                           String propName, Object value) {
        // Returns the first match or null; no ordering is set, so with several matches which one
        // comes first is up to the query.
        List<T> entities = findByProperty(clazz, propName, value);
        return entities == null || entities.isEmpty() ? null : entities.get(0);
    }

    public static <T extends AtworkEntity> T getByProperties(Class<T> clazz,
                                                             Map<String, Object> propValues) {
        List<T> entities = findByProperties(clazz, propValues);
        return entities == null || entities.isEmpty() ? null : entities.get(0);
    }

    /**
     * 创建只包含未禁用实体的条件查询
     */
    public static <T extends AtworkEntity> CriteriaQuery createCriteriaQuery(Class<T> entityClass) {
        return getRepository().createCriteriaQuery(entityClass).eq("metadata.disabled", false);
    }


}
