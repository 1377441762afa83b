/*
 * Result callback for the PoliciesAuthorizationFragment launchers, with the action chosen by kind.
 * Kind 2 opens the certificate chooser and the default kind opens the file chooser. Kinds 0 and 1
 * take an h.a_2 result and proceed only when its b field is -1. They take the Uri from the Intent
 * in its c field and pass an ApkImportTask (kind 0) or ApkCopyTask (kind 1) to a5.v_2.m, together
 * with P_2.g of the view model and a5.C_2.b.
 */
package app.policies;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.P_2;

import org.slf4j.Logger;

import R4.i;

public final class FileOpenCallback implements h.b {
    public final int kind;
    public final PoliciesAuthorizationFragment owner;

    public FileOpenCallback(PoliciesAuthorizationFragment policiesAuthorizationFragment, int kind) {
        this.kind = kind;
        this.owner = policiesAuthorizationFragment;
    }

    @Override
    public final void h(Object object) {
        PoliciesAuthorizationFragment policiesAuthorizationFragment = this.owner;
        switch (this.kind) {
            default: {
                ((Boolean) object).booleanValue();
                Logger logger = PoliciesAuthorizationFragment.logger5;
                i.f(policiesAuthorizationFragment, "this$0");
                policiesAuthorizationFragment.openFileChooser();
                return;
            }
            case 2: {
                ((Boolean) object).booleanValue();
                Logger logger = PoliciesAuthorizationFragment.logger5;
                i.f(policiesAuthorizationFragment, "this$0");
                policiesAuthorizationFragment.openCertificateChooser();
                return;
            }
            case 1: {
                h.a_2 result = (h.a_2) object;
                Logger logger = PoliciesAuthorizationFragment.logger5;
                i.f(policiesAuthorizationFragment, "this$0");
                i.f(result, "it");
                Logger log = PoliciesAuthorizationFragment.logger5;
                // Any b other than -1 ends here with only an error log; no task is started.
                if (result.b != -1) {
                    log.error("Open canceled");
                    return;
                }
                Intent intent = result.c;
                i.c(intent);
                Uri uri = intent.getData();
                i.c(uri);
                log.debug("Selected " + uri);
                UpdateViewModel updateViewModel = policiesAuthorizationFragment.getViewModel();
                Context context = policiesAuthorizationFragment.W();
                androidx.lifecycle.C_2 finished = updateViewModel.finished;
                // finished is set to true before the copy is handed off. InstallDialog observes
                // this value, and the trace below logs the value just written.
                finished.j(Boolean.TRUE);
                Object progress = finished.d();
                String string = "vm=" + updateViewModel + " installProgress=" + progress;
                UpdateViewModel.logger.trace(string);
                // The ApkCopyTask gets the fragment's context, the chosen Uri and the same view
                // model whose finished flag was just set.
                a5.v_2.m(P_2.g(updateViewModel), a5.C_2.b, null,
                        new ApkCopyTask(context, uri, updateViewModel, null), 2);
                return;
            }
            case 0: {
                h.a_2 result = (h.a_2) object;
                Logger logger = PoliciesAuthorizationFragment.logger5;
                i.f(policiesAuthorizationFragment, "this$0");
                i.f(result, "it");
                Logger log = PoliciesAuthorizationFragment.logger5;
                if (result.b != -1) {
                    log.error("Open canceled");
                    return;
                }
                Intent intent = result.c;
                i.c(intent);
                Uri uri = intent.getData();
                i.c(uri);
                log.debug("Selected " + uri);
                UpdateViewModel updateViewModel = policiesAuthorizationFragment.getViewModel();
                Context context = policiesAuthorizationFragment.W();
                // Unlike kind 1, this branch does not write finished before handing off the
                // ApkImportTask.
                a5.v_2.m(P_2.g(updateViewModel), a5.C_2.b, null,
                        new ApkImportTask(context, uri, updateViewModel, null), 2);
            }
        }
    }
}
