/*
 * Counts enrolled fingerprints by calling FingerprintManager's getEnrolledFingerprints through
 * reflection and returning the size of the list, or null when any step fails.
 */
package app.security;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import java.lang.reflect.Method;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Получение количества зарегистрированных отпечатков
 */
public abstract class FingerprintCounter {

    public static final Logger logger = LoggerFactory.getLogger(FingerprintCounter.class);

    /**
     * @param context context
     * @return количество зарегистрированных отпечатков
     */
    public static Integer getEnrolledFingerprintCount(Context context) {
        try {
            FingerprintManager fingerprintManager = context
                    .getSystemService(FingerprintManager.class);
            // A null manager or a missing method makes the lookup or the invoke throw, and the
            // catch below handles it.
            Method method = FingerprintManager.class.getDeclaredMethod("getEnrolledFingerprints");
            List enrolledFingerprints =
                    (List) method.invoke(fingerprintManager);
            int size = enrolledFingerprints.size();
            logger.debug("Fingerprints count: {}", size);
            return size;
        } catch (Exception e) {
            logger.error("Failed to get installed fingerprints: ", e);
        }
        // Null means failure and is different from zero enrolled fingerprints, so callers must
        // check for null before unboxing.
        return null;
    }
}
