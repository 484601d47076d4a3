/*
 * Delivers each posted event synchronously to every registered handler in registration order,
 * stopping at the first handler that throws.
 */
package io.zennerix.commons.event;

import io.atworkcommons.logging.Loggers;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认事件发生器
 *
 */
public final class DefaultEventBus implements EventBus {

    private List<EventHandler> handlers = new ArrayList<>();


    public DefaultEventBus() {
    }

    public DefaultEventBus(List<EventHandler> handlers) {
        // The list is copied, so later changes to the caller's list do not affect the bus.
        this.handlers = new ArrayList<>(handlers);
    }

    @Override
    public void register(EventHandler handler) {
        this.handlers.add(handler);
    }

    @Override
    public void unregister(EventHandler handler) {
        this.handlers.remove(handler);
    }

    @Override
    public void post(DashboardEvent event) {
        handlers.forEach(handler -> {
            try {
                handler.onEvent(event);
            } catch (Exception e) {
                Loggers.me().error(handler.getClass(), "handle event occur a error.", e);
                // Rethrowing after logging ends the forEach, so handlers after the failing one
                // never see the event.
                throw e;
            }
        });

    }
}
