/*
 * Lists result and error codes as a Parcelable enum, with each constant carrying a numeric code in
 * a long. BEGIN_ERROR (77000) and END_ERROR (77999) enclose every 77xxx code, and all constants
 * before BEGIN_ERROR have lower codes. Parcels carry the ordinal rather than the code. Sender and
 * receiver must therefore share this exact declaration order, and adding or moving a constant
 * changes the meaning of every later ordinal.
 */
package app.vpn.state;

import parcel.ParcelableCreator;

import android.os.Parcel;
import android.os.Parcelable;

public enum ErrorCode implements Parcelable
{
        /**
         * The codes are all distinct but not consecutive; for example, 12003, 77004 and 77016 have
         * no constant.
         */
        SUCCESS                                                         (11001),
        MFTP_UPGRADE_START                                              (12001),
        IPLIR_NO_UPDATES                                                (12002),
        UPGRADE_DONE                                                    (12004),
        THREAD_INTERRUPTED                                              (12005),
        INCORRECT_PASSWORD                                              (33001),
        FATAL_ERROR                                                     (66001),
        VPNBUILD_IPLIRCONF_IO_ERROR                                     (66071),
        VPNBUILD_REVOKE_VPN_PERMISSIONS                                 (66072),
        /**
         * Lowest of the 77xxx codes; every constant from here to END_ERROR has a code from 77000
         * to 77999.
         */
        BEGIN_ERROR                                                     (77000),

        STATUS_ERROR                                                    (77001),
        EXE_ERROR                                                       (77002),
        CONFIG_ERROR                                                    (77003),
        NEW_DST_REQUIRED_ERROR                                          (77005),
        INTERRUPTED_ERROR                                               (77006),
        IPLIRCONF_SYSTEM_ERROR                                          (77007),
        KEYS_FILE_ERROR                                                 (77008),
        SYSTEM_ERROR                                                    (77009),
        IPLIRCONF_CORRUPTED_ERROR      	                                (77010),
        TUNNEL_PROTECT_ERROR                                            (77011),
        INCORRECT_PASSWORD_OR_KEY_FILE_ERROR                            (77012),
        UPGRADE_ERROR                                                   (77013),
        MFTPD_ERROR                                                     (77014),
        EC_UNABLE_DAT_LIC_INFO_ERROR                                    (77015),
        EC_PRODUCT_WAS_NOT_PROP_INS_ERROR                               (77017),
        EC_LIC_KEY_IS_CORRUPTED_ERROR                                   (77018),
        EC_YOUR_LIC_HAS_EXPIRED_ERROR                                   (77019),
        EC_DONT_HAVE_LIC_FOR_THIS_NET_ERROR                             (77020),
        EC_YOUR_ST_IS_NOT_REG_TO_RUN_THIS_PR_ERROR                      (77021),
        EC_YOUR_LIC_DOES_NOT_ALLOW_SOFT_VER_ERROR                       (77022),
        UNMERGE_ERROR                                                   (77023),
        INTEGRITY_CHECK_FAILED_ERROR                                    (77024),
        PASSWORD_NOT_ENTERED_OR_SIGSEGV                                 (77025),
		FILE_WRITE_ERROR_OR_SIGABRT                                     (77026),

        /**
         * Declared out of numeric order: 77137 comes before 77027, so ordinal order and code order
         * differ from here on.
         */
        CHECK_DST_LICENCE_NOT_SUPPORT_ERROR                             (77137),
        CHECK_DST_LICENCE_EXPIRED_ERROR                                 (77027),
        CHECK_DST_MOBILE_TASK_NOT_FOUND_ERROR                           (77028),
        CHECK_DST_UNMERGE_ERROR                                         (77029),
        CHECK_DST_MALFORMED_DST_ERROR                                   (77030),
        CHECK_DST_TOO_MANY_WS_ERROR                                     (77031),
        CHECK_DST_TOO_MANY_TUNNELS_ERROR                                (77032),
        CHECK_DST_WRONG_PASSWORD_ERROR                                  (77033),
        CHECK_DST_WRONG_PARAMS_ERROR                                    (77034),
        CHECK_DST_TOO_BIG_ERROR                                         (77035),
        CHECK_DST_NO_ACCESS_IP_ERROR                                    (77036),
        CANNOT_READ_DNS_TXT_ERROR                                       (77037),
        DNS_NO_SERVER_FOUND_ERROR                                       (77038),
        DNS_TOO_MANY_SERVERS_ERROR                                      (77039),
        DNS_ZONE_NOT_FOUND_ERROR                                        (77040),
        DNS_TOO_MANY_ZONES_ERROR                                        (77041),
        NON_MAX_PRIVILEGES_FOR_ROC_ERROR                                (77042),
        INVALID_CUSTOM_YAML                                             (77043),

        /**
         * This block follows no numeric order: 77125 and 77133 to 77136 come before 77116 to
         * 77124, and 77126 to 77132 follow after them.
         */
        CHECK_DNS_NAME_NUMBER                                           (77125),
        CHECK_DST_LOCAL_TIME_WRONG                                      (77133),
        CHECK_DST_NO_SUPPORT_TYPE_CIPHER                                (77134),
        TOO_MANY_AUTH_SERVERS                                           (77135),
        PROFILES_KEYS_DUPLICATE                                         (77136),
        DNS_CONNECT_DEMAND_NO_FOUND				                        (77116),
        CONFIG_NO_SUPPORTED				                                (77117),
        DNS_FILE_TOO_BIG		    		                                (77118),
        CONFIGURE_VALUE_IS_EMPTY			                            (77119),
        DNS_CONNECT_DEMAND_NOT_ALLOWED	
											                            (77120),
        CHECK_AB_TOO_MANY_DNS				                            (77121),
        UNEXPECTED_ALG_SERVICE_NAME			                            (77122),
        INVALID_ALG_SERVICE_CONFIGURATION 	                            (77123),
        DNS_ZONE_INCLUDES_FORBIDDEN_ADDR 	                            (77124),
        CHECK_DST_PRIVILEGES_LEVEL_IS_LOW 	                            (77126),
        DNS_INTERNAL_SYSTEM_ERROR 		                                (77127),
        UNMERGE_DST_BLOCKED 			                                (77128),
        CHECK_DST_AD_PIN_BLOCKED 				    	                (77129),
        CHECK_DST_AD_PIN_FAILED					                        (77130),
        CHECK_DST_AD_NOT_FOUND	                                       	(77131),
        CHECK_DST_INVALID_CUSTOM_YAML                                   (77132),

        /**
         * Highest code in the enum and the last ordinal, values().length - 1.
         */
        END_ERROR                                                       (77999);


    /**
     * The value this creator reads back is the ordinal written by writeToParcel, so it has to be
     * used as an index into values() rather than matched against code.
     */
    public static final Parcelable.Creator<ErrorCode> CREATOR = new ParcelableCreator(12);


    @Override
    public final int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }


    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal as an int, not the code, so SUCCESS is written as 0 rather than
        // 11001; flags are ignored.
        dest.writeInt( ordinal() );
    }



    /**
     * Stored as a long, although every value here fits in an int; the largest is 77999.
     */
    public final long code;

    
    /**
     * Runs once per constant during class initialisation, in declaration order.
     */
    ErrorCode(long code) {
        this.code = code;
    }
}
