package io.zennerix.commons.event;

/**
 * 事件处理器
 *
 */
public interface EventHandler<T extends DashboardEvent> {

    boolean supports(DashboardEvent event);

    void onEvent(T event);
}
