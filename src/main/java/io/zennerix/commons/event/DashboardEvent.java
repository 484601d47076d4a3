/*
 * Base type for every event posted through the buses here; one constructor forwards an occurrence
 * time to PlatformEvent.
 */
package io.zennerix.commons.event;

import io.atworkcommons.PlatformEvent;

/**
 * 领域事件
 *
 */
public abstract class DashboardEvent extends PlatformEvent {

    private static final long serialVersionUID = 8797914103264348619L;

    public DashboardEvent() {
    }

    public DashboardEvent(long occurredTime) {
        super(occurredTime);
    }

}
