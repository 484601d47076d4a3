/*
 * Adapts the EventBus contract onto a Guava event bus, registering every handler given at
 * construction and forwarding later calls directly.
 */
package io.zennerix.commons.event;

import java.util.List;

import org.dayatang.utils.Assert;

/**
 * Google Guava事件总线
 *
 */
public final class GuavaEventBus implements EventBus {

    private com.google.common.eventbus.EventBus eventBus;

    public GuavaEventBus(List<EventHandler> handlers) {
        Assert.notEmpty(handlers, "handlers must not be null or empty.");
        eventBus = new com.google.common.eventbus.EventBus("GUAVA");
        handlers.forEach(this::register);
    }

    @Override
    public void register(EventHandler handler) {
        eventBus.register(handler);
    }

    @Override
    public void unregister(EventHandler handler) {
        eventBus.unregister(handler);
    }

    @Override
    public void post(DashboardEvent event) {
        // Guava's default exception handling logs a subscriber's exception instead of propagating
        // it to this caller.
        eventBus.post(event);
    }
}
