/*
 * Enumerates fourteen request codes, each constant holding a fixed integer from 0 to 13 in
 * declaration order, read back through getCode.
 */
package ru.meldator.caltalio.regsys;

import kotlin.enums.EnumEntries;

import w5.l;

public enum RegsysIoctlCode {
    REGSYS_IOCTL_INIT(0),

    REGSYS_IOCTL_CHECK_REGISTRATION(1),
    REGSYS_IOCTL_PREPARE_REGISTRATION(2),
    REGSYS_IOCTL_GENERATE_AUTH_CODE(3),
    REGSYS_IOCTL_VERIFY_REGISTRATION_CODE(4),
    REGSYS_IOCTL_DROP_REGISTRATION(5),
    REGSYS_IOCTL_SET_DEVICE_ID(6),

    REGSYS_IOCTL_SET_IMAGE_CHECKSUM(7),
    REGSYS_IOCTL_SET_SERIAL_NUMBER(8),
    REGSYS_IOCTL_SET_PHONE_NUMBER(9),
    REGSYS_IOCTL_SET_RANDOM_CODE(10),
    REGSYS_IOCTL_GET_COMPUTER_CODE(11),
    REGSYS_IOCTL_GENERATE_REQUEST_CHECKSUM(12),
    REGSYS_IOCTL_SELECT_HASH_ALG(13);

    /**
     * Built once when the enum class initialises, so getEntries returns this same object on every
     * call.
     */
    private static final EnumEntries<RegsysIoctlCode> $ENTRIES = l.m(values());
    private final int code;

    RegsysIoctlCode(int i) {
        this.code = i;
    }

    /**
     * Codes run 0 to 13 in declaration order, so getCode equals ordinal() for every constant;
     * inserting or reordering constants without renumbering breaks that match.
     */
    public final int getCode() {
        return this.code;
    }

    public static EnumEntries<RegsysIoctlCode> getEntries() {
        return $ENTRIES;
    }
}
