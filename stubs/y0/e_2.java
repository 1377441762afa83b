/*
 * Stand-in: androidx.sqlite.db.SupportSQLiteQuery (sqlite) under the obfuscated name y0.e_2, which
 * the app implements as d = getSql and e = bindTo. The argument count, which R8 dropped as unused,
 * is not known here.
 */
package y0;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public interface e_2 extends SupportSQLiteQuery {
    String d();

    void e(SupportSQLiteProgram statement);

    @Override
    default String getSql() {
        return d();
    }

    @Override
    default void bindTo(SupportSQLiteProgram statement) {
        e(statement);
    }

    @Override
    default int getArgCount() {
        throw new UnsupportedOperationException("argument count");
    }
}
