// Stand-in for dddlib's org.dayatang.configuration.ConfigurationFactory (not served by any reachable registry): the members this library calls.
package org.dayatang.configuration;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public final class ConfigurationFactory {

    private static final ConfigurationFactory SINGLETON = new ConfigurationFactory();

    public static ConfigurationFactory singleton() {
        return SINGLETON;
    }

    /** Reads a properties file from the classpath; a file that isn't there reads as empty. */
    public Configuration fromClasspath(String path) {
        Properties properties = new Properties();
        try (InputStream in = ConfigurationFactory.class.getResourceAsStream(path.startsWith("/") ? path : "/" + path)) {
            if (in != null) {
                properties.load(in);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return properties::getProperty;
    }
}
