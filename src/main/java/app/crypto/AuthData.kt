package app.crypto

/**
 * A saved two-factor login in plain text, as CryptoKeyStoreManager gives it back after decrypting.
 */
class AuthData(@JvmField val login: String, @JvmField val password: String)
