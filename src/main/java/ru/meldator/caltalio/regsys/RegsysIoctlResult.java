/*
 * Enumerates result codes: zero for success and -1 through -10 for distinct failures, each read
 * back through getCode.
 */
package ru.meldator.caltalio.regsys;

import kotlin.enums.EnumEntries;

import w5.l;

public enum RegsysIoctlResult {
    REGSYS_RESULT_SUCCESS(0),
    REGSYS_RESULT_FAIL(-1),
    REGSYS_RESULT_INSUFFICIENT_BUFFER(-2),
    REGSYS_RESULT_INVALID_PARAMETER(-3),
    REGSYS_RESULT_EMPTY_DEVICE_ID(-4),
    REGSYS_RESULT_EMPTY_SERIAL_NUMBER(-5),
    REGSYS_RESULT_EMPTY_IMAGE_CHECKSUM(-6),
    REGSYS_RESULT_EMPTY_PHONE_NUMBER(-7),
    REGSYS_RESULT_EMPTY_RANDOM_CODE(-8),
    REGSYS_RESULT_NOT_PREPARED(-9),
    REGSYS_RESULT_INVALID_HASH_ALG(-10);

    private static final EnumEntries<RegsysIoctlResult> $ENTRIES = l.m(values());
    private final int code;

    RegsysIoctlResult(int i) {
        this.code = i;
    }

    /**
     * For every constant the code is the negated ordinal, e.g. REGSYS_RESULT_NOT_PREPARED is
     * ordinal 9 and code -9.
     */
    public final int getCode() {
        return this.code;
    }

    public static EnumEntries<RegsysIoctlResult> getEntries() {
        return $ENTRIES;
    }
}
