package app.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The view model factory of a fragment's view model whose store belongs to a lazily found owner:
 * the owner's default factory, or the fragment's own when the owner has none. The kind only tells
 * which fragment asks (9: the key download and ROC server pages).
 */
public final class FragmentViewModelSource extends Lambda implements Function0 {
    public final Fragment fragment;
    public final int kind;
    public final Object ownerLazy;

    public FragmentViewModelSource(Fragment fragment, int kind, Object ownerLazy) {
        super(0);
        this.fragment = fragment;
        this.kind = kind;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) ownerLazy).getValue();
        HasDefaultViewModelProviderFactory withFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        if (withFactory != null) {
            ViewModelProvider.Factory factory = withFactory.getDefaultViewModelProviderFactory();
            if (factory != null) {
                return factory;
            }
        }
        return fragment.getDefaultViewModelProviderFactory();
    }
}
