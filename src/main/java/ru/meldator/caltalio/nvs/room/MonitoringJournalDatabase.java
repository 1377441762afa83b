/*
 * Declares the Room database with four DAOs and the schema step from version 10 to 11. That step
 * renames three Inventory columns to the names InventoryDao_Impl queries. The Companion exposes
 * the migration through a static getter.
 */
package ru.meldator.caltalio.nvs.room;

import kotlin.jvm.internal.DefaultConstructorMarker;
import R4.Intrinsics;

import androidx.room.RoomDatabase;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class MonitoringJournalDatabase extends RoomDatabase {
	
	/**
	 * Logger named after the simple class name, used only to record migration failures.
	 */
	private static final Logger L = LoggerFactory.getLogger(MonitoringJournalDatabase.class.getSimpleName());
	
	public abstract EventDao eventDao();
	
	public abstract SyncDao syncDao();
	
	public abstract SyncSettingsDao syncSettingsDao();
	
	public abstract InventoryDao inventoryDao();
	
	/**
	 * Room applies this step only when it is registered with the database builder and a version 10
	 * database is opened as version 11.
	 */
	public static final Migration MIGRATION_10_11 = new Migration(10, 11) {
		@Override
		public void migrate(SupportSQLiteDatabase db) {
			Intrinsics.f(db, "db");
			// A failing rename is logged and then rethrown, so the migration fails instead of
			// returning normally with later renames skipped.
			try {
				db.execSQL("ALTER TABLE Inventory RENAME keys_dictionaries_mftp_update_id TO keys_dictionaries_update_id");
				db.execSQL("ALTER TABLE Inventory RENAME keys_dictionaries_mftp_update_datetime TO keys_dictionaries_update_datetime");
				db.execSQL("ALTER TABLE Inventory RENAME active_coordinator TO active_security_gateway");
			} catch (Exception e) {
				L.error("Exception during migration", e);
				throw e;
			}
		}
	};
	
	public static final Companion Companion = new Companion(null);
	
	public static final class Companion {
		
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
		
		public static Migration getMIGRATION_10_11() {
			return MonitoringJournalDatabase.MIGRATION_10_11;
		}
	}
}
