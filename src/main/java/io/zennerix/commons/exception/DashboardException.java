/*
 * Dashboard error carrying an error code plus an optional cause and message parameters, all
 * forwarded unchanged to PlatformException.
 */
package io.zennerix.commons.exception;

import io.atworkcommons.PlatformException;

import java.util.List;

public class DashboardException extends PlatformException {
    public DashboardException(String errorCode) {
        super(errorCode);
    }

    /**
     * Overload choice: new DashboardException("E1", ex) with a Throwable ex binds here, not to the
     * varargs form, because Java tries non-varargs overloads first.
     */
    public DashboardException(String errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    public DashboardException(String errorCode, Object... params) {
        super(errorCode, params);
    }

    public DashboardException(String errorCode, List<Object> params) {
        super(errorCode, params);
    }

    public DashboardException(String errorCode, Throwable cause, Object... params) {
        super(errorCode, cause, params);
    }

    public DashboardException(String errorCode, Throwable cause, List<Object> params) {
        super(errorCode, cause, params);
    }
}
