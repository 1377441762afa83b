/*
 * One click handler serves two buttons, chosen by kind. Kind 0 starts the key download, or sends
 * the user to the server page while the auth state is still AUTH_NEEDED. Any other kind pauses the
 * download and shows the interrupt page.
 */
package app.roc.download;

import android.view.View;

import app.roc.auth.AuthState;
import app.roc.auth.LoginPage;

import ru.meldator.vipnetandroidclient.ui.roc.v2.loadkeys.DownloadKeysFragment;
import ru.meldator.vipnetandroidclient.R;

public final class DownloadClickListener implements View.OnClickListener {
    public final DownloadKeysFragment fragment;
    public final int kind;

    public DownloadClickListener(DownloadKeysFragment downloadKeysFragment, int cat) {
        this.kind = cat;
        this.fragment = downloadKeysFragment;
    }

    @Override
    public void onClick(View view) {
        DownloadKeysFragment keysFragment;
        switch(kind) {
            case 0: {
                keysFragment = this.fragment;
                R4.i.f(keysFragment, "this$0");
                // The early return means no download is started while authentication is still
                // needed.
                if(keysFragment.getViewModel().getAuthState() == AuthState.AUTH_NEEDED) {
                    U5.c_2.i(keysFragment).l();
                    U5.c_2.i(keysFragment).j(R.id.nav_server);
                    keysFragment.getViewModel().showPage(LoginPage.PAGE_SERVER);
                    return;
                }

                keysFragment.getKeysViewModel().startDownload();
                break;
            }
            default: {
                R4.i.f(this.fragment, "this$0");
                // setPaused(true) clears the running download flow before the interrupt page is
                // shown, so a later resume builds a new flow.
                this.fragment.getKeysViewModel().setPaused(true);
                U5.c_2.i(this.fragment).j(R.id.nav_interrupt);
                this.fragment.getViewModel().showPage(LoginPage.PAGE_INTERRUPT);
                break;
            }
        }
    }
}
