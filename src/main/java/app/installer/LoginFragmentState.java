package app.installer;

import android.database.Cursor;

import androidx.sqlite.db.SimpleSQLiteQuery;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import ru.meldator.vipnetandroidclient.ipc.AppSign;

/**
 * The look-up of an SDK client's signing certificate in the signature database (run blocking by
 * the API service's gate): the AppSign row whose base64Sign is the caller's signature, or null
 * when it is not registered.
 */
public final class LoginFragmentState implements Function2<Object, Continuation<? super AppSign>, Object> {
    public final String base64Sign;

    public LoginFragmentState(String base64Sign, Continuation<? super AppSign> completion) {
        this.base64Sign = base64Sign;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super AppSign> continuation) {
        if (AppSignInit.signDatabase == null) {
            AppSignInit.log.error("App sign DB is not initialized");
            return null;
        }
        SimpleSQLiteQuery query = new SimpleSQLiteQuery(
                "SELECT `uid`, `certName`, `base64Sign` FROM `AppSign` WHERE `base64Sign` = ? LIMIT 1",
                new Object[]{base64Sign});
        try (Cursor cursor = AppSignInit.signDatabase.query(query)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new AppSign(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
        }
    }
}
