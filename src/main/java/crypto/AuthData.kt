package crypto

import app.crypto.EncryptData

/**
 * One stored login of CryptoKeyStoreManager (JSON in the "KeyStore" preferences): the key of its
 * profile and the encrypted login and password.
 */
data class AuthData(val profileKey: String, val login: EncryptData, val password: EncryptData)
