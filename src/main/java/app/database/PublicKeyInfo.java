/*
 * Value row for the PublicKeyInfo table, holding a uid, an enum key type and four optional
 * strings. equals compares all six fields, hashCode folds them with a multiply-by-31 chain, and
 * toString prints every field.
 */
package app.database;

import androidx.work.u_2;

public final class PublicKeyInfo {
   public final int uid;
   public final KeyType type;
   /**
    * Key is the only field that can be reassigned after construction, and equals and hashCode
    * depend on it; an instance changed while stored in a hash set or map is no longer found there.
    */
   public String key;
   public final String scope;
   public final String keyAlg;
   public final String signatureAlg;

   public PublicKeyInfo(int uid, KeyType type, String key, String scope, String keyAlg, String signatureAlg) {
      super();
      this.uid = uid;
      this.type = type;
      this.key = key;
      this.scope = scope;
      this.keyAlg = keyAlg;
      this.signatureAlg = signatureAlg;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof PublicKeyInfo)) {
         return false;
      }
      PublicKeyInfo that = (PublicKeyInfo) other;
      if (this.uid != that.uid) {
         return false;
      }
      // Key types are enum constants, so they are compared by identity.
      if (type != that.type) {
         return false;
      }
      if (!R4.i.a(key, that.key)) {
         return false;
      }
      if (!R4.i.a(scope, that.scope)) {
         return false;
      }
      if (!R4.i.a(keyAlg, that.keyAlg)) {
         return false;
      }
      if (!R4.i.a(signatureAlg, that.signatureAlg)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      int uidHash = Integer.hashCode(uid) * 31;
      int typeHash = (type.hashCode() + uidHash) * 31;
      int keyHash = u_2.i(key, typeHash, 31);
      String scope = this.scope;
      int scopeHash = (keyHash + (scope == null ? 0 : scope.hashCode())) * 31;
      int keyAlgHash = u_2.i(keyAlg, scopeHash, 31);
      return signatureAlg.hashCode() + keyAlgHash;
   }

   @Override
   public final String toString() {
      String key = this.key;
      return "PublicKeyInfo(uid=" + uid + ", type=" + type + ", key=" + key + ", scope=" + scope + ", keyAlg=" + keyAlg
            + ", signatureAlg=" + signatureAlg + ")";
   }
}
