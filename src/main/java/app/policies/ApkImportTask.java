package app.policies;

import android.content.Context;
import android.net.Uri;

import app.policy.PolicyHelper;
import app.policy2.ApkCheckResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body of the policies screen's "apply changes": the chosen file is read as a signed
 * policy configuration and applied (PolicyHelper.applyConfig checks its version and signature).
 * While it runs loading is true; a success is put in message, a refusal in updateError (held on
 * the dialog for a few seconds before loading ends).
 */
public final class ApkImportTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context context;
    public final Uri uri;
    public final UpdateViewModel viewModel;

    public ApkImportTask(Context context, Uri uri, UpdateViewModel viewModel, Continuation<?> continuation) {
        this.context = context;
        this.uri = uri;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // A refusal of an earlier file is not this one's.
        viewModel.updateError.h(null);
        viewModel.loading.h(Boolean.TRUE);
        boolean refused = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                text.write(buffer, 0, read);
            }
            ApkCheckResult result = PolicyHelper.applyConfig(context, new String(text.toByteArray(), StandardCharsets.UTF_8));
            if (result == ApkCheckResult.SUCCESS) {
                refused = false;
                viewModel.message.h(result.message);
            } else {
                viewModel.updateError.h(result.message);
            }
        } catch (Exception e) {
            UpdateViewModel.logger.error("Cannot import " + uri, e);
            viewModel.updateError.h(ApkCheckResult.ERROR_PARSE.message);
        }
        if (refused) {
            // The dialog shows the refusal until loading ends: long enough to be read.
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        viewModel.loading.h(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
