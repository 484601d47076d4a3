/*
 * Supplies one DefaultEventBus, looked up from InstanceFactory on the first get and cached in a
 * static field afterwards.
 */
package io.zennerix.commons.event;

import org.dayatang.domain.InstanceFactory;

/**
 * 事件总线
 *
 */
public final class EventBusHolder {

    private static DefaultEventBus EVENT_BUS;

    public static DefaultEventBus get() {
        if (EVENT_BUS == null) {
            EVENT_BUS = InstanceFactory.getInstance(DefaultEventBus.class);
        }

        return EVENT_BUS;
    }
}
