/*
 * Returns a value from the fragment's V() result, picked by the constructor index: 0 calls i(), 1
 * calls h(), and any other index, negative ones included, calls g(). V() is called again on each
 * invoke and its result is never kept.
 */
package app.registration;

import ru.meldator.vipnetandroidclient.ui.regsys.RegistrationPhoneFragment;

public final class RegistrationPhoneSupplier extends R4.j_2 implements Q4.a_2 {
    /** Selects which value of the host activity is supplied. */
    public final int index;
    public final RegistrationPhoneFragment fragment;

    public RegistrationPhoneSupplier(RegistrationPhoneFragment registrationPhoneFragment, int index) {
        super(0);
        this.index = index;
        this.fragment = registrationPhoneFragment;
    }

    @Override
    public final Object invoke() {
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
