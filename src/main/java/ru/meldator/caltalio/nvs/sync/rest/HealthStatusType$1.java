package ru.meldator.caltalio.nvs.sync.rest;

import R4.j_2;

// Default checker that always reports an unknown status
final class HealthStatusType$1 extends j_2 implements Q4.a_2 {
    public static final HealthStatusType$1 INSTANCE = new HealthStatusType$1();

    public HealthStatusType$1() {
        super(0);
    }

    @Override
    public final HealthStatus invoke() {
        return HealthStatus.UNKNOWN;
    }
}
