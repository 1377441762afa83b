package app.ui2;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Producer for a fragment-scoped view model, by kind: 0 the fragment's ViewModelStore, 1 its
 * default creation extras, any other kind its default factory.
 */
public final class ViewModelSource extends Lambda implements Function0 {
    public final Fragment fragment;
    public final int kind;

    public ViewModelSource(Fragment fragment, int kind) {
        super(0);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return fragment.getViewModelStore();
            case 1:
                return fragment.getDefaultViewModelCreationExtras();
            default:
                return fragment.getDefaultViewModelProviderFactory();
        }
    }
}
