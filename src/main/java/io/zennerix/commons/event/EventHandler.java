/*
 * Handler contract; @Subscribe marks onEvent for discovery by Guava's event bus.
 */
package io.zennerix.commons.event;

import com.google.common.eventbus.Subscribe;

/**
 * 事件处理器
 *
 */
public interface EventHandler<T extends DashboardEvent> {

    boolean supports(DashboardEvent event);

    @Subscribe
    void onEvent(T event);
}
