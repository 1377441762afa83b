/*
 * Checks base64 signatures against RSA public keys stored in the policies database, in three ways:
 * against every CACTUS-type key, against the master key, and over signed YAML text whose trailing
 * comment lines carry the signature. Each path decodes an X.509-encoded key from base64 and builds
 * KeyFactory and Signature from the key's stored algorithm names. It then feeds the data as UTF-8
 * bytes and returns the result of verify. Decoding and crypto failures are logged and become false
 * rather than being thrown.
 */
package app.policy2

import android.content.Context
import android.database.Cursor
import android.util.Base64
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.meldator.policies.storage.PoliciesDatabase
import app.database.DbUtils
import app.database.KeyType
import app.database.PublicKeyInfo
import app.database.PublicKeyInfoDao
import app.roomutil.QueryUtil
import java.security.KeyFactory
import java.security.Signature
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import org.slf4j.LoggerFactory

object SignatureVerifier {
    @JvmField
    val logger = LoggerFactory.getLogger(SignatureVerifier::class.java)

    fun verifyWithCactusKeys(context: Context, data: String, signature: String): Boolean {
        val dao = PoliciesDatabase.getInstance(context).getPublicKeyInfoDao()
        val query = RoomSQLiteQuery.acquire("SELECT * FROM publicKeyInfo WHERE `type` = 'CACTUS'", 0)
        val db: RoomDatabase = dao.first as RoomDatabase
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = QueryUtil.query(db, query, false)
        // The finally block closes the cursor and releases the pooled query even when a column
        // lookup throws because a column is missing.
        val keys = try {
            val uidIndex = DbUtils.getColumnIndexOrThrow(cursor, "uid")
            val typeIndex = DbUtils.getColumnIndexOrThrow(cursor, "type")
            val keyIndex = DbUtils.getColumnIndexOrThrow(cursor, "key")
            val scopeIndex = DbUtils.getColumnIndexOrThrow(cursor, "scope")
            val keyAlgIndex = DbUtils.getColumnIndexOrThrow(cursor, "keyAlg")
            val signatureAlgIndex = DbUtils.getColumnIndexOrThrow(cursor, "signatureAlg")
            val list = ArrayList<PublicKeyInfo>(cursor.count)
            while (cursor.moveToNext()) {
                val uid = cursor.getInt(uidIndex)
                val type = PublicKeyInfoDao.stringToKeyType(cursor.getString(typeIndex))
                // Null columns map to null; a candidate with a null key or algorithm then throws
                // inside the loop below and is only logged.
                val keyValue = if (cursor.isNull(keyIndex)) null else cursor.getString(keyIndex)
                val keyScope = if (cursor.isNull(scopeIndex)) null else cursor.getString(scopeIndex)
                val keyAlg = if (cursor.isNull(keyAlgIndex)) null else cursor.getString(keyAlgIndex)
                val signatureAlg = if (cursor.isNull(signatureAlgIndex)) null else cursor.getString(signatureAlgIndex)
                list.add(PublicKeyInfo(uid, type, keyValue, keyScope, keyAlg, signatureAlg))
            }
            list
        } finally {
            cursor.close()
            query.release()
        }
        // No rows means false without any attempt; several rows only log a warning, and each is
        // then tried in turn.
        if (keys.isEmpty()) {
            logger.error("No cactus keys found")

            return false
        } else if (keys.size > 1) {
            logger.warn("Multiple cactus keys found!")
        }
        // Keys are tried in cursor order, and the first that verifies wins: if A throws and B
        // verifies, the result is true.
        for (key in keys) {
            try {
                val keyFactory = KeyFactory.getInstance(key.keyAlg)
                // The cast rejects a non-RSA key with an exception, which the catch below counts
                // as that key failing.
                val publicKey = keyFactory.generatePublic(X509EncodedKeySpec(Base64.decode(key.key, Base64.NO_WRAP))) as RSAPublicKey
                val signatureInstance = Signature.getInstance(key.signatureAlg)
                signatureInstance.initVerify(publicKey)
                // The signature is decoded once per key, so malformed base64 makes every key fail
                // the same way.
                val signatureBytes = Base64.decode(signature, Base64.NO_WRAP)
                signatureInstance.update(data.toByteArray(kotlin.text.Charsets.UTF_8))
                if (signatureInstance.verify(signatureBytes)) {
                    return true
                }
            } catch (e: Exception) {
                logger.error("Exception", e)
            }
        }

        return false
    }

    fun verifyWithMasterKey(context: Context, data: String, signature: String): Boolean {
        // The lookup runs outside the try, so a database failure propagates to the caller instead
        // of returning false.
        val masterKey = PoliciesDatabase.getInstance(context).getPublicKeyInfoDao().getMasterKey()
        try {
            val keyFactory = KeyFactory.getInstance(masterKey.keyAlg)
            val publicKey = keyFactory.generatePublic(X509EncodedKeySpec(Base64.decode(masterKey.key, Base64.NO_WRAP))) as RSAPublicKey
            val signatureInstance = Signature.getInstance(masterKey.signatureAlg)
            signatureInstance.initVerify(publicKey)
            val signatureBytes = Base64.decode(signature, Base64.NO_WRAP)
            signatureInstance.update(data.toByteArray(kotlin.text.Charsets.UTF_8))
            return signatureInstance.verify(signatureBytes)
        } catch (e: Exception) {
            logger.error("Exception", e)
        }
        return false
    }

    fun verifySignedYml(context: Context, signedYml: String, scope: String): Boolean {
        val database = PoliciesDatabase.getInstance(context)
        // A blank scope selects the master key; any other scope selects the POLICY key registered
        // for it.
        val key = if (scope.isBlank()) {
            database.getPublicKeyInfoDao().getMasterKey()
        } else {
            database.getPublicKeyInfoDao().getByScopeAndType(scope, KeyType.POLICY)
        }
        if (key == null) {
            logger.error("cannot get {} key", scope.ifBlank { "master" })
            return false
        }
        try {
            val keyFactory = KeyFactory.getInstance(key.keyAlg)
            val publicKey = keyFactory.generatePublic(X509EncodedKeySpec(Base64.decode(key.key, Base64.NO_WRAP))) as RSAPublicKey
            val signatureInstance = Signature.getInstance(key.signatureAlg)
            signatureInstance.initVerify(publicKey)
            // The signed document ends with "...\n"; the base64 signature follows as "# "-prefixed lines
            val data: String
            val signatureString: String
            // indexOf finds the first marker; when it is absent it returns -1, so the index
            // becomes 3.
            val signatureStartIndex = signedYml.indexOf("...\n") + "...\n".length
            // Requires the marker at index 4 or later: absent gives 3 and index 0 gives 4, both
            // rejected; a marker at index 10 gives 14 and passes.
            if (signatureStartIndex < "...\n".length * 2) {
                return false
            }
            data = signedYml.substring(0, signatureStartIndex)
            val signatureStringWithoutHeader = signedYml.substring(signatureStartIndex)
            // Every "# " in the tail is removed wherever it occurs, not only at line starts.
            val signatureStringWithoutCommentsAndHeader = signatureStringWithoutHeader.replace("# ", "")
            // Only the platform line separator is stripped; any other characters go to the base64
            // decoder as they are.
            signatureString = signatureStringWithoutCommentsAndHeader.replace(System.lineSeparator(), "")
            val signatureBytes = Base64.decode(signatureString, Base64.NO_WRAP)
            signatureInstance.update(data.toByteArray(kotlin.text.Charsets.UTF_8))
            return signatureInstance.verify(signatureBytes)
        } catch (e: Exception) {
            logger.error("Exception", e)
        }
        return false
    }
}
