/*
 * Collects stateless static helpers: integer code mappings, code-to-name lookups and their reverse
 * parsers, a hash combiner, string builders, preference writers and zero-value checks. Each method
 * uses only its arguments and keeps no fields, so calls need no set order. The name tables and
 * parsers are inverse pairs for codes 1 to 18: resultCodeName(n) gives the string that
 * parseResultCode turns back into n. Every output of toLegacyCode lies in that range, so it can go
 * straight to resultCodeName; for example 655365 maps to 6, named NODE_NOT_FOUND.
 */
package app.vpn.util;

import android.content.SharedPreferences;

import ch.qos.logback.classic.db.names.ColumnName;
import ch.qos.logback.classic.db.names.DBNameResolver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Being abstract with only static members, the class cannot be instantiated directly and serves as
 * a namespace.
 */
public abstract class VpnEnumUtils {

    // --- Enum value converters ---

    public static int toLegacyCode(int vpnCode) {
        // The inputs 655368 and 655369 and every unlisted value reach the default and give 2,
        // while 0 gives 1. For example, 655370 returns 11 and 655361 returns 12.
        switch (vpnCode) {
            case 655363:
                return 9;
            case 655364:
                return 10;
            case 655365:
                return 6;
            case 655366:
                return 13;
            case 655367:
                return 18;
            case 655368:
            case 655369:
            default:
                return 2;
            case 655370:
                return 11;
            case 655361:
                return 12;
            case 0:
                return 1;
        }
    }

    /**
     * Gives exactly the same result as toLegacyCode for every input, so the two are
     * interchangeable.
     */
    public static int toLegacyCodeValue(int vpnCode) {
        switch (vpnCode) {
            case 655363:
                return 9;
            case 655364:
                return 10;
            case 655365:
                return 6;
            case 655366:
                return 13;
            case 655367:
                return 18;
            case 655368:
            case 655369:
            default:
                return 2;
            case 655370:
                return 11;
            case 655361:
                return 12;
            case 0:
                return 1;
        }
    }

    // --- equals/hashCode impl helpers ---

    public static int combineHash(int superHash, int rawPrime, boolean newBool) {
        // Adds the boolean's hash (1231 for true, 1237 for false) before multiplying. For example,
        // superHash 1, prime 31 and true give (1 + 1231) * 31 = 38192. Overflow wraps silently as
        // in any int arithmetic.
        return (superHash + Boolean.hashCode(newBool)) * rawPrime;
    }

    // --- Collection helpers ---

    public static ClassCastException newClassCastException(Iterator<?> iterator) {
        // Consumes one element and reads its class, so an empty iterator throws
        // NoSuchElementException and a null element throws NullPointerException. The exception is
        // returned, not thrown, and the caller decides whether to throw it.
        iterator.next().getClass();
        return new ClassCastException();
    }

    // --- String concat helpers ---

    public static String concatLong(long longVal, String prefix) {
        // A null prefix makes the StringBuilder constructor throw NullPointerException. For
        // example, (42, "id=") gives "id=42".
        return new StringBuilder(prefix).append(longVal).toString();
    }

    public static String concatClass(Class<?> clazz, String prefix) {
        // The class is appended through its toString, so the text carries a "class " or "interface
        // " word before the type name.
        return new StringBuilder(prefix).append(clazz).toString();
    }

    public static String concatStrings(String a, String b) {
        // A null a throws NullPointerException, while a null b is appended as the text null.
        return new StringBuilder(a).append(b).toString();
    }

    public static String concatThree(String a, String b, String c) {
        // Joins the parts in argument order, a then b then c.
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String concatFourParts(String a, androidx.room.util.TableInfo valueHolder1, String b, androidx.room.util.TableInfo valueHolder2) {
        // Each TableInfo is appended through its toString, one after a and one after b.
        return new StringBuilder(a).append(valueHolder1).append(b).append(valueHolder2).toString();
    }

    // --- StringBuilder append helpers ---

    public static String appendLongAndString(StringBuilder sb, long longVal, String value2) {
        // Appends to the caller's builder, so the added text stays in it after the call returns.
        sb.append(longVal);
        sb.append(value2);
        return sb.toString();
    }

    // --- Enum name utils ---

    public static String resultCodeName(int code) {
        // Codes start at 1, not 0. Any other value reaches throw null, which raises a
        // NullPointerException rather than an IllegalArgumentException.
        switch (code) {
            case 1:
                return "SUCCESS";
            case 2:
                return "UNKNOWN";
            case 3:
                return "KEYS_ALREADY_INSTALLED";
            case 4:
                return "KEYS_NOT_INSTALLED";
            case 5:
                return "KEYS_INSTALLATION_FAILED";
            case 6:
                return "NODE_NOT_FOUND";
            case 7:
                return "TIMEOUT";
            case 8:
                return "INTERRUPTED";
            case 9:
                return "ENCRYPT_ERROR";
            case 10:
                return "DECRYPT_ERROR";
            case 11:
                return "CRYPT_UNAVAILABLE";
            case 12:
                return "BUFFER_TOO_SMALL";
            case 13:
                return "BUFFER_TOO_LARGE";
            case 14:
                return "BAD_PASSWORD";
            case 15:
                return "USER_NOT_FOUND";
            case 16:
                return "APP_LOCKED";
            case 17:
                return "BLOCKED_BY_USER";
            case 18:
                return "CIPHER_SUITE_NOT_AVAILABLE";
            default:
                throw null;
        }
    }

    /**
     * Only 1 to 13 have names; any other action throws NullPointerException through throw null.
     */
    public static String serviceActionName(int action) {
        switch (action) {
            case 1:
                return "ERROR";
            case 2:
                return "UNMERGE";
            case 3:
                return "CONFIGURE";
            case 4:
                return "UPGRADE";
            case 5:
                return "START_VPN";
            case 6:
                return "STOP_VPN";
            case 7:
                return "RESTART_IPLIRCFG";
            case 8:
                return "FINISH";
            case 9:
                return "KILL";
            case 10:
                return "RM_KEYS";
            case 11:
                return "RM_PROFILES";
            case 12:
                return "LAUNCH_VPN";
            case 13:
                return "REBUILD_EXPORTDB";
            default:
                throw null;
        }
    }

    /**
     * Only 1 to 4 are valid; 0 and every larger value throw NullPointerException.
     */
    public static String connectionStateName(int state) {
        switch (state) {
            case 1:
                return "UNMERGED";
            case 2:
                return "CONFIGURED";
            case 3:
                return "STARTED";
            case 4:
                return "FINISHED";
            default:
                throw null;
        }
    }

    /**
     * Uses the same table as resultCodeName, so both give the same name for each code from 1 to
     * 18.
     */
    public static String errorCodeName(int code) {
        switch (code) {
            case 1:
                return "SUCCESS";
            case 2:
                return "UNKNOWN";
            case 3:
                return "KEYS_ALREADY_INSTALLED";
            case 4:
                return "KEYS_NOT_INSTALLED";
            case 5:
                return "KEYS_INSTALLATION_FAILED";
            case 6:
                return "NODE_NOT_FOUND";
            case 7:
                return "TIMEOUT";
            case 8:
                return "INTERRUPTED";
            case 9:
                return "ENCRYPT_ERROR";
            case 10:
                return "DECRYPT_ERROR";
            case 11:
                return "CRYPT_UNAVAILABLE";
            case 12:
                return "BUFFER_TOO_SMALL";
            case 13:
                return "BUFFER_TOO_LARGE";
            case 14:
                return "BAD_PASSWORD";
            case 15:
                return "USER_NOT_FOUND";
            case 16:
                return "APP_LOCKED";
            case 17:
                return "BLOCKED_BY_USER";
            case 18:
                return "CIPHER_SUITE_NOT_AVAILABLE";
            default:
                throw null;
        }
    }

    /**
     * Unlike the other name lookups, an unknown id does not throw. It returns the four-letter
     * string "null", which is not a null reference.
     */
    public static String tokenIdName(int id) {
        switch (id) {
            case 1:
                return "Alias";
            case 2:
                return "Anchor";
            case 3:
                return "BlockEnd";
            case 4:
                return "BlockEntry";
            case 5:
                return "BlockMappingStart";
            case 6:
                return "BlockSequenceStart";
            case 7:
                return "Directive";
            case 8:
                return "DocumentEnd";
            case 9:
                return "DocumentStart";
            case 10:
                return "FlowEntry";
            case 11:
                return "FlowMappingEnd";
            case 12:
                return "FlowMappingStart";
            case 13:
                return "FlowSequenceEnd";
            case 14:
                return "FlowSequenceStart";
            case 15:
                return "Key";
            case 16:
                return "Scalar";
            case 17:
                return "StreamEnd";
            case 18:
                return "StreamStart";
            case 19:
                return "Tag";
            case 20:
                return "Value";
            case 21:
                return "Whitespace";
            case 22:
                return "Comment";
            case 23:
                return "Error";
            default:
                return "null";
        }
    }

    // --- valueOf helpers ---

    public static int parseResultCode(String name) {
        // The explicit null check runs before any equals call so the error carries a message.
        // Matching is exact and case-sensitive, so "success" or " SUCCESS" is rejected.
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("SUCCESS")) return 1;
        if (name.equals("UNKNOWN")) return 2;
        if (name.equals("KEYS_ALREADY_INSTALLED")) return 3;
        if (name.equals("KEYS_NOT_INSTALLED")) return 4;
        if (name.equals("KEYS_INSTALLATION_FAILED")) return 5;
        if (name.equals("NODE_NOT_FOUND")) return 6;
        if (name.equals("TIMEOUT")) return 7;
        if (name.equals("INTERRUPTED")) return 8;
        if (name.equals("ENCRYPT_ERROR")) return 9;
        if (name.equals("DECRYPT_ERROR")) return 10;
        if (name.equals("CRYPT_UNAVAILABLE")) return 11;
        if (name.equals("BUFFER_TOO_SMALL")) return 12;
        if (name.equals("BUFFER_TOO_LARGE")) return 13;
        if (name.equals("BAD_PASSWORD")) return 14;
        if (name.equals("USER_NOT_FOUND")) return 15;
        if (name.equals("APP_LOCKED")) return 16;
        if (name.equals("BLOCKED_BY_USER")) return 17;
        // The last constant is tested in negated form: any string that matched none of the earlier
        // names throws IllegalArgumentException with the rejected name appended to the message.
        if (!name.equals("CIPHER_SUITE_NOT_AVAILABLE")) {
            throw new IllegalArgumentException("No enum constant ru.meldator.caltalio.client.ResultCode.".concat(name));
        }
        return 18;
    }

    /**
     * Gives the same mapping as parseResultCode; only the text of the exception message differs.
     */
    public static int parseResultCodeFromName(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("SUCCESS")) return 1;
        if (name.equals("UNKNOWN")) return 2;
        if (name.equals("KEYS_ALREADY_INSTALLED")) return 3;
        if (name.equals("KEYS_NOT_INSTALLED")) return 4;
        if (name.equals("KEYS_INSTALLATION_FAILED")) return 5;
        if (name.equals("NODE_NOT_FOUND")) return 6;
        if (name.equals("TIMEOUT")) return 7;
        if (name.equals("INTERRUPTED")) return 8;
        if (name.equals("ENCRYPT_ERROR")) return 9;
        if (name.equals("DECRYPT_ERROR")) return 10;
        if (name.equals("CRYPT_UNAVAILABLE")) return 11;
        if (name.equals("BUFFER_TOO_SMALL")) return 12;
        if (name.equals("BUFFER_TOO_LARGE")) return 13;
        if (name.equals("BAD_PASSWORD")) return 14;
        if (name.equals("USER_NOT_FOUND")) return 15;
        if (name.equals("APP_LOCKED")) return 16;
        if (name.equals("BLOCKED_BY_USER")) return 17;
        if (!name.equals("CIPHER_SUITE_NOT_AVAILABLE")) {
            throw new IllegalArgumentException("No enum constant com.valtavo.client.ResultCode.".concat(name));
        }
        return 18;
    }

    // --- Utility ---

    public static HashSet putAndCreateSet(HashMap hashMap, String string, androidx.room.util.TableInfo.Column lookupEntry, int size) {
        // The put happens first and replaces any earlier value for that key. A negative size then
        // makes the HashSet constructor throw IllegalArgumentException, but the map has already
        // been changed by then.
        hashMap.put(string, lookupEntry);
        return new HashSet(size);
    }

    public static void checkNotNullArg(int value) {
        // Only zero counts as failing; any other value, including negatives, passes. The exception
        // goes to R4.i.j with that class's name before it is thrown.
        if (value == 0) {
            NullPointerException exception = new NullPointerException();
            R4.i.j(exception, R4.i.class.getName());
            throw exception;
        }
    }

    public static void checkNotNullWithMessage(int value, String message) {
        if (value == 0) {
            // The message passes through R4.i.i before it goes into the exception, and the
            // exception then takes the same R4.i.j step as in checkNotNullArg.
            NullPointerException exception = new NullPointerException(R4.i.i(message));
            R4.i.j(exception, R4.i.class.getName());
            throw exception;
        }
    }

    public static void putStringPref(SharedPreferences prefs, String key, String value) {
        // apply returns without waiting for the write to disk and reports no failure; the new
        // value is visible to readers of prefs at once.
        prefs.edit().putString(key, value).apply();
    }

    public static void putBooleanPref(SharedPreferences prefs, String key, boolean value) {
        // Like putStringPref, this uses apply, so the write to disk is asynchronous and
        // unreported.
        prefs.edit().putBoolean(key, value).apply();
    }

    public static StringBuilder buildStringBuilder(int colIndex, String table, String suffix) {
        // The text order is table, then colIndex, then suffix, which is not the parameter order.
        // For example, (3, "t", "_x") gives "t3_x". The builder is returned so the caller can keep
        // appending.
        return new StringBuilder(table)
                .append(colIndex)
                .append(suffix);
    }

    public static void appendColumnName(DBNameResolver resolver, ColumnName columnName, StringBuilder sb, String suffix) {
        // Writes the column name from the resolver and then the suffix onto the caller's builder,
        // so the order of calls sets the order of the text.
        sb.append(resolver.getColumnName(columnName));
        sb.append(suffix);
    }
}
