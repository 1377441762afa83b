package core;

import app.vpn.state.ErrorCode;

import ru.meldator.vipnetandroidclient.R;

/**
 * The texts of each result code: a title and, for some codes, an explanation (0 when there is none).
 * Every ErrorCode has its entry here.
 */
public enum ErrorMessage {
    SUCCESS(ErrorCode.SUCCESS, R.string.result_success, 0),
    MFTP_UPGRADE_START(ErrorCode.MFTP_UPGRADE_START, R.string.result_mftp_upgrade_start, 0),
    IPLIR_NO_UPDATES(ErrorCode.IPLIR_NO_UPDATES, R.string.result_iplir_no_updates, 0),
    UPGRADE_DONE(ErrorCode.UPGRADE_DONE, R.string.result_upgrade_done, 0),
    THREAD_INTERRUPTED(ErrorCode.THREAD_INTERRUPTED, R.string.result_thread_interrupted, 0),
    INCORRECT_PASSWORD(ErrorCode.INCORRECT_PASSWORD, R.string.result_incorrect_password, R.string.result_incorrect_password_message),
    FATAL_ERROR(ErrorCode.FATAL_ERROR, R.string.result_fatal_error, 0),
    VPNBUILD_IPLIRCONF_IO_ERROR(ErrorCode.VPNBUILD_IPLIRCONF_IO_ERROR, R.string.result_vpnbuild_iplirconf_io_error, 0),
    VPNBUILD_REVOKE_VPN_PERMISSIONS(ErrorCode.VPNBUILD_REVOKE_VPN_PERMISSIONS, R.string.result_vpnbuild_revoke_vpn_permissions, 0),
    BEGIN_ERROR(ErrorCode.BEGIN_ERROR, R.string.result_begin_error, 0),
    STATUS_ERROR(ErrorCode.STATUS_ERROR, R.string.result_status_error, 0),
    EXE_ERROR(ErrorCode.EXE_ERROR, R.string.result_exe_error, 0),
    CONFIG_ERROR(ErrorCode.CONFIG_ERROR, R.string.result_config_error, 0),
    NEW_DST_REQUIRED_ERROR(ErrorCode.NEW_DST_REQUIRED_ERROR, R.string.result_new_dst_required_error, R.string.result_new_dst_required_error_message),
    INTERRUPTED_ERROR(ErrorCode.INTERRUPTED_ERROR, R.string.result_interrupted_error, 0),
    IPLIRCONF_SYSTEM_ERROR(ErrorCode.IPLIRCONF_SYSTEM_ERROR, R.string.result_iplirconf_system_error, 0),
    KEYS_FILE_ERROR(ErrorCode.KEYS_FILE_ERROR, R.string.result_keys_file_error, R.string.result_keys_file_error_message),
    SYSTEM_ERROR(ErrorCode.SYSTEM_ERROR, R.string.result_system_error, R.string.result_system_error_message),
    IPLIRCONF_CORRUPTED_ERROR(ErrorCode.IPLIRCONF_CORRUPTED_ERROR, R.string.result_iplirconf_corrupted_error, 0),
    TUNNEL_PROTECT_ERROR(ErrorCode.TUNNEL_PROTECT_ERROR, R.string.result_tunnel_protect_error, 0),
    INCORRECT_PASSWORD_OR_KEY_FILE_ERROR(ErrorCode.INCORRECT_PASSWORD_OR_KEY_FILE_ERROR, R.string.result_incorrect_password_or_key_file_error, R.string.result_incorrect_password_or_key_file_error_message),
    UPGRADE_ERROR(ErrorCode.UPGRADE_ERROR, R.string.result_upgrade_error, 0),
    MFTPD_ERROR(ErrorCode.MFTPD_ERROR, R.string.result_mftpd_error, 0),
    EC_UNABLE_DAT_LIC_INFO_ERROR(ErrorCode.EC_UNABLE_DAT_LIC_INFO_ERROR, R.string.result_ec_unable_dat_lic_info_error, 0),
    EC_PRODUCT_WAS_NOT_PROP_INS_ERROR(ErrorCode.EC_PRODUCT_WAS_NOT_PROP_INS_ERROR, R.string.result_ec_product_was_not_prop_ins_error, 0),
    EC_LIC_KEY_IS_CORRUPTED_ERROR(ErrorCode.EC_LIC_KEY_IS_CORRUPTED_ERROR, R.string.result_ec_lic_key_is_corrupted_error, 0),
    EC_YOUR_LIC_HAS_EXPIRED_ERROR(ErrorCode.EC_YOUR_LIC_HAS_EXPIRED_ERROR, R.string.result_ec_your_lic_has_expired_error, R.string.result_ec_your_lic_has_expired_error_message),
    EC_DONT_HAVE_LIC_FOR_THIS_NET_ERROR(ErrorCode.EC_DONT_HAVE_LIC_FOR_THIS_NET_ERROR, R.string.result_ec_dont_have_lic_for_this_net_error, 0),
    EC_YOUR_ST_IS_NOT_REG_TO_RUN_THIS_PR_ERROR(ErrorCode.EC_YOUR_ST_IS_NOT_REG_TO_RUN_THIS_PR_ERROR, R.string.result_ec_your_st_is_not_reg_to_run_this_pr_error, 0),
    EC_YOUR_LIC_DOES_NOT_ALLOW_SOFT_VER_ERROR(ErrorCode.EC_YOUR_LIC_DOES_NOT_ALLOW_SOFT_VER_ERROR, R.string.result_ec_your_lic_does_not_allow_soft_ver_error, 0),
    UNMERGE_ERROR(ErrorCode.UNMERGE_ERROR, R.string.result_unmerge_error, 0),
    INTEGRITY_CHECK_FAILED_ERROR(ErrorCode.INTEGRITY_CHECK_FAILED_ERROR, R.string.result_integrity_check_failed_error, R.string.result_integrity_check_failed_error_message),
    PASSWORD_NOT_ENTERED_OR_SIGSEGV(ErrorCode.PASSWORD_NOT_ENTERED_OR_SIGSEGV, R.string.result_password_not_entered_or_sigsegv, 0),
    FILE_WRITE_ERROR_OR_SIGABRT(ErrorCode.FILE_WRITE_ERROR_OR_SIGABRT, R.string.result_file_write_error_or_sigabrt, 0),
    CHECK_DST_LICENCE_NOT_SUPPORT_ERROR(ErrorCode.CHECK_DST_LICENCE_NOT_SUPPORT_ERROR, R.string.result_check_dst_licence_not_support_error, 0),
    CHECK_DST_LICENCE_EXPIRED_ERROR(ErrorCode.CHECK_DST_LICENCE_EXPIRED_ERROR, R.string.result_check_dst_licence_expired_error, R.string.result_check_dst_licence_expired_error_message),
    CHECK_DST_MOBILE_TASK_NOT_FOUND_ERROR(ErrorCode.CHECK_DST_MOBILE_TASK_NOT_FOUND_ERROR, R.string.result_check_dst_mobile_task_not_found_error, R.string.result_check_dst_mobile_task_not_found_error_message),
    CHECK_DST_UNMERGE_ERROR(ErrorCode.CHECK_DST_UNMERGE_ERROR, R.string.result_check_dst_unmerge_error, 0),
    CHECK_DST_MALFORMED_DST_ERROR(ErrorCode.CHECK_DST_MALFORMED_DST_ERROR, R.string.result_check_dst_malformed_dst_error, R.string.result_check_dst_malformed_dst_error_message),
    CHECK_DST_TOO_MANY_WS_ERROR(ErrorCode.CHECK_DST_TOO_MANY_WS_ERROR, R.string.result_check_dst_too_many_ws_error, 0),
    CHECK_DST_TOO_MANY_TUNNELS_ERROR(ErrorCode.CHECK_DST_TOO_MANY_TUNNELS_ERROR, R.string.result_check_dst_too_many_tunnels_error, 0),
    CHECK_DST_WRONG_PASSWORD_ERROR(ErrorCode.CHECK_DST_WRONG_PASSWORD_ERROR, R.string.result_check_dst_wrong_password_error, R.string.result_check_dst_wrong_password_error_message),
    CHECK_DST_WRONG_PARAMS_ERROR(ErrorCode.CHECK_DST_WRONG_PARAMS_ERROR, R.string.result_check_dst_wrong_params_error, 0),
    CHECK_DST_TOO_BIG_ERROR(ErrorCode.CHECK_DST_TOO_BIG_ERROR, R.string.result_check_dst_too_big_error, 0),
    CHECK_DST_NO_ACCESS_IP_ERROR(ErrorCode.CHECK_DST_NO_ACCESS_IP_ERROR, R.string.result_check_dst_no_access_ip_error, 0),
    CANNOT_READ_DNS_TXT_ERROR(ErrorCode.CANNOT_READ_DNS_TXT_ERROR, R.string.result_cannot_read_dns_txt_error, 0),
    DNS_NO_SERVER_FOUND_ERROR(ErrorCode.DNS_NO_SERVER_FOUND_ERROR, R.string.result_dns_no_server_found_error, 0),
    DNS_TOO_MANY_SERVERS_ERROR(ErrorCode.DNS_TOO_MANY_SERVERS_ERROR, R.string.result_dns_too_many_servers_error, 0),
    DNS_ZONE_NOT_FOUND_ERROR(ErrorCode.DNS_ZONE_NOT_FOUND_ERROR, R.string.result_dns_zone_not_found_error, 0),
    DNS_TOO_MANY_ZONES_ERROR(ErrorCode.DNS_TOO_MANY_ZONES_ERROR, R.string.result_dns_too_many_zones_error, 0),
    NON_MAX_PRIVILEGES_FOR_ROC_ERROR(ErrorCode.NON_MAX_PRIVILEGES_FOR_ROC_ERROR, R.string.result_non_max_privileges_for_roc_error, 0),
    INVALID_CUSTOM_YAML(ErrorCode.INVALID_CUSTOM_YAML, R.string.result_invalid_custom_yaml, 0),
    CHECK_DNS_NAME_NUMBER(ErrorCode.CHECK_DNS_NAME_NUMBER, R.string.result_check_dns_name_number, 0),
    CHECK_DST_LOCAL_TIME_WRONG(ErrorCode.CHECK_DST_LOCAL_TIME_WRONG, R.string.result_check_dst_local_time_wrong, R.string.result_check_dst_local_time_wrong_message),
    CHECK_DST_NO_SUPPORT_TYPE_CIPHER(ErrorCode.CHECK_DST_NO_SUPPORT_TYPE_CIPHER, R.string.result_check_dst_no_support_type_cipher, 0),
    TOO_MANY_AUTH_SERVERS(ErrorCode.TOO_MANY_AUTH_SERVERS, R.string.result_too_many_auth_servers, 0),
    PROFILES_KEYS_DUPLICATE(ErrorCode.PROFILES_KEYS_DUPLICATE, R.string.result_profiles_keys_duplicate, 0),
    DNS_CONNECT_DEMAND_NO_FOUND(ErrorCode.DNS_CONNECT_DEMAND_NO_FOUND, R.string.result_dns_connect_demand_no_found, 0),
    CONFIG_NO_SUPPORTED(ErrorCode.CONFIG_NO_SUPPORTED, R.string.result_config_no_supported, 0),
    DNS_FILE_TOO_BIG(ErrorCode.DNS_FILE_TOO_BIG, R.string.result_dns_file_too_big, 0),
    CONFIGURE_VALUE_IS_EMPTY(ErrorCode.CONFIGURE_VALUE_IS_EMPTY, R.string.result_configure_value_is_empty, 0),
    DNS_CONNECT_DEMAND_NOT_ALLOWED(ErrorCode.DNS_CONNECT_DEMAND_NOT_ALLOWED, R.string.result_dns_connect_demand_not_allowed, 0),
    CHECK_AB_TOO_MANY_DNS(ErrorCode.CHECK_AB_TOO_MANY_DNS, R.string.result_check_ab_too_many_dns, 0),
    UNEXPECTED_ALG_SERVICE_NAME(ErrorCode.UNEXPECTED_ALG_SERVICE_NAME, R.string.result_unexpected_alg_service_name, 0),
    INVALID_ALG_SERVICE_CONFIGURATION(ErrorCode.INVALID_ALG_SERVICE_CONFIGURATION, R.string.result_invalid_alg_service_configuration, 0),
    DNS_ZONE_INCLUDES_FORBIDDEN_ADDR(ErrorCode.DNS_ZONE_INCLUDES_FORBIDDEN_ADDR, R.string.result_dns_zone_includes_forbidden_addr, 0),
    CHECK_DST_PRIVILEGES_LEVEL_IS_LOW(ErrorCode.CHECK_DST_PRIVILEGES_LEVEL_IS_LOW, R.string.result_check_dst_privileges_level_is_low, 0),
    DNS_INTERNAL_SYSTEM_ERROR(ErrorCode.DNS_INTERNAL_SYSTEM_ERROR, R.string.result_dns_internal_system_error, 0),
    UNMERGE_DST_BLOCKED(ErrorCode.UNMERGE_DST_BLOCKED, R.string.result_unmerge_dst_blocked, 0),
    CHECK_DST_AD_PIN_BLOCKED(ErrorCode.CHECK_DST_AD_PIN_BLOCKED, R.string.result_check_dst_ad_pin_blocked, 0),
    CHECK_DST_AD_PIN_FAILED(ErrorCode.CHECK_DST_AD_PIN_FAILED, R.string.result_check_dst_ad_pin_failed, 0),
    CHECK_DST_AD_NOT_FOUND(ErrorCode.CHECK_DST_AD_NOT_FOUND, R.string.result_check_dst_ad_not_found, 0),
    CHECK_DST_INVALID_CUSTOM_YAML(ErrorCode.CHECK_DST_INVALID_CUSTOM_YAML, R.string.result_check_dst_invalid_custom_yaml, 0),
    END_ERROR(ErrorCode.END_ERROR, R.string.result_end_error, 0);

    public final ErrorCode errorCode;
    public final int titleRes;
    public final int messageRes;

    ErrorMessage(ErrorCode errorCode, int titleRes, int messageRes) {
        this.errorCode = errorCode;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
    }
}
