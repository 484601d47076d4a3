/*
 * Unchecked exception whose error code doubles as its message and which carries a list of
 * parameters. Every constructor funnels into the last one, which takes a code, a cause and a list;
 * varargs pass through Arrays.asList, and a missing cause becomes null.
 */
package io.atworkcommons;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 平台异常：带错误码及其参数
 */
public class PlatformException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String errorCode;

    private final List<Object> params;

    public PlatformException(String errorCode) {
        // The cast selects the Throwable overload; a bare null would be ambiguous among the
        // overloads taking a Throwable, a List or varargs.
        this(errorCode, (Throwable) null);
    }

    public PlatformException(String errorCode, Throwable cause) {
        this(errorCode, cause, Collections.emptyList());
    }

    public PlatformException(String errorCode, Object... params) {
        this(errorCode, null, params);
    }

    public PlatformException(String errorCode, List<Object> params) {
        this(errorCode, null, params);
    }

    public PlatformException(String errorCode, Throwable cause, Object... params) {
        this(errorCode, cause, Arrays.asList(params));
    }

    public PlatformException(String errorCode, Throwable cause, List<Object> params) {
        super(errorCode, cause);
        this.errorCode = errorCode;
        // The list is kept as given, so getParams returns the caller's list or the fixed-size
        // Arrays.asList view.
        this.params = params;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public List<Object> getParams() {
        return params;
    }
}
