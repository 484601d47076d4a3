package io.zennerix.commons.event;

import java.util.List;

import org.dayatang.utils.Assert;

/**
 * Google Guava事件总线
 *
 */
public final class GuavaEventBus implements EventBus {

    private com.google.common.eventbus.EventBus eventBus;

    public GuavaEventBus(List<EventHandler> handler) {
        Assert.notEmpty(handler, "handler1 must not be null or empty.");
        eventBus = new com.google.common.eventbus.EventBus("GUAVA");
        handler.forEach(this::register);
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
        eventBus.post(event);
    }
}
