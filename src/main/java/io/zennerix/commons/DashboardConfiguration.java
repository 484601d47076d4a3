/*
 * Reads dashboard settings from a classpath properties file, by default /application.properties,
 * through a Configuration object that each constructor hands on to the last one. Each accessor
 * returns a fixed fallback when its key is absent.
 */
package io.zennerix.commons;

import org.dayatang.configuration.Configuration;
import org.dayatang.configuration.ConfigurationFactory;
import org.dayatang.utils.Assert;

public class DashboardConfiguration {
	public static final String DEFAULT_CONFIGURATION_PATH = "/application.properties";
	private final Configuration configuration;

	public DashboardConfiguration() {
		this(DEFAULT_CONFIGURATION_PATH);
	}
	
	public DashboardConfiguration(String configPath) {
		this(ConfigurationFactory.singleton().fromClasspath(configPath));
	}

	public DashboardConfiguration(Configuration configuration) {
        Assert.notNull(configuration, "configuration must not be null.");
        this.configuration = configuration;
    }

    public String baseUrl() {
        // Falls back to a localhost root when base.url is not set.
        return configuration.getString("base.url", "http://localhost/");
    }

    public String plistTitle() {
        return configuration.getString("plist.title", "WorkPlus");
    }

}
