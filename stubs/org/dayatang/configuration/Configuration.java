// Stand-in for dddlib's org.dayatang.configuration.Configuration (not served by any reachable registry): the members this library calls.
package org.dayatang.configuration;

public interface Configuration {

    String getString(String key, String defaultValue);
}
