package app.installer;

import android.database.Cursor;

import androidx.sqlite.db.SimpleSQLiteQuery;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import ru.meldator.vipnetandroidclient.ipc.AppSign;

/**
 * The SDK access check's lookup (run blocking by ServiceStub): the AppSign row of the app sign
 * database whose Base64 signing certificate equals sign, or null when the caller's certificate is
 * not registered.
 */
public final class LoginFragmentState implements Function2<Object, Continuation<? super AppSign>, Object> {
    public final String sign;

    public LoginFragmentState(String sign, Continuation<? super AppSign> completion) {
        this.sign = sign;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super AppSign> continuation) {
        SimpleSQLiteQuery query = new SimpleSQLiteQuery("SELECT uid, certName, base64Sign FROM AppSign WHERE base64Sign = ? LIMIT 1",
                new Object[]{sign});
        Cursor cursor = AppSignInit.signDatabase.query(query);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new AppSign(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
        } finally {
            cursor.close();
        }
    }
}
