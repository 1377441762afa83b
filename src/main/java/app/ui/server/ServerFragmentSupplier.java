/*
 * A no-argument function whose kind, fixed at construction, picks what invoke returns. Kinds 0, 1
 * and 2 return the results of i(), h() and g() on the fragment's V(), read afresh on each call.
 * Any other kind returns the fragment itself.
 */
package app.ui.server;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import ru.meldator.vipnetandroidclient.ui.roc.v2.server.ServerFragment;

public final class ServerFragmentSupplier extends Lambda implements Function0 {
    public final int kind;
    public final ServerFragment fragment;

    public ServerFragmentSupplier(ServerFragment fragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.fragment.V().i();
            case 1:
                return this.fragment.V().h();
            case 2:
                return this.fragment.V().g();
            default: {
                return this.fragment;
            }
        }
    }
}
