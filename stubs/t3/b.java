/*
 * Stand-in: the obfuscated merge target t3.b, static helpers of several libraries that R8 moved
 * into one class, each forwarded to its own home: b = Tasks.await and k = Tasks.forException
 * (play-services-tasks), a = AppAuth's UriUtil.appendQueryParameterIfNotNull, j = okhttp's
 * MultipartBody.Part.createFormData for the upload's file part, d = SimpleSQLiteQuery.bind
 * (androidx.sqlite).
 */
package t3;

import android.net.Uri;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutionException;

import net.openid.appauth.internal.UriUtil;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class b {
    private b() {
    }

    public static Object b(Task task) throws ExecutionException, InterruptedException {
        return Tasks.await(task);
    }

    public static Task k(Exception exception) {
        return Tasks.forException(exception);
    }

    public static void a(Uri.Builder builder, String name, Object value) {
        UriUtil.appendQueryParameterIfNotNull(builder, name, value);
    }

    /**
     * The file part of a multipart upload. The form field's name is a constant R8 moved into this
     * method and the code does not show it; "file" stands in for it.
     */
    public static MultipartBody.Part j(String fileName, RequestBody body) {
        return MultipartBody.Part.createFormData("file", fileName, body);
    }

    public static void d(SupportSQLiteProgram statement, Object[] bindArgs) {
        SimpleSQLiteQuery.bind(statement, bindArgs);
    }
}
