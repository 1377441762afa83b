/*
 * Handles two activity results for the download fragment, with kind picking the handler and the
 * result's b value used as the result code. Kind 0 restarts the download on -1, and otherwise
 * shows the server page and closes the activity. The other kind handles the key-install result: 0
 * returns to the server page, 1 or 2 reset the flow and show the bad-DST results, and -1 resets
 * and opens MainActivity. Any other code is only logged.
 */
package app.roc.download;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import java.util.ArrayList;

import app.launch.ParcelableExtras;
import app.roc.auth.LoginPage;
import app.support.AndroidUtils;

import ru.meldator.vipnetandroidclient.ui.main.MainActivity;
import ru.meldator.vipnetandroidclient.ui.roc.v2.loadkeys.DownloadKeysFragment;
import ru.meldator.vipnetandroidclient.R;

public final class KeyInstallResultListener implements h.b {
    public final DownloadKeysFragment fragment;
    public final int kind;

    public KeyInstallResultListener(DownloadKeysFragment downloadKeysFragment, int cat) {
        this.kind = cat;
        this.fragment = downloadKeysFragment;
    }

    @Override
    public final void h(Object p) {
        int resultCode = kind;
        DownloadKeysFragment downloadKeysFragment = fragment;
        ArrayList v3;
        switch(resultCode) {
            case 0: {
                R4.i.f(downloadKeysFragment, "this$0");
                R4.i.f(((h.a_2)p), "it");
                // A code of -1 restarts the download; startDownload resets the stored DST state
                // itself, so all stages run again.
                if(((h.a_2)p).b == -1) {
                    downloadKeysFragment.updateView(DownloadState.DOWNLOADING);
                    downloadKeysFragment.getKeysViewModel().startDownload();
                    return;
                }

                downloadKeysFragment.getViewModel().showPage(LoginPage.PAGE_SERVER);
                Activity v0 = downloadKeysFragment.k();
                if(v0 != null) {
                    v0.finish();
                }

                return;
            }
            default: {
                R4.i.f(downloadKeysFragment, "this$0");
                R4.i.f(((h.a_2)p), "result");
                resultCode = ((h.a_2)p).b;
                downloadKeysFragment.logger.debug("Install keys request finished, resultCode={}, data={}", resultCode, ((h.a_2)p).c);
                switch(resultCode) {
                    // Result code 0 leaves the DST state as it is and only goes back to the server
                    // page.
                    case 0: {
                        U5.c_2.i(downloadKeysFragment).l();
                        U5.c_2.i(downloadKeysFragment).j(R.id.nav_server);
                        downloadKeysFragment.getViewModel().showPage(LoginPage.PAGE_SERVER);
                        break;
                    }
                    case 1: 
                    case 2: {
                        {
                            v3 = new ArrayList();
                            // Below API 33 the untyped extra read is used, and from API 33 on the
                            // read goes through ParcelableExtras. If the intent or the extra is
                            // missing, an empty list is used.
                            if(Build.VERSION.SDK_INT < 33) {
                                Intent v0_1 = ((h.a_2)p).c;
                                v3 = v0_1 != null ? v0_1.getParcelableArrayListExtra("badDstResultsExtra") : null;
                                v3 = v3 == null ? new ArrayList() : v3;
                            }
                            else {
                                Intent v0_2 = ((h.a_2)p).c;
                                v3 = v0_2 != null ? ParcelableExtras.getParcelableArrayList(v0_2) : null;
                                v3 = v3 == null ? new ArrayList() : v3;
                            }

                            // installing is cleared after both resets, so a later startDownload is
                            // no longer refused and begins from stage 0.
                            downloadKeysFragment.getKeysViewModel().resetDstState();
                            downloadKeysFragment.getViewModel().resetState();
                            downloadKeysFragment.getKeysViewModel().installing = false;
                            downloadKeysFragment.passwordLauncher.a(AndroidUtils.createBadDstResultsIntent(downloadKeysFragment.W(), v3));
                            // This return keeps codes 1 and 2 from falling through into the -1
                            // branch.
                            return;
                        }
                    }
                    // A code of -1 clears the stored DST state and the login state, opens
                    // MainActivity and finishes the current activity if one is attached.
                    case -1: {
                        downloadKeysFragment.getKeysViewModel().resetDstState();
                        downloadKeysFragment.getViewModel().showPage(LoginPage.PAGE_SERVER);
                        downloadKeysFragment.getViewModel().resetState();
                        downloadKeysFragment.c0(new Intent(downloadKeysFragment.W(), MainActivity.class));
                        Activity v0_3 = downloadKeysFragment.k();
                        if(v0_3 != null) {
                            v0_3.finish();
                        }
                    }
                }

                return;
            }
        }
    }
}
