/*
 * Keeps a login and password for each VPN profile, encrypted with an AES/CBC key held in the
 * Android keystore. The encrypted records are stored as a JSON array in a private
 * SharedPreferences file. initialize must run first, because it sets the core, whose current
 * profile path selects both the key alias and the record key, and it sets the preferences holder.
 * encryptAndSaveAuthData creates the profile key if it is missing, encrypts each field and
 * replaces any record for the same profile. decryptAndGetAuthData finds that record and decrypts
 * it with the stored IVs, while removeProfileKey deletes both the key and the record for any
 * profile path.
 */
package ru.meldator.vipnetandroidclient.secureHelper

import app.vpn.VpnCore
import crypto.AuthData
import app.crypto.AuthData as Credentials
import crypto.DiComponent
import app.crypto.EncryptData
import json.ConfigProvider
import insets.InsetsUtils

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import androidx.annotation.Keep

import java.security.KeyStore
import java.util.Base64

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

import org.slf4j.LoggerFactory

@Keep
object CryptoKeyStoreManager {
    private val LOG = LoggerFactory.getLogger(CryptoKeyStoreManager::class.java)

    /**
     * Set only by initialize; mainProfile reads it, so every path that uses the current profile
     * depends on initialize having run.
     */
    private lateinit var core: VpnCore
    /**
     * Stays null until initialize runs; while it is null, authDatas returns null and both write
     * paths skip the preferences write.
     */
    private var keyStorePrefs: DiComponent? = null
    private const val KEY_STORE = "AndroidKeyStore"
    /**
     * The %s placeholder receives the InsetsUtils.hash of a profile path, so each profile gets its
     * own keystore alias.
     */
    private const val KEY_ALIAS = "ru.caltalio.client.main_%s_keyalias"
    /**
     * Appended to the profile path before hashing to form the record key in the stored list.
     */
    const val TAG_PROFILE_AUTH_DATA = "AUTH_DATA"

    /**
     * Create secretKey on profile if not found
     */
    private fun createSecretKeyOnProfile() {
        if (!::core.isInitialized) {
            LOG.error("Core not initialized")
            return
        }
        if (!core.currentProfileHint.bound) {
            LOG.error("Current profile not bound")
            return
        }
        val alias = mainAlias
        // A key is generated only when none exists, so records already encrypted under this alias
        // keep the key that produced them.
        if (getSecretKey(alias) == null) {
            LOG.debug("Generate secret key on profile $mainProfile")
            generateSecretKey(alias)
        } else {
            LOG.debug("SecretKey found. No need create")
        }
    }

    /**
     * remove secretKey on profile
     */
    fun removeMainKey() = removeProfileKey(mainProfile)

    @Suppress("MemberVisibilityCanBePrivate")
    fun removeProfileKey(profile: String) {
        LOG.debug("Remove secretKey for profile: $profile")
        val alias = String.format(KEY_ALIAS, InsetsUtils.hash(profile))
        removeSecretKey(alias)
        val profileAuthData = InsetsUtils.hash(profile + TAG_PROFILE_AUTH_DATA)
        removeAuthDatasOnProfile(profileAuthData)
    }

    fun initialize(core: VpnCore, context: Context) {
        this.core = core
        val prefsHolder = DiComponent()
        // Preferences are opened in private mode under the file name "KeyStore" and are reached
        // through the holder's prefs field.
        prefsHolder.prefs = context.getSharedPreferences("KeyStore", Context.MODE_PRIVATE)
        keyStorePrefs = prefsHolder
    }

    /**
     * Check authData saved
     */
    fun isSaved(tag: String): Boolean {
        val profileAuthData = InsetsUtils.hash(mainProfile + tag)
        val result = authDatas?.any { it.profileKey == profileAuthData } ?: false
        LOG.debug("Is saved authData: $result")
        return result
    }

    fun encryptAndSaveAuthData(
        login: String,
        password: String
    ) {
        // If key creation, encryption or saving throws, the error is logged and nothing is
        // written, because saveAuthData runs last.
        try {
            // The key must exist before encryptData looks it up by mainAlias.
            createSecretKeyOnProfile()
            val profileAuthData = InsetsUtils.hash(mainProfile + TAG_PROFILE_AUTH_DATA)
            // Each encryptData call initialises a new cipher, so the login and the password each
            // carry their own IV.
            val userName = encryptData(login)
            val pw = encryptData(password)
            saveAuthData(
                AuthData(
                    profileKey = profileAuthData,
                    login = userName,
                    password = pw
                )
            )
        } catch (e: Exception) {
            LOG.error("Error encrypt data: " + e.message)
        }
    }

    /**
     * Returns null when there is no record for the current profile or when any step throws.
     */
    fun decryptAndGetAuthData(): Credentials? = try {
        val profileAuthData = InsetsUtils.hash(mainProfile + TAG_PROFILE_AUTH_DATA)
        val authData = authDatas?.firstOrNull {
            it.profileKey == profileAuthData
        }?.let {
            // Decryption uses the IV saved with each field and the key found under the current
            // profile's alias.
            val passwd = decryptData(it.password)
            val username = decryptData(it.login)
            Credentials(login = username, password = passwd)
        }
        authData
    } catch (e: Exception) {
        LOG.error("Error decrypt data: " + e.message)
        null
    }

    private fun getCipher(): Cipher {
        // This transformation matches the only block mode and padding allowed for the key in
        // generateSecretKey.
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        LOG.debug("Cipher successfully created")
        return cipher
    }

    /**
     * The keystore is loaded on every call, and any failure, including a missing entry whose null
     * fails the cast, is swallowed and gives null.
     */
    private fun getSecretKey(keyName: String): SecretKey? {
        var secretKey: SecretKey? = null
        try {
            val keyStore = KeyStore.getInstance(KEY_STORE)
            // The keystore must be loaded before entries can be read; null means no load
            // parameters are passed.
            keyStore.load(null)
            secretKey = keyStore.getKey(keyName, null) as SecretKey
            LOG.debug("SecretKey found")
        } catch (ignore: Exception) {
        }
        return secretKey
    }

    /**
     * Recomputed on each access, so it always follows the core's current profile.
     */
    private val mainAlias: String
        get() = String.format(KEY_ALIAS, InsetsUtils.hash(mainProfile))

    private val mainProfile: String
        get() = core.currentProfileHint.profilePath

    /**
     * The key stays inside the keystore under keyName and is limited to encryption and decryption
     * with CBC and PKCS7. The returned key is not kept, because later lookups go by alias.
     */
    private fun generateSecretKey(keyName: String) {
        val keyGenParameterSpec = KeyGenParameterSpec.Builder(
            keyName,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            .build()
        val keyGenerator = KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES,
            KEY_STORE
        )
        keyGenerator.init(keyGenParameterSpec)
        keyGenerator.generateKey()
        LOG.debug("SecretKey successfully generated")
    }

    private fun removeSecretKey(alias: String) {
        // Looking the key up first lets an absent alias end early with a debug log instead of a
        // delete attempt.
        val key = getSecretKey(alias)
        if (key == null) {
            LOG.debug("Cancel remove SecretKey, not found")
            return
        }
        try {
            val keyStore = KeyStore.getInstance(KEY_STORE)
            keyStore.load(null)
            keyStore.deleteEntry(alias)
            LOG.debug("SecretKey removed")
        } catch (e: Exception) {
            LOG.error("Fail remove secretKey: " + e.message)
        }
    }

    /**
     * The ciphertext is Base64-encoded, while the IV the cipher picked at init is stored as raw
     * bytes beside it.
     */
    private fun encryptData(data: String): EncryptData {
        val cipher = getCipher()
        val encoder = Base64.getEncoder()
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(mainAlias))
        val iv = cipher.iv
        val textBytes = data.toByteArray(Charsets.UTF_8)
        val userName = encoder.encodeToString(cipher.doFinal(textBytes))
        return EncryptData(userName, iv)
    }

    /**
     * Reverses encryptData: it Base64-decodes the data and decrypts it with the IV stored in the
     * same EncryptData.
     */
    private fun decryptData(c: EncryptData): String {
        val cipher = getCipher()
        val decoder = Base64.getDecoder()
        val ivSpec = IvParameterSpec(c.genIv)
        cipher.init(Cipher.DECRYPT_MODE, getSecretKey(mainAlias), ivSpec)
        val textBytes = cipher.doFinal(decoder.decode(c.data))
        return String(textBytes, Charsets.UTF_8)
    }

    /**
     * Parses the whole list from the "authData" key on each access, and returns null before
     * initialize has run.
     */
    private val authDatas: Array<AuthData>?
        get() {
            val prefsHolder = keyStorePrefs ?: return null
            val authDataString = prefsHolder.prefs!!.getString("authData", "") ?: return null
            return ConfigProvider().fromJson(Array<AuthData>::class.java, authDataString)
        }

    /**
     * Rewrites the list without the records whose profileKey matches, and does nothing when no
     * list can be read.
     */
    private fun removeAuthDatasOnProfile(profileKeyJD: String) {
        val savedAuthDatas = authDatas ?: return
        val remaining = savedAuthDatas.filter { it.profileKey != profileKeyJD }

        val authDataString = ConfigProvider()
            .toJson(remaining)
        keyStorePrefs?.let { it.prefs!!.edit().putString("authData", authDataString).apply() }
    }

    /**
     * Removes the first existing record with the same profileKey and then appends the new one, so
     * an update replaces that record and moves it to the end.
     */
    private fun saveAuthData(authData: AuthData) {
        val authDatasList = mutableListOf<AuthData>()
        authDatas?.let {
            authDatasList.addAll(it)
            val dataOnProfile = authDatasList.firstOrNull { data -> data.profileKey == authData.profileKey }
            dataOnProfile?.let { data -> authDatasList.remove(data) }
        }
        authDatasList.add(authData)

        val authDataString = ConfigProvider()
            .toJson(authDatasList)
        keyStorePrefs?.let { it.prefs!!.edit().putString("authData", authDataString).apply() }
    }
}
