/*
 * Holds four untyped slots whose meaning is set by the constructor used: a Room DAO for the
 * PublicKeyInfo table, a registry of added and active fragments with saved bundles, view holders
 * for two layouts, a holder for one cryptographic object, or page-action wiring for a ViewPager2.
 * Each instance method casts the slots to the types its own constructor stored, so calling it on
 * an instance built another way can fail with ClassCastException or find a null slot. The DAO
 * methods run Room queries and close the cursor and release the query in finally blocks.
 */
package app.database;

import T.L_2;

import adapters.DeletionAdapters;
import adapters.SharedStatements;

import android.database.Cursor;
import android.os.Bundle;
import android.security.identity.IdentityCredential;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meldator.policies.storage.PoliciesDatabase_Impl;

import h0.U_2;
import h0.Y_2;
import h0.y_2;

import java.security.Signature;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.Mac;

import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;
import ru.meldator.vipnetandroidclient.R;

public final class PublicKeyInfoDao {
   public final Object first;
   public final Object second;
   public Object third;
   public Object fourth;

   /**
    * Registry form: first lists the added fragments, second maps a key to its state manager and
    * third maps a key to a saved Bundle; fourth stays unset here, yet removeActive may read it.
    */
   public PublicKeyInfoDao() {
      first = new ArrayList<>();
      second = new HashMap<>();
      third = new HashMap<>();
   }

   public PublicKeyInfoDao(LinearLayout root, HorizontalScrollView scrollView, TextView textView, InsetsToolBar toolBar) {
      this.first = root;
      this.second = scrollView;
      this.third = textView;
      this.fourth = toolBar;
   }

   /**
    * Database form used by the query, insert and delete methods: first is the Room database,
    * second and fourth are the kind 0 insert and update adapters, and third is the
    * DeletionAdapters used by delete.
    */
   public PublicKeyInfoDao(PoliciesDatabase_Impl database) {
      this.first = database;
      second = new EntityInsertAdapter(this, database, 0);
      third = new DeletionAdapters(database, 7);
      fourth = new EntityUpdateAdapter(this, database, 0);
      new SharedStatements(database, 24);
   }

   public PublicKeyInfoDao(ConstraintLayout layout, FloatingActionButton firstButton, FloatingActionButton secondButton, TextView textView, ScrollView scrollView) {
      this.first = firstButton;
      this.second = secondButton;
      this.third = textView;
      this.fourth = scrollView;
   }

   /**
    * Each of the four single-object constructors fills exactly one slot, so the non-null slot
    * shows which kind of object is held.
    */
   public PublicKeyInfoDao(Signature signature) {
      this.first = signature;
      second = null;
      third = null;
      fourth = null;
   }

   public PublicKeyInfoDao(Cipher cipher) {
      first = null;
      this.second = cipher;
      third = null;
      fourth = null;
   }

   public PublicKeyInfoDao(Mac mac) {
      first = null;
      second = null;
      this.third = mac;
      fourth = null;
   }

   public PublicKeyInfoDao(IdentityCredential credential) {
      first = null;
      second = null;
      third = null;
      this.fourth = credential;
   }

   /**
    * Accessibility form: fourth is the pager, and first and second are the commands that
    * updatePageActions attaches to the next and previous page actions; both commands are given
    * this instance.
    */
   public PublicKeyInfoDao(ViewPager2 pager) {
      this.fourth = pager;
      first = new app.version.library.AppHolder(9, this);
      second = new q3.p_2(4, this);
   }

   /**
    * Maps by ordinal: 0 gives MASTER, 1 gives CACTUS and 2 gives POLICY, and any other ordinal
    * throws IllegalArgumentException naming the value.
    */
   public static String keyTypeToString(PublicKeyInfoDao dao, KeyType type) {
      int ordinal = type.ordinal();
      String value;
      if (ordinal != 0) {
         if (ordinal != 1) {
            if (ordinal != 2) {
               throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + type);
            }
            value = "POLICY";
         } else {
            value = "CACTUS";
         }
      } else {
         value = "MASTER";
      }
      return value;
   }

   /**
    * Reverses keyTypeToString for the three stored strings, matched exactly and case-sensitively,
    * so "master" throws IllegalArgumentException; a null value throws NullPointerException from
    * the string switch.
    */
   public static KeyType stringToKeyType(String value) {
      switch (value) {
         case "MASTER":
            return KeyType.MASTER;
         case "POLICY":
            return KeyType.POLICY;
         case "CACTUS":
            return KeyType.CACTUS;
         default:
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
      }
   }

   public static PublicKeyInfoDao inflate(LayoutInflater inflater, ViewGroup parent) {
      View root = inflater.inflate(R.layout.debug_log_viewer, parent, false);
      // missingId is set to each view's id just before that view is looked up, so the exception
      // names the first view that was absent; a layout with the scroll view but no text_view
      // reports the text_view resource name.
      int missingId = R.id.scroll_horizontal;
      HorizontalScrollView scrollView = (HorizontalScrollView) F5.a_2.i(root, R.id.scroll_horizontal);
      if (scrollView != null) {
         missingId = R.id.text_view;
         TextView textView = (TextView) F5.a_2.i(root, R.id.text_view);
         if (textView != null) {
            missingId = R.id.toolbar;
            InsetsToolBar toolBar = (InsetsToolBar) F5.a_2.i(root, R.id.toolbar);
            if (toolBar != null) {
               return new PublicKeyInfoDao((LinearLayout) root, scrollView, textView, toolBar);
            }
         }
      }
      String resourceName = root.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public void addFragment(y_2 fragment) {
      // Adding an object already in the list throws IllegalStateException, so the list holds no
      // duplicates.
      if (((ArrayList) first).contains(fragment)) {
         throw new IllegalStateException("Fragment already added: " + fragment);
      }
      synchronized ((ArrayList) first) {
         ((ArrayList) first).add(fragment);
      }
      fragment.l_2 = true;
   }

   public void delete(PublicKeyInfo info) {
      // Removal runs in its own transaction; if the delete adapter throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the change back.
      RoomDatabase db = (PoliciesDatabase_Impl) this.first;
      db.assertNotSuspendingTransaction();
      db.beginTransaction();
      try {
         ((DeletionAdapters) third).handle(info);
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }
   }

   public y_2 getActiveFragment(String key) {
      // Returns null both for an unknown key and for a key whose entry removeActive has cleared to
      // null.
      Y_2 manager = (Y_2) ((HashMap) second).get(key);
      if (manager != null) {
         return manager.c;
      }
      return null;
   }

   public y_2 findFragment(String key) {
      // Managers are scanned in HashMap order, so when several match, the one returned does not
      // follow insertion order; a null key throws NullPointerException at the equals call.
      for (Y_2 manager : (Collection<Y_2>) ((HashMap) second).values()) {
         if (manager != null) {
            y_2 fragment = manager.c;
            if (!key.equals(fragment.f)) {
               // The child manager's store is internal to the fragment library; its fragments are
               // looked up through the public FragmentManager by tag.
               fragment = (y_2) fragment.l().findFragmentByTag(key);
            }
            if (fragment != null) {
               return fragment;
            }
         }
      }
      return null;
   }

   public ArrayList getActiveStateManagers() {
      // Skips entries cleared to null by removeActive, so the list can be shorter than the map.
      ArrayList list = new ArrayList<>();
      for (Y_2 manager : (Collection<Y_2>) ((HashMap) second).values()) {
         if (manager != null) {
            list.add(manager);
         }
      }
      return list;
   }

   public ArrayList getActiveFragments() {
      ArrayList list = new ArrayList<>();
      // Unlike getActiveStateManagers, a cleared entry adds a null element, so the list size
      // always equals the number of keys in the map.
      for (Y_2 manager : (Collection<Y_2>) ((HashMap) second).values()) {
         if (manager != null) {
            list.add(manager.c);
            continue;
         }
         list.add(null);
      }
      return list;
   }

   public ArrayList getAllPublicKeyInfo() {
      // Reads every row; column positions are resolved by name once, before the loop, so the
      // column order in the table does not matter.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM publicKeyInfo", 0);
      RoomDatabase db = (PoliciesDatabase_Impl) this.first;
      db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(db, query, false, null);
      ArrayList list;
      try {
         int uidIndex = CursorIndexes.indexOf(cursor, "uid");
         int typeIndex = CursorIndexes.indexOf(cursor, "type");
         int keyIndex = CursorIndexes.indexOf(cursor, "key");
         int scopeIndex = CursorIndexes.indexOf(cursor, "scope");
         int keyAlgIndex = CursorIndexes.indexOf(cursor, "keyAlg");
         int signatureAlgIndex = CursorIndexes.indexOf(cursor, "signatureAlg");
         // The list is pre-sized to the row count, and an empty table gives an empty list, not
         // null.
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            int uid = cursor.getInt(uidIndex);
            // A stored type other than MASTER, POLICY or CACTUS throws here, and the finally block
            // still closes the cursor and releases the query.
            KeyType type = stringToKeyType(cursor.getString(typeIndex));
            String key = cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex);
            String scope = cursor.isNull(scopeIndex) ? null : cursor.getString(scopeIndex);
            String keyAlg = cursor.isNull(keyAlgIndex) ? null : cursor.getString(keyAlgIndex);
            String signatureAlg = cursor.isNull(signatureAlgIndex) ? null : cursor.getString(signatureAlgIndex);
            list.add(new PublicKeyInfo(uid, type, key, scope, keyAlg, signatureAlg));
         }
      } finally {
         cursor.close();
         query.release();
      }
      return list;
   }

   public List getAddedFragments() {
      // With nothing added, the shared immutable empty list is returned and callers must not
      // modify it; otherwise a copy is taken under the lock, so later adds do not appear in the
      // returned list.
      if (((ArrayList) first).isEmpty()) {
         return Collections.emptyList();
      }
      synchronized ((ArrayList) first) {
         return new ArrayList<>((ArrayList) first);
      }
   }

   public PublicKeyInfo getMasterKey() {
      // Returns only the first MASTER row, or null when none is stored; with several MASTER rows,
      // SQLite picks which one comes first because the query has no ORDER BY.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM publicKeyInfo WHERE `type` = 'MASTER' LIMIT 1", 0);
      RoomDatabase db = (PoliciesDatabase_Impl) this.first;
      db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(db, query, false, null);
      PublicKeyInfo info;
      try {
         int uidIndex = CursorIndexes.indexOf(cursor, "uid");
         int typeIndex = CursorIndexes.indexOf(cursor, "type");
         int keyIndex = CursorIndexes.indexOf(cursor, "key");
         int scopeIndex = CursorIndexes.indexOf(cursor, "scope");
         int keyAlgIndex = CursorIndexes.indexOf(cursor, "keyAlg");
         int signatureAlgIndex = CursorIndexes.indexOf(cursor, "signatureAlg");
         boolean moveToFirst = cursor.moveToFirst();
         info = null;
         if (moveToFirst) {
            int uid = cursor.getInt(uidIndex);
            KeyType type = stringToKeyType(cursor.getString(typeIndex));
            String key = cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex);
            String scope = cursor.isNull(scopeIndex) ? null : cursor.getString(scopeIndex);
            String keyAlg = cursor.isNull(keyAlgIndex) ? null : cursor.getString(keyAlgIndex);
            String signatureAlg = cursor.isNull(signatureAlgIndex) ? null : cursor.getString(signatureAlgIndex);
            info = new PublicKeyInfo(uid, type, key, scope, keyAlg, signatureAlg);
         }
      } finally {
         cursor.close();
         query.release();
      }
      return info;
   }

   public PublicKeyInfo getByScopeAndType(String scope, KeyType type) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM publicKeyInfo WHERE `scope` = ? AND `type` = ? LIMIT 1", 2);
      // Binding a null scope makes the test scope = NULL, which SQL never treats as true, so a
      // null scope always returns null.
      if (scope == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, scope);
      }
      String typeName = type.name();
      if (typeName == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, typeName);
      }
      RoomDatabase db = (PoliciesDatabase_Impl) this.first;
      db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(db, query, false, null);
      PublicKeyInfo info;
      try {
         int uidIndex = CursorIndexes.indexOf(cursor, "uid");
         int typeIndex = CursorIndexes.indexOf(cursor, "type");
         int keyIndex = CursorIndexes.indexOf(cursor, "key");
         int scopeIndex = CursorIndexes.indexOf(cursor, "scope");
         int keyAlgIndex = CursorIndexes.indexOf(cursor, "keyAlg");
         int signatureAlgIndex = CursorIndexes.indexOf(cursor, "signatureAlg");
         boolean moveToFirst = cursor.moveToFirst();
         info = null;
         if (moveToFirst) {
            int uid = cursor.getInt(uidIndex);
            String storedType;
            if (cursor.isNull(typeIndex)) {
               storedType = null;
            } else {
               storedType = cursor.getString(typeIndex);
            }
            KeyType keyType = KeyType.valueOf(storedType);
            String key = cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex);
            String storedScope = cursor.isNull(scopeIndex) ? null : cursor.getString(scopeIndex);
            String keyAlg = cursor.isNull(keyAlgIndex) ? null : cursor.getString(keyAlgIndex);
            String signatureAlg = cursor.isNull(signatureAlgIndex) ? null : cursor.getString(signatureAlgIndex);
            info = new PublicKeyInfo(uid, keyType, key, storedScope, keyAlg, signatureAlg);
         }
      } finally {
         cursor.close();
         query.release();
      }
      return info;
   }

   public void insert(PublicKeyInfo... infos) {
      // All entities passed in one call are inserted in one transaction; if the adapter throws for
      // any row, for example on an OR ABORT conflict, setTransactionSuccessful is skipped and none
      // of the rows is kept.
      RoomDatabase db = (PoliciesDatabase_Impl) this.first;
      db.assertNotSuspendingTransaction();
      db.beginTransaction();
      try {
         ((EntityInsertAdapter) second).insert(infos);
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }
   }

   public void addActive(Y_2 manager) {
      y_2 fragment = manager.c;
      String key = fragment.f;
      HashMap active = (HashMap) this.second;
      // Entries are keyed by fragment.f and an existing non-null entry wins, so a second manager
      // for the same key is ignored, while a key cleared to null can be filled again.
      if (active.get(key) != null) {
         return;
      }
      active.put(fragment.f, manager);
      // Level 2 is Log.VERBOSE, so the message appears only when verbose logging is enabled for
      // the FragmentManager tag.
      if (Log.isLoggable("FragmentManager", 2)) {
         Log.v("FragmentManager", "Added fragment to active set " + fragment);
      }
   }

   public void removeActive(Y_2 manager) {
      y_2 fragment = manager.c;
      // When fragment.E is set, fourth is called first, so fourth must already hold a U_2 before
      // such a fragment is removed.
      if (fragment.E) {
         ((U_2) fourth).h(fragment);
      }
      HashMap active = (HashMap) this.second;
      // Only the manager currently registered for the key may clear it, and the entry is set to
      // null rather than removed, so the key stays in the map.
      if (active.get(fragment.f) != manager) {
         return;
      }
      if ((Y_2) active.put(fragment.f, null) == null) {
         return;
      }
      if (Log.isLoggable("FragmentManager", 2)) {
         Log.v("FragmentManager", "Removed fragment from active set " + fragment);
      }
   }

   public Bundle putSavedState(String key, Bundle bundle) {
      // A non-null bundle replaces any stored one and a null bundle removes the key; either way
      // the previous bundle, or null, is returned.
      HashMap saved = (HashMap) this.third;
      if (bundle != null) {
         return (Bundle) saved.put(key, bundle);
      }
      return (Bundle) saved.remove(key);
   }

   public void updatePageActions() {
      int previousAction = android.R.id.accessibilityActionPageLeft;
      ViewPager2 pager = (ViewPager2) this.fourth;
      // The four page action ids are all processed before the early returns below, so they are
      // handled even when nothing is added afterwards.
      L_2.j(pager, android.R.id.accessibilityActionPageLeft);
      int rightToLeft = 0;
      L_2.h(pager, 0);
      L_2.j(pager, android.R.id.accessibilityActionPageRight);
      L_2.h(pager, 0);
      L_2.j(pager, android.R.id.accessibilityActionPageUp);
      L_2.h(pager, 0);
      L_2.j(pager, android.R.id.accessibilityActionPageDown);
      L_2.h(pager, 0);
      // No actions are added without an adapter, with zero items, or while user input is disabled
      if (pager.getAdapter() == null) {
         return;
      }
      int itemCount = pager.getAdapter().getItemCount();
      if (itemCount == 0) {
         return;
      }
      if (!pager.isUserInputEnabled()) {
         return;
      }
      int orientation = pager.getOrientation();
      q3.p_2 previousCommand = (q3.p_2) this.second;
      app.version.library.AppHolder nextCommand = (app.version.library.AppHolder) this.first;
      // Orientation 0 is horizontal; any other value uses the vertical page-down and page-up
      // actions.
      if (orientation == 0) {
         // In a right-to-left layout, left and right swap, so next maps to page-left
         if (pager.getLayoutDirection() == 1) {
            rightToLeft = 1;
         }
         // Left to right, next is page-right and previous is page-left; with layout direction 1,
         // which is right to left, the two ids swap.
         int nextAction = rightToLeft != 0 ? android.R.id.accessibilityActionPageLeft : android.R.id.accessibilityActionPageRight;
         if (rightToLeft != 0) {
            previousAction = android.R.id.accessibilityActionPageRight;
         }
         // Next is offered only before the last item and previous only after the first: with 3
         // items, item 0 gets next only, item 1 gets both and item 2 gets previous only.
         if (pager.getCurrentItem() < itemCount - 1) {
            L_2.k(pager, new U.d_2(nextAction), null, nextCommand);
         }
         if (pager.getCurrentItem() > 0) {
            L_2.k(pager, new U.d_2(previousAction), null, previousCommand);
         }
      } else {
         if (pager.getCurrentItem() < itemCount - 1) {
            L_2.k(pager, new U.d_2(android.R.id.accessibilityActionPageDown), null, nextCommand);
         }
         if (pager.getCurrentItem() > 0) {
            L_2.k(pager, new U.d_2(android.R.id.accessibilityActionPageUp), null, previousCommand);
         }
      }
   }
}
