package ru.meldator.caltalio.nvs.sync.rest;

/**
 * Result of one health check, sent to the monitoring server by its key.
 */
public enum HealthStatus {
    HEALTHY("healthy"),
    UNHEALTHY("unhealthy"),
    UNKNOWN("unknown");

    private final String key;

    HealthStatus(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }
}
