package app.policies;

// Supplies values from the host activity for the fragment's view model lazy, selected by index.
public final class ActivityViewModelSource extends R4.j_2 implements Q4.a_2 {
    /**
     * 0 and 1 select V().i() and V().h(); any other value, including the 2 the fragment passes,
     * selects V().g().
     */
    public final int index;
    public final PoliciesAuthorizationFragment fragment;

    public ActivityViewModelSource(PoliciesAuthorizationFragment fragment, int i) {
        super(0);
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Reads V() on every call, so it must run only while the fragment is attached to its
        // activity.
        switch (this.index) {
            case 0:
                return this.fragment.V().i();

            case 1:
                return this.fragment.V().h();

            default:
                return this.fragment.V().g();
        }
    }

}
