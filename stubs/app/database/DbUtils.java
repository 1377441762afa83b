/*
 * Stand-in for the half-renamed name app.database.DbUtils, an R8 merge of library code: the
 * argument base class of the accessibility commands (AccessibilityViewCommand.CommandArguments,
 * core; extended by U/*), androidx.room.util.CursorUtil (getColumnIndex, getColumnIndexOrThrow),
 * com.google.android.gms.tasks.Tasks (await, forResult) and BundleCompat.getParcelable
 * (getSavedResult), and OkHttp 4's MultipartBody.Part.createFormData for the file part of an
 * upload (createFormPart), and TypefaceCompatUtil.mmap (mapFile, core). Only the members the app uses.
 */
package app.database;

import android.database.Cursor;
import android.os.Bundle;

import androidx.room.util.CursorUtil;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutionException;

public abstract class DbUtils {

    public static int getColumnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndex(cursor, name);
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    /** Tasks.await: blocks until the task is done and gives its result. */
    public static <T> T await(Task<T> task) throws ExecutionException, InterruptedException {
        return Tasks.await(task);
    }

    /** Tasks.forResult: a task already completed with the value. */
    public static <T> Task<T> forResult(T value) {
        return Tasks.forResult(value);
    }

    /** BundleCompat.getParcelable: the parcelable saved under the key, or null. */
    public static Object getSavedResult(String key, Bundle bundle) {
        return bundle.getParcelable(key);
    }

    /** MultipartBody.Part.createFormData("file", fileName, body): the file part of a multipart upload. */
    public static okhttp3.MultipartBody.Part createFormPart(String fileName, okhttp3.RequestBody body) {
        return okhttp3.MultipartBody.Part.createFormData("file", fileName, body);
    }

    public static java.nio.ByteBuffer mapFile(android.content.Context context, android.net.Uri uri) {
        return androidx.core.graphics.TypefaceCompatUtil.mmap(context, null, uri);
    }
}
