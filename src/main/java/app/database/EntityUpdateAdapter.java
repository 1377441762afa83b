/*
 * Binds one entity to a prepared UPDATE for either the PublicKeyInfo or the UserAccount table,
 * chosen by kind. The SET list and the WHERE clause share one statement, so bind fills the column
 * values first and then repeats the uid for the WHERE placeholder at the last index. createQuery
 * and bind must keep the same column order.
 */
package app.database;

import com.meldator.policies.storage.PoliciesDatabase_Impl;

public final class EntityUpdateAdapter extends androidx.room.k_2 {
   // 0 binds PublicKeyInfo rows, any other value binds UserAccount rows
   public final int kind;
   /**
    * Read only for kind 0, where the cast in bind requires a PublicKeyInfoDao.
    */
   public final Object converters;

   public EntityUpdateAdapter(Object converters, PoliciesDatabase_Impl database, int kind) {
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
               // Slot 7 is the WHERE uid, bound from the same uid as slot 1, so a row is matched
               // by its own uid and its uid never changes; an entity with uid 12 updates only the
               // row whose uid is 12.
               statement.bindLong(7, info.uid);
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
               // Slot 5 repeats the uid for the WHERE clause, as in the key table branch.
               statement.bindLong(5, account.uid);
               return;
            }
      }
   }

   @Override
   public final String createQuery() {
      switch (kind) {
         case 0:
            // With OR REPLACE, new values that break a uniqueness constraint make SQLite delete
            // the conflicting rows instead of failing; if no row has the uid, nothing changes.
            return "UPDATE OR REPLACE `PublicKeyInfo` SET `uid` = ?,`type` = ?,`key` = ?,`scope` = ?,`keyAlg` = ?,`signatureAlg` = ? WHERE `uid` = ?";
         default:
            return "UPDATE OR REPLACE `UserAccount` SET `uid` = ?,`type` = ?,`account` = ?,`action` = ? WHERE `uid` = ?";
      }
   }
}
