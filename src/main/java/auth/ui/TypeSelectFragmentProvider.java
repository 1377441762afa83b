/*
 * Lazily supplies TypeSelectFragment's view model inputs from the host activity: type 0 the
 * ViewModelStore, 1 the default creation extras, anything else the default factory. The view model
 * is therefore kept in the activity's store. requireActivity throws when the fragment is detached.
 */
package auth.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import ru.meldator.vipnetandroidclient.ui.mfAuth.TypeSelectFragment;

public final class TypeSelectFragmentProvider extends Lambda implements Function0 {
    public final int type;
    public final TypeSelectFragment fragment;

    public TypeSelectFragmentProvider(TypeSelectFragment fragment, int type) {
        super(0);
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
