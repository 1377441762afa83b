/*
 * Maps each connection-check outcome to one bit in a long and to its ErrorCode. Every constant
 * except CheckDstOk sets exactly one distinct bit, so several outcomes can be ORed into one mask
 * and each tested with a bitwise AND. CheckDstOk has flag 0, meaning no bit is set.
 */
package app.vpn;

import app.vpn.state.ErrorCode;

public enum ConnectionCheckResult {
    CheckDstOk(0x0L, ErrorCode.SUCCESS),
    CheckDstLicenceExpired(0x1L, ErrorCode.CHECK_DST_LICENCE_EXPIRED_ERROR),
    CheckDstMobileTaskNotFound(0x2L, ErrorCode.CHECK_DST_MOBILE_TASK_NOT_FOUND_ERROR),
    /**
     * Declared out of bit order, since its flag is bit 34. Neither declaration order nor ordinal()
     * gives a constant's bit position.
     */
    CheckLicSupportError(0x400000000L, ErrorCode.CHECK_DST_LICENCE_NOT_SUPPORT_ERROR),
    CheckDstUnmergeError(0x4L, ErrorCode.CHECK_DST_UNMERGE_ERROR),
    CheckDstMalformedDst(0x8L, ErrorCode.CHECK_DST_MALFORMED_DST_ERROR),
    CheckDstTooManyWs(0x10L, ErrorCode.CHECK_DST_TOO_MANY_WS_ERROR),
    CheckDstTooManyTunnels(0x20L, ErrorCode.CHECK_DST_TOO_MANY_TUNNELS_ERROR),
    CheckDstWrongPassword(0x40L, ErrorCode.CHECK_DST_WRONG_PASSWORD_ERROR),
    CheckDstWrongParams(0x80L, ErrorCode.CHECK_DST_WRONG_PARAMS_ERROR),
    CheckDstTooBig(0x100L, ErrorCode.CHECK_DST_TOO_BIG_ERROR),
    CheckDstNoAccessIp(0x200L, ErrorCode.CHECK_DST_NO_ACCESS_IP_ERROR),
    CannotReadDnsTxt(0x400L, ErrorCode.CANNOT_READ_DNS_TXT_ERROR),
    DnsNoServerFound(0x800L, ErrorCode.DNS_NO_SERVER_FOUND_ERROR),
    DnsTooManyServers(0x1000L, ErrorCode.DNS_TOO_MANY_SERVERS_ERROR),
    DnsZoneNotFound(0x2000L, ErrorCode.DNS_ZONE_NOT_FOUND_ERROR),
    DnsTooManyZones(0x4000L, ErrorCode.DNS_TOO_MANY_ZONES_ERROR),
    NonMaxPrivilegesForRoc(0x8000L, ErrorCode.NON_MAX_PRIVILEGES_FOR_ROC_ERROR),
    eDNS_CONNECT_DEMAND_NO_FOUND(0x10000L, ErrorCode.DNS_CONNECT_DEMAND_NO_FOUND),
    eCONFIG_NO_SUPPORTED(0x20000L, ErrorCode.CONFIG_NO_SUPPORTED),
    eDNS_FILE_TOO_BIG(0x40000L, ErrorCode.DNS_FILE_TOO_BIG),
    eCONFIGURE_VALUE_IS_EMPTY(0x80000L, ErrorCode.CONFIGURE_VALUE_IS_EMPTY),
    eDNS_CONNECT_DEMAND_NOT_ALLOWED(0x100000L, ErrorCode.DNS_CONNECT_DEMAND_NOT_ALLOWED),
    eCHECK_AB_TOO_MANY_DNS(0x200000L, ErrorCode.CHECK_AB_TOO_MANY_DNS),
    eUNEXPECTED_ALG_SERVICE_NAME(0x400000L, ErrorCode.UNEXPECTED_ALG_SERVICE_NAME),
    eINVALID_ALG_SERVICE_CONFIGURATION(0x800000L, ErrorCode.INVALID_ALG_SERVICE_CONFIGURATION),
    eDNS_ZONE_INCLUDES_FORBIDDEN_ADDR(0x1000000L, ErrorCode.DNS_ZONE_INCLUDES_FORBIDDEN_ADDR),
    eCHECK_DNS_NAME_NUMBER(0x2000000L, ErrorCode.CHECK_DNS_NAME_NUMBER),
    eCHECK_DST_PRIVILEGES_LEVEL_IS_LOW(0x4000000L, ErrorCode.CHECK_DST_PRIVILEGES_LEVEL_IS_LOW),
    eDNS_INTERNAL_SYSTEM_ERROR(0x8000000L, ErrorCode.DNS_INTERNAL_SYSTEM_ERROR),
    eUNMERGE_DST_BLOCKED(0x10000000L, ErrorCode.UNMERGE_DST_BLOCKED),
    eCHECK_DST_AD_PIN_BLOCKED(0x20000000L, ErrorCode.CHECK_DST_AD_PIN_BLOCKED),
    eCHECK_DST_AD_PIN_FAILED(0x40000000L, ErrorCode.CHECK_DST_AD_PIN_FAILED),
    /**
     * Bit 31: without the L suffix this literal would be a negative int, one reason the flags are
     * long; bits 32 and up need long anyway.
     */
    eCHECK_DST_AD_NOT_FOUND(0x80000000L, ErrorCode.CHECK_DST_AD_NOT_FOUND),
    eINVALID_CUSTOM_YAML(0x100000000L, ErrorCode.CHECK_DST_INVALID_CUSTOM_YAML),
    /**
     * Bit 37 is declared before bit 36, and no constant uses bits 33 or 35.
     */
    eCHECK_DST_LOCAL_TIME_WRONG(0x2000000000L, ErrorCode.CHECK_DST_LOCAL_TIME_WRONG),
    eCHECK_DST_NO_SUPPORT_TYPE_CIPHER(0x1000000000L, ErrorCode.CHECK_DST_NO_SUPPORT_TYPE_CIPHER),
    eTOO_MANY_AUTH_SERVERS(0x4000000000L, ErrorCode.TOO_MANY_AUTH_SERVERS),
    ePROFILES_KEYS_DUPLICATE(0x8000000000L, ErrorCode.PROFILES_KEYS_DUPLICATE);

    /**
     * One bit of the check result mask, or 0 for success; test it with (mask & flag) != 0.
     */
    public final long flag;
    /**
     * The ErrorCode paired with this outcome.
     */
    public final ErrorCode error;

    ConnectionCheckResult(long flag, ErrorCode error) {
        this.flag = flag;
        this.error = error;
    }
}
