package app.policies;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import ru.meldator.vipnetandroidclient.R;

/**
 * Coroutine body of the policies screen's "install": the chosen APK is copied into the cache and
 * installed through Knox (as the upgrade dialog installs), then finished goes back to false and the
 * outcome is put in message. The caller sets finished to true before, which shows the install
 * dialog.
 */
public final class ApkCopyTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context context;
    public final Uri uri;
    public final UpdateViewModel viewModel;

    public ApkCopyTask(Context context, Uri uri, UpdateViewModel viewModel, Continuation<?> continuation) {
        this.context = context;
        this.uri = uri;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        boolean installed = false;
        File apk = new File(context.getCacheDir(), "policy-install.apk");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(apk)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            installed = k7.b.d.i().b_2.l(context, apk);
        } catch (Exception e) {
            UpdateViewModel.logger.error("Cannot copy " + uri, e);
        } finally {
            apk.delete();
        }
        viewModel.finished.h(Boolean.FALSE);
        viewModel.message.h(context.getString(installed ? R.string.apk_install_success : R.string.apk_install_failed));
        return Unit.INSTANCE;
    }
}
