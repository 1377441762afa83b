/*
 * Same lookup as the phone screen's supplier, but for the SMS screen: on the fragment's V()
 * result, the constructor index picks i() for 0, h() for 1 and g() for any other value, and V() is
 * called on every invoke.
 */
package app.registration;

import ru.meldator.vipnetandroidclient.ui.regsys.RegistrationSmsFragment;

public final class RegistrationSmsSupplier extends R4.j_2 implements Q4.a_2 {
    /** Selects which value of the host activity is supplied. */
    public final int index;
    public final RegistrationSmsFragment fragment;

    public RegistrationSmsSupplier(RegistrationSmsFragment registrationSmsFragment, int index) {
        super(0);
        this.index = index;
        this.fragment = registrationSmsFragment;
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
