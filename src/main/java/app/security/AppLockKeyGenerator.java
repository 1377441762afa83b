/*
 * Creates an AES key inside the Android Keystore under a fixed alias. The key is limited to
 * encryption and decryption with CBC and PKCS7 padding, and it can be used only after the user
 * authenticates.
 */
package app.security;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.KeyGenerator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AppLockKeyGenerator {

    public static final Logger logger = LoggerFactory.getLogger(AppLockKeyGenerator.class);
    private static final String KEYALIAS = "ru.caltalio.client.applock_keyalias";
    private static final String PROVIDER = "AndroidKeyStore";
    private static final String SPEC = "AES";

    public static void generateAppLockKey()
            throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {

        KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(KEYALIAS,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(true)
                .build();

        KeyGenerator keyGenerator = KeyGenerator.getInstance(SPEC, PROVIDER);
        keyGenerator.init(keyGenParameterSpec);
        // The key stays in the keystore under KEYALIAS and is not returned. Generating again with
        // the same alias replaces it.
        keyGenerator.generateKey();
        logger.debug("SecretKey successfully generated");
    }
}
