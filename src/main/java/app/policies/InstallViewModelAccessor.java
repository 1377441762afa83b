/*
 * Supplies one of three objects from owner.V() to InstallDialog's view-model delegate: kind 0
 * returns i(), kind 1 returns h(), and any other kind returns g().
 */
package app.policies;

public final class InstallViewModelAccessor extends R4.j_2 implements Q4.a_2 {
    public final int kind;
    public final InstallDialog owner;

    public InstallViewModelAccessor(InstallDialog installDialog, int kind) {
        super(0);
        this.kind = kind;
        this.owner = installDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return this.owner.V().g();
            }
            case 1: {
                return this.owner.V().h();
            }
            case 0: {
                return this.owner.V().i();
            }
        }
    }
}
