/*
 * Base for serializable events that fix their occurrence time in epoch milliseconds at
 * construction, taken from the current clock when none is given.
 */
package io.atworkcommons;

import java.io.Serializable;

/**
 * 平台事件：记录事件发生的时间
 */
public abstract class PlatformEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long occurredTime;

    public PlatformEvent() {
        this(System.currentTimeMillis());
    }

    public PlatformEvent(long occurredTime) {
        this.occurredTime = occurredTime;
    }

    public long getOccurredTime() {
        return occurredTime;
    }
}
