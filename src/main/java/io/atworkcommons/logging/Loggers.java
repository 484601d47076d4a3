/*
 * Singleton that logs errors at SEVERE, with their throwable, to the java.util.logging logger
 * named after the source class's full name.
 */
package io.atworkcommons.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 日志入口，交给 java.util.logging
 */
public final class Loggers {

    private static final Loggers ME = new Loggers();

    public static Loggers me() {
        return ME;
    }

    public void error(Class<?> source, String message, Throwable cause) {
        Logger.getLogger(source.getName()).log(Level.SEVERE, message, cause);
    }
}
