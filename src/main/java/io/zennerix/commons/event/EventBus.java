/*
 * Contract for registering handlers, unregistering them and posting events to them.
 */
package io.zennerix.commons.event;

/**
 * 事件发生器
 *
 */
public interface EventBus {

    void register(EventHandler handler);

    void unregister(EventHandler handler);

    void post(DashboardEvent event);
}
