package crypto

import android.content.SharedPreferences

/**
 * Holder of CryptoKeyStoreManager's preferences ("KeyStore").
 */
class DiComponent {
    var prefs: SharedPreferences? = null
}
