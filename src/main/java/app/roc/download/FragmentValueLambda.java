/*
 * A no-argument supplier tied to the download fragment, with kind choosing what it returns. Kinds
 * 0, 1 and 2 return fragment.V().i(), h() and g() respectively, and any other kind returns the
 * fragment itself.
 */
package app.roc.download;

import ru.meldator.vipnetandroidclient.ui.roc.v2.loadkeys.DownloadKeysFragment;

public final class FragmentValueLambda extends R4.j_2 implements Q4.a_2 {
    public final DownloadKeysFragment fragment;
    public final int kind;

    public FragmentValueLambda(DownloadKeysFragment downloadKeysFragment, int cat) {
        super(0);
        this.kind = cat;
        this.fragment = downloadKeysFragment;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0: {
                return this.fragment.V().i();
            }
            case 1: {
                return this.fragment.V().h();
            }
            case 2: {
                return this.fragment.V().g();
            }
            default: {
                return this.fragment;
            }
        }
    }
}
