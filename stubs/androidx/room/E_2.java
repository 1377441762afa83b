/*
 * Stand-in: androidx.room.SharedSQLiteStatement (room-runtime) under the obfuscated name E_2;
 * createNewStatement (private in the library) compiles the statement's query anew.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class E_2 extends SharedSQLiteStatement {
    private final RoomDatabase db;

    public E_2(RoomDatabase database) {
        super(database);
        this.db = database;
    }

    public SupportSQLiteStatement createNewStatement() {
        return db.compileStatement(createQuery());
    }
}
