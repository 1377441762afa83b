/*
 * Binds one entity to a prepared INSERT for either the PublicKeyInfo or the UserAccount table,
 * with kind choosing the table and the row class together. createQuery supplies the SQL and bind
 * fills its placeholders in the same column order, so the two switches must stay in step: a new
 * column needs both a placeholder and a bind at the matching index. Null strings are bound as SQL
 * NULL rather than skipped, so every position is always filled.
 */
package app.database;

import com.meldator.policies.storage.PoliciesDatabase_Impl;

public final class EntityInsertAdapter extends androidx.room.l {
   // 0 binds PublicKeyInfo rows, any other value binds UserAccount rows
   public final int kind;
   /**
    * Read only for kind 0, where it must be a PublicKeyInfoDao or the cast in bind throws
    * ClassCastException.
    */
   public final Object converters;

   public EntityInsertAdapter(Object converters, PoliciesDatabase_Impl database, int kind) {
      super(database, 0);
      this.kind = kind;
      this.converters = converters;
   }

   @Override
   public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
      switch (kind) {
         case 0:
            {
               PublicKeyInfo info = (PublicKeyInfo) entity;
               statement.bindLong(1, info.uid);
               // The key type is stored as its MASTER, CACTUS or POLICY text; a type whose ordinal
               // is past those three throws IllegalArgumentException and the row is not inserted.
               statement.bindString(2, PublicKeyInfoDao.keyTypeToString((PublicKeyInfoDao) this.converters, info.type));
               String key = info.key;
               if (key == null) {
                  statement.bindNull(3);
               } else {
                  statement.bindString(3, key);
               }
               String scope = info.scope;
               if (scope == null) {
                  statement.bindNull(4);
               } else {
                  statement.bindString(4, scope);
               }
               String keyAlg = info.keyAlg;
               if (keyAlg == null) {
                  statement.bindNull(5);
               } else {
                  statement.bindString(5, keyAlg);
               }
               String signatureAlg = info.signatureAlg;
               if (signatureAlg == null) {
                  statement.bindNull(6);
               } else {
                  statement.bindString(6, signatureAlg);
               }
               return;
            }
         default:
            {
               UserAccountEntity account = (UserAccountEntity) entity;
               statement.bindLong(1, account.uid);
               String type = account.type;
               if (type == null) {
                  statement.bindNull(2);
               } else {
                  statement.bindString(2, type);
               }
               String name = account.account;
               if (name == null) {
                  statement.bindNull(3);
               } else {
                  statement.bindString(3, name);
               }
               RestrictionType action = account.action;
               statement.bindString(4, UserAccountDao.restrictionTypeToString(action));
               return;
            }
      }
   }

   @Override
   public final String createQuery() {
      switch (kind) {
         case 0:
            // nullif(?, 0) sends a bound uid of 0 as NULL, while any other uid is stored as given
            // (uid 5 stays 5); OR ABORT makes a constraint conflict fail this statement with an
            // error.
            return "INSERT OR ABORT INTO `PublicKeyInfo` (`uid`,`type`,`key`,`scope`,`keyAlg`,`signatureAlg`) VALUES (nullif(?, 0),?,?,?,?,?)";
         default:
            return "INSERT OR ABORT INTO `UserAccount` (`uid`,`type`,`account`,`action`) VALUES (nullif(?, 0),?,?,?)";
      }
   }
}
