/*
 * Embedded audit state for each entity: creation and last-modified times in epoch milliseconds, an
 * expiry time, a disabled flag and an operator name, each mapped to its own column. Every Date
 * overload converts to milliseconds and delegates to the long overload, and the no-argument ones
 * use the current time.
 */
package io.zennerix.commons.base;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.dayatang.utils.DateUtils;

/**
 * 元数据 - 各种属性均可以用于查询过滤
 *
 * @see AtworkEntity
 */
@Embeddable
public class AtworkEntityMetadata {

    @Column(name = "create_time")
    private long created;

    @Column(name = "last_modify_time")
    private long lastModified;

    /**
     * Starts at DateUtils.MAX_DATE; enable restores this value and disable replaces it with the
     * disable time.
     */
    @Column(name = "expire_time")
    private long expired = DateUtils.MAX_DATE.getTime();

    @Column(name = "disabled")
    private boolean disabled;

    @Column(name = "operator")
    private String operator;

    AtworkEntityMetadata() {
        this.create();
    }

    AtworkEntityMetadata(Date date) {
        this.create(date);
    }

    /**
     * Unlike the other constructors this one does not call create, so created and lastModified
     * stay 0.
     */
    AtworkEntityMetadata(String operator) {
        this.operator = operator;
    }


    /**
     * 创建，设置创建时间和最后修改时间为给定时间
     *
     * @param date
     */
    public void create(Date date) {
        this.create(date.getTime());
    }

    /**
     * 创建新{@link AtworkEntity 实体}的一刹那被调用
     */
    public void create() {
        this.create(System.currentTimeMillis());
    }


    /**
     * Sets both timestamps to the same instant, e.g. create(1000) gives created = lastModified =
     * 1000.
     */
    public void create(long date) {
        this.created = date;
        this.lastModified = date;
    }

    public void update(Date date) {
        this.update(date.getTime());
    }

    /**
     * 每当更新{@link AtworkEntity 实体}的一刹那被调用
     */
    public void update() {
        this.update(System.currentTimeMillis());
    }


    public void update(long date) {
        this.lastModified = date;
    }

    public void disable(Date date) {
        this.disable(date.getTime());
    }

    /**
     * 禁用{@link AtworkEntity 实体}的一刹那被调用
     */
    public void disable() {
        this.disable(System.currentTimeMillis());
    }


    public void disable(long date) {
        this.disabled = true;
        // Expiry and last modification both take the disable time, e.g. disable(5000) sets expired
        // = lastModified = 5000 while created is kept.
        this.expired = this.lastModified = date;
    }

    public void enable(Date date) {
        this.enable(date.getTime());
    }

    /**
     * 启用{@link AtworkEntity 实体}的一刹那被调用
     */
    public void enable() {
        this.enable(System.currentTimeMillis());
    }


    public void enable(long date) {
        this.disabled = false;
        this.lastModified = date;
        // Clears the expiry back to the same maximum date the field starts with.
        this.expired = DateUtils.MAX_DATE.getTime();
    }


    public void operator(String operator) {
        this.operator = operator;
    }

    public long getCreated() {
        return created;
    }

    public long getLastModified() {
        return lastModified;
    }

    public long getExpired() {
        return expired;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public String getOperator() {
        return operator;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setExpired(long expired) {
        this.expired = expired;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
