/*
 * Zero-argument function that reads the fragment's V() anew on each call and returns its i(), h()
 * or g() result for kind 0, 1 or any other kind. InstallProgressDialog builds kinds 0, 2 and 1 for
 * its view model holder.
 */
package app.upgrade;

import R4.j_2;

public final class InstallDialogValueProvider extends j_2 implements Q4.a_2 {

    public final int kind;
    public final InstallProgressDialog fragment;

    public InstallDialogValueProvider(InstallProgressDialog installProgressDialog, int i) {
        super(0);
        this.kind = i;
        this.fragment = installProgressDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.fragment.V().i();
            case 1:
                return this.fragment.V().h();
            default:
                return this.fragment.V().g();
        }
    }
}
