/*
 * Holds fixed timing settings in seconds, looked up by string key through getLong.
 */
package com.syrotor.lite.system;

import java.util.Map;

public final class Config {
    private final Map<String, Long> values = Map.of(
            "TRANSMIT_MIN_THRESHOLD_RELEASE_SEC", 2 * 60L,
            "TRANSMIT_MAX_THRESHOLD_RELEASE_SEC", 24 * 60 * 60L,
            "TRANSMIT_MIN_AGGREGATION_SEC_RELEASE", 60L);

    /**
     * Unboxes the map value, so a key that is not in the map throws NullPointerException.
     */
    public long getLong(final String key) {
        return values.get(key);
    }
}
